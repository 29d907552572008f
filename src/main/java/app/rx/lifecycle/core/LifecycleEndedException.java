package app.rx.lifecycle.core;

import c.h.a.f0;

/**
 * Exception thrown when a component's lifecycle has already ended.
 */
public class LifecycleEndedException extends f0 {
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
