/*
 * Holds the detail block of a single video-on-demand title as public fields, nearly all Strings.
 * The getters and setters only read or replace these fields and do no parsing or validation. No
 * field carries @SerializedName, so under default field naming each one is filled from the JSON
 * key spelled exactly like it, such as movie_image or duration_secs. Pairs such as cast and
 * actors, plot and description, or movie_image and cover_big are separate fields with nothing here
 * linking them. One may be set while the other is null.
 */
package com.vs.vsplayer.http.entity.xsteam.vod;

public class Info {
    public String movie_image;
    public String releasedate;
    public String genre;
    /**
     * Declared as Object so Gson stores whatever shape arrives: a JSON string becomes a String and
     * an array becomes a List. Unlike SeriesSteam, this class has no list helper, so callers must
     * test the runtime type before use.
     */
    public Object backdrop_path;
    public String cast;
    public String director;
    public String plot;
    public String age;
    public String country;
    public String rating;
    public String rating_count_kinopoisk;
    public String tmdb_id;
    public String name;
    public String cover_big;
    public String youtube_trailer;
    public String bitrate;
    /**
     * Length is kept twice, here and in duration below, both as text; nothing in this class
     * converts between them or keeps them consistent.
     */
    public String duration_secs;
    public String duration;
    public String description;
    public String kinopoisk_url;
    public String actors;

    /**
     * Stored as given; it is never derived from duration or duration_secs.
     */
    public String episode_run_time;

    public String getActors() {
        return actors;
    }

    public String getAge() {
        return age;
    }

    public Object getBackdropPath() {
        return backdrop_path;
    }

    public String getCast() {
        return cast;
    }

    public String getCoverBig() {
        return cover_big;
    }

    public String getDirector() {
        return director;
    }

    public String getPlot() {
        return plot;
    }

    public String getKinopoiskUrl() {
        return kinopoisk_url;
    }

    public String getName() {
        return name;
    }

    public String getTmdbId() {
        return tmdb_id;
    }

    public String getYoutubeTrailer() {
        return youtube_trailer;
    }

    public String getRating() {
        return rating;
    }

    public String getRatingCountKinopoisk() {
        return rating_count_kinopoisk;
    }

    public String getMovieImage() {
        return movie_image;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public String getGenre() {
        return genre;
    }

    public String getDescription() {
        return description;
    }

    public String getCountry() {
        return country;
    }

    public String getDurationSecs() {
        return duration_secs;
    }

    public String getDuration() {
        return duration;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getEpisodeRunTime() {
        return episode_run_time;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBackdropPath(Object backdrop_path) {
        this.backdrop_path = backdrop_path;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setCoverBig(String cover_big) {
        this.cover_big = cover_big;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public void setTmdbId(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }

    public void setMovieImage(String movie_image) {
        this.movie_image = movie_image;
    }

    public void setRatingCountKinopoisk(String rating_count_kinopoisk) {
        this.rating_count_kinopoisk = rating_count_kinopoisk;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setYoutubeTrailer(String youtube_trailer) {
        this.youtube_trailer = youtube_trailer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKinopoiskUrl(String kinopoisk_url) {
        this.kinopoisk_url = kinopoisk_url;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDurationSecs(String duration_secs) {
        this.duration_secs = duration_secs;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEpisodeRunTime(String episode_run_time) {
        this.episode_run_time = episode_run_time;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }
}
