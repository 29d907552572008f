/*
 * Checks the search screen's live, movie and series tabs on a landscape television configuration
 * driven like a remote. Each tab's fragment shows its full list when the tab gains focus. Typing
 * into the shared search field must then narrow that tab's adapter straight away, since the size
 * asserts run without looping. The movie tab also checks that clicking a result starts
 * VodDetailActivity with that result as its extra.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import androidx.test.platform.app.InstrumentationRegistry;
import app.ui.fragment.SearchFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J41: search live channels, movies and series, each tab listing all items and filtering by name as the user types. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class J41SearchTest {
    @Rule
    public final Iptv iptv = new Iptv();

    /**
     * Focus is taken first so the edit is the focused view, as when a user types with a remote.
     */
    static void type(SearchActivity activity, String text) {
        activity.searchEdit.requestFocus();
        activity.searchEdit.setText(text);
    }

    @Test
    public void searchEachTab() {
        iptv.catalogue();
        // a remote control: focus moves in non-touch mode, and a tab shows its list when it gains focus
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SearchActivity activity = Screens.start(SearchActivity.class,
                new Intent().putExtra(SearchActivity.TYPE_KEY, SearchActivity.SearchTab.LIVE));
        SearchFragment live = activity.liveFragment;
        // The full live list has 10 channels; "News" must narrow it to 2.
        Loop.until(() -> live.liveAdapter.size() == 10, 10000);
        type(activity, "News");
        assertEquals(2, live.liveAdapter.size());

        activity.findViewById(R.id.tab_vod).requestFocus();
        SearchFragment vod = activity.vodFragment;
        // vodAdapter stays null until the tab has built its list, hence the null check.
        Loop.until(() -> vod.vodAdapter != null && vod.vodAdapter.size() == 7, 10000);
        // Moving to another tab clears the search text, so the movie list starts unfiltered.
        assertEquals("", activity.searchEdit.getText().toString());
        type(activity, "Office");
        assertEquals(1, vod.vodAdapter.size());
        // Grid children are laid out after the adapter changes, so the click waits for the single
        // child.
        Loop.until(() -> vod.resultGrid.getChildCount() == 1, 5000);
        vod.resultGrid.getChildAt(0).performClick();
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The started intent carries the adapter's own item instance, not an equal copy.
        assertSame(vod.vodAdapter.get(0), detail.getSerializableExtra(VodDetailActivity.EXTRA_VOD));

        activity.findViewById(R.id.tab_series).requestFocus();
        SearchFragment series = activity.seriesFragment;
        Loop.until(() -> series.vodAdapter != null && series.vodAdapter.size() == 4, 10000);
        // The series grid must be visible once its four items load.
        assertEquals(View.VISIBLE, series.resultGrid.getVisibility());
        type(activity, "Harbor");
        assertEquals(1, series.vodAdapter.size());
    }
}
