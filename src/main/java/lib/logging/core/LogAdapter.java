package lib.logging.core;

/**
 * One destination of the lines printed through LogPrinter.
 */
public interface LogAdapter {

    /**
     * priority is one of the android.util.Log levels (Log.DEBUG, Log.INFO, ...).
     */
    void log(int priority, String tag, String message);
}
