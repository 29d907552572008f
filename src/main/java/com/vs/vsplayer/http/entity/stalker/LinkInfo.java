/*
 * Holds cmd, error, id, load and subtitles values as a plain object without Gson annotations, so
 * any name-based mapping onto it follows the field names exactly. Subtitles are typed as
 * List<Object>, so entries of any type are accepted, and readers must check each entry's type.
 */
package com.vs.vsplayer.http.entity.stalker;

import java.util.List;

public class LinkInfo {
    public String cmd;
    public String error;
    public String id;
    public String load;
    public List<Object> subtitles;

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

    public List<Object> getSubtitles() {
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

    public void setSubtitles(List<Object> subtitles) {
        this.subtitles = subtitles;
    }
}
