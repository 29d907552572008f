/*
 * Holds the display details of one VOD title as Strings. copyFrom can refill an existing instance
 * from another one.
 */
package app.page.model;

public class VodInfo2 {

    /**
     * Fields without an initializer start as null. actors, director, description and durationSecs
     * start as empty strings instead.
     */
    public String title;

    // 上映日期
    public String releaseDate;

    // 演员
    public String actors="";

    // 导演
    public String director="";

    // 描述介绍
    public String description="";

    // 时长
    public String duration;

    public String durationSecs="";

    // 大背景图
    public String movieImage;

    // 评分
    public String ratingCount;

    // streamId
    public String streamId;

    public String coverUrl;

    public String year;

    public String getTitle() {
        return title;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getDirector() {
        return director;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationSecs() {
        return durationSecs;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getYear() {
        return year;
    }

    public String getActors() {
        return actors;
    }

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    public void setRatingCount(String ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationSecs(String durationSecs) {
        this.durationSecs = durationSecs;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Overwrites all twelve fields with the other instance's values, nulls included. So an
     * empty-string default here becomes null when the source holds null. The Strings are shared by
     * reference, and otherMovie must not be null, or the first getter call throws
     * NullPointerException. Each field is assigned independently, so the order of the lines does
     * not matter.
     */
    public void copyFrom(VodInfo2 otherMovie) {
        title = otherMovie.getTitle();
        year = otherMovie.getYear();
        coverUrl = otherMovie.getCoverUrl();
        movieImage = otherMovie.getMovieImage();
        releaseDate = otherMovie.getReleaseDate();
        director = otherMovie.getDirector();
        duration = otherMovie.getDuration();
        durationSecs = otherMovie.getDurationSecs();
        streamId = otherMovie.getStreamId();
        actors = otherMovie.getActors();
        description = otherMovie.getDescription();
        ratingCount = otherMovie.getRatingCount();
    }
}
