/*
 * Static entry points that fetch the active account from AccountHelper, read or delete that
 * account's rows through the table helpers, and hand the results to the shared GroupCache and
 * ProgramCache singletons or to PlaybackPrefs. The delete methods remove one category type for one
 * account and then zero the matching PlaybackPrefs counter. The refresh methods rebuild the
 * in-memory program trees, and the favourite, recent and history setters each copy one row list
 * into a cache. History saves write both the PlaybackPrefs history list and the account's DB row,
 * and clearAllCaches empties the listed tables for every account before clearing the in-memory
 * state.
 */
package app.account.cache;

import android.content.Context;

import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.epg.model.SeriesGroup;
import app.util2.PlaybackPrefs;
import app.vod.VodCategory;
import app.vod.VodSeriesOrder;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.gen.TSCategoryDao;
import com.vs.vsplayer.db.gen.TXCategoryDao;
import com.vs.vsplayer.http.entity.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every account-scoped method here branches on isPrimaryAccount: "X" and "O" accounts go to the X-side
 * helpers (CategoryUtil, SeriesListHelper, VodStreamUtils) and all others to the S-side helpers
 * (SeriesCategoryCache, VodSeriesOrderHelper). When a branch changes, its counterpart must change
 * too, or one account type reads data the other wrote.
 */
public class AccountDataFacade {

    /**
     * Deletes the given account's series data: first the series rows, then its category rows of
     * type "2" (2 + "" builds the string "2"), the type that listSeriesCategories reads. On both
     * branches, and only after the deletes, it zeroes the series counter in PlaybackPrefs.
     */
    public static void resetAccountData(Account account) {
        if (isPrimaryAccount(account)) {
            SeriesListHelper.deleteSeriesByAccount(account.getAccountId());
            CategoryUtil.deleteByAccountAndType(account.getAccountId(), 2 + "");
        } else {
            VodSeriesOrderHelper.deleteByCategory(account.getAccountId(), 2 + "");
            SeriesCategoryCache.deleteCategoriesByType(account.getAccountId(), 2 + "");
        }
        PlaybackPrefs.setSeriesData(0);
    }

    /**
     * Same work as syncAccount, but for the account that AccountHelper reports as active: it drops
     * the rows of type "1", the type listMovieCategories reads, and zeroes the VOD counter in
     * PlaybackPrefs.
     */
    public static void syncCurrentAccount() {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (isPrimaryAccount(currentAccount)) {
            VodStreamUtils.deleteByAccount(currentAccount.getAccountId());
            CategoryUtil.deleteByAccountAndType(currentAccount.getAccountId(), 1 + "");
        } else {
            VodSeriesOrderHelper.deleteByCategory(currentAccount.getAccountId(), 1 + "");
            SeriesCategoryCache.deleteCategoriesByType(currentAccount.getAccountId(), 1 + "");
        }
        PlaybackPrefs.setVodData(0);
    }

    /**
     * Removes the given account's type "1" data. The X side deletes the account's VOD streams and
     * its type-1 categories, and the S side deletes its type-1 order rows and categories.
     */
    public static void syncAccount(Account account) {
        if (isPrimaryAccount(account)) {
            VodStreamUtils.deleteByAccount(account.getAccountId());
            CategoryUtil.deleteByAccountAndType(account.getAccountId(), 1 + "");
        } else {
            VodSeriesOrderHelper.deleteByCategory(account.getAccountId(), 1 + "");
            SeriesCategoryCache.deleteCategoriesByType(account.getAccountId(), 1 + "");
        }
        PlaybackPrefs.setVodData(0);
    }

    /**
     * Both "X" and "O" count as supported, and both select the X tables in isPrimaryAccount,
     * where OneStreamController stores them.
     */
    public static boolean isSupportedAccount(Account account) {
        // A null account counts as unsupported instead of failing.
        if (account == null) {
            return false;
        }
       return "X".equals(account.getAccountType()) || "O".equals(account.getAccountType());
    }

    // Accounts of type "X" and "O" keep their data in the X tables, all others in the S tables.
    public static boolean isPrimaryAccount(Account account) {
        // Null yields false, so callers that do not check for null first send a missing account
        // down the S-side branch.
        if (account == null) {
            return false;
        }
        // Calling equals on the literal makes a null account type return false instead of
        // throwing.
        return "X".equals(account.getAccountType()) || "O".equals(account.getAccountType());
    }

    /**
     * Rebuilds the in-memory movie tree. The S side goes through
     * SeriesCategoryCache.buildCategoryTree, which fills the ProgramCache singleton and also
     * returns it, and that return value is ignored here.
     */
    public static void refreshCurrentAccountCache() {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (isPrimaryAccount(currentAccount)) {
            CategoryUtil.getMovieTree(currentAccount.getAccountId());
        } else {
            SeriesCategoryCache.buildCategoryTree(currentAccount.getAccountId());
        }
    }

    /**
     * Fills GroupCache from the DB, as refreshCurrentAccountCache does for movies: the X tables
     * through CategoryUtil, the S tables through the unlocked series categories.
     */
    public static void refreshSeriesCache() {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (isPrimaryAccount(currentAccount)) {
            CategoryUtil.getSeriesTree(currentAccount.getAccountId());
            return;
        }
        // Builds one group per unlocked type-2 category, in query order; a category with no series
        // still gets a group with an empty item list.
        List<SeriesGroup> groups = new ArrayList<>();
        for (VodCategory category : SeriesCategoryCache.listUnlockedSeriesCategories(currentAccount.getAccountId())) {
            List<Series> items = new ArrayList<>();
            // Series are matched by the category's key, not by its table id, and each order row
            // becomes a Series through toSeriesHistory.
            for (VodSeriesOrder order : VodSeriesOrderHelper.querySeriesInCategory(currentAccount.getAccountId(), category.getCategoryKey())) {
                items.add(SeriesCategoryCache.toSeriesHistory(order));
            }
            SeriesGroup group = new SeriesGroup();
            group.setKey(category.getDisplayName());
            group.setItems(items);
            groups.add(group);
        }
        // The list goes to GroupCache only after every group is built.
        GroupCache.getInstance().setPrograms(groups);
    }

    /**
     * Loads the active account's favourite series rows into GroupCache's favourites. With no
     * active account, the empty list is still passed to setFavorites.
     */
    public static void updateChannelCategories() {
        Account currentAccount = AccountHelper.getActiveAccount();
        List favorites = Collections.emptyList();
        if (currentAccount != null) {
            if (isPrimaryAccount(currentAccount)) {
                favorites = SeriesListHelper.getFavoriteSections(currentAccount.getAccountId());
            } else {
                favorites = VodSeriesOrderHelper.getFavoriteSeriesRows(currentAccount.getAccountId());
            }
        }
        GroupCache.getInstance().setFavorites(favorites);
    }

    /**
     * Same pattern, but the history rows go to GroupCache's recent list.
     */
    public static void appendChannelCategories() {
        Account currentAccount = AccountHelper.getActiveAccount();
        List favorites = Collections.emptyList();
        if (currentAccount != null) {
            if (isPrimaryAccount(currentAccount)) {
                favorites = SeriesListHelper.getHistorySections(currentAccount.getAccountId());
            } else {
                favorites = VodSeriesOrderHelper.getHistorySeriesRows(currentAccount.getAccountId());
            }
        }
        GroupCache.getInstance().setRecent(favorites);
    }

    /**
     * Same pattern again, storing the locked series rows as GroupCache's history list.
     */
    public static void replaceChannelCategories() {
        Account currentAccount = AccountHelper.getActiveAccount();
        List favorites = Collections.emptyList();
        if (currentAccount != null) {
            if (isPrimaryAccount(currentAccount)) {
                favorites = SeriesListHelper.getLockedSections(currentAccount.getAccountId());
            } else {
                favorites = VodSeriesOrderHelper.getLockedSeriesRows(currentAccount.getAccountId());
            }
        }
        GroupCache.getInstance().setHistory(favorites);
    }

    /**
     * Movie-side twin of updateChannelCategories: favourite rows go to ProgramCache, and the empty
     * list is stored when no account is active.
     */
    public static void updateVodCategories() {
        Account currentAccount = AccountHelper.getActiveAccount();
        List favorites = Collections.emptyList();
        if (currentAccount != null) {
            if (isPrimaryAccount(currentAccount)) {
                favorites = VodStreamUtils.getFavouriteRows(currentAccount.getAccountId());
            } else {
                favorites = VodSeriesOrderHelper.getFavoriteRows(currentAccount.getAccountId());
            }
        }
        ProgramCache.getInstance().setFavorites(favorites);
    }

    /**
     * History rows go to ProgramCache's recent list; the empty list is stored when no account is
     * active.
     */
    public static void appendVodCategories() {
        Account currentAccount = AccountHelper.getActiveAccount();
        List favorites = Collections.emptyList();
        if (currentAccount != null) {
            if (isPrimaryAccount(currentAccount)) {
                favorites = VodStreamUtils.getHistoryRows(currentAccount.getAccountId());
            } else {
                favorites = VodSeriesOrderHelper.getHistoryRows(currentAccount.getAccountId());
            }
        }
        ProgramCache.getInstance().setRecent(favorites);
    }

    /**
     * Locked rows go to ProgramCache's history list; the empty list is stored when no account is
     * active.
     */
    public static void replaceVodCategories() {
        Account currentAccount = AccountHelper.getActiveAccount();
        List favorites = Collections.emptyList();
        if (currentAccount != null) {
            if (isPrimaryAccount(currentAccount)) {
                favorites = VodStreamUtils.getLockedRows(currentAccount.getAccountId());
            } else {
                favorites = VodSeriesOrderHelper.getLockedRows(currentAccount.getAccountId());
            }
        }
        ProgramCache.getInstance().setHistory(favorites);
    }

    /**
     * Returns the active account's series rows as a raw List, read from the side that stores them.
     */
    public static List queryAccountCategories() {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (isPrimaryAccount(currentAccount)) {
            return SeriesListHelper.getSeriesByAccount(currentAccount.getAccountId());
        } else {
            return VodSeriesOrderHelper.getSeriesList(currentAccount.getAccountId());
        }
    }

    /**
     * Returns every movie row of the active account: VOD stream rows on the X side, movie order
     * rows on the S side.
     */
    public static List queryAllRecords() {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null) {
            // A missing account is logged and yields an empty list.
            com.orhanobut.logger.Logger.d((Object) "currentAccount is null for queryAll！");
            return Collections.emptyList();
        }
        if (isPrimaryAccount(currentAccount)) {
            return VodStreamUtils.getAccountStreams(currentAccount.getAccountId());
        } else {
            return VodSeriesOrderHelper.getMovieList(currentAccount.getAccountId());
        }
    }

    /**
     * Returns the active account's movie categories as Category objects, or an empty list when no
     * account is active. On the S side the lock state comes from PlaybackPrefs keys, not from the
     * row's lock column.
     */
    public static List<Category> listMovieCategories() {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null) {
            return Collections.emptyList();
        }
        if (isPrimaryAccount(currentAccount)) {
            return CategoryUtil.getMovieCategories(currentAccount.getAccountId());
        } else {
            return SeriesCategoryCache.listMovieCategories(currentAccount.getAccountId());
        }
    }

    /**
     * Series twin of listMovieCategories; the S side reads type "2" rows and the "series$_" lock
     * keys.
     */
    public static List<Category> listSeriesCategories() {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null) {
            return Collections.emptyList();
        }
        if (isPrimaryAccount(currentAccount)) {
            return CategoryUtil.getSeriesCategories(currentAccount.getAccountId());
        } else {
            return SeriesCategoryCache.listSeriesCategories(currentAccount.getAccountId());
        }
    }

    /**
     * Active-account version of resetAccountData, with the same order of deletes followed by the
     * counter reset.
     */
    public static void resetCurrentAccount() {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (isPrimaryAccount(currentAccount)) {
            SeriesListHelper.deleteSeriesByAccount(currentAccount.getAccountId());
            CategoryUtil.deleteByAccountAndType(currentAccount.getAccountId(), 2 + "");
        } else {
            VodSeriesOrderHelper.deleteByCategory(currentAccount.getAccountId(), 2 + "");
            SeriesCategoryCache.deleteCategoriesByType(currentAccount.getAccountId(), 2 + "");
        }
        PlaybackPrefs.setSeriesData(0);
    }

    /**
     * Passes the id and lock string to VodStreamUtils.renameStream on the X side or
     * VodSeriesOrderHelper.updateCategory on the S side, so the id is interpreted by that side's
     * helper.
     */
    public static void setLiveCategoryLock(long id, String lock) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (isPrimaryAccount(currentAccount)) {
            VodStreamUtils.renameStream(id, lock);
        } else {
            VodSeriesOrderHelper.updateCategory(id, lock);
        }
    }

    /**
     * On the S side the string lands in the TS category's lock column, which
     * listUnlockedMovieCategories filters on. For example, passing "lock" drops the category from
     * the next buildCategoryTree, and only "unlock" keeps it there.
     */
    public static void setMovieCategoryLock(long id, String lock) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (isPrimaryAccount(currentAccount)) {
            CategoryUtil.updateLock(id, lock);
        } else {
            SeriesCategoryCache.setCategoryLock(id, lock);
        }
    }

    /**
     * Drops both in-memory program trees and the PlaybackPrefs cache, leaving the DB untouched.
     * getApplicationContext gives PlaybackPrefs the process-wide context instead of the caller's.
     */
    public static void clearCaches(Context context) {
        ProgramCache.getInstance().setPrograms(null);
        GroupCache.getInstance().setPrograms(null);
        PlaybackPrefs.clearCache(context.getApplicationContext());
    }

    /**
     * Same id-and-string routing as setLiveCategoryLock, but through
     * VodStreamUtils.updateStreamField or VodSeriesOrderHelper.updateName.
     */
    public static void setSeriesCategoryLock(long id, String lock) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (isPrimaryAccount(currentAccount)) {
            VodStreamUtils.updateStreamField(id, lock);
        } else {
            VodSeriesOrderHelper.updateName(id, lock);
        }
    }

    /**
     * Records a movie's playback in two places: the PlaybackPrefs history list and the account's
     * DB row. A null account or a null movie does nothing.
     */
    public static void saveVodHistory(Movie movie) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null || movie == null) {
            return;
        }
        com.orhanobut.logger.Logger.d((Object) ("set vod history -> " + movie));
        // A positive position adds the movie to the PlaybackPrefs history, and 0 or less removes
        // it. For example, a movie reset to position 0 leaves the list, but its DB row below is
        // still written with 0.
        if (movie.getWatchedPosition() > 0) {
            PlaybackPrefs.addVodHistory(VSApplication.instance, movie);
        } else {
            PlaybackPrefs.removeVodHistory(VSApplication.instance, movie);
        }
        if (isPrimaryAccount(currentAccount)) {
            VodStreamUtils.updateStreamFromDetail(movie);
        } else {
            // The last two arguments are the season and episode values that saveSeriesHistory
            // fills; for a movie both are passed as 0.
            VodSeriesOrderHelper.updateFields(movie.getId(), movie.getWatchedPosition(), movie.getWatchedTime(),
                    movie.getDuration(), 0, 0);
        }
    }

    /**
     * Live categories; on the S side these are type "0" rows, with lock state taken from the
     * "live$_" keys in PlaybackPrefs.
     */
    public static List<Category> listLiveCategories() {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null) {
            return Collections.emptyList();
        }
        if (isPrimaryAccount(currentAccount)) {
            return CategoryUtil.getLiveCategories(currentAccount.getAccountId());
        } else {
            return SeriesCategoryCache.listLiveCategories(currentAccount.getAccountId());
        }
    }

    /**
     * isSupportedAccount tests the same two account types as isPrimaryAccount, so this branches
     * like its neighbours: an X-side VOD detail or an S-side order item, looked up by the history
     * entry's id.
     */
    public static Movie findVodHistory(Movie mediaHistory) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (isSupportedAccount(currentAccount)) {
            return VodStreamUtils.getVodDetail(mediaHistory.getId());
        } else {
            return VodSeriesOrderHelper.getItem(mediaHistory.getId());
        }
    }

    /**
     * Looks up the stored series for the given history entry by its id, on the active account's
     * side.
     */
    public static Series findSeriesHistory(Series mediaHistory) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (isPrimaryAccount(currentAccount)) {
            return SeriesListHelper.getSeriesDetail(mediaHistory.getId());
        } else {
            return VodSeriesOrderHelper.getVodDetail(mediaHistory.getId());
        }
    }

    /**
     * X side goes to SeriesListHelper.updateSeriesField; the S side uses
     * VodSeriesOrderHelper.updateCategory, the same call as setLiveCategoryLock.
     */
    public static void setChannelLock(long id, String lock) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (isPrimaryAccount(currentAccount)) {
            SeriesListHelper.updateSeriesField(id, lock);
        } else {
            VodSeriesOrderHelper.updateCategory(id, lock);
        }
    }

    /**
     * X side goes to SeriesListHelper.updateSeriesStatus; the S side uses
     * VodSeriesOrderHelper.updateName, the same call as setSeriesCategoryLock.
     */
    public static void setVodCategoryLock(long id, String lock) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (isPrimaryAccount(currentAccount)) {
            SeriesListHelper.updateSeriesStatus(id, lock);
        } else {
            VodSeriesOrderHelper.updateName(id, lock);
        }
    }

    /**
     * Counts the active account's category rows: true counts type 1, false counts type 2, and no
     * active account gives 0. The X table compares the type as a number with eq, while the S table
     * compares the string "1" or "2" with like.
     */
    public static long countCategories(boolean liveOrVod) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null) {
            return 0;
        }
        if (isPrimaryAccount(currentAccount)) {
            if (liveOrVod) {
                return DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                        new org.greenrobot.greendao.query.WhereCondition[]{TXCategoryDao.Properties.CategoryType.eq(1)
                        }).count();
            }
            return DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.AccountId.eq(currentAccount.getAccountId()),
                    new org.greenrobot.greendao.query.WhereCondition[]{TXCategoryDao.Properties.CategoryType.eq(2)
                    }).count();
        } else {
             if (liveOrVod) {
                return DbManager.getTSCategoryDao().queryBuilder().where(TSCategoryDao.Properties.AccountID.eq(currentAccount.getAccountId()),
                        new org.greenrobot.greendao.query.WhereCondition[]{TSCategoryDao.Properties.CategoryType.like( 1 +"")
                        }).count();
            }
            return DbManager.getTSCategoryDao().queryBuilder().where(TSCategoryDao.Properties.AccountID.eq(currentAccount.getAccountId()),
                    new org.greenrobot.greendao.query.WhereCondition[]{TSCategoryDao.Properties.CategoryType.like( 2 +"")
                    }).count();
        }
    }

    /**
     * Series counterpart of saveVodHistory; on the S side it also stores the watched season and
     * episode numbers alongside position, time and duration.
     */
    public static void saveSeriesHistory(Series series) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null || series == null) {
            return;
        }
        com.orhanobut.logger.Logger.d((Object) ("set series watched history -> " + series));
        // Same rule as for movies: a position above 0 keeps the series in the PlaybackPrefs
        // history, and anything else removes it.
        if (series.getWatchedPosition() > 0) {
            PlaybackPrefs.addSeriesHistory(VSApplication.instance, series);
        } else {
            PlaybackPrefs.removeSeriesHistory(VSApplication.instance, series);
        }
        if (isPrimaryAccount(currentAccount)) {
            SeriesListHelper.updateSeries(series);
        } else {
            VodSeriesOrderHelper.updateFields(series.getId(), series.getWatchedPosition(), series.getWatchedTime(),
                    series.getDuration(), series.getWatchedSeasonNum(), series.getWatchedEspNum());
        }
    }

    /**
     * Wipes the account's live data in the TP tables, streams first and then categories. An
     * account without an id returns early, and the id is unboxed to long for both calls.
     */
    public static void clearAccountCache(Account account) {
        if (account.getAccountId() == null) {
            return;
        }
        LiveStreamCache.deleteStreams(account.getAccountId());
        CategoryNameCache.deleteCategories(account.getAccountId());
    }

    /**
     * Loads a category by table id and returns it as a Category on either side, or null when no
     * account is active.
     */
    public static Category findCategory(long id) {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null) {
            return null;
        }
        if (isPrimaryAccount(currentAccount)) {
            return CategoryUtil.getCategory(id);
        } else {
            return SeriesCategoryCache.findCategory(id);
        }
    }

    /**
     * Empties six tables for every account, with no account filter, and then calls clearCaches to
     * drop the in-memory trees and the PlaybackPrefs cache.
     */
    public static void clearAllCaches(Context applicationContext) {
        DbManager.getTSCategoryDao().deleteAll();
        DbManager.getTXCategoryDao().deleteAll();
        DbManager.getTSVodSeriesOrderListDao().deleteAll();
        DbManager.getTXVodStreamListDao().deleteAll();
        DbManager.getTXSeriesStreamListDao().deleteAll();
        DbManager.getTSLiveTvOrderListDao().deleteAll();
        clearCaches(applicationContext);
    }
}
