/*
 * Holds one lazily built OkHttpClient that callers such as FileDownloader share, together with its
 * connection pool, timeouts and interceptors.
 */
package app.net.http;

import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class SingleOkHttpClient {
    public static final String TAG = "SingleOkHttpClient";
    public static OkHttpClient client;

    public static OkHttpClient getClient() {
        // Double-checked creation: the outer check skips the lock once the client exists, and the
        // inner check stops two racing threads from each building one.
        if (client == null) {
            synchronized (SingleOkHttpClient.class) {
                if (client == null) {
                    client = createClient();
                }
            }
        }
        return client;

    }

    public static OkHttpClient createClient() {
        // Connections give up after 15 s, reads and writes may stall up to 200 s, and failed
        // connections are retried.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .addNetworkInterceptor(new StethoInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(200, TimeUnit.SECONDS)
                .writeTimeout(200, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = builder.build();
        Log.d(TAG, "initOkHttpClient() connectTimeoutMillis=" + okHttpClient.connectTimeoutMillis());
        return okHttpClient;
    }
}
