/*
 * Carries an account and an int code together as one bus message. Both fields are public and
 * mutable, so one receiver's change is seen by later receivers of the same instance.
 */
package app.event.model;

import com.vs.vsplayer.db.entity.Account;

/**
 * Sent by EventBusPoster.post(int, Account), which puts its status argument into eventId.
 */
public class AccountEvent {
    public int eventId;
    public Account account;

    public AccountEvent(int eventId, Account account) {
        this.eventId = eventId;
        this.account = account;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
