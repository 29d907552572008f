/*
 * Compares the live screen's EPG overlay and channel-info dialog with what the server reports for
 * stream 101. onAir fetches the short EPG straight from the server over HTTP and Base64-decodes
 * its first listing, giving the expected title and description. The test waits until the overlay's
 * small title shows that title, then checks the other overlay views and the dialog that the yellow
 * key opens.
 */
package com.vs.vsplayer.common.view.live;

import static com.vs.vsplayer.common.view.live.J22LivePlaybackTest.open;
import static org.junit.Assert.assertEquals;
import static testsupport.Loop.until;
import static testsupport.Screens.key;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vs.vsplayer.R;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Screens;

/** J25: the EPG overlay shows the programme on air with its progress; the channel-info dialog shows the channel. */
@RunWith(RobolectricTestRunner.class)
public class J25EpgOverlayTest {
    @Rule
    public final Iptv iptv = new Iptv();

    /** Title and description of the programme on air, as the stand-in serves them. */
    String[] onAir(String streamId) throws Exception {
        URL url = new URL(iptv.url() + "player_api.php?username=user1&password=pass1&action=get_short_epg&limit=1&stream_id=" + streamId);
        try (InputStream in = url.openStream()) {
            // Element 0 of epg_listings is used; with limit=1 in the query it is the only listing.
            // Title and description arrive Base64-encoded and are decoded as UTF-8.
            JsonObject epg = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("epg_listings").get(0).getAsJsonObject();
            return new String[] {new String(Base64.getDecoder().decode(epg.get("title").getAsString()), StandardCharsets.UTF_8),
                    new String(Base64.getDecoder().decode(epg.get("description").getAsString()), StandardCharsets.UTF_8)};
        }
    }

    /**
     * Reads the text of the TextView with that id under root. A view of another type would throw
     * ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void overlayAndInfoDialog() throws Exception {
        iptv.live("X");
        LivePlayActivity activity = open();
        String[] programme = onAir("101");
        // Waiting on the small title also waits for the EPG to load, so the checks after it read
        // loaded data.
        until(() -> programme[0].equals(activity.smallTitleText.getText().toString()), 10000);
        assertEquals(View.VISIBLE, activity.epgInfoContainer.getVisibility());
        assertEquals("News One", activity.bigTitleText.getText().toString());
        assertEquals(programme[1], activity.shortInfoText.getText().toString());
        assertEquals(View.VISIBLE, activity.epgProgress.getVisibility());
        assertEquals(3600, activity.epgProgress.getMax());

        key(activity, KeyEvent.KEYCODE_PROG_YELLOW);
        View root = Screens.dialog(activity, "12").getView();
        // Each expected text is built from the same string resource with String.format, so the
        // checks hold in any language.
        assertEquals(String.format(activity.getString(R.string.playing_xx), programme[0]), text(root, R.id.tv_current_playing));
        assertEquals(String.format(activity.getString(R.string.channel_name), "News One"), text(root, R.id.tv_channel_name));
        // Xtream gives the archive in days already
        assertEquals(String.format(activity.getString(R.string.tv_archive_duration_xx), 3), text(root, R.id.tv_archive_duration));
    }
}
