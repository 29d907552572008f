/*
 * Shows a loading screen while live, VOD or series data is fetched, then opens the next screen
 * once progress is complete. onCreate registers the activity on the default EventBus, reads the
 * content type and calls setupContentByType, which starts the request for that type; onDestroy
 * releases the data source and unregisters. Three main-thread subscribers receive
 * ProgramLoadEvent, LoadProgressEvent and ScanProgressEvent, feed updateProgress and switch
 * between the loading and no-data layouts through setLoadingState. They share lastProgress to skip
 * repeated progress values, and none of them checks contentType, so any of the three event types
 * is handled whatever type was requested.
 */
package com.vs.vsplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.account.cache.AccountDataFacade;
import app.api.ApiUtils;
import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.event.model.LoadProgressEvent;
import app.event.model.ProgramLoadEvent;
import app.event.model.ScanProgressEvent;
import app.util2.CommUtils;
import app.util2.LoadingDialog;

import com.orhanobut.logger.Logger;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.view.AccountActivity;
import com.vs.vsplayer.common.view.live.LivePlayActivity;
import com.vs.vsplayer.common.widget.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 加载live、vod或series数据的Activity
 *
 */

public class LoadingActivity extends BaseActivity {
    /**
     * Intent extra key for the content type: 0 live, 1 VOD, 2 series, as read by the switch in
     * setupContentByType.
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * Pause in milliseconds between a completed load and launching the next screen, so the full
     * bar and the "initing" text can be seen first.
     */
    public static final long DELAY_MS = 300L;
    public int contentType;
    public TextView errorNameText;
    public View changeAccountButton;
    public View noDataLayout;
    public View loadingLayout;
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView titleText;
    /**
     * Last progress value acted on by any of the three event handlers; an event with the same
     * progress is ignored. It starts at 0, so a first 0-progress event in a deduplicating branch
     * is dropped.
     */
    public int lastProgress = 0;

    /**
     * 根据type加载内容
     */
    private void setupContentByType() {
        // Starts in the loading layout with an indeterminate bar; updateProgress switches the bar
        // to determinate once a positive progress arrives.
        setLoadingState(true, false, null);
        progressBar.setIndeterminate(true);
        progressText.setText(R.string.connecting_server);
        switch (contentType) {
            case 0:
                titleText.setText(R.string.live);
                // 加载chanels信息
                CommUtils.getDataSource().pause();
                break;
            case 1:
                titleText.setText(R.string.vod);
                // 加载vod stream信息
                AccountDataFacade.syncCurrentAccount();
                ApiUtils.getInstance().getService().refresh();
                break;
            case 2:
                titleText.setText(R.string.series);
                // 加载Series program信息
                AccountDataFacade.resetCurrentAccount();
                ApiUtils.getInstance().getService().reset();
                break;
            default:
                // Any value other than 0, 1 or 2 ends here, so the activity fails inside onCreate.
                throw new ArithmeticException("type may be live, vod or series");
        }
    }
    /**
     * 绑定View
     */
    private void bindViews() {
        errorNameText    = (TextView)findViewById(R.id.tv_error_name);
        changeAccountButton = findViewById(R.id.btn_change_account);
        // Dimmed to 60% opacity when unfocused so D-pad focus is visible.
        changeAccountButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                view.setAlpha(hasFocus? 1f : 0.6f);
            }
        });
        changeAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountActivity.startAccountScreen(LoadingActivity.this);
            }
        });

        noDataLayout     = findViewById(R.id.layout_no_data);
        loadingLayout    = findViewById(R.id.layout_loading);
        progressBar      = (ProgressBar)findViewById(R.id.progressbar);
        progressBar.setProgress(0);
        progressText     = (TextView)findViewById(R.id.tv_progress_text);
        progressText.setVisibility(View.VISIBLE);
        titleText        = (TextView)findViewById(R.id.tv_title);
    }

    /**
     * Launches this screen for one content type; the type must be 0, 1 or 2 or setupContentByType
     * throws.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, LoadingActivity.class);
        starter.putExtra(EXTRA_TYPE, type);
        context.startActivity(starter);
    }

    /**
     * 处理ProgramLoadEvent事件
     * @param event ProgramLoadEvent事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnProgramLoadEvent(ProgramLoadEvent event) {
        // A null event is treated like a failure and shows the no-channels message.
        if(event == null) {
            LogUtil.i("event null-> ");
            setLoadingState(false, false, getString(R.string.tip_not_found_the_channels_for_account));
            return;
        }
        Logger.i("event -> " + event);
        // State 0 only updates the bar, with no duplicate check and no navigation; state 3 means
        // failure; states 1 and 2 may complete the load.
        if(event.getState() == 0) {
            updateProgress(event.getProgress(), event.getMax());
        } else if(event.getState() == 3) {
            LogUtil.i("event failed -> ");
            setLoadingState(false, false, getString(R.string.tip_not_found_the_channels_for_account));
        } else if(event.getState() == 1 || event.getState() == 2) {
            // 进度改变
            Logger.i("progress last -> " + lastProgress + ", progress event -> " + event.getProgress());

            if(lastProgress == event.getProgress()) {
                Logger.i("progress equlas");
                return;
            }
            updateProgress(event.getProgress(), event.getMax());
            // 进度为100%，切换到LivePlayActivity
            if(progressBar.getProgress() >= progressBar.getMax()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(getApplicationContext(), LivePlayActivity.class));
                        finish();
                    }
                }, DELAY_MS);
            }
            // Recorded only after the update, so a later event with the same value reaches the
            // early return above.
            lastProgress = event.getProgress();
        }
    }

    /**
     * feed serials 的加载事件，检查 serials 是否加载完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSeriesStreamEvent(LoadProgressEvent event) {
        Logger.i("getSeriesStreamEvent -> " + event);
        if(event == null) {
            setLoadingState(false, false, getString(R.string.tip_not_found_the_series_for_account));
            return;
        }
        // Here state 2 means failure, unlike ProgramLoadEvent where 2 is a progress state.
        if(event.getState() == 2) { // 加载失败
            setLoadingState(false, false, getString(R.string.tip_not_found_the_series_for_account));
        } else if(event.getState() == 0
                || event.getState() == 1) {
            // Re-shows the loading layout on every progress event, hiding any earlier no-data
            // message.
            setLoadingState(true, false, null);
            // 进度相等的情况下不予处理，直接返回
            if(lastProgress == event.getProgress()) {
                Logger.i("progress equlas");
                return;
            }
            updateProgress(event.getProgress(), event.getMax());
            // Compared on the raw event values, e.g. progress 50 with max 50 completes.
            if(event.getProgress() >= event.getMax()) {
                LoadingDialog.dismissProgress();
                GroupCache.getInstance().setPrograms(null); // 清除原有数据
                progressText.setText(getString(R.string.initing));
                // Delayed launch of VodSeriesActivity with false as its flag, where the VOD
                // handler passes true; finishing removes the loader from the back stack.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 跳转到VodSeriesActivity
                        VodSeriesActivity.start(LoadingActivity.this, false);
                        finish();
                    }
                }, DELAY_MS);
            }
            lastProgress = event.getProgress();
        }
    }

    /**
     * feed vods 的加载事件，检查 vods 是否加载完成
     * @param event ScanProgressEvent事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVodStreamEvent(ScanProgressEvent event) {
        Logger.i("getVodStreamEvent -> " + event);
        if(event == null) {
            setLoadingState(false, false, getString(R.string.tip_not_found_the_movies_for_account));
            return;
        }
        if(event.getState() == 2) {
            setLoadingState(false, false, getString(R.string.tip_not_found_the_movies_for_account));
        } else if(event.getState() == 0
                || event.getState() == 1) {
            setLoadingState(true, false, null);
            Logger.i("progress -> " + event.getProgress());
            Logger.i("max -> " + event.getMax());
            if(lastProgress == event.getProgress()) {
                Logger.i("progress equlas");
                return;
            }
            updateProgress(event.getProgress(), event.getMax());
            if(event.getProgress() >= event.getMax()) {
                // Clears the ProgramCache programs before the VOD screen opens; unlike the series
                // path, LoadingDialog is not dismissed here.
                ProgramCache.getInstance().setPrograms(null);
                progressText.setText(getString(R.string.initing));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 跳转到VodSeriesActivity
                        VodSeriesActivity.start(LoadingActivity.this, true);
                        finish();
                    }
                }, DELAY_MS);
            }
            lastProgress = event.getProgress();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before setupContentByType starts any loading, so events posted once the
        // request is running can reach the subscribers.
        EventBus.getDefault().register(this);
        // A missing extra defaults to 0, the live type.
        contentType = getIntent().getIntExtra(EXTRA_TYPE, 0);

        setContentView(R.layout.activity_loading);
        bindViews();

        setupContentByType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the data source that the live type pauses; this runs whatever the content type
        // was.
        CommUtils.getDataSource().release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows a confirmation dialog instead of leaving directly; returning true consumes
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showExitDialog() {
        final PromptDialog promptDialog = PromptDialog.createWithLeftRight(getString(R.string.cancel_request), getString(android.R.string.cancel), getString(android.R.string.ok));
        // Only the cancel listener is set, and it finishes the activity; what the other button
        // does is left to PromptDialog.
        promptDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        promptDialog.showDialog(getFragmentManager());
    }

    /**
     * 更新进度条
     */
    public void updateProgress(int p, int max) {
        // Values of 0 or less are ignored, leaving the bar in its current mode, which is
        // indeterminate at start.
        if(p > 0) {
            progressBar.setIndeterminate(false);
            // The max is set before the progress so the progress is clamped against the new max.
            progressBar.setMax(max);
            progressBar.setProgress(p);
            progressText.setVisibility(View.VISIBLE);
            String percent = formatPercent(p, max);
            progressText.setText(String.format(getString(R.string.downloading_source), percent));
        }
    }

    /**
     * 计算百分比
     * @param a 进度
     * @param total 总量
     * @return xx%
     */
    public String formatPercent(Integer a, Integer total) {
        // Pattern "0" gives a whole number with DecimalFormat's default half-even rounding, e.g. 2
        // of 3 is 66.67 and becomes "67%", 1 of 8 is 12.5 and becomes "12%".
        DecimalFormat df = new DecimalFormat("0");
        float result = (float) a / (float) total;
        float temp = result * 100;
        return df.format(temp) + "%";
    }

    /**
     * Three outcomes: loading shows the loading layout; not loading with foundData hides both
     * layouts; not loading without data shows the no-data layout. errorMsg replaces the shown text
     * only when non-empty, so null keeps the previous message.
     */
    public void setLoadingState(boolean loading, boolean foundData, String errorMsg) {
        Logger.i("loading= " + loading + ", foundData= " + foundData + ", errorMsg= " + errorMsg);
        if(loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            if(foundData) {
                noDataLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(errorMsg)) {
                    errorNameText.setText(errorMsg);
                }
            }
        }
    }
}
