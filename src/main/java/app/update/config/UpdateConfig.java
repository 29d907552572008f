/*
 * Holds the state of one update: the request it was built from, the UpdateInfo set once the answer
 * arrives, optional dialog and listener hooks, and the options for naming, placing and installing
 * the APK. The fields are public and also have getters; the setters return this so calls can be
 * chained.
 */
package app.update.config;

import android.content.Context;

import app.update.callback.CustomDialogCreator;
import app.update.callback.DialogFactory;
import app.update.callback.DownloadFailedListener;
import app.update.callback.UpdateListener;
import app.update.model.UpdateInfo;
import app.update.net.UpdateManager;

import cn.vs.versionchecklib.VersionService;

/**
 * One update mission: the version request, what the answer gave (the UpdateInfo) and how the APK is
 * downloaded and installed. executeMission sends the request; the dialog's button calls
 * startDownload, which hands this config to VersionService.
 */
public class UpdateConfig {

    /**
     * Set by the constructor; UpdateRequest.request passes itself here.
     */
    public UpdateRequest request;
    public UpdateInfo updateInfo;
    /**
     * These hooks have no setters and are assigned through the public fields; each stays null
     * unless assigned.
     */
    public CustomDialogCreator customDialogCreator;
    public DialogFactory customDownloadingDialogListener;
    public DownloadFailedListener customDownloadFailedListener;
    public UpdateListener apkDownloadListener;
    /** String.format pattern of the APK file name, with getApkNameArg() as its argument. */
    public String apkNameFormat;
    public String apkNameArg;
    public String downloadDir;
    public String downloadUrl;
    /**
     * Boxed, so it reads as null until assigned rather than as 0.
     */
    public Integer newestVersionCode;
    /**
     * All four flags default to false; silentDownload has no setter and is set only through its
     * field.
     */
    public boolean forceRedownload;
    public boolean usePackageInstaller;
    public boolean silentDownload;
    public boolean showDownloadFailDialog;

    /**
     * Only the request is set here; every other field keeps its default of null or false until
     * assigned.
     */
    public UpdateConfig(UpdateRequest request) {
        this.request = request;
    }

    /**
     * Returns this so the setters can be chained straight after UpdateRequest.request(...).
     */
    public UpdateConfig setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    public UpdateConfig setUsePackageInstaller(boolean usePackageInstaller) {
        this.usePackageInstaller = usePackageInstaller;
        return this;
    }

    public UpdateConfig setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
        return this;
    }

    public UpdateConfig setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public UpdateConfig setApkDownloadListener(UpdateListener apkDownloadListener) {
        this.apkDownloadListener = apkDownloadListener;
        return this;
    }

    /**
     * Sends the version request; the answer shows the update dialog on the UpdateInfo's Activity.
     */
    public void executeMission(Context context) {
        UpdateManager.getInstance().startUpdate(this, context);
    }

    /**
     * Downloads the APK in VersionService, which then installs it.
     */
    public void startDownload(Context context) {
        // The config reaches the service through this static field, set before launch; a later
        // startDownload overwrites it.
        VersionService.updateConfig = this;
        VersionService.launch(context);
    }

    public UpdateRequest getRequest() {
        return request;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * The same object as updateInfo, so it is null before setUpdateInfo is called.
     */
    public UpdateInfo getUiData() {
        return updateInfo;
    }

    public CustomDialogCreator getCustomDialogCreator() {
        return customDialogCreator;
    }

    public DialogFactory getCustomDownloadingDialogListener() {
        return customDownloadingDialogListener;
    }

    public DownloadFailedListener getCustomDownloadFailedListener() {
        return customDownloadFailedListener;
    }

    public UpdateListener getApkDownloadListener() {
        return apkDownloadListener;
    }

    public String getApkNameFormat() {
        return apkNameFormat;
    }

    public String getApkNameArg() {
        return apkNameArg;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Null when newestVersionCode was never assigned, so callers unboxing it must check first.
     */
    public Integer getNewestVersionCode() {
        return newestVersionCode;
    }

    public boolean isForceRedownload() {
        return forceRedownload;
    }

    public boolean isUsePackageInstaller() {
        return usePackageInstaller;
    }

    public boolean isSilentDownload() {
        return silentDownload;
    }

    public boolean isShowDownloadFailDialog() {
        return showDownloadFailDialog;
    }
}
