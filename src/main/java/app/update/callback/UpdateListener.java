/*
 * Receives update start, progress, resulting file, or a detail-less error.
 */
package app.update.callback;

import java.io.File;

public interface UpdateListener {
    void onStart();

    void onProgress(int progress);

    void onComplete(File file);

    void onError();
}
