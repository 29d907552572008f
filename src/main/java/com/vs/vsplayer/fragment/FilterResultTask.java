/*
 * Applies a keyword filter's result on the main thread, where KeywordFilterTask posts it: the grid
 * shows only the filtered items, the shared progress bar is hidden, and the search input may be
 * reset.
 */
package com.vs.vsplayer.fragment;

import java.util.List;

public class FilterResultTask implements Runnable {
    public final KeywordFilterTask task;
    public final List filtered;

    public FilterResultTask(KeywordFilterTask task, List filtered) {
        this.task = task;
        this.filtered = filtered;
    }

    @Override
    public void run() {
        task.fragment.gridAdapter.clear();
        task.fragment.gridAdapter.addAll(0, filtered);

        VodSeriesPageFragment.getInstance().getProgressBarManager().hide();
        // resetSearch comes from the originating query; the flag passed on is true only when at
        // least one item matched.
        if (task.resetSearch) {
            task.fragment.titleView.resetSearchInput(!filtered.isEmpty());
        }
    }
}
