package app.util2;

import app.account.cache.VodSeriesOrderHelper;
import app.epg.model.Movie;
import app.epg.model.Series;

/**
 * Store of the Stalker accounts, whose movies and series share the TSVOD_SERIES_ORDER_LIST table.
 * Same meaning of the flags as PrimaryStore, whose flag checks and history saving it keeps; only
 * the table differs.
 */
public class FallbackStore extends PrimaryStore {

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
    public void putEntry(Movie key, String lock) {
        VodSeriesOrderHelper.updateName(key.getId(), lock);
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
    public void updateItem(Series series, String isFav) {
        VodSeriesOrderHelper.updateCategory(series.getId(), isFav);
    }

    @Override
    public void putItem(Series series, String lock) {
        VodSeriesOrderHelper.updateName(series.getId(), lock);
    }
}
