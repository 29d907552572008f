/*
 * Holds one VOD title's detail strings plus an int status, for posting on the bus.
 * EventBusPoster.postVodDetails sends the caller's own instance, so sender and receivers share one
 * mutable object. Every detail field is a public String kept exactly as supplied. Durations and
 * rating counts are not parsed or checked here.
 */
package app.event.model;

import java.io.Serializable;

public class VodDetailsEvent implements Serializable {

    public int status;
    /**
     * Accessors use camel case while the fields keep their own names. For example, getCoverBig
     * returns cover_big, getRatingCount returns rating_count_kinopoisk and getStreamId returns
     * Stream_ID.
     */
    public String Stream_ID;

    // 名称
    public String name;

    // 大图
    public String cover_big;

    // 海报
    public String movie_image;

    // 上映日期
    public String releasedate;

    // 导演
    public String director;

    // 演员
    public String actors;

    // 描述
    public String description;

    public String age;

    // 评论数
    public String rating_count_kinopoisk;

    // 国家
    public String country;

    // 时长秒
    public String duration_secs;

    // 时长
    public String duration;

    /**
     * play_url has accessors but is left out of toString, so logged events do not show it.
     */
    public String play_url;

    /**
     * Only status is set. Every String field stays null until it is assigned, so receivers must
     * allow for nulls.
     */
    public VodDetailsEvent(int status) {
        this.status = status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAge() {
        return age;
    }

    public String getCountry() {
        return country;
    }

    public String getCoverBig() {
        return cover_big;
    }

    public String getDescription() {
        return description;
    }

    public String getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationSecs() {
        return duration_secs;
    }

    public String getMovieImage() {
        return movie_image;
    }

    public String getName() {
        return name;
    }

    public String getPlayUrl() {
        return play_url;
    }

    public String getRatingCount() {
        return rating_count_kinopoisk;
    }

    public String getReleaseDate() {
        return releasedate;
    }

    public int getStatus() {
        return status;
    }

    public String getStreamId() {
        return Stream_ID;
    }

    /**
     * Quotes every string field, so a null field prints as 'null', which looks the same as the
     * text null.
     */
    @Override
    public String toString() {
        return "VodDetialsEvent{" +
                "status=" + status +
                ", Stream_ID='" + Stream_ID + '\'' +
                ", name='" + name + '\'' +
                ", cover_big='" + cover_big + '\'' +
                ", movie_image='" + movie_image + '\'' +
                ", releasedate='" + releasedate + '\'' +
                ", director='" + director + '\'' +
                ", actors='" + actors + '\'' +
                ", description='" + description + '\'' +
                ", age='" + age + '\'' +
                ", rating_count_kinopoisk='" + rating_count_kinopoisk + '\'' +
                ", country='" + country + '\'' +
                ", duration_secs='" + duration_secs + '\'' +
                ", duration='" + duration + '\'' +
                '}';
    }

    public String getActors() {
        return actors;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCoverBig(String cover_big) {
        this.cover_big = cover_big;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationSecs(String duration_secs) {
        this.duration_secs = duration_secs;
    }

    public void setMovieImage(String movie_image) {
        this.movie_image = movie_image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayUrl(String play_url) {
        this.play_url = play_url;
    }

    public void setRatingCount(String rating_count_kinopoisk) {
        this.rating_count_kinopoisk = rating_count_kinopoisk;
    }

    public void setReleaseDate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setStreamId(String Stream_ID) {
        this.Stream_ID = Stream_ID;
    }

    /**
     * Takes fifteen positional arguments, all but status Strings, in the same order the fields are
     * declared. Swapping two String arguments still compiles.
     */
    public VodDetailsEvent(int status, String Stream_ID, String name, String cover_big, String movie_image, String releasedate, String director,
                         String actors, String description, String age, String rating_count_kinopoisk, String country, String duration_secs, String duration, String play_url) {
        this.status =status;
        this.Stream_ID = Stream_ID;
        this.name = name;
        this.cover_big = cover_big;
        this.movie_image = movie_image;
        this.releasedate = releasedate;
        this.director = director;
        this.actors = actors;
        this.description = description;
        this.age = age;
        this.rating_count_kinopoisk = rating_count_kinopoisk;
        this.country = country;
        this.duration_secs = duration_secs;
        this.duration = duration;
        this.play_url = play_url;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }
}
