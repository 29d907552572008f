/*
 * Full-screen live channel player driven by a TV remote. It loads the account's streams on a
 * background thread and builds a category list: "All" first, then optional Favorites and Lock
 * entries, then the named categories. It plays the chosen channel through one IjkVideoView,
 * picking one of two release-and-replay paths from the channel's player type. Key presses open the
 * left channel menu, the bottom action bar and the right settings panel, handle number entry and
 * step channels up or down. Throughout, programList, currentProgram, currentIndex, unlocked and
 * playMode are the shared state.
 */
package com.vs.vsplayer.common.view.m3u;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import core.media.player.prefs.PlayerSettings;
import com.orhanobut.logger.Logger;
import app.account.cache.AccountHelper;
import app.account.cache.CategoryNameCache;
import app.account.cache.LiveStreamCache;
import app.account.cache.PlayerUtil;
import app.live.LiveCategory;
import app.presenter.playlist.CategoryAdapter;
import app.presenter.playlist.ChannelAdapter;
import app.tv.adapter.ProgramListAdapter;
import app.ui.dialog.ChooseListDialog;
import app.ui.dialog.SearchDialog;
import app.util2.ActivityStack;
import app.util2.CommUtils;
import app.util.ViewHelper;
import app.util2.ImageUtils;
import app.util2.MainThread;
import app.util2.PlaybackPrefs;
import app.util2.ToastUtils;

import com.media.vs_player.widget.media.IjkVideoView;
import com.vs.vsplayer.R;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.view.AccountActivity;
import com.vs.vsplayer.common.widget.MarqueeText;
import com.vs.vsplayer.common.widget.MyProgressBar;
import com.vs.vsplayer.common.widget.PromptDialog;
import com.vs.vsplayer.common.widget.UnlockChannelDialog;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.TXSCategory;
import com.vs.vsplayer.db.entity.TXSProgramList;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.videolan.libvlc.util.VLCVideoLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Registered as the click listener for the four settings rows and for every bottom action bar
 * child. onClick dispatches on the view id, so those ids must match the cases there.
 */
public class M3U8PlayActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG6 = M3U8PlayActivity.class.getSimpleName();
    public static final String EXTRA_FORM = "form";
    /**
     * onCreate reads EXTRA_ACCOUNT_ID with -1 as the default, and -1 means "use the active
     * account". start() only puts EXTRA_FORM, so an activity opened through start() always falls
     * back to the active account.
     */
    public static final String EXTRA_ACCOUNT_ID = "accountid";

    /**
     * Codes for messageHandler. 1001 comes from scheduleChannelSwitch, 1002 from
     * releaseVideoPlayerAsync via postPlayUrlDelayed, and 1003 from releaseVideoPlayerDelayed via
     * scheduleDataSourcePlay.
     */
    public final int MSG_SWITCH_CHANNEL = 1001;
    public final int MSG_PLAY_URL = 1002;
    public final int MSG_PLAY_URL_DELAYED = 1003;
    public PlayerSettings settings;
    public ObjectAnimator mAnimator;
    public Account account;
    public long accountId;
    public CategoryAdapter categoryAdapter;
    public ChannelAdapter programAdapter;
    /**
     * Every stream of the account, in load order. currentIndex always indexes this list, even when
     * the adapter shows a filtered list. The same objects also sit in favoriteList, lockList and
     * category lists, so their index and parentIndex fields hold whatever the last renumbering
     * wrote.
     */
    public List<TXSProgramList> programList = new ArrayList<>();
    /**
     * Position 0 is "All". Favorites, if any, is at 1, and Lock is at 2 when Favorites exists,
     * otherwise at 1. Named categories follow. updateProgramListByCategory depends on this exact
     * layout.
     */
    public List<TXSCategory> categoryList = new ArrayList<>();
    public String[] displayModeEntries;
    public String[] playerTypeEntries;
    /**
     * Once true, locked channels play without the password form for the rest of this activity. It
     * is set by a correct password, by the unlock dialog, or by the value the edit screen returns.
     */
    public boolean unlocked;
    public static final String EXTRA_LOCK_TYPE = "locktype";
    public UnlockChannelDialog unlockDialog;
    /**
     * True from opening the edit screen until onActivityResult. While it is set, the back key is
     * swallowed instead of offering to exit.
     */
    public boolean editing = false;
    /**
     * Programs whose isFavorite is "1" and programs whose isLock is "lock". Both are rebuilt from
     * programList by refreshCategories and onActivityResult.
     */
    public List<TXSProgramList> favoriteList = new ArrayList<>();
    public List<TXSProgramList> lockList = new ArrayList<>();
    public static final int REQUEST_CODE_EDIT = 1;
    /**
     * 数字键选台相关
     */
    public View numberPanel;
    /**
     * Number-entry panel widgets. numberText mirrors numberBuffer and is what channelTimerTask and
     * the center key match against channel numbers.
     */
    public TextView numberText;
    public StringBuffer numberBuffer = new StringBuffer();
    public ListView numberListView;
    public ProgramListAdapter numberAdapter;
    /**
     * Time of the last key press. channelTimerTask only commits a typed number after more than
     * 1000 ms without keys.
     */
    public long lastKeyTime;
    public Timer hideTimer;
    public String lastPlayUrl;
    /**
     * Set to 1 by playUrlOnPlayerTwo while a release and delayed replay are pending.
     * MSG_SWITCH_CHANNEL is then dropped, with only the info overlay shown. playUrlOnVlc,
     * playUrlOnVlcAlt and openDataSource set it back to 0.
     */
    public int playMode = 0;
    public static boolean numberChanged = false;


    public ListView leftListView;
    public ListView rightListView;
    public LinearLayout leftMenu;
    public LinearLayout epgInfoContainer;
    public LinearLayout settingsContainer;
    public ImageView channelImage;
    public TextView dateTimeText;
    public TextView channelNoText;
    public MarqueeText titleText;
    public CheckBox lockCheck;
    public CheckBox favoriteCheck;
    public TextView currentModeText;
    public TextView currentPlayerTypeText;
    public EditText passwordInput1;
    public EditText passwordInput2;
    public Button confirmButton;
    public View passwordLayout;
    public ExecutorService executor;
    public IjkVideoView videoView;
    public VLCVideoLayout videoLayout;
    public MyProgressBar loadingBar;
    public TextView emptyButton;
    public TextView settingsTitleText;
    public View lockChannelItem;
    public View favoriteItem;
    public View displayModeItem;
    public View playerTypeItem;
    public TXSProgramList currentProgram;
    /**
     * Position of currentProgram in programList, not in the adapter's list. getPlayerTypeIndex,
     * applyChannelPlayerType, the player type dialog and the lock and favorite updates all read
     * programList.get(currentIndex).
     */
    public int currentIndex;
    /**
     * Horizontal translation of the left menu. -dp_280 shows only the channel column, and 0 shows
     * categories and channels. onKeyDown and toggleLeftMenu move between these states based on
     * this value.
     */
    public float menuOffsetX;
    public View bottomInfoBar;
    public LinearLayout actionContainer;
    /**
     * Last focused bottom action item, so reopening the bar puts focus back where it was.
     */
    public View focusedActionView;
    public PopupWindow popupWindow;
    /**
     * Time the info overlay was last shown. hideEpgInfo resets it to 0, so the next show always
     * animates.
     */
    public long lastEpgShowTime;
    public Runnable hideEpgTask = new Runnable() {
        @Override
        public void run() {
            // Posted 3000 ms after each show by toggleEpgInfo, which removes any pending copy
            // first. The overlay therefore hides 3 s after the latest show, not the first.
            hideEpgInfo();
        }
    };

    /**
     * Created on the main thread with the activity, so the player calls in handleMessage run on
     * the UI thread even when the message was sent from a background runnable.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int msgId = msg.what;
            if (msgId == MSG_SWITCH_CHANNEL) {
                // A type-4 channel is still being released and replayed. Starting another switch
                // now would race that work, so only the overlay is refreshed.
                if (playMode == 1) {
                    Log.d(TAG6, "handleMessage() ignore to do nothing, mSwitchChannelPending =" + playMode);
                    toggleEpgInfo(true);
                    return;
                }

                int index = msg.arg1;
                switchChannelByIndex(index);

            } else if (msgId == MSG_PLAY_URL) {
                String url = (String) msg.obj;
                playUrlOnVlc(url);

            } else if (msgId == MSG_PLAY_URL_DELAYED) {
                String url = (String) msg.obj;
                playUrlOnVlcAlt(url);

            } else {
                Log.e(TAG6, "handleMessage() unknow msg, error, msg.what=" + msg.what);
            }
        }
    };

    /**
     * Opens the player with only a form value. Because no account id is passed, onCreate uses the
     * active account.
     */
    public static void start(Activity context, int form) {
        Intent intent = new Intent(context, M3U8PlayActivity.class);
        intent.putExtra(EXTRA_FORM, form);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m3u8_play);
        settings = PlayerSettings.getInstance(this);
        accountId = getIntent().getLongExtra(EXTRA_ACCOUNT_ID, -1);
        // Fallback to the active account. account stays null when an id is passed in the intent.
        if (accountId == -1) {
            account = AccountHelper.getActiveAccount();
            accountId = account.getAccountId();
        }
        // initViews must come first because it creates the adapters that loadPrograms' main-thread
        // post fills. It also creates the views bindListeners, initPlayerType and initDisplayMode
        // use. The load posts its result, so programList is still empty while this method runs,
        // and initPlayerType shows the settings default type.
        initViews();

        loadPrograms();

        bindListeners();

        initPlayerType();

        initDisplayMode();

        hideTimer = new Timer();    // 数字选台：停止输入后自动切台

        // TimerTask runs on the Timer's own thread, which is why channelTimerTask posts its UI
        // work to the main handler.
        hideTimer.schedule(channelTimerTask, 100, 1000);  // 延迟100毫秒后，每1000毫秒执行一次run方法中的任务
    }


    @Override
    public void onResume() {
        // Keeps the video view from taking remote focus, so D-pad keys reach onKeyDown.
        videoView.setFocusable(false);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replays the current channel after onStop released the player. On the first start
        // currentProgram is still null because loading is asynchronous, and loadPrograms starts
        // playback instead.
        if (currentProgram != null) {
            playChannel(currentProgram, false);
        }
    }

    @Override
    public void onDestroy() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a playing player is released here. playChannel in onStart sets up a fresh one.
        if (videoView != null && videoView.isPlaying()) {
            videoView.release(true);
        }
    }

    /**
     * Called after the player was released from the exit dialog. After 500 ms it opens
     * AccountActivity only if that screen is not already on the activity stack, then finishes, so
     * leaving the player lands on the account screen.
     */
    private void finishWithDelay() {
        Log.d(TAG6, "DelayFinishActivity() start.");
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG6, "DelayFinishActivity() do finish.");
                if (!ActivityStack.getInstance().contains(AccountActivity.class)) {
                    startActivity(new Intent(M3U8PlayActivity.this.getApplicationContext(), AccountActivity.class));
                }
                finish();
            }
        };
        handler.postDelayed(runnable, 500);
    }

    private void prepareFinish() {
        Log.d(TAG6, "DoSometingsBeforeFinish() start.");
        releaseVideoView();
    }

    /**
     * Synchronous stop and release, used before leaving the screen.
     */
    private void releaseVideoView() {
        Log.d(TAG6, "ReleaseMediaPlayer() start.");
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release(true);
        } else {
            Log.d(TAG6, "ReleaseMediaPlayer() mVideoView is null.");
        }

        Log.d(TAG6, "ReleaseMediaPlayer() end.");
    }

    /**
     * Reads programList.get(currentIndex) through getPlayerTypeIndex, so callers set currentIndex
     * before calling it.
     */
    private void updatePlayerTypeText() {
        if (currentPlayerTypeText != null) {
            currentPlayerTypeText.setText(playerTypeEntries[getPlayerTypeIndex()]);
        }
    }

    /**
     * One label per bottom action child, in child order. bindActionItems indexes this array by
     * child position, so the action container must not have more than four children.
     */
    private String[] getActionLabels() {
        return new String[]{
                getString(R.string.bottom_action_channel_list),
                getString(R.string.bottom_action_channel_info),
                getString(R.string.bottom_action_channel_edit),
                getString(R.string.bottom_action_more)
        };
    }

    /**
     * Commits typed digits once keys stop. Each second it checks whether more than 1000 ms have
     * passed since the last key. If so, on the main thread it hides the panel and clears the
     * buffer. It then plays the channel in the adapter's current list whose index + 1 equals the
     * typed text. For example, typing 1 then 2 in a 12-channel list plays the program numbered
     * index 11.
     */
    public TimerTask channelTimerTask = new TimerTask() {
        @Override
        public void run() {
            // 得到上次按键的时间和现在时间的时间差
            if (System.currentTimeMillis() - lastKeyTime > 1000) {
                MainThread.getHandler().post(()-> {
                            // 将输入页面隐藏
                            numberPanel.setVisibility(View.GONE);
                            // 将输入内容清空
                            if (numberBuffer.length() != 0) {
                                numberBuffer.delete(0, numberBuffer.length());
                            }
                            // No list shown yet, so nothing can match. numberText keeps its text
                            // until a later tick finds a list.
                            if (programAdapter == null || programAdapter.getPrograms() == null) {
                                return;
                            }
                            // Nothing typed. This is the normal idle path on every tick.
                            if (numberText.getText().equals("")) {
                                return;
                            }
                            // BigInteger compares long digit strings without overflowing an int.
                            // Any number above the count of the shown list, such as 15 with 12
                            // channels, gets the toast instead of a search.
                            if (new BigInteger(numberText.getText().toString()).compareTo(BigInteger.valueOf(programAdapter.getCount())) > 0) {
                                numberPanel.setVisibility(View.GONE);
                                ToastUtils.showToast(getResources().getString(R.string.tip_no_program_found));
                                numberBuffer.delete(0, numberBuffer.length());
                                return;
                            }
                            // Numbers are matched against the display index in the shown list, not
                            // against programList. The same number therefore picks different
                            // channels in different categories.
                            for (TXSProgramList programList : programAdapter.getPrograms()) {
                                if (String.valueOf(programList.index + 1).equals(numberText.getText().toString())) {
                                    currentProgram = programList;
                                    currentIndex = M3U8PlayActivity.this.programList.indexOf(currentProgram);
                                    updatePlayerTypeText();
                                    playChannel(currentProgram, false);
                                    PlaybackPrefs.setCurrentPlayProgram(getApplicationContext(), currentProgram);
                                    rightListView.setSelection(programAdapter.getPrograms().indexOf(currentProgram));
                                    programAdapter.notifyDataSetChanged();
                                    numberPanel.setVisibility(View.GONE);
                                }
                            }
                            numberText.setText("");
                        }
                );
            }
        }
    };

    /**
     * The last and first action items point to each other for left and right focus, so the bar
     * wraps around.
     */
    private void initActionBar() {
        bottomInfoBar = findViewById(R.id.bottom_info_bar_bg);
        actionContainer = (LinearLayout) findViewById(R.id.action_container);
        View firstActionChild = actionContainer.getChildAt(0);
        View lastActionChild = actionContainer.getChildAt(actionContainer.getChildCount() - 1);
        firstActionChild.setNextFocusLeftId(lastActionChild.getId());
        lastActionChild.setNextFocusRightId(firstActionChild.getId());
        String[] labels = getActionLabels();
        bindActionItems(labels);
    }

    /**
     * Runs the load on a single-thread executor. shutdown() right after submit lets the queued
     * task finish and frees the thread afterwards. With no streams it shows a toast and finishes
     * the activity. Otherwise it builds the programs and categories off the main thread and hands
     * them over in one post.
     */
    private void loadPrograms() {
        showLoading();
        executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            int index = 0;
            List<TXSProgramList> loadedPrograms = new ArrayList<>();
            List<TXSCategory> loadedCategories = new ArrayList<>();
            List<? extends TXSProgramList> programs = LiveStreamCache.listStreamsByAccount(accountId);
            for (TXSProgramList program : programs) {
                program.init();
                program.index = index;
                program.parentIndex = 0;
                loadedPrograms.add(program);
                // lockList and favoriteList are filled on the worker thread. They are only read
                // after the main-thread post below.
                if (program.isLock.equals("lock")) {
                    lockList.add(program);
                }
                if (program.isFavorite.equals("1")) {
                    favoriteList.add(program);
                }
                index++;
            }
            if (loadedPrograms.isEmpty()) {
                MainThread.getHandler().post(() -> {
                    ToastUtils.showToast(getString(R.string.empty));
                    finish();
                });
                return;
            }
            // Built-in categories get a null id and the program count as their child count. For
            // example, 40 streams with 3 favorites and no locked ones give [All(40), Favorites(3),
            // named...].
            loadedCategories.add(0, createCategory(null, getString(R.string.all), loadedPrograms.size() + "").init());
            if (favoriteList.size() != 0) {
                favoriteList = sortPrograms(favoriteList, 1);
                loadedCategories.add(1, createCategory(null, getString(R.string.favorite), favoriteList.size() + "").init());
            }
            // Lock takes position 2 when Favorites exists and position 1 otherwise. sortPrograms
            // stamps the same position into each program's parentIndex.
            if (lockList.size() != 0 && favoriteList.size() != 0) {
                lockList = sortPrograms(lockList, 2);
                loadedCategories.add(2, createCategory(null, getString(R.string.lock), lockList.size() + "").init());
            } else if (lockList.size() != 0 && favoriteList.size() == 0) {
                lockList = sortPrograms(lockList, 1);
                loadedCategories.add(1, createCategory(null, getString(R.string.lock), lockList.size() + "").init());
            }

            List<LiveCategory> liveCategories = CategoryNameCache.listCategories(accountId);
            for (LiveCategory category : liveCategories) {
                // Named categories with a null or "0" child count are left out, so the list never
                // offers an empty named category.
                if (category.getChildCount() != null && !"0".equals(category.getChildCount())) {
                    loadedCategories.add(category);
                }
            }
            List<TXSCategory> sortedCategories = sortCategories(loadedCategories);

            // Runs on the main thread. The first channel becomes current, then the saved program
            // is restored by id when it still exists. Otherwise the first channel is saved and
            // played.
            MainThread.getHandler().post(() -> {
                programList.addAll(loadedPrograms);
                programAdapter.notifyDataSetChanged();
                categoryList = sortedCategories;
                categoryAdapter.setCategories(categoryList);
                leftListView.setSelection(0);
                rightListView.setSelection(0);
                hideLoading();
                currentProgram = programList.get(0);
                currentIndex = 0;
                updatePlayerTypeText();

                TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
                // The saved program is a separate object, so playProgram is given the matching
                // instance from programList to keep index and flags consistent.
                if (program != null && hasProgram(program)) {
                    playProgram(findProgramById(program));
                } else {
                    PlaybackPrefs.setCurrentPlayProgram(getApplicationContext(), currentProgram);
                    playChannel(currentProgram, false);
                }
            });
        });
        executor.shutdown();
    }

    /**
     * Applies the saved display mode to the video view and shows its label. getDisplayModeIndex
     * turns the stored ratio back into an entry position.
     */
    private void initDisplayMode() {
        displayModeEntries = getResources().getStringArray(R.array.pref_display_mode_entries);
        videoView.setDisplayMode(PlayerSettings.getInstance(getApplicationContext()).getDisplayMode());
        currentModeText.setText(displayModeEntries[getDisplayModeIndex()]);
    }

    private void initPlayerType() {
        playerTypeEntries = getResources().getStringArray(R.array.pref_media_player_entries);
        currentPlayerTypeText.setText(playerTypeEntries[getPlayerTypeIndex()]);
    }

    /**
     * Looks up every widget, sets backgrounds and listeners, and creates both adapters over the
     * shared list fields. The adapters start empty and are filled when loading finishes.
     */
    private void initViews() {
        emptyButton = (TextView) findViewById(R.id.btn_empty);

        emptyButton.getBackground().setAlpha(200);
        // Dim when unfocused and fully opaque when focused. Back from the left menu moves focus
        // here when the channel list is hidden.
        emptyButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.setAlpha(hasFocus ? 1.0f : 0.6f);
            }
        });

        videoView = (IjkVideoView) findViewById(R.id.video_view);
        videoLayout = (VLCVideoLayout) findViewById(R.id.mVLCVideoLayout);
        loadingBar = (MyProgressBar) findViewById(R.id.loading);
        findViewById(R.id.tv_guide).setVisibility(View.GONE);

        leftListView = (ListView) findViewById(R.id.left_listview);
        rightListView = (ListView) findViewById(R.id.right_listview);

        leftMenu = (LinearLayout) findViewById(R.id.left_menu_container);
        epgInfoContainer = (LinearLayout) findViewById(R.id.epg_info_container);
        settingsContainer = (LinearLayout) findViewById(R.id.settings_container);// 右侧更多
        settingsContainer.getBackground().setAlpha(250);

        channelImage = (ImageView) findViewById(R.id.iv_channel_image);
        titleText = (MarqueeText) findViewById(R.id.tv_big_title);
        channelNoText = (TextView) findViewById(R.id.tv_channel_no);
        dateTimeText = (TextView) findViewById(R.id.system_date_time);

        settingsTitleText = (TextView) findViewById(R.id.tv_settings_title);
        findViewById(R.id.indicator_layout).setVisibility(View.GONE);
        findViewById(R.id.btn_bottom_channel_info).setVisibility(View.GONE);

        lockCheck = (CheckBox) findViewById(R.id.stch_lock_channel);
        lockChannelItem = findViewById(R.id.lock_channel_item);
        favoriteItem = findViewById(R.id.add_to_favorite_item);
        favoriteCheck = (CheckBox) findViewById(R.id.stch_collect);
        displayModeItem = findViewById(R.id.disply_mode_item);
        currentModeText = (TextView) findViewById(R.id.tv_current_mode);
        playerTypeItem = findViewById(R.id.player_type_item);
        currentPlayerTypeText = (TextView) findViewById(R.id.tv_current_player_type);

        passwordInput1 = (EditText) findViewById(R.id.et_password1);
        passwordInput2 = (EditText) findViewById(R.id.et_password2);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        videoView.setmVLCVideoLayout(videoLayout);
        passwordLayout = findViewById(R.id.layout_password_input);

        epgInfoContainer.getBackground().setAlpha(250);

        categoryAdapter = new CategoryAdapter(categoryList);
        leftListView.setAdapter(categoryAdapter);

        epgInfoContainer.getBackground().setAlpha(250);
        programAdapter = new ChannelAdapter(programList);
        rightListView.setAdapter(programAdapter);

        // Two modes. With the second field visible there is no saved password yet, so both entries
        // must match and become the new password. Otherwise the entry must equal the saved
        // password. On success the saved current program is played with isConfirm true, and
        // unlocked is set so later locked channels skip the form.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(passwordInput1.getText())) {
                    ToastUtils.showToast(getString(R.string.tip_input_pwd));
                    return;
                }
                if (passwordInput2.getVisibility() == View.VISIBLE && TextUtils.isEmpty(passwordInput2.getText())) {
                    ToastUtils.showToast(getString(R.string.tip_input_pwd_again));
                    return;
                }
                if (passwordInput2.getVisibility() == View.VISIBLE) {
                    if (passwordInput1.getText().toString().equals(passwordInput2.getText().toString())) {
                        PlaybackPrefs.setPassword(passwordInput1.getText().toString());
                        // Callers save the current program right after playChannel shows the form,
                        // so this reads the channel that asked for the password.
                        TXSProgramList item = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
                        playChannel(item, true);
                        unlocked = true;
                    } else {
                        ToastUtils.showToast(getString(R.string.two_password_different));
                    }
                } else {
                    String password = PlaybackPrefs.getPassword();
                    if (password.equals(passwordInput1.getText().toString())) {
                        TXSProgramList item = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
                        playChannel(item, true);
                        unlocked = true;
                        hideShowKeyboard(confirmButton);
                    } else {
                        ToastUtils.showToast(getString(R.string.password_wrong));
                    }
                }
            }
        });

        // 数字选台
        numberListView = (ListView) findViewById(R.id.number_listView);
        numberPanel = findViewById(R.id.number);
        numberText = (TextView) findViewById(R.id.tv_number);
        numberAdapter = new ProgramListAdapter();
        numberListView.setAdapter(numberAdapter);
        // Scrolling the number list counts as activity, which stops channelTimerTask from
        // committing the number while the user browses.
        numberListView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                lastKeyTime = System.currentTimeMillis();
                return false;
            }
        });
        // Picking from the number list plays at once. currentIndex is looked up in programList
        // because the list item may come from a filtered view.
        numberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TXSProgramList programList = (TXSProgramList) numberAdapter.getItem(position);
                currentProgram = programList;
                currentIndex = M3U8PlayActivity.this.programList.indexOf(currentProgram);
                updatePlayerTypeText();
                playChannel(currentProgram, false);
                PlaybackPrefs.setCurrentPlayProgram(getApplicationContext(), currentProgram);
                // The selection uses the number list's position in rightListView, so it lines up
                // only when both lists share ordering.
                rightListView.setSelection(position);
                programAdapter.notifyDataSetChanged();
                numberPanel.setVisibility(View.GONE);
            }
        });
        // Sets the settings-wide player type before any channel plays. applyChannelPlayerType
        // overrides it per channel at play time.
        applyPlayerType();
        initActionBar();
    }


    private boolean isSoftKeyboardVisible() {
        // 获取屏幕的高度
        int screenHigh = getWindow().getDecorView().getHeight();
        // Heuristic rather than an input-method query. With a decor height of 1080 the threshold
        // is 720, so a visible frame ending at 600 counts as keyboard shown.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int rectViewBom = rect.bottom;
        Log.i(TAG6, "screenHigh: " + screenHigh + " rectViewBom : " + rectViewBom);

        // 可见区域底部低于屏幕高度的2/3时认为软键盘已弹出
        int disHeight = screenHigh * 2 / 3;
        return disHeight > rectViewBom;
    }

    /**
     * Fills the info overlay from currentProgram. The text "null" counts as no name. The channel
     * number is parentIndex + 1, a dash, then index + 1, so the fourth entry of the list at
     * category position 1 shows "2-4".
     */
    private void updateEpgInfo() {
        if (currentProgram != null) {
            String programName = currentProgram.getProgramName();
            if (!TextUtils.isEmpty(programName) && !"null".equals(programName)) {
                titleText.setText(programName);
            } else {
                titleText.setText(getString(R.string.no_program_name));
            }
            channelNoText.setText((currentProgram.parentIndex + 1) + "-" + (currentProgram.index + 1));
            if (!TextUtils.isEmpty(currentProgram.programIcon)) {
                ImageUtils.loadPlaceholder(channelImage, currentProgram.programIcon);
            } else {
                channelImage.setImageResource(R.drawable.item_placeholder);
            }
            Date date = new Date();
            // The pattern has no year and uses the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
            dateTimeText.setText(sdf.format(date));
        }
    }

    private void applyPlayerType() {
        int playerType = settings.getPlayerType();
        Log.d(TAG6, "setVideoViewPlayerType() PlayerType=" + playerType);

        videoView.setmPlayerType(playerType);
    }

    /**
     * A per-channel type of -1 means the channel has none, so the settings type is used. An empty
     * programList also falls back to settings.
     */
    private void applyChannelPlayerType() {
        int playerType = -1;
        if (programList.size() > 0) {
            TXSProgramList program = programList.get(currentIndex);
            if (program != null) {
                playerType = program.getMediaPlayerType();
            }
        }
        if (playerType == -1) {
            playerType = settings.getPlayerType();
        }

        Log.d(TAG6, "setVideoViewPlayerTypeFromChannel() PlayerType=" + playerType);

        videoView.setmPlayerType(playerType);
    }

    /**
     * Wires the settings rows to onClick, category selection to the channel list, and the player
     * callbacks to the loading bar.
     */
    private void bindListeners() {
        lockChannelItem.setOnClickListener(this);
        favoriteItem.setOnClickListener(this);
        playerTypeItem.setOnClickListener(this);
        displayModeItem.setOnClickListener(this);

        leftListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sortPrograms(programList, position);
                updateProgramListByCategory(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentProgram = (TXSProgramList) programAdapter.getItem(position);
                currentIndex = programList.indexOf(currentProgram);
                updatePlayerTypeText();
                playChannel(currentProgram, false);
                PlaybackPrefs.setCurrentPlayProgram(getApplicationContext(), currentProgram);
                rightListView.setSelection(position);
                programAdapter.notifyDataSetChanged();
            }
        });

        videoView.setOnInitLoadedListener(new IjkVideoView.OnInitLoadedListener() {
            @Override
            public void onPlayError() {
                hideLoading();
                ToastUtils.showToast(getString(R.string.tip_play_error));
            }

            @Override
            public void onSuccess() {
                Log.d(TAG6, "onSuccess() start.");
                hideLoading();
            }
        });

        // The identity check ignores completion events from a player that was already released.
        // Only the current player's completion brings back the loading bar.
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                Log.d(TAG6, "onCompletion() iMediaPlayer=" + iMediaPlayer);

                boolean isSameMediaPlayer = false;
                if (videoView != null) {
                    isSameMediaPlayer = (videoView.getMediaPlayer() == iMediaPlayer) && (iMediaPlayer != null);
                }

                Log.d(TAG6, "onCompletion() SameMediaPlayer=" + isSameMediaPlayer);

                if (videoView != null && isSameMediaPlayer) {
                    Log.d(TAG6, "onCompletion() video start play retry, mLastPlayUrl=" + lastPlayUrl);
                    showLoading();
                }
            }
        });

        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int arg1, int arg2) {
                Log.d(TAG6, "onInfo() arg1=" + arg1);
                Log.d(TAG6, "onInfo() arg2=" + arg2);

                // Buffering start passes arg2 to updateLoadingProgress, and buffering end hides
                // the bar. Every info event returns true as handled.
                switch (arg1) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        Log.d(TAG6, "MEDIA_INFO_BUFFERING_START.");
                        updateLoadingProgress(arg2);
                        break;

                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        Log.d(TAG6, "MEDIA_INFO_BUFFERING_END.");
                        hideLoading();
                        break;
                }

                return true;
            }
        });
    }

    /**
     * The chosen position maps through PlayerUtil.ASPECT_RATIOS to a mode that is saved in
     * settings and applied to the video view at once. The dialog opens on the entry of the current
     * saved mode.
     */
    private void showDisplayModeDialog() {
        ChooseListDialog dialog = ChooseListDialog.newInstance(displayModeEntries,
                getString(R.string.title_dispaly_mode));
        dialog.setListener(new ChooseListDialog.OnChooseListener() {
            @Override
            public void onChoose(View parentView, int position) {
                int mode = PlayerUtil.ASPECT_RATIOS[position];
                PlayerSettings.getInstance(getApplicationContext()).setDisplayMode(mode);
                currentModeText.setText(displayModeEntries[position]);
                videoView.setDisplayMode(mode);
            }
        });
        int modeIndex = getDisplayModeIndex();
        dialog.setSelectedIndex(modeIndex);
        currentModeText.setText(displayModeEntries[modeIndex]);
        dialog.display(getSupportFragmentManager());
    }

    // 显示退出对话框
    private void showExitPlayDialog() {
        // The OK listener only dismisses the dialog and keeps playing. The cancel listener shows
        // loading, releases the player and finishes after the delay.
        final PromptDialog dialog = PromptDialog.createWithLeftRight(
                getString(R.string.tip_exit_play),
                getString(R.string.action_exit_play_no),
                getString(R.string.action_exit_play_yes));
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLoading();

                prepareFinish();
                finishWithDelay();
            }
        });
        dialog.showDialog(getFragmentManager());
    }

    /**
     * Also clears any buffering percentage left from a previous stream.
     */
    private void showLoading() {
        if (loadingBar.getVisibility() != View.VISIBLE) {
            loadingBar.setVisibility(View.VISIBLE);
        }

        loadingBar.clearText();
    }

    /**
     * The chosen type is stored on programList.get(currentIndex) and persisted by numeric program
     * id, so a non-numeric id throws. The running stream is not restarted here.
     * applyChannelPlayerType and playChannel read the new type at the next play.
     */
    private void showPlayerTypeDialog() {
        ChooseListDialog dialog = ChooseListDialog.newInstance(playerTypeEntries,
                getString(R.string.player_type_of_channel_title));
        dialog.setListener(new ChooseListDialog.OnChooseListener() {
            @Override
            public void onChoose(View parentView, int position) {
                int playerType = PlayerUtil.PLAYER_TYPE_VALUES[position];

                if (programList.size() > 0) {
                    TXSProgramList program = programList.get(currentIndex);
                    if (program != null) {
                        program.setMediaPlayerType(playerType);
                        LiveStreamCache.setStreamPlayerType(Long.parseLong(program.getProgramId()), playerType);
                    }
                }

                currentPlayerTypeText.setText(playerTypeEntries[position]);
                dialog.dismiss();
            }
        });
        int modeIndex = getPlayerTypeIndex();
        dialog.setSelectedIndex(modeIndex);
        currentPlayerTypeText.setText(playerTypeEntries[modeIndex]);
        dialog.display(getSupportFragmentManager());

    }

    /**
     * A program chosen in search switches the list to "All" first, so the adapter position and
     * numbering match programList. The pick is then mapped by id to the loaded instance when one
     * exists, and played.
     */
    private void showChannelInfoDialog() {
        SearchDialog dialog = new SearchDialog();
        dialog.showDialog(getSupportFragmentManager());
        dialog.setListener(new SearchDialog.ProgramSelectListener() {
            @Override
            public void onProgramSelected(TXSProgramList program) {
                dialog.dismiss();

                int menuIndex = 0;
                updateProgramListByCategory(menuIndex);
                program = resolveProgram(program);

                playProgram(program);
            }
        });
        toggleSettingsPanel(false);
    }

    /**
     * Shows the bar when it is not visible and hides it otherwise. animateOverlay refuses to show
     * it while no program has been saved.
     */
    private void toggleBottomMenu() {
        Logger.d((Object) "toggleShowBottomMenu");
        boolean isShow = bottomInfoBar.getVisibility() != View.VISIBLE;
        animateOverlay(isShow);
    }

    /**
     * The new state comes from the checkbox, not the program flag. The checkbox flips at once
     * while the cache write and list update run in the background.
     */
    private void toggleFavorite() {
        boolean status = !favoriteCheck.isChecked();
        setProgramFavoriteRemote(status);
        favoriteCheck.setChecked(!favoriteCheck.isChecked());
    }

    /**
     * Locking never asks for a password. Removing a lock needs unlocked, or otherwise a successful
     * unlock dialog before the flag is cleared.
     */
    private void toggleLock() {
        if (lockCheck.isChecked()) {
            if (unlocked) {
                lockCheck.setChecked(false);
                setChannelLockRemote(false);
            } else {

                UnlockChannelDialog dialog = new UnlockChannelDialog();
                dialog.showDialog(getFragmentManager());
                dialog.setCallback(new UnlockChannelDialog.UnlockCallback() {
                    @Override
                    public void onUnlocked() {
                        lockCheck.setChecked(false);
                        setChannelLockRemote(false);
                    }
                });
            }

        } else {
            lockCheck.setChecked(true);
            setChannelLockRemote(true);
        }
    }

    /**
     * This runs on the main thread from the lock and favorite updates. It rebuilds Favorites
     * and Lock from the flags on programList, using the same positions as loadPrograms. The
     * adapter update is then posted to the main thread.
     */
    private void refreshCategories() {
        // Drops the existing Favorites and Lock rows so the inserts below do not stack duplicates
        // with stale counts.
        removeVirtualCategories();

        favoriteList.clear();
        lockList.clear();
        for (TXSProgramList item : programList) {
            if (item.isFavorite.equals("1")) {
                favoriteList.add(item);
            }
            if (item.isLock.equals("lock")) {
                lockList.add(item);
            }
        }
        // Same position rules as loadPrograms: Favorites at 1, and Lock at 2 or at 1 when there
        // are no favorites.
        if (favoriteList.size() != 0) {
            favoriteList = sortPrograms(favoriteList, 1);
            categoryList.add(1, createCategory(null, getString(R.string.favorite), favoriteList.size() + "").init());
        }
        if (lockList.size() != 0 && favoriteList.size() != 0) {
            lockList = sortPrograms(lockList, 2);
            categoryList.add(2, createCategory(null, getString(R.string.lock), lockList.size() + "").init());
        } else if (lockList.size() != 0 && favoriteList.size() == 0) {
            lockList = sortPrograms(lockList, 1);
            categoryList.add(1, createCategory(null, getString(R.string.lock), lockList.size() + "").init());
        }

        MainThread.getHandler().post(() -> categoryAdapter.setCategories(categoryList));
    }

    /**
     * Called each time the settings panel opens or closes, so the checkboxes reflect
     * currentProgram's flag strings.
     */
    private void syncFavoriteCheck() {
        if (currentProgram != null) {
            if (currentProgram.isFavorite.equals("1")) {
                favoriteCheck.setChecked(true);
            } else {
                favoriteCheck.setChecked(false);
            }
        }
    }

    private void syncLockCheck() {
        if (currentProgram != null) {
            if (currentProgram.isLock.equals("lock")) {
                lockCheck.setChecked(true);
            } else {
                lockCheck.setChecked(false);
            }
        }
    }

    // 移除位置1起、没有id的收藏/加锁分类
    public void removeVirtualCategories() {
        // Always looks at position 1 because each removal shifts the next entry there. At most
        // three entries are checked. For [All, Favorites, Lock, News], Favorites and Lock are
        // removed, and the entry that becomes position 1 stays if its id is not null.
        final int max = categoryList.size() < 4 ? categoryList.size() : 4;
        for (int i = 1; i < max; i++) {
            if (categoryList.get(1).id == null) {
                categoryList.remove(1);
            }
        }
    }

    /**
     * isActive() is only true while some view is being served by the input method. Hiding uses the
     * given view's window token.
     */
    public void hideShowKeyboard(View v) {
        //强制隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Expects the edit screen to return an intent carrying EXTRA_LOCK_TYPE. The shared lists are
     * cleared and rebuilt in the background with the same category layout as loadPrograms. The
     * adapter is then updated on the main thread and the channel list is switched to "All".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        unlocked = data.getBooleanExtra(EXTRA_LOCK_TYPE, false);
        editing = false;
        MainThread.runInBackground(() -> {
            lockList.clear();
            favoriteList.clear();
            categoryList.clear();
            programList.clear();
            int index = 0;
            List<? extends TXSProgramList> programs = LiveStreamCache.listStreamsByAccount(accountId);
            for (TXSProgramList program : programs) {
                program.init();
                program.index = index;
                program.parentIndex = 0;
                programList.add(program);
                if (program.isLock.equals("lock")) {
                    lockList.add(program);
                }
                if (program.isFavorite.equals("1")) {
                    favoriteList.add(program);
                }
                index++;
            }

            // Unlike loadPrograms, this writes straight into programList and categoryList, so the
            // adapters briefly hold lists that are being rebuilt until the post below.
            categoryList.add(0, createCategory(null, getString(R.string.all), programList.size() + "").init());
            if (favoriteList.size() != 0) {
                favoriteList = sortPrograms(favoriteList, 1);
                categoryList.add(1, createCategory(null, getString(R.string.favorite), favoriteList.size() + "").init());
            }
            if (lockList.size() != 0 && favoriteList.size() != 0) {
                lockList = sortPrograms(lockList, 2);
                categoryList.add(2, createCategory(null, getString(R.string.lock), lockList.size() + "").init());
            } else if (lockList.size() != 0 && favoriteList.size() == 0) {
                lockList = sortPrograms(lockList, 1);
                categoryList.add(1, createCategory(null, getString(R.string.lock), lockList.size() + "").init());
            }

            List<LiveCategory> liveCategories = CategoryNameCache.listCategories(accountId);
            for (LiveCategory category : liveCategories) {
                if (category.getChildCount() != null && !"0".equals(category.getChildCount())) {
                    categoryList.add(category);
                }
            }
            categoryList = sortCategories(categoryList);
            MainThread.getHandler().post(() -> {
                categoryAdapter.setCategories(categoryList);
                updateProgramListByCategory(0);
            });
        });
    }

    /**
     * The lock row needs the unlock dialog first unless the session is already unlocked. The
     * dialog's callback sets unlocked and then toggles.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lock_channel_item:
                if (!unlocked) {

                    unlockDialog = new UnlockChannelDialog();
                    unlockDialog.setCallback(() -> {
                        unlocked = true;
                        toggleLock();
                    });
                    unlockDialog.showDialog(getFragmentManager());
                } else {
                    toggleLock();
                }
                break;
            case R.id.add_to_favorite_item:
                toggleFavorite();
                break;
            case R.id.disply_mode_item:
                showDisplayModeDialog();
                toggleSettingsPanel(false);
                break;
            case R.id.player_type_item:
                showPlayerTypeDialog();
                toggleSettingsPanel(false);
                break;
            case R.id.btn_bottom_channel_list:

                // Slides the left menu in to the half-open offset that shows only channels,
                // focuses the channel list, and closes the info overlay and action bar.
                menuOffsetX = -getResources().getDimensionPixelSize(R.dimen.dp_280);
                animateLeftMenu(-leftMenu.getWidth(), menuOffsetX, true);
                rightListView.requestFocus();

                toggleEpgInfo(false);
                toggleBottomMenu();
                break;
            case R.id.btn_bottom_channel_info:
                toggleBottomMenu();
                toggleEpgInfo(false);
                break;
            case R.id.btn_bottom_channel_edit:
                toggleBottomMenu();
                toggleEpgInfo(false);
                // The back key is swallowed while this is true, until onActivityResult resets it.
                editing = true;
                Intent intent = new Intent(M3U8PlayActivity.this.getApplicationContext(), M3u8EditActivity.class);
                intent.putExtra(EXTRA_LOCK_TYPE, unlocked);
                startActivityForResult(intent, REQUEST_CODE_EDIT);
                break;
            case R.id.btn_bottom_channel_more:
                toggleBottomMenu();
                toggleEpgInfo(false);
                toggleSettingsPanel(true);
                break;
            default:
                break;
        }
    }

    /**
     * Renumbers the given list in place. Each entry gets its position as index and the given
     * parentIndex, then the same list is returned. A null or empty list returns null. For
     * favorites [A, B] with parentIndex 1, A becomes 2-1 and B 2-2 in the info overlay.
     */
    private List<TXSProgramList> sortPrograms(List<TXSProgramList> programs, int parentIndex) {
        if (programs != null && programs.size() > 0) {
            for (int i = 0; i < programs.size(); i++) {
                TXSProgramList pro = programs.get(i);
                pro.init();
                pro.index = i;
                pro.parentIndex = parentIndex;
            }

            return programs;

        } else {
            return null;
        }

    }

    /**
     * Pauses on the caller's thread, releases on a background thread, then asks messageHandler for
     * MSG_PLAY_URL 600 ms later. The actual play happens in playUrlOnVlc on the main thread.
     */
    private void releaseVideoPlayerAsync(final String url) {
        Log.d(TAG6, "ReleaseMediaPlayer2() start, url=" + url);

        if (videoView != null) {
            videoView.pause();
            showLoading();

            MainThread.runAsync(() -> {
                videoView.release(true);
                postPlayUrlDelayed(url);
            });

        } else {
            Log.d(TAG6, "ReleaseMediaPlayer2() mVideoView is null.");
        }

        Log.d(TAG6, "ReleaseMediaPlayer2() end.");
    }

    /**
     * Stops and releases on the calling thread. Only the 500 ms MSG_PLAY_URL_DELAYED request is
     * sent from the background, and it ends in playUrlOnVlcAlt.
     */
    private void releaseVideoPlayerDelayed(final String url) {
        Log.d(TAG6, "ReleaseMediaPlayer3() start, url=" + url);

        if (videoView != null) {
            showLoading();
            videoView.stopPlayback();
            videoView.release(true);

            MainThread.runAsync(()-> scheduleDataSourcePlay(url));
        } else {
            Log.d(TAG6, "ReleaseMediaPlayer3() mVideoView is null.");
        }

        Log.d(TAG6, "ReleaseMediaPlayer3() end.");
    }

    /**
     * Builds the built-in categories as anonymous TXSCategory objects whose getters return the
     * captured values. getCategoryId always returns an empty string.
     */
    private TXSCategory createCategory(String id, String name, String programCount) {
        final String _name = name;
        final String _id = id;
        final String _programCount = programCount;
        TXSCategory txsCategory = new TXSCategory() {
            @Override
            public String getId() {
                return _id;
            }

            @Override
            public String getName() {
                return _name;
            }

            @Override
            public String getChildCount() {
                return _programCount;
            }

            @Override
            public String getCategoryId() {
                return "";
            }
        };

        return txsCategory;
    }

    /**
     * Calls init() on each category and copies them into a new list in the same order. Null or
     * empty input returns null.
     */
    private List<TXSCategory> sortCategories(List<TXSCategory> categories) {
        List<TXSCategory> list = null;
        if (categories != null && categories.size() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                TXSCategory cate = categories.get(i);
                cate.init();
                list.add(cate);
            }

            return list;

        } else {
            return null;
        }

    }

    /**
     * Each child shares onClick. Focusing a child records it for animateOverlay and shows its
     * label popup, and losing focus dismisses it. The label is taken by child position from the
     * array.
     */
    private void bindActionItems(String[] labels) {
        for (int i = 0; i < actionContainer.getChildCount(); i++) {
            final View child = actionContainer.getChildAt(i);
            child.setOnClickListener(this);
            child.getBackground().setAlpha(250);
            final int t = i;
            child.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusedActionView = v;
                    }
                    showCategoryPopup(v, labels[t], hasFocus);
                }
            });
        }
    }

    /**
     * One PopupWindow is created lazily and reused for every label. It is not focusable, so D-pad
     * focus stays on the action bar. measure(0, 0) measures with unspecified size so the text
     * width is known before showing.
     */
    private void showCategoryPopup(View anchor, String text, boolean shown) {
        if (popupWindow == null) {
            TextView content = new TextView(getApplicationContext());
            content.setTextColor(getColor(R.color.color_d0d0d0));
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            content.setSingleLine(true);
            content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            content.setFocusable(true);
            content.setMinWidth(ViewHelper.dpToPx(this, 200.0F));
            content.setGravity(Gravity.CENTER);
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
        }

        TextView content = (TextView) popupWindow.getContentView();
        content.setText(text);
        try {
            content.measure(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shown) {
            if (content.getMeasuredWidth() > 0) {
                // Centres the popup under the anchor. A 300 px anchor with 200 px content gives an
                // offset of 50. When measuring yields no width, a fixed -90 offset is used.
                int xOff = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
                popupWindow.showAsDropDown(anchor, xOff, ViewHelper.dpToPx(this, 3.0F));
            } else {
                popupWindow.showAsDropDown(anchor, -90, ViewHelper.dpToPx(this, 3.0F));
            }
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns the programs whose category id equals the parsed cateId, renumbered from 0 with the
     * given parentIndex. An empty or null id gives an empty list. A non-numeric id throws
     * NumberFormatException from Long.valueOf.
     */
    private List<TXSProgramList> getProgramsByCategory(int parentIndex, String cateId) {
        final List<TXSProgramList> list = new ArrayList<>();
        if (TextUtils.isEmpty(cateId)) {
            return list;
        }
        int index = 0;
        for (int i = 0; i < programList.size(); i++) {
            TXSProgramList pro = programList.get(i);
            if (pro.getCategoryId() == Long.valueOf(cateId).longValue()) {
                pro.parentIndex = parentIndex;
                pro.index = index;
                pro.init();
                index++;
                list.add(pro);
            }
        }

        return list;
    }

    /**
     * Animates translationX over 200 ms. Visibility is only updated when the animation ends, so a
     * hide leaves the menu visible until then. The listener is attached after start() but still
     * gets the end callback, because the animation advances on later frames.
     */
    private void animateLeftMenu(float fromX, float toX, final boolean shown) {

        Logger.d((Object) ("fromX= " + fromX + ", toX= " + toX));
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("translationX", fromX, toX);
        mAnimator = ObjectAnimator.ofPropertyValuesHolder(leftMenu, p1);
        mAnimator.setDuration(200);
        Interpolator interpolator = new AccelerateInterpolator();
        mAnimator.setInterpolator(interpolator);
        mAnimator.start();

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                leftMenu.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
                mAnimator.cancel();
                ViewGroup.LayoutParams params = leftMenu.getLayoutParams();
                params.width = (int) -getResources().getDimension(R.dimen.dp700);
                leftMenu.setLayoutParams(params);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Returns the instance from programList with the same id, or null when none matches.
     * loadPrograms only calls it after hasProgram succeeded.
     */
    private TXSProgramList findProgramById(TXSProgramList program) {
        for (TXSProgramList pro : programList) {
            if (program.getProgramId().equals(pro.programId)) {
                return pro;
            }
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every key resets the idle clock, so a typed number is committed only after more than a
        // second with no key at all.
        lastKeyTime = System.currentTimeMillis();

        // Digits and delete drive number entry only while no menu, settings panel or action bar is
        // visible. Otherwise they fall through to normal handling.
        if (((keyCode >= KeyEvent.KEYCODE_0) && (keyCode <= KeyEvent.KEYCODE_9)) ||
                (keyCode == KeyEvent.KEYCODE_DEL)) {
            if (leftMenu.getVisibility() != View.VISIBLE && settingsContainer.getVisibility() != View.VISIBLE && bottomInfoBar.getVisibility() != View.VISIBLE) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    deleteLastDigit();
                    return true;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_0:
                        // A leading 0 is ignored, so typed numbers always start with 1 to 9 and
                        // never match nothing because of a "0" prefix.
                        if (numberBuffer.toString().length() != 0) {
                            appendDigit(0);
                        }
                        return true;
                    case KeyEvent.KEYCODE_1:
                        appendDigit(1);
                        return true;
                    case KeyEvent.KEYCODE_2:
                        appendDigit(2);
                        return true;
                    case KeyEvent.KEYCODE_3:
                        appendDigit(3);
                        return true;
                    case KeyEvent.KEYCODE_4:
                        appendDigit(4);
                        return true;
                    case KeyEvent.KEYCODE_5:
                        appendDigit(5);
                        return true;
                    case KeyEvent.KEYCODE_6:
                        appendDigit(6);
                        return true;
                    case KeyEvent.KEYCODE_7:
                        appendDigit(7);
                        return true;
                    case KeyEvent.KEYCODE_8:
                        appendDigit(8);
                        return true;
                    case KeyEvent.KEYCODE_9:
                        appendDigit(9);
                        return true;
                }
            }
        }
        // Every key not used for digits is swallowed while the soft keyboard appears open, for
        // example during password entry.
        if (isSoftKeyboardVisible()) {
            // 判断软键盘是否弹出，如果弹出则拦截按键
            return true;
        }

        // With no programs loaded, only back is handled here and every other key is swallowed by
        // the final else.
        if (keyCode == KeyEvent.KEYCODE_BACK || (programList != null && programList.size() > 0)) {

            // Back closes things in priority order: left menu, action bar, info overlay or
            // settings panel, then the number panel. While editing it does nothing. Only when
            // nothing is open does it offer to exit.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (leftMenu.getVisibility() == View.VISIBLE) {
                    // toggleLeftMenu returns false only when the channel list is not visible.
                    // Focus is then parked on the empty-state button.
                    if (!toggleLeftMenu()) {
                        emptyButton.requestFocus();
                    }
                    return true;
                }
                if (bottomInfoBar.getVisibility() == View.VISIBLE) {
                    toggleBottomMenu();
                    closeOverlays();
                    return true;
                }
                if (closeOverlays()) {
                    return true;
                }

                if (editing) {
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

                showExitPlayDialog();
                return true;
            }

            /*
             * 按下左键显示左侧列表
             */
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left closes an open settings panel. Otherwise it opens the left menu half way,
                // or, when already half open, slides it fully open and moves focus to the
                // categories.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && settingsContainer.getVisibility() == View.VISIBLE && !numberPanel.isShown()) {
                    toggleSettingsPanel(false);
                    return true;
                }
                // The action bar, or a settings panel with the number panel showing, keeps left
                // for normal focus movement.
                if (settingsContainer.getVisibility() == View.VISIBLE && !numberPanel.isShown() || bottomInfoBar.getVisibility() == View.VISIBLE) {
                    return super.onKeyDown(keyCode, event);
                }
                if (leftMenu.getVisibility() != View.VISIBLE && !numberPanel.isShown()) {
                    menuOffsetX = -getResources().getDimensionPixelSize(R.dimen.dp_280);
                    animateLeftMenu(-leftMenu.getWidth(), menuOffsetX, true);
                    rightListView.requestFocus();
                    return true;
                }
                if (menuOffsetX != 0) {
                    animateLeftMenu(menuOffsetX, 0, true);
                    menuOffsetX = 0;
                    leftListView.requestFocus();
                    return true;
                }
            }
            /*
             * 按下OK键显示或隐藏相关信息
             */
            else if (keyCode == KeyEvent.KEYCODE_INFO
                    || keyCode == KeyEvent.KEYCODE_PROG_YELLOW ||
                     (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && !numberPanel.isShown())) {
                // Center is consumed while the password form is shown, so it does not open the
                // action bar over it.
                if (passwordLayout.getVisibility() == View.VISIBLE) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        return true;
                    }
                }
                // Open menus or settings keep these keys for normal item focus and click handling.
                if (leftMenu.getVisibility() == View.VISIBLE || settingsContainer.getVisibility() == View.VISIBLE) {
                    Logger.d((Object) "1>>>>");
                    return super.onKeyDown(keyCode, event);
                }
                if (bottomInfoBar.getVisibility() == View.VISIBLE && (keyCode == KeyEvent.KEYCODE_INFO || keyCode == KeyEvent.KEYCODE_PROG_YELLOW)) {
                    return super.onKeyDown(keyCode, event);
                }
                // Center toggles the action bar, and all three keys toggle the info overlay.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    toggleBottomMenu();
                }
                toggleEpgInfo(epgInfoContainer.getVisibility() != View.VISIBLE);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_PROG_GREEN) {
                // Menu or green opens the action bar only when nothing else is open. Otherwise the
                // key goes to normal handling.
                if (leftMenu.getVisibility() == View.VISIBLE || settingsContainer.getVisibility() == View.VISIBLE || bottomInfoBar.getVisibility() == View.VISIBLE) {
                    Logger.d((Object) "1>>>>");
                    return super.onKeyDown(keyCode, event);
                }
                toggleBottomMenu();
                return true;
                /*
                 * 按下右键显示右侧更多
                 */
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !numberPanel.isShown()) {
                // Right with the left menu open moves between its states. With nothing open it
                // slides in the settings panel.
                if (bottomInfoBar.getVisibility() == View.VISIBLE) {
                    return super.onKeyDown(keyCode, event);
                }
                if (leftMenu.getVisibility() == View.VISIBLE) {
                    Logger.d((Object) "1>>>");
                    if (!toggleLeftMenu()) {
                        return super.onKeyDown(keyCode, event);
                    }
                    return true;
                }
                if (settingsContainer.getVisibility() != View.VISIBLE) {
                    Logger.d((Object) "2>>>");
                    toggleSettingsPanel(true);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && passwordLayout.getVisibility() != View.VISIBLE && !numberPanel.isShown()) {
                // Up and down stay with the framework while the action bar is open, so they move
                // focus between its items.
                if (rightListView == null || programAdapter == null || bottomInfoBar.getVisibility() == View.VISIBLE) {
                    return super.onKeyDown(keyCode, event);
                }
                // UP moves to the next entry and DOWN to the previous one, and both wrap. With 5
                // entries, UP from index 4 goes to 0 and DOWN from 0 goes to 4. The step starts
                // from the current channel's position in the list shown.
                int tempPos = programAdapter.getPrograms().indexOf(currentProgram) + 1;
                // The step starts from currentProgram's position in the shown list. A channel not
                // in that list gives -1 + 1 = 0, the first entry.
                if (tempPos > programAdapter.getCount() - 1) {
                    tempPos = 0;
                }
                // Type-4 channels go through the 100 ms scheduleChannelSwitch, where each press
                // replaces the pending one, so quick repeated presses land on the last target.
                // Other types switch at once.
                int playerType = getPlayerTypeOf((TXSProgramList) programAdapter.getItem(tempPos));
                if (playerType == 4) {
                    scheduleChannelSwitch(tempPos);
                } else {
                    switchChannelByIndex(tempPos);
                }

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && passwordLayout.getVisibility() != View.VISIBLE && !numberPanel.isShown()) {
                if (rightListView == null || programAdapter == null || bottomInfoBar.getVisibility() == View.VISIBLE) {
                    return super.onKeyDown(keyCode, event);
                }
                // Down from position 0, or from a channel not in the shown list (-1 - 1), wraps to
                // the last entry.
                int tempPos = programAdapter.getPrograms().indexOf(currentProgram) - 1;
                if (tempPos < 0) {
                    tempPos = programAdapter.getCount() - 1;
                }
                int playerType = getPlayerTypeOf((TXSProgramList) programAdapter.getItem(tempPos));
                if (playerType == 4) {
                    scheduleChannelSwitch(tempPos);
                } else {
                    switchChannelByIndex(tempPos);
                }

            } else if (keyCode == KeyEvent.KEYCODE_PROG_BLUE) {
                // Blue is swallowed, and red toggles the current channel's favorite flag.
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_PROG_RED) {
                toggleFavorite();
                return true;
            }

            // Reached by center only while the number panel is shown, since the other center case
            // needs it hidden. The typed number is committed at once with the same matching as
            // channelTimerTask.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (programAdapter == null || programAdapter.getPrograms() == null) {
                    return super.onKeyDown(keyCode, event);
                }
                if (TextUtils.isEmpty(numberText.getText())) {
                    return true;
                }
                // Same range check as channelTimerTask. A number larger than the shown list's
                // count hides the panel and shows the toast.
                if (new BigInteger(numberText.getText().toString()).compareTo(BigInteger.valueOf(programAdapter.getCount())) > 0) {
                    numberPanel.setVisibility(View.GONE);
                    ToastUtils.showToast(getResources().getString(R.string.tip_no_program_found));
                    numberBuffer.delete(0, numberBuffer.length());
                    return true;
                }
                for (TXSProgramList programList : programAdapter.getPrograms()) {
                    if (String.valueOf(programList.index + 1).equals(numberText.getText().toString())) {
                        currentProgram = programList;
                        currentIndex = this.programList.indexOf(currentProgram);
                        updatePlayerTypeText();
                        playChannel(currentProgram, false);
                        PlaybackPrefs.setCurrentPlayProgram(getApplicationContext(), currentProgram);
                        rightListView.setSelection(this.programAdapter.getPrograms().indexOf(currentProgram));
                        programAdapter.notifyDataSetChanged();
                        numberPanel.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        } else {
            // No programs loaded, so the key is swallowed.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A positive value is shown as progress, a negative one clears the text, and zero leaves the
     * bar as it is.
     */
    private void updateLoadingProgress(int progress) {
        if (loadingBar.getVisibility() != View.VISIBLE) {
            loadingBar.setVisibility(View.VISIBLE);
        }

        if (progress > 0)
        {
            loadingBar.setProgress(progress);
        } else if (progress < 0) {
            loadingBar.clearText();
        }
    }

    /**
     * Releases synchronously, remembers the URL, applies the channel's player type and sets the
     * path in one step on the calling thread. The info overlay is refreshed after.
     */
    private void playVideoViewUrl(String url) {
        Log.d(TAG6, "doPlayAction() url=" + url);

        try {
            releaseVideoView();

            lastPlayUrl = url;
            applyChannelPlayerType();
            videoView.setVideoPath(url);
            toggleEpgInfo(true);
        } catch (Exception e) {
            Logger.e("occur exception when play video ---> " + e.getMessage());
        }
    }

    /**
     * Path for type-4 channels. playMode becomes 1 before the asynchronous release, so
     * channel-switch messages are dropped until playUrlOnVlc resets it about 600 ms later.
     */
    private void playUrlOnPlayerTwo(String url) {
        Log.d(TAG6, "doPlayAction2_1() url=" + url);
        playMode = 1;

        try {
            toggleEpgInfo(true);
            releaseVideoPlayerAsync(url);

        } catch (Exception e) {
            Log.e(TAG6, "doPlayAction2_1() error, err_msg=" + e.getMessage());
        }
    }

    //VLC播放
    private void playUrlOnVlc(String url) {
        // Final step of the type-4 path, run from MSG_PLAY_URL. It makes the VLC layout visible
        // before setting the path, which playUrlOnVlcAlt does not.
        Log.d(TAG6, "doPlayAction2_2() url=" + url);

        try {
            lastPlayUrl = url;
            applyChannelPlayerType();
            toggleEpgInfo(true);
            videoLayout.setVisibility(View.VISIBLE);
            videoView.setVideoPath(url);
            playMode = 0;
        } catch (Exception e) {
            Log.e(TAG6, "doPlayAction2_2() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Path for every type other than 4. The release is synchronous and playback resumes through
     * MSG_PLAY_URL_DELAYED after 500 ms.
     */
    private void playUrlOnPlayerThree(String url) {
        Log.d(TAG6, "doPlayAction3_1() url=" + url);

        try {
            toggleEpgInfo(true);
            releaseVideoPlayerDelayed(url);
        }catch (Exception e) {
            Logger.e("occur exception when play video ---> " + e.getMessage());
        }
    }

    /**
     * Final step of the non-type-4 path. It hides the VLC layout with INVISIBLE, which keeps its
     * space in the layout, before setting the path.
     */
    private void playUrlOnVlcAlt(String url) {
        Log.d(TAG6, "doPlayAction3_2() url=" + url);

        try {
            lastPlayUrl = url;
            applyChannelPlayerType();
            toggleEpgInfo(true);
            videoLayout.setVisibility(View.INVISIBLE);
            videoView.setVideoPath(url);
            playMode = 0;
        } catch (Exception e) {
            Log.e(TAG6, "doPlayAction3_2() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Opens the source on a new plain thread, so openDataSource's player calls run off the main
     * thread.
     */
    private void playInBackground(final String url) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();

                openDataSource(url);
            }
        };

        thread.start();
    }

    /**
     * Unlike the playUrl methods, this calls start() explicitly after setting the path, then
     * clears playMode.
     */
    private void openDataSource(String url) {
        Log.d(TAG6, "DoOpenDataSource() SetDataSource url=" + url);
        videoView.setVideoPath(url);

        Log.d(TAG6, "DoOpenDataSource() start play.");
        videoView.start();
        playMode = 0;

        Log.d(TAG6, "DoOpenDataSource() end.");
    }

    /**
     * Showing only re-runs the fade-in when at least 3000 ms passed since the last show, but it
     * always refreshes the text and pushes the auto-hide back. For example, a show at 0 and
     * another at 1500 ms gives one animation and a hide at 4500 ms.
     */
    private void toggleEpgInfo(boolean shown) {
        if (shown) {
            if ((System.currentTimeMillis() - lastEpgShowTime) >= 3000) {
                CommUtils.animateVisibility(epgInfoContainer, true);
            }
            epgInfoContainer.removeCallbacks(hideEpgTask);
            updateEpgInfo();
            epgInfoContainer.postDelayed(hideEpgTask, 3000);
            lastEpgShowTime = System.currentTimeMillis();
        } else {
            hideEpgInfo();
        }
    }

    /**
     * Resetting lastEpgShowTime to 0 makes the next show always animate.
     */
    private void hideEpgInfo() {
        if (epgInfoContainer.getVisibility() != View.VISIBLE) {
            // not need to hide
            return;
        }

        CommUtils.animateVisibility(epgInfoContainer, false);
        lastEpgShowTime = 0;
    }

    /**
     * Closes at most one overlay per call, the info overlay before the settings panel. It returns
     * whether anything was closed.
     */
    private boolean closeOverlays() {
        if (epgInfoContainer.getVisibility() == View.VISIBLE) {
            hideEpgInfo();
            return true;
        }

        if (settingsContainer.getVisibility() == View.VISIBLE) {
            toggleSettingsPanel(false);
            return true;
        }

        return false;
    }

    /**
     * Clears the buffering text only when the bar actually goes from visible to gone.
     */
    private void hideLoading() {
        if (loadingBar.getVisibility() != View.GONE) {
            loadingBar.setVisibility(View.GONE);
            loadingBar.clearText();
        }
    }

    /**
     * Turns the stored aspect ratio value into a position in displayModeEntries.
     */
    private int getDisplayModeIndex() {
        int ratio = PlayerSettings.getInstance(getApplicationContext()).getDisplayMode();
        return PlayerUtil.transferDisplayModeIndexByAspectRatio(ratio);
    }

    /**
     * Same fallback as applyChannelPlayerType, a per-channel -1 becomes the settings type. The
     * result is a position in playerTypeEntries. currentIndex must be valid whenever programList
     * is not empty.
     */
    private int getPlayerTypeIndex() {
        int playerType = -1;
        if (programList.size() > 0) {
            playerType = programList.get(currentIndex).getMediaPlayerType();
        }

        int defaultType = PlayerSettings.getInstance(getApplicationContext()).getPlayerType();
        if (playerType == -1) {
            playerType = defaultType;
        }

        return PlayerUtil.transferPlayerTypeIndexByValue(playerType);
    }

    /**
     * From fully open (offset 0) it slides back to showing only channels and focuses them. From
     * any other offset it slides the menu out and hides it. It returns false only when the channel
     * list is not visible.
     */
    private boolean toggleLeftMenu() {
        if (menuOffsetX == 0) {
            menuOffsetX = -getResources().getDimensionPixelSize(R.dimen.dp_280);
            animateLeftMenu(0, menuOffsetX, true);
            if (rightListView.getVisibility() != View.VISIBLE) {
                return false;
            }
            rightListView.requestFocus();
        } else {
            animateLeftMenu(menuOffsetX, -leftMenu.getWidth(), false);
        }
        return true;
    }

    /**
     * Fades the action bar and its items in or out. Showing needs a saved current program and puts
     * focus on the remembered item or the first one. fillAfter keeps the final alpha after each
     * fade. The label popup is dismissed as soon as a hide starts.
     */
    private void animateOverlay(boolean shown) {
        final TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
        if (shown && program == null) {
            return;
        }

        if (shown) {
            if (focusedActionView == null) {
                actionContainer.getChildAt(0).requestFocus();
            } else {
                int pos = actionContainer.indexOfChild(focusedActionView);
                actionContainer.getChildAt(pos).requestFocus();
            }
        }

        Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), shown ? R.anim.fade_in : R.anim.fade_out);
        ani.setFillAfter(true);
        bottomInfoBar.startAnimation(ani);
        bottomInfoBar.setVisibility(shown ? View.VISIBLE : View.GONE);

        Animation actionAni = AnimationUtils.loadAnimation(getApplicationContext(), shown ? R.anim.fade_in : R.anim.fade_out);
        actionAni.setFillAfter(true);
        actionContainer.startAnimation(actionAni);
        actionContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!shown) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Unlike getPlayerTypeIndex, this returns the raw type value, falling back to settings when
     * the program is null or its type is -1. playChannel and the up and down keys test it for 4.
     */
    private int getPlayerTypeOf(TXSProgramList program) {
        int playerType = -1;
        if (program != null) {
            playerType = program.getMediaPlayerType();
        }

        int defaultType = PlayerSettings.getInstance(getApplicationContext()).getPlayerType();
        if (playerType == -1) {
            playerType = defaultType;
        }

        return playerType;
    }

    /**
     * removeMessages first keeps only the latest request. Two channel changes within 600 ms
     * therefore play only the second URL.
     */
    private void postPlayUrlDelayed(final String url) {
        Message msg = new Message();

        msg.what = MSG_PLAY_URL;
        msg.obj = url;

        messageHandler.removeMessages(msg.what);
        messageHandler.sendMessageDelayed(msg, 600);
    }

    /**
     * Same replace-then-delay pattern with 500 ms for the non-type-4 path.
     */
    private void scheduleDataSourcePlay(final String url) {
        Message msg = new Message();

        msg.what = MSG_PLAY_URL_DELAYED;
        msg.obj = url;

        messageHandler.removeMessages(msg.what);
        messageHandler.sendMessageDelayed(msg, 500);
    }

    /**
     * Each new up or down press replaces the pending switch, so only the last target within 100 ms
     * is played.
     */
    private void scheduleChannelSwitch(final int index) {
        Message msg = new Message();

        msg.what = MSG_SWITCH_CHANNEL;
        msg.arg1 = index;

        messageHandler.removeMessages(msg.what);
        messageHandler.sendMessageDelayed(msg, 100);
    }

    /**
     * Does nothing while the left menu or settings panel is open. The index refers to the
     * adapter's shown list, and currentIndex is then looked up in programList.
     */
    private void switchChannelByIndex(int index) {
        if (leftMenu.getVisibility() != View.VISIBLE && settingsContainer.getVisibility() != View.VISIBLE) {
            if (index < 0) {
                // Out-of-range indices wrap to the other end of the adapter. currentIndex stays
                // the channel's position in programList, as everywhere else.
                index = programAdapter.getCount() - 1;
            }

            if (index > programAdapter.getCount() - 1) {
                index = 0;
            }

            Logger.d((Object) ("tempPos--> " + index));
            rightListView.setSelection(index);
            currentProgram = (TXSProgramList) programAdapter.getItem(index);
            currentIndex = programList.indexOf(currentProgram);
            updatePlayerTypeText();
            playChannel(currentProgram, false);
            PlaybackPrefs.setCurrentPlayProgram(getApplicationContext(), currentProgram);
        } else {
            Logger.d((Object) "left channel or right setting panel is show, ignore...");
        }
    }

    /**
     * Plays the given program. currentProgram and currentIndex move only when programList holds an
     * entry with the same id, and that entry is what gets saved as current. The argument must not
     * be null.
     */
    private void playProgram(TXSProgramList program) {
        for (TXSProgramList pro : programList) {
            if (program.getProgramId().equals(pro.programId)) {
                currentProgram = pro;
                currentIndex = programList.indexOf(pro);
                updatePlayerTypeText();
                break;
            }
        }

        playChannel(program, false);

        PlaybackPrefs.setCurrentPlayProgram(getApplicationContext(), currentProgram);
    }

    /**
     * Shows the panel on the first digit and appends to the buffer. channelTimerTask or the center
     * key commits the number later.
     */
    private void appendDigit(int num) {
        // 判断输入页面是否显示，如果没有显示则显示
        if (!numberPanel.isShown()) {
            numberPanel.setVisibility(View.VISIBLE);
        }
        numberBuffer.append(num);
        numberText.setText(numberBuffer);
    }

    /**
     * Works only while the panel is visible, and an empty buffer is left alone. It removes the
     * last typed digit and updates the panel text.
     */
    private void deleteLastDigit() {
        if (numberPanel.isShown()) {
            if (numberBuffer.toString().length() == 0) {
                return;
            } else {
                numberChanged = true;
                numberBuffer.delete(numberBuffer.toString().length() - 1, numberBuffer.toString().length());
                numberText.setText(numberBuffer);
            }
        }
    }

    /**
     * Id-based membership test, used before restoring the saved program so that findProgramById
     * cannot return null there.
     */
    private boolean hasProgram(TXSProgramList program) {
        for (TXSProgramList pro : programList) {
            if (program.getProgramId().equals(pro.programId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A locked channel without unlocked or isConfirm shows the password form and hides the video.
     * The second password field appears only when no password is saved yet. Otherwise the form is
     * hidden, the video shown, and liveLinkToken played through the type-4 path or the other path.
     */
    private void playChannel(TXSProgramList program, boolean isConfirm) {
        if ((!unlocked && !isConfirm) && (program.isLock != null && program.isLock.equals("lock"))) {
            Logger.d((Object) "current channel is lock!");
            passwordLayout.setVisibility(View.VISIBLE);
            String password = PlaybackPrefs.getPassword();
            if (!TextUtils.isEmpty(password)) {
                passwordInput2.setVisibility(View.GONE);
            } else {
                passwordInput2.setVisibility(View.VISIBLE);
            }
            passwordInput1.requestFocus();
            videoView.setVisibility(View.GONE);

        } else {
            passwordLayout.setVisibility(View.GONE);
            if (!videoView.isShown()) {
                videoView.setVisibility(View.VISIBLE);
            }

            String url = "";
            int playerType = getPlayerTypeOf(program);
            if (playerType == 4) {
                url = program.liveLinkToken;
                playUrlOnPlayerTwo(url);
            } else {
                url = program.liveLinkToken;
                playUrlOnPlayerThree(url);
            }
        }
    }

    /**
     * This persists in the background, then updates the lists on the main thread, and reads
     * currentProgram and currentIndex at run time. The program is removed and re-added at
     * currentIndex, so list positions stay the same. The change is persisted by numeric program
     * id.
     */
    private void setChannelLockRemote(final boolean isLock) {
        MainThread.runInBackground(() -> {
            String programId = currentProgram.getProgramId();
            LiveStreamCache.setStreamLock(Long.parseLong(programId), isLock);
            MainThread.getHandler().post(() -> {
                programList.remove(currentIndex);
                currentProgram.isLock = isLock ? "lock" : "unlock";
                programList.add(currentIndex, currentProgram);
                refreshCategories();
            });
        });
    }

    /**
     * Same pattern as setChannelLockRemote for the favorite flag. The value "1" marks a favorite
     * and "0" clears it, and a non-numeric program id throws from Long.parseLong.
     */
    private void setProgramFavoriteRemote(final boolean isFavorite) {
        MainThread.runInBackground(() -> {
            String programId = currentProgram.getProgramId();
            LiveStreamCache.setStreamFlag(Long.parseLong(programId), isFavorite);
            MainThread.getHandler().post(() -> {
                programList.remove(currentIndex);
                currentProgram.isFavorite = isFavorite ? "1" : "0";
                programList.add(currentIndex, currentProgram);
                refreshCategories();
            });
        });
    }

    /**
     * Positions 0 to 2 map to the built-in lists in the same layout loadPrograms builds. Example:
     * no favorites but some locked channels make position 1 the Lock list. Any other position is
     * treated as a named category at that index in categoryList. An empty result hands the adapter
     * null.
     */
    private void updateProgramListByCategory(int cateIndex) {
        Logger.d((Object) ("updateProgramListByCatePosition--> " + cateIndex));
        if (cateIndex <= 0) {
            programList = sortPrograms(programList, 0);
            programAdapter.setPrograms(programList);
        } else if (cateIndex == 1 && favoriteList.size() > 0) {
                favoriteList = sortPrograms(favoriteList, 1);
                Logger.d((Object) ("mFavoriteList---> " + favoriteList.size()));
                programAdapter.setPrograms(favoriteList);
        } else if (cateIndex == 1 && lockList.size() > 0 && favoriteList.size() == 0) {
                lockList = sortPrograms(lockList, cateIndex);
                programAdapter.setPrograms(lockList);
        } else if (cateIndex == 2 && lockList.size() > 0 && favoriteList.size() > 0) {
                lockList = sortPrograms(lockList, cateIndex);
                programAdapter.setPrograms(lockList);
        } else {
            TXSCategory category = categoryList.get(cateIndex);
            final String cateId = category.id;
            List<TXSProgramList> list = getProgramsByCategory(cateIndex, cateId);
            if (list != null && list.size() > 0) {
                programAdapter.setPrograms(list);
            } else {
                programAdapter.setPrograms(null);
            }
        }
    }

    /**
     * Like findProgramById, but it returns the given program instead of null when no loaded
     * program has its id.
     */
    private TXSProgramList resolveProgram(TXSProgramList program) {
        for (TXSProgramList pro : programList) {
            if (program.getProgramId().equals(pro.programId)) {
                return pro;
            }
        }
        return program;
    }

    /**
     * Slides the panel in from the right or out to the right, with fillAfter keeping the end
     * state. Each open or close syncs the lock and favorite checkboxes with currentProgram, and
     * opening puts focus on the favorite row.
     */
    private void toggleSettingsPanel(boolean shown) {
        Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), shown ? R.anim.in_from_right : R.anim.out_to_right);
        ani.setFillAfter(true);
        settingsContainer.startAnimation(ani);

        settingsContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
        syncFavoriteCheck();
        syncLockCheck();
        if (shown) {
            favoriteItem.requestFocus();
        }
    }
}
