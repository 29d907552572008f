package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper while the app's background threads (RxJava io, executors, okhttp) do their work. The looper's
 * clock follows real time, as on a device: a post delayed by 300 ms runs once 300 ms have passed, not sooner.
 */
public final class Loop {
    private Loop() {
    }

    /** Runs the main looper until the condition holds; fails after ms. */
    public static void until(BooleanSupplier condition, long ms) {
        long clock = System.currentTimeMillis();
        long end = clock + ms;
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
            if (condition.getAsBoolean()) {
                return;
            }
            if (now > end) {
                throw new AssertionError("condition not reached in " + ms + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for ms. */
    public static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        until(() -> System.currentTimeMillis() >= end, ms + 1000);
    }
}
