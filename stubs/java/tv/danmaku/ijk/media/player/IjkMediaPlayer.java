// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java fork, not served here):
// tv.danmaku.ijk.media.player.IjkMediaPlayer. It decodes nothing: it keeps the player states and reports
// prepared, info, seek-complete, completion and error to the listeners on the main looper for the data
// source it is given. The duration is 0 (as for live streams); the position is the elapsed play time.
// Not final here: the IjkExoMediaPlayer stand-in takes its states from it.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class IjkMediaPlayer extends AbstractMediaPlayer {
    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_RELEASED = 7;

    private static final List<String> STREAM_SCHEMES = Arrays.asList(
            "http", "https", "rtmp", "rtsp", "rtp", "udp", "mms", "content", "android.resource");

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mState = STATE_IDLE;
    private String mDataSource;
    private FileDescriptor mFileDescriptor;
    private IMediaDataSource mMediaDataSource;
    private boolean mEmptySource;
    private long mPlayedMs;
    private long mStartedAt;
    private boolean mLooping;
    private int mAspectRatio;

    public IjkMediaPlayer() {
    }

    public static void native_profileEnd() {
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        setDataSource(uri == null ? null : uri.toString());
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        setDataSource(context, uri);
    }

    @Override
    public void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        checkIdle();
        mDataSource = path;
        mState = STATE_INITIALIZED;
    }

    @Override
    public void setDataSource(FileDescriptor fd)
            throws IOException, IllegalArgumentException, IllegalStateException {
        checkIdle();
        mFileDescriptor = fd;
        mState = STATE_INITIALIZED;
    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        checkIdle();
        mMediaDataSource = mediaDataSource;
        mState = STATE_INITIALIZED;
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (mState != STATE_INITIALIZED && mState != STATE_STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + mState);
        }
        mState = STATE_PREPARING;
        final int error = checkSource();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    mState = STATE_IDLE;
                    notifyOnError(MEDIA_ERROR_UNKNOWN, error);
                    return;
                }
                notifyOnInfo(MEDIA_INFO_BUFFERING_START, 0);
                mState = STATE_PREPARED;
                mPlayedMs = 0;
                notifyOnPrepared();
                notifyOnInfo(MEDIA_INFO_BUFFERING_END, 0);
            }
        });
    }

    // 0 when the source can be played, else the error extra. Sets mEmptySource for a source of no bytes.
    protected int checkSource() {
        mEmptySource = false;
        if (mMediaDataSource != null) {
            try {
                mEmptySource = mMediaDataSource.getSize() == 0;
                return 0;
            } catch (IOException e) {
                return MEDIA_ERROR_IO;
            }
        }
        if (mFileDescriptor != null) {
            return mFileDescriptor.valid() ? 0 : MEDIA_ERROR_IO;
        }
        if (TextUtils.isEmpty(mDataSource)) {
            return MEDIA_ERROR_UNSUPPORTED;
        }
        Uri uri = Uri.parse(mDataSource);
        String scheme = uri.getScheme();
        String filePath = null;
        if (scheme == null) {
            filePath = mDataSource.startsWith("/") ? mDataSource : null;
        } else if (scheme.equalsIgnoreCase("file")) {
            filePath = uri.getPath();
        } else if (STREAM_SCHEMES.contains(scheme.toLowerCase(Locale.US))) {
            return 0;
        }
        if (filePath == null) {
            return MEDIA_ERROR_UNSUPPORTED;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return MEDIA_ERROR_IO;
        }
        mEmptySource = file.length() == 0;
        return 0;
    }

    @Override
    public void start() throws IllegalStateException {
        if (mState != STATE_PREPARED && mState != STATE_PAUSED && mState != STATE_STARTED) {
            return;
        }
        if (mState != STATE_STARTED) {
            mStartedAt = SystemClock.uptimeMillis();
            mState = STATE_STARTED;
        }
        if (mEmptySource && !mLooping) {
            // A source without bytes plays to its end at once.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mState == STATE_STARTED) {
                        mPlayedMs = getCurrentPosition();
                        mState = STATE_PAUSED;
                        notifyOnCompletion();
                    }
                }
            });
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        if (mState == STATE_STARTED) {
            mPlayedMs = getCurrentPosition();
            mState = STATE_PAUSED;
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        if (mState >= STATE_PREPARING && mState <= STATE_STOPPED) {
            mHandler.removeCallbacksAndMessages(null);
            mPlayedMs = 0;
            mState = STATE_STOPPED;
        }
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (mState != STATE_PREPARED && mState != STATE_STARTED && mState != STATE_PAUSED) {
            return;
        }
        mPlayedMs = Math.max(0, msec);
        mStartedAt = SystemClock.uptimeMillis();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyOnSeekComplete();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    @Override
    public long getCurrentPosition() {
        if (mState == STATE_STARTED) {
            return mPlayedMs + SystemClock.uptimeMillis() - mStartedAt;
        }
        return mPlayedMs;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mState = STATE_RELEASED;
        resetListeners();
    }

    @Override
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mDataSource = null;
        mFileDescriptor = null;
        mMediaDataSource = null;
        mEmptySource = false;
        mPlayedMs = 0;
        mState = STATE_IDLE;
    }

    private void checkIdle() {
        if (mState != STATE_IDLE) {
            throw new IllegalStateException("setDataSource in state " + mState);
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return new MediaInfo();
    }

    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override
    public boolean isLooping() {
        return mLooping;
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[0];
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    @Override
    public int getAspectRatio() {
        return mAspectRatio;
    }
}
