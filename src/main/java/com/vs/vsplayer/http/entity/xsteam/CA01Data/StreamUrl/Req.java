/*
 * A mutable request record of strings plus an int mode and a long timestamp, carried inside
 * Lsr_body. Each accessor only reads or assigns a public field, so callers may use either route,
 * and no field is validated or derived.
 */
package com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl;

public class Req {

    public String linkoid;
    public String datakey;
    /**
     * mode reads 0 until set, and this class gives no meaning to particular values.
     */
    public int mode;
    public String engine;
    public String errurl;
    public String header1;
    public String header2;
    public String ipaddress;
    public String linkcachekey;

    public String sharelink_id;

    /**
     * The getter appears before the timestamp field it reads, which Java allows.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * timestamp is stored as a long with no unit or clock applied here, and reads 0 when never
     * set.
     */
    public long timestamp;

    public String uagent;

    public String getUagent() {
        return uagent;
    }

    /**
     * Stores the value as given, with no encoding or length check.
     */
    public void setDatakey(String datakey){
        this.datakey = datakey;
    }

    public void setMode(int mode) {
        this.mode = mode;

    }

    public void setEngine(String engine) {
        this.engine = engine;

    }

    public String getEngine() {
        return engine;
    }

    public String getErrurl() {
        return errurl;
    }

    public String getHeader1() {
        return header1;
    }

    public String getHeader2() {
        return header2;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public String getLinkcachekey() {
        return linkcachekey;
    }

    public String getLinkoid() {
        return linkoid;
    }

    public int getMode(){
        return  mode;
    }

    public void setErrurl(String errurl) {
        this.errurl = errurl;

    }

    public void setHeader1(String header1) {
        this.header1 = header1;

    }

    public void setHeader2(String header2) {
        this.header2 = header2;

    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;

    }

    public void setLinkcachekey(String linkcachekey) {
        this.linkcachekey = linkcachekey;

    }

    public void setLinkoid(String linkoid) {
        this.linkoid = linkoid;

    }

    /**
     * The accessor name uses SharelinkId while the field is sharelink_id, so field-based and
     * accessor-based property names differ.
     */
    public void setSharelinkId(String sharelink_id) {
        this.sharelink_id=sharelink_id;
    }

    public String getSharelinkId() {
        return sharelink_id;
    }

    public void setUagent(String uagent) {
        this.uagent=uagent;
    }

    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }

    public String getDatakey(){
        return this.datakey;
    }
}
