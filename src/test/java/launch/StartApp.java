package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import iptv.server.IptvServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import testsupport.Loop;

/**
 * The host's part of starting the program (Robolectric is the Android host here): starts the IPTV server stand-in,
 * starts the launcher activity of the manifest on a TV-sized screen, runs the main looper until the app waits for the
 * user, follows each activity it starts, and prints each screen's class and visible texts and saves a PNG of it (with
 * its dialog) under target/screens. The host's storage permission request is answered as allowed.
 * Run it with the README's start command; -Dserver.port picks the stand-in's port (default: a free one).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class StartApp {
    @Test
    public void start() throws Exception {
        IptvServer server = IptvServer.start(Integer.getInteger("server.port", 0), new File("stubs/server/data"));
        System.out.println("IPTV server stand-in: " + server.url());
        ShadowSystemProperties.override("persist.sys.versionlib.upgrade", server.url() + "upgrade");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Intent intent = new Intent(launch).setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        int screen = 0;
        while (intent != null && screen < 10) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = settle(activity);
            show(++screen, activity);
        }
        server.stop();
    }

    /** Runs the main looper until the app starts an activity (returned) or waits 3 s for the user (null). */
    private static Intent settle(Activity activity) {
        Intent intent = null;
        for (int quiet = 0; quiet < 30 && intent == null; quiet++) {
            Loop.run(100);
            answerPermissionRequest(activity);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                System.out.println("   (host: " + intent.getAction() + ")");
                intent = null;
            }
        }
        return intent;
    }

    /** The host's permission dialog, answered as the user allows it (Robolectric records the request only). */
    private static void answerPermissionRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || ANSWERED.contains(request)) {
            return;
        }
        ANSWERED.add(request);
        System.out.println("   (host: " + String.join(", ", request.requestedPermissions) + " allowed)");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    private static final List<ShadowActivity.PermissionsRequest> ANSWERED = new ArrayList<>();

    private static void show(int screen, Activity activity) throws Exception {
        System.out.println("== screen " + screen + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : ""));
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("   " + String.join(" | ", texts));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView().getWidth() > 0) {
                View window = dialog.getWindow().getDecorView();
                canvas.drawColor(0x99000000);
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            File out = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            if (out.getParentFile().mkdirs() || screen == 1) {
                for (File old : out.getParentFile().listFiles()) {
                    old.delete();
                }
            }
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("   picture: " + out.getPath());
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
