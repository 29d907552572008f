/*
 * Extends RadioGroup by overriding focusSearch to send focus to a configured navigation view. This
 * happens when a move goes in the configured direction and either no child id was set or the
 * focused child has that id. All other moves use RadioGroup's normal search.
 */
package com.vs.vsplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.orhanobut.logger.Logger;

import com.facebook.stetho.common.LogUtil;

/**
 * 在指定方向上移动焦点时，把焦点交给设置的导航控件。
 */
public class MenuGroup extends RadioGroup {

    public View navigationView;
    public int navigationDirection;
    public int lastFocusedId = View.NO_ID;

    public MenuGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Direction uses View.FOCUS_* values; any previously set lastFocusedId is kept.
     */
    public void setNavigation(int direction , View navVew){
        this.navigationView = navVew;
        navigationDirection = direction;
    }

    /**
     * Restricts the jump to moves that start from the child with id lastFocusId.
     */
    public void setNavigationWithId(int direction, int lastFocusId , View navVew){
        this.navigationView = navVew;
        lastFocusedId = lastFocusId;
        navigationDirection = direction;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i("focusSearch down= 130, up= 33, left=17, right=66");
        Logger.i("focusSearch focused= "+focused+", direction= "+direction+", lastFocusedId= "+lastFocusedId);
        if(direction == navigationDirection && navigationView!=null){
            // NO_ID means any child may jump; otherwise only the matching child may, e.g. the
            // bottom menu item on a down move.
            if(lastFocusedId ==View.NO_ID || (focused!=null && focused.getId() == lastFocusedId)){
                return navigationView;
            }
        }
        return super.focusSearch(focused, direction);
    }
}
