/*
 * Walks the series chain. The details of "Harbor Town" show two seasons and the cast. Clicking the
 * first season opens SeasonDetailActivity with three episodes, and clicking the second episode
 * starts SeriesPlayActivity with that episode and the full list. secondEpisode returns the player
 * intent to its caller and needs the series catalogue loaded first, as the test does before
 * calling it.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.epg.model.Series;
import com.vs.vsplayer.common.view.series.SeriesPlayActivity;
import com.vs.vsplayer.event.series.SeriesData;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J38: series details -> season row -> a season's episode grid -> an episode starts the series player. */
@RunWith(RobolectricTestRunner.class)
public class J38SeriesDetailTest {
    @Rule
    public final Iptv iptv = new Iptv();

    /** Harbor Town's details -> its first season -> its second episode (series catalogue loaded): the player's intent. */
    public static Intent secondEpisode() {
        Series series = null;
        // Searches the page of category row 3 by title. The last match wins, and series stays null
        // if nothing matches.
        for (Object item : VodFixture.page(false, VodFixture.categories(false).get(3).getHeaderItem().getId())) {
            if ("Harbor Town".equals(((Series) item).getTitle())) series = (Series) item;
        }
        SeriesDetailActivity detail = Screens.start(SeriesDetailActivity.class, new Intent().putExtra(SeriesDetailActivity.SERIES_KEY, series));
        // Season views appear after the adapter is set, so the wait is on the grid's child count.
        Loop.until(() -> detail.seasonAdapter != null && detail.seasonGrid.getChildCount() == 2, 10000);
        assertEquals("Harbor Town", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_season).getVisibility());
        assertEquals("Eva Hart, Noah Reed", detail.actorView.getText().toString());

        detail.seasonGrid.getChildAt(0).performClick();
        Intent seasonIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SeasonDetailActivity.class.getName(), seasonIntent.getComponent().getClassName());
        SeasonDetailActivity season = Screens.start(SeasonDetailActivity.class, seasonIntent);
        // The episode list is filled when the screen starts, but the grid's views appear later,
        // hence the wait.
        assertEquals(3, season.episodeList.size());
        Loop.until(() -> season.episodesGridView.getChildCount() == 3, 5000);
        season.episodesGridView.getChildAt(1).performClick();
        Intent play = shadowOf(season).getNextStartedActivity();
        assertEquals(SeriesPlayActivity.class.getName(), play.getComponent().getClassName());
        // Child 1 is the second episode, so the episode passed must have number 2.
        assertEquals(2, ((SeriesData.Episodes) play.getParcelableExtra("current_esp")).getEpisodeNum());
        // The whole season's three episodes go to the player, not just the chosen one.
        assertEquals(3, play.getParcelableArrayListExtra("episodes").size());
        return play;
    }

    @Test
    public void seriesSeasonsAndEpisodes() {
        iptv.login("X");
        iptv.catalogue(false);
        secondEpisode();
    }
}
