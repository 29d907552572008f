/*
 * Talks to an IPTV panel server through Retrofit and RxJava. It turns the server's live, VOD and
 * series listings into local database records, and its EPG, catch-up and detail replies into
 * events or callbacks. Every request builder first rebuilds the shared static query and header
 * maps and copies in the token held in auth, so onAccountResultWithParams has to store a token
 * before token-bearing requests carry one. Live data loads in two steps: pause() fetches
 * categories and then calls stop() for the programs. VOD runs refresh() then loadVodStreams, and
 * series runs reset() then loadSeriesStreams. Running subscriptions are kept in Disposable fields
 * so release() and cancelPendingRequests() can dispose them, and the cancelled flag lets the live
 * program handler give up part-way through.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.account.cache.AccountDataFacade;
import app.account.cache.AccountHelper;
import app.account.cache.CategoryStore;
import app.account.cache.CategoryUtil;
import app.account.cache.ProgramListDaoHelper;
import app.account.cache.SeriesListHelper;
import app.account.cache.VodStreamUtils;
import app.epg.model.CatchupEpgList;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.event.model.EventBusPoster;
import app.event.model.VodDetailsEvent;
import app.model.season.SeasonInfo2;
import app.iptv.entity.LiveStream2;
import app.iptv.entity.LiveCategory;
import app.iptv.entity.SeriesRecord;
import app.iptv.entity.VodRecord;
import app.net.http.SingleOkHttpClient;
import app.util2.CommUtils;
import app.util2.DateUtils;
import app.util2.PlaybackPrefs;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.event.series.SeriesData;
import com.vs.vsplayer.http.entity.OneStream.AuthRequestInfo;
import com.vs.vsplayer.http.entity.OneStream.AuthResponseInfo;
import com.vs.vsplayer.http.entity.OneStream.CategoryInfo;
import com.vs.vsplayer.http.entity.OneStream.CommonLinks;
import com.vs.vsplayer.http.entity.OneStream.GetCategoryListResponse;
import com.vs.vsplayer.http.entity.OneStream.GetLiveProgramListResponse;
import com.vs.vsplayer.http.entity.OneStream.GetSeriesProgramListResponse;
import com.vs.vsplayer.http.entity.OneStream.GetVodProgramListResponse;
import com.vs.vsplayer.http.entity.OneStream.LiveProgramInfo;
import com.vs.vsplayer.http.entity.OneStream.SeriesInfoItem;
import com.vs.vsplayer.http.entity.OneStream.SeriesInfoSubEpisodeItem;
import com.vs.vsplayer.http.entity.OneStream.SeriesInfoSubInfoItem;
import com.vs.vsplayer.http.entity.OneStream.SeriesInfoSubSeasonItem;
import com.vs.vsplayer.http.entity.OneStream.SeriesProgramInfo;
import com.vs.vsplayer.http.entity.OneStream.UserInfoResponseItem;
import com.vs.vsplayer.http.entity.OneStream.VodInfoItem;
import com.vs.vsplayer.http.entity.OneStream.VodInfoSubInfoItem;
import com.vs.vsplayer.http.entity.OneStream.VodInfoSubVodItem;
import com.vs.vsplayer.http.entity.OneStream.VodProgramInfo;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;
import com.vs.vsplayer.http.entity.xsteam.live.EpgListing;
import com.vs.vsplayer.model.LiveCatchupEPGItem;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Used as one shared instance through getInstance. The static fields account, auth, authorized,
 * requestCounter and the two request maps belong to the class, so every instance would see the
 * same values.
 */
public class OneStreamController implements ApiController {
    public static final String TAG = "OneStreamHttpUtils";
    /**
     * Equals the literal 11 that each postLiveProgress call below passes as its second argument.
     */
    public static final int LIVE_REPORT_CODE = 11;
    public static OneStreamController instance;
    /**
     * Replaced by a new map on every resetRequestParams call. A request gets the map that is
     * current when its builder hands it to ApiService.
     */
    public static HashMap<String, String> requestParams;
    /**
     * Holds only the JSON Content-Type entry. It is rebuilt together with requestParams.
     */
    public static HashMap<String, String> requestHeaders;
    /**
     * Set true by release() and set back to false at the start of stop(). The live program handler
     * checks it between stages and returns early when it is set, which skips the database writes.
     */
    public boolean cancelled;
    /**
     * Key under which requestAllEpg and requestShortEpg store the action name in the query map.
     */
    public String actionKey = "action";
    public String vodCategoriesAction = "get_vod_categories";
    public String seriesCategoriesAction = "get_series_categories";
    public String vodStreamsAction = "get_vod_streams";
    public String seriesAction = "get_series";
    public String seriesInfoAction = "get_series_info";
    public String vodInfoAction = "get_vod_info";
    public String shortEpgAction = "get_short_epg";
    public Disposable liveCategoryDisposable;
    /**
     * Live categories built by pause() from the server reply and read by stop() to resolve each
     * program's category and to rewrite the category table. It stays null until pause() gets a
     * non-empty list.
     */
    public List<LiveCategory> categoryList;
    /**
     * Reset to 0 by stop() and advanced by nextRequestId. Its value is the third argument of the
     * intermediate live progress events.
     */
    public static int requestCounter;
    public Retrofit retrofit;
    public ApiService api;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Favourite and lock maps keyed by stream or series id. refresh() and reset() load them from
     * PlaybackPrefs before records are built. A non-null value for an id marks that item as
     * favourite or locked.
     */
    public HashMap<String, String> seriesFavoriteMap = new HashMap<>();
    public HashMap<String, String> seriesLockMap = new HashMap<>();
    public HashMap<String, String> vodFavoriteMap = new HashMap<>();
    public HashMap<String, String> vodLockMap = new HashMap<>();
    /**
     * Token from the auth reply, stored by setAuthToken. resetRequestParams copies it into each
     * token-bearing request.
     */
    public static String auth;
    public Disposable vodProgramDisposable;
    public Disposable seriesCategoryDisposable;
    /**
     * Account whose server URL and credentials drive every request. It is set by
     * onAccountResultWithParams, or filled from the active account by getCurrentServer when still
     * null.
     */
    public static Account account;
    /**
     * Read by the category handlers. When the category list is null or empty, the stream load goes
     * ahead only while this is true.
     */
    public static boolean authorized;
    /**
     * Replaced by the watch history from PlaybackPrefs before a stream load. Record builders look
     * up each id here to carry over watched position, time and duration.
     */
    public List<Movie> vodStreamList = new ArrayList<>();
    public List<Series> seriesStreamList = new ArrayList<>();
    public Disposable liveProgramDisposable;
    public Disposable epgDataDisposable;
    public Disposable shortEpgDisposable;

    /**
     * Static accessors that take the controller as an argument. The anonymous observers below go
     * through them. Each setter returns the value it has just stored.
     */
    public static List getCategoryList(OneStreamController controller) {
        return controller.categoryList;
    }

    public static boolean isCancelled(OneStreamController controller) {
        return controller.cancelled;
    }

    public static Disposable setShortEpgDisposable(OneStreamController controller, Disposable disposable) {
        controller.shortEpgDisposable = disposable;
        return disposable;
    }

    public static Disposable setEpgDataDisposable(OneStreamController controller, Disposable disposable) {
        controller.epgDataDisposable = disposable;
        return disposable;
    }

    public static String setAuthToken(String str) {
        auth = str;
        return str;
    }

    public static Disposable setVodProgramDisposable(OneStreamController x0, Disposable x1) {
        x0.vodProgramDisposable = x1;
        return x1;
    }

    public static Disposable setSeriesCategoryDisposable(OneStreamController x0, Disposable x1) {
        x0.seriesCategoryDisposable = x1;
        return x1;
    }

    public static List setCategoryList(OneStreamController controller, List list) {
        controller.categoryList = list;
        return list;
    }

    public static Disposable setLiveProgramDisposable(OneStreamController controller, Disposable disposable) {
        controller.liveProgramDisposable = disposable;
        return disposable;
    }

    public static Handler getMainHandler(OneStreamController controller) {
        return controller.mainHandler;
    }

    public static List getVodStreamList(OneStreamController controller) {
        return controller.vodStreamList;
    }

    public static List getSeriesStreamList(OneStreamController controller) {
        return controller.seriesStreamList;
    }

    public static Disposable setLiveCategoryDisposable(OneStreamController controller, Disposable disposable) {
        controller.liveCategoryDisposable = disposable;
        return disposable;
    }

    /**
     * Starts the VOD program request with the given categories as the row id source.
     */
    public static void loadVodStreamsFor(OneStreamController controller, List list) {
        controller.loadVodStreams(list);
    }

    public static List setVodStreams(OneStreamController controller, List list) {
        controller.vodStreamList = list;
        return list;
    }

    public static List setSeriesStreams(OneStreamController controller, List list) {
        controller.seriesStreamList = list;
        return list;
    }

    /**
     * Returns the first category id as a string, or "0" when the list is null or empty.
     */
    public static String getFirstCategoryId(OneStreamController controller, List list) {
        return controller.firstCategoryId(list);
    }

    /**
     * Null when pause() has not built categoryList yet or no entry has that server category id.
     */
    public static LiveCategory findCategory(OneStreamController controller, String categoryId) {
        return controller.getCategoryById(categoryId);
    }

    /**
     * type 1 reports a failed current-programme lookup; any other type reports a failed list.
     */
    public static void notifyEpgFailed(OneStreamController controller, int type) {
        controller.postEpgFailure(type);
    }

    public static void notifyEpgListError(OneStreamController controller, EpgListCallback callback, int code, String msg) {
        controller.postEpgListError(callback, code, msg);
    }

    /**
     * Returns -1 when the list or id is null or no entry matches.
     */
    public static long lookupCategoryRowId(OneStreamController controller, List list, String categoryId) {
        return controller.findCategoryRowId(list, categoryId);
    }

    /**
     * Creates the instance on the first call while holding the class lock, so concurrent first
     * calls all get the same object.
     */
    public static synchronized OneStreamController getInstance() {
        OneStreamController oneStreamController;
        synchronized (OneStreamController.class) {
            if (instance == null) {
                instance = new OneStreamController();
            }
            oneStreamController = instance;
        }
        return oneStreamController;
    }

    public static String getAuthToken() {
        return auth;
    }

    public static boolean isAuthorized() {
        return authorized;
    }

    /**
     * Pre-increment, so after stop() resets the counter the first id handed out is 1, then 2, and
     * so on.
     */
    public static int nextRequestId() {
        return ++requestCounter;
    }

    public static Account getAccount() {
        return account;
    }

    /**
     * Linear search comparing each entry's server category id with the argument using equals. It
     * returns the first match, and null on no match or when categoryList has not been built.
     */
    private LiveCategory getCategoryById(String str) {
        List<LiveCategory> list = this.categoryList;
        if (list == null) {
            Log.e(TAG, "getCategoryByID() txCategoryList is null, error.");
            return null;
        }
        LiveCategory liveCategory = null;
        int i2 = 0;
        while (true) {
            if (i2 >= this.categoryList.size()) {
                break;
            }
            LiveCategory liveCategory2 = this.categoryList.get(i2);
            if (liveCategory2.getCategoryId().equals(str)) {
                liveCategory = liveCategory2;
                break;
            }
            i2++;
        }
        return liveCategory;
    }

    /**
     * Empty; this controller takes no action on this callback.
     */
    @Override
    public void onStatusPair(String str, String str2) {
    }

    /**
     * Carries the stored token. resume() subscribes to it.
     */
    public Observable<UserInfoResponseItem> requestUserInfo() {
        resetRequestParams(true);
        return getApiService().getUserInfo(requestParams);
    }

    /**
     * Sent without a token, since this is the call that obtains one. The Gson-serialised username
     * and password become a text/plain body, and requestHeaders adds the JSON Content-Type header.
     * The static account must be set first.
     */
    public Observable<AuthResponseInfo> requestAuth() {
        resetRequestParams(false);
        AuthRequestInfo jsonAuthRequest = new AuthRequestInfo();
        jsonAuthRequest.setUsername(account.getUserName());
        jsonAuthRequest.setPassword(account.getPassWord());
        String t = new Gson().toJson(jsonAuthRequest);
        // The body holds the password, so only a placeholder is logged.
        Log.d(TAG, "OneStreamHttpOfAuth() body=<hidden>");
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), t);
        return getApiService().postAuth(requestHeaders, body);
    }

    /**
     * Disposes the VOD and series load subscriptions if they are still running and clears each
     * field. After each disposal it calls the matching AccountDataFacade method. A second call
     * finds null fields and does nothing.
     */
    public void cancelPendingRequests() {
        Disposable cVar = this.vodProgramDisposable;
        if (cVar != null && !cVar.isDisposed()) {
            this.vodProgramDisposable.dispose();
            this.vodProgramDisposable = null;
            AccountDataFacade.syncCurrentAccount();
        }
        Disposable cVar2 = this.seriesCategoryDisposable;
        if (cVar2 != null && !cVar2.isDisposed()) {
            this.seriesCategoryDisposable.dispose();
            this.seriesCategoryDisposable = null;
            AccountDataFacade.resetCurrentAccount();
        }
    }

    /**
     * A null category leaves out category_id, so the whole live list is requested.
     */
    public Observable<GetLiveProgramListResponse> requestLiveProgramList() {
        return requestLiveProgramsByCategory(null);
    }

    /**
     * A null category requests every VOD program.
     */
    public Observable<GetVodProgramListResponse> requestVodProgramList() {
        return requestVodPrograms(null);
    }

    public Observable<GetCategoryListResponse> requestLiveCategoryList() {
        resetRequestParams(true);
        return getApiService().getLiveCategoryList(requestParams);
    }

    public Observable<GetCategoryListResponse> requestSeriesCategoryList() {
        resetRequestParams(true);
        return getApiService().getSeriesCategoryList(requestParams);
    }

    /**
     * A null category requests every series.
     */
    public Observable<GetSeriesProgramListResponse> requestSeriesProgramList() {
        return requestSeriesPrograms(null);
    }

    /**
     * Starts the VOD load. The category request runs on the io scheduler and its reply is handled
     * on the main thread. Progress is reported through postVodProgress from the start event here
     * to the final event in loadVodStreams.
     */
    @Override
    public void refresh() {
        Log.d(TAG, "initVodData() start.");
        EventBusPoster.postVodProgress(0, 0, 0);
        requestVodCategoryList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<GetCategoryListResponse>() {
            @Override
            public void onSubscribe(Disposable cVar) {
                // Storing the disposable lets cancelPendingRequests stop the category request.
                // loadVodStreams later overwrites this field with the program request.
                OneStreamController.setVodProgramDisposable(OneStreamController.this, cVar);
                super.onSubscribe(cVar);
            }

            @Override
            public void handleResult(GetCategoryListResponse vodCategoryListResponse) {
                List<CategoryInfo> categoryInfoList = vodCategoryListResponse.getCategoryList();
                List<LiveCategory> vodCategeryList = new ArrayList<>();
                // With no category list, programs load only while authorized. They load against an
                // empty category list, so every record's category row id becomes -1. The
                // favourite, lock and history data keep whatever values they already had.
                if (categoryInfoList == null) {
                    if (OneStreamController.isAuthorized()) {
                        OneStreamController.loadVodStreamsFor(OneStreamController.this, vodCategeryList);
                        return;
                    }
                    return;
                }
                for (CategoryInfo resultCategoryInfo : categoryInfoList) {
                    // Type "1" marks VOD categories; series use "2" and live "0". The static
                    // account must be non-null here.
                    vodCategeryList.add(new LiveCategory(null, OneStreamController.getAccount().getAccountId().longValue(), "1", resultCategoryInfo.getCategoryId(), resultCategoryInfo.getCategoryName(), "", "unlock"));
                }
                EventBusPoster.postVodProgress(1, 2, 1);
                OneStreamController.this.vodFavoriteMap = PlaybackPrefs.getVodFav(VSApplication.instance);
                OneStreamController.this.vodLockMap = PlaybackPrefs.getVodLock(VSApplication.instance);
                // The watch history becomes vodStreamList, which the record loop searches by
                // stream id.
                OneStreamController.setVodStreams(OneStreamController.this, PlaybackPrefs.getVodHistory(VSApplication.instance));
                // The categories are inserted before the stream request starts, so the streams
                // find their category row ids.
                CategoryUtil.insertCategories(vodCategeryList);
                OneStreamController.loadVodStreamsFor(OneStreamController.this, vodCategeryList);
            }

            @Override
            public void showError(int i2, String str) {
                // On failure only an error progress event is posted; no program request follows.
                Log.i(OneStreamController.TAG, str);
                EventBusPoster.postVodProgress(2, 0, 0);
            }
        });
    }

    public Observable<GetCategoryListResponse> requestVodCategoryList() {
        resetRequestParams(true);
        return getApiService().getVodCategoryList(requestParams);
    }

    /**
     * Rebuilds Retrofit against the current account's server, then resets the request maps without
     * a token.
     */
    @Override
    public void start() {
        initRetrofit();
        resetRequestParams(false);
    }

    /**
     * The base URL comes from getCurrentServer. Retrofit's baseUrl rejects a URL whose path does
     * not end in "/", and onAccountResultWithParams catches that and reports a failed account
     * result. The Gson converter and RxJava2 adapter let ApiService methods return Observables
     * over the shared OkHttp client.
     */
    public void initRetrofit() {
        this.retrofit = new Retrofit.Builder().baseUrl(getCurrentServer()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(SingleOkHttpClient.getClient()).build();
        this.api = this.retrofit.create(ApiService.class);
    }

    @Override
    public void resume() {
        // Fetches user and server info and only logs the reply or the error code and message.
        requestUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<UserInfoResponseItem>() {
            @Override
            public void handleResult(UserInfoResponseItem item) {
                item.getUserInfoItem();
                item.getServerInfoItem();
                Log.d(OneStreamController.TAG, "getUserInfo() fr_UserInfoResponseItem=" + item);
            }

            @Override
            public void showError(int code, String msg) {
                Log.e(OneStreamController.TAG, "getUserInfo() onFail code=" + code);
                Log.e(OneStreamController.TAG, "getUserInfo() onFail msg=" + msg);
            }
        });
    }

    @Override
    public void reset() {
        // Starts the series load, mirroring refresh() with series categories and series progress
        // events.
        EventBusPoster.postSeriesProgress(0, 0, 0);
        requestSeriesCategoryList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<GetCategoryListResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // loadSeriesStreams later stores its own subscription in this same field,
                // replacing this one.
                OneStreamController.setSeriesCategoryDisposable(OneStreamController.this, disposable);
                super.onSubscribe(disposable);
            }

            @Override
            public void handleResult(GetCategoryListResponse response) {
                List<CategoryInfo> categoryInfoList = response.getCategoryList();
                List<LiveCategory> seriesCategoryList = new ArrayList<>();
                // With no category list, series load only while authorized, against an empty list,
                // so every category row id becomes -1.
                if (categoryInfoList == null) {
                    if (OneStreamController.isAuthorized()) {
                        OneStreamController.this.loadSeriesStreams(seriesCategoryList);
                        EventBusPoster.postSeriesProgress(1, 2, 1);
                    }
                    return;
                }
                for (CategoryInfo categoryInfo : categoryInfoList) {
                    // Type "2" marks series categories in the shared category table.
                    seriesCategoryList.add(new LiveCategory(null, OneStreamController.getAccount().getAccountId().longValue(), "2", categoryInfo.getCategoryId(), categoryInfo.getCategoryName(), "", "unlock"));
                }
                // As in the VOD flow, series categories are inserted before the stream load
                // starts.
                CategoryUtil.insertCategories(seriesCategoryList);
                OneStreamController.this.seriesFavoriteMap = PlaybackPrefs.getSeriesFav(VSApplication.instance);
                OneStreamController.this.seriesLockMap = PlaybackPrefs.getSeriesLock(VSApplication.instance);
                // The series watch history feeds watched position, season and episode into the new
                // records.
                OneStreamController.setSeriesStreams(OneStreamController.this, PlaybackPrefs.getSeriesHistory(VSApplication.instance));
                OneStreamController.this.loadSeriesStreams(seriesCategoryList);
                EventBusPoster.postSeriesProgress(1, 2, 1);
            }

            @Override
            public void showError(int code, String msg) {
                // Failure ends the series load with an error progress event.
                EventBusPoster.postSeriesProgress(2, 0, 0);
            }
        });
    }

    /**
     * The reply is observed on the io scheduler, so record building and the database insert stay
     * off the main thread. Each program's first category id is matched against the given
     * categories to get the local row id.
     */
    private void loadVodStreams(List<LiveCategory> categories) {
        requestVodProgramList().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new ApiObserver<GetVodProgramListResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Replaces the category request's disposable, so cancelPendingRequests now stops
                // this program request.
                OneStreamController.setVodProgramDisposable(OneStreamController.this, disposable);
            }

            @Override
            public void handleResult(GetVodProgramListResponse response) {
                List<VodProgramInfo> list = response.getVodProgramList();
                // A null program list ends the load with the same progress event used for success,
                // and writes nothing.
                if (list == null) {
                    Log.e(OneStreamController.TAG, "getTxVodStreamList() list is null, error.");
                    EventBusPoster.postVodProgress(1, 2, 2);
                    return;
                }
                List<VodRecord> records = new ArrayList<>();
                for (VodProgramInfo info : list) {
                    List<Integer> categoryIds = info.getCategories();
                    String categoryId = null;
                    // Only the first category is used. A program with no categories gets a null
                    // id, and lookupCategoryRowId then returns -1.
                    if (categoryIds != null && categoryIds.size() > 0) {
                        categoryId = String.valueOf(categoryIds.get(0));
                    }
                    long categoryRowId = OneStreamController.lookupCategoryRowId(OneStreamController.this, categories, categoryId);
                    // Finds this stream in the watch history so its watched position, time and
                    // duration survive the reload. All three are 0 when it is not there.
                    Movie movie = CommUtils.findItemById(OneStreamController.getVodStreamList(OneStreamController.this), info.getStreamId());
                    HashMap<String, String> favoriteMap = OneStreamController.this.vodFavoriteMap;
                    HashMap<String, String> lockMap = OneStreamController.this.vodLockMap;
                    // Favourite maps to "1" or "0" and lock to "lock" or "unlock", depending on
                    // whether the stream id has a non-null value in the matching map.
                    VodRecord record = new VodRecord(null, categoryRowId, OneStreamController.getAccount().getAccountId().longValue(), info.getStreamId(),
                            String.valueOf(info.getNum()), info.getName(), info.getStreamType(), info.getStreamIcon(), info.getAdded(), "", "",
                            favoriteMap != null && favoriteMap.get(info.getStreamId()) != null ? "1" : "0",
                            CommUtils.normalizeNumber(String.valueOf(info.getRating())), CommUtils.normalizeNumber(info.getRating5based()), "",
                            lockMap != null && lockMap.get(info.getStreamId()) != null ? "lock" : "unlock",
                            movie == null ? 0L : movie.getWatchedPosition(), movie == null ? 0L : movie.getWatchedTime(), movie == null ? 0L : movie.getDuration());
                    records.add(record);
                }
                // All records are inserted in one call. getMovieTree then runs for the account
                // AccountHelper reports as active, which is not read from the static account
                // field.
                VodStreamUtils.insertAll(records);
                CategoryUtil.getMovieTree(AccountHelper.getActiveAccount().getAccountId());
                EventBusPoster.postVodProgress(1, 2, 2);
            }

            @Override
            public void showError(int code, String msg) {
                Log.i(OneStreamController.TAG, msg);
                EventBusPoster.postVodProgress(2, 0, 0);
            }
        });
    }

    @Override
    public void stop() {
        // Clearing cancelled lets this run go ahead after an earlier release(). Resetting the
        // counter makes the progress ids start again from 1.
        cancelled = false;
        requestCounter = 0;
        // Loads every live program. The reply is handled on the io scheduler because records are
        // built and inserted right inside the handler.
        requestLiveProgramList().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new ApiObserver<GetLiveProgramListResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // release() disposes this field to stop the program load.
                OneStreamController.setLiveProgramDisposable(OneStreamController.this, disposable);
            }

            @Override
            public void handleResult(GetLiveProgramListResponse response) {
                // release() may have run after the reply arrived, so cancelled is checked before
                // each costly stage and again for every record.
                if (OneStreamController.isCancelled(OneStreamController.this)) {
                    return;
                }
                List list = response.getLiveProgramList();
                if (list != null && list.size() > 0) {
                    Log.d(OneStreamController.TAG, "insertProgramListFromHttp() liveStreams.size=" + list.size());
                    if (OneStreamController.isCancelled(OneStreamController.this)) {
                        return;
                    }
                    // Records need an active account id. Without one the load ends with the
                    // failure event.
                    Account currentAccount = AccountHelper.getActiveAccount();
                    Logger.d((Object) ("account= " + currentAccount));
                    if (currentAccount == null) {
                        Logger.d((Object) "current account is null");
                        EventBusPoster.postLiveProgress(3, 11, OneStreamController.nextRequestId());
                        return;
                    }
                    if (OneStreamController.isCancelled(OneStreamController.this)) {
                        return;
                    }
                    // First progress event, sent before the record loop starts.
                    EventBusPoster.postLiveProgress(2, 11, OneStreamController.nextRequestId());
                    List records = new ArrayList<>();
                    // progress is reported about every tenth of the list
                    int step = list.size() / 10;
                    for (LiveProgramInfo info : (List<LiveProgramInfo>) list) {
                        if (OneStreamController.isCancelled(OneStreamController.this)) {
                            return;
                        }
                        LiveStream2 record = new LiveStream2();
                        record.setTableId(null);
                        List<Integer> categoryIds = info.getCategories();
                        // firstCategoryId returns "0" for a program with no categories. The parsed
                        // server id is the fallback, and it is replaced by the local id of the
                        // matching entry in categoryList when one exists.
                        String categoryId = OneStreamController.getFirstCategoryId(OneStreamController.this, categoryIds);
                        record.setCategoryID(Long.valueOf(categoryId).longValue());
                        LiveCategory category = OneStreamController.findCategory(OneStreamController.this, categoryId);
                        if (category != null) {
                            record.setCategoryID(Long.valueOf(category.getId()));
                        }
                        // The active account was checked as non-null above and is read again for
                        // each record.
                        record.setAccountId(AccountHelper.getActiveAccount().getAccountId().longValue());
                        record.setStreamID(info.getStreamId());
                        record.setStreamIndex(String.valueOf(info.getNum()));
                        record.setStreamName(info.getName());
                        record.setStreamIcon(info.getStreamIcon());
                        record.setStreamType(info.getStreamType());
                        record.setAdded(info.getCreatedAt());
                        record.setCustomSid("");
                        record.setDirectSource("");
                        // A result of -1 means the stream id is absent from the stored lock list;
                        // the favourite check below works the same way.
                        if (PlaybackPrefs.indexOfLockProgram(info.getStreamId()) != -1) {
                            record.setIsLock("lock");
                        } else {
                            record.setIsLock("unlock");
                        }
                        if (PlaybackPrefs.indexOfFavProgram(info.getStreamId()) != -1) {
                            record.setIsFav("1");
                        } else {
                            record.setIsFav("0");
                        }
                        record.setEpgChannelId(info.getEpgChannelId());
                        record.setTvArchive(String.valueOf(info.getTvArchive()));
                        record.setTvArchiveDuration(String.valueOf(info.getTvArchiveDuration()));
                        // Both the m3u8 and ts links are stored, so playback can choose either
                        // later.
                        CommonLinks links = info.getLinks();
                        record.setM3uPlayUrl(links.getM3u8());
                        record.setTsPlayUrl(links.getTs());
                        records.add(record);
                        // Example: 95 programs give step 9, so events fire at sizes 9, 18 and so
                        // on up to 90, ten in all. The size of at most 90 stops an eleventh. With
                        // fewer than 10 programs step is 0, and the step > 0 guard sends no
                        // intermediate events and avoids a modulo by zero.
                        if (step > 0 && records.size() % step == 0 && records.size() <= step * 10) {
                            EventBusPoster.postLiveProgress(2, 11, OneStreamController.nextRequestId());
                        }
                    }
                    if (OneStreamController.isCancelled(OneStreamController.this)) {
                        return;
                    }
                    Logger.d((Object) "-------------insert category list--------");
                    long currentTimeMillis = System.currentTimeMillis();
                    // The category table is replaced with the list pause() built before the
                    // programs are inserted.
                    new CategoryStore<LiveCategory>(0).replaceCategories(OneStreamController.getCategoryList(OneStreamController.this));
                    Logger.d((Object) ("spend time ----> " + (System.currentTimeMillis() - currentTimeMillis) + " ms"));
                    Log.d(OneStreamController.TAG, "insertProgramListFromHttp() txCategoryList=" + OneStreamController.getCategoryList(OneStreamController.this));
                    Logger.d((Object) "-------------insert program list--------");
                    long currentTimeMillis1 = System.currentTimeMillis();
                    new ProgramListDaoHelper<LiveStream2>(0).insertAll(records);
                    Logger.d((Object) ("spend time ----> " + (System.currentTimeMillis() - currentTimeMillis1) + " ms"));
                    // Final success event; its third argument is fixed at 11 instead of coming
                    // from nextRequestId.
                    EventBusPoster.postLiveProgress(2, 11, 11);
                    Log.d(OneStreamController.TAG, "insertProgramListFromHttp() txLiveStream=" + records);
                    return;
                }
                Logger.d((Object) "liveStreams is null or size less than 0");
                // A null or empty program list counts as a failure.
                EventBusPoster.postLiveProgress(3, 11, OneStreamController.nextRequestId());
            }

            @Override
            public void showError(int code, String msg) {
                // After release() errors are dropped without an event.
                if (OneStreamController.isCancelled(OneStreamController.this)) {
                    return;
                }
                Logger.d((Object) ("Load program list error " + msg + "(" + code + ")"));
                EventBusPoster.postLiveProgress(3, 11, OneStreamController.nextRequestId());
            }
        });
    }

    /**
     * Starts the live load by fetching categories. Its handler calls stop() to load the programs
     * once categoryList is ready.
     */
    @Override
    public void pause() {
        EventBusPoster.postLiveProgress(0, 11, 0);
        requestLiveCategoryList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<GetCategoryListResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // release() disposes this field to cancel the category request.
                OneStreamController.setLiveCategoryDisposable(OneStreamController.this, disposable);
            }

            @Override
            public void handleResult(GetCategoryListResponse response) {
                List<CategoryInfo> list = response.getCategoryList();
                if (list != null && list.size() > 0) {
                    Account currentAccount = AccountHelper.getActiveAccount();
                    Logger.d((Object) ("account= " + currentAccount));
                    // Without an active account neither categories nor programs are loaded.
                    if (currentAccount == null) {
                        Logger.d((Object) "current account is null");
                        EventBusPoster.postLiveProgress(3, 11, 0);
                        return;
                    }
                    // A fresh list replaces any earlier one, so categories from a previous load do
                    // not linger.
                    OneStreamController.setCategoryList(OneStreamController.this, new ArrayList());
                    for (CategoryInfo info : list) {
                        OneStreamController.getCategoryList(OneStreamController.this)
                                .add(new LiveCategory(null, currentAccount.getAccountId().longValue(), "0", info.getCategoryId(),
                                        info.getCategoryName(), "", "unlock"));
                    }
                    OneStreamController.this.stop();
                    return;
                }
                // With no categories, programs still load while authorized. categoryList then
                // keeps its earlier value, and each program keeps its server category id as the
                // fallback.
                if (OneStreamController.isAuthorized()) {
                    OneStreamController.this.stop();
                    return;
                }
                Logger.d((Object) "liveCategories is null or size less than 0");
                EventBusPoster.postLiveProgress(3, 11, 0);
            }

            @Override
            public void showError(int code, String msg) {
                Logger.d((Object) ("Load category error " + msg + "(" + code + ")"));
                EventBusPoster.postLiveProgress(3, 11, 0);
            }
        });
    }

    /**
     * The stream id is passed to ApiService as its own argument, next to the token map.
     */
    public Observable<VodInfoItem> requestVodInfo(String streamId) {
        resetRequestParams(true);
        return getApiService().getVodInfo(streamId, requestParams);
    }

    public Observable<GetSeriesProgramListResponse> requestSeriesPrograms(String categoryId) {
        resetRequestParams(true);
        // category_id is added after the reset, because resetting afterwards would drop it.
        if (categoryId != null) {
            requestParams.put("category_id", categoryId);
        }
        return getApiService().getSeriesProgramList(requestParams);
    }

    public Observable<GetVodProgramListResponse> requestVodPrograms(String categoryId) {
        resetRequestParams(true);
        if (categoryId != null) {
            requestParams.put("category_id", categoryId);
        }
        return getApiService().getVodProgramList(requestParams);
    }

    /**
     * Disposes the live category and program subscriptions if they are running. Setting cancelled
     * makes a handler that is already running return at its next check. VOD and series loads are
     * then stopped through cancelPendingRequests. The live disposable fields are not cleared here.
     */
    @Override
    public void release() {
        Disposable categoryDisposable = this.liveCategoryDisposable;
        if (categoryDisposable != null && !categoryDisposable.isDisposed()) {
            Logger.d((Object) "\u3010xstream\u3011cancel program category load...");
            this.liveCategoryDisposable.dispose();
        }
        Disposable programDisposable = liveProgramDisposable;
        if (programDisposable != null && !programDisposable.isDisposed()) {
            Logger.d((Object) "\u3010xstream\u3011cancel program list load...");
            liveProgramDisposable.dispose();
        }
        cancelled = true;
        cancelPendingRequests();
    }

    /**
     * Falls back to the active account when none has been set, and caches it in the static field.
     * The server URL becomes Retrofit's base URL.
     */
    @Override
    public String getCurrentServer() {
        if (account == null) {
            account = AccountHelper.getActiveAccount();
        }
        return account.getServerUrl();
    }

    /**
     * Every request builder calls this first and then adds its own keys, because the next call
     * replaces both maps. Keys added before the call are lost. The token value is read from auth
     * at call time, so a request built before editVerify has stored a token carries a null token.
     * The previous maps are left as they are, since a built request may still hold them.
     */
    public static void resetRequestParams(boolean withToken) {
        requestParams = new HashMap<>();
        if (withToken) {
            requestParams.put("token", auth);
        }
        requestHeaders = new HashMap<>();
        // Only requestAuth sends requestHeaders; the other requests pass requestParams alone.
        requestHeaders.put("Content-Type", "application/json");
    }

    /**
     * Uses the same getEpgListing endpoint as requestShortEpg and differs only in the action
     * value, so getAllEpg receives the fuller table.
     */
    public Observable<EpgListing<Epg>> requestAllEpg(String streamId) {
        resetRequestParams(true);
        requestParams.put(actionKey, "get_simple_data_table");
        requestParams.put("stream_id", streamId);
        return getApiService().getEpgListing(requestParams);
    }

    /**
     * Example: [12, 40] gives "12", and null or [] gives "0". The VOD and series loops handle the
     * no-category case themselves and get null instead.
     */
    private String firstCategoryId(List<Integer> list) {
        return list != null && list.size() > 0 ? String.valueOf(list.get(0)) : "0";
    }

    public Observable<SeriesInfoItem> requestSeriesInfo(String seriesId) {
        resetRequestParams(true);
        return getApiService().getSeriesInfo(seriesId, requestParams);
    }

    public Observable<GetLiveProgramListResponse> requestLiveProgramsByCategory(String categoryId) {
        resetRequestParams(true);
        if (categoryId != null) {
            requestParams.put("category_id", categoryId);
        }
        return getApiService().getLiveProgramList(requestParams);
    }

    /**
     * Sets the account, rebuilds Retrofit for its server, then authenticates. The result is posted
     * as status 0 on success or 1 on failure, together with the request type and the target
     * account.
     */
    @Override
    public void onAccountResultWithParams(int type, Account target, HashMap<String, String> params) {
        account = target;
        try {
            start();
        } catch (Exception e) {
            e.printStackTrace();
            // A bad server URL or other setup error is reported as failure and the auth request is
            // never sent.
            EventBusPoster.postAccountResult(1, type, null, target);
            return;
        }
        requestAuth().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<AuthResponseInfo>() {
            @Override
            public void handleResult(AuthResponseInfo info) {
                try {
                    // The token is stored before the expiry is parsed, so a parse failure still
                    // leaves the new token in auth even though failure is posted.
                    OneStreamController.setAuthToken(info.getAuthToken());
                    String expireDate = info.getExp();
                    Log.d(OneStreamController.TAG, "editVerify() m_auth_token =" + (OneStreamController.getAuthToken() != null ? "<hidden>" : null));
                    Log.d(OneStreamController.TAG, "editVerify() expire_date =" + expireDate);
                    // Stays 0 when the reply has no expiry; the account is still accepted if a
                    // token came back.
                    long expiredTime = 0L;
                    if (expireDate != null && expireDate.length() > 0) {
                        // The 'Z' is matched as a literal character, so the time zone is set to
                        // UTC explicitly.
                        SimpleDateFormat expireFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        expireFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        // An expiry without the millisecond part does not match the pattern. The
                        // ParseException is caught below and posted as failure.
                        expiredTime = expireFormat.parse(expireDate).getTime();
                    }
                    // Success depends only on a non-null token. The expiry is stored in
                    // milliseconds since the epoch.
                    if (OneStreamController.getAuthToken() != null) {
                        target.setExpiredDateTime(expiredTime);
                        EventBusPoster.postAccountResult(0, type, null, target);
                    } else {
                        EventBusPoster.postAccountResult(1, type, null, target);
                    }
                } catch (Exception e) {
                    Log.e(OneStreamController.TAG, "editVerify() error, err_msg =" + e.getMessage());
                    EventBusPoster.postAccountResult(1, type, null, target);
                }
            }

            @Override
            public void showError(int code, String msg) {
                // On a failed request auth keeps its previous value.
                EventBusPoster.postAccountResult(1, type, null, target);
            }
        });
    }

    /**
     * Loads every series. Unlike the VOD load, the reply is observed on the main thread, so record
     * building and saveSeries run there. The first category id of each series is matched against
     * the given categories for its row id.
     */
    public void loadSeriesStreams(List<LiveCategory> categories) {
        requestSeriesProgramList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<GetSeriesProgramListResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Replaces the category request's disposable, so cancelPendingRequests stops this
                // request.
                OneStreamController.setSeriesCategoryDisposable(OneStreamController.this, disposable);
            }

            @Override
            public void handleResult(GetSeriesProgramListResponse response) {
                List<SeriesProgramInfo> list = response.getSeriesProgramList();
                if (list == null) {
                    Log.e(OneStreamController.TAG, "getTxSeriesStreamList() list is null, error.");
                    EventBusPoster.postSeriesProgress(1, 2, 2);
                    return;
                }
                List<SeriesRecord> records = new ArrayList<>();
                if (list != null) {
                    for (SeriesProgramInfo info : list) {
                        List<Integer> categoryIds = info.getCategories();
                        String categoryId = categoryIds != null && categoryIds.size() > 0 ? String.valueOf(categoryIds.get(0)) : null;
                        long categoryRowId = OneStreamController.lookupCategoryRowId(OneStreamController.this, categories, categoryId);
                        // Matches the series in the watch history to keep watched position, time,
                        // duration, season and episode.
                        Series series = CommUtils.findSeriesById(OneStreamController.getSeriesStreamList(OneStreamController.this), info.getSeriesId());
                        List backdropPaths = info.getBackdropPath();
                        HashMap<String, String> favoriteMap = OneStreamController.this.seriesFavoriteMap;
                        HashMap<String, String> lockMap = OneStreamController.this.seriesLockMap;
                        // Favourite maps to "1" or "0" and lock to "lock" or "unlock", depending
                        // on whether the series id has a non-null value in the matching map.
                        SeriesRecord record = new SeriesRecord(null, categoryRowId, OneStreamController.getAccount().getAccountId().longValue(), "" + info.getSeriesId(),
                                "" + info.getNum(), info.getName(), null, info.getCover(),
                                favoriteMap != null && favoriteMap.get(info.getSeriesId()) != null ? "1" : "0",
                                CommUtils.normalizeNumber(String.valueOf(info.getRating())), String.valueOf(info.getRating5based()), info.getCast(),
                                info.getDirector(), info.getPlot(), info.getGenre(), info.getReleaseDate(), info.getLastModified(),
                                backdropPaths != null && backdropPaths.size() != 0 ? (String) backdropPaths.get(0) : null, info.getYoutubeTrailer(), info.getEpisodeRunTime(),
                                lockMap != null && lockMap.get(info.getSeriesId()) != null ? "lock" : "unlock",
                                series == null ? 0L : series.getWatchedPosition(), series == null ? 0L : series.getWatchedTime(), series == null ? 0L : series.getDuration(),
                                series == null ? 1 : series.getWatchedSeasonNum(), series == null ? 1 : series.getWatchedEspNum());
                        records.add(record);
                    }
                    // Saved in one batch, followed by the completion progress event.
                    SeriesListHelper.saveSeries(records);
                    EventBusPoster.postSeriesProgress(1, 2, 2);
                }
            }

            @Override
            public void showError(int code, String msg) {
                EventBusPoster.postSeriesProgress(2, 0, 0);
            }
        });
    }

    /**
     * Fetches details for one movie and posts a VodDetailsEvent. Status 0 carries the data, 1
     * means the info part was missing, and a failed request passes its error code.
     */
    @Override
    public void addServerListener(Movie movie) {
        requestVodInfo(movie.getVodId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<VodInfoItem>() {
            @Override
            public void handleResult(VodInfoItem item) {
                VodInfoSubInfoItem info = item.getInfoItem();
                VodInfoSubVodItem movieData = item.getVodItem();
                if (info != null) {
                    // Play links come from the vod part of the reply, even though the null check
                    // above covers only the info part.
                    CommonLinks links = movieData.getLinks();
                    Iterator<Map.Entry<String, String>> iterator = OneStreamController.this.getPlayUrls(links).entrySet().iterator();
                    // getPlayUrls holds at most one entry, so the first value is the chosen URL,
                    // or "" when no link is set.
                    String url = iterator.hasNext() ? iterator.next().getValue() : "";
                    EventBusPoster.postVodDetails(new VodDetailsEvent(0, movieData.getStreamId(), movieData.getName(), "", info.getMovieImage(), info.getReleaseDate(), info.getDirector(), info.getCast(),
                            "", "0", String.valueOf(info.getRating()), "", String.valueOf(info.getDurationSecs()), info.getDuration(), url));
                } else {
                    Log.e(OneStreamController.TAG, "getVodDetailsData() fr_VodInfoSubInfoItem is null, error.");
                    EventBusPoster.postVodDetails(new VodDetailsEvent(1));
                }
            }

            @Override
            public void showError(int code, String msg) {
                EventBusPoster.postVodDetails(new VodDetailsEvent(code));
            }
        });
    }

    /**
     * Returns at most one entry, picked in the order ts, m3u8, mkv, mp4 and keyed by the format
     * name. Example: empty ts, set m3u8 and set mp4 give {"m3u8": m3u8 link}. When all four are
     * empty the map is empty.
     */
    public HashMap<String, String> getPlayUrls(CommonLinks links) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(links.getTs())) {
            map.put("ts", links.getTs());
        } else if (!TextUtils.isEmpty(links.getM3u8())) {
            map.put("m3u8", links.getM3u8());
        } else if (!TextUtils.isEmpty(links.getMkv())) {
            map.put("mkv", links.getMkv());
        } else if (!TextUtils.isEmpty(links.getMp4())) {
            map.put("mp4", links.getMp4());
        }
        return map;
    }

    /**
     * Fetches full series details and turns them into SeriesData: the series info, one SeasonInfo2
     * per season, and an episode map keyed by season number. It is posted with status 0, or 1 with
     * empty data on failure.
     */
    @Override
    public void addServerStatusListener(Series series) {
        requestSeriesInfo(series.getSeriesId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<SeriesInfoItem>() {
            @Override
            public void handleResult(SeriesInfoItem item) {
                SeriesInfoSubInfoItem info = item.getSubInfoItem();
                List<SeriesInfoSubSeasonItem> seasons = item.getSubSeasonList();
                List<List<SeriesInfoSubEpisodeItem>> episodeLists = item.getSubEpisodeList();
                SeriesData data = new SeriesData();
                SeriesData.SeriesInfo seriesInfo = new SeriesData.SeriesInfo();
                seriesInfo.setName(info.getName());
                seriesInfo.setCover(info.getCover());
                seriesInfo.setPlot(info.getPlot());
                seriesInfo.setCast(info.getCast());
                seriesInfo.setDirector(info.getDirector());
                seriesInfo.setGenre(info.getGenre());
                seriesInfo.setReleaseDate(info.getReleaseDate());
                seriesInfo.setLastModified(info.getLastModified());
                seriesInfo.setRating(String.valueOf(info.getRating()));
                seriesInfo.setRating5based(String.valueOf(info.getRating5based()));
                seriesInfo.setYoutubeTrailer(info.getYoutubeTrailer());
                seriesInfo.setEpisodeRunTime(info.getEpisodeRunTime());
                seriesInfo.setBackdropPath(info.getBackdropPath());
                List<Integer> categoryIds = info.getCategories();
                // "0" when the series has no categories.
                seriesInfo.setCategoryId(OneStreamController.getFirstCategoryId(OneStreamController.this, categoryIds));
                data.setInfo(seriesInfo);
                List<SeasonInfo2> seasonInfos = new ArrayList<>();
                if (seasons != null) {
                    for (SeriesInfoSubSeasonItem season : seasons) {
                        SeasonInfo2 seasonInfo = new SeasonInfo2(season.getAirDate(), String.valueOf(season.getEpisodeCount()), "", season.getName(), season.getOverview(),
                                String.valueOf(season.getSeasonNumber()), season.getCover(), season.getCoverBig());
                        seasonInfos.add(seasonInfo);
                    }
                }
                data.setSeasonList(seasonInfos);
                HashMap<String, List<SeriesData.Episodes>> map = new HashMap<>();
                if (episodeLists != null) {
                    // The i-th episode list is paired with the i-th season entry. The season list
                    // must therefore be non-null and at least as long as the episode lists, or
                    // seasons.get(i) fails.
                    for (int i = 0; i < episodeLists.size(); i++) {
                        List<SeriesData.Episodes> episodesList = new ArrayList<>();
                        SeriesInfoSubSeasonItem season = seasons.get(i);
                        for (SeriesInfoSubEpisodeItem episodeItem : episodeLists.get(i)) {
                            SeriesData.Episodes episodes = new SeriesData.Episodes();
                            episodes.setTitle(episodeItem.getTitle());
                            episodes.setEpisodeNum(episodeItem.getEpisodeNum());
                            // Episode image and rating come from the series info, not from the
                            // episode item.
                            episodes.setMovieImage(info.getCover());
                            episodes.setRating(String.valueOf(info.getRating()));
                            episodes.setCustomSid("");
                            // These defaults are overwritten by the episode's own id and added
                            // time just below.
                            episodes.setAdded("");
                            episodes.setProgress(0);
                            episodes.setId("");
                            episodes.setId(episodeItem.getId());
                            episodes.setAdded(episodeItem.getAdded());
                            CommonLinks links = episodeItem.getLinks();
                            Iterator<Map.Entry<String, String>> iterator = OneStreamController.this.getPlayUrls(links).entrySet().iterator();
                            // The container extension is the key of the chosen link, such as "ts".
                            // An episode with no link keeps no URL or extension.
                            if (iterator.hasNext()) {
                                Map.Entry<String, String> entry = iterator.next();
                                String value = entry.getValue();
                                episodes.setContainerExtension(entry.getKey());
                                episodes.setUrl(value);
                            }
                            episodesList.add(episodes);
                        }
                        // Two seasons with the same number would collide here, and the later
                        // episode list replaces the earlier one.
                        map.put(String.valueOf(season.getSeasonNumber()), episodesList);
                    }
                }
                data.setEpisodesList(map);
                EventBusPoster.postSeriesDetails(0, data);
            }

            @Override
            public void showError(int code, String msg) {
                EventBusPoster.postSeriesDetails(1, new SeriesData());
            }
        });
    }

    /**
     * Compares the server category id with each entry and returns the local row id of the first
     * match. Example: "7" against entries "3" and "7" returns the second entry's row id. It
     * returns -1 for a null list, a null id or no match.
     */
    private long findCategoryRowId(List<LiveCategory> list, String categoryId) {
        if (list != null && categoryId != null) {
            for (LiveCategory category : list) {
                if (categoryId.equals(category.getCategoryId())) {
                    return category.getRowId();
                }
            }
        }
        return -1L;
    }

    /**
     * Requests the short EPG for a stream. type 1 looks for the programme running now and posts
     * it; type 2 collects the running and upcoming programmes and posts them as a list.
     */
    @Override
    public void onErrorResult(int type, String streamId) {
        // Any short EPG request still in flight is disposed first, so only the latest stream's
        // reply is delivered.
        Disposable disposable = shortEpgDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            Logger.d((Object) "cancel short epg request -->");
            shortEpgDisposable.dispose();
        }
        requestShortEpg(streamId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<EpgListing<Epg>>() {
            @Override
            public void onSubscribe(Disposable epgDisposable) {
                super.onSubscribe(epgDisposable);
                OneStreamController.setShortEpgDisposable(OneStreamController.this, epgDisposable);
            }

            @Override
            public void handleResult(EpgListing<Epg> listing) {
                List<Epg> list = listing.getEgplist();
                if (list != null && list.size() > 0) {
                    // now is compared directly with the start and stop timestamps from the server.
                    long now = DateUtils.toTimestamp(new Date());
                    List<Epg> matched = new ArrayList<>();
                    int found = 0;
                    for (Epg epg : list) {
                        long startTime = Long.valueOf(epg.getStartTimestamp());
                        long stopTime = Long.valueOf(epg.getStopTimestamp());
                        Logger.d((Object) ("startTimeStamp----> " + startTime));
                        Logger.d((Object) ("stopTimeStamp----> " + stopTime));
                        Logger.d((Object) ("currentTimeStamp----> " + now));
                        // Any type other than 1 or 2 matches nothing, so found stays 0 and the
                        // list failure is posted.
                        int currentType = type;
                        if (currentType != 1) {
                            // type 2 collects the running and all upcoming programmes
                            if (currentType == 2 && (now >= startTime && now <= stopTime || now < startTime)) {
                                // Example: with now 1000, programmes 900–1100 and 1100–1200 are
                                // kept (running and upcoming) and 700–800 is dropped.
                                matched.add(epg);
                                found = 1;
                            }
                            continue;
                        }
                        // type 1 only needs the programme running now
                        if (now >= startTime && now <= stopTime) {
                            Logger.d((Object) ("fit startTimeStamp---> " + startTime));
                            EventBusPoster.postCurrentEpg(0, epg);
                            found = 1;
                            // The first running programme wins, and the scan stops there.
                            break;
                        }
                    }
                    // The collected list is posted once, after the scan.
                    if (type == 2 && matched.size() > 0) {
                        EventBusPoster.postEpgList(0, matched);
                    }
                    if (found == 0) {
                        OneStreamController.notifyEpgFailed(OneStreamController.this, type);
                    }
                    return;
                }
                Logger.d((Object) "epg list size less than 0");
                OneStreamController.notifyEpgFailed(OneStreamController.this, type);
            }

            @Override
            public void showError(int code, String msg) {
                Logger.d((Object) "epg get failed");
                OneStreamController.notifyEpgFailed(OneStreamController.this, type);
            }
        });
    }

    /**
     * type 1 gets a null current programme with status 1; any other type gets a null list with
     * status 1.
     */
    private void postEpgFailure(int type) {
        if (type == 1) {
            EventBusPoster.postCurrentEpg(1, (Epg) null);
        } else {
            EventBusPoster.postEpgList(1, (List<Epg>) null);
        }
    }

    /**
     * Runs the error callback on the main thread. A null callback is ignored.
     */
    private void postEpgListError(EpgListCallback callback, int code, String msg) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, msg);
                }
            });
        }
    }

    /**
     * Loads the fuller EPG table for a stream and passes the running and upcoming programmes to
     * the callback. Any earlier request is disposed first. onResult runs on an io thread, while
     * errors are posted to the main thread.
     */
    public void getAllEpg(String streamId, EpgListCallback callback) {
        Disposable disposable = epgDataDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            Logger.d((Object) "cancel all epg request -->");
            epgDataDisposable.dispose();
        }
        requestAllEpg(streamId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new ApiObserver<EpgListing<Epg>>() {
            @Override
            public void onSubscribe(Disposable epgDisposable) {
                super.onSubscribe(epgDisposable);
                OneStreamController.setEpgDataDisposable(OneStreamController.this, epgDisposable);
            }

            @Override
            public void handleResult(EpgListing<Epg> listing) {
                // A null reply, an empty list and a failed request all reach the callback as error
                // -1; the message is "empty" or the server's message.
                if (listing == null) {
                    OneStreamController.notifyEpgListError(OneStreamController.this, callback, -1, "empty");
                    return;
                }
                List<Epg> list = listing.getEgplist();
                if (list != null && list.size() > 0) {
                    List<Epg> upcoming = new ArrayList<>();
                    long now = DateUtils.toTimestamp(new Date());
                    for (Epg epg : list) {
                        // An entry whose timestamps do not parse is logged and skipped, and the
                        // others are still checked.
                        try {
                            long startTime = Long.valueOf(epg.getStartTimestamp());
                            // Keeps an entry that is running now (start at or before now and stop
                            // at or after now) or that starts at or after now. Example: with now
                            // 1000, 950–1050 and 1200–1300 are kept and 800–900 is not.
                            if (startTime <= now && Long.valueOf(epg.getStopTimestamp()) >= now || startTime >= now) {
                                upcoming.add(epg);
                            }
                        } catch (Exception e) {
                            Logger.d((Object) ("occur exce when parse epg start timestamp -> " + e.getMessage()));
                        }
                    }
                    // An empty list is passed on as a result when no entry qualifies.
                    callback.onResult(upcoming);
                    return;
                }
                OneStreamController.notifyEpgListError(OneStreamController.this, callback, -1, "empty");
            }

            @Override
            public void showError(int code, String msg) {
                OneStreamController.notifyEpgListError(OneStreamController.this, callback, -1, msg);
            }
        });
    }

    @Override
    public ApiService getApiService() {
        // Builds Retrofit on first use, so a request made before start() still gets a client for
        // the current account.
        if (api == null) {
            initRetrofit();
        }
        return api;
    }

    /**
     * Sends the get_short_epg action with the stream id and the token; onErrorResult uses it.
     */
    public Observable<EpgListing<Epg>> requestShortEpg(String streamId) {
        resetRequestParams(true);
        requestParams.put(actionKey, shortEpgAction);
        requestParams.put("stream_id", streamId);
        return getApiService().getEpgListing(requestParams);
    }

    /**
     * Requests the same table action as requestAllEpg but through getPlayerInfo, which yields
     * catch-up items. Items with an archive are grouped by their start day, and the map is handed
     * to the callback on the main thread.
     */
    public void getCatchupEpg(String streamId, CatchupEpgCallback callback) {
        resetRequestParams(true);
        requestParams.put("action", "get_simple_data_table");
        requestParams.put("stream_id", streamId);
        getApiService().getPlayerInfo(requestParams).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new ApiObserver<CatchupEpgList>() {
            @Override
            public void handleResult(CatchupEpgList result) {
                // A null reply or an empty item list is reported as error -1 with the message
                // "empty".
                if (result != null && result.getItems() != null && !result.getItems().isEmpty()) {
                    List<LiveCatchupEPGItem> list = result.getItems();
                    LinkedHashMap<String, List<LiveCatchupEPGItem>> map = new LinkedHashMap<>();
                    for (int i = 0; i < list.size(); i++) {
                        LiveCatchupEPGItem item = list.get(i);
                        // only entries with an archive are grouped by day
                        if (item.getHasArchive() == 1) {
                            String day = DateUtils.formatTimestampAs("yyyy-MM-dd", item.getStartTime());
                            // LinkedHashMap keeps the days in the order they first appear in the
                            // server list.
                            List<LiveCatchupEPGItem> dayItems = map.get(day);
                            if (dayItems != null) {
                                dayItems.add(item);
                            } else {
                                List<LiveCatchupEPGItem> newItems = new ArrayList<>();
                                newItems.add(item);
                                map.put(day, newItems);
                            }
                        }
                    }
                    // If no item has an archive, an empty map is still delivered as a result.
                    if (callback != null) {
                        OneStreamController.getMainHandler(OneStreamController.this).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(map);
                            }
                        });
                    }
                    return;
                }
                OneStreamController.this.postCatchupError(callback, -1, "empty");
            }

            @Override
            public void showError(int code, String msg) {
                OneStreamController.this.postCatchupError(callback, code, msg);
            }
        });
    }

    /**
     * Runs the catch-up error callback on the main thread; a null callback is ignored.
     */
    public void postCatchupError(CatchupEpgCallback callback, int code, String msg) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, msg);
                }
            });
        }
    }

    /**
     * Empty override; account results are handled only by onAccountResultWithParams.
     */
    @Override
    public void onAccountResult(int type, Account target) {
    }

    @Override
    public void onStatusDetails(String first, String second, String third, String fourth) {
    }

    @Override
    public void removeServerListener(Movie movie) {
    }

    @Override
    public void onStatusDetailsAlt(String first, String second, String third, String fourth) {
    }

    /**
     * Both methods run on the main thread through mainHandler.
     */
    public interface CatchupEpgCallback {
        void onError(int code, String msg);

        void onResult(LinkedHashMap<String, List<LiveCatchupEPGItem>> map);
    }

    /**
     * onError runs on the main thread; getAllEpg calls onResult on an io thread.
     */
    public interface EpgListCallback {
        void onError(int code, String msg);

        void onResult(List<Epg> list);
    }
}
