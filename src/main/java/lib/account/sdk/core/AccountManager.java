package lib.account.sdk.core;

/**
 * Start-up hook of the account layer, called by VSApplication. Accounts live in the app database,
 * which DbManager opens before this call, so there is nothing more to prepare.
 */
public class AccountManager {

    public static void init() {
    }
}
