/*
 * Opens a Uri using a given Context.
 */
package app.update.callback;

import android.content.Context;
import android.net.Uri;

public interface UriHandler {
    void openUri(Context context, Uri uri);
}
