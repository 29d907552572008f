/*
 * Passes each line to logcat through Log.println, keeping the priority and tag unchanged.
 */
package lib.logging.core;

import android.util.Log;

/**
 * Prints to logcat.
 */
public class ConsoleLogAdapter implements LogAdapter {

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
