/*
 * Stores and queries live categories in the TP category table through the DAO that DbManager
 * returns; every read and the delete are filtered by account id.
 */
package app.account.cache;

import app.live.LiveCategory;
import com.vs.vsplayer.db.gen.TPCategoryDao;

import java.util.List;

public class CategoryNameCache {

    public static void saveCategoryList(List<LiveCategory> list) {
        DbManager.getTPCategoryDao().insertInTx(list);
    }

    /**
     * Returns the first matching row's table id, or -1 when the account has no row with that
     * title; when titles repeat, the first row the query returns wins.
     */
    public static long findCategoryId(String categoryTitle, long accountId) {
        List<LiveCategory> cats = findCategoriesByName(categoryTitle, accountId);
        if (cats != null && !cats.isEmpty()) {
            return cats.get(0).getTableId();
        } else {
            return -1;
        }
    }

    public static List<LiveCategory> findCategoriesByName(String categoryTitle, long accountId) {
        return DbManager.getTPCategoryDao().queryBuilder().where(TPCategoryDao.Properties.CategoryName.eq(
                categoryTitle), new org.greenrobot.greendao.query.WhereCondition[]{
                        TPCategoryDao.Properties.AccountId.eq( accountId)
        }).list();
    }

    public static List<LiveCategory> listCategories(long accountId) {
        // detachAll clears the DAO's identity scope, so the query builds fresh objects from the DB
        // instead of returning cached instances.
        DbManager.getTPCategoryDao().detachAll();
        return DbManager.getTPCategoryDao().queryBuilder().where(TPCategoryDao.Properties.AccountId.eq(accountId)).list();
    }

    public static void deleteCategories(long accountId) {
        // Bulk delete by account that skips detaching, so objects already loaded stay in the
        // identity scope.
        DbManager.getTPCategoryDao().queryBuilder().where(TPCategoryDao.Properties.AccountId.eq(accountId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
