/*
 * Installs an APK file through a PackageInstaller session and reports the outcome to one static
 * InstallCallback. install() checks the file, creates a session, streams the file into it and
 * commits it with a broadcast PendingIntent aimed at InstallResultReceiver. The receiver turns the
 * status the system sends back into onSuccess, onFailure or a confirmation screen the user must
 * accept. The session is abandoned when writing fails.
 */
package cn.vs.versionchecklib.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InstallForAndroiP {
    public static final String TAG = InstallForAndroiP.class.getSimpleName();
    /**
     * Set on the commit broadcast and checked again in the receiver, so the receiver ignores
     * intents with other actions.
     */
    public static final String ACTION_INSTALL_RESULT = "com.vs.market.ACTION_INSTALL_RESULT";
    /**
     * Static and process-wide: setCallback replaces any earlier listener, and a null callback
     * means results are only logged.
     */
    public static InstallCallback installCallback;

    public interface InstallCallback {
        public void onSuccess(String filePath);

        public void onFailure(String filePath);
    }

    public static InstallCallback getCallback() {
        return installCallback;
    }

    public static void setCallback(InstallCallback callback) {
        installCallback = callback;
    }

    /**
     * A missing or empty file returns at once without calling the callback; the file length is
     * given to the session as its expected size.
     */
    public static void install(Context context, String apkFilePath, int requestCode) {
        File apkFile = new File(apkFilePath);
        if (!apkFile.exists() || apkFile.length() <= 0) return;
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        sessionParams.setSize(apkFile.length());
        int sessionId = createSession(packageInstaller, sessionParams);
        // Short-circuit order means a session that failed to create (-1) is never written, and a
        // failed write, which has already abandoned the session, is never committed.
        if (sessionId != -1 && writeApkToSession(packageInstaller, sessionId, apkFilePath)) {
            commitSession(apkFilePath, requestCode, context, packageInstaller, sessionId);
        }
    }

    public static int createSession(PackageInstaller packageInstaller, PackageInstaller.SessionParams sessionParams) {
        // -1 is the failure sentinel that install() checks for.
        int sessionId = -1;
        try {
            sessionId = packageInstaller.createSession(sessionParams);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sessionId;
    }

    public static boolean writeApkToSession(PackageInstaller packageInstaller, int sessionId, String packageApkPath) {
        boolean isSuccess = false;
        PackageInstaller.Session session = null;
        OutputStream out = null;
        InputStream fis = null;
        try {
            File packageApkFile = new File(packageApkPath);
            session = packageInstaller.openSession(sessionId);
            // The whole APK goes into the session under one entry name, with the file length
            // declared up front.
            out = session.openWrite("base.apk", 0, packageApkFile.length());
            fis = new FileInputStream(packageApkFile);
            byte[] buffer = new byte[65536];
            int c;
            int total = 0;
            // Copies in 64 KiB chunks until read returns -1; total only feeds the log line.
            while ((c = fis.read(buffer)) != -1) {
                total += c;
                out.write(buffer, 0, c);
            }
            // fsync makes the written bytes durable in the session before the stream is closed and
            // the session is committed.
            session.fsync(out);
            Log.i(TAG, "streamed " + total + " bytes");
            isSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
            closeQuietly(fis);
            closeQuietly(session);
            // Any IOException leaves isSuccess false, so the session is abandoned rather than left
            // open.
            if (!isSuccess) packageInstaller.abandonSession(sessionId);
        }
        return isSuccess;
    }

    public static void commitSession(String filePath, int requestCode, Context context, PackageInstaller packageInstaller, int sessionId) {
        PackageInstaller.Session session = null;
        try {
            session = packageInstaller.openSession(sessionId);
            Intent broadcastIntent = new Intent(context, InstallResultReceiver.class);
            broadcastIntent.setAction(ACTION_INSTALL_RESULT);
            broadcastIntent.putExtra("index", requestCode);
            broadcastIntent.putExtra("filePath", filePath);
            // Request code 1 with FLAG_UPDATE_CURRENT reuses a single PendingIntent, so each
            // commit replaces the extras of the previous one with this call's values.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // commit returns at once; the outcome arrives later as a broadcast to
            // InstallResultReceiver.
            session.commit(pendingIntent.getIntentSender());
        } catch (IOException e) {
            e.printStackTrace();
            // Only an IOException while opening or committing the session reaches onFailure here;
            // later failures come through the receiver.
            if (getCallback() != null) getCallback().onFailure(filePath);
        } finally {
            closeQuietly(session);
        }
    }

    /**
     * Accepts null and ignores close errors, so the finally blocks can close each resource
     * independently.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }

    // INNER RECEIVER CLASS -----------------------------------------------------------------------------------
    public static class InstallResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.getAction().equals(ACTION_INSTALL_RESULT)) {
                // A missing status defaults to STATUS_FAILURE, so it is reported as a failure.
                int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
                String filePath = intent.getStringExtra("filePath");
                if (status == PackageInstaller.STATUS_SUCCESS) {
                    Log.e("InstallResultReceiver", "success");
                    if (getCallback() != null) getCallback().onSuccess(filePath);
                } else if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    // The system needs the user to confirm, so it supplies an activity intent;
                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                    // activity.
                    Intent confirmIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    if (confirmIntent != null) {
                        confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(confirmIntent);
                    }
                } else {
                    // Any other status, including aborted or conflicting installs, is logged with
                    // the system's message and reported as a failure.
                    Log.e("InstallResultReceiver", "error: " + message);
                    if (getCallback() != null) getCallback().onFailure(filePath);
                }
            }
        }
    }
}
