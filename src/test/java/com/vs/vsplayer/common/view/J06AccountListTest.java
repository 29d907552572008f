/*
 * Opens the account list twice. With no accounts it must start Add Account for a result. With two
 * playlist accounts saved it must start nothing and show both rows in save order.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import app.account.cache.AccountHelper;

import com.vs.vsplayer.AddAccountActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J06: the account list shows the saved accounts; with none it opens Add Account. */
@RunWith(RobolectricTestRunner.class)
public class J06AccountListTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void listShowsAccountsOrOpensAddAccount() {
        AccountActivity empty = Screens.start(AccountActivity.class);
        // Loop.run(100) lets the screen's queued work run before the started intents are read.
        Loop.run(100);
        ShadowActivity.IntentForResult add = shadowOf(empty).getNextStartedActivityForResult();
        assertEquals(AddAccountActivity.class.getName(), add.intent.getComponent().getClassName());
        // The request code must equal the list's REQUEST_ADD_ACCOUNT constant, not just any code.
        assertEquals(AccountActivity.REQUEST_ADD_ACCOUNT, add.requestCode);

        for (String name : new String[] {"First", "Second"}) {
            Account account = new Account();
            account.setAccountType("P");
            account.setServerName(name);
            account.setServerUrl("http://127.0.0.1/" + name + ".m3u");
            // Only Second is flagged active, though both go through saveActiveAccount; the list
            // must still show both.
            account.setIsActivie(name.equals("Second"));
            AccountHelper.saveActiveAccount(account);
        }
        AccountActivity list = Screens.start(AccountActivity.class);
        Loop.run(100);
        // With accounts present no result-started intent may be queued, so the screen did not jump
        // to Add Account.
        assertNull(shadowOf(list).getNextStartedActivityForResult());
        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());
        // Row order follows save order: First sits at row 0, and row 1 (Second, type P) shows the
        // cons_m3u string as its type label.
        assertEquals("First", ((TextView) rows.getChildAt(0).findViewById(R.id.server_name)).getText().toString());
        assertEquals(list.getString(R.string.cons_m3u), ((TextView) rows.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());
    }
}
