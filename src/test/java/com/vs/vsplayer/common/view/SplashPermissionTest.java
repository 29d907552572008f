/*
 * Drives SplashActivity under Robolectric through a denied storage-permission request and checks
 * the two outcomes that the package manager's rationale flag selects. deniedSplash starts the
 * screen, waits for its permission request, clears the queued activity starts and feeds back a
 * denial. Each test first marks the user policy as read in prefs. In the second half the settings
 * dialog's positive button starts the settings page for a result, and once the permission is
 * granted that result moves the start on to AddAccountActivity.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import app.util2.PrefsUtils;

import com.vs.vsplayer.AddAccountActivity;
import com.vs.vsplayer.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/**
 * The storage permission at the start: denied for good, the dialog leads to the app's settings page and the start goes
 * on when the permission is granted there; denied while a rationale is due, the app ends.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashPermissionTest {
    @Rule
    public final Iptv iptv = new Iptv();
    /**
     * Results passed alongside whatever permissions the request named, so
     * onRequestPermissionsResult sees every entry as denied.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    /**
     * Returns a splash whose permission request was answered with a denial. It waits up to 5000 ms
     * for the request, checks its request code, then removes the two pending starts from the
     * shadow queues, so later queue reads in the test see only what the denial causes.
     */
    private SplashActivity deniedSplash() {
        SplashActivity splash = Screens.start(SplashActivity.class);
        Loop.until(() -> shadowOf(splash).getLastRequestedPermission() != null, 5000);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(SplashActivity.PERMISSION_REQUEST_CODE, asked.requestCode);
        shadowOf(Launch.app()).getNextStartedActivity(); // the host's permission screen
        shadowOf(splash).getNextStartedActivityForResult();
        // Taken off the default EventBus before the denial is delivered, so no posted event
        // reaches this screen while the test checks what the denial alone does.
        EventBus.getDefault().unregister(splash);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, DENIED);
        return splash;
    }

    @Test
    public void deniedPermissionEndsOrOpensSettings() {
        PrefsUtils.setUserPolicyRead(Launch.app(), true);
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Rationale due: the denial is expected to finish the screen and kill the process.
        shadowOf(Launch.app().getPackageManager()).setShouldShowRequestPermissionRationale(write, true);
        SplashActivity refused = deniedSplash();
        assertTrue(refused.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // No rationale: the permission counts as denied for good, so a dialog pointing to the
        // settings page is expected instead.
        shadowOf(Launch.app().getPackageManager()).setShouldShowRequestPermissionRationale(write, false);
        SplashActivity splash = deniedSplash();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.permission_to_settings), shadowOf(dialog).getMessage().toString());
        Loop.run(0); // the dialog's buttons get their listeners when it has shown
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // 10 is the request code the screen uses for the settings page, and receiveResult below
        // answers that same intent.
        assertEquals(10, settings.requestCode);
        // Granted before the result arrives, so the screen finds the permission present when it
        // checks again.
        Launch.grantStorage();
        // Result code 0 with no data: the grant itself, not the result code, is what lets the
        // start continue.
        shadowOf(splash).receiveResult(settings.intent, 0, null);
        assertEquals(AddAccountActivity.class.getName(), Screens.nextClass(5000));
    }

    @Test
    public void interruptedRequestAsksForSettings() {
        PrefsUtils.setUserPolicyRead(Launch.app(), true);
        SplashActivity splash = Screens.start(SplashActivity.class);
        Loop.until(() -> shadowOf(splash).getLastRequestedPermission() != null, 5000);
        EventBus.getDefault().unregister(splash);
        // Empty permission and result arrays, as when the request is interrupted. The screen still
        // takes the settings-dialog path rather than ending.
        splash.onRequestPermissionsResult(SplashActivity.PERMISSION_REQUEST_CODE, new String[0], new int[0]);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.permission_to_settings), shadowOf(dialog).getMessage().toString());
    }
}
