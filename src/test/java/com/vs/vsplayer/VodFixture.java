package com.vs.vsplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.leanback.widget.PageRow;
import app.account.cache.AccountDataFacade;
import app.account.cache.AccountHelper;
import app.api.ApiProvider;
import app.api.ApiUtils;
import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.event.model.AccountSelectEvent;
import app.event.model.LoadProgressEvent;
import app.event.model.ScanProgressEvent;
import app.util2.CommUtils;
import app.util2.VodSeriesPageUtils;
import com.vs.vsplayer.db.entity.Account;
import iptv.server.IptvServer;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import testsupport.Loop;

/** Test support for the VOD/series jobs: an active X or S account on the IPTV server stand-in, its catalogue loaded by the app's own loaders. */
public final class VodFixture {
    public static IptvServer server;
    public static volatile AccountSelectEvent login;
    public static volatile boolean vodDone;
    public static volatile boolean seriesDone;

    /** Starts the stand-in, saves an active account of the type ("X" or "S") and verifies it as the account screens do. */
    public static Account login(String type) throws Exception {
        server = IptvServer.start(0, new File("stubs/server/data"));
        ApiProvider.instance = null;
        ProgramCache.getInstance().setPrograms(null);
        GroupCache.getInstance().setPrograms(null);
        login = null;
        vodDone = false;
        seriesDone = false;
        clearEventBus();
        EventBus.getDefault().register(LISTENER);
        Account account = new Account();
        account.setIsActivie(true);
        account.setAccountType(type);
        account.setServerName("stand-in");
        if ("X".equals(type)) {
            account.setServerUrl(server.url());
            account.setUserName("user1");
            account.setPassWord("pass1");
        } else {
            account.setServerUrl(server.url() + "stalker_portal/c/");
            account.setMacAAddr("00:1A:79:00:00:01");
        }
        AccountHelper.saveActiveAccount(account);
        ApiUtils.getInstance().editVerify2(0, AccountHelper.getActiveAccount(), new HashMap<String, String>());
        Loop.until(() -> login != null, 10000);
        if (login.getEventId() != 0) {
            throw new AssertionError("login failed " + login.getEventId());
        }
        return AccountHelper.getActiveAccount();
    }

    /** Downloads the VOD (true) or series (false) catalogue into the DB, as LoadingActivity does. */
    public static void loadCatalogue(boolean vod) {
        if (vod) {
            AccountDataFacade.syncCurrentAccount();
            ApiUtils.getInstance().getService().refresh();
            Loop.until(() -> vodDone, 15000);
        } else {
            AccountDataFacade.resetCurrentAccount();
            ApiUtils.getInstance().getService().reset();
            Loop.until(() -> seriesDone, 15000);
        }
    }

    /** The browse page's rows (All, Favourites, Play histories, then the categories), as VodSeriesPageFragmentLazy loads them. */
    public static List<PageRow> categories(boolean vod) {
        final List<PageRow> rows = new ArrayList<>();
        VodSeriesPageUtils.loadCategories(vod, new VodSeriesPageUtils.CategoryCallback() {
            @Override
            public void onSuccess(List<PageRow> categories) {
                rows.addAll(categories);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                throw new AssertionError(errorMessage);
            }
        });
        Loop.until(() -> !rows.isEmpty(), 10000);
        return rows;
    }

    /** The first page of a category, as the grids load it. */
    public static List<Object> page(boolean vod, long categoryId) {
        final List<Object> items = new ArrayList<>();
        final boolean[] done = {false};
        VodSeriesPageUtils.loadSubDataForPage(vod, categoryId, CommUtils.isPagedAccount() ? 0 : 1, new VodSeriesPageUtils.SubDataCallback() {
            @Override
            public void onSuccess(List<?> data) {
                items.addAll(data);
                done[0] = true;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                done[0] = true;
            }
        });
        Loop.until(() -> done[0], 10000);
        return items;
    }

    /** Loop.until that also moves the main looper's clock on, so that delayed posts (the tabs' 300 ms reload) run. */
    public static void until(BooleanSupplier condition, long timeoutMs) {
        Loop.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, timeoutMs);
    }

    /** Starts and shows an activity. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Unregisters every EventBus subscriber: screens of earlier tests stay alive (destroying the last one ends the
     * process through VSApplication.releaseEnv) and would otherwise still receive this test's events.
     */
    @SuppressWarnings("unchecked")
    public static void clearEventBus() {
        try {
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<Object, ?>) field.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void stop() {
        clearEventBus();
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static final Object LISTENER = new Listener();

    public static class Listener {
        @Subscribe
        public void onLogin(AccountSelectEvent event) {
            login = event;
        }

        @Subscribe
        public void onVod(ScanProgressEvent event) {
            vodDone |= event.getMax() > 0 && event.getProgress() >= event.getMax();
        }

        @Subscribe
        public void onSeries(LoadProgressEvent event) {
            seriesDone |= event.getMax() > 0 && event.getProgress() >= event.getMax();
        }
    }
}
