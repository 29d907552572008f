/*
 * Keeps the Account table in step with the rest of the app: it saves, looks up, counts and removes
 * Account rows through the shared AccountDao from DbManager, so DbManager.initDaoSession must have
 * run first. Saving an account as active through setActiveAccount first clears the active flag on
 * the other active rows. Each save or removal posts an account-changed event. Removal also clears
 * that account's playback preferences and its cached category and program rows. getActiveAccount
 * and getAllAccounts detach cached entities first, so they rebuild objects from the stored rows.
 */
package app.account.cache;

import app.event.model.EventBusPoster;
import app.util2.PlaybackPrefs;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.gen.AccountDao;

import java.util.ArrayList;
import java.util.List;

public class AccountHelper {

    /**
     * Returns the row id of the saved account and posts one more account-changed event after the
     * ones posted by each inner saveAccount call.
     */
    public static long saveActiveAccount(Account account) {
        long res = setActiveAccount(account);

        EventBusPoster.postAccountChanged();

        return res;
    }

    public static void connectAccount(Account account) {
        com.orhanobut.logger.Logger.i("connectAccount " + account.getIsActivie());

        setActiveAccount(account);
    }


    /**
     * Saves the account; when it is active, every other active account is deactivated first.
     */
    public static long setActiveAccount(Account account) {
        if (account.getIsActivie()) {
            List<Account> accountList = DbManager.getAccountDao().queryBuilder().where(AccountDao.Properties.IsActivie.eq(true)).list();
            if (accountList != null && accountList.size() != 0) {
                for (Account account1 : accountList) {
                    // With a null id, every active row is cleared; otherwise the account's own row
                    // is skipped. Example: rows 1 and 3 are active and account 3 is saved as
                    // active, so only row 1 is set inactive and saved.
                    if (account.getAccountId() == null || !account.getAccountId().equals(account1.getAccountId())) {
                        account1.setIsActivie(false);
                        saveAccount(account1);
                    }
                }
            }
        }
        return saveAccount(account);
    }

    /**
     * Inserts or replaces by primary key and returns the row id. Being static synchronized, it
     * shares the class lock with getActiveAccount, so that read never overlaps a write made here.
     */
    public static synchronized long saveAccount(Account account) {
        long res = DbManager.getAccountDao().insertOrReplace(account);
        EventBusPoster.postAccountChanged();
        return res;
    }


    public static synchronized Account getActiveAccount() {
        // Detaching drops this DAO's session-cached instances, so the query returns objects built
        // from the rows and not ones changed only in memory. With several active rows, the first
        // in query order is returned; with none, null is returned.
        DbManager.getAccountDao().detachAll();
        List<Account> accountList = DbManager.getAccountDao().queryBuilder().where(AccountDao.Properties.IsActivie.eq(true)).list();
        if (accountList.size() == 0) {
            return null;
        }
        return accountList.get(0);
    }

    public static List<Account> getAllAccounts() {
        DbManager.getAccountDao().detachAll();
        return DbManager.getAccountDao().loadAll();
    }

    /**
     * The account must carry a non-null id, since longValue is called on it after the row is
     * deleted.
     */
    public static void removeAccount(Account account) {
        DbManager.getAccountDao().delete(account);

        EventBusPoster.postAccountChanged();

        PlaybackPrefs.deleteCurPlayProgByAccount(VSApplication.instance, account);
        PlaybackPrefs.deleteFavProgramsByAccount(VSApplication.instance, account);


        // 0 for "X" and "O" accounts, whose data is in the TX tables, and 1 for every other type,
        // including a null type.
        int xtream = !AccountDataFacade.isPrimaryAccount(account) ? 1 : 0;

        CategoryStore xsteamController = new CategoryStore<>(xtream);
        ProgramListDaoHelper cacheApiProvider = new ProgramListDaoHelper<>(xtream);

        // Both stores were built with the same flag, so categories and program lists are removed
        // from the table set that matches the account type.
        xsteamController.deleteAllByAccountId(account.getAccountId().longValue());
        cacheApiProvider.deleteByAccount(account.getAccountId().longValue());

        PlaybackPrefs.deleteChannelCountByAccount(VSApplication.instance, account);
    }

    public static long countAccounts() {
        return DbManager.getAccountDao().count();
    }

    /**
     * True when any stored row has the same server URL, including this account's own row if it is
     * already saved.
     */
    public static boolean hasAccountWithServerUrl(Account account) {
        return DbManager.getAccountDao().queryBuilder().where(AccountDao.Properties.ServerUrl.eq(account.getServerUrl()))
                .list().size()
                == 0
                ? false
                : true;
    }

    /**
     * URLs are compared only against stored rows, so two new accounts that share a URL are both
     * inserted, in one transaction. No event is posted and no active flags are changed.
     */
    public static void saveNewAccounts(List<Account> list) {
        ArrayList<String> serverUrls = getServerUrls();
        ArrayList<Account> arrayList = new ArrayList();
        for (Account account : list) {
            if (!serverUrls.contains(account.getServerUrl())) {
                arrayList.add(account);
            }
        }
        DbManager.getAccountDao().insertInTx(arrayList);
    }

    public static ArrayList<String> getServerUrls() {
        List<Account> accountList = getAllAccounts();
        ArrayList<String> arrayList = new ArrayList();
        if (accountList.size() <= 0) {
            return arrayList;
        }
        for (Account account : accountList) {
            arrayList.add(account.getServerUrl());
        }
        return arrayList;
    }

    /**
     * Deletes only the row by key, with no event and none of removeAccount's clean-up.
     */
    public static void deleteAccountById(long id) {
        DbManager.getAccountDao().deleteByKey(Long.valueOf(id));
    }

    /**
     * This loadAll runs without detaching first, so session-cached instances can be returned.
     * Returns null when the table is empty.
     */
    public static Account getFirstAccount() {
        List<Account> accountList = DbManager.getAccountDao().loadAll();
        if (accountList != null && accountList.size() > 0) {
            return accountList.get(0);
        }
        return null;
    }

    public static Account getAccountById(long id) {
        return DbManager.getAccountDao().load(Long.valueOf(id));
    }
}
