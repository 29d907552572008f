/*
 * Loads one page of VOD or series items for the browsing screens, either from the local greenDAO
 * tables or from the remote API, and hands the result to a SubDataCallback. loadPage turns the
 * reserved category ids into favourite and history flags, and loadPageFiltered picks the source.
 * On the database path, queryPageByFilter runs on a single background thread and the list is then
 * posted to the main thread. queryPageByFilter chooses between the stream tables and the order
 * table by account type, builds a filtered, sorted and paged QueryBuilder, and converts the rows
 * into Movie, Series or history objects.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.account.cache.AccountHelper;
import app.account.cache.CategoryUtil;
import app.account.cache.DbManager;
import app.account.cache.SeriesCategoryCache;
import app.api.ApiProvider;
import app.callback.ResultListener;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.iptv.entity.VodRecord;
import app.iptv.entity.LiveCategory;
import app.iptv.entity.SeriesRecord;
import app.vod.VodSeriesOrder;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.gen.TSVodSeriesOrderListDao;
import com.vs.vsplayer.db.gen.TXSeriesStreamListDao;
import com.vs.vsplayer.db.gen.TXVodStreamListDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PageQuery {

    /**
     * Used to hop back to the UI thread, so SubDataCallback methods on the database path run on
     * the main looper.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A single thread runs page queries one at a time in the order they were requested, so results
     * arrive in request order.
     */
    private static final ExecutorService pageExecutor = Executors.newSingleThreadExecutor();

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void loadPage(final boolean isVod, final int page, final long categoryId,
                                final String key_word, final int soted, final VodSeriesPageUtils.SubDataCallback callback) {

        // Category -2 means favourites and -3 means history; both flags are false for any other
        // id.
        loadPageFiltered(isVod, page, categoryId, key_word, soted, categoryId == -2, categoryId == -3, callback);
    }

    public static void loadPageFiltered(final boolean isVod, final int page, final long categoryId,
                                final String key_word, final int soted, final boolean queryFavorurited,
                                        final boolean queryHistory, final VodSeriesPageUtils.SubDataCallback callback) {
        LogUtil.i("queryPageByFilter, queryFavorurited= " + queryFavorurited);
        LogUtil.i("queryPageByFilter, queryHistory= " + queryHistory);

        LogUtil.i("queryPageByFilter, isVod=" + isVod + ", page=" + page + ", categoryId=" + categoryId + ", keyword="+ key_word + ", soted=" + soted);

        // Special categories and paged accounts read from the local database; everything else goes
        // to the network or fails.
        if(VodSeriesPageUtils.isSpecialCategory(categoryId) || CommUtils.isPagedAccount()) {
            pageExecutor.submit(new Runnable() {
                @Override
                public void run() {

                    // If queryPage throws, submit keeps the exception in the discarded Future and
                    // the callback is never called.
                    final List data = queryPage(isVod, page, categoryId, key_word, soted, queryFavorurited, queryHistory);

                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {

                            callback.onSuccess(data);
                        }
                    });
                }
            });
        } else {
            if(!CommUtils.isAccountTypeX()) {

                if (isVod) {

                    // VOD pages use fetchFilteredDetail and series pages use fetchFilteredList;
                    // both get the sort code as a word from sortName.
                    ApiProvider.getInstance().fetchFilteredDetail(categoryId, page, key_word, sortName(soted),
                            new QueryCallback(callback));
                } else {

                    ApiProvider.getInstance().fetchFilteredList(categoryId, page, key_word, sortName(soted),
                            new QueryCallback(callback));
                }
            } else {

                // X accounts outside the database path get error code -100 with the localized
                // empty-data text.
                callback.onError(-100, VSApplication.instance.getString(R.string.data_empty));
            }
        }
    }

    public static List queryPage(boolean isVod, int page, long categoryId, String keyword,
                                 int sotred, boolean queryFavorurited, boolean queryHistory) {
        return queryPageByFilter(isVod, page, categoryId, keyword, sotred, queryFavorurited, queryHistory);
    }

    /**
     * Adapts the API ResultListener to SubDataCallback, so network results, empty results and
     * failures all arrive as onSuccess.
     */
    public static class QueryCallback implements ResultListener {

        public VodSeriesPageUtils.SubDataCallback callback;

        public QueryCallback(VodSeriesPageUtils.SubDataCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(int size, final List<?> result) {

            // A null or empty result is replaced with an immutable empty list, so callers never
            // receive null.
            if(result != null && !result.isEmpty()) {

                callback.onSuccess(result);
            } else {
                callback.onSuccess(Collections.emptyList());
            }
        }

        @Override
        public void onFailure(int code, String msg) {

            // 请求错误, 也返回空数据
            callback.onSuccess(Collections.emptyList());
        }
    }

    /**
     * Maps sort codes to API words: 0 is added, 1 is name, and any other value, including 3, is
     * rating.
     */
    public static String sortName(int index) {
        if(index == 0) {
            return "added";
        } else if(index == 1) {
            return "name";
        } else {
            return "rating";
        }
    }

    public static List<? extends Object> queryPageByFilter(boolean isVod, int page, long categoryId,
                                                          String keyword, int soted, boolean queryFavorurited, boolean queryHistory) {
        long s = System.currentTimeMillis();
        List source = null;
        // The active account supplies the account id filter in every table query below, so it must
        // not be null.
        Account account = AccountHelper.getActiveAccount();
        // isXOrOAccount accounts keep VOD and series in separate stream tables; other accounts
        // keep both in one order table.
        if(CommUtils.isXOrOAccount()) {
            LogUtil.i("queryPageByFilter, xtream");
            // VOD rows are cast to VodRecord and series rows to SeriesRecord, so the cast must
            // match the table that was queried.
            if (isVod) {

                source = queryVodStreams(page, categoryId, keyword, soted, account, queryFavorurited, queryHistory);
                LogUtil.i("queryPageByFilter, xtram vod result size ->" + (source == null ?
                        0 : source.size()));
            } else {

                source = querySeriesStreams(page, categoryId, keyword, soted, account, queryFavorurited, queryHistory);
                LogUtil.i("queryPageByFilter, xream series size -> " + (source == null ?
                        0 : source.size()));
            }

            long e = System.currentTimeMillis();
            LogUtil.i("queryPageByFilter, spend -> " + (e - s) + "ms");

            if (source != null && !source.isEmpty()) {
                if (isVod) {

                    List<Movie> movies = new ArrayList();
                    for (int j = 0; j < source.size(); j++) {
                        // Each row gets a fresh LiveCategory that carries the requested id as a
                        // string, so a favourite or history page labels its items with the
                        // reserved id, such as -2.
                        LiveCategory category = new LiveCategory();
                        category.setCategoryId(categoryId + "");
                        CategoryUtil.addMovieItem(category, movies, (VodRecord) source.get(j));
                    }

                    return movies;
                } else {
                    List<Series> seriesList = new ArrayList();
                    for(int j = 0;j < source.size();j ++) {
                        LiveCategory category = new LiveCategory();
                        category.setCategoryId(categoryId + "");
                        CategoryUtil.addSeriesItem(category, seriesList, (SeriesRecord)source.get(j));
                    }

                    return seriesList;
                }
            }
        } else {
            LogUtil.i("queryPageByFilter, stalker");
            source = queryVodSeriesOrders(isVod, page, categoryId, keyword, soted, account, queryFavorurited, queryHistory);

            LogUtil.i("queryPageByFilter, stalker " + (isVod ? "vod" : "series") + " size -> " +
                    (source == null ?  0 : source.size()));
            long e = System.currentTimeMillis();
            LogUtil.i("queryPageByFilter, spend -> " + (e - s) + "ms");

            if(source != null && !source.isEmpty()) {
                // Order-table rows become history-style VOD or series objects rather than Movie or
                // Series.
                if (isVod) {
                    List data = new ArrayList<>();
                    for(int j = 0; j < source.size(); j ++) {
                        data.add(SeriesCategoryCache.toVodHistory((VodSeriesOrder)source.get(j)));
                    }
                    return data;
                } else {
                    List data = new ArrayList<>();
                    for(int j = 0; j < source.size(); j ++) {
                        data.add(SeriesCategoryCache.toSeriesHistory((VodSeriesOrder)source.get(j)));
                    }
                    return data;
                }
            }
        }

        // Reached when the query returns nothing, for either account type.
        return Collections.emptyList();
    }

    public static List<?> querySeriesStreams(int page, long categoryId, String keyWord, int sotred,
                                               Account account, boolean queryFavorurited,
                                               boolean queryHistory) {

        QueryBuilder queryBuilder = DbManager.getTXSeriesStreamListDao().queryBuilder();

        // Each where call adds a condition joined by AND, so the filters below narrow one another.
        queryBuilder.where(TXSeriesStreamListDao.Properties.AccountId.eq(account.getAccountId()));

        // Category -1 and the favourite and history modes search across all categories of the
        // account.
        if (!queryFavorurited && !queryHistory && categoryId != -1) {
            queryBuilder.where(TXSeriesStreamListDao.Properties.CategoryID.eq(categoryId));
        }

        if(!TextUtils.isEmpty(keyWord)) {
            // Matches the keyword anywhere in the name; any % or _ the user types acts as a LIKE
            // wildcard.
            queryBuilder.where(TXSeriesStreamListDao.Properties.StreamName.like("%" + keyWord + "%"));
        }

        if (queryFavorurited) {
            queryBuilder.where(TXSeriesStreamListDao.Properties.IsFav.eq("1"));
        }

        if (queryHistory) {
            // History rows are those whose stored watched position is above 60000; rows at or
            // below that value are left out.
            queryBuilder.where(TXSeriesStreamListDao.Properties.WatchedPosition.gt(1 * 60 * 1000L));
        }

        // Sort code 0 adds no ORDER BY here, so rows come back in database order, whereas the
        // other two queries sort code 0 by Added, newest first. Code 1 sorts by name, 2 by rating,
        // and anything else by most recent watch time.
        if(sotred != 0){
            if(sotred == 1) {
                queryBuilder.orderAsc(new Property[]{TXSeriesStreamListDao.Properties.StreamName});
            } else if(sotred == 2) {
                queryBuilder.orderDesc(new Property[]{TXSeriesStreamListDao.Properties.Rating});
            } else {
                queryBuilder.orderDesc(new Property[]{TXSeriesStreamListDao.Properties.WatchedTime});
            }
        }

        // Special categories return every match; others return 14 rows from a zero-based page, so
        // page 2 skips 28 rows and returns rows 29 to 42.
        if(VodSeriesPageUtils.isSpecialCategory(categoryId)) {

            return queryBuilder.list();
        } else {

            return queryBuilder.offset(page * 14).limit(14).list();
        }
    }

    public static List<?> queryVodSeriesOrders(boolean isVod, int page, long categoryId, String keyWord,
                                                   int sotred, Account account, boolean queryFavorurited,
                                                   boolean queryHistory) {

        QueryBuilder queryBuilder = DbManager.getTSVodSeriesOrderListDao().queryBuilder();

        queryBuilder.where(TSVodSeriesOrderListDao.Properties.AccountID.eq(account.getAccountId()));

        // When the account reports 1 for getSeriesInMovie, VOD and series rows are mixed;
        // otherwise category_type 1 selects VOD and 2 selects series.
        if(account.getSeriesInMovie() != 1) {
            Integer cateType = isVod ? 1 : 2;
            queryBuilder.where(TSVodSeriesOrderListDao.Properties.Category_type.eq(cateType));
        }

        // Same category rule as the stream queries: -1, favourites and history ignore the
        // category.
        if (!queryFavorurited && !queryHistory && categoryId != -1) {
            queryBuilder.where(TSVodSeriesOrderListDao.Properties.CategoryID.eq(categoryId));
        }

        if(!TextUtils.isEmpty(keyWord)) {
            queryBuilder.where(TSVodSeriesOrderListDao.Properties.StreamName.like("%" + keyWord + "%"));
        }

        if (queryFavorurited) {
            queryBuilder.where(TSVodSeriesOrderListDao.Properties.IsFav.eq("1"));
        }

        if (queryHistory) {
            queryBuilder.where(TSVodSeriesOrderListDao.Properties.WatchedPosition.gt(1 * 60 * 1000L));
        }

        // The rating sort uses the Rating_imdb column, unlike the Rating column of the stream
        // tables.
        if(sotred == 0){
            queryBuilder.orderDesc(new Property[]{TSVodSeriesOrderListDao.Properties.Added});
        } else if(sotred == 1) {
            queryBuilder.orderAsc(new Property[]{TSVodSeriesOrderListDao.Properties.StreamName});
        } else if(sotred == 2) {
            queryBuilder.orderDesc(new Property[]{TSVodSeriesOrderListDao.Properties.Rating_imdb});
        } else {
            queryBuilder.orderDesc(new Property[]{TSVodSeriesOrderListDao.Properties.WatchedTime});
        }

        // Paging matches querySeriesStreams: 14 rows per page unless the category is special.
        if(VodSeriesPageUtils.isSpecialCategory(categoryId)) {

            return queryBuilder.list();
        } else {

            return queryBuilder.offset(page * 14).limit(14).list();
        }
    }

    public static List<?> queryVodStreams(int page, long categoryId, String keyword, int sotred,
                                                 Account account, boolean queryFavorurited, boolean queryHistory) {

        // Applies the same filters as querySeriesStreams to the VOD stream table, but code 0 here
        // sorts newest Added first.
        QueryBuilder queryBuilder = DbManager.getTXVodStreamListDao().queryBuilder();

        queryBuilder.where(TXVodStreamListDao.Properties.AccountId.eq(account.getAccountId()));

        if (!queryFavorurited && !queryHistory && categoryId != -1) {
            queryBuilder.where(TXVodStreamListDao.Properties.CategoryID.eq(categoryId));
        }

        if(!TextUtils.isEmpty(keyword)) {
            queryBuilder.where(TXVodStreamListDao.Properties.StreamName.like("%" + keyword + "%"));
        }

        if (queryFavorurited) {
            queryBuilder.where(TXVodStreamListDao.Properties.IsFav.eq("1"));
        }

        if (queryHistory) {
            queryBuilder.where(TXVodStreamListDao.Properties.WatchedPosition.gt(1 * 60 * 1000L));
        }

        if(sotred == 0){
            queryBuilder.orderDesc(new Property[]{TXVodStreamListDao.Properties.Added});
        } else if(sotred == 1) {
            queryBuilder.orderAsc(new Property[]{TXVodStreamListDao.Properties.StreamName});
        } else if(sotred == 2) {
            queryBuilder.orderDesc(new Property[]{TXVodStreamListDao.Properties.Rating});
        } else {
            queryBuilder.orderDesc(new Property[]{TXVodStreamListDao.Properties.WatchedTime});
        }

        if(VodSeriesPageUtils.isSpecialCategory(categoryId)) {

            return queryBuilder.list();
        } else {

            return queryBuilder.offset(page * 14).limit(14).list();
        }
    }
}
