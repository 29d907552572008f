/*
 * Records one watched movie and one watched series, opens the play-history screen, and deletes the
 * movie through the prompt shown on a long press. Afterwards the movie section must be hidden
 * while the content stays for the remaining series. The deleted movie must also be absent from the
 * program cache's recent list after the categories are rebuilt.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.account.cache.AccountDataFacade;
import app.cache.program.ProgramCache;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.util2.StoreFactory;
import com.vs.vsplayer.common.widget.PromptDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J43: the play-history screen lists watched movies and series; a long press asks, then deletes the entry for good. */
@RunWith(RobolectricTestRunner.class)
public class J43PlayHistoryTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void deleteAnEntry() {
        iptv.catalogue();
        Movie movie = (Movie) VodFixture.page(true, -1).get(0);
        // Position, duration and watched time are set before the store call, and the screen is
        // then expected to list exactly this movie.
        movie.setWatchedPosition(120000);
        movie.setDuration(3600);
        movie.setWatchedTime(System.currentTimeMillis());
        StoreFactory.getInstance().removeEntry(movie);
        // The series gets the same watch fields except duration.
        Series series = (Series) VodFixture.page(false, -1).get(0);
        series.setWatchedPosition(120000);
        series.setWatchedTime(System.currentTimeMillis());
        StoreFactory.getInstance().removeItem(series);

        PlayHistoryActivity activity = Screens.start(PlayHistoryActivity.class);
        Loop.until(() -> activity.vodObjectAdapter != null && activity.seriesObjectAdapter != null
                && activity.vodObjectAdapter.size() == 1 && activity.seriesObjectAdapter.size() == 1, 10000);
        // The adapter count can be right before the grid lays out its child, so the long press
        // waits for the view.
        Loop.until(() -> activity.vodGridView.getChildCount() == 1, 5000);
        activity.vodGridView.getChildAt(0).performLongClick();
        PromptDialog dialog = Screens.prompt(activity);
        // In this prompt the cancel button carries the delete label, so clicking it performs the
        // deletion.
        assertEquals(activity.getString(R.string.delete), dialog.cancelButton.getText().toString());
        dialog.cancelButton.performClick();
        Loop.until(() -> activity.vodObjectAdapter.size() == 0, 5000);
        assertEquals(View.GONE, activity.vodLayout.getVisibility());
        // Content stays visible because the series entry is still listed.
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());

        // Categories are rebuilt before reading the recent list, so an empty list shows the
        // deletion outlasts a reload.
        AccountDataFacade.appendVodCategories();
        assertTrue(ProgramCache.getInstance().getRecent().isEmpty());
    }
}
