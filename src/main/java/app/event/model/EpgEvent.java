/*
 * Pairs one Epg entry with a code for a bus message. EventBusPoster.postCurrentEpg fills eventId
 * from its status argument.
 */
package app.event.model;

import com.vs.vsplayer.http.entity.xsteam.live.Epg;

public class EpgEvent {

    public static final int TYPE_START = 0;
    public static final int TYPE_END = 1;

    public int eventId;
    public Epg epg;

    public EpgEvent(int eventId, Epg epg) {
        this.eventId = eventId;
        this.epg = epg;
    }

    public Epg getEpg() {
        return epg;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEpg(Epg epg) {
        this.epg = epg;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
}
