/*
 * A mutable holder that pairs a Req with a servtime and an api_version string. The no-argument
 * constructor leaves req and api_version null and servtime 0 until the setters or public fields
 * fill them.
 */
package com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl;

public class Lsr_body {

    public Lsr_body(){}

    public Req req;
    public long servtime;
    public String api_version;

    public void setReq(Req req) {
        this.req = req;
    }

    public Req getReq() {
        return req;
    }

    public long getServtime() {
        return servtime;
    }

    public void setServtime(long servtime) {
        this.servtime = servtime;
    }

    public void setApiVersion(String api_version) {
        this.api_version = api_version;
    }

    public String getApiVersion() {
        return api_version;
    }
}
