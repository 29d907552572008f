/*
 * Shows a message in a custom toast built from the application instance, using an inflated text
 * layout placed at the bottom centre.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;

public class ToastUtils {
    public static void showToast(Context context, String msg) {
        Toast customToast = new Toast(VSApplication.instance);
        LayoutInflater flaterIn = LayoutInflater.from(VSApplication.instance);
        TextView view = (TextView) flaterIn.inflate(R.layout.toast_layout, null);
        // An alpha of 250 out of 255 leaves the background almost opaque, and the toast sits a
        // dp60 dimension above the bottom edge.
        view.getBackground().setAlpha(250);
        view.setText(msg);
        customToast.setView(view);
        customToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) VSApplication.instance.getResources().getDimension(R.dimen.dp60));
        customToast.show();
    }
}
