/*
 * Shows a custom toast built from toast_layout, using the application context so that no Activity
 * is needed. The text view's background alpha is set to 250 of 255, and the toast sits
 * bottom-centre, raised by the dp60 dimension.
 */
package app.util2;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;

public class ToastUtils {

    public static void showToast(String toast_message){
        Toast toast = new Toast(VSApplication.instance);
        LayoutInflater inflater;
        TextView toast_msg;
        inflater = LayoutInflater.from(VSApplication.instance);
        toast_msg = (TextView) inflater.inflate(R.layout.toast_layout, null);
        toast_msg.getBackground().setAlpha(250);
        toast_msg.setText(toast_message);
        toast.setView(toast_msg);
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER,0, (int) VSApplication.instance.getResources().getDimension(R.dimen.dp60));
        toast.show();
    }
}
