/*
 * Gathers device-level helpers: a single background thread that pushes text to a local "led"
 * socket, checks for network and removable storage, and clock and calendar strings in fixed
 * English abbreviations. LED sends go through replaceLedMessage or postTask onto the shared
 * executor. That executor is created lazily and recreated after shutdownExecutor. Each send
 * records its text in ledMessage, so a later identical request can drop the backlog. Storage
 * detection reaches hidden platform classes through reflection and reports false whenever any step
 * fails.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.net.NetworkInfo;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static final String TAG = "Utils";
    /**
     * Holds the text of the most recent send that started; it is written on the executor thread
     * and read by replaceLedMessage on the caller's thread.
     */
    public static String ledMessage;
    /**
     * Indexed by DAY_OF_WEEK minus 1, so Sunday must stay first.
     */
    public static String[] weekDayNames = {"SUN.", "MON.", "TUE.", "WED.",
                                                "THU.", "FRI.", "SAT."};
    /**
     * Indexed by the zero-based Calendar.MONTH value, so the twelve entries must stay in
     * January-to-December order.
     */
    public static String[] monthNames = {"JAN.", "FEB.", "MAR.", "APR.", "MAY", "JUNE",
                                                                    "JULY", "AUG.", "SEP.",
                                                    "OCT.", "NOV.", "DEC."};
    /**
     * One worker thread with an unbounded queue, so tasks run strictly in submission order and
     * AbortPolicy only rejects once the executor is shut down.
     */
    public static ThreadPoolExecutor executor;

    public static synchronized void postTask(Runnable task) {

        if(task == null) {

            return;
        }

        // Synchronized so that concurrent callers cannot create two executors; a shut-down
        // executor is replaced, so tasks posted after shutdownExecutor still run.
        if(executor == null || executor.isShutdown()) {

            executor = new ThreadPoolExecutor(1, 1,
                    5L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue(),
                    Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.AbortPolicy());
        }

        executor.execute(task);
    }

    public static void replaceLedMessage(final String message) {

        if(executor != null) {

            BlockingQueue<Runnable> waitingList = executor.getQueue();
            // When sends are still waiting and the last started message equals the new one, every
            // queued task is discarded, not only duplicates, before the new send is enqueued; a
            // different message leaves the backlog in place.
            if(waitingList != null
                    && waitingList.size() > 0
                    && ledMessage != null
                    && !"".equals(ledMessage)
                    && ledMessage.equals(message)) {

                waitingList.clear();
            }
        }

        postTask(new Runnable() {
            @Override
            public void run() {

                sendLedMessage(message);
            }
        });
    }

    public static void shutdownExecutor() {

        // shutdownNow interrupts the running send and drops the queued ones; postTask later builds
        // a fresh executor.
        if(executor != null
                && ((!executor.isShutdown()
                || executor.isTerminating()))) {

            executor.shutdownNow();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (network != null && network.isAvailable()) {
                connected = true;
            }
        } catch (Throwable e) {
            // Any failure, including a missing service, reports not connected.
            e.printStackTrace();
        }

        return connected;
    }

    public static void sendLedMessage(String msg) {
        ledMessage = msg;

        Log.d(TAG, "send_led_msg() = " + msg);

        LocalSocket socket = new LocalSocket();
        // Connects to the socket named "led" in the reserved Android namespace; the message bytes
        // use the platform default charset.
        LocalSocketAddress address = new LocalSocketAddress("led",
                                        LocalSocketAddress.Namespace.RESERVED);
        try {

            socket.connect(address);
            socket.setSendBufferSize(msg.length());
            OutputStream out = socket.getOutputStream();
            out.write(msg.getBytes());
            out.close();
            socket.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // The finally block closes the socket again, so it is released when connect or write
            // throws.
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static String getCurrentTime(Context context) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // In 12-hour mode only hours above 12 are reduced: 15:07 gives "03:07", while midnight
        // stays "00" and noon stays "12".
        if (DateFormat.is24HourFormat(context) == false) {
            if (hour > 12) {
                hour = hour - 12;
            }
        }

        String currentTime = "";
        // Both fields are zero-padded to two digits.
        if (hour >= 10) {
            currentTime += Integer.toString(hour);
        } else {
            currentTime += '0' + Integer.toString(hour);
        }
        currentTime += ':';
        if (minute >= 10) {
            currentTime += Integer.toString(minute);
        } else {
            currentTime += '0' + Integer.toString(minute);
        }

        return currentTime;
    }

    public static String getWeekDayName() {
        Calendar calemdar = Calendar.getInstance();
        int week_index = calemdar.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK starts at 1 (Sunday)
        return weekDayNames[week_index - 1];
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo == null) {
            return 0;
        }

        boolean isNetConnected = networkInfo.isAvailable();
        Log.d(TAG, "网络连接 =" + isNetConnected + "，连接方式：" + networkInfo.getType() +
                " ," + networkInfo.getTypeName());

        if (isNetConnected == false) {
            return 0;
        }

        // Returns 1 for type 9, 2 for type 1, and 0 for any other type or when no available
        // network exists.
        if (networkInfo.getType() == 9) {
            return 1;
        } else if (networkInfo.getType() == 1) {
            return 2;
        }

        return 0;
    }

    public static boolean isStorageTypeMounted(Context context, int type) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        // using reflect
        try {
            // Every reflected member is looked up before the loop, so if any of them is missing on
            // this platform the catch runs and the method returns false.
            Class<?> c_StorageManager = Class.forName("android.os.storage.StorageManager");
            List volumes = (List) c_StorageManager.getMethod("getVolumes").invoke(storageManager);

            Class c_VolumeInfo = Class.forName("android.os.storage.VolumeInfo");
            Method fsUuid = c_VolumeInfo.getMethod("getFsUuid");
            c_VolumeInfo.getDeclaredField("fsLabel");
            Field f_path = c_VolumeInfo.getDeclaredField("path");

            Class<?> c_DiskInfo = Class.forName("android.os.storage.DiskInfo");
            Method getDisk = c_VolumeInfo.getMethod("getDisk");
            Method isSd = c_DiskInfo.getMethod("isSd");
            Method isUsb = c_DiskInfo.getMethod("isUsb");

            if (volumes == null) return false;

            for (Object volume : volumes) {
                // Only volumes with a filesystem UUID are considered, and emulated storage is
                // skipped even when it has one.
                if (!TextUtils.isEmpty((String) fsUuid.invoke(volume))) {
                    String path = (String) f_path.get(volume);
                    Log.d(TAG, "path= " + path);
                    if (!TextUtils.isEmpty(path) && path.toLowerCase(Locale.ENGLISH).contains("emulated")) {
                        continue;
                    }
                    Object diskinfo = getDisk.invoke(volume);

                    boolean sdInserted = (boolean) isSd.invoke(diskinfo);
                    boolean usbInserted = (boolean) isUsb.invoke(diskinfo);
                    // The first volume whose disk matches the requested type returns true; any
                    // other type value never matches.
                    if (type == StorageType.SD) {
                        if (sdInserted) {
                            return true;
                        }
                    } else if (type == StorageType.USB) {
                        if (usbInserted) {
                            return true;
                        }
                    }
                }
            }
        }
        catch (Exception exc) {
            exc.printStackTrace();
        }

        return false;
    }

    public static interface StorageType {
        final static int USB = 1;
        final static int SD = 2;
    }

    /**
     * These sort codes line up with the branches in PageQuery.sortName.
     */
    public static interface SortMode {
        final static int ADDED = 0;  // added
        final static int NAME = 1;  // name
        final static int RATING = 2;  // rating
    }

    public static String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();

        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        int monIndex = calendar.get(Calendar.MONTH);

        // The day is not padded, so the fifth day of March reads "MAR. 5, " followed by the year.
        String date = monthNames[monIndex] + " " + day + ", " + year;
        return date;
    }
}
