// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java fork, not served here):
// tv.danmaku.ijk.media.player.misc.AndroidTrackInfo, a track of android.media.MediaPlayer.
package tv.danmaku.ijk.media.player.misc;

import android.media.MediaFormat;
import android.media.MediaPlayer;

public class AndroidTrackInfo implements ITrackInfo {
    private final MediaPlayer.TrackInfo mTrackInfo;

    public AndroidTrackInfo(MediaPlayer.TrackInfo trackInfo) {
        mTrackInfo = trackInfo;
    }

    /**
     * Returns android.media.MediaFormat itself, whereas ijkplayer wraps it in its own
     * IMediaFormat.
     */
    public MediaFormat getFormat() {
        return mTrackInfo == null ? null : mTrackInfo.getFormat();
    }

    @Override
    public int getTrackType() {
        return mTrackInfo == null ? 0 : mTrackInfo.getTrackType();
    }

    @Override
    public String getInfoInline() {
        return mTrackInfo == null ? "null" : mTrackInfo.toString();
    }
}
