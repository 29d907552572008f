/*
 * Reads and writes VOD stream rows through the greenDAO DAO from
 * DbManager.getTXVodStreamListDao(), mostly scoped by account id. Query methods return VodRecord
 * lists, filtered by account and optionally category, and sorted by the shared static
 * ProgramListDaoHelper.displayMode. Row methods load one record by row id, change fields and
 * update it. getFavouriteRows, getHistoryRows and getLockedRows turn matching records into Movie
 * objects through addStreamToList and wrap them in at most one titled MovieGroup. searchByName
 * builds MovieInfo items instead.
 */
package app.account.cache;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.gen.TXVodStreamListDao;

import app.epg.model.Movie;
import app.epg.model.MovieGroup;
import app.iptv.entity.VodRecord;
import app.model.MovieInfo;

import java.util.ArrayList;
import java.util.List;

public class VodStreamUtils {



    /**
     * Inserts the whole list inside one database transaction.
     */
    public static void insertAll(List<VodRecord> channelRecordList) {
        DbManager.getTXVodStreamListDao().insertInTx(channelRecordList);
    }



    /**
     * detachAll clears the DAO's identity scope first, so the records come back freshly read from
     * the database rather than as cached instances. Returns every row of the account in no set
     * order, and an empty list when there are none.
     */
    public static List<VodRecord> getAccountStreams(long accoutnId) {
        DbManager.getTXVodStreamListDao().detachAll();
        return DbManager.getTXVodStreamListDao()
                .queryBuilder()
                .where(TXVodStreamListDao.Properties.AccountId.eq(accoutnId))
                .list();
    }

    /**
     * Loads every row of the table across all accounts, with no filter and no order.
     */
    public static List<VodRecord> isXstream() {
        return DbManager.getTXVodStreamListDao()
                .loadAll();
    }



    /**
     * Both conditions are ANDed, so a row must match the category and the account. displayMode 1
     * puts the highest Added value first, 2 sorts by StreamName ascending and 3 by Rating
     * ascending. Any other value adds no ORDER BY. There is no detachAll here, so cached entities
     * can be returned.
     */
    public static List<VodRecord> getStreamsByCategory(long accountId, long categoryId) {
        LogUtil.i("===getListVodStream===");
        org.greenrobot.greendao.query.QueryBuilder qb = DbManager.getTXVodStreamListDao().queryBuilder().where(TXVodStreamListDao.Properties.CategoryID.eq(categoryId), TXVodStreamListDao.Properties.AccountId.eq(accountId));

        if (ProgramListDaoHelper.displayMode == 1) {
           LogUtil.i("getListVodStream, sorted by added");
         qb = qb.orderDesc(TXVodStreamListDao.Properties.Added);
        }
        else  if (ProgramListDaoHelper.displayMode == 2){
            qb = qb.orderAsc(TXVodStreamListDao.Properties.StreamName);
        }
        else  if (ProgramListDaoHelper.displayMode == 3){
             qb = qb.orderAsc(TXVodStreamListDao.Properties.Rating);
        }
        return qb.list();
    }




    /**
     * Removes the account's rows with one SQL DELETE. Entities for those rows that the DAO already
     * holds stay in its identity scope until detachAll clears it.
     */
    public static void deleteByAccount(long accountId){
        DbManager.getTXVodStreamListDao()
                .queryBuilder()
                .where(TXVodStreamListDao.Properties.AccountId.eq(accountId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * rowId must name an existing row. load returns null for a missing key, and the setter that
     * follows then throws NullPointerException.
     */
    public static void renameStream(long rowId, String title){
        VodRecord movie = DbManager.getTXVodStreamListDao().load(rowId);
        movie.setStreamType(title);
        DbManager.getTXVodStreamListDao().update(movie);
    }

    /**
     * Writes the Movie's watched position, watched time and duration into ExpireAt, LastSeen and
     * CacheTime. getVodDetail and addStreamToList read those three values from the same columns,
     * so they round-trip. The Movie id must match an existing row, or the null load result throws.
     */
    public static void updateStreamFromDetail(Movie movie){
        VodRecord movie2 = DbManager.getTXVodStreamListDao().load(movie.getId());
        movie2.setExpireAt(movie.getWatchedPosition());
        movie2.setLastSeen(movie.getWatchedTime());
        movie2.setCacheTime(movie.getDuration());
        DbManager.getTXVodStreamListDao().update(movie2);
    }

    /**
     * The value lands in IsLock, which getVodDetail and addStreamToList pass to Movie.setLock. A
     * missing rowId throws NullPointerException, as in renameStream.
     */
    public static void updateStreamField(long rowId, String isFav){
        VodRecord movie = DbManager.getTXVodStreamListDao().load(rowId);
        movie.setIsLock(isFav);
        DbManager.getTXVodStreamListDao().update(movie);
    }

    /**
     * Returns null instead of throwing when no row has this id.
     */
    public static Movie getVodDetail(long rowId) {
        VodRecord record = DbManager.getTXVodStreamListDao().load(rowId);
        if (record == null) {
            return null;
        }
        // Copies the record field by field, in the same mapping addStreamToList uses.
        Movie movie = new Movie();
        movie.setId(record.getRowId());
        movie.setVideoUrl(record.getAdded());
        movie.setBackgroundImageUrl(record.getAdded());
        movie.setCardImageUrl(record.getAdded());
        movie.setDescription(record.getStreamName());
        movie.setId(record.getRowId());
        movie.setVodId(record.getCategoryName());
        movie.setIsFav(record.getStreamType());
        movie.setLock(record.getIsLock());
        movie.setStudio("studio1");
        movie.setTitle(record.getDirectSource());
        movie.setWatchedPosition(record.getExpireAt());
        movie.setWatchedTime(record.getLastSeen());
        movie.setDuration(record.getCacheTime());
        movie.setRating(record.getCustomSid());
        // categoryId receives the account id as text, so account 7 gives "7". addStreamToList
        // leaves this field unset.
        movie.setCategoryId(record.getAccountId() + "");
        movie.setAddtime(record.getIsFav());
        return movie;
    }


    /**
     * IsFav is compared with the string "1", not a boolean.
     */
    public static List<MovieGroup> getFavouriteRows(long accountId){
        DbManager.getTXVodStreamListDao().detachAll();
        //获得收藏列表
        List<VodRecord> mChannelRecordList = DbManager.getTXVodStreamListDao().queryBuilder().where(TXVodStreamListDao.Properties.IsFav.eq("1"), TXVodStreamListDao.Properties.AccountId.eq(accountId)).list();
        // 加入列表
        List<Movie> movieList = new ArrayList<>();
        List<MovieGroup> resultGroups = new ArrayList<>();
        for (VodRecord txchannelRecord : mChannelRecordList) {
            addStreamToList(movieList, txchannelRecord);
        }
        // When nothing matched, the method returns an empty list rather than a group with no
        // items.
        if (!movieList.isEmpty()) {
            MovieGroup movieGroup = new MovieGroup();
            movieGroup.setKey(VSApplication.instance.getString(R.string.row_title_fav_list));
            movieGroup.setItems(movieList);
            resultGroups.add(movieGroup);
        }

        return resultGroups;

    }

    public static List<MovieGroup> getHistoryRows(long accountId){
        DbManager.getTXVodStreamListDao().detachAll();
        // Only rows whose WatchedPosition is strictly greater than 60000 count, so 60000 itself is
        // left out and 60001 is kept. The newest WatchedTime comes first.
        List<VodRecord> mChannelRecordList = DbManager.getTXVodStreamListDao().queryBuilder().where(TXVodStreamListDao.Properties.WatchedPosition.gt(60000L), TXVodStreamListDao.Properties.AccountId.eq(accountId))
                .orderDesc(TXVodStreamListDao.Properties.WatchedTime).list();
        // 加入列表
        List<Movie> movieList = new ArrayList<>();
        List<MovieGroup> resultGroups = new ArrayList<>();
        for (VodRecord txchannelRecord : mChannelRecordList) {
            addStreamToList(movieList, txchannelRecord);
        }
        // As in getFavouriteRows, no group is created when nothing matched.
        if (!movieList.isEmpty()) {
            MovieGroup movieGroup = new MovieGroup();
            movieGroup.setKey(VSApplication.instance.getString(R.string.row_title_history_list));
            movieGroup.setItems(movieList);
            resultGroups.add(movieGroup);
        }

        return resultGroups;

    }

    public static List<MovieGroup> getLockedRows(long accountId){
        List<MovieGroup> movieGroups = new ArrayList<>();
        DbManager.getTXVodStreamListDao().detachAll();
        // Lock must equal the exact string "lock".
        List<VodRecord> mChannelRecordList = DbManager.getTXVodStreamListDao().queryBuilder()
                .where(TXVodStreamListDao.Properties.Lock.eq("lock"), TXVodStreamListDao.Properties.AccountId.eq(accountId))
                .list();
        List<Movie> movies = new ArrayList<>();
        for (VodRecord channelRecord: mChannelRecordList) {
            addStreamToList(movies, channelRecord);
        }

        if (!movies.isEmpty()) {
            MovieGroup movieGroup = new MovieGroup();
            movieGroup.setItems(movies);
            movieGroup.setKey(VSApplication.instance.getString(R.string.row_title_lock_list));
            movieGroups.add(movieGroup);
        }
        return movieGroups;
    }


    /**
     * Appends one Movie to the caller's list, changing it in place, so the order of calls sets the
     * row order.
     */
    public static void addStreamToList(List<Movie> movies, VodRecord txchannelRecord) {
        // 添加VOD列表到Movies 集合
        Movie oneMovie = new Movie();
        oneMovie.setId(txchannelRecord.getRowId());
        oneMovie.setVideoUrl(txchannelRecord.getAdded());
        oneMovie.setBackgroundImageUrl(txchannelRecord.getAdded());
        oneMovie.setCardImageUrl(txchannelRecord.getAdded());
        oneMovie.setDescription(txchannelRecord.getStreamName());
        oneMovie.setId(txchannelRecord.getRowId());
        oneMovie.setVodId(txchannelRecord.getCategoryName());
        oneMovie.setIsFav(txchannelRecord.getStreamType());
        oneMovie.setStudio("studio1");
        oneMovie.setLock(txchannelRecord.getIsLock());
        oneMovie.setTitle(txchannelRecord.getDirectSource());
        oneMovie.setWatchedPosition(txchannelRecord.getExpireAt());
        oneMovie.setWatchedTime(txchannelRecord.getLastSeen());
        oneMovie.setDuration(txchannelRecord.getCacheTime());
        oneMovie.setRating(txchannelRecord.getCustomSid());
        oneMovie.setAddtime(txchannelRecord.getIsFav());
        movies.add(oneMovie);
    }

    /**
     * name is placed raw inside a SQL LIKE pattern, so % and _ in it act as wildcards, and a null
     * name becomes the pattern %null%. At most 10 rows come back, from every account, in no set
     * order.
     */
    public static List<MovieInfo> searchByName(String name) {
        List<MovieInfo> movieInfoList = new ArrayList<>();
        List<VodRecord> mChannelRecordList = DbManager.getTXVodStreamListDao().queryBuilder().where(TXVodStreamListDao.Properties.StreamName.like("%"+name+"%")).limit(10).list();
        for (VodRecord txchannelRecord: mChannelRecordList) {
            MovieInfo mMovieInfo = new MovieInfo();
            // 设置id
            mMovieInfo.setId(txchannelRecord.getDirectSource());
            // 设置标题
            mMovieInfo.setTitle(txchannelRecord.getTvArchiveDuration());
            // 设置描述
            mMovieInfo.setDescription(txchannelRecord.getAdded());
            mMovieInfo.setThumbnail("com.vs.vsplayer.txvodstreamlist");
            // The row id travels as text in url; it is the same key getVodDetail takes.
            mMovieInfo.setUrl(""+ txchannelRecord.getRowId());
            mMovieInfo.setPoster("1");
            mMovieInfo.setGenre("vod");
            mMovieInfo.setSelected(false);
            mMovieInfo.setRating("");
            // 设置导演
            mMovieInfo.setDirector("");
            mMovieInfo.setYear("50");
            movieInfoList.add(mMovieInfo);
        }
        return movieInfoList;
    }


    /**
     * categoryId -1 means every category of the account. pageIndex is zero-based and the offset is
     * pageIndex*pageSize. For example, pageIndex 2 with pageSize 20 skips 40 rows and returns rows
     * 41 to 60 of the sorted result, fewer on the last page and none past the end. Sorting follows
     * the same displayMode rules as getStreamsByCategory.
     */
    public static List<VodRecord> getStreamsPage(long accountId, long categoryId, int pageIndex, int pageSize) {
        LogUtil.i("===getListVodStream===");
        org.greenrobot.greendao.query.QueryBuilder qb;
        if (categoryId == -1L) {
            qb = DbManager.getTXVodStreamListDao().queryBuilder().where(TXVodStreamListDao.Properties.AccountId.eq(accountId));
        }
        else {
            qb = DbManager.getTXVodStreamListDao().queryBuilder().where(TXVodStreamListDao.Properties.CategoryID.eq(categoryId), TXVodStreamListDao.Properties.AccountId.eq(accountId));
        }

        if (ProgramListDaoHelper.displayMode == 1) {
            LogUtil.i("getListVodStream, sorted by added");
            qb = qb.orderDesc(TXVodStreamListDao.Properties.Added);
        }
        else  if (ProgramListDaoHelper.displayMode == 2){
            qb = qb.orderAsc(TXVodStreamListDao.Properties.StreamName);
        }
        else  if (ProgramListDaoHelper.displayMode == 3){
            qb = qb.orderAsc(TXVodStreamListDao.Properties.Rating);
        }
        return qb.offset(pageIndex*pageSize).limit(pageSize).list();
    }
}
