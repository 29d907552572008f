/*
 * Handles series load-progress events from the event bus on the main thread, driving the progress
 * UI inherited from VodSeriesFragment. A null event or state 2 shows the empty state. States 0 and
 * 1 show loading and pass new progress values to updateDownloadProgress, skipping repeats. When
 * progress reaches the maximum, the progress dialog is dismissed, the series cache is set to null,
 * and loadLocalData(false) runs 300 ms later.
 */
package app.ui.fragment;

import common.log.Logger;
import app.cache.group.GroupCache;
import app.event.model.LoadProgressEvent;
import app.util2.LoadingDialog;

import com.vs.vsplayer.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeriesStreamEventHandler extends VodSeriesFragment {
    public int lastProgress = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSeriesStreamEvent(LoadProgressEvent event) {
        Logger.debug("getSeriesStreamEvent -> " + event);
        if (event == null) {
            showState(false, false, getEmptyMessage());
        } else {
            if (event.getState() == 2) {
                showState(false, false, getEmptyMessage());
            } else if (event.getState() == 0
                    || event.getState() == 1) {
                showState(true, false, null);
                // lastProgress starts at 0, so a first event reporting 0 returns here before any
                // progress update.
                if (lastProgress == event.getProgress()) {
                    Logger.debug("progress equlas");
                    return;
                }
                updateDownloadProgress(event.getProgress(), event.getMax());
                if (event.getProgress() >= event.getMax()) {
                    LoadingDialog.dismissProgress();
                    GroupCache.getInstance().setPrograms(null);
                    progressText.setText(getString(R.string.initing));
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadLocalData(false);
                        }
                    }, 300);
                }
                // Recorded only after a changed value, so repeated values are filtered against the
                // last one handled.
                lastProgress = event.getProgress();
            }
        }
    }
}
