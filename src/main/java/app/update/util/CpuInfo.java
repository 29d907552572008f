package app.update.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The app and device facts the version request sends: the app's version and name, the device's
 * brand, model, MAC address and CPU serial.
 */
public class CpuInfo {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getApkName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * The Ethernet MAC address, else the Wi-Fi one, in upper case; "" when neither can be read.
     */
    public static String getMacAddress(Context context) {
        String mac = readLine("/sys/class/net/eth0/address", null);
        if (mac == null || mac.isEmpty()) {
            mac = readLine("/sys/class/net/wlan0/address", null);
        }
        return mac == null ? "" : mac.toUpperCase();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * The CPU serial ("Serial" line of /proc/cpuinfo); "" when there is none.
     */
    public static String getChipId() {
        String serial = readLine("/proc/cpuinfo", "Serial");
        if (serial == null) {
            return "";
        }
        return serial.substring(serial.indexOf(':') + 1).trim();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The first line of the file that starts with prefix (the first line when prefix is null),
     * trimmed; null when there is none or the file cannot be read.
     */
    private static String readLine(String path, String prefix) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (prefix == null || line.startsWith(prefix)) {
                    return line.trim();
                }
            }
        } catch (Exception e) {
            // not readable on this device
        }
        return null;
    }
}
