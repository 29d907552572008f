/*
 * Turns an androidx Lifecycle into a disposal scope. Lifecycle events come from a
 * PublicLifecycleEventsObservable, and a LifecycleFunction maps the latest event to the event that
 * closes the scope. Every static scope overload ends in the constructor, with either
 * CORRESPONDING_EVENTS, a fixed until-event or a function supplied by the caller. requestScope
 * passes this provider to LifecycleUtils.scope, which reads getLifecycleState, applies the
 * end-event function and completes once the end event is observed.
 */
package app.rx.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.OutsideScopeException;
import app.rx.lifecycle.core.LifecycleEndedException;
import app.rx.lifecycle.core.LifecycleFunction;
import app.rx.lifecycle.core.LifecycleProvider;
import app.rx.lifecycle.core.LifecycleUtils;

import com.uber.autodispose.android.lifecycle.PublicLifecycleEventsObservable;

import io.reactivex.Observable;
import io.reactivex.CompletableSource;

/**
 * A {@link LifecycleProvider} for {@link Lifecycle.Event Lifecycle.Event}s.
 */
public final class LifecycleScopeProvider implements LifecycleProvider<Lifecycle.Event> {
    /**
     * Maps the last seen event to the event that ends a scope opened at that moment: create pairs
     * with destroy, start and pause with stop, resume with pause, and stop with destroy. After
     * destroy no later end event exists, so it throws LifecycleEndedException.
     */
    public static final LifecycleFunction<Lifecycle.Event> CORRESPONDING_EVENTS =
            new LifecycleFunction<Lifecycle.Event>() {
                @Override
                public Lifecycle.Event apply(Lifecycle.Event lastEvent) throws OutsideScopeException {
                    switch (lastEvent) {
                        case ON_CREATE:
                            return Lifecycle.Event.ON_DESTROY;
                        case ON_START:
                            return Lifecycle.Event.ON_STOP;
                        case ON_RESUME:
                            return Lifecycle.Event.ON_PAUSE;
                        case ON_PAUSE:
                            return Lifecycle.Event.ON_STOP;
                        case ON_STOP:
                            return Lifecycle.Event.ON_DESTROY;
                        case ON_DESTROY:
                            throw new LifecycleEndedException(
                                    "Lifecycle has ended! Last event was " + lastEvent);
                        // Reached for ON_ANY or any other event not listed above.
                        default:
                            throw new LifecycleEndedException(
                                    "Lifecycle has ended! Last event was " + lastEvent);
                    }
                }
            };
    /**
     * Created once per provider and shared by lifecycle() and getLifecycleState().
     */
    public final PublicLifecycleEventsObservable lifecycleEvents;
    /**
     * Applied by LifecycleUtils.scope to the current state to choose the event that ends the
     * scope.
     */
    public final LifecycleFunction<Lifecycle.Event> endEventFunction;
    public LifecycleScopeProvider(Lifecycle lifecycle,
                                  LifecycleFunction<Lifecycle.Event> correspondingEvents) {
        this.lifecycleEvents = new PublicLifecycleEventsObservable(lifecycle);
        this.endEventFunction = correspondingEvents;
    }
    /**
     * Owner overloads read the lifecycle through getLifecycle() and delegate to the lifecycle overloads.
     */
    public static LifecycleScopeProvider scope(LifecycleOwner lifecycleOwner) {
        return scope(lifecycleOwner.getLifecycle());
    }
    /**
     * The until-event overloads end the scope at that fixed event whatever the current state is.
     * For example, asking for ON_DESTROY while resumed still waits for destroy.
     */
    public static LifecycleScopeProvider scope(LifecycleOwner lifecycleOwner, Lifecycle.Event untilEvent) {
        return scope(lifecycleOwner.getLifecycle(), untilEvent);
    }
    public static LifecycleScopeProvider scope(Lifecycle lifecycle) {
        return scope(lifecycle, CORRESPONDING_EVENTS);
    }
    public static LifecycleScopeProvider scope(Lifecycle lifecycle, Lifecycle.Event untilEvent) {
        // Because ConstantEventFunction ignores the last event, it never throws
        // LifecycleEndedException, even after destroy.
        return scope(lifecycle, new ConstantEventFunction(untilEvent));
    }
    public static LifecycleScopeProvider scope(LifecycleOwner lifecycleOwner, LifecycleFunction<Lifecycle.Event> correspondingEvents) {
        return scope(lifecycleOwner.getLifecycle(), correspondingEvents);
    }
    public static LifecycleScopeProvider scope(Lifecycle lifecycle,
                                               LifecycleFunction<Lifecycle.Event> correspondingEvents) {
        return new LifecycleScopeProvider(lifecycle, correspondingEvents);
    }
    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        return lifecycleEvents;
    }
    @Override
    public LifecycleFunction<Lifecycle.Event> correspondingEvents() {
        return endEventFunction;
    }
    /**
     * Makes the same LifecycleUtils.scope call as the interface default.
     */
    @Override
    public CompletableSource requestScope() {
        return LifecycleUtils.scope(this);
    }
    @Override
    public Lifecycle.Event getLifecycleState() {
        // The state is whatever getValue() returns after backfillEvents() runs. Null means not started, which the
        // scope helpers reject.
        lifecycleEvents.backfillEvents();
        return lifecycleEvents.getValue();
    }
    /**
     * Returns the same stored event for every input, so the chosen scope end does not depend on
     * the lifecycle state.
     */
    public static class ConstantEventFunction implements LifecycleFunction<Lifecycle.Event> {
        public final Lifecycle.Event event;
        public ConstantEventFunction(Lifecycle.Event event) {
            this.event = event;
        }
        @Override
        public Lifecycle.Event apply(Lifecycle.Event lastEvent) throws OutsideScopeException {
            return this.event;
        }
    }
}
