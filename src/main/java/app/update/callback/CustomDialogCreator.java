/*
 * Builds an update Dialog from context, update info and configuration; UpdateManager calls it in
 * place of its own dialog.
 */
package app.update.callback;

import android.app.Dialog;
import android.content.Context;

import app.update.config.UpdateConfig;
import app.update.model.UpdateInfo;

public interface CustomDialogCreator {
    Dialog createDialog(Context context, UpdateInfo updateInfo, UpdateConfig config);
}
