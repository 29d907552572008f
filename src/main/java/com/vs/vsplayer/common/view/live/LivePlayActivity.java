/*
 * Runs full-screen live TV playback driven by a remote control. A category list and a channel list
 * slide in from the left, a settings panel slides in from the right, and a bottom action bar and a
 * timed EPG overlay sit over an IjkVideoView. Startup loads categories and channels on a worker,
 * puts All, Favorite and Lock pseudo-categories in front, and passes the result to the main-thread
 * handler, which fills the adapters and resumes the stored channel. Every channel change goes
 * through playProgram, which checks locks, stores the current program, resolves a URL by account
 * type and posts it back to doPlay. onKeyDown routes each key according to which panels are open.
 */
package com.vs.vsplayer.common.view.live;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.update.util.SystemProps;

import com.orhanobut.logger.Logger;

import app.net.http.TsDownloader;
import app.api.ApiObserver;
import app.api.StalkerCommonFunc;
import app.api.StalkerHttpClient;
import app.util.AppConstants;
import app.player.data.db.model.channel.ChannelRecord;
import app.account.cache.AccountHelper;
import app.account.cache.CategoryStore;
import app.account.cache.PlayerUtil;
import app.account.cache.ProgramListDaoHelper;
import app.account.cache.RecordedStreamCache;
import app.event.model.EpgEvent;
import app.event.model.FavouriteHistoryEvent;
import app.page.model.VodInfo2;
import app.ui.dialog.ChannelInfoDialog;
import app.ui.dialog.ChooseListDialog;
import app.ui.dialog.ConnectDialog;
import app.ui.dialog.RecordDialog;
import app.ui.dialog.SearchProgramDialog;
import app.tv.adapter.CategoryListAdapter;
import app.tv.adapter.ChannelListAdapter;
import app.tv.adapter.ProgramListAdapter;
import app.util2.ByteTransform;
import app.util2.CommUtils;
import app.util2.DateUtils;
import app.util.ViewHelper;
import app.util2.ImageUtils;
import app.util2.LiveUrlBuilder;
import app.util2.LogConfig;
import app.util2.MainThread;
import app.util2.PlaybackPrefs;
import app.util2.StringHelper;
import app.util2.ToastUtils;
import com.facebook.stetho.common.LogUtil;
import com.media.vs_player.widget.media.IjkVideoView;
import com.player.ijk.dialog.AudioTrackDialog;
import app.subtitle2.SubtitleTrackDialog;
import core.media.player.prefs.PlayerSettings;
import com.vs.vsplayer.HomeActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.widget.MyProgressBar;
import com.vs.vsplayer.common.widget.PromptDialog;
import com.vs.vsplayer.common.widget.UnlockChannelDialog;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.ChannelCounts;
import com.vs.vsplayer.db.entity.TXSCategory;
import com.vs.vsplayer.db.entity.TXSProgramList;
import com.vs.vsplayer.http.entity.stalker.Js;
import com.vs.vsplayer.http.entity.stalker.LinkInfo;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * 直播播放窗口，主要三个列表，一个视频窗，一个EPG预览窗
 */
public class LivePlayActivity extends BaseActivity implements View.OnClickListener {


    public static final String TAG = LivePlayActivity.class.getSimpleName();
    /**
     * 分类列表初始化完成
     */
    public static final int MSG_DATA_READY = 133;
    public static final int MSG_EMPTY = 114;
    /**
     * 收藏/加锁状态已更新
     */
    public static final int MSG_FAVORITE_UPDATE = 149;


    public static List<TXSCategory> categoryList;
    /**
     * Full channel list, numbered by assignIndexes with parentIndex 0. It is static, so it is
     * shared by every instance and outlives the activity. The worker reloads replace it as a
     * whole, and queryByCategoryId, findProgramById and onResume read it.
     */
    public static List<TXSProgramList> programList;
    public CategoryStore<TXSCategory> categoryStore;
    public String source;
    /**
     * EPG预览窗口
     */
    public View epgInfoContainer;
    /**
     * 表示左边列表的显示状态,0显示左右两个列表
     */
    public float leftMenuOffset;
    /**
     * Overlay for entering a channel number. handleNumberKey shows it, and numberSearchTask, Back
     * or OK hide it. While it is shown, the Left, Right, Up and Down branches of onKeyDown step
     * aside.
     */
    public View numberPanel;
    public TextView numberText;
    public ListView numberListView;
    /**
     * 列表为空时的提示按钮
     */
    public TextView emptyButton;
    public TextView groupNameText;
    public IjkVideoView videoView;
    public MyProgressBar loadingBar;
    public ProgressBar epgProgress;
    /*
     *EPG start
     * **/
    public ChannelInfoDialog channelInfoDialog;
    public TextView channelNoText;
    public TextView bigTitleText;
    public TextView smallTitleText;
    public TextView shortInfoText;
    public ImageView channelImage;
    public TextView systemDateTimeText;
    /**
     * Time the EPG overlay was last shown, or 0 after hideChannelInfo. showChannelInfoOverlay
     * repeats the fade-in only when at least 3000 ms have passed since this time.
     */
    public long infoShownAt;
    /**
     * Posted on epgInfoContainer 3000 ms after each show of the overlay. onDestroy removes the
     * pending post before setting this field to null.
     */
    public Runnable hideInfoTask = new Runnable() {
        @Override
        public void run() {
            hideChannelInfo();
        }
    };
    /*
     *EPG  end
     * **/

    /*
     * 设置 start
     * **/
    public View settingsContainer;
    public View favoriteItem;
    public CheckBox favCheck;
    public View recordStartStopItem;
    public View displayModeItem;
    public TextView displayModeText;
    /**
     * Labels that run in step with PlayerUtil.ASPECT_RATIOS. The dialog position p2 picks both the
     * label and the ratio, so the array and the ratio table must keep the same order and length.
     */
    public String[] displayModeEntries;
    public View playerTypeItem;
    public TextView playerTypeText;
    /**
     * Labels that run in step with PlayerUtil.PLAYER_TYPE_VALUES. getPlayerTypeIndex maps the
     * saved value back to a position in this array.
     */
    public String[] playerTypeEntries;
    public Button confirmButton;
    public CheckBox lockChannelCheck;
    public View lockChannelItem;
    /**
     * 密码输入
     */
    public View passwordInputLayout;
    public EditText password1Input;
    public EditText password2Input;
    /**
     * Unlock flag for the session. It starts from the PreLock intent extra and becomes true after
     * a correct password or a successful unlock dialog. ChannelEditActivity also returns it. While
     * it is true, playProgram skips the channel and category lock checks.
     */
    public boolean channelUnlocked;
    public IntentFilter timeFilter;
    public RecordDialog recordDialog;
    /**
     * 0 when idle and RECORDING_STATE (1) while recording. In state 1, Back, Up, Down and picking
     * from the channel list each ask to stop the recording first.
     */
    public int recordState = 0;
    public RelativeLayout recordLayout;
    public TextView recordTimeText;

    /*
     * 设置 end
     * **/

    /**
     * 最后一次播放的地址
     */
    public String lastPlayUrl;
    /**
     * 录制方式，0为播放器录制，其他为下载ts录制
     */
    public int recordMode = 0;
    public static final int RECORDING_STATE = 1;
    /**
     * Period of the MSG_RECORD_TIMEOUT loop. That loop only refreshes the date and time text,
     * because updateTimeText sends the next message each time it runs.
     */
    public static final int RECORD_TIMEOUT_MS = 30000;
    public long recordStartTime;
    /**
     * Chosen recording length in ms. clockTask does nothing while this is 0, which is why
     * endRecording sets it back to 0.
     */
    public long recordDurationMs;
    public static final String EXTRA_LOCK_TYPE = "locktype";
    /**
     * Delay that sendPlayMessage adds between resolving a URL and doPlay running it on the
     * handler.
     */
    public static final int PLAY_DELAY_MS = 700;
    /**
     * Non-null obj that marks a MSG_FAVORITE_UPDATE as a lock change. A null obj marks it as a
     * favourite change.
     */
    public static final int LOCK_ARG = 1111;
    public static final int MSG_PLAY_URL = 150;
    public static final int MSG_RECORD_TIMEOUT = 151;
    public RelativeLayout controlLayout;
    public UnlockChannelDialog unlockDialog;
    public Account account;
    public List<TXSProgramList> favoriteList;
    public static boolean numberInputCancelled = false;
    public static boolean numberKeyPressed = false;
    /**
     * Set on every onKeyDown and on every key in the number-match list. numberSearchTask acts on
     * the typed number only after more than 1000 ms pass without such a key.
     */
    public long lastKeyTime;
    public LinearLayout indicatorLayout;
    public PopupWindow popupWindow;
    public String stopStamp;
    public ImageButton displayButton;
    public ImageButton subtitleButton;
    public ImageButton trackButton;
    public ImageButton ratioButton;
    public View audioItem;
    public List<TXSProgramList> lockedList;
    public PlayerSettings playerSettings;
    /**
     * Category locks read from PlaybackPrefs, keyed by "live$_" plus the category name. Both
     * prepareCategories and playProgram count any non-null value as locked.
     */
    public HashMap<String, String> lockMap;
    public View subtitleItem;
    public Timer channelSearchTimer;
    public int pendingFlag;


    /**
     * 始终指向当前播放的channel
     */
    public int channelIndex = 0;
    /**
     * Created on the worker inside initData and used by every favourite and lock write. It stays
     * null until that worker reaches it.
     */
    public ProgramListDaoHelper<TXSProgramList> programDao;
    /**
     * Holds the list for the chosen category. channelIndex, playChannelAt, switchChannelByOffset
     * and showChannelInfoDialog index into this list, not into programList.
     */
    public ChannelListAdapter channelAdapter;
    public CategoryListAdapter categoryAdapter;
    /**
     * Set by the player's onSuccess and cleared by doPlay. The audio and subtitle dialogs are
     * refused between a new URL and its first successful load.
     */
    public boolean liveReady = false;
    public ListView leftListView, rightListView;
    public View leftMenuContainer;
    public View recordPlayItem;
    public Timer infoTimer;
    public String startStamp;
    public LinearLayout bottomActionContainer;
    /**
     * Kept so that reopening the bottom bar gives focus back to the button used last.
     */
    public View lastFocusedAction;
    public View bottomBarBg;
    public ObjectAnimator slideAnimator;
    /**
     * 1秒定时器，更新录制时间，录制时长到了就结束录制
     */
    public TimerTask clockTask = new TimerTask() {
        // Runs on the infoTimer thread every second, starting 500 ms after onCreate. The check and
        // the text update are posted to the main thread. Nothing runs while recordDurationMs is 0,
        // that is, while no timed recording is active.
        @Override
        public void run() {
            if (recordDurationMs != 0) {
                MainThread.getHandler().post(() -> {
                    // The recording ends on the first tick after the chosen length has passed. For
                    // 30 minutes the limit is 1,800,000 ms, so the stop comes within one second
                    // after that.
                    if (System.currentTimeMillis() - recordStartTime > recordDurationMs) {
                        endRecording();
                    } else {
                        String time = "";
                        // mm is whole seconds elapsed, ss is the seconds part and hh is whole
                        // minutes. For example, 125 s gives hh 2 and ss 5, shown as "02:05". From
                        // 100 minutes on, the first field grows to three digits.
                        Long mm = Long.valueOf(System.currentTimeMillis() - recordStartTime) / 1000;
                        Long ss = mm % 60;
                        Long hh = mm / 60;
                        if (hh < 10) {
                            time += "0" + hh + ":";
                        } else {
                            time += hh + ":";
                        }
                        if (ss < 10) {
                            time += "0" + ss;
                        } else {
                            time += ss;
                        }
                        recordTimeText.setText(time);
                    }
                });
            }
        }
    };
    public BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context p1, Intent p2) {
        }
    };
    public TimerTask numberSearchTask = new TimerTask() {
        @Override
        public void run() {
            // Polled every second from 100 ms after onCreate. It acts only after more than 1000 ms
            // without a key press, so each new digit postpones the commit. The panel hides and the
            // buffer clears even when nothing matches.
            long currentTime = System.currentTimeMillis();
            long intevalTime = currentTime - lastKeyTime;
            if (intevalTime > 1000) {
                MainThread.getHandler().post(() -> {
                    numberPanel.setVisibility(View.GONE);
                    if (numberBuffer.length() != 0) {
                        numberBuffer.delete(0, numberBuffer.length());
                    }
                    if (channelAdapter != null && channelAdapter.getChannels() != null) {
                        // An empty number text means no digits are waiting. Only the hide and
                        // buffer reset above take effect.
                        if (numberText.getText().equals("")) {
                        } else {
                            // Matches the channel's own program number, not its list position,
                            // which is what the OK key in onKeyDown compares. If several channels
                            // share the number, each is passed to playProgram in list order.
                            for (TXSProgramList program : channelAdapter.getChannels()) {
                                if (TextUtils.equals(program.getProgramNumber(), numberText.getText().toString())) {
                                    playProgram(account, program);
                                    numberPanel.setVisibility(View.GONE);
                                }
                            }
                            numberText.setText("");
                        }
                    }
                });
            }
        }
    };
    public View.OnFocusChangeListener focusAlphaListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            view.setAlpha(hasFocus ? 1f : 0.6f);
        }
    };
    public View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            switch (i) {
                case R.id.left_search:
                    showSearchDialog();
                    break;
                case R.id.left_epg:
                    openEpg();
                    resetLeftMenu();
                    break;
                case R.id.left_fav:
                    toggleFavorite();
                    resetLeftMenu();
                    break;
                case R.id.left_info:
                    showChannelInfoDialog();
                    resetLeftMenu();
                    break;
            }
        }
    };

    /**
     * Handles KEYCODE_DEL during number entry. It trims only while the panel is shown and the
     * buffer is not empty, and it records the edit in numberInputCancelled.
     */
    private void deleteLastDigit() {
        if (numberPanel.isShown()) {
            if (numberBuffer.toString().length() != 0) {
                numberInputCancelled = true;
                numberBuffer.delete(numberBuffer.toString().length() - 1, numberBuffer.toString().length());
                numberText.setText(numberBuffer);
            }
        }
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Main-thread handler for worker results and delayed steps. Every message first
            // re-enables the favourite and lock rows, which toggleLock disables while a write is
            // pending.
            favoriteItem.setEnabled(true);
            lockChannelItem.setEnabled(true);
            if (msg.what == MSG_DATA_READY) {

                // The adapters are created only here. Any path that reaches channelAdapter or
                // categoryAdapter before the first MSG_DATA_READY finds them null.
                ConnectDialog.dismissDialog();
                categoryAdapter = new CategoryListAdapter(categoryList);
                leftListView.setAdapter(categoryAdapter);

                channelAdapter = new ChannelListAdapter(programList);
                rightListView.setAdapter(channelAdapter);

                // Resumes the stored channel. When initData found a match, it stored the freshly
                // numbered object, so parentIndex is 0 and index is the position in the All list.
                // With no stored program, the first channel plays.
                TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
                if (program != null) {
                    leftListView.setSelection(program.parentIndex);
                    rightListView.setSelection(program.index);
                    Logger.d("history channel index ---> " + program.parentIndex);
                    Logger.d("history program index ---> " + program.index);
                    updateProgramListByCategory(program.parentIndex);
                    playChannelAt(program.index);
                } else {
                    playChannelAt(0);
                }
            } else if (msg.what == MSG_FAVORITE_UPDATE) {
                reloadCategories();
                TXSProgramList program = null;
                // A null obj is a favourite change from reloadFavorites, and LOCK_ARG is a lock
                // change from reloadLockedPrograms. The checkbox is flipped rather than read back,
                // so it relies on toggleFavorite having set it to the old state before the write.
                if (msg.obj == null) {
                    favCheck.setChecked(!favCheck.isChecked());
                    ToastUtils.showToast(favCheck.isChecked() ? getString(R.string.add_fav) : getString(R.string.remove_fav));
                    program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
                    if (program != null) {
                        // The stored copy of the current program is updated as well, so
                        // setSettingsVisible shows the new state the next time the panel opens.
                        program.isFavorite = favCheck.isChecked() ? "1" : "0";
                        PlaybackPrefs.setCurrentPlayProgram(getApplicationContext(), program);
                        PlaybackPrefs.updateFavPrograms(getApplicationContext(), favCheck.isChecked(), program);
                        updateProgramListByCategory(program.parentIndex);
                    }
                    favoriteItem.setEnabled(true);
                    favoriteItem.requestFocus();
                } else {
                    lockChannelCheck.setChecked(!lockChannelCheck.isChecked());
                    program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
                    if (program != null) {
                        program.isLock = lockChannelCheck.isChecked() ? "lock" : "unlock";
                        PlaybackPrefs.setCurrentPlayProgram(getApplicationContext(), program);
                        PlaybackPrefs.updateLockPrograms(getApplicationContext(), lockChannelCheck.isChecked(), program);
                        updateProgramListByCategory(program.parentIndex);
                    }
                    lockChannelItem.setEnabled(true);
                    lockChannelItem.requestFocus();
                }
                categoryAdapter.setCategories(categoryList);
                channelAdapter.notifyDataSetChanged();
            } else if (msg.what == MSG_EMPTY) {
                // Releases the player at once. The toast and the closing of the connect dialog
                // follow one second later through a separate Handler.
                doFinishBeforeExit();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getString(R.string.tip_no_program_found));
                        ConnectDialog.dismissDialog();
                    }
                }, 1000);
            } else if (msg.what == MSG_PLAY_URL) {
                String url = (String) msg.obj;
                doPlay(url);
            } else if (msg.what == MSG_RECORD_TIMEOUT) {
                // Part of the 30 s clock refresh loop started by updateTimeText in onCreate.
                updateTimeText();
            }
        }
    };
    /**
     * Digits typed so far, mirrored in numberText. It is cleared when the number panel closes
     * through the timeout or Back.
     */
    public StringBuffer numberBuffer = new StringBuffer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are bound before listeners and display setup use them, and
        // EventBus is registered before initData so that EPG events from the first play arrive.
        // initData only starts a worker; the data comes back later as MSG_DATA_READY.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        lockMap = PlaybackPrefs.getCategoryLock(this);
        playerSettings = PlayerSettings.get(this);
        account = AccountHelper.getActiveAccount();
        EventBus.getDefault().register(this);
        source = getIntent().getStringExtra("source");
        bindViews();
        bindListeners();
        initData(true);
        initDisplayMode();//设置显示比例
        initPlayerTypeText();
        channelInfoDialog = new ChannelInfoDialog();
        recordDialog = new RecordDialog();
        updateTimeText();
        initInfoButtons();
        registerTimeReceiver();
        // Each TimerTask field can be scheduled only once, because Timer rejects a task that was
        // already scheduled. Each timer runs its task on its own thread.
        infoTimer = new Timer();
        infoTimer.schedule(clockTask, 500, 1000);
        channelSearchTimer = new Timer();
        channelSearchTimer.schedule(numberSearchTask, 100, 1 * 1000);
        bindKeyListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue is cleared before handler is set to null further down. After that, sendIfAlive
        // from a worker still running drops its result instead of reaching a destroyed activity.
        handler.removeCallbacksAndMessages(null);

        //停止播放和录制
        releasePlayer();

        EventBus.getDefault().unregister(this);

        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        epgInfoContainer.removeCallbacks(hideInfoTask);

        hideInfoTask = null;
        handler = null;

        if (timeReceiver != null) {
            unregisterReceiver(timeReceiver);
        }

        // Cancelling the timers stops clockTask and numberSearchTask from posting further
        // main-thread work.
        if (infoTimer != null) {
            infoTimer.purge();
            infoTimer.cancel();
            infoTimer = null;
        }

        if (channelSearchTimer != null) {
            channelSearchTimer.cancel();
            channelSearchTimer = null;
        }
    }

    @Override
    public void onResume() {
        // Restarts playback only once the channel list has loaded. Before that, MSG_DATA_READY
        // starts the first channel.
        super.onResume();
        videoView.setFocusable(false);
        if (programList != null && programList.size() > 0) {
            Logger.d("resume play....");
            if (!videoView.isPlaying()) {
                videoView.start();
            }
        } else {
            Logger.d("not init finshed...");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees the player while it was playing and the activity is no longer visible.
        if (videoView != null && videoView.isPlaying()) {
            videoView.release(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnShortEpgEvent(EpgEvent event) {
        // Event id 1, or a null event, means there is no programme data: the placeholders are set
        // and the progress bar is hidden. Only id 0 carries an Epg. Any other id leaves the
        // loading texts from showChannelInfo in place.
        if (event == null || event.getEventId() == 1) {
            smallTitleText.setText(getString(R.string.tip_no_program));
            shortInfoText.setText(getString(R.string.tip_no_description));
            epgProgress.setVisibility(View.GONE);
            return;
        }

        if (event.getEventId() == 0) {
            Epg epg = event.getEpg();

            try {
                // When CommUtils.isAccountTypeX() is true, the title and description pass through
                // ByteTransform before being shown. Otherwise they are shown as received.
                if (CommUtils.isAccountTypeX()) {
                    smallTitleText.setText(new String(ByteTransform.transform(epg.getTitle())));
                    shortInfoText.setText(new String(ByteTransform.transform(epg.getDescription())));
                } else {
                    smallTitleText.setText(epg.getTitle());
                    shortInfoText.setText(epg.getDescription());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                epgProgress.setVisibility(View.VISIBLE);
                startStamp = epg.getStartTimestamp();
                stopStamp = epg.getStopTimestamp();
                // The bar spans the programme: max is stop minus start and progress is now minus
                // start, in the units of DateUtils.toTimestamp. For start 1000, stop 4600 and now
                // 2800, it shows 1800 of 3600, halfway. The stamps are also kept for openEpg. A
                // stamp that is not a number lands in the catch.
                epgProgress.setMax((int) (Long.valueOf(stopStamp) - Long.valueOf(startStamp)));
                long nowStamp = DateUtils.toTimestamp(new Date());
                epgProgress.setProgress((int) (nowStamp - Long.valueOf(startStamp)));

                Logger.d("startStampTime---> " + startStamp);
                Logger.d("stopStampTime----> " + stopStamp);

                // The formatted start and stop times are only written to the log.
                String startTime = DateUtils.formatTimestampAs(LogConfig.dateTimePattern, startStamp);
                String stopTime = DateUtils.formatTimestampAs(LogConfig.timePattern, stopStamp);
                Logger.d("startTime----> " + startTime);
                Logger.d("stopTime----> " + stopTime);
            } catch (Exception exe) {
                Logger.e("parse time exception", exe);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1 is the ChannelEditActivity launch from the bottom bar. Its result carries
        // the unlock flag, and the edits are picked up by rebuilding the pseudo-category counts
        // and refreshing the current channel's category.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            channelUnlocked = data.getBooleanExtra(EXTRA_LOCK_TYPE, false);
            reloadCategories();
            updateProgramListByCategory(PlaybackPrefs.getCurrentPlayProgram(getApplicationContext()).parentIndex);
            categoryAdapter.setCategories(categoryList);
            channelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Shared click handler for the settings rows, the extra image buttons and the bottom
        // action bar. Most settings actions close the panel after opening their dialog. The
        // favourite and lock rows keep it open so the checkbox change stays visible.
        int i = view.getId();
        switch (i) {
            case R.id.record_play:
                startActivity(new Intent(this, RecordListActivity.class));
                setSettingsVisible(false);
                break;
            case R.id.search_program_item:
                showSearchDialog();
                setSettingsVisible(false);
                break;
            case R.id.add_to_favorite_item:
                toggleFavorite();
                break;
            case R.id.subtitle_item:
                showSubtitleDialog();
                setSettingsVisible(false);
                break;
            case R.id.audio_item:
                showAudioTrackDialog();
                setSettingsVisible(false);
                break;
            case R.id.lock_channel_item:
                // Changing a lock needs the session to be unlocked first. On success, the dialog
                // callback unlocks the session and then performs the toggle.
                if (!channelUnlocked) {
                    unlockDialog = new UnlockChannelDialog();
                    unlockDialog.setCallback(() -> {
                        channelUnlocked = true;
                        toggleLock();
                    });
                    unlockDialog.showDialog(getFragmentManager());
                } else {
                    toggleLock();
                }
                break;
            case R.id.disply_mode_item:
                showDisplayModeDialog();
                setSettingsVisible(false);
                break;
            case R.id.record_start_stop_item:
                if (recordState == RECORDING_STATE) {
                    confirmExitRecord();
                } else {
                    recordDialog.show(getSupportFragmentManager(), "");
                }
                setSettingsVisible(false);
                break;
            case R.id.player_type_item:
                showPlayerTypeDialog();
                setSettingsVisible(false);
                break;

            /**
             * 底部图标相关
             * */
            case R.id.btn_bottom_channel_list:
                // Shows only the channel list. The menu slides from fully off-screen to -dp_280,
                // which keeps the category column out of view, and leftMenuOffset keeps that
                // half-open state for later Left and Right presses.
                leftMenuOffset = -getResources().getDimension(R.dimen.dp_280);
                groupNameText.setVisibility(View.VISIBLE);
                indicatorLayout.setVisibility(View.GONE);
                animateLeftMenu(-leftMenuContainer.getWidth(), leftMenuOffset, true);
                rightListView.requestFocus();
                showChannelInfoOverlay(false);
                toggleBottomMenu();
                break;
            case R.id.btn_bottom_channel_epg:
                toggleBottomMenu();
                showChannelInfoOverlay(false);
                openEpg();
                break;
            case R.id.btn_bottom_channel_info:
                toggleBottomMenu();
                showChannelInfoOverlay(false);
                showChannelInfoDialog();
                break;
            case R.id.btn_bottom_channel_edit:
                toggleBottomMenu();
                showChannelInfoOverlay(false);
                // Started for result with request code 1, which onActivityResult handles. It
                // passes the current unlock flag along.
                Intent intent = new Intent(getApplicationContext(), ChannelEditActivity.class);
                intent.putExtra(EXTRA_LOCK_TYPE, channelUnlocked);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_bottom_channel_more:
                toggleBottomMenu();
                showChannelInfoOverlay(false);
                setSettingsVisible(true);
                break;
            case R.id.btn_bottom_catchup:
                // Catch-up is refused for channels whose archive flag is "0". The bottom bar then
                // stays open.
                if (TextUtils.equals("0", PlaybackPrefs.getCurrentPlayProgram(this).getIsTvArchive())) {
                    app.util.ToastUtils.showToast(getApplicationContext(), "Current channel not supported catchup");
                    return;
                }
                startActivity(new Intent(this, CatchupActivity.class));
                toggleBottomMenu();
                break;

            default:
                break;
        }
    }


    /**
     * Plays the channel at a position in the adapter's current list, not in programList. The index
     * is clamped to 0..size-1, so with 10 channels, 12 becomes 9 and -3 becomes 0. A missing
     * active account stops here with a toast.
     */
    private void playChannelAt(int index) {
        Logger.d("position----> " + index);
        Account account = AccountHelper.getActiveAccount();
        Logger.d("account - > " + account);
        if (account == null) {
            Logger.d("Active account is null.");
            ToastUtils.showToast(getString(R.string.tip_account_empty));
            return;
        }
        if (index <= 0) {
            Logger.d("position less than 0 ");
            index = 0;
        }
        if (index >= channelAdapter.getChannels().size() - 1) {
            Logger.d("position more than mTXSProgramList size.");
            index = channelAdapter.getChannels().size() - 1;
        }
        TXSProgramList program = channelAdapter.getChannels().get(index);
        channelIndex = index;
        playProgram(account, program);
    }

    /**
     * Applies the saved aspect ratio to the view and shows its label. getDisplayModeIndex maps the
     * saved ratio back to a label position.
     */
    private void initDisplayMode() {
        displayModeEntries = getResources().getStringArray(R.array.pref_display_mode_entries);
        videoView.setDisplayMode(PlayerSettings.get(getApplicationContext()).getDisplayMode());
        displayModeText.setText(displayModeEntries[getDisplayModeIndex()]);
    }

    /**
     * Wires the four indicator icons beside the category list with the shared menu click handler
     * and focus dimming, then adds channel zapping to the password controls.
     */
    private void bindKeyListeners() {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setOnClickListener(menuClickListener);
            indicatorLayout.getChildAt(i).setOnFocusChangeListener(focusAlphaListener);
        }
        // While the password panel is shown, onKeyDown skips its Up and Down branches. Up on the
        // first field and Down on the confirm button still move to the next or previous channel
        // through these listeners.
        password1Input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View p1, int p2, KeyEvent p3) {
                if (p3.getAction() == KeyEvent.ACTION_DOWN) {
                    if (p2 == KeyEvent.KEYCODE_DPAD_UP) {
                        int numberValue = channelIndex + 1;
                        switchChannelByOffset(numberValue);
                        return true;
                    }
                }
                return false;
            }
        });

        confirmButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View p1, int p2, KeyEvent p3) {
                if (p3.getAction() == KeyEvent.ACTION_DOWN) {
                    if (p2 == KeyEvent.KEYCODE_DPAD_DOWN) {
                        int numberValue = channelIndex - 1;
                        switchChannelByOffset(numberValue);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Shows the label of the saved player type. updatePlayerType applies that type to the view
     * separately.
     */
    private void initPlayerTypeText() {
        playerTypeEntries = getResources().getStringArray(R.array.pref_media_player_entries);
        playerTypeText.setText(playerTypeEntries[getPlayerTypeIndex()]);
    }


    /**
     * Registers timeReceiver for the time tick and timezone change broadcasts. onDestroy
     * unregisters it.
     */
    private void registerTimeReceiver() {
        timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        registerReceiver(timeReceiver, timeFilter);
    }

    /**
     * Wires the record dialog. Confirming while recording stops it. Otherwise a record entry is
     * saved on a background executor and recording starts back on the main thread.
     */
    private void initInfoButtons() {
        recordDialog.setCancelListener(v -> recordDialog.dismiss());
        recordDialog.setConfirmListener(v -> {
            recordDialog.dismiss();
            if (recordState == RECORDING_STATE) {
                toggleRecord(recordDialog.getFilePath());
            } else {
                MainThread.execute(() -> {
                    // The setters below receive, in order: the account id, program id, program
                    // name, start time in ms, file name, file path, duration text, category id and
                    // category name.
                    TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
                    ChannelRecord record = null;
                    record = new ChannelRecord();
                    record.setPosition(account.getAccountId());
                    record.setThumbnail(program.getProgramId());
                    record.setPoster(program.getProgramName());
                    record.setLogo(System.currentTimeMillis() + "");
                    record.setTitle(recordDialog.getFileName());
                    record.setSubtitle(recordDialog.getFilePath());
                    record.setBanner(recordDialog.getDuration());
                    record.setGenre(String.valueOf(program.getCategoryId()));
                    record.setUrl(program.getCategoryName());
                    RecordedStreamCache.saveRecordedItem(record);
                    MainThread.getHandler().post(() -> {
                        recordStartTime = System.currentTimeMillis();
                        // The dialog's duration is in minutes, so "30" gives 1,800,000 ms for
                        // clockTask to check each second. A value that is not a number throws
                        // here, before recording starts.
                        recordDurationMs = Long.parseLong(recordDialog.getDuration()) * 60 * 1000;
                        toggleRecord(recordDialog.getFilePath());
                    });
                });

            }
        });
    }

    /**
     * Looks up every view and builds the number-match list. Later methods assume these fields are
     * set, so this must run before bindListeners and initData.
     */
    private void bindViews() {
        emptyButton = (TextView) findViewById(R.id.btn_empty);
        emptyButton.getBackground().setAlpha(200);
        emptyButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                view.setAlpha(hasFocus ? 1f : 0.6f);
            }
        });
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                app.util.ToastUtils.showToast(getApplicationContext(), emptyButton.getText().toString());
            }
        });
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
        groupNameText = (TextView) findViewById(R.id.tv_guide);
        groupNameText.setVisibility(View.VISIBLE);

        loadingBar = (MyProgressBar) findViewById(R.id.loading);

        videoView = (IjkVideoView) findViewById(R.id.video_view);

        epgProgress = (ProgressBar) findViewById(R.id.pb_epg_time_progress);

        leftListView = findViewById(R.id.left_listview);
        rightListView = findViewById(R.id.right_listview);
        leftMenuContainer = findViewById(R.id.left_menu_container);
        leftMenuContainer.getBackground().setAlpha(220);

        epgInfoContainer = findViewById(R.id.epg_info_container);
        channelNoText = (TextView) findViewById(R.id.tv_channel_no);
        bigTitleText = (TextView) findViewById(R.id.tv_big_title);
        smallTitleText = (TextView) findViewById(R.id.tv_small_title);
        systemDateTimeText = (TextView) findViewById(R.id.system_date_time);
        shortInfoText = (TextView) findViewById(R.id.tv_short_info);
        channelImage = (ImageView) findViewById(R.id.iv_channel_image);
        epgInfoContainer.getBackground().setAlpha(250);

        settingsContainer = findViewById(R.id.settings_container);
        settingsContainer.getBackground().setAlpha(250);
        favoriteItem = findViewById(R.id.add_to_favorite_item);
        favCheck = (CheckBox) findViewById(R.id.stch_collect);
        recordStartStopItem = findViewById(R.id.record_start_stop_item);

        subtitleItem = findViewById(R.id.subtitle_item);
        audioItem = findViewById(R.id.audio_item);
        displayModeItem = findViewById(R.id.disply_mode_item);

        displayModeText = (TextView) findViewById(R.id.tv_current_mode);
        playerTypeItem = findViewById(R.id.player_type_item);
        playerTypeText = (TextView) findViewById(R.id.tv_current_player_type);
        TextView textView = (TextView) findViewById(R.id.tv_settings_title);
        passwordInputLayout = findViewById(R.id.layout_password_input);
        password1Input = (EditText) findViewById(R.id.et_password1);
        password2Input = (EditText) findViewById(R.id.et_password2);
        // With no saved password, a second field appears so a new password has to be typed twice.
        // With a saved password, a single field checks it.
        if (!TextUtils.isEmpty(PlaybackPrefs.getPassword())) {
            password2Input.setVisibility(View.GONE);
        } else {
            password2Input.setVisibility(View.VISIBLE);
        }
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        lockChannelCheck = (CheckBox) findViewById(R.id.stch_lock_channel);
        lockChannelItem = findViewById(R.id.lock_channel_item);
        recordLayout = (RelativeLayout) findViewById(R.id.rl_record);
        recordTimeText = (TextView) findViewById(R.id.timerecord);
        displayButton = (ImageButton) findViewById(R.id.display);
        subtitleButton = (ImageButton) findViewById(R.id.subtitle);
        trackButton = (ImageButton) findViewById(R.id.track);
        ratioButton = (ImageButton) findViewById(R.id.ratio);
        numberListView = (ListView) findViewById(R.id.number_listView);
        numberPanel = findViewById(R.id.number);
        numberText = (TextView) findViewById(R.id.tv_number);
        displayButton.setOnClickListener(this);
        subtitleButton.setOnClickListener(this);
        trackButton.setOnClickListener(this);
        ratioButton.setOnClickListener(this);
        controlLayout = (RelativeLayout) findViewById(R.id.ll_control);
        recordPlayItem = findViewById(R.id.record_play);
        recordPlayItem.setOnClickListener(this);
        // numberAdapter backs the list of channels that match the typed number. Clicking an entry
        // plays it and closes the panel.
        numberAdapter = new ProgramListAdapter();
        numberListView.setAdapter(numberAdapter);
        // Any key on the match list refreshes lastKeyTime, so numberSearchTask does not close the
        // panel while the user moves through the matches.
        numberListView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View p1, int p2, KeyEvent p3) {
                lastKeyTime = System.currentTimeMillis();
                return false;
            }
        });
        numberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p1, View p2, int p3, long p4) {
                TXSProgramList program = (TXSProgramList) numberAdapter.getItem(p3);
                playProgram(account, program);
                numberPanel.setVisibility(View.GONE);
            }
        });
        // Applies the saved player type before any URL is set on the view.
        updatePlayerType();
        initBottomActions();
    }

    /**
     * Makes focus wrap around the bar: Left on the first button goes to the last, and Right on the
     * last goes to the first.
     */
    private void initBottomActions() {
        bottomBarBg = findViewById(R.id.bottom_info_bar_bg);
        bottomActionContainer = findViewById(R.id.action_container);
        View firstChild = bottomActionContainer.getChildAt(0);
        View lastChild = bottomActionContainer.getChildAt(bottomActionContainer.getChildCount() - 1);
        firstChild.setNextFocusLeftId(lastChild.getId());
        lastChild.setNextFocusRightId(firstChild.getId());
        String[] labels = buildBottomActionNames();
        bindActionLabels(labels);
    }

    /**
     * Labels are matched to the bar's buttons by position, so this order must follow the order of
     * the children in action_container. A child beyond the sixth would index past this array when
     * it takes focus.
     */
    private String[] buildBottomActionNames() {
        return new String[]{
                getString(R.string.bottom_action_channel_list),
                getString(R.string.catchup),
                getString(R.string.bottom_action_channel_info),
                getString(R.string.bottom_action_channel_edit),
                getString(R.string.bottom_action_epg),
                getString(R.string.bottom_action_more)
        };
    }

    /**
     * Each button gets the shared click handler and a focus listener. On focus, the listener
     * records the button as lastFocusedAction and shows its label below it; on losing focus, it
     * dismisses the label.
     */
    private void bindActionLabels(String[] labels) {
        for (int i = 0; i < bottomActionContainer.getChildCount(); i++) {
            View actionView = bottomActionContainer.getChildAt(i);
            actionView.setOnClickListener(this);
            actionView.getBackground().setAlpha(250);
            // A copy of the loop counter that the listener can capture, giving each button its own
            // label index.
            int index = i;
            actionView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        lastFocusedAction = view;
                    }
                    showLabelPopup(view, labels[index], hasFocus);
                }
            });
        }
    }

    /**
     * A single PopupWindow is created on first use and reused for every label. It is not
     * focusable, so D-pad focus stays on the bar while the label shows.
     */
    private void showLabelPopup(View anchorView, String text, boolean show) {
        if (popupWindow == null) {
            TextView popupLabelView = new TextView(getApplicationContext());
            popupLabelView.setTextColor(getColor(R.color.light_text_color));
            popupLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            popupLabelView.setSingleLine(true);
            popupLabelView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            popupLabelView.setFocusable(true);
            popupLabelView.setMinWidth(ViewHelper.dpToPx(LivePlayActivity.this, 200));
            popupLabelView.setGravity(Gravity.CENTER);

            popupWindow = new PopupWindow(popupLabelView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
        }
        TextView contentView = (TextView) popupWindow.getContentView();
        contentView.setText(text);
        try {
            // measure(0, 0) measures at the unconstrained size, so the label width is known before
            // the popup is placed.
            contentView.measure(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (show) {
            if (contentView.getMeasuredWidth() > 0) {
                // Centres the label under its button: a 120 px button with a 200 px label gives
                // xOffset -40. When the measured width is 0, a fixed shift of -90 px is used
                // instead.
                int xOffset = (anchorView.getWidth() - contentView.getMeasuredWidth()) / 2;
                popupWindow.showAsDropDown(anchorView, xOffset, ViewHelper.dpToPx(LivePlayActivity.this, 3));
            } else {
                popupWindow.showAsDropDown(anchorView, -90, ViewHelper.dpToPx(LivePlayActivity.this, 3));
            }
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Fills the overlay from the stored current program and puts loading placeholders in the
     * programme texts. OnShortEpgEvent later replaces those placeholders with the real title and
     * description.
     */
    private void showChannelInfo() {
        onPlayResult("show channel info");

        TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());

        bigTitleText.setText(program.getProgramName());
        channelNoText.setText(program.getProgramNumber());

        Log.d(TAG, "setChannelInfoData() programIcon=" + program.programIcon);
        // Uses the channel logo when the program has one, otherwise the built-in live icon.
        if (!TextUtils.isEmpty(program.programIcon)) {
            ImageUtils.loadPlaceholder(channelImage, program.programIcon);
        } else {
            channelImage.setImageResource(R.drawable.ic_live_icon);
        }
        smallTitleText.setText(getString(R.string.loading));
        shortInfoText.setText(getString(R.string.loading));

        CommUtils.getDataSource().onErrorResult(1, program.getProgramId());
    }

    /**
     * Passes the saved player type to the view, which uses it for the next stream it opens.
     */
    private void updatePlayerType() {
        int playerType = playerSettings.getPlayerType();
        Log.d(TAG, "setVideoViewPlayerType() PlayerType=" + playerType);
        videoView.setmPlayerType(playerType);
    }

    /**
     * Wires the settings rows, list selection and clicks, the player callbacks and the password
     * controls.
     */
    private void bindListeners() {
        findViewById(R.id.search_program_item).setOnClickListener(this);
        lockChannelItem.setOnClickListener(this);
        recordStartStopItem.setOnClickListener(this);

        subtitleItem.setOnClickListener(this);
        audioItem.setOnClickListener(this);
        favoriteItem.setOnClickListener(this);
        displayModeItem.setOnClickListener(this);
        playerTypeItem.setOnClickListener(this);
        // Selecting a category moves the channel list back to its top, writes the category's name
        // and count into the header, and swaps the adapter's list through
        // updateProgramListByCategory.
        leftListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p1, View p2, int p3, long p4) {
                Logger.d("onItemSelected --> " + p3);
                rightListView.setSelection(0);
                try{
                    // The header falls back to plain "Group" when no category exists at that
                    // position.
                    groupNameText.setText("Group: " + categoryList.get(p3).getName() + "(" + categoryList.get(p3).getChildCount() + ")");
                } catch (Exception e){
                    e.printStackTrace();
                    groupNameText.setText("Group");
                }
                updateProgramListByCategory(p3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p1) {
            }
        });

        leftListView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View p1, int p2, KeyEvent p3) {

                // Left from the category list moves focus to the first icon in indicatorLayout.
                if (p3.getAction() == KeyEvent.ACTION_DOWN) {
                    if (p2 == KeyEvent.KEYCODE_DPAD_LEFT) {
                        indicatorLayout.getChildAt(0).requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });

        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p1, View p2, int p3, long p4) {
                // While recording, choosing a channel first asks whether to stop the recording.
                if (recordState == 0) {
                    playChannelAt(p3);
                } else {
                    playChannelWithConfirm(p3);
                }
            }
        });

        rightListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p1, View p2, int p3, long p4) {
                channelAdapter.setSelectedPosition(p3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p1) {

            }
        });

        // onSuccess marks the stream as ready for the track dialogs. An error only hides the
        // spinner and shows a toast.
        videoView.setOnInitLoadedListener(new IjkVideoView.OnInitLoadedListener() {
            @Override
            public void onPlayError() {
                hideLoadingBar();
                ToastUtils.showToast(getString(R.string.tip_play_error));
            }

            @Override
            public void onSuccess() {
                liveReady = true;
                hideLoadingBar();
            }
        });


        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // A finished live stream is restarted with lastPlayUrl, but only when the player
                // that completed is still the view's current one. A player that has just been
                // replaced therefore does not trigger a replay.
                Log.d(TAG, "onCompletion() iMediaPlayer=" + iMediaPlayer);
                IMediaPlayer mediaPlayer = null;
                if (videoView != null) {
                    mediaPlayer = videoView.getMediaPlayer();
                }
                boolean sameMediaPlayer = false;
                if (mediaPlayer == iMediaPlayer && iMediaPlayer != null) {
                    sameMediaPlayer = true;
                }
                Log.d(TAG, "onCompletion() SameMediaPlayer=" + sameMediaPlayer);
                if (videoView != null && sameMediaPlayer) {
                    Log.d(TAG, "onCompletion() video start play retry");

                    showLoadingBar();
                    sendPlayMessage(lastPlayUrl);
                }
            }
        });

        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
                Log.d(TAG, "onInfo() arg1=" + arg1);
                Log.d(TAG, "onInfo() arg2=" + arg2);

                // Buffering start shows the spinner with the percentage from arg2, and buffering
                // end hides it. The event is always reported as handled.
                switch (arg1) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        Log.d(TAG, "MEDIA_INFO_BUFFERING_START.");

                        showLoadingProgress(arg2);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        Log.d(TAG, "MEDIA_INFO_BUFFERING_END.");
                        hideLoadingBar();
                        break;
                }
                return true;
            }
        });


        // Either sets a new password, when the second field is visible and both entries match, or
        // checks the entry against the saved one. Both successes replay the current program with
        // the lock check bypassed and unlock the session.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                if (TextUtils.isEmpty(password1Input.getText())) {
                    ToastUtils.showToast(getString(R.string.tip_input_pwd));
                    return;
                }
                if (password2Input.getVisibility() == View.VISIBLE && TextUtils.isEmpty(password2Input.getText())) {
                    ToastUtils.showToast(getString(R.string.tip_input_pwd_again));
                    return;
                }

                if (password2Input.getVisibility() == View.VISIBLE) {
                    if (password1Input.getText().toString().equals(password2Input.getText().toString())) {
                        PlaybackPrefs.setPassword(password1Input.getText().toString());
                        TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
                        playProgram(AccountHelper.getActiveAccount(), program, true);
                        channelUnlocked = true;
                    } else {
                        ToastUtils.showToast(getString(R.string.two_password_different));
                    }
                } else {
                    if (PlaybackPrefs.getPassword().equals(password1Input.getText().toString())) {
                        TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
                        playProgram(AccountHelper.getActiveAccount(), program, true);
                        channelUnlocked = true;
                    } else {
                        ToastUtils.showToast(getString(R.string.password_wrong));
                    }
                }
            }
        });

        password1Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Auto-unlock works only when checking an existing password. Typing the saved
                // password in full hides the keyboard and plays the channel without pressing
                // confirm.
                if (password2Input.getVisibility() == View.VISIBLE) return;
                if (text.length() > 0 && PlaybackPrefs.getPassword().equals(text.toString())) {
                    View view = getCurrentFocus();
                    if (view != null) {
                        view.clearFocus();
                        InputMethodManager imm = (InputMethodManager) LivePlayActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
                    playProgram(AccountHelper.getActiveAccount(), program, true);
                    channelUnlocked = true;
                }
            }
        });

    }


    /**
     * Copies the visible programme texts and the current channel's details into a VodInfo2 for
     * ChannelInfoDialog. The dialog has to read them back with the same field mapping used below.
     * channelIndex is checked first because it can point outside the current list.
     */
    private void showChannelInfoDialog() {
        VodInfo2 movieInfo = new VodInfo2();
        movieInfo.setTitle(AccountHelper.getActiveAccount().getAccountType());
        movieInfo.setYear(smallTitleText.getText().toString());
        movieInfo.setMovieImage(shortInfoText.getText().toString());

        if (channelIndex < 0 || channelIndex > channelAdapter.getChannels().size() - 1) {
            ToastUtils.showToast(getString(R.string.loading));
            return;
        }
        TXSProgramList program = channelAdapter.getChannels().get(channelIndex);
        movieInfo.setReleaseDate(String.valueOf(program.getCategoryId()));
        movieInfo.setDirector(program.getCategoryName());
        movieInfo.setDuration(program.getProgramId());
        movieInfo.setDurationSecs(program.getProgramName());
        movieInfo.setStreamId(program.getProgramNumber());
        movieInfo.setActors(program.getIsTvArchive());
        movieInfo.setDescription(program.getTvArchiveDuration());
        movieInfo.setRatingCount(program.getEpgId());
        Log.d(TAG, "showChannelInfo() IsTvArchive=" + movieInfo.getActors());

        channelInfoDialog.setInfo(movieInfo);
        controlLayout.setVisibility(View.VISIBLE);
        channelInfoDialog.show(getSupportFragmentManager(), "12");
    }

    /**
     * The chosen position indexes both PlayerUtil.ASPECT_RATIOS and displayModeEntries. The ratio
     * is saved and applied to the view immediately.
     */
    private void showDisplayModeDialog() {
        ChooseListDialog chooseListDialog = ChooseListDialog.newInstance(displayModeEntries, getString(R.string.title_dispaly_mode));
        chooseListDialog.setListener(new ChooseListDialog.OnChooseListener() {
            @Override
            public void onChoose(View p1, int p2) {
                int mode = PlayerUtil.ASPECT_RATIOS[p2];
                PlayerSettings.get(getApplicationContext()).setDisplayMode(mode);
                displayModeText.setText(displayModeEntries[p2]);
                videoView.setDisplayMode(mode);
            }
        });
        int mIndex = getDisplayModeIndex();
        chooseListDialog.setSelectedIndex(mIndex);
        displayModeText.setText(displayModeEntries[mIndex]);
        chooseListDialog.display(getSupportFragmentManager());
    }

    private int getDisplayModeIndex() {
        return PlayerUtil.transferDisplayModeIndexByAspectRatio(PlayerSettings.get(getApplicationContext()).getDisplayMode());
    }

    /**
     * The dialog's cancel listener performs the exit. When the activity was started with source
     * "SplashActivity", it opens HomeActivity and finishes. Otherwise it releases the player and
     * finishes.
     */
    private void showExitPlayDialog() {
        final PromptDialog promptDialog = PromptDialog.createWithLeftRight(getString(R.string.tip_exit_play),
                getString(R.string.action_exit_play_no), getString(R.string.action_exit_play_yes));

        promptDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (source != null && "SplashActivity".equals(source)) {
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    finish();
                } else {
                    promptDialog.dismiss();
                    doFinishBeforeExit();
                    finish();
                }
            }
        });

        promptDialog.showDialog(getFragmentManager());
    }

    private String getDateText() {
        return DateUtils.getFormat(PlaybackPrefs.getDateFormatIndex(this)).format(new Date());
    }

    /**
     * Time format index 0 selects the 12-hour format, and any other index selects 24-hour.
     */
    private String getTimeText() {
        if (PlaybackPrefs.getTimeFormatIndex(this) == 0) {
            return AppConstants.TIME_12H_FORMAT.format(new Date());
        } else {
            return AppConstants.TIME_24H_FORMAT.format(new Date());
        }
    }


    /**
     * Clearing the text here keeps an old buffering percentage from showing the next time the bar
     * appears.
     */
    private void hideLoadingBar() {
        if (loadingBar.getVisibility() != View.GONE) {
            loadingBar.setVisibility(View.GONE);
            //重置loadingbar的状态
            loadingBar.clearText();
        }
    }

    private void showLoadingBar() {
        if (loadingBar.getVisibility() != View.VISIBLE) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        loadingBar.clearText();
    }

    private void showPlayerTypeDialog() {
        final ChooseListDialog chooseListDialog = ChooseListDialog.newInstance(playerTypeEntries, getString(R.string.player_type_title));
        chooseListDialog.setListener(new ChooseListDialog.OnChooseListener() {
            @Override
            public void onChoose(View p1, int p2) {
                int mode = PlayerUtil.PLAYER_TYPE_VALUES[p2];
                PlayerSettings.get(getApplicationContext()).setPlayerType(mode);
                playerTypeText.setText(playerTypeEntries[p2]);
                updatePlayerType();
                chooseListDialog.dismiss();
            }
        });
        int mIndex = getPlayerTypeIndex();
        chooseListDialog.setSelectedIndex(mIndex);
        playerTypeText.setText(playerTypeEntries[mIndex]);
        chooseListDialog.display(getSupportFragmentManager());
    }

    private int getPlayerTypeIndex() {
        return PlayerUtil.transferPlayerTypeIndexByValue(PlayerSettings.get(getApplicationContext()).getPlayerType());
    }

    /**
     * The listener is attached after display. A selection switches the list to All and plays the
     * programList object with the same id, so channelIndex becomes its position in the All list.
     */
    private void showSearchDialog() {
        SearchProgramDialog searchDialog = new SearchProgramDialog();
        searchDialog.display(getSupportFragmentManager());
        searchDialog.setListener(new SearchProgramDialog.OnProgramSelectedListener() {

            @Override
            public void onProgramSelected(TXSProgramList program) {
                searchDialog.dismiss();
                Account account = AccountHelper.getActiveAccount();
                Logger.d("account - > " + account);
                if (account == null) {
                    Logger.d("Active account is null.");
                    ToastUtils.showToast(getString(R.string.tip_account_empty));
                    return;
                }

                updateProgramListByCategory(0);
                TXSProgramList playProgram = findProgramById(program);
                channelIndex = playProgram.index;
                playProgram(account, playProgram);
            }
        });
        setSettingsVisible(false);
        resetLeftMenu();
    }

    /**
     * Hides the menu at once, with no animation, and leaves leftMenuOffset non-zero. The next Left
     * press then slides the channel list in again from off-screen.
     */
    private void resetLeftMenu() {
        leftMenuOffset = getResources().getDimensionPixelSize(R.dimen.dp280);
        leftMenuContainer.setVisibility(View.GONE);
    }


    /**
     * First sets the checkbox to the stored state, then writes the opposite state to the DAO. The
     * handler flips the checkbox after the reload, so these two steps must stay in this order.
     */
    private void toggleFavorite() {
        TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
        favCheck.setChecked("1".equals(program.isFavorite));
        programDao.updateFavorite(program.programId, !favCheck.isChecked());
        reloadFavorites();
        EventBus.getDefault().post(new FavouriteHistoryEvent("collect_state_changed", null));

    }

    /**
     * A checked box means the channel is currently locked. Unlocking needs the session to be
     * unlocked or the dialog to succeed, and the lock list reloads only then, while locking is
     * immediate. favoriteItem stays disabled until the handler's next message re-enables it.
     */
    private void toggleLock() {
        TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
        if (lockChannelCheck.isChecked()) {
            if (channelUnlocked) {
                programDao.updateLock(program.programId, false);
            } else {
                UnlockChannelDialog dialog = new UnlockChannelDialog();
                dialog.showDialog(getFragmentManager());
                // The callback writes the unlock and reloads. Until it fires, neither the lock
                // state nor the favourite row changes.
                dialog.setCallback(new UnlockChannelDialog.UnlockCallback() {
                    @Override
                    public void onUnlocked() {
                        programDao.updateLock(program.programId, false);
                        reloadLockedPrograms();
                    }
                });
                return;
            }
        } else {
            programDao.updateLock(program.programId, true);
        }
        reloadLockedPrograms();
        favoriteItem.setEnabled(false);

    }

    /**
     * Slots 1 and 2 hold the Favorite and Lock pseudo-categories from initData. Each is replaced
     * with a fresh count whenever its list loads.
     */
    private void reloadCategories() {
        // A null favourite or lock list leaves the old slot and its count in place.
        favoriteList = programDao.getFavorites();
        if (favoriteList != null) {
            categoryList.remove(1);
            categoryList.add(1, createCategory(null, getString(R.string.favorite), "" + favoriteList.size()).init());
        }

        lockedList = programDao.getLocked();

        if (lockedList != null) {
            categoryList.remove(2);
            categoryList.add(2, createCategory(null, getString(R.string.lock), (lockedList == null ? 0 : lockedList.size()) + "").init());
        }
        categoryAdapter.setCategories(categoryList);
    }

    /**
     * Runs on its own worker. It refreshes the Favorite count in slot 1, rebuilds programList from
     * the DAO with parentIndex 0, reloads the favourites, and then hands over to the handler.
     */
    private void reloadFavorites() {
        runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        categoryList.get(1).childCount = "" + programDao.getFavorites().size();
                        List<TXSProgramList> txsProgramList = programDao.getAll();
                        programList = assignIndexes(txsProgramList, 0);
                        favoriteList = programDao.getFavorites();
                        sendIfAlive(MSG_FAVORITE_UPDATE, null);
                    }
                });
    }

    /**
     * The lock counterpart of reloadFavorites for slot 2. It ends with LOCK_ARG so that the
     * handler takes the lock path.
     */
    private void reloadLockedPrograms() {
        runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        categoryList.get(2).childCount = "" + programDao.getLocked().size();
                        List<TXSProgramList> txsProgramList = programDao.getAll();
                        programList = assignIndexes(txsProgramList, 1);
                        lockedList = programDao.getLocked();
                        sendIfAlive(MSG_FAVORITE_UPDATE, LOCK_ARG);
                    }
                });
    }

    /**
     * Each call creates a one-thread executor, submits the task and shuts the executor down.
     * shutdown still lets the submitted task finish, after which the thread ends. Tasks from
     * separate calls run on separate threads and are not ordered against each other.
     */
    private void runOnWorker(Runnable task) {
        ExecutorService executor = Executors.newFixedThreadPool(1);
        executor.submit(task);
        executor.shutdown();
    }

    /**
     * Reads handler once into a local, so the null check and the send use the same reference.
     * After onDestroy, the message is dropped.
     */
    private void sendIfAlive(int what, Object obj) {
        Handler h = handler;
        if (h != null) {
            h.sendMessage(h.obtainMessage(what, obj));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Digit and Delete keys go to number entry only when no left menu, settings panel or
        // bottom bar is shown. Every key except Back is swallowed until a channel list exists.
        LogUtil.i("last focus -> " + getCurrentFocus());
        lastKeyTime = System.currentTimeMillis();
        if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) || keyCode == KeyEvent.KEYCODE_DEL) {
            if (leftMenuContainer.getVisibility() != View.VISIBLE
                    && settingsContainer.getVisibility() != View.VISIBLE
                    && bottomBarBg.getVisibility() != View.VISIBLE) {
                return handleNumberKey(keyCode, event);
            }
        }

        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (programList == null || programList.size() <= 0) {
                Log.e(TAG, "onKeyDown() mTXSProgramList is null or empty, ignore key, error.");
                return true;
            }
        }
        // The red, green, yellow and blue keys are consumed here, whatever panel is visible.
        if (handleFunctionKey(keyCode)) {
            return true;
        }

        // Back closes one layer per press, in this order: left menu, bottom bar, EPG overlay or
        // settings, number panel. With nothing open, it asks whether to stop a recording, or
        // whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.d("KEYCODE_BACK");
            if (leftMenuContainer.getVisibility() == View.VISIBLE) {
                Logger.d("1>>>");
                // When the collapse leaves no visible channel list, as with an empty category, the
                // empty button takes focus instead.
                if (!toggleLeftMenu()) {
                    emptyButton.requestFocus();
                }
                return true;
            }

            if (bottomBarBg.getVisibility() == View.VISIBLE) {
                toggleBottomMenu();
                closeOpenPanels();
                return true;
            }

            if (closeOpenPanels()) {
                Logger.d("2>>>");
                return true;
            }

            if (numberPanel.isShown()) {
                numberPanel.setVisibility(View.GONE);
                numberText.setText("");
                if (numberBuffer.length() != 0) {
                    numberBuffer.delete(0, numberBuffer.length());
                }
                return true;
            }


            if (recordState == RECORDING_STATE) {
                confirmExitRecord();
                return true;
            } else {
                showExitPlayDialog();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left first closes the settings panel, then leaves the bottom bar to normal focus
            // movement, then opens the channel list. With the menu half open, it expands to show
            // the category column as well, by animating from leftMenuOffset to 0.
            Logger.d("KEYCODE_DPAD_LEFT.");
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && settingsContainer.getVisibility() == View.VISIBLE && !numberPanel.isShown()) {
                Logger.d("1>>>");
                setSettingsVisible(false);
                return true;
            }
            if ((settingsContainer.getVisibility() == View.VISIBLE && !numberPanel.isShown()) || bottomBarBg.getVisibility() == View.VISIBLE) {
                Logger.d("2>>>");
                return super.onKeyDown(keyCode, event);
            }
            if (leftMenuContainer.getVisibility() != View.VISIBLE && !numberPanel.isShown()) {
                Logger.d("3>>>");
                leftMenuOffset = -getResources().getDimension(R.dimen.dp_280);
                groupNameText.setVisibility(View.VISIBLE);
                indicatorLayout.setVisibility(View.GONE);
                animateLeftMenu(-leftMenuContainer.getWidth(), leftMenuOffset, true);
                if (rightListView.getVisibility() == View.VISIBLE) {
                    rightListView.requestFocus();
                } else {
                    emptyButton.requestFocus();
                }
                return true;
            }
            Logger.d("4>>>");
            // Inside the indicator icons, Left moves focus the normal way.
            if (this.getCurrentFocus() != null && isLeftMenuItem(this.getCurrentFocus())) {

                return super.onKeyDown(keyCode, event);
            }
            if (leftMenuOffset != 0) {
                Logger.d("4.1>>>");
                groupNameText.setVisibility(View.GONE);
                indicatorLayout.setVisibility(View.VISIBLE);
                animateLeftMenu(leftMenuOffset, 0, true);
                leftMenuOffset = 0;
                leftListView.requestFocus();
                return true;
            }

        } else if (keyCode == KeyEvent.KEYCODE_INFO || keyCode == KeyEvent.KEYCODE_PROG_YELLOW
                || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && !numberPanel.isShown())) {

            // Info and OK toggle the EPG overlay only when the left menu and settings are closed.
            // OK also toggles the bottom bar, while Info falls through to the default when the bar
            // is open.
            if (leftMenuContainer.getVisibility() != View.VISIBLE
                    && settingsContainer.getVisibility() != View.VISIBLE) {

                if (bottomBarBg.getVisibility() == View.VISIBLE && (keyCode == KeyEvent.KEYCODE_INFO
                        || keyCode == KeyEvent.KEYCODE_PROG_YELLOW)) {
                    return super.onKeyDown(keyCode, event);
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    toggleBottomMenu();
                }
                showChannelInfoOverlay(epgInfoContainer.getVisibility() != View.VISIBLE);
                return true;
            }
            Logger.d("1>>>>");
            return super.onKeyDown(keyCode, event);

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !numberPanel.isShown()) {
            // Right leaves the bottom bar to normal focus movement, collapses or hides the left
            // menu, or opens the settings panel when no menu is shown.
            Logger.d("KEYCODE_DPAD_RIGHT");
            if (bottomBarBg.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            }
            if (leftMenuContainer.getVisibility() == View.VISIBLE) {
                Logger.d("right: 1>>>");
                if (this.getCurrentFocus() != null && isLeftMenuItem(this.getCurrentFocus())) {
                    LogUtil.i("right: 1.12222");
                    return super.onKeyDown(keyCode, event);
                }
                // toggleLeftMenu returns false when the collapse leaves no channel list visible,
                // and the key then falls through to the default handling.
                if (!toggleLeftMenu()) {
                    return super.onKeyDown(keyCode, event);
                }
                return true;
            } else {
                if (settingsContainer.getVisibility() != View.VISIBLE) {
                    Logger.d("2>>>");
                    setSettingsVisible(true);
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && passwordInputLayout.getVisibility() != View.VISIBLE && !numberPanel.isShown()) {
            if (passwordInputLayout.getVisibility() == View.VISIBLE || rightListView == null
                    || channelAdapter == null || bottomBarBg.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            }

            // Up goes to the next position and Down to the previous one. switchChannelByOffset
            // wraps at both ends, and during recording a confirmation comes first.
            int numberValue = channelIndex + 1;
            if (recordState == 0) {
                switchChannelByOffset(numberValue);
            } else {
                switchChannelWithConfirm(numberValue);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && passwordInputLayout.getVisibility() != View.VISIBLE && !numberPanel.isShown()) {
            if (passwordInputLayout.getVisibility() == View.VISIBLE || rightListView == null
                    || channelAdapter == null || bottomBarBg.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            }

            int numberValue = channelIndex - 1;
            if (recordState == 0) {
                switchChannelByOffset(numberValue);
            } else {
                switchChannelWithConfirm(numberValue);
            }
        } else if (keyCode == KeyEvent.KEYCODE_PROG_BLUE) {
            if (leftMenuContainer.getVisibility() != View.VISIBLE
                    && settingsContainer.getVisibility() != View.VISIBLE
                    && bottomBarBg.getVisibility() != View.VISIBLE) {
                openEpg();
            } else {
                Logger.d("1>>>>");
                return super.onKeyDown(keyCode, event);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_PROG_RED) {
            if (leftMenuContainer.getVisibility() != View.VISIBLE
                    && settingsContainer.getVisibility() != View.VISIBLE
                    && bottomBarBg.getVisibility() != View.VISIBLE) {
                toggleFavorite();
            } else {
                Logger.d("1>>>>");
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }

        // OK reaches this point only while the number panel is shown, because the earlier branch
        // takes OK otherwise. The typed number is compared with list position plus one, so "3"
        // plays the third channel of the current list. A number above the channel count closes the
        // panel with a toast.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (channelAdapter == null || channelAdapter.getChannels() == null || TextUtils.isEmpty(numberText.getText())) {
                return super.onKeyDown(keyCode, event);
            } else {
                //键入的号码比频道数还有大，Toast提示
                if (Integer.parseInt(numberText.getText().toString()) > channelAdapter.getCount()) {
                    numberPanel.setVisibility(View.GONE);
                    numberBuffer.delete(0, numberBuffer.length());
                    ToastUtils.showToast(getResources().getString(R.string.tip_no_program_found));
                } else {
                    for (TXSProgramList program : channelAdapter.getChannels()) {
                        if (String.valueOf(program.index + 1).equals(numberText.getText().toString())) {
                            playProgram(account, program);
                            numberPanel.setVisibility(View.GONE);
                        }
                    }
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private boolean isLeftMenuItem(View view) {
        return view.getId() == R.id.left_fav || view.getId() == R.id.left_epg
                || view.getId() == R.id.left_search || view.getId() == R.id.left_info;
    }

    /**
     * Moves to a position in the current channel list and wraps around. With 5 channels, -1
     * becomes 4 and 5 becomes 0. The call is ignored while the left menu or the settings panel is
     * open.
     */
    private void switchChannelByOffset(int numberValue) {
        if (leftMenuContainer.getVisibility() != View.VISIBLE && settingsContainer.getVisibility() != View.VISIBLE) {
            int tempPos = numberValue;

            if (tempPos < 0) {
                tempPos = channelAdapter.getCount() - 1;
            }

            if (tempPos > channelAdapter.getCount() - 1) {
                tempPos = 0;
            }
            Logger.d("tempPos--> " + tempPos);
            rightListView.setSelection(tempPos);
            playChannelAt(tempPos);
        } else {
            Logger.d("left channel or right setting panel is show, ignore...");
        }
    }

    /**
     * Refreshes the date and time text, then schedules the next MSG_RECORD_TIMEOUT, which calls
     * back here every 30 s. It uses handler directly, so it relies on onDestroy clearing the queue
     * to end the loop.
     */
    private void updateTimeText() {
        if (systemDateTimeText != null) {
            systemDateTimeText.setText(getDateText() + " " + getTimeText());
        }
        scheduleRecordTimeout();
    }

    /**
     * Needs a loaded stream. The dialog opens only when at least one audio track exists; selPos
     * counts those tracks.
     */
    private void showAudioTrackDialog() {
        if (!liveReady) {
            ToastUtils.showToast(getString(R.string.live_is_loading));
            return;
        }
        final ITrackInfo[] trackInfos = videoView.getTrackInfo();
        if (trackInfos == null) {
            String audioTrackEmptyHint = getString(R.string.AudioTrackEmptyHintMsg);
            Toast.makeText(this, audioTrackEmptyHint, Toast.LENGTH_LONG).show();
            return;
        }

        // 统计音轨数量
        int selPos = 0;
        for (int i = 0; i < trackInfos.length; ++i) {
            ITrackInfo trackInfo = trackInfos[i];
            if (trackInfo.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                ++selPos;
            }
        }
        if (selPos > 0) {
            AudioTrackDialog builder = new AudioTrackDialog(this, videoView);
            builder.show();
        } else {
            String audioTrackEmptyHint = getString(R.string.AudioTrackEmptyHintMsg);
            Toast.makeText(this, audioTrackEmptyHint, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same gate as the audio dialog, counting subtitle tracks instead. The chosen track is applied
     * through videoView.selectTrack.
     */
    private void showSubtitleDialog() {
        if (!liveReady) {
            ToastUtils.showToast(getString(R.string.live_is_loading));
            return;
        }
        final String subtitleEmptyHint = getString(R.string.SubtitleTrackEmptyHintMsg);
        final ITrackInfo[] trackInfos = videoView.getTrackInfo();
        if (trackInfos == null) {
            Toast.makeText(this, subtitleEmptyHint, Toast.LENGTH_LONG).show();
            return;
        }

        // 统计字幕轨数量
        int subtitleTracks = 0;
        for (int i = 0; i < trackInfos.length; ++i) {
            ITrackInfo trackInfo = trackInfos[i];
            if (trackInfo.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE) {
                ++subtitleTracks;
            }
        }
        if (subtitleTracks > 0) {
            SubtitleTrackDialog d = new SubtitleTrackDialog(this, videoView);
            d.setSelectListener(new IjkVideoView.TrackSelectListener() {
                @Override
                public void onTrackSelected(int trackID) {
                    videoView.selectTrack(trackID);
                }
            });
            d.show();
        } else {
            Toast.makeText(this, subtitleEmptyHint, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * With the menu fully open (offset 0), this collapses it to the channel list only and keeps it
     * on screen. Otherwise it slides the menu fully off-screen, and it is hidden when the
     * animation ends. It returns false only when the collapse leaves no visible channel list to
     * focus.
     */
    private boolean toggleLeftMenu() {
        if (leftMenuOffset == 0) {
            leftMenuOffset = -getResources().getDimension(R.dimen.dp_280);
            groupNameText.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.GONE);
            animateLeftMenu(0, leftMenuOffset, true);
            if (rightListView.getVisibility() != View.VISIBLE) {
                return false;
            }
            rightListView.requestFocus();
        } else {
            animateLeftMenu(leftMenuOffset, -leftMenuContainer.getWidth(), false);
        }
        return true;
    }

    private void doFinishBeforeExit() {
        Log.d(TAG, "DoSometingsBeforeFinish() start.");
        releasePlayer();
    }

    /*播放器 start*/

    private void updateProgramListByCategory(int index) {
        // Swaps the adapter's list for a category position. Positions 0 and below show All, 1
        // shows Favorite and 2 shows Lock when those lists are non-empty, and anything else
        // filters programList by the category id. An empty Favorite or Lock list falls through to
        // that filter, and if it yields nothing, the empty button shows the matching message.
        Logger.d("updateProgramListByCatePosition--> " + index);

        if (index <= 0) {
            // All is renumbered every time because queryByCategoryId overwrites index and
            // parentIndex on these same objects.
            programList = assignIndexes(programList, 0);
            channelAdapter.setChannels(programList);
        } else if (index == 1 && favoriteList.size() > 0) {
            favoriteList = assignIndexes(favoriteList, 1);
            Logger.d("mFavoriteList---> " + favoriteList.size());
            channelAdapter.setChannels(favoriteList);
        } else if (index == 2 && lockedList.size() > 0) {
            lockedList = assignIndexes(lockedList, index);
            channelAdapter.setChannels(lockedList);
        } else {
            List<TXSProgramList> data = queryByCategoryId(index, categoryList.get(index).categoryId);
            if (data != null && data.size() > 0) {
                channelAdapter.setChannels(data);
            } else {
                channelAdapter.setChannels(null);
            }
        }

        List<TXSProgramList> channels = channelAdapter.getChannels();
        boolean hasData = channels != null && !channels.isEmpty();
        updateEmptyState(hasData, index);
    }

    /**
     * Collects the programList entries whose category id equals the given one, numbering them 0,
     * 1, 2 within the category and tagging them with parentIndex. They are the same objects as in
     * programList, so their All positions stay overwritten until All is renumbered. An empty id
     * returns an empty list, and an id that is not a number throws in Long.valueOf.
     */
    private List<TXSProgramList> queryByCategoryId(int parentIndex, String categoryId) {
        Log.d(TAG, "queryByCategoryId() categoryId=" + categoryId);
        List<TXSProgramList> data = new ArrayList<>();
        if (TextUtils.isEmpty(categoryId)) {
            return data;
        }
        Log.d(TAG, "queryByCategoryId() categoryId=" + categoryId);
        int index = 0;
        for (int i = 0; i < programList.size(); i++) {
            TXSProgramList item = programList.get(i);
            if (item.getCategoryId() == Long.valueOf(categoryId).longValue()) {
                item.parentIndex = parentIndex;
                item.index = index;
                item.init();
                index++;
                data.add(item);
            }
        }
        Log.d(TAG, "queryByCategoryId() data.size()=" + data.size());
        return data;
    }

    /**
     * Opens the number panel if needed and shows the digits typed so far.
     */
    private void appendNumberDigit(int number) {
        numberKeyPressed = true;
        if (!numberPanel.isShown()) {
            numberPanel.setVisibility(View.VISIBLE);
        }
        numberBuffer.append(number);
        numberText.setText(numberBuffer);
    }

    private void filterChannelsByNumber(String number) {
        List<TXSProgramList> matches = new ArrayList<>();
        if (channelAdapter != null && channelAdapter.getChannels() != null) {
            try {
                if (!number.isEmpty() && Integer.parseInt(number) > channelAdapter.getCount()) {
                    numberPanel.setVisibility(View.GONE);
                    numberBuffer.delete(0, numberBuffer.capacity());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (number.isEmpty()) {
                numberInputCancelled = false;
                number = "-1";
            }
            for (TXSProgramList program : channelAdapter.getChannels()) {
                if (String.valueOf(program.index + 1).equals(number)) {
                    matches.add(program);
                }
            }
            numberAdapter.setPrograms(matches);
            if (matches.size() != 0) {
                numberListView.requestFocus();
            }
            if (matches.size() == 1) {
                // 只有一个匹配的频道时，1秒后自动播放
                MainThread.getHandler().postDelayed(() -> {
                    if (numberPanel.isShown() && !numberInputCancelled) {
                        playProgram(account, matches.get(0));
                        numberPanel.setVisibility(View.GONE);
                        numberBuffer.delete(0, numberBuffer.capacity());
                        return;
                    }
                    numberInputCancelled = false;
                }, 1000);
            }
        }
    }

    /**
     * Initializes each stored category and marks it lock or unlock from lockMap. A null or empty
     * input returns null, which initData treats as having no data.
     */
    private List<TXSCategory> prepareCategories(List<TXSCategory> categories) {
        if (categories != null && categories.size() > 0) {
            List<TXSCategory> result = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                TXSCategory category = categories.get(i);
                category.init();
                if (lockMap != null && lockMap.get("live$_" + category.name) != null) {
                    category.setLock("lock");
                } else {
                    category.setLock("unlock");
                }
                result.add(category);
            }
            return result;
        }
        return null;
    }

    /**
     * Builds the All, Favorite and Lock pseudo-categories. Its getters return the values passed
     * in, and getCategoryId always returns an empty string.
     */
    private TXSCategory createCategory(String categoryId, String title, String count) {
        return new TXSCategory() {
            @Override
            public String getId() {
                return categoryId;
            }

            @Override
            public String getName() {
                return title;
            }

            @Override
            public String getChildCount() {
                return count;
            }

            @Override
            public String getCategoryId() {
                return "";
            }
        };
    }

    /**
     * Numbers the items 0..n-1 in place with the given parentIndex and returns the same list. A
     * null or empty input returns null, so a caller that assigns the result can end up holding a
     * null list.
     */
    private List<TXSProgramList> assignIndexes(List<TXSProgramList> items, int parentIndex) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                TXSProgramList item = items.get(i);
                item.init();
                item.index = i;
                item.parentIndex = parentIndex;
            }
            return items;
        }

        return null;
    }


    /**
     * A running recording is ended before the player stops and releases.
     */
    private void releasePlayer() {
        Log.d(TAG, "ReleaseMediaPlayer() RecordingStatus=" + recordState);
        if (videoView != null) {
            if (recordState == RECORDING_STATE) {
                endRecording();
            }
            videoView.stopPlayback();
            videoView.release(true);
        }
    }

    /**
     * Starts TsDownloader on lastPlayUrl from a separate thread, so the download is not started on
     * the main thread.
     */
    public void startTsRecording() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Log.d(TAG, "RecordToTSFile() start.");
                TsDownloader.startDownload(lastPlayUrl);
            }
        };

        thread.start();

    }

    /**
     * Stops through the recording mode that recordMode selects, then resets the timer text, the
     * indicator, the state and the duration. A duration of 0 leaves the clock task idle.
     */
    public void endRecording() {
        Log.d(TAG, "RecordEndOfAll() start.");
        if (recordMode == 0) {
            stopPlayerRecord();
        } else {
            stopTsDownload();
        }
        recordTimeText.setText("00:00");
        recordLayout.setVisibility(View.GONE);
        recordState = 0;
        recordDurationMs = 0;
    }

    /**
     * Asks before stopping. Confirming ends the recording, and cancelling just closes the dialog.
     */
    public void confirmExitRecord() {
        final PromptDialog promptDialog = PromptDialog.createWithLeftRight(getString(R.string.do_you_want_to_exit_record),
                getString(R.string.confirm), getString(R.string.cancel));
        promptDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                endRecording();
                promptDialog.dismiss();
            }
        });
        promptDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                promptDialog.dismiss();
            }
        });
        promptDialog.showDialog(getFragmentManager());
    }
    //将播放器的录制功能 startRecord和stopRecord进行封装

    public void stopTsDownload() {
        TsDownloader.stop();
    }

    /**
     * Player recording is used only when the view reports that it supports recording. Otherwise
     * the start and stop calls here do nothing.
     */
    public void stopPlayerRecord() {
        if (videoView.getSupportRecord()) {
            videoView.stopRecord();
        }
    }

    public void startPlayerRecord(String outputPath) {
        if (videoView.getSupportRecord()) {
            videoView.startRecord(outputPath);
        }
    }

    /*播放器 end*/

    private void scheduleRecordTimeout() {
        // Uses the handler field directly, so it must not be called after onDestroy has set the
        // field to null.
        Message msg = handler.obtainMessage(MSG_RECORD_TIMEOUT);
        handler.sendMessageDelayed(msg, RECORD_TIMEOUT_MS);
    }

    /**
     * 显示EPG信息
     */
    public void openEpg() {

        // Passes the start and stop stamps from the last EpgEvent, which are null until one
        // arrives. It then closes the left menu and the settings panel and hides the spinner.
        Intent intent = new Intent(this.getApplicationContext(), EpgInfoActivity.class);
        intent.putExtra("currentStartTimeStamp", startStamp);
        intent.putExtra("currentStopTimeStamp", stopStamp);
        startActivity(intent);
        if (leftMenuContainer.getVisibility() == View.VISIBLE) {
            leftMenuContainer.setVisibility(View.GONE);
        }
        if (settingsContainer.getVisibility() == View.VISIBLE) {
            setSettingsVisible(false);
        }
        hideLoadingBar();

    }

    private void initData(boolean connect) {
        // The PreLock extra from the launching intent sets the starting value of the session
        // unlock flag.
        channelUnlocked = getIntent().getBooleanExtra("PreLock", false);
        if (connect) {
            ConnectDialog.showAsync(LivePlayActivity.this);
        }
        // Loading runs on a worker, and every outcome is reported to the handler: MSG_DATA_READY
        // on success, and MSG_EMPTY when categories or programs are missing.
        runOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        int accountType = CommUtils.getAccountTypeCode();
                        categoryStore = new CategoryStore<>(accountType);
                        List<TXSCategory> txCategoryList = categoryStore.getAllCategories();
                        Log.d(TAG, "initData() txCategoryList=" + txCategoryList);

                        if (txCategoryList != null && txCategoryList.size() > 0) {
                            categoryList = prepareCategories(txCategoryList);
                            if (categoryList != null) {
                                programDao = new ProgramListDaoHelper<>(accountType);
                                final List<TXSProgramList> txsProgramList = programDao.getAll();

                                if (txsProgramList != null && txsProgramList.size() > 0) {
                                    // The pseudo-categories go in front, so positions 0, 1 and 2
                                    // are always All, Favorite and Lock.
                                    // updateProgramListByCategory, reloadCategories and the reload
                                    // workers rely on those slots.
                                    categoryList.add(0, createCategory(null, getString(R.string.all), "" + txsProgramList.size()).init());
                                    favoriteList = programDao.getFavorites();
                                    categoryList.add(1, createCategory(null, getString(R.string.favorite), "" + favoriteList.size()).init());
                                    lockedList = programDao.getLocked();
                                    categoryList.add(2, createCategory(null, getString(R.string.lock), (lockedList == null ? 0 : lockedList.size()) + "").init());

                                    programList = assignIndexes(txsProgramList, 0);

                                    //设置表示当前播放的频道
                                    TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
                                    // Replaces the stored current program with the freshly loaded
                                    // object that has the same programId. Its index and
                                    // parentIndex then come from the assignIndexes call above.
                                    for (TXSProgramList item : txsProgramList) {
                                        if (program != null) {
                                            if (item.programId.equals(program.programId)) {
                                                PlaybackPrefs.setCurrentPlayProgram(getApplicationContext(), item);
                                                break;
                                            }
                                        }
                                    }

                                    // MSG_DATA_READY is sent before the counts are saved and the
                                    // integer event is posted, so the handler can start filling
                                    // the lists while this worker finishes.
                                    sendIfAlive(MSG_DATA_READY, null);
                                    PlaybackPrefs.setChannelCounts(getApplicationContext(), new ChannelCounts(txCategoryList.size(), txsProgramList.size()));
                                    EventBus.getDefault().post(new Integer(10233300));
                                } else {
                                    sendIfAlive(MSG_EMPTY, null);
                                }
                            } else {
                                sendIfAlive(MSG_EMPTY, null);
                            }
                        } else {
                            sendIfAlive(MSG_EMPTY, null);
                        }
                    }
                });
    }

    /**
     * 设置底部按钮是否显示
     */
    private void setBottomMenuVisible(boolean show) {
        // Opening the bar needs a stored current program. Focus goes to the last focused button,
        // or to the first one on first use. The catch-up button is dimmed to 0.4 unless the
        // channel's archive flag is "1".
        TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
        if (show && program == null) {
            return;
        }
        if (show) {
            if (lastFocusedAction == null) {
                bottomActionContainer.getChildAt(0).requestFocus();
            } else {
                bottomActionContainer.getChildAt(bottomActionContainer.indexOfChild(lastFocusedAction)).requestFocus();
            }
        }
        final Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), show ? R.anim.fade_in : R.anim.fade_out);
        animation.setFillAfter(true);
        if ("1".equals(program.getIsTvArchive())) {
            bottomActionContainer.findViewById(R.id.btn_bottom_catchup).setAlpha(1.0f);
        } else {
            bottomActionContainer.findViewById(R.id.btn_bottom_catchup).setAlpha(0.4f);
        }
        bottomBarBg.startAnimation(animation);
        bottomBarBg.setVisibility(show ? View.VISIBLE : View.GONE);
        animation.setFillAfter(true);
        bottomActionContainer.startAnimation(animation);
        bottomActionContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation p1) {
                // When hiding, the label popup is dismissed as soon as the fade-out begins.
                if (!show && popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }

            @Override
            public void onAnimationEnd(Animation p1) {
            }

            @Override
            public void onAnimationRepeat(Animation p1) {
            }
        });
    }

    /**
     * Opens the bar when it is hidden and closes it otherwise.
     */
    private void toggleBottomMenu() {
        Logger.d("toggleShowBottomMenu");
        setBottomMenuVisible(bottomBarBg.getVisibility() != View.VISIBLE);
    }

    /**
     * Closes at most one panel per call, the EPG overlay before settings, and reports whether it
     * closed one.
     */
    private boolean closeOpenPanels() {
        if (epgInfoContainer.getVisibility() == View.VISIBLE) {
            hideChannelInfo();
            return true;
        } else if (settingsContainer.getVisibility() == View.VISIBLE) {
            setSettingsVisible(false);
            return true;
        }
        return false;
    }

    /**
     * Used by Up and Down while recording. Confirming stops the recording and then moves to the
     * position; cancelling changes nothing.
     */
    public void switchChannelWithConfirm(int position) {
        final PromptDialog promptDialog = PromptDialog.createWithLeftRight(getString(R.string.do_you_want_to_exit_record),
                getString(R.string.confirm), getString(R.string.cancel));
        promptDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                endRecording();
                switchChannelByOffset(position);
                promptDialog.dismiss();
            }
        });
        promptDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                promptDialog.dismiss();
            }
        });
        promptDialog.showDialog(getFragmentManager());
    }

    /**
     * Used for list clicks while recording. Confirming plays the channel, collapses the left menu
     * if it is visible and ends the recording.
     */
    public void playChannelWithConfirm(int position) {
        final PromptDialog promptDialog = PromptDialog.createWithLeftRight(getString(R.string.do_you_want_to_exit_record),
                getString(R.string.confirm), getString(R.string.cancel));
        promptDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                playChannelAt(position);
                if (leftMenuContainer.getVisibility() == View.VISIBLE) {
                    Logger.d("onItemClick() hide left menu.");
                    toggleLeftMenu();
                }
                endRecording();
                promptDialog.dismiss();
            }
        });
        promptDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                promptDialog.dismiss();
            }
        });
        promptDialog.showDialog(getFragmentManager());
    }

    /**
     * 显示/隐藏 EPG 预览
     */
    private void showChannelInfoOverlay(boolean show) {
        // Does nothing while the left menu is visible.
        if (leftMenuContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        if (show) {
            // The fade-in runs only if the overlay was not shown in the last 3 s. Repeated presses
            // just refresh the content and push the hide back: shown at t=0 and pressed again at
            // t=1500, it stays up until t=4500.
            if (System.currentTimeMillis() - infoShownAt >= 3000) {
                CommUtils.animateVisibility(epgInfoContainer, true);
                CommUtils.animateVisibility(controlLayout, true);
            }

            epgInfoContainer.removeCallbacks(hideInfoTask);
            showChannelInfo();
            epgInfoContainer.postDelayed(hideInfoTask, 3000);
            infoShownAt = System.currentTimeMillis();
        } else {
            hideChannelInfo();
        }
    }

    /**
     * Setting infoShownAt to 0 makes the next show animate again.
     */
    private void hideChannelInfo() {
        if (epgInfoContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        onPlayResult("hide channel info");
        CommUtils.animateVisibility(controlLayout, false);
        CommUtils.animateVisibility(epgInfoContainer, false);
        infoShownAt = 0;
    }

    /**
     * recordMode 0 records in the player to outputPath, and any other mode downloads the stream.
     * The state becomes recording either way, even when the player does not support recording.
     */
    public void startRecording(String outputPath) {
        if (recordMode == 0) {
            startPlayerRecord(outputPath);
        } else {
            startTsRecording();
        }
        recordState = RECORDING_STATE;
    }

    /**
     * Starts a recording and shows its indicator when idle, or ends the current recording
     * otherwise.
     */
    private void toggleRecord(String filePath) {
        if (recordState == 0) {
            startRecording(filePath);
            recordLayout.setVisibility(View.VISIBLE);
        } else {
            endRecording();
        }
    }

    /**
     * A 0 is ignored as the first digit, so the typed number never starts with zero. Every other
     * digit is appended.
     */
    private boolean handleNumberKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                deleteLastDigit();
                return true;
            case KeyEvent.KEYCODE_0:
                Log.i("keyNumberCode", numberBuffer.toString() + "@@@@@@@@@@@@");
                if (numberBuffer.toString().length() != 0) {
                    appendNumberDigit(0);
                }
                return true;
            case KeyEvent.KEYCODE_1:
                appendNumberDigit(1);
                return true;
            case KeyEvent.KEYCODE_2:
                appendNumberDigit(2);
                return true;
            case KeyEvent.KEYCODE_3:
                appendNumberDigit(3);
                return true;
            case KeyEvent.KEYCODE_4:
                appendNumberDigit(4);
                return true;
            case KeyEvent.KEYCODE_5:
                appendNumberDigit(5);
                return true;
            case KeyEvent.KEYCODE_6:
                appendNumberDigit(6);
                return true;
            case KeyEvent.KEYCODE_7:
                appendNumberDigit(7);
                return true;
            case KeyEvent.KEYCODE_8:
                appendNumberDigit(8);
                return true;
            case KeyEvent.KEYCODE_9:
                appendNumberDigit(9);
                return true;
        }
        return false;
    }

    /**
     * 处理功能键的快捷按下事件
     */
    private boolean handleFunctionKey(int keyCode) {
        // Red toggles the favourite, green opens search, yellow shows channel info and blue opens
        // the EPG. Red, yellow and blue also hide the left menu.
        switch (keyCode) {
            case KeyEvent.KEYCODE_PROG_RED:
                toggleFavorite();
                resetLeftMenu();
                return true;
            case KeyEvent.KEYCODE_PROG_GREEN:
                showSearchDialog();
                return true;
            case KeyEvent.KEYCODE_PROG_YELLOW:
                showChannelInfoDialog();
                resetLeftMenu();
                return true;
            case KeyEvent.KEYCODE_PROG_BLUE:
                openEpg();
                resetLeftMenu();
                return true;
        }
        return false;
    }

    /**
     * Ignored while the bottom bar is visible, and when the panel is already in the requested
     * state. Opening hides the EPG overlay, focuses the favourite row and sets both checkboxes
     * from the stored current program.
     */
    private void setSettingsVisible(boolean visible) {
        if (bottomBarBg.getVisibility() == View.VISIBLE) {
            return;
        }
        if (visible && settingsContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!visible && settingsContainer.getVisibility() == View.GONE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), visible ? R.anim.in_from_right : R.anim.out_to_right);
        animation.setFillAfter(true);
        settingsContainer.startAnimation(animation);
        settingsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            showChannelInfoOverlay(false);
            favoriteItem.requestFocus();
            TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
            favCheck.setChecked("1".equals(program.isFavorite));
            lockChannelCheck.setChecked("lock".equals(program.isLock));
        }
    }

    /**
     * Shows the spinner and updates the percentage only when the value is positive, so a 0 keeps
     * the last value shown.
     */
    private void showLoadingProgress(int progress) {
        if (loadingBar.getVisibility() != View.VISIBLE) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        if (progress > 0) {
            loadingBar.setProgress(progress);
        }
    }

    /**
     * Slides the menu along translationX over 200 ms and sets its visibility only when the slide
     * ends, so a hiding menu stays visible until the slide-out is done. Showing closes the EPG
     * overlay first.
     */
    private void animateLeftMenu(float fromX, float toX, boolean show) {
        Logger.d("fromX= " + fromX + ", toX= " + toX);
        if (show) {
            showChannelInfoOverlay(false);
        }
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX", fromX, toX);
        slideAnimator = ObjectAnimator.ofPropertyValuesHolder(leftMenuContainer, holder);
        slideAnimator.setDuration(200);
        slideAnimator.setInterpolator(new AccelerateInterpolator());
        slideAnimator.start();
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                leftMenuContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                slideAnimator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    /**
     * Returns the programList object with the same programId, whose index is its All position.
     * When none matches, it returns the object it was given.
     */
    private TXSProgramList findProgramById(final TXSProgramList program) {
        for (int i = 0; i < programList.size(); i++) {
            TXSProgramList item = programList.get(i);
            Log.i("update", " " + program.getProgramId() + "  " + item.getProgramId());
            if (program.getProgramId().equals(item.getProgramId())) {
                return item;
            }
        }
        return program;
    }

    /**
     * The empty button replaces the channel list when there is nothing to show. Its text depends
     * on the slot: 1 means no favourites, 2 means no locked channels, and anything else means no
     * program was found.
     */
    private void updateEmptyState(boolean hasChannels, int categoryIndex) {
        emptyButton.setVisibility(hasChannels ? View.GONE : View.VISIBLE);
        rightListView.setVisibility(hasChannels ? View.VISIBLE : View.GONE);
        if (!hasChannels) {
            emptyButton.setText(categoryIndex == 1 ? R.string.no_favourite_channel : categoryIndex == 2 ? R.string.no_locked_channel : R.string.tip_no_program_found);
        }
    }

    public ProgramListAdapter numberAdapter;

    /**
     * Plays with the normal lock check applied.
     */
    private void playProgram(Account account, TXSProgramList program) {
        playProgram(account, program, false);
    }

    @SuppressLint("AutoDispose")
    private void playProgram(Account account, final TXSProgramList program, boolean unlocked) {
        // The program is stored as the current one before the lock check, so the settings panel
        // and the password controls act on it even while it is locked.
        onPlayResult("play... " + program.getProgramName());
        logPlayEvent(account, program, "play start");

        hideLoadingBar();
        Logger.d("current play program -> " + program.toString());
        PlaybackPrefs.setCurrentPlayProgram(getApplicationContext(), program);
        channelAdapter.notifyDataSetChanged();
        Logger.d("current play program -> " + program.toString());
        // A channel is blocked when the session is not unlocked, the caller did not pass unlocked,
        // and either the channel or its category in lockMap is locked. Blocking stops and hides
        // the player, hides the left menu and opens the password panel.
        if (!channelUnlocked && !unlocked && (program.isLock.equals("lock") || lockMap != null && lockMap.get("live$_" + program.categoryName) != null)) {
            Logger.d("current channel is lock!");
            passwordInputLayout.setVisibility(View.VISIBLE);
            animateLeftMenu(getResources().getDimensionPixelSize(R.dimen.dp280), -leftMenuContainer.getWidth(), false);
            if (!TextUtils.isEmpty(PlaybackPrefs.getPassword())) {

                password2Input.setVisibility(View.GONE);
            } else {
                password2Input.setVisibility(View.VISIBLE);
            }
            password1Input.requestFocus();

            videoView.stopPlayback();
            videoView.release(true);
            videoView.setVisibility(View.GONE);
            return;
        }
        videoView.setVisibility(View.VISIBLE);
        passwordInputLayout.setVisibility(View.GONE);
        showLoadingBar();
        final String programId = program.getProgramId();

        // 停止播放
        releasePlayer();

        // The previous stream, and any recording, stop above before a new URL is resolved.
        Logger.d("==============play prepare==============");

        // Three URL sources by account type: isAccountTypeS uses the channel's link token,
        // isAccountTypeO uses the TS URL with the M3U URL as fallback, and all others build a URL
        // from the account's server, user name, password and program id. Every path ends in
        // sendPlayMessage.
        if (CommUtils.isAccountTypeS()) {
            Logger.d("1>>>>>");

            String token = program.getLiveLinkToken();

            Logger.d("original token= " + token);
            if (TextUtils.isEmpty(token)) {
                hideLoadingBar();
                ToastUtils.showToast(getString(R.string.tip_play_link_error));
                return;
            }

            token = StalkerCommonFunc.cleanVersion(token);
            Logger.d("start get live play link by token -->" + token);
            int useHttpTmpLink = StringHelper.parseInt(program.getUseHttpTmpLink());
            int useLoadBalancing = StringHelper.parseInt(program.getUseLoadBalancing());
            Logger.d("start get live UseHttpTmpLink-->" + useHttpTmpLink);
            Logger.d("start get live UseLoadBalancing-->" + useLoadBalancing);

            // When the channel asks for a temporary link or load balancing, the playable URL is
            // fetched from the server on an IO thread and delivered on the main thread. Otherwise
            // the cleaned token itself is played.
            if (useHttpTmpLink == 1 || useLoadBalancing == 1) {
                StalkerHttpClient.getInstance().getLiveLink(token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiObserver<Js<LinkInfo>>() {
                    @Override
                    public void handleResult(Js<LinkInfo> ret) {
                        if (ret == null) {
                            logPlayEvent(account, program, "play failed for link error");
                            ToastUtils.showToast(getString(R.string.tip_play_link_error));
                            return;
                        }
                        if (ret.getJs() == null || ret.getJs().getCmd() == null) {
                            ToastUtils.showToast(getString(R.string.tip_play_link_error));
                            logPlayEvent(account, program, "play failed for link error");
                            return;
                        }

                        String playUrl = StalkerCommonFunc.cleanVersion(ret.getJs().getCmd());
                        Logger.d("stalker play url -->" + playUrl);
                        logPlayEvent(account, program, "playing -> " + playUrl);
                        sendPlayMessage(playUrl);
                    }

                    @Override
                    public void showError(int code, String message) {
                        hideLoadingBar();
                        logPlayEvent(account, program, "play failed for link error");
                        ToastUtils.showToast(getString(R.string.tip_play_link_error));
                    }
                });

            } else {
                // When isVersionAtLeast for "5.5" does not return 1, the token's second-to-last
                // path segment is rewritten by replacePasswordOfPlayerUrl before playing.
                if (StalkerCommonFunc.isVersionAtLeast(account.getServerVersion(), "5.5") != 1) {
                    token = replacePasswordOfPlayerUrl(token);
                }
                logPlayEvent(account, program, "playing -> " + token);
                sendPlayMessage(token);
            }
        } else if (CommUtils.isAccountTypeO()) {
            Logger.d("isOneStreamSource");

            String urlPlay = program.getTsPlayUrl();
            Log.d(TAG, "playVideoForChannel() TsPlayUrl=" + urlPlay);
            if (urlPlay == null || urlPlay.isEmpty()) {
                //如果ts为null,就使用m3u的地址去播放
                urlPlay = program.getM3uPlayUrl();
                Log.d(TAG, "playVideoForChannel() M3uPlayUrl=" + urlPlay);
            }

            logPlayEvent(account, program, "playing -> " + urlPlay);
            sendPlayMessage(urlPlay);
        } else {
            Logger.d("2>>>>>");
            String displayUrl = LiveUrlBuilder.buildLiveUrl(account.getServerUrl(), account.getUserName(), account.getPassWord(), programId);
            logPlayEvent(account, program, "playing -> " + displayUrl);
            sendPlayMessage(displayUrl);
        }

    }

    /**
     * Queues the URL for doPlay after PLAY_DELAY_MS (700 ms) on the handler. It uses the handler
     * field directly.
     */
    private void sendPlayMessage(String finalToken) {
        Message msg = handler.obtainMessage(MSG_PLAY_URL);
        msg.obj = finalToken;
        handler.sendMessageDelayed(msg, PLAY_DELAY_MS);
    }

    /**
     * A non-empty persist.vendor.vs_player.url system property overrides every URL. The URL
     * actually played is kept in lastPlayUrl for completion retries and TS recording, and
     * liveReady stays false until the player reports success.
     */
    private void doPlay(String url) {
        try {
            String useUrl = url;
            String local_url = SystemProps.get("persist.vendor.vs_player.url", "");
            Log.d(TAG, "doPlayAction() local_url=" + local_url);
            if (local_url!=null && local_url.length()>0) {
                Log.d(TAG, "doPlayAction() force to play local_url=" + local_url);
                useUrl = local_url;
            }
            lastPlayUrl = useUrl;
            liveReady = false;
            videoView.setVideoPath(useUrl);
            showChannelInfoOverlay(true);
        } catch (Exception e) {
            Logger.e("occur exception when play video ---> " + e.getMessage());
        }
    }

    private String replacePasswordOfPlayerUrl(String token) {
        int pos_right = token.lastIndexOf("/");
        if (pos_right < 0) {
            Logger.d("ReplacePasswordOfPlayerUrl() token is not valid, error, token-->" + token);
            return token;
        }
        String before_part = token.substring(0, pos_right);
        String after_part = token.substring(pos_right + 1);
        Logger.d("ReplacePasswordOfPlayerUrl() before_part-->" + before_part);
        Logger.d("ReplacePasswordOfPlayerUrl() after_part-->" + after_part);
        pos_right = before_part.lastIndexOf("/");
        if (pos_right < 0) {
            Logger.d("ReplacePasswordOfPlayerUrl() token is not valid, error, token-->" + token);
            return token;
        }
        before_part = before_part.substring(0, pos_right);
        Logger.d("ReplacePasswordOfPlayerUrl() before_part2-->" + before_part);
        int pos1 = before_part.indexOf("//");
        boolean is_need_repacle = false;
        if (pos1 >= 0) {
            String part_url = before_part.substring(pos1 + 2);
            int count = StringHelper.countOccurrences(part_url, "/");
            if (count == 1) {
                is_need_repacle = true;
            }
        }
        if (!is_need_repacle) {
            Logger.d("ReplacePasswordOfPlayerUrl() not valid, then no replace, token=" + token);
            return token;
        }
        String result = String.format("%s/%s/%s", before_part, StalkerHttpClient.getInstance().getApiHost(), after_part);
        // Only a masked form, with the host shown as "***", is written to the log.
        Logger.d("ReplacePasswordOfPlayerUrl() Result-->" + String.format("%s/%s/%s", before_part, "***", after_part));
        return result;
    }

    private void logPlayEvent(Account account, final TXSProgramList program, String operation) {
    }

}
