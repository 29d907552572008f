/*
 * Drives the Xtream form of AddAccountActivity. Each empty required field in turn shows the
 * "empty" string as its error. A wrong password triggers the verify-failed message and toast and
 * leaves no account saved. The right password opens HomeActivity and saves the account as active.
 * Verification runs against the server at iptv.url() asynchronously, so outcomes are polled.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.account.cache.AccountHelper;
import app.ui.fragment.AddXtreamStalkerFragment;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.db.entity.Account;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J07: add an Xtream account: empty fields are refused, a wrong password gives verify_fail, a good one is saved active and Home opens. */
@RunWith(RobolectricTestRunner.class)
public class J07AddXtreamTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void addXtream() {
        AddAccountActivity activity = Screens.start(AddAccountActivity.class);
        AddXtreamStalkerFragment form = activity.xtreamFragment;
        String empty = activity.getString(R.string.empty);
        // With everything empty, the server URL field is flagged first, and the user name only
        // once the URL is filled.
        form.saveButton.performClick();
        assertEquals(empty, form.serverUrlField.getError().toString());
        form.serverUrlField.setText(iptv.url());
        form.saveButton.performClick();
        assertEquals(empty, form.userNameField.getError().toString());
        form.userNameField.setText("user1");
        form.passwordField.setText("wrong");
        form.saveButton.performClick();
        // Waits first for MSG_VERIFY_FAILED to be queued on the activity's handler, then for the
        // toast text.
        Loop.until(() -> activity.handler.hasMessages(BaseActivity.MSG_VERIFY_FAILED), 10000);
        Loop.until(() -> activity.getString(R.string.verify_fail).equals(Screens.toast()), 5000);
        // A failed verify leaves no account in the store.
        assertEquals(0, AccountHelper.countAccounts());

        form.passwordField.setText("pass1");
        form.saveButton.performClick();
        // Success starts HomeActivity within 10 s, and the activity finishes.
        assertEquals(HomeActivity.class.getName(), Screens.nextClass(10000));
        Account saved = AccountHelper.getActiveAccount();
        assertEquals("X", saved.getAccountType());
        // The URL typed into the server field is stored as the account's server name.
        assertEquals(iptv.url(), saved.getServerName());
        assertEquals("user1", saved.getUserName());
        assertEquals("pass1", saved.getPassWord());
        assertTrue(activity.isFinishing());
    }
}
