/*
 * Plain episode record with public snake_case fields and camelCase accessors that only read or
 * assign them, with no checks or conversion, so direct field access and accessor calls are
 * interchangeable.
 */
package com.vs.vsplayer.http.entity.stalker.series;

import java.util.List;

public class SSeriesEpisodeInfo {

    /**
     * No-argument constructor; every String and the series list start null and is_episode starts
     * false until assigned.
     */
    public SSeriesEpisodeInfo() {
    }

    /**
     * Every scalar field except is_episode is a String, so sorting by series_number or date_add
     * compares text, not numbers, unless the caller parses it; for example "10" sorts before "9".
     */
    public String date_add;

    public String date_modify;

    public String id;

    public String name;

    public String season_id;

    public String series_name;

    public String series_number;

    public String series_files;

    public String series_original_name;

    /**
     * getSeries returns this same list and setSeries stores the caller's reference, null included,
     * so changes on either side are shared.
     */
    public List<String> series;

    /**
     * Its accessors are named isEpisode and setEpisode rather than following the field name.
     */
    public boolean is_episode;

    public String getSeasonId() {
        return season_id;
    }

    public String getSeriesFiles() {
        return series_files;
    }

    public void setSeriesFiles(String seriesFiles) {
        this.series_files = seriesFiles;
    }

    public String getSeriesName() {
        return series_name;
    }

    public List<String> getSeries() {
        return series;
    }

    public void setSeries(List<String> series) {
        this.series = series;
    }

    public String getSeriesNumber() {
        return series_number;
    }

    public String getSeriesOriginalName() {
        return series_original_name;
    }

    public void setSeriesOriginalName(String seriesOriginalName) {
        this.series_original_name = seriesOriginalName;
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

    public boolean isEpisode() {
        return is_episode;
    }

    public void setEpisode(boolean episode) {
        is_episode = episode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeasonId(String season_id) {
        this.season_id = season_id;
    }

    public void setSeriesName(String series_name) {
        this.series_name = series_name;
    }

    public void setSeriesNumber(String series_number) {
        this.series_number = series_number;
    }
}
