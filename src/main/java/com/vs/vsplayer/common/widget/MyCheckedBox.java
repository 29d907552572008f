/*
 * Check box whose state changes only from code: toggle does nothing, so a click leaves it as it
 * was, while setChecked calls still change it and click listeners still run.
 */
package com.vs.vsplayer.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class MyCheckedBox extends CheckBox {
    public MyCheckedBox(Context context) {
        super(context);
    }

    public MyCheckedBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCheckedBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyCheckedBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Clicks do not change the checked state.
    @Override
    public void toggle() {
    }
}
