/*
 * Plain season record with public snake_case fields and camelCase accessors that only read or
 * assign them, so setting a field directly and calling its setter have the same effect.
 */
package com.vs.vsplayer.http.entity.stalker.series;

public class SSeriesSeasonInfo {

    /**
     * No-argument constructor; all Strings start null and is_season starts false.
     */
    public SSeriesSeasonInfo() {
    }

    public String date_add;

    public String date_modify;

    public String id;

    /**
     * video_id is a String, so it must be compared with equals, since == checks identity for
     * Strings.
     */
    public String video_id;

    public String name;

    /**
     * The only non-String field; its accessors are isSeason and setSeason.
     */
    public boolean is_season;

    public String season_name;

    /**
     * season_number is text, so sorting seasons by it orders "10" before "2" unless the caller
     * parses it.
     */
    public String season_number;

    /**
     * season_series is a single String, unlike the List<String> series fields in the episode and
     * series classes.
     */
    public String season_series;

    public String season_original_name;

    public String getSeasonNumber() {
        return season_number;
    }

    public String getSeasonOriginalName() {
        return season_original_name;
    }

    public void setSeasonOriginalName(String seasonOriginalName) {
        this.season_original_name = seasonOriginalName;
    }

    public String getVideoId() {
        return video_id;
    }

    public String getDateAdd() {
        return date_add;
    }

    public void setDateAdd(String dateAdd) {
        date_add = dateAdd;
    }

    public String getDateModify() {
        return date_modify;
    }

    public void setDateModify(String dateModify) {
        date_modify = dateModify;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSeason() {
        return is_season;
    }

    public void setSeason(boolean season) {
        is_season = season;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeasonName() {
        return season_name;
    }

    public void setSeasonName(String seasonName) {
        this.season_name = seasonName;
    }

    public void setSeasonSeries(String seasonSeries) {
        this.season_series = seasonSeries;
    }

    public String getSeasonSeries() {
        return season_series;
    }

    public void setSeasonNumber(String season_number) {
        this.season_number = season_number;
    }

    public void setVideoId(String video_id) {
        this.video_id = video_id;
    }
}
