/*
 * Static helpers over the TX category table, where the live, movie and series methods query
 * category types 0, 1 and 2 respectively. The list methods turn rows into Category objects whose
 * lock state comes from a preferences map keyed by a section prefix plus the category name. The
 * tree methods group movie or series records under each unlocked category and store the result in
 * the shared ProgramCache or GroupCache singleton. addMovieItem and addSeriesItem convert stored
 * records into the UI models, and the paging and per-category methods also use them.
 */
package app.account.cache;

import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.epg.model.Movie;
import app.epg.model.MovieGroup;
import app.epg.model.Series;
import app.epg.model.SeriesGroup;
import app.iptv.entity.VodRecord;
import app.iptv.entity.LiveCategory;
import app.iptv.entity.SeriesRecord;
import app.util2.PlaybackPrefs;
import com.orhanobut.logger.Logger;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.gen.TXCategoryDao;
import com.vs.vsplayer.http.entity.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryUtil {
    /**
     * Single-row insert with no check for an existing row.
     */
    public static void insertCategory(LiveCategory category) {
        DbManager.getTXCategoryDao().insert(category);
    }

    /**
     * Lock state comes from preferences, not from the stored Lock column. A category named "Drama"
     * is marked "lock" when the map holds any non-null value for "series$_Drama". A null map
     * leaves every category unlocked. Categories with the same name share one lock entry.
     */
    public static List<Category> getSeriesCategories(Long accountId) {
        List<Category> categories = new ArrayList<Category>();
        HashMap<String, String> catLockMap = PlaybackPrefs.getCategoryLock(VSApplication.instance);
        List<LiveCategory> cats = DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.AccountId.eq(accountId), TXCategoryDao.Properties.CategoryType.eq(2)).list();
        for (LiveCategory liveCategory : cats) {
            String lock = "unlock";
            if (catLockMap != null && catLockMap.get("series$_" + liveCategory.getName()) != null) {
                lock = "lock";
            }
            Category category = new Category(liveCategory.getRowId(), liveCategory.getName(), lock, liveCategory.getParentId());
            categories.add(category);
        }
        return categories;
    }

    /**
     * Same as the series list but for category type 1, with the "movie$_" key prefix.
     */
    public static List<Category> getMovieCategories(Long accountId) {
        List<Category> categories = new ArrayList<Category>();
        HashMap<String, String> catLockMap = PlaybackPrefs.getCategoryLock(VSApplication.instance);
        List<LiveCategory> cats = DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.AccountId.eq(accountId), TXCategoryDao.Properties.CategoryType.eq(1)).list();
        for (LiveCategory liveCategory : cats) {
            String lock = "unlock";
            if (catLockMap != null && catLockMap.get("movie$_" + liveCategory.getName()) != null) {
                lock = "lock";
            }
            Category category = new Category(liveCategory.getRowId(), liveCategory.getName(), lock, liveCategory.getParentId());
            categories.add(category);
        }
        return categories;
    }

    /**
     * Unlike the list methods, this uses the stored Lock column. load returns null for an unknown
     * id, which then throws NullPointerException here.
     */
    public static Category getCategory(Long id) {
        LiveCategory liveCategory = DbManager.getTXCategoryDao().load(id);
        Category category = new Category(liveCategory.getRowId(), liveCategory.getName(), liveCategory.getLock(), liveCategory.getParentId());
        return category;
    }

    /**
     * Runs one stream query per unlocked movie category and adds a group keyed by the category
     * name, even when the category has no streams. The result replaces the programs on the
     * ProgramCache singleton, so every holder of that instance sees the latest tree.
     */
    public static ProgramCache getMovieTree(Long accountId) {
        List<LiveCategory> categories = getUnlockedMovies(accountId);
        List<MovieGroup> programs = new ArrayList<MovieGroup>();
        for (LiveCategory liveCategory : categories) {

            ArrayList<Movie> items = new ArrayList<>();
            List<VodRecord> vodStreams = VodStreamUtils.getStreamsByCategory(accountId, liveCategory.getRowId());
            for (VodRecord stream : vodStreams) {
                addMovieItem(liveCategory, items, stream);
            }
            MovieGroup group = new MovieGroup();
            group.setKey(liveCategory.getName());
            group.setItems(items);
            programs.add(group);
        }

        ProgramCache cache = ProgramCache.getInstance();
        cache.setPrograms(programs);
        return cache;
    }

    /**
     * Mirrors getMovieTree for series records, writing into the GroupCache singleton.
     */
    public static GroupCache getSeriesTree(Long accountId) {
        List<LiveCategory> categories = getUnlockedSeries(accountId);

        List<SeriesGroup> programs = new ArrayList<>();
        for (LiveCategory liveCategory : categories) {

            ArrayList<Series> items = new ArrayList<>();
            List<SeriesRecord> vodStreams = SeriesListHelper.getSeriesByCategory(accountId, liveCategory.getRowId());
            for (SeriesRecord stream : vodStreams) {
                addSeriesItem(liveCategory, items, stream);
            }

            SeriesGroup group = new SeriesGroup();
            group.setKey(liveCategory.getName());
            group.setItems(items);
            programs.add(group);
        }

        GroupCache cache = GroupCache.getInstance();
        cache.setPrograms(programs);
        return cache;
    }

    public static List<LiveCategory> getUnlockedSeries(Long accountId) {
        List<LiveCategory> cats = DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.AccountId.eq(accountId), TXCategoryDao.Properties.CategoryType.eq(2), TXCategoryDao.Properties.Lock.like("unlock")).list();
        return cats;
    }

    public static List<LiveCategory> getUnlockedMovies(Long accountId) {
        List<LiveCategory> cats = DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.AccountId.eq(accountId), TXCategoryDao.Properties.CategoryType.eq(1), TXCategoryDao.Properties.Lock.like("unlock")).list();
        return cats;
    }

    /**
     * Bulk insert in one transaction, with no removal of existing rows.
     */
    public static void insertCategories(List<LiveCategory> catego) {
        DbManager.getTXCategoryDao().insertInTx(catego);
    }

    /**
     * Removes categories of every account and every type, not just the current one.
     */
    public static void clearCategories() {
        DbManager.getTXCategoryDao().deleteAll();
    }

    /**
     * Live categories (type 0) use the "live$_" key prefix in the lock map.
     */
    public static List<Category> getLiveCategories(Long accountId) {
        List<Category> categories = new ArrayList<Category>();
        HashMap<String, String> catLockMap = PlaybackPrefs.getCategoryLock(VSApplication.instance);
        List<LiveCategory> cats = DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.AccountId.eq(accountId), TXCategoryDao.Properties.CategoryType.eq(0)).list();
        for (LiveCategory liveCategory : cats) {
            String lock = "unlock";
            if (catLockMap != null && catLockMap.get("live$_" + liveCategory.getName()) != null) {
                lock = "lock";
            }
            Category category = new Category(liveCategory.getRowId(), liveCategory.getName(), lock, liveCategory.getParentId());
            categories.add(category);
        }
        return categories;
    }

    /**
     * category_id must be numeric, because Long.valueOf throws NumberFormatException otherwise.
     * The placeholder LiveCategory carries only the id, so no category name is set on it.
     */
    public static List<Series> getEpisodesByCategory(String category_id, Long id) {
        ArrayList<Series> items = new ArrayList<>();
        List<SeriesRecord> vodStreams = SeriesListHelper.getSeriesByCategory(id, Long.valueOf(category_id));
        for (SeriesRecord stream : vodStreams) {
            LiveCategory liveCategory = new LiveCategory();
            liveCategory.setCategoryId(category_id);
            addSeriesItem(liveCategory, items, stream);
        }
        return items;
    }

    /**
     * All three arguments go through like, so '%' or '_' inside them act as wildcards. Only the
     * first match is returned, or null when nothing matches.
     */
    public static LiveCategory findCategory(String accountId, String categoryId, String categoryType) {
        List<LiveCategory> cats = DbManager.getTXCategoryDao().queryBuilder()
                .where(TXCategoryDao.Properties.AccountId.like(accountId)
                        , TXCategoryDao.Properties.CategoryId.like(categoryId)
                        , TXCategoryDao.Properties.CategoryType.like(categoryType)).list();
        if (cats != null && cats.size() > 0) {
            return cats.get(0);
        }
        return null;
    }

    /**
     * Throws NullPointerException when no row has this id. The update writes the whole entity
     * back.
     */
    public static void updateLock(long id, String lock) {
        LiveCategory liveCategory = DbManager.getTXCategoryDao().load(id);
        liveCategory.setLock(lock);
        DbManager.getTXCategoryDao().update(liveCategory);
    }

    /**
     * Paging is delegated to SeriesListHelper. Each item gets a placeholder category holding only
     * the numeric id as text.
     */
    public static List<Series> getEpisodesPage(long id, long category_id, int page, int pageSize) {
        ArrayList<Series> items = new ArrayList<>();
        List<SeriesRecord> vodStreams = SeriesListHelper.getSeriesPage(id, category_id, page, pageSize);
        for (SeriesRecord stream : vodStreams) {
            LiveCategory liveCategory = new LiveCategory();
            liveCategory.setCategoryId("" + category_id);
            addSeriesItem(liveCategory, items, stream);
        }
        return items;
    }

    /**
     * Bulk delete in SQL; entities already loaded stay in the DAO's identity scope rather than
     * being detached.
     */
    public static void deleteByAccountAndType(long accountId, String type) {
        DbManager.getTXCategoryDao().queryBuilder()
                .where(TXCategoryDao.Properties.AccountId.eq(accountId)
                        , TXCategoryDao.Properties.CategoryType.like(type))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * The stream list is logged before mapping; each movie gets a placeholder category carrying
     * only category_id.
     */
    public static List<Movie> getMoviesByCategory(String category_id, Long id) {
        ArrayList<Movie> items = new ArrayList<>();
        Logger.i("getMoveListByCategoryId start ->");
        List<VodRecord> vodStreams = VodStreamUtils.getStreamsByCategory(id, Long.valueOf(category_id));
        Logger.i("listc -> " + (vodStreams == null ? "null" : vodStreams.size()));
        for (VodRecord stream : vodStreams) {
            LiveCategory liveCategory = new LiveCategory();
            liveCategory.setCategoryId(category_id);
            addMovieItem(liveCategory, items, stream);
        }
        return items;
    }

    /**
     * Copies record fields into a new Movie and appends it. The record's Added value fills the
     * card image, the background image and the video URL. Category id and name come from the
     * passed LiveCategory rather than the record.
     */
    public static void addMovieItem(LiveCategory liveCategory, List<Movie> items, VodRecord stream) {
        Movie m = new Movie();
        m.setId(stream.getRowId());
        m.setVodId(stream.getCategoryName());
        m.setTitle(stream.getDirectSource());
        m.setDescription(stream.getStreamName());
        m.setCardImageUrl(stream.getAdded());
        m.setBackgroundImageUrl(stream.getAdded());
        m.setRating(stream.getCustomSid());
        m.setAddtime(stream.getIsFav());
        m.setVideoUrl(stream.getAdded());
        m.setCategoryId(liveCategory.getCategoryId());
        m.setCategoryName(liveCategory.getName());
        m.setIsFav(stream.getStreamType());
        m.setLock(stream.getIsLock());
        m.setWatchedPosition(stream.getExpireAt());
        m.setWatchedTime(stream.getLastSeen());
        m.setDuration(stream.getCacheTime());
        items.add(m);
    }

    /**
     * Copies record fields into a new Series and appends it. Added fills the video URL and card
     * image, and M3uPlayUrl fills the background image. Category id and name come from the passed
     * LiveCategory.
     */
    public static void addSeriesItem(LiveCategory liveCategory, List<Series> items, SeriesRecord stream) {
        Series series = new Series();
        series.setSeriesId(stream.getStreamId());
        series.setTitle(stream.getStreamType());
        series.setId(stream.getRowId());
        series.setVideoUrl(stream.getAdded());
        series.setCardImageUrl(stream.getAdded());
        series.setIsFav(stream.getIsFav());
        series.setDescription(stream.getTvArchive());
        series.setActors(stream.getCategoryName());
        series.setRating(stream.getCustomSid());
        series.setDirector(stream.getEpgChannelId());
        series.setGenresStr(stream.getIsLock());
        series.setCategoryId(liveCategory.getCategoryId());
        series.setCategoryName(liveCategory.getName());
        series.setLock(stream.getUseLoadBalancing());
        series.setWatchedPosition(stream.getExpireAt());
        series.setAddtime(stream.getTvArchiveDuration());
        series.setWatchedTime(stream.getCacheTime());
        series.setBgImageUrl(stream.getM3uPlayUrl());
        series.setDuration(stream.getLastSeen());
        items.add(series);
    }

    /**
     * Same as getEpisodesPage but for movie records via VodStreamUtils.
     */
    public static List<Movie> getMoviesPage(long id, long category_id, int page, int pageSize) {
        ArrayList<Movie> items = new ArrayList<>();
        List<VodRecord> vodStreams = VodStreamUtils.getStreamsPage(id, category_id, page, pageSize);
        for (VodRecord stream : vodStreams) {
            LiveCategory liveCategory = new LiveCategory();
            liveCategory.setCategoryId("" + category_id);
            addMovieItem(liveCategory, items, stream);
        }
        return items;
    }


}
