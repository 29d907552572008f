/*
 * Holds one season entry, with Gson filling each public field from the key named in its
 * @SerializedName; the getters and setters only read or replace those fields. Every value is kept
 * as a String, numeric-looking ones included, and a key missing from the input leaves its field
 * null.
 */
package com.vs.vsplayer.http.entity.xsteam.series;

import com.google.gson.annotations.SerializedName;

public class Season {
    @SerializedName("air_date")
    public String air_date;
    @SerializedName("cover")
    public String cover;
    @SerializedName("cover_big")
    public String cover_big;
    /**
     * The count arrives as text, so parse it before doing arithmetic and allow for null.
     */
    @SerializedName("episode_count")
    public String episode_count;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("overview")
    public String overview;
    /**
     * Kept as a String like episode_count, so sorting seasons by it as text puts "10" before "2";
     * compare parsed numbers instead.
     */
    @SerializedName("season_number")
    public String season_number;

    public String getAirDate() {
        return air_date;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverBig() {
        return cover_big;
    }

    public String getEpisodeCount() {
        return episode_count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public String getSeasonNumber() {
        return season_number;
    }


    public void setAirDate(String airDate) {
        this.air_date = airDate;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverBig(String coverBig) {
        this.cover_big = coverBig;
    }

    public void setEpisodeCount(String episodeCount) {
        this.episode_count = episodeCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setSeasonNumber(String seasonNumber) {
        this.season_number = seasonNumber;
    }
}
