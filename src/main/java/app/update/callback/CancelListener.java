/*
 * Single no-argument callback, notified when something is cancelled.
 */
package app.update.callback;

public interface CancelListener {

    void onCancel();

}
