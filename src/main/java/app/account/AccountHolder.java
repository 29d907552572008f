/*
 * Pairs an int type with an Account, both readable and writable through public fields or through
 * the getters and setters; nothing in the class checks or limits the type value.
 */
package app.account;

import com.vs.vsplayer.db.entity.Account;

public class AccountHolder {
    public int type;
    public Account account;

    public AccountHolder(int type, Account account) {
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
