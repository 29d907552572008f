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
import com.vs.vsplayer.common.widget.PromptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Loop;

/** J03: a start without network shows tip_network_error; its only button, OK, closes the app. */
@RunWith(RobolectricTestRunner.class)
public class J03NoNetworkTest {
    @Test
    public void noNetworkShowsMessageAndOkCloses() {
        PrefsUtils.setUserPolicyRead(Launch.app(), true);
        shadowOf(Launch.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Loop.until(() -> splash.getFragmentManager().findFragmentByTag(PromptDialog.TAG) != null, 5000);
        Dialog prompt = ((PromptDialog) splash.getFragmentManager().findFragmentByTag(PromptDialog.TAG)).getDialog();

        assertEquals(splash.getString(R.string.tip_network_error), ((TextView) prompt.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.GONE, prompt.findViewById(R.id.btn_cancel).getVisibility());
        prompt.findViewById(R.id.btn_ok).performClick();
        assertTrue(splash.isFinishing());
    }
}
