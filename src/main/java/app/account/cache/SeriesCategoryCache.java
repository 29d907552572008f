/*
 * Backs the S side of AccountDataFacade: categories live in the TS category table, and their
 * movies and series are order rows fetched through VodSeriesOrderHelper. Category types are
 * compared as strings with like: type "0" is read by listLiveCategories, "1" by the movie methods
 * and "2" by the series methods. The list methods take lock state from PlaybackPrefs keys made of
 * a prefix plus the display name, while the unlocked lists and buildCategoryTree filter on the
 * row's own lock column. The two converters copy order rows into the Series and Movie models that
 * the caches hold.
 */
package app.account.cache;

import app.cache.program.ProgramCache;
import app.epg.model.Movie;
import app.epg.model.MovieGroup;
import app.epg.model.Series;
import app.util2.PlaybackPrefs;
import app.vod.VodCategory;
import app.vod.VodSeriesOrder;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.gen.TSCategoryDao;
import com.vs.vsplayer.http.entity.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeriesCategoryCache {

    public static void saveCategories(List<VodCategory> categories) {
        DbManager.getTSCategoryDao().insertInTx(categories);
    }

    public static List<Category> listLiveCategories(long accountId) {
        // Builds Category objects from the account's type-0 rows.
        List<Category> categories = new ArrayList<>();
        HashMap<String, String> locks = PlaybackPrefs.getCategoryLock(VSApplication.instance);

        // like with no wildcard matches the whole value, so "0" selects only type 0.
        List<VodCategory> list = DbManager.getTSCategoryDao().queryBuilder().where( TSCategoryDao.Properties.AccountID.eq(
                accountId), new org.greenrobot.greendao.query.WhereCondition[]{
                        TSCategoryDao.Properties.CategoryType.like(0 + "")
        }).list();

        for (VodCategory category : list) {
            // A category is "lock" when PlaybackPrefs holds the key "live$_" plus its display
            // name, for example "live$_Sports" for a category shown as Sports. Otherwise,
            // including when no lock map is stored at all, it is "unlock".
            categories.add(new Category(category.getTableId(), category.getDisplayName(),
                    locks != null && locks.get("live$_" + category.getDisplayName()) != null ? "lock" : "unlock",
                    category.getStreamKey()));
        }
        return categories;
    }

    /**
     * Same as listLiveCategories, but for type "1" rows and the "movie$_" keys.
     */
    public static List<Category> listMovieCategories(long accountId) {
        List<Category> categories = new ArrayList<>();
        HashMap<String, String> locks = PlaybackPrefs.getCategoryLock(VSApplication.instance);

        List<VodCategory> list = DbManager.getTSCategoryDao().queryBuilder().where( TSCategoryDao.Properties.AccountID.eq(
                accountId), new org.greenrobot.greendao.query.WhereCondition[]{
                        TSCategoryDao.Properties.CategoryType.like( 1 +"")
        }).list();

        for (VodCategory category : list) {
            categories.add(new Category(category.getTableId(), category.getDisplayName(),
                    locks != null && locks.get("movie$_" + category.getDisplayName()) != null ? "lock"
                            : "unlock",
                    category.getStreamKey()));
        }
        return categories;
    }

    /**
     * Unlike the list methods, this copies the row's own lock column instead of consulting
     * PlaybackPrefs. The id must exist, since the loaded row is read without a check.
     */
    public static Category findCategory(long id) {
        VodCategory record = DbManager.getTSCategoryDao().load( id);
        Category category = new Category(record.getTableId(), record.getDisplayName(), record.getLock(),
                record.getStreamKey());
        return category;
    }

    /**
     * Groups the unlocked type-1 categories into MovieGroups keyed by display name, each filled
     * with that category's movies (matched by category key) and converted by toVodHistory. The
     * list is stored in the ProgramCache singleton, which is also returned.
     */
    public static ProgramCache buildCategoryTree(long accountId) {
        List<VodCategory> categories = listUnlockedMovieCategories(accountId);
        List<MovieGroup> groups = new ArrayList<>();
        for (VodCategory category : categories) {
            List<Movie> items = new ArrayList<>();
            List<VodSeriesOrder> seriesList = VodSeriesOrderHelper.queryMoviesInCategory(accountId,
                    category.getCategoryKey());
            for (VodSeriesOrder once : seriesList) {
                items.add(toVodHistory(once));
            }
            MovieGroup group = new MovieGroup();
            group.setKey(category.getDisplayName());
            group.setItems(items);
            groups.add(group);
        }
        ProgramCache programCache = ProgramCache.getInstance();
        programCache.setPrograms(groups);
        return programCache;
    }

    /**
     * Both conditions must hold: type "2" and a lock column matching "unlock". Rows with any other
     * lock value, including null, are left out.
     */
    public static List<VodCategory> listUnlockedSeriesCategories(long accountId) {
        return DbManager.getTSCategoryDao().queryBuilder().where( TSCategoryDao.Properties.AccountID.eq(accountId),
                new org.greenrobot.greendao.query.WhereCondition[]{
                        TSCategoryDao.Properties.CategoryType.like( 2 +""),
                        TSCategoryDao.Properties.Lock.like( "unlock")
        }).list();
    }

    /**
     * Same filter for type "1"; buildCategoryTree reads through it.
     */
    public static List<VodCategory> listUnlockedMovieCategories(long accountId) {
        return DbManager.getTSCategoryDao().queryBuilder().where( TSCategoryDao.Properties.AccountID.eq(accountId),
                new org.greenrobot.greendao.query.WhereCondition[]{
                        TSCategoryDao.Properties.CategoryType.like( 1 +""),
                        TSCategoryDao.Properties.Lock.like( "unlock")
        }).list();
    }

    /**
     * Deletes the account's rows whose type matches the given string, for example "2" from
     * resetAccountData. Because the match uses like, a % or _ in the type acts as a pattern, and
     * the deleted rows are not detached from the identity scope.
     */
    public static void deleteCategoriesByType(long accountId, String type) {
        DbManager.getTSCategoryDao().queryBuilder().where( TSCategoryDao.Properties.AccountID.eq(accountId),
                new org.greenrobot.greendao.query.WhereCondition[]{
                        TSCategoryDao.Properties.CategoryType.like( type)
        }).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Same as listLiveCategories, but for type "2" rows and the "series$_" keys.
     */
    public static List<Category> listSeriesCategories(long accountId) {
        List<Category> categories = new ArrayList<>();
        HashMap<String, String> locks = PlaybackPrefs.getCategoryLock(VSApplication.instance);

        List<VodCategory> list = DbManager.getTSCategoryDao().queryBuilder().where( TSCategoryDao.Properties.AccountID.eq(
                accountId), new org.greenrobot.greendao.query.WhereCondition[]{
                        TSCategoryDao.Properties.CategoryType.like( 2 +"")
        }).list();

        for (VodCategory category : list) {
            categories.add(new Category(category.getTableId(), category.getDisplayName(),
                    locks != null && locks.get("series$_" + category.getDisplayName()) != null ? "lock"
                            : "unlock",
                    category.getStreamKey()));
        }
        return categories;
    }

    /**
     * Writes the string into the row's lock column, which the unlocked filters read; the
     * PlaybackPrefs-based list methods ignore that column.
     */
    public static void setCategoryLock(long categoryId, String lock) {
        VodCategory category = DbManager.getTSCategoryDao().load( categoryId);
        category.setLock(lock);
        DbManager.getTSCategoryDao().update( category);
    }

    public static void setCategoryOrder(long categoryId, int i) {
        // Stores the value as the row's page index; the row must exist.
        VodCategory category = DbManager.getTSCategoryDao().load( categoryId);
        category.setPageIndex(i);
        DbManager.getTSCategoryDao().update( category);
    }

    /**
     * Returns one page of series for a category: offset and count pass unchanged to
     * VodSeriesOrderHelper.pageSeries, and each row is converted with toSeriesHistory.
     */
    public static List<Series> listSeriesHistory(long accountId, long categoryId, int offset, int count) {
        List<Series> series = new ArrayList<>();
        List<VodSeriesOrder> stored = VodSeriesOrderHelper.pageSeries(accountId, categoryId, offset, count);
        for (VodSeriesOrder order : stored) {
            series.add(toSeriesHistory(order));
        }
        return series;
    }

    public static VodCategory findCategoryByKey(String accountId, String categoryId, String categoryType) {
        // All three arguments are compared as strings with like, the account id included. The
        // method returns the first matching row, or null when none match.
        List<VodCategory> categories = DbManager.getTSCategoryDao().queryBuilder().where( TSCategoryDao.Properties.AccountID.like(
                accountId), new org.greenrobot.greendao.query.WhereCondition[]{
                        TSCategoryDao.Properties.CategoryID.like( categoryId),
                        TSCategoryDao.Properties.CategoryType.like( categoryType)
        }).list();
        return categories != null && categories.size() > 0 ? categories.get(0) : null;
    }

    public static Series toSeriesHistory(VodSeriesOrder order) {

        // Copies an order row into a Series model.
        Series mediaHistory = new Series();

        // The table id is copied only when present; otherwise the model's id is left unset.
        if (order.getTableId() != null) {
            mediaHistory.setId(order.getTableId());
        }

        // The screenshots value fills the card, background and video URLs alike.
        mediaHistory.setCardImageUrl(order.getScreenshots());
        mediaHistory.setBgImageUrl(order.getScreenshots());
        mediaHistory.setVideoUrl(order.getScreenshots());
        mediaHistory.setDescription(order.getDescription());
        mediaHistory.setSeriesId(order.getStreamId());
        mediaHistory.setIsFav(order.getIsFav());
        // Lock is blanked, and the category type is fixed to "2" further down.
        mediaHistory.setLock("");
        mediaHistory.setTitle(order.getStreamName());
        mediaHistory.setGenresStr(order.getGenres());
        mediaHistory.setActors(order.getActors());
        mediaHistory.setDirector(order.getDirector());
        mediaHistory.setWatchedPosition(order.getWatchedPosition());
        mediaHistory.setWatchedTime(order.getWatchedTime());
        mediaHistory.setDuration(order.getDuration());
        // Appending "" turns the category id into a string.
        mediaHistory.setCategoryId(order.getCategoryId() + "");
        mediaHistory.setRating(order.getRatingFinal());
        mediaHistory.setWatchedSeasonNum(order.getWatchedSeasonNum());
        mediaHistory.setWatchedEspNum(order.getWatchedEspNum());
        mediaHistory.setAddtime(order.getAdded());
        mediaHistory.setAccountId(order.getAccountId());
        mediaHistory.setAge(order.getAge());
        mediaHistory.setTime(order.getTime());
        mediaHistory.setAccessed(order.getAccessed());
        mediaHistory.setWeekAndMore(order.getWeekAndMore());
        mediaHistory.setCmd(order.getCmd());
        mediaHistory.setSeries(order.getSeries());
        mediaHistory.setCategoryType("2");

        return mediaHistory;
    }

    /**
     * Movie counterpart of toSeriesHistory with the same id rule. It keeps the row's lock and
     * server series flag, and it does not set season, episode or category type.
     */
    public static Movie toVodHistory(VodSeriesOrder order) {
        Movie mediaHistory = new Movie();

        if (order.getTableId() != null) {
            mediaHistory.setId(order.getTableId());
        }

        mediaHistory.setCardImageUrl(order.getScreenshots());
        mediaHistory.setBgImageUrl(order.getScreenshots());
        mediaHistory.setVideoUrl(order.getScreenshots());
        mediaHistory.setDescription(order.getDescription());
        mediaHistory.setVodId(order.getStreamId());
        mediaHistory.setIsFav(order.getIsFav());
        mediaHistory.setLock(order.getLock());
        mediaHistory.setTitle(order.getStreamName());
        mediaHistory.setWatchedPosition(order.getWatchedPosition());
        mediaHistory.setWatchedTime(order.getWatchedTime());
        mediaHistory.setDuration(order.getDuration());
        mediaHistory.setRating(order.getRatingFinal());
        mediaHistory.setCategoryId(order.getCategoryId() + "");
        mediaHistory.setAddtime(order.getAdded());
        mediaHistory.setIsSeries(order.getIsSeriesSvr());
        mediaHistory.setCmd(order.getCmd());
        mediaHistory.setTime(order.getTime());
        mediaHistory.setDirector(order.getDirector());
        mediaHistory.setActors(order.getActors());
        mediaHistory.setAccountId(order.getAccountId());
        mediaHistory.setAge(order.getAge());
        mediaHistory.setWeekAndMore(order.getWeekAndMore());
        mediaHistory.setAccessed(order.getAccessed());
        return mediaHistory;
    }

    /**
     * Returns one page of movies through pageMovies, each row converted with toVodHistory.
     */
    public static List<Movie> listVodHistory(long accountId, long categoryId, int offset, int pageSize) {
        List<Movie> accountMedia = new ArrayList<>();
        List<VodSeriesOrder> order = VodSeriesOrderHelper.pageMovies(accountId, categoryId, offset, pageSize);
        for (VodSeriesOrder once : order) {
            VodCategory category = new VodCategory();
            category.setCategoryId( categoryId + "");
            accountMedia.add(toVodHistory(once));
        }
        return accountMedia;
    }

    /**
     * Writes the int into the loaded row's count field and saves the row; the id must exist.
     */
    public static void setCategoryFlag(long id, int flag) {
        VodCategory category = DbManager.getTSCategoryDao().load( id);
        category.setCount(flag);
        DbManager.getTSCategoryDao().update( category);
    }
}
