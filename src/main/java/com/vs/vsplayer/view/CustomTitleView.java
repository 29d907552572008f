/*
 * Builds a Leanback title bar from the custom_titleview layout: a title text, and a row of action
 * views that includes a search orb holding an EditText and a sort button. Focus listeners on the
 * actions widen the orb to dp_240 when it gains focus and narrow it to dp_44 when it loses focus,
 * using one shared ValueAnimator; when a widening run ends, focus moves into the EditText. Typed
 * text and the IME search action reach OnFilterListener.onQueryChanged, and a sort chosen in the
 * ChooseListDialog reaches onSortChanged. focusSearch steers left and right moves along the action
 * list, and titleViewAdapter lets a Leanback fragment drive the title and the orb.
 */
package com.vs.vsplayer.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.TitleViewAdapter;

import app.ui.dialog.ChooseListDialog;
import app.util.FocusScale;
import app.util.ToastUtils;
import app.util2.ActivityStack;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.R;

import java.util.ArrayList;
import java.util.List;

public class CustomTitleView extends LinearLayout implements TitleViewAdapter.Provider, View.OnClickListener {
    public final TextView titleView;
    public final LinearLayout searchOrb;
    public EditText searchEditText;
    /**
     * One animator is shared by every expand and shrink; animateWidth strips its old listeners
     * before each run, so only the latest run's callbacks fire.
     */
    public ValueAnimator widthAnimator;
    /**
     * Holds the children of actionContainer in layout order, captured once in the constructor;
     * focusSearch moves by index in this list, and the EditText's right-key handler reads index 1,
     * so the container needs at least two children.
     */
    public List<View> actionViews;
    public LinearLayout actionContainer;
    public ImageView searchIcon;
    public Button sortButton;

    /**
     * Index into sortOptions; 0 counts as the default in isSearchDefault, and it is changed by the
     * sort dialog and by setDeafaultSorted.
     */
    public int sortIndex = 0;
    /**
     * The array order fixes the position numbers passed to onSortChanged, e.g. 1 means "by title".
     */
    public String[] sortOptions = {"by addtime", "by title", "by rating"};

    public interface Position {
        int firstPosition = 0;
        int secondPosition = 1;
        int thirdPosition = 2;
        int fourthPosition = 3;
    }


    /**
     * These strings match the entries of sortOptions.
     */
    public interface SortOrder {
        String sortByAddTime = "by addtime";
        String sortByTitle = "by title";
        String sortByRating = "by rating";
    }

    public CustomTitleView(Context context) {
        this(context, null);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views directly as children of this
        // LinearLayout.
        View root = LayoutInflater.from(context)
                .inflate(R.layout.custom_titleview, this);
        titleView = root.findViewById(R.id.title_tv);
        // INVISIBLE keeps the title's space in the layout until setTitle supplies text.
        titleView.setVisibility(View.INVISIBLE);
        searchOrb = root.findViewById(R.id.search_orb);
        searchEditText = root.findViewById(R.id.et_search);
        searchIcon = root.findViewById(R.id.icon_search);
        sortButton = root.findViewById(R.id.btn_sorted);
        widthAnimator = createWidthAnimator();
        int width = getContext().getResources().
                getDimensionPixelSize(R.dimen.dp_56);
        int height = getContext().getResources().
                getDimensionPixelSize(R.dimen.dp_20);
        // With clipping off, children may draw outside their own bounds and over the padding set
        // below (dp_56 left and right, dp_20 top, dp_8 bottom).
        setClipChildren(false);
        setClipToPadding(false);
        setPadding(width, height, width,
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_8));

        actionContainer = root.findViewById(R.id.action_container);
        actionViews = new ArrayList<>();
        for (int i = 0; i < actionContainer.getChildCount(); i++) {
            View actionView = actionContainer.getChildAt(i);
            actionViews.add(actionView);
            actionView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // When the orb gains focus, expandView widens it and the animation end passes
                    // focus on to the EditText. When the orb loses focus, it shrinks only if the
                    // EditText is not focused; otherwise the hand-off from the orb to its own
                    // EditText would collapse it.
                    if(v.getId() == R.id.search_orb){
                        if(hasFocus){
                            expandView(v);
                            v.setBackgroundResource(R.drawable.search_button_focus_bg);
                        }else{
                            if(!searchEditText.isFocused()){
                                shrinkView(v);
                                v.setBackgroundResource(R.drawable.search_button_bg2);
                            }
                        }
                    }else{
                        // Actions other than the orb get FocusScale's focus effect.
                        FocusScale.applyFocus(4, v, hasFocus);
                    }
                }
            });
            // Every action sends its clicks to onClick, which acts only on btn_sorted.
            actionView.setOnClickListener(this);
        }
        bindSearchListeners();
    }

    private void bindSearchListeners() {
        searchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is restored here because animateWidth clears it when a run starts. The
                // keyboard is requested each time the field gains focus.
                if(hasFocus){
                    searchOrb.setBackgroundResource(R.drawable.search_button_focus_bg);
                    searchEditText.setHint(getContext().getString(R.string.search));
                    InputMethodManager imm = (InputMethodManager)searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchEditText, 0);
                }else{
                    // shrinkView does nothing while the field holds text, so the orb stays wide
                    // while a query is present.
                    shrinkView(searchOrb);
                    searchOrb.setBackgroundResource(R.drawable.search_button_bg2);
                }
            }
        });

        searchEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Right on the D-pad jumps to the action at index 1, and returning true consumes
                // the key so the text cursor does not move.
                if(event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                    actionViews.get(1).requestFocus();
                    return true;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, clearing included, so listeners see each intermediate
                // query with isSubmit false.
                if(filterListener != null){
                    filterListener.onQueryChanged(s.toString(), false);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty field shows a toast instead of submitting; either way returning true
                // consumes the search action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if(!TextUtils.isEmpty(searchEditText.getText())){
                        if(filterListener!=null){
                            filterListener.onQueryChanged(v.getText().toString(), true);
                        }
                    }else{
                        ToastUtils.showToast(v.getContext(),
                                v.getContext().getString(R.string.input_keyword));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Connects Leanback's title calls to this view: setTitle goes to the outer setTitle, badge
     * drawables are ignored, and the orb serves as the search affordance.
     */
    public final TitleViewAdapter titleViewAdapter = new TitleViewAdapter() {
        private void updateTitleVisibility(boolean visible) {
            if (visible) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }

        @Override
        public void setTitle(CharSequence title) {
            CustomTitleView.this.setTitle(title);
        }

        @Override
        public void setBadgeDrawable(Drawable drawable) {
        }

        @Override
        public void updateComponentsVisibility(int flags) {
            // Only the search flag is read. Without SEARCH_VIEW_VISIBLE the orb becomes INVISIBLE,
            // not GONE, so it keeps its space.
            int visibility = View.INVISIBLE;
            if ((flags & SEARCH_VIEW_VISIBLE) == SEARCH_VIEW_VISIBLE) {
                visibility = View.VISIBLE;
            }
            searchOrb.setVisibility(visibility);
        }

        @Override
        public View getSearchAffordanceView() {
            return searchOrb;
        }

        @Override
        public void setOnSearchClickedListener(View.OnClickListener clickListener) {
            // The orb is among the action children (the constructor's focus listener checks for
            // its id), so this replaces the click handler the constructor set on it.
            searchOrb.setOnClickListener(clickListener);
        }

    };

    /**
     * Opens a dialog over the current activity with the current sort preselected. Choosing
     * position 2, for example, sets the button text to "Sorted: by rating", stores 2 in sortIndex,
     * dismisses the dialog and calls onSortChanged(2). If the current activity is null or not a
     * FragmentActivity, no dialog is shown.
     */
    private void showSortMenu(TextView textView){
        final ChooseListDialog chooseDialog = ChooseListDialog.newInstance(sortOptions, "Sorted");
        chooseDialog.setListener(new ChooseListDialog.OnChooseListener() {
            @Override
            public void onChoose(View view, int position) {
                textView.setText("Sorted: " +sortOptions[position]);
                sortIndex = position;
                chooseDialog.dismiss();
                if(filterListener!=null){
                    filterListener.onSortChanged(position);
                }
            }
        });
        chooseDialog.setSelectedIndex(sortIndex);
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if(activity!=null && activity instanceof FragmentActivity)
            chooseDialog.display(((FragmentActivity) activity).getSupportFragmentManager());
    }

    public void setBadgeDrawable(Drawable drawable) {
        // A non-null drawable only hides the title; the drawable itself is not displayed, and null
        // changes nothing.
        if (drawable != null) {
            titleView.setVisibility(View.GONE);
        }
    }


    @Override
    public TitleViewAdapter getTitleViewAdapter() {
        return titleViewAdapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sorted:
                showSortMenu((TextView) v);
                break;
            default:
                break;
        }
    }

    public boolean isSearchDefault() {
        // True only when both views exist, the query is empty and the sort is at index 0.
        return searchEditText != null && sortButton != null
                && TextUtils.isEmpty(searchEditText.getText())
                && sortIndex == 0;
    }

    public interface OnFilterListener {
        void onSortChanged(int sortIndex);
        void onQueryChanged(String query, boolean isSubmit);
    }
    /**
     * One listener at most; every call site checks it for null, so events are dropped while it is
     * unset.
     */
    public OnFilterListener filterListener;

    public void setOnFilterListener(OnFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setTitle(CharSequence title) {
        // A null title is ignored, and the previous text and visibility are kept.
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i("====focusSearch===");
        LogUtil.i("focused= "+focused+", direction= "+direction);

        // Moving left from an action other than the first goes to the previous action; if that is
        // the orb and its EditText is visible, meaning the orb is expanded, focus goes straight
        // into the EditText.
        if(direction == View.FOCUS_LEFT
                && actionViews.indexOf(focused)>0){
            LogUtil.i("left");
            View leftView = actionViews.get(actionViews.indexOf(focused)-1);
            if(leftView.getId() == R.id.search_orb && searchEditText.getVisibility() == VISIBLE) {
                leftView = searchEditText;
            }
            return leftView;
        }else if(direction == View.FOCUS_RIGHT
                && actionViews.indexOf(focused)<=actionViews.size()-1){
            LogUtil.i("right");
            // From the last action, the focused view itself is returned, so focus stays put
            // instead of leaving the bar to the right.
            View rightView = actionViews.indexOf(focused) == actionViews.size()-1? focused:actionViews.get(actionViews.indexOf(focused)+1);
            return rightView;
        }
        return super.focusSearch(focused, direction);
    }



    /**
     * Animates the view's layout width from its current width to width. The run lasts 150 ms when
     * widening to at least dp_240; otherwise its duration is 0, so shrinking jumps straight to the
     * end value. Layout params that are neither LinearLayout nor RelativeLayout params are left
     * unchanged.
     */
    public void animateWidth(ValueAnimator widthAnimator, final View view, final int width) {
        final int searchWidth = getResources().getDimensionPixelSize(R.dimen.dp_240);
        widthAnimator.removeAllUpdateListeners();
        widthAnimator.removeAllListeners();
        widthAnimator.setIntValues(view.getWidth(), width);
        widthAnimator.setTarget(null);
        widthAnimator.setDuration(width>=searchWidth? 150:0);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if(view.getLayoutParams() instanceof LinearLayout.LayoutParams){
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = value;
                    view.setLayoutParams(layoutParams);
                    view.requestLayout();
                }else if(view.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = value;
                    view.setLayoutParams(layoutParams);
                    view.requestLayout();
                }
            }
        });
        widthAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The EditText is shown only when the target width is exactly dp_240, and it is
                // hidden for a shrink.
                searchEditText.setVisibility(width==searchWidth? VISIBLE:View.INVISIBLE);
                searchEditText.setHint("");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After widening, the field is made focusable and takes focus, and its focus
                // listener then shows the keyboard.
                if(width == searchWidth){
                    searchEditText.setFocusable(true);
                    searchEditText.setFocusableInTouchMode(true);
                    searchEditText.requestFocus();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        widthAnimator.start();

    }

    public void expandView(View view) {
        int width = getResources().getDimensionPixelSize(R.dimen.dp_240);
        // Skips the run if the view is already at full width.
        if(view.getWidth()== width){
            return;
        }
        animateWidth(widthAnimator, view, width);
    }
    public void shrinkView(View view) {
        int width = getResources().getDimensionPixelSize(R.dimen.dp_44);
        // Shrinks only when the width differs and no query is typed.
        if(view.getWidth()!= width
                && TextUtils.isEmpty(searchEditText.getText())){
            animateWidth(widthAnimator, view, width);
        }
    }

    private ValueAnimator createWidthAnimator() {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Linear timing; the duration set here is replaced on each run by animateWidth.
        valueAnimator.setDuration(150);
        return valueAnimator;
    }


    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public void resetSearchInput(boolean isClearFocus){
        if(searchEditText == null){
            return;
        }
        // The keyboard is requested with SHOW_FORCED and at once hidden through the field's window
        // token, so it ends up hidden.
        InputMethodManager imm = (InputMethodManager)searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText,InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        // Clearing focus triggers the EditText focus listener, which collapses the orb if the
        // field is empty.
        if(isClearFocus){
            searchEditText.clearFocus();
        }
    }

    public void setActionContainerVisible(boolean visible) {
        // INVISIBLE keeps the container's space in the layout.
        actionContainer.setVisibility(visible? VISIBLE:View.INVISIBLE);
    }

    /**
     * Updates the index and the button text without calling onSortChanged; index must lie within
     * 0..2 or the array read throws.
     */
    public void setDeafaultSorted(int index) {
        sortIndex = index;
        sortButton.setText("Sorted: "+sortOptions[sortIndex]);
    }
}
