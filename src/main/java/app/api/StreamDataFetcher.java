/*
 * Posts a stream-data request to the active account's server and reports the raw response body
 * through EventBusPoster. requestStreamData starts a new thread for each call. That thread
 * serialises the request item with Gson and runs a blocking OkHttp call against the URL from
 * buildApiUrl. The singleton holds the HTTP client, and the account used for the URL stays in a
 * static field after its first lookup.
 */
package app.api;

import android.util.Log;

import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamDataRequestItem;

import app.account.cache.AccountHelper;
import app.event.model.EventBusPoster;
import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.HashMap;

public class StreamDataFetcher {
    public static final String TAG = "k";
    public static StreamDataFetcher instance;
    public OkHttpClient httpClient;

    public String actionParam = "action";
    public String streamDataAction = "get_stream_data";

    /**
     * Set from AccountHelper on the first buildApiUrl call and not refreshed after that, so later
     * URLs keep using the same account.
     */
    public static Account account;
    public static HashMap<String, String> streamDataCache;

    private void initHttpClient() {
        httpClient = new OkHttpClient();
    }

    public static synchronized StreamDataFetcher getInstance() {
        if (instance == null) {
            instance = new StreamDataFetcher();
            instance.initHttpClient();
        }
        return instance;
    }

    /**
     * Clears any existing map, then replaces it with a new empty one. The cache stays null until
     * this is first called.
     */
    public static void clearStreamDataCache() {
        if (streamDataCache != null) {
            streamDataCache.clear();
        }
        streamDataCache = new HashMap<String, String>();
    }

    private void executeStreamDataRequest(StreamDataRequestItem reqDataRequest) {
        RequestBody formBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(reqDataRequest));

        Request request = new Request.Builder()
                .post(formBody)
                .url(buildApiUrl())
                .build();

        try {
            // execute blocks, which is why requestStreamData runs this off the caller's thread.
            Response response = httpClient.newCall(request).execute();
            // On success the body text is posted with code 0, or with code 1 and null when the
            // string is null. A non-success response is closed with no event, and an IOException
            // is only printed.
            if (response.isSuccessful()) {
                final String responseData = response.body().string();
                if (responseData != null) {
                    String strPlayUrl = responseData;
                    Log.d(TAG, "getStreamDataInfo() PlayerUrl=" + strPlayUrl);
                    EventBusPoster.post(0, strPlayUrl);
                } else {
                    Log.e(TAG, "getStreamDataInfo() PlayerUrl is null, error.");
                    EventBusPoster.post(1, (String) null);
                }
            } else {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Server URL cut at its last ':' (the port part), when it has one, followed by /api?action=get_stream_data
    public String buildApiUrl() {
        if (account == null) {
            account = AccountHelper.getActiveAccount();
        }
        String UrlTotal = account.getServerUrl();
        Log.d(TAG, "apiBaseUrl() UrlTotal=" + UrlTotal);
        int t_Index = UrlTotal.lastIndexOf(":");
        // The ':' counts only when it lies after "//", so the scheme's colon is ignored. For a URL
        // ending ":8080/c/", everything from that ':' on is dropped, port and path alike. A URL
        // with no ':' after "//" is kept whole before "/api?action=get_stream_data".
        String UrlApi = t_Index > UrlTotal.indexOf("//") ? UrlTotal.substring(0, t_Index) : UrlTotal;
        Log.d(TAG, "apiBaseUrl() UrlApi=" + UrlApi);
        String UrlAll = String.format("%s/%s?%s", UrlApi,
                "api",
                String.format("%s=%s", actionParam, streamDataAction));

        Log.d(TAG, "apiBaseUrl() UrlAll=" + UrlAll);
        return UrlAll;
    }

    public void requestStreamData(final StreamDataRequestItem requestItem) {
        // One new thread per request, so EventBusPoster events are posted from that thread.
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
