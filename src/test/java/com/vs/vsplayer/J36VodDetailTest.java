package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import app.epg.model.Movie;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/**
 * J36: movie details with rating, similar movies of the same category, the more-info dialog and the related VODs grid.
 * The movie opened is the first of its category page, so the similar list must skip it and still fill both slots,
 * and similar/related must be looked up by the movie's category (5-vod.md §5 slips 2 and 3, §3 related load).
 */
@RunWith(RobolectricTestRunner.class)
public class J36VodDetailTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void movieDetailsSimilarMoreInfoAndRelated() throws Exception {
        iptv.login("X");
        iptv.catalogue(true);
        long action = VodFixture.categories(true).get(3).getHeaderItem().getId();
        List<Object> page = VodFixture.page(true, action);
        assertEquals(3, page.size());
        Movie movie = (Movie) page.get(0);

        VodDetailActivity activity = Screens.start(VodDetailActivity.class, new Intent().putExtra(VodDetailActivity.EXTRA_VOD, movie));
        Loop.until(() -> activity.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.layout_samiller).getVisibility() == View.VISIBLE, 10000);
        assertEquals(movie.getTitle(), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        float rating = Float.parseFloat(movie.getRating());
        assertEquals(rating / 2, ((RatingBar) activity.findViewById(R.id.ratingbar)).getRating(), 0.05f);

        // Both similar slots hold the other two movies of the category.
        Object first = activity.findViewById(R.id.right_item1).getTag();
        Object second = activity.findViewById(R.id.right_item2).getTag();
        assertTrue(page.contains(first) && page.contains(second));
        assertTrue(!movie.equals(first) && !movie.equals(second) && !first.equals(second));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_item2).getVisibility());

        activity.findViewById(R.id.btn_more_intro).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(movie.getTitle(), ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        dialog.dismiss();

        activity.findViewById(R.id.btn_more_samiller).performClick();
        Intent related = shadowOf(activity).getNextStartedActivity();
        assertEquals(RelatedVodActivity.class.getName(), related.getComponent().getClassName());
        assertEquals(movie.getCategoryId(), related.getStringExtra(RelatedVodActivity.CATEGORY_ID_KEY));

        RelatedVodActivity relatedActivity = Screens.start(RelatedVodActivity.class, related);
        Loop.until(() -> relatedActivity.resultAdapter.size() == 3, 10000);
        assertEquals(View.VISIBLE, relatedActivity.resultGrid.getVisibility());
        relatedActivity.searchEdit.setText(((Movie) page.get(1)).getTitle());
        assertEquals(1, relatedActivity.resultAdapter.size());
    }
}
