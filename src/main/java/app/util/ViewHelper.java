/*
 * View and window helpers for compound drawables, screen size, unit conversion, animated window
 * dimming and binding a focusable grid item. bindFocusableItem ties focus handling to an image
 * load. A tag string on the view marks a failed or missing image, and the focus listener toggles
 * the loading view only while no such tag is set.
 */
package app.util;

import androidx.annotation.Nullable;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.vs.vsplayer.R;

public class ViewHelper {

    public static void setCompoundDrawable(TextView tv, Drawable drawable) {
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size. A null drawable clears all four sides.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    public static int getScreenWidth(Activity act) {
        Display dis = act.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        dis.getSize(size);
        return size.x;
    }

    public static int dpToPx(Context ctx, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5 px.
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(Resources res, float sp) {
        // Unlike dpToPx, this keeps the fraction and uses scaledDensity, which follows the user's
        // font scale.
        return (sp * res.getDisplayMetrics().scaledDensity);
    }


    public static int getScreenHeight(Activity act) {
        Display dis = act.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        dis.getSize(size);
        return size.y;
    }

    public static void dimWindow(Activity act, boolean isDim) {
        // Dimming goes from 1.0 to 0.7 and undimming goes the reverse way, over 200 ms.
        float alphaFrom = isDim ? 1.0f : 0.7f;
        float alphaTo = isDim ? 0.7f : 1.0f;
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        ValueAnimator alpha = ValueAnimator.ofFloat(alphaFrom, alphaTo);
        alpha.setDuration(200);
        alpha.setRepeatCount(0);
        alpha.addUpdateListener(animation -> {
            lp.alpha = (Float) animation.getAnimatedValue();
            // The shared params object is reapplied on each frame because changing its alpha alone
            // does not update the window.
            act.getWindow().setAttributes(lp);
        });
        alpha.start();
    }

    public static void bindFocusableItem(boolean withScaleAnimation, int id, int pos, View view, ImageView imageView, String thumb, View loading) {
        final Animation fadeIn = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in);
        final Animation fadeOut = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out);
        final TextView nameView = view.findViewById(R.id.tv_name);

        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (null != nameView) nameView.setSelected(hasFocus);

                // A plain tag on the view means the image failed or was absent, so the loading
                // view is left as the load listener set it.
                if (null == view.getTag()) {
                    loading.startAnimation(hasFocus ? fadeOut : fadeIn);
                    loading.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                }

                if (hasFocus) {
                    view.setBackgroundResource(R.drawable.common_focus_bg);
                } else {
                    view.setBackground(null);
                }
                // FocusScale keeps its animator under a keyed tag, so it does not disturb the
                // plain tag checked above.
                if (withScaleAnimation)
                    FocusScale.applyFocus(FocusScale.SIZE_SMALL, v, hasFocus);
            }
        });
        // With a thumbnail, Glide loads it using the same placeholder and error drawable,
        // centre-crops it, rounds the corners and cross-fades it in.
        if (!TextUtils.isEmpty(thumb)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(view.getContext()).load(thumb).placeholder(R.drawable.item_placeholder))
                    .error(R.drawable.item_placeholder)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .transform(new Transformation[]{new CenterCrop(),
                            new RoundedCorners(view.getResources().getDimensionPixelSize(R.dimen.dp_8))}))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                         boolean firstResource) {
                            // Both callbacks return false, so Glide still applies the error
                            // drawable or the loaded image itself.
                            loading.setVisibility(View.GONE);
                            view.setTag("img falied");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                         DataSource dataSource, boolean firstResource) {
                            view.setTag(null);
                            // A successful load clears the failure tag and shows the loading view,
                            // which gaining focus later hides.
                            loading.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(imageView);
        } else {
            // An empty or null thumbnail is treated like a failed load, and no request is started.
            view.setTag("img falied");
            loading.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.item_placeholder);
        }
    }

    public static void bindItem(int id, int pos, View view, ImageView imageView, String thumb, View loading) {
        bindFocusableItem(true, id, pos, view, imageView, thumb, loading);
    }
}
