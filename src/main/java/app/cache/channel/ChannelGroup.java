package app.cache.channel;

import java.util.List;

/**
 * One channel of the TV home screen: its display name, the items shown in it and its own id.
 */
public class ChannelGroup {
    public final String name;
    public final List<ChannelItem> items;
    public final String id;

    public ChannelGroup(String name, List<ChannelItem> items, String id) {
        this.name = name;
        this.items = items;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public List<ChannelItem> getItems() {
        return items;
    }

    public String getId() {
        return id;
    }
}
