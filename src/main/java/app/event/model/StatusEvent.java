/*
 * Carries one status int; EventBusPoster.postAccountStatusSync posts it.
 */
package app.event.model;

public class StatusEvent {

    public int status;

    public StatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
