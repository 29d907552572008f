package com.player.extras.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The paths played most recently, newest first, kept in their own SharedPreferences file under
 * the keys "recent:0" to "recent:9".
 */
public class MediaHistoryStorage {
    public static final String PREFS_NAME = "media_history";
    public static final String KEY_PREFIX = "recent:";
    public static final int MAX_COUNT = 10;

    private final SharedPreferences prefs;

    public MediaHistoryStorage(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Puts the path first. An earlier entry of the same path is dropped, and the oldest entry
     * falls off when there are more than MAX_COUNT.
     */
    public void save(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        List<String> paths = new ArrayList<>();
        paths.add(path);
        for (int i = 0; i < MAX_COUNT; i++) {
            String saved = prefs.getString(KEY_PREFIX + i, null);
            if (saved != null && !saved.equals(path)) {
                paths.add(saved);
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < MAX_COUNT; i++) {
            if (i < paths.size()) {
                editor.putString(KEY_PREFIX + i, paths.get(i));
            } else {
                editor.remove(KEY_PREFIX + i);
            }
        }
        editor.apply();
    }
}
