/*
 * Exercises the playlist tab of the add screen. An M3U URL served by the Iptv rule is saved as
 * type "P". An XML file naming that same URL and a version is saved as type "N", with both values
 * stored. A URL the server lacks shows the verify-error toast and starts nothing. A picked file
 * whose name contains a space puts its plain path in the URL field. The add helper fills the name
 * and URL, saves, waits for M3U8PlayActivity, then checks the active account and its imported
 * streams.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;

import app.account.cache.AccountHelper;
import app.account.cache.LiveStreamCache;
import app.ui.fragment.AddM3u8Fragment;
import com.vs.vsplayer.common.view.m3u.M3U8PlayActivity;
import com.vs.vsplayer.db.entity.Account;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J11: add an M3U URL (P) and an XML descriptor file (N): downloaded, parsed, imported, M3U8PlayActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class J11AddPlaylistTest {
    @Rule
    public final Iptv iptv = new Iptv();
    @Rule
    public final TemporaryFolder usb = new TemporaryFolder();

    private Account add(String url) {
        // Clears the record of started screens so the wait below sees this add's screen, not one
        // left from an earlier add.
        Screens.reset();
        AddAccountActivity activity = Screens.start(AddAccountActivity.class);
        ((RadioButton) activity.m3u8Radio).setChecked(true);
        Loop.run(0);
        AddM3u8Fragment form = activity.m3u8Fragment;
        form.nameInput.setText("List");
        form.urlInput.setText(url);
        form.saveButton.performClick();
        // The 10-second wait covers the download, parsing and import before the player screen
        // starts.
        assertEquals(M3U8PlayActivity.class.getName(), Screens.nextClass(10000));
        Account saved = AccountHelper.getActiveAccount();
        assertEquals(url, saved.getServerUrl());
        // A non-empty stream list for the new account proves the playlist was imported, not just
        // the account row saved.
        assertFalse(LiveStreamCache.listStreamsByAccount(saved.getAccountId()).isEmpty());
        return saved;
    }

    @Test
    public void addPlaylistAndDescriptor() throws Exception {
        assertEquals("P", add(iptv.url() + "playlist.m3u").getAccountType());

        File xml = usb.newFile("list.xml");
        // The descriptor points back at the same served playlist, so both adds import the same
        // content.
        Files.write(xml.toPath(), ("<m3u8><url>" + iptv.url() + "playlist.m3u</url><version>3</version></m3u8>").getBytes());
        Account descriptor = add(xml.getPath());
        assertEquals("N", descriptor.getAccountType());
        assertEquals(iptv.url() + "playlist.m3u", descriptor.getXmlUrl());
        assertEquals("3", descriptor.getTpVerison());
        // Two accounts show that the second add kept the first one.
        assertEquals(2, AccountHelper.countAccounts());
    }

    @Test
    public void missingPlaylistIsNotImported() {
        Screens.reset();
        AddAccountActivity activity = Screens.start(AddAccountActivity.class);
        ((RadioButton) activity.m3u8Radio).setChecked(true);
        Loop.run(0);
        activity.m3u8Fragment.nameInput.setText("List");
        activity.m3u8Fragment.urlInput.setText(iptv.url() + "missing.m3u");
        activity.m3u8Fragment.saveButton.performClick();
        // Polls until the toast shows the verify-error text, then checks that no screen was
        // started.
        Loop.until(() -> activity.getString(R.string.file_verify_error).equals(Screens.toast()), 10000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A picked file whose URI escapes its name (a space) fills in the plain path, which is a file that exists. */
    @Test
    public void pickedFileFillsPlainPath() throws Exception {
        AddAccountActivity activity = Screens.start(AddAccountActivity.class);
        ((RadioButton) activity.m3u8Radio).setChecked(true);
        Loop.run(0);
        File file = usb.newFile("my list.m3u");
        // Uri.fromFile encodes the space as %20, and the field must show the decoded path of the
        // existing file.
        activity.m3u8Fragment.onActivityResult(10000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(file.getPath(), activity.m3u8Fragment.urlInput.getText().toString());
    }
}
