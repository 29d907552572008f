/*
 * Groups up to four stream URL strings, one per format (mp4, mkv, ts, m3u8); LiveProgramInfo and
 * SeriesInfoSubEpisodeItem each hold one in their links field, and any format not supplied stays
 * null.
 */
package com.vs.vsplayer.http.entity.OneStream;

public class CommonLinks {
    public String mp4;
    public String mkv;
    public String ts;
    public String m3u8;

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public void setMkv(String mkv) {
        this.mkv = mkv;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getM3u8() {
        return m3u8;
    }

    public String getMkv() {
        return mkv;
    }

    public String getMp4() {
        return mp4;
    }

    public String getTs() {
        return ts;
    }
}
