package com.vs.vsplayer.common.view.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.account.cache.AccountHelper;
import app.iptv.entity.LiveStream2;
import app.util2.PlaybackPrefs;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.http.entity.stalker.live.StalkerEpg;
import com.vs.vsplayer.model.LiveCatchupEPGItem;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/**
 * Catch-up URLs: an Xtream programme (what CatchupActivity sends for X accounts) plays the timeshift URL
 * server/timeshift/user/pass/duration/yyyy-MM-dd:HH-mm/channel.ts; a Stalker
 * programme plays the portal's create_link answer for "auto /media/ID.mpg".
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackCatchupTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void xtreamCatchupPlaysTimeshift() {
        Account account = iptv.account("X");
        account.setServerUrl("http://127.0.0.1:8080");
        AccountHelper.saveActiveAccount(account);
        LiveStream2 channel = new LiveStream2();
        channel.setStreamID("42");
        // The channel saved as the current programme supplies the stream ID, so 42 becomes the
        // 42.ts at the end of the expected URL.
        PlaybackPrefs.setCurrentPlayProgram(RuntimeEnvironment.getApplication(), channel);
        LiveCatchupEPGItem item = new LiveCatchupEPGItem();
        // Epoch seconds: 1700003600 − 1700000000 = 3600, the duration segment of the expected URL.
        item.setStartTime("1700000000");
        item.setEndTime("1700003600");

        PlaybackActivity activity = Screens.start(PlaybackActivity.class, new Intent().putExtra(PlaybackActivity.EXTRA_CATCHUP, item));
        // The seconds times 1000, formatted in the JVM's default time zone as SimpleDateFormat
        // uses it, so the expected start follows the machine running the test.
        String start = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.ENGLISH).format(new Date(1700000000000L));
        // user1 and pass1 are the credentials Iptv.account gives an X account.
        assertEquals("http://127.0.0.1:8080/timeshift/user1/pass1/3600/" + start + "/42.ts",
                activity.videoView.getMediaPlayer().getDataSource());
    }

    @Test
    public void stalkerCatchupPlaysCreatedLink() throws Exception {
        iptv.login("S");
        StalkerEpg programme = new StalkerEpg();
        programme.id = "555";
        PlaybackActivity activity = Screens.start(PlaybackActivity.class, new Intent().putExtra(PlaybackActivity.EXTRA_CATCHUP, programme));
        // The link comes from the portal's create_link answer, so the looper runs for up to 10 s
        // until the player is set.
        Loop.until(() -> activity.videoView.getMediaPlayer() != null, 10000);
        String url = activity.videoView.getMediaPlayer().getDataSource();
        // Only the part up to the play_token parameter is checked, and the whole URL is the
        // failure message.
        assertTrue(url, url.startsWith(iptv.url() + "media/555.mpg?play_token="));
    }
}
