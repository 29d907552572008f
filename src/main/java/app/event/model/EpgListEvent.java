/*
 * Wraps a list of Epg entries with a code. EventBusPoster.postEpgList passes its status as
 * eventId. The list reference is stored as given, so later changes to it by the poster reach
 * receivers.
 */
package app.event.model;

import com.vs.vsplayer.http.entity.xsteam.live.Epg;

import java.util.List;

public class EpgListEvent {

    public static final int TYPE_START = 0;
    public static final int TYPE_END = 1;

    public int eventId;
    public List<Epg> epgs;

    public EpgListEvent(int eventId, List<Epg> epgs) {
        this.eventId = eventId;
        this.epgs = epgs;
    }

    public List<Epg> getEpgs() {
        return epgs;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEpgs(List<Epg> epgs) {
        this.epgs = epgs;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
