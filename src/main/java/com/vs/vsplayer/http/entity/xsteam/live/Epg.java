/*
 * Holds one timed schedule entry that Gson builds from a JSON object. Each @SerializedName key
 * fills the field of the same name. Every value, timestamps included, stays a String, so nothing
 * here parses or checks times. The fields are public and are also reachable through getter/setter
 * pairs that read and write the same storage, and toString dumps them all.
 */
package com.vs.vsplayer.http.entity.xsteam.live;

import com.google.gson.annotations.SerializedName;

public class Epg {

    /**
     * The annotations name the same keys as the fields, so a field can be renamed in Java without
     * changing which JSON key fills it.
     */
    @SerializedName("channel_id")
    public String channel_id;
    @SerializedName("description")
    public String description;
    @SerializedName("end")
    public String end;
    @SerializedName("epg_id")
    public String epg_id;
    @SerializedName("id")
    public String id;
    @SerializedName("lang")
    public String lang;
    @SerializedName("start")
    public String start;
    /**
     * Both timestamp fields are text, so a caller needing arithmetic must parse them itself; a
     * missing key leaves null rather than zero.
     */
    @SerializedName("start_timestamp")
    public String start_timestamp;
    @SerializedName("stop_timestamp")
    public String stop_timestamp;
    @SerializedName("title")
    public String title;

    public String getChannelId() {
        return channel_id;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd() {
        return end;
    }

    public String getEpgId() {
        return epg_id;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getStart() {
        return start;
    }

    public String getStartTimestamp() {
        return start_timestamp;
    }

    public String getStopTimestamp() {
        return stop_timestamp;
    }

    public String getTitle() {
        return title;
    }



    /**
     * Prints id first, then the other fields in a fixed order that differs from declaration order;
     * a null field appears as the text null inside the quotes, e.g. id='null'.
     */
    @Override
    public String toString() {
        return "Epg{" +
                "id='" + id + '\'' +
                ", epg_id='" + epg_id + '\'' +
                ", title='" + title + '\'' +
                ", lang='" + lang + '\'' +
                ", start='" + start + '\'' +
                ", end='" + end + '\'' +
                ", description='" + description + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", start_timestamp='" + start_timestamp + '\'' +
                ", stop_timestamp='" + stop_timestamp + '\'' +
                '}';
    }
    public void setChannelId(String channelId) {
        this.channel_id = channelId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setEpgId(String epgId) {
        this.epg_id = epgId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.start_timestamp = startTimestamp;
    }

    public void setStopTimestamp(String stopTimestamp) {
        this.stop_timestamp = stopTimestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
