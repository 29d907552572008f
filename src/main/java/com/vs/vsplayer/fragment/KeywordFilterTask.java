/*
 * Filters a grid fragment's items by keyword off the main thread and hands the result to
 * FilterResultTask through the page's mainHandler. Only Movie and Series entries can match; every
 * other item type is dropped. Matches are sorted with the fragment's current sort type before they
 * are posted.
 */
package com.vs.vsplayer.fragment;

import app.epg.model.Movie;
import app.epg.model.Series;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class KeywordFilterTask implements Runnable {
    public final VodSeriesPageFragment.VodSeriesGridFragment fragment;
    public final String keyword;
    public final boolean resetSearch;

    public KeywordFilterTask(VodSeriesPageFragment.VodSeriesGridFragment fragment, String keyword, boolean resetSearch) {
        this.fragment = fragment;
        this.keyword = keyword;
        this.resetSearch = resetSearch;
    }

    @Override
    public void run() {

        List list = new ArrayList();
        for (int i = 0; i < fragment.items.size(); i++) {
            Object o = fragment.items.get(i);
            if (o instanceof Movie) {
                // Only the title is lowercased (with Locale.ENGLISH), so a keyword matches only
                // through its lowercase letters; for example, "Star Wars" matches "star" but not
                // "Star".
                if (((Movie) o).getTitle().toLowerCase(Locale.ENGLISH).contains(keyword)) {
                    list.add(o);
                }
            } else if (o instanceof Series) {
                if (((Series) o).getTitle().toLowerCase(Locale.ENGLISH).contains(keyword)) {
                    list.add(o);
                }
            }
        }
        // Sorting runs here on the worker thread, so the main thread only swaps the adapter
        // contents.
        VodSeriesPageFragment.VodSeriesGridFragment.sortFragmentItems(fragment, list, fragment.sortType);
        VodSeriesPageFragment.getInstance().mainHandler.post(new FilterResultTask(KeywordFilterTask.this, list));
    }
}
