/*
 * Reads and writes live stream rows in the TP live stream table through DbManager. Single-row
 * setters load a row by table id, change one field and write it back, while the list setters
 * change each given object and write them all in one transaction. Lock and favourite flags are
 * stored as the strings "lock"/"unlock" and "1"/"0". Searches match stream names with SQL LIKE.
 */
package app.account.cache;

import app.model.MovieInfo;
import app.live.LiveStream2;
import com.vs.vsplayer.db.entity.TXSProgramList;
import com.vs.vsplayer.db.gen.TPLiveStreamListDao;

import java.util.ArrayList;
import java.util.List;

public class LiveStreamCache {

    public static void saveStreams(List<LiveStream2> streams) {
        DbManager.getTPLiveStreamListDao().insertInTx(streams);
    }

    public static void setStreamLock(long streamId, boolean lock) {
        // The id must name an existing row, because the loaded object is used without a check.
        LiveStream2 stream = DbManager.getTPLiveStreamListDao().load( streamId);
        stream.setIsLock(lock ? "lock" : "unlock");
        DbManager.getTPLiveStreamListDao().update( stream);
    }

    public static List<LiveStream2> listAllStreams() {
        return DbManager.getTPLiveStreamListDao().loadAll();
    }

    public static List<LiveStream2> listStreamsByAccount(Long accountId) {
        return DbManager.getTPLiveStreamListDao().queryBuilder().where(TPLiveStreamListDao.Properties.AccountId.eq(
                accountId)).list();
    }

    public static int countStreamsInCategory(long accountId,long categoryId) {
        // Counts the streams for one account and category by listing the matching rows and taking
        // the list size.
        return DbManager.getTPLiveStreamListDao().queryBuilder().where(TPLiveStreamListDao.Properties.AccountId.eq(
                accountId), new org.greenrobot.greendao.query.WhereCondition[]{
                        TPLiveStreamListDao.Properties.CategoryID.eq(categoryId)
        }).list().size();
    }

    public static void setStreamsLock(List<TXSProgramList> selected, boolean lock) {
        // The parameter is declared as TXSProgramList, but every element must be a LiveStream2 at
        // runtime; the changed rows are then written together by updateInTx.
        List<LiveStream2> working = new ArrayList<>();
        // The elements are treated as live streams through an unchecked cast.
        for (LiveStream2 once : (List<LiveStream2>) (List) selected) {
            once.setIsLock(lock ? "lock" : "unlock");
            working.add(once);
        }
        DbManager.getTPLiveStreamListDao().updateInTx(working);
    }

    public static void setStreamFlag(long streamId, boolean flag) {
        LiveStream2 stream = DbManager.getTPLiveStreamListDao().load( streamId);
        // The favourite flag is stored as "1" or "0", and the row must exist.
        stream.setIsFav(flag ? "1" : "0");
        DbManager.getTPLiveStreamListDao().update( stream);
    }

    public static LiveStream2 findStream(long streamId) {
        return DbManager.getTPLiveStreamListDao().load( streamId);
    }

    public static void deleteStreams(long accountId) {
        DbManager.getTPLiveStreamListDao().queryBuilder().where(TPLiveStreamListDao.Properties.AccountId.eq(accountId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static List<LiveStream2> searchStreams(long accountId,String key) {
        // String.format turns %%%s%% into %key%, so a key of "news" matches any name containing
        // it, and the results are sorted by name ascending. A % or _ inside the key also acts as a
        // wildcard.
        return DbManager.getTPLiveStreamListDao().queryBuilder().where(TPLiveStreamListDao.Properties.AccountId.eq( accountId),
                new org.greenrobot.greendao.query.WhereCondition[]{
                        TPLiveStreamListDao.Properties.StreamName.like(String.format("%%%s%%", key))
                }).orderAsc(new org.greenrobot.greendao.Property[]{
                        TPLiveStreamListDao.Properties.StreamName
        }).list();
    }

    public static void setStreamsFlag(List<TXSProgramList> success, boolean flag) {
        List<LiveStream2> working = new ArrayList<>();
        for (LiveStream2 stream : (List<LiveStream2>) (List) success) {
            stream.setIsFav(flag ? "1" : "0");
            working.add(stream);
        }
        DbManager.getTPLiveStreamListDao().updateInTx(working);
    }

    public static void setStreamPlayerType(long streamId, int mediaPlayerType) {
        LiveStream2 stream = DbManager.getTPLiveStreamListDao().load(streamId);
        stream.setMediaPlayerType(mediaPlayerType);
        DbManager.getTPLiveStreamListDao().update(stream);
    }

    public static List<MovieInfo> searchStreamItems(String searchKey) {
        // Searches across all accounts and returns at most 10 rows.
        List<LiveStream2> stored = DbManager.getTPLiveStreamListDao().queryBuilder().where(TPLiveStreamListDao.Properties.StreamName.like(
                        String.format("%%%s%%", searchKey)))
                .limit(10).list();

        List<MovieInfo> items = new ArrayList<>();
        for (LiveStream2 once : stored) {
            // Each match becomes a MovieInfo: the stream name goes to id, the icon to description
            // and the table id, as text, to url, while the other fields get fixed values.
            MovieInfo item = new MovieInfo();
            item.setId( once.getStreamName());
            item.setTitle("m3u8 list");
            item.setDescription( once.getStreamIcon());
            item.setThumbnail("com.vs.vsplayer.tplivestreamlist");
            item.setUrl(once.getTableId() + "");
            item.setPoster("3");
            item.setGenre("movie");
            item.setSelected(false);
            item.setRating("");
            item.setDirector("");
            item.setYear("50");
            items.add(item);
        }
        return items;
    }
}
