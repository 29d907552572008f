/*
 * The top-level item joins a stream_id and cmd with an Lpl_data and an Lsr_body, and it hosts the
 * inner Servers type that Lpl_data uses. An item can be built empty and filled through setters or
 * public fields, or built at once with the four-argument constructor.
 */
package com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl;

import java.util.List;

public class StreamUrlItem {

    public StreamUrlItem(){}

    public String getStreamId() {
        return stream_id;
    }

    public String stream_id;

    public void setStreamId(String stream_id) {
        this.stream_id = stream_id;

    }

    /**
     * sign has a getter but no setter and neither constructor sets it, so only direct assignment
     * to the public field fills it; toString also leaves it out.
     */
    public String cmd;

    /** The LPR target URL that lsr_body is posted to. */
    public String sign;

    public String getSign() {
        return sign;
    }

    public Lpl_data lpl_data;
    public Lsr_body lsr_body;

    /**
     * Example: new StreamUrlItem("s1", "play", null, null) prints as StreamUrlItem{stream_id='s1',
     * cmd='play', lpl_data=null, lsr_body=null}. A non-null lpl_data or lsr_body prints through
     * Object's default toString, since neither class overrides it.
     */
    @Override
    public String toString() {
        return "StreamUrlItem{" +
                "stream_id='" + stream_id + '\'' +
                ", cmd='" + cmd + '\'' +
                ", lpl_data=" + lpl_data +
                ", lsr_body=" + lsr_body +
                '}';
    }

    /**
     * Stores all four references as given with no null checks, and sign stays null.
     */
    public StreamUrlItem(String stream_id, String cmd, Lpl_data lpl_data, Lsr_body lsr_body) {
        this.stream_id = stream_id;
        this.cmd = cmd;
        this.lpl_data = lpl_data;
        this.lsr_body = lsr_body;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;

    }

    public String getCmd() {
        return cmd;
    }

    public Lpl_data getLplData() {
        return lpl_data;
    }

    public void setLplData(Lpl_data lpl_data) {
        this.lpl_data = lpl_data;
    }


    public Lsr_body getLsrBody() {
        return lsr_body;
    }

    public void setLsrBody(Lsr_body lsr_body) {
        this.lsr_body = lsr_body;

    }

    /**
     * As a non-static inner class, each Servers instance keeps a reference to its enclosing
     * StreamUrlItem, and creating one requires such an instance.
     */
    public class Servers{

        public List<String> downloadbaseurl;

        public List<String> uploadbaseurl;

        public void setDownloadbaseurl(List<String> downloadbaseurl) {
            this.downloadbaseurl = downloadbaseurl;

        }

        public void setUploadbaseurl(List<String> uploadbaseurl) {
            this.uploadbaseurl = uploadbaseurl;

        }

        public List<String> getDownloadbaseurl() {
            return downloadbaseurl;
        }

        public List<String> getUploadbaseurl() {
            return uploadbaseurl;
        }
    }

    public class Event_sync_type{

    }

    public class Servers_compat{

    }

    public class Servers_intapi{

    }

    public class  Servers_intupload{

    }

    public class Servers_preview{

    }

    public class Servers_web{

    }

}
