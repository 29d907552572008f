package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.ui.fragment.SeriesStreamEventHandler;
import app.ui.fragment.VodSeriesFragment;
import app.ui.fragment.VodStreamEventHandler;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Loop;

/** J44: the movie and series tabs of the tabbed MainActivity download the catalogue, then show Recommend, titles and programmes. */
@RunWith(RobolectricTestRunner.class)
public class J44MainTabsTest {
    @After
    public void tearDown() {
        VodFixture.stop();
    }

    static VodSeriesFragment open(MainActivity activity, int tab, boolean vod) {
        activity.findViewById(tab).requestFocus();
        activity.selectTab(tab);
        VodFixture.until(() -> {
            VodSeriesFragment f = vod ? activity.vodFragment : activity.seriesFragment;
            return f != null && f.contentLayout != null && f.contentLayout.getVisibility() == View.VISIBLE;
        }, 20000);
        return vod ? activity.vodFragment : activity.seriesFragment;
    }

    @Test
    public void movieAndSeriesTabs() throws Exception {
        VodFixture.login("X");
        MainActivity activity = VodFixture.start(MainActivity.class, new Intent());

        VodSeriesFragment vod = open(activity, R.id.tab_vod, true);
        assertEquals(VodStreamEventHandler.class, vod.getClass());
        assertEquals(3, vod.titleRowAdapter.size());
        assertEquals(7, vod.programRowAdapter.size());
        assertEquals(2, vod.recommendRowAdapter.size());
        assertEquals("Last Signal", ((Movie) vod.recommendRowAdapter.get(0)).getTitle());
        vod.titleGridView.setSelectedPosition(1);
        Loop.until(() -> vod.programRowAdapter.size() == 3, 5000);

        // The series tab fills the series cache from the DB its download filled (5-vod.md §5.8).
        VodSeriesFragment series = open(activity, R.id.tab_series, false);
        assertEquals(SeriesStreamEventHandler.class, series.getClass());
        assertEquals(3, series.titleRowAdapter.size());
        assertEquals(4, series.programRowAdapter.size());
        assertEquals("Night Shift", ((Series) series.recommendRowAdapter.get(0)).getTitle());
    }

    /** The tabs add All and Recommend to their own rows, never into the shared caches (5-vod.md §5 slip 1). */
    @Test
    public void reloadKeepsSharedCaches() throws Exception {
        VodFixture.login("X");
        MainActivity activity = VodFixture.start(MainActivity.class, new Intent());
        VodSeriesFragment series = open(activity, R.id.tab_series, false);
        assertEquals(2, GroupCache.getInstance().getPrograms().size());
        series.loadLocalData(false);
        VodFixture.until(() -> series.contentLayout.getVisibility() == View.VISIBLE, 5000);
        assertEquals(3, series.titleRowAdapter.size());
        assertEquals(2, GroupCache.getInstance().getPrograms().size());

        VodSeriesFragment vod = open(activity, R.id.tab_vod, true);
        vod.loadLocalData(true);
        VodFixture.until(() -> vod.contentLayout.getVisibility() == View.VISIBLE, 5000);
        assertEquals(3, vod.titleRowAdapter.size());
        assertEquals(2, ProgramCache.getInstance().getPrograms().size());
    }
}
