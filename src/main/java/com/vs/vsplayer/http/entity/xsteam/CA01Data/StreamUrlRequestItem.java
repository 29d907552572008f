/*
 * Carries three strings, a stream id, a mac and a serial, either set one by one after the empty
 * constructor or passed together to the three-argument one, and prints them with toString.
 */
package com.vs.vsplayer.http.entity.xsteam.CA01Data;

public class StreamUrlRequestItem {
    public StreamUrlRequestItem() {
    }

    public String stream_id;
    public String mac;
    public String serial;

    public String getMac() {
        return mac;
    }

    public String getSerial() {
        return serial;
    }

    public String getStreamId() {
        return stream_id;
    }

    @Override
    public String toString() {
        // Each value is quoted, and a null prints as the text null inside the quotes, as in
        // stream_id='null'.
        return "StreamUrlRequestItem{" +
                "stream_id='" + stream_id + '\'' +
                ", mac='" + mac + '\'' +
                ", serial='" + serial + '\'' +
                '}';
    }

    public StreamUrlRequestItem(String stream_id, String mac, String serial) {
        this.stream_id = stream_id;
        this.mac = mac;
        this.serial = serial;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setStreamId(String stream_id) {
        this.stream_id = stream_id;
    }
}
