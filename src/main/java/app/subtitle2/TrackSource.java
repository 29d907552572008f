package app.subtitle2;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Where the track dialogs read the tracks of the player and send the user's choice.
 */
public interface TrackSource {
    void selectTrack(int stream);

    void deselectTrack(int stream);

    /**
     * The selected track of the type (ITrackInfo.MEDIA_TRACK_TYPE_*), or -1 when there is none.
     */
    int getTrackIndex(int track_type);

    ITrackInfo[] getTrackInfo();
}
