/*
 * Describes one live channel entry from a list reply: name, number and icon, stream id and type,
 * archive settings, an adult flag, a guide channel id, a CommonLinks set of playback URLs and the
 * ids of the categories it belongs to.
 */
package com.vs.vsplayer.http.entity.OneStream;

import java.util.List;

public class LiveProgramInfo {
    /**
     * created_at is kept as raw text; nothing here parses it into a date.
     */
    public String created_at;
    public String name;
    public String stream_icon;
    public String stream_id;
    public String stream_type;
    /**
     * tv_archive and tv_archive_duration are ints while tv_archive_id is a String; unset ints read
     * 0 and unset strings null.
     */
    public int tv_archive;
    public int tv_archive_duration;
    public int num;
    public String tv_archive_id;
    /**
     * is_adult is an int flag, not a boolean, so callers compare it with a number.
     */
    public int is_adult;
    public String epg_channel_id;
    /**
     * links is null when the reply has none, so reading a URL needs a null check on links before
     * calling its getters.
     */
    public CommonLinks links;
    /**
     * categories holds Integer ids while CategoryInfo keeps category_id as a String, so matching
     * an entry to a category needs a conversion between the two.
     */
    public List<Integer> categories;

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreamIcon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public void setStreamId(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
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

    public int getTvArchive() {
        return tv_archive;
    }

    public int getTvArchiveDuration() {
        return tv_archive_duration;
    }

    public String getTvArchiveId() {
        return tv_archive_id;
    }

    public void setIsAdult(int is_adult) {
        this.is_adult = is_adult;
    }

    public void setEpgChannelId(String epg_channel_id) {
        this.epg_channel_id = epg_channel_id;
    }

    public String getEpgChannelId() {
        return epg_channel_id;
    }

    public int getIsAdult() {
        return is_adult;
    }

    public CommonLinks getLinks() {
        return links;
    }

    public void setStreamType(String stream_type) {
        this.stream_type = stream_type;
    }

    public void setTvArchiveId(String tv_archive_id) {
        this.tv_archive_id = tv_archive_id;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public void setTvArchive(int tv_archive) {
        this.tv_archive = tv_archive;
    }

    public void setTvArchiveDuration(int tv_archive_duration) {
        this.tv_archive_duration = tv_archive_duration;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public void setLinks(CommonLinks links) {
        this.links = links;
    }
}
