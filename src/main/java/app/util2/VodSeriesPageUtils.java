/*
 * Static entry points that load VOD and series category lists and per-category pages, choosing the
 * local database or the remote API by account type. Paged accounts run queries on
 * backgroundExecutor and post results through mainHandler; the others go through ApiProvider,
 * whose answers are adapted by CategoryResultCallback and PageResultCallback. The favourites (-2)
 * and history (-3) rows go to PageQuery for every account type. Loaded pages are appended per
 * category to vodPageCache or seriesPageCache, and server totals go to the single registered
 * CategoryPageListener.
 */
package app.util2;

import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.HeaderItem;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.account.cache.AccountHelper;
import app.account.cache.CategoryUtil;
import app.account.cache.DbManager;
import app.account.cache.SeriesCategoryCache;
import app.api.ApiProvider;
import app.callback.CategoryListener;
import app.callback.ResultListener;
import app.page.model.PageData;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.TXSCategory;
import com.vs.vsplayer.db.gen.TSVodSeriesOrderListDao;
import com.vs.vsplayer.db.gen.TXSeriesStreamListDao;
import com.vs.vsplayer.db.gen.TXVodStreamListDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.update.util.SystemProps;
import com.orhanobut.logger.Logger;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class VodSeriesPageUtils {

    public static String TAG = "VodSeriesPageUtils";

    /**
     * PageLoadTask passes a literal 14 instead of this constant, so the two must change together.
     */
    public static final int PAGE_SIZE = 14;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Unbounded cached pool: each load takes an idle thread or a new one, so rapid requests can
     * run at once.
     */
    private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    /**
     * Holds one listener; setCategoryPageListener replaces any earlier one, and PageResultCallback
     * reads it when a result arrives.
     */
    public static CategoryPageListener pageListener;

    // 分页缓存
    public static LinkedHashMap<Long, PageData> vodPageCache = new LinkedHashMap<>();
    /**
     * Keyed by category id in insertion order; each entry accumulates every page loaded for that
     * category. The maps are unsynchronized; the local path writes them from runnables posted to
     * the main handler.
     */
    public static LinkedHashMap<Long, PageData> seriesPageCache = new LinkedHashMap<>();

    /**
     * Raw types let either cache and any item list pass through to mergePageIntoCache.
     */
    public static void addPageToCache(LinkedHashMap targetCache, long categoryId, int page, List data, int totalCount) {
        mergePageIntoCache(targetCache,categoryId,page,data,totalCount);
    }

    /**
     * Appends rather than replaces: an existing entry gets page and total overwritten and the
     * items added, so pages 1 and 2 of 14 items leave 28 items marked page 2, and reloading a page
     * adds its items again. A 0 total from the local paths overwrites an earlier server total. A
     * new entry copies the items into its own list, so later appends leave the caller's list
     * alone.
     */
    public static void mergePageIntoCache(LinkedHashMap<Long, PageData> targetCache, long categoryId, int page, List<? extends Object> newData, int totalCount) {
        if (targetCache.containsKey(categoryId)) {
            PageData existingPage = targetCache.get(categoryId);
            existingPage.setPage(page);
            existingPage.setTotalItems(totalCount);
            existingPage.getData().addAll(newData);
        } else {
            List<Object> dataList = new ArrayList<>();
            dataList.addAll(newData);
            PageData newPage = new PageData(page, dataList);
            newPage.setTotalItems(totalCount);
            targetCache.put(categoryId, newPage);
        }
    }

    public static void setCategoryPageListener(CategoryPageListener listener) {
        pageListener = listener;
    }

    public static CategoryPageListener getCategoryListener() {
        return pageListener;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void clearCaches() {
        vodPageCache.clear();
        seriesPageCache.clear();
    }

    /**
     * Null when the category has not been loaded since the last clearCaches.
     */
    public static PageData getCategory(boolean isVod, long categoryId) {
        LinkedHashMap<Long, PageData> targetCache = isVod ? vodPageCache : seriesPageCache;
        if (targetCache.containsKey(categoryId)) {
            return targetCache.get(categoryId);
        }
        return null;
    }

    /**
     * Fails with -10 when no account is active; otherwise paged accounts (every type but S) read
     * categories locally and S accounts ask the server.
     */
    public static void loadCategories(boolean isVod, final CategoryCallback callback) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null) {
            if (callback != null) {
                callback.onError(-10, "Account exception");
            }
            return;
        }
        if (CommUtils.isPagedAccount()) {
            loadCategoriesInBackground(isVod, callback, currentAccount);
        } else {
            requestCategories(isVod, callback);
        }
    }

    public static void loadSubDataForPage(boolean isVod, long categoryId, int page, final SubDataCallback callback) {
        LogUtil.i("getSubDataByCategoryIdForPage, isVod=" + isVod + ", categoryId= " + categoryId + ", page= " + page);
        // Checked before the account type, so favourites and history load through PageQuery for
        // every account.
        if (isSpecialCategory(categoryId)) {
            loadSpecialCategoryPage(isVod, categoryId, page, callback);
        }else if (CommUtils.isPagedAccount()) {
            loadPageInBackground(isVod, categoryId, page, callback);
        } else {
            requestPageFromServer(isVod, categoryId, page, callback);
        }
    }

    /**
     * X and O accounts read unlocked categories from CategoryUtil, others from
     * SeriesCategoryCache. A null or empty list posts error -100; otherwise the rows are built on
     * this worker thread, as buildCategoryListWithCategoryInfo requires, and posted to the main
     * thread. With a null callback the query runs but nothing is built or posted.
     */
    public static void loadCategoriesInBackground(final boolean isVod, final CategoryCallback callback, final Account account) {
        backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                long accountId = account.getAccountId();
                List categories;
                if (CommUtils.isXOrOAccount()) {
                    categories = isVod
                            ? CategoryUtil.getUnlockedMovies(accountId)
                            : CategoryUtil.getUnlockedSeries(accountId);
                } else {
                    categories = isVod
                            ? SeriesCategoryCache.listUnlockedMovieCategories(accountId)
                            : SeriesCategoryCache.listUnlockedSeriesCategories(accountId);
                }
                if (categories == null || categories.isEmpty()) {
                    if (callback != null) {
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(-100,VSApplication.instance.getString(R.string.data_empty));
                            }
                        });
                    }
                    return;
                }
                if (callback != null) {
                    final List<PageRow> categoryList = getCategoryList(categories, isVod);
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(categoryList);
                        }
                    });
                }
            }
        });
    }

    /**
     * VOD uses refreshCategories and series loadCategories; CategoryResultCallback turns either
     * answer into rows without per-category counts.
     */
    public static void requestCategories(final boolean isVod, final CategoryCallback callback) {
        if (isVod) {
            ApiProvider.getInstance().refreshCategories(new CategoryResultCallback(callback, true));
        } else {
            ApiProvider.getInstance().loadCategories(new CategoryResultCallback(callback, false));
        }
    }

    public static void loadSpecialCategoryPage(boolean isVod, long categoryId, int page, final SubDataCallback callback) {
        // The extra argument is 3 for the history row (-3) and 0 for favourites (-2).
        PageQuery.loadPage(isVod, page, categoryId, null, categoryId == -3 ? 3 : 0, callback);
    }

    public static void loadPageInBackground(boolean isVod, long categoryId, int page, final SubDataCallback callback) {
        backgroundExecutor.submit(new PageLoadTask(isVod, categoryId, page, callback));
    }

    public static void requestPageFromServer(boolean isVod, long categoryId, int page, final SubDataCallback callback) {
        if (isVod) {
            ApiProvider.getInstance().fetchList(categoryId, page, new PageResultCallback(callback, true, categoryId, page));
        } else {
            ApiProvider.getInstance().fetchDetail(categoryId, page, new PageResultCallback(callback, false, categoryId, page));
        }
    }
    /**
     * -2 and -3 are the favourites and play-history rows added by both row builders below.
     */
    public static boolean isSpecialCategory(long categoryId) {
        return (categoryId == -2 || categoryId == -3);
    }

    /**
     * Local path; buildCategoryList serves the server path and shows "(-)" for All and each
     * category instead of a count.
     */
    public static List getCategoryList(List categories, boolean isVod) {
        return buildCategoryListWithCategoryInfo(categories, isVod);
    }
    public static List buildCategoryList(List categories, boolean isVod) {
        return buildCategoryItems(categories, isVod);
    }

    /**
     * Counts one category's streams for the active account; empty id or no account gives 0. X and
     * O accounts use the VOD or series stream table, others the shared order table filtered by
     * Category_type 1 for VOD or 2 for series. The id is a LIKE pattern with no added wildcards,
     * so it matches whole values unless it holds % or _.
     */
    public static long countCategory(boolean isVod, String categoryId) {
        if (TextUtils.isEmpty(categoryId)) {
            return 0;
        }
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null) {
            Logger.d((Object) "currentAccount is null for queryCountByCateId！");
            return 0;
        }
        if (CommUtils.isXOrOAccount()) {
            if (isVod) {
                return DbManager.getTXVodStreamListDao().queryBuilder().where(TXVodStreamListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                        new WhereCondition[]{TXVodStreamListDao.Properties.CategoryID.like(categoryId)}).count();
            } else {
                return DbManager.getTXSeriesStreamListDao().queryBuilder().where(TXSeriesStreamListDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                        new WhereCondition[]{TXSeriesStreamListDao.Properties.CategoryID.like(categoryId)}).count();
            }
        } else {
            return DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.AccountID.eq(currentAccount.getAccountId()),
                    new WhereCondition[]{TSVodSeriesOrderListDao.Properties.Category_type.eq(isVod ? 1 : 2),
                    TSVodSeriesOrderListDao.Properties.CategoryID.like(categoryId)}).count();
        }
    }

    public static long countAll(boolean isVod) {
        return queryCountByCateId(isVod, false, false);
    }

    /**
     * No category filter is applied: it counts all rows of the active account, narrowed to
     * favourites (IsFav like "1") and/or entries with WatchedPosition above 60000. No account
     * gives 0.
     */
    public static long queryCountByCateId(boolean isVod, boolean isFav, boolean isStored) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null) {
            Logger.d((Object) "currentAccount is null for queryCountByCateId！");
            return 0;
        }
        QueryBuilder queryBuilder;
        if (CommUtils.isXOrOAccount()) {
            if (isVod) {
                queryBuilder = DbManager.getTXVodStreamListDao().queryBuilder().where(TXVodStreamListDao.Properties.AccountId.eq(currentAccount.getAccountId()));
                if (isFav) {
                    queryBuilder.where(TXVodStreamListDao.Properties.IsFav.like("1"));
                }
                if (isStored) {
                    queryBuilder.where(TXVodStreamListDao.Properties.WatchedPosition.gt(Long.valueOf(60000L)));
                }
            } else {
                queryBuilder = DbManager.getTXSeriesStreamListDao().queryBuilder().where(TXSeriesStreamListDao.Properties.AccountId.eq(currentAccount.getAccountId()));
                if (isFav) {
                    queryBuilder.where(TXSeriesStreamListDao.Properties.IsFav.like("1"));
                }
                if (isStored) {
                    queryBuilder.where(TXSeriesStreamListDao.Properties.WatchedPosition.gt(Long.valueOf(60000L)));
                }
            }
        } else {
            queryBuilder = DbManager.getTSVodSeriesOrderListDao().queryBuilder().where(TSVodSeriesOrderListDao.Properties.AccountID.eq(currentAccount.getAccountId()));
            LogUtil.i("queryCountForAll, currentAccount.getSeriesInMovie() --> " + currentAccount.getSeriesInMovie());
            // With getSeriesInMovie() equal to 1 the type filter is dropped, so VOD and series
            // counts both cover both types.
            if (currentAccount.getSeriesInMovie() != 1) {
                queryBuilder.where(TSVodSeriesOrderListDao.Properties.Category_type.eq(isVod ? 1 : 2));
            }
            if (isFav) {
                queryBuilder.where(TSVodSeriesOrderListDao.Properties.IsFav.like("1"));
            }
            if (isStored) {
                queryBuilder.where(TSVodSeriesOrderListDao.Properties.WatchedPosition.gt(Long.valueOf(60000L)));
            }
        }

        // Each where call adds a condition, so isFav and isStored together require both.
        return queryBuilder.count();
    }

    /**
     * Read on every call, defaulting to false; when true, titles include category ids.
     */
    public static boolean isCategoryIdShown() {
        return SystemProps.getBoolean("persist.vendor.vs_player.category_id.show", false);
    }

    /**
     * Rows for the local path: All (-1) with the total, favourites (-2), play history (-3), then
     * one row per category such as "Action(12)", or "Action(id:7)(12)" with the property on. It
     * runs three count queries plus one per category, so it refuses the main thread. The total is
     * also stored in PlaybackPrefs, narrowed to int.
     */
    public static List<PageRow> buildCategoryListWithCategoryInfo(List<? extends TXSCategory> categories, boolean isVod) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException("Please run on work thread.");
        }
        boolean isCategoryIdShown = isCategoryIdShown();
        Log.d(TAG, "getAllCategory() CategoryIDShowStrValue=" + isCategoryIdShown);
        List<PageRow> categoryList = new ArrayList<>();
        long totalCount = countAll(isVod);
        String allTitle = VSApplication.instance.getString(R.string.all) + "(" + totalCount + ")";
        HeaderItem info = new HeaderItem(-1, allTitle);
        categoryList.add(new PageRow(info));
        if (isVod) {
            PlaybackPrefs.setVodData((int) totalCount);
        } else {
            PlaybackPrefs.setSeriesData((int) totalCount);
        }

        long favCount = queryCountByCateId(isVod, true, false);
        categoryList.add(new PageRow(new HeaderItem(-2, VSApplication.instance.getString(R.string.favourites).concat("(").concat(favCount + "").concat(")"))));

        long historyCount = queryCountByCateId(isVod, false, true);
        categoryList.add(new PageRow(new HeaderItem(-3, VSApplication.instance.getString(R.string.play_histories).concat("(").concat(historyCount + "").concat(")"))));

        for (int i = 0; i < categories.size(); i++) {
            TXSCategory category = categories.get(i).init();
            // The count runs before the id is parsed, so entries skipped below still cost a query.
            long itemCount = countCategory(isVod, category.getId());
            String titleSuffix = "";
            if (isCategoryIdShown) {
                titleSuffix = category.getName() + "(id:" + category.getId() + ")(" + itemCount + ")";
            } else {
                titleSuffix = category.getName() + "(" + itemCount + ")";
            }
            // Entries whose id is empty, "null" or otherwise non-numeric are skipped here.
            long headerId;
            try {
                headerId = Long.parseLong(category.getId());
            } catch (NumberFormatException e) {
                continue;
            }
            HeaderItem item = new HeaderItem(headerId, titleSuffix);
            categoryList.add(new PageRow(item));
        }
        return categoryList;
    }

    /**
     * Server-path rows: the same -1, -2 and -3 header rows, with favourites and history still
     * counted locally. Entries with an empty or "null" id are dropped; with the property on,
     * titles put the id first, like "(id: 7)Action(-)".
     */
    public static List<PageRow> buildCategoryItems(List<? extends TXSCategory> categories, boolean isVod) {
        List<PageRow> categoryList = new ArrayList<>();

        categoryList.add(new PageRow(new HeaderItem(-1, VSApplication.instance.getString(R.string.all).concat("(-)"))));

        long favCount = queryCountByCateId(isVod, true, false);
        categoryList.add(new PageRow(new HeaderItem(-2, VSApplication.instance.getString(R.string.favourites).concat("(").concat(favCount + "").concat(")"))));

        long historyCount = queryCountByCateId(isVod, false, true);
        categoryList.add(new PageRow(new HeaderItem(-3, VSApplication.instance.getString(R.string.play_histories).concat("(").concat(historyCount + "").concat(")"))));

        for (int i = 0; i < categories.size(); i++) {
            TXSCategory category = categories.get(i);
            LogUtil.i("category id -> " + category.getId() + ", name -> " + category.getName());

            if (TextUtils.isEmpty(category.getId()) || "null".equals(category.getId())) {
                continue;
            }
            String categoryName = "(id: " + category.getId() + ")" + category.getName() + "(-)";
            if (!isCategoryIdShown()) {
                categoryName = category.getName() + "(-)";
            }
            HeaderItem item = new HeaderItem(Long.parseLong(category.getId()), categoryName);
            categoryList.add(new PageRow(item));
        }
        return categoryList;
    }

    /**
     * Gets a category's total from the server, or 0 after an empty-result failure (-100).
     */
    public interface CategoryPageListener {
        void onCategoryPageChanged(long categoryId, int totalCount);
    }

    public interface CategoryCallback {
        void onSuccess(List<PageRow> categories);
        void onError(int errorCode, String errorMessage);
    }

    /**
     * Receives only the newly loaded page, not the accumulated cache contents.
     */
    public interface SubDataCallback {
        void onSuccess(List<? extends Object> subData);
        void onError(int errorCode, String errorMessage);
    }

    /**
     * Adapts the API category listener to CategoryCallback; callback is used without a null check,
     * so it must be set.
     */
    public static class CategoryResultCallback implements CategoryListener {
        public CategoryCallback callback;
        public boolean isVod;

        public CategoryResultCallback(CategoryCallback callback, boolean isVod) {
            this.callback = callback;
            this.isVod = isVod;
        }

        @Override
        public void onCategories(List<? extends TXSCategory> categories) {
            callback.onSuccess(buildCategoryList(categories, isVod));
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            callback.onError(errorCode, errorMessage);
        }
    }

    /**
     * Keeps the category and page so the server result can be cached under them.
     */
    public static class PageResultCallback implements ResultListener {
        public SubDataCallback callback;
        public boolean isVod;
        public long categoryId;
        public int page;

        public PageResultCallback(SubDataCallback callback, boolean isVod, long categoryId, int page) {
            this.callback = callback;
            this.isVod = isVod;
            this.categoryId = categoryId;
            this.page = page;
        }

        @Override
        public void onSuccess(int totalCount, List<?> itemList) {
            // The listener hears the total before the items are delivered and cached.
            if (VodSeriesPageUtils.getCategoryListener() != null) {
                VodSeriesPageUtils.getCategoryListener().onCategoryPageChanged(categoryId, totalCount);
            }
            callback.onSuccess(itemList);
            if (isVod) {
                VodSeriesPageUtils.addPageToCache(vodPageCache, categoryId, page, itemList, totalCount);
            } else {
                VodSeriesPageUtils.addPageToCache(seriesPageCache, categoryId, page, itemList, totalCount);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            // Every failure reaches the callback; only -100 and -111 also cache an empty page for
            // the category, and only -100 reports a total of 0 to the listener. Other codes leave
            // the cache untouched.
            callback.onError(errorCode, errorMessage);
            if (errorCode == -100 || errorCode == -111) {
                if (isVod) {
                    addPageToCache(vodPageCache, categoryId, page, Collections.emptyList(), 0);
                } else {
                    addPageToCache(seriesPageCache, categoryId, page, Collections.emptyList(), 0);
                }
                if (errorCode == -100 && getCategoryListener() != null) {
                    getCategoryListener().onCategoryPageChanged(categoryId, 0);
                }
            }
        }
    }

}
