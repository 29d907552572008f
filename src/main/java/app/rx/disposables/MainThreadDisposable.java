package app.rx.disposables;

import a.b.p0;

import d.a.s0.d.a_2;

import java.util.concurrent.atomic.AtomicBoolean;

@p0(p0.a_2.LIBRARY_GROUP)
public abstract class MainThreadDisposable implements d.a.u0.c_2 {
    public final AtomicBoolean disposed = new AtomicBoolean();

    public abstract void onDispose();

    @Override public final void dispose() {
        // compareAndSet lets onDispose run at most once, even when dispose is called from several
        // threads at the same time.
        if (disposed.compareAndSet(false, true)) {
            if (MainThreads.isMainThread()) {
                onDispose();
            } else {
                // Off the main thread, onDispose is handed to a_2 instead of running inline.
                // isDisposed is already true before it runs.
                a_2.a().a(new Runnable() {
                    @Override public void run() {
                        onDispose();
                    }
                });
            }
        }
    }

    @Override public final boolean isDisposed() {
        return disposed.get();
    }
}
