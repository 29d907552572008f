/*
 * Declares a cache contract with two parallel sets of operations, one keyed by Movie and one keyed
 * by Series: lookups, presence and validity checks, put and update calls that take a playlist
 * UUID, and removal.
 */
package app.util2;

import app.epg.model.Movie;
import app.epg.model.Series;

public interface CacheStore {
    Movie getEntry(Movie key);

    boolean hasEntry(Movie key);

    boolean isEntryValid(Movie key);

    void putEntry(Movie key, String playlistUuid);

    void removeEntry(Movie key);

    void updateEntry(Movie key, String playlistUuid);

    Series resolveItem(Series key);

    boolean hasItemCached(Series key);

    boolean hasItem(Series key);

    void updateItem(Series series, String playlistUuid);

    void putItem(Series series, String playlistUuid);

    void removeItem(Series key);
}
