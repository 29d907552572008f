/*
 * Starts Home and checks that its clock uses the 12-hour format. It then picks date format 3 and
 * the 24-hour radio in the date format dialog from Settings. Both prefs and Home's date and time
 * views must change while Home stays started underneath.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.RadioGroup;
import app.ui.dialog2.DateFormatDialog;
import app.util.AppConstants;
import app.util2.DateUtils;
import app.util2.PlaybackPrefs;
import com.vs.vsplayer.HomeActivity;
import com.vs.vsplayer.R;
import java.util.Date;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Iptv;
import testsupport.Screens;

/** J48: the date and time format chosen in Settings is saved and redraws the Home clock at once. */
@RunWith(RobolectricTestRunner.class)
public class J48DateFormatTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void formatReachesHomeClock() {
        iptv.account("X");
        HomeActivity home = Screens.start(HomeActivity.class);
        assertEquals(AppConstants.TIME_12H_FORMAT.format(new Date()), home.timeView.getText().toString());
        SettingsActivity settings = Screens.start(SettingsActivity.class);
        settings.findViewById(R.id.ll_datetime_formatter).performClick();
        // The dialog is taken as the latest shown dialog and cast to DateFormatDialog.
        DateFormatDialog dialog = (DateFormatDialog) ShadowDialog.getLatestDialog();

        ((ListView) dialog.findViewById(R.id.list_date_format)).performItemClick(null, 3, 3);
        ((RadioGroup) dialog.findViewById(R.id.rg_time_format)).check(R.id.rb_time_24);
        // Clicking list row 3 stores date index 3, and the 24-hour radio stores time index 1.
        assertEquals(3, PlaybackPrefs.getDateFormatIndex(settings));
        assertEquals(1, PlaybackPrefs.getTimeFormatIndex(settings));
        // Home redraws without being restarted: its date matches DateUtils.getFormat(3) and its
        // time the 24-hour format.
        assertEquals(DateUtils.getFormat(3).format(new Date()), home.dateView.getText().toString());
        assertEquals(AppConstants.TIME_24H_FORMAT.format(new Date()), home.timeView.getText().toString());
    }
}
