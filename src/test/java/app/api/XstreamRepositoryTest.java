/*
 * Drives the XstreamRepository singleton against the server behind the Iptv rule. Before each
 * test, the repository's static current account is set to an Xtream ("X") account. Results arrive
 * in two ways: as posted events, which iptv.await picks up by type and predicate, or through
 * callbacks, which the tests gather into thread-safe lists and poll with Loop.until. The tests
 * cover account verification, catalogue loads into the TX tables, the current and day EPG,
 * catch-up and series details.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.account.cache.DbManager;
import app.epg.model.Series;
import app.event.model.AccountSelectEvent;
import app.event.model.EpgEvent;
import app.event.model.EpgListEvent;
import app.event.model.LoadProgressEvent;
import app.event.model.ScanProgressEvent;

import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.gen.TXCategoryDao;
import com.vs.vsplayer.event.series.SeriesData;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;
import com.vs.vsplayer.model.LiveCatchupEPGItem;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Iptv;
import testsupport.Loop;

/** Xtream account (type X) against the server stand-in: verify, catalogue loads into the TX tables, EPG. */
@RunWith(RobolectricTestRunner.class)
public class XstreamRepositoryTest {
    /**
     * Supplies per-test accounts, the server URL and await for posted events.
     */
    @Rule
    public final Iptv iptv = new Iptv();
    /**
     * The account each test verifies or loads for, replaced in setUp.
     */
    private Account account;

    /**
     * The static currentAccount is assigned before start(), so the shared singleton starts with
     * this test's account in place rather than one left by an earlier test.
     */
    @Before
    public void setUp() {
        account = iptv.account("X");
        XstreamRepository.currentAccount = account;
        XstreamRepository.getInstance().start();
    }

    @Test
    public void verifyAcceptsGoodAndRefusesWrongPassword() {
        XstreamRepository.getInstance().onAccountResultWithParams(0, account, null);
        // Event id 0 is the accepted result; the predicate takes the first AccountSelectEvent of
        // any kind.
        assertEquals(0, iptv.await(AccountSelectEvent.class, e -> true).getEventId());
        // A successful verify writes an expiry into the same Account object, in milliseconds, so
        // it must lie after the current time.
        assertTrue(account.getExpiredDateTime() > System.currentTimeMillis());

        // A second account from the rule with only the password changed, so a refusal can only
        // come from the password; event id 1 marks it.
        Account wrong = iptv.account("X");
        wrong.setPassWord("wrong");
        XstreamRepository.getInstance().onAccountResultWithParams(0, wrong, null);
        assertEquals(1, iptv.await(AccountSelectEvent.class, e -> true).getEventId());
    }

    @Test
    public void loadsLiveVodAndSeriesIntoTheDb() {
        XstreamRepository repo = XstreamRepository.getInstance();
        repo.pause();
        // the last progress step is posted once the rows are stored
        Loop.until(() -> DbManager.getTXLiveStreamListDao().count() == 10, 15000);
        // Once all 10 live streams are stored (polled for up to 15 s), there must be 3 categories
        // of type "0".
        assertEquals(3, DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.CategoryType.eq("0")).count());

        // The VOD list is handled as soon as it comes (io work runs at once): the categories it
        // names must be stored before the list is asked for.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        repo.refresh();
        // The VOD step is done when a ScanProgressEvent with state 1 and progress 2 arrives; the
        // io scheduler is then restored so later work in this and other tests is not run inline.
        iptv.await(ScanProgressEvent.class, e -> e.getState() == 1 && e.getProgress() == 2);
        RxJavaPlugins.reset();
        // 7 VOD streams and 2 categories of type "1" come from the refreshed catalogue.
        assertEquals(7, DbManager.getTXVodStreamListDao().count());
        assertEquals(2, DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.CategoryType.eq("1")).count());

        repo.reset();
        // After reset(), the series load finishes with a LoadProgressEvent of state 1 and progress
        // 2, and then 4 series rows are stored.
        iptv.await(LoadProgressEvent.class, e -> e.getState() == 1 && e.getProgress() == 2);
        assertEquals(4, DbManager.getTXSeriesStreamListDao().count());
    }

    @Test
    public void shortEpgDayEpgAndCatchup() {
        XstreamRepository repo = XstreamRepository.getInstance();
        // Seconds, not milliseconds, because the EPG timestamps are epoch-second strings parsed
        // with Long.parseLong.
        long now = System.currentTimeMillis() / 1000;
        // Calling onErrorResult with 1 and stream "101" leads to an EpgEvent whose programme spans
        // now; with 2 it leads to an EpgListEvent with id 0 and a non-empty list.
        repo.onErrorResult(1, "101");
        Epg current = iptv.await(EpgEvent.class, e -> true).getEpg();
        assertTrue(Long.parseLong(current.getStartTimestamp()) <= now && now <= Long.parseLong(current.getStopTimestamp()));
        repo.onErrorResult(2, "101");
        assertFalse(iptv.await(EpgListEvent.class, e -> e.getEventId() == 0).getEpgs().isEmpty());

        // The day list keeps the programme running now and the later ones.
        List<List<Epg>> day = new CopyOnWriteArrayList<>();
        repo.loadAllEpg("101", new XstreamRepository.EpgCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onEpgLoaded(List<Epg> epgList) {
                day.add(epgList);
            }
        });
        // The callback may run on another thread, hence the copy-on-write list polled for up to 15
        // s.
        Loop.until(() -> !day.isEmpty(), 15000);
        assertFalse(day.get(0).isEmpty());
        // Every programme in the day list must end at or after now, so programmes already over are
        // left out.
        for (Epg epg : day.get(0)) {
            assertTrue(Long.parseLong(epg.getStopTimestamp()) >= now);
        }

        List<LinkedHashMap<String, List<LiveCatchupEPGItem>>> catchup = new CopyOnWriteArrayList<>();
        repo.requestCatchup("101", new XstreamRepository.CatchupCallback() {
            @Override
            public void onCatchupReady(LinkedHashMap<String, List<LiveCatchupEPGItem>> map) {
                catchup.add(map);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        Loop.until(() -> !catchup.isEmpty(), 15000);
        assertFalse(catchup.get(0).isEmpty());
        // Each catch-up map entry's first item must carry the archive flag 1.
        for (List<LiveCatchupEPGItem> items : catchup.get(0).values()) {
            assertEquals(1, items.get(0).getHasArchive());
        }
    }

    @Test
    public void seriesDetailsNumberTheEpisodes() {
        Series series = new Series();
        series.setSeriesId("301");
        // A Series carrying only the series id "301" is enough to get a SeriesData event back for
        // that series.
        XstreamRepository.getInstance().addServerStatusListener(series);
        SeriesData data = iptv.await(SeriesData.class, e -> true);
        // Status 0 with two seasons; episodes are keyed by the season number as the string "1".
        assertEquals(0, data.getStatus());
        assertEquals(2, data.getSeasonList().size());
        List<SeriesData.Episodes> first = data.getEpisodesList().get("1");
        assertNotNull(first);
        // episodes of a season come in reverse server order: 3, 2, 1
        assertEquals(3, first.get(0).getEpisodeNum());
        assertEquals("2020-09-15", first.get(0).getAirDate());
    }
}
