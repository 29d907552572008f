/*
 * Static wrappers over the live-order DAO from DbManager: bulk or single inserts of VodStream2
 * rows, and a name search that turns up to ten matches into MovieInfo search results.
 */
package app.account.cache;

import app.model.MovieInfo;
import app.vod.VodStream2;
import com.vs.vsplayer.db.gen.TSLiveTvOrderListDao;

import java.util.ArrayList;
import java.util.List;

public class LiveTvOrderHelper {
    public static void insertLiveList(List<VodStream2> aList) {
        // insertInTx writes the whole list in one transaction.
        DbManager.getTSLiveTvOrderListDao().insertInTx(aList);
    }

    public static void insertLive(VodStream2 aVodStream) {
        DbManager.getTSLiveTvOrderListDao().insert(aVodStream);
    }

    /**
     * Matches StreamName containing type anywhere through SQL LIKE, so % or _ inside type act as
     * wildcards, and caps the result at 10 rows. Id holds the name, Description the logo and Url
     * the table id as text. The other fields get fixed literals.
     */
    public static List<MovieInfo> searchLiveTv(String type) {
        List<VodStream2> list = DbManager.getTSLiveTvOrderListDao().queryBuilder().where(TSLiveTvOrderListDao.Properties.StreamName.like("%" + type + "%")).limit(10).list();
        List<MovieInfo> l = new ArrayList<>();
        for (VodStream2 stream : list) {
            MovieInfo m = new MovieInfo();
            m.setId(stream.getStreamName());
            m.setTitle("live");
            m.setDescription(stream.getLogo());
            m.setThumbnail("com.vs.vsplayer.tslivetvorderlist");
            m.setUrl("" + stream.getTableId());
            m.setPoster("" + 0);
            m.setGenre("movie");
            m.setSelected(false);
            m.setRating("");
            m.setDirector("");
            m.setYear("50");
            l.add(m);
        }
        return l;
    }
}
