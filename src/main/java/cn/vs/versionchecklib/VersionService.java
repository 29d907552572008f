/*
 * Downloads an update APK in a started service and installs it, reporting progress through
 * dialogs, toasts and the listeners held in the shared static UpdateConfig. onStartCommand queues
 * download() on a single-thread executor. download() either installs a cached APK that is still
 * usable or deletes a stale one and fetches the URL through HttpHelper. HttpHelper's listener
 * shows, updates and dismisses progressDialog and then hands off to installApk(). installApk()
 * runs on the main thread and uses either the PackageInstaller session path or ApkInstaller. The
 * running flag, cleared in onDestroy, makes late download callbacks do nothing.
 */
package cn.vs.versionchecklib;

import androidx.annotation.RequiresApi;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.update.config.UpdateConfig;
import app.update.callback.DialogFactory;
import app.update.callback.DownloadListener;
import app.update.net.HttpHelper;
import app.update.util.ApkInstaller;
import common.log.Logger;
import app.update.util.UpdateDialogs;

import cn.vs.versionchecklib.utils.InstallForAndroiP;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VersionService extends Service {
    public static final String TAG = "VersionService";
    public ExecutorService executor;
    /**
     * Static, so every service instance reads the same config; it must be assigned before
     * launch(), because onStartCommand ignores a start while it is null.
     */
    public static UpdateConfig updateConfig;
    /**
     * Set on each accepted start and cleared in onDestroy; the download callbacks check it first
     * so they stop touching dialogs and listeners once the service is gone.
     */
    public boolean running;
    /**
     * Created in the listener's onStart, updated in onProgress and dismissed in onComplete or
     * onError; it stays null for silent downloads.
     */
    public Dialog progressDialog;

    public VersionService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service runs only through startService, as launch()
        // does.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("version service destroy");
        // shutdown() does not interrupt a download already running; the running flag cleared below
        // is what silences its callbacks.
        if (executor != null)
            executor.shutdown();
        running = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        if (updateConfig != null) {
            running = true;
            // A fresh executor replaces one shut down by an earlier onDestroy; being
            // single-threaded, repeated starts run their downloads one after another.
            if (executor == null || executor.isShutdown())
                executor = Executors.newSingleThreadExecutor();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    download();
                }
            });
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private String getApkName() {
        // With a null or empty format the pattern is "%s.apk", and with a null argument the
        // package name fills it, e.g. format "update_%s.apk" and argument "3" give "update_3.apk".
        return String.format(!TextUtils.isEmpty(updateConfig.getApkNameFormat()) ? updateConfig.getApkNameFormat() : "%s.apk",
                updateConfig.getApkNameArg() != null ? updateConfig.getApkNameArg() : getPackageName());
    }

    private String getApkPath() {
        // Both the cache check and the install read this same path, so it has to match the
        // directory and name passed to HttpHelper.download.
        return updateConfig.getDownloadDir() + File.separator + getApkName();
    }

    private void installApk() {
        if (updateConfig == null)
            return;
        // download() and its callbacks run off the main thread, so the install is posted to the
        // main looper before any installer is started.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (updateConfig.isUsePackageInstaller()) {
                    InstallForAndroiP.install(getApplicationContext(), getApkPath(), 0);//适配
                } else {
                    File apkFile = new File(getApkPath());
                    ApkInstaller.install(getApplicationContext(), apkFile);
                }
            }
        });
    }

    private void download() {
        String downloadPath = getApkPath();
        // The cached file counts only if it belongs to this package, differs from the installed
        // version and is not older than the newest version; isForceRedownload skips the cache even
        // then.
        if (isCachedApkUsable(getApplicationContext(), downloadPath, updateConfig.getNewestVersionCode())
                && !updateConfig.isForceRedownload()) {
            Logger.log("using cache");
            installApk();
            return;
        }
        //删除本地缓存,开启更新任务重新下载
        deleteStaleApk(getApplicationContext());
        String url = updateConfig.getDownloadUrl();
        // The config's own URL wins; the UI data's URL is only a fallback when the first one is
        // null.
        if (url == null && updateConfig.getUiData() != null) {
            url = updateConfig.getUiData().getDownloadUrl();
        }
        if (url == null) {
            // This throws on the executor thread inside the submitted task, so it reaches the
            // task's Future rather than onStartCommand's caller.
            throw new RuntimeException("you must set a download url for download function using");
        }
        Logger.log("downloadPath:" + downloadPath);
        HttpHelper.download(url, updateConfig.getDownloadDir(), getApkName(), new DownloadListener() {
            @Override
            public void onProgress(int progress) {
                if (!running)
                    return;
                if (updateConfig != null) {
                    // In non-silent mode a custom DialogFactory gets the dialog it created in
                    // onStart together with the new progress value; otherwise the default dialog
                    // is updated, if one exists.
                    if (!updateConfig.isSilentDownload()) {
                        DialogFactory dialogFactory = updateConfig.getCustomDownloadingDialogListener();
                        if (dialogFactory != null) {
                            dialogFactory.bindDialog(progressDialog, progress, updateConfig.getUiData());
                        } else {
                            if (progressDialog != null) {
                                UpdateDialogs.updateProgress(progressDialog, progress);
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Downloading in the background", Toast.LENGTH_LONG);
                    }
                    // The external listener receives progress in both silent and non-silent mode.
                    if (updateConfig.getApkDownloadListener() != null) {
                        updateConfig.getApkDownloadListener().onProgress(progress);
                    }
                }
            }

            @Override
            public void onComplete(File result) {
                if (!running)
                    return;
                // The dialog is closed before the listener and the install run, so the installer
                // UI is not shown underneath it.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (updateConfig.getApkDownloadListener() != null)
                    updateConfig.getApkDownloadListener().onComplete(result);
                installApk();
            }

            @Override
            public void onError(String msg) {
                if (!running)
                    return;
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (updateConfig.getApkDownloadListener() != null)
                    updateConfig.getApkDownloadListener().onError();
                // After the listener is told, silent downloads report nothing more; otherwise a
                // custom failure handler wins, then an error dialog on a live activity, and a
                // short toast is used when the fail dialog is turned off.
                if (!updateConfig.isSilentDownload()) {
                    if (updateConfig.isShowDownloadFailDialog()) {
                        if (updateConfig.getCustomDownloadFailedListener() != null) {
                            updateConfig.getCustomDownloadFailedListener().onDownloadFailed(getApplicationContext(), updateConfig.getUiData(), msg);
                        } else {
                            Activity activity = updateConfig.getUiData().getActivity();
                            if (activity != null && !activity.isDestroyed()) {
                                UpdateDialogs.createErrorDialog(activity, updateConfig.getUiData().getTitle(), msg).show();
                            }
                        }
                    } else
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStart() {
                Logger.log("start download apk");
                // A custom dialog is opened at progress 0 and cannot be cancelled; the default
                // path needs a live activity from the UI data.
                if (!updateConfig.isSilentDownload()) {
                    DialogFactory dialogFactory = updateConfig.getCustomDownloadingDialogListener();
                    if (dialogFactory != null) {
                        progressDialog = dialogFactory.createDialog(getApplicationContext(), 0, updateConfig.getUiData());
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    } else {
                        Activity activity = updateConfig.getUiData().getActivity();
                        if (activity == null || activity.isDestroyed())
                            throw new RuntimeException("Not found activity from UIDate, or you can setCustomDownloadingDialogListener.");
                        progressDialog = UpdateDialogs.createProgressDialog(activity, "Downloading");
                        progressDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Passing null as the newest version keeps any APK of this package whose version differs from
     * the installed one, e.g. installed 5 and cached 7 survive even if 8 is the newest; only a
     * missing, foreign, same-version or unreadable file is deleted, and errors are only printed.
     */
    public void deleteStaleApk(Context context) {
        try {
            String downloadPath = getApkPath();
            if (!isCachedApkUsable(context, downloadPath, null)) {
                Logger.log("delete local apk");
                File file = new File(downloadPath);
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only starts the service; updateConfig must already be set or the start is ignored.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, VersionService.class);
        context.startService(intent);
    }

    /** url = 文件路径 localPath */
    public static boolean isCachedApkUsable(Context context, String url, Integer newVersionCode) {
        // For installed version 5 and newest 8: cached 7 gives false, cached 8 gives true, cached
        // 5 gives false through the version check, and a file from another package gives false.
        File file = new File(url);
        boolean result = file.exists();
        if (result) {
            try {
                PackageManager pManager = context.getPackageManager();
                PackageInfo packageInfo = pManager.getPackageArchiveInfo(url, PackageManager.GET_ACTIVITIES);
                // If the archive cannot be parsed, packageInfo is null, and the
                // NullPointerException here is caught below, which makes the result false.
                Logger.log("local apk version versoincode" + packageInfo.versionCode + "\n current apk version versioncode" + pManager.getPackageInfo(context.getPackageName(), 0).versionCode);
                if (context.getPackageName().equalsIgnoreCase(packageInfo.packageName) && (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode != packageInfo.versionCode)) {
                    if (newVersionCode != null && packageInfo.versionCode < newVersionCode)
                        return false;
                    else
                        return true;
                } else
                    return false;
            } catch (Exception e) {
                // Any parse or lookup failure treats the cached file as unusable.
                result = false;
            }
        }
        return result;
    }

    /**
     * NotificationChannel and setChannelId need API 26; the channel is created or updated first,
     * then the service is moved to the foreground with notification id 1.
     */
    @RequiresApi(api = 26)
    private void showForegroundNotification() {
        String id = "channel_0111";
        String name = "Update Service";
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        mChannel.setDescription("channel description");
        notificationManager.createNotificationChannel(mChannel);

        Notification notification = new Notification.Builder(this)
                .setContentTitle("New Message")
                .setContentText("You've received new messages.")
                .setChannelId(id)
                .build();
        startForeground(1, notification);
    }
}
