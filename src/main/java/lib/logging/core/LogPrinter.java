package lib.logging.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands every line to each adapter added at start (VSApplication adds a console and a file
 * adapter). With no adapter the line is dropped.
 */
public class LogPrinter {

    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    public static void addAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void log(int priority, String tag, String message) {
        for (LogAdapter adapter : adapters) {
            adapter.log(priority, tag, message);
        }
    }
}
