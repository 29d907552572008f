// Stand-in for ijkplayer-exo (the fork the app was built with, over ExoPlayer 2; not served here):
// tv.danmaku.ijk.media.exo.IjkExoMediaPlayer, player type 3. It decodes nothing: it takes the player states
// and the reports to the listeners from the IjkMediaPlayer stand-in, which it extends here (the fork's class
// extends AbstractMediaPlayer alone). A network source is opened through ExoPlayerApplication's data source
// factory, as the fork does, so ExoPlayerApplication.startRecord/endRecord find its HTTP source. It reports no
// tracks; selectTrack keeps the chosen position per track type for getSelectedTrack.
package tv.danmaku.ijk.media.exo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tv.danmaku.ijk.media.exo.demo.player.ExoPlayerApplication;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class IjkExoMediaPlayer extends IjkMediaPlayer {
    private static final List<String> NETWORK_SCHEMES = Arrays.asList("http", "https", "rtmp", "rtsp", "udp");

    private final Context mAppContext;
    private final SparseIntArray mSelectedTracks = new SparseIntArray();

    public IjkExoMediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
    }

    @Override
    public void setDataSource(FileDescriptor fd)
            throws IOException, IllegalArgumentException, IllegalStateException {
        throw new UnsupportedOperationException("no support");
    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        throw new UnsupportedOperationException("no support");
    }

    // A network source gets its data source from ExoPlayerApplication; a file must exist.
    @Override
    protected int checkSource() {
        String scheme = TextUtils.isEmpty(getDataSource()) ? null : Uri.parse(getDataSource()).getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("file")) {
            return super.checkSource();
        }
        if (!NETWORK_SCHEMES.contains(scheme.toLowerCase(Locale.US))) {
            return MEDIA_ERROR_UNSUPPORTED;
        }
        ExoPlayerApplication.getInstance(mAppContext).createDataSourceFactory().createDataSource();
        return 0;
    }

    @Override
    public void reset() {
        super.reset();
        mSelectedTracks.clear();
    }

    // Fork only. The index is the position among the tracks of the type; -1 turns the type off.
    public void selectTrack(int trackType, int index) {
        mSelectedTracks.put(trackType, index);
    }

    // Fork only. The position among the tracks of the type, or -1.
    public int getSelectedTrack(int trackType) {
        return mSelectedTracks.get(trackType, -1);
    }
}
