/*
 * Gson target for a page of series: the pagination, cache and content keys fill ListPageInfo,
 * ResponseCacheInfo and a list of SeriesProgramInfo; the shape matches the live and VOD list
 * replies, differing only in the element type.
 */
package com.vs.vsplayer.http.entity.OneStream;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSeriesProgramListResponse {
    @SerializedName("pagination")
    public ListPageInfo fr_ListPageInfo;
    @SerializedName("cache")
    public ResponseCacheInfo fr_ResponseCacheInfo;
    @SerializedName("content")
    public List<SeriesProgramInfo> SeriesProgramList;

    public void setListPageInfo(ListPageInfo listPageInfo) {
        this.fr_ListPageInfo = listPageInfo;
    }

    public ResponseCacheInfo getResponseCacheInfo() {
        return fr_ResponseCacheInfo;
    }

    public List<SeriesProgramInfo> getSeriesProgramList() {
        return SeriesProgramList;
    }

    public ListPageInfo getListPageInfo() {
        return fr_ListPageInfo;
    }

    public void setSeriesProgramList(List<SeriesProgramInfo> seriesProgramList) {
        this.SeriesProgramList = seriesProgramList;
    }

    public void setResponseCacheInfo(ResponseCacheInfo responseCacheInfo) {
        this.fr_ResponseCacheInfo = responseCacheInfo;
    }
}
