package app.update.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import app.update.model.UpdateInfo;

/**
 * The dialogs of the update check. The returned dialogs are not shown yet; the buttons given a
 * View.OnClickListener do not close the dialog themselves.
 */
public class UpdateDialogs {

    /**
     * The update dialog: the info's title and message, one button with the info's text.
     */
    public static Dialog create(Activity activity, UpdateInfo info, View.OnClickListener updateListener) {
        return showDialog(true, activity, info, null, updateListener);
    }

    /**
     * A message dialog with the info's texts; a cancel button is added when cancelListener is given.
     */
    public static Dialog showDialog(boolean cancelable, Activity activity, UpdateInfo info,
                                    final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(info.getTitle())
                .setMessage(info.getMessage())
                .setCancelable(cancelable)
                .setPositiveButton(info.getPositiveButton(), null);
        if (cancelListener != null) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(okListener);
                if (cancelListener != null) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(cancelListener);
                }
            }
        });
        return dialog;
    }

    public static Dialog createProgressDialog(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    public static void updateProgress(Dialog dialog, int progress) {
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setProgress(progress);
        }
    }

    public static Dialog createErrorDialog(Activity activity, String title, String message) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
