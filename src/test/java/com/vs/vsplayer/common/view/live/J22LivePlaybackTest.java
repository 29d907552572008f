/*
 * Opens LivePlayActivity for each account type the Iptv rule sets up (X, S and O) and waits on the
 * URL the video view is playing. open() is shared with the other live tests in this package
 * through a static import. Every check uses until with a timeout, because channel loading and
 * playback start later than the screen. The Xtream test also opens a second screen to check that
 * the last played channel comes back from PlaybackPrefs.
 */
package com.vs.vsplayer.common.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Loop.until;
import static testsupport.Screens.key;
import static testsupport.Screens.playing;

import android.view.KeyEvent;
import app.account.cache.AccountHelper;
import app.util2.PlaybackPrefs;
import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.Account;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Screens;

/**
 * J22: full-screen live playback plays the URL of the account type; the last channel comes back; a stream the server
 * refuses is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class J22LivePlaybackTest {
    @Rule
    public final Iptv iptv = new Iptv();

    static LivePlayActivity open() {
        return Screens.start(LivePlayActivity.class);
    }

    @Test
    public void xtreamPlaysBuiltUrlAndRestoresLastChannel() throws Exception {
        Account account = iptv.live("X");
        LivePlayActivity activity = open();
        // Xtream live URLs are the server URL, then /live/, the user name and password, then the
        // stream id and .ts. Stream 101 is the first channel.
        String live = account.getServerUrl() + "/live/user1/pass1/";
        until(() -> (live + "101.ts").equals(playing(activity.videoView)), 10000);
        // Two DPAD_UP presses move two channels on, from 101 to 103.
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        until(() -> (live + "103.ts").equals(playing(activity.videoView)), 5000);

        // A second screen, given no channel in code, must start on 103, the channel that was left
        // playing.
        LivePlayActivity again = open();
        until(() -> (live + "103.ts").equals(playing(again.videoView)), 10000);
        assertEquals("103", PlaybackPrefs.getCurrentPlayProgram(again).getProgramId());
    }

    @Test
    public void refusedStreamTakesPlayErrorPath() throws Exception {
        Account account = iptv.live("X");
        // user2's subscription has expired: the server refuses its streams
        account.setUserName("user2");
        account.setPassWord("pass2");
        AccountHelper.saveActiveAccount(account);
        LivePlayActivity activity = open();
        until(() -> activity.getString(R.string.tip_play_error).equals(Screens.toast()), 10000);
        // The refused URL is still handed to the video view. Only the error toast and liveReady
        // staying false mark the failure.
        assertEquals(account.getServerUrl() + "/live/user2/pass2/101.ts", playing(activity.videoView));
        assertFalse(activity.liveReady);
    }

    @Test
    public void stalkerPlaysCreatedLinkOrToken() throws Exception {
        iptv.live("S");
        LivePlayActivity activity = open();
        // Stalker URLs carry the device MAC and the stream id, followed by the extension and, when
        // given, a play token.
        String live = iptv.url() + "play/live.php?mac=00:1A:79:00:00:01&stream=";
        // use_http_tmp_link: the link comes from create_link, with its play token
        until(() -> playing(activity.videoView) != null, 10000);
        assertTrue(playing(activity.videoView), playing(activity.videoView).startsWith(live + "101&extension=ts&play_token="));
        // channel 4 has no temporary link: its own token is played
        for (int id = 102; id <= 104; id++) {
            String stream = live + id + "&extension=ts";
            key(activity, KeyEvent.KEYCODE_DPAD_UP);
            until(() -> playing(activity.videoView) != null && playing(activity.videoView).startsWith(stream), 10000);
        }
        // Only 104 is expected to play with nothing after the extension.
        assertEquals(live + "104&extension=ts", playing(activity.videoView));
    }

    @Test
    public void oneStreamPlaysTsLink() throws Exception {
        iptv.live("O");
        LivePlayActivity activity = open();
        until(() -> (iptv.url() + "live/user1/pass1/101.ts").equals(playing(activity.videoView)), 10000);
    }
}
