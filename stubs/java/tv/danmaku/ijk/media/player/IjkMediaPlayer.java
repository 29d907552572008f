// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java fork, not served here):
// tv.danmaku.ijk.media.player.IjkMediaPlayer. It decodes nothing: it keeps the player states and reports
// prepared, info, seek-complete, completion and error to the listeners on the main looper for the data
// source it is given. An http/https source is opened off the main thread first: a failed connection or an
// answer other than 2xx is reported as an error (MEDIA_ERROR_IO) instead of prepared. The duration is 0 (as
// for live streams); the position is the elapsed play time.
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
import java.net.HttpURLConnection;
import java.net.URL;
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
    private static final int TIMEOUT_MS = 8000;

    /**
     * Always the main looper here; ijkplayer prefers the creating thread's looper when it has one.
     */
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
    // The open of the latest prepareAsync; stop, reset and release drop it, so its answer is not reported.
    private Object mOpening;

    /**
     * Loads no native library and sets up no native player, unlike ijkplayer's constructor.
     */
    public IjkMediaPlayer() {
    }

    /**
     * An empty body here; ijkplayer's is a native method.
     */
    public static void native_profileEnd() {
    }

    /**
     * Ignores the holder here; ijkplayer hands its surface to the native player for drawing.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    /**
     * Ignores the surface here; ijkplayer hands it to the native player.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        setDataSource(uri == null ? null : uri.toString());
    }

    /**
     * The headers are ignored in this stub; ijkplayer passes them on to the native player.
     */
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
        final String source = mDataSource;
        if (error != 0 || !isHttp(source)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    reportPrepared(error);
                }
            });
            return;
        }
        final Object opening = new Object();
        mOpening = opening;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int opened = openSource(source);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOpening == opening) {
                            mOpening = null;
                            reportPrepared(opened);
                        }
                    }
                });
            }
        }, "ijk-open").start();
    }

    private void reportPrepared(int error) {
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

    private static boolean isHttp(String source) {
        String scheme = TextUtils.isEmpty(source) ? null : Uri.parse(source).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    // Called off the main thread for an http/https source: 0 when it answers 2xx, else MEDIA_ERROR_IO.
    protected int openSource(String source) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            return connection.getResponseCode() / 100 == 2 ? 0 : MEDIA_ERROR_IO;
        } catch (IOException | RuntimeException e) {
            return MEDIA_ERROR_IO;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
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
            mOpening = null;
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
        mOpening = null;
        mState = STATE_RELEASED;
        resetListeners();
    }

    @Override
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mOpening = null;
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

    /**
     * Does nothing here; ijkplayer keeps the screen on through the surface holder while playing.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    /**
     * Always 0 here, as is the height; ijkplayer returns the size the decoder reports.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /**
     * Always 1 here, as is the denominator; ijkplayer returns the sample aspect ratio the decoder
     * reports.
     */
    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    /**
     * Does nothing here; ijkplayer sets the native player's volume.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Sets no fields here; ijkplayer fills in the player name, decoders and metadata.
     */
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

    /**
     * Takes no wake lock here, unlike ijkplayer.
     */
    @Override
    public void setWakeMode(Context context, int mode) {
    }

    /**
     * Only stored here; ijkplayer also sets the native loop count.
     */
    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override
    public boolean isLooping() {
        return mLooping;
    }

    /**
     * Always empty here; ijkplayer builds one entry per stream of the media metadata.
     */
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
