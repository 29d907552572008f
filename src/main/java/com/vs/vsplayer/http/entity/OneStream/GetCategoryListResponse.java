/*
 * Gson target for a category-list reply: @SerializedName binds the JSON key cache to a
 * ResponseCacheInfo and content to a list of CategoryInfo, while the accessors expose them under
 * other names.
 */
package com.vs.vsplayer.http.entity.OneStream;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCategoryListResponse {
    @SerializedName("cache")
    public ResponseCacheInfo fr_ResponseCacheInfo;
    @SerializedName("content")
    public List<CategoryInfo> CategoryList;

    public void setCategoryList(List<CategoryInfo> categoryList) {
        this.CategoryList = categoryList;
    }

    public ResponseCacheInfo getResponseCacheInfo() {
        return fr_ResponseCacheInfo;
    }

    public List<CategoryInfo> getCategoryList() {
        return CategoryList;
    }

    public void setResponseCacheInfo(ResponseCacheInfo responseCacheInfo) {
        this.fr_ResponseCacheInfo = responseCacheInfo;
    }

}
