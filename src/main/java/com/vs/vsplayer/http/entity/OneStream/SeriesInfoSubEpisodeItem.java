/*
 * Describes one episode within a series detail reply: number, title, added text, season, string
 * id, a nested Info carrying its duration, and a CommonLinks set of playback URLs.
 */
package com.vs.vsplayer.http.entity.OneStream;

public class SeriesInfoSubEpisodeItem {
    public int episode_num;
    public String title;
    public String added;
    /**
     * info stays null when the reply has none, so getInfo().getDuration() needs a null check
     * first.
     */
    public Info info;
    public int season;
    public String id;
    public CommonLinks links;

    public void setEpisodeNum(int episode_num) {
        this.episode_num = episode_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Info getInfo() {
        return info;
    }

    public CommonLinks getLinks() {
        return links;
    }

    public int getSeason() {
        return season;
    }

    public String getTitle() {
        return title;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public int getEpisodeNum() {
        return episode_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdded() {
        return added;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setLinks(CommonLinks links) {
        this.links = links;
    }

    /**
     * Info is a non-static inner class; Java code creating one needs an enclosing episode, written
     * as episode.new Info().
     */
    public class Info{
        /**
         * duration is raw text; nothing here converts it to a number.
         */
        public String duration;

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDuration() {
            return duration;
        }
    }
}
