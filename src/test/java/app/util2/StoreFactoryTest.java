/*
 * Runs one shared check of StoreFactory's movie and series entries for two account types. An
 * Xtream ("X") account keeps its rows in the VOD and series tables; a Stalker ("S") account keeps
 * them in the order table. The check sets a flag with updateEntry/updateItem, read back by
 * isEntryValid/hasItemCached. It then stores "lock" with putEntry/putItem, read back by
 * hasEntry/hasItem. Finally it passes a changed object to removeEntry/removeItem and confirms the
 * watch values persist, after which each test checks the history rows those values produce.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.cache.AccountHelper;
import app.account.cache.SeriesListHelper;
import app.account.cache.VodSeriesOrderHelper;
import app.account.cache.VodStreamUtils;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.iptv.entity.SeriesRecord;
import app.iptv.entity.VodRecord;
import app.vod.VodSeriesOrder;
import com.vs.vsplayer.db.entity.Account;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favourite, lock and watch history of a movie and of a series, set and read back through StoreFactory. */
@RunWith(RobolectricTestRunner.class)
public class StoreFactoryTest {

    /**
     * Builds an account of the given type, makes it active and returns the id setActiveAccount
     * gives back, which the test rows are tied to.
     */
    static long activeAccount(String type) {
        Account account = new Account(null, true, type, "name", "http://" + type + "/", null, "user", "pass", null, 0L, 0L, 0L, 0, null, null, null, 0);
        return AccountHelper.setActiveAccount(account);
    }

    static Movie movie(long id) {
        Movie movie = new Movie();
        movie.setId(id);
        return movie;
    }

    static Series series(long id) {
        Series series = new Series();
        series.setId(id);
        return series;
    }

    /**
     * A Stalker order row that starts with isFav "0" and lock "unlock", so the check's first
     * assertions find neither flag set.
     */
    static VodSeriesOrder order(long accountId, String type) {
        VodSeriesOrder order = new VodSeriesOrder();
        order.setAccountId(accountId);
        order.setStreamName("Title " + type);
        order.setCategoryType(type);
        order.setIsFav("0");
        order.setLock("unlock");
        return order;
    }

    /**
     * The keys are objects carrying only an id; getEntry and resolveItem look up the stored movie
     * or series by that id.
     */
    static void check(Movie movieKey, Series seriesKey) {
        StoreFactory store = StoreFactory.getInstance();
        assertFalse(store.isEntryValid(movieKey));
        store.updateEntry(movieKey, "1");
        assertTrue(store.isEntryValid(movieKey));
        // The flag set by updateEntry is separate from the lock: hasEntry stays false until "lock"
        // is put.
        assertFalse(store.hasEntry(movieKey));
        store.putEntry(movieKey, "lock");
        assertTrue(store.hasEntry(movieKey));
        Movie movie = store.getEntry(movieKey);
        // Position 90000 and duration 5400 are written into the returned object and must survive a
        // fresh getEntry after removeEntry.
        movie.setWatchedPosition(90000);
        movie.setWatchedTime(1700000000);
        movie.setDuration(5400);
        store.removeEntry(movie);
        assertEquals(90000, store.getEntry(movieKey).getWatchedPosition());
        assertEquals(5400, store.getEntry(movieKey).getDuration());

        assertFalse(store.hasItemCached(seriesKey));
        store.updateItem(seriesKey, "1");
        assertTrue(store.hasItemCached(seriesKey));
        assertFalse(store.hasItem(seriesKey));
        store.putItem(seriesKey, "lock");
        assertTrue(store.hasItem(seriesKey));
        Series series = store.resolveItem(seriesKey);
        // Position 120000, season 2 and episode 5 are written the same way and must be read back
        // through resolveItem.
        series.setWatchedPosition(120000);
        series.setWatchedSeasonNum(2);
        series.setWatchedEspNum(5);
        store.removeItem(series);
        assertEquals(120000, store.resolveItem(seriesKey).getWatchedPosition());
        assertEquals(5, store.resolveItem(seriesKey).getWatchedEspNum());
    }

    @Test
    public void xtreamMovieAndSeriesUseTheTxTables() {
        long id = activeAccount("X");
        // Both rows carry the active account's id, so history and detail lookups for that account
        // find them.
        VodStreamUtils.insertAll(Collections.singletonList(new VodRecord(null, 7, id, "101", "1", "Film", "movie", "film.png",
                "1700000000", "", "", "0", "7.0", "3.5", "mp4", "unlock", 0L, 0L, 0L)));
        SeriesListHelper.saveSeries(Collections.singletonList(new SeriesRecord(null, 8, id, "201", "1", "Show", null, "show.png",
                "0", "8.0", "4", "Cast A", "Director B", "The plot", "Drama", "2020", "0", "bd.png", "", "45", "unlock",
                0L, 0L, 0L, 1, 1)));

        check(movie(1), series(1));
        // The series key with id 1 resolves to the stored series row, whose description is "The
        // plot"; the watched movie gives one history item.
        assertEquals("The plot", SeriesListHelper.getSeriesDetail(1).getDescription());
        assertEquals(1, VodStreamUtils.getHistoryRows(id).get(0).getItems().size());
    }

    @Test
    public void stalkerMovieAndSeriesUseTheOrderTable() {
        long id = activeAccount("S");
        // Two order rows, of types "1" and "2"; the series key uses id 2.
        VodSeriesOrderHelper.insertAll(Arrays.asList(order(id, "1"), order(id, "2")));

        check(movie(1), series(2));
        // The watched series shows up as the single item of the first series history row.
        assertEquals(1, VodSeriesOrderHelper.getHistorySeriesRows(id).get(0).getItems().size());
    }
}
