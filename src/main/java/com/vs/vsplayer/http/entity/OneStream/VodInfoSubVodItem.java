/*
 * Stores one stream entry of a title: its name, stream id, added value and a CommonLinks object,
 * all as public fields with matching accessors and no checks. stream_id is a String here, so
 * comparing it with ids held as numbers needs a conversion first.
 */
package com.vs.vsplayer.http.entity.OneStream;

public class VodInfoSubVodItem {
    public String added;
    public CommonLinks links;
    public String name;
    public String stream_id;

    public void setAdded(String added) {
        this.added = added;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreamId(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getStreamId() {
        return stream_id;
    }

    public String getAdded() {
        return added;
    }

    public CommonLinks getLinks() {
        return links;
    }

    public String getName() {
        return name;
    }

    public void setLinks(CommonLinks links) {
        this.links = links;
    }
}
