/*
 * Talks to an IPTV portal over HTTP through a Retrofit service whose base URL is the root of the
 * current account's server. Each request goes to one load path with type and action parameters
 * from buildParams and headers from buildHeaders. A shared session token is set by handshake and
 * reused by requireToken, so every chain starts with a token step. Account checks run a handshake
 * followed by a profile or auth call and post the outcome through EventBusPoster. Live loading
 * chains pause (genres) into stop (channels), and stop writes both to the stores unless release
 * set the cancel flag. EPG, link, VOD and series requests run on io threads and report through
 * EventBusPoster or through listeners called on the main thread.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.account.cache.AccountHelper;
import app.account.cache.CategoryStore;
import app.account.cache.ProgramListDaoHelper;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.event.model.EventBusPoster;
import app.event.model.VodDetailsEvent;
import app.model.season.SeasonInfo2;
import app.net.http.SingleOkHttpClient;
import app.util2.DateUtils;
import app.util2.PlaybackPrefs;
import app.vod.VodCategory;
import app.vod.VodStream2;

import com.orhanobut.logger.Logger;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.event.series.SeriesData;
import com.vs.vsplayer.http.entity.stalker.Js;
import com.vs.vsplayer.http.entity.stalker.JsList;
import com.vs.vsplayer.http.entity.stalker.LinkInfo;
import com.vs.vsplayer.http.entity.stalker.OrderList;
import com.vs.vsplayer.http.entity.stalker.Profile2;
import com.vs.vsplayer.http.entity.stalker.live.Genres;
import com.vs.vsplayer.http.entity.stalker.live.SLiveInfo;
import com.vs.vsplayer.http.entity.stalker.live.StalkerEpg;
import com.vs.vsplayer.http.entity.stalker.series.SSeriesCategories;
import com.vs.vsplayer.http.entity.stalker.series.SSeriesEpisodeInfo;
import com.vs.vsplayer.http.entity.stalker.series.SSeriesInfo;
import com.vs.vsplayer.http.entity.stalker.series.SSeriesSeasonInfo;
import com.vs.vsplayer.http.entity.stalker.vod.SVodInfo;
import com.vs.vsplayer.http.entity.stalker.vod.SVodVideoIDInfo;
import com.vs.vsplayer.http.entity.stalker.vod.SvodCategories;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of a Stalker (Ministra) portal, the ApiController of "S" accounts. Every call is a GET of
 * {portal root}server/load.php with type, action and JsHttpRequest=1-xml, sent with the MAG user
 * agent, the account's MAC in the cookie and, after the handshake, the session token. Live
 * categories and channels go into the TS tables (CategoryStore(1), ProgramListDaoHelper(1)); VOD and
 * series are read page by page by DefaultApiProvider. Listeners are called on the main thread.
 */
public class StalkerHttpClient implements ApiController {
    public static final String TAG = "StalkerHttpClient";
    /**
     * Relative path that Retrofit resolves against the base URL, so the base must end in "/";
     * transferServerUrl makes sure it does.
     */
    public static final String LOAD_PATH = "server/load.php";
    public static final String USER_AGENT = "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 2 rev: 250 Safari/533.3";
    /**
     * Progress total sent with every live progress event. One tick when the channel list arrives
     * plus at most ten ticks inside stop's loop gives at most 11 steps.
     */
    public static final int TOTAL_STEPS = 11;
    /**
     * Created lazily by getInstance.
     */
    public static StalkerHttpClient instance;
    /**
     * Cached by getAccount and replaced by postAccountCheck. initRetrofit reads it, so the base
     * URL follows whichever account was cached when the service was last built.
     */
    public static Account currentAccount;
    /**
     * Session token from the last handshake. Every later call sends it as a bearer token.
     */
    public static String token;
    /**
     * Shared live-load progress counter, reset to 0 by stop and advanced by incrementProgress.
     */
    public static int progressStep;
    /**
     * Built by initRetrofit, either on first use through getApiService or again on each start.
     */
    public Retrofit retrofit;
    public ApiService apiService;
    /**
     * Posts callbacks to the main thread, because the EPG results are observed on io threads.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The request disposables are kept so that release, onErrorResult and cancelEpgLoad can cancel
     * a running request.
     */
    public Disposable liveCategoryDisposable;
    public Disposable liveStreamDisposable;
    public Disposable shortEpgDisposable;
    public Disposable epgDisposable;
    /**
     * Live categories of the last pause() call. stop() names the channels' categories from them
     * and stores them with the channels.
     */
    public List<VodCategory> categoryEntities;
    /**
     * Set by release and cleared when stop begins. stop's result handler checks it before the
     * loop, for each channel and before writing.
     */
    public boolean loadCancelled;
    /**
     * Day EPG pages collected per date key, the channel they are loaded for, the page counter and
     * 0 while a day is loading, 1 once it was delivered.
     */
    public HashMap<String, List<StalkerEpg>> epgMap = new HashMap<>();
    public String epgChannelId;
    /**
     * Set to the start page by loadEpgList and advanced by getNextPageIndex, which increments
     * before it returns.
     */
    public int nextPageIndex;
    public int syncPhase;

    /**
     * Callbacks for a day's EPG, keyed by the date string. onEpgError is reached through
     * notifyEpgLoaded on the main thread.
     */
    public interface OnEpgLoadListener {
        void onEpgLoaded(List<StalkerEpg> epgList, String key);

        void onEpgError(String key, int code, String msg);
    }

    /**
     * Used by loadEpisodeList. onLoaded gets the portal's total item count, its page size and the
     * converted episodes; onFailed gets -100 and "empty" for an empty page.
     */
    public interface OnEpisodeListLoadListener {
        void onLoaded(int total, int maxItems, List<?> items);

        void onFailed(int code, String msg);
    }

    /**
     * Lazy singleton. The synchronized method makes concurrent first calls share one instance.
     */
    public static synchronized StalkerHttpClient getInstance() {
        if (instance == null) {
            instance = new StalkerHttpClient();
        }
        return instance;
    }

    /**
     * The portal root: the URL up to and including the path segment before "c/", so
     * "http://host:8080/stalker_portal/c/" gives "http://host:8080/stalker_portal/". A URL without
     * "c/" gets a trailing "/".
     */
    public static String transferServerUrl(String serverUrl) {
        if (serverUrl == null) {
            return null;
        }
        int pos = serverUrl.lastIndexOf("/c/");
        if (pos >= 0) {
            return serverUrl.substring(0, pos + 1);
        }
        if (serverUrl.endsWith("/c")) {
            return serverUrl.substring(0, serverUrl.length() - 1);
        }
        return serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
    }

    /**
     * The static accessors below expose the EPG paging state and the main handler of the client
     * passed in.
     */
    public static Map<String, List<StalkerEpg>> getEpgMap(StalkerHttpClient client) {
        return client.epgMap;
    }

    public static Handler getMainHandler(StalkerHttpClient client) {
        return client.mainHandler;
    }

    /**
     * Pre-increments, so after loadEpgList with page 3 the first call returns 4.
     */
    public static int getNextPageIndex(StalkerHttpClient client) {
        client.nextPageIndex++;
        return client.nextPageIndex;
    }

    /**
     * True when the programme belongs to the channel whose day is being loaded, so pages of an
     * earlier channel never mix into the list.
     */
    public static boolean isEpgCurrent(StalkerHttpClient client, StalkerEpg epg) {
        return epg != null && TextUtils.equals(epg.getChId(), client.epgChannelId);
    }

    public static void setEpgDisposable(StalkerHttpClient client, Disposable disposable) {
        client.epgDisposable = disposable;
    }

    public static void setSyncPhase(StalkerHttpClient client, int phase) {
        client.syncPhase = phase;
    }

    /**
     * Pre-increments the shared counter, so after stop resets it the first call returns 1.
     */
    public static int incrementProgress() {
        progressStep++;
        return progressStep;
    }

    /**
     * Only fills the cache when it is empty. A later change of active account is seen only once
     * postAccountCheck sets a new account.
     */
    public static Account getAccount() {
        if (currentAccount == null) {
            currentAccount = AccountHelper.getActiveAccount();
        }
        return currentAccount;
    }

    /**
     * The IP form of the portal URL is preferred when the account has one.
     */
    @Override
    public String getCurrentServer() {
        Account account = getAccount();
        // An IP URL that is null or empty falls back to the account's normal server URL. Either
        // one is then cut to the portal root.
        String serverUrl = account.getServerUrlUsedIp();
        if (serverUrl == null || serverUrl.length() == 0) {
            serverUrl = account.getServerUrl();
        }
        return transferServerUrl(serverUrl);
    }

    /**
     * The session token, which replaces the key segment of the token play URLs of portals older
     * than 5.5 (LiveFragment, LivePlayActivity).
     */
    public String getApiHost() {
        return token;
    }

    @Override
    public ApiService getApiService() {
        if (apiService == null) {
            initRetrofit();
        }
        return apiService;
    }

    /**
     * The Gson converter parses the JSON bodies, and the RxJava2 adapter makes the service methods
     * return Observables. The OkHttp client is the shared one from SingleOkHttpClient.
     */
    public void initRetrofit() {
        retrofit = new Retrofit.Builder().baseUrl(getCurrentServer())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(SingleOkHttpClient.getClient())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    @Override
    public void start() {
        // Rebuilds the service so the base URL follows the account that is current now;
        // postAccountCheck relies on this after it switches accounts.
        initRetrofit();
    }

    /**
     * Every request starts from these three keys; callers add the keys specific to their action.
     */
    public HashMap<String, String> buildParams(String type, String action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("action", action);
        params.put("JsHttpRequest", "1-xml");
        return params;
    }

    /**
     * The cookie carries the account's MAC together with fixed language and timezone values. The
     * Authorization header is added only once a token exists, so the handshake itself, which
     * clears the token first, goes without it.
     */
    public HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", USER_AGENT);
        headers.put("Cookie", "mac=" + getAccount().getMacAAddr() + "; stb_lang=en; timezone=UTC");
        if (token != null) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }

    /**
     * For the calls whose query map is sent as already encoded (links and profile).
     */
    private static String encode(String value) {
        try {
            // A null value is encoded as "", and "a b:c" gives "a+b%3Ac". Every Java platform
            // supports UTF-8, so the fallback to the raw value is not expected to run.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public Observable<String> handshake() {
        // Clearing the token first keeps the old bearer out of the handshake's headers.
        token = null;
        HashMap<String, String> params = buildParams("stb", "handshake");
        params.put("token", "");
        return getApiService().fetchToken(LOAD_PATH, params, buildHeaders()).map(data -> {
            // The new token is stored when the response arrives, not when the Observable is built.
            // Calls assembled before that still see the old value.
            token = data.getJs().getToken();
            return token;
        });
    }

    /**
     * Uses the session of the last handshake, or makes one when there is none yet.
     */
    private Observable<String> requireToken() {
        // The token check runs when the chain is assembled, not when it is subscribed. Two calls
        // made while no token exists each start their own handshake.
        if (token != null) {
            return Observable.just(token);
        }
        return handshake();
    }

    public Observable<Js<Profile2>> fetchProfile() {
        HashMap<String, String> params = buildParams("stb", "get_profile");
        String mac = getAccount().getMacAAddr();
        params.put("hd", "1");
        // sn is the MAC without colons, URL-encoded, so "00:1A:2B:3C:4D:5E" gives "001A2B3C4D5E".
        params.put("sn", encode(mac == null ? "" : mac.replace(":", "")));
        params.put("stb_type", "MAG250");
        return getApiService().fetchProfile(LOAD_PATH, params, buildHeaders());
    }

    /**
     * Verifies the account: handshake, then the profile. Status "0" posts 0 (verified), "2" posts
     * 2 (the portal asks for login and password), anything else 1.
     */
    @Override
    public void onAccountResultWithParams(int state, Account account, HashMap<String, String> map) {
        postAccountCheck(state, account, t -> fetchProfile().map(data -> {
            Profile2 profile = data.getJs();
            // A missing profile gives a null status, which maps to 1.
            String status = profile == null ? null : profile.getStatus2();
            Log.d(TAG, "verify() profile status=" + status);
            return "0".equals(status) ? 0 : "2".equals(status) ? 2 : 1;
        }));
    }

    /**
     * Login after the portal asked for it: a new session, then stb/do_auth with the account's user
     * name and password. The portal answers true or false.
     */
    @Override
    public void onAccountResult(int state, Account account) {
        postAccountCheck(state, account, t -> {
            HashMap<String, String> params = buildParams("stb", "do_auth");
            params.put("login", account.getUserName());
            params.put("password", account.getPassWord());
            // Success (0) only when the js value equals the string "true"; any other value,
            // including null, posts 1.
            return getApiService().fetchStalkerRaw(LOAD_PATH, params, buildHeaders())
                    .map(data -> "true".equals(data.getJs()) ? 0 : 1);
        });
    }

    /**
     * Makes the account current, opens a new session and posts the account result the check
     * gives after the handshake; 1 when the client cannot start or a call fails.
     */
    private void postAccountCheck(int state, Account account, Function<String, Observable<Integer>> check) {
        // The account is set before start, so initRetrofit builds the base URL from this account.
        // A fresh handshake always runs, even when a token already exists, and its token is passed
        // to check.
        currentAccount = account;
        try {
            // start can throw when the account's URL cannot serve as a Retrofit base URL. Result 1
            // is then posted and no request is sent.
            start();
        } catch (Exception e) {
            e.printStackTrace();
            EventBusPoster.postAccountResult(1, state, null, account);
            return;
        }
        handshake().flatMap(check)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Integer>() {
                    @Override
                    public void handleResult(Integer result) {
                        EventBusPoster.postAccountResult(result, state, null, account);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        EventBusPoster.postAccountResult(1, state, null, account);
                    }
                });
    }

    /**
     * Loads the live genres, then stop() loads the channels. Progress status 0 marks the start and
     * 3 a failure, as for Xtream.
     */
    @Override
    public void pause() {
        // Status 0 with step 0 is posted before any request. The genre result arrives on the main
        // thread, and stop is called from there.
        EventBusPoster.postLiveProgress(0, TOTAL_STEPS, 0);
        requireToken().flatMap(t -> getApiService().fetchGenres(LOAD_PATH, buildParams("itv", "get_genres"), buildHeaders()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsList<Genres>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so that release can cancel the genre request.
                        liveCategoryDisposable = d;
                    }

                    @Override
                    public void handleResult(JsList<Genres> data) {
                        List<Genres> genres = data.getJs();
                        Account account = AccountHelper.getActiveAccount();
                        // On empty genres or no active account the load ends with status 3. stop
                        // is not called, so no channels are loaded or stored.
                        if (genres == null || genres.isEmpty() || account == null) {
                            Logger.d("genres are empty or no current account");
                            EventBusPoster.postLiveProgress(3, TOTAL_STEPS, 0);
                            return;
                        }
                        // Rebuilt on each successful genre load. stop reads this field both for
                        // category names and for the category table.
                        categoryEntities = new ArrayList<>();
                        for (Genres genre : genres) {
                            // "*" is the portal's "all channels" entry, not a category.
                            if ("*".equals(genre.getId())) {
                                continue;
                            }
                            VodCategory category = new VodCategory();
                            category.setTableId(null);
                            category.setAccountId(account.getAccountId());
                            category.setStreamKey("0");
                            category.setCategoryId(genre.getId());
                            category.setName(genre.getTitle());
                            category.setDescription(genre.getAlias());
                            category.setImageUrl(String.valueOf(genre.getCensored()));
                            category.setLock("unlock");
                            categoryEntities.add(category);
                        }
                        // Called on the main thread; stop moves its own work to io threads.
                        stop();
                    }

                    @Override
                    public void showError(int code, String msg) {
                        Logger.d("Load genres error " + msg + "(" + code + ")");
                        EventBusPoster.postLiveProgress(3, TOTAL_STEPS, 0);
                    }
                });
    }

    /**
     * Loads every channel (itv/get_all_channels) and stores genres and channels of the active
     * account. A cancel from release() stops before anything is written.
     */
    @Override
    public void stop() {
        // Clearing the flag here means a release made before stop forgets its cancel; only a
        // release during the channel request or its processing stops the load.
        loadCancelled = false;
        progressStep = 0;
        // Both subscribeOn and observeOn use io, so the conversion loop and the database writes
        // run off the main thread.
        requireToken().flatMap(t -> getApiService().fetchLiveChannels(LOAD_PATH, buildParams("itv", "get_all_channels"), buildHeaders()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ApiObserver<Js<OrderList<SLiveInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so that release can cancel the channel request.
                        liveStreamDisposable = d;
                    }

                    @Override
                    public void handleResult(Js<OrderList<SLiveInfo>> data) {
                        if (loadCancelled) {
                            return;
                        }
                        List<SLiveInfo> liveInfos = data.getJs() == null ? null : data.getJs().getData();
                        Account account = AccountHelper.getActiveAccount();
                        if (liveInfos == null || liveInfos.isEmpty() || account == null) {
                            Logger.d("channels are empty or no current account");
                            EventBusPoster.postLiveProgress(3, TOTAL_STEPS, incrementProgress());
                            return;
                        }
                        EventBusPoster.postLiveProgress(2, TOTAL_STEPS, incrementProgress());
                        List<VodStream2> channels = new ArrayList<>();
                        // Tick spacing: 250 channels give 25 and ticks at 25, 50, ... 250. With 29
                        // channels the spacing is 2, and the cap at 20 keeps the ticks to ten
                        // instead of fourteen. Fewer than ten channels give 0 and no ticks inside
                        // the loop.
                        int progressInterval = liveInfos.size() / 10;
                        for (SLiveInfo info : liveInfos) {
                            if (loadCancelled) {
                                return;
                            }
                            long categoryId = 0L;
                            try {
                                // The numeric id is the channel's stored category.
                                // findCategoryName still matches the raw string against the genres
                                // of the last pause().
                                categoryId = Long.parseLong(info.getTvGenreId());
                            } catch (Exception e) {
                                // a genre id that is not a number leaves the channel in category 0
                            }
                            // Favourite ("1"/"0") and lock ("lock"/"unlock") states are looked up
                            // in PlaybackPrefs by channel id on each load.
                            channels.add(new VodStream2(null, categoryId, findCategoryName(info.getTvGenreId()),
                                    account.getAccountId(), info.getId(), info.getName(), info.getNumber(),
                                    info.getGenresStr(), info.getCmd(), info.getLogo(), info.getCurPlaying(),
                                    PlaybackPrefs.indexOfFavProgram(info.getId()) != -1 ? "1" : "0",
                                    info.getCensored(), info.getCost(), info.getBaseCh(), info.getMonitoringStatus(),
                                    info.getModified(), info.getAllowLocalTimeshift(), info.getUseHttpTmpLink(),
                                    info.getUseLoadBalancing(),
                                    PlaybackPrefs.indexOfLockProgram(info.getId()) != -1 ? "lock" : "unlock",
                                    info.getEnableTvArchive(), info.getTvArchiveDuration(), -1));
                            if (progressInterval > 0 && channels.size() % progressInterval == 0 && channels.size() <= progressInterval * 10) {
                                EventBusPoster.postLiveProgress(2, TOTAL_STEPS, incrementProgress());
                            }
                        }
                        if (loadCancelled) {
                            return;
                        }
                        // Categories are replaced and channels inserted in the stores opened with
                        // argument 1, only after the whole list was converted without a cancel.
                        new CategoryStore<VodCategory>(1).replaceCategories(categoryEntities);
                        new ProgramListDaoHelper<VodStream2>(1).insertAll(channels);
                        // Reports TOTAL_STEPS as the current step, so progress ends full however
                        // many ticks were sent.
                        EventBusPoster.postLiveProgress(2, TOTAL_STEPS, TOTAL_STEPS);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        // An error after release is dropped without any progress event.
                        if (loadCancelled) {
                            return;
                        }
                        Logger.d("Load channels error " + msg + "(" + code + ")");
                        EventBusPoster.postLiveProgress(3, TOTAL_STEPS, incrementProgress());
                    }
                });
    }

    /**
     * Linear scan of the last pause() categories. Returns "" when that list is null or nothing
     * matches.
     */
    private String findCategoryName(String categoryId) {
        if (categoryEntities != null) {
            for (VodCategory category : categoryEntities) {
                if (TextUtils.equals(category.getCategoryId(), categoryId)) {
                    return category.getName();
                }
            }
        }
        return "";
    }

    /**
     * VOD and series of a portal are read page by page (DefaultApiProvider), so nothing is loaded
     * ahead here.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
        // Cancels only the genre and channel requests; EPG requests are left running. The flag
        // also stops a channel result that is already being processed on an io thread.
        if (liveCategoryDisposable != null && !liveCategoryDisposable.isDisposed()) {
            liveCategoryDisposable.dispose();
        }
        if (liveStreamDisposable != null && !liveStreamDisposable.isDisposed()) {
            liveStreamDisposable.dispose();
        }
        loadCancelled = true;
    }

    /**
     * Short EPG of a channel (itv/get_short_epg), delivered as Xtream Epg items with plain title and
     * description: type 1 posts the programme running now, type 2 the running and later ones.
     */
    @Override
    public void onErrorResult(int type, String chId) {
        // Disposes the previous short-EPG request, so only the answer for the latest channel is
        // posted.
        if (shortEpgDisposable != null && !shortEpgDisposable.isDisposed()) {
            shortEpgDisposable.dispose();
        }
        requireToken().flatMap(t -> {
            HashMap<String, String> params = buildParams("itv", "get_short_epg");
            params.put("ch_id", chId);
            params.put("size", "10");
            return getApiService().fetchEpgList(LOAD_PATH, params, buildHeaders());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsList<StalkerEpg>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        shortEpgDisposable = d;
                    }

                    @Override
                    public void handleResult(JsList<StalkerEpg> data) {
                        List<StalkerEpg> epgList = data.getJs();
                        // Both bounds count as running: an item from 100 to 200 is running when
                        // now is 100 or 200.
                        long now = DateUtils.toTimestamp(new Date());
                        List<Epg> listAll = new ArrayList<>();
                        if (epgList != null) {
                            for (StalkerEpg item : epgList) {
                                boolean running = now >= item.getStartTimestamp() && now <= item.getStopTimestamp();
                                // Type 1 posts the first running item in the portal's order and
                                // stops there.
                                if (type == 1 && running) {
                                    EventBusPoster.postCurrentEpg(0, toEpg(item));
                                    return;
                                }
                                // Type 2 keeps the running item and the later ones in portal
                                // order; programmes that already ended are left out.
                                if (type == 2 && (running || now < item.getStartTimestamp())) {
                                    listAll.add(toEpg(item));
                                }
                            }
                        }
                        if (type == 2 && listAll.size() > 0) {
                            EventBusPoster.postEpgList(0, listAll);
                            return;
                        }
                        // Reached when type 1 finds no running item, when type 2 collects nothing,
                        // when the list is null, or for any other type.
                        notifyEpgFallback(type);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        notifyEpgFallback(type);
                    }
                });
    }

    /**
     * Any type other than 1 is answered with the list event.
     */
    private void notifyEpgFallback(int type) {
        if (type == 1) {
            EventBusPoster.postCurrentEpg(1, (Epg) null);
        } else {
            EventBusPoster.postEpgList(1, (List<Epg>) null);
        }
    }

    /**
     * The portal's time and time_to strings become start and end, and the numeric timestamps are
     * stored as text.
     */
    private static Epg toEpg(StalkerEpg item) {
        Epg epg = new Epg();
        epg.setId(item.getId());
        epg.setChannelId(item.getChId());
        epg.setTitle(item.getName());
        epg.setDescription(item.getDescr());
        epg.setStart(item.getTime());
        epg.setEnd(item.getTimeTo());
        epg.setStartTimestamp(String.valueOf(item.getStartTimestamp()));
        epg.setStopTimestamp(String.valueOf(item.getStopTimestamp()));
        return epg;
    }

    /**
     * Loads all programmes of one channel and day (epg/get_simple_data_table), page after page
     * from page, and hands them to the listener under the date key. page 0 lets the portal start
     * at the page playing now.
     */
    public void loadEpgList(String chId, String date, int page, OnEpgLoadListener listener) {
        // The previous day load is disposed before the shared fields change. epgChannelId then
        // lets isEpgCurrent reject programmes that still arrive for an earlier channel, and
        // removing the date key makes the day start from an empty list.
        cancelEpgLoad();
        epgChannelId = chId;
        nextPageIndex = page;
        syncPhase = 0;
        epgMap.remove(date);
        loadEpgPage(chId, date, page, listener);
    }

    private Observable<Js<OrderList<StalkerEpg>>> fetchEpgPage(String chId, String date, int page) {
        return requireToken().flatMap(t -> {
            HashMap<String, String> params = buildParams("epg", "get_simple_data_table");
            params.put("ch_id", chId);
            params.put("date", date);
            // p is the page number that the portal returns.
            params.put("p", String.valueOf(page));
            return getApiService().fetchEpg(LOAD_PATH, params, buildHeaders());
        });
    }

    public void loadEpgPage(String chId, String date, int page, OnEpgLoadListener listener) {
        // Results are observed on an io thread, so anything meant for UI has to go through
        // mainHandler, as notifyEpgLoaded does.
        fetchEpgPage(chId, date, page)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new EpgPageSubscriber(this, date, listener, chId));
    }

    /**
     * Like loadEpgPage, but only the last page's list reaches the listener.
     */
    public void requestEpgPage(String chId, String date, int page, OnEpgLoadListener listener) {
        // Unlike loadEpgList, this neither cancels the running load nor resets epgMap, the channel
        // or the page counter.
        fetchEpgPage(chId, date, page)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new EpgNextPageSubscriber(this, listener, date, page, chId));
    }

    public void cancelEpgLoad() {
        // Affects only the disposable registered through setEpgDisposable.
        if (epgDisposable != null && !epgDisposable.isDisposed()) {
            epgDisposable.dispose();
        }
    }

    /**
     * Reports a failed day load to the listener on the main thread.
     */
    public void notifyEpgLoaded(OnEpgLoadListener listener, String key, int code, String msg) {
        // A null listener drops the error.
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onEpgError(key, code, msg);
                }
            });
        }
    }

    /**
     * itv/create_link for a live channel's cmd.
     */
    public Observable<Js<LinkInfo>> getLiveLink(String cmd) {
        return requireToken().flatMap(t -> {
            HashMap<String, String> params = buildParams("itv", "create_link");
            // The cmd is sent as the portal gave it with the channel, URL-encoded.
            params.put("cmd", encode(cmd));
            return getApiService().fetchLinkInfo(LOAD_PATH, params, buildHeaders());
        });
    }

    /**
     * vod/create_link for a media cmd, such as a catch-up programme "auto /media/{id}.mpg".
     */
    public Observable<Js<LinkInfo>> createLink(String cmd) {
        return requireToken().flatMap(t -> {
            HashMap<String, String> params = buildParams("vod", "create_link");
            params.put("cmd", encode(cmd));
            return getApiService().fetchVodLink(LOAD_PATH, params, buildHeaders());
        });
    }

    public Observable<JsList<SvodCategories>> getVodCategories() {
        return requireToken().flatMap(t -> getApiService().fetchVodCategories(LOAD_PATH, buildParams("vod", "get_categories"), buildHeaders()));
    }

    public Observable<JsList<SSeriesCategories>> getSeriesCategories() {
        return requireToken().flatMap(t -> getApiService().fetchSeriesCategoriesJs(LOAD_PATH, buildParams("series", "get_categories"), buildHeaders()));
    }

    /**
     * search is added only when it is non-null. The category, page and sort values go in as given,
     * without encoding.
     */
    private HashMap<String, String> orderListParams(String type, String categoryId, String search, String page, String sortBy) {
        HashMap<String, String> params = buildParams(type, "get_ordered_list");
        params.put("category", categoryId);
        params.put("p", page);
        params.put("sortby", sortBy);
        if (search != null) {
            params.put("search", search);
        }
        return params;
    }

    public Observable<Js<OrderList<SVodInfo>>> getVodOrderList(String categoryId, String search, String page, String sortBy) {
        return requireToken().flatMap(t -> getApiService().fetchVodList(LOAD_PATH, orderListParams("vod", categoryId, search, page, sortBy), buildHeaders()));
    }

    public Observable<Js<OrderList<SSeriesInfo>>> getSeriesOrderList(String categoryId, String search, String page, String sortBy) {
        return requireToken().flatMap(t -> getApiService().fetchSeriesList(LOAD_PATH, orderListParams("series", categoryId, search, page, sortBy), buildHeaders()));
    }

    /**
     * Movie details: the details come with the movie, the play URL from vod/create_link of its cmd.
     */
    @Override
    public void addServerListener(Movie movie) {
        createLink(movie.getCmd())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Js<LinkInfo>>() {
                    @Override
                    public void handleResult(Js<LinkInfo> data) {
                        // A missing link or an empty cmd posts details code 1, so no details are
                        // shown without a play URL.
                        if (data.getJs() == null || TextUtils.isEmpty(data.getJs().getCmd())) {
                            EventBusPoster.postVodDetails(new VodDetailsEvent(1));
                            return;
                        }
                        EventBusPoster.postVodDetails(new VodDetailsEvent(0, movie.getVodId(), movie.getTitle(),
                                movie.getBackgroundImageUrl(), movie.getCardImageUrl(), movie.getAddtime(),
                                movie.getDirector(), movie.getActors(), movie.getDescription(), movie.getAge(),
                                movie.getRating(), "", "", movie.getTime(),
                                StalkerCommonFunc.cleanVersion(data.getJs().getCmd())));
                    }

                    @Override
                    public void showError(int code, String msg) {
                        // The request's error code is posted unchanged as the details code.
                        EventBusPoster.postVodDetails(new VodDetailsEvent(code));
                    }
                });
    }

    /**
     * The movie's first file id (portal 5.6 and newer), posted as SVodVideoIDInfo; an empty one
     * when there is none.
     */
    @Override
    public void removeServerListener(Movie movie) {
        HashMap<String, String> params = buildParams("vod", "get_ordered_list");
        // Only the movie id is sent, so the answer lists that movie's files and postVideoId takes
        // the first.
        params.put("movie_id", movie.getVodId());
        postVideoId(params);
    }

    /**
     * The file id of a series episode (category, series, season, episode), posted as
     * SVodVideoIDInfo.
     */
    @Override
    public void onStatusDetails(String categoryId, String seriesId, String seasonId, String episodeId) {
        HashMap<String, String> params = buildParams("vod", "get_ordered_list");
        params.put("category", categoryId);
        params.put("movie_id", seriesId);
        params.put("season_id", seasonId);
        params.put("episode_id", episodeId);
        postVideoId(params);
    }

    /**
     * Subscribers always get one event: the first file entry on success, or an empty
     * SVodVideoIDInfo on no data or an error.
     */
    private void postVideoId(HashMap<String, String> params) {
        requireToken().flatMap(t -> getApiService().fetchVodVideoIds(LOAD_PATH, params, buildHeaders()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Js<OrderList<SVodVideoIDInfo>>>() {
                    @Override
                    public void handleResult(Js<OrderList<SVodVideoIDInfo>> data) {
                        OrderList<SVodVideoIDInfo> orderList = data.getJs();
                        if (orderList == null || orderList.getData() == null || orderList.getData().isEmpty()) {
                            EventBusPoster.postVodAccountHolderSync(new SVodVideoIDInfo());
                            return;
                        }
                        EventBusPoster.postVodAccountHolderSync(orderList.getData().get(0));
                    }

                    @Override
                    public void showError(int code, String msg) {
                        EventBusPoster.postVodAccountHolderSync(new SVodVideoIDInfo());
                    }
                });
    }

    /**
     * Play URL of one episode: vod/create_link of the cmd with series=episode number, posted as
     * IdNameEvent 0 with the URL (1 with the message on failure).
     */
    @Override
    public void onStatusPair(String cmd, String episodeNum) {
        requireToken().flatMap(t -> {
            HashMap<String, String> params = buildParams("vod", "create_link");
            params.put("cmd", encode(cmd));
            // The episode number is URL-encoded like the cmd.
            params.put("series", encode(episodeNum));
            return getApiService().fetchSeriesLink(LOAD_PATH, params, buildHeaders());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Js<LinkInfo>>() {
                    @Override
                    public void handleResult(Js<LinkInfo> data) {
                        if (data.getJs() == null || TextUtils.isEmpty(data.getJs().getCmd())) {
                            EventBusPoster.postVodSearchReturn(1, "");
                            return;
                        }
                        EventBusPoster.postVodSearchReturn(0, data.getJs().getCmd());
                    }

                    @Override
                    public void showError(int code, String msg) {
                        // On failure the request's message is posted with code 1. An empty link
                        // posts 1 with "".
                        EventBusPoster.postVodSearchReturn(1, msg);
                    }
                });
    }

    @Override
    public void onStatusDetailsAlt(String categoryId, String seriesId, String seasonId, String episodeId) {
    }

    private Observable<Js<OrderList<SSeriesEpisodeInfo>>> fetchEpisodes(String seriesId, String seasonId, int page) {
        return requireToken().flatMap(t -> {
            HashMap<String, String> params = buildParams("series", "get_ordered_list");
            params.put("movie_id", seriesId);
            params.put("season_id", seasonId);
            // Pages are numbered from 1 by addServerStatusListener; loadEpisodeList passes its
            // page through as given.
            params.put("p", String.valueOf(page));
            return getApiService().fetchSeriesEpisodes(LOAD_PATH, params, buildHeaders());
        });
    }

    /**
     * The number, or 0 for an episode or season without one.
     */
    private static int parseNumber(String value) {
        try {
            // "3" gives 3, while "3a" or null gives 0, because parseInt throws
            // NumberFormatException for both.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private static List<SeriesData.Episodes> toEpisodes(List<SSeriesEpisodeInfo> items, String image, String cmd, int seasonNumber) {
        // A null page gives an empty list. Each item keeps its own season id but takes the season
        // number passed in.
        List<SeriesData.Episodes> episodes = new ArrayList<>();
        if (items != null) {
            for (SSeriesEpisodeInfo item : items) {
                SeriesData.Episodes episode = new SeriesData.Episodes();
                episode.setId(item.getId());
                episode.setTitle(item.getName());
                episode.setEpisodeNum(parseNumber(item.getSeriesNumber()));
                episode.setSeason(seasonNumber);
                episode.setSeasonId(item.getSeasonId());
                episode.setMovieImage(image);
                // Episodes play through vod/create_link of the series cmd with their number;
                // paged episodes (series in movie) through their file id instead.
                episode.setUrl(cmd);
                episodes.add(episode);
            }
        }
        return episodes;
    }

    /**
     * Series details: the seasons of the series (series/get_ordered_list movie_id) and, unless the
     * account pages episodes by season (series in movie), every season's episodes.
     */
    @Override
    public void addServerStatusListener(Series series) {
        // All requests run inside fromCallable on one io thread, one after another through
        // blockingFirst. A failing request throws out of the callable and reaches showError with
        // no partial data posted.
        Observable.fromCallable(() -> {
            HashMap<String, String> params = buildParams("series", "get_ordered_list");
            params.put("movie_id", series.getSeriesId());
            OrderList<SSeriesSeasonInfo> seasons = requireToken()
                    .flatMap(t -> getApiService().fetchSeriesSeasons(LOAD_PATH, params, buildHeaders()))
                    .blockingFirst().getJs();
            SeriesData seriesData = new SeriesData();
            SeriesData.SeriesInfo info = new SeriesData.SeriesInfo();
            info.setName(series.getTitle());
            info.setCover(series.getCardImageUrl());
            info.setPlot(series.getDescription());
            info.setCast(series.getActors());
            info.setDirector(series.getDirector());
            info.setGenre(series.getGenresStr());
            info.setReleaseDate(series.getAddtime());
            info.setRating(series.getRating());
            info.setCategoryId(series.getCategoryId());
            seriesData.setInfo(info);
            List<SeasonInfo2> seasonList = new ArrayList<>();
            HashMap<String, List<SeriesData.Episodes>> episodesList = new HashMap<>();
            // A value of 1 means episodes are loaded page by page through loadEpisodeList; the
            // loop below then only collects seasons.
            boolean pagedEpisodes = getAccount().getSeriesInMovie() == 1;
            if (seasons != null && seasons.getData() != null) {
                for (SSeriesSeasonInfo season : seasons.getData()) {
                    // Every season is listed, even when its episodes are skipped or it turns out
                    // to have none.
                    seasonList.add(new SeasonInfo2(season.getDateAdd(), season.getSeasonSeries(), season.getId(),
                            season.getSeasonName(), "", season.getSeasonNumber(), series.getCardImageUrl(),
                            series.getBackgroundImageUrl()));
                    if (pagedEpisodes) {
                        continue;
                    }
                    int seasonNumber = parseNumber(season.getSeasonNumber());
                    List<SeriesData.Episodes> episodes = new ArrayList<>();
                    int page = 1;
                    // Stops on an empty page or once the count reaches the portal's total. With
                    // total 25 and pages of 10, it reads pages 1, 2 and 3 (10, 20, 25 items). A
                    // total of 0 with a non-empty first page stops after that page.
                    while (true) {
                        OrderList<SSeriesEpisodeInfo> episodePage = fetchEpisodes(series.getSeriesId(), season.getId(), page).blockingFirst().getJs();
                        if (episodePage == null || episodePage.getData() == null || episodePage.getData().isEmpty()) {
                            break;
                        }
                        episodes.addAll(toEpisodes(episodePage.getData(), series.getCardImageUrl(), series.getCmd(), seasonNumber));
                        if (episodes.size() >= episodePage.getTotalItems()) {
                            break;
                        }
                        page++;
                    }
                    // Keyed by the season number text, so a later season with the same number
                    // replaces the episodes of an earlier one.
                    episodesList.put(season.getSeasonNumber(), episodes);
                }
            }
            seriesData.setSeasonList(seasonList);
            seriesData.setEpisodesList(episodesList);
            return seriesData;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<SeriesData>() {
                    @Override
                    public void handleResult(SeriesData seriesData) {
                        // A series without seasons is posted like Xtream does: empty, code -100.
                        if (seriesData.getSeasonList().isEmpty()) {
                            EventBusPoster.postSeriesDetails(-100, new SeriesData());
                            return;
                        }
                        EventBusPoster.postSeriesDetails(0, seriesData);
                    }

                    @Override
                    public void showError(int code, String msg) {
                        // A failure posts its code with empty series data.
                        EventBusPoster.postSeriesDetails(code, new SeriesData());
                    }
                });
    }

    /**
     * One page of a season's episodes (series in movie accounts), reported with the portal's
     * total and page size.
     */
    public void loadEpisodeList(String categoryId, String seriesId, String seasonId, String seasonNumber, int page,
                                OnEpisodeListLoadListener listener) {
        // Episodes from this path carry no image and no URL. The season number comes from
        // seasonNumber and is 0 when it is not a number. listener must not be null.
        fetchEpisodes(seriesId, seasonId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Js<OrderList<SSeriesEpisodeInfo>>>() {
                    @Override
                    public void handleResult(Js<OrderList<SSeriesEpisodeInfo>> data) {
                        OrderList<SSeriesEpisodeInfo> orderList = data.getJs();
                        if (orderList == null || orderList.getData() == null || orderList.getData().isEmpty()) {
                            listener.onFailed(-100, "empty");
                            return;
                        }
                        // Reports the portal's total and page size so the caller can work out
                        // whether more pages remain.
                        listener.onLoaded(orderList.getTotalItems(), orderList.getMaxPageItems(),
                                toEpisodes(orderList.getData(), null, null, parseNumber(seasonNumber)));
                    }

                    @Override
                    public void showError(int code, String msg) {
                        listener.onFailed(code, msg);
                    }
                });
    }
}
