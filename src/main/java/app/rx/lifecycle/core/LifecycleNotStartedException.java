package app.rx.lifecycle.core;

import com.uber.autodispose.OutsideScopeException;

/**
 * Exception which is thrown when the lifecycle state is null, indicating the
 * lifecycle has not yet started.
 */
public class LifecycleNotStartedException extends OutsideScopeException {
    /**
     * Thrown by LifecycleUtils.scope when getLifecycleState returns null. It is never routed to
     * the error handler.
     */
    public LifecycleNotStartedException() {
        this("Lifecycle hasn't started!");
    }
    public LifecycleNotStartedException(String msg) {
        super(msg);
    }
}
