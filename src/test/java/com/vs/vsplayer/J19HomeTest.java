/*
 * Opens Home with an Xtream account and checks that the clock has a 12-hour form and the date is
 * not empty. It then clicks each of seven tiles in turn and checks which activity each one starts.
 * Tiles and their expected screens are matched by index in two parallel arrays.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.vs.vsplayer.common.view.AccountActivity;
import com.vs.vsplayer.common.view.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import testsupport.Iptv;
import testsupport.Screens;

/** J19: Home shows the clock and its tiles open their screens. */
@RunWith(RobolectricTestRunner.class)
public class J19HomeTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void tilesOpenTheirScreens() {
        iptv.account("X");
        HomeActivity home = Screens.start(HomeActivity.class);
        String time = ((TextView) home.findViewById(R.id.tv_time)).getText().toString();
        // The pattern requires two-digit hours and minutes plus AM or PM, for example "09:05 PM".
        // The time itself is the failure message.
        assertTrue(time, time.matches("\\d\\d:\\d\\d [AP]M"));
        assertTrue(((TextView) home.findViewById(R.id.tv_date)).getText().length() > 0);

        int[] tiles = {R.id.layout_live, R.id.layout_vod, R.id.layout_series, R.id.layout_account, R.id.layout_fav,
                R.id.layout_history, R.id.layout_settings};
        Class<?>[] screens = {LoadingActivity.class, LoadingActivity.class, LoadingActivity.class, AccountActivity.class,
                FavouriteActivity.class, PlayHistoryActivity.class, SettingsActivity.class};
        // getNextStartedActivity takes intents off the application's queue one at a time, so each
        // click's intent is read right after that click.
        ShadowApplication app = shadowOf(home.getApplication());
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent next = app.getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the first three tiles (live, VOD, series) go to LoadingActivity, each passing
            // its index 0, 1 or 2 as the type extra. The array order must therefore match those
            // types.
            if (i < 3) {
                assertEquals(i, next.getIntExtra(LoadingActivity.EXTRA_TYPE, -1));
            }
        }
    }
}
