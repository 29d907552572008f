/*
 * Covers two ways the splash can start. With storage granted and no account, it shows the version,
 * waits for the policy dialog and, after agreeing, starts AddAccountActivity in a new task,
 * finishes itself and records the policy as read. With a playlist account, a splash run opens the
 * account list until a current live program is saved. After that, a run resumes in the M3U player.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.live.LiveStream2;
import app.ui.dialog2.PolicyDialog;
import app.util2.PlaybackPrefs;
import app.util2.PrefsUtils;

import com.vs.vsplayer.AddAccountActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.view.m3u.M3U8PlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/**
 * J01: the first start from the launcher (policy accepted, storage granted, no account) ends on Add Account; a playlist
 * account goes back to its last channel in the M3U player, or to the account list.
 */
@RunWith(RobolectricTestRunner.class)
public class J01LaunchTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void firstStartWithoutAccountOpensAddAccount() {
        Launch.grantStorage();
        SplashActivity splash = Screens.start(SplashActivity.class);
        // The version label shows "1.0".
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        Loop.until(() -> ShadowDialog.getLatestDialog() instanceof PolicyDialog, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();

        // Waits up to 10 seconds for the next activity the splash starts.
        Intent next = Screens.next(10000);
        assertEquals(AddAccountActivity.class.getName(), next.getComponent().getClassName());
        // The new-task flag must be set on the intent.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(splash.isFinishing());
        assertTrue(PrefsUtils.isUserPolicyRead(Launch.app()));
    }

    @Test
    public void playlistAccountResumesItsLastChannelOrOpensTheList() {
        iptv.account("P");
        // With only a playlist account and no saved program, the splash opens the account list.
        assertEquals(AccountActivity.class.getName(), Launch.splash(SplashActivity.class).getComponent().getClassName());

        // An empty LiveStream2 is enough to count as a saved current program.
        PlaybackPrefs.setCurrentPlayProgram(Launch.app(), new LiveStream2());
        Intent resume = Launch.splash(SplashActivity.class);
        assertEquals(M3U8PlayActivity.class.getName(), resume.getComponent().getClassName());
        // This resume path passes form 1 to the M3U player.
        assertEquals(1, resume.getIntExtra(M3U8PlayActivity.EXTRA_FORM, 0));
    }
}
