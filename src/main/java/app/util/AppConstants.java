/*
 * Application-wide constants in one class: numeric sentinels and error codes, sort keys, event and
 * action names, single-letter codes, string flags, numeric type and level codes, and two shared
 * time formatters. The nested interfaces only group constants, since interface fields are
 * implicitly public static final.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppConstants {
    public static final boolean DEBUG = false;
    public static final String SITE_URL = "http://portal.example";
    /**
     * These are three distinct negative sentinels, so each can be told apart from any valid
     * non-negative value and from the others.
     */
    public static final long VALUE_NONE = -1;
    public static final long VALUE_UNSET = -2;
    public static final long VALUE_INVALID = -3;

    public static final int ERROR_CODE_A = -100;
    public static final int ERROR_CODE_B = -111;

    public static final float THRESHOLD = 0.60f;

    public static final String EMPTY_TEXT = "N/A";

    public static final String SORT_ADDED = "added";
    public static final String SORT_RATING = "rating";
    public static final String SORT_NAME = "name";

    public static final String DATE_FORMAT_CHANGED = "date_time_format_changed";

    /**
     * The product is computed in int arithmetic and then widened: 1000 * 60 = 60000.
     */
    public static final long ONE_MINUTE_MS = 1000 * 60;
    public static final int MAX_PERCENT = 100;

    /**
     * Locale.ENGLISH keeps the AM/PM marker in English whatever the device locale. These two
     * fields are not final, so they can be reassigned.
     */
    public static SimpleDateFormat TIME_12H_FORMAT = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    public static SimpleDateFormat TIME_24H_FORMAT = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

    public interface StateEvents {
        String LOCK_STATE_CHANGED = "lock_state_changed";
        String COLLECT_STATE_CHANGED = "collect_state_changed";
        String VOD_WATCHED_HISTORY = "vod_watched_history";
        String SERIES_WATCHED_HISTORY = "series_watched_history";
    }

    public interface LockAction {
        String LOCK = "lock";
        String UNLOCK = "unlock";
    }

    public interface MarkCode {
        String MARK_X = "X";
        String MARK_O = "O";
        String MARK_S = "S";
        String MARK_P = "P";
        String MARK_U = "U";
        String MARK_N = "N";
    }

    public interface FlagValue {
        String FLAG_TRUE = "1";
        String FLAG_FALSE = "0";
    }

    public interface TypeCode {
        int TYPE_0 = 0;
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
    }

    public interface LevelCode {
        int LEVEL_0 = 0;
        int LEVEL_1 = 1;
        int LEVEL_2 = 2;
        int LEVEL_3 = 3;
        int LEVEL_4 = 4;
    }

}
