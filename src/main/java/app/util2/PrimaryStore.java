package app.util2;

import app.account.cache.AccountDataFacade;
import app.account.cache.SeriesListHelper;
import app.account.cache.VodStreamUtils;
import app.epg.model.Movie;
import app.epg.model.Series;

/**
 * Store of the accounts whose movies and series sit in the TX tables (every type but Stalker).
 * Entries are movies and items are series, both looked up by their row id. The favourite flag is
 * "1"/"0" and the lock flag "lock"/"unlock"; removeEntry and removeItem save the watch progress
 * the caller has put on the movie or series.
 */
public class PrimaryStore extends StoreFactory {

    private static PrimaryStore instance;

    public static synchronized PrimaryStore getInstance() {
        if (instance == null) instance = new PrimaryStore();
        return instance;
    }

    @Override
    public Movie getEntry(Movie key) {
        return VodStreamUtils.getVodDetail(key.getId());
    }

    @Override
    public boolean hasEntry(Movie key) {
        Movie movie = getEntry(key);
        return movie != null && "lock".equals(movie.getLock());
    }

    @Override
    public boolean isEntryValid(Movie key) {
        Movie movie = getEntry(key);
        return movie != null && "1".equals(movie.getIsFav());
    }

    @Override
    public void putEntry(Movie key, String lock) {
        VodStreamUtils.updateStreamField(key.getId(), lock);
    }

    @Override
    public void removeEntry(Movie key) {
        AccountDataFacade.saveVodHistory(key);
    }

    @Override
    public void updateEntry(Movie key, String isFav) {
        VodStreamUtils.renameStream(key.getId(), isFav);
    }

    @Override
    public Series resolveItem(Series key) {
        return SeriesListHelper.getSeriesDetail(key.getId());
    }

    @Override
    public boolean hasItemCached(Series key) {
        Series series = resolveItem(key);
        return series != null && "1".equals(series.getIsFav());
    }

    @Override
    public boolean hasItem(Series key) {
        Series series = resolveItem(key);
        return series != null && "lock".equals(series.getLock());
    }

    @Override
    public void updateItem(Series series, String isFav) {
        SeriesListHelper.updateSeriesField(series.getId(), isFav);
    }

    @Override
    public void putItem(Series series, String lock) {
        SeriesListHelper.updateSeriesStatus(series.getId(), lock);
    }

    @Override
    public void removeItem(Series key) {
        AccountDataFacade.saveSeriesHistory(key);
    }
}
