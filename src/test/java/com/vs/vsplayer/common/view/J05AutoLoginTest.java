/*
 * Starts the splash through Launch.splash with an account from the Iptv rule and checks which
 * screen it opens. It opens Home when the account verifies and no channel counts are stored, Live
 * TV once counts are stored, and the account list when the saved password is wrong.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.account.cache.AccountHelper;
import app.util2.PlaybackPrefs;

import com.vs.vsplayer.HomeActivity;
import com.vs.vsplayer.common.view.live.LivePlayActivity;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.ChannelCounts;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Iptv;

/** J05: the start with an active Xtream account verifies it on the server stand-in and picks the next screen. */
@RunWith(RobolectricTestRunner.class)
public class J05AutoLoginTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void verifiedAccountReachesHomeOrLiveTv() {
        iptv.account("X");
        assertEquals(HomeActivity.class.getName(), Launch.splash(SplashActivity.class).getComponent().getClassName());

        // Stored channel counts turn the second start toward Live TV. A second splash works here
        // because Launch.splash unregisters the first one from EventBus.
        PlaybackPrefs.setChannelCounts(Launch.app(), new ChannelCounts(2, 8));
        Intent live = Launch.splash(SplashActivity.class);
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        // The Live TV intent names the opening screen in its source extra.
        assertEquals("SplashActivity", live.getStringExtra("source"));
    }

    @Test
    public void wrongPasswordReachesAccountList() {
        Account account = iptv.account("X");
        // The changed password is saved again as the active account, so the splash reads the wrong
        // value from storage.
        account.setPassWord("wrong");
        AccountHelper.saveActiveAccount(account);
        assertEquals(AccountActivity.class.getName(), Launch.splash(SplashActivity.class).getComponent().getClassName());
    }
}
