/*
 * Starts the splash with a presenter that reads a vendor playlist file written by the test. Each
 * test writes url elements, each built from the Iptv server URL and a name, and then runs
 * VendorSplash. One descriptor URL must give one active custom account and the M3U player. Two
 * must give two inactive accounts and the account list, started only once. A URL to a plain
 * playlist must give a verify-error toast while the splash stays open.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.account.cache.AccountHelper;
import app.presenter.main.SplashPresenter;
import app.util2.PlaybackPrefs;

import com.vs.vsplayer.R;
import com.vs.vsplayer.common.view.m3u.M3U8PlayActivity;
import com.vs.vsplayer.db.entity.Account;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/**
 * J04: a preset playlist file on the first start. The device file (/vendor/etc/vsplayer_custom_m3u8.xml) is pointed at
 * a file of the test, whose URLs name XML descriptors of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class J04VendorPlaylistTest {
    @Rule
    public final Iptv iptv = new Iptv();
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();
    /**
     * Static because VendorSplash is a static nested class and cannot reach the test instance;
     * vendorUrls sets it before each splash start.
     */
    static File vendorFile;

    /** The splash whose presenter reads the test's vendor file. */
    public static class VendorSplash extends SplashActivity {
        @Override
        public SplashPresenter createPresenter() {
            // Only getCustomPath is overridden; everything else keeps SplashPresenter's behaviour.
            return new SplashPresenter(this) {
                @Override
                public String getCustomPath() {
                    // Read when the presenter asks, so it names the file written by the running
                    // test.
                    return vendorFile.getPath();
                }
            };
        }
    }

    /**
     * Names are appended as given, without escaping, so they must be plain file names.
     */
    private void vendorUrls(String... names) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<m3u8>");
        for (String name : names) {
            xml.append("<url>").append(iptv.url()).append(name).append("</url>");
        }
        // TemporaryFolder.newFile throws if the file already exists, so each test calls this once.
        vendorFile = dir.newFile("vsplayer_custom_m3u8.xml");
        // Written as UTF-8 to match the encoding declared in the header.
        Files.write(vendorFile.toPath(), xml.append("</m3u8>\n").toString().getBytes("UTF-8"));
    }

    @Test
    public void oneUrlGivesCustomAccountAndM3uPlayer() throws Exception {
        vendorUrls("custom_m3u8.xml");
        Intent next = Launch.splash(VendorSplash.class);
        assertEquals(M3U8PlayActivity.class.getName(), next.getComponent().getClassName());
        // A single custom account opens the M3U player with form 2.
        assertEquals(2, next.getIntExtra(M3U8PlayActivity.EXTRA_FORM, 0));
        Account custom = AccountHelper.getActiveAccount();
        // The active account has id 999 and type "N".
        assertEquals(Long.valueOf(999), custom.getAccountId());
        assertEquals("N", custom.getAccountType());
        // The account keeps the playlist URL named inside the descriptor, not the descriptor URL,
        // so the descriptor was fetched and read.
        assertEquals(iptv.url() + "playlist.m3u", custom.getXmlUrl());
    }

    @Test
    public void severalUrlsGiveInactiveAccountsAndTheList() throws Exception {
        vendorUrls("custom_m3u8.xml", "multi_m3u8.xml");
        Intent next = Launch.splash(VendorSplash.class);
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        List<Account> accounts = AccountHelper.getAllAccounts();
        assertEquals(2, accounts.size());
        for (Account account : accounts) {
            assertEquals("N", account.getAccountType());
            // No account is active, so the splash cannot pick one and opens the list.
            assertFalse(account.getIsActivie());
        }
        // The first account has id 997 and the second descriptor's URL as its server.
        assertEquals(Long.valueOf(997), accounts.get(0).getAccountId());
        assertEquals(iptv.url() + "multi_m3u8.xml", accounts.get(0).getServerUrl());
        // The vendor file's path is saved as the local setting.
        assertEquals(vendorFile.getPath(), PlaybackPrefs.getLocal());
    }

    @Test
    public void severalUrlsOpenTheListOnce() throws Exception {
        vendorUrls("custom_m3u8.xml", "multi_m3u8.xml");
        // Launch.splash takes the first started activity; the loop then runs on to catch a second
        // start.
        Launch.splash(VendorSplash.class);
        Loop.run(500);
        assertNull(shadowOf(Launch.app()).getNextStartedActivity());
    }

    @Test
    public void urlThatIsNoDescriptorShowsVerifyError() throws Exception {
        vendorUrls("playlist.m3u");
        // Launch.start is used because no activity is expected to start.
        Activity splash = Launch.start(VendorSplash.class);
        Loop.until(() -> Screens.toast() != null, 10000);
        assertEquals(splash.getString(R.string.file_verify_error), Screens.toast());
        // The splash stays open after the error.
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(Launch.app()).getNextStartedActivity());
    }
}
