package app.rx.disposables;

import androidx.annotation.RestrictTo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class MainThreadDisposable implements io.reactivex.disposables.Disposable {
    public final AtomicBoolean disposed = new AtomicBoolean();

    public abstract void onDispose();

    @Override public final void dispose() {
        // compareAndSet lets onDispose run at most once, even when dispose is called from several
        // threads at the same time.
        if (disposed.compareAndSet(false, true)) {
            if (MainThreads.isMainThread()) {
                onDispose();
            } else {
                // Off the main thread, onDispose is handed to AndroidSchedulers instead of running inline.
                // isDisposed is already true before it runs.
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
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
