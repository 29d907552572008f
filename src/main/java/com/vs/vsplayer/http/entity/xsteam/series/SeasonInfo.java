/*
 * Carries the descriptive info block of a series as public fields: credits, genre, plot, ratings,
 * trailer, category, run time and cover, all as Strings, plus a list of backdrop paths. No field
 * has @SerializedName, so under Gson's default naming each JSON key must equal the field name
 * exactly. That means releaseDate expects a camel-case key, while youtube_trailer, category_id and
 * the rest expect snake_case ones. Getters and setters only read and write the fields and do no
 * conversion.
 */
package com.vs.vsplayer.http.entity.xsteam.series;

import java.util.List;

public class SeasonInfo {
    public String cast;
    public String cover;
    public String director;
    public String genre;
    public String name;
    public String plot;
    public String rating;
    public String releaseDate;
    public String youtube_trailer;
    public String category_id;
    public String episode_run_time;
    public String last_modified;
    /**
     * A second rating field alongside rating; both are plain text, and this class never derives
     * one from the other.
     */
    public String rating_5based;

    /**
     * Typed only as a list, unlike the Object field in SeriesSteam, so a JSON string arriving here
     * instead of an array makes Gson deserialization fail.
     */
    public List<String> backdrop_path;


    public void setBackdropPath(List<String> backdropPath) {
        this.backdrop_path = backdropPath;
    }



    public String getCast() {
        return cast;
    }

    public String getCover() {
        return cover;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getName() {
        return name;
    }

    public String getPlot() {
        return plot;
    }

    public String getRating() {
        return rating;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getYoutubeTrailer() {
        return youtube_trailer;
    }

    public List<String> getBackdropPath() {
        return backdrop_path;
    }


    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReleaseDate(String rating) {
        this.releaseDate = rating;
    }


    public String getCategoryId() {
        return category_id;
    }

    public void setCategoryId(String categoryId) {
        this.category_id = categoryId;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getEpisodeRunTime() {
        return episode_run_time;
    }

    public void setEpisodeRunTime(String episode_run_time) {
        this.episode_run_time = episode_run_time;
    }

    public String getLastModified() {
        return last_modified;
    }

    public void setLastModified(String last_modified) {
        this.last_modified = last_modified;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating5based() {
        return rating_5based;
    }

    public void setRating5based(String rating5based) {
        this.rating_5based = rating5based;
    }

    public void setYoutubeTrailer(String youtube_trailer) {
        this.youtube_trailer = youtube_trailer;
    }
}
