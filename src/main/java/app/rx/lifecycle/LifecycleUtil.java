/*
 * Declares an empty final class with no members and no behaviour.
 */
package app.rx.lifecycle;

public final class LifecycleUtil {
}
