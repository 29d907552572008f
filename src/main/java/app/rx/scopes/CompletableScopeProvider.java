package app.rx.scopes;

import io.reactivex.CompletableObserver;

/**
 * An {@link CompletableObserver} that wraps an {@link CompletableObserver} and supports a
 * {@link #delegate()} accessor.
 */
public interface CompletableScopeProvider extends CompletableObserver, io.reactivex.disposables.Disposable {
    /** The wrapped delegate observer. */
    CompletableObserver delegate();
}
