/*
 * Gson target for a page of live programs: @SerializedName maps pagination to ListPageInfo, cache
 * to ResponseCacheInfo and content to a list of LiveProgramInfo.
 */
package com.vs.vsplayer.http.entity.OneStream;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLiveProgramListResponse {
    @SerializedName("pagination")
    public ListPageInfo fr_ListPageInfo;
    @SerializedName("cache")
    public ResponseCacheInfo fr_ResponseCacheInfo;
    /**
     * If the reply lacks the content key, Gson leaves LiveProgramList null rather than empty, so
     * callers must check it before iterating.
     */
    @SerializedName("content")
    public List<LiveProgramInfo> LiveProgramList;

    public void setListPageInfo(ListPageInfo listPageInfo) {
        this.fr_ListPageInfo = listPageInfo;
    }

    public List<LiveProgramInfo> getLiveProgramList() {
        return LiveProgramList;
    }

    public ResponseCacheInfo getResponseCacheInfo() {
        return fr_ResponseCacheInfo;
    }

    public ListPageInfo getListPageInfo() {
        return fr_ListPageInfo;
    }

    public void setLiveProgramList(List<LiveProgramInfo> liveProgramList) {
        this.LiveProgramList = liveProgramList;
    }

    public void setResponseCacheInfo(ResponseCacheInfo responseCacheInfo) {
        this.fr_ResponseCacheInfo = responseCacheInfo;
    }

}
