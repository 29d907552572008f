/*
 * Builds ExoPlayer data source factories for playback: an HTTP factory carrying a user agent and
 * extra request headers, wrapped in a default factory and then in a cache factory backed by a
 * SimpleCache under the app's storage directory. A shared instance comes from getInstance or from
 * onCreate, and both run initialize to set the user agent and an empty header map.
 * createDataSourceFactory stores the default factory in a static field, which getHttpDataSource
 * later reads to reach the HTTP source that startRecord and endRecord use.
 */
package tv.danmaku.ijk.media.exo.demo.player;

import android.app.Application;
import android.content.Context;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/*
 * 应用入口
 */
public class ExoPlayerApplication extends Application {

    public static final String DOWNLOADS_DIR = "downloads";
    public static final String TRACKED_ACTIONS = "tracked_actions";
    public static final int CACHE_FLAGS = 2;
    public static ExoPlayerApplication instance;
    public static Context appContext;
    public static final String TAG = "ExoPlayerApplication";

    /**
     * Overwrites the shared context on every call, then creates and initializes the instance only
     * the first time; later calls reuse that instance with the new context.
     */
    public static ExoPlayerApplication getInstance(Context ctx) {
        ExoPlayerApplication.appContext = ctx;
        if (instance == null) {
            instance = new ExoPlayerApplication();
            instance.initialize();
        }
        return instance;
    }

    public static final String ACTIONS = "actions";
    public File storageDir;
    public Application application;
    public static DefaultDataSourceFactory dataSourceFactory;
    public String userAgent;
    public Map<String, String> httpHeaders;

    public Cache downloadCache;
    public DownloadManager downloadManager;

    /**
     * Synchronized so that concurrent first callers create only one SimpleCache over the downloads
     * subdirectory; NoOpCacheEvictor never evicts entries.
     */
    private synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getStorageDir(), DOWNLOADS_DIR);
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
        }
        return downloadCache;
    }

    private File getStorageDir() {
        if (storageDir == null) {
            // 优先使用外部存储的应用目录，不可用时退回内部存储
            File rootDir = appContext.getExternalFilesDir(null);
            if (rootDir == null) {
                rootDir = appContext.getFilesDir();
            }
            storageDir = rootDir;
        }
        return storageDir;
    }

    /**
     * Each call replaces the static dataSourceFactory, so getHttpDataSource reflects the most
     * recent call; every returned factory shares the same download cache.
     */
    public DataSource.Factory createDataSourceFactory() {
        dataSourceFactory = new DefaultDataSourceFactory(
                appContext, createHttpDataSourceFactory());
        return createCacheDataSourceFactory(dataSourceFactory, getDownloadCache());
    }

    /**
     * Reads userAgent and httpHeaders, so initialize must run first; headers reach the set call
     * only if addHttpHeaders was called before this.
     */
    public HttpDataSource.Factory createHttpDataSourceFactory() {
        DefaultHttpDataSourceFactory factory = new DefaultHttpDataSourceFactory(userAgent);
        factory.getDefaultRequestProperties().set(httpHeaders);
        Log.d(TAG, "buildHttpDataSourceFactory() http_headers.size()=" + httpHeaders.size());
        for (Map.Entry entry : httpHeaders.entrySet()) {
            Log.d(TAG, "buildHttpDataSourceFactory() entry.getKey()=" + (String)entry.getKey());
            Log.d(TAG, "buildHttpDataSourceFactory() entry.getValue()=" + (String)entry.getValue());
        }
        return factory;
    }

    /**
     * Requires createDataSourceFactory to have run first, because it dereferences the static
     * factory; returns null when the base source is not a DefaultHttpDataSource.
     */
    public DefaultHttpDataSource getHttpDataSource() {
        DataSource temp_dataSourceFactory = dataSourceFactory.getBaseDataSource();
        if (temp_dataSourceFactory instanceof  DefaultHttpDataSource) {
            return (DefaultHttpDataSource) temp_dataSourceFactory;
        }

        return null;
    }

    public static CacheDataSourceFactory createCacheDataSourceFactory(DefaultDataSourceFactory dataSourceFactory, Cache downloadCache) {
        // Reads cached data through a file source and fetches misses from the given factory,
        // passing null for the write sink factory and the event listener.
        return new CacheDataSourceFactory(downloadCache, dataSourceFactory, new FileDataSourceFactory(), null, CACHE_FLAGS, null);
    }

    public void initialize() {
        Log.d(TAG, "initClass start.");
        userAgent = Util.getUserAgent(appContext, "ExoPlayerDemo");
        httpHeaders = new HashMap<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate start.");
        initialize();
    }

    private void setApplication(Application app) {
        application = app;
    }

    // 增加http header
    public void addHttpHeaders(Map<String, String> http_headers) {
        // Null or empty maps are ignored; on duplicate keys the new value replaces the earlier
        // one, and httpHeaders must already exist through initialize.
        if (http_headers == null || http_headers.size() <= 0) {
            return;
        }
        httpHeaders.putAll(http_headers);
    }

    public int startRecord(String fileName) {
        // Stays 1 when no HTTP data source is reachable; otherwise it takes the value RecordStart
        // returns.
        int ret = 1;
        DefaultHttpDataSource fr_DefaultHttpDataSource = getHttpDataSource();
        if(fr_DefaultHttpDataSource != null) {
            ret = fr_DefaultHttpDataSource.RecordStart(fileName);
        }
        else {
            Log.e(TAG, "RecordStart() fr_DefaultHttpDataSource is null, error.");
        }
        return ret;
    }

    public int endRecord() {
        // Same fallback as startRecord: 1 when no HTTP source is found, else the value RecordEnd
        // returns.
        int ret = 1;
        DefaultHttpDataSource fr_DefaultHttpDataSource = getHttpDataSource();
        if(fr_DefaultHttpDataSource != null) {
            ret = fr_DefaultHttpDataSource.RecordEnd();
        }
        else {
            Log.e(TAG, "RecordEnd() fr_DefaultHttpDataSource is null, error.");
        }
        return ret;
    }

    public boolean isEnabled() {
        return true;
    }
}
