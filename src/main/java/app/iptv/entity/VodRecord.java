/*
 * Mutable holder with public fields and no logic: nothing is computed, validated or copied, so a
 * read returns exactly what the constructor, a setter or a direct field write last stored. Each of
 * the 19 fields has both a getter and a setter. The 19-argument constructor fills all of them,
 * while the no-argument one leaves them for later setters.
 */
package app.iptv.entity;

/**
 * Channel record carrying a subset of SeriesRecord's fields. It has no stream index, play URL,
 * link token, load-balancing flags, catch-up days or player type. Equality is identity, since
 * equals is not overridden.
 */
public class VodRecord {

    /**
     * Boxed so it can be null. The primitive ids and times default to 0 after the no-argument
     * constructor.
     */
    public Long rowId;
    /**
     * Unlike rowId this cannot be null, so an account that was never set cannot be told apart from
     * account 0.
     */
    public long accountId;
    public long categoryId;
    public String categoryName;
    public String epgChannelId;
    public String directSource;
    public String streamIcon;
    public String added;
    /**
     * isFav, isLock and tvArchive are free text: any string or null is stored unchanged, and no
     * value counts as true or false here, so the caller decides what counts as set.
     */
    public String isFav;
    public String streamId;
    public String streamName;
    public String streamType;
    public String customSid;
    public String tvArchive;
    public String tvArchiveDuration;
    public String isLock;
    /**
     * Stored as given. No ordering between expireAt, lastSeen and cacheTime is enforced.
     */
    public long expireAt;
    public long lastSeen;
    public long cacheTime;

    /**
     * Values are set by position with no checks. Here lastSeen comes before cacheTime, while
     * SeriesRecord takes cacheTime first. Both are long, so swapping them compiles silently.
     */
    public VodRecord(Long rowId, long accountId, long categoryId,
                         String categoryName, String epgChannelId, String directSource, String streamIcon,
                         String added, String isFav, String streamId, String streamName, String streamType,
                         String customSid, String tvArchive, String tvArchiveDuration, String isLock, long expireAt,
                         long lastSeen, long cacheTime) {
        // Plain copies in parameter order. No argument is null-checked, so null strings and a null
        // rowId pass straight into the record.
        this.rowId = rowId;
        this.accountId = accountId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.epgChannelId = epgChannelId;
        this.directSource = directSource;
        this.streamIcon = streamIcon;
        this.added = added;
        this.isFav = isFav;
        this.streamId = streamId;
        this.streamName = streamName;
        this.streamType = streamType;
        this.customSid = customSid;
        this.tvArchive = tvArchive;
        this.tvArchiveDuration = tvArchiveDuration;
        this.isLock = isLock;
        this.expireAt = expireAt;
        this.lastSeen = lastSeen;
        this.cacheTime = cacheTime;
    }

    /**
     * Accepts null, which puts the record back into the no-row-id state.
     */
    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getCustomSid() {
        return customSid;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

        /**
         * Nothing links epgChannelId, streamId, customSid or directSource; changing one of them
         * leaves the others as they were.
         */
        public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public String getDirectSource() {
        return directSource;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    /**
     * Null for a record never given a rowId; unboxing that null into a long throws
     * NullPointerException.
     */
    public Long getRowId() {
        return rowId;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public String getTvArchive() {
        return tvArchive;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setTvArchive(String tvArchive) {
        this.tvArchive = tvArchive;
    }
    /**
     * categoryId and categoryName are set independently, so after setCategoryId the name can still
     * describe the old category.
     */
    public long getCategoryId() {
        return categoryId;
    }

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    /**
     * Returned as the raw stored number, with no unit or clock conversion.
     */
    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    /**
     * Touches only lastSeen; expireAt and cacheTime keep their values.
     */
    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setTvArchiveDuration(String tvArchiveDuration) {
        this.tvArchiveDuration = tvArchiveDuration;
    }

    public String getTvArchiveDuration() {
        return tvArchiveDuration;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public String getAdded() {
            return added;
        }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Every String field stays null until it is set, so getters such as getStreamName can return
     * null.
     */
    public VodRecord() {
    }
}
