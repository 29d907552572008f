/*
 * Posted by PageLoadTask to the main handler with a non-empty page: it hands the page to the
 * callback, then appends it to the VOD or series cache with a total of 0.
 */
package app.util2;

import java.util.List;

public class LoadedResultPost implements Runnable {
    public final PageLoadTask task;
    public final List moviesPage;

    public LoadedResultPost(PageLoadTask task, List moviesPage) {
        this.task = task;
        this.moviesPage = moviesPage;
    }

    @Override
    public void run() {
        task.callback.onSuccess(moviesPage);
        if (task.isVod) {
            VodSeriesPageUtils.addPageToCache(VodSeriesPageUtils.vodPageCache, task.categoryId, task.page, moviesPage, 0);
        } else {
            VodSeriesPageUtils.addPageToCache(VodSeriesPageUtils.seriesPageCache, task.categoryId, task.page, moviesPage, 0);
        }
    }
}
