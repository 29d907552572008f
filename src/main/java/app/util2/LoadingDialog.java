/*
 * Keeps one shared horizontal progress dialog in a static field. showProgress builds and shows it
 * on the first call, and on later calls only updates max and progress. resetProgress and
 * dismissProgress dismiss it and clear the field, so the next showProgress builds a fresh one. The
 * other setters act only while a dialog exists and do nothing otherwise.
 */
package app.util2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.vs.vsplayer.R;

import common.log.Logger;

public class LoadingDialog {
    public static ProgressDialog dialog;

    public static boolean isIndeterminate() {
        if (dialog != null) {
            return dialog.isIndeterminate();
        } else {
            return false;
        }
    }

    public static void resetProgress() {
        if (dialog != null) {
            dialog.setProgress(0);
            // This dismisses the dialog and drops the reference; the next showProgress builds
            // a new one.
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void showProgress(Context context, int max, int progress) {
        showProgress(context, max, progress, null);
    }

    /**
     * The context and listener are used only when the dialog is built; while a dialog already
     * exists, later calls ignore both.
     */
    public static void showProgress(Context context, int max, int progress, DialogInterface.OnDismissListener listener) {
        Logger.log("max= " + max + ", progress= " + progress);
        if (dialog == null) {
            dialog = new ProgressDialog(context, R.style.dialog_style);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setTitle("Loading");
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getColor(R.color.channel_list_bg)));
            dialog.getWindow().setDimAmount(0.5f);
            if (listener != null) {
                dialog.setOnDismissListener(listener);
            }
            dialog.show();
            // The width is applied after show(); at density 2.0, 550 dp becomes (int)(1100 + 0.5)
            // = 1100 px.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = dpToPx(context, 550);
            // The height follows the content while the width is fixed at 550 dp.
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
        }
        dialog.setMax(max);
        dialog.setProgress(progress);
    }

    public static void setIndeterminate(boolean indeterminate) {
        if (dialog != null) {
            dialog.setIndeterminate(indeterminate);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 1.5 is 4.5,
     * plus 0.5 gives 5.
     */
    public static int dpToPx(Context context, float dpValue) {
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, with the same rounding as dpToPx.
     */
    public static int spToPx(Context context, int sp) {
        return (int) ((((float) sp) * context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    /**
     * Returns true only when a showing dialog was dismissed. The dialog is released either way,
     * so the next showProgress builds a new one.
     */
    public static boolean dismissProgress()
    {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog.setProgress(0);
                dialog = null;
                return true;
            }
            dialog = null;
        }
        return false;
    }

    /**
     * Sets the listener only on a dialog that already exists; a dialog built later by showProgress
     * does not get it.
     */
    public static void setKeyListener(DialogInterface.OnKeyListener keyListener)
    {
        if ((dialog != null) && (keyListener != null)) {
            dialog.setOnKeyListener(keyListener);
        }
    }
}
