package app.rx.lifecycle.core;

import c.h.a.i0;
import app.rx.annotations.CreateRealInstance;

import d.a.b0;
import d.a.i_2;
import d.a.t0.d_2;

@CreateRealInstance("Use TestLifecycleScopeProvider instead")
public interface LifecycleProvider<E> extends i0 {
    /**
     * The default scope validates the lifecycle: not started throws, and ended goes to the handler
     * or throws.
     */
    @Override
    default public i_2 d() {
        return LifecycleUtils.scope(this);
    }

    @d.a.t0.g_2
    E getLifecycleState();
    @d_2
    LifecycleFunction<E> correspondingEvents();
    @d_2
    b0<E> lifecycle();
}
