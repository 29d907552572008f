/*
 * Keeps one modal progress dialog with a message in a static field, so callers can show or hide it
 * without holding a reference. showAsync posts to the main thread handler and ends in
 * showWithCancelable. That method dismisses any dialog already showing, builds a new one for the
 * given Activity and shows it only while that Activity is not finishing. dismissDialog hides it
 * and clears the static field.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import app.util2.MainThread;

import com.vs.vsplayer.R;

import java.lang.ref.WeakReference;

public class ConnectDialog extends ProgressDialog implements DialogInterface.OnCancelListener {
    /**
     * volatile so that a reference written on one thread is seen by others; callers off the main
     * thread go through showAsync.
     */
    private static volatile ConnectDialog sInstance = null;
    public static final String TAG = "ConnectDialog";
    private WeakReference<Context> contextRef = new WeakReference<>(null);



    public ConnectDialog(Context context) {
        this(context, -1);
    }

    /**
     * 在主线程显示加载对话框
     *
     * @param context 上下文
     */
    public static void showAsync(final Context context) {
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"show exec");
                showConnecting(context, context.getString(R.string.loading));
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Context context = contextRef.get();
    }

    public ConnectDialog(Context context, int theme) {
        super(context, R.style.dialog_style);
        // The background drawable and a 0.6 dim behind the dialog are set once, at construction.
        getWindow().setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.dialog_background));
        getWindow().setDimAmount(0.6f);
        // Replaces the empty reference from the field initializer with one to the creating
        // context.
        contextRef = new WeakReference<>(context);
        setOnCancelListener(this);
    }

    public static void showConnecting(Context context, CharSequence text) {
        showWithCancelable(context, text, true);
    }

    public static void showWithCancelable(Context context, CharSequence text,
                                          boolean cancelable) {
        if (sInstance != null && sInstance.isShowing()) {
            Log.d(TAG,"1>>>>");
            sInstance.dismiss();
        }
        // A non-Activity context cannot host the window, so nothing is shown; any dialog that was
        // showing has already been dismissed by this point.
        if (context == null || !(context instanceof Activity)) {
            Log.d(TAG,"2>>>>");
            return;
        }
        sInstance = new ConnectDialog(context);
        sInstance.setMessage(text);
        sInstance.setCancelable(cancelable);
        Log.d(TAG,"sDialog.isShowing()>>>>>" + sInstance.isShowing());
        Log.d(TAG,"((Activity) context).isFinishing()>>>>>>>>>>>>>>>" + ((Activity) context).isFinishing());
        Log.d(TAG,"on main threand........" + (Looper.getMainLooper() == Looper.myLooper())); //返回ture，主线程

        // Showing for a finishing Activity would attach a window to one that is going away, so
        // that case is skipped.
        if (sInstance!=null&& !sInstance.isShowing() && !((Activity) context).isFinishing()) {
            Log.d(TAG,"3>>>>");
            sInstance.show();
            // Sized after show; the width comes from a dimension resource and the height wraps the
            // message.
            WindowManager.LayoutParams lp = sInstance.getWindow().getAttributes();
            lp.width = context.getResources().getDimensionPixelSize(R.dimen.dp_400);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            sInstance.getWindow().setAttributes(lp);
        }
    }

    public static void dismissDialog() {
        Log.d(TAG,"stop");
        if (sInstance != null && sInstance.isShowing()) {
            sInstance.dismiss();
        }
        // Cleared so the static field no longer keeps the dialog, and through it the Activity,
        // reachable.
        sInstance = null;
    }
}
