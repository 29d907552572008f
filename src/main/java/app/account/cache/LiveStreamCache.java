package app.account.cache;

import app.model.MovieInfo;
import app.live.LiveStream2;
import com.vs.vsplayer.db.entity.TXSProgramList;
import com.vs.vsplayer.db.gen.TPLiveStreamListDao;

import java.util.ArrayList;
import java.util.List;

public class LiveStreamCache {

    public static void saveStreams(List<LiveStream2> streams) {
        DbManager.getTPLiveStreamListDao().c(streams);
    }

    /**
     * The stream must exist, because its result is used without a null check. The lock is stored
     * as the string "lock" or "unlock". "unlock" is the value the unlocked-category queries match
     * on.
     */
    public static void setStreamLock(long streamId, boolean lock) {
        LiveStream2 stream = DbManager.getTPLiveStreamListDao().k( streamId);
        stream.setLock(lock ? "lock" : "unlock");
        DbManager.getTPLiveStreamListDao().n( stream);
    }

    public static List<LiveStream2> listAllStreams() {
        return DbManager.getTPLiveStreamListDao().o();
    }

    public static List<LiveStream2> listStreamsByAccount(Long accountId) {
        return DbManager.getTPLiveStreamListDao().p().a(TPLiveStreamListDao.Properties.AccountId.a(
                accountId), new i.b.b.p.m[0]).g();
    }

    public static int countStreamsInCategory(long accountId,long categoryId) {
        return DbManager.getTPLiveStreamListDao().p().a(TPLiveStreamListDao.Properties.AccountId.a(
                accountId), new i.b.b.p.m[]{
                        TPLiveStreamListDao.Properties.CategoryID.a(categoryId)
        }).g().size();
    }

    /**
     * Every element must really be a LiveStream2. Otherwise the loop throws ClassCastException
     * before any row is written.
     */
    public static void setStreamsLock(List<TXSProgramList> selected, boolean lock) {
        List<LiveStream2> working = new ArrayList<>();
        // The elements are treated as live streams through an unchecked cast.
        for (LiveStream2 once : (List<LiveStream2>) (List) selected) {
            once.setLock(lock ? "lock" : "unlock");
            working.add(once);
        }
        DbManager.getTPLiveStreamListDao().f(working);
    }

    /**
     * The flag is stored as the string "1" or "0", not as a boolean.
     */
    public static void setStreamFlag(long streamId, boolean flag) {
        LiveStream2 stream = DbManager.getTPLiveStreamListDao().k( streamId);
        stream.setFlag(flag ? "1" : "0");
        DbManager.getTPLiveStreamListDao().n( stream);
    }

    public static LiveStream2 findStream(long streamId) {
        return DbManager.getTPLiveStreamListDao().k( streamId);
    }

    public static void deleteStreams(long accountId) {
        DbManager.getTPLiveStreamListDao().p().a(TPLiveStreamListDao.Properties.AccountId.a(accountId),
                new i.b.b.p.m[0]).d().b();
    }

    /**
     * The format wraps the key in percent signs. For example, "news" becomes "%news%", matching
     * the key anywhere in the stream name.
     */
    public static List<LiveStream2> searchStreams(long accountId,String key) {
        return DbManager.getTPLiveStreamListDao().p().a(TPLiveStreamListDao.Properties.AccountId.a( accountId),
                new i.b.b.p.m[]{
                        TPLiveStreamListDao.Properties.StreamName.a(String.format("%%%s%%", key))
                }).a(new i.b.b.i_2[]{
                        TPLiveStreamListDao.Properties.StreamName
        }).g();
    }

    public static void setStreamsFlag(List<TXSProgramList> success, boolean flag) {
        List<LiveStream2> working = new ArrayList<>();
        for (LiveStream2 stream : (List<LiveStream2>) (List) success) {
            stream.setFlag(flag ? "1" : "0");
            working.add(stream);
        }
        DbManager.getTPLiveStreamListDao().f(working);
    }

    public static void setStreamPlayerType(long streamId, int mediaPlayerType) {
        LiveStream2 stream = DbManager.getTPLiveStreamListDao().k(streamId);
        stream.setMediaPlayerType(mediaPlayerType);
        DbManager.getTPLiveStreamListDao().n(stream);
    }

    /**
     * Not limited to one account. Each hit is turned into a MovieInfo with fixed type fields.
     * setFromDb names the source table and setDbId carries the row id as a string, so a result can
     * be traced back to its LiveStream2 row.
     */
    public static List<MovieInfo> searchStreamItems(String searchKey) {
        List<LiveStream2> stored = DbManager.getTPLiveStreamListDao().p().a(TPLiveStreamListDao.Properties.StreamName.a(
                        String.format("%%%s%%", searchKey)), new i.b.b.p.m[0])
                .a(10).g();

        List<MovieInfo> items = new ArrayList<>();
        for (LiveStream2 once : stored) {
            MovieInfo item = new MovieInfo();
            item.setTitle( once.getStreamName());
            item.setTitleEn("m3u8 list");
            item.setThumb( once.getIcon());
            item.setFromDb("com.vs.vsplayer.tplivestreamlist");
            item.setDbId(once.getId() + "");
            item.setChannelType("3");
            item.setVodType("movie");
            item.setIsDetail(false);
            item.setEpgChannelId("");
            item.setCmd("");
            item.setDuration("50");
            items.add(item);
        }
        return items;
    }
}
