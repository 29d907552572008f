/*
 * Adapts a libVLC MediaPlayer to the ijk AbstractMediaPlayer interface so callers drive VLC
 * through the same calls as other players. A shared instance comes from getInstance, which builds
 * LibVLC with subtitle font options read from static fields, so those setters must run before the
 * first getInstance. setDataSource turns a path or Uri into a VLC Media, and prepareAsync starts
 * play. The internal event listener reports prepared once a length change arrives with a video
 * track, and forwards buffering progress as info events. release and ReleaseInstance tear down
 * player, data source, listeners and LibVLC in that order.
 */
package app.media.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaDataSource;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaMeta;
import tv.danmaku.ijk.media.player.MediaInfo;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;
import tv.danmaku.ijk.media.player.pragma.DebugLog;

public class VlcMediaPlayer extends AbstractMediaPlayer
{
    public static final String LOG_TAG = "IjkVlcMediaPlayer";
    public static final boolean DEBUG = false;
    public static final boolean VERBOSE = true;
    /**
     * Shared instance handed out by getInstance; it is cleared by ReleaseInstance, or by release
     * called on that same instance.
     */
    public static VlcMediaPlayer gIjkVlcMediaPlayer;
    public Context mMediaPlayerContext = null;
    public LibVLC mLibVLC = null;
    public MediaPlayer mVlcMediaPlayer;
    /**
     * Guards construction of LibVLC and the VLC player in the constructor.
     */
    public final Object mVlcInitLock = new Object();
    /**
     * Closed and set to null by releaseMediaDataSource, which runs on release and when a new
     * IMediaDataSource is given.
     */
    public MediaDataSource mediaDataSource;
    public boolean mReleased;
    /**
     * Static, so the MediaInfo built by getMediaInfo is shared by every instance.
     */
    public static MediaInfo mediaInfo;
    /**
     * A negative value means unset. The constructor passes only non-negative color and size values
     * to LibVLC, and the default is -1.
     */
    public static int freetype_color_value = -1;
    public static int font_size_value = -1;
    public static int freetype_option_value = -1;
    /**
     * Raw path from setDataSource(String); the Uri-based setDataSource leaves it unchanged.
     */
    public String mDataSource;
    /**
     * Used as a flag: 0 until prepared has been notified for the current media, and reset to 0 by
     * setDataSource(Context, Uri).
     */
    public int preparedNotified = 0;
    /**
     * Either 0 or 1; attachViews checks it and sets it to 1.
     */
    public int viewsAttached = 0;
  
    /**
     * Takes effect only for players constructed afterwards, because the constructor reads the
     * value once into the LibVLC options.
     */
    public static void setFreetypeColor(int colorValue)
    {
        freetype_color_value = colorValue;
    }

    /**
     * Like the color, this applies only to players built after the call.
     */
    public static void setFreetypeFontSize(int fontSize)
    {
        font_size_value = fontSize;
    }
    
    public VlcMediaPlayer(Context context)
    {
        this.mMediaPlayerContext = context;
        synchronized (this.mVlcInitLock)
        {
            // Starts from verbose logging and adds the freetype color and font-size options only
            // when each is set. With both unset, the list holds just -vvv.
            ArrayList<String> options = new ArrayList<>();
            options.add("-vvv");
            if (freetype_color_value >= 0)
            {
                String color_value = String.format("--freetype-color=%d", Integer.valueOf(freetype_color_value));
                options.add(color_value);
                Log.d("IjkVlcMediaPlayer", "IjkVlcMediaPlayer() color_value=" + color_value);
            }

            if (font_size_value >= 0)
            {
                // For example, a font size of 20 yields --freetype-fontsize=20.
                String font_size_value2 = String.format("--freetype-fontsize=%d", Integer.valueOf(font_size_value));
                options.add(font_size_value2);
                Log.d("IjkVlcMediaPlayer", "IjkVlcMediaPlayer() font_size_value=" + font_size_value2);
            }

            this.mLibVLC = new LibVLC(context, options);
            // The player is created from this LibVLC, so DoReleaseFunc releases the player first
            // and LibVLC after it.
            this.mVlcMediaPlayer = new MediaPlayer(this.mLibVLC);
        }
        // Runs outside the lock; the listener reads mVlcMediaPlayer, which is assigned by this
        // point.
        attachInternalListeners();
    }

    /**
     * Installs the VLC event listener that turns VLC events into ijk notifications. DoReleaseFunc
     * calls it again after resetting listeners.
     */
    private void attachInternalListeners()
    {
        this.mVlcMediaPlayer.setEventListener(new MediaPlayer.EventListener()
        {
            @Override
            public void onEvent(MediaPlayer.Event event)
            {
                if (event.type == MediaPlayer.Event.MediaChanged)
                {
                    Log.d("IjkVlcMediaPlayer", "VLC MediaChanged");
                }
                else if (event.type == MediaPlayer.Event.Opening)
                {
                    Log.d("IjkVlcMediaPlayer", "VLC Opening");
                }
                else if (event.type == MediaPlayer.Event.LengthChanged)
                {
                    Log.d("IjkVlcMediaPlayer", "VLC LengthChanged");
                    // Prepared is reported only when at least one video track exists. A length
                    // change on media without video tracks only logs.
                    int mVideoTrackCount = VlcMediaPlayer.this.mVlcMediaPlayer.getVideoTracksCount();
                    if (mVideoTrackCount > 0)
                    {
                        // LengthChanged may arrive more than once per media; the flag limits
                        // notifyOnPrepared to one call until setDataSource clears it.
                        if (preparedNotified == 0)
                        {
                            Log.d("IjkVlcMediaPlayer", "onEvent() notify prepared.");
                            notifyOnPrepared();
                            preparedNotified = 1;
                        }
                        else
                        {
                            Log.d("IjkVlcMediaPlayer", "onEvent() prepare alreay notify, mNotifiPrepared=" + preparedNotified);
                        }
                    }
                    else
                    {
                        Log.d("IjkVlcMediaPlayer", "onEvent() no prepare, VideoTrackCount=" + mVideoTrackCount);
                    }
                }
                else if (event.type == MediaPlayer.Event.Buffering)
                {
                    Log.d("IjkVlcMediaPlayer", "onEvent() VLC Buffering=" + event.getBuffering());
                    // Buffering at or above 100 percent reports info 702 with extra 0. Lower
                    // values report 701 with the percent truncated, so 42.7 becomes 42.
                    if (event.getBuffering() >= 100.0F)
                    {
                        notifyOnInfo(702, 0);
                    }
                    else
                    {
                        notifyOnInfo(701, (int)event.getBuffering());
                    }
                }
                else if (event.type == MediaPlayer.Event.Playing)
                {
                    Log.d("IjkVlcMediaPlayer", "VLC Playing");
                }
                else if (event.type == MediaPlayer.Event.Stopped)
                {
                    Log.d("IjkVlcMediaPlayer", "VLC Stopped");
                }
                else if (event.type == MediaPlayer.Event.EncounteredError)
                {
                    Log.d("IjkVlcMediaPlayer", "VLC EncounteredError");
                }
                else if ((event.type != 268) && (event.type != 267))
                { 
                    if (event.type == 274)
                    {
                        Log.d("IjkVlcMediaPlayer", "onEvent() VLC Vout");
                    }
                    else
                    {
                        Log.d("IjkVlcMediaPlayer", "onEvent() unknow event type, event.type=" + event.type);
                    }
                  }
            }
        });
    }

    /**
     * Marks the player released, detaches views, and releases the VLC player. It then closes any
     * data source, resets listeners, and reinstalls the internal VLC listener. LibVLC is released
     * last and nulled, so a repeat call skips that step.
     */
    private void DoReleaseFunc()
    {
        Log.d("IjkVlcMediaPlayer", "DoReleaseFunc() start.");
        this.mReleased = true;
        this.mVlcMediaPlayer.detachViews();
        Log.d("IjkVlcMediaPlayer", "DoReleaseFunc() mVlcMediaPlayer release start.");
        this.mVlcMediaPlayer.release();
        Log.d("IjkVlcMediaPlayer", "DoReleaseFunc() releaseMediaDataSource start.");
        releaseMediaDataSource();
        Log.d("IjkVlcMediaPlayer", "DoReleaseFunc() resetListeners start.");
        resetListeners();
        Log.d("IjkVlcMediaPlayer", "DoReleaseFunc() attachInternalListeners start.");
        attachInternalListeners();
        Log.d("IjkVlcMediaPlayer", "DoReleaseFunc() mLibVLC release start.");
        if (this.mLibVLC != null)
        {
            this.mLibVLC.release();
            this.mLibVLC = null;
        }
        Log.d("IjkVlcMediaPlayer", "DoReleaseFunc() end.");
    }

    /**
     * A close failure is printed and swallowed. The field is cleared either way, so a second call
     * does nothing.
     */
    private void releaseMediaDataSource()
    {
        if (this.mediaDataSource != null)
        {
            try
            {
                this.mediaDataSource.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            this.mediaDataSource = null;
        }
    }

    /**
     * Pauses the shared instance, releases it and clears the reference; with no shared instance it
     * only logs.
     */
    public static void ReleaseInstance()
    {
        Log.d("IjkVlcMediaPlayer", "ReleaseInstance() start.");
        if (gIjkVlcMediaPlayer != null)
        {
            gIjkVlcMediaPlayer.pause();
            gIjkVlcMediaPlayer.DoReleaseFunc();
            gIjkVlcMediaPlayer = null;
        }
    }

    /**
     * Lazily creates the shared player. The context is used only on first creation; later calls
     * return the existing instance and ignore their argument.
     */
    public static VlcMediaPlayer getInstance(Context context)
    {
        if (gIjkVlcMediaPlayer == null)
        {
            gIjkVlcMediaPlayer = new VlcMediaPlayer(context);
        }
        else
        {
            Log.d("IjkVlcMediaPlayer", "getInstance() gIjkVlcMediaPlayer already create.");
        }
        return gIjkVlcMediaPlayer;
    }


    public static void setFreetypeOption(int optionValue)
    {
        freetype_option_value = optionValue;
    }

    @Override
    @TargetApi(14)
    public void setDataSource(Context context, Uri uri, Map<String, String> hearders) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException
    {
        setDataSource(context, uri);
    }


    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException
    {
        // Keeps the raw string for getDataSource, then parses it as a Uri and opens it with the
        // context captured by the constructor.
        mDataSource = path;
        Uri uri = Uri.parse(mDataSource);
        setDataSource(mMediaPlayerContext, uri);
    }

    @Override
    public MediaInfo getMediaInfo()
    {
        // Built once with fixed decoder labels and cached in the static field, so the result never
        // depends on the loaded media.
        if (mediaInfo == null)
        {
           MediaInfo mi = new MediaInfo();
            mi.mVideoDecoder = "android";
            mi.mVideoDecoderImpl = "HW";
            mi.mAudioDecoder = "android";
            mi.mAudioDecoderImpl = "HW";
            mediaInfo = mi;
        }
        return mediaInfo;
    }
    
    public MediaPlayer getVlcPlayer()
    {
        return this.mVlcMediaPlayer;
    }

    public void attachViews(VLCVideoLayout videoLayout)
    {
        // The views are attached only once per player
        if (viewsAttached == 0)
        {
            // Attaches to the given layout with no display manager, subtitle rendering enabled,
            // and a surface view rather than a texture view.
            this.mVlcMediaPlayer.attachViews(videoLayout, null, true, false);
            viewsAttached = 1;
        }
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder)
    {
        synchronized (this.mVlcInitLock)
        {
        }
    }

    @Override
    public void prepareAsync() throws IllegalStateException
    {
        // Preparing starts playback directly. onPrepared comes later from the LengthChanged event
        // rather than from this call.
        this.mVlcMediaPlayer.play();
    }

    @Override
    public void start() throws IllegalStateException
    {
        Log.d("IjkVlcMediaPlayer", "start() start.");
        this.mVlcMediaPlayer.play();
        Log.d("IjkVlcMediaPlayer", "start() end.");
    }

    @Override
    public void stop() throws IllegalStateException
    {
        Log.d("IjkVlcMediaPlayer", "stop() start.");
        this.mVlcMediaPlayer.stop();
        Log.d("IjkVlcMediaPlayer", "stop() end.");
    }

    @Override
    public void pause() throws IllegalStateException
    {
        Log.d("IjkVlcMediaPlayer", "pause() start.");
        this.mVlcMediaPlayer.pause();
        Log.d("IjkVlcMediaPlayer", "pause() start.");
    }


    @Override
    public void setScreenOnWhilePlaying(boolean screenOn)
    {
    }

    /**
     * Returns a fixed width whatever media is loaded; getVideoHeight likewise returns a fixed
     * 1080.
     */
    @Override
    public int getVideoWidth()
    {
        return 1920;
    }

    @Override
    public int getVideoHeight()
    {
        return 1080;
    }

    /**
     * An IllegalStateException from VLC is logged and reported as not playing.
     */
    @Override
    public boolean isPlaying()
    {
        try
        {
            return this.mVlcMediaPlayer.isPlaying();
        }
        catch (IllegalStateException e)
        {
            DebugLog.printStackTrace(e);
        }
        return false;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException
    {
        float percent = 0.0F;
        long duration = this.mVlcMediaPlayer.getLength();
        Log.d("IjkVlcMediaPlayer", "seekTo() length=" + duration);
        Log.d("IjkVlcMediaPlayer", "seekTo() msec=" + msec);
        // Seek by position fraction when the length is known, otherwise by time
        if (duration > 0.0D)
        {
            // For example, msec 30000 with a length of 120000 gives 0.25. A msec beyond the length
            // gives a fraction above 1.
            percent = 1.0F * msec / (float)duration;
            Log.d("IjkVlcMediaPlayer", "seekTo() percent=" + percent);
            this.mVlcMediaPlayer.setPosition(percent);
        }
        else
        {
            this.mVlcMediaPlayer.setTime(msec);
        }
        Log.d("IjkVlcMediaPlayer", "seekTo() AspectRatio=" + this.mVlcMediaPlayer.getAspectRatio());
    }

    /**
     * Clears the shared reference only when it points at this instance, so releasing a separate
     * player leaves the shared one in place.
     */
    @Override
    public void release()
    {
        DoReleaseFunc();
        if (gIjkVlcMediaPlayer == this)
        {
            gIjkVlcMediaPlayer = null;
        }
    }

    /**
     * Only logs; the media, the prepared flag and the attached views stay as they are.
     */
    @Override
    public void reset()
    {
        Log.d("IjkVlcMediaPlayer", "reset() start.");
    }

    /**
     * Sample aspect is always reported as 1:1.
     */
    @Override
    public int getVideoSarNum()
    {

        return 1;
    }

    @Override
    public int getVideoSarDen()
    {

        return 1;
    }

    /**
     * Returns VLC's current time, or 0 when VLC throws IllegalStateException.
     */
    @Override
    public long getCurrentPosition()
    {
        long time;
        try
        {
            time = this.mVlcMediaPlayer.getTime();
        }
        catch (IllegalStateException e)
        {
            DebugLog.printStackTrace(e);
            time = 0L;
        }
        return time;
    }

    /**
     * Returns VLC's media length, or 0 when VLC throws IllegalStateException.
     */
    @Override
    public long getDuration()
    {

        try
        {
            return this.mVlcMediaPlayer.getLength();
        }
        catch (IllegalStateException e)
        {
            DebugLog.printStackTrace(e);
        }
        return 0L;
    }


    @Override
    public void setWakeMode(Context context, int mode)
    {
    }

    @Override
    public void setAudioStreamType(int streamType)
    {
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground)
    {
    }

    @Override
    public int getAudioSessionId()
    {
        return -1;
    }
    
    /**
     * Maps track type 1 to the video track, 2 to audio and 4 to subtitles; any other type returns
     * -1. The types are distinct, so at most one branch assigns.
     */
    @TargetApi(21)
    public int getSelectedTrack(int trackType)
    {
        int sel_track = -1;
        if (trackType == 1)
        {
            sel_track = this.mVlcMediaPlayer.getVideoTrack();
        }
        else if (trackType == 2)
        {
            sel_track = this.mVlcMediaPlayer.getAudioTrack();
        }
        if (trackType == 4)
        {
            sel_track = this.mVlcMediaPlayer.getSpuTrack();
        }
        Log.d("IjkVlcMediaPlayer", "getSelectedTrack() sel_track=" + sel_track);
        return sel_track;
    }

    @Override
    public void setLogEnabled(boolean enable)
    {
    }

    @Override
    public boolean isPlayable()
    {
        return true;
    }
    
    @Override
    public String getDataSource()
    {
        
        return mDataSource;
    }

    
    /**
     * Lists audio and subtitle tracks only; video tracks are not included. Entries with negative
     * ids are skipped, and the VLC id becomes the stream index that selectTrack takes back. With
     * no usable tracks it returns null rather than an empty array.
     */
    @Override
    public ITrackInfo[] getTrackInfo()
    {
        ITrackInfo[] trackInfo = null;
        int AudioTrackCount = this.mVlcMediaPlayer.getAudioTracksCount();
        int SubtitleTrackCount = this.mVlcMediaPlayer.getSpuTracksCount();
        Log.d("IjkVlcMediaPlayer", "getTrackInfo() AudioTrackCount=" + AudioTrackCount);
        Log.d("IjkVlcMediaPlayer", "getTrackInfo() SubtitleTrackCount="  + SubtitleTrackCount);
        List trackList = new ArrayList();
        MediaPlayer.TrackDescription[] audioTracks = this.mVlcMediaPlayer.getAudioTracks();
        // Needs both a positive count and a non-null array; the loop then walks every array entry.
        if ((AudioTrackCount > 0) && (audioTracks != null))
        {
            for (int i = 0; i < audioTracks.length; i++)
            {
                int AudioTrackID = audioTracks[i].id;
                String AudioTrackName = audioTracks[i].name;
                Log.d("IjkVlcMediaPlayer", "getTrackInfo() AudioTrackID=" + AudioTrackID);
                Log.d("IjkVlcMediaPlayer", "getTrackInfo() AudioTrackName=" + AudioTrackName);
                // A negative id marks an entry that is logged and left out of the list.
                if (AudioTrackID < 0)
                {
                    Log.d("IjkVlcMediaPlayer", "getTrackInfo() it is disable, not used, AudioTrackID=" + AudioTrackID);
                }
                else
                {
                    IjkMediaMeta.IjkStreamMeta AudioTrackInfo = new IjkMediaMeta.IjkStreamMeta(0);
                    AudioTrackInfo.mLanguage = AudioTrackName;
                    IjkTrackInfo audioTrack = new IjkTrackInfo(AudioTrackInfo);
                    // Type 2 matches the audio branch of selectTrack and getSelectedTrack. The raw
                    // VLC name is stored as the language.
                    audioTrack.setTrackType(2);
                    audioTrack.setmFileStreamIndex(AudioTrackID);
                    trackList.add(audioTrack);
                }
            }
        }
        MediaPlayer.TrackDescription[] tmpSubtitle = this.mVlcMediaPlayer.getSpuTracks();
        if ((SubtitleTrackCount > 0) && (tmpSubtitle != null))
        {
            for (int i3 = 0; i3 < tmpSubtitle.length; i3++)
            {
                int SubtitleTrackID = tmpSubtitle[i3].id;
                String SubtitleTrackName = tmpSubtitle[i3].name;
                Log.d("IjkVlcMediaPlayer", "getTrackInfo() SubtitleTrackID=" + SubtitleTrackID);
                Log.d("IjkVlcMediaPlayer", "getTrackInfo() SubtitleTrackName=" + SubtitleTrackName);
                if (SubtitleTrackID < 0)
                {
                    Log.d("IjkVlcMediaPlayer", "getTrackInfo() it is disable, not used, SubtitleTrackID=" + SubtitleTrackID);
                }
                else
                {
                    IjkMediaMeta.IjkStreamMeta subtitleTrackInfo = new IjkMediaMeta.IjkStreamMeta(0);
                    String formatSubtitleTrackName = formatSubtitleLanguage(SubtitleTrackName);
                    subtitleTrackInfo.mLanguage = formatSubtitleTrackName;
                    IjkTrackInfo subtitleTrack = new IjkTrackInfo(subtitleTrackInfo);
                    // Type 4 matches the subtitle branch, and the language is the formatted name
                    // rather than the raw one.
                    subtitleTrack.setTrackType(4);
                    subtitleTrack.setmFileStreamIndex(SubtitleTrackID);
                    trackList.add(subtitleTrack);
                }
            }
        }
        if (trackList.size() <= 0)
        {
            Log.d("IjkVlcMediaPlayer", "getTrackInfo() not find any trackinfo.");
        }
        else
        {
            int AllTrackCount = trackList.size();
            Log.d("IjkVlcMediaPlayer", "getTrackInfo() AllTrackCount=" + AllTrackCount);
            trackInfo = new IjkTrackInfo[AllTrackCount];
            for (int i2 = 0; i2 < AllTrackCount; i2++)
            {
                trackInfo[i2] = (IjkTrackInfo)trackList.get(i2);
            }
            return trackInfo;
        }
        return null;
    }

    /**
     * Rewrites a name of the form first - second as second, two spaces, then first. "Track 1 -
     * [English]" splits into "Track 1" and "[English]"; the first part contains Track and is
     * dropped, and the brackets are stripped, giving "English". "Director - [Japanese]" gives
     * "Japanese  Director". Null returns an empty string, a name with no dash comes back
     * unchanged, and text after a second dash is ignored.
     */
    public String formatSubtitleLanguage(String SubtitleTrackName)
    {
        String firstTrackName = "";
        String secondTrackName = "";
        if (SubtitleTrackName == null)
        {
            Log.e("IjkVlcMediaPlayer", "FormatLanguageForSubtitle() SubtitleTrackName is null, SubtitleTrackName=" + SubtitleTrackName);
            return "";
        }
        String[] nameParts = SubtitleTrackName.split("-");
        if (nameParts == null)
        {
            Log.e("IjkVlcMediaPlayer", "FormatLanguageForSubtitle() SubtitleTrackName is unknow format, SubtitleTrackName=" + SubtitleTrackName);
            return SubtitleTrackName;
        }
        if (nameParts.length < 2)
        {
            Log.e("IjkVlcMediaPlayer", "FormatLanguageForSubtitle() SubtitleTrackName is unknow format, SubtitleTrackName=" + SubtitleTrackName);
            return SubtitleTrackName;
        }
        Log.d("IjkVlcMediaPlayer", "FormatLanguageForSubtitle() SubtitleTrackName=" + SubtitleTrackName);
        firstTrackName = nameParts[0].trim();
        if (firstTrackName.contains("Track")) firstTrackName = "";
        secondTrackName = nameParts[1].trim();
        if ((secondTrackName.startsWith("[")) && (secondTrackName.endsWith("]")))
         secondTrackName = secondTrackName.substring(1, -1 + secondTrackName.length());
        Log.d("IjkVlcMediaPlayer", "FormatLanguageForSubtitle() first_track_name=" + firstTrackName);
        Log.d("IjkVlcMediaPlayer", "FormatLanguageForSubtitle() second_track_name=" + secondTrackName);
        return secondTrackName  + (firstTrackName.length() > 0 ? "  " : "") + firstTrackName;
    }

    /**
     * Applies a stream id from getTrackInfo to the VLC track of the given type: 1 video, 2 audio,
     * 4 subtitle. Other types change nothing.
     */
    public void selectTrack(int track_type, int stream)
    {
        Log.d("IjkVlcMediaPlayer", "selectTrack() track_type=" + track_type);
        Log.d("IjkVlcMediaPlayer", "selectTrack() stream=" + stream);
        if (track_type == 1)
        {
            this.mVlcMediaPlayer.setVideoTrack(stream);
        }
        else if (track_type == 2)
        {
            this.mVlcMediaPlayer.setAudioTrack(stream);
        }
        if (track_type == 4)
        {
            this.mVlcMediaPlayer.setSpuTrack(stream);
        }
    }

    public void deselectTrack(int trackIndex)
    {
        int sdk_version = Build.VERSION.SDK_INT;
    }

    /**
     * Converts a RenderView aspect constant to a VLC scale type and applies it to the player at
     * once.
     */
    @Override
    public void setAspectRatio(int aspectRatio)
    {
        MediaPlayer.ScaleType mVideoScaleType = scaleTypeForAspect(aspectRatio);
        this.mVlcMediaPlayer.setVideoScale(mVideoScaleType);
    }

    /**
     * SURFACE_FIT_SCREEN is kept for ASPECT_WRAP_CONTENT (3) and any unlisted value.
     * ASPECT_FIT_PARENT (0) and ASPECT_FIT_SCREEN (1) also fall to the default and log an error.
     * For example, ASPECT_16_9 (4) gives SURFACE_16_9.
     */
    public MediaPlayer.ScaleType scaleTypeForAspect(int aspectRatio)
    {
        Log.d("IjkVlcMediaPlayer", "getVlcVideoScaleTypeFromCommonAspectRatio() aspectRatio=" + aspectRatio);
        MediaPlayer.ScaleType theScale = MediaPlayer.ScaleType.SURFACE_FIT_SCREEN;
        switch (aspectRatio)
        {
          // ASPECT_FILL_PARENT maps to the original surface size.
          case 2:
            theScale = MediaPlayer.ScaleType.SURFACE_ORIGINAL;
            break;
          case 3:
            break;
          case 4:
            theScale = MediaPlayer.ScaleType.SURFACE_16_9;
            break;
          case 5:
            theScale = MediaPlayer.ScaleType.SURFACE_4_3;
            break;

          default:
        	  Log.e("IjkVlcMediaPlayer", "getVlcVideoScaleTypeFromCommonAspectRatio() aspectRatio unknow, error, aspectRatio=" + aspectRatio);
        	  break;
        }

        Log.d("IjkVlcMediaPlayer", "getVlcVideoScaleTypeFromCommonAspectRatio() VideoScaleType=" + theScale);
        return theScale;
    }

    @Override
    public int getAspectRatio()
    {

        return -1;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException
    {
        Log.d("IjkVlcMediaPlayer", "setDataSource() uri=" + uri);
        // Clears the prepared flag so the next LengthChanged with a video track reports prepared
        // for this new media.
        preparedNotified = 0;
        Media media = new Media(this.mLibVLC, uri);
        this.mVlcMediaPlayer.setMedia(media);
        // The player holds its own reference once setMedia returns, so this local one is released
        // right away.
        media.release();
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException
    {
    }

    @TargetApi(23)
    @Override
    public void setDataSource(IMediaDataSource mediaDataSource)
    {
        // Closes and clears any data source held so far; the argument itself is not kept.
        releaseMediaDataSource();

     }

    @TargetApi(14)
    @Override
    public void setSurface(Surface surface)
    {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume)
    {
        // Only the left channel is used, scaled by 100: 0.5 gives 50 and 1.0 gives 100.
        this.mVlcMediaPlayer.setVolume((int)(leftVolume * 100));
    }

    @Override
    public void setLooping(boolean looping)
    {
    }

    @Override
    public boolean isLooping()
    {

        return false;
    }

}
