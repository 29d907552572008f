/*
 * Extends VerticalGridView with a selection listener that records the last selected adapter
 * position and forwards each selection to an optional OnItemSelectedListener. focusSearch uses
 * that position when FocusFinder finds no next view inside the grid. Moving down then jumps to the
 * last attached child if rows below remain, and moving left notifies an OnLeftListener. In all
 * other cases the normal grid search runs.
 */
package com.vs.vsplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.stetho.common.LogUtil;

public class LoopVerticalGridView extends VerticalGridView {
    public OnLeftListener leftListener;
    /**
     * Stays -1 until the first selection; while it is -1, focusSearch adds no special handling.
     */
    public int lastFocusPos = -1;
    /**
     * Copy of the column count that focusSearch uses to work out rows; setNumColumns keeps it
     * updated.
     */
    public int numColumns = 1;
    public OnItemSelectedListener itemSelectedListener;

    public interface OnItemSelectedListener{
        void onItemSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition);
    }

    public LoopVerticalGridView(Context context) {
        super(context);
        initScrollListener(context);
    }

    public LoopVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener(context);
    }

    public LoopVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener(context);
    }

    @Override
    public View focusSearch(View focused, int direction) {

        View nextFocusView = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        LogUtil.i("focusSearch, nextFocusView= "+nextFocusView);
        LogUtil.i("focusSearch, lastFocusPos= "+lastFocusPos);
        // Only runs when nothing focusable lies in the direction and the selected item is not the
        // last adapter item.
        if(nextFocusView == null && lastFocusPos != -1 && lastFocusPos<getAdapter().getItemCount() -1){
            LogUtil.i("focusSearch, enter --> "+lastFocusPos);
            switch (direction){
                case View.FOCUS_DOWN:
                    // Integer division counts full rows. With 10 items in 4 columns, rows = 2:
                    // position 5 is in row 1 < 2, so the last attached child is returned, while
                    // position 8 is in row 2 and falls through to the default search.
                    int rows = getAdapter().getItemCount() / numColumns;
                    int rowOfPosition = lastFocusPos / numColumns;
                    Log.i("LoopVerticalGridView", "focusSearch: rows= "+rows+",rowOfPosition = "+rowOfPosition );
                    if(rowOfPosition < rows){
                        return getChildAt(getChildCount() -1);
                    }
                    break;
                case View.FOCUS_LEFT:
                    LogUtil.i("focusSearch, left");
                    // The listener is only notified; control then reaches the default search
                    // below, so focus may still move.
                    if (leftListener!=null) {
                        leftListener.onLeftEdge();
                    }
                default:
            }
        }

        return super.focusSearch(focused, direction);
    }

    public void setLeftListener(OnLeftListener leftListener) {
        this.leftListener = leftListener;
    }

    @Override
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    public interface OnLeftListener{
        void onLeftEdge();
    }


    private void initScrollListener(Context context){
        addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // The position is stored before the external listener runs, so focusSearch sees
                // the latest selection.
                lastFocusPos = position;
                if(itemSelectedListener!=null){
                    itemSelectedListener.onItemSelected(parent, child, position, subposition);
                }
            }
        });
    }

    public void setListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }
}
