/*
 * Eager process-wide singleton. init stores the application context of whatever Context it is
 * given, and getContext returns null until init has run.
 */
package app.core;

import android.content.Context;

/**
 * Keeps the application context, set once by VSApplication.onCreate.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Context context;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
