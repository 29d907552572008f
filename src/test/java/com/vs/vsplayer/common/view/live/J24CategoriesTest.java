/*
 * Checks the live screen's left category menu against a copied data directory that has one extra,
 * empty category. dataWithEmptyCategory copies the server data files into a temporary folder and
 * appends a Music category to catalogue.json. The test points the Iptv rule at that folder before
 * creating the account. select calls the list's item-selected listener directly, and names reduces
 * the channel adapter's content to names, so each category's channels and empty-state text can be
 * checked in turn.
 */
package com.vs.vsplayer.common.view.live;

import static com.vs.vsplayer.common.view.live.J22LivePlaybackTest.open;
import static org.junit.Assert.assertEquals;
import static testsupport.Loop.until;
import static testsupport.Screens.key;
import static testsupport.Screens.playing;

import android.view.KeyEvent;
import android.view.View;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.TXSCategory;
import com.vs.vsplayer.db.entity.TXSProgramList;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;

/** J24: the left menu lists All, Favourite, Lock and the server's categories; a category shows its channels. */
@RunWith(RobolectricTestRunner.class)
public class J24CategoriesTest {
    /**
     * Holds the copied data files. JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Rule
    public final Iptv iptv = new Iptv();

    /** The stand-in's data with one more live category, which has no channels. */
    File dataWithEmptyCategory() throws Exception {
        File dir = data.getRoot();
        for (File f : new File("stubs/server/data").listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        File catalogue = new File(dir, "catalogue.json");
        // Parses the catalogue as a JSON object, adds the new category to its live_categories
        // array and writes the catalogue back as compact JSON in UTF-8.
        JsonObject c = new JsonParser().parse(new String(Files.readAllBytes(catalogue.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject music = new JsonObject();
        music.addProperty("category_id", "4");
        music.addProperty("category_name", "Music");
        c.getAsJsonArray("live_categories").add(music);
        Files.write(catalogue.toPath(), c.toString().getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    static void select(LivePlayActivity activity, int position) {
        // Invokes the listener directly, with a null view and an id equal to the position, so a
        // category is chosen without moving focus or laying out the list.
        activity.leftListView.getOnItemSelectedListener().onItemSelected(activity.leftListView, null, position, position);
    }

    static List<String> names(List<TXSProgramList> channels) {
        List<String> out = new ArrayList<>();
        for (TXSProgramList p : channels) {
            out.add(p.getProgramName());
        }
        return out;
    }

    @Test
    public void categories() throws Exception {
        // Set before live() so that the account's server reads the changed catalogue.
        iptv.data = dataWithEmptyCategory();
        iptv.live("X");
        LivePlayActivity activity = open();
        until(() -> playing(activity.videoView) != null, 10000);
        // DPAD_LEFT opens the left menu. categoryList is a static list on LivePlayActivity that
        // the screen fills.
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        until(() -> activity.leftMenuContainer.getVisibility() == View.VISIBLE, 5000);
        List<String> categories = new ArrayList<>();
        for (TXSCategory category : LivePlayActivity.categoryList) {
            categories.add(category.getName() + "(" + category.getChildCount() + ")");
        }
        // All holds every channel, 10 = 3 + 4 + 3. Favourite and Lock start empty, and Music has
        // none.
        assertEquals("[" + activity.getString(R.string.all) + "(10), " + activity.getString(R.string.favorite) + "(0), "
                + activity.getString(R.string.lock) + "(0), News(3), Sports(4), Kids(3), Music(0)]", categories.toString());

        // Position 4 is Sports: All, Favourite and Lock take positions 0 to 2, and News is at 3.
        select(activity, 4);
        assertEquals("[Sport Arena, Football Plus, Tennis TV, Motor Channel]", names(activity.channelAdapter.getChannels()).toString());
        assertEquals(View.GONE, activity.emptyButton.getVisibility());

        // Favourite (position 1) and Lock (position 2) each show their own empty text.
        select(activity, 1);
        assertEquals(View.VISIBLE, activity.emptyButton.getVisibility());
        assertEquals(activity.getString(R.string.no_favourite_channel), activity.emptyButton.getText().toString());
        select(activity, 2);
        assertEquals(activity.getString(R.string.no_locked_channel), activity.emptyButton.getText().toString());
        // an empty server category is not called the lock list
        select(activity, 6);
        assertEquals(activity.getString(R.string.tip_no_program_found), activity.emptyButton.getText().toString());
    }
}
