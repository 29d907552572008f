/*
 * Main-thread runnable posted by PageLoadTask when a page query returned nothing: it reports error
 * -100 with the data_empty string, then records the result in the VOD or series page cache with a
 * total of 0.
 */
package app.util2;

import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;

import java.util.List;

public class EmptyResultPost implements Runnable {
    public final PageLoadTask task;
    public final List moviesPage;

    public EmptyResultPost(PageLoadTask task, List moviesPage) {
        this.task = task;
        this.moviesPage = moviesPage;
    }

    @Override
    public void run() {
        task.callback.onError(-100, VSApplication.instance.getString(R.string.data_empty));
        if (task.isVod) {
            VodSeriesPageUtils.addPageToCache(VodSeriesPageUtils.vodPageCache, task.categoryId, task.page, moviesPage, 0);
        } else {
            VodSeriesPageUtils.addPageToCache(VodSeriesPageUtils.seriesPageCache, task.categoryId, task.page, moviesPage, 0);
        }
    }
}
