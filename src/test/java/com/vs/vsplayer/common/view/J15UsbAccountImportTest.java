/*
 * Registers the temporary folder as a mounted USB volume and runs the import screen twice against
 * its IptvServer.cfg. With no file, import shows file_no_exist, and cancel writes the
 * outport_formate text as a template and finishes. With three lines in the file, only complete
 * lines become accounts and the screen opens the account list.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.os.storage.StorageManager;

import app.account.cache.AccountHelper;
import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.Account;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J15: IptvServer.cfg on a USB drive: missing -> file_no_exist and a template is written; its X/S lines are imported inactive. */
@RunWith(RobolectricTestRunner.class)
public class J15UsbAccountImportTest {
    @Rule
    public final Iptv iptv = new Iptv();
    @Rule
    public final TemporaryFolder usb = new TemporaryFolder();

    @Test
    public void importCfg() throws Exception {
        // The folder is added as a mounted storage volume, besides being passed in the path extra.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("usb", usb.getRoot(), "USB", Process.myUserHandle(), "mounted").build());
        Intent intent = new Intent().putExtra("path", usb.getRoot().getPath());
        File cfg = new File(usb.getRoot(), "IptvServer.cfg");
        XtreamStalkerImportActivity first = Screens.start(XtreamStalkerImportActivity.class, intent);
        first.importFileText.performClick();
        String missing = first.getString(R.string.file_no_exist);
        // The toast is polled with a limit of 5000 rather than read once after the click.
        Loop.until(() -> missing.equals(Screens.toast()), 5000);
        first.cancelButton.performClick();
        // The template on disk must equal the outport_formate string exactly, read back as UTF-8.
        assertEquals(first.getString(R.string.outport_formate), new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.UTF_8));
        assertTrue(first.isFinishing());

        // Semicolon-separated lines: an x line with name, URL, user and password; an s line whose
        // name has spaces around it, followed by a MAC; and an x line missing its password field.
        Files.write(cfg.toPath(), ("x;Box;http://127.0.0.1:9/;user1;pass1\ns; Portal ;http://127.0.0.1:9/c/;00:1A:79:00:00:01\n"
                + "x;Short;http://127.0.0.1:9/;user1\n").getBytes(StandardCharsets.UTF_8));
        XtreamStalkerImportActivity second = Screens.start(XtreamStalkerImportActivity.class, intent);
        second.importFileText.performClick();
        assertEquals(AccountActivity.class.getName(), Screens.nextClass(5000));
        List<Account> accounts = AccountHelper.getAllAccounts();
        // Only two accounts result, so the x line with four fields is skipped.
        assertEquals(2, accounts.size());
        assertEquals("user1", accounts.get(0).getUserName());
        // The stored name is Portal, so the spaces around that field are trimmed.
        assertEquals("Portal", accounts.get(1).getServerName());
        assertEquals("00:1A:79:00:00:01", accounts.get(1).getMacAAddr());
        // Imported accounts are saved inactive, so neither becomes the active account.
        assertFalse(accounts.get(0).getIsActivie() || accounts.get(1).getIsActivie());
        assertTrue(second.isFinishing());
    }
}
