package testsupport;

import app.account.cache.AccountDataFacade;
import app.account.cache.AccountHelper;
import app.api.ApiController;
import app.api.ApiUtils;
import app.api.OneStreamController;
import app.api.StalkerHttpClient;
import app.api.XstreamRepository;
import app.event.model.AccountSelectEvent;
import app.event.model.LoadProgressEvent;
import app.event.model.ProgramLoadEvent;
import app.event.model.ScanProgressEvent;
import app.util2.CommUtils;
import com.vs.vsplayer.db.entity.Account;
import iptv.server.IptvServer;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;

/**
 * The rule of every test that opens screens or talks to the IPTV server stand-in: drops the screens of earlier tests
 * before and after the test ({@link Screens#reset}), starts the stand-in on first use (on {@link #data}) and stops it
 * after, and keeps the app's events ({@link #await}). The other methods set up an active account on the stand-in as
 * the account and loading screens do.
 */
public final class Iptv extends ExternalResource {
    public File data = new File("stubs/server/data");
    private IptvServer server;
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Override
    protected void before() {
        Screens.reset();
        listen();
    }

    @Override
    protected void after() {
        // what the screens' onDestroy does: the downloads still running stop, so they cannot run on into the next test
        for (ApiController source : new ApiController[] {XstreamRepository.instance, OneStreamController.instance,
                StalkerHttpClient.instance}) {
            if (source != null) {
                source.release();
            }
        }
        if (server != null) {
            server.stop();
        }
        Screens.reset();
    }

    /** "http://127.0.0.1:PORT/" of the stand-in. */
    public String url() {
        if (server == null) {
            try {
                server = IptvServer.start(0, data);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server.url();
    }

    /**
     * Saves an active account of the type on the stand-in: X and O as user1/pass1, S as the portal with a MAC it
     * takes, other types on its playlist.
     */
    public Account account(String type) {
        Account account = new Account();
        account.setIsActivie(true);
        account.setAccountType(type);
        account.setServerName("stand-in");
        if ("S".equals(type)) {
            account.setServerUrl(url() + "stalker_portal/c/");
            account.setMacAAddr("00:1A:79:00:00:01");
        } else if ("X".equals(type) || "O".equals(type)) {
            account.setServerUrl(url());
            account.setUserName("user1");
            account.setPassWord("pass1");
        } else {
            account.setServerUrl(url() + "playlist.m3u");
        }
        AccountHelper.saveActiveAccount(account);
        return AccountHelper.getActiveAccount();
    }

    /** {@link #account}, verified as the account screens do. */
    public Account login(String type) {
        return login(account(type));
    }

    /** Saves the account as the active one and verifies it as the account screens do. */
    public Account login(Account account) {
        listen();
        AccountHelper.saveActiveAccount(account);
        ApiUtils.getInstance().editVerify(0, account, new HashMap<String, String>());
        int result = await(AccountSelectEvent.class, e -> e.getAccount() == account).getEventId();
        if (result != 0) {
            throw new AssertionError("login failed " + result);
        }
        return AccountHelper.getActiveAccount();
    }

    /** {@link #login}, and its channels loaded into the DB as LoadingActivity does. */
    public Account live(String type) {
        Account account = login(type);
        events.removeIf(e -> e instanceof ProgramLoadEvent);
        CommUtils.getDataSource().pause();
        ProgramLoadEvent end = await(ProgramLoadEvent.class,
                e -> e.getState() == 3 || e.getState() != 0 && e.getProgress() >= e.getMax());
        if (end.getState() == 3) {
            throw new AssertionError("channel load failed");
        }
        // the progress reaches its end before the channels are written
        Loop.until(() -> !CommUtils.createPager().getAll().isEmpty(), 10000);
        return account;
    }

    /** Downloads the VOD (true) or series (false) catalogue of the account into the DB, as LoadingActivity does. */
    public void catalogue(boolean vod) {
        listen();
        Class<?> progress = vod ? ScanProgressEvent.class : LoadProgressEvent.class;
        events.removeIf(progress::isInstance);
        if (vod) {
            AccountDataFacade.syncCurrentAccount();
            ApiUtils.getInstance().getService().refresh();
            await(ScanProgressEvent.class, e -> e.getMax() > 0 && e.getProgress() >= e.getMax());
        } else {
            AccountDataFacade.resetCurrentAccount();
            ApiUtils.getInstance().getService().reset();
            await(LoadProgressEvent.class, e -> e.getMax() > 0 && e.getProgress() >= e.getMax());
        }
    }

    /** The whole catalogue of an X account (channels, movies, series) in the DB, as the loading screens leave it. */
    public Account catalogue() {
        Account account = live("X");
        catalogue(true);
        catalogue(false);
        return account;
    }

    /** Waits up to 15 s for an event of the type that matches, posted since the test began, and takes it. */
    public <T> T await(Class<T> type, Predicate<T> match) {
        listen();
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

    /** Keeps the events of the bus, also after a {@link Screens#reset} in the test. */
    private void listen() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }
}
