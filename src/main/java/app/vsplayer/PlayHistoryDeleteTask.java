/*
 * Keeps an activity and a list from construction and, when run, passes both to
 * PlayHistoryActivity.bindVodHistoryStatic, keeping the list reference it was given.
 */
package app.vsplayer;

import com.vs.vsplayer.PlayHistoryActivity;

import java.util.List;

public class PlayHistoryDeleteTask implements Runnable {

    public final PlayHistoryActivity activity;
    public final List list;

    public PlayHistoryDeleteTask(PlayHistoryActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        PlayHistoryActivity.bindVodHistoryStatic(activity, list);
    }
}
