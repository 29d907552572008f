package com.vs.vsplayer.common.view.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import core.media.player.prefs.PlayerSettings;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/**
 * J52: player type 4 builds the VLC player; libVLC's native code loads on no JVM, so the open fails and the screen
 * takes its player-error path (loading shown, nothing loaded) instead of ending the process.
 */
@RunWith(RobolectricTestRunner.class)
public class J52VlcPlaybackTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void vlcFailureIsAPlayError() {
        String url = iptv.account("U").getServerUrl();
        PlayerSettings.getInstance(RuntimeEnvironment.getApplication()).setVodPlayerType(4);

        PlaybackActivity activity = Screens.start(PlaybackActivity.class, new Intent().putExtra(PlaybackActivity.EXTRA_URL_STREAM, url));
        assertEquals(4, activity.videoView.getmPlayerType());
        Loop.run(100);
        assertFalse(activity.movieLoaded);
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        assertNull(activity.videoView.getMediaPlayer());
    }
}
