package app.rx.scopes;

import d.a.v;

/**
 * A {@link v} that wraps a {@link v} and supports a
 * {@link #delegate()} accessor.
 */
public interface MaybeScopeProvider<T> extends v<T>, d.a.u0.c_2 {
    /** The delegate maybe subscribers are interacting with. */
    v<? super T> delegate();
}
