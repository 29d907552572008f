/*
 * Application subclass that sets up process-wide services when the app starts. onCreate stores a
 * static instance and registers it with AppContextHolder before anything else. It then opens the
 * database session, initializes the account manager, adds console and file log adapters, and loads
 * the key string array. Channel cache setup comes last, and its exceptions are caught so startup
 * continues. Font helpers cache a single asset typeface and can install it as the global SERIF
 * face.
 */
package com.vs.vsplayer;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import lib.account.sdk.core.AccountManager;
import lib.logging.core.ConsoleLogAdapter;
import lib.logging.core.FileLogAdapter;
import lib.logging.core.FileLogConfig;
import lib.logging.core.LogPrinter;
import app.account.cache.DbManager;
import app.core.AppContextHolder;
import app.util2.LogConfig;
import app.cache.ChannelCacheInit;

import java.lang.reflect.Field;

public class VSApplication extends Application {
    public static final String TAG = "VSApplication";

    /**
     * Holds the first typeface loaded by loadTypeface; it stays null until then.
     */
    public Typeface customTypeface;

    /**
     * Filled during onCreate, so getKeys returns null if called before that.
     */
    public String[] keyArray;
    public String[] getKeys() {
        return keyArray;
    }

    /**
     * Ends the whole process with exit status 0 after logging.
     */
    public static void releaseEnv() {
        Log.d(TAG, "ReleaseEnv() start.");
        System.exit(0);
    }

    public static VSApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AppContextHolder.getInstance().init(instance);


        // Base Service Initialize
        initCore();
        initServices();
        initCache();
        loadKeys();
        try {
            // Any exception here is printed and swallowed, so a failure does not stop application
            // startup.
            ChannelCacheInit.initialize(getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    private void initCore() {
        DbManager.initDaoSession(this);
    }

    private void loadKeys() {
        keyArray = getResources().getStringArray(R.array.key);
    }

    private void initServices() {
        AccountManager.init();
    }

    private void initCache() {
        LogPrinter.addAdapter(new ConsoleLogAdapter());
        FileLogConfig logConfig = FileLogConfig.newBuilder().logPath(LogConfig.getLogFile().getPath()).tag("AppContext").build();
        // Log output goes to both the console and the file path supplied by LogConfig.
        LogPrinter.addAdapter(new FileLogAdapter(logConfig));
    }



    /**
     * Loads only once: after loadTypeface(ctx, "a.ttf"), a later call with "b.ttf" still returns
     * the a.ttf typeface.
     */
    public Typeface loadTypeface(Context context, String fontName) {
        if (customTypeface == null) {
            customTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        }
        return customTypeface;
    }


    // Replaces the system-wide SERIF typeface via reflection
    public void overrideSerifFont(Context context, String fontName) {
        try {
            final Field field = Typeface.class.getDeclaredField("SERIF");
            field.setAccessible(true);
            // SERIF is static, so the receiver passed to set is null; if reflection fails, the
            // trace is printed and SERIF is left unchanged.
            field.set(null, loadTypeface(context, fontName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
