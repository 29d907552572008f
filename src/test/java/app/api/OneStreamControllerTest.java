/*
 * Robolectric tests that drive OneStreamController for an "O" account against the server run by
 * the Iptv rule, which logs in as "O" before each test. Each test calls the controller singleton
 * and waits through iptv.await for the event it posts, or polls the database or a callback list
 * with Loop.until for up to 15 seconds. They cover the token check and its expiry time, loading
 * the live, VOD and series catalogues into the TX tables, VOD and series details, and the short
 * and catch-up EPG.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import app.account.cache.DbManager;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.event.model.AccountSelectEvent;
import app.event.model.EpgEvent;
import app.event.model.LoadProgressEvent;
import app.event.model.ScanProgressEvent;
import app.event.model.VodDetailsEvent;

import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.event.series.SeriesData;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Iptv;
import testsupport.Loop;

/** OneStream account (type O) against the server stand-in: token verify, catalogue loads, details, EPG. */
@RunWith(RobolectricTestRunner.class)
public class OneStreamControllerTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Before
    public void setUp() {
        iptv.login("O");
    }

    @Test
    public void wrongPasswordIsRefused() {
        Account wrong = iptv.account("O");
        wrong.setPassWord("wrong");
        // A wrong password must end with event id 1, the refused result.
        OneStreamController.getInstance().onAccountResultWithParams(0, wrong, null);
        assertEquals(1, iptv.await(AccountSelectEvent.class, e -> true).getEventId());
    }

    @Test
    public void tokenExpiryIsReadAsUtc() {
        TimeZone zone = TimeZone.getDefault();
        // Moves the default zone five hours off UTC, so reading the expiry in local time would
        // miss by five hours, far beyond the 60000 ms tolerance.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        try {
            Account account = iptv.account("O");
            long now = System.currentTimeMillis();
            OneStreamController.getInstance().onAccountResultWithParams(0, account, null);
            // The filter takes only the event for this account object; id 0 means accepted.
            assertEquals(0, iptv.await(AccountSelectEvent.class, e -> e.getAccount() == account).getEventId());
            // the stand-in's token lives a day
            assertEquals(now + 86400000L, account.getExpiredDateTime(), 60000);
        } finally {
            // Restored in finally so the shifted zone cannot leak into later tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void loadsLiveVodAndSeriesIntoTheDb() {
        OneStreamController os = OneStreamController.getInstance();
        os.pause();
        // Waits until the TX live table holds 10 rows, the live catalogue this server returns.
        Loop.until(() -> DbManager.getTXLiveStreamListDao().count() == 10, 15000);

        // The VOD list is handled as soon as it comes (io work runs at once): the categories it
        // names must be stored before the list is asked for.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        os.refresh();
        // The scheduler hook is reset only after the VOD scan reports state 1 with progress 2, so
        // the whole VOD load has run on the trampoline.
        iptv.await(ScanProgressEvent.class, e -> e.getState() == 1 && e.getProgress() == 2);
        // Puts the normal io scheduler back so other tests run with real threads.
        RxJavaPlugins.reset();
        assertEquals(7, DbManager.getTXVodStreamListDao().count());

        os.reset();
        // After reset, the series load ends with the same state 1, progress 2 pair, now as a
        // LoadProgressEvent.
        iptv.await(LoadProgressEvent.class, e -> e.getState() == 1 && e.getProgress() == 2);
        assertEquals(4, DbManager.getTXSeriesStreamListDao().count());
        // cast, director and plot land in their own columns
        try (Cursor row = DbManager.getDatabase().rawQuery(
                "SELECT \"CAST\", DIRECTOR, PLOT FROM TXSERIES_STREAM_LIST WHERE STREAM_ID = ?", new String[] {"301"})) {
            // A row must exist for series 301 before its columns are read; CAST is quoted because
            // it is an SQL keyword.
            assertTrue(row.moveToFirst());
            assertEquals("Eva Hart, Noah Reed", row.getString(0));
            assertEquals("Ann Miller", row.getString(1));
            assertEquals("Life in a small port town.", row.getString(2));
        }
    }

    @Test
    public void detailsAndShortEpg() {
        OneStreamController os = OneStreamController.getInstance();
        Movie movie = new Movie();
        movie.setVodId("201");
        // A Movie holding only a VOD id is enough for the controller to fetch details and post
        // VodDetailsEvent; status 0 is success.
        os.addServerListener(movie);
        VodDetailsEvent vod = iptv.await(VodDetailsEvent.class, e -> true);
        assertEquals(0, vod.getStatus());
        assertEquals("Ann Miller", vod.getDirector());
        assertEquals("John Carter, Mia Long", vod.getActors());

        Series series = new Series();
        series.setSeriesId("301");
        os.addServerStatusListener(series);
        SeriesData data = iptv.await(SeriesData.class, e -> true);
        assertEquals(0, data.getStatus());
        // Episodes are grouped by season key, here season "1", whose first episode id is "30111".
        assertEquals("30111", data.getEpisodesList().get("1").get(0).getId());

        // Calling onErrorResult with code 1 and channel "101" is how this test asks for the short
        // EPG; it expects an EpgEvent with id 0.
        os.onErrorResult(1, "101");
        assertEquals(0, iptv.await(EpgEvent.class, e -> true).getEventId());
        // A thread-safe list, because the callback may run on another thread while Loop.until
        // polls.
        List<Object> catchup = new CopyOnWriteArrayList<>();
        os.getCatchupEpg("101", new OneStreamController.CatchupEpgCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onResult(java.util.LinkedHashMap<String, List<com.vs.vsplayer.model.LiveCatchupEPGItem>> map) {
                catchup.add(map);
            }
        });
        Loop.until(() -> !catchup.isEmpty(), 15000);
        // The catch-up map must hold at least one entry for channel 101.
        assertFalse(((java.util.Map<?, ?>) catchup.get(0)).isEmpty());
    }
}
