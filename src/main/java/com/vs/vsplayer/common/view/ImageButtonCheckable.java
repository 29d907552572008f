/*
 * Adds a checked flag to an ImageButton through the Checkable interface. setChecked only stores
 * the value, toggle flips it by way of isChecked and setChecked, and the four constructors pass
 * straight to ImageButton's.
 */
package com.vs.vsplayer.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageButton;

public class ImageButtonCheckable extends ImageButton implements Checkable {
    /**
     * Sole storage for the checked state. Changing it updates no drawable state and notifies no
     * listener.
     */
    public boolean checked;

    public ImageButtonCheckable (Context context) {
        super(context);
    }

    @Override
    public boolean isChecked () {
        return checked;
    }

    @Override
    public void setChecked (boolean checked) {
        this.checked = checked;
    }

    @Override
    public void toggle () {
        // Going through setChecked keeps any override of it in the toggle path.
        setChecked(!isChecked());
    }

    public ImageButtonCheckable (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageButtonCheckable (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageButtonCheckable (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
