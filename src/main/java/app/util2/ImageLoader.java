package app.util2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import c.a.a.d_2;
import c.a.a.r.m;
import c.a.a.r.q.c.j_2;
import c.a.a.r.q.c.y;
import c.a.a.r.q.e.c_2;

import com.vs.vsplayer.R;

public class ImageLoader {
    public String TAG = "ImageLoader";
    /**
     * The holder class is initialised on first access, and the JVM makes that initialisation
     * thread-safe, so exactly one instance is created.
     */
    public static class InstanceHolder {
        public final static ImageLoader INSTANCE = new ImageLoader();
        public static ImageLoader getInstance() {
            return INSTANCE;
        }
    }

    public static ImageLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * A null context only logs and leaves imageView unchanged. corner is passed to both e and b.
     */
    public void loadImage(Context context, String url, ImageView imageView, int corner) {
        if (context != null) {
            d_2.f(context)
                    .a(url)
                    .e(corner)
                    .b(corner)
                    .a(new m[]{new j_2(),
                            new y(context.getResources()
                                    .getDimensionPixelSize(R.dimen.dp_8))})
                    .a(c_2.d())
                    .a(imageView);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * Activity.isDestroyed requires API 17. A destroyed activity only logs, and no load is
     * started.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void loadRounded(Activity activity, String url, ImageView imageView, int corner) {
        if (!activity.isDestroyed()) {
            d_2.a(activity)
                    .a(url)
                    .e(corner)
                    .b(corner)
                    .a(new m[]{new j_2(),
                            new y(activity.getResources().getDimensionPixelSize(R.dimen.dp_8))})
                    .a(c_2.d())
                    .a(imageView);
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * Same as loadRounded except that it calls b() instead of passing the m array.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void loadImageActivity(Activity activity, String url, ImageView imageView, int corner) {
        if (!activity.isDestroyed()) {
            d_2.a(activity)
                    .a(url)
                    .e(corner)
                    .b(corner)
                    .b()
                    .a(c_2.d())
                    .a(imageView);
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }
}
