/*
 * Gson target for a page of VOD programs, mapping pagination, cache and content to ListPageInfo,
 * ResponseCacheInfo and a list of VodProgramInfo.
 */
package com.vs.vsplayer.http.entity.OneStream;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVodProgramListResponse {
    @SerializedName("pagination")
    public ListPageInfo fr_ListPageInfo;
    @SerializedName("cache")
    public ResponseCacheInfo fr_ResponseCacheInfo;
    /**
     * A key missing from the reply leaves its field null; getVodProgramList returns the stored
     * list itself, so changes made through it alter this object.
     */
    @SerializedName("content")
    public List<VodProgramInfo> VodProgramList;

    public void setListPageInfo(ListPageInfo listPageInfo) {
        this.fr_ListPageInfo = listPageInfo;
    }

    public ResponseCacheInfo getResponseCacheInfo() {
        return fr_ResponseCacheInfo;
    }

    public List<VodProgramInfo> getVodProgramList() {
        return VodProgramList;
    }

    public ListPageInfo getListPageInfo() {
        return fr_ListPageInfo;
    }

    public void setVodProgramList(List<VodProgramInfo> vodProgramList) {
        this.VodProgramList = vodProgramList;
    }

    public void setResponseCacheInfo(ResponseCacheInfo responseCacheInfo) {
        this.fr_ResponseCacheInfo = responseCacheInfo;
    }
}
