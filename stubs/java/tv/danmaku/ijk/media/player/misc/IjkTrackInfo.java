// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java fork, not served here):
// tv.danmaku.ijk.media.player.misc.IjkTrackInfo, with the fork's set/getmFileStreamIndex.
package tv.danmaku.ijk.media.player.misc;

import tv.danmaku.ijk.media.player.IjkMediaMeta;

public class IjkTrackInfo implements ITrackInfo {
    private final IjkMediaMeta.IjkStreamMeta mStreamMeta;
    private int mTrackType;
    private int mFileStreamIndex;

    public IjkTrackInfo(IjkMediaMeta.IjkStreamMeta streamMeta) {
        mStreamMeta = streamMeta;
    }

    public void setTrackType(int trackType) {
        mTrackType = trackType;
    }

    @Override
    public int getTrackType() {
        return mTrackType;
    }

    /**
     * Null when no language is known, where ijkplayer gives "und".
     */
    public String getLanguage() {
        return mStreamMeta == null ? null : mStreamMeta.mLanguage;
    }

    // Fork only.
    public void setmFileStreamIndex(int fileStreamIndex) {
        mFileStreamIndex = fileStreamIndex;
    }

    // Fork only.
    public int getmFileStreamIndex() {
        return mFileStreamIndex;
    }

    /**
     * Only type and language; ijkplayer adds codec details for audio and video.
     */
    @Override
    public String getInfoInline() {
        String type;
        switch (mTrackType) {
            case MEDIA_TRACK_TYPE_AUDIO:
                type = "AUDIO";
                break;
            case MEDIA_TRACK_TYPE_TIMEDTEXT:
                type = "TIMEDTEXT";
                break;
            case MEDIA_TRACK_TYPE_SUBTITLE:
                type = "SUBTITLE";
                break;
            default:
                type = "TRACK " + mTrackType;
                break;
        }
        return type + ", " + getLanguage();
    }
}
