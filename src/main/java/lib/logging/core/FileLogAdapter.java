package lib.logging.core;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Appends each line to one file per day, yyyy-MM-dd.log, in the configured directory. The
 * writing happens on one worker thread in the order of the calls; a line that cannot be written
 * is dropped.
 */
public class FileLogAdapter implements LogAdapter {

    private static final String LEVELS = "??VDIWEA";

    private final FileLogConfig config;

    private final ExecutorService writer = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FileLogAdapter");
        thread.setDaemon(true);
        return thread;
    });

    public FileLogAdapter(FileLogConfig config) {
        this.config = config;
    }

    @Override
    public void log(int priority, String tag, String message) {
        final Date now = new Date();
        char level = priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?';
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(now)
                + " " + level + " " + config.getTag() + "/" + tag + ": " + message + "\n";
        writer.execute(() -> write(now, line));
    }

    private void write(Date now, String line) {
        File dir = new File(config.getLogPath());
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now) + ".log");
        try (Writer out = new FileWriter(file, true)) {
            out.write(line);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
