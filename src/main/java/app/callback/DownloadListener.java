/*
 * Receives the saved file's absolute path on success, or a bare failure signal.
 */
package app.callback;

public interface DownloadListener { void onSuccess(String path); void onFailure(); }
