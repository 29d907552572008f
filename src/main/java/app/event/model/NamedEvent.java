/*
 * Holds an id and a name. EventBusPoster.postLiveNameChange posts it, and its class keeps it apart
 * from IdNameEvent on the bus.
 */
package app.event.model;

public class NamedEvent {
    public int id;
    public String name;

    public NamedEvent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }
}
