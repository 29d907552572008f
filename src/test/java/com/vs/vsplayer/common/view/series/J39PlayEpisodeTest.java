package com.vs.vsplayer.common.view.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util2.PlaybackPrefs;
import com.vs.vsplayer.J38SeriesDetailTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/**
 * J39: the episode picked in a season plays, and its completion plays the next episode of the list. The favourite
 * button keys the series by its series id, as the details screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class J39PlayEpisodeTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void episodePlaysThenNext() throws Exception {
        iptv.login("X");
        iptv.catalogue(false);
        SeriesPlayActivity player = Screens.start(SeriesPlayActivity.class, J38SeriesDetailTest.secondEpisode());
        Loop.until(() -> player.videoPrepared, 5000);
        assertTrue(player.ijkVideoView.getMediaPlayer().getDataSource().endsWith("/series/user1/pass1/30112.mp4"));
        assertTrue(player.ijkVideoView.isPlaying());

        player.onCompletion(player.ijkVideoView.getMediaPlayer());
        Loop.until(() -> player.videoPrepared && !player.playbackCompleted, 5000);
        assertEquals(3, player.currentEpisode.getEpisodeNum());
        assertTrue(player.ijkVideoView.getMediaPlayer().getDataSource().endsWith("/series/user1/pass1/30113.mp4"));

        player.addNewFavButton.performClick();
        assertTrue(PlaybackPrefs.getSeriesFav(player).containsKey("301"));
    }
}
