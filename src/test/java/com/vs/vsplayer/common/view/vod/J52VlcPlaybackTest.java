package com.vs.vsplayer.common.view.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import app.account.cache.AccountHelper;
import com.vs.vsplayer.db.entity.Account;
import core.media.player.prefs.PlayerSettings;
import com.vs.vsplayer.common.view.live.LiveFixture;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Loop;

/**
 * J52: player type 4 builds the VLC player; libVLC's native code loads on no JVM, so the open fails and the screen
 * takes its player-error path (loading shown, nothing loaded) instead of ending the process.
 */
@RunWith(RobolectricTestRunner.class)
public class J52VlcPlaybackTest {
    @Before
    @After
    public void reset() throws Exception {
        LiveFixture.reset();
    }

    @Test
    public void vlcFailureIsAPlayError() {
        Account account = new Account();
        account.setIsActivie(true);
        account.setAccountType("U");
        account.setServerUrl("http://127.0.0.1:8080/movie.ts");
        AccountHelper.saveActiveAccount(account);
        PlayerSettings.getInstance(RuntimeEnvironment.getApplication()).setVodPlayerType(4);

        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class,
                new Intent().putExtra(PlaybackActivity.EXTRA_URL_STREAM, account.getServerUrl())).setup().get();
        assertEquals(4, activity.videoView.getmPlayerType());
        Loop.run(100);
        assertFalse(activity.movieLoaded);
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        assertNull(activity.videoView.getMediaPlayer());
    }
}
