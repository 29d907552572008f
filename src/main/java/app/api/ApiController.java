/*
 * Contract that each account-type backend implements so ApiUtils can hand it account results. It
 * also exposes the ApiService, the current server, listener registration keyed by Movie or Series,
 * and lifecycle calls from start to release.
 */
package app.api;

import com.vs.vsplayer.db.entity.Account;

import app.epg.model.Movie;
import app.epg.model.Series;

import java.util.HashMap;

public interface ApiController {
    void addServerListener(Movie movie);

    void addServerStatusListener(Series series);

    String getCurrentServer();

    ApiService getApiService();

    /**
     * ApiUtils calls this from the thread that runs authNoMap, which doAuth starts as a new
     * thread, so implementations cannot assume the main thread.
     */
    void onAccountResult(int i, Account account);

    /**
     * i and map come from ApiUtils.editVerify, after any IP and version updates to the account.
     */
    void onAccountResultWithParams(int i, Account account, HashMap<String, String> map);

    void onErrorResult(int i, String str);

    void onStatusDetails(String str, String str2, String str3, String str4);

    void onStatusDetailsAlt(String str, String str2, String str3, String str4);

    void onStatusPair(String str, String str2);

    void pause();

    void refresh();

    void release();

    void removeServerListener(Movie movie);

    void reset();

    void resume();

    void start();

    void stop();
}
