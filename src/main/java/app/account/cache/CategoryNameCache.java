package app.account.cache;

import app.live.LiveCategory;
import com.vs.vsplayer.db.gen.TPCategoryDao;

import java.util.List;

public class CategoryNameCache {

    public static void saveCategoryList(List<LiveCategory> list) {
        DbManager.getTPCategoryDao().c(list);
    }

    /**
     * Returns -1 when no category with that title exists for the account. If several categories
     * share the title, the first returned one wins.
     */
    public static long findCategoryId(String categoryTitle, long accountId) {
        List<LiveCategory> cats = findCategoriesByName(categoryTitle, accountId);
        if (cats != null && !cats.isEmpty()) {
            return cats.get(0).getCategoryId();
        } else {
            return -1;
        }
    }

    /**
     * Both the category name and the account id must match.
     */
    public static List<LiveCategory> findCategoriesByName(String categoryTitle, long accountId) {
        return DbManager.getTPCategoryDao().p().a(TPCategoryDao.Properties.CategoryName.a(
                categoryTitle), new i.b.b.p.m[]{
                        TPCategoryDao.Properties.AccountId.a( accountId)
        }).g();
    }

    public static List<LiveCategory> listCategories(long accountId) {
        DbManager.getTPCategoryDao().d();
        return DbManager.getTPCategoryDao().p().a(TPCategoryDao.Properties.AccountId.a(accountId),
                new i.b.b.p.m[0]).g();
    }

    public static void deleteCategories(long accountId) {
        DbManager.getTPCategoryDao().p().a(TPCategoryDao.Properties.AccountId.a(accountId),
                new i.b.b.p.m[0]).d().b();
    }
}
