package common.log;

import android.util.Log;

import lib.logging.core.LogPrinter;

/**
 * The app's own log lines, printed through LogPrinter (logcat and the log file once VSApplication
 * has added the adapters).
 */
public class Logger {

    public static final String TAG = "VSPlayer";

    /**
     * With arguments the message is a String.format pattern; with none it is printed as given.
     */
    public static void debug(String message, Object... args) {
        LogPrinter.log(Log.DEBUG, TAG, args == null || args.length == 0 ? message : String.format(message, args));
    }

    public static void log(Object message) {
        LogPrinter.log(Log.DEBUG, TAG, String.valueOf(message));
    }

    public static void info(String message) {
        LogPrinter.log(Log.INFO, TAG, message);
    }

    public static void warn(String message) {
        LogPrinter.log(Log.WARN, TAG, message);
    }
}
