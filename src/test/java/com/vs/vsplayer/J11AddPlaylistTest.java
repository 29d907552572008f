package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.RadioButton;

import app.account.cache.AccountHelper;
import app.account.cache.LiveStreamCache;
import app.ui.fragment.AddM3u8Fragment;
import com.vs.vsplayer.common.view.m3u.M3U8PlayActivity;
import com.vs.vsplayer.db.entity.Account;
import iptv.server.IptvServer;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Loop;
import testsupport.Screens;

/** J11: add an M3U URL (P) and an XML descriptor file (N): downloaded, parsed, imported, M3U8PlayActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class J11AddPlaylistTest {
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();
    private IptvServer server;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        server = IptvServer.start(0, new File("stubs/server/data"));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Screens.reset();
    }

    private Account add(String url) {
        AddAccountActivity activity = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        ((RadioButton) activity.m3u8Radio).setChecked(true);
        Loop.run(0);
        AddM3u8Fragment form = activity.m3u8Fragment;
        form.nameInput.setText("List");
        form.urlInput.setText(url);
        form.saveButton.performClick();
        assertEquals(M3U8PlayActivity.class.getName(), Screens.nextClass(10000));
        Account saved = AccountHelper.getActiveAccount();
        assertEquals(url, saved.getServerUrl());
        assertFalse(LiveStreamCache.listStreamsByAccount(saved.getAccountId()).isEmpty());
        return saved;
    }

    @Test
    public void addPlaylistAndDescriptor() throws Exception {
        assertEquals("P", add(server.url() + "playlist.m3u").getAccountType());

        Screens.reset();
        File xml = usb.newFile("list.xml");
        Files.write(xml.toPath(), ("<m3u8><url>" + server.url() + "playlist.m3u</url><version>3</version></m3u8>").getBytes());
        Account descriptor = add(xml.getPath());
        assertEquals("N", descriptor.getAccountType());
        assertEquals(server.url() + "playlist.m3u", descriptor.getXmlUrl());
        assertEquals("3", descriptor.getTpVerison());
        assertEquals(2, AccountHelper.countAccounts());
    }
}
