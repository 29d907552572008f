package com.vs.vsplayer;

import static com.vs.vsplayer.common.view.live.LiveFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.account.cache.AccountDataFacade;
import app.cache.program.ProgramCache;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.util2.StoreFactory;
import com.vs.vsplayer.common.view.live.LiveFixture;
import com.vs.vsplayer.common.widget.PromptDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Loop;

/** J43: the play-history screen lists watched movies and series; a long press asks, then deletes the entry for good. */
@RunWith(RobolectricTestRunner.class)
public class J43PlayHistoryTest {
    @After
    public void tearDown() throws Exception {
        LiveFixture.stop();
    }

    @Test
    public void deleteAnEntry() throws Exception {
        J41SearchTest.catalogue();
        Movie movie = (Movie) VodFixture.page(true, -1).get(0);
        movie.setWatchedPosition(120000);
        movie.setDuration(3600);
        movie.setWatchedTime(System.currentTimeMillis());
        StoreFactory.getInstance().removeEntry(movie);
        Series series = (Series) VodFixture.page(false, -1).get(0);
        series.setWatchedPosition(120000);
        series.setWatchedTime(System.currentTimeMillis());
        StoreFactory.getInstance().removeItem(series);

        PlayHistoryActivity activity = Robolectric.buildActivity(PlayHistoryActivity.class).setup().get();
        until(() -> activity.vodObjectAdapter != null && activity.seriesObjectAdapter != null
                && activity.vodObjectAdapter.size() == 1 && activity.seriesObjectAdapter.size() == 1, 10000);
        until(() -> activity.vodGridView.getChildCount() == 1, 5000);
        activity.vodGridView.getChildAt(0).performLongClick();
        Loop.run(100);
        PromptDialog dialog = (PromptDialog) activity.getFragmentManager().findFragmentByTag(PromptDialog.TAG);
        assertEquals(activity.getString(R.string.delete), dialog.cancelButton.getText().toString());
        dialog.cancelButton.performClick();
        Loop.run(100);
        assertEquals(0, activity.vodObjectAdapter.size());
        assertEquals(View.GONE, activity.vodLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());

        AccountDataFacade.appendVodCategories();
        assertTrue(ProgramCache.getInstance().getRecent().isEmpty());
    }
}
