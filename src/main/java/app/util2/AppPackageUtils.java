/*
 * Static helpers that ask the PackageManager about one package (label, icon, name, version), list
 * installed non-system apps, and start an update check against a server. The single-package
 * lookups call getPackageInfo or getApplicationInfo with flags 0 and return null, 0 or false when
 * the lookup throws, so callers must test the result. checkUpdate hands a VersionStore callback to
 * the version-check request builder: parse turns the server's JSON reply into an UpdateInfo or
 * null, save handles a failed request, and the optional UpdateListener hears about both. The
 * Activity passed to checkUpdate supplies the strings, the download directory and the context that
 * runs the request.
 */
package app.util2;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.update.callback.VersionStore;
import app.update.model.UpdateInfo;
import app.update.util.SystemProps;
import com.orhanobut.logger.Logger;

import com.vs.vsplayer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPackageUtils {
    /**
     * Returns the package's user-visible label, loaded from its ApplicationInfo, or null when the
     * lookup throws, for example for an unknown package. Synchronized on the class, so it is
     * serialised with the other synchronized lookups here.
     */
    public static synchronized String getAppName(Context context, String pkgName){
        String appName = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getPackageInfo(pkgName, 0).applicationInfo;
            // Concatenating with an empty string turns the CharSequence label into a String.
            appName = "" + info.loadLabel(pm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Looks the package up through the application context and returns its icon as a Bitmap; the
     * icon drawable must be a BitmapDrawable, since the result is cast to that type.
     */
    public static synchronized Bitmap getAppIcon(Context context, String pkName){
        PackageManager pm = null;
        ApplicationInfo appInfo = null;
        try {
            pm = context.getApplicationContext().getPackageManager();
            appInfo = pm.getApplicationInfo(pkName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        BitmapDrawable bd = (BitmapDrawable) pm.getApplicationIcon(appInfo);
        Bitmap b = bd.getBitmap();
        return b;
    }

    /**
     * Returns the package name recorded in the package's PackageInfo, or null when the lookup
     * throws.
     */
    public static synchronized String getAppPackageName(Context context, String pkgName){
        String packageName = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageName = pm.getPackageInfo(pkgName, 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * Returns the integer versionCode, or 0 when the package cannot be read, so 0 stands for both
     * unknown and not installed.
     */
    public static synchronized int getVersionCode(Context context, String pkgName){
        int versionCode = 0;
        try {
            //获取包管理器
            PackageManager pkManager = context.getPackageManager();
            //获取包的基本信息
            PackageInfo packInfo = pkManager.getPackageInfo(pkgName, 0);
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns the versionName string, or null on any lookup failure.
     */
    public static synchronized String getVersionName(Context context, String pkgName){
        String versionName = null;
        try{
            //获取包管理器
            PackageManager pkManager = context.getPackageManager();
            //获取包的基本信息
            PackageInfo packInfo = pkManager.getPackageInfo(pkgName, 0);
            versionName = packInfo.versionName;
        } catch (Exception e){
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * True when getPackageInfo finds the package; a NameNotFoundException leaves packageInfo null
     * and gives false. Unlike the lookups above, it is not synchronized.
     */
    public static boolean isPackageInstalled(Context context,String pkgName){
        PackageInfo packageInfo = null;
        try{
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Builds one map per installed package with the keys app_name, package_name and version. The
     * list is empty, not null, when no non-system package is found.
     */
    public static List<Map<String, String>> getInstalledUserApps(Context context){
        List<Map<String, String>> appList = null;
        PackageManager pm  = getPackageManagerOf(context);
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        appList = new ArrayList<>();
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // Skips any package that has the FLAG_SYSTEM bit set in its application flags.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0){
                continue;
            }
            Map<String, String> app = new HashMap<>();
            String app_name = "" + packageInfo.applicationInfo.loadLabel(pm);
            app.put("app_name", app_name);
            app.put("package_name", packageInfo.packageName);
            // versionName can be null, so the version value in the map can be null too.
            app.put("version", packageInfo.versionName);
            appList.add(app);
        }
        return appList;
    }

    public static PackageManager getPackageManagerOf(Context context){
        return context.getPackageManager();
    }


    /**
     * 请求网络检查是否有新版本
     * @param isManual       是否手动检查的
     */
    public static void checkUpdate(final boolean isManual, final Activity activity,
                                   final UpdateListener listener, app.update.callback.UpdateListener updateListener) {
        // Reads the server URL from the system property persist.sys.versionlib.upgrade, falling
        // back to a built-in default. The request is set up to show a dialog when a download
        // fails, not to use the package installer, to download into the Activity's external files
        // directory, to reuse an existing download, and to report download progress to
        // updateListener. It then runs against the activity.
        common.log.Logger.log(" checkVersion");
        //获取应用版本检查服务地址
        String versionUrl = SystemProps.get("persist.sys.versionlib.upgrade", "http://otaupdate.example/otaupdate/appUpgrade");
        //请求服务器，检查新版本的信息
        cn.vs.versionchecklib.VersionChecker.getInstance().requestVersion().setRequestUrl(versionUrl).request(new VersionStore() {
            @Override
            @Nullable
            public UpdateInfo parse(String response) {
                // onFinish fires as soon as any response arrives and before it is parsed, so it
                // signals that the request completed, not that an update exists.
                if(listener != null)listener.onFinish();
                try {
                    JSONObject root = new JSONObject(response);
                    String msg = root.getString("msg");
                    // Only a msg field equal to success counts as a valid reply. Otherwise the
                    // result is logged, shown as a toast for a manual check, and null means no
                    // update.
                    if (msg==null||!"success".equals(msg)) {
                        Logger.d((Object) activity.getString(R.string.check_unknown));
                        if (isManual) {
                            ToastUtils.showToast(activity.getString(R.string.check_unknown));
                        }
                        return null;
                    }
                    JSONObject data = root.getJSONObject("data");
                    if (data == null) {
                        return null;
                    }
                    // The dialog message comes from apkinfo and the download link from
                    // apkdownload, while the title and button text come from app resources. If
                    // either field is missing, getString throws JSONException.
                    UpdateInfo info = UpdateInfo.create();
                    info.setMessage(data.getString("apkinfo"));
                    info.setTitle(activity.getString(R.string.update_title));
                    info.setPositiveButton(activity.getString(R.string.action_update_app));
                    info.setActivity(activity);
                    info.setDownloadUrl(data.getString("apkdownload"));

                    return info;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    if (isManual) {
                        ToastUtils.showToast(activity.getString(R.string.check_unknown));
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    if (isManual) {
                        ToastUtils.showToast(activity.getString(R.string.check_unknown));
                    }
                }
                return null;
            }

            @Override
            public void save(String result) {
                // The body treats this callback as the failure path: it notifies onFailure, shows
                // a toast for a manual check, and logs the result text.
                if(listener != null)listener.onFailure();
                if (isManual) {
                    ToastUtils.showToast(activity.getString(R.string.check_unknown));
                }
                Logger.d((Object) ("request version fail -> " + result));
            }
        }).setShowDownloadFailDialog(true).setUsePackageInstaller(false).setDownloadDir(activity.getExternalFilesDir(null).getAbsolutePath()).setForceRedownload(false).setApkDownloadListener(updateListener).executeMission(activity);
    }

    /**
     * Optional hooks for checkUpdate: onFinish when a response is received, onFailure when the
     * request fails.
     */
    public interface UpdateListener {
        void onFinish();

        void onFailure();
    }
}
