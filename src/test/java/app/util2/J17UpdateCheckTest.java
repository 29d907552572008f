/*
 * Points the update library's upgrade URL property at the server, runs AppPackageUtils.checkUpdate
 * from a bare activity and checks the dialog it offers. Clicking the positive button closes the
 * dialog and starts VersionService, which the test then creates and starts itself. The test waits
 * for the APK to appear in the external files dir and for an ACTION_VIEW intent pointing at that
 * file.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import cn.vs.versionchecklib.VersionService;
import testsupport.Iptv;
import testsupport.Loop;

/** J17: the update check against the server stand-in offers the update, and its button downloads and installs the APK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class J17UpdateCheckTest {
    /**
     * Serves the endpoint reached at iptv.url() + "upgrade".
     */
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void newerVersionShowsDialogAndDownloadsApk() {
        // Set before checkUpdate so that the check goes to the server's upgrade path.
        ShadowSystemProperties.override("persist.sys.versionlib.upgrade", iptv.url() + "upgrade");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppPackageUtils.checkUpdate(false, activity, null, null);
        // The dialog appears asynchronously, so the test polls for up to 10 s until the latest
        // dialog is an AlertDialog.
        Loop.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New version", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // Robolectric only records the started service: run it as the system would.
        ShadowApplication app = shadowOf(activity.getApplication());
        Intent service = app.getNextStartedService();
        assertEquals(VersionService.class.getName(), service.getComponent().getClassName());
        // Flags 0 and start id 1; running onStartCommand is what performs the download.
        Robolectric.buildService(VersionService.class, service).create().startCommand(0, 1);

        Intent[] install = new Intent[1];
        // The assignment inside the lambda passes the intent out through a one-element array,
        // since captured locals must be effectively final.
        Loop.until(() -> (install[0] = app.getNextStartedActivity()) != null, 10000);
        File apk = new File(activity.getExternalFilesDir(null), activity.getPackageName() + ".apk");
        // The file is named after the package and must hold all 22 downloaded bytes.
        assertEquals(22, apk.length());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals(Uri.fromFile(apk), install[0].getData());
        // After the install intent, no dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
