/*
 * Runs a full-screen video player on an IjkVideoView and drives it from remote keys, on-screen
 * buttons and a sliding settings panel. onCreate reads the intent extras and the active account,
 * registers with EventBus and calls findViews. findViews wires the views and also picks the play
 * url: directly, through a catchup link request, or through a chain of four EventBus replies (IP
 * info, stream url, LPR data, stream data), where each handler fires the next request. When the
 * video view reports it has loaded, onSuccess starts playback and a once-per-second timer that
 * moves the seek bar, records the watched position and auto-hides the controls. Seeks build up in
 * seekPosition and are applied on key release or click, and onPause saves the watched position
 * before stopping and finishing.
 */
package com.vs.vsplayer.common.view.vod;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.update.util.SystemProps;

import com.player.ijk.dialog.AudioTrackDialog;
import app.subtitle2.SubtitleTrackDialog;
import core.media.player.prefs.PlayerSettings;
import com.orhanobut.logger.Logger;
import app.account.cache.AccountHelper;
import app.account.cache.PlayerUtil;
import app.epg.model.Movie;
import app.event.model.FavouriteHistoryEvent;
import app.event.model.VodDetailsEvent;
import app.ui.holder.IpInfoHolder;
import app.ui.holder.LprItemHolder;
import app.ui.holder.StreamUrlHolder;
import app.ui.holder.TypedText;
import app.api.ApiObserver;
import app.api.IpInfoClient;
import app.api.LprDataClient;
import app.api.StalkerCommonFunc;
import app.api.StalkerHttpClient;
import app.api.StreamDataFetcher;
import app.api.StreamUrlClient;
import app.ui.dialog.ChooseListDialog;
import app.util2.PlaybackPrefs;
import app.util2.DateUtils;
import app.util2.MainThread;
import app.util2.ActivityStack;
import app.util2.StoreFactory;
import app.util2.DeviceNetUtils;
import app.util2.ToastUtils;

import com.facebook.stetho.common.LogUtil;
import com.media.vs_player.widget.media.IjkVideoView;
import com.vs.vsplayer.R;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.view.AccountActivity;
import com.vs.vsplayer.common.widget.MyProgressBar;
import com.vs.vsplayer.common.widget.PromptDialog;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.http.entity.stalker.Js;
import com.vs.vsplayer.http.entity.stalker.LinkInfo;
import com.vs.vsplayer.http.entity.stalker.live.StalkerEpg;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.IpInfoItem;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.LprDataItem;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamDataRequestItem;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl.Lpl_data;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl.Lsr_body;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl.StreamUrlItem;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl.lsr_data;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrlRequestItem;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.user_activity;
import com.vs.vsplayer.model.LiveCatchupEPGItem;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Acts as the video view's listener for load, info, completion and loading-progress callbacks and
 * as the click listener of every control, so all these callbacks share the playback-state fields
 * below.
 */
public class PlaybackActivity extends BaseActivity implements
        IjkVideoView.OnInitLoadedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener, View.OnClickListener,
        IjkVideoView.OnLoadingListener {
    /**
     * Intent extra keys; EXTRA_URL_PLAYER carries a player type string where "live" selects the
     * live player setting instead of the VOD one, and EXTRA_RESUME_PLAYING is read with a default
     * of true when absent.
     */
    public static final String EXTRA_VOD_DETAIL = "voddetialsevent";
    public static final String EXTRA_MOVIE = "Movie";
    public static final String EXTRA_URL_STREAM = "url_stream";
    public static final String EXTRA_RESUME_PLAYING = "key_resume_playing";
    public static final String EXTRA_URL_PLAYER = "url_player";
    public static final String EXTRA_POSITION = "positionss";

    public static final String TAG9 = PlaybackActivity.class.getName();
    /**
     * Key of the parcelable catchup programme whose presence switches findViews to catchup
     * playback.
     */
    public static final String EXTRA_CATCHUP = "catchup";
    public IjkVideoView videoView;
    public View controlLayout;
    public ImageButton prevButton, rewButton, playButton, ffwdButton,
            favButton, audioTrackButton, subtitleButton;
    public String streamUrl;
    /**
     * Pending seek target in milliseconds; -1 means none is pending, and each seek path resets it
     * to -1 after applying it.
     */
    public long seekPosition = -1;
    /**
     * Changed only by togglePlayPause, so pauses for seeking or drags do not clear it.
     */
    public boolean isPlaying = true;
    public SeekBar seekBar;
    public TextView displayRatioText, totalTimeText, displayModeText,
            currentTimeText, playerTypeText;
    public LinearLayout settingsContainer, playerTypeLayout;
    public View settingsBackground, displayModeItem, subtitlePositionItem, subtitleColorItem, subtitleSizeItem;
    public TextView subtitleColorText, subtitleSizeText, subtitlePositionText;
    public MyProgressBar loadingBar;
    public String[] displayModeEntries, subtitleColorEntries, subtitleSizeEntries, subtitlePositionEntries;
    /**
     * Set by onSuccess and cleared by onPlayError; step seeks, seek-bar drops and the track and
     * subtitle dialogs check it before touching the player.
     */
    public boolean movieLoaded;
    /**
     * Wall-clock time of the last key, click or load; the progress timer hides the controls once
     * it is more than 4000 ms old.
     */
    public long lastInteractionTime;
    /**
     * Set by onCompletion; while set, seekByStep only allows a step back and togglePlayPause
     * restarts from zero.
     */
    public boolean playbackEnded;
    public Movie movie;
    public String[] playerTypeEntries;
    public String totalTimeString = "00:00";
    public PlayerSettings appSettings;
    /**
     * True between DPAD_CENTER down and up on the rewind or forward button, so the progress timer
     * does not overwrite the preview position on the seek bar.
     */
    public boolean keyHeld;
    public String playerType;
    public String playerUrl;
    public VodDetailsEvent vodDetail;
    public LprDataItem lprDataItem;
    public StreamUrlItem streamUrlItem;
    public Account account;
    public Timer progressTimer;
    /**
     * Last non-zero player position in milliseconds, kept by the progress timer and saved to
     * history in onPause.
     */
    public long watchedPosition;
    /**
     * Read as LiveCatchupEPGItem for "X" accounts and as StalkerEpg otherwise; null means ordinary
     * playback.
     */
    public Object catchupItem;
    /**
     * Length in seconds, also the seek bar maximum, so seek bar progress and this value share one
     * unit.
     */
    public int duration;

    /**
     * Order must match getSubtitleColorIndex and the color entries resource, since a dialog
     * position indexes both; for example position 2 is Color.BLUE and maps back to index 2.
     */
    public static int[] subtitleColors = new int[]{Color.WHITE, Color.BLACK, Color.BLUE, Color.GREEN};
    /**
     * Subtitle heights by dialog position; getSubtitlePositionIndex maps 40, 50 and 60 back to 0,
     * 1 and 2.
     */
    public static int[] subtitlePositionHeights = new int[]{40, 50, 60};
    /**
     * One flag per step of the stream-resolution chain, so a repeated success event never starts
     * the next request twice for this activity.
     */
    public boolean ipInfoHandled = false, streamUrlHandled = false, lprHandled = false, streamDataHandled = false;
    /**
     * Makes the resume seek in onSuccess run once even if the player reports loaded again.
     */
    public boolean resumeSeekDone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("========onCreate======");

        setContentView(R.layout.fragment_playback_video);
        // appSettings must be set before findViews, because findViews can reach setVideoUrl and
        // applyPlayerType reads it.
        appSettings = PlayerSettings.getInstance(this);
        vodDetail = (VodDetailsEvent) getIntent().getSerializableExtra(EXTRA_VOD_DETAIL);
        movie = (Movie) getIntent().getSerializableExtra(EXTRA_MOVIE);
        streamUrl = getIntent().getStringExtra(EXTRA_URL_STREAM);
        playerType = getIntent().getStringExtra(EXTRA_URL_PLAYER);
        catchupItem = getIntent().getParcelableExtra(EXTRA_CATCHUP);
        // The account type and server url decide the playback path in findViews, so this must be
        // read before findViews runs.
        account = AccountHelper.getActiveAccount();

        // Registered before findViews so that replies to a request started there reach the
        // @Subscribe handlers.
        EventBus.getDefault().register(this);

        // Besides binding views, this starts loading the stream, so the init calls below run after
        // playback setup has begun.
        findViews();

        // Each init reads the stored preference, applies it to the video view and shows its label,
        // and all need the views found above.
        initPlayerType();
        initDisplayMode();
        initSubtitleColor();
        initSubtitlePosition();
        initSubtitleSize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeping the video view and seek bar unfocusable keeps D-pad focus on the control
        // buttons.
        videoView.setFocusable(false);
        seekBar.setFocusable(false);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
        Log.d(TAG9, "onInfo() arg1=" + arg1);
        Log.d(TAG9, "onInfo() arg2=" + arg2);

        switch (arg1) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START: {
                Log.d(TAG9, "MEDIA_INFO_BUFFERING_START.");
                // arg2 is passed as the percent, which setLoading shows only when it is above zero
                // and the bar was hidden.
                setLoading(true, arg2);
                break;
            }
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END: {
                Log.d(TAG9, "MEDIA_INFO_BUFFERING_END.");
                showLoading(false);
                break;
            }
            default:
                break;
        }
        // Returning true reports every info code as handled, including those ignored by the
        // default branch.
        return true;
    }

    @Override
    public boolean onKeyDown(int arg0, KeyEvent event) {
        // Any key counts as interaction and restarts the four-second auto-hide countdown.
        lastInteractionTime = System.currentTimeMillis();
        Log.i("onKeyDown",""+getCurrentFocus());

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Center opens the controls only while the settings panel is closed, and the event is
            // consumed so no button is also pressed.
            if (arg0 == KeyEvent.KEYCODE_DPAD_CENTER
                    && !settingsContainer.isShown()) {
                showControls();
                return true;
            }

            if (arg0 == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                togglePlayPause();
                return true;
            }


            // These keys open the controls but do not return, so super.onKeyDown still receives
            // them and focus can move at once.
            if ((arg0 == KeyEvent.KEYCODE_DPAD_RIGHT ||
                    arg0 == KeyEvent.KEYCODE_DPAD_LEFT ||
                    arg0 == KeyEvent.KEYCODE_MENU)
                    && !controlLayout.isShown()) {
                showControls();
            }

            // Back closes the controls first, then the settings panel, and only when neither is
            // shown asks whether to exit; it never reaches super, so Back alone does not end the
            // activity.
            if (arg0 == KeyEvent.KEYCODE_BACK) {
                if (controlLayout.isShown()) {
                    hideControls();
                    return true;
                } else if (settingsContainer.isShown()) {
                    toggleSettingsPanel(false);
                    return true;
                }
                showExitPlayDialog();
                return true;

            }
        }
        return super.onKeyDown(arg0, event);
    }

    @Override
    public void onSuccess() {
        // The resume seek needs a movie, the extra not set to false, and not having run before;
        // watched position is in milliseconds, the unit seekTo takes.
        if (!resumeSeekDone && getIntent().getBooleanExtra(EXTRA_RESUME_PLAYING, true)&&movie!=null) {
            Logger.d("play seek to -> "+movie.getWatchedPosition());
            resumeSeekDone = true;
            videoView.seekTo((int) movie.getWatchedPosition());
        }
        videoView.start();
        movieLoaded = true;
        playbackEnded = false;
        showLoading(false);
        // getDuration is in milliseconds, so 5,400,000 gives 5400 seconds, which becomes both the
        // total time label and the seek bar maximum.
        duration = (int) (videoView.getDuration() / 1000);
        totalTimeString = DeviceNetUtils.formatTime(duration);
        setTotalTimeText(totalTimeString);
        seekBar.setMax(duration);
        lastInteractionTime = System.currentTimeMillis();
        // startProgressTimer cancels any running timer, so reloading does not stack timers.
        startProgressTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Only more than one minute (60,000 ms) of watching is saved to history; the movie's
            // watched time is stored in epoch seconds and its duration in seconds.
            if (movie != null && watchedPosition > 60000) {
                Logger.d("currentWatchedPosition= "+watchedPosition);
                Logger.d("duration= "+duration);

                movie.setWatchedPosition(watchedPosition);
                movie.setDuration(duration);
                movie.setWatchedTime(System.currentTimeMillis() / 1000);
                // The stored entry is removed and the updated movie is posted to EventBus for the
                // history to be rewritten by its subscriber.
                StoreFactory.getInstance().removeEntry(movie);
                EventBus.getDefault().post(new FavouriteHistoryEvent("vod_watched_history", movie));
            }
            videoView.pause();
            videoView.stopPlayback();
            // Leaving the foreground stops playback and finishes the activity, so there is no
            // paused state to return to.
            finish();
        }
    }

    @Override
    public void onStart() {
        // Only restarts playback once onSuccess has run, so a source that never loaded is not
        // started here.
        if (videoView != null && movieLoaded) {
            videoView.start();
            if (!videoView.isBackgroundPlayEnabled()) {
                videoView.stopBackgroundPlay();
            }
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the Timer thread while not visible; onSuccess, the seek paths and togglePlayPause
        // restart it.
        cancelProgressTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player after the exit dialog may already have released it, then unregisters
        // so no further chain events arrive.
        videoView.release(true);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onPlayError() {
        Logger.d("####play error####");
        // Clearing movieLoaded blocks seeks and track dialogs, and the loading bar stays up until
        // another load succeeds.
        movieLoaded = false;
        showLoading(true);
    }

    @Override
    public void onLoadingProgress(int percent) {
        // Any value other than 100 shows the loading bar; 100 hides it.
        if (percent != 100) {
            showLoading(true);
        } else {
            showLoading(false);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Only the icon and flag change; isPlaying keeps its value, and togglePlayPause checks
        // playbackEnded first.
        playbackEnded = true;
        playButton.setImageResource(R.drawable.ic_play);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnIpInfoEvent(IpInfoHolder event) {
        // Type 1 marks failure and type 0 success; any other type is ignored without a log.
        if (event == null || event.getType() == 1) {
            Log.e(TAG9, "OnIpInfoEvent() event is null or failed, error.");
            return;
        }

        if (event.getType() == 0) {
            Log.d(TAG9, "OnIpInfoEvent() event success.");

            // Step one of the chain: a successful IP lookup requests the stream url.
            if (!ipInfoHandled) {
                requestStreamUrl();
                ipInfoHandled = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetStreamUrlEvent(StreamUrlHolder event) {
        if (event == null || event.getType() == 1) {
            Log.e(TAG9, "OnGetStreamUrlEvent() event is null or failed, error.");
            return;
        }

        if (event.getType() == 0) {
            // Step two: the stream url reply is kept for the next two requests before
            // requestStreamData sends its sign and body.
            if (!streamUrlHandled) {
                streamUrlItem = event.getStreamUrl();
                requestStreamData();
                streamUrlHandled = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetStreamLprDataEvent(LprItemHolder event) {
        if (event == null || event.getType() == 1) {
            Log.e(TAG9, "OnGetStreamUrlEvent() event is null or failed, error.");
            return;
        }

        if (event.getType() == 0) {
            // Step three: the LPR item is kept and combined with the stream url reply in
            // requestStreamLpr.
            if (!lprHandled) {
                lprDataItem = event.getLprItem();
                requestStreamLpr();
                lprHandled = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetStreamDataEvent(TypedText event) {
        if (event == null || event.getType() == 1) {
            Log.e(TAG9, "OnGetStreamDataEvent() event is null or failed, error.");
            return;
        }

        if (event.getType() == 0) {
            // Final step: the returned text is the play url, which goes through initVideoView for
            // the prefix strip and override.
            if (!streamDataHandled) {
                playerUrl = event.getText();
                Log.d(TAG9, "OnGetStreamDataEvent() PlayerUrl=" + playerUrl);

                initVideoView();
                streamDataHandled = true;
            }
        }
    }

    // Xtream accounts on this portal resolve the play url through the custom API chain.
    private void isAccountPage() {
        // An "X" account whose server url contains a particular host takes the request chain;
        // every other account plays vodDetail's play url directly.
        boolean isXsteamMC = false;

        if (account.getAccountType().equals("X") &&
                account.getServerUrl().contains("stream.provider.example")) {
            isXsteamMC = true;
        }

        if (isXsteamMC) {
            requestIpInfo();
        } else {
            playerUrl = vodDetail.getPlayUrl();
            initVideoView();
        }
    }

    private void requestIpInfo() {
        Log.d(TAG9, "DealCustomApiOfGetIpInfo() start.");
        // The result arrives later as an IpInfoHolder event in OnIpInfoEvent.
        IpInfoClient.getInstance().loadIpInfo();
    }

    private void requestStreamUrl() {
        Log.d(TAG9, "DealCustomApiOfGetStreamUrl() start.");

        // The request puts the account user name in the mac field and the password in the serial
        // field; the reply arrives as a StreamUrlHolder event.
        StreamUrlRequestItem streamUrlRequestItem = new StreamUrlRequestItem();
        streamUrlRequestItem.setStreamId(vodDetail.getStreamId());
        streamUrlRequestItem.setMac(account.getUserName());
        streamUrlRequestItem.setSerial(account.getPassWord());

        StreamUrlClient.getInstance().getStreamUrl(streamUrlRequestItem);
    }

    private void requestStreamData() {
        // Needs streamUrlItem, which OnGetStreamUrlEvent sets just before calling here; the reply
        // arrives as an LprItemHolder event.
        Lsr_body lsr_body = streamUrlItem.getLsrBody();
        String sign = streamUrlItem.getSign();
        LprDataClient.getInstance().requestLprData(sign, lsr_body);
    }

    private void requestStreamLpr() {
        // Combines the lpl data of the stream url reply, the stored LPR item and a user activity
        // block built from IpInfoItem.getInstance and the account into one request, answered by a
        // TypedText event.
        StreamDataRequestItem sdr = new StreamDataRequestItem();

        Lpl_data lplData = streamUrlItem.getLplData();
        user_activity userActivity = new user_activity();
        IpInfoItem ipInfo = IpInfoItem.getInstance();
        userActivity.setIpaddress(ipInfo.getIp());
        userActivity.setIpapi(ipInfo);
        userActivity.setUserAgent("Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG250 stbapp ver: 2 rev: 250 Safari/533.3");
        userActivity.setMac(account.getUserName());
        userActivity.setSerial(account.getPassWord());

        sdr.setStreamId(vodDetail.getStreamId());
        sdr.setLplData(lplData);

        lsr_data lsrData = new lsr_data();
        lsrData.setData(lprDataItem);
        sdr.setLsrData(lsrData);

        sdr.setUserActivity(userActivity);
        StreamDataFetcher.getInstance().requestStreamData(sdr);
    }

    /**
     * Without AccountActivity in the stack, it is opened first. The finish is posted 500 ms later on this
     * thread's handler.
     */
    private void delayFinishActivity() {
        Log.d(TAG9, "DelayFinishActivity() start.");

        if (!ActivityStack.getInstance().contains(AccountActivity.class)) {
            startActivity(new Intent(PlaybackActivity.this, AccountActivity.class));
        }

        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG9, "DelayFinishActivity() do finish.");
                finish();
            }
        };

        handler.postDelayed(r, 500L);
    }

    private void initVideoView() {
        Log.d(TAG9, "initVideoView() init PlayerUrl=" + playerUrl);

        if (playerUrl.startsWith("ffmpeg")) {
            playerUrl = playerUrl.replace("ffmpeg", "").trim();
        }
        // A url set in this system property overrides the stream url.
        String local_url = SystemProps.get("persist.vendor.vs_player.url", "");
        Log.d(TAG9, "initVideoView() local_url=" + local_url);
        if (local_url != null && local_url.length() > 0){
            playerUrl = local_url;
            Log.d(TAG9, "initVideoView() force to play local_url=" + local_url);
        }

        Log.d(TAG9, "initVideoView() final PlayerUrl=" + playerUrl);
        setVideoUrl(playerUrl);
        // Loading counts as interaction, so the controls do not hide as soon as the timer starts.
        lastInteractionTime = System.currentTimeMillis();
    }

    private void findViews() {
        videoView = (IjkVideoView) findViewById(R.id.ijk_video_view);

        loadingBar = (MyProgressBar) findViewById(R.id.loading);
        prevButton = findViewById(R.id.prev);
        rewButton = findViewById(R.id.rew);
        playButton = findViewById(R.id.play);
        ffwdButton = findViewById(R.id.ffwd);
        favButton = findViewById(R.id.addfav);

        settingsBackground = findViewById(R.id.settings_container);
        // settingsBackground and settingsContainer are bound to the same view; this sets its
        // background alpha to 250 of 255.
        settingsBackground.getBackground().setAlpha(250);
        controlLayout = findViewById(R.id.ll_control);
        seekBar = findViewById(R.id.time_seekBar);
        displayRatioText = findViewById(R.id.btn_media_play_ratio);
        audioTrackButton = findViewById(R.id.btn_audio_track);
        subtitleButton = findViewById(R.id.btn_play_subtitle);

        totalTimeText = findViewById(R.id.tv_total_time);
        displayModeText = findViewById(R.id.tv_current_mode);
        currentTimeText = findViewById(R.id.tv_current_time);
        settingsContainer = findViewById(R.id.settings_container);
        displayModeItem = findViewById(R.id.disply_mode_item);

        playerTypeLayout = findViewById(R.id.lay_player_type);
        playerTypeText = findViewById(R.id.tv_current_player_type);

        subtitleColorItem = findViewById(R.id.subtitle_color);
        subtitleSizeItem = findViewById(R.id.subtitle_size);
        subtitlePositionItem = findViewById(R.id.subtitle_position);

        subtitleColorText = findViewById(R.id.tv_subtitle_color);
        subtitleSizeText = findViewById(R.id.tv_subtitle_size);
        subtitlePositionText = findViewById(R.id.tv_subtitle_position);

        // Every clickable control routes to onClick, which switches on the view id.
        subtitleColorItem.setOnClickListener(this);
        subtitleSizeItem.setOnClickListener(this);
        subtitlePositionItem.setOnClickListener(this);
        displayModeItem.setOnClickListener(this);
        playerTypeLayout.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        rewButton.setOnClickListener(this);
        ffwdButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        displayRatioText.setOnClickListener(this);
        audioTrackButton.setOnClickListener(this);
        subtitleButton.setOnClickListener(this);
        findViewById(R.id.btn_play_more).setOnClickListener(this);
        // Holding center on rewind repeats ACTION_DOWN, and each repeat steps one minute back
        // while the timer is stopped so the preview stays on the bar; release applies the seek and
        // resumes.
        rewButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                lastInteractionTime = System.currentTimeMillis();
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyHeld = true;
                    Logger.i("onKey+ KeyEvent.ACTION_DOWN ");
                    seekByStep(true);
                    cancelProgressTimer();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    keyHeld = false;
                    Logger.i("onKey+ KeyEvent.ACTION_UP ");

                    // A pending target is applied only on release, so a held key with ten repeats
                    // makes a single seek of ten minutes.
                    if (seekPosition != -1) {
                        videoView.seekTo((int) seekPosition);
                        seekPosition = -1;
                    }
                    videoView.start();
                    startProgressTimer();
                    // Returning false on release leaves the event to the view and other handlers.
                    return false;
                }
                return false;
            }
        });

        // Same press-and-hold scheme as rewind, stepping one minute forward per ACTION_DOWN.
        ffwdButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                lastInteractionTime = System.currentTimeMillis();
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyHeld = true;
                    seekByStep(false);
                    cancelProgressTimer();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    keyHeld = false;
                    if (seekPosition != -1) {
                        videoView.seekTo((int) seekPosition);
                        seekPosition = -1;
                    }
                    videoView.start();
                    startProgressTimer();
                    return false;
                }
                return false;
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging pauses and stops the timer so the timer does not move the thumb during
                // the drag.
                videoView.pause();
                cancelProgressTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (movieLoaded) {
                    // Progress is in seconds, so it is multiplied by 1000 for seekTo; before the
                    // first load only start is called.
                    videoView.seekTo(seekBar.getProgress() * 1000);
                }
                videoView.start();
                startProgressTimer();
            }
        });

        // A catchup item plays a timeshift url for "X" accounts and a portal link otherwise.
        // Without one, "U" accounts or an explicit stream url play that url at once. Any other
        // case shows the favourite button and resolves the url through isAccountPage.
        if (null != catchupItem) {
            favButton.setVisibility(View.GONE);
            if (account.getAccountType().equals("X")) {
                playTimeshift();
            } else {
                playStalkerLink();
            }
        } else {
            if (account.getAccountType().equals("U") ||
                    streamUrl != null) {
                favButton.setVisibility(View.GONE);
                setVideoUrl(streamUrl);
            } else {
                updateFavIcon();
                favButton.setVisibility(View.VISIBLE);
                isAccountPage();
            }
        }
    }

    private void playTimeshift() {
        // Both times must be numeric strings, since Long.parseLong throws NumberFormatException on
        // anything else.
        String startTime = ((LiveCatchupEPGItem) catchupItem).getStartTime();
        String endTime = ((LiveCatchupEPGItem) catchupItem).getEndTime();
        long startTimes = Long.parseLong(startTime);
        long endTimes = Long.parseLong(endTime);
        // The difference is used in the unit the catchup item gives, with no conversion.
        long durations = endTimes - startTimes;
        StringBuffer sb = new StringBuffer();
        // Builds server/timeshift/user/password/length/start/programId.ts, with the start
        // formatted as yyyy-MM-dd:HH-mm and the programme id read from PlaybackPrefs' current
        // programme.
        String timeshift = sb.append(account.getServerUrl()).
                append("/").append("timeshift").
                append("/").append(account.getUserName()).
                append("/").append(account.getPassWord()).
                append("/").append(durations).
                append("/").append(DateUtils.formatTimestampAs("yyyy-MM-dd:HH-mm", startTime)).
                append("/").append(PlaybackPrefs.getCurrentPlayProgram(PlaybackActivity.this).getProgramId()).
                append(".ts").toString();
        setVideoUrl(timeshift);
    }

    @SuppressLint("AutoDispose")
    private void playStalkerLink() {
        String ext;
        // When StalkerCommonFunc.isVersionAtLeast returns 1 for the server version against "5.4",
        // the link asks for mpg, otherwise ts.
        if (app.api.StalkerCommonFunc.isVersionAtLeast(account.getServerVersion(), "5.4") == 1) {
            ext = "mpg";
        } else {
            ext = "ts";
        }
        String cmdFormat = "auto /media/%s.%s";
        // For an id of 123 on the mpg branch the command is "auto /media/123.mpg".
        String cmd = String.format(cmdFormat, ((StalkerEpg) catchupItem).getId(),
                ext);

        // The link is created on the io scheduler and handled on the main thread, where
        // setVideoUrl can touch the view.
        StalkerHttpClient.getInstance().createLink(cmd).
                subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Js<LinkInfo>>() {

                    @Override
                    public void handleResult(Js<LinkInfo> result) {
                        // A null result, js or command shows the link error toast and finishes the
                        // activity, as does showError.
                        if (result == null) {
                            ToastUtils.showToast(getString(R.string.tip_play_link_error));
                            finish();
                            return;
                        }
                        if (result.getJs() == null || result.getJs().getCmd() == null) {
                            ToastUtils.showToast(getString(R.string.tip_play_link_error));
                            finish();
                            return;
                        }
                        String playUrl = StalkerCommonFunc.cleanVersion(result.getJs().getCmd());

                        Logger.d("stalker play url -->" + playUrl);
                        setVideoUrl(playUrl);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        ToastUtils.showToast(getString(R.string.tip_play_link_error));
                        finish();
                    }
                });
    }

    private void initPlayerType() {
        // The index is looked up from the live or VOD player type stored in settings, whichever
        // the playerType extra selects.
        playerTypeEntries = getResources().getStringArray(R.array.pref_media_player_entries);
        playerTypeText.setText(playerTypeEntries[getPlayerTypeIndex()]);
    }

    private void initDisplayMode() {
        displayModeEntries = getResources().getStringArray(R.array.pref_display_mode_entries);
        // The stored display mode is an aspect ratio value; getDisplayModeIndex maps it back to a
        // row of the entries array.
        videoView.setDisplayMode(PlayerSettings.getInstance(getApplicationContext()).getDisplayMode());
        displayModeText.setText(displayModeEntries[getDisplayModeIndex()]);
        displayRatioText.setText(displayModeText.getText());
    }

    private void initSubtitleColor() {
        subtitleColorEntries = getResources().getStringArray(R.array.pref_subtitle_color_entries);
        videoView.setSubtitleColor(PlayerSettings.getInstance(getApplicationContext()).getSubtitleColor());
        // The stored color is turned into a row by getSubtitleColorIndex, which falls back to
        // white.
        subtitleColorText.setText(subtitleColorEntries[getSubtitleColorIndex()]);
    }

    private void initSubtitleSize() {
        subtitleSizeEntries = getResources().getStringArray(R.array.pref_subtitle_size_entries);
        videoView.setSubtitleFontSize(PlayerSettings.getInstance(getApplicationContext()).getSubtitleSize());
        // The stored font size is turned into a row by PlayerUtil.transferDisplaySizeIndexByValue.
        subtitleSizeText.setText(subtitleSizeEntries[getSubtitleSizeIndex()]);
    }

    private void initSubtitlePosition() {
        subtitlePositionEntries = getResources().getStringArray(R.array.pref_subtitle_position_entries);
        videoView.setSubtitlePosHeight(PlayerSettings.getInstance(getApplicationContext()).getSubtitlePosHeight());
        // The stored height is turned into a row by getSubtitlePositionIndex, which falls back to
        // 50.
        subtitlePositionText.setText(subtitlePositionEntries[getSubtitlePositionIndex()]);
    }

    private void showControls() {
        if (controlLayout.isShown()) {
            return;
        }
        setControlsVisible(true);
        // Focus goes to play so the D-pad starts on a control rather than leaving focus on the
        // video.
        playButton.requestFocus();
    }

    private void hideControls() {
        if (!controlLayout.isShown()) {
            return;
        }
        setControlsVisible(false);
    }

    private void setControlsVisible(boolean visible) {
        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), visible ? R.anim.fade_in : R.anim.fade_out);
        // fillAfter holds the animation's end frame; the visibility is set right away, so isShown
        // changes before the fade ends.
        a.setFillAfter(true);
        controlLayout.startAnimation(a);
        controlLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void toggleSettingsPanel(boolean show) {
        // Hiding an already hidden panel returns early; showing always animates, even if it is
        // already open.
        if (!settingsContainer.isShown() && !show) {
            return;
        }
        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), show ? R.anim.in_from_right : R.anim.out_to_right);
        a.setFillAfter(true);
        settingsContainer.startAnimation(a);
        settingsContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // Focus moves into the panel to its player type row so the remote can navigate it.
            playerTypeLayout.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks restart the auto-hide countdown just as keys do.
        lastInteractionTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.play:
                togglePlayPause();
                break;
            case R.id.rew:
                // A click takes one step from the current position and applies it at once, unlike
                // the held-key path, which waits for release.
                seekByStep(true);
                applyPendingSeek();
                break;
            case R.id.ffwd:
                seekByStep(false);
                applyPendingSeek();
                break;
            case R.id.addfav:
                // isEntryValid false is treated as not yet a favourite, so a click stores "1",
                // shows the checked icon and adds it to PlaybackPrefs; otherwise "0" is stored and
                // it is removed.
                if (!StoreFactory.getInstance().isEntryValid(movie)) {
                    movie.setIsFav("1");
                    StoreFactory.getInstance().updateEntry(movie, "1");
                    favButton.setImageResource(R.drawable.ic_collect_checked);
                    ToastUtils.showToast(getResources().getString(R.string.add_fav));
                    PlaybackPrefs.addVodFav(getApplicationContext(), movie.getVodId(), movie.getTitle());
                } else {
                    movie.setIsFav("0");
                    favButton.setImageResource(R.drawable.ic_collect);
                    StoreFactory.getInstance().updateEntry(movie, "0");
                    ToastUtils.showToast(getResources().getString(R.string.remove_fav));
                    PlaybackPrefs.removeVodFav(getApplicationContext(), movie.getVodId());
                }
                // Posted after either branch so subscribers see the new state in both cases.
                EventBus.getDefault().post(new FavouriteHistoryEvent("collect_state_changed", movie));
                break;
            case R.id.btn_media_play_ratio:
            case R.id.disply_mode_item:
                showDisplayModeDialog();
                // The settings panel closes while the chosen dialog opens.
                toggleSettingsPanel(false);
                break;
            case R.id.btn_audio_track:
                showAudioTrackDialog();
                toggleSettingsPanel(false);
                break;
            case R.id.btn_play_subtitle:
                // The subtitle track dialog is the only dialog here that leaves the settings panel
                // as it is.
                showSubtitleTrackDialog();
                break;
            case R.id.btn_play_more:
                hideControls();
                // The more button swaps the bottom controls for the side settings panel.
                toggleSettingsPanel(true);
                break;
            case R.id.lay_player_type:
                showPlayerTypeDialog();
                toggleSettingsPanel(false);
                break;
            case R.id.subtitle_color:
                showSubtitleColorDialog();
                toggleSettingsPanel(false);
                break;
            case R.id.subtitle_size:
                showSubtitleSizeDialog();
                toggleSettingsPanel(false);
                break;
            case R.id.subtitle_position:
                showSubtitlePositionDialog();
                toggleSettingsPanel(false);
                break;
            default:
                break;
        }
    }

    private void setVideoUrl(String movieUrl) {
        // The player type is applied before the url is set, then the listeners are attached, so
        // onSuccess, onInfo and onCompletion reach this activity.
        applyPlayerType();
        videoView.setVideoURI(Uri.parse(movieUrl));
        videoView.setOnInitLoadedListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
    }

    public void setLoading(boolean visible, int percent) {
        if (visible) {
            // Acts only on a change of visibility; a bar already shown keeps its old progress, and
            // the text is cleared both on showing and on hiding.
            if (!loadingBar.isShown()) {
                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.clearText();
                if (percent > 0) {
                    loadingBar.setProgress(percent);
                }
            }
        } else if (loadingBar.isShown()) {
            loadingBar.setVisibility(View.GONE);
            loadingBar.clearText();
        }
    }

    public void showLoading(boolean visible) {
        // -1 shows or hides the bar without setting a progress.
        setLoading(visible, -1);
    }


    private void startProgressTimer() {
        // A cancelled Timer cannot be scheduled again, so a fresh one is made each time and the
        // old one is cancelled.
        if (progressTimer != null) {
            cancelProgressTimer();
        }

        progressTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so every view and player access is
                // posted to the main thread.
                MainThread.getMainHandler().post(() -> {
                    // A zero position, such as before playback begins, does not overwrite the last
                    // saved position.
                    if (videoView.getCurrentPosition() > 0){
                        watchedPosition = videoView.getCurrentPosition();
                    }

                    Logger.d("currentWatchedPosition= "+watchedPosition);
                    Log.i("currenPointRunnable",keyHeld+"  time"+System.currentTimeMillis());

                    // While a seek key is held the seek bar shows the preview target, so neither
                    // the time nor the bar is refreshed.
                    if (!keyHeld) {
                        int current = (int) (videoView.getCurrentPosition() / 1000);
                        setCurrentTimeText(DeviceNetUtils.formatTime(current));
                        seekBar.setProgress(current);
                        // Hide the controls after four seconds without user input.
                        if (movieLoaded && !playbackEnded && System.currentTimeMillis() - lastInteractionTime > 4000) {
                            hideControls();
                        }
                    }
                });
            }
        };
        // First tick at once, then every 1000 ms, so the time label moves by one second per tick.
        progressTimer.schedule(task, 0, 1000);
    }

    private void cancelProgressTimer() {
        if (progressTimer != null) {
            // Setting the field to null lets startProgressTimer and this method see that no timer
            // runs.
            progressTimer.purge();
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    private void showSubtitleTrackDialog() {
        // Track lists exist only after a successful load; before that only a loading toast is
        // shown.
        if (movieLoaded) {
            String emptyHintMsg = getString(R.string.SubtitleTrackEmptyHintMsg);
            ITrackInfo trackInfos[] = videoView.getTrackInfo();
            if (trackInfos == null) {
                Toast.makeText(this, emptyHintMsg, Toast.LENGTH_LONG).show();
                return;
            }
            int hasCount = 0;
            // The dialog opens only if at least one track is a subtitle track; zero or a null list
            // gives the empty hint.
            for (int i = 0; i < trackInfos.length; i++) {
                if (trackInfos[i].getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE) {
                    hasCount++;
                }
            }

            if (hasCount > 0) {
                SubtitleTrackDialog subtitleDialog = new SubtitleTrackDialog(this, videoView);
                subtitleDialog.setSelectListener(new IjkVideoView.TrackSelectListener() {
                    @Override
                    public void onTrackSelected(int trackIndex) {
                        // The chosen index goes straight to the player's selectTrack.
                        videoView.selectTrack(trackIndex);
                    }
                });
                subtitleDialog.show();
            } else {
                Toast.makeText(this, emptyHintMsg, Toast.LENGTH_LONG).show();
            }
        } else {
            ToastUtils.showToast(getString(R.string.movie_is_loading));
        }
    }

    private void showAudioTrackDialog() {
        if (movieLoaded) {
            ITrackInfo trackInfos[] = videoView.getTrackInfo();
            String emptyHintMsg = getString(R.string.AudioTrackEmptyHintMsg);
            if (trackInfos == null) {
                Toast.makeText(this, emptyHintMsg, Toast.LENGTH_LONG).show();
                return;
            }
            // Counts audio tracks the same way; the audio dialog gets the video view and no
            // selection listener here.
            int hasCount = 0;
            for (int i = 0; i < trackInfos.length; i++) {
                if (trackInfos[i].getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    hasCount++;
                }
            }

            if (hasCount > 0) {
                AudioTrackDialog audioDialog = new AudioTrackDialog(this, videoView);
                audioDialog.show();
            } else {
                Toast.makeText(this, emptyHintMsg, Toast.LENGTH_LONG).show();
            }
        } else {
            ToastUtils.showToast(getString(R.string.movie_is_loading));
        }
    }

    private void showDisplayModeDialog() {
        final ChooseListDialog itemDialog = ChooseListDialog.newInstance(displayModeEntries,
                getString(R.string.title_dispaly_mode));
        ChooseListDialog.OnChooseListener listener = new ChooseListDialog.OnChooseListener() {
            @Override
            public void onChoose(View v, int position) {
                // The row is turned into an aspect ratio through PlayerUtil.ASPECT_RATIOS, which
                // is stored, applied to the view and shown in both display mode labels.
                int mode = PlayerUtil.ASPECT_RATIOS[position];
                PlayerSettings.getInstance(getApplicationContext()).setDisplayMode(mode);
                displayModeText.setText(displayModeEntries[position]);
                displayRatioText.setText(displayModeText.getText());
                videoView.setDisplayMode(mode);
                itemDialog.dismiss();
            }
        };
        itemDialog.setListener(listener);
        // The current mode is preselected and its labels refreshed before the dialog shows; unlike
        // the subtitle dialogs, this one works before the movie loads.
        int index = getDisplayModeIndex();
        itemDialog.setSelectedIndex(index);
        displayModeText.setText(displayModeEntries[index]);
        displayRatioText.setText(displayModeText.getText());
        itemDialog.display(getSupportFragmentManager());
    }

    private int getDisplayModeIndex() {
        // Stored value is an aspect ratio from PlayerUtil.ASPECT_RATIOS; this reverses it to the
        // row index.
        return PlayerUtil.transferDisplayModeIndexByAspectRatio(PlayerSettings.getInstance(getApplicationContext()).getDisplayMode());
    }

    private void showSubtitleColorDialog() {
        if (movieLoaded) {
            final ChooseListDialog itemDialog = ChooseListDialog.newInstance(subtitleColorEntries,
                    getString(R.string.title_subtitle_color));
            ChooseListDialog.OnChooseListener listener = new ChooseListDialog.OnChooseListener() {
                @Override
                public void onChoose(View v, int position) {
                    // Position indexes subtitleColors, so the dialog entries and this array must
                    // keep the same order.
                    int color = subtitleColors[position];
                    PlayerSettings.getInstance(getApplicationContext()).setSubtitleColor(color);
                    subtitleColorText.setText(subtitleColorEntries[position]);
                    videoView.setSubtitleColor(color);
                    itemDialog.dismiss();
                }
            };
            itemDialog.setListener(listener);
            int index = getSubtitleColorIndex();
            itemDialog.setSelectedIndex(index);
            subtitleColorText.setText(subtitleColorEntries[index]);
            itemDialog.display(getSupportFragmentManager());
        } else {
            ToastUtils.showToast(getString(R.string.movie_is_loading));
        }
    }

    private int getSubtitleColorIndex() {
        int index = 0;
        int value = PlayerSettings.getInstance(getApplicationContext()).getSubtitleColor();
        // Reverses subtitleColors: black 1, blue 2, green 3, and white or any other stored value
        // 0.
        switch (value) {
            case Color.BLACK:
                index = 1;
                break;
            case Color.BLUE:
                index = 2;
                break;
            case Color.GREEN:
                index = 3;
                break;
            case Color.WHITE:
            default:
                index = 0;
                break;
        }
        return index;
    }

    private void showSubtitleSizeDialog() {
        if (movieLoaded) {
            final ChooseListDialog itemDialog = ChooseListDialog.newInstance(subtitleSizeEntries,
                    getString(R.string.title_subtitle_size));
            ChooseListDialog.OnChooseListener listener = new ChooseListDialog.OnChooseListener() {
                @Override
                public void onChoose(View v, int position) {
                    // Position indexes PlayerUtil.DISPLAY_SIZE_VALUES; the value is stored,
                    // applied as the font size and shown as the label.
                    int size = PlayerUtil.DISPLAY_SIZE_VALUES[position];
                    PlayerSettings.getInstance(getApplicationContext()).setSubtitleSize(size);
                    subtitleSizeText.setText(subtitleSizeEntries[position]);
                    videoView.setSubtitleFontSize(size);
                    itemDialog.dismiss();
                }
            };
            itemDialog.setListener(listener);
            int index = getSubtitleSizeIndex();
            itemDialog.setSelectedIndex(index);
            subtitleSizeText.setText(subtitleSizeEntries[index]);
            itemDialog.display(getSupportFragmentManager());
        } else {
            ToastUtils.showToast(getString(R.string.movie_is_loading));
        }
    }

    private int getSubtitleSizeIndex() {
        // Reverses PlayerUtil.DISPLAY_SIZE_VALUES to a dialog row.
        return PlayerUtil.transferDisplaySizeIndexByValue(PlayerSettings.getInstance(getApplicationContext()).getSubtitleSize());
    }

    private void showSubtitlePositionDialog() {
        if (movieLoaded) {
            final ChooseListDialog itemDialog = ChooseListDialog.newInstance(subtitlePositionEntries,
                    getString(R.string.title_subtitle_position));
            ChooseListDialog.OnChooseListener listener = new ChooseListDialog.OnChooseListener() {
                @Override
                public void onChoose(View v, int position) {
                    // Position indexes subtitlePositionHeights; for example row 2 stores and
                    // applies 60.
                    int size = subtitlePositionHeights[position];
                    PlayerSettings.getInstance(getApplicationContext()).setSubtitlePosHeight(size);
                    subtitlePositionText.setText(subtitlePositionEntries[position]);
                    videoView.setSubtitlePosHeight(size);
                    itemDialog.dismiss();
                }
            };
            itemDialog.setListener(listener);
            int index = getSubtitlePositionIndex();
            itemDialog.setSelectedIndex(index);
            subtitlePositionText.setText(subtitlePositionEntries[index]);
            itemDialog.display(getSupportFragmentManager());
        } else {
            ToastUtils.showToast(getString(R.string.movie_is_loading));
        }
    }

    private int getSubtitlePositionIndex() {
        int index = 0;
        int size = PlayerSettings.getInstance(getApplicationContext()).getSubtitlePosHeight();
        // An unknown stored height selects row 1, the 50 entry, rather than the first.
        switch (size) {
            case 40:
                index = 0;
                break;
            case 50:
                index = 1;
                break;
            case 60:
                index = 2;
                break;
            default:
                index = 1;
                break;
        }
        return index;
    }

    private void showPlayerTypeDialog() {
        final ChooseListDialog itemDialog = ChooseListDialog.newInstance(playerTypeEntries,
                getString(R.string.player_type_title));
        ChooseListDialog.OnChooseListener listener = new ChooseListDialog.OnChooseListener() {
            @Override
            public void onChoose(View v, int position) {
                int mode = PlayerUtil.PLAYER_TYPE_VALUES[position];
                // The choice is stored under the live or the VOD setting depending on the "live"
                // value of the playerType extra, matching getPlayerTypeIndex.
                if (playerType != null && playerType.equals("live")) {
                    PlayerSettings.getInstance(getApplicationContext()).setLivePlayerType(mode);
                } else {
                    PlayerSettings.getInstance(getApplicationContext()).setVodPlayerType(mode);
                }
                playerTypeText.setText(playerTypeEntries[position]);
                // applyPlayerType passes the newly stored value to the video view; the url is not
                // set again here.
                applyPlayerType();
                itemDialog.dismiss();
            }
        };
        itemDialog.setListener(listener);
        int index = getPlayerTypeIndex();
        itemDialog.setSelectedIndex(index);
        playerTypeText.setText(playerTypeEntries[index]);
        itemDialog.display(getSupportFragmentManager());
    }

    private void applyPlayerType() {
        int playerType = 0;

        // The local int shadows the playerType field; the string field picks which stored setting
        // is read from appSettings.
        if (this.playerType != null && this.playerType.equals("live")) {
            playerType = appSettings.getLivePlayerType();
        } else {
            playerType = appSettings.getVodPlayerType();
        }

        Log.d(TAG9, "setVideoViewPlayerType() PlayerType=" + playerType);
        videoView.setmPlayerType(playerType);
    }

    private int getPlayerTypeIndex() {
        int playerType = 0;
        if (this.playerType != null && this.playerType.equals("live")) {
            playerType = PlayerSettings.getInstance(getApplicationContext()).getLivePlayerType();
        } else {
            playerType = PlayerSettings.getInstance(getApplicationContext()).getVodPlayerType();
        }

        // Reverses PlayerUtil.PLAYER_TYPE_VALUES to the row of the player type entries.
        return PlayerUtil.transferPlayerTypeIndexByValue(playerType);
    }

    private void togglePlayPause() {
        // After completion, play restarts from zero, clears any pending seek and restarts the
        // timer, whatever isPlaying holds.
        if (playbackEnded) {
            Log.i(TAG9, "togglePlayPause:  " + seekPosition);

            seekPosition = -1;
            seekBar.setProgress(0);
            playbackEnded = false;
            videoView.seekTo(0);
            playButton.setImageResource(R.drawable.ic_pause);
            videoView.start();
            isPlaying = true;
            startProgressTimer();
        } else {
            // Otherwise it flips between pause and start, with the icon showing the action the
            // next press performs.
            if (isPlaying) {
                Log.i(TAG9, "toggle:  " + seekPosition);
                videoView.pause();
                playButton.setImageResource(R.drawable.ic_play);
                isPlaying = false;
            } else {
                Log.i(TAG9, "play:  " + seekPosition);
                videoView.start();
                playButton.setImageResource(R.drawable.ic_pause);
                isPlaying = true;
            }
        }
    }

    private void setTotalTimeText(String time) {
        totalTimeText.setText(time);
    }

    private void setCurrentTimeText(String time) {
        currentTimeText.setText(time);
    }

    // true steps back one minute, false steps forward one minute.
    private void seekByStep(boolean increment) {
        // seekPosition is in milliseconds, and -1 means no seek is pending. The first step
        // captures the current position and pauses. Each step moves 60,000 ms, clamped to 0 and to
        // the duration. For example, at 30,000 ms a back step gives 0. Only the preview bar moves
        // here; the seek itself waits for the key release, or for onClick after a click.
        if (movieLoaded && !playbackEnded) {
            int duration = videoView.getDuration();
            if (seekPosition == -1) {
                seekPosition = videoView.getCurrentPosition();
                videoView.pause();
            }
            if (increment) {
                seekPosition = seekPosition - 60*1000;
                if (seekPosition < 0) {
                    seekPosition = 0;
                }
            } else {
                seekPosition = seekPosition + 60*1000;
                if (seekPosition > duration) {
                    seekPosition = duration;
                }
            }
            seekBar.setProgress((int) (seekPosition / 1000));
        } else if (playbackEnded) {
            if (!increment) {
                ToastUtils.showToast("end");
            } else {
                if (seekPosition == -1) {
                    seekPosition = videoView.getCurrentPosition();
                    videoView.pause();
                }
                seekPosition = seekPosition - 60*1000;
                if (seekPosition < 0) {
                    seekPosition = 0;
                }
                seekBar.setProgress((int) (seekPosition / 1000));
                playButton.setImageResource(R.drawable.ic_pause);
                playbackEnded = false;
            }
        } else {
            // Before the first load, steps only show a loading toast and seekPosition stays -1.
            ToastUtils.showToast(getString(R.string.loading));
        }
    }

    private void applyPendingSeek() {
        // Does nothing when no target is pending, such as after seekByStep only showed a toast.
        if (seekPosition != -1) {
            videoView.seekTo((int) seekPosition);
            seekPosition = -1;
            videoView.start();
            startProgressTimer();
        }
    }

    private void updateFavIcon() {
        // Uses the same isEntryValid test as the favourite click, so the icon matches what a click
        // would toggle.
        if (StoreFactory.getInstance().isEntryValid(movie)) {
            favButton.setImageResource(R.drawable.ic_collect_checked);
        } else {
            favButton.setImageResource(R.drawable.ic_collect);
        }
    }

    private void showExitPlayDialog() {
        PromptDialog dialog = PromptDialog.createWithLeftRight(getString(R.string.tip_exit_play),
                getString(R.string.exit), getString(android.R.string.cancel));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming releases the player at once, and the activity finishes half a second
                // later through delayFinishActivity, which first opens AccountActivity if it is
                // not in the stack.
                videoView.release(true);
                dialog.dismiss();
                delayFinishActivity();
            }
        });
        dialog.showDialog(getFragmentManager());
    }

}
