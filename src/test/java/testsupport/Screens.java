package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import app.ui.dialog.ConnectDialog;
import app.util2.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/**
 * The app keeps its screens in static state (ActivityStack, EventBus) that outlives a test, and a screen is
 * never destroyed in a test (the last onDestroy ends the process): reset() drops the screens of earlier tests.
 */
public final class Screens {
    private Screens() {
    }

    public static void reset() throws ReflectiveOperationException {
        ConnectDialog.dismissDialog();
        ActivityStack stack = ActivityStack.getInstance();
        for (Activity a = stack.getCurrentActivity(); a != null; a = stack.getCurrentActivity()) {
            stack.remove(a);
        }
        // finished screens leave the stack but stay registered: a new default bus drops them all
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The next activity the app starts, waiting up to ms while the looper runs and its clock follows (delayed posts). */
    public static Intent next(long ms) {
        Intent[] next = new Intent[1];
        Loop.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        }, ms);
        return next[0];
    }

    public static String nextClass(long ms) {
        return next(ms).getComponent().getClassName();
    }
}
