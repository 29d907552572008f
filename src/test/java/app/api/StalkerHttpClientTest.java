/*
 * Robolectric tests that drive StalkerHttpClient for "S" portal accounts against the server run by
 * the Iptv rule. portal saves an active account with a given MAC. verify and login call the
 * client's account callbacks and return the AccountSelectEvent id, which the tests read as 0
 * accepted, 1 refused and 2 login required. Other tests check live data in the TS tables, VOD and
 * series pages through DefaultApiProvider, and EPG days. The last test installs an overriding
 * client as the singleton to see which page each paging path asks for next.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.account.cache.AccountHelper;
import app.account.cache.DbManager;
import app.callback.ResultListener;
import app.event.model.AccountSelectEvent;
import app.event.model.EpgEvent;

import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.gen.TSCategoryDao;
import com.vs.vsplayer.http.entity.stalker.Js;
import com.vs.vsplayer.http.entity.stalker.LinkInfo;
import com.vs.vsplayer.http.entity.stalker.OrderList;
import com.vs.vsplayer.http.entity.stalker.live.StalkerEpg;
import com.vs.vsplayer.http.entity.stalker.series.SSeriesInfo;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Iptv;
import testsupport.Loop;

/** Stalker portal account (type S) against the server stand-in: MAC verify and login, live into the TS tables, VOD/series pages, EPG. */
@RunWith(RobolectricTestRunner.class)
public class StalkerHttpClientTest {
    @Rule
    public final Iptv iptv = new Iptv();

    /**
     * Saved as the active account so the client's later calls work on it.
     */
    private Account portal(String mac) {
        Account a = iptv.account("S");
        a.setMacAAddr(mac);
        AccountHelper.saveActiveAccount(a);
        return a;
    }

    /**
     * The first step for a portal: checking by MAC with null extra parameters.
     */
    private int verify(Account account) {
        StalkerHttpClient.getInstance().onAccountResultWithParams(0, account, null);
        return iptv.await(AccountSelectEvent.class, e -> true).getEventId();
    }

    /**
     * The second step after status 2: credentials go on the same account and onAccountResult sends
     * them.
     */
    private int login(Account account, String user, String password) {
        account.setUserName(user);
        account.setPassWord(password);
        StalkerHttpClient.getInstance().onAccountResult(0, account);
        return iptv.await(AccountSelectEvent.class, e -> true).getEventId();
    }

    @Test
    public void verifyByMacAndLogin() {
        assertEquals(0, verify(portal("00:1A:79:00:00:01")));
        assertEquals(1, verify(portal("00:1A:79:00:00:09")));
        // status 2: the portal asks for login and password (LoginDialog -> stb/do_auth)
        Account needsLogin = portal("00:1A:79:00:00:02");
        assertEquals(2, verify(needsLogin));
        // A refused login leaves the account usable, and the right password on the same object is
        // then accepted.
        assertEquals(1, login(needsLogin, "user2", "wrong"));
        assertEquals(0, login(needsLogin, "user2", "pass2"));
    }

    @Test
    public void loadsLiveIntoTheDbAndPagesVodAndSeries() {
        assertEquals(0, verify(portal("00:1A:79:00:00:01")));
        StalkerHttpClient.getInstance().pause();
        // After verify, waits for the 10 live rows in the TS order list; the live categories are
        // the three type "0" rows.
        Loop.until(() -> DbManager.getTSLiveTvOrderListDao().count() == 10, 15000);
        assertEquals(3, DbManager.getTSCategoryDao().queryBuilder().where(TSCategoryDao.Properties.CategoryType.eq("0")).count());

        // Thread-safe, because the listener may be called off the test thread.
        List<String> results = new CopyOnWriteArrayList<>();
        ResultListener listener = new ResultListener() {
            @Override
            public void onSuccess(int total, List<?> data) {
                // Records total/size, so "7/7" means the first page already held every item.
                results.add(total + "/" + data.size());
            }

            @Override
            public void onFailure(int code, String message) {
                results.add("error " + code);
            }
        };
        DefaultApiProvider provider = new DefaultApiProvider();
        provider.fetchList(-1, 1, listener);
        // Each request waits for its result before the next starts, so the order in results is
        // fixed for the assertion.
        Loop.until(() -> results.size() == 1, 15000);
        provider.fetchDetail(-1, 1, listener);
        Loop.until(() -> results.size() == 2, 15000);
        assertEquals(List.of("7/7", "4/4"), results);

        List<Js<LinkInfo>> link = new CopyOnWriteArrayList<>();
        StalkerHttpClient.getInstance().getLiveLink("ffmpeg http://localhost/ch/101_").subscribe(link::add);
        // The list is read right after subscribe, so the test expects the link to be emitted
        // synchronously; the command must carry a play_token.
        assertTrue(link.get(0).getJs().getCmd().contains("play_token="));
    }

    @Test
    public void shortEpgDayEpgAndCatchupDay() {
        assertEquals(0, verify(portal("00:1A:79:00:00:01")));
        StalkerHttpClient client = StalkerHttpClient.getInstance();
        // Calling onErrorResult with code 1 and channel "101" asks for the short EPG, as in the
        // OneStream test.
        client.onErrorResult(1, "101");
        assertEquals(0, iptv.await(EpgEvent.class, e -> true).getEventId());

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Days are formatted in UTC, so the today and yesterday strings do not depend on the JVM
        // zone.
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<List<StalkerEpg>> lists = new CopyOnWriteArrayList<>();
        StalkerHttpClient.OnEpgLoadListener listener = new StalkerHttpClient.OnEpgLoadListener() {
            @Override
            public void onEpgLoaded(List<StalkerEpg> epgList, String key) {
                lists.add(epgList);
            }

            @Override
            public void onEpgError(String key, int code, String msg) {
                // An error adds an empty list, so the wait still ends and the size check fails
                // with a clear message instead of timing out.
                lists.add(Collections.emptyList());
            }
        };
        // today from page 1 (EPG screen); yesterday from page 0 (catch-up): all 24 programmes of the day
        client.loadEpgList("101", day.format(new Date()), 1, listener);
        Loop.until(() -> lists.size() == 1, 15000);
        client.loadEpgList("101", day.format(new Date(System.currentTimeMillis() - 86400000L)), 0, listener);
        Loop.until(() -> lists.size() == 2, 15000);
        assertEquals(24, lists.get(0).size());
        assertEquals(24, lists.get(1).size());
        // Yesterday's programmes are marked as archived, so they can be played as catch-up.
        assertEquals(1, lists.get(1).get(0).getMarkArchive());
    }

    @Test
    public void pagingReachesEveryPage() {
        Account account = portal("00:1A:79:00:00:01");
        // Static fields are set directly, so the paging code below uses this account and the
        // overriding client instead of a logged-in one.
        StalkerHttpClient.currentAccount = account;
        List<Integer> nextPages = new ArrayList<>();
        StalkerHttpClient fake = new StalkerHttpClient() {
            @Override
            public void loadEpgPage(String chId, String date, int page, OnEpgLoadListener listener) {
                nextPages.add(page);
            }

            @Override
            public Observable<Js<OrderList<SSeriesInfo>>> getSeriesOrderList(String categoryId, String search, String page, String sortBy) {
                // Every series page reports 300 items at 14 per page, whatever page is asked for.
                return Observable.just(page(300, 14, new SSeriesInfo()));
            }
        };
        StalkerHttpClient.instance = fake;

        // 20 programmes at 10 a page: page 1 is followed by page 2
        List<StalkerEpg> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            StalkerEpg epg = new StalkerEpg();
            epg.setId("" + i);
            epg.setChId("101");
            ten.add(epg);
        }
        fake.epgChannelId = "101";
        // Sets the client's paging state to channel 101 with page 1 as the current page.
        fake.nextPageIndex = 1;
        // 20 programmes at 10 a page make two pages, so after handling page 1 the subscriber must
        // ask for page 2 and nothing more.
        new EpgPageSubscriber(fake, "2024-01-01", null, "101").handleResult(page(20, 10, ten.toArray(new StalkerEpg[0])));
        assertEquals(List.of(2), nextPages);

        // 300 series at 14 a page make 22 pages, so page 15 still has items
        List<String> results = new CopyOnWriteArrayList<>();
        // Page 15 must reach getSeriesOrderList and succeed rather than being refused as out of
        // range.
        new DefaultApiProvider().fetchDetail(-1, 15, new ResultListener() {
            @Override
            public void onSuccess(int total, List<?> data) {
                results.add("ok " + total);
            }

            @Override
            public void onFailure(int code, String message) {
                results.add("error " + code);
            }
        });
        Loop.until(() -> !results.isEmpty(), 15000);
        assertEquals("ok 300", results.get(0));
    }

    /**
     * Builds one portal page with the given totals. curPage is always 1, and the items go into an
     * ArrayList so the receiving code gets a mutable list.
     */
    @SafeVarargs
    private static <T> Js<OrderList<T>> page(int total, int perPage, T... items) {
        OrderList<T> list = new OrderList<>();
        list.setTotalItems(total);
        list.setMaxPageItems(perPage);
        list.setCurPage(1);
        list.setData(new ArrayList<>(List.of(items)));
        Js<OrderList<T>> js = new Js<>();
        js.setJs(list);
        return js;
    }
}
