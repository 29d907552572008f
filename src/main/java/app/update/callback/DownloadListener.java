/*
 * Receives download start, percent progress, finished file or error text.
 */
package app.update.callback;

import java.io.File;

public interface DownloadListener {

    void onStart();

    void onProgress(int progress);

    void onComplete(File file);

    void onError(String error);

}
