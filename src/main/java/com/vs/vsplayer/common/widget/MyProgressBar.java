/*
 * Progress bar that draws its progress as a centered white percentage label over the bar.
 * setProgress recomputes the label before passing the value to ProgressBar, and onDraw paints
 * whatever label is current; clearText blanks it until the next setProgress.
 */
package com.vs.vsplayer.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.vs.vsplayer.R;

public class MyProgressBar extends ProgressBar {
    public static final String TAG = "MyProgressBar";
    public Paint paint;
    public String text;

    public MyProgressBar(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        //设置字体的大小
        paint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
        //设置画笔抗锯齿
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
    }

    private void refreshText() {
        int progress = getProgress();
        setText(progress);
    }

    private void setText(int progress) {
        // Integer math truncates: progress 37 with max 200 gives 3700 / 200 = 18, shown as "18%".
        // getMax() must be non-zero, and progress above Integer.MAX_VALUE / 100 overflows the
        // product.
        int progress2 = progress * 100 / getMax();
        text = String.valueOf(progress2) + "%";
    }

    public void clearText() {
        text = "";
        invalidate();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获得精确的字体宽和高
        Rect rect = new Rect();
        // Bounds are measured from the baseline, so top is negative. For example, width 200,
        // height 40 and bounds left 1, right 41, top -15, bottom 3 give centerX 21 and centerY -6,
        // so the text is drawn at x 79, y 26.
        paint.getTextBounds(text, 0, text.length(), rect);
        //返回根据制定的宽和高中心的精确的位置(x,y)
        int x = (getWidth() / 2) - rect.centerX();
        //getHeight()的中间+字体高度的中间
        int y = (getHeight() / 2) - rect.centerY();
        //画文本
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        //更新字符串，使进度百分比与进度相同
        setText(progress);
        invalidate();
        //设置进度
        super.setProgress(progress);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
}
