package app.rx.lifecycle;

import a.q.g_2;
import a.q.j_2;

import c.h.a.f0;
import app.rx.lifecycle.core.LifecycleEndedException;
import app.rx.lifecycle.core.LifecycleFunction;
import app.rx.lifecycle.core.LifecycleProvider;
import app.rx.lifecycle.core.LifecycleUtils;

import com.uber.autodispose.android.lifecycle.LifecycleEventsObservable;

import d.a.b0;
import d.a.i_2;

/**
 * A {@link LifecycleProvider} for {@link g_2.a_2 Lifecycle.Event}s.
 */
public final class LifecycleScopeProvider implements LifecycleProvider<g_2.a_2> {
    /**
     * Maps the last seen event to the event that ends a scope opened at that moment: create pairs
     * with destroy, start and pause with stop, and resume with pause. After stop or destroy no
     * later end event exists, so those throw LifecycleEndedException.
     */
    public static final LifecycleFunction<g_2.a_2> CORRESPONDING_EVENTS =
            new LifecycleFunction<g_2.a_2>() {
                @Override
                public g_2.a_2 apply(g_2.a_2 lastEvent) throws f0 {
                    switch (lastEvent) {
                        case ON_CREATE:
                            return g_2.a_2.ON_DESTROY;
                        case ON_START:
                            return g_2.a_2.ON_STOP;
                        case ON_RESUME:
                            return g_2.a_2.ON_PAUSE;
                        case ON_PAUSE:
                            return g_2.a_2.ON_STOP;
                        case ON_STOP:
                            throw new LifecycleEndedException(
                                    "Lifecycle has ended! Last event was " + lastEvent);
                        case ON_DESTROY:
                            throw new LifecycleEndedException(
                                    "Lifecycle has ended! Last event was " + lastEvent);
                        // Any other constant also counts as an ended lifecycle.
                        default:
                            throw new LifecycleEndedException(
                                    "Lifecycle has ended! Last event was " + lastEvent);
                    }
                }
            };
    public final LifecycleEventsObservable lifecycleEvents;
    public final LifecycleFunction<g_2.a_2> endEventFunction;
    /**
     * correspondingEvents decides the end event of every scope this provider makes.
     */
    public LifecycleScopeProvider(g_2 lifecycle,
                                  LifecycleFunction<g_2.a_2> correspondingEvents) {
        this.lifecycleEvents = new LifecycleEventsObservable(lifecycle);
        this.endEventFunction = correspondingEvents;
    }
    /**
     * Owner overloads read the lifecycle through a() and delegate to the lifecycle overloads.
     */
    public static LifecycleScopeProvider scope(j_2 lifecycleOwner) {
        return scope(lifecycleOwner.a());
    }
    public static LifecycleScopeProvider scope(j_2 lifecycleOwner, g_2.a_2 untilEvent) {
        return scope(lifecycleOwner.a(), untilEvent);
    }
    public static LifecycleScopeProvider scope(g_2 lifecycle) {
        return scope(lifecycle, CORRESPONDING_EVENTS);
    }
    /**
     * Every scope from this provider ends at untilEvent, whatever event was last seen.
     */
    public static LifecycleScopeProvider scope(g_2 lifecycle, g_2.a_2 untilEvent) {
        return scope(lifecycle, new ConstantEventFunction(untilEvent));
    }
    public static LifecycleScopeProvider scope(j_2 lifecycleOwner, LifecycleFunction<g_2.a_2> correspondingEvents) {
        return scope(lifecycleOwner.a(), correspondingEvents);
    }
    public static LifecycleScopeProvider scope(g_2 lifecycle,
                                               LifecycleFunction<g_2.a_2> correspondingEvents) {
        return new LifecycleScopeProvider(lifecycle, correspondingEvents);
    }
    @Override
    public b0<g_2.a_2> lifecycle() {
        return lifecycleEvents;
    }
    @Override
    public LifecycleFunction<g_2.a_2> correspondingEvents() {
        return endEventFunction;
    }
    /**
     * Each call builds a fresh scope from the current state. It throws if the lifecycle has not
     * started, or if it has ended and no error handler is set.
     */
    @Override
    public i_2 d() {
        return LifecycleUtils.scope(this);
    }
    @Override
    public g_2.a_2 getLifecycleState() {
        // The state is whatever d() returns after a() runs. Null means not started, which the
        // scope helpers reject.
        lifecycleEvents.a();
        return lifecycleEvents.d();
    }
    /**
     * Ignores the last event and never throws, so a scope with a fixed end event is never treated
     * as already ended.
     */
    public static class ConstantEventFunction implements LifecycleFunction<g_2.a_2> {
        public final g_2.a_2 event;
        public ConstantEventFunction(g_2.a_2 event) {
            this.event = event;
        }
        @Override
        public g_2.a_2 apply(g_2.a_2 lastEvent) throws f0 {
            return this.event;
        }
    }
}
