package com.vs.vsplayer.http.entity.stalker.vod;

/**
 * One file of a portal movie or episode (vod/get_ordered_list with movie_id). video_id goes into
 * "/media/file_%s.mpg" for create_link.
 */
public class SVodVideoIDInfo {

    public String id;
    public String video_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoId() {
        return video_id;
    }

    public void setVideoId(String video_id) {
        this.video_id = video_id;
    }

    @Override
    public String toString() {
        return "SVodVideoIDInfo{" +
                "id='" + id + '\'' +
                ", video_id='" + video_id + '\'' +
                '}';
    }
}
