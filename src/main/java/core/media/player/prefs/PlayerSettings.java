package core.media.player.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The player preferences, kept in their own SharedPreferences file: the player type for live TV,
 * VOD and series (1-based, the values of PlayerUtil.PLAYER_TYPE_VALUES: 1 Android MediaPlayer,
 * 2 IjkMediaPlayer, 3 ExoPlayer, 4 VLC), the display mode (PlayerUtil.ASPECT_RATIOS 2..5) and the
 * subtitle size (18/22/26), colour (ARGB) and position (40/50/60).
 *
 * The static fields are set by brand presets at start: a *Default field is the value a type
 * getter returns while nothing is stored; a non-zero *Override field is returned whatever is
 * stored.
 */
public class PlayerSettings {

    public static final String PREFS_NAME = "player_settings";

    public static final String KEY_LIVE_PLAYER_TYPE = "live_player_type";
    public static final String KEY_VOD_PLAYER_TYPE = "vod_player_type";
    public static final String KEY_SERIES_PLAYER_TYPE = "series_player_type";
    public static final String KEY_DISPLAY_MODE = "display_mode";
    public static final String KEY_SUBTITLE_SIZE = "subtitle_size";
    public static final String KEY_SUBTITLE_COLOR = "subtitle_color";
    public static final String KEY_SUBTITLE_POSITION = "subtitle_position";

    public static int livePlayerDefault = 2;
    public static int vodPlayerDefault = 2;
    public static int seriesPlayerDefault = 2;

    public static int vodPlayerOverride = 0;
    public static int seriesPlayerOverride = 0;

    public static final int DEFAULT_DISPLAY_MODE = 2;
    public static final int DEFAULT_SUBTITLE_SIZE = 22;
    public static final int DEFAULT_SUBTITLE_COLOR = Color.WHITE;
    public static final int DEFAULT_SUBTITLE_POSITION = 50;

    private final SharedPreferences prefs;

    public PlayerSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The context's application keeps the preferences, so every instance sees the same values.
     */
    public static PlayerSettings getInstance(Context context) {
        return new PlayerSettings(context);
    }

    public static PlayerSettings get(Context context) {
        return getInstance(context);
    }

    public int getLivePlayerType() {
        return prefs.getInt(KEY_LIVE_PLAYER_TYPE, livePlayerDefault);
    }

    public void setLivePlayerType(int type) {
        prefs.edit().putInt(KEY_LIVE_PLAYER_TYPE, type).commit();
    }

    public int getVodPlayerType() {
        if (vodPlayerOverride > 0) {
            return vodPlayerOverride;
        }
        return prefs.getInt(KEY_VOD_PLAYER_TYPE, vodPlayerDefault);
    }

    public void setVodPlayerType(int type) {
        prefs.edit().putInt(KEY_VOD_PLAYER_TYPE, type).commit();
    }

    public int getSeriesPlayerType() {
        if (seriesPlayerOverride > 0) {
            return seriesPlayerOverride;
        }
        return prefs.getInt(KEY_SERIES_PLAYER_TYPE, seriesPlayerDefault);
    }

    public void setSeriesPlayerType(int type) {
        prefs.edit().putInt(KEY_SERIES_PLAYER_TYPE, type).commit();
    }

    /**
     * The player type of the screens that keep one type of their own (live TV, the playlist
     * player): the live TV type, so the Settings choice reaches them.
     */
    public int getPlayerType() {
        return getLivePlayerType();
    }

    public void setPlayerType(int type) {
        setLivePlayerType(type);
    }

    /**
     * The 1-based player types shown in Settings › Info.
     */
    public int getLiveIndex() {
        return getLivePlayerType();
    }

    public int getVodIndex() {
        return getVodPlayerType();
    }

    public int getSeriesIndex() {
        return getSeriesPlayerType();
    }

    public int getDisplayMode() {
        return prefs.getInt(KEY_DISPLAY_MODE, DEFAULT_DISPLAY_MODE);
    }

    public void setDisplayMode(int mode) {
        prefs.edit().putInt(KEY_DISPLAY_MODE, mode).commit();
    }

    public int getSubtitleSize() {
        return prefs.getInt(KEY_SUBTITLE_SIZE, DEFAULT_SUBTITLE_SIZE);
    }

    public void setSubtitleSize(int size) {
        prefs.edit().putInt(KEY_SUBTITLE_SIZE, size).commit();
    }

    public int getSubtitleColor() {
        return prefs.getInt(KEY_SUBTITLE_COLOR, DEFAULT_SUBTITLE_COLOR);
    }

    public void setSubtitleColor(int color) {
        prefs.edit().putInt(KEY_SUBTITLE_COLOR, color).commit();
    }

    public int getSubtitlePosition() {
        return prefs.getInt(KEY_SUBTITLE_POSITION, DEFAULT_SUBTITLE_POSITION);
    }

    public void setSubtitlePosition(int position) {
        prefs.edit().putInt(KEY_SUBTITLE_POSITION, position).commit();
    }

    /**
     * The same stored value as getSubtitlePosition.
     */
    public int getSubtitlePosHeight() {
        return getSubtitlePosition();
    }

    public void setSubtitlePosHeight(int position) {
        setSubtitlePosition(position);
    }
}
