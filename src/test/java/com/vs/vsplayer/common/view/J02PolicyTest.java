/*
 * On a first start the splash shows the policy dialog; the test follows its privacy link and then
 * declines. The policy page is created from the intent the app started and checked for its title
 * and content, while the dialog must stay open meanwhile. Declining must close the dialog, finish
 * the splash, leave the policy unread and start no further activity.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.ui.dialog2.PolicyDialog;
import app.util2.PrefsUtils;

import com.vs.vsplayer.R;
import com.vs.vsplayer.UserAgreeOrPrivcyPolicyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J02: on the first start the policy dialog opens the privacy text; declining closes the app. */
@RunWith(RobolectricTestRunner.class)
public class J02PolicyTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void privacyTextOpensAndDeclineCloses() {
        SplashActivity splash = Screens.start(SplashActivity.class);
        Loop.until(() -> ShadowDialog.getLatestDialog() instanceof PolicyDialog, 5000);
        Dialog policy = ShadowDialog.getLatestDialog();

        policy.findViewById(R.id.tv_privacy_policy).performClick();
        // The link starts the page through the application, so the intent is read from the
        // application's shadow.
        Intent doc = shadowOf(Launch.app()).getNextStartedActivity();
        UserAgreeOrPrivcyPolicyActivity page = Screens.start(UserAgreeOrPrivcyPolicyActivity.class, doc);
        assertEquals(page.getString(R.string.privacy_policy), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The content begins with three tabs and the document's title line.
        assertTrue(((TextView) page.findViewById(R.id.tv_content)).getText().toString().startsWith("\t\t\tPrivacy Policy\n"));
        // Opening the privacy text leaves the dialog showing.
        assertTrue(policy.isShowing());

        policy.findViewById(R.id.btn_disagree).performClick();
        assertFalse(policy.isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(PrefsUtils.isUserPolicyRead(Launch.app()));
        // Null means nothing was started after declining.
        assertNull(shadowOf(Launch.app()).getNextStartedActivity());
    }
}
