/*
 * Holds the server's current time exactly as the reply sends it, as unparsed text.
 */
package com.vs.vsplayer.http.entity.OneStream;

public class ServerInfoItem {
    public String time_now;

    public void setTimeNow(String time_now) {
        this.time_now = time_now;
    }

    public String getTimeNow() {
        return time_now;
    }
}
