/*
 * Scales a view up when it gains focus and back when it loses focus, over a short timed animation.
 * applyFocus marks the view selected and drives the FocusAnimator cached on the view, creating it
 * on first use with a zoom factor read from a fraction resource chosen by size code. The animator
 * tracks 0-to-1 progress and converts it to view scale on each frame.
 */
package app.util;

import android.animation.TimeAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.vs.vsplayer.R;

public class FocusScale {
    public static final int DURATION = 150;

    public static final int SIZE_SMALL = 1;
    public static final int SIZE_MEDIUM = 2;
    public static final int SIZE_LARGE = 3;
    public static final int SIZE_XSMALL = 4;

    public static int getZoomFactorResId(int size) {
        switch (size) {
            case SIZE_SMALL:
                return R.fraction.vs_lb_focus_zoom_factor_small;
            case SIZE_MEDIUM:
                return R.fraction.vs_lb_focus_zoom_factor_medium;
            case SIZE_LARGE:
                return R.fraction.vs_lb_focus_zoom_factor_large;
            case SIZE_XSMALL:
                return R.fraction.vs_lb_focus_zoom_factor_xsmall;
            default:
                return 0;
        }
    }

    public static float getZoomFactor(Resources res, int size) {
        return res.getFraction(getZoomFactorResId(size), 1, 1);
    }

    public static class FocusAnimator implements TimeAnimator.TimeListener {
        public final TimeAnimator timeAnimator = new TimeAnimator();
        public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        public final View view;

        /**
         * Progress runs from 0 (unfocused) to 1 (focused). The view scale is 1 + scale *
         * scaleRange, so with zoom 1.1 a progress of 0.5 gives 1.05.
         */
        public float scale = 0f;
        public float startValue;
        public float delta;
        public final float scaleRange;
        public final int duration;

        public FocusAnimator(View view, float zoom, int duration) {
            this.view = view;
            this.duration = duration;
            this.scaleRange = zoom - 1f;
            timeAnimator.setTimeListener(this);
        }

        public void animateTo(boolean isSelected, boolean immediate) {
            // Stopping any running animation first lets a reversed focus change start from the
            // current progress rather than from an end point.
            cancel();
            float newScale = isSelected ? 1f : 0f;
            if (immediate)
                setScale(newScale);
            else if (scale != newScale) {
                startValue = scale;
                delta = newScale - startValue;
                timeAnimator.start();
            }
        }

        public float getScale() {
            return scale;
        }

        @Override
        public void onTimeUpdate(TimeAnimator timeAnimator, long l, long l1) {
            float fraction;
            // l is the total elapsed time: 75 ms of 150 gives 0.5, which the accelerate-decelerate
            // curve keeps at 0.5. Past the duration the fraction is pinned to 1 and the animator
            // is ended, so the last frame lands exactly on the target.
            if (l >= duration) {
                fraction = 1;
                this.timeAnimator.end();
            } else {
                fraction = (float) ((double) l / duration);
            }
            if (this.interpolator != null)
                fraction = this.interpolator.getInterpolation(fraction);
            setScale(startValue + fraction * delta);
        }

        public void setScale(float newScale) {
            scale = newScale;
            float scale = 1f + this.scale * scaleRange;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }

        public void cancel() {
            timeAnimator.end();
        }
    }

    public static FocusAnimator getAnimator(int size, View view) {
        // The animator is cached under a keyed tag, so the size given on the first call fixes the
        // zoom, and later calls with another size reuse it.
        FocusAnimator animator = (FocusAnimator) view.getTag(R.id.vs_lb_focus_animator);
        if (animator == null) {
            animator = new FocusAnimator(view, getZoomFactor(view.getResources(), size), DURATION);
            view.setTag(R.id.vs_lb_focus_animator, animator);
        }
        return animator;
    }

    public static void applyFocus(int size, View view, boolean hasFocus) {
        view.setSelected(hasFocus);
        getAnimator(size, view).animateTo(hasFocus, false);
    }

}
