/*
 * Turns a LifecycleProvider into a CompletableSource that completes when the lifecycle reaches the
 * end event for its current state. The provider path reads the state, rejects null, works out the
 * end event and passes the event stream to the Observable path. That path skips one emission and
 * completes on the first event that passes the end check. Comparable events, such as enum
 * constants, are matched by ordering, and other events by equality.
 */
package app.rx.lifecycle.core;

import com.uber.autodispose.OutsideScopeException;
import com.uber.autodispose.AutoDisposePlugins;

import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Predicate;

import java.util.Comparator;

public final class LifecycleUtils {
    /**
     * Compares through compareTo. It is cast to the event type only after an instanceof Comparable
     * check on the end event.
     */
    public static final Comparator<Comparable<Object>> NATURAL_ORDER = Comparable::compareTo;
    public LifecycleUtils() {
        // Any attempt to instantiate throws, so only the static methods are usable.
        throw new InstantiationError();
    }
    public static <E> CompletableSource scope(
                                                LifecycleProvider<E> provider)
            throws OutsideScopeException {
        // Validation is on by default, so an ended lifecycle goes to the outside-scope handler
        // when one is set.
        return scope(provider, true);
    }
    public static <E>
    CompletableSource scope(
            LifecycleProvider<E> provider,
            boolean validateLifecycle) throws OutsideScopeException {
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
            // With validation on, an ended lifecycle goes to the handler from AutoDisposePlugins.getOutsideScopeHandler() and the scope
            // completes at once. Without a handler, the exception propagates to the caller.
            if (validateLifecycle && e instanceof LifecycleEndedException) {
                io.reactivex.functions.Consumer errorReceiver = AutoDisposePlugins.getOutsideScopeHandler();
                if (errorReceiver != null) {
                    try {
                        errorReceiver.accept((LifecycleEndedException) e);
                        // Lifecycle is already ended, so complete immediately
                        return Completable.complete();
                    } catch (Exception fatal) {
                        // If the handler itself throws, that exception becomes the scope's error
                        // instead of propagating.
                        return Completable.error(fatal);
                    }
                } else {
                    throw e;
                }
            } else {
                // Other failures, and an ended lifecycle when validation is off, become an error
                // completable rather than a thrown exception.
                return Completable.error(e);
            }
        }
        return LifecycleUtils.scope(provider.lifecycle(), endEvent);
    }
    public static <E> CompletableSource scope(Observable<E> lifecycle, E endEvent) {
        // Lifecycle.Event is an enum and therefore Comparable. With end ON_STOP, a later
        // ON_DESTROY also compares >= 0 and ends the scope.
        return scope(lifecycle, endEvent, endEvent instanceof Comparable ? (Comparator<E>) NATURAL_ORDER : null);
    }
    public static <E> CompletableSource scope(Observable<E> lifecycle, E endEvent, @io.reactivex.annotations.Nullable Comparator<E> comparator) {
        // With a comparator, any event ordered at or after endEvent ends the scope; without one,
        // only an equal event does.
        Predicate<E> endCheck = comparator != null
                ? event -> comparator.compare(event, endEvent) >= 0
                : event -> event.equals(endEvent);
        // skip(1) drops the first emission. takeUntil completes right after the first matching
        // event, and ignoreElements passes on only completion or error.
        return lifecycle.skip(1L).takeUntil(endCheck).ignoreElements();
    }
}
