package com.media.vs_player.widget.media;

import androidx.annotation.NonNull;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

import org.videolan.libvlc.util.VLCVideoLayout;

import app.media.player.AndroidMediaPlayer;
import app.media.player.MediaController;
import app.media.player.RenderView;
import app.media.player.SurfaceRenderView;
import app.media.player.VlcMediaPlayer;
import app.subtitle2.TrackItem;
import com.media.vs_player.services.MediaPlayerService;
import core.media.player.prefs.PlayerSettings;

import tv.danmaku.ijk.media.exo.IjkExoMediaPlayer;
import tv.danmaku.ijk.media.exo.demo.player.ExoPlayerApplication;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * The player view of every screen: a render surface and one IMediaPlayer, built at each open for
 * the player type (PlayerUtil.PLAYER_TYPE_VALUES): 1 android.media.MediaPlayer, 2 IjkMediaPlayer,
 * 3 the ExoPlayer-based IjkExoMediaPlayer, 4 VlcMediaPlayer, which draws into the VLCVideoLayout
 * given by setmVLCVideoLayout instead of the surface. A new source starts playing as soon as it is
 * prepared. The player type, the display mode and the subtitle style start from PlayerSettings.
 *
 * A source that cannot be opened and a player error both end in OnInitLoadedListener.onPlayError.
 */
public class IjkVideoView extends FrameLayout implements VsMediaController.MediaPlayerControl {
    public static final String TAG = "IjkVideoView";

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mAppContext;
    private Uri mUri;
    private IMediaPlayer mMediaPlayer;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    private int mSeekWhenPrepared;

    private int mPlayerType;
    private int mDisplayMode;
    private int mSubtitleColor;
    private int mSubtitleFontSize;
    private int mSubtitlePosHeight;
    private boolean mSubtitleOff;
    private boolean mVisibleToUser = true;

    private RenderView mRenderView;
    private RenderView.RenderHolder mRenderHolder;
    private VLCVideoLayout mVLCVideoLayout;
    private MediaController mMediaController;

    private OnInitLoadedListener mOnInitLoadedListener;
    private PlaybackListener mPlaybackListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;

    public IjkVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        mAppContext = context.getApplicationContext();
        PlayerSettings settings = PlayerSettings.getInstance(mAppContext);
        mPlayerType = settings.getPlayerType();
        mDisplayMode = settings.getDisplayMode();
        mSubtitleColor = settings.getSubtitleColor();
        mSubtitleFontSize = settings.getSubtitleSize();
        mSubtitlePosHeight = settings.getSubtitlePosHeight();

        SurfaceRenderView renderView = new SurfaceRenderView(context);
        renderView.setAspectRatio(mDisplayMode);
        addView(renderView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRenderView = renderView;
        mRenderView.addRenderCallback(mRenderCallback);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        mSeekWhenPrepared = 0;
        mTargetState = STATE_PLAYING;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Opens the last source again, e.g. after release().
     */
    public void prepare() {
        openVideo();
    }

    private void openVideo() {
        if (mUri == null) {
            return;
        }
        // The target state is kept, so a start() before the open still applies.
        release(false);
        AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        mSubtitleOff = false;
        try {
            mMediaPlayer = createPlayer(mPlayerType);
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setDataSource(mAppContext, mUri);
            if (mRenderHolder != null && mRenderView.isValid()) {
                mRenderHolder.bindPlayer(mMediaPlayer);
            }
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
            attachMediaController();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.w(TAG, "Unable to open content: " + mUri, e);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // Reported after the call returns, as a player reports its errors, so listeners set
            // right after setVideoURI hear of it too. A newer open in between drops it.
            final IMediaPlayer failedPlayer = mMediaPlayer;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mMediaPlayer == failedPlayer) {
                        mErrorListener.onError(failedPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                }
            });
        }
    }

    private IMediaPlayer createPlayer(int playerType) throws IOException {
        switch (playerType) {
            case 1:
                return new AndroidMediaPlayer();
            case 3:
                return new IjkExoMediaPlayer(mAppContext);
            case 4:
                // LibVLC ends the process when its native code does not load, so the libraries
                // are loaded here first and a failure becomes an open error.
                try {
                    System.loadLibrary("c++_shared");
                    System.loadLibrary("vlc");
                    System.loadLibrary("vlcjni");
                } catch (UnsatisfiedLinkError | SecurityException e) {
                    throw new IOException("libVLC native code not loaded", e);
                }
                // The VLC player reads the subtitle style only when it is built.
                VlcMediaPlayer.setFreetypeColor(mSubtitleColor & 0xFFFFFF);
                VlcMediaPlayer.setFreetypeFontSize(mSubtitleFontSize);
                VlcMediaPlayer vlcMediaPlayer = VlcMediaPlayer.getInstance(mAppContext);
                if (mVLCVideoLayout != null) {
                    vlcMediaPlayer.attachViews(mVLCVideoLayout);
                }
                return vlcMediaPlayer;
            default:
                return new IjkMediaPlayer();
        }
    }

    /**
     * Drops the player. With cleartargetstate false a later start() or prepare() still plays.
     */
    public void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            if (mMediaPlayer instanceof VlcMediaPlayer) {
                // The VLC player is shared; dropping the instance lets the next open build one.
                VlcMediaPlayer.ReleaseInstance();
            } else {
                mMediaPlayer.reset();
                mMediaPlayer.release();
            }
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
            AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    public void release() {
        release(false);
    }

    public void stopPlayback(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            release(cleartargetstate);
        }
    }

    public void stopPlayback() {
        stopPlayback(true);
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    public boolean isPlaybackActive() {
        return isInPlaybackState();
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * In milliseconds; -1 before the source is prepared.
     */
    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getDuration();
        }
        return -1;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Before the source is prepared, the position is kept and sought once it is.
     */
    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public IMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * Applies at the next open.
     */
    public void setmPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    public int getmPlayerType() {
        return mPlayerType;
    }

    /**
     * One of PlayerUtil.ASPECT_RATIOS: 2 original size, 3 full screen, 4 16:9, 5 4:3.
     */
    public void setDisplayMode(int displayMode) {
        mDisplayMode = displayMode;
        mRenderView.setAspectRatio(displayMode);
        if (mMediaPlayer != null) {
            mMediaPlayer.setAspectRatio(displayMode);
        }
    }

    public void setmVLCVideoLayout(VLCVideoLayout videoLayout) {
        mVLCVideoLayout = videoLayout;
    }

    /**
     * The subtitle colour and size reach the VLC player built at the next open. No player here
     * takes a subtitle position.
     */
    public void setSubtitleColor(int color) {
        mSubtitleColor = color;
    }

    public void setSubtitleFontSize(int size) {
        mSubtitleFontSize = size;
    }

    public void setSubtitlePosHeight(int posHeight) {
        mSubtitlePosHeight = posHeight;
    }

    /**
     * Null before a player exists, or when the VLC player finds no track.
     */
    public ITrackInfo[] getTrackInfo() {
        if (mMediaPlayer == null) {
            return null;
        }
        return mMediaPlayer.getTrackInfo();
    }

    /**
     * For types 3 and 4, and for an audio choice of type 1, the value carries the track type and
     * an index (TrackItem.buildOneIndex): the position among the tracks of the type (3), the VLC
     * track id (4) or the index in getTrackInfo (1); -1 turns the type off. A plain value for
     * type 1 is the position among the subtitle tracks, -1 for off, as SubtitleTrackDialog's
     * listener passes it. The IjkMediaPlayer (type 2) takes no track choice here.
     */
    public void selectTrack(int stream) {
        if (mMediaPlayer instanceof VlcMediaPlayer) {
            int trackType = TrackItem.getTrackType(stream);
            int index = TrackItem.getSubIndex(stream);
            noteSubtitleChoice(trackType, index);
            ((VlcMediaPlayer) mMediaPlayer).selectTrack(trackType, index);
        } else if (mMediaPlayer instanceof IjkExoMediaPlayer) {
            int trackType = TrackItem.getTrackType(stream);
            int index = TrackItem.getSubIndex(stream);
            noteSubtitleChoice(trackType, index);
            ((IjkExoMediaPlayer) mMediaPlayer).selectTrack(trackType, index);
        } else if (mMediaPlayer instanceof AndroidMediaPlayer) {
            AndroidMediaPlayer androidPlayer = (AndroidMediaPlayer) mMediaPlayer;
            if (stream > 0xFFFF) {
                int trackType = TrackItem.getTrackType(stream);
                int index = TrackItem.getSubIndex(stream);
                noteSubtitleChoice(trackType, index);
                if (index >= 0) {
                    androidPlayer.selectTrack(index);
                }
            } else {
                selectAndroidSubtitle(androidPlayer, stream);
            }
        }
    }

    private void noteSubtitleChoice(int trackType, int index) {
        if (trackType == ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE || trackType == ITrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
            mSubtitleOff = index < 0;
        }
    }

    private void selectAndroidSubtitle(AndroidMediaPlayer androidPlayer, int position) {
        if (position < 0) {
            int selected = androidPlayer.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE);
            if (selected >= 0) {
                androidPlayer.deselectTrack(selected);
            }
            mSubtitleOff = true;
            return;
        }
        ITrackInfo[] trackInfos = androidPlayer.getTrackInfo();
        for (int ix = 0, subtitle_ix = -1; trackInfos != null && ix < trackInfos.length; ++ix) {
            if (trackInfos[ix].getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_SUBTITLE && ++subtitle_ix == position) {
                androidPlayer.selectTrack(ix);
                mSubtitleOff = false;
                return;
            }
        }
    }

    /**
     * The stream as getTrackIndex of SubtitleTrackDialog reports it: the index in getTrackInfo
     * for type 1, the VLC track id for type 4.
     */
    public void deselectTrack(int stream) {
        if (mMediaPlayer instanceof VlcMediaPlayer) {
            ((VlcMediaPlayer) mMediaPlayer).deselectTrack(stream);
        } else if (mMediaPlayer instanceof AndroidMediaPlayer && stream >= 0) {
            ((AndroidMediaPlayer) mMediaPlayer).deselectTrack(stream);
        }
    }

    /**
     * The selected track of the type (ITrackInfo.MEDIA_TRACK_TYPE_*) in the form selectTrack
     * takes for the player type: the index in getTrackInfo (1), the position among the tracks of
     * the type (3) or the VLC track id (4); -1 when there is none.
     */
    public int getSelectedTrack(int trackType) {
        if (mMediaPlayer instanceof VlcMediaPlayer) {
            return ((VlcMediaPlayer) mMediaPlayer).getSelectedTrack(trackType);
        } else if (mMediaPlayer instanceof IjkExoMediaPlayer) {
            return ((IjkExoMediaPlayer) mMediaPlayer).getSelectedTrack(trackType);
        } else if (mMediaPlayer instanceof AndroidMediaPlayer) {
            return ((AndroidMediaPlayer) mMediaPlayer).getSelectedTrack(trackType);
        }
        return -1;
    }

    /**
     * True after the subtitles were turned off, until a subtitle track is chosen or a new source
     * is opened.
     */
    public boolean isSubtitleOff() {
        return mSubtitleOff;
    }

    /**
     * Only the ExoPlayer-based player (type 3) records: ExoPlayerApplication writes its HTTP
     * source to the file.
     */
    public boolean getSupportRecord() {
        return mMediaPlayer instanceof IjkExoMediaPlayer;
    }

    /**
     * 0 when the file was opened.
     */
    public int startRecord(String path) {
        return ExoPlayerApplication.getInstance(mAppContext).startRecord(path);
    }

    public int stopRecord() {
        return ExoPlayerApplication.getInstance(mAppContext).endRecord();
    }

    /**
     * While false, a source that gets prepared does not start.
     */
    public void setVisibleToUser(boolean visibleToUser) {
        mVisibleToUser = visibleToUser;
    }

    /**
     * PlayerSettings has no background play choice, so it is off.
     */
    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    /**
     * Hands the player to MediaPlayerService, which keeps it while the screen is away.
     */
    public void enterBackground() {
        MediaPlayerService.setPlayer(mMediaPlayer);
    }

    /**
     * Stops and releases a player MediaPlayerService keeps.
     */
    public void stopBackgroundPlay() {
        MediaPlayerService.setPlayer(null);
    }

    public void setMediaController(MediaController controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        attachMediaController();
    }

    private void attachMediaController() {
        if (mMediaPlayer != null && mMediaController != null) {
            mMediaController.setMediaPlayer(this);
            View anchorView = getParent() instanceof View ? (View) getParent() : this;
            mMediaController.setAnchorView(anchorView);
            mMediaController.setEnabled(isInPlaybackState());
        }
    }

    /**
     * A touch shows or hides the media controller while a source is open.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isInPlaybackState() && mMediaController != null) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
        }
        return false;
    }

    public void setOnInitLoadedListener(OnInitLoadedListener listener) {
        mOnInitLoadedListener = listener;
    }

    public void setOnBufferingUpdateListener(PlaybackListener listener) {
        mPlaybackListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    private final IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            mp.setAspectRatio(mDisplayMode);
            mRenderView.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            mRenderView.setVideoSampleAspect(mp.getVideoSarNum(), mp.getVideoSarDen());
            if (mMediaController != null) {
                mMediaController.setEnabled(true);
            }
            int seekToPosition = mSeekWhenPrepared;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            if (mTargetState == STATE_PLAYING && mVisibleToUser) {
                start();
            }
            if (mOnInitLoadedListener != null) {
                mOnInitLoadedListener.onSuccess();
            }
        }
    };

    private final IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            mRenderView.setVideoSize(width, height);
            mRenderView.setVideoSampleAspect(sarNum, sarDen);
            requestLayout();
        }
    };

    private final IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mMediaController != null) {
                mMediaController.hide();
            }
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }
    };

    private final IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.d(TAG, "Error: " + what + "," + extra);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            if (mMediaController != null) {
                mMediaController.hide();
            }
            if (mOnInitLoadedListener != null) {
                mOnInitLoadedListener.onPlayError();
            }
            return true;
        }
    };

    private final IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mp, what, extra);
            }
            return true;
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            if (mPlaybackListener != null) {
                mPlaybackListener.onBufferingUpdate(percent);
            }
        }
    };

    /**
     * A player opened before the surface exists gets it once it is there.
     */
    private final RenderView.RenderCallback mRenderCallback = new RenderView.RenderCallback() {
        @Override
        public void onSurfaceCreated(@NonNull RenderView.RenderHolder holder) {
            mRenderHolder = holder;
            if (mMediaPlayer != null) {
                holder.bindPlayer(mMediaPlayer);
            }
        }

        @Override
        public void onSurfaceChanged(@NonNull RenderView.RenderHolder holder, int width, int height) {
            Log.d(TAG, "onSurfaceChanged() width=" + width + ", height=" + height);
        }

        @Override
        public void onSurfaceSizeChanged(@NonNull RenderView.RenderHolder holder, int format, int width, int height) {
            Log.d(TAG, "onSurfaceSizeChanged() format=" + format + ", width=" + width + ", height=" + height);
        }
    };

    /**
     * Told when the source the view opened is prepared (and started), or when it cannot be opened
     * or the player reports an error.
     */
    public interface OnInitLoadedListener {
        void onSuccess();

        void onPlayError();
    }

    /**
     * The loading progress of a source, in percent.
     */
    public interface OnLoadingListener {
        void onLoadingProgress(int percent);
    }

    /**
     * The buffered part of the source, in percent (setOnBufferingUpdateListener).
     */
    public interface PlaybackListener {
        void onBufferingUpdate(int percent);
    }

    /**
     * A track chosen in a track dialog, in the form selectTrack takes.
     */
    public interface TrackSelectListener {
        void onTrackSelected(int index);
    }
}
