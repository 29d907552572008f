package app.rx.lifecycle.core;

import c.h.a.f0;
import c.h.a.p;

import d.a.b0;
import d.a.c_2;
import d.a.i_2;
import d.a.x0.r;

import java.util.Comparator;

public final class LifecycleUtils {
    /**
     * Enum events compare by declaration order, so a later constant counts as reaching an earlier
     * end event.
     */
    public static final Comparator<Comparable<Object>> NATURAL_ORDER = Comparable::compareTo;
    /**
     * Instances are refused; use the static methods.
     */
    public LifecycleUtils() {
        throw new InstantiationError();
    }
    public static <E> i_2 scope(
                                                LifecycleProvider<E> provider)
            throws f0 {
        return scope(provider, true);
    }
    public static <E>
    i_2 scope(
            LifecycleProvider<E> provider,
            boolean validateLifecycle) throws f0 {
        E lastEvent = provider.getLifecycleState();
        LifecycleFunction<E> correspondingEvents = provider.correspondingEvents();
        // The lifecycle has not started yet
        if (lastEvent == null) {
            throw new LifecycleNotStartedException();
        }
        // Determine the event at which the scope ends
        E endEvent;
        try {
            endEvent = correspondingEvents.apply(lastEvent);
        } catch (Exception e) {
            // With validation on, an ended lifecycle goes to the handler from p.c() and the scope
            // completes at once. Without a handler, the exception propagates to the caller.
            if (validateLifecycle && e instanceof LifecycleEndedException) {
                d.a.x0.g_2 errorReceiver = p.c();
                if (errorReceiver != null) {
                    try {
                        errorReceiver.b((LifecycleEndedException) e);
                        // Lifecycle is already ended, so complete immediately
                        return c_2.q();
                    } catch (Exception fatal) {
                        // If the handler itself throws, the scope fails with that error instead of
                        // completing.
                        return c_2.a(fatal);
                    }
                } else {
                    throw e;
                }
            } else {
                // Other failures, and ended lifecycles with validation off, become a scope that
                // signals the error.
                return c_2.a(e);
            }
        }
        return LifecycleUtils.scope(provider.lifecycle(), endEvent);
    }
    public static <E> i_2 scope(b0<E> lifecycle, E endEvent) {
        // Comparable events end the scope at endEvent or at any event ordered after it. Other
        // events end it only on an equal event.
        return scope(lifecycle, endEvent, endEvent instanceof Comparable ? (Comparator<E>) NATURAL_ORDER : null);
    }
    public static <E> i_2 scope(b0<E> lifecycle, E endEvent, @d.a.t0.g_2 Comparator<E> comparator) {
        r<E> endCheck = comparator != null
                ? event -> comparator.compare(event, endEvent) >= 0
                : event -> event.equals(endEvent);
        // skip(1) ignores the first emission. The scope then completes on the first later event
        // that passes endCheck, and its values are dropped.
        return lifecycle.skip(1L).takeUntil(endCheck).ignoreElements();
    }
}
