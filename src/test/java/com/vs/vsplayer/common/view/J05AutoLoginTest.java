package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.account.cache.AccountHelper;
import app.util2.PlaybackPrefs;

import com.vs.vsplayer.HomeActivity;
import com.vs.vsplayer.common.view.live.LivePlayActivity;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.ChannelCounts;

import iptv.server.IptvServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J05: the start with an active Xtream account verifies it on the server stand-in and picks the next screen. */
@RunWith(RobolectricTestRunner.class)
public class J05AutoLoginTest {
    private IptvServer server;

    @Before
    public void setUp() throws Exception {
        server = IptvServer.start(0, new File("stubs/server/data"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void activeXtream(String password) {
        Account account = new Account();
        account.setAccountType("X");
        account.setServerName("stand-in");
        account.setServerUrl(server.url());
        account.setUserName("user1");
        account.setPassWord(password);
        account.setIsActivie(true);
        AccountHelper.saveActiveAccount(account);
    }

    @Test
    public void verifiedAccountReachesHomeOrLiveTv() {
        activeXtream("pass1");
        assertEquals(HomeActivity.class.getName(), Launch.splash(SplashActivity.class).getComponent().getClassName());

        PlaybackPrefs.setChannelCounts(Launch.app(), new ChannelCounts(2, 8));
        Intent live = Launch.splash(SplashActivity.class);
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("SplashActivity", live.getStringExtra("source"));
    }

    @Test
    public void wrongPasswordReachesAccountList() {
        activeXtream("wrong");
        assertEquals(AccountActivity.class.getName(), Launch.splash(SplashActivity.class).getComponent().getClassName());
    }
}
