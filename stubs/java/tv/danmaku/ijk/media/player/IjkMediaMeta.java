// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java fork, not served here):
// tv.danmaku.ijk.media.player.IjkMediaMeta. Only the stream entry (index and language) the app builds.
package tv.danmaku.ijk.media.player;

public class IjkMediaMeta {

    public static class IjkStreamMeta {
        public final int mIndex;
        public String mLanguage;

        public IjkStreamMeta(int index) {
            mIndex = index;
        }
    }
}
