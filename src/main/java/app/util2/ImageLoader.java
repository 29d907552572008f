/*
 * Wraps Glide to load remote images into ImageViews through a singleton held by a nested holder
 * class. Each load uses the corner argument as both placeholder and error drawable resource, crops
 * to fill and cross-fades the result in. Two of the variants also round the corners by the dp_8
 * dimension. A load is skipped with a log line when the context is null or the activity is already
 * destroyed.
 */
package app.util2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.vs.vsplayer.R;

public class ImageLoader {
    public String TAG = "ImageLoader";
    /**
     * INSTANCE is created when InstanceHolder is first initialised, which the JVM does once and
     * thread-safely.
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

    public void loadImage(Context context, String url, ImageView imageView, int corner) {
        if (context != null) {
            // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped
            // image. The radius is the dp_8 dimension in pixels, while corner is only a drawable
            // id.
            Glide.with(context)
                    .load(url)
                    .placeholder(corner)
                    .error(corner)
                    .transform(new Transformation[]{new CenterCrop(),
                            new RoundedCorners(context.getResources()
                                    .getDimensionPixelSize(R.dimen.dp_8))})
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void loadRounded(Activity activity, String url, ImageView imageView, int corner) {
        // isDestroyed needs API 17, which the TargetApi annotation covers; Glide.with refuses a
        // destroyed activity, hence the check.
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(url)
                    .placeholder(corner)
                    .error(corner)
                    .transform(new Transformation[]{new CenterCrop(),
                            new RoundedCorners(activity.getResources().getDimensionPixelSize(R.dimen.dp_8))})
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * Same as loadRounded except that it calls centerCrop() instead of passing the Transformation array.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void loadImageActivity(Activity activity, String url, ImageView imageView, int corner) {
        // Only crops; no corner rounding is applied.
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(url)
                    .placeholder(corner)
                    .error(corner)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }
}
