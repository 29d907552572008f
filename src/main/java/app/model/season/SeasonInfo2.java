/*
 * Holds one season's details as a serializable, mutable record in which every value is a String,
 * including the air date, episode count and season number, so any parsing or number checks are
 * left to callers. The getters and setters use camelCase names for the snake_case fields.
 */
package app.model.season;

import java.io.Serializable;

public class SeasonInfo2 implements Serializable {

    /**
     * Fields are public, so they can change without going through the setters below.
     */
    public String air_date;
    public String cover;
    public String cover_big;
    /**
     * Kept as text as received; for example "12" stays the string "12", and nothing checks that it
     * is numeric.
     */
    public String episode_count;
    public String id;
    public String name;
    public String overview;
    public String season_number;

    /**
     * constructor
     *
     * @param air_date       示播时间，上映时间
     * @param episode_count  集数
     * @param id             id
     * @param name           名称
     * @param overview       剧情介绍
     * @param season_number  季数
     * @param cover          封面
     * @param cover_big      大封面
     */
    public SeasonInfo2(String air_date, String episode_count, String id, String name, String overview, String season_number, String cover, String cover_big) {
        // The parameter order differs from the field order: cover and cover_big come last, after
        // season_number, so positional calls must follow the parameter list and not the field
        // declarations.
        this.air_date = air_date;
        this.episode_count = episode_count;
        this.id = id;
        this.name = name;
        this.overview = overview;
        this.season_number = season_number;
        this.cover = cover;
        this.cover_big = cover_big;
    }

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

    @Override
    public String toString() {
        // The output is labelled "CommSeason" rather than with the class name, and it includes the
        // full overview text, so a logged season can be long.
        return "CommSeason{" +
                "air_date='" + air_date + '\'' +
                ", episode_count='" + episode_count + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", overview='" + overview +
                '\'' +
                ", season_number='" + season_number + '\'' +
                ", cover='" + cover + '\'' +
                ", cover_big='" + cover_big + '\'' +
                '}';
    }

    public void setAirDate(String air_date) {
        this.air_date = air_date;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverBig(String cover_big) {
        this.cover_big = cover_big;
    }

    public void setEpisodeCount(String episode_count) {
        this.episode_count = episode_count;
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

    public void setSeasonNumber(String season_number) {
        this.season_number = season_number;
    }
}
