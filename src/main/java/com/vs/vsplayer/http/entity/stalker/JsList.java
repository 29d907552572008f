/*
 * Maps the JSON key "js" onto a List of T; the list stays null when the key is absent or never
 * set.
 */
package com.vs.vsplayer.http.entity.stalker;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsList<T> {

    @SerializedName("js")
    public List<T> js;

    public List<T> getJs() {
        return js;
    }

    public void setJs(List<T> js) {
        this.js = js;
    }

}
