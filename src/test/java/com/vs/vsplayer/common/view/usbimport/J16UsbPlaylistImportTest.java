/*
 * Imports playlist files from a temporary folder that is registered as a mounted USB storage
 * volume. `write` puts a file on that volume. `importAll` starts M3uAndXdfsImportActivity for one
 * import type, waits until the expected number of files is listed, clicks rows from 1 upward, and
 * presses import. It then expects AccountActivity to start and the import screen to finish. The
 * tests read the resulting accounts, channels and categories back from the caches.
 */
package com.vs.vsplayer.common.view.usbimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.os.storage.StorageManager;

import app.account.cache.AccountHelper;
import app.account.cache.CategoryNameCache;
import app.account.cache.LiveStreamCache;
import app.live.LiveCategory;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.view.AccountActivity;
import com.vs.vsplayer.db.entity.Account;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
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

/** J16: playlists on a USB drive: .m3u -> P with its channels, .xml -> N, .xspf tracks -> U accounts; then the account list. */
@RunWith(RobolectricTestRunner.class)
public class J16UsbPlaylistImportTest {
    @Rule
    public final Iptv iptv = new Iptv();
    /**
     * The temporary folder is the volume root; JUnit deletes it after each test.
     */
    @Rule
    public final TemporaryFolder usb = new TemporaryFolder();

    private void write(String name, String text) throws Exception {
        Files.write(new File(usb.getRoot(), name).toPath(), text.getBytes());
    }

    private void importAll(String type, int files) {
        Screens.reset();
        M3uAndXdfsImportActivity activity = Screens.start(M3uAndXdfsImportActivity.class, new Intent().putExtra("import_type", type));
        Loop.until(() -> activity.adapter.getCount() == files, 5000);
        // The loop starts at row 1, so row 0 is never clicked; with files == 1 nothing is clicked
        // at all.
        for (int i = 1; i < files; i++) {
            activity.listView.performItemClick(activity.listView.getChildAt(i), i, i);
        }
        activity.findViewById(R.id.btn_import).performClick();
        assertEquals(AccountActivity.class.getName(), Screens.nextClass(5000));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void importPlaylists() throws Exception {
        // Registering the folder as a mounted volume is what lets the import screen find and list
        // its files.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("usb", usb.getRoot(), "USB", Process.myUserHandle(), "mounted").build());
        write("list.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://127.0.0.1:9/1.ts\n");
        write("desc.xml", "<m3u8><url>http://127.0.0.1:9/list.m3u</url><version>2</version></m3u8>");
        write("streams.xspf", "<playlist><trackList><track><title>Cam</title><location>http://127.0.0.1:9/cam.ts</location></track>"
                + "<track><title>Radio</title><location>http://127.0.0.1:9/radio.mp3</location></track></trackList></playlist>");
        // Type P lists 2 files (list.m3u and desc.xml) and type U lists 1 (streams.xspf), so
        // notes.txt is never listed.
        write("notes.txt", "not a playlist");
        importAll("P", 2);
        importAll("U", 1);

        Map<String, Account> byName = new HashMap<>();
        for (Account account : AccountHelper.getAllAccounts()) {
            byName.put(account.getServerName(), account);
        }
        // Four accounts, keyed by server name: list.m3u, desc.xml, and one for each xspf track
        // (Cam and Radio).
        assertEquals(4, byName.size());
        assertEquals("P", byName.get("list.m3u").getAccountType());
        // Importing the .m3u file also stores its channels under the new account.
        assertFalse(LiveStreamCache.listStreamsByAccount(byName.get("list.m3u").getAccountId()).isEmpty());
        // The .xml account keeps the text of its url element as its XML URL.
        assertEquals("http://127.0.0.1:9/list.m3u", byName.get("desc.xml").getXmlUrl());
        // Each xspf track becomes its own account, with the track location as the server URL.
        assertEquals("http://127.0.0.1:9/cam.ts", byName.get("Cam").getServerUrl());
        assertEquals("U", byName.get("Radio").getAccountType());
    }

    @Test
    public void groupsDifferingOnlyInCaseKeepTheirOwnChannels() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("usb", usb.getRoot(), "USB", Process.myUserHandle(), "mounted").build());
        // The group titles "News" and "NEWS" differ only in case.
        write("list.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://127.0.0.1:9/1.ts\n"
                + "#EXTINF:-1 group-title=\"NEWS\",Two\nhttp://127.0.0.1:9/2.ts\n");
        importAll("P", 1);
        List<LiveCategory> categories = CategoryNameCache.listCategories(AccountHelper.getAllAccounts().get(0).getAccountId());
        // The two titles stay two separate categories with one channel each, rather than merging
        // into one category with two.
        assertEquals(2, categories.size());
        assertEquals("1", categories.get(0).getChildCount());
        assertEquals("1", categories.get(1).getChildCount());
    }
}
