package app.util2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The main-thread Handler and a shared background executor. The screens call the same jobs under
 * several names: getHandler/getMainHandler, runOnMain/runOnMainThread, and
 * runInBackground/execute/run/runAsync.
 */
public class MainThread {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

    /**
     * Worker threads are daemons, so a pending job never keeps the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "MainThread-worker-" + THREAD_COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private MainThread() {
    }

    /**
     * The Handler of the main looper; post and postDelayed run their Runnable on the UI thread.
     */
    public static Handler getHandler() {
        return MAIN_HANDLER;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    /**
     * Runs the task at once when called on the main thread, otherwise posts it to the main Handler.
     */
    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        runOnMain(task);
    }

    /**
     * Runs the task on a worker thread of the shared executor and returns at once.
     */
    public static void runInBackground(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void execute(Runnable task) {
        runInBackground(task);
    }

    public static void run(Runnable task) {
        runInBackground(task);
    }

    public static void runAsync(Runnable task) {
        runInBackground(task);
    }
}
