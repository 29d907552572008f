package app.rx.scopes;

import io.reactivex.Observer;

/**
 * An {@link Observer} that wraps an {@link Observer} and supports a
 * {@link #delegate()} accessor.
 */
public interface SingleScopeProvider<T> extends Observer<T>, io.reactivex.disposables.Disposable {
    /** The delegate single subscribers are interacting with. */
    Observer<? super T> delegate();
}
