/*
 * Home screen driven by D-pad focus: a left menu of radio buttons picks one of five content
 * fragments, a search box row holds animated items whose clicks lead to search, account or
 * settings, and a header shows the date and time. onCreate looks up fragments restored under their
 * tags, binds views, wires focus and key listeners on the menu and search items, and registers a
 * receiver that keeps the clock current until onDestroy. Focus gained on a menu button restores
 * the menu, may expand it and selects its tab through selectTab; focus leaving the menu marks that
 * button with highlightTabFor and shrinks the menu through animateWidth. menuTitles, normalIcons
 * and checkedIcons are all indexed by a button's position in menuGroup.
 */
package com.vs.vsplayer;

import androidx.fragment.app.FragmentTransaction;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui.fragment.FavouriteFragment;
import app.ui.fragment.LiveFragment;
import app.ui.fragment.SeriesStreamEventHandler;
import app.ui.fragment.VodSeriesFragment;
import app.ui.fragment.VodStreamEventHandler;
import app.ui.fragment.WatchHistoryFragment;
import app.util2.DeviceUtils;
import app.util.ToastUtils;
import app.util.ViewHelper;

import com.orhanobut.logger.Logger;

import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.view.AccountActivity;
import com.vs.vsplayer.common.view.SettingsActivity;
import com.vs.vsplayer.view.MenuGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG3 = "MainActivity";
    public MenuGroup         menuGroup;
    public TextView          dateText;
    public TextView          timeText;
    public TextView          topTitle;
    public View              searchButton;
    public View              leftMenu;
    public MenuGroup         searchBox;
    public ValueAnimator     widthAnimator;
    public LiveFragment      liveFragment;
    public VodSeriesFragment vodFragment;
    public VodSeriesFragment seriesFragment;
    public WatchHistoryFragment  historyFragment;
    public FavouriteFragment     collectFragment;
    /**
     * Set true in onCreate and false on the first menu focus, so only focus gains after the first
     * one call expandMenu.
     */
    public boolean                menuEnabled;
    /**
     * Button captions collected in child order by setupMenuItems; applyMenuEnabled restores them
     * after highlightTabFor clears them.
     */
    public List<String>           menuTitles               = new ArrayList<>();
    /**
     * Indexed by menu child position, so the menu must have at most five children, ordered live,
     * VOD, series, collection, history to get matching icons.
     */
    public int[] normalIcons = new int[]{R.drawable.ic_tab_live, R.drawable.ic_tab_vod, R.drawable.ic_tab_series,  R.drawable.ic_tab_collection, R.drawable.ic_tab_play_history};
    public int[] checkedIcons = new int[]{R.drawable.ic_tab_live_checked, R.drawable.ic_tab_vod_checked, R.drawable.ic_tab_series_checked, R.drawable.ic_tab_collection_checked, R.drawable.ic_tab_play_history_checked};
    /**
     * One animator per search box item, keyed by view id, so each item's width animation runs
     * apart from the others and from the left menu's widthAnimator.
     */
    public Map<Integer, ValueAnimator> animators = new HashMap<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    /**
     * Returns an animator with only a linear 150 ms timing; callers set values and listeners
     * before starting it.
     */
    private ValueAnimator createAnimator() {
        ValueAnimator v = new ValueAnimator();
        v.setInterpolator(new LinearInterpolator());
        v.setDuration(150);
        return v;
    }

    private void updateDate() {
        dateText.setText(DeviceUtils.getCurrentDate());
    }

    private void updateTime() {
        timeText.setText(DeviceUtils.getCurrentTime(MainActivity.this));
    }

    /**
     * Always false, so collapseMenu and expandMenu are never blocked by this check.
     */
    private boolean isLocked() {
        return false;
    }

    private void openSearch() {
        // The first fragment whose isVisible() returns true picks search type 0, 1 or 2, checked in this
        // order.
        if(liveFragment != null && liveFragment.isVisible()) { // live
            SearchActivity.start(this, 0);
        } else if(vodFragment != null && vodFragment.isVisible()) { // vod
            SearchActivity.start(this, 1);
        } else if(seriesFragment != null && seriesFragment.isVisible()){ // series
            SearchActivity.start(this, 2);
        } else {
            ToastUtils.showToast(getApplicationContext(), "Not supported");
        }
    }

    private void setupMenuItems() {
        // Each child is cast to RadioButton and gets icon normalIcons[i], 60% opacity and its
        // caption stored in menuTitles at the same index.
        for(int i = 0; i < menuGroup.getChildCount(); i ++) {
            final RadioButton button = (RadioButton)menuGroup.getChildAt(i);
            ViewHelper.setCompoundDrawable(button, getResources().getDrawable(normalIcons[i]));
            button.setAlpha(0.6f);
            menuTitles.add(button.getText().toString());
            button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focused) {
                    // On focus, captions and enabled states are restored, the menu expands unless
                    // this is the first focus, and the tab switches only while a menu button holds
                    // focus.
                    if(focused) {
                        applyMenuEnabled(true);
                        if(!isMenuEnabled(MainActivity.this)) {
                            expandMenu();
                        }
                        updateMenuFlag(MainActivity.this, false);
                        button.setAlpha(1f);
                        if(hasMenuFocus()) {
                            // 切换到对应的tab
                            selectTab(view.getId());
                        }
                    } else {
                        // Losing focus to another menu button dims this one and stops; losing it
                        // to something outside the menu keeps it fully opaque, marks it as the
                        // chosen tab and collapses the menu.
                        button.setAlpha(hasMenuFocus() ? 0.6f : 1f);
                        if(hasMenuFocus()) {
                            return;
                        }
                        highlightTabFor(view);
                        collapseMenu();
                    }
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only moves focus; the focus listener does the tab switch.
                    v.requestFocus();
                }
            });
            button.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    // Only key-down is handled; other actions return false so they pass through.
                    if(keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    switch (i) {
                        // Moving right into the content marks the current tab and collapses the
                        // menu; returning false still lets normal D-pad navigation move focus.
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            highlightTabFor(view);
                            collapseMenu();
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    private void setupSearchItems() {
        for(int i = 0; i < searchBox.getChildCount(); i ++) {
            final TextView item = (TextView)searchBox.getChildAt(i);
            item.setAlpha(0.6f);
            // Clicks go to this activity's onClick, which dispatches by view id.
            item.setOnClickListener(this);
            animators.put(item.getId(), createAnimator());
            item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Logger.i("v --> " + v + ", ----hasFocus= " + hasFocus);
                    item.setAlpha(hasFocus ? 1f : 0.6f);
                    if(hasFocus) {
                        // Focus widens the item with its own animator from the animators map, and
                        // losing focus collapses it with the same animator.
                        animateButtonWidth((ValueAnimator) getAnimators(MainActivity.this).get(v.getId()), (TextView) v);
                    } else {
                        collapseButton((ValueAnimator) getAnimators(MainActivity.this).get(v.getId()), (TextView) v);
                    }
                }
            });
        }
    }

    /**
     * Single animator reused by animateWidth for the left menu.
     */
    private void initAnimator() {
        widthAnimator = createAnimator();
    }

    /**
     * 根据当前选中的tab控制查找按钮是否显示
     * @param tabId R.id
     */
    private void updateSearchVisibility(int tabId) {
        // 判断当前tab
        switch (tabId) {
            case R.id.tab_collect:
                searchButton.setVisibility(View.GONE); // 隐藏查找按钮
                break;
            case R.id.tab_history:
                searchButton.setVisibility(View.GONE); // 隐藏查找按钮
                break;
            default:
                searchButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Must run before initMenus and before any focus handling, since the listeners use these
     * fields.
     */
    private void bindViews() {
        dateText      = (TextView)findViewById(R.id.tv_date);
        timeText      = (TextView)findViewById(R.id.tv_time);
        searchButton  = findViewById(R.id.btn_search);
        menuGroup     = (MenuGroup)findViewById(R.id.menu_group);
        topTitle      = (TextView)findViewById(R.id.tv_top);
        topTitle.setText(getString(R.string.app_name));
        leftMenu      = findViewById(R.id.left_menu);
        searchBox     = (MenuGroup)findViewById(R.id.rl_search_box);
    }

    /**
     * 判断当前是否处于左侧菜单焦点状态
     * @return boolean
     */
    private boolean hasMenuFocus() {
        // True when any menu button is focused; in the focus-lost callback this tells whether
        // focus moved within the menu.
        boolean hasFocused = false;
        for(int i = 0; i < menuGroup.getChildCount(); i ++) {
            RadioButton radioButton = (RadioButton) menuGroup.getChildAt(i);
            if(radioButton.isFocused()) {
                hasFocused = true;
                break;
            }
        }
        return hasFocused;
    }

    public void collapseMenu() {
        // Does nothing when the menu is already at the collapsed width; otherwise animates from
        // the current width and clears the top title.
        int width = getResources().getDimensionPixelSize(R.dimen.left_collpse_width);
        if(leftMenu.getWidth() == width || isLocked()) {
        } else {
            animateWidth(leftMenu, width);
            topTitle.setText("");
        }
    }

    public void expandMenu() {
        // Mirror of collapseMenu: animates to the expanded width and restores the app name as the
        // title.
        int width = getResources().getDimensionPixelSize(R.dimen.left_expand_width);
        if(leftMenu.getWidth() == width  || isLocked()) {
        } else {
            animateWidth(leftMenu, width);
            topTitle.setText(getString(R.string.app_name));
        }
    }

    public void switchAccount() {
        // Opens the account screen and finishes this one, so this activity is not left on the back
        // stack.
        AccountActivity.startAccountScreen(MainActivity.this);
        finish();
    }

    public void selectTab(int menuId) {
        Log.i(TAG3, "selected -> " + menuId);
        // 选中tab
        updateSearchVisibility(menuId);
        // Fragments are built on first selection and kept in fields for reuse. hideAllFragments
        // runs first, so only the chosen one gets ft.show.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideAllFragments(ft);
        // 设置选中的tab
        switch (menuId) {
            case R.id.tab_live:
                if(liveFragment == null) {
                    liveFragment = new LiveFragment();
                    ft.add(R.id.content_container, liveFragment, "live");
                }
                // The chosen fragment is asked to refresh its focus; collect and history instead
                // clear the search box's downward navigation target.
                ft.show(liveFragment);
                liveFragment.refreshTabFocus();
                break;
            case R.id.tab_vod:
                if(vodFragment == null) {
                    vodFragment = new VodStreamEventHandler();
                    ft.add(R.id.content_container, vodFragment, "vod");
                }
                ft.show(vodFragment);
                vodFragment.updateFocus();
                break;
            case R.id.tab_series:
                if(seriesFragment == null) {
                    seriesFragment = new SeriesStreamEventHandler();
                    ft.add(R.id.content_container, seriesFragment, "series");
                }
                ft.show(seriesFragment);
                seriesFragment.updateFocus();
                break;
            case R.id.tab_collect:
                if(collectFragment == null) {
                    collectFragment = new FavouriteFragment();
                    ft.add(R.id.content_container, collectFragment, "collect");
                }
                ft.show(collectFragment);
                setDownNextFocusView(null);
                break;
            case R.id.tab_history:
                if(historyFragment == null) {
                    historyFragment = new WatchHistoryFragment();
                    ft.add(R.id.content_container, historyFragment, "history");
                }
                ft.show(historyFragment);
                setDownNextFocusView(null);
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, where commit would throw; such a change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // 搜索选中的tab
                openSearch();
                break;
            case R.id.btn_account:
                // 跳转到AccountActivity
                switchAccount();
                break;
            case R.id.btn_settings:
                final Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments are looked up with the same tags selectTab adds them under, so after
        // recreation the restored instances are reused and hideAllFragments hides them instead of
        // new copies being stacked in the container.
        liveFragment = (LiveFragment) getSupportFragmentManager().findFragmentByTag("live");
        vodFragment = (VodSeriesFragment) getSupportFragmentManager().findFragmentByTag("vod");
        seriesFragment = (VodSeriesFragment) getSupportFragmentManager().findFragmentByTag("series");
        collectFragment = (FavouriteFragment) getSupportFragmentManager().findFragmentByTag("collect");
        historyFragment = (WatchHistoryFragment) getSupportFragmentManager().findFragmentByTag("history");
        setContentView(R.layout.activity_main);
        // Starting true keeps the first menu focus from calling expandMenu.
        menuEnabled = true;
        initAnimator();
        bindViews();
        initMenus();
        registerTimeReceiver();
        updateDate();
        updateTime();
        // Gives the first menu button focus, whose focus listener can then select the first tab.
        menuGroup.getChildAt(0).requestFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerTimeReceiver in onCreate.
        unregisterTimeReceiver();
    }

    /**
     * 监听按键事件
     * @param keyCode int
     * @param event KeyEvent
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置向下的焦点跳转到指定view
     * @param view 要获取焦点的view
     */
    public void setDownNextFocusView(View view) {
        // Null until bindViews runs; calls before that do nothing.
        if(searchBox == null) {
            return;
        }
        searchBox.setNavigation(View.FOCUS_DOWN, view);
    }

    /**
     * 设置左侧菜单是否可用
     * @param enabled boolean
     */
    private void applyMenuEnabled(boolean enabled) {
        // Undoes highlightTabFor: restores each caption from menuTitles and each normal icon, and
        // changes the enabled state only where it differs.
        for (int i = 0; i < menuGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) menuGroup.getChildAt(i);
            radioButton.setText(menuTitles.get(i));
            /* 如果需要设置的状态跟当前状态不一致，则修改，否则跳过 */
            if (enabled != radioButton.isEnabled()) {
                Log.d(TAG3, "set enable -->");
                menuGroup.getChildAt(i).setEnabled(enabled);
            }
            ViewHelper.setCompoundDrawable(radioButton,getResources().getDrawable(normalIcons[i]));
        }
    }

    public void setNextFocus(int direction, View nextId) {
        // Does nothing before bindViews has set menuGroup; otherwise forwards FOCUS_RIGHT and the
        // caller's values to it.
        if(menuGroup == null) {
            return;
        }
        menuGroup.setNavigationWithId(View.FOCUS_RIGHT, direction, nextId);
    }

    private void highlightTabFor(View v) {
        for(int i = 0; i < menuGroup.getChildCount(); i ++) {
            RadioButton radioButton = (RadioButton) menuGroup.getChildAt(i);
            // Every caption is cleared, including the chosen one's, leaving icons only;
            // applyMenuEnabled puts them back.
            radioButton.setText("");
            // Disable every radio button except the given one.
            if(v != radioButton) {
                // Only the given button keeps its enabled state and gets the checked icon; if v is
                // not a menu child, all buttons are disabled and none is checked.
                menuGroup.getChildAt(i).setEnabled(false);
                ViewHelper.setCompoundDrawable(radioButton, getResources().getDrawable(normalIcons[i]));
            } else {
                ViewHelper.setCompoundDrawable(radioButton, getResources().getDrawable(checkedIcons[i]));
            }
        }
    }

    private void registerTimeReceiver() {
        // ACTION_TIME_TICK arrives each minute; the other three actions cover clock, time zone and
        // date changes.
        IntentFilter intent = new IntentFilter();
        intent.addAction(Intent.ACTION_TIME_CHANGED);
        intent.addAction(Intent.ACTION_TIME_TICK);
        intent.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intent.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(timeReceiver, intent);
    }

    private void unregisterTimeReceiver() {
        unregisterReceiver(timeReceiver);
        // Nulled after unregistering, so the receiver must not be registered again afterwards.
        timeReceiver = null;
    }

    /**
     * Initialised as a field during construction, so it already exists when onCreate registers it.
     */
    public BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG3, "action -> " + intent.getAction());
            updateTime();
            // The time is refreshed on every action, the date on every action except TIME_TICK.
            if(!Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                updateDate();
            }
        }
    };

    public void animateWidth(final View view, int targetWidth) {
        // The animator is shared, so earlier listeners are removed first; otherwise a previous
        // call's listener would keep resizing its view too.
        widthAnimator.removeAllUpdateListeners();
        int startWidth = view.getWidth();
        // Starting from the view's current width lets a reversal mid-animation continue smoothly,
        // e.g. collapsing at 180 px animates from 180 to the collapsed width.
        widthAnimator.setIntValues(startWidth, targetWidth);
        widthAnimator.setTarget(null);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mWidth = (Integer) animation.getAnimatedValue();
                // Requires the view's layout params to be LinearLayout.LayoutParams, i.e. its
                // parent is a LinearLayout; any other parent throws ClassCastException on the
                // first frame.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)view.getLayoutParams();
                lp.width = mWidth;
                view.setLayoutParams(lp);
                view.requestLayout();
            }
        });
        widthAnimator.start();
    }

    private void hideAllFragments(FragmentTransaction ft) {
        // Only fragments already created are hidden; null ones were never added.
        if(liveFragment != null) {
            ft.hide(liveFragment);
        }
        if(vodFragment != null) {
            ft.hide(vodFragment);
        }
        if(seriesFragment != null) {
            ft.hide(seriesFragment);
        }
        if(historyFragment != null) {
            ft.hide(historyFragment);
        }
        if(collectFragment != null) {
            ft.hide(collectFragment);
        }
    }

    private void initMenus() {
        // Called once from onCreate, after bindViews has set menuGroup and searchBox.
        setupMenuItems();
        setupSearchItems();
    }

    /////////////////////////////////////////////////////////////////////////////
    //
    //              访问此类对应的静态方法
    //
    /////////////////////////////////////////////////////////////////////////////
    public static void refreshTime(MainActivity activity) {
        // These static wrappers give code holding an activity reference access to its private
        // methods and fields.
        activity.updateTime();
    }

    public static void refreshDate(MainActivity activity) {
        activity.updateDate();
    }

    public static Map getAnimators(MainActivity activity) {
        // Returns the map itself, so changes made through it affect this activity's animators.
        return activity.animators;
    }

    public static boolean isMenuEnabled(MainActivity activity) {
        return activity.menuEnabled;
    }

    public static void setMenuEnabled(MainActivity activity, boolean isEnabled) {
        activity.applyMenuEnabled(isEnabled);
    }

    public static boolean updateMenuFlag(MainActivity activity, boolean isEnabled) {
        // Returns the value it was given, not the previous flag.
        activity.menuEnabled = isEnabled;
        return isEnabled;
    }

    public static boolean isMenuFocused(MainActivity activity) {
        return activity.hasMenuFocus();
    }

    public static void highlightTabFor(MainActivity activity, View v) {
        activity.highlightTabFor(v);
    }
}
