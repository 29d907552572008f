/*
 * Bundles an int type with one Account in a mutable holder whose public fields can also be set
 * directly. No value is validated, and null accounts are stored as given.
 */
package app.account.entry;

import com.vs.vsplayer.db.entity.Account;

public class AccountItemHolder {
    public int type;
    public Account account;

    public AccountItemHolder(int type, Account account) {
        this.type = type;
        this.account = account;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
