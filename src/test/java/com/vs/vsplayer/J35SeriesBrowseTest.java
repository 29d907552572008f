/*
 * Opens the series browser for an "S" account, whose categories and pages come from the portal. It
 * checks five header rows and that a category count shows "-" until its page loads. It checks that
 * the All grid's first page sets the All count to 4, and that selecting Drama (category 20) loads
 * its two series and sets its count to 2. Last, it checks that a query narrows the grid to one
 * title. Header and grid helpers come from J34VodBrowseTest.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.epg.model.Series;
import com.vs.vsplayer.fragment.VodSeriesPageFragmentLazy;
import com.vs.vsplayer.fragment.VodSeriesPageFragmentLazy.VodSeriesGridFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J35: browse series by category (S account: categories and pages come from the portal, counts fill in as pages load). */
@RunWith(RobolectricTestRunner.class)
public class J35SeriesBrowseTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void browseSeriesByCategory() throws Exception {
        iptv.login("S");
        VodSeriesActivity activity = Screens.start(VodSeriesActivity.class, new Intent().putExtra(VodSeriesActivity.EXTRA_IS_VOD, false));
        VodSeriesPageFragmentLazy page = VodSeriesPageFragmentLazy.getInstance();
        Loop.until(() -> page.adapter.size() == 5, 10000);
        assertEquals(activity.getString(R.string.favourites) + "(0)", J34VodBrowseTest.header(page, 1));
        // "-" is the count shown before the category's page has been fetched.
        assertEquals("Drama(-)", J34VodBrowseTest.header(page, 3));

        // The All grid loads the first page; its header count follows the portal's total.
        Loop.until(() -> J34VodBrowseTest.grid(page) != null && J34VodBrowseTest.grid(page).gridAdapter.size() == 4, 10000);
        // The All header count updates only after the first page arrives, hence a second wait.
        Loop.until(() -> (activity.getString(R.string.all) + "(4)").equals(J34VodBrowseTest.header(page, 0)), 5000);

        page.setSelectedPosition(3);
        // Selecting row 3 swaps in a new grid. The test waits until the current grid is for
        // category 20 and holds its 2 series.
        Loop.until(() -> J34VodBrowseTest.grid(page).categoryId == 20 && J34VodBrowseTest.grid(page).gridAdapter.size() == 2, 10000);
        VodSeriesGridFragment grid = J34VodBrowseTest.grid(page);
        assertEquals("Drama(2)", J34VodBrowseTest.header(page, 3));
        // The query goes to the grid directly rather than through the title bar's text field.
        grid.onQueryChanged("Night", true);
        Loop.until(() -> grid.gridAdapter.size() == 1, 10000);
        assertEquals("Night Shift", ((Series) grid.gridAdapter.get(0)).getTitle());
    }
}
