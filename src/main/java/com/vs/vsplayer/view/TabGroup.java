/*
 * Keeps focus re-entry on one tab. requestChildFocus records the direct child on each focus path,
 * and addFocusables works with that record.
 */
package com.vs.vsplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * 焦点从外部进入时，先让上次获取焦点的子控件获取焦点。
 */
public class TabGroup extends LinearLayout {

    public View lastFocusedChild = null;

    public TabGroup(Context context) {
        super(context);
    }

    public TabGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // While focus is outside and the remembered child is focusable, it is the only candidate
        // offered, so searches from outside land on it. While focus is inside, all children are
        // listed, so moves between tabs still work.
        if (!hasFocus() && this.lastFocusedChild != null
                && this.lastFocusedChild.isFocusable()) {
            views.add(this.lastFocusedChild);
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child != null) {
            // Stores the direct child, which may be a container of the view that actually has
            // focus.
            this.lastFocusedChild = child;
        }
    }

}
