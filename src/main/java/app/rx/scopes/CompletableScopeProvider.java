package app.rx.scopes;

import d.a.f_2;

/**
 * An {@link f_2} that wraps an {@link f_2} and supports a
 * {@link #delegate()} accessor.
 */
public interface CompletableScopeProvider extends f_2, d.a.u0.c_2 {
    /** The wrapped delegate observer. */
    f_2 delegate();
}
