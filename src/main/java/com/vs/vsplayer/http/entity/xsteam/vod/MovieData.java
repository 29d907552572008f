/*
 * Holds one movie_data object as public fields named exactly as the answer's keys, with camel-case
 * getters and setters over the same fields. Nothing is checked or converted: each value stays the
 * text the answer held, or null when the key was absent. The play path is built elsewhere from
 * stream_id and container_extension, so both must be present for a movie to be playable.
 */
package com.vs.vsplayer.http.entity.xsteam.vod;

/**
 * The movie_data part of an Xtream get_vod_info answer. stream_id and container_extension make
 * the play path {stream_id}.{container_extension}.
 */
public class MovieData {
    /**
     * Pairs with container_extension to form the play path, e.g. "42" and "mkv" give 42.mkv.
     */
    public String stream_id;
    public String name;
    public String added;
    public String category_id;
    public String container_extension;
    public String custom_sid;
    public String direct_source;

    public String getStreamId() {
        return stream_id;
    }

    public void setStreamId(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getCategoryId() {
        return category_id;
    }

    public void setCategoryId(String category_id) {
        this.category_id = category_id;
    }

    public String getContainerExtension() {
        return container_extension;
    }

    public void setContainerExtension(String container_extension) {
        this.container_extension = container_extension;
    }

    public String getCustomSid() {
        return custom_sid;
    }

    public void setCustomSid(String custom_sid) {
        this.custom_sid = custom_sid;
    }

    public String getDirectSource() {
        return direct_source;
    }

    public void setDirectSource(String direct_source) {
        this.direct_source = direct_source;
    }

    @Override
    public String toString() {
        // Prints only the fields that name the movie and build its play path; the other four
        // fields are left out of log lines.
        return "MovieData{" +
                "stream_id='" + stream_id + '\'' +
                ", name='" + name + '\'' +
                ", container_extension='" + container_extension + '\'' +
                '}';
    }
}
