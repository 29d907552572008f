/*
 * Holds the descriptive block of a series detail reply: cover, cast, genre, name, plot, director,
 * trailer, release and modification texts, run time, two int ratings, backdrop image paths and
 * category ids. It mirrors most fields of SeriesProgramInfo but has no num or series_id field.
 */
package com.vs.vsplayer.http.entity.OneStream;

import java.util.List;

public class SeriesInfoSubInfoItem {
    public String cover;
    public String cast;
    /**
     * rating and rating_5based are both ints, so a fractional score cannot be held here; when
     * unset each reads 0, which looks the same as a real zero.
     */
    public int rating;
    public String genre;
    public String name;
    public String plot;
    /**
     * last_modified, release_date and episode_run_time are stored as text; nothing here parses
     * them into dates or numbers.
     */
    public String last_modified;
    public String episode_run_time;
    /**
     * youtube_trailer holds whatever text the reply sends; nothing here builds a URL from it.
     */
    public String youtube_trailer;
    public String director;
    public int rating_5based;
    public String release_date;
    /**
     * backdrop_path is a list of Strings that may be null or empty; categories holds Integer ids
     * and is null when absent.
     */
    public List<String> backdrop_path;
    public List<Integer> categories;

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getCover() {
        return cover;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setLastModified(String last_modified) {
        this.last_modified = last_modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getName() {
        return name;
    }

    public void setYoutubeTrailer(String youtube_trailer) {
        this.youtube_trailer = youtube_trailer;
    }

    public int getRating() {
        return rating;
    }

    public int getRating5based() {
        return rating_5based;
    }

    public String getReleaseDate() {
        return release_date;
    }

    public String getYoutubeTrailer() {
        return youtube_trailer;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getCast() {
        return cast;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public void setEpisodeRunTime(String episode_run_time) {
        this.episode_run_time = episode_run_time;
    }

    public String getDirector() {
        return director;
    }

    public String getEpisodeRunTime() {
        return episode_run_time;
    }

    public String getGenre() {
        return genre;
    }

    public String getLastModified() {
        return last_modified;
    }

    public void setReleaseDate(String release_date) {
        this.release_date = release_date;
    }

    public String getPlot() {
        return plot;
    }

    public void setBackdropPath(List<String> backdrop_path) {
        this.backdrop_path = backdrop_path;
    }

    public void setRating5based(int rating_5based) {
        this.rating_5based = rating_5based;
    }

    public List<String> getBackdropPath() {
        return backdrop_path;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }
}
