package com.vs.vsplayer.common.view.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.epg.model.Series;
import app.util2.PlaybackPrefs;
import com.vs.vsplayer.SeasonDetailActivity;
import com.vs.vsplayer.SeriesDetailActivity;
import com.vs.vsplayer.VodFixture;
import java.util.List;
import com.vs.vsplayer.common.view.live.LiveFixture;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Loop;

/**
 * J39: the episode picked in a season plays, and its completion plays the next episode of the list. The favourite
 * button keys the series by its series id, as the details screen does (5-vod.md §5.5).
 */
@RunWith(RobolectricTestRunner.class)
public class J39PlayEpisodeTest {
    @After
    public void tearDown() throws Exception {
        VodFixture.stop();
        LiveFixture.reset();
    }

    @Test
    public void episodePlaysThenNext() throws Exception {
        VodFixture.login("X");
        VodFixture.loadCatalogue(false);
        Series series = null;
        for (Object item : VodFixture.page(false, VodFixture.categories(false).get(3).getHeaderItem().getId())) {
            if ("Harbor Town".equals(((Series) item).getTitle())) series = (Series) item;
        }
        SeriesDetailActivity detail = Robolectric.buildActivity(SeriesDetailActivity.class,
                new Intent().putExtra(SeriesDetailActivity.SERIES_KEY, series)).setup().get();
        Loop.until(() -> detail.seasonAdapter != null && detail.seasonGrid.getChildCount() == 2, 10000);
        detail.seasonGrid.getChildAt(0).performClick();
        SeasonDetailActivity season = Robolectric.buildActivity(SeasonDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Loop.until(() -> season.episodesGridView.getChildCount() == 3, 5000);
        season.episodesGridView.getChildAt(1).performClick();

        SeriesPlayActivity player = Robolectric.buildActivity(SeriesPlayActivity.class,
                shadowOf(season).getNextStartedActivity()).setup().get();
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
