package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.leanback.widget.Row;
import app.epg.model.Movie;
import com.vs.vsplayer.fragment.VodSeriesPageFragmentLazy;
import com.vs.vsplayer.fragment.VodSeriesPageFragmentLazy.VodSeriesGridFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J34: browse movies by category (X account, pages read from the DB the VOD download filled). */
@RunWith(RobolectricTestRunner.class)
public class J34VodBrowseTest {
    @Rule
    public final Iptv iptv = new Iptv();

    static String header(VodSeriesPageFragmentLazy page, int i) {
        return ((Row) page.adapter.get(i)).getHeaderItem().getName();
    }

    static VodSeriesGridFragment grid(VodSeriesPageFragmentLazy page) {
        return (VodSeriesGridFragment) page.getMainFragment();
    }

    @Test
    public void browseMoviesByCategory() throws Exception {
        iptv.login("X");
        iptv.catalogue(true);
        VodSeriesActivity activity = Screens.start(VodSeriesActivity.class, new Intent().putExtra(VodSeriesActivity.EXTRA_IS_VOD, true));
        VodSeriesPageFragmentLazy page = VodSeriesPageFragmentLazy.getInstance();
        Loop.until(() -> page.adapter.size() == 5, 5000);
        assertEquals(activity.getString(R.string.all) + "(7)", header(page, 0));
        assertEquals(activity.getString(R.string.favourites) + "(0)", header(page, 1));
        assertEquals(activity.getString(R.string.play_histories) + "(0)", header(page, 2));
        assertEquals("Action(3)", header(page, 3));
        assertEquals("Comedy(4)", header(page, 4));

        // A category row opens its grid with that category's movies.
        long comedy = ((Row) page.adapter.get(4)).getHeaderItem().getId();
        page.setSelectedPosition(4);
        Loop.until(() -> grid(page) != null && grid(page).categoryId == comedy && grid(page).gridAdapter.size() == 4, 5000);
        VodSeriesGridFragment grid = grid(page);

        // Scrolling to the end asks for the next page; the stand-in has no more, so the grid says so.
        VodSeriesGridFragment.loadPageOf(grid, grid.pageIndex + 1, false);
        Loop.until(() -> Screens.toast() != null, 5000);
        assertEquals(activity.getString(R.string.no_more_data), Screens.toast());
        assertEquals(4, grid.gridAdapter.size());

        // Typing in the title bar filters by keyword (newest first); sorting then re-queries by rating.
        grid.titleView.searchEditText.setText("e");
        Loop.until(() -> grid.gridAdapter.size() == 3, 5000);
        assertEquals("The Wrong Train", ((Movie) grid.gridAdapter.get(1)).getTitle());
        grid.onSortChanged(2);
        Loop.until(() -> "Uncle Bob's Wedding".equals(((Movie) grid.gridAdapter.get(1)).getTitle()), 5000);
        grid.titleView.searchEditText.setText("Party");
        Loop.until(() -> grid.gridAdapter.size() == 1, 5000);
        assertEquals("Office Party", ((Movie) grid.gridAdapter.get(0)).getTitle());
    }
}
