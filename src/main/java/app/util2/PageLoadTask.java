/*
 * Background job, submitted by VodSeriesPageUtils.loadPageInBackground, that reads one page of 14
 * items for a category from the local database and posts the outcome to the main thread. X and O
 * accounts read movie or episode pages through CategoryUtil; others read through
 * SeriesCategoryCache. Results go to EmptyResultPost or LoadedResultPost, which also update the
 * page cache, so with a null callback nothing is delivered or cached. It expects an active
 * account, whose id is read without a null check.
 */
package app.util2;

import app.account.cache.AccountHelper;
import app.account.cache.CategoryUtil;
import app.account.cache.SeriesCategoryCache;

import java.util.List;

public final class PageLoadTask implements Runnable {
    public final boolean isVod;
    public final long categoryId;
    public final int page;
    public final VodSeriesPageUtils.SubDataCallback callback;
    public PageLoadTask(boolean isVod, long categoryId, int page, VodSeriesPageUtils.SubDataCallback callback) {
        this.isVod = isVod;
        this.categoryId = categoryId;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void run() {
        long accountId = AccountHelper.getActiveAccount().getAccountId();
        List moviesPage;
        if (CommUtils.isXOrOAccount()) {
            if (isVod) {
                moviesPage = CategoryUtil.getMoviesPage(accountId, categoryId, page, 14);
            } else {
                moviesPage = CategoryUtil.getEpisodesPage(accountId, categoryId, page, 14);
            }
        } else if (isVod) {
            moviesPage = SeriesCategoryCache.listVodHistory(accountId, categoryId, page, 14);
        } else {
            moviesPage = SeriesCategoryCache.listSeriesHistory(accountId, categoryId, page, 14);
        }

        if (moviesPage == null || moviesPage.isEmpty()) {
            if (callback != null) {
                VodSeriesPageUtils.getMainHandler().post(new EmptyResultPost(this,moviesPage));
            }

        } else if (callback != null) {
            VodSeriesPageUtils.getMainHandler().post(new LoadedResultPost(this,moviesPage));
        }
    }
}
