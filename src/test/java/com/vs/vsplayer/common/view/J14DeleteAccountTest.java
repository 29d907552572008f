/*
 * Saves an X account, imports a one-channel M3U file as a second account, and deletes both from
 * the list popup. The playlist goes first: its row and its cached channels must be gone while the
 * list stays open. Deleting the last account then makes the list open Add Account and finish.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.cache.AccountHelper;
import app.account.cache.LiveStreamCache;
import app.util2.AccountImporter;
import com.vs.vsplayer.AddAccountActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.Account;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Screens;

/** J14: delete accounts from the list popup: the account and its channels go; with none left the Add screen opens. */
@RunWith(RobolectricTestRunner.class)
public class J14DeleteAccountTest {
    @Rule
    public final Iptv iptv = new Iptv();
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    private static void delete(AccountActivity activity, int position) {
        activity.listView.performItemClick(activity.listView.getChildAt(position), position, position);
        activity.popupWindow.getContentView().findViewById(R.id.btn_del).performClick();
        // The checks after each call show that deletion happens on the prompt's cancel button.
        Screens.prompt(activity).getCancelButton().performClick();
    }

    @Test
    public void deleteAccounts() throws Exception {
        Account xtream = new Account();
        xtream.setAccountType("X");
        xtream.setServerUrl("http://127.0.0.1:9/");
        AccountHelper.saveAccount(xtream);
        File m3u = dir.newFile("list.m3u");
        // One group with one entry, so the import leaves the playlist account with at least one
        // cached stream.
        Files.write(m3u.toPath(), "#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://127.0.0.1:9/1.ts\n".getBytes());
        AccountImporter.importFile(m3u.getPath());
        // Index 1 relies on the imported playlist being stored after the X account.
        long playlist = AccountHelper.getAllAccounts().get(1).getAccountId();
        assertFalse(LiveStreamCache.listStreamsByAccount(playlist).isEmpty());
        AccountActivity activity = Screens.start(AccountActivity.class);

        delete(activity, 1);
        assertEquals(null, AccountHelper.getAccountById(playlist));
        assertTrue(LiveStreamCache.listStreamsByAccount(playlist).isEmpty());
        // The adapter drops the deleted row at once, leaving only the X account.
        assertEquals(1, activity.adapter.getCount());
        assertFalse(activity.isFinishing());

        delete(activity, 0);
        assertEquals(0, AccountHelper.countAccounts());
        assertEquals(AddAccountActivity.class.getName(), Screens.nextClass(0));
        assertTrue(activity.isFinishing());
    }
}
