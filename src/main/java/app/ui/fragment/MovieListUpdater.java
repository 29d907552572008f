/*
 * Runnable that FavouriteFragment posts to its main handler to pass a reloaded movie favourites
 * list to applyMovieList, which binds it.
 */
package app.ui.fragment;

import java.util.List;

public class MovieListUpdater implements Runnable {
    public final FavouriteFragment fragment;
    public final List items;

    public MovieListUpdater(FavouriteFragment fragment, List list) {
        this.fragment = fragment;
        this.items = list;
    }

    @Override
    public void run() {
        FavouriteFragment.applyMovieList(this.fragment, this.items);
    }
}
