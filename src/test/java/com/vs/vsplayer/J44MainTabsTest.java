package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.ui.fragment.SeriesStreamEventHandler;
import app.ui.fragment.VodSeriesFragment;
import app.ui.fragment.VodStreamEventHandler;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;

/** J44: the movie and series tabs of the tabbed MainActivity download the catalogue, then show Recommend, titles and programmes. */
@RunWith(RobolectricTestRunner.class)
public class J44MainTabsTest {
    @Rule
    public final Iptv iptv = new Iptv();

    static VodSeriesFragment open(MainActivity activity, int tab, boolean vod) {
        activity.findViewById(tab).requestFocus();
        activity.selectTab(tab);
        Loop.until(() -> {
            VodSeriesFragment f = vod ? activity.vodFragment : activity.seriesFragment;
            return f != null && f.contentLayout != null && f.contentLayout.getVisibility() == View.VISIBLE;
        }, 20000);
        return vod ? activity.vodFragment : activity.seriesFragment;
    }

    /** Loads the tab again from the caches: it adds All and Recommend to its own rows, never into the shared caches. */
    static void reload(VodSeriesFragment tab, boolean vod) {
        tab.loadLocalData(vod);
        Loop.until(() -> tab.contentLayout.getVisibility() == View.VISIBLE, 5000);
        assertEquals(3, tab.titleRowAdapter.size());
        assertEquals(2, (vod ? ProgramCache.getInstance().getPrograms() : GroupCache.getInstance().getPrograms()).size());
    }

    @Test
    public void movieAndSeriesTabs() {
        iptv.login("X");
        // The Live tab reads its channels from the DB. A download of its own would run with the tabs' downloads, and
        // XstreamRepository.buildAuthParams clears the query of a request not sent yet: the tab's download then fails.
        MainActivity activity = J21LiveTabTest.main().get();
        VodSeriesFragment vod = open(activity, R.id.tab_vod, true);
        assertEquals(VodStreamEventHandler.class, vod.getClass());
        assertEquals(3, vod.titleRowAdapter.size());
        assertEquals(7, vod.programRowAdapter.size());
        assertEquals(2, vod.recommendRowAdapter.size());
        assertEquals("Last Signal", ((Movie) vod.recommendRowAdapter.get(0)).getTitle());
        vod.titleGridView.setSelectedPosition(1);
        Loop.until(() -> vod.programRowAdapter.size() == 3, 5000);
        reload(vod, true);

        // The series tab fills the series cache from the DB its download filled.
        VodSeriesFragment series = open(activity, R.id.tab_series, false);
        assertEquals(SeriesStreamEventHandler.class, series.getClass());
        assertEquals(3, series.titleRowAdapter.size());
        assertEquals(4, series.programRowAdapter.size());
        assertEquals("Night Shift", ((Series) series.recommendRowAdapter.get(0)).getTitle());
        assertEquals(2, GroupCache.getInstance().getPrograms().size());
        reload(series, false);
    }
}
