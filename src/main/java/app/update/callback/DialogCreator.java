/*
 * Builds a Dialog from a context, update info and a URL string.
 */
package app.update.callback;

import android.app.Dialog;
import android.content.Context;

import app.update.model.UpdateInfo;

public interface DialogCreator {
    Dialog createDialog(Context context, UpdateInfo updateInfo, String url);
}
