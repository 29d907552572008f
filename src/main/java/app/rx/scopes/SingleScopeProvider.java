package app.rx.scopes;

import d.a.i0;

/**
 * An {@link i0} that wraps an {@link i0} and supports a
 * {@link #delegate()} accessor.
 */
public interface SingleScopeProvider<T> extends i0<T>, d.a.u0.c_2 {
    /** The delegate single subscribers are interacting with. */
    i0<? super T> delegate();
}
