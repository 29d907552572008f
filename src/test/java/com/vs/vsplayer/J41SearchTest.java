package com.vs.vsplayer;

import static com.vs.vsplayer.common.view.live.LiveFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import androidx.test.platform.app.InstrumentationRegistry;
import app.ui.fragment.SearchFragment;
import com.vs.vsplayer.common.view.live.LiveFixture;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** J41: search live channels, movies and series, each tab listing all items and filtering by name as the user types. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class J41SearchTest {
    @After
    public void tearDown() throws Exception {
        LiveFixture.stop();
    }

    /** The whole catalogue of an X account (channels, movies, series) in the DB, as the loading screens leave it. */
    public static void catalogue() throws Exception {
        LiveFixture.start("X");
        VodFixture.vodDone = VodFixture.seriesDone = false;
        EventBus.getDefault().register(VodFixture.LISTENER);
        VodFixture.loadCatalogue(true);
        VodFixture.loadCatalogue(false);
    }

    static void type(SearchActivity activity, String text) {
        activity.searchEdit.requestFocus();
        activity.searchEdit.setText(text);
    }

    @Test
    public void searchEachTab() throws Exception {
        catalogue();
        // a remote control: focus moves in non-touch mode, and a tab shows its list when it gains focus
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra(SearchActivity.TYPE_KEY, SearchActivity.SearchTab.LIVE)).setup().get();
        SearchFragment live = activity.liveFragment;
        until(() -> live.liveAdapter.size() == 10, 10000);
        type(activity, "News");
        assertEquals(2, live.liveAdapter.size());

        activity.findViewById(R.id.tab_vod).requestFocus();
        SearchFragment vod = activity.vodFragment;
        until(() -> vod.vodAdapter != null && vod.vodAdapter.size() == 7, 10000);
        assertEquals("", activity.searchEdit.getText().toString());
        type(activity, "Office");
        assertEquals(1, vod.vodAdapter.size());
        until(() -> vod.resultGrid.getChildCount() == 1, 5000);
        vod.resultGrid.getChildAt(0).performClick();
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertSame(vod.vodAdapter.get(0), detail.getSerializableExtra(VodDetailActivity.EXTRA_VOD));

        activity.findViewById(R.id.tab_series).requestFocus();
        SearchFragment series = activity.seriesFragment;
        until(() -> series.vodAdapter != null && series.vodAdapter.size() == 4, 10000);
        assertEquals(View.VISIBLE, series.resultGrid.getVisibility());
        type(activity, "Harbor");
        assertEquals(1, series.vodAdapter.size());
    }
}
