package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.account.cache.AccountHelper;
import app.ui.fragment.AddXtreamStalkerFragment;
import com.vs.vsplayer.db.entity.Account;
import iptv.server.IptvServer;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testsupport.Loop;
import testsupport.Screens;

/** J07: add an Xtream account: empty fields are refused, a wrong password gives verify_fail, a good one is saved active and Home opens. */
@RunWith(RobolectricTestRunner.class)
public class J07AddXtreamTest {
    private IptvServer server;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        server = IptvServer.start(0, new File("stubs/server/data"));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Screens.reset();
    }

    @Test
    public void addXtream() {
        AddAccountActivity activity = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        AddXtreamStalkerFragment form = activity.xtreamFragment;
        String empty = activity.getString(R.string.empty);
        form.saveButton.performClick();
        assertEquals(empty, form.serverUrlField.getError().toString());
        form.serverUrlField.setText(server.url());
        form.saveButton.performClick();
        assertEquals(empty, form.userNameField.getError().toString());
        form.userNameField.setText("user1");
        form.passwordField.setText("wrong");
        form.saveButton.performClick();
        Loop.until(() -> activity.handler.hasMessages(com.vs.vsplayer.base.BaseActivity.MSG_VERIFY_FAILED), 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(activity.getString(R.string.verify_fail), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(0, AccountHelper.countAccounts());

        form.passwordField.setText("pass1");
        form.saveButton.performClick();
        assertEquals(HomeActivity.class.getName(), Screens.nextClass(10000));
        Account saved = AccountHelper.getActiveAccount();
        assertEquals("X", saved.getAccountType());
        assertEquals(server.url(), saved.getServerName());
        assertEquals("user1", saved.getUserName());
        assertEquals("pass1", saved.getPassWord());
        assertTrue(activity.isFinishing());
    }
}
