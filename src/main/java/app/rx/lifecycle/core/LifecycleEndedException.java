package app.rx.lifecycle.core;

import com.uber.autodispose.OutsideScopeException;

/**
 * Exception thrown when a component's lifecycle has already ended.
 */
public class LifecycleEndedException extends OutsideScopeException {
    /**
     * LifecycleUtils.scope hands this to the error handler if one is set, and rethrows it
     * otherwise.
     */
    public LifecycleEndedException() {
        this("Lifecycle has ended!");
    }
    public LifecycleEndedException(String msg) {
        super(msg);
    }
}
