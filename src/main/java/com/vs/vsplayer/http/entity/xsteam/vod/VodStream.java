/*
 * Extends the shared Stream entry with a container extension and two ratings, all kept as text.
 */
package com.vs.vsplayer.http.entity.xsteam.vod;

import com.google.gson.annotations.SerializedName;

import com.vs.vsplayer.http.entity.xsteam.Stream;

public class VodStream extends Stream {
    public String container_extension;
    @SerializedName("rating")
    public String rating;
    @SerializedName("rating_5based")
    public String rating_5based;


    public String getContainerExtension() {
        return container_extension;
    }

    public String getRating() {
        return rating;
    }

    public String getRating5based() {
        return rating_5based;
    }

    /**
     * Delegates to Stream's toString, so container_extension, rating and rating_5based never
     * appear in the output.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public void setContainerExtension(String containerExtension) {
        this.container_extension = containerExtension;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRating5based(String rating) {
        this.rating_5based = rating;
    }
}
