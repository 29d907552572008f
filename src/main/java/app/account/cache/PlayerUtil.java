/*
 * Collects player setting helpers and constants. Logging is gated by a debug flag read from a
 * system property once, when the class loads. Three lookups turn a stored setting value into its
 * position in a fixed value array and fall back to index 0 for values they don't know. The nested
 * interfaces only hold constants for tabs, item sizes, screen modes, lock and flag strings,
 * account type codes, sort orders and list names.
 */
package app.account.cache;

import android.util.Log;

public class PlayerUtil {
    /**
     * Read once in the static initializer, so later changes to the property are not seen until the
     * process restarts.
     */
    public static final boolean DEBUG = app.update.util.SystemProps.getBoolean("persist.sys.iptv.debug", false);
    public static final int[] ASPECT_RATIOS = new int[]{2, 3, 4, 5};
    /**
     * These two arrays are not final, so reassigning them or editing their entries changes what
     * the lookups return.
     */
    public static int[] PLAYER_TYPE_VALUES = new int[]{1, 2, 3, 4};
    public static int[] DISPLAY_SIZE_VALUES = new int[]{18, 22, 26};

    /**
     * Both log methods write nothing unless DEBUG is true.
     */
    public static void logDebug(String tag, String message) {
        if (DEBUG) {
            Log.d(tag, message);
        }

    }

    public static void logError(String tag, String message) {
        if (DEBUG) {
            Log.e(tag, message);
        }

    }

    public PlayerUtil() {
    }

    /**
     * Returns the position of value in PLAYER_TYPE_VALUES: 3 gives 2, while an unknown value such
     * as 7 gives 0, the same result as value 1.
     */
    public static int transferPlayerTypeIndexByValue(int value) {
        com.orhanobut.logger.Logger.d((Object) ("TransferPlayerTypeIndexByValue() player_value=" + value));

        for (int index = 0; index < PLAYER_TYPE_VALUES.length; ++index) {
            if (value == PLAYER_TYPE_VALUES[index]) {
                return index;
            }
        }

        return 0;
    }

    /**
     * Same linear lookup over ASPECT_RATIOS: 5 gives 3, and any ratio not listed gives 0, the same
     * result as ratio 2.
     */
    public static int transferDisplayModeIndexByAspectRatio(int aspectRatio) {
        com.orhanobut.logger.Logger.d((Object) ("TransferDisplayModeIndexByAspectRatio() aspectRatio=" + aspectRatio));

        for (int index = 0; index < ASPECT_RATIOS.length; ++index) {
            if (aspectRatio == ASPECT_RATIOS[index]) {
                return index;
            }
        }

        return 0;
    }

    /**
     * Display size 22 gives 1, and any size not listed falls back to 0, the index of size 18.
     * Unlike the other two lookups, it logs nothing.
     */
    public static int transferDisplaySizeIndexByValue(int value) {
        for (int index = 0; index < DISPLAY_SIZE_VALUES.length; ++index) {
            if (value == DISPLAY_SIZE_VALUES[index]) {
                return index;
            }
        }

        return 0;
    }

    public interface TabIndices {
        int FIRST_TAB = 0;
        int SECOND_TAB = 1;
        int THIRD_TAB = 2;
        int FOURTH_TAB = 3;
        int FIFTH_TAB = 4;
        int SIXTH_TAB = 5;
    }

    public interface ItemDimensions {
        int DEFAULT_HEIGHT = 250;
        int DEFAULT_WIDTH = 250;
    }

    public interface ItemSizes {
        int ITEM_WIDTH_SMALL = 135;
        int ITEM_WIDTH_LARGE = 180;
    }

    public interface ScreenModes {
        int MODE_SCALE_FIT = 1;
        int MODE_SCALE_FILL = 2;
    }

    public interface LockStates {
        String LOCKED = "lock";
        String UNLOCKED = "unlock";
    }

    public interface AccountTypes {
        String TYPE_XTREAM = "X";
        String TYPE_OTHER = "O";
        String TYPE_S = "S";
        String TYPE_P = "P";
        String TYPE_U = "U";
        String TYPE_N = "N";
    }

    public interface BooleanFlags {
        String FLAG_TRUE = "1";
        String FLAG_FALSE = "0";
    }

    public interface SortOrders {
        int SORT_NONE = 0;
        int SORT_ASC = 1;
        int SORT_DESC = 2;
        int SORT_DEFAULT = 3;
    }

    public interface ListSortModes {
        int SORT_MODE_0 = 0;
        int SORT_MODE_1 = 1;
        int SORT_MODE_2 = 2;
        int SORT_MODE_3 = 3;
        int SORT_MODE_4 = 4;
        int SORT_MODE_5 = 5;
    }

    public interface ListPackageNames {
        String TS_LIVE_TV_ORDER_LIST = "com.vs.vsplayer.tslivetvorderlist";
        String TS_VOD_SERIES_ORDER_LIST = "com.vs.vsplayer.tsvodseriesorderlist";
        String TX_LIVE_STREAM_LIST = "com.vs.vsplayer.txlivestreamlist";
        String TX_SERIES_STREAM_LIST = "com.vs.vsplayer.txseriesstreamlist";
        String TX_VOD_STREAM_LIST = "com.vs.vsplayer.txvodstreamlist";
        String TP_LIVE_STREAM_LIST = "com.vs.vsplayer.tplivestreamlist";
    }
}
