/*
 * Fetches IPTV data (categories, streams, VOD and series details, EPG and catch-up tables) from an
 * action-based player API, and turns the results into local database records, event-bus posts or
 * main-thread callbacks. Every fetch method first rebuilds the shared static requestParams with
 * the account's username and password. It then adds an "action" value and any id, and hands the
 * map to the Retrofit ApiService, which initRetrofit builds from the current account's server URL.
 * Live loading is a two-stage chain: pause() stores the categories in categoryEntities, then calls
 * stop(), which maps every stream against that list and writes categories and channels together.
 * refresh() and reset() follow the same categories-then-items order for VOD and series. Each stage
 * keeps its Disposable in a field, so release() and cancelVodSeriesRequests() can cancel it, and
 * the loadCancelled flag stops the live mapping between steps.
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
import app.iptv.entity.LiveStream2;
import app.iptv.entity.LiveCategory;
import app.iptv.entity.SeriesRecord;
import app.iptv.entity.VodRecord;
import app.event.model.EventBusPoster;
import app.event.model.VodDetailsEvent;
import app.model.season.SeasonInfo2;
import app.epg.model.CatchupEpgList;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.net.http.SingleOkHttpClient;
import app.util2.CommUtils;
import app.util2.DateUtils;
import app.util2.PlaybackPrefs;
import app.movie.MoviePaths;

import com.orhanobut.logger.Logger;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.event.series.SeriesData;
import com.vs.vsplayer.http.entity.xsteam.Categories;
import com.vs.vsplayer.http.entity.xsteam.Stream;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;
import com.vs.vsplayer.http.entity.xsteam.live.EpgListing;
import com.vs.vsplayer.http.entity.xsteam.live.LiveCategories;
import com.vs.vsplayer.http.entity.xsteam.live.LiveStream;
import com.vs.vsplayer.http.entity.xsteam.playerapi.PlayerApi;
import com.vs.vsplayer.http.entity.xsteam.playerapi.ServerInfo;
import com.vs.vsplayer.http.entity.xsteam.playerapi.UserInfo;
import com.vs.vsplayer.http.entity.xsteam.series.EpisodesInfo;
import com.vs.vsplayer.http.entity.xsteam.series.Season;
import com.vs.vsplayer.http.entity.xsteam.series.SeasonInfo;
import com.vs.vsplayer.http.entity.xsteam.series.SeasonsListing;
import com.vs.vsplayer.http.entity.xsteam.series.SeriesCategories;
import com.vs.vsplayer.http.entity.xsteam.series.SeriesSteam;
import com.vs.vsplayer.http.entity.xsteam.vod.Info;
import com.vs.vsplayer.http.entity.xsteam.vod.MovieData;
import com.vs.vsplayer.http.entity.xsteam.vod.VodCategories;
import com.vs.vsplayer.http.entity.xsteam.vod.VodInfo;
import com.vs.vsplayer.http.entity.xsteam.vod.VodStream;
import com.vs.vsplayer.model.LiveCatchupEPGItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Outside callers use the ApiController methods: pause() loads live categories and then streams
 * through stop(), refresh() loads VOD, reset() loads series, addServerListener and
 * addServerStatusListener load VOD and series details, onErrorResult loads short EPG, and
 * onAccountResultWithParams checks an account. Results leave through EventBusPoster, or through
 * callbacks posted on mainHandler for loadAllEpg and requestCatchup.
 */
public class XstreamRepository implements ApiController
{
    public static final String TAG = "o";
    /**
     * Set lazily by getInstance() and kept for the rest of the process.
     */
    public static XstreamRepository instance;
    /**
     * Shared by all requests for credentials and the server URL. buildAuthParams and
     * getCurrentServer fill it from AccountHelper.getActiveAccount() when it is null, and
     * onAccountResultWithParams overwrites it with the account being checked.
     */
    public static Account currentAccount;
    /**
     * Built by initRetrofit with a fixed base URL, so a different server only takes effect after
     * initRetrofit runs again, as start() does.
     */
    public Retrofit retrofit;
    /**
     * Created together with retrofit. getApiService rebuilds it only when it is null.
     */
    public ApiService apiService;
    /**
     * Holds the live category request started by pause(), so that release() can dispose it.
     */
    public io.reactivex.disposables.Disposable liveCategoryDisposable;
    /**
     * Holds the live stream request started by stop(). release() disposes it and also sets
     * loadCancelled for work already past the network call.
     */
    public io.reactivex.disposables.Disposable liveStreamDisposable;
    /**
     * Holds the VOD category subscription from refresh() at first, and later the stream
     * subscription from loadVodStreams. cancelVodSeriesRequests therefore cancels whichever stage
     * is running.
     */
    public io.reactivex.disposables.Disposable vodDisposable;
    /**
     * Same two-stage use as vodDisposable, filled by reset() and then by loadSeriesStreams.
     */
    public io.reactivex.disposables.Disposable seriesDisposable;
    /**
     * Holds the latest loadAllEpg request. A new call disposes the previous one, so only the
     * newest listener gets a result.
     */
    public io.reactivex.disposables.Disposable epgDisposable;
    /**
     * Holds the latest short EPG request from onErrorResult, which is cancelled when another one
     * starts.
     */
    public io.reactivex.disposables.Disposable shortEpgDisposable;
    /**
     * Live categories built by pause() and read by stop(), both for lookup in findCategoryById and
     * for the final replaceCategories write. It is null until pause() has had a non-empty result.
     */
    public List<LiveCategory> categoryEntities;
    /**
     * Set by release() and cleared at the start of stop(). The live stream handler checks it
     * between steps and inside the loop, and returns without any further progress post once it is
     * set.
     */
    public boolean loadCancelled;
    /**
     * Query parameter name. The strings below are its values, one per endpoint.
     */
    public String ACTION_PARAM = "action";
    public String LIVE_CATEGORIES_ACTION = "get_live_categories";
    public String VOD_CATEGORIES_ACTION = "get_vod_categories";
    public String SERIES_CATEGORIES_ACTION = "get_series_categories";
    public String LIVE_STREAMS_ACTION = "get_live_streams";
    public String VOD_STREAMS_ACTION = "get_vod_streams";
    public String SERIES_ACTION = "get_series";
    public String SERIES_INFO_ACTION = "get_series_info";
    public String VOD_INFO_ACTION = "get_vod_info";
    public String SHORT_EPG_ACTION = "get_short_epg";
    /**
     * Progress total for a live load: one step before the mapping loop, plus at most ten steps
     * inside it (see the check after channels.add). That gives 1 + 10 = 11, which stop() also
     * posts directly when it finishes.
     */
    public static final int TOTAL_STEPS = 11;
    /**
     * Current live progress step. stop() resets it to 0, and incrementProgress raises it before
     * each post.
     */
    public static int progressStep;
    /**
     * Rebuilt as a new map by buildAuthParams on every fetch, then filled with action and ids by
     * the calling method.
     */
    public static HashMap<String, String> requestParams;
    /**
     * Lets the requests observed on the io scheduler (loadAllEpg, requestCatchup) deliver their
     * listener calls on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read from PlaybackPrefs in reset(). A series id whose key maps to a non-null value is stored
     * as starred ("1").
     */
    public HashMap<String, String> seriesStarredMap = new HashMap<>();
    /**
     * Read in reset(). A non-null entry for a series id makes its record "lock" instead of
     * "unlock".
     */
    public HashMap<String, String> seriesLockedMap = new HashMap<>();
    /**
     * Read in refresh(). A non-null entry for a stream id marks the VOD record as starred.
     */
    public HashMap<String, String> vodStarredMap = new HashMap<>();
    /**
     * Read in refresh(). A non-null entry marks the VOD record "lock".
     */
    public HashMap<String, String> vodLockedMap = new HashMap<>();
    /**
     * VOD watch history from PlaybackPrefs. loadVodStreams copies the position, time and duration
     * of a matching movie, or 0 when there is none.
     */
    public List<Movie> vodItems = new ArrayList<>();
    /**
     * Series watch history. loadSeriesStreams copies progress from it and falls back to season 1,
     * episode 1 when a series has no entry.
     */
    public List<Series> seriesItems = new ArrayList<>();

    public static Account getCurrentAccount () {
        return currentAccount;
    }

    /**
     * Returns the step after raising it, so the first call after stop() resets the counter gives
     * 1.
     */
    public static int incrementProgress()
    {
        progressStep++;
        return progressStep;
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized XstreamRepository getInstance()
    {
        if( instance == null )
        {
            instance = new XstreamRepository();
        }
        return instance;
    }

    /**
     * Called first in every fetch method and in start(), so each request carries the credentials
     * of currentAccount as it is at that moment.
     */
    public static void buildAuthParams()
    {
        // A request still waiting on the io thread keeps the map it was given, so it is replaced, not cleared.
        requestParams = new HashMap<>();
        if( currentAccount == null )
        {
            currentAccount = AccountHelper.getActiveAccount();
        }
        requestParams.put( "username", currentAccount.getUserName() );
        requestParams.put( "password", currentAccount.getPassWord() );
    }

    /**
     * These ApiController callbacks do nothing in this class.
     */
    @Override
    public void onAccountResult( int type, Account account ){}

    @Override
    public void onStatusPair( String first, String second ){}

    @Override
    public void onStatusDetails( String first, String second, String third, String fourth ){}

    @Override
    public void onStatusDetailsAlt( String first, String second, String third, String fourth ){}

    @Override
    public void removeServerListener( Movie movie ){}

    /**
     * Loads series in two requests: categories first, then all series through loadSeriesStreams.
     * It posts series progress (0,0,0) before starting, (1,2,1) once categories are handled, and
     * (2,0,0) on a category failure.
     */
    @Override
    public void reset()
    {
        EventBusPoster.postSeriesProgress(0, 0, 0);

        fetchSeriesCategories()
                .subscribeOn( io.reactivex.schedulers.Schedulers.io() )
                .observeOn( io.reactivex.android.schedulers.AndroidSchedulers.mainThread() )
                .subscribe( new ApiObserver<List<SeriesCategories>>()
                {
                    @Override
                    public void onSubscribe( io.reactivex.disposables.Disposable d )
                    {
                        // Kept so that cancelVodSeriesRequests can stop the category stage.
                        // loadSeriesStreams later replaces it with its own subscription.
                        seriesDisposable = d;
                        super.onSubscribe( d );
                    }

                    @Override
                    public void handleResult( List<SeriesCategories> entities )
                    {
                        // Series categories go into the same LiveCategory table as live and VOD
                        // ones, with "2" as the type string, where refresh() uses "1" and pause()
                        // uses "0". Every entry starts as "unlock".
                        List<LiveCategory> categories = new ArrayList<>();
                        for( SeriesCategories seriesCat : entities )
                        {
                            categories.add( new LiveCategory( null, getCurrentAccount().getAccountId(), "2",
                                    seriesCat.getCategoryId(), seriesCat.getCategoryName(), seriesCat.getParentId(),
                                    "unlock" ) );
                        }
                        // The same list objects are then handed to loadSeriesStreams, which reads
                        // getRowId() from them to link each series to its category.
                        CategoryUtil.insertCategories( categories );

                        // The favourites, locks and history must be loaded before
                        // loadSeriesStreams runs, because its result handler reads these fields
                        // when building each record.
                        seriesStarredMap = PlaybackPrefs.getSeriesFav( VSApplication.instance );
                        seriesLockedMap = PlaybackPrefs.getSeriesLock( VSApplication.instance );
                        seriesItems = PlaybackPrefs.getSeriesHistory( VSApplication.instance );
                        loadSeriesStreams( categories );
                        EventBusPoster.postSeriesProgress(1, 2, 1);
                    }

                    @Override
                    public void showError( int code, String msg )
                    {
                        // Only a category failure is reported here. Failures in the series stage
                        // are reported by loadSeriesStreams with the same status.
                        EventBusPoster.postSeriesProgress(2, 0, 0);
                    }});
    }

    /**
     * VOD counterpart of reset(): categories, then every VOD stream through loadVodStreams.
     * Progress goes (0,0,0) at the start, (1,2,1) after categories, (1,2,2) after streams, and
     * (2,0,0) on failure.
     */
    @Override
    public void refresh()
    {
        EventBusPoster.postVodProgress(0, 0, 0);

        fetchVodCategories()
                .subscribeOn( io.reactivex.schedulers.Schedulers.io() )
                .observeOn( io.reactivex.android.schedulers.AndroidSchedulers.mainThread() )
                .subscribe( new ApiObserver<List<VodCategories>>()
                {
                    @Override
                    public void onSubscribe( io.reactivex.disposables.Disposable d )
                    {
                        vodDisposable = d;
                        super.onSubscribe( d );
                    }

                    @Override
                    public void handleResult( List<VodCategories> entities )
                    {
                        List<LiveCategory> categories = new ArrayList<>();
                        for( VodCategories seriesCat : entities )
                        {
                            // VOD categories are stored with type string "1", and each starts as
                            // "unlock".
                            categories.add( new LiveCategory( null, getCurrentAccount().getAccountId(), "1",
                                    seriesCat.getCategoryId(), seriesCat.getCategoryName(), seriesCat.getParentId(),
                                    "unlock" ) );
                        }
                        // Unlike reset(), the half-way progress is posted before the categories
                        // are inserted and the stream request is started.
                        EventBusPoster.postVodProgress(1, 2, 1);

                        // Read here because the stream handler in loadVodStreams uses these maps
                        // and the history for every record.
                        vodStarredMap = PlaybackPrefs.getVodFav( VSApplication.instance );
                        vodLockedMap = PlaybackPrefs.getVodLock( VSApplication.instance );
                        vodItems = PlaybackPrefs.getVodHistory( VSApplication.instance );

                        // Inserted before loadVodStreams so the same category objects can give row
                        // ids to the VOD records.
                        CategoryUtil.insertCategories( categories );
                        loadVodStreams( categories );
                    }

                    @Override
                    public void showError( int code, String msg )
                    {
                        Log.i( TAG, msg );
                        EventBusPoster.postVodProgress(2, 0, 0);
                    }});
    }

    /**
     * Stops every running load: the two live requests, the live mapping loop through
     * loadCancelled, and the VOD and series chains. EPG, catch-up and detail requests are not
     * affected.
     */
    @Override
    public void release()
    {
        if( liveCategoryDisposable != null && !liveCategoryDisposable.isDisposed())
        {
            Logger.d( "【xstream】cancel program category load..." );
            liveCategoryDisposable.dispose();
        }

        if( liveStreamDisposable != null && !liveStreamDisposable.isDisposed() )
        {
            Logger.d("【xstream】cancel program list load..." );
            liveStreamDisposable.dispose();
        }

        loadCancelled = true;
        cancelVodSeriesRequests();
    }

    /**
     * A stage is only disposed while it is still active. The matching AccountDataFacade call (sync
     * for VOD, reset for series) only runs in that case. Nulling the fields makes a second call do
     * nothing.
     */
    public void cancelVodSeriesRequests()
    {
        if( vodDisposable != null && !vodDisposable.isDisposed() )
        {
            vodDisposable.dispose();
            vodDisposable = null;
            AccountDataFacade.syncCurrentAccount();
        }
        if( seriesDisposable != null && !seriesDisposable.isDisposed() )
        {
            seriesDisposable.dispose();
            seriesDisposable = null;
            AccountDataFacade.resetCurrentAccount();
        }
    }

    /**
     * Builds Retrofit on first use from getCurrentServer(), so the first call needs an account,
     * either set or available from AccountHelper.
     */
    @Override
    public ApiService getApiService()
    {
        if( apiService == null )
        {
            initRetrofit();
        }
        return apiService;
    }

    /**
     * initRetrofit runs first and fills currentAccount through getCurrentServer if needed;
     * buildAuthParams then reads the same account.
     */
    @Override
    public void start()
    {
        initRetrofit();
        buildAuthParams();
    }

    /**
     * Second stage of the live load, called by pause() once categoryEntities is filled. When
     * called alone, findCategoryById finds nothing, so channels keep the server's category ids.
     */
    @Override
    public void stop()
    {
        // Clears any cancel left by an earlier release() and restarts the progress count, so this
        // load is not aborted at once and its steps start from 1.
        loadCancelled = false;
        progressStep = 0;
        // Both subscription and observation happen on the io scheduler, so the mapping loop and
        // the database inserts never block the main thread, even though pause() calls stop() from
        // the main thread.
        fetchLiveStreams()
                .subscribeOn( io.reactivex.schedulers.Schedulers.io() )
                .observeOn( io.reactivex.schedulers.Schedulers.io() )
                .subscribe( new ApiObserver<List<LiveStream>>() {

                    @Override
                    public void onSubscribe( io.reactivex.disposables.Disposable disposable )
                    {
                        super.onSubscribe( disposable );
                        liveStreamDisposable = disposable;
                    }

                    @Override
                    public void handleResult( List<LiveStream> liveStreams )
                    {
                        // The same check is repeated after each step that can take time, so
                        // release() takes effect quickly. A cancelled load posts no further
                        // progress.
                        if( loadCancelled )
                        {
                            return;
                        }
                        // An empty or null stream list ends the load with status 3, the same
                        // status the error path uses, and writes nothing.
                        if( liveStreams == null || liveStreams.size() <= 0 )
                        {
                            Logger.d( "liveStreams is null or size less than 0" );
                            EventBusPoster.postLiveProgress(3, TOTAL_STEPS, incrementProgress());
                            return;
                        }
                        if( loadCancelled )
                        {
                            return;
                        }
                        // The account is read again from AccountHelper instead of currentAccount.
                        // The channels take their account id from that source too.
                        Account account = AccountHelper.getActiveAccount();
                        Logger.d( "account= " + account );
                        if( account == null )
                        {
                            Logger.d( "current account is null" );
                            EventBusPoster.postLiveProgress(3, TOTAL_STEPS, incrementProgress());
                            return;
                        }
                        if( loadCancelled )
                        {
                            return;
                        }
                        // First step (1 of TOTAL_STEPS), posted just before the mapping loop.
                        EventBusPoster.postLiveProgress(2, TOTAL_STEPS, incrementProgress());
                        List<LiveStream2> channels = new ArrayList<>();
                        // progress is reported after every tenth of the list
                        int progressInterval = liveStreams.size() / 10;
                        for( Stream stream : liveStreams )
                        {
                            if( loadCancelled )
                            {
                                return;
                            }
                            LiveStream2 channel = new LiveStream2();
                            channel.setTableId( null );
                            // The server's numeric category id is set first and then replaced by
                            // the id of the matching entry in categoryEntities, when there is one.
                            // If parsing fails, the exception is thrown before any set, so the
                            // category stays unset. An empty id stores 0.
                            if( !TextUtils.isEmpty( stream.getCategoryId() ) )
                            {
                                try
                                {
                                    channel.setCategoryID( Long.valueOf( stream.getCategoryId() ) );
                                    LiveCategory category = findCategoryById( stream.getCategoryId() );
                                    if( category != null )
                                    {
                                        channel.setCategoryID( Long.valueOf( category.getId() ) );
                                    }
                                }
                                catch( Exception e )
                                {
                                    // a category id that cannot be parsed is ignored
                                }
                            }
                            else
                            {
                                channel.setCategoryID( 0L );
                            }
                            channel.setAccountId( AccountHelper.getActiveAccount().getAccountId() );
                            channel.setStreamID( stream.getStreamId() );
                            channel.setStreamIndex( stream.getNum() );
                            channel.setStreamName( stream.getName() );
                            channel.setStreamType( stream.getStreamType() );
                            channel.setStreamIcon( stream.getStreamIcon() );
                            channel.setAdded( stream.getAdded() );
                            channel.setCustomSid( stream.getCustomSid() );
                            channel.setDirectSource( stream.getDirectSource() );
                            // Lock and favourite states come from PlaybackPrefs by stream id,
                            // where -1 means the id is not listed.
                            if( PlaybackPrefs.indexOfLockProgram( stream.getStreamId() ) != -1 )
                            {
                                channel.setIsLock( "lock" );
                            }
                            else
                            {
                                channel.setIsLock( "unlock" );
                            }
                            if( PlaybackPrefs.indexOfFavProgram( stream.getStreamId() ) != -1 )
                            {
                                channel.setIsFav( "1" );
                            }
                            else
                            {
                                channel.setIsFav( "0" );
                            }
                            channel.setEpgChannelId( stream.getEpgChannelId() );
                            channel.setTvArchive( stream.getTvArchive() );
                            channel.setTvArchiveDuration( stream.getTvArchiveDuration() );
                            channels.add( channel );
                            // Posts at every whole multiple of the interval, up to ten of them.
                            // Example: 255 streams give an interval of 25, so posts happen at 25,
                            // 50 … 250 (10 steps) and none at 255. Fewer than 10 streams give an
                            // interval of 0, so the guard skips the loop posts and avoids a modulo
                            // by zero.
                            if( progressInterval > 0 && channels.size() % progressInterval == 0 && channels.size() <= progressInterval * 10 )
                            {
                                EventBusPoster.postLiveProgress(2, TOTAL_STEPS, incrementProgress());
                            }
                        }
                        if( loadCancelled )
                        {
                            return;
                        }
                        Logger.d( "-------------insert category list--------" );
                        long categoryStartTime = System.currentTimeMillis();
                        // Categories are written first and channels second. The category list is
                        // the one from pause(), not one rebuilt here.
                        new CategoryStore<LiveCategory>( 0 ).replaceCategories( categoryEntities );
                        Logger.d( "spend time ----> " + ( System.currentTimeMillis() - categoryStartTime ) + " ms" );
                        Logger.d( "-------------insert program list--------" );
                        long programStartTime = System.currentTimeMillis();
                        new ProgramListDaoHelper<LiveStream2>( 0 ).insertAll( channels );
                        Logger.d( "spend time ----> " + ( System.currentTimeMillis() - programStartTime ) + " ms" );
                        // Posting TOTAL_STEPS directly marks completion, even when the loop posted
                        // fewer than ten steps, as with a short list.
                        EventBusPoster.postLiveProgress(2, TOTAL_STEPS, TOTAL_STEPS);
                    }

                    @Override
                    public void showError( int code, String msg )
                    {
                        // An error that arrives after release() is dropped without a progress
                        // post.
                        if( loadCancelled )
                        {
                            return;
                        }
                        Logger.d( "Load program list error " + msg + "(" + code + ")" );
                        EventBusPoster.postLiveProgress(3, TOTAL_STEPS, incrementProgress());
                    }
                });
    }

    /**
     * First stage of the live load. It posts progress (0, TOTAL_STEPS, 0), loads the categories,
     * and on success hands over to stop(). Any failure here posts status 3 with step 0.
     */
    @Override
    public void pause()
    {
        EventBusPoster.postLiveProgress(0, TOTAL_STEPS, 0);
        fetchLiveCategories()
               .subscribeOn( io.reactivex.schedulers.Schedulers.io() )
               .observeOn( io.reactivex.android.schedulers.AndroidSchedulers.mainThread() )
                .subscribe( new ApiObserver<List<LiveCategories>>() {

                    @Override
                    public void onSubscribe( io.reactivex.disposables.Disposable d )
                    {
                        // Stored after super.onSubscribe, so release() can cancel the category
                        // request once it has started.
                        super.onSubscribe( d );
                        liveCategoryDisposable = d;
                    }

                    @Override
                    public void handleResult( List<LiveCategories> liveCategories )
                    {
                        if( liveCategories == null || liveCategories.size() <= 0 )
                        {
                            Logger.d( "liveCategories is null or size less than 0" );
                            EventBusPoster.postLiveProgress(3, TOTAL_STEPS, 0);
                            return;
                        }
                        Account account = AccountHelper.getActiveAccount();
                        Logger.d( "account= " + account );
                        if( account == null )
                        {
                            Logger.d( "current account is null" );
                            EventBusPoster.postLiveProgress(3, TOTAL_STEPS, 0);
                            return;
                        }
                        // A new list is built on every success, so a reload never mixes in
                        // categories from an earlier account or server.
                        categoryEntities = new ArrayList<>();
                        LiveCategory categoryEntity;
                        for( Categories category : liveCategories )
                        {
                            // Live categories use type string "0" and the account id read just
                            // above.
                            categoryEntity = new LiveCategory( null, account.getAccountId(),
                                    "0", category.getCategoryId(),
                                    category.getCategoryName(), category.getParentId(),
                                    "unlock" );
                            categoryEntities.add( categoryEntity );
                        }
                        // Runs on the main thread, because this observer observes there. stop()
                        // moves its own work onto the io scheduler.
                        stop();
                    }

                    @Override
                    public void showError( int code, String msg )
                    {
                        Logger.d( "Load category error " + msg + "(" + code + ")" );
                        EventBusPoster.postLiveProgress(3, TOTAL_STEPS, 0);
                    }
                });
    }

    @Override
    public void resume()
    {

    }

    /**
     * Linear search that returns the first entry whose server category id equals the argument, or
     * null when nothing matches or the list is not built. stop() calls it once per stream.
     */
    private LiveCategory findCategoryById( String categoryId )
    {
        if( categoryEntities == null )
        {
            Log.e( TAG, "getCategoryByID() txCategoryList is null, error." );
            return null;
        }
        LiveCategory item = null;
        for( int i = 0; i < categoryEntities.size(); i++ )
        {
            LiveCategory tmpItem = categoryEntities.get( i );
            if( tmpItem.getCategoryId().equals( categoryId ) )
            {
                item = tmpItem;
                break;
            }
        }
        return item;
    }

    /**
     * The returned Observable has not run yet. The HTTP request starts when the caller subscribes.
     */
    public Observable<List<LiveCategories>> fetchLiveCategories()
    {
        buildAuthParams();
        requestParams.put( ACTION_PARAM, LIVE_CATEGORIES_ACTION );

        return getApiService().getLiveCategories( requestParams );
    }

    public Observable<List<VodCategories>> fetchVodCategories()
    {
        buildAuthParams();
        requestParams.put( ACTION_PARAM, VOD_CATEGORIES_ACTION );

        return getApiService().getVodCategories( requestParams );
    }

    public Observable<List<SeriesCategories>> fetchSeriesCategories()
    {
        buildAuthParams();
        requestParams.put( ACTION_PARAM, SERIES_CATEGORIES_ACTION );

        return getApiService().getSeriesCategories( requestParams );
    }

    /**
     * category_id is only added when an id is given, so a null argument asks the server for
     * streams of every category.
     */
    public Observable<List<LiveStream>> fetchLiveStreamsByCategory( String categoryId )
    {
        buildAuthParams();
        requestParams.put( ACTION_PARAM, LIVE_STREAMS_ACTION );
        if( categoryId != null )
        {
            requestParams.put( "category_id", categoryId );
        }
        return getApiService().getLiveStreams( requestParams );
    }

    /**
     * Unfiltered list, used by stop() to load all channels at once.
     */
    public Observable<List<LiveStream>> fetchLiveStreams()
    {
        return fetchLiveStreamsByCategory( null );
    }

    /**
     * Same pattern as the live version: a null category gives the full VOD list.
     */
    public Observable<List<VodStream>> fetchVodStreamsByCategory( String categoryId )
    {
        buildAuthParams();
        requestParams.put( ACTION_PARAM, VOD_STREAMS_ACTION );
        if( categoryId != null )
        {
            requestParams.put( "category_id", categoryId );
        }
        return getApiService().getVodStreams( requestParams );
    }

    /**
     * Used by loadVodStreams to fetch every VOD stream.
     */
    public Observable<List<VodStream>> fetchVodStreams()
    {
        return fetchVodStreamsByCategory( null );
    }

    /**
     * Null categoryId leaves out category_id, and fetchSeries relies on that to get all series.
     */
    public Observable<List<SeriesSteam>> fetchSeriesByCategory( String categoryId )
    {
        buildAuthParams();
        requestParams.put( ACTION_PARAM, SERIES_ACTION );
        if( categoryId != null )
        {
            requestParams.put( "category_id", categoryId );
        }
        return getApiService().getSeriesStreams( requestParams );
    }

    public Observable<List<SeriesSteam>> fetchSeries()
    {
        return fetchSeriesByCategory( (String)null );
    }

    /**
     * Asks for one series' seasons and episodes by series_id. addServerStatusListener consumes the
     * result.
     */
    public Observable<SeasonsListing<Season, SeasonInfo, EpisodesInfo>> fetchSeriesInfo( String seriesId )
    {
        buildAuthParams();
        requestParams.put( ACTION_PARAM, SERIES_INFO_ACTION );
        requestParams.put( "series_id", seriesId );
        return getApiService().getSeasons( requestParams );
    }

    /**
     * Asks for one movie's details by vod_id. addServerListener consumes the result.
     */
    public Observable<VodInfo<Info, MovieData>> fetchVodInfo( String vodId )
    {
        buildAuthParams();
        requestParams.put( ACTION_PARAM, VOD_INFO_ACTION );
        requestParams.put( "vod_id", vodId );
        return getApiService().getMovieInfo( requestParams );
    }

    /**
     * Uses the same getEpgListing endpoint as fetchShortEpg. Only the action value differs,
     * written as a literal here.
     */
    public Observable<EpgListing<Epg>> fetchEpgTable( String streamId )
    {
        buildAuthParams();
        requestParams.put( ACTION_PARAM, "get_simple_data_table" );
        requestParams.put( "stream_id", streamId );
        return getApiService().getEpgListing( requestParams );
    }

    /**
     * Used by onErrorResult. Its results are filtered by time there.
     */
    public Observable<EpgListing<Epg>> fetchShortEpg( String streamId )
    {
        buildAuthParams();
        requestParams.put( ACTION_PARAM, SHORT_EPG_ACTION );
        requestParams.put("stream_id", streamId);
        return getApiService().getEpgListing( requestParams );
    }


    /**
     * Sends no action parameter, only the credentials, and gets back the user and server info that
     * onAccountResultWithParams checks.
     */
    public Observable<PlayerApi<UserInfo, ServerInfo>> fetchAccountInfo()
    {
        buildAuthParams();
        return getApiService().getPlayerApi( requestParams );
    }

    /**
     * Fills currentAccount from AccountHelper when it is null, so initRetrofit can get a base URL
     * before any account has been set.
     */
    @Override
    public String getCurrentServer()
    {
        if( currentAccount == null )
        {
            currentAccount = AccountHelper.getActiveAccount();
        }
        return currentAccount.getServerUrl();
    }

    /**
     * Verifies an account by making it current, rebuilding Retrofit for its server, and calling
     * the player API. The result goes to postAccountResult with 0 for success or 1 for failure,
     * together with the given accountState and account.
     */
    @Override
    public void onAccountResultWithParams( int accountState, Account account, HashMap<String, String> params )
    {
        currentAccount = account;
        // start() can throw if no usable account or server URL is found. That case is reported as
        // failure (1) without making a request.
        try
        {
            start();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            EventBusPoster.postAccountResult(1, accountState, null, account);
            return;
        }

        fetchAccountInfo()
                .subscribeOn( io.reactivex.schedulers.Schedulers.io() )
                .observeOn( io.reactivex.android.schedulers.AndroidSchedulers.mainThread() )
                .subscribe( new ApiObserver<PlayerApi<UserInfo, ServerInfo>>()
                {
                    @Override
                    public void handleResult( PlayerApi<UserInfo, ServerInfo> data )
                    {
                        ServerInfo serverInfo = data.getServerInfo();
                        UserInfo userInfo = data.getUserInfo();
                        // A response that lacks either part counts as a failure, even though the
                        // request succeeded.
                        if( serverInfo == null || userInfo == null )
                        {
                            EventBusPoster.postAccountResult(1, accountState, null, account);
                        }
                        else
                        {
                            // The expiry is read as seconds and stored in milliseconds. Example:
                            // "1000" becomes 1000000. A missing value becomes "0", which stores 0.
                            String expireDate = userInfo.getExpDate() != null ? userInfo.getExpDate() : "0";
                            account.setExpiredDateTime( Long.parseLong( expireDate ) * 1000 );
                            EventBusPoster.postAccountResult(0, accountState, null, account);
                        }
                    }

                    @Override
                    public void showError( int code, String msg )
                    {
                        EventBusPoster.postAccountResult(1, accountState, null, account);
                    }} );
    }

    /**
     * Loads the short EPG for stream rowId. Type 1 posts the programme running now through
     * postCurrentEpg, and type 2 posts the running and upcoming programmes through postEpgList.
     * Failures and empty results go through notifyEpgFallback with the same type.
     */
    @Override
    public void onErrorResult( int type, String rowId )
    {
        // A still-running earlier short EPG request is cancelled, so an older answer cannot arrive
        // after a newer one.
        if( shortEpgDisposable != null && !shortEpgDisposable.isDisposed() )
        {
            Logger.d( "cancel short epg request -->" );
            shortEpgDisposable.dispose();
        }

        fetchShortEpg( rowId )
                .subscribeOn( io.reactivex.schedulers.Schedulers.io() )
                .observeOn( io.reactivex.android.schedulers.AndroidSchedulers.mainThread() )
                .subscribe( new ApiObserver<EpgListing<Epg>>()
                {

                    @Override
                    public void onSubscribe( io.reactivex.disposables.Disposable d )
                    {
                        super.onSubscribe( d );
                        shortEpgDisposable = d;
                    }

                    @Override
                    public void handleResult( EpgListing<Epg> listing )
                    {
                        List<Epg> epgList =  listing.getEgplist();
                        if( epgList == null || epgList.size() <= 0 )
                        {
                            Logger.d( "epg list size less than 0" );
                            notifyEpgFallback( type );
                            return;
                        }
                        List<Epg> listAll = new ArrayList<>(); // only used when type is 2
                        boolean isFit = false;
                        // Compared directly with the server's start and stop values, so both must
                        // use the unit DateUtils.toTimestamp returns.
                        long currentTimeStamp = DateUtils.toTimestamp( new Date() );
                        for( Epg epg : epgList )
                        {
                            long startTimeStamp = Long.valueOf( epg.getStartTimestamp() );
                            long stopTimeStamp = Long.valueOf( epg.getStopTimestamp() );
                            Logger.d( "startTimeStamp----> " + startTimeStamp );
                            Logger.d( "stopTimeStamp----> " + stopTimeStamp );
                            Logger.d( "currentTimeStamp----> " + currentTimeStamp );
                            switch ( type )
                            {
                                case 1:
                                    // Bounds are inclusive, and the first running entry wins.
                                    // Example: at 100 with entries 50–90, 90–120 and 120–150, the
                                    // entry 90–120 is posted and the handler returns, skipping the
                                    // code after the loop.
                                    if( currentTimeStamp >= startTimeStamp && currentTimeStamp <= stopTimeStamp )
                                    {
                                        Logger.d( "fit startTimeStamp---> " + startTimeStamp );
                                        EventBusPoster.postCurrentEpg(0, epg);
                                        isFit = true;
                                        return;
                                    }
                                    break;
                                case 2:
                                    // Keeps every entry that is running or not yet started and
                                    // drops finished ones. With the example above, 90–120 and
                                    // 120–150 are posted.
                                    if( ( currentTimeStamp >= startTimeStamp && currentTimeStamp <= stopTimeStamp ) || currentTimeStamp < startTimeStamp )
                                    {
                                        listAll.add( epg );
                                        isFit = true;
                                    }
                                    break;
                            }
                        }
                        // Any other type adds nothing in the loop, so isFit stays false and the
                        // fallback reports a list failure.
                        if( type == 2 )
                        {
                            if( listAll.size() > 0 )
                            {
                                EventBusPoster.postEpgList(0, listAll);
                            }
                        }
                        if( !isFit )
                        {
                            notifyEpgFallback( type );
                        }
                    }

                    @Override
                    public void showError( int code, String msg )
                    {
                        Logger.d( "epg get failed" );
                        notifyEpgFallback( type );
                    }});
    }

    /**
     * Type 1 posts a null current programme with status 1. Every other type posts a null list with
     * status 1.
     */
    private void notifyEpgFallback( int type )
    {
        if( type == 1 )
        {
            EventBusPoster.postCurrentEpg(1, (Epg) null);
        }
        else
        {
            EventBusPoster.postEpgList(1, (List<Epg>) null);
        }
    }

    /**
     * 初始化retrofit
     * 1、指定服务器地址
     * 2、配置Gson数据解析器
     * 3、配置RxJava适配器
     * 4、使用自定义OkHttpClient
     */
    public void initRetrofit()
    {
        // 创建Retrofit
        retrofit = new Retrofit.Builder().baseUrl(getCurrentServer())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(SingleOkHttpClient.getClient())
                .build();

        // Both objects are replaced together. Because getApiService only rebuilds on null, calling
        // this method is the only way to point requests at a new server.
        apiService = retrofit.create( ApiService.class );
    }

    /**
     * A null listener is ignored. Errors reach the listener on the main thread, although the
     * request is observed on io.
     */
    private void postEpgCallback( EpgCallback listener, int errorCode, String errorMsg )
    {
        if( listener != null )
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError( errorCode, errorMsg );
                }
            });
        }
    }

    /**
     * Loads the full EPG table for one stream and gives the listener the programmes that are
     * running or still to come. An empty or missing list or a failure produces onError(-1, ...),
     * with the server message passed on for a failure. A newer call cancels the previous one.
     */
    public void loadAllEpg( String streamId, EpgCallback listener )
    {
        if( epgDisposable != null && !epgDisposable.isDisposed() )
        {
            Logger.d( "cancel all epg request -->" );
            epgDisposable.dispose();
        }

        fetchEpgTable( streamId )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe( new ApiObserver<EpgListing<Epg>>() {

                    @Override
                    public void onSubscribe( io.reactivex.disposables.Disposable d )
                    {
                        super.onSubscribe( d );
                        epgDisposable = d;
                    }

                    @Override
                    public void handleResult( EpgListing<Epg> listing )
                    {
                        if( listing == null )
                        {
                            postEpgCallback( listener, -1, "empty" );
                            return;
                        }
                        List<Epg> epgList =  listing.getEgplist();
                        if( epgList != null && epgList.size() > 0 )
                        {
                            List<Epg> fitList = new ArrayList<>();
                            long currentTimeStamp = DateUtils.toTimestamp( new Date() );
                            for( Epg item : epgList )
                            {
                                try
                                {
                                    long startTimeStamp = Long.valueOf( item.getStartTimestamp() );
                                    // Same rule as short EPG type 2. Example: at 100, entries
                                    // 50–90, 95–110 and 200–260 leave the last two. An entry whose
                                    // timestamps cannot be parsed is logged and skipped, not
                                    // treated as a failure.
                                    if( ( startTimeStamp <= currentTimeStamp && Long.valueOf( item.getStopTimestamp() ) >= currentTimeStamp )
                                            || startTimeStamp >= currentTimeStamp )
                                    {
                                       fitList.add( item );
                                    }
                                }
                                catch( Exception e )
                                {
                                    Logger.d( "occur exce when parse epg start timestamp -> " + e.getMessage() );
                                }
                            }
                            // onEpgLoaded is called even when filtering leaves nothing, so the
                            // listener can get an empty list instead of onError.
                            if( listener != null )
                            {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onEpgLoaded( fitList );
                                    }
                                });
                            }
                        }
                        else
                        {
                            postEpgCallback( listener, -1, "empty" );
                        }
                    }

                    @Override
                    public void showError( int code, String msg )
                    {
                        postEpgCallback( listener, -1, msg );
                    }});
    }

    /**
     * Requests the same table action as fetchEpgTable, but through getPlayerInfo, which returns it
     * as CatchupEpgList. Only archived items are kept, grouped by the yyyy-MM-dd day of their
     * start time. The result reaches the listener on the main thread.
     */
    public void requestCatchup( String streamId, CatchupCallback listener )
    {
        buildAuthParams();
        requestParams.put( "action", "get_simple_data_table" );
        requestParams.put( "stream_id", streamId );

        getApiService().getPlayerInfo( requestParams )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe( new ApiObserver<CatchupEpgList>() {
                    @Override
                    public void handleResult(CatchupEpgList data)
                    {
                        // A null or empty response goes to onError(-1, "empty"). If items exist
                        // but none are archived, the listener gets an empty map instead.
                        if( data == null || data.getItems() == null || data.getItems().isEmpty() )
                        {
                            postCatchupCallback( listener, -1, "empty" );
                            return;
                        }
                        List<LiveCatchupEPGItem> epgArray = data.getItems();
                        String dataItem = "yyyy-MM-dd";
                        // archived programmes grouped by day
                        LinkedHashMap<String, List<LiveCatchupEPGItem>> map = new LinkedHashMap<>();
                        for( int i = 0; i < epgArray.size(); i++ )
                        {
                            LiveCatchupEPGItem epg = epgArray.get( i );
                            if( epg.getHasArchive() == 1 )
                            {
                                String key = DateUtils.formatTimestampAs( dataItem, epg.getStartTime() );
                                List<LiveCatchupEPGItem> epgList = map.get( key );
                                if( epgList != null )
                                {
                                    epgList.add( epg );
                                }
                                else
                                {
                                    epgList = new ArrayList<>();
                                    epgList.add( epg );
                                    map.put( key, epgList );
                                }
                            }
                        }
                        if( listener != null )
                        {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCatchupReady( map );
                                }
                            });
                        }
                    }

                    @Override
                    public void showError( int code, String msg )
                    {
                        // Unlike loadAllEpg, the server's own error code is passed on.
                        postCatchupCallback( listener, code, msg );
                    }});
    }

    /**
     * Null listeners are ignored, and errors are delivered on the main thread.
     */
    public void postCatchupCallback( CatchupCallback listener, int errorCode, String errorMsg )
    {
        if( listener != null )
        {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError( errorCode, errorMsg );
                }
            });
        }
    }

    /**
     * Second stage of refresh(). It maps every VOD stream to a VodRecord tied to its category row,
     * account, star and lock state, and watch history. It then inserts them, rebuilds the movie
     * tree for the active account, and posts (1,2,2). Work runs on the io scheduler.
     */
    private void loadVodStreams( final List<LiveCategory> categories )
    {
        fetchVodStreams()
        .subscribeOn( io.reactivex.schedulers.Schedulers.io() )
        .observeOn( io.reactivex.schedulers.Schedulers.io() )
        .subscribe( new ApiObserver<List<VodStream>>()
        {
            @Override
            public void onSubscribe( io.reactivex.disposables.Disposable d )
            {
                super.onSubscribe( d );
                // Replaces the category subscription from refresh(), so cancelVodSeriesRequests
                // now stops this stage.
                vodDisposable = d;
            }

            @Override
            public void handleResult( List<VodStream> vodTreams )
            {
                List<VodRecord> vodEntities = new ArrayList<>();
                for( VodStream stream : vodTreams )
                {
                    // Gives -1 when the stream's category is not in the list just inserted.
                    long categoryRowId = findCategoryRowId( categories, stream.getCategoryId() );
                    // Watch history is matched by stream id, and a stream without a match gets 0
                    // for position, time and duration.
                    Movie movie = CommUtils.findItemById( vodItems, stream.getStreamId() );
                    vodEntities.add( new VodRecord( null, categoryRowId,
                            getCurrentAccount().getAccountId(),
                            stream.getStreamId(), stream.getNum(), stream.getName(),
                            stream.getStreamType(), stream.getStreamIcon(), stream.getAdded(),
                            stream.getCustomSid(), stream.getDirectSource(),
                            vodStarredMap != null && vodStarredMap.get( stream.getStreamId() ) != null ? "1" : "0",
                            CommUtils.normalizeNumber( stream.getRating() ), stream.getRating5based(),
                            stream.getContainerExtension(),
                            vodLockedMap != null && vodLockedMap.get( stream.getStreamId() ) != null ?
                            "lock" : "unlock",
                            movie == null ? 0L : movie.getWatchedPosition(), movie == null ? 0L : movie.getWatchedTime(),
                            movie == null ? 0L : movie.getDuration() ) );
                }
                VodStreamUtils.insertAll( vodEntities );
                CategoryUtil.getMovieTree( AccountHelper.getActiveAccount().getAccountId() );
                EventBusPoster.postVodProgress(1, 2, 2);
            }

            @Override
            public void showError( int code, String msg )
            {
                Log.i( TAG, msg );
                EventBusPoster.postVodProgress(2, 0, 0);
            }
        });
    }

    /**
     * Both methods are called on the main thread through mainHandler, and each request calls
     * exactly one of them.
     */
    public interface CatchupCallback
    {
        void onCatchupReady( LinkedHashMap<String, List<LiveCatchupEPGItem>> map );
        void onError( int code, String msg );
    }

    /**
     * Called on the main thread. onEpgLoaded can receive an empty list when nothing is current or
     * upcoming.
     */
    public interface EpgCallback
    {
        void onError( int code, String msg );
        void onEpgLoaded( List<Epg> epgList );
    }

    /**
     * Second stage of reset(). It fetches all series, builds one SeriesRecord per series with
     * category row, star, lock and watch progress, and saves them. This observer runs on the main
     * thread, so the save happens there too.
     */
    public void loadSeriesStreams( final List<LiveCategory> categories )
    {
        fetchSeries()
                .subscribeOn( io.reactivex.schedulers.Schedulers.io() )
                .observeOn( io.reactivex.android.schedulers.AndroidSchedulers.mainThread() )
                .subscribe( new ApiObserver<List<SeriesSteam>>() {

                    @Override
                    public void onSubscribe( io.reactivex.disposables.Disposable d )
                    {
                        super.onSubscribe( d );
                        seriesDisposable = d;
                    }

                    @Override
                    public void handleResult( List<SeriesSteam> listings )
                    {
                        // A null list returns without posting progress, so the series progress
                        // stays at its half-way value.
                        if( listings == null )
                        {
                            return;
                        }
                        List<SeriesRecord> entityList = new ArrayList<>();
                        for( SeriesSteam series : listings )
                        {
                            // Category row id is -1 when the series' category is not among the
                            // inserted ones.
                            long categoryRowId = findCategoryRowId( categories, series.getCategoryId() );
                            Series series2 = CommUtils.findSeriesById( seriesItems, series.getSeriesId() );
                            List<String> pathList = series.getBackdropPathList();
                            // The backdrop stored is the first path in the list, or null when
                            // there is none. Without history, progress is 0 and the watched season
                            // and episode are 1.
                            SeriesRecord entity = new SeriesRecord( null,
                                    categoryRowId, getCurrentAccount().getAccountId(),
                                    "" + series.getSeriesId(), "" + series.getNum(), series.getName(),
                                    null, series.getCover(),
                                    seriesStarredMap != null && seriesStarredMap.get( series.getSeriesId() ) !=
                                            null ? "1" : "0", CommUtils.normalizeNumber( series.getRating() ), series.getRating5based(),
                                    series.getCast(),
                                    series.getDirector(), series.getPlot(),
                                    series.getGenre(), series.getReleaseDate(),
                                    series.getLastModified(),
                                    pathList != null && pathList.size() != 0 ? pathList.get( 0 ) : null,
                                    series.getYoutubeTrailer(),
                                    series.getEpisodeRunTime(),
                                    seriesLockedMap != null && seriesLockedMap.get( series.getSeriesId() ) !=
                                            null ? "lock" : "unlock",
                                    series2 == null ? 0L : series2.getWatchedPosition(),
                                    series2 == null ? 0L : series2.getWatchedTime(),
                                    series2 == null ? 0L : series2.getDuration(),
                                    series2 == null ? 1 : series2.getWatchedSeasonNum(),
                                    series2 == null ? 1 : series2.getWatchedEspNum() );
                            entityList.add( entity );
                        }
                        SeriesListHelper.saveSeries( entityList );
                        EventBusPoster.postSeriesProgress(1, 2, 2);
                    }

                    @Override
                    public void showError( int code, String msg )
                    {
                        EventBusPoster.postSeriesProgress(2, 0, 0);
                    }});
    }

    /**
     * Returns the row id of the first category whose server id equals catId. It returns -1 for a
     * null list, a null id or no match.
     */
    private long findCategoryRowId( List<LiveCategory> catList, String catId )
    {
        if( catList == null || catId == null )
        {
            return -1;
        }
        long ret = -1;
        for( int i = 0; i < catList.size(); i++ )
        {
            LiveCategory entity = catList.get( i );
            if( catId.equals( entity.getCategoryId() ) )
            {
                ret = entity.getRowId();
                break;
            }
        }
        return ret;
    }

    /**
     * Picks the details image. A backdrop comes first, either a string or the first item of a
     * list. Otherwise cover_big is used, cut to its first line when it spans several lines. When
     * the result is empty, or any step throws, the movie image is used instead.
     */
    private String resolveImageUrl( Info info )
    {
        String imageUrl = null;
        try
        {
            Logger.i( "backdrop_path= " + info.getBackdropPath() );
            Logger.i( "cover_bg= " + info.getCoverBig() );
            // Cover is only checked when the backdrop is null. An empty backdrop list, or a
            // backdrop of another type, leaves the URL empty and ends at the movie image.
            if( info.getBackdropPath() != null )
            {
                if( info.getBackdropPath() instanceof String )
                {
                    imageUrl = info.getBackdropPath().toString();
                }
                else if( info.getBackdropPath() instanceof List<?> )
                {
                    List<String> backDrop = (List<String>)info.getBackdropPath();
                    if( backDrop != null && !backDrop.isEmpty() )
                    {
                        imageUrl = backDrop.get( 0 );
                    }
                }
            }
            else if( info.getCoverBig() != null )
            {
                if( info.getCoverBig().contains( "\n" ) )
                {
                    // Splitting on an optional carriage return before each line feed handles both
                    // line-ending styles. Example: "a\r\nb" gives "a".
                    String[] covers = info.getCoverBig().split( "\\r?\\n" );
                    imageUrl = covers[0];
                }
                else
                {
                    imageUrl = info.getCoverBig();
                }
            }
            Logger.i( "final url1 --> " + imageUrl );
            if( TextUtils.isEmpty( imageUrl ) )
            {
                imageUrl = info.getMovieImage();
            }
            Logger.i( "final url2 --> " + imageUrl );
        }
        catch( Exception e )
        {
            e.printStackTrace();
            imageUrl = info.getMovieImage();
        }
        return imageUrl;
    }

    /**
     * Loads details for one movie and posts a VodDetailsEvent. Status 0 carries the fields, the
     * chosen image and a playback path built from the account's server, credentials and stream id
     * plus container extension. Status 1 means the response had no info, and failures carry the
     * server code.
     */
    @Override
    public void addServerListener( final Movie map )
    {
        fetchVodInfo( map.getVodId() )
                .subscribeOn( io.reactivex.schedulers.Schedulers.io() )
                .observeOn( io.reactivex.android.schedulers.AndroidSchedulers.mainThread() )
                .subscribe( new ApiObserver<VodInfo<Info, MovieData>>() {

                    @Override
                    public void handleResult( VodInfo<Info, MovieData> data )
                    {
                        Info info = data.getInfo();
                        MovieData movieData = data.getMovieData();
                        if( info != null )
                        {
                            EventBusPoster.postVodDetails(new VodDetailsEvent(0, movieData.getStreamId(), info.getName(),
                                    resolveImageUrl( info ), info.getMovieImage(),
                                    info.getReleasedate(), info.getDirector(), info.getActors(), info.getDescription(),
                                    info.getAge(), info.getRating(), info.getCountry(), info.getDurationSecs(),
                                    info.getDuration(), MoviePaths.buildMoviePath( getCurrentAccount().getServerUrl(),
                                    getCurrentAccount().getUserName(), getCurrentAccount().getPassWord(),
                                    movieData.getStreamId() + "." + movieData.getContainerExtension() )) );
                        }
                        else
                        {
                            EventBusPoster.postVodDetails(new VodDetailsEvent(1));
                        }
                    }

                    @Override
                    public void showError( int code, String msg ) {
                        EventBusPoster.postVodDetails(new VodDetailsEvent(code));
                    }
                });
    }

    /**
     * Loads seasons and episodes for one series and posts them through postSeriesDetails. The
     * result is status 0 with the filled SeriesData, -100 with an empty SeriesData when there are
     * no seasons, or the failure code with an empty SeriesData.
     */
    @Override
    public void addServerStatusListener( final Series series )
    {
        fetchSeriesInfo( series.getSeriesId() )
                .subscribeOn( io.reactivex.schedulers.Schedulers.io() )
                .observeOn( io.reactivex.android.schedulers.AndroidSchedulers.mainThread() )
                .subscribe(new ApiObserver<SeasonsListing<Season, SeasonInfo, EpisodesInfo>>() {
                    @Override
                    public void handleResult(SeasonsListing<Season, SeasonInfo, EpisodesInfo> listing)
                    {
                        SeasonInfo seasonInfo = listing.getSeasonInfo();
                        HashMap<String, List<EpisodesInfo>> episodesInfoMap = listing.getEpisodesInfo();
                        LogUtil.i( "getSeriesDetailsData, org map size =" +
                                ( episodesInfoMap == null ? 0 : episodesInfoMap.size() ) );
                        List<Season> seasons = listing.getSeasonList();
                        LogUtil.i( "getSeriesDetailsData, org season size= " + ( seasons == null ? 0 : seasons.size() ) );

                        SeriesData seriesData = new SeriesData();
                        SeriesData.SeriesInfo info = new SeriesData.SeriesInfo();
                        info.setName( seasonInfo.getName() );
                        info.setCover( seasonInfo.getCover() );
                        info.setPlot( seasonInfo.getPlot() );
                        info.setCast( seasonInfo.getCast() );
                        info.setDirector( seasonInfo.getDirector() );
                        info.setGenre( seasonInfo.getGenre() );
                        info.setReleaseDate( seasonInfo.getReleaseDate() );
                        info.setLastModified( seasonInfo.getLastModified() );
                        info.setRating( seasonInfo.getRating() );
                        info.setRating5based( seasonInfo.getRating5based() );
                        info.setYoutubeTrailer( seasonInfo.getYoutubeTrailer() );
                        info.setEpisodeRunTime( seasonInfo.getEpisodeRunTime() );
                        info.setCategoryId( seasonInfo.getCategoryId() );
                        info.setBackdropPath( seasonInfo.getBackdropPath() );
                        seriesData.setInfo( info );
                        if( seasons == null || seasons.isEmpty() )
                        {
                            // The info built above is not sent in this case, because a fresh empty
                            // SeriesData is posted.
                            EventBusPoster.postSeriesDetails(-100, new SeriesData());
                        }
                        else
                        {
                            List<SeasonInfo2> seasonInfoList = new ArrayList<>();
                            seriesData.setSeasonList( seasonInfoList );
                            HashMap<String, List<SeriesData.Episodes>> episodesList = new HashMap<>();
                            // With no episode map, the season list stays empty but status 0 is
                            // still posted.
                            if( episodesInfoMap != null )
                            {
                                // Episode lists are looked up by each season's number, in the
                                // order of the season list. A season with no list is skipped.
                                for( Season season : seasons )
                                {
                                    List<SeriesData.Episodes> dataEpisodes = new ArrayList<>();
                                    List<EpisodesInfo> values = season == null ? null : episodesInfoMap.get( season.getSeasonNumber() );
                                    if( values == null )
                                    {
                                        continue;
                                    }
                                    seasonInfoList.add( new SeasonInfo2( season.getAirDate(), season.getEpisodeCount(),
                                            season.getId(), season.getName(), season.getOverview(), season.getSeasonNumber(),
                                            season.getCover(), season.getCoverBig() ) );
                                    for( EpisodesInfo episodesInfo : values )
                                    {
                                        EpisodesInfo.InfoBean infoBean = episodesInfo.getInfo();
                                        SeriesData.Episodes episodes = new SeriesData.Episodes();
                                        episodes.setId(episodesInfo.getId());
                                        episodes.setEpisodeNum(episodesInfo.getEpisodeNum());
                                        episodes.setTitle(episodesInfo.getTitle());
                                        episodes.setContainerExtension(episodesInfo.getContainerExtension());
                                        episodes.setMovieImage(infoBean.getMovieImage());
                                        episodes.setRating(infoBean.getRating());
                                        episodes.setOverview(infoBean.getOverview());
                                        episodes.setCrew(infoBean.getCrew());
                                        episodes.setInfoId(infoBean.getId());
                                        episodes.setAirDate(infoBean.getAirDate());
                                        episodes.setSeason(episodesInfo.getSeason());
                                        // The play URL is built as server URL + "/series/" + user
                                        // name + "/" + password + "/" + episode id + "." +
                                        // container extension, all taken from the current account.
                                        episodes.setUrl( getCurrentAccount().getServerUrl() + "/series/" +
                                                getCurrentAccount().getUserName() + "/" +
                                                getCurrentAccount().getPassWord() + "/" + episodesInfo.getId() + "." + episodesInfo.getContainerExtension());
                                        dataEpisodes.add(episodes);
                                    }
                                    // Stored in the reverse of the server's order: episodes that
                                    // arrive as 1, 2, 3 are kept as 3, 2, 1.
                                    Collections.reverse(dataEpisodes);
                                    LogUtil.i("getSeriesDetailsData, put -> " + season.getSeasonNumber() +", size= " + dataEpisodes.size() );
                                    // Keyed by the same season number used for the lookup, so the
                                    // result can be read per season in the same way.
                                    episodesList.put(season.getSeasonNumber(), dataEpisodes);
                                }
                            }
                            LogUtil.i("getSeriesDetailsData, map size= " + episodesList.size());
                            LogUtil.i("getSeriesDetailsData, season size= " + seasonInfoList.size());
                            seriesData.setEpisodesList(episodesList);
                            EventBusPoster.postSeriesDetails(0, seriesData);
                        }
                    }

                    @Override
                    public void showError( int code, String msg )
                    {
                        Log.d( TAG, "getSeriesDetailsData() onFail code=" + code );
                        EventBusPoster.postSeriesDetails(code, new SeriesData());
                    }
                });
    }
}
