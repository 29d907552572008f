/*
 * Plain holder for one channel's display and playback data: titles, artwork URLs, a media URL, a
 * page URL, an icon URL, a genre, a position and a duration. It has no parent type and no logic.
 * Values enter through the fourteen-argument constructor or the setters and leave through matching
 * getters, and every field is also public.
 */
package app.player.data.db.model.channel;

public class ChannelRecord {
    /**
     * Boxed so a record can exist with no row id yet, whereas position and duration are primitives
     * and read 0 after the empty constructor.
     */
    public Long tableId;
    public long position;

    public String title;
    public String subtitle;
    public String summary;
    public String logo;
    public String banner;
    public String thumbnail;
    public String poster;

    public long duration;

    public String url;

    public String pageUrl;
    public String iconUrl;
    public String genre;

    /**
     * Eleven of the fourteen parameters are Strings, seven of them in a row from title to poster,
     * so the argument order must match exactly; a swap still compiles. Values are stored as given,
     * with no checks for null or empty text.
     */
    public ChannelRecord(Long tableId, long position, String title, String subtitle, String summary,
                         String logo, String banner, String thumbnail, String poster,
                         long duration, String url, String pageUrl, String iconUrl, String genre) {
        this.tableId = tableId;
        this.position = position;

        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.logo = logo;
        this.banner = banner;
        this.thumbnail = thumbnail;
        this.poster = poster;

        this.duration = duration;
        this.url = url;

        this.pageUrl = pageUrl;
        this.iconUrl = iconUrl;
        this.genre = genre;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getDuration() {
        return duration;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getGenre() {
        return genre;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSummary() {
        return summary;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPoster() {
        return poster;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLogo() {
        return logo;
    }

    public String getBanner() {
        return banner;
    }

    public Long getTableId() {
        return tableId;
    }

    /**
     * Leaves every reference field null and both longs at 0, so callers must set any field they
     * later read.
     */
    public ChannelRecord() {
    }
}
