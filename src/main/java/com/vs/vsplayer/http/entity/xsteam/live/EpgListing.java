package com.vs.vsplayer.http.entity.xsteam.live;

import c.d.b.z.c_2;

import java.util.List;

/**
 * The element type T is chosen by the caller. The list is held exactly as given and may be null.
 */
public class EpgListing<T> {

    @c_2("epg_listings")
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
