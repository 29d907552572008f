/*
 * Single no-argument callback, notified when some action takes place.
 */
package app.update.callback;

/**
 * 行为监听
 *
 */
public interface ActionListener {

    void onAction();

}
