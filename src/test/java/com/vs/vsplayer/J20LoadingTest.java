package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.account.cache.AccountHelper;
import app.account.cache.DbManager;
import app.api.ApiUtils;
import com.vs.vsplayer.common.view.AccountActivity;
import com.vs.vsplayer.common.view.live.LivePlayActivity;
import com.vs.vsplayer.db.entity.Account;
import iptv.server.IptvServer;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Loop;
import testsupport.Screens;

/** J20: LoadingActivity downloads live, VOD and series of the verified account into the DB and opens the next screen; a server error shows the message and the change-account button. */
@RunWith(RobolectricTestRunner.class)
public class J20LoadingTest {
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

    private void verify(String user, String password) {
        Account account = new Account();
        account.setAccountType("X");
        account.setServerUrl(server.url());
        account.setUserName(user);
        account.setPassWord(password);
        account.setIsActivie(true);
        AccountHelper.saveActiveAccount(account);
        ApiUtils.getInstance().editVerify2(0, account, null);
        Loop.until(() -> account.getExpiredDateTime() != 0, 10000);
    }

    private LoadingActivity load(int type, Class<?> next) throws Exception {
        Screens.reset();
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class,
                new Intent().putExtra(LoadingActivity.EXTRA_TYPE, type)).setup().get();
        Intent started = Screens.next(20000);
        assertEquals(next.getName(), started.getComponent().getClassName());
        assertEquals(activity.progressBar.getMax(), activity.progressBar.getProgress());
        return activity;
    }

    @Test
    public void loadLiveVodSeriesAndError() throws Exception {
        verify("user1", "pass1");
        assertTrue(load(0, LivePlayActivity.class).isFinishing());
        assertTrue(DbManager.getTXLiveStreamListDao().count() > 0);
        load(1, VodSeriesActivity.class);
        assertTrue(DbManager.getTXVodStreamListDao().count() > 0);
        load(2, VodSeriesActivity.class);
        assertTrue(DbManager.getTXSeriesStreamListDao().count() > 0);

        Screens.reset();
        verify("user2", "pass2");
        LoadingActivity failed = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Loop.until(() -> failed.noDataLayout.getVisibility() == View.VISIBLE, 10000);
        assertEquals(failed.getString(R.string.tip_not_found_the_channels_for_account), failed.errorNameText.getText().toString());
        failed.changeAccountButton.performClick();
        assertEquals(AccountActivity.class.getName(), Screens.nextClass(0));
    }
}
