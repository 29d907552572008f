package app.rx.scopes;

import d.a.q;

/**
 * A {@link q} that wraps a subscriber and supports a
 * {@link #delegate()} accessor as well as the methods of
 * {@link i.c.d_2} to facilitate cancelling and requesting.
 */
public interface FlowableScopeProvider<T> extends q<T>, i.c.d_2, d.a.u0.c_2 {
    /** The wrapped delegate subscriber. */
    i.c.c_2<? super T> delegate();
}
