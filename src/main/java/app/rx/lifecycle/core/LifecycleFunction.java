package app.rx.lifecycle.core;

import com.uber.autodispose.OutsideScopeException;

import io.reactivex.functions.Function;

/**
 * A unary function which can conditionally throw an {@link OutsideScopeException}.
 */
public interface LifecycleFunction<E> extends Function<E, E> {
    /**
     * The override declares only OutsideScopeException, which the lifecycle exceptions here extend.
     */
    @Override
    E apply(E event) throws OutsideScopeException;
}
