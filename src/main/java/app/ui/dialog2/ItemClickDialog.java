package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import com.vs.vsplayer.R;

/**
 * A plain dialog in the app's dialog style, without a title bar. Callers give it a layout with
 * setContentView, fill its views through findViewById and show it; Back closes it.
 */
public class ItemClickDialog extends Dialog {

    /**
     * dismissListener may be null.
     */
    public ItemClickDialog(Context context, DialogInterface.OnDismissListener dismissListener) {
        super(context, R.style.dialog_style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnDismissListener(dismissListener);
    }
}
