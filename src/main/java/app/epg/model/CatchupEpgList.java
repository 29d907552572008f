/*
 * Gson target for a JSON object whose "epg_listings" array fills items. If the key is absent,
 * items stays null.
 */
package app.epg.model;

import com.google.gson.annotations.SerializedName;
import com.vs.vsplayer.model.LiveCatchupEPGItem;

import java.util.List;

public class CatchupEpgList {
    @SerializedName("epg_listings")
    public List<LiveCatchupEPGItem> items;
    public CatchupEpgList(){}

    public void setItems(List<LiveCatchupEPGItem> items) {
        this.items = items;
    }

    public List<LiveCatchupEPGItem> getItems() {
        return items;
    }
}
