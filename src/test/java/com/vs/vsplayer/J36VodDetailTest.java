/*
 * Checks the movie detail screen for an Xtream VOD catalogue. It covers the title, a star rating
 * at half the movie's rating, the two similar-movie slots, the more-info dialog and the
 * related-VOD screen. Movies are taken from VodFixture by category. The second test writes an
 * edited copy of the catalogue to a temporary folder, moving one movie out of its category. With
 * only one other movie left, the first similar slot is filled and the second is hidden.
 */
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/**
 * J36: movie details with rating, similar movies of the same category, the more-info dialog and the related VODs grid.
 * The movie opened is the first of its category page, so the similar list must skip it and still fill both slots,
 * and similar/related must be looked up by the movie's category. With one other movie in the category, it fills the
 * first slot and the second is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class J36VodDetailTest {
    @Rule
    public final Iptv iptv = new Iptv();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void movieDetailsSimilarMoreInfoAndRelated() throws Exception {
        iptv.login("X");
        iptv.catalogue(true);
        // Header row 3 comes after All, Favourites and History, so its id is the first real
        // category's id.
        long action = VodFixture.categories(true).get(3).getHeaderItem().getId();
        List<Object> page = VodFixture.page(true, action);
        // The category holds three movies: the one opened and two others for the similar slots.
        assertEquals(3, page.size());
        Movie movie = (Movie) page.get(0);

        VodDetailActivity activity = Screens.start(VodDetailActivity.class, new Intent().putExtra(VodDetailActivity.EXTRA_VOD, movie));
        // The similar list fills after the details, so the wait also needs the first slot to be
        // tagged.
        Loop.until(() -> activity.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.right_item1).getTag() != null, 10000);
        assertEquals(movie.getTitle(), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        float rating = Float.parseFloat(movie.getRating());
        // The bar shows half the movie's rating, so 8.4 appears as 4.2 stars. The 0.05 tolerance
        // covers rounding.
        assertEquals(rating / 2, ((RatingBar) activity.findViewById(R.id.ratingbar)).getRating(), 0.05f);

        // Both similar slots hold the other two movies of the category.
        Object first = activity.findViewById(R.id.right_item1).getTag();
        Object second = activity.findViewById(R.id.right_item2).getTag();
        assertTrue(page.contains(first) && page.contains(second));
        // Each slot holds a movie other than the opened one, and the two slots differ from each
        // other.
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
        // The related screen gets the opened movie's category id as a string extra.
        assertEquals(movie.getCategoryId(), related.getStringExtra(RelatedVodActivity.CATEGORY_ID_KEY));

        RelatedVodActivity relatedActivity = Screens.start(RelatedVodActivity.class, related);
        // The related grid lists all three movies of the category, the opened one included.
        Loop.until(() -> relatedActivity.resultAdapter.size() == 3, 10000);
        assertEquals(View.VISIBLE, relatedActivity.resultGrid.getVisibility());
        relatedActivity.searchEdit.setText(((Movie) page.get(1)).getTitle());
        // The search filter applies at once: one title matches, and this is asserted without
        // waiting.
        assertEquals(1, relatedActivity.resultAdapter.size());
    }

    @Test
    public void oneOtherMovieFillsTheFirstSimilarSlot() throws Exception {
        // a catalogue of one's own: the last Action movie moved to Comedy, so Action holds the movie and one other
        File data = folder.getRoot();
        // Every data file is copied so only the copy is edited and the rule's own data stays as it
        // was.
        for (File file : iptv.data.listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        File catalogueFile = new File(data, "catalogue.json");
        JsonObject catalogue = new JsonParser().parse(new String(Files.readAllBytes(catalogueFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray vod = catalogue.getAsJsonArray("vod");
        // Walks backward and moves only the last movie of category "10" to "11", then stops,
        // leaving two movies in that category.
        for (int i = vod.size() - 1; i >= 0; i--) {
            if ("10".equals(vod.get(i).getAsJsonObject().get("category_id").getAsString())) {
                vod.get(i).getAsJsonObject().addProperty("category_id", "11");
                break;
            }
        }
        Files.write(catalogueFile.toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        // Pointing the rule at the copied folder before login makes the server serve the edited
        // catalogue.
        iptv.data = data;
        iptv.login("X");
        iptv.catalogue(true);
        List<Object> page = VodFixture.page(true, VodFixture.categories(true).get(3).getHeaderItem().getId());
        // The category now holds the movie to open and one other.
        assertEquals(2, page.size());

        VodDetailActivity activity = Screens.start(VodDetailActivity.class, new Intent().putExtra(VodDetailActivity.EXTRA_VOD, (Movie) page.get(0)));
        Loop.until(() -> activity.findViewById(R.id.right_item1).getTag() != null, 10000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_samiller).getVisibility());
        // The single other movie goes into the first slot.
        assertEquals(page.get(1), activity.findViewById(R.id.right_item1).getTag());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_item1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.right_item2).getVisibility());
    }
}
