/*
 * Pairs a title's info object with its movie_data object, both typed by the caller. toString
 * prints each one through its own toString and shows "null" for a field that was never set.
 */
package com.vs.vsplayer.http.entity.xsteam.vod;

import com.google.gson.annotations.SerializedName;

public class VodInfo<I, M> {
    @SerializedName("info")
    public I info;
    @SerializedName("movie_data")
    public M movieData;

    public I getInfo() {
        return info;
    }

    public M getMovieData() {
        return movieData;
    }


    @Override
    public String toString() {
        return "VodInfo{" +
                "info=" + info +
                ", movieData=" + movieData +
                '}';
    }

    public void setInfo(I info) {
        this.info = info;
    }

    public void setMovieData(M movieData) {
        this.movieData = movieData;
    }
}
