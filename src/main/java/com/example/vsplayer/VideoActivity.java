/*
 * Plays a single local file or stream in an IjkVideoView with a media controller, side drawer and
 * hidden HUD. onCreate resolves the source from the intent: a videoPath extra, the data string of
 * a VIEW intent, or the stream of a SEND intent. It then saves a non-empty path to media history,
 * wires the views and posts loadVideoSource half a second later. The controller's audio and
 * subtitle buttons count matching tracks and open a picker dialog or show a hint toast. onStop
 * either tears the player down or leaves it playing, depending on how the screen was left.
 */
package com.example.vsplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.media.vs_player.widget.media.AndroidMediaController;
import com.media.vs_player.widget.media.IjkVideoView;
import com.player.ijk.dialog.AudioTrackDialog;
import app.subtitle2.SubtitleTrackDialog;
import core.media.player.prefs.PlayerSettings;
import com.player.extras.storage.MediaHistoryStorage;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class VideoActivity extends AppCompatActivity {
    public static final String TAG = "VideoActivity";

    public String videoPath;
    public Uri videoUri;
    /**
     * Set by onBackPressed and read in onStop to choose between releasing the player and
     * background play.
     */
    public boolean backPressed;

    public TextView toastTextView;
    public TableLayout hudView;
    public DrawerLayout drawerLayout;
    public ViewGroup rightDrawer;

    public IjkVideoView videoView;
    public AndroidMediaController mediaController;

    public Context context;
    public PlayerSettings helper;

    public static final int MSG_LOAD_SOURCE = 100;

    /**
     * Bound to the thread that constructs the activity, so the deferred load runs on the UI
     * thread.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message m) {
            switch (m.what) {
                case MSG_LOAD_SOURCE:
                    loadVideoSource();
                    break;
                default:
                    Log.e(TAG, "handleMessage unknow msg, error, message.what=" + m.what);
                    break;
            }
        }
    };

    private void scheduleLoad(int delayTime) {
        Message message = new Message();
        message.what = MSG_LOAD_SOURCE;

        // Keeps at most one pending load; a new call replaces the old one and restarts its delay.
        handler.removeMessages(message.what);

        if (delayTime > 0) {
            handler.sendMessageDelayed(message, delayTime);
        } else {
            handler.sendMessage(message);
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity, so the flag is already true when onStop
        // reads it.
        backPressed = true;
        super.onBackPressed();
    }

    public final View.OnClickListener mPlayTitleListener = new View.OnClickListener() {
        public void onClick(View view) {
        }
    };

    public final View.OnClickListener mLockSwitchListener = new View.OnClickListener() {
        public void onClick(View view) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player);

        context = this;
        helper = new PlayerSettings(this);

        // Default source; the action checks below may replace it.
        videoPath = getIntent().getStringExtra("videoPath");

        Intent intent = getIntent();
        String intentAction = intent.getAction();

        Log.d(TAG, "onCreate() intentAction=" + intentAction);
        Log.d(TAG, "onCreate() mVideoPath=" + videoPath);

        if (!TextUtils.isEmpty(intentAction)) {
            if (intentAction.equals(Intent.ACTION_VIEW)) {
                // For a VIEW intent, the data URI in string form takes priority over the extra.
                videoPath = intent.getDataString();
                Log.d(TAG, "onCreate() mVideoPath=" + videoPath);
            } else if (intentAction.equals(Intent.ACTION_SEND)) {
                // A SEND intent carries its media as a Uri in EXTRA_STREAM. On Android 4.0 and
                // later it is kept as a Uri and videoPath stays as read from the extra, which
                // loadVideoSource consults first.
                videoUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                // Below Android 4.0 only android.resource URIs are accepted, reduced to their
                // path. Content and any other scheme end the activity before any view is set up.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    String scheme = videoUri.getScheme();
                    if (TextUtils.isEmpty(scheme)) {
                        Log.e(TAG, "Null unknown scheme\n");
                        finish();
                        return;
                    }
                    if (scheme.equals(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
                        videoPath = videoUri.getPath();
                    } else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                        Log.e(TAG, "Can not resolve content below Android-ICS\n");
                        finish();
                        return;
                    } else {
                        Log.e(TAG, "Unknown scheme " + scheme + "\n");
                        finish();
                        return;
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(videoPath)) {
            // Only a non-empty path is recorded; a Uri-only source from SEND is not saved.
            new MediaHistoryStorage(this).save(videoPath);
        }

        mediaController = new AndroidMediaController(this, true);
        mediaController.setTitleAndLockListeners(mPlayTitleListener, mLockSwitchListener);

        // The listener fields are set during construction, before onCreate, so they are non-null
        // here even though they are declared further down.
        mediaController.setAudioTrackListeners(mPlayAudioTrackListener);
        mediaController.setPlaySubtitleListeners(mPlaySubtitleListener);

        toastTextView = (TextView) findViewById(R.id.toast_text_view);
        hudView = (TableLayout) findViewById(R.id.hud_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        rightDrawer = (ViewGroup) findViewById(R.id.right_drawer);

        // A transparent scrim leaves the video undimmed while the right drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);

        videoView = (IjkVideoView) findViewById(R.id.video_view);

        videoView.setMediaController(mediaController);

        hudView.setVisibility(View.GONE);

        // The source reaches the player 500 ms after onCreate returns, via loadVideoSource.
        scheduleLoad(500);
    }

    public final View.OnClickListener mPlayAudioTrackListener = new View.OnClickListener() {
        public void onClick(View view) {
            // Counts the audio tracks the current player reports. With one video and two audio
            // tracks, audioCount is 2 and the dialog opens; with zero, the hint toast shows.
            ITrackInfo[] data = videoView.getTrackInfo();

            int sz = data.length;
            int audioCount = 0;

            for (int k = 0; k < sz; k++) {

                if (data[k].getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    audioCount++;
                }
            }

            if (audioCount > 0) {
                new AudioTrackDialog(context, videoView).show();
            } else {
                CharSequence text = context.getString(R.string.AudioTrackEmptyHintMsg);
                Toast toast = Toast.makeText(
                        context,
                        text,
                        Toast.LENGTH_LONG
                );
                toast.show();
            }
        }
    };

    public final View.OnClickListener mPlaySubtitleListener = new View.OnClickListener() {
        public void onClick(View paramView) {
            // Same counting as the audio listener, but here the chosen track index from the dialog
            // is applied through selectTrack.
            ITrackInfo[] data = videoView.getTrackInfo();

            int sz = data.length;
            int subtileCount = 0;

            for (int k = 0; k < sz; k++) {
                if (data[k].getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE) {
                    subtileCount++;
                }
            }

            Log.d(TAG, "mPlaySubtitleListener() SubtileCount=" + subtileCount);

            if (subtileCount > 0) {
                SubtitleTrackDialog dialog = new SubtitleTrackDialog(context, videoView);

                dialog.setSelectListener(new IjkVideoView.TrackSelectListener() {
                    @Override
                    public void onTrackSelected(int paramAnonymous2Int) {
                        videoView.selectTrack(paramAnonymous2Int);
                    }
                });

                dialog.show();
            } else {
                CharSequence text = context.getString(R.string.SubtitleTrackEmptyHintMsg);
                Toast toast = Toast.makeText(
                        context,
                        text,
                        Toast.LENGTH_LONG
                );
                toast.show();
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        switch (paramMenuItem.getItemId()) {
            default:
                return super.onOptionsItemSelected(paramMenuItem);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Keep playing in the background only when enabled and the user did not leave with Back.
        if (backPressed || !videoView.isBackgroundPlayEnabled()) {
            // Stops output, releases the player and ends background play. Leaving with Back always
            // takes this path, even when background play is enabled.
            videoView.stopPlayback();
            videoView.release(true);
            videoView.stopBackgroundPlay();
        } else {
            videoView.enterBackground();
        }

        // Called on every stop, whichever branch ran.
        IjkMediaPlayer.native_profileEnd();
    }

    public void loadVideoSource() {
        // videoPath wins when both are set. With neither, the activity logs and finishes; for
        // example, a SEND intent without EXTRA_STREAM on Android 4.0 and later.
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
        } else if (videoUri != null) {
            videoView.setVideoURI(videoUri);
        } else {
            Log.e(TAG, "Null Data Source\n");
            finish();
        }
    }

    public static void startVideo(Context paramContext, String paramVideoPath, String paramVideoTitle) {
        paramContext.startActivity(createVideoIntent(paramContext, paramVideoPath,
                paramVideoTitle));
    }

    /**
     * Builds the explicit intent that onCreate reads. Such an intent has no action, so onCreate
     * keeps the videoPath extra as its source.
     */
    public static Intent createVideoIntent(Context paramContext, String paramVideoPath,
                                           String paramVideoTitle) {
        Intent localIntent = new Intent(paramContext, VideoActivity.class);
        localIntent.putExtra("videoPath", paramVideoPath);
        localIntent.putExtra("videoTitle", paramVideoTitle);
        return localIntent;
    }
}
