/*
 * Drives the account edit screen end to end. A saved OneStream account ("O") is passed to
 * AddAccountActivity with action 1, and the test checks that the form opens in edit mode with its
 * fields filled. Only the alias is changed before saving. The test then checks that Home opens and
 * that the same stored row was updated rather than a second row added.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.account.cache.AccountHelper;
import app.ui.fragment.AddXtreamStalkerFragment;
import com.vs.vsplayer.db.entity.Account;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Screens;

/** J09: edit an existing OneStream account: its form opens filled, the change is verified (token auth) and saved, Home opens. */
@RunWith(RobolectricTestRunner.class)
public class J09EditOneStreamTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void editOneStream() {
        // an OneStream account saved earlier, not the active one
        Account account = iptv.account("O");
        // Saving it as inactive gives the later getActiveAccount check its meaning, since only the
        // edit's save can have made it active.
        account.setIsActivie(false);
        long id = AccountHelper.saveAccount(account);
        // Reading the account back by id passes the stored row, id included, so the form edits
        // that row instead of inserting a new one.
        Intent edit = new Intent().putExtra("account", AccountHelper.getAccountById(id)).putExtra("action", 1);
        AddAccountActivity activity = Screens.start(AddAccountActivity.class, edit);
        assertEquals(activity.getString(R.string.edit_account), activity.<TextView>findViewById(R.id.tv_page_title).getText());
        // In edit mode the Xtream type choice is hidden, so the account type cannot be switched.
        assertEquals(View.GONE, activity.xtreamRadio.getVisibility());
        AddXtreamStalkerFragment form = activity.oneStreamFragment;
        assertEquals("user1", form.userNameField.getText().toString());
        form.aliasField.setText("OneStream box");
        form.saveButton.performClick();

        assertEquals(HomeActivity.class.getName(), Screens.nextClass(10000));
        Account saved = AccountHelper.getActiveAccount();
        assertEquals(id, saved.getAccountId().longValue());
        assertEquals("OneStream box", saved.getServerName());
        // A single account in all shows that the save updated the row with that id and did not
        // insert a copy.
        assertEquals(1, AccountHelper.countAccounts());
        // A positive expiry time shows that verification ran and stored a value for it.
        assertTrue(saved.getExpiredDateTime() > 0);
    }
}
