/*
 * Clicks the two switch rows in Settings, checks that PlaybackPrefs saved the new values, and
 * starts Settings again to see them shown.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util2.PlaybackPrefs;
import com.vs.vsplayer.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Screens;

/** J45: the "enter Live TV on start" and "always update programs" rows flip their switch, save it, and show it again later. */
@RunWith(RobolectricTestRunner.class)
public class J45SettingsTogglesTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void togglesAreSaved() {
        iptv.account("X");
        SettingsActivity settings = Screens.start(SettingsActivity.class);
        // Enter Live TV starts checked, while the auto-update starting value is read from
        // PlaybackPrefs rather than assumed.
        assertTrue(settings.enterLiveTvSwitch.isChecked());
        boolean update = PlaybackPrefs.isAutoUpdateProgram(settings);
        assertEquals(update, settings.alwaysUpdateSwitch.isChecked());

        settings.findViewById(R.id.ll_first_page).performClick();
        settings.findViewById(R.id.ll_always_update).performClick();
        assertFalse(PlaybackPrefs.isEnterLivetv(settings));
        // Each row click inverts its pref, so one click moves auto update to the opposite of its
        // starting value.
        assertEquals(!update, PlaybackPrefs.isAutoUpdateProgram(settings));

        SettingsActivity again = Screens.start(SettingsActivity.class);
        assertFalse(again.enterLiveTvSwitch.isChecked());
        assertEquals(!update, again.alwaysUpdateSwitch.isChecked());
    }
}
