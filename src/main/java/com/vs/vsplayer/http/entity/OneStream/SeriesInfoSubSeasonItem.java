/*
 * Describes one season of a series: its number, episode count, name, overview, air date and two
 * cover images, a normal and a big one.
 */
package com.vs.vsplayer.http.entity.OneStream;

public class SeriesInfoSubSeasonItem {
    /**
     * episode_count is the count as sent; nothing checks it against the episodes list in
     * SeriesInfoItem, so the two can disagree.
     */
    public int episode_count;
    /**
     * season_number and episode_count read 0 when absent, which a caller cannot tell apart from a
     * real zero.
     */
    public int season_number;
    /**
     * cover_big and cover are independent strings; either can be null while the other is set.
     */
    public String cover_big;
    public String air_date;
    public String cover;
    public String name;
    public String overview;

    public void setAirDate(String air_date) {
        this.air_date = air_date;
    }

    public void setSeasonNumber(int season_number) {
        this.season_number = season_number;
    }

    public void setCoverBig(String cover_big) {
        this.cover_big = cover_big;
    }

    public int getEpisodeCount() {
        return episode_count;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public int getSeasonNumber() {
        return season_number;
    }

    public String getAirDate() {
        return air_date;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverBig() {
        return cover_big;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setEpisodeCount(int episode_count) {
        this.episode_count = episode_count;
    }

    public String getCover() {
        return cover;
    }


}
