/*
 * A single stream entry with twelve String fields, each bound through Gson @SerializedName to a
 * JSON key spelled like the field. Getters, setters and a toString that lists all twelve fields
 * are its only behaviour.
 */
package com.vs.vsplayer.http.entity.xsteam;

import com.google.gson.annotations.SerializedName;

public class Stream {

    /**
     * All values, including num, added, tv_archive and tv_archive_duration, are kept as raw
     * Strings. Nothing here parses them, so callers must convert values and handle null
     * themselves.
     */
    @SerializedName("num")
    public String num;
    @SerializedName("name")
    public String name;
    @SerializedName("stream_type")
    public String stream_type;
    @SerializedName("stream_id")
    public String stream_id;
    @SerializedName("stream_icon")
    public String stream_icon;
    @SerializedName("epg_channel_id")
    public String epg_channel_id;
    @SerializedName("added")
    public String added;
    @SerializedName("category_id")
    public String category_id;
    @SerializedName("custom_sid")
    public String custom_sid;
    @SerializedName("tv_archive")
    public String tv_archive;
    @SerializedName("direct_source")
    public String direct_source;
    @SerializedName("tv_archive_duration")
    public String tv_archive_duration;

    /**
     * The getters return fields unchanged. Their camelCase names map onto the snake_case fields,
     * so getTvArchiveDuration reads tv_archive_duration.
     */
    public String getAdded() {
        return added;
    }

    public String getCategoryId() {
        return category_id;
    }

    public String getCustomSid() {
        return custom_sid;
    }

    public String getDirectSource() {
        return direct_source;
    }

    public String getEpgChannelId() {
        return epg_channel_id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getStreamIcon() {
        return stream_icon;
    }

    public String getStreamId() {
        return stream_id;
    }

    public String getStreamType() {
        return stream_type;
    }

    public String getTvArchive() {
        return tv_archive;
    }

    public String getTvArchiveDuration() {
        return tv_archive_duration;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, each wrapped in single quotes, and a null field
        // prints as 'null'. For example, num "7" with name null starts the output as
        // "Stream{num='7', name='null'".
        return "Stream{" +
                "num='" + num + '\'' +
                ", name='" + name + '\'' +
                ", stream_type='" + stream_type + '\'' +
                ", stream_id='" + stream_id + '\'' +
                ", stream_icon='" + stream_icon + '\'' +
                ", epg_channel_id='" + epg_channel_id + '\'' +
                ", added='" + added + '\'' +
                ", category_id='" + category_id + '\'' +
                ", custom_sid='" + custom_sid + '\'' +
                ", tv_archive='" + tv_archive + '\'' +
                ", direct_source='" + direct_source + '\'' +
                ", tv_archive_duration='" + tv_archive_duration + '\'' +
                '}';
    }

    /**
     * The setters store their argument as given, null included, with no trimming or validation.
     */
    public void setAdded(String added) {
        this.added = added;
    }


    public void setCategoryId(String categoryId) {
        this.category_id = categoryId;
    }

    public void setCustomSid(String customSid) {
        this.custom_sid = customSid;
    }

    public void setDirectSource(String directSource) {
        this.direct_source = directSource;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epg_channel_id = epgChannelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setStreamIcon(String streamIcon) {
        this.stream_icon = streamIcon;
    }

    public void setStreamId(String streamId) {
        this.stream_id = streamId;
    }

    public void setStreamType(String streamType) {
        this.stream_type = streamType;
    }

    public void setTvArchive(String tvArchive) {
        this.tv_archive = tvArchive;
    }

    public void setTvArchiveDuration(String tvArchiveDuration) {
        this.tv_archive_duration = tvArchiveDuration;
    }
}
