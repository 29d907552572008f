/*
 * Stores and reads per-account category rows in one of two tables, chosen by the integer type
 * given to the constructor: type 0 uses the TX category DAO with LiveCategory rows, and type 1
 * uses the TS category DAO with VodCategory rows. replaceCategories and getAllCategories both need
 * an active account from AccountHelper. replaceCategories deletes that account's rows of category
 * type "0" and then bulk-inserts the new list. getAllCategories reads back only unlocked rows,
 * sorted by name when the sort preference is on. deleteAllByAccountId works on any account id
 * passed in.
 */
package app.account.cache;

import app.iptv.entity.LiveCategory;
import app.util2.PlaybackPrefs;
import app.vod.VodCategory;
import com.orhanobut.logger.Logger;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.TXSCategory;
import com.vs.vsplayer.db.gen.TSCategoryDao;
import com.vs.vsplayer.db.gen.TXCategoryDao;

import java.util.List;

public class CategoryStore<T extends TXSCategory> {

    /**
     * Selects the backing table; it is not validated, and any value other than 0 or 1 makes every
     * method except getAllCategories do nothing.
     */
    public int type;

    public CategoryStore(int type) {
        this.type = type;
    }

    /**
     * The list cast is unchecked, so the elements must be the entity class that matches type.
     * Empty or null input and a missing active account both return early without touching the
     * database.
     */
    public void replaceCategories(List<T> categoryList) {
        if (categoryList == null || categoryList.size() <= 0) {
            Logger.d((Object) "categoryList size less than 0 by insert.");
            return;
        }
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null) {
            Logger.d((Object) "currentAccount is null for insert！");
            return;
        }
        // Only the active account's rows whose category type matches "0" are removed. Delete and
        // insert run as two separate transactions, so rows deleted here stay deleted if the insert
        // then fails.
        if (this.type == 0) {
            List<LiveCategory> txCategoryList = DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.AccountId.eq(currentAccount.getAccountId()), TXCategoryDao.Properties.CategoryType.like(String.valueOf(0))).list();
            if (txCategoryList != null && txCategoryList.size() > 0) {
                Logger.d((Object) ("delete TXCategorys --> " + txCategoryList.size() + " before insert..."));
                DbManager.getTXCategoryDao().deleteInTx(txCategoryList);
            }
            DbManager.getTXCategoryDao().insertInTx(((List<LiveCategory>) categoryList));
        } else if (this.type == 1) {
            // The TS table is cleared with the same account and category-type-"0" filter before
            // the new rows are inserted.
            List<VodCategory> tsCategoryList = DbManager.getTSCategoryDao().queryBuilder().where(TSCategoryDao.Properties.AccountID.eq(currentAccount.getAccountId()), TSCategoryDao.Properties.CategoryType.like(String.valueOf(0))).list();
            if (tsCategoryList != null && tsCategoryList.size() > 0) {
                Logger.d((Object) ("delete TSCategorys for LIVE--> " + tsCategoryList.size() + " before insert..."));
                DbManager.getTSCategoryDao().deleteInTx(tsCategoryList);
            }
            DbManager.getTSCategoryDao().insertInTx(((List<VodCategory>) categoryList));
        }

    }

    /**
     * Returns null when no account is active or when type is not 0, 1 or 5, so callers must check
     * for null. like("unlock") has no wildcard and so matches only the exact value "unlock".
     */
    public List<T> getAllCategories() {
        Account currentAccount = AccountHelper.getActiveAccount();
        if (currentAccount == null) {
            Logger.d((Object) "currentAccount is null for queryAll！");
            return null;
        }
        // The preference is read on every call, so a change takes effect on the next query without
        // recreating the store.
        boolean sort = PlaybackPrefs.isSortEnabled(VSApplication.instance);
        if (this.type == 0 || this.type == 5) {
            if (sort) {
                return (List<T>) DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.AccountId.eq(currentAccount.getAccountId()), TXCategoryDao.Properties.CategoryType.like(String.valueOf(0)), TXCategoryDao.Properties.Lock.like("unlock")).orderAsc(TXCategoryDao.Properties.CategoryName).list();
            }
            return (List<T>) DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.AccountId.eq(currentAccount.getAccountId()), TXCategoryDao.Properties.CategoryType.like(String.valueOf(0)), TXCategoryDao.Properties.Lock.like("unlock")).list();
        } else if (this.type == 1) {

            if (sort) {
                return (List<T>) DbManager.getTSCategoryDao().queryBuilder().where(TSCategoryDao.Properties.AccountID.eq(currentAccount.getAccountId()), TSCategoryDao.Properties.CategoryType.like(String.valueOf(0)), TSCategoryDao.Properties.Lock.like("unlock")).orderAsc(TSCategoryDao.Properties.CategoryTitle).list();
            }
            return (List<T>) DbManager.getTSCategoryDao().queryBuilder().where(TSCategoryDao.Properties.AccountID.eq(currentAccount.getAccountId()), TSCategoryDao.Properties.CategoryType.like(String.valueOf(0)), TSCategoryDao.Properties.Lock.like("unlock")).list();
        }
        return null;
    }

    /**
     * Needs no active account and applies no category-type filter, so every row for that account
     * in the chosen table is removed.
     */
    public void deleteAllByAccountId(long accountId) {
        if (this.type == 0) {
            List<LiveCategory> txCategoryList = DbManager.getTXCategoryDao().queryBuilder().where(TXCategoryDao.Properties.AccountId.eq(accountId)).list();
            if (txCategoryList != null && txCategoryList.size() > 0) {
                Logger.d((Object) ("delete TXCategorys --> " + txCategoryList.size() + " by deleteAllByAccountId"));
                DbManager.getTXCategoryDao().deleteInTx(txCategoryList);
            }
        } else if (this.type == 1) {
            List<VodCategory> tsCategoryList = DbManager.getTSCategoryDao().queryBuilder().where(TSCategoryDao.Properties.AccountID.eq(accountId)).list();
            if (tsCategoryList != null && tsCategoryList.size() > 0) {
                Logger.d((Object) ("delete TSCategorys --> " + tsCategoryList.size() + " by deleteAllByAccountId"));
                DbManager.getTSCategoryDao().deleteInTx(tsCategoryList);
            }

        }
    }

}
