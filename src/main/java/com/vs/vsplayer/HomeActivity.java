/*
 * Home screen of a TV player, with focusable tiles for live, movies and series, a bottom row of
 * shortcut buttons, and a clock. When the active account has seriesInMovie set to 1, one combined
 * movie/series tile replaces the separate ones. The activity is itself the single focus and click
 * listener for every tile. A click either opens a screen directly or first goes through
 * LoadingActivity with a code when data needs fetching. The date and time labels redraw at
 * startup, on system time broadcasts and on a date_time_format_changed EventBus string, and Back
 * opens an exit dialog instead of closing.
 */
package com.vs.vsplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account.cache.AccountHelper;
import app.util.AppConstants;
import app.util.FocusScale;
import app.util2.CommUtils;
import app.util2.DateUtils;
import app.util2.PlaybackPrefs;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.view.AccountActivity;
import com.vs.vsplayer.common.view.SettingsActivity;
import com.vs.vsplayer.common.view.live.LivePlayActivity;
import com.vs.vsplayer.db.entity.Account;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {

    public View liveLayout, vodLayout, seriesLayout;
    public LinearLayout bottomLayout;
    public TextView dateView;
    public TextView timeView;
    public View vodSeriesLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for the format-change string event; unregistered in onDestroy after the time
        // receiver.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_home);

        LogUtil.i("HomeActivity, is xtream -> " + CommUtils.isAccountTypeX());
        LogUtil.i("HomeActivity, useDatabase -> " + CommUtils.isPagedAccount());

        initViews();
        bindListeners();
        registerTimeReceiver();

        updateDate();
        updateTime();
        // The live tile gets initial focus, so D-pad navigation starts there.
        liveLayout.requestFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateTimeFormate(String action) {
        if (TextUtils.equals(action, "date_time_format_changed")) {
            updateDate();
            updateTime();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterTimeReceiver();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every view given this listener must be a ViewGroup, including each bottomLayout child,
        // or this cast throws. TextView children get the selected state. Among the other children
        // only the last one is toggled, visible while focused and gone otherwise; with three
        // children, only index 2 can change visibility.
        ViewGroup viewGroup = (ViewGroup) v;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof TextView) {
                view.setSelected(hasFocus);
            } else {
                if (i == viewGroup.getChildCount() - 1) {
                    view.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                }
            }
        }

        // Focus scaling is delegated to FocusScale for both gaining and losing focus.
        FocusScale.applyFocus(4, v, hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the default finish never runs; other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void bindListeners() {
        liveLayout.setOnFocusChangeListener(this);
        vodLayout.setOnFocusChangeListener(this);
        seriesLayout.setOnFocusChangeListener(this);

        vodSeriesLayout.setOnFocusChangeListener(this);

        // Each bottom child gets both listeners, and onClick dispatches by its id.
        for (int i = 0; i < bottomLayout.getChildCount(); i++) {
            bottomLayout.getChildAt(i).setOnFocusChangeListener(this);
        }

        liveLayout.setOnClickListener(this);
        vodLayout.setOnClickListener(this);
        seriesLayout.setOnClickListener(this);

        vodSeriesLayout.setOnClickListener(this);

        for (int i = 0; i < bottomLayout.getChildCount(); i++) {
            bottomLayout.getChildAt(i).setOnClickListener(this);
        }
    }

    private void initViews() {
        liveLayout = findViewById(R.id.layout_live);
        vodLayout = findViewById(R.id.layout_vod);
        seriesLayout = findViewById(R.id.layout_series);
        bottomLayout = findViewById(R.id.layout_bottom);

        dateView = findViewById(R.id.tv_date);
        timeView = findViewById(R.id.tv_time);

        vodSeriesLayout = findViewById(R.id.layout_vod_series);

        TextView vodSeriesTV = findViewById(R.id.tv_vod_series);
        vodSeriesTV.setText(getString(R.string.vod)+ "/" + getString(R.string.series));

        // Only the value 1 selects the combined tile; with no account or any other value the
        // separate movie and series tiles show.
        Account account = AccountHelper.getActiveAccount();
        if (account != null && account.getSeriesInMovie() == 1) {
            vodSeriesLayout.setVisibility(View.VISIBLE);

            vodLayout.setVisibility(View.GONE);
            seriesLayout.setVisibility(View.GONE);

        } else {
            vodSeriesLayout.setVisibility(View.GONE);

            vodLayout.setVisibility(View.VISIBLE);
            seriesLayout.setVisibility(View.VISIBLE);
        }
    }

    private void registerTimeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED); //time set changed
        intentFilter.addAction(Intent.ACTION_TIME_TICK); //every minute
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED); //timezone changed
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED); //date changed
        // Registered in onCreate and paired with unregisterTimeReceiver in onDestroy.
        registerReceiver(timeReceiver, intentFilter);
    }

    private void unregisterTimeReceiver() {
        unregisterReceiver(timeReceiver);
        timeReceiver = null;
    }

    public BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("BaseActivity", "action -> " + intent.getAction());
            updateTime();
            // ACTION_TIME_TICK arrives each minute and refreshes only the time. The date redraws
            // only on ACTION_DATE_CHANGED, so a timezone or manual time change updates the time
            // alone.
            if (intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {
                updateDate();
            }
        }
    };

    private void updateDate() {
        // The stored index selects a SimpleDateFormat from DateUtils, which is applied to the
        // current moment.
        SimpleDateFormat format = DateUtils.getFormat(PlaybackPrefs.getDateFormatIndex(this));
        String date = format.format(new Date());
        dateView.setText(date);
    }

    private void updateTime() {
        // Index 0 means 12-hour; any other value uses the 24-hour format, so index 1 gives
        // TIME_24H_FORMAT.
        if (PlaybackPrefs.getTimeFormatIndex(this) == 0) {
            timeView.setText(AppConstants.TIME_12H_FORMAT.format(new Date()));
        } else {
            timeView.setText(AppConstants.TIME_24H_FORMAT.format(new Date()));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layout_live:
                // Live goes through LoadingActivity with code 0 when auto-update is on or no
                // channel counts are stored; otherwise the player opens at once.
                if (PlaybackPrefs.isAutoUpdateProgram(this) || PlaybackPrefs.getChannelCounts(this) == null) {
                    LoadingActivity.start(HomeActivity.this, 0);
                } else {
                    intent = new Intent(getApplicationContext(), LivePlayActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.layout_vod:
            case R.id.layout_vod_series:
                // Only paged accounts can need loading. They pass code 1 when auto-update is on or
                // the stored VOD count is zero or less; for example, a paged account with
                // auto-update off and a count of 0 gets code 1. Everyone else goes straight to
                // VodSeriesActivity with true, for both the movie tile and the combined tile.
                if (CommUtils.isPagedAccount()
                        && (PlaybackPrefs.isAutoUpdateProgram(this) || PlaybackPrefs.getVodData() <= 0)) {
                    LoadingActivity.start(HomeActivity.this, 1);
                } else {
                    VodSeriesActivity.start(HomeActivity.this, true);
                }
                break;

            case R.id.layout_series:
                // Series mirrors the movie case, using code 2 and false.
                if (CommUtils.isPagedAccount()
                        && (PlaybackPrefs.isAutoUpdateProgram(this) || PlaybackPrefs.getSeriesData() <= 0)) {
                    LoadingActivity.start(HomeActivity.this, 2);
                } else {
                    VodSeriesActivity.start(HomeActivity.this, false);
                }
                break;

            case R.id.layout_account:
                AccountActivity.startAccountScreen(this);
                break;

            case R.id.layout_fav:
                intent = new Intent(HomeActivity.this, FavouriteActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_history:
                intent = new Intent(HomeActivity.this, PlayHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_settings:
                intent = new Intent(HomeActivity.this, SettingsActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Starts HomeActivity from the given context with a plain intent.
     */
    public static void launchHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }
}
