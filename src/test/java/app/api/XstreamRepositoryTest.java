package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.account.cache.AccountHelper;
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

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import iptv.server.IptvServer;
import testsupport.Loop;

/** Xtream account (type X) against the server stand-in: verify, catalogue loads into the TX tables, EPG. */
@RunWith(RobolectricTestRunner.class)
public class XstreamRepositoryTest {
    private IptvServer server;
    private Account account;
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = IptvServer.start(0, new File("stubs/server/data"));
        DbManager.initDaoSession(RuntimeEnvironment.getApplication());
        account = account("pass1");
        AccountHelper.saveActiveAccount(account);
        XstreamRepository.currentAccount = account;
        XstreamRepository.getInstance().start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private Account account(String password) {
        Account a = new Account();
        a.setAccountType("X");
        a.setServerUrl(server.url());
        a.setUserName("user1");
        a.setPassWord(password);
        a.setIsActivie(true);
        return a;
    }

    private <T> T await(Class<T> type, java.util.function.Predicate<T> match) {
        Object[] found = new Object[1];
        Loop.until(() -> {
            for (Object e : events) {
                if (type.isInstance(e) && match.test(type.cast(e))) {
                    found[0] = e;
                    return true;
                }
            }
            return false;
        }, 15000);
        events.remove(found[0]);
        return type.cast(found[0]);
    }

    @Test
    public void verifyAcceptsGoodAndRefusesWrongPassword() {
        XstreamRepository.getInstance().onAccountResultWithParams(0, account, null);
        assertEquals(0, await(AccountSelectEvent.class, e -> true).getEventId());
        assertTrue(account.getExpiredDateTime() > System.currentTimeMillis());

        XstreamRepository.getInstance().onAccountResultWithParams(0, account("wrong"), null);
        assertEquals(1, await(AccountSelectEvent.class, e -> true).getEventId());
    }

    @Test
    public void loadsLiveVodAndSeriesIntoTheDb() {
        XstreamRepository repo = XstreamRepository.getInstance();
        repo.pause();
        // the last progress step is posted once the rows are stored
        Loop.until(() -> DbManager.getTXLiveStreamListDao().count() == 10, 15000);
        assertEquals(3, DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.CategoryType.eq("0")).count());

        // The VOD list is handled as soon as it comes (io work runs at once): the categories it
        // names must be stored before the list is asked for.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        repo.refresh();
        await(ScanProgressEvent.class, e -> e.getState() == 1 && e.getProgress() == 2);
        RxJavaPlugins.reset();
        assertEquals(7, DbManager.getTXVodStreamListDao().count());
        assertEquals(2, DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.CategoryType.eq("1")).count());

        repo.reset();
        await(LoadProgressEvent.class, e -> e.getState() == 1 && e.getProgress() == 2);
        assertEquals(4, DbManager.getTXSeriesStreamListDao().count());
    }

    @Test
    public void shortEpgDayEpgAndCatchup() {
        XstreamRepository repo = XstreamRepository.getInstance();
        long now = System.currentTimeMillis() / 1000;
        repo.onErrorResult(1, "101");
        Epg current = await(EpgEvent.class, e -> true).getEpg();
        assertTrue(Long.parseLong(current.getStartTimestamp()) <= now && now <= Long.parseLong(current.getStopTimestamp()));
        repo.onErrorResult(2, "101");
        assertFalse(await(EpgListEvent.class, e -> e.getEventId() == 0).getEpgs().isEmpty());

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
        Loop.until(() -> !day.isEmpty(), 15000);
        assertFalse(day.get(0).isEmpty());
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
        for (List<LiveCatchupEPGItem> items : catchup.get(0).values()) {
            assertEquals(1, items.get(0).getHasArchive());
        }
    }

    @Test
    public void seriesDetailsNumberTheEpisodes() {
        Series series = new Series();
        series.setSeriesId("301");
        XstreamRepository.getInstance().addServerStatusListener(series);
        SeriesData data = await(SeriesData.class, e -> true);
        assertEquals(0, data.getStatus());
        assertEquals(2, data.getSeasonList().size());
        List<SeriesData.Episodes> first = data.getEpisodesList().get("1");
        assertNotNull(first);
        // episodes of a season come in reverse server order: 3, 2, 1
        assertEquals(3, first.get(0).getEpisodeNum());
        assertEquals("2020-09-15", first.get(0).getAirDate());
    }
}
