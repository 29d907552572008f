/*
 * Handles VOD scan-progress events from the event bus on the main thread, driving the progress UI
 * inherited from VodSeriesFragment. A null event or state 2 shows the empty state. States 0 and 1
 * show loading and forward changed progress values to updateDownloadProgress. At or beyond the
 * maximum, the VOD cache is set to null and loadLocalData(true) runs 300 ms later.
 */
package app.ui.fragment;

import common.log.Logger;
import app.cache.program.ProgramCache;
import app.event.model.ScanProgressEvent;

import com.vs.vsplayer.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VodStreamEventHandler extends VodSeriesFragment {
    public int lastProgress = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVodStreamEvent(ScanProgressEvent event) {
        Logger.debug("getVodStreamEvent -> " + event);
        if (event == null) {
            showState(false, false, getEmptyMessage());
        } else {
            if (event.getState() == 2) {
                showState(false, false, getEmptyMessage());
            } else if (event.getState() == 0
                    || event.getState() == 1) {
                showState(true, false, null);
                Logger.debug("progress -> " + event.getProgress());
                Logger.debug("max -> " + event.getMax());
                // lastProgress starts at 0, so a first event reporting 0 returns here; only
                // changed values reach the progress update.
                if (lastProgress == event.getProgress()) {
                    Logger.debug("progress equlas");
                    return;
                }
                updateDownloadProgress(event.getProgress(), event.getMax());
                // Completion is progress at or above max. Unlike the series handler, no loading
                // dialog is dismissed here before the delayed reload.
                if (event.getProgress() >= event.getMax()) {
                    ProgramCache.getInstance().setPrograms(null);
                    progressText.setText(getString(R.string.initing));
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadLocalData(true);
                        }
                    }, 300);
                }
                lastProgress = event.getProgress();
            }
        }
    }

}
