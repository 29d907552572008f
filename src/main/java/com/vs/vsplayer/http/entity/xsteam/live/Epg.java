package com.vs.vsplayer.http.entity.xsteam.live;

import c.d.b.z.c_2;

/**
 * One guide entry. Every field is a String, including both timestamp pairs, so callers parse times
 * themselves. A key absent from the input leaves its field null.
 */
public class Epg {

    @c_2("channel_id")
    public String channel_id;
    @c_2("description")
    public String description;
    @c_2("end")
    public String end;
    @c_2("epg_id")
    public String epg_id;
    @c_2("id")
    public String id;
    @c_2("lang")
    public String lang;
    @c_2("start")
    public String start;
    /**
     * start_timestamp and stop_timestamp sit beside start and end. Nothing here keeps the two
     * pairs consistent with each other.
     */
    @c_2("start_timestamp")
    public String start_timestamp;
    @c_2("stop_timestamp")
    public String stop_timestamp;
    @c_2("title")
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
     * Prints all ten fields in a fixed order. A null field prints as the text null inside the
     * quotes.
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
