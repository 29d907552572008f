/*
 * Keeps an activity and a list from construction and, when run, passes both to
 * FavouriteActivity.showVodFavourites, keeping the list reference it was given.
 */
package app.vsplayer;

import com.vs.vsplayer.FavouriteActivity;

import java.util.List;

public class FavouriteRefreshTask implements Runnable {

    public final FavouriteActivity activity;
    public final List list;

    public FavouriteRefreshTask(FavouriteActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        FavouriteActivity.showVodFavourites(activity, list);
    }
}
