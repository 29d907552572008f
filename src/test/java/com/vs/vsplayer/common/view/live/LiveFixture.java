package com.vs.vsplayer.common.view.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;
import app.account.cache.AccountHelper;
import app.api.ApiUtils;
import app.ui.dialog.ConnectDialog;
import app.util2.ActivityStack;
import app.event.model.AccountSelectEvent;
import app.event.model.ProgramLoadEvent;
import app.util2.CommUtils;
import com.media.vs_player.widget.media.IjkVideoView;
import com.vs.vsplayer.db.entity.Account;
import iptv.server.IptvServer;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import testsupport.Loop;

/**
 * Test support for the live jobs: an active X, S or O account on the IPTV server stand-in, verified as the
 * account screens do, and its channels loaded into the DB by the app's own loader (as LoadingActivity does).
 */
public final class LiveFixture {
    public static IptvServer server;
    static volatile AccountSelectEvent login;
    static volatile ProgramLoadEvent load;

    private LiveFixture() {
    }

    /** Starts the stand-in (on dataDir), saves and verifies an active account of the type, loads its channels. */
    public static Account start(String type, File dataDir) throws Exception {
        reset();
        server = IptvServer.start(0, dataDir);
        login = null;
        load = null;
        EventBus.getDefault().register(LISTENER);
        Account account = new Account();
        account.setIsActivie(true);
        account.setAccountType(type);
        account.setServerName("stand-in");
        if ("S".equals(type)) {
            account.setServerUrl(server.url() + "stalker_portal/c/");
            account.setMacAAddr("00:1A:79:00:00:01");
        } else {
            account.setServerUrl(server.url());
            account.setUserName("user1");
            account.setPassWord("pass1");
        }
        AccountHelper.saveActiveAccount(account);
        ApiUtils.getInstance().editVerify2(0, AccountHelper.getActiveAccount(), new HashMap<String, String>());
        Loop.until(() -> login != null, 10000);
        if (login.getEventId() != 0) {
            throw new AssertionError("login failed " + login.getEventId());
        }
        CommUtils.getDataSource().pause();
        Loop.until(() -> load != null && (load.getState() == 3 || load.getState() != 0 && load.getProgress() >= load.getMax()), 15000);
        if (load.getState() == 3) {
            throw new AssertionError("channel load failed");
        }
        // the progress can reach its end before the channels are written
        Loop.until(() -> !CommUtils.createPager().getAll().isEmpty(), 10000);
        return AccountHelper.getActiveAccount();
    }

    public static Account start(String type) throws Exception {
        return start(type, new File("stubs/server/data"));
    }

    public static void stop() throws Exception {
        if (server != null) {
            server.stop();
            server = null;
        }
        reset();
    }

    /**
     * The app keeps its screens in static state (ActivityStack, EventBus) that outlives a test: drops the screens of
     * earlier tests and their subscriptions.
     */
    public static void reset() throws ReflectiveOperationException {
        ConnectDialog.dismissDialog();
        ActivityStack stack = ActivityStack.getInstance();
        for (Activity a = stack.getCurrentActivity(); a != null; a = stack.getCurrentActivity()) {
            stack.remove(a);
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The next activity the app starts, waiting up to ms. */
    public static Intent next(long ms) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, ms);
        return next[0];
    }

    /**
     * Runs the main looper, moving its clock on (the screens post their plays 700 ms later), until the condition
     * holds; fails after ms of real time.
     */
    public static void until(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + ms + " ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Loop.run(10);
        }
    }

    /** The text of the latest toast (the app's toasts carry their own TextView), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** What the view's player was given, once it has one. */
    public static String playing(IjkVideoView view) {
        return view.getMediaPlayer() == null ? null : view.getMediaPlayer().getDataSource();
    }

    public static final Object LISTENER = new Listener();

    public static class Listener {
        @Subscribe
        public void onLogin(AccountSelectEvent event) {
            login = event;
        }

        @Subscribe
        public void onLoad(ProgramLoadEvent event) {
            load = event;
        }
    }
}
