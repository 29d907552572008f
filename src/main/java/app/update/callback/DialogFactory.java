/*
 * Creates a Dialog for an integer status and update info, and binds status and info into an
 * existing dialog.
 */
package app.update.callback;

import android.app.Dialog;
import android.content.Context;

import app.update.model.UpdateInfo;

public interface DialogFactory {
    void bindDialog(Dialog dialog, int status, UpdateInfo info);

    Dialog createDialog(Context context, int status, UpdateInfo info);
}
