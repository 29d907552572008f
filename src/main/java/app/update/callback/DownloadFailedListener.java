package app.update.callback;

import android.content.Context;

import app.update.model.UpdateInfo;

/**
 * When the config holds one, VersionService calls it instead of showing its own error dialog.
 */
public interface DownloadFailedListener {
    void onDownloadFailed(Context context, UpdateInfo updateInfo, String message);
}
