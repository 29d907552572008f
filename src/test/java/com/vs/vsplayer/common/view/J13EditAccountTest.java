/*
 * Opens an account's popup in the list, presses Edit, and starts Add Account with the resulting
 * intent. It checks that only the account's own form shows, that saving updates the stored row
 * instead of adding one, and that the saved U account is played at once. A second test starts Add
 * Account directly with an S account whose MAC type is 2.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.account.cache.AccountHelper;
import app.ui.fragment.AddSingleServiceFragment;
import com.vs.vsplayer.AddAccountActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.view.vod.PlaybackActivity;
import com.vs.vsplayer.db.entity.Account;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Screens;

/** J13: edit an account from the list popup: AddAccountActivity (action 1) shows only its type, the change is saved in place. */
@RunWith(RobolectricTestRunner.class)
public class J13EditAccountTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void editFromPopup() {
        Account account = new Account();
        account.setAccountType("U");
        account.setServerName("Old");
        account.setServerUrl("http://127.0.0.1:9/old.ts");
        // saveAccount returns the row id, kept to read the edited account back after saving.
        long id = AccountHelper.saveAccount(account);
        AccountActivity list = Screens.start(AccountActivity.class);
        list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
        list.popupWindow.getContentView().findViewById(R.id.btn_edit).performClick();
        Intent edit = Screens.next(0);
        // With a default of 0, a missing action extra fails this check just as a wrong one does.
        assertEquals(1, edit.getIntExtra("action", 0));

        AddAccountActivity activity = Screens.start(AddAccountActivity.class, edit);
        // For a U account the Xtream choice is hidden and the single-service choice shown, so the
        // type cannot be switched while editing.
        assertEquals(View.GONE, activity.xtreamRadio.getVisibility());
        assertEquals(View.VISIBLE, activity.singleServiceRadio.getVisibility());
        AddSingleServiceFragment form = activity.singleServiceFragment;
        assertEquals("Old", form.serverNameEdit.getText().toString());
        form.serverNameEdit.setText("New");
        form.serverUrlEdit.setText("http://127.0.0.1:9/new.ts");
        // Saving this account both stores it and opens the player with the new URL, awaited with a
        // limit of 5000.
        form.saveButton.performClick();

        Intent play = Screens.next(5000);
        assertEquals(PlaybackActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/new.ts", play.getStringExtra("url_stream"));
        Account saved = AccountHelper.getAccountById(id);
        assertEquals("New", saved.getServerName());
        // The edited account ends up active, and a count of 1 shows the edit replaced the row
        // rather than inserting a copy.
        assertTrue(saved.getIsActivie());
        assertEquals(1, AccountHelper.countAccounts());
    }

    /** A Stalker account with a typed MAC (type 2) opens with its stored MAC, not the bare prefix. */
    @Test
    public void editStalkerShowsStoredMac() {
        Account account = new Account();
        account.setAccountType("S");
        account.setServerUrl("http://127.0.0.1:9/stalker_portal/c/");
        account.setMacAAddr("00:1A:79:00:00:02");
        account.setMacType(2);
        AccountHelper.saveAccount(account);
        AddAccountActivity activity = Screens.start(AddAccountActivity.class,
                new Intent().putExtra("action", 1).putExtra("account", account));
        assertEquals("00:1A:79:00:00:02", activity.stalkerFragment.macField.getText().toString());
    }
}
