/*
 * Gson target for one VOD detail reply, binding the info key to a VodInfoSubInfoItem and the vod
 * key to a VodInfoSubVodItem; each stays null if its key is absent.
 */
package com.vs.vsplayer.http.entity.OneStream;

import com.google.gson.annotations.SerializedName;

public class VodInfoItem {
    @SerializedName("info")
    public VodInfoSubInfoItem fr_VodInfoSubInfoItem;

    @SerializedName("vod")
    public VodInfoSubVodItem fr_VodInfoSubVodItem;

    public void setInfoItem(VodInfoSubInfoItem infoItem) {
        this.fr_VodInfoSubInfoItem = infoItem;
    }

    public VodInfoSubVodItem getVodItem() {
        return fr_VodInfoSubVodItem;
    }

    public VodInfoSubInfoItem getInfoItem() {
        return fr_VodInfoSubInfoItem;
    }

    public void setVodItem(VodInfoSubVodItem vodItem) {
        this.fr_VodInfoSubVodItem = vodItem;
    }
}
