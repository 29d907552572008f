/*
 * Holds one link reply (cmd, error, id, load and subtitle strings), with each field bound by Gson
 * to the JSON key of its own name, so renaming a field keeps the binding.
 */
package com.vs.vsplayer.http.entity.stalker;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Link {
    @SerializedName("cmd")
    public String cmd;
    @SerializedName("error")
    public String error;
    @SerializedName("id")
    public String id;
    @SerializedName("load")
    public String load;
    @SerializedName("subtitles")
    public List<String> subtitles;
    public String getCmd() {
        return cmd;
    }

    public String getError() {
        return error;
    }

    public String getId() {
        return id;
    }

    public String getLoad() {
        return load;
    }

    /**
     * The return type widens to List<?>, so callers can read entries as Object but cannot add to
     * the list without a cast, even though the field holds strings.
     */
    public List<?> getSubtitles() {
        return subtitles;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public void setSubtitles(List<String> subtitles) {
        this.subtitles = subtitles;
    }
}
