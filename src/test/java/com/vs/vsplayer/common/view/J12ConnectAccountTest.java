/*
 * Saves one account of each type letter against the Iptv rule's URL and opens the account list.
 * For each row it clicks the row, presses Connect in the popup, and checks both the screen opened
 * and that the row's account became the active one.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;

import app.account.cache.AccountHelper;
import com.vs.vsplayer.HomeActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.view.m3u.M3U8PlayActivity;
import com.vs.vsplayer.common.view.vod.PlaybackActivity;
import com.vs.vsplayer.db.entity.Account;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Iptv;
import testsupport.Screens;

/** J12: connect each account type from the list popup: X/S/O verify and open Home, P/N import and open the M3U player, U plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class J12ConnectAccountTest {
    @Rule
    public final Iptv iptv = new Iptv();

    /**
     * Builds an account whose server name is its type letter and whose password is pass1. It is
     * stored with saveAccount rather than saveActiveAccount, so none is marked active here.
     */
    private static void save(String type, String url, String user, String mac) {
        Account account = new Account();
        account.setAccountType(type);
        account.setServerName(type);
        account.setServerUrl(url);
        account.setUserName(user);
        account.setPassWord("pass1");
        account.setMacAAddr(mac);
        AccountHelper.saveAccount(account);
    }

    @Test
    public void connectEachType() {
        String url = iptv.url();
        save("X", url, "user1", null);
        // The S account has a MAC address and no user name, and its URL adds the portal path to
        // the base.
        save("S", url + "stalker_portal/c/", null, "00:1A:79:00:00:01");
        save("O", url, "user1", null);
        save("P", url + "playlist.m3u", null, null);
        save("N", url + "custom_m3u8.xml", null, null);
        save("U", url + "live/user1/pass1/1.ts", null, null);
        // The entries follow the save order above, because the loop relies on list row i being the
        // i-th saved account. That gives three Home screens, two M3U players, then the playback
        // screen.
        String[] opens = {HomeActivity.class.getName(), HomeActivity.class.getName(), HomeActivity.class.getName(),
                M3U8PlayActivity.class.getName(), M3U8PlayActivity.class.getName(), PlaybackActivity.class.getName()};
        AccountActivity activity = Screens.start(AccountActivity.class);
        for (int i = 0; i < opens.length; i++) {
            Account account = (Account) activity.adapter.getItem(i);
            activity.listView.performItemClick(activity.listView.getChildAt(i), i, i);
            activity.popupWindow.getContentView().findViewById(R.id.btn_connect).performClick();
            // The type letter is the assertion message, so a failure names the account type;
            // nextClass is given a limit of 10000.
            assertEquals(account.getAccountType(), opens[i], Screens.nextClass(10000));
            assertEquals(account.getAccountId(), AccountHelper.getActiveAccount().getAccountId());
        }
    }
}
