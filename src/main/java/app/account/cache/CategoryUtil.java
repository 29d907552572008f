package app.account.cache;

import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.epg.model.Movie;
import app.epg.model.MovieGroup;
import app.epg.model.Series;
import app.epg.model.SeriesGroup;
import app.iptv.entity.ChannelRecord;
import app.iptv.entity.LiveCategory;
import app.iptv.entity.StreamRecord;
import app.util2.PlaybackPrefs;
import c.f.a.j_2;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.gen.TXCategoryDao;
import com.vs.vsplayer.http.entity.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryUtil {
    /**
     * Thin wrapper over the category DAO; every query passes the account id and the category type
     * (0, 1 or 2) it serves.
     */
    public static void insertCategory(LiveCategory category) {
        DbManager.getTXCategoryDao().h(category);
    }

    /**
     * The lock state comes from the lock preference map, not from the stored lock column. A
     * category counts as locked when the map holds any non-null value under "series$_" plus its
     * name. With no map, every entry is "unlock".
     */
    public static List<Category> getSeriesCategories(Long accountId) {
        List<Category> categories = new ArrayList<Category>();
        HashMap<String, String> catLockMap = PlaybackPrefs.getCategoryLock(VSApplication.instance);
        List<LiveCategory> cats = DbManager.getTXCategoryDao().p().a(TXCategoryDao.Properties.AccountId.a(accountId), TXCategoryDao.Properties.CategoryType.a(2)).g();
        for (LiveCategory liveCategory : cats) {
            String lock = "unlock";
            // The key uses the name, not the id, so two series categories with the same name share
            // one lock entry.
            if (catLockMap != null && catLockMap.get("series$_" + liveCategory.getCategoryName()) != null) {
                lock = "lock";
            }
            Category category = new Category(liveCategory.getId().longValue(), liveCategory.getCategoryName(), lock, liveCategory.getParentId());
            categories.add(category);
        }
        return categories;
    }

    /**
     * Same as getSeriesCategories, with type 1 and key prefix "movie$_".
     */
    public static List<Category> getMovieCategories(Long accountId) {
        List<Category> categories = new ArrayList<Category>();
        HashMap<String, String> catLockMap = PlaybackPrefs.getCategoryLock(VSApplication.instance);
        List<LiveCategory> cats = DbManager.getTXCategoryDao().p().a(TXCategoryDao.Properties.AccountId.a(accountId), TXCategoryDao.Properties.CategoryType.a(1)).g();
        for (LiveCategory liveCategory : cats) {
            String lock = "unlock";
            if (catLockMap != null && catLockMap.get("movie$_" + liveCategory.getCategoryName()) != null) {
                lock = "lock";
            }
            Category category = new Category(liveCategory.getId().longValue(), liveCategory.getCategoryName(), lock, liveCategory.getParentId());
            categories.add(category);
        }
        return categories;
    }

    /**
     * Unlike the list methods, this reports the stored lock column, so it can disagree with the
     * preference-based lock in getSeriesCategories and its siblings.
     */
    public static Category getCategory(Long id) {
        LiveCategory liveCategory = DbManager.getTXCategoryDao().k(id);
        Category category = new Category(liveCategory.getId().longValue(), liveCategory.getCategoryName(), liveCategory.getLock(), liveCategory.getParentId());
        return category;
    }

    /**
     * Only categories whose stored lock is "unlock" are included. A category with no streams still
     * yields an empty group, and group order follows the query result.
     */
    public static ProgramCache getMovieTree(Long accountId) {
        List<LiveCategory> categories = getUnlockedMovies(accountId);
        List<MovieGroup> programs = new ArrayList<MovieGroup>();
        for (LiveCategory liveCategory : categories) {

            ArrayList<Movie> items = new ArrayList<>();
            List<ChannelRecord> vodStreams = VodStreamUtils.getByCategory(accountId, liveCategory.getId().longValue());
            for (ChannelRecord stream : vodStreams) {
                addMovieItem(liveCategory, items, stream);
            }
            MovieGroup group = new MovieGroup();
            group.setName(liveCategory.getCategoryName());
            group.setItems(items);
            programs.add(group);
        }

        // The result replaces the programs held by the shared ProgramCache instance. Every caller
        // gets that same object back, not a private copy.
        ProgramCache cache = ProgramCache.getInstance();
        cache.setPrograms(programs);
        return cache;
    }

    /**
     * Same shape as getMovieTree. The result replaces the programs in the shared GroupCache
     * instance.
     */
    public static GroupCache getSeriesTree(Long accountId) {
        List<LiveCategory> categories = getUnlockedSeries(accountId);

        List<SeriesGroup> programs = new ArrayList<>();
        for (LiveCategory liveCategory : categories) {

            ArrayList<Series> items = new ArrayList<>();
            List<StreamRecord> vodStreams = SeriesListHelper.getByCategory(accountId, liveCategory.getId().longValue());
            for (StreamRecord stream : vodStreams) {
                addSeriesItem(liveCategory, items, stream);
            }

            SeriesGroup group = new SeriesGroup();
            group.setName(liveCategory.getCategoryName());
            group.setItems(items);
            programs.add(group);
        }

        GroupCache cache = GroupCache.getInstance();
        cache.setPrograms(programs);
        return cache;
    }

    /**
     * The value "unlock" is compared against the stored lock column; preference locks play no part
     * here.
     */
    public static List<LiveCategory> getUnlockedSeries(Long accountId) {
        List<LiveCategory> cats = DbManager.getTXCategoryDao().p().a(TXCategoryDao.Properties.AccountId.a(accountId), TXCategoryDao.Properties.CategoryType.a(2), TXCategoryDao.Properties.Lock.a("unlock")).g();
        return cats;
    }

    public static List<LiveCategory> getUnlockedMovies(Long accountId) {
        List<LiveCategory> cats = DbManager.getTXCategoryDao().p().a(TXCategoryDao.Properties.AccountId.a(accountId), TXCategoryDao.Properties.CategoryType.a(1), TXCategoryDao.Properties.Lock.a("unlock")).g();
        return cats;
    }

    public static void insertCategories(List<LiveCategory> catego) {
        DbManager.getTXCategoryDao().c(catego);
    }

    public static void clearCategories() {
        DbManager.getTXCategoryDao().c();
    }

    /**
     * Same as getSeriesCategories, with type 0 and key prefix "live$_".
     */
    public static List<Category> getLiveCategories(Long accountId) {
        List<Category> categories = new ArrayList<Category>();
        HashMap<String, String> catLockMap = PlaybackPrefs.getCategoryLock(VSApplication.instance);
        List<LiveCategory> cats = DbManager.getTXCategoryDao().p().a(TXCategoryDao.Properties.AccountId.a(accountId), TXCategoryDao.Properties.CategoryType.a(0)).g();
        for (LiveCategory liveCategory : cats) {
            String lock = "unlock";
            if (catLockMap != null && catLockMap.get("live$_" + liveCategory.getCategoryName()) != null) {
                lock = "lock";
            }
            Category category = new Category(liveCategory.getId().longValue(), liveCategory.getCategoryName(), lock, liveCategory.getParentId());
            categories.add(category);
        }
        return categories;
    }

    /**
     * category_id must be a decimal string, or Long.valueOf throws NumberFormatException,
     * including on null. id goes where getSeriesTree passes the account id.
     */
    public static List<Series> getEpisodesByCategory(String category_id, Long id) {
        ArrayList<Series> items = new ArrayList<>();
        List<StreamRecord> vodStreams = SeriesListHelper.getByCategory(id, Long.valueOf(category_id));
        for (StreamRecord stream : vodStreams) {
            // This placeholder category carries only the id, so each item gets a null category
            // name.
            LiveCategory liveCategory = new LiveCategory();
            liveCategory.setCategoryId(category_id);
            addSeriesItem(liveCategory, items, stream);
        }
        return items;
    }

    /**
     * Returns the first match or null when nothing matches, so callers must check for null. Row
     * order among duplicates is not fixed here.
     */
    public static LiveCategory findCategory(String accountId, String categoryId, String categoryType) {
        List<LiveCategory> cats = DbManager.getTXCategoryDao().p()
                .a(TXCategoryDao.Properties.AccountId.a(accountId)
                        , TXCategoryDao.Properties.CategoryId.a(categoryId)
                        , TXCategoryDao.Properties.CategoryType.a(categoryType)).g();
        if (cats != null && cats.size() > 0) {
            return cats.get(0);
        }
        return null;
    }

    public static void updateLock(long id, String lock) {
        LiveCategory liveCategory = DbManager.getTXCategoryDao().k(id);
        liveCategory.setLock(lock);
        DbManager.getTXCategoryDao().n(liveCategory);
    }

    /**
     * Category ids are turned into text by concatenation, for example 42 becomes "42". Category
     * names stay null, as in getEpisodesByCategory.
     */
    public static List<Series> getEpisodesPage(long id, long category_id, int page, int pageSize) {
        ArrayList<Series> items = new ArrayList<>();
        List<StreamRecord> vodStreams = SeriesListHelper.getPage(id, category_id, page, pageSize);
        for (StreamRecord stream : vodStreams) {
            LiveCategory liveCategory = new LiveCategory();
            liveCategory.setCategoryId("" + category_id);
            addSeriesItem(liveCategory, items, stream);
        }
        return items;
    }

    /**
     * The type is passed as a String here, while the list queries above pass ints.
     */
    public static void deleteByAccountAndType(long accountId, String type) {
        DbManager.getTXCategoryDao().p()
                .a(TXCategoryDao.Properties.AccountId.a(accountId)
                        , TXCategoryDao.Properties.CategoryType.a(type))
                .d().b();
    }

    /**
     * The size log prints "null" when the stream list is null.
     */
    public static List<Movie> getMoviesByCategory(String category_id, Long id) {
        ArrayList<Movie> items = new ArrayList<>();
        j_2.c("getMoveListByCategoryId start ->", new Object[0]);
        List<ChannelRecord> vodStreams = VodStreamUtils.getByCategory(id, Long.valueOf(category_id));
        j_2.c("listc -> " + (vodStreams == null ? "null" : vodStreams.size()), new Object[0]);
        for (ChannelRecord stream : vodStreams) {
            LiveCategory liveCategory = new LiveCategory();
            liveCategory.setCategoryId(category_id);
            addMovieItem(liveCategory, items, stream);
        }
        return items;
    }

    /**
     * Stream ids are unboxed with longValue(), so a record with a null stream id throws
     * NullPointerException. The category id and name come from the category argument, not the
     * stream.
     */
    public static void addMovieItem(LiveCategory liveCategory, List<Movie> items, ChannelRecord stream) {
        Movie m = new Movie();
        m.setStreamId(stream.getStreamId().longValue());
        m.setName(stream.getName());
        m.setTitle(stream.getName());
        m.setDisplayName(stream.getName());
        m.setIcon(stream.getIcon());
        m.setStreamId(stream.getStreamId().longValue());
        m.setRating(stream.getRating());
        m.setAdded(stream.getAdded());
        m.setExtension(stream.getExtension());
        m.setCategoryId(liveCategory.getCategoryId());
        m.setCategoryName(liveCategory.getCategoryName());
        m.setNum(stream.getNum());
        m.setRatingScore(stream.getRatingScore());
        m.setReleaseDate(stream.getReleaseDate());
        m.setLastModified(stream.getLastModified());
        m.setCustomSid(stream.getCustomSid());
        items.add(m);
    }

    /**
     * Name and title come from different record fields, while the display name copies the title. A
     * null series id throws on unboxing.
     */
    public static void addSeriesItem(LiveCategory liveCategory, List<Series> items, StreamRecord stream) {
        Series series = new Series();
        series.setSeriesId(stream.getSeriesId().longValue());
        series.setName(stream.getName());
        series.setTitle(stream.getTitle());
        series.setDisplayName(stream.getTitle());
        series.setCover(stream.getCover());
        series.setSeriesId(stream.getSeriesId().longValue());
        series.setPlot(stream.getPlot());
        series.setCast(stream.getCast());
        series.setRating(stream.getRating());
        series.setDirector(stream.getDirector());
        series.setGenre(stream.getGenre());
        series.setCategoryId(liveCategory.getCategoryId());
        series.setCategoryName(liveCategory.getCategoryName());
        series.setNum(stream.getNum());
        series.setRatingScore(stream.getRatingScore());
        series.setReleaseDate(stream.getReleaseDate());
        series.setLastModified(stream.getLastModified());
        series.setBackdrop(stream.getBackdrop());
        series.setTrailer(stream.getTrailer());
        items.add(series);
    }

    /**
     * Paged variant of getMoviesByCategory. The category id is written as decimal text, so 7
     * becomes "7".
     */
    public static List<Movie> getMoviesPage(long id, long category_id, int page, int pageSize) {
        ArrayList<Movie> items = new ArrayList<>();
        List<ChannelRecord> vodStreams = VodStreamUtils.getPage(id, category_id, page, pageSize);
        for (ChannelRecord stream : vodStreams) {
            LiveCategory liveCategory = new LiveCategory();
            liveCategory.setCategoryId("" + category_id);
            addMovieItem(liveCategory, items, stream);
        }
        return items;
    }


}
