package app.rx.scopes;

import d.a.n0;

/**
 * An {@link n0} that wraps an {@link n0} and supports a
 * {@link #delegate()} accessor.
 */
public interface ObservableScopeProvider<T> extends n0<T>, d.a.u0.c_2 {
    /** The wrapped delegate observer. */
    n0<? super T> delegate();
}
