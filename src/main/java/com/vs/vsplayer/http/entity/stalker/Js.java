/*
 * Generic wrapper that maps the JSON key "js" onto a single payload of type T.
 */
package com.vs.vsplayer.http.entity.stalker;

import com.google.gson.annotations.SerializedName;

public class Js<T> {
    @SerializedName("js")
    public T js;

    public T getJs() {
        return js;
    }

    public void setJs(T js) {
        this.js = js;
    }
}
