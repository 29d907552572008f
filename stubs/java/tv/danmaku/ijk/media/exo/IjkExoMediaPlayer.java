// Stand-in for ijkplayer-exo (the fork the app was built with, over ExoPlayer 2; not served here):
// tv.danmaku.ijk.media.exo.IjkExoMediaPlayer, player type 3. It decodes nothing: it takes the player states
// and the reports to the listeners from the IjkMediaPlayer stand-in, which it extends here (the fork's class
// extends AbstractMediaPlayer alone). A network source gets its data source from ExoPlayerApplication's
// factory, as the fork does, so ExoPlayerApplication.startRecord/endRecord find its HTTP source: an http/https
// source is opened on it (a refused open is reported as an error) and read on a worker thread while it plays,
// until stop, reset, release or the end of the body. It reports no tracks; selectTrack keeps the chosen position
// per track type for getSelectedTrack.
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

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import tv.danmaku.ijk.media.exo.demo.player.ExoPlayerApplication;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class IjkExoMediaPlayer extends IjkMediaPlayer {
    private static final List<String> NETWORK_SCHEMES = Arrays.asList("http", "https", "rtmp", "rtsp", "udp");

    private final Context mAppContext;
    private final SparseIntArray mSelectedTracks = new SparseIntArray();
    // The HTTP source of the latest network source; the worker reading it stops once it is another.
    private volatile HttpDataSource mHttpSource;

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
        DataSource source = ExoPlayerApplication.getInstance(mAppContext).createDataSourceFactory().createDataSource();
        mHttpSource = source instanceof HttpDataSource ? (HttpDataSource) source : null;
        return 0;
    }

    @Override
    protected int openSource(String source) {
        final HttpDataSource httpSource = mHttpSource;
        if (httpSource == null) {
            return super.openSource(source);
        }
        try {
            httpSource.open(Uri.parse(source));
        } catch (IOException | RuntimeException e) {
            httpSource.close();
            return MEDIA_ERROR_IO;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[4096];
                try {
                    while (mHttpSource == httpSource && httpSource.read(buffer, 0, buffer.length) != -1) {
                        // the bytes go where the source sends them (a recording); nothing is decoded
                    }
                } catch (IOException e) {
                    // closed by stop/reset/release, or the connection ended
                } finally {
                    httpSource.close();
                }
            }
        }, "exo-load").start();
        return 0;
    }

    @Override
    public void stop() {
        super.stop();
        closeSource();
    }

    @Override
    public void release() {
        super.release();
        closeSource();
    }

    @Override
    public void reset() {
        super.reset();
        closeSource();
        mSelectedTracks.clear();
    }

    private void closeSource() {
        HttpDataSource httpSource = mHttpSource;
        mHttpSource = null;
        if (httpSource != null) {
            httpSource.close();
        }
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
