/*
 * Scales views up when they gain focus and back down when they lose it, animating over 150 ms.
 * setFocused marks the view selected and fetches or creates a FocusScaleAnimator cached in the
 * view's tag under a resource id. It then animates toward the focused or unfocused state. The
 * animator tracks progress from 0 to 1 and maps it to a view scale between 1 and a zoom factor.
 * That factor is read from a fraction resource chosen by a SCALE_* code.
 */
package app.util2;

import android.animation.TimeAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.vs.vsplayer.R;

public class FocusHelper {
    public static final int DEFAULT_DURATION = 150;
    public static final int SCALE_LARGE = 3;
    public static final int SCALE_MEDIUM = 2;
    public static final int SCALE_SMALL = 1;
    public static final int SCALE_XSMALL = 4;

    /**
     * currentScale is animation progress, 0 for normal size and 1 for fully zoomed, not the view's
     * actual scale.
     */
    public static class FocusScaleAnimator implements TimeAnimator.TimeListener {
        public float currentScale = 0.0f;
        public final int duration;
        public final Interpolator interpolator;
        public float scaleDelta;
        public float startScale;
        public final TimeAnimator timer;
        public final View view;
        public final float zoomRange;

        public FocusScaleAnimator(View view, float zoomFactor, int duration) {
            TimeAnimator timeAnimator = new TimeAnimator();
            this.timer = timeAnimator;
            this.interpolator = new AccelerateDecelerateInterpolator();
            this.view = view;
            this.duration = duration;
            // zoomRange is the extra scale at full progress: a zoom factor of 1.1 gives 0.1, so a
            // progress of 0.5 sets the view scale to 1.05.
            this.zoomRange = zoomFactor - 1.0f;
            timeAnimator.setTimeListener(this);
        }

        public void animateTo(boolean scaledUp, boolean immediate) {
            // A running animation is stopped first, so the new one starts from wherever the old
            // one left currentScale.
            cancel();
            float finalScale = scaledUp ? 1.0f : 0.0f;
            if (immediate) {
                setScale(finalScale);
            } else if (this.currentScale != finalScale) {
                this.startScale = this.currentScale;
                this.scaleDelta = finalScale - this.startScale;
                this.timer.start();
            }
        }

        public float getCurrentScale() {
            return this.currentScale;
        }

        @Override // android.animation.TimeAnimator.TimeListener
        public void onTimeUpdate(TimeAnimator timeAnim, long totalTime, long deltaTime) {
            float fraction;
            // totalTime is milliseconds since start, so at 75 of 150 the fraction is 0.5. Once it
            // reaches duration, the fraction is clamped to 1 and the timer stops.
            float uncheckedFraction = (float) ((double) totalTime / this.duration);
            if (totalTime >= this.duration) {
                fraction = 1.0f;
                this.timer.end();
            } else {
                fraction = uncheckedFraction;
            }
            Interpolator interpolator = this.interpolator;
            // The accelerate-decelerate curve eases progress at both ends; without an interpolator
            // the fraction is applied linearly.
            float interpolatedFraction = interpolator != null ? interpolator.getInterpolation(fraction) : fraction;
            setScale(this.startScale + (this.scaleDelta * interpolatedFraction));
        }

        public void setScale(float scale) {
            this.currentScale = scale;
            float newScale = (this.zoomRange * scale) + 1.0f;
            this.view.setScaleX(newScale);
            this.view.setScaleY(newScale);
        }

        public void cancel() {
            this.timer.end();
        }
    }

    /**
     * The codes run small 1, medium 2, large 3 and xsmall 4. Any other value returns 0, which is
     * not a resource id, so getFraction throws Resources.NotFoundException.
     */
    public static int zoomFactorResId(int focusZoomFactor) {
        if (focusZoomFactor == 1) {
            return R.fraction.vs_lb_focus_zoom_factor_small;
        }
        if (focusZoomFactor == 2) {
            return R.fraction.vs_lb_focus_zoom_factor_medium;
        }
        if (focusZoomFactor == 3) {
            return R.fraction.vs_lb_focus_zoom_factor_large;
        }
        if (focusZoomFactor != 4) {
            return 0;
        }
        return R.fraction.vs_lb_focus_zoom_factor_xsmall;
    }

    public static float getZoomFactor(Resources res, int focusZoomFactor) {
        // A base and pbase of 1 return the fraction as a plain multiplier.
        return res.getFraction(zoomFactorResId(focusZoomFactor), 1, 1);
    }

    public static FocusScaleAnimator getAnimator(int focusZoomFactor, View view) {
        // Because the animator is cached on the view, its zoom factor is fixed at first use; later
        // calls with another focusZoomFactor reuse it.
        FocusScaleAnimator animator = (FocusScaleAnimator) view.getTag(R.id.vs_lb_focus_animator);
        if (animator == null) {
            FocusScaleAnimator animator2 = new FocusScaleAnimator(view, getZoomFactor(view.getResources(), focusZoomFactor), 150);
            view.setTag(R.id.vs_lb_focus_animator, animator2);
            return animator2;
        }
        return animator;
    }

    public static void setFocused(int focusZoomFactor, View view, boolean hasFocus) {
        view.setSelected(hasFocus);
        FocusScaleAnimator animator = getAnimator(focusZoomFactor, view);
        animator.animateTo(hasFocus, false);
    }
}
