/*
 * Wraps the list found under the epg_listings key; T is erased at run time, so Gson needs a
 * TypeToken naming the element type to build typed items.
 */
package com.vs.vsplayer.http.entity.xsteam.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EpgListing<T> {

    @SerializedName("epg_listings")
    public List<T> egplist;

    public List<T> getEgplist() {
        return egplist;
    }

    @Override
    public String toString() {
        return "EpgListing{" +
                "egplist=" + egplist +
                '}';
    }
    public void setEgplist(List<T> egplist) {
        this.egplist = egplist;
    }

}
