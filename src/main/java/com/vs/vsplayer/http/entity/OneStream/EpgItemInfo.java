/*
 * Describes one programme-guide entry: ids, language, title, description, the channel it belongs
 * to, and its time span given twice, as start and end strings and as long start_timestamp and
 * end_timestamp values. Two int flags, now_playing and has_archive, complete it; nothing in the
 * class links the string times to the numeric ones, so a writer must set both pairs to keep them
 * consistent.
 */
package com.vs.vsplayer.http.entity.OneStream;

public class EpgItemInfo {
    /**
     * epg_id and id are separate int identifiers with their own accessors; both read 0 when unset.
     */
    public int epg_id;
    public String description;
    public int id;
    public String lang;
    public String title;
    public String channel_id;
    public String start;
    public String end;
    public long start_timestamp;
    public long end_timestamp;
    /**
     * now_playing and has_archive are plain ints rather than booleans, so callers compare them
     * with a number instead of testing them directly; unset they read 0.
     */
    public int now_playing;
    public int has_archive;

    public void setEpgId(int epg_id) {
        this.epg_id = epg_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getEpgId() {
        return epg_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public int getNowPlaying() {
        return now_playing;
    }

    public String getStart() {
        return start;
    }

    public long getStartTimestamp() {
        return start_timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setChannelId(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getDescription() {
        return description;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public long getEndTimestamp() {
        return end_timestamp;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public int getHasArchive() {
        return has_archive;
    }

    public String getChannelId() {
        return channel_id;
    }

    public void setStartTimestamp(long start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public String getEnd() {
        return end;
    }

    public void setNowPlaying(int now_playing) {
        this.now_playing = now_playing;
    }

    public void setEndTimestamp(long end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public void setHasArchive(int has_archive) {
        this.has_archive = has_archive;
    }
}
