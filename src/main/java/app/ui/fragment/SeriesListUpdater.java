/*
 * Runnable that FavouriteFragment posts to its main handler to pass a reloaded series favourites
 * list to applySeriesList, which binds it.
 */
package app.ui.fragment;

import java.util.List;

public class SeriesListUpdater implements Runnable {
    public final FavouriteFragment fragment;
    public final List items;

    public SeriesListUpdater(FavouriteFragment fragment, List list) {
        this.fragment = fragment;
        this.items = list;
    }

    @Override
    public void run() {
        FavouriteFragment.applySeriesList(this.fragment, this.items);
    }
}
