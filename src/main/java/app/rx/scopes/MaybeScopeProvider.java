package app.rx.scopes;

import io.reactivex.MaybeObserver;

/**
 * A {@link MaybeObserver} that wraps a {@link MaybeObserver} and supports a
 * {@link #delegate()} accessor.
 */
public interface MaybeScopeProvider<T> extends MaybeObserver<T>, io.reactivex.disposables.Disposable {
    /** The delegate maybe subscribers are interacting with. */
    MaybeObserver<? super T> delegate();
}
