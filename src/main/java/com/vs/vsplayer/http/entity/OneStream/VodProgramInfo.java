/*
 * Describes one entry in a VOD listing: position number, name, icon, stream id and type, two
 * rating strings, adult flag, category ids and a nested Links holder for an mp4 value. Fields are
 * public and mirrored by getters and setters that touch the same storage without checks, so a
 * value set through either path is seen by both.
 */
package com.vs.vsplayer.http.entity.OneStream;

import java.util.List;

public class VodProgramInfo {
    public String added;
    /**
     * This is an int, so it reads 0 when never set.
     */
    public int num;
    public String rating;
    /**
     * Both ratings are Strings kept side by side; neither is derived from the other, so updating
     * one leaves the other unchanged.
     */
    public String rating_5based;
    public String name;
    public String stream_icon;
    public String stream_id;
    public String stream_type;
    public Links links;
    public int is_adult;
    public List<Integer> categories;

    public void setAdded(String added) {
        this.added = added;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRating5based(String rating_5based) {
        this.rating_5based = rating_5based;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public void setStreamType(String stream_type) {
        this.stream_type = stream_type;
    }

    public String getRating5based() {
        return rating_5based;
    }

    public String getStreamIcon() {
        return stream_icon;
    }

    public String getStreamId() {
        return stream_id;
    }

    public String getStreamType() {
        return stream_type;
    }

    public String getAdded() {
        return added;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsAdult() {
        return is_adult;
    }

    public Links getLinks() {
        return links;
    }

    public void setStreamIcon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public void setStreamId(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getRating() {
        return rating;
    }

    public void setIsAdult(int is_adult) {
        this.is_adult = is_adult;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    /**
     * This is an inner, non-static class, so creating one with new requires an enclosing
     * VodProgramInfo instance, as in outer.new Links(); the holder carries only the mp4 string.
     */
    public class Links {
        public String mp4;

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        public String getMp4() {
            return mp4;
        }

    }
}
