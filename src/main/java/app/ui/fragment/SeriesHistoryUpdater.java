/*
 * Passes series-history groups to WatchHistoryFragment.bindSeriesHistory when run;
 * loadSeriesHistory posts it to the main-looper handler after a reload.
 */
package app.ui.fragment;

import java.util.List;

public class SeriesHistoryUpdater implements Runnable {
    public final WatchHistoryFragment fragment;
    public final List histories;

    public SeriesHistoryUpdater(WatchHistoryFragment fragment, List histories) {
        this.fragment = fragment;
        this.histories = histories;
    }

    @Override
    public void run() {
        fragment.bindSeriesHistory(histories);
    }
}
