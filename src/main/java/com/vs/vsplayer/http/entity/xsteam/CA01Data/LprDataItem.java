/*
 * Holds an int success value together with a nested ResponseBean carrying string, int and long
 * values. Both classes are plain holders with getters and setters and no logic, so values are
 * stored and returned exactly as assigned.
 */
package com.vs.vsplayer.http.entity.xsteam.CA01Data;

public class LprDataItem {

    /**
     * response stays null until it is assigned, and getResponse returns it unchecked. Callers must
     * null-check it before reading the nested fields.
     */
    public ResponseBean response;
    /**
     * This field is 0 on a newly built object until setSuccess or direct assignment changes it.
     */
    public int success;

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getSuccess() {
        return success;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Being static, the nested class can be created without an LprDataItem. It has no explicit
     * constructor, so its String fields start as null and its int and long fields start as 0.
     */
    public static class ResponseBean {

        public String errurl;
        public String signature;
        public String ipaddress;
        public int allowdd;
        public String engine;
        public String header1;
        public String header2;
        public String uagent;
        public String linkcachekey;
        public String datakey;
        public int mode;
        public int linkoid;
        /**
         * sharelink_id and timestamp are long, while allowdd, mode and linkoid are int. A value
         * beyond the int range must go into one of the long fields.
         */
        public long sharelink_id;
        public long timestamp;

        /**
         * The getters return the stored values as they are, with no defaults or conversion.
         */
        public int getAllowdd() {
            return allowdd;
        }

        public String getDatakey() {
            return datakey;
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

        public int getLinkoid() {
            return linkoid;
        }

        public int getMode() {
            return mode;
        }

        /**
         * The camelCase accessor pair getSharelinkId and setSharelinkId reads and writes the
         * snake_case field sharelink_id.
         */
        public long getSharelinkId() {
            return sharelink_id;
        }

        public String getSignature() {
            return signature;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getUagent() {
            return uagent;
        }

        public void setAllowdd(int allowdd) {
            this.allowdd = allowdd;
        }

        public void setEngine(String engine) {
            this.engine = engine;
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

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUagent(String uagent) {
            this.uagent = uagent;
        }

        public void setDatakey(String datakey) {
            this.datakey = datakey;
        }

        public void setLinkoid(int linkoid) {
            this.linkoid = linkoid;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setSharelinkId(long sharelinkId) {
            this.sharelink_id = sharelinkId;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
