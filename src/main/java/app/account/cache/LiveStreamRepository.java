/*
 * Writes LiveStream2 rows through the live stream DAO and searches them by stream name, turning up
 * to ten matches into MovieInfo search results.
 */
package app.account.cache;

import app.iptv.entity.LiveStream2;
import app.model.MovieInfo;
import com.vs.vsplayer.db.gen.TXLiveStreamListDao;

import java.util.ArrayList;
import java.util.List;

public class LiveStreamRepository {

    public static void insertLiveStream(LiveStream2 liveStream) {
        DbManager.getTXLiveStreamListDao().insert(liveStream);
    }

    public static void insertLiveStreams(List<LiveStream2> streams) {
        DbManager.getTXLiveStreamListDao().insertInTx(streams);
    }

    /**
     * The query is wrapped in '%' for a substring match, so an empty query returns the first ten
     * rows, and '%' or '_' typed by the user act as wildcards. Each result gets fixed values
     * marking it as live. The stream name becomes the id, the icon becomes the description, and
     * the stream id becomes the url as text.
     */
    public static List<MovieInfo> searchLiveStreams(String query) {
        List<LiveStream2> streamQuery = DbManager.getTXLiveStreamListDao().queryBuilder()
                .where(TXLiveStreamListDao.Properties.StreamName.like('%' + query + '%'))
                .limit(10).list();
        List<MovieInfo> favorites = new ArrayList<>();
        for (LiveStream2 channelRecord : streamQuery) {
            MovieInfo mo = new MovieInfo();
            mo.setId(channelRecord.getStreamName());
            mo.setTitle("live");
            mo.setDescription(channelRecord.getStreamIcon());
            mo.setThumbnail("com.vs.vsplayer.txlivestreamlist");
            mo.setUrl("" + channelRecord.getStreamID());
            mo.setPoster("0");
            mo.setGenre("live");
            mo.setSelected(false);
            mo.setRating("");
            mo.setDirector("");
            mo.setYear("50");
            favorites.add(mo);
        }
        return favorites;
    }
}
