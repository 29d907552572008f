/*
 * Contract for a lifecycle event source that acts as a scope. Implementers supply the latest event
 * (null before start), the function that maps it to an end event, and the event stream.
 * requestScope defaults to LifecycleUtils.scope.
 */
package app.rx.lifecycle.core;

import com.uber.autodispose.ScopeProvider;
import app.rx.annotations.CreateRealInstance;

import io.reactivex.Observable;
import io.reactivex.CompletableSource;
import io.reactivex.annotations.CheckReturnValue;

@CreateRealInstance("Use TestLifecycleScopeProvider instead")
public interface LifecycleProvider<E> extends ScopeProvider {
    @Override
    default public CompletableSource requestScope() {
        return LifecycleUtils.scope(this);
    }

    @io.reactivex.annotations.Nullable
    E getLifecycleState();
    @CheckReturnValue
    LifecycleFunction<E> correspondingEvents();
    @CheckReturnValue
    Observable<E> lifecycle();
}
