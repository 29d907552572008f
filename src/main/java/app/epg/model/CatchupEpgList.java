package app.epg.model;

import com.vs.vsplayer.model.LiveCatchupEPGItem;

import java.util.List;

/**
 * Holder for catch-up EPG items. items stays null until setItems is called.
 */
public class CatchupEpgList {
    public List<LiveCatchupEPGItem> items;
    public CatchupEpgList(){}

    public void setItems(List<LiveCatchupEPGItem> items) {
        this.items = items;
    }

    public List<LiveCatchupEPGItem> getItems() {
        return items;
    }
}
