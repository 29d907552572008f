/*
 * Wraps a series detail response made of a seasons array, an info object and an episodes object
 * keyed by string, with the element types left to the caller as T, S and E.
 */
package com.vs.vsplayer.http.entity.xsteam.series;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * Gson fills T, S and E only when given the full parameterized type, for example through a
 * TypeToken.
 */
public class SeasonsListing<T, S, E> {
    @SerializedName("episodes")
    public HashMap<String, List<E>> episodesInfo;
    @SerializedName("info")
    public S seasonInfo;
    @SerializedName("seasons")
    public List<T> seasonList;

    public HashMap<String, List<E>> getEpisodesInfo() {
        return episodesInfo;
    }

    public S getSeasonInfo() {
        return seasonInfo;
    }

    public List<T> getSeasonList() {
        return seasonList;
    }


    public void setEpisodesInfo(HashMap<String, List<E>> episodesInfo) {
        this.episodesInfo = episodesInfo;
    }

    public void setSeasonList(List<T> seasonList) {
        this.seasonList = seasonList;
    }

    public void setSeasonInfo(S seasonInfo) {
        this.seasonInfo = seasonInfo;
    }
}
