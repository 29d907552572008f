/*
 * Describes one series entry as a set of public fields, mostly text, with getters and setters that
 * only read or replace them. The backdrop field is kept as an Object because it may hold a single
 * path or a list. getBackdropPathList turns either shape into a list, so code that needs the paths
 * should call it rather than cast the value from getBackdropPath itself.
 */
package com.vs.vsplayer.http.entity.xsteam.series;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SeriesSteam {
    /**
     * The only numeric field here; every other value, ratings and ids included, stays a String.
     */
    public int num;
    public String name;
    public String series_id;
    public String cover;
    public String plot;
    public String cast;
    public String director;
    public String genre;
    public String releaseDate;
    public String rating;
    public String rating_5based;
    public Object backdrop_path;//String 或 List<String>
    public String youtube_trailer;
    public String episode_run_time;
    public String category_id;
    public String last_modified;

    /**
     * Log tag used by getBackdropPathList when it reports an error.
     */
    public String TAG = "SeriesSteam";

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getSeriesId() {
        return series_id;
    }

    public String getCover() {
        return cover;
    }

    public String getPlot() {
        return plot;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getRating() {
        return rating;
    }

    public String getRating5based() {
        return rating_5based;
    }

    public String getYoutubeTrailer() {
        return youtube_trailer;
    }

    public String getEpisodeRunTime() {
        return episode_run_time;
    }

    public String getCategoryId() {
        return category_id;
    }

    public String getLastModified() {
        return last_modified;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeriesId(String seriesId) {
        this.series_id = seriesId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRating5based(String rating) {
        this.rating_5based = rating;
    }

    public Object getBackdropPath() {
        return backdrop_path;
    }

    /**
     * Normalises backdrop_path. A String becomes a one-element list, so "a.jpg" yields ["a.jpg"].
     * A List is returned as the same object, without checking that its elements are Strings. Null
     * or any other type gives null. Any exception is logged under TAG instead of being thrown, and
     * the method then returns whatever result held at that point.
     */
    public List<String> getBackdropPathList() {
        List<String> result = null;
        try {
            if (backdrop_path instanceof String){
                result = new ArrayList<>();
                result.add((String) backdrop_path);
            } else if(backdrop_path instanceof List){
                // This cast is unchecked, so a non-String element only shows up later, when a
                // caller reads it as a String.
                result = (List<String>) backdrop_path;
            }
        } catch (Exception e) {
            Log.d(TAG, "getBackdrop_path2() error, err_msg =" + e.getMessage());
        }
        return result;
    }

    public void setBackdropPath(Object backdropPath) {
        this.backdrop_path = backdropPath;
    }

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtube_trailer = youtubeTrailer;
    }

    public void setEpisodeRunTime(String episodeRunTime) {
        this.episode_run_time = episodeRunTime;
    }

    public void setCategoryId(String categoryId) {
        this.category_id = categoryId;
    }

    public void setLastModified(String lastModified) {
        this.last_modified = lastModified;
    }
}
