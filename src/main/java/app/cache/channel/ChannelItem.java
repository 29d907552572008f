/*
 * Holds one channel entry's text and image URIs in final fields, plus a rank and timestamp that
 * callers set after construction. Every getter returns its field unchanged.
 */
package app.cache.channel;

public class ChannelItem {
    public final String category;
    public final String order;
    public final String name;
    public final String icon;
    public final String subtitle;
    public final String description;
    public final String coverUrl;
    public final String iconUrl;
    public final String count;

    /**
     * rank and timestamp are the only mutable fields, and they stay 0 until their setters run.
     */
    public int rank;
    public long timestamp;

    public ChannelItem(String name, String desc, String coverUrl, String iconUrl, String category, String count,
                       String order) {
        this.subtitle = "";
        this.description = "";
        this.count = count;
        this.order = order;
        this.name = name;
        this.icon = desc;
        this.iconUrl = iconUrl;
        this.coverUrl = coverUrl;
        this.category = category;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getOrder() {
        return order;
    }

    public String getIcon() {
        return icon;
    }

    public String getCount() {
        return count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

}
