/*
 * Converts dp to pixels with the application's display density; dipToPx rounds while dipToPixels
 * truncates, so 3 dp at density 1.5 gives 5 and 4.
 */
package app.util2;

import android.util.TypedValue;

import com.vs.vsplayer.VSApplication;

public class DipUtils {


    public static int dipToPx(float dpValue) {
        final float scale = VSApplication.instance.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dipToPixels(int dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, VSApplication.instance.getResources().getDisplayMetrics());
    }
}
