package app.account.cache;

import app.model.MovieInfo;
import app.vod.VodStream2;
import com.vs.vsplayer.db.gen.TSLiveTvOrderListDao;
import i.b.b.p.m;

import java.util.ArrayList;
import java.util.List;

public class LiveTvOrderHelper {
    public static void insertLiveList(List<VodStream2> aList) {
        DatabaseManager.getTSLiveTvOrderListDao().c(aList);
    }

    public static void insertLive(VodStream2 aVodStream) {
        DatabaseManager.getTSLiveTvOrderListDao().h(aVodStream);
    }

    public static List<MovieInfo> searchLiveTv(String type) {
        // The term is wrapped as "%term%", so "news" becomes "%news%"; a null term is concatenated
        // as the text "null".
        List<VodStream2> list = DatabaseManager.getTSLiveTvOrderListDao().p().a(TSLiveTvOrderListDao.Properties.StreamName.a("%" + type + "%"), new m[0]).a(10).g();
        List<MovieInfo> l = new ArrayList<>();
        for (VodStream2 stream : list) {
            MovieInfo m = new MovieInfo();
            m.setTitle(stream.getName());
            m.setDescription("live");
            m.setImageUrl(stream.getIcon());
            // Every hit gets this fixed source string, category type "0" and rating "50"; the id
            // is the stream id turned into text.
            m.setSource("com.vs.vsplayer.tslivetvorderlist");
            m.setId("" + stream.getId());
            m.setCategoryType("" + 0);
            m.setContentType("movie");
            m.setSelected(false);
            m.setYear("");
            m.setDuration("");
            m.setRating("50");
            l.add(m);
        }
        return l;
    }
}
