package app.rx.lifecycle.core;

import c.h.a.f0;

import d.a.x0.o;

/**
 * A unary function which can conditionally throw an {@link f0}.
 */
public interface LifecycleFunction<E> extends o<E, E> {
    /**
     * The override declares only f0, which the lifecycle exceptions here extend.
     */
    @Override
    E apply(E event) throws f0;
}
