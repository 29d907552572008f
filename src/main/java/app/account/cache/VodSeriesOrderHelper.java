/*
 * Queries and updates the VodSeriesOrder table reached through DbManager, where each row belongs
 * to an account and Category_type 1 marks movie rows and 2 series rows (findByStream maps isVod
 * onto these values). The row builders turn query results into a single titled MovieGroup or
 * SeriesGroup through the SeriesCategoryCache converters, and return an empty list rather than a
 * list holding an empty group. The category and paging queries read the shared static
 * ProgramListDaoHelper.displayMode to choose their sort order. Several reads call detachAll first,
 * so rows come back from the database instead of from greenDAO's identity scope.
 */
package app.account.cache;

import app.epg.model.Movie;
import app.epg.model.MovieGroup;
import app.epg.model.Series;
import app.epg.model.SeriesGroup;
import app.model.MovieInfo;
import app.vod.VodSeriesOrder;
import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.gen.TSVodSeriesOrderListDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class VodSeriesOrderHelper {
    public static final String TAG = "TSVodSeriesOrderListDaoHelper";

    /**
     * insertOrReplace overwrites an existing row with the same key instead of failing, and returns
     * the row id of the stored entity.
     */
    public static long insertSeries(VodSeriesOrder series) {
        return DbManager.getTSVodSeriesOrderListDao().insertOrReplace(series);
    }

    /**
     * Clears the DAO's identity scope before load, so the result reflects the stored row and not
     * an entity cached by an earlier load. Returns null when no row has this id. Screenshots feeds
     * the video, card and background URLs alike, and the watch-progress fields are copied across
     * unchanged.
     */
    public static Series getVodDetail(long id) {
        DbManager.getTSVodSeriesOrderListDao().detachAll();
        VodSeriesOrder series = DbManager.getTSVodSeriesOrderListDao().load(Long.valueOf(id));
        if (series == null) {
            return null;
        }
        Series s = new Series();
        s.setId(series.getTableId().longValue());
        s.setVideoUrl(series.getScreenshots());
        s.setCardImageUrl(series.getScreenshots());
        s.setBgImageUrl(series.getScreenshots());
        s.setDescription(series.getDescription());
        s.setCategoryId(String.valueOf(series.getCategoryId()));
        s.setSeriesId(series.getStreamId());
        s.setIsFav(series.getIsFav());
        s.setStudio("");
        s.setLock(series.getLock());
        s.setTitle(series.getStreamName());
        s.setGenresStr(series.getGenres());
        s.setActors(series.getActors());
        s.setDirector(series.getDirector());
        s.setWatchedPosition(series.getWatchedPosition());
        s.setWatchedTime(series.getWatchedTime());
        s.setDuration(series.getDuration());
        s.setRating(series.getRatingImdb());
        s.setWatchedSeasonNum(series.getWatchedSeasonNum());
        s.setWatchedEspNum(series.getWatchedEspNum());
        s.setAddtime(series.getAdded());
        return s;
    }

    /**
     * Filters on account, category and Category_type 1. displayMode picks the order: 1 gives
     * newest Added first, 2 gives StreamName ascending, and 3 gives Rate ascending. Any other
     * value adds no ORDER BY.
     */
    public static List<VodSeriesOrder> queryMoviesInCategory(long accountId, String categoryID) {
        QueryBuilder builder = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.CategoryID.eq(categoryID), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(1)));
        if (ProgramListDaoHelper.displayMode == 1) {
            builder = builder.orderDesc(TSVodSeriesOrderListDao.Properties.Added);
        } else if (ProgramListDaoHelper.displayMode == 2) {
            builder = builder.orderAsc(TSVodSeriesOrderListDao.Properties.StreamName);
        } else if (ProgramListDaoHelper.displayMode == 3) {
            builder = builder.orderAsc(TSVodSeriesOrderListDao.Properties.Rate);
        }
        return builder.list();
    }

    public static void updateCategory(long id, String isFav) {
        // Precondition: a row with this id must exist. load returns null otherwise, and the setter
        // call then throws. Only isFav changes, and update writes the entity back by its key.
        VodSeriesOrder mOrger = DbManager.getTSVodSeriesOrderListDao().load(Long.valueOf(id));
        mOrger.setIsFav(isFav);
        DbManager.getTSVodSeriesOrderListDao().update(mOrger);
    }

    public static void updateName(long id, String lock) {
        // Uses the same load, modify and update pattern as updateCategory, but sets the lock
        // field. getLockedRows and getLockedSeriesRows match that field against "lock". The row
        // must exist.
        VodSeriesOrder mOrger = DbManager.getTSVodSeriesOrderListDao().load(Long.valueOf(id));
        mOrger.setLock(lock);
        DbManager.getTSVodSeriesOrderListDao().update(mOrger);
    }

    /**
     * No detachAll runs here, so greenDAO may return an entity it already holds for this id.
     * Returns null when the id is absent.
     */
    public static VodSeriesOrder getById(long id) {
        return DbManager.getTSVodSeriesOrderListDao().load(Long.valueOf(id));
    }

    /**
     * Collects the account's movie rows whose IsFav equals the string "1" and wraps them in one
     * group titled by the fav-list string resource. With no matches the returned list is empty.
     */
    public static List<MovieGroup> getFavoriteRows(long accountId) {
        DbManager.getTSVodSeriesOrderListDao().detachAll();
        List<VodSeriesOrder> list = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.IsFav.eq("1"), TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(1))).list();
        List<MovieGroup> groups = new ArrayList();
        List<Movie> list2 = new ArrayList();
        for (VodSeriesOrder f : list) {
            addConverted(list2, f);
        }
        if (!list2.isEmpty()) {
            MovieGroup group = new MovieGroup();
            group.setKey(VSApplication.instance.getString(R.string.row_title_fav_list));
            group.setItems(list2);
            groups.add(group);
        }
        return groups;
    }

    public static List<MovieGroup> getHistoryRows(long accountId) {
        DbManager.getTSVodSeriesOrderListDao().detachAll();
        // Only movie rows with WatchedPosition above 60000 count as history, ordered by newest
        // WatchedTime first. Rows at or below that threshold are left out.
        List<VodSeriesOrder> list = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.WatchedPosition.gt(Long.valueOf(60000)), TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(1))).orderDesc(TSVodSeriesOrderListDao.Properties.WatchedTime).list();
        List<MovieGroup> movieRows = new ArrayList();
        List<Movie> movieList = new ArrayList();
        for (VodSeriesOrder f : list) {
            addConverted(movieList, f);
        }
        if (!movieList.isEmpty()) {
            MovieGroup movieRow = new MovieGroup();
            movieRow.setKey(VSApplication.instance.getString(R.string.row_title_history_list));
            movieRow.setItems(movieList);
            movieRows.add(movieRow);
        }
        return movieRows;
    }

    /**
     * Same shape as getFavoriteRows, but selects rows whose Lock equals "lock" and takes the group
     * key from the lock-list string resource.
     */
    public static List<MovieGroup> getLockedRows(long accountId) {
        DbManager.getTSVodSeriesOrderListDao().detachAll();
        List<VodSeriesOrder> list = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.Lock.eq("lock"), TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(1))).list();
        List<MovieGroup> movieRows = new ArrayList();
        List<Movie> movieList = new ArrayList();
        for (VodSeriesOrder f : list) {
            addConverted(movieList, f);
        }
        if (!movieList.isEmpty()) {
            MovieGroup movieRow = new MovieGroup();
            movieRow.setItems(movieList);
            movieRow.setKey(VSApplication.instance.getString(R.string.row_title_lock_list));
            movieRows.add(movieRow);
        }
        return movieRows;
    }

    /**
     * Returns every series row (type 2) for the account as raw entities, with no sorting or
     * conversion.
     */
    public static List getSeriesList(long accountId) {
        DbManager.getTSVodSeriesOrderListDao().detachAll();
        return DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(2))).list();
    }

    /**
     * Movie counterpart of getSeriesList, selecting Category_type 1.
     */
    public static List getMovieList(long accountId) {
        DbManager.getTSVodSeriesOrderListDao().detachAll();
        return DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(1))).list();
    }

    /**
     * Looks up the entry for one stream in one category. isVod true searches movie rows (type 1)
     * and false searches series rows (type 2). If several rows match, only the first returned one
     * is used; null when nothing matches. Both the query arguments and the result size are logged.
     */
    public static VodSeriesOrder findByStream(long accountID, long categoryId, String streamId, boolean isVod) {
        LogUtil.i("queryTSVodSeriesOrderList, categoryId= " + categoryId + ", streamId= " + streamId + ", isVod= " + isVod);
        List<VodSeriesOrder> result = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountID)), TSVodSeriesOrderListDao.Properties.CategoryID.eq(Long.valueOf(categoryId)), TSVodSeriesOrderListDao.Properties.StreamID.eq(streamId), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(isVod ? 1 : 2))).list();
        LogUtil.i("queryTSVodSeriesOrderList, result size -> " + (result == null ? 0 : result.size()));
        if (result == null || result.isEmpty()) {
            return null;
        }
        return result.get(0);
    }

    /**
     * Series version of getHistoryRows, with the same WatchedPosition threshold of 60000 and the
     * same newest-WatchedTime-first order. Each row is converted with
     * SeriesCategoryCache.toSeriesHistory.
     */
    public static List<SeriesGroup> getHistorySeriesRows(long accountId) {
        DbManager.getTSVodSeriesOrderListDao().detachAll();
        List<VodSeriesOrder> list = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.WatchedPosition.gt(Long.valueOf(60000)), TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(2))).orderDesc(TSVodSeriesOrderListDao.Properties.WatchedTime).list();
        List<SeriesGroup> rowlist = new ArrayList();
        List<Series> series = new ArrayList();
        for (VodSeriesOrder f : list) {
            series.add(SeriesCategoryCache.toSeriesHistory(f));
        }
        if (!series.isEmpty()) {
            SeriesGroup row = new SeriesGroup();
            row.setKey(VSApplication.instance.getString(R.string.row_title_history_list));
            row.setItems(series);
            rowlist.add(row);
        }
        return rowlist;
    }

    public static List<SeriesGroup> getLockedSeriesRows(long accountId) {
        // Selects the account's series rows locked with "lock" and groups them under the lock-list
        // title. This query runs without a preceding detachAll.
        List<VodSeriesOrder> list = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.Lock.eq("lock"), TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(2))).list();
        List<SeriesGroup> seriesRows = new ArrayList();
        List<Series> seriesList = new ArrayList();
        for (VodSeriesOrder f : list) {
            seriesList.add(SeriesCategoryCache.toSeriesHistory(f));
        }
        if (!seriesList.isEmpty()) {
            SeriesGroup row = new SeriesGroup();
            row.setKey(VSApplication.instance.getString(R.string.row_title_lock_list));
            row.setItems(seriesList);
            seriesRows.add(row);
        }
        return seriesRows;
    }

    public static List<SeriesGroup> getFavoriteSeriesRows(long accountId) {
        DbManager.getTSVodSeriesOrderListDao().detachAll();
        // Selects series favourites, with IsFav equal to "1" and type 2, and converts them through
        // toSeriesHistory into one group under the fav-list title.
        List<VodSeriesOrder> list = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.IsFav.eq("1"), TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(2))).list();
        List<SeriesGroup> seriesRows = new ArrayList();
        List<Series> series = new ArrayList();
        for (VodSeriesOrder f : list) {
            series.add(SeriesCategoryCache.toSeriesHistory(f));
        }
        if (!series.isEmpty()) {
            SeriesGroup row = new SeriesGroup();
            row.setKey(VSApplication.instance.getString(R.string.row_title_fav_list));
            row.setItems(series);
            seriesRows.add(row);
        }
        return seriesRows;
    }

    /**
     * Stores the whole list in one transaction using plain inserts, not the insertOrReplace used
     * by insertSeries.
     */
    public static void insertAll(List<VodSeriesOrder> list) {
        DbManager.getTSVodSeriesOrderListDao().insertInTx(list);
    }

    /**
     * Loads one row and converts it with toVodHistory whatever its Category_type. Returns null
     * when the id is absent.
     */
    public static Movie getItem(long id) {
        VodSeriesOrder o = DbManager.getTSVodSeriesOrderListDao().load(Long.valueOf(id));
        if (o == null) {
            return null;
        }
        return SeriesCategoryCache.toVodHistory(o);
    }

    public static void deleteByCategory(long accountID, String categoryType) {
        // Deletes all of the account's rows of one type in a single SQL statement. Entities
        // already held in the identity scope are not detached, so a later load without detachAll
        // can still return them.
        DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountID)), TSVodSeriesOrderListDao.Properties.Category_type.eq(categoryType)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * The three movie row builders all convert through this helper, so they share one toVodHistory
     * mapping.
     */
    public static void addConverted(List<Movie> list, VodSeriesOrder f) {
        list.add(SeriesCategoryCache.toVodHistory(f));
    }

    /**
     * Writes playback progress for one row: position, time, duration, season number and episode
     * number. The row must exist, because load returns null for an unknown id.
     */
    public static void updateFields(long id, long watchedPosition, long watchedTime, long duration, int watchedSeasonNum, int watchedEspNum) {
        VodSeriesOrder order = DbManager.getTSVodSeriesOrderListDao().load(Long.valueOf(id));
        order.setWatchedPosition(watchedPosition);
        order.setWatchedTime(watchedTime);
        order.setDuration(duration);
        order.setWatchedSeasonNum(watchedSeasonNum);
        order.setWatchedEspNum(watchedEspNum);
        DbManager.getTSVodSeriesOrderListDao().update(order);
    }

    /**
     * Series twin of queryMoviesInCategory, with the same displayMode ordering and Category_type
     * 2.
     */
    public static List<VodSeriesOrder> querySeriesInCategory(long accountId, String categoryID) {
        QueryBuilder builder = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.CategoryID.eq(categoryID), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(2)));
        if (ProgramListDaoHelper.displayMode == 1) {
            builder = builder.orderDesc(TSVodSeriesOrderListDao.Properties.Added);
        } else if (ProgramListDaoHelper.displayMode == 2) {
            builder = builder.orderAsc(TSVodSeriesOrderListDao.Properties.StreamName);
        } else if (ProgramListDaoHelper.displayMode == 3) {
            builder = builder.orderAsc(TSVodSeriesOrderListDao.Properties.Rate);
        }
        return builder.list();
    }

    public static List<MovieInfo> searchSeries(String type) {
        // Uses the same LIKE match and 10-row cap as LiveTvOrderHelper.searchLiveTv. It covers
        // both movie and series rows, since no Category_type filter is applied.
        List<VodSeriesOrder> list = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.StreamName.like("%" + type + "%")).limit(10).list();
        List<MovieInfo> l = new ArrayList();
        for (VodSeriesOrder series : list) {
            MovieInfo m = new MovieInfo();
            m.setId(series.getStreamName());
            m.setTitle(series.getDescription());
            m.setDescription(series.getScreenshots());
            m.setThumbnail("com.vs.vsplayer.tsvodseriesorderlist");
            // Url carries the table id and Poster the row's category type, both as text. The
            // Thumbnail literal differs from the one set in the live search.
            m.setUrl("" + series.getTableId());
            m.setPoster("" + series.getCategoryType());
            m.setGenre("movie");
            m.setSelected(false);
            m.setRating("");
            m.setDirector("");
            m.setYear("50");
            l.add(m);
        }
        return l;
    }

    public static List<VodSeriesOrder> pageMovies(long accountId, long categoryID, int pageIndex, int pageSize) {
        QueryBuilder builder;
        // categoryID -1 drops the category filter, so the query pages across all of the account's
        // movies.
        if (categoryID == -1) {
            builder = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(1)));
        } else {
            builder = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.CategoryID.eq(Long.valueOf(categoryID)), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(1)));
        }
        // When displayMode is outside 1 to 3, no order is set, and the page boundaries rest on the
        // database's default row order.
        if (ProgramListDaoHelper.displayMode == 1) {
            builder = builder.orderDesc(TSVodSeriesOrderListDao.Properties.Added);
        } else if (ProgramListDaoHelper.displayMode == 2) {
            builder = builder.orderAsc(TSVodSeriesOrderListDao.Properties.StreamName);
        } else if (ProgramListDaoHelper.displayMode == 3) {
            builder = builder.orderAsc(TSVodSeriesOrderListDao.Properties.Rate);
        }
        // Paging is zero-based. For example, pageIndex 2 with pageSize 20 skips 40 rows and
        // returns rows 41 to 60. The product is computed in int, so very large inputs overflow
        // before they reach offset.
        return builder.offset(pageIndex * pageSize).limit(pageSize).list();
    }

    /**
     * Series paging, identical to pageMovies except for Category_type 2. This includes the -1
     * all-categories case and the zero-based offset.
     */
    public static List<VodSeriesOrder> pageSeries(long accountId, long categoryID, int pageIndex, int pageSize) {
        QueryBuilder builder;
        if (categoryID == -1) {
            builder = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(2)));
        } else {
            builder = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.AccountID.eq(Long.valueOf(accountId)), TSVodSeriesOrderListDao.Properties.CategoryID.eq(Long.valueOf(categoryID)), TSVodSeriesOrderListDao.Properties.Category_type.eq(Integer.valueOf(2)));
        }
        if (ProgramListDaoHelper.displayMode == 1) {
            builder = builder.orderDesc(TSVodSeriesOrderListDao.Properties.Added);
        } else if (ProgramListDaoHelper.displayMode == 2) {
            builder = builder.orderAsc(TSVodSeriesOrderListDao.Properties.StreamName);
        } else if (ProgramListDaoHelper.displayMode == 3) {
            builder = builder.orderAsc(TSVodSeriesOrderListDao.Properties.Rate);
        }
        return builder.offset(pageIndex * pageSize).limit(pageSize).list();
    }
}
