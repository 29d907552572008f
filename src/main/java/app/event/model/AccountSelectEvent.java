/*
 * Bundles the four arguments of EventBusPoster.postAccountResult into one bus message: a code,
 * selectedId, a label and the account. Nothing is checked, so any field may be null or zero
 * exactly as passed. All fields are public and can be read or changed directly.
 */
package app.event.model;

import com.vs.vsplayer.db.entity.Account;

public class AccountSelectEvent {

    public int eventId;
    public int selectedId;
    public String label;
    public Account account;

    public AccountSelectEvent(int eventId, int selectedId, String label, Account account) {
        this.eventId = eventId;
        this.selectedId = selectedId;
        this.label = label;
        this.account = account;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
