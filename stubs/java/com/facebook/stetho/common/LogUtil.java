// Stand-in for Stetho (com.facebook.stetho:stetho, not served here): com.facebook.stetho.common.LogUtil.
// Only the members the app calls: i, e and d with a format and optional arguments.
package com.facebook.stetho.common;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "stetho";

    private LogUtil() {
    }

    public static void i(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    // With arguments the text is a String.format pattern; without, it is used as it is.
    private static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return format;
        }
        return String.format(format, args);
    }
}
