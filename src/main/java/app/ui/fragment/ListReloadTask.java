/*
 * Runnable that passes a captured list to VodSeriesLockedFragment.setItems when run, so the call
 * can be posted to a handler.
 */
package app.ui.fragment;

import java.util.List;

public class ListReloadTask implements Runnable {
    public final VodSeriesLockedFragment owner;
    public final List items;

    public ListReloadTask(VodSeriesLockedFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        owner.setItems(items);
    }
}
