/*
 * Draws a circular gauge: a faint full ring, a coloured arc running clockwise from the top over
 * progress percent of the circle, and centred text. setDonut_progress turns a rating string into
 * progress from 0 to 100, and setText sets the label. Both call invalidate, so onDraw repaints
 * with the new values. Size, stroke and text size are worked out again from the padded view on
 * every draw; only the paints and the bounds object are kept between draws.
 */
package com.vs.vsplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round rating gauge: a ring filled in proportion to a rating out of 10, with a text in the
 * middle.
 */
public class DonutProgress extends View {

    /**
     * ARGB white with alpha 0x40, so the empty ring shows as a translucent track behind the arc.
     */
    private static final int RING_COLOR = 0x40FFFFFF;
    private static final int PROGRESS_COLOR = 0xFF1FC8F2;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final RectF ringBounds = new RectF();

    /**
     * 0 to 100.
     */
    private float progress;
    private String text = "";

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(RING_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(PROGRESS_COLOR);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * rating is a number of 0 to 10, e.g. "7.5" fills three quarters of the ring; text that is
     * not a number leaves the ring empty.
     */
    public void setDonut_progress(String rating) {
        float value;
        try {
            // Scales the 0 to 10 rating to percent, e.g. " 7.5 " trims and gives 75. A null rating
            // throws NullPointerException at trim, and that is caught here like bad text.
            value = Float.parseFloat(rating.trim()) * 10f;
        } catch (RuntimeException e) {
            value = 0f;
        }
        // Clamps out-of-range ratings, e.g. "12" gives 120, stored as 100, and "-3" gives 0.
        progress = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the smaller padded side so the ring stays a circle inside a rectangular view.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Before layout, or when padding takes up the whole view, nothing is drawn.
        if (size <= 0) {
            return;
        }
        // The stroke is a tenth of the side, e.g. 20 px for a side of 200 px.
        float stroke = size / 10f;
        // Centres the square in the longer padded dimension.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // Strokes are centred on the path, so the oval is inset by half a stroke. For a side of
        // 200 px at 0,0 it spans 10 to 190 and the stroke reaches 0 to 200.
        ringBounds.set(left + stroke / 2f, top + stroke / 2f, left + size - stroke / 2f, top + size - stroke / 2f);
        ringPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        canvas.drawArc(ringBounds, 0f, 360f, false, ringPaint);
        // -90 degrees starts the arc at twelve o'clock, and progress 75 sweeps 270 degrees.
        canvas.drawArc(ringBounds, -90f, progress * 3.6f, false, progressPaint);

        textPaint.setTextSize(size / 3.5f);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyphs sit centred on the ring's middle.
        float baseline = ringBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, ringBounds.centerX(), baseline, textPaint);
    }
}
