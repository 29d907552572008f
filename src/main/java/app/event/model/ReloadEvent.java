/*
 * Wraps a single int so that subscribers can react to a reload through this class alone.
 */
package app.event.model;

/**
 * EventBusPoster.postAccountChanged always sends value 0.
 */
public class ReloadEvent {
    public int value;

    public ReloadEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
