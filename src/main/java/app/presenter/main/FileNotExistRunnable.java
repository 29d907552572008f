/*
 * Runnable that shows the file-not-found toast, reading the message text from the given import
 * activity's resources each time it runs.
 */
package app.presenter.main;

import app.util2.ToastUtils;

import com.vs.vsplayer.R;
import com.vs.vsplayer.common.view.XtreamStalkerImportActivity;

public class FileNotExistRunnable implements Runnable {
    public final XtreamStalkerImportActivity activity;

    public FileNotExistRunnable(XtreamStalkerImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showToast(activity.getString(R.string.file_no_exist));
    }
}
