package app.rx.scopes;

import io.reactivex.SingleObserver;

/**
 * An {@link SingleObserver} that wraps an {@link SingleObserver} and supports a
 * {@link #delegate()} accessor.
 */
public interface ObservableScopeProvider<T> extends SingleObserver<T>, io.reactivex.disposables.Disposable {
    /** The wrapped delegate observer. */
    SingleObserver<? super T> delegate();
}
