/*
 * Gson target for one series' detail reply: info becomes a SeriesInfoSubInfoItem, seasons a list
 * of SeriesInfoSubSeasonItem and episodes a list of lists of SeriesInfoSubEpisodeItem.
 */
package com.vs.vsplayer.http.entity.OneStream;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeriesInfoItem {
    @SerializedName("info")
    public SeriesInfoSubInfoItem fr_SeriesInfoSubInfoItem;
    @SerializedName("seasons")
    public List<SeriesInfoSubSeasonItem> fr_SeriesInfoSubSeasonList;
    /**
     * episodes is nested: the outer list holds one inner list per group, so episode j of group i
     * is getSubEpisodeList().get(i).get(j); nothing here ties i to a season number, which each
     * episode records in its own season field.
     */
    @SerializedName("episodes")
    public List<List<SeriesInfoSubEpisodeItem>> fr_SeriesInfoSubEpisodeList;

    public void setSubInfoItem(SeriesInfoSubInfoItem subInfoItem) {
        this.fr_SeriesInfoSubInfoItem = subInfoItem;
    }

    public SeriesInfoSubInfoItem getSubInfoItem() {
        return fr_SeriesInfoSubInfoItem;
    }

    public List<SeriesInfoSubSeasonItem> getSubSeasonList() {
        return fr_SeriesInfoSubSeasonList;
    }

    public List<List<SeriesInfoSubEpisodeItem>> getSubEpisodeList() {
        return fr_SeriesInfoSubEpisodeList;
    }

    public void setSubSeasonList(List<SeriesInfoSubSeasonItem> subSeasonList) {
        this.fr_SeriesInfoSubSeasonList = subSeasonList;
    }

    public void setSubEpisodeList(List<List<SeriesInfoSubEpisodeItem>> subEpisodeList) {
        this.fr_SeriesInfoSubEpisodeList = subEpisodeList;
    }


}
