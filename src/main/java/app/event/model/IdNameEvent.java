/*
 * Holds an id and a name. EventBusPoster.postVodSearchReturn posts it, and its class alone keeps
 * it apart from NamedEvent.
 */
package app.event.model;

public class IdNameEvent {

    public int id;
    public String name;

    public IdNameEvent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
