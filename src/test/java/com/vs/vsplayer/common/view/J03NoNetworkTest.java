/*
 * Marks the policy as read so the splash skips its dialog and removes the active network. The
 * splash must then show tip_network_error in a prompt whose only button, OK, finishes the splash.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import app.util2.PrefsUtils;

import com.vs.vsplayer.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J03: a start without network shows tip_network_error; its only button, OK, closes the app. */
@RunWith(RobolectricTestRunner.class)
public class J03NoNetworkTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void noNetworkShowsMessageAndOkCloses() {
        // Without this the policy dialog would appear before any network check.
        PrefsUtils.setUserPolicyRead(Launch.app(), true);
        // A null active network makes the device look offline.
        shadowOf(Launch.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = Screens.start(SplashActivity.class);
        // The prompt is shown asynchronously, so the test polls for it.
        Loop.until(() -> Screens.prompt(splash) != null, 5000);
        Dialog prompt = Screens.prompt(splash).getDialog();

        assertEquals(splash.getString(R.string.tip_network_error), ((TextView) prompt.findViewById(R.id.tv_message)).getText().toString());
        // The cancel button is hidden, leaving OK as the only choice.
        assertEquals(View.GONE, prompt.findViewById(R.id.btn_cancel).getVisibility());
        prompt.findViewById(R.id.btn_ok).performClick();
        assertTrue(splash.isFinishing());
    }
}
