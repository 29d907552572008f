/*
 * Holds one row of the subtitle list, with its list index, player-side index, track info and
 * display text. It also packs a track type and a signed index into one int for the player and
 * unpacks them again.
 */
package app.subtitle2;

import android.util.Log;

import java.util.Locale;

import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class TrackItem {
    public static final String TAG = "TrackItem";

    /**
     * Separate from index and set only through setPosition; the constructor leaves it 0.
     */
    public int position;
    public int index;       // Position of the item in the list
    public int subIndex;    // Track index in the player, or -1 for the "off" item
    public ITrackInfo trackInfo;
    /**
     * Built only when track info is given, so it stays null for the off item.
     */
    public String inlineInfo;

    public TrackItem(int index, int subIndex, ITrackInfo info) {
        this.index = index;
        this.subIndex = subIndex;
        this.trackInfo = info;
        if (trackInfo != null)
            inlineInfo = String.format(Locale.US, "# %d: %s", index, trackInfo.getInfoInline());
    }

    /**
     * Puts the type in bits 16 to 23, a negative flag in bits 8 to 15 and the magnitude in the low
     * bits; for example, type 4 with stream -1 gives 262144 + 256 + 1 = 262401. The round trip
     * through getSubIndex holds only for magnitudes below 256.
     */
    public static int buildOneIndex(int track_type, int stream) 
    {
        int sub_index = stream;
        int negative_index = sub_index < 0 ? 1 : 0;
        int index_abs = sub_index < 0 ? sub_index * -1 : sub_index;

        Log.d(TAG, "getOneIndexFromType() track_type=" +track_type);
        Log.d(TAG, "getOneIndexFromType() sub_index=" +sub_index);
        Log.d(TAG, "getOneIndexFromType() negative_index=" +negative_index);
        Log.d(TAG, "getOneIndexFromType() index_abs=" +index_abs);

        int final_stream = ((track_type << 16) & 0xFF0000) 
        		+ ((negative_index << 8) & 0xFF00)
        		+ index_abs;
        Log.d(TAG, "getOneIndexFromType() final_stream=" +final_stream);
        return final_stream;
    }

    /**
     * Reverses the low two bytes of buildOneIndex: 262401 gives magnitude 1 with flag 1, so -1.
     */
    public static int getSubIndex(int allow_type)
    {
        int sub_index = allow_type & 0xFF;
        int negative_index = (allow_type >> 8) & 0xFF;

        if (negative_index == 1)
            sub_index = -1 * sub_index;

        Log.d(TAG, "getSubIndexFromOneIndex() sub_index=" +sub_index);
        return sub_index;
    }

    public static int getTrackType(int allow_type)
    {
        // Reads bits 16 to 23, so 262401 gives 4.
        int track_type = (allow_type >> 16) & 0xFF;
        Log.d(TAG, "getTypeFromOneIndex() track_type=" +track_type);
        return track_type;
    }

    public String getInlineInfo() { return inlineInfo; }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
}
