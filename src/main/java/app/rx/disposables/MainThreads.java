/*
 * Reports whether the calling thread's looper is the main looper, letting
 * AutoDisposeAndroidPlugins.onCheckMainThread override the default comparison.
 */
package app.rx.disposables;

import androidx.annotation.RestrictTo;

import android.os.Looper;

import com.uber.autodispose.android.AutoDisposeAndroidPlugins;

import io.reactivex.functions.BooleanSupplier;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MainThreads {
    public static final BooleanSupplier MAIN_THREAD_CHECK = () -> Looper.myLooper() == Looper.getMainLooper();

    public static boolean isMainThread() {
        return AutoDisposeAndroidPlugins.onCheckMainThread(MAIN_THREAD_CHECK);
    }
}
