/*
 * Holds a string key and an untyped payload, so receivers must check or cast data themselves.
 * toString prints data through data's own toString, or null when it is absent.
 */
package app.event.model;

public class FavouriteHistoryEvent {

    public String eventId;
    public Object data;

    public FavouriteHistoryEvent(String eventId, Object data) {
        this.eventId = eventId;
        this.data = data;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    @Override
    public String toString() {
        return "FavouriteHistoryEvent{" +
                "eventId=" + eventId +
                ", data=" + data +
                '}';
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
