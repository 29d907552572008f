package app.util2;

import app.account.cache.AccountDataFacade;
import app.account.cache.VodSeriesOrderHelper;
import app.epg.model.Movie;
import app.epg.model.Series;

/**
 * Store of the Stalker accounts, whose movies and series share the TSVOD_SERIES_ORDER_LIST table.
 * Same meaning of the flags as PrimaryStore.
 */
public class FallbackStore extends StoreFactory {

    private static FallbackStore instance;

    public static synchronized FallbackStore getInstance() {
        if (instance == null) instance = new FallbackStore();
        return instance;
    }

    @Override
    public Movie getEntry(Movie key) {
        return VodSeriesOrderHelper.getItem(key.getId());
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
        VodSeriesOrderHelper.updateName(key.getId(), lock);
    }

    @Override
    public void removeEntry(Movie key) {
        AccountDataFacade.saveVodHistory(key);
    }

    @Override
    public void updateEntry(Movie key, String isFav) {
        VodSeriesOrderHelper.updateCategory(key.getId(), isFav);
    }

    @Override
    public Series resolveItem(Series key) {
        return VodSeriesOrderHelper.getVodDetail(key.getId());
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
        VodSeriesOrderHelper.updateCategory(series.getId(), isFav);
    }

    @Override
    public void putItem(Series series, String lock) {
        VodSeriesOrderHelper.updateName(series.getId(), lock);
    }

    @Override
    public void removeItem(Series key) {
        AccountDataFacade.saveSeriesHistory(key);
    }
}
