/*
 * Keeps one player control, set through setMediaPlayer, and drives it from the play/pause, rewind
 * and fast forward buttons and from the seek bar, whose 0 to 1000 range is scaled onto the
 * duration. Each show makes the bar visible, restarts a refresh of the times and seek bar that
 * repeats every second while the bar is visible and not being dragged, and, unless the timeout is
 * 0, schedules a hide. hide cancels both posted jobs and also hides every view given to
 * attachToView since the last hide. IjkVideoView calls setMediaPlayer, setAnchorView and
 * setEnabled, in that order, when it attaches this controller.
 */
package com.media.vs_player.widget.media;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.media.player.MediaController;

/**
 * The control bar of the demo player, laid over the bottom of the view it is anchored to: a title,
 * audio track, subtitle and lock buttons, then play/pause (with rewind and fast forward when asked
 * for), the position, a seek bar and the duration. The buttons' actions other than playback come
 * from the screen through the set*Listeners calls.
 */
public class AndroidMediaController extends FrameLayout implements MediaController {
    public static final String TAG = "AndroidMediaController";

    /**
     * Milliseconds the bar stays up after show() before hideRunnable hides it.
     */
    private static final int DEFAULT_TIMEOUT = 3000;
    private static final int REWIND_MS = 5000;
    private static final int FAST_FORWARD_MS = 15000;
    /**
     * Seek bar resolution: progress runs 0 to 1000 and is scaled by the duration, so on a 100
     * minute film of 6,000,000 ms each step is 6,000 ms.
     */
    private static final int SEEK_BAR_MAX = 1000;

    private VsMediaController.MediaPlayerControl player;
    /**
     * Views made visible by attachToView; hide() sets each to GONE and then empties the list, so
     * each one is hidden only once.
     */
    private final List<View> shownOnce = new ArrayList<>();
    /**
     * True while the user drags the seek bar; updateProgress returns early then, so the thumb is
     * not pulled back to the playing position mid-drag.
     */
    private boolean dragging;

    private final TextView titleView;
    private final ImageButton audioButton;
    private final ImageButton subtitleButton;
    private final ImageButton lockButton;
    private final ImageButton pauseButton;
    private final ImageButton rewindButton;
    private final ImageButton fastForwardButton;
    private final TextView currentTimeView;
    private final SeekBar seekBar;
    private final TextView endTimeView;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Reposts itself only while the bar is visible and no drag is in progress; after a drag,
     * show() from onStopTrackingTouch posts it again.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (isShowing() && !dragging) {
                postDelayed(this, 1000);
            }
        }
    };

    /**
     * With useFastForward the bar also has rewind (5 s) and fast forward (15 s) buttons.
     */
    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setBackgroundColor(0xCC000000);

        LinearLayout topRow = new LinearLayout(context);
        topRow.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        topRow.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        audioButton = addButton(topRow, android.R.drawable.ic_lock_silent_mode_off);
        subtitleButton = addButton(topRow, android.R.drawable.ic_menu_edit);
        lockButton = addButton(topRow, android.R.drawable.ic_lock_lock);
        bar.addView(topRow);

        LinearLayout bottomRow = new LinearLayout(context);
        bottomRow.setGravity(Gravity.CENTER_VERTICAL);
        // Null without useFastForward; both extra buttons are created together, so checking
        // rewindButton alone tells whether fastForwardButton exists too.
        rewindButton = useFastForward ? addButton(bottomRow, android.R.drawable.ic_media_rew) : null;
        pauseButton = addButton(bottomRow, android.R.drawable.ic_media_pause);
        fastForwardButton = useFastForward ? addButton(bottomRow, android.R.drawable.ic_media_ff) : null;
        currentTimeView = new TextView(context);
        currentTimeView.setTextColor(Color.WHITE);
        bottomRow.addView(currentTimeView);
        seekBar = new SeekBar(context);
        seekBar.setMax(SEEK_BAR_MAX);
        bottomRow.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        endTimeView = new TextView(context);
        endTimeView.setTextColor(Color.WHITE);
        bottomRow.addView(endTimeView);
        bar.addView(bottomRow);

        addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until the first show().
        setVisibility(View.GONE);
        bindPlaybackButtons();
    }

    private ImageButton addButton(LinearLayout row, int iconRes) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(iconRes);
        button.setBackgroundColor(Color.TRANSPARENT);
        row.addView(button);
        return button;
    }

    private void bindPlaybackButtons() {
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setMediaPlayer do nothing.
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                // Refreshes the icon from the new player state and restarts the hide timeout.
                updatePausePlay();
                show();
            }
        });
        if (rewindButton != null) {
            rewindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekBy(-REWIND_MS);
                }
            });
            fastForwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekBy(FAST_FORWARD_MS);
                }
            });
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    // Computed in long because duration times 1000 overflows int: a 3 h duration
                    // of 10,800,000 ms gives 10,800,000,000; at progress 500 the result is
                    // 5,400,000 ms.
                    long position = (long) player.getDuration() * progress / SEEK_BAR_MAX;
                    player.seekTo((int) position);
                    currentTimeView.setText(formatTime((int) position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Timeout 0 keeps the bar up for the whole drag; onStopTrackingTouch calls show()
                // to restart the 3 s timeout and the refresh loop.
                dragging = true;
                showWithTimeout(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                show();
            }
        });
    }

    private void seekBy(int deltaMs) {
        if (player == null) {
            return;
        }
        // The lower bound keeps a rewind near the start at 0: rewinding 5 s from 3,000 ms seeks to
        // 0 rather than -2,000.
        player.seekTo(Math.max(0, player.getCurrentPosition() + deltaMs));
        updateProgress();
        show();
    }

    public void setTitleAndLockListeners(View.OnClickListener titleListener, View.OnClickListener lockListener) {
        titleView.setOnClickListener(titleListener);
        lockButton.setOnClickListener(lockListener);
    }

    public void setAudioTrackListeners(View.OnClickListener listener) {
        audioButton.setOnClickListener(listener);
    }

    public void setPlaySubtitleListeners(View.OnClickListener listener) {
        subtitleButton.setOnClickListener(listener);
    }

    @Override
    public void setMediaPlayer(VsMediaController.MediaPlayerControl player) {
        this.player = player;
        updatePausePlay();
    }

    /**
     * The bar is put at the bottom of the anchor, or of its parent when the anchor holds no views.
     */
    @Override
    public void setAnchorView(View view) {
        ViewGroup container = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        // A view can have only one parent and addView throws when it already has one, so the bar
        // is taken off any earlier container first.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        pauseButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
        if (rewindButton != null) {
            rewindButton.setEnabled(enabled);
            fastForwardButton.setEnabled(enabled);
        }
    }

    @Override
    public void show() {
        showWithTimeout(DEFAULT_TIMEOUT);
    }

    /**
     * A timeout of 0 keeps the bar up until hide().
     */
    @Override
    public void showWithTimeout(int timeout) {
        setVisibility(View.VISIBLE);
        updatePausePlay();
        // Removing before posting leaves one refresh loop and at most one pending hide however
        // often show is called.
        removeCallbacks(progressRunnable);
        post(progressRunnable);
        removeCallbacks(hideRunnable);
        // A timeout of 0 or below posts no hide, so the bar stays until hide() or a later show
        // with a timeout.
        if (timeout > 0) {
            postDelayed(hideRunnable, timeout);
        }
    }

    /**
     * The view is shown with the bar and hidden with it once.
     */
    @Override
    public void attachToView(View view) {
        shownOnce.add(view);
        view.setVisibility(View.VISIBLE);
        show();
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void hide() {
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
        setVisibility(View.GONE);
        for (View view : shownOnce) {
            view.setVisibility(View.GONE);
        }
        shownOnce.clear();
    }

    private void updatePausePlay() {
        boolean playing = player != null && player.isPlaying();
        pauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void updateProgress() {
        // Skipped during a drag so the values the user is setting are not overwritten.
        if (player == null || dragging) {
            return;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // IjkVideoView reports -1 before the source is prepared; the seek bar then keeps its last
        // progress and the end time shows 0:00.
        if (duration > 0) {
            // Example: position 90,000 of a 3,600,000 ms duration gives 1000 * 90,000 / 3,600,000
            // = 25; the long product again avoids int overflow.
            seekBar.setProgress((int) ((long) SEEK_BAR_MAX * position / duration));
        }
        currentTimeView.setText(formatTime(position));
        endTimeView.setText(formatTime(Math.max(duration, 0)));
    }

    /**
     * "m:ss", or "h:mm:ss" from one hour.
     */
    private static String formatTime(int timeMs) {
        // Example: 3,725,000 ms is 3725 s, so 1 h, 2 min and 5 s, shown as 1:02:05; 65,000 ms
        // gives 1:05.
        int totalSeconds = timeMs / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds / 60) % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device language.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
