/*
 * Wraps one platform MediaPlayer for the adapter's whole life and forwards control calls to it.
 * The constructor routes the player's seven callbacks into the base class's notify methods.
 * Besides the player, it keeps the last path or URI string, at most one MediaDataSource wrapper
 * and an aspect ratio value. The platform's state order still holds: a source must be set before
 * prepareAsync, and calls made out of order end in the platform's IllegalStateException or its
 * error callback.
 */
package app.media.player;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.AndroidTrackInfo;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Adapts android.media.MediaPlayer (player type 1) to AbstractMediaPlayer. Its events reach the
 * listeners through the notifyOn* calls; track indexes are positions in getTrackInfo.
 */
public class AndroidMediaPlayer extends AbstractMediaPlayer {
    public static final String TAG = "AndroidMediaPlayer";

    /**
     * Final and created with the adapter, so one adapter drives one platform player; once
     * released, that player cannot be used again.
     */
    private final MediaPlayer internalMediaPlayer = new MediaPlayer();
    /**
     * Set only by the Uri and path overloads. The descriptor and IMediaDataSource overloads leave
     * the previous value in place, and reset clears it.
     */
    private String dataSource;
    /**
     * Non-null only while an IMediaDataSource wrapper is installed; releaseMediaDataSource closes
     * and clears it.
     */
    private MediaDataSource mediaDataSource;
    private int aspectRatio;
    /**
     * Static, so the single MediaInfo built by getMediaInfo is shared by every instance.
     */
    private static MediaInfo mediaInfo;

    public AndroidMediaPlayer() {
        // Listeners are attached before any source can be set, so the callbacks from the first
        // prepare already reach the base class.
        attachInternalListeners();
    }

    private void attachInternalListeners() {
        internalMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                notifyOnPrepared();
            }
        });
        internalMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyOnCompletion();
            }
        });
        internalMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                notifyOnBufferingUpdate(percent);
            }
        });
        internalMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                notifyOnSeekComplete();
            }
        });
        internalMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // The platform gives no sample aspect ratio, so 1:1 is passed, matching
                // getVideoSarNum and getVideoSarDen.
                notifyOnVideoSizeChanged(width, height, 1, 1);
            }
        });
        internalMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The base class's answer goes back to the platform; returning false makes
                // MediaPlayer also call the completion listener.
                return notifyOnError(what, extra);
            }
        });
        internalMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return notifyOnInfo(what, extra);
            }
        });
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        internalMediaPlayer.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        internalMediaPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Stored before the platform call, so getDataSource reports this URI even if setDataSource
        // then throws.
        dataSource = uri.toString();
        internalMediaPlayer.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        dataSource = uri.toString();
        internalMediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(FileDescriptor fd)
            throws IOException, IllegalArgumentException, IllegalStateException {
        // A descriptor has no string form, so dataSource keeps whatever an earlier overload
        // stored.
        internalMediaPlayer.setDataSource(fd);
    }

    @Override
    public void setDataSource(String path)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        dataSource = path;
        internalMediaPlayer.setDataSource(path);
    }

    /**
     * The source is read through a platform MediaDataSource over it, closed again on release.
     */
    @Override
    public void setDataSource(final IMediaDataSource source) {
        // Any earlier wrapper is closed first, so only one is held at a time; closing a wrapper
        // also closes the IMediaDataSource inside it.
        releaseMediaDataSource();
        mediaDataSource = new MediaDataSource() {
            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                // The source's count is returned unchanged, so its end-of-stream value reaches the
                // platform as given.
                return source.readAt(position, buffer, offset, size);
            }

            @Override
            public long getSize() throws IOException {
                return source.getSize();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        };
        internalMediaPlayer.setDataSource(mediaDataSource);
    }

    private void releaseMediaDataSource() {
        if (mediaDataSource != null) {
            try {
                mediaDataSource.close();
            } catch (IOException e) {
                // A failed close is only printed; the field is still cleared, so the next source
                // starts without a stale wrapper.
                e.printStackTrace();
            }
            mediaDataSource = null;
        }
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        internalMediaPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        internalMediaPlayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        internalMediaPlayer.stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        internalMediaPlayer.pause();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        internalMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return internalMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return internalMediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoSarNum() {
        // Together with getVideoSarDen, this reports 1:1 for every video.
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public boolean isPlaying() {
        return internalMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // The long is narrowed to int: positions past Integer.MAX_VALUE ms, about 596 hours, wrap
        // to another, possibly negative, value.
        internalMediaPlayer.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        return internalMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // For a source with no known length, such as a live stream, the platform returns -1, which
        // is passed on unchanged.
        return internalMediaPlayer.getDuration();
    }

    @Override
    public void release() {
        // The player is released first, so the wrapper it reads from is closed only after it is
        // gone; listeners are reset last.
        internalMediaPlayer.release();
        releaseMediaDataSource();
        resetListeners();
    }

    @Override
    public void reset() {
        // Unlike release, reset keeps the player for a new source and does not reset listeners.
        // The wrapper is closed and the string cleared, so getDataSource returns null until the
        // next Uri or path.
        internalMediaPlayer.reset();
        releaseMediaDataSource();
        dataSource = null;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        internalMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public int getAudioSessionId() {
        return internalMediaPlayer.getAudioSessionId();
    }

    /**
     * Fixed decoder names, built once; nothing is read from the media.
     */
    @Override
    public MediaInfo getMediaInfo() {
        if (mediaInfo == null) {
            MediaInfo mi = new MediaInfo();
            mi.mVideoDecoder = "android";
            mi.mVideoDecoderImpl = "HW";
            mi.mAudioDecoder = "android";
            mi.mAudioDecoderImpl = "HW";
            mediaInfo = mi;
        }
        return mediaInfo;
    }

    @Override
    public void setLogEnabled(boolean enable) {
    }

    @Override
    public boolean isPlayable() {
        // True without checking the source or the player state.
        return true;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        internalMediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        internalMediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setLooping(boolean looping) {
        internalMediaPlayer.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return internalMediaPlayer.isLooping();
    }

    /**
     * Every track of the player, in its order, so an index here is the index selectTrack takes.
     */
    @Override
    public ITrackInfo[] getTrackInfo() {
        // A null from the platform is passed on as null rather than an empty array, so callers
        // must check for it.
        MediaPlayer.TrackInfo[] tracks = internalMediaPlayer.getTrackInfo();
        if (tracks == null) {
            return null;
        }
        ITrackInfo[] trackInfo = new ITrackInfo[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            trackInfo[i] = new AndroidTrackInfo(tracks[i]);
        }
        return trackInfo;
    }

    public void selectTrack(int index) {
        // No range check here; an out-of-range index goes straight to the platform call.
        internalMediaPlayer.selectTrack(index);
    }

    public void deselectTrack(int index) {
        internalMediaPlayer.deselectTrack(index);
    }

    /**
     * The index in getTrackInfo of the selected track of the type, or -1.
     */
    public int getSelectedTrack(int trackType) {
        return internalMediaPlayer.getSelectedTrack(trackType);
    }

    /**
     * Kept only: the view around the surface applies the display mode.
     */
    @Override
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public int getAspectRatio() {
        return aspectRatio;
    }
}
