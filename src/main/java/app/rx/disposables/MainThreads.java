package app.rx.disposables;

import a.b.p0;

import android.os.Looper;

import c.h.a.m0.a_2;

import d.a.x0.e_2;

@p0(p0.a_2.LIBRARY_GROUP)
public class MainThreads {
    /**
     * Threads without a looper get null here, so they never count as the main thread.
     */
    public static final e_2 MAIN_THREAD_CHECK = () -> Looper.myLooper() == Looper.getMainLooper();

    public static boolean isMainThread() {
        return a_2.a(MAIN_THREAD_CHECK);
    }
}
