/*
 * Carries one catch-up programme, filled from JSON through the @SerializedName keys and handed
 * between screens as a Parcelable. writeToParcel and the Parcel constructor move the twelve fields
 * in one fixed order, ten strings then two ints, and CREATOR rebuilds an item from that stream.
 * The getters return the fields exactly as stored: nothing here decodes the base64 title or
 * description or parses the times. The getter names differ from the keys (getName is title,
 * getStartTime is start_timestamp, getEndTime is stop_timestamp).
 */
package com.vs.vsplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One programme of an Xtream get_simple_data_table answer (an epg_listings item), as the catch-up
 * screen lists it and PlaybackActivity plays it. title and description come base64-encoded;
 * start_timestamp and stop_timestamp are unix seconds as text, start and end the same times as
 * "yyyy-MM-dd HH:mm:ss".
 */
public class LiveCatchupEPGItem implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to rebuild items from a Parcel, for
     * instance when an item travels in an Intent extra.
     */
    public static final Parcelable.Creator<LiveCatchupEPGItem> CREATOR = new Parcelable.Creator<LiveCatchupEPGItem>() {
        @Override
        public LiveCatchupEPGItem createFromParcel(Parcel parcel) {
            return new LiveCatchupEPGItem(parcel);
        }

        @Override
        public LiveCatchupEPGItem[] newArray(int size) {
            // Only sizes the array; the framework fills each slot through createFromParcel.
            return new LiveCatchupEPGItem[size];
        }
    };

    @SerializedName("id")
    public String id;
    @SerializedName("epg_id")
    public String epg_id;
    @SerializedName("title")
    public String title;
    @SerializedName("lang")
    public String lang;
    @SerializedName("start")
    public String start;
    @SerializedName("end")
    public String end;
    @SerializedName("description")
    public String description;
    @SerializedName("channel_id")
    public String channel_id;
    @SerializedName("start_timestamp")
    public String start_timestamp;
    @SerializedName("stop_timestamp")
    public String stop_timestamp;
    /**
     * A key missing from the answer leaves these ints at the Java default 0, so a missing
     * has_archive reads the same as 0.
     */
    @SerializedName("now_playing")
    public int now_playing;
    @SerializedName("has_archive")
    public int has_archive;

    public LiveCatchupEPGItem() {
    }

    /**
     * The reads must follow writeToParcel's order exactly. The first ten slots are all strings, so
     * a swapped pair such as start and end would move values into the wrong fields without any
     * error.
     */
    public LiveCatchupEPGItem(Parcel in) {
        id = in.readString();
        epg_id = in.readString();
        title = in.readString();
        lang = in.readString();
        start = in.readString();
        end = in.readString();
        description = in.readString();
        channel_id = in.readString();
        start_timestamp = in.readString();
        stop_timestamp = in.readString();
        now_playing = in.readInt();
        has_archive = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEpgId() {
        return epg_id;
    }

    public void setEpgId(String epg_id) {
        this.epg_id = epg_id;
    }

    /**
     * Reads title, so the name is still base64 as received and must be decoded before it is shown.
     */
    public String getName() {
        return title;
    }

    public void setName(String title) {
        this.title = title;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChannelId() {
        return channel_id;
    }

    public void setChannelId(String channel_id) {
        this.channel_id = channel_id;
    }

    /**
     * Returns the unix seconds as text, not the formatted start, so callers must parse it as a
     * number of seconds.
     */
    public String getStartTime() {
        return start_timestamp;
    }

    public void setStartTime(String start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    /**
     * Returns stop_timestamp, the unix seconds as text, not the formatted end.
     */
    public String getEndTime() {
        return stop_timestamp;
    }

    public void setEndTime(String stop_timestamp) {
        this.stop_timestamp = stop_timestamp;
    }

    public int getNowPlaying() {
        return now_playing;
    }

    public void setNowPlaying(int now_playing) {
        this.now_playing = now_playing;
    }

    public int getHasArchive() {
        return has_archive;
    }

    public void setHasArchive(int has_archive) {
        this.has_archive = has_archive;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and ints and no file descriptors.
        return 0;
    }

    /**
     * This order is the parcel layout that the Parcel constructor reads back, so a new field must
     * be added at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(epg_id);
        dest.writeString(title);
        dest.writeString(lang);
        dest.writeString(start);
        dest.writeString(end);
        dest.writeString(description);
        dest.writeString(channel_id);
        dest.writeString(start_timestamp);
        dest.writeString(stop_timestamp);
        dest.writeInt(now_playing);
        dest.writeInt(has_archive);
    }

    @Override
    public String toString() {
        // Shows only the id, the two timestamps and has_archive, enough to match an item to a
        // catch-up request in a log.
        return "LiveCatchupEPGItem{" +
                "id='" + id + '\'' +
                ", start_timestamp='" + start_timestamp + '\'' +
                ", stop_timestamp='" + stop_timestamp + '\'' +
                ", has_archive=" + has_archive +
                '}';
    }
}
