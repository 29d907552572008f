/*
 * Drives the version check. startUpdate reads the request and VersionStore from the config on a
 * short-lived background thread, and requestVersion posts the JSON body from RequestUtils through
 * HttpHelper. The response comes back on the main thread, where the store parses it. A non-null
 * result is saved into the config and shown either by a custom dialog creator or by UpdateDialogs
 * on the activity carried by the update info. The shown dialog is kept in a field so that its
 * button can start the download and then dismiss it.
 */
package app.update.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.update.UpdateStatus;
import app.update.callback.VersionStore;
import app.update.config.UpdateConfig;
import app.update.config.UpdateRequest;
import app.update.model.RequestParams;
import app.update.model.UpdateInfo;
import common.log.Logger;
import app.update.util.UpdateDialogs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdateManager {

    public static final String TAG = "d";

    public Dialog dialog;

    /**
     * The instance is created when InstanceHolder is first loaded, which happens on the first
     * getInstance call.
     */
    public static UpdateManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Each call creates its own executor; shutdown right after submit still lets the queued task
     * run, after which the thread ends.
     */
    public void startUpdate(final UpdateConfig config, final Context context
                            ) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Logger.debug("1>>>>");
                UpdateRequest request = config.getRequest();
                Logger.debug("2>>>>");
                UpdateStatus status = request.getStatus();
                Logger.debug("3>>>>");
                VersionStore store = request.getVersionStore();
                Logger.debug("4>>>>");
                // requestVersion only queues the HTTP post and returns; the result arrives later
                // in the callback below.
                requestVersion(request, store, context, config);
                // No status needs handling once the request has been sent.
                switch (status) {
                    default:
                        return;
                }
            }
        });
        executor.shutdown();
    }

    private void requestVersion(UpdateRequest request, final VersionStore store, final Context context, final UpdateConfig config) {

        // Both methods run on the main thread, because HttpHelper delivers results through
        // CallbackDispatcher.
        final RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (request == null) {
                    throw new RuntimeException("must set a requestVersionListener!");
                }
                UpdateInfo info = null;
                // A null parse result ends the flow quietly: no config update and no dialog.
                info = store.parse(response);
                if (info == null) {
                    return;
                }
                //request version success, then invoke this method
                config.setUpdateInfo(info);
                // A custom creator takes over the display entirely; the Dialog it returns is
                // neither kept nor shown here.
                if (config.getCustomDialogCreator() != null) {
                    config.getCustomDialogCreator().createDialog(context, info, config);
                } else {
                    Activity uiData = info.getActivity();
                    // The fallback needs a live activity from the info; a missing or destroyed one
                    // throws on the main thread.
                    if (uiData == null || uiData.isDestroyed()) {
                        throw new RuntimeException("Not found activity from UIDate, or you can setCustomVersionDialogListener.");
                    }
                    displayDialog(info, uiData, config, context);
                }

            }

            @Override
            public void onFailure(Exception e) {
                //request version fail, then invoke this method
                if (request == null) {
                    throw new RuntimeException("must set a requestVersionListener!");
                }
                // The store receives only the exception message, which can be null.
                store.save(e.getMessage());
            }
        };

        Logger.debug("doPostRequest--->");

        String url = request.getUrl();
        RequestParams params = request.getParams();
        // The body is built on the startUpdate worker thread before the post is queued on
        // HttpHelper's executor.
        String jsonParams = RequestUtils.buildRequestJson(params, context);
        Logger.debug("jsonParams-> " + jsonParams);
        HttpHelper.post(context, url, requestCallback, jsonParams);

    }

    private void displayDialog(UpdateInfo info, Activity activity, final UpdateConfig config, final Context context) {
        // A finishing activity cannot host a new dialog, so the update prompt is dropped.
        if (activity.isFinishing()) {
            return;
        }

        // The click listener reads the field at click time, after create has returned and the
        // field has been assigned.
        dialog = UpdateDialogs.create(activity, info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts before the dialog is dismissed, and it receives the original
                // context rather than the activity.
                config.startDownload(context);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static class InstanceHolder {
        public static UpdateManager instance = new UpdateManager();
    }
}
