/*
 * Holds the descriptive details of one video-on-demand title (cast, plot, genre, director, images,
 * trailer id, rating, duration and category ids) as a plain mutable object. Every field is public
 * and also has a getter and setter, and both paths read and write the same storage with no
 * validation or copying. The accessors use camelCase names while the fields keep snake_case names,
 * so any code that maps data onto the fields by name depends on the field spelling, not on the
 * method names.
 */
package com.vs.vsplayer.http.entity.OneStream;

import java.util.List;

public class VodInfoSubInfoItem {

    public String cast;

    public String backdrop;
    public String tmdb_id;
    public String youtube_trailer;
    public String release_date;
    public String movie_image;
    public String director;
    public String genre;
    /**
     * This is an int, so an unset value reads as 0 rather than null; the String duration field
     * below is stored separately, and nothing keeps the two in step.
     */
    public int duration_secs;
    public String plot;
    /**
     * This stays null until it is assigned; the setter stores the caller's list reference itself,
     * so later changes to that list show through the getter.
     */
    public List<Integer> categories;
    public String duration;
    public String rating;
    /**
     * This int defaults to 0, and no code here limits it to particular values.
     */
    public int is_adult;
    public List<String> backdrop_path;

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getCast() {
        return cast;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setMovieImage(String movie_image) {
        this.movie_image = movie_image;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getGenre() {
        return genre;
    }

    public void setReleaseDate(String release_date) {
        this.release_date = release_date;
    }

    public String getMovieImage() {
        return movie_image;
    }

    public void setYoutubeTrailer(String youtube_trailer) {
        this.youtube_trailer = youtube_trailer;
    }

    public String getRating() {
        return rating;
    }

    public String getReleaseDate() {
        return release_date;
    }

    public String getTmdbId() {
        return tmdb_id;
    }

    public String getYoutubeTrailer() {
        return youtube_trailer;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public List<String> getBackdropPath() {
        return backdrop_path;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public String getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
    }

    public int getDurationSecs() {
        return duration_secs;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getIsAdult() {
        return is_adult;
    }

    public void setTmdbId(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }

    public String getPlot() {
        return plot;
    }

    public void setBackdropPath(List<String> backdrop_path) {
        this.backdrop_path = backdrop_path;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    public void setDurationSecs(int duration_secs) {
        this.duration_secs = duration_secs;
    }

    public void setIsAdult(int is_adult) {
        this.is_adult = is_adult;
    }

}
