package app.net.http;

import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import g.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class SingleOkHttpClient {
    public static final String TAG = "SingleOkHttpClient";
    public static OkHttpClient client;

    /**
     * One shared client, built on first use; the second null check inside the lock makes
     * concurrent first calls build only one.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (SingleOkHttpClient.class) {
                if (client == null) {
                    client = createClient();
                }
            }
        }
        return client;

    }

    /**
     * Calling this directly gives a separate client outside the shared one.
     */
    public static OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .a(new LoggingInterceptor())
                .b(new StethoInterceptor())
                .c(true)
                .b(15, TimeUnit.SECONDS)
                .d(200, TimeUnit.SECONDS)
                .e(200, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = builder.build();
        Log.d(TAG, "initOkHttpClient() connectTimeoutMillis=" + okHttpClient.e());
        return okHttpClient;
    }
}
