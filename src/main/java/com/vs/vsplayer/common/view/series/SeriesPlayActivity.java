/*
 * Plays the episodes of one series full screen in an IjkVideoView, with transport controls, a
 * slide-in settings panel and chooser dialogs for display mode, player type and subtitle color,
 * size and position. Starting an episode either hands its URL straight to the view or makes a
 * service request; URLs delivered later as EventBus events on the main thread also go through
 * playUrl. The onSuccess callback marks the video prepared, applies the saved resume position
 * once, and starts a one-second timer. That timer refreshes the time labels and seek bar, records
 * the watched position and hides idle controls. One-minute seeks collect in pendingSeekPosition
 * and are applied on key release or click. On completion the next episode in list order plays or
 * the activity closes, and onPause saves the watched position into the Series.
 */
package com.vs.vsplayer.common.view.series;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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

import com.orhanobut.logger.Logger;
import app.account.cache.AccountHelper;
import app.account.cache.PlayerUtil;
import app.event.model.FavouriteHistoryEvent;
import app.event.model.IdNameEvent;
import app.epg.model.Series;
import app.api.ApiUtils;
import app.ui.dialog.ChooseListDialog;
import app.util2.DeviceNetUtils;
import app.util2.MainThread;
import app.util2.PlaybackPrefs;
import app.util2.StoreFactory;
import app.util2.ToastUtils;
import com.player.ijk.dialog.AudioTrackDialog;
import app.subtitle2.SubtitleTrackDialog;
import core.media.player.prefs.PlayerSettings;

import com.facebook.stetho.common.LogUtil;
import com.media.vs_player.widget.media.IjkVideoView;
import com.vs.vsplayer.R;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.widget.MyProgressBar;
import com.vs.vsplayer.common.widget.PromptDialog;
import com.vs.vsplayer.event.series.SeriesData;
import com.vs.vsplayer.http.entity.stalker.vod.SVodVideoIDInfo;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class SeriesPlayActivity extends BaseActivity implements
        IjkVideoView.OnInitLoadedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnInfoListener, View.OnClickListener,
        IjkVideoView.PlaybackListener {

    public IjkVideoView ijkVideoView;
    public MyProgressBar progressBar;
    public ImageButton prevButton;
    public ImageButton rewButton;
    public ImageButton playButton;
    public ImageButton ffwdButton;
    public ImageButton addNewFavButton;
    public TextView anthologyButton;
    public SeekBar timeSeekBar;
    public TextView displayRatioText;
    public TextView currentTimeText;
    public TextView totalTimeText;

    public String[] displayModeEntries;
    /**
     * Video length in whole seconds, set in onSuccess from getDuration()/1000. It is the seek bar
     * maximum and is stored as the series duration in onPause.
     */
    public int durationSeconds;

    /**
     * Formatted form of durationSeconds, written back to the total-time label on every timer tick.
     */
    public String durationText = "00:00";
    /**
     * Set by onCompletion and cleared by onSuccess, by a restart in togglePlayPause, or by a
     * backward seek after the end. While it is true the timer does not auto-hide the controls, and
     * forward seeks are refused.
     */
    public boolean playbackCompleted = false;
    /**
     * True from onSuccess until onPlayError. The chooser dialogs, seeking, seek bar seeks and the
     * restart in onStart all check it.
     */
    public boolean videoPrepared = false;
    /**
     * Drives the play/pause toggle and its icon. It starts true because onSuccess starts playback
     * without any user action.
     */
    public boolean playing = true;
    /**
     * Cancels the timer and drops the reference so startProgressTimer can create a fresh one. It
     * does nothing when no timer exists.
     */
    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.purge();
            progressTimer.cancel();
            progressTimer = null;
        }
    }
    /**
     * True between DPAD_CENTER down and up on the rewind or fast-forward button. While it is set,
     * timer ticks leave the time label and seek bar alone, so the previewed seek target shown by
     * seekByMinute is not overwritten.
     */
    public boolean seekKeyHeld = false;
    /**
     * Seek target in milliseconds built up by seekByMinute. The value -1 means no seek is pending,
     * and every consumer resets it to -1 after seeking.
     */
    public long pendingSeekPosition = -1;
    /**
     * Makes sure the stored resume position is applied only on the first onSuccess. Later episodes
     * started from onCompletion therefore play from their beginning.
     */
    public boolean resumeSeekDone = false;
    /**
     * Indexed by the choice in the subtitle color dialog. The order must match the switch in
     * getSubtitleColorIndex and the pref_subtitle_color_entries labels.
     */
    public static int[] SUBTITLE_COLORS = new int[]{Color.WHITE, Color.BLACK, Color.BLUE, Color.GREEN};
    /**
     * Indexed by the choice in the subtitle position dialog. getSubtitlePositionIndex maps 40, 50
     * and 60 back to indices 0, 1 and 2, so both must stay in the same order.
     */
    public static int[] SUBTITLE_POSITIONS = new int[]{40, 50, 60};
    public String[] subtitleColorEntries;
    public String[] subtitlePositionEntries;
    public String[] fontSizeEntries;
    public String[] playerTypeEntries;
    public static final String TAG7 = SeriesPlayActivity.class.getName();
    /**
     * Intent extra keys read in onCreate: a parcelable list of episodes, the parcelable starting
     * episode and the serializable Series.
     */
    public static final String EPISODES_EXTRA_KEY = "episodes";
    public static final String CURRENT_EPISODE_EXTRA_KEY = "current_esp";
    public static final String SERIES_EXTRA_KEY = "SERIES";
    /**
     * Wall-clock time of the last key press or click. The timer hides the controls once more than
     * 4000 ms have passed since it.
     */
    public long lastUserActionMillis;

    /**
     * Last positive playback position in milliseconds, updated on each timer tick. onPause saves
     * it into the Series when it exceeds one minute.
     */
    public int watchedPosition;
    /**
     * Starting episode from the intent, which onCreate copies into episode.
     */
    public SeriesData.Episodes initialEpisode;
    public List<SeriesData.Episodes> episodeList;
    /**
     * The episode bindViews passes to playEpisode for the first load.
     */
    public SeriesData.Episodes episode;
    /**
     * The episode now playing, replaced by each playEpisode call. onCompletion looks up its index
     * in episodeList, and onPause saves its season and episode number.
     */
    public SeriesData.Episodes currentEpisode;
    public Series series;

    public View controlLayout;
    /**
     * Fetched once in onCreate and read by applyPlayerType. The other methods fetch PlayerSettings
     * again each time they need it.
     */
    public PlayerSettings playerSettings;
    public LinearLayout settingsContainer;
    public View displayModeItem;
    public TextView displayModeText;
    public LinearLayout playerTypeLayout;
    public TextView playerTypeText;
    public View subtitleColorItem;
    public TextView subtitleColorText;
    public View subtitleSizeItem;
    public TextView subtitleSizeText;
    public View subtitlePositionItem;
    public TextView subtitlePositionText;
    /**
     * The single active progress timer, or null. startProgressTimer always stops the old one
     * before creating another.
     */
    public Timer progressTimer;
    public ImageButton audioTrackButton;
    public ImageButton subtitleButton;
    /**
     * Converts the stored aspect-ratio value into an index into displayModeEntries through
     * PlayerUtil. The display mode dialog maps back the other way with
     * PlayerUtil.ASPECT_RATIOS[which].
     */
    private int getDisplayModeIndex() {
        PlayerSettings settings = PlayerSettings.getInstance(getApplicationContext());
        int mode = settings.getDisplayMode();
        return PlayerUtil.transferDisplayModeIndexByAspectRatio(mode);
    }

    /**
     * Converts the stored series player type into an index into playerTypeEntries. The player type
     * dialog maps back through PlayerUtil.PLAYER_TYPE_VALUES.
     */
    private int getPlayerTypeIndex() {
        PlayerSettings st = PlayerSettings.getInstance(getApplicationContext());
        int playerType = st.getSeriesPlayerType();
        return PlayerUtil.transferPlayerTypeIndexByValue(playerType);
    }

    /**
     * Maps the stored color to its position in SUBTITLE_COLORS, so Color.BLUE gives 2. Any color
     * outside that array falls back to 0, the white entry.
     */
    private int getSubtitleColorIndex() {
        PlayerSettings settings = PlayerSettings.getInstance(getApplicationContext());
        int color = settings.getSubtitleColor();
        switch (color) {
            case Color.WHITE:
                return 0;
            case Color.BLACK:
                return 1;
            case Color.BLUE:
                return 2;
            case Color.GREEN:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Maps the stored position to its index in SUBTITLE_POSITIONS, so 60 gives 2. Unknown values
     * fall back to 1, the entry for 50.
     */
    private int getSubtitlePositionIndex() {
        PlayerSettings settings = PlayerSettings.getInstance(getApplicationContext());
        int position = settings.getSubtitlePosition();
        switch (position) {
            case 40:
                return 0;
            case 50:
                return 1;
            case 60:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Converts the stored subtitle size into an index into fontSizeEntries. The size dialog maps
     * back through PlayerUtil.DISPLAY_SIZE_VALUES.
     */
    private int getSubtitleSizeIndex() {
        PlayerSettings settings = PlayerSettings.getInstance(getApplicationContext());
        int sizeValue = settings.getSubtitleSize();
        return PlayerUtil.transferDisplaySizeIndexByValue(sizeValue);
    }

    /**
     * The timer calls this every second once the controls have been idle, so the guard keeps it
     * from restarting the fade-out animation on controls that are already hidden.
     */
    private void hideControls() {
        if (!controlLayout.isShown()) {
            return;
        }
        setControlsVisible(false);
    }

    /**
     * The icon follows whether StoreFactory has the series cached, which is the same test the
     * addfav click uses to decide between adding and removing.
     */
    private void updateFavButton() {
        if (!StoreFactory.getInstance().hasItemCached(series)) {
            addNewFavButton.setImageResource(R.drawable.ic_collect);
        } else {
            addNewFavButton.setImageResource(R.drawable.ic_collect_checked);
        }
    }

    /**
     * Loads the labels, applies the stored mode to the view, and shows the matching label on both
     * the settings row and the ratio button. It needs the views from bindViews and a label array
     * whose order matches the PlayerUtil index mapping.
     */
    private void initDisplayMode() {
        displayModeEntries = getResources().getStringArray(R.array.pref_display_mode_entries);
        ijkVideoView.setDisplayMode(PlayerSettings.getInstance(getApplicationContext()).getDisplayMode());
        displayModeText.setText(displayModeEntries[getDisplayModeIndex()]);
        displayRatioText.setText(displayModeText.getText());
    }

    /**
     * Only the label is set here; the stored type reaches the view later, when playUrl calls
     * applyPlayerType.
     */
    private void initPlayerType() {
        playerTypeEntries = getResources().getStringArray(R.array.pref_media_player_entries);
        playerTypeText.setText(playerTypeEntries[getPlayerTypeIndex()]);
    }

    /**
     * Applies the stored subtitle color to the view and shows its label.
     */
    private void initSubtitleColor() {
        subtitleColorEntries = getResources().getStringArray(R.array.pref_subtitle_color_entries);
        ijkVideoView.setSubtitleColor(PlayerSettings.getInstance(getApplicationContext()).getSubtitleColor());
        subtitleColorText.setText(subtitleColorEntries[getSubtitleColorIndex()]);
    }

    /**
     * Applies the stored subtitle height to the view and shows its label.
     */
    private void initSubtitlePosition() {
        subtitlePositionEntries = getResources().getStringArray(R.array.pref_subtitle_position_entries);
        ijkVideoView.setSubtitlePosHeight(PlayerSettings.getInstance(getApplicationContext()).getSubtitlePosition());
        subtitlePositionText.setText(subtitlePositionEntries[getSubtitlePositionIndex()]);
    }

    /**
     * Applies the stored subtitle font size to the view and shows its label.
     */
    private void initSubtitleSize() {
        fontSizeEntries = getResources().getStringArray(R.array.pref_subtitle_size_entries);
        ijkVideoView.setSubtitleFontSize(PlayerSettings.getInstance(getApplicationContext()).getSubtitleSize());
        subtitleSizeText.setText(fontSizeEntries[getSubtitleSizeIndex()]);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        anthologyButton = findViewById(R.id.btn_anthology);
        ijkVideoView = findViewById(R.id.ijk_video_view);
        progressBar = findViewById(R.id.loading);
        prevButton = findViewById(R.id.prev);
        rewButton = findViewById(R.id.rew);
        playButton = findViewById(R.id.play);
        ffwdButton = findViewById(R.id.ffwd);
        addNewFavButton = findViewById(R.id.addfav);
        controlLayout = findViewById(R.id.ll_control);
        timeSeekBar = findViewById(R.id.time_seekBar);
        displayRatioText = findViewById(R.id.btn_media_play_ratio);
        audioTrackButton = findViewById(R.id.btn_audio_track);
        subtitleButton = findViewById(R.id.btn_play_subtitle);
        totalTimeText = findViewById(R.id.tv_total_time);
        currentTimeText = findViewById(R.id.tv_current_time);
        settingsContainer = findViewById(R.id.settings_container);

        displayModeItem = findViewById(R.id.disply_mode_item);
        displayModeText = findViewById(R.id.tv_current_mode);
        playerTypeLayout = findViewById(R.id.lay_player_type);
        playerTypeText = findViewById(R.id.tv_current_player_type);

        subtitleColorItem = findViewById(R.id.subtitle_color);
        subtitleSizeItem = findViewById(R.id.subtitle_size);
        subtitlePositionItem = findViewById(R.id.subtitle_position);

        subtitleColorText = findViewById(R.id.tv_subtitle_color);
        subtitleSizeText = findViewById(R.id.tv_subtitle_size);
        subtitlePositionText = findViewById(R.id.tv_subtitle_position);

        subtitleColorItem.setOnClickListener(this);
        subtitleSizeItem.setOnClickListener(this);
        subtitlePositionItem.setOnClickListener(this);

        displayModeItem.setOnClickListener(this);
        playerTypeLayout.setOnClickListener(this);

        prevButton.setOnClickListener(this);
        rewButton.setOnClickListener(this);
        ffwdButton.setOnClickListener(this);
        addNewFavButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        anthologyButton.setOnClickListener(this);
        displayRatioText.setOnClickListener(this);
        audioTrackButton.setOnClickListener(this);
        subtitleButton.setOnClickListener(this);
        findViewById(R.id.btn_play_more).setOnClickListener(this);


        // Holding DPAD_CENTER on rewind delivers repeated ACTION_DOWN events, and each one moves
        // the pending target back another minute while the timer stays stopped. ACTION_UP applies
        // the result.
        rewButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                lastUserActionMillis = System.currentTimeMillis();
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    seekKeyHeld = true;
                    Logger.i("onKey+ KeyEvent.ACTION_DOWN ");
                    seekByMinute(true);
                    stopProgressTimer();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    seekKeyHeld = false;
                    Logger.i("onKey+ KeyEvent.ACTION_UP ");
                    // When seekByMinute changed nothing, for example while still loading, no seek
                    // is issued; playback is resumed either way.
                    if (pendingSeekPosition != -1) {
                        ijkVideoView.seekTo((int) pendingSeekPosition);
                        pendingSeekPosition = -1;
                    }
                    ijkVideoView.start();
                    startProgressTimer();
                    return false;
                }

                return false;
            }
        });
        // Same as the rewind handler, but each held repeat moves the target forward one minute.
        ffwdButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                lastUserActionMillis = System.currentTimeMillis();
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    seekKeyHeld = true;
                    seekByMinute(false);
                    stopProgressTimer();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    seekKeyHeld = false;
                    if (pendingSeekPosition != -1) {
                        ijkVideoView.seekTo((int) pendingSeekPosition);
                        pendingSeekPosition = -1;
                    }
                    ijkVideoView.start();
                    startProgressTimer();
                }
                return false;
            }
        });

        // Starts the first episode only after every view it touches, such as anthologyButton, has
        // been bound.
        playEpisode(episode);
        timeSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Pauses playback and stops the timer while the thumb is dragged, so ticks
                        // do not move the thumb under the finger.
                        ijkVideoView.pause();
                        stopProgressTimer();
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (videoPrepared) {
                            // Seek bar units are seconds, since its max is durationSeconds, so the
                            // value is scaled to milliseconds: progress 90 seeks to 90000.
                            // Playback and the timer restart even when no seek is made.
                            int progress = seekBar.getProgress() * 1000;
                            ijkVideoView.seekTo(progress);
                        }
                        ijkVideoView.start();
                        startProgressTimer();
                    }
                });
    }

    /**
     * Infers the list order from the first two episode numbers; for example 10 followed by 9 means
     * descending. A list with fewer than two entries counts as ascending.
     */
    private boolean isEpisodeOrderDesc() {
        return episodeList != null && !episodeList.isEmpty()
                && episodeList.size() > 1
                && episodeList.get(0).getEpisodeNum() > episodeList.get(1).getEpisodeNum();
    }

    /**
     * Ticks every 1000 ms, starting at once. The Timer runs on its own thread, so each tick posts
     * its work to the main handler before touching views.
     */
    private void startProgressTimer() {
        if (progressTimer != null) {
            stopProgressTimer();
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                MainThread.getHandler().post(() -> {
                    // Only positive readings are kept, so a zero position from a reset player does
                    // not erase the last real position before onPause saves it.
                    if (ijkVideoView.getCurrentPosition() > 0)
                        watchedPosition = ijkVideoView.getCurrentPosition();
                    if (!seekKeyHeld) {
                        // Milliseconds become whole seconds to match the seek bar scale and
                        // formatTime.
                        int currentTime = ijkVideoView.getCurrentPosition() / 1000;
                        setDurationText(durationText);
                        setCurrentTimeText(DeviceNetUtils.formatTime(currentTime));
                        timeSeekBar.setProgress(currentTime);
                        if (videoPrepared && !playbackCompleted) {
                            // Auto-hide applies only while a video is prepared and not finished,
                            // so the controls stay up during loading and at the end.
                            if (System.currentTimeMillis()
                                    - lastUserActionMillis > 4000) {
                                hideControls();
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * playUrl calls this ahead of setVideoURI, and the player type dialog calls it right after
     * saving a new choice.
     */
    private void applyPlayerType() {
        int type = playerSettings.getSeriesPlayerType();
        Log.d(TAG7, "setVideoViewPlayerType() PlayerType=" + type);
        ijkVideoView.setmPlayerType(type);
    }

    /**
     * Gives focus to the play button so the next DPAD_CENTER acts on it.
     */
    private void showControls() {
        if (controlLayout.isShown())
            return;

        setControlsVisible(true);
        playButton.requestFocus();
    }

    /**
     * Refuses to open until the video is prepared. A choice is turned into an aspect-ratio value,
     * saved, shown on both labels and applied to the view. Before the dialog opens, the current
     * index is preselected and the labels are refreshed from settings.
     */
    private void showDisplayModeDialog() {
        if (!videoPrepared) {
            ToastUtils.showToast(getString(R.string.movie_is_loading));
            return;
        }
        final ChooseListDialog dialog = ChooseListDialog.newInstance(
                displayModeEntries, getString(R.string.title_dispaly_mode));
        dialog.setListener(new ChooseListDialog.OnChooseListener() {
            @Override
            public void onChoose(View view, int which) {
                int value = PlayerUtil.ASPECT_RATIOS[which];
                PlayerSettings settings = PlayerSettings
                        .getInstance(getApplicationContext());
                settings.setDisplayMode(value);
                displayModeText.setText(displayModeEntries[which]);
                displayRatioText.setText(displayModeText.getText());
                ijkVideoView.setDisplayMode(value);
                dialog.dismiss();
            }
        });
        int index = getDisplayModeIndex();
        dialog.setSelectedIndex(index);
        displayModeText.setText(displayModeEntries[index]);
        displayRatioText.setText(displayModeText.getText());
        dialog.display(getSupportFragmentManager());
    }

    /**
     * createWithLeftRight gets a cancel label and an exit label. The listener passed to
     * setCancelListener stops playback and closes the activity, while the one passed to
     * setOkListener only dismisses.
     */
    private void showExitPlayDialog() {
        final PromptDialog dialog = PromptDialog.createWithLeftRight(getString(R.string.tip_exit_play),
                getString(android.R.string.cancel), getString(R.string.exit));
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ijkVideoView.stopPlayback(true);
                finish();
            }
        });
        dialog.showDialog(getFragmentManager());
    }

    /**
     * Unlike the other choosers this one is not gated on videoPrepared. The choice is saved as a
     * series player type and handed to the view through applyPlayerType.
     */
    private void showPlayerTypeDialog() {
        final ChooseListDialog dialog = ChooseListDialog.newInstance(
                playerTypeEntries, getString(R.string.player_type_title));
        dialog.setListener(new ChooseListDialog.OnChooseListener() {
            @Override
            public void onChoose(View view, int which) {
                int value = PlayerUtil.PLAYER_TYPE_VALUES[which];
                PlayerSettings settings = PlayerSettings.getInstance(getApplicationContext());
                settings.setSeriesPlayerType(value);
                playerTypeText.setText(playerTypeEntries[which]);
                applyPlayerType();
                dialog.dismiss();
            }
        });
        int index = getPlayerTypeIndex();
        dialog.setSelectedIndex(index);
        playerTypeText.setText(playerTypeEntries[index]);
        dialog.display(getSupportFragmentManager());
    }

    /**
     * Saves and applies SUBTITLE_COLORS[which], after preselecting the stored color's index.
     */
    private void showSubtitleColorDialog() {
        if (!videoPrepared) {
            ToastUtils.showToast(getString(R.string.movie_is_loading));
            return;
        }
        final ChooseListDialog dialog = ChooseListDialog.newInstance(
                subtitleColorEntries, getString(R.string.title_subtitle_color));
        dialog.setListener(new ChooseListDialog.OnChooseListener() {
            @Override
            public void onChoose(View view, int which) {
                int value = SUBTITLE_COLORS[which];
                PlayerSettings settings = PlayerSettings.getInstance(getApplicationContext());
                settings.setSubtitleColor(value);
                subtitleColorText.setText(subtitleColorEntries[which]);
                ijkVideoView.setSubtitleColor(value);
                dialog.dismiss();
            }
        });
        int index = getSubtitleColorIndex();
        dialog.setSelectedIndex(index);
        subtitleColorText.setText(subtitleColorEntries[index]);
        dialog.display(getSupportFragmentManager());
    }

    /**
     * Saves and applies SUBTITLE_POSITIONS[which] as the subtitle height.
     */
    private void showSubtitlePositionDialog() {
        if (!videoPrepared) {
            ToastUtils.showToast(getString(R.string.movie_is_loading));
            return;
        }
        final ChooseListDialog dialog = ChooseListDialog.newInstance(
                subtitlePositionEntries, getString(R.string.title_subtitle_position));
        dialog.setListener(new ChooseListDialog.OnChooseListener() {
            @Override
            public void onChoose(View view, int which) {
                int value = SUBTITLE_POSITIONS[which];
                PlayerSettings settings = PlayerSettings.getInstance(getApplicationContext());
                settings.setSubtitlePosition(value);
                subtitlePositionText.setText(subtitlePositionEntries[which]);
                ijkVideoView.setSubtitlePosHeight(value);
                dialog.dismiss();
            }
        });
        int index = getSubtitlePositionIndex();
        dialog.setSelectedIndex(index);
        subtitlePositionText.setText(subtitlePositionEntries[index]);
        dialog.display(getSupportFragmentManager());
    }

    /**
     * Saves and applies PlayerUtil.DISPLAY_SIZE_VALUES[which] as the subtitle font size.
     */
    private void showSubtitleSizeDialog() {
        if (!videoPrepared) {
            ToastUtils.showToast(getString(R.string.movie_is_loading));
            return;
        }
        final ChooseListDialog dialog = ChooseListDialog.newInstance(
                fontSizeEntries, getString(R.string.title_subtitle_size));
        dialog.setListener(new ChooseListDialog.OnChooseListener() {
            @Override
            public void onChoose(View view, int which) {
                int value = PlayerUtil.DISPLAY_SIZE_VALUES[which];
                PlayerSettings settings = PlayerSettings.getInstance(getApplicationContext());
                settings.setSubtitleSize(value);
                subtitleSizeText.setText(fontSizeEntries[which]);
                ijkVideoView.setSubtitleFontSize(value);
                dialog.dismiss();
            }
        });
        int index = getSubtitleSizeIndex();
        dialog.setSelectedIndex(index);
        subtitleSizeText.setText(fontSizeEntries[index]);
        dialog.display(getSupportFragmentManager());
    }

    /**
     * After completion the button restarts from 0, discards any pending seek and restarts the
     * timer. Otherwise it flips between pause and start and swaps the icon, while the timer keeps
     * running.
     */
    private void togglePlayPause() {
        if (playbackCompleted) {
            Log.i(TAG7, "togglePlayPause:  " + pendingSeekPosition);
            pendingSeekPosition = -1;
            timeSeekBar.setProgress(0);
            // 已经播放结束，重新播放
            playbackCompleted = false;
            ijkVideoView.seekTo(0);
            playButton.setImageResource(R.drawable.ic_pause);
            ijkVideoView.start();
            playing = true;
            startProgressTimer();
            return;
        }
        if (playing) {
            ijkVideoView.pause();
            playButton.setImageResource(R.drawable.ic_play);
            playing = false;
        } else {
            ijkVideoView.start();
            playButton.setImageResource(R.drawable.ic_pause);
            playing = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEpisodeVideoIDInfo(SVodVideoIDInfo vodInfo) {
        String episode_video_id = vodInfo.getVideoId();
        Log.d(TAG7, "getEpisodeVideoIDInfo() episode_video_id=" + episode_video_id);
        String videoId = String.format("/media/file_%s.mpg", episode_video_id);
        ApiUtils.getInstance().getService().onStatusPair(videoId, currentEpisode.getEpisodeNum() + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventUrl(IdNameEvent event) {
        int id = event.getId();
        if (id == 0) {
            String url = event.getName();
            if (url.contains("ffmpeg")) {
                url = url.replace("ffmpeg", "").trim();
            }
            playUrl(url);
        }

    }

    @Override
    public void onClick(View v) {
        lastUserActionMillis = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.rew:
                seekByMinute(true);
                applyPendingSeek();
                break;
            case R.id.play:
                togglePlayPause();
                break;
            case R.id.ffwd:
                seekByMinute(false);
                applyPendingSeek();
                break;
            // Toggles the favourite state by cache presence, updating the Series flag,
            // StoreFactory, PlaybackPrefs and the icon together. The event is posted after both
            // branches so subscribers learn of either change.
            case R.id.addfav:
                if (!StoreFactory.getInstance().hasItemCached(series)) {
                    series.setIsFav("1");
                    StoreFactory.getInstance().updateItem(series, "1");
                    ToastUtils.showToast(getString(R.string.add_fav));
                    addNewFavButton.setImageResource(R.drawable.ic_collect_checked);
                    PlaybackPrefs.addSeriesFav(getApplicationContext(), series.getSeriesId(), series.getTitle());
                } else {
                    series.setIsFav("0");
                    StoreFactory.getInstance().updateItem(series, "0");
                    ToastUtils.showToast(getString(R.string.remove_fav));
                    addNewFavButton.setImageResource(R.drawable.ic_collect);
                    PlaybackPrefs.removeSeriesFav(getApplicationContext(), series.getSeriesId());
                }
                EventBus.getDefault().post(new FavouriteHistoryEvent("collect_state_changed", series));
                break;
            case R.id.btn_anthology:
                finish();
                break;
            // Each chooser also closes the settings panel; showSettingsPanel(false) does nothing
            // when the panel is already hidden.
            case R.id.btn_media_play_ratio:
            case R.id.disply_mode_item:
                showDisplayModeDialog();
                showSettingsPanel(false);
                break;
            case R.id.lay_player_type:
                showPlayerTypeDialog();
                showSettingsPanel(false);
                break;
            case R.id.subtitle_color:
                showSubtitleColorDialog();
                showSettingsPanel(false);
                break;
            case R.id.subtitle_size:
                showSubtitleSizeDialog();
                showSettingsPanel(false);
                break;
            case R.id.subtitle_position:
                showSubtitlePositionDialog();
                showSettingsPanel(false);
                break;
            case R.id.btn_audio_track:
                showAudioTrackDialog();
                showSettingsPanel(false);
                break;
            case R.id.btn_play_subtitle:
                showSubtitleTrackDialog();
                showSettingsPanel(false);
                break;
            // Swaps the transport controls for the settings panel.
            case R.id.btn_play_more:
                hideControls();
                showSettingsPanel(true);
                break;
        }
    }

    /**
     * Counts the audio tracks reported by the view. A null track array or a count of zero shows
     * the hint toast instead of the dialog.
     */
    private void showAudioTrackDialog() {
        if (!videoPrepared) {
            ToastUtils.showToast(getString(R.string.movie_is_loading));
            return;
        }
        String hint = getString(R.string.AudioTrackEmptyHintMsg);
        ITrackInfo trackInfos[] = ijkVideoView.getTrackInfo();
        if (null == trackInfos) {
            Toast.makeText(this, hint, Toast.LENGTH_LONG).show();
            return;
        }

        int audioTrackAmount = 0;
        for (int i = 0; i < trackInfos.length; ++i) {
            ITrackInfo info = trackInfos[i];
            if (info.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                audioTrackAmount += 1;
            }
        }

        if (audioTrackAmount > 0) {
            AudioTrackDialog dialog = new AudioTrackDialog(this, ijkVideoView);
            dialog.show();
        } else {
            Toast.makeText(this, hint, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Counts both subtitle and timed-text tracks as subtitles, and sends the picked index to the
     * view's selectTrack.
     */
    private void showSubtitleTrackDialog() {
        if (!videoPrepared) {
            ToastUtils.showToast(getString(R.string.movie_is_loading));
            return;
        }
        String hint = getString(R.string.SubtitleTrackEmptyHintMsg);
        ITrackInfo[] trackInfos = ijkVideoView.getTrackInfo();
        if (null == trackInfos) {
            Toast.makeText(this, hint, Toast.LENGTH_LONG).show();
            return;
        }

        int subtitleTrackAmount = 0;
        for (int i = 0; i < trackInfos.length; ++i) {
            ITrackInfo info = trackInfos[i];
            if (info.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE
                    || info.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
                subtitleTrackAmount += 1;
            }
        }

        if (subtitleTrackAmount > 0) {
            SubtitleTrackDialog dialog = new SubtitleTrackDialog(this, ijkVideoView);
            dialog.setSelectListener(new IjkVideoView.TrackSelectListener() {
                @Override
                public void onTrackSelected(int index) {
                    ijkVideoView.selectTrack(index);
                }
            });
            dialog.show();
        } else {
            Toast.makeText(this, hint, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        playbackCompleted = true;
        playButton.setImageResource(R.drawable.ic_play);
        LogUtil.i("====onCompletion=====");
        if (series != null) {
            int currentIndex = episodeList.indexOf(currentEpisode);
            boolean isDesc = isEpisodeOrderDesc();
            LogUtil.i("onCompletion, isEpisodeOrderByDesc= " + isDesc);
            if (isDesc) {
                if (currentIndex <= 0) {
                    finish();
                    return;
                }

                currentIndex--;
            } else {
                if (currentIndex >= episodeList.size() - 1) {
                    finish();
                    return;
                }

                currentIndex++;
            }
            LogUtil.i("onCompletion, next episode -> " + currentIndex);
            playEpisode(episodeList.get(currentIndex));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_playback_video);
        this.playerSettings = PlayerSettings
                .getInstance(this);
        EventBus.getDefault().register(this);
        initialEpisode = getIntent().getParcelableExtra(CURRENT_EPISODE_EXTRA_KEY);
        episodeList = getIntent().getParcelableArrayListExtra(EPISODES_EXTRA_KEY);
        episode = initialEpisode;
        series = (Series) getIntent().getSerializableExtra(SERIES_EXTRA_KEY);
        LogUtil.i("onCreate, series=" + series);
        bindViews();
        initPlayerType();
        initDisplayMode();
        initSubtitleColor();
        initSubtitlePosition();
        initSubtitleSize();
        this.lastUserActionMillis = System.currentTimeMillis();
        updateFavButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopProgressTimer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
        Log.d(TAG7, "onInfo() arg1=" + arg1);
        Log.d(TAG7, "onInfo() arg2=" + arg2);
        switch (arg1) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                Log.d(TAG7, "MEDIA_INFO_BUFFERING_START.");
                setLoadingVisible(true, arg2);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                Log.d(TAG7, "MEDIA_INFO_BUFFERING_END.");
                setLoadingShown(false);
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        lastUserActionMillis = System.currentTimeMillis();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (!settingsContainer.isShown()) {
                    showControls();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                togglePlayPause();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_MENU) {
                if (!controlLayout.isShown())
                    showControls();
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (controlLayout.isShown()) {
                    hideControls();
                    return true;
                } else if (settingsContainer.isShown()) {
                    showSettingsPanel(false);
                    return true;
                } else {
                    showExitPlayDialog();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ijkVideoView != null) {
            Logger.i("onPause, currentWatchedPosition= " + watchedPosition);
            if (series != null) {
                int currentWatchedTime = watchedPosition;
                if (currentWatchedTime > 60000) {
                    series.setWatchedPosition(currentWatchedTime);
                    series.setDuration(durationSeconds);
                    Logger.i("onPause, set season -> " + currentEpisode.getSeason());
                    series.setWatchedSeasonNum(currentEpisode.getSeason());
                    Logger.i("onPause, set esp num -> " + currentEpisode.getEpisodeNum());
                    series.setWatchedEspNum(currentEpisode.getEpisodeNum());
                    series.setWatchedTime(System.currentTimeMillis() / 1000);
                    StoreFactory.getInstance().removeItem(series);
                    EventBus.getDefault().post(new FavouriteHistoryEvent("series_watched_history", series));
                }
            }

            ijkVideoView.pause();
            ijkVideoView.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ijkVideoView.setFocusable(false);
        timeSeekBar.setFocusable(false);
    }


    @Override
    public void onStart() {
        if (ijkVideoView != null && videoPrepared) {
            ijkVideoView.start();
            if (!ijkVideoView.isPlaybackActive()) {
                ijkVideoView.prepare();
            }
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // Stops the ticks while the activity is not visible; onSuccess or a later resume path
        // starts the timer again.
        stopProgressTimer();
        super.onStop();
        ExecutorService exec = Executors.newSingleThreadExecutor();
        exec.submit(new Runnable() {
            @Override
            public void run() {
                // Do nothing.
            }
        });
        exec.shutdown();
    }

    @Override
    public void onSuccess() {
        if (!resumeSeekDone && getIntent().getBooleanExtra("key_resume_playing", true)) {
            Logger.d((Object) ("play seek to -> " + series.getWatchedPosition()));
            resumeSeekDone = true;
            ijkVideoView.seekTo((int) series.getWatchedPosition());
        }
        ijkVideoView.start();
        videoPrepared = true;
        playbackCompleted = false;
        setLoadingShown(false);
        durationSeconds = ijkVideoView.getDuration() / 1000;
        durationText = DeviceNetUtils.formatTime(durationSeconds);
        setDurationText(durationText);
        timeSeekBar.setMax(durationSeconds);
        lastUserActionMillis = System.currentTimeMillis();
        startProgressTimer();
    }

    @Override
    public void onPlayError() {
        Logger.d((Object) "####play error####");
        this.videoPrepared = false;
        setLoadingShown(true);
    }

    private void playUrl(String url) {
        // Registers this activity as the view's init, info, completion and buffering listener for
        // the new URI.
        applyPlayerType();
        ijkVideoView.setVideoURI(Uri.parse(url));
        ijkVideoView.setOnInitLoadedListener(this);
        ijkVideoView.setOnInfoListener(this);
        ijkVideoView.setOnCompletionListener(this);
        ijkVideoView.setOnBufferingUpdateListener(this);
    }

    private void playEpisode(SeriesData.Episodes episode) {
        // Records the episode as current and shows its number on the anthology button. Account
        // type "X" plays the episode URL directly. Type "S" makes a service request:
        // onStatusDetails with the category, series, season and episode ids when
        // getSeriesInMovie() is 1, otherwise onStatusPair with the URL and episode number. Any
        // other type starts nothing.
        this.currentEpisode = episode;
        if (anthologyButton != null && currentEpisode != null)
            anthologyButton.setText(getString(R.string.anthology) + " " + currentEpisode.getEpisodeNum());
        if (AccountHelper.getActiveAccount().getAccountType().equals("X")) {
            playUrl(episode.getUrl());
        } else if (AccountHelper.getActiveAccount().getAccountType().equals("S")) {
            if (AccountHelper.getActiveAccount().getSeriesInMovie() == 1) {
                Log.d(TAG7, "initUrl() episodes.getSeason_id()=" + episode.getSeasonId());
                ApiUtils.getInstance().getService().onStatusDetails(series.getCategoryId(), series.getSeriesId(),
                        episode.getSeasonId(), episode.getId());
            } else {
                ApiUtils.getInstance().getService().onStatusPair(episode.getUrl(), episode.getEpisodeNum() + "");
            }
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    private void setDurationText(String text) {
        totalTimeText.setText(text);
    }

    private void setCurrentTimeText(String text) {
        currentTimeText.setText(text);
    }

    private void setControlsVisible(boolean visible) {
        // Fill-after keeps the animation's last frame, and the visibility is set at once so
        // isShown reflects the new state for the guards in showControls and hideControls.
        Animation animation = AnimationUtils.loadAnimation(
                getApplicationContext(),
                visible ? R.anim.fade_in : R.anim.fade_out);
        animation.setFillAfter(true);
        controlLayout.startAnimation(animation);
        controlLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Moves the pending seek position by one minute; the seek is applied when the key is released,
    // or at once by onClick after a click.
    private void seekByMinute(boolean backward) {
        // Seeking needs a prepared video that has not finished.
        if (videoPrepared && !playbackCompleted) {
            int duration = ijkVideoView.getDuration();
            long tempPosition;
            // A pending value of -1 means no seek is in progress. The first press takes the live
            // position and pauses, and the key-up handler, or onClick for a click, applies the
            // result.
            if (pendingSeekPosition == -1) {
                pendingSeekPosition = ijkVideoView.getCurrentPosition();
                ijkVideoView.pause();
            }
            if (backward) {
                // Backward moves are clamped at 0, so a pending 30000 goes to -30000 and is held
                // at 0.
                tempPosition = pendingSeekPosition - 60 * 1000;
                if (tempPosition < 0) {
                    tempPosition = 0;
                }
                pendingSeekPosition = (int) tempPosition;
            } else {
                tempPosition = pendingSeekPosition + 60 * 1000;
                // Forward moves are clamped at the duration: with a 1200000 ms video, a pending
                // 1170000 becomes 1230000 and is held at 1200000.
                if (tempPosition > duration) {
                    tempPosition = duration;
                }
                pendingSeekPosition = (int) tempPosition;
            }
            // The seek bar previews the target in seconds before the seek is applied.
            timeSeekBar.setProgress((int) pendingSeekPosition / 1000);
        } else if (playbackCompleted) {
            if (!backward) {
                ToastUtils.showToast("end");
                return;
            }
            if (pendingSeekPosition == -1) {
                pendingSeekPosition = ijkVideoView.getCurrentPosition();
                ijkVideoView.pause();
            }
            long tempPosition = pendingSeekPosition - 60 * 1000;
            if (tempPosition < 0) {
                tempPosition = 0;
            }
            pendingSeekPosition = (int) tempPosition;
            timeSeekBar.setProgress((int) pendingSeekPosition / 1000);
            playButton.setImageResource(R.drawable.ic_pause);
            playbackCompleted = false;
        } else {
            // While still loading nothing changes, so pendingSeekPosition stays -1 and the key-up
            // and click paths issue no seek.
            ToastUtils.showToast(getString(R.string.loading));
        }
    }

    /**
     * The click path's counterpart to the key-up handling: it seeks, clears the pending value,
     * resumes playback and restarts the timer only when a target exists.
     */
    private void applyPendingSeek() {
        if (pendingSeekPosition != -1) {
            ijkVideoView.seekTo((int) pendingSeekPosition);
            pendingSeekPosition = -1;
            ijkVideoView.start();
            startProgressTimer();
        }
    }

    /**
     * Hiding animates only when the panel is showing, while showing always animates. Focus moves
     * to the player type row so the D-pad lands inside the panel.
     */
    private void showSettingsPanel(boolean visible) {
        if (settingsContainer.isShown() || visible) {
            Animation animation = AnimationUtils.loadAnimation(
                    getApplicationContext(), visible ? R.anim.in_from_right
                            : R.anim.out_to_right);
            animation.setFillAfter(true);
            settingsContainer.startAnimation(animation);
            settingsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                playerTypeLayout.requestFocus();
            }
        }
    }

    /**
     * A percent of -1 shows or hides the loading view without setting any progress.
     */
    public void setLoadingShown(boolean shown) {
        setLoadingVisible(shown, -1);
    }

    /**
     * Acts only when the visibility actually changes, clearing the bar's text each time. The
     * progress is set only for a positive percent, so buffering start with 0 leaves it unchanged.
     */
    public void setLoadingVisible(boolean visible, int percent) {
        if (visible) {
            if (!progressBar.isShown()) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.clearText();
                if (percent > 0) {
                    progressBar.setProgress(percent);
                }
            }
        } else {
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
                progressBar.clearText();
            }
        }
    }
}
