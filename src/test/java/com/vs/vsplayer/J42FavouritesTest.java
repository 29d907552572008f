/*
 * Opens the favourites screen with nothing favourited and waits for the empty page. It then adds
 * one live channel, one movie and one series as favourites directly through their stores. A
 * collect_state_changed event is posted so the open screen loads them. Once the three adapters
 * together hold three items, every section layout must be visible and the empty page hidden.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.account.cache.ProgramListDaoHelper;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.event.model.FavouriteHistoryEvent;
import app.util2.StoreFactory;
import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J42: the favourites screen shows the "no favourite" page, then a row per kind once favourites exist elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class J42FavouritesTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void emptyPageThenRows() {
        iptv.catalogue();
        FavouriteActivity activity = Screens.start(FavouriteActivity.class);
        // Both visibilities are polled together because the first load finishes asynchronously.
        Loop.until(() -> activity.noDataLayout.getVisibility() == View.VISIBLE
                && activity.contentLayout.getVisibility() == View.GONE, 5000);

        // Favourites are written straight to storage rather than through the UI, since only the
        // screen's reaction is under test.
        new ProgramListDaoHelper(0).updateFavorite("101", true);
        StoreFactory.getInstance().updateEntry((Movie) VodFixture.page(true, -1).get(0), "1");
        StoreFactory.getInstance().updateItem((Series) VodFixture.page(false, -1).get(0), "1");
        // The screen loaded its lists when it started; this event is what makes it pick up the new
        // favourites.
        EventBus.getDefault().post(new FavouriteHistoryEvent("collect_state_changed", null));
        // Adapters are null until their rows are first built, and a summed count of 3 does not
        // depend on which adapter fills first.
        Loop.until(() -> activity.liveAdapter != null && activity.vodAdapter != null && activity.seriesAdapter != null
                && activity.liveAdapter.size() + activity.vodAdapter.size() + activity.seriesAdapter.size() == 3, 10000);
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        assertEquals(View.GONE, activity.noDataLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.liveLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.vodLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.seriesLayout.getVisibility());
    }
}
