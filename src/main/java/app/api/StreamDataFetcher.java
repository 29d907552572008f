package app.api;

import android.util.Log;

import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamDataRequestItem;

import app.account.cache.AccountHelper;
import app.event.model.EventBusPoster;
import c.d.b.f_2;

import g.c0;
import g.d0;
import g.e0;
import g.x;
import g.z;

import java.io.IOException;
import java.util.HashMap;

/**
 * Sends stream-data requests to the account server's api endpoint. A successful response posts
 * EventBusPoster code 0 with the body, or code 1 when the body is null.
 */
public class StreamDataFetcher {
    public static final String TAG = "k";
    public static StreamDataFetcher instance;
    public z httpClient;

    public String actionParam = "action";
    public String streamDataAction = "get_stream_data";

    public static Account account;
    public static HashMap<String, String> streamDataCache;

    private void initHttpClient() {
        httpClient = new z();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized StreamDataFetcher getInstance() {
        if (instance == null) {
            instance = new StreamDataFetcher();
            instance.initHttpClient();
        }
        return instance;
    }

    /**
     * Replaces the map with a new one, so holders of the old reference keep an emptied, detached
     * map.
     */
    public static void clearStreamDataCache() {
        if (streamDataCache != null) {
            streamDataCache.clear();
        }
        streamDataCache = new HashMap<String, String>();
    }

    private void executeStreamDataRequest(StreamDataRequestItem reqDataRequest) {
        d0 formBody = d0.create(
                x.b("application/json; charset=utf-8"),
                new f_2().a(reqDataRequest));

        c0 request = new c0.a_2()
                .c(formBody)
                .b(buildApiUrl())
                .a();

        try {
            // Blocking call, which requestStreamData runs on a new thread. A non-successful
            // response or an IOException posts no event.
            e0 response = httpClient.a(request).execute();
            if (response.C()) {
                final String responseData = response.u().string();
                if (responseData != null) {
                    String strPlayUrl = responseData;
                    Log.d(TAG, "getStreamDataInfo() PlayerUrl=" + strPlayUrl);
                    EventBusPoster.post(0, strPlayUrl);
                } else {
                    Log.e(TAG, "getStreamDataInfo() PlayerUrl is null, error.");
                    EventBusPoster.post(1, (String) null);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Server URL cut at its last ':' followed by /api?action=get_stream_data
    public String buildApiUrl() {
        // The account is looked up once and then kept in the static field.
        if (account == null) {
            account = AccountHelper.getActiveAccount();
        }
        String UrlTotal = account.getServerUrl();
        Log.d(TAG, "apiBaseUrl() UrlTotal=" + UrlTotal);
        String UrlApi = UrlTotal.substring(0, UrlTotal.lastIndexOf(":"));
        Log.d(TAG, "apiBaseUrl() UrlApi=" + UrlApi);
        String UrlAll = String.format("%s/%s?%s", UrlApi,
                "api",
                String.format("%s=%s", actionParam, streamDataAction));

        Log.d(TAG, "apiBaseUrl() UrlAll=" + UrlAll);
        return UrlAll;
    }

    public void requestStreamData(final StreamDataRequestItem requestItem) {
        new Thread() {
            public void run() {
                sendStreamDataRequest(StreamDataFetcher.this, requestItem);
            }
        }.start();
    }

    public static void sendStreamDataRequest(StreamDataFetcher thisPointer, StreamDataRequestItem reqDataRequest) {
        thisPointer.executeStreamDataRequest(reqDataRequest);
    }
}
