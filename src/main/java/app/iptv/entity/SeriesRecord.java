/*
 * A plain record of one series stream row, with public fields and a getter and setter for each of
 * its 26 fields. It extends no base type. Unlike LiveStream2, it stores the link token and the
 * HTTP temporary-link and load-balancing values as fields instead of returning constants. It also
 * adds the numeric fields expireAt, cacheTime, lastSeen and catchupDays. No accessor reads one
 * field to compute another; each returns or assigns only its own field.
 */
package app.iptv.entity;

public class SeriesRecord {

    /**
     * Boxed so it can be null. getRowId may then return null, and unboxing that result into a long
     * throws NullPointerException.
     */
    public Long rowId;
    public long accountId;
    /**
     * A long, as in LiveStream2, while LiveCategory stores its category id as a String, so
     * comparing the two needs a conversion.
     */
    public long categoryId;
    public String streamId;
    public String streamName;
    public String streamType;
    public String streamIcon;
    public String added;
    public String isFav;
    public String customSid;
    public String directSource;
    public String categoryName;
    public String epgChannelId;
    public String tvArchive;
    public String isLock;
    public String tvArchiveDuration;
    public String streamIndex;
    /**
     * Only an M3U URL is kept; there is no TS URL field of the kind LiveStream2 has.
     */
    public String m3uPlayUrl;
    /**
     * These three are stored data here, whereas LiveStream2 returns null, "0" and "0" for the same
     * values.
     */
    public String liveLinkToken;
    public String useHttpTmpLink;
    public String useLoadBalancing;
    /**
     * expireAt, cacheTime and lastSeen are plain longs with no unit fixed by this class. Nothing
     * here compares them or checks that expireAt lies after cacheTime.
     */
    public long expireAt;
    public long cacheTime;
    public long lastSeen;
    /**
     * An int held beside the String tvArchiveDuration. The two are independent fields, and nothing
     * keeps them in step.
     */
    public int catchupDays;
    /**
     * Defaults to 0 in the no-argument constructor, unlike LiveStream2, whose MediaPlayerType
     * starts at -1.
     */
    public int mediaPlayerType;

    /**
     * All 26 values are set by position with no checks. The order differs from LiveStream2 and
     * VodRecord; for example, isFav comes before customSid here. Adjacent String and long
     * arguments swapped by mistake still compile.
     */
    public SeriesRecord(Long rowId, long accountId, long categoryId, String streamId, String streamName,
                        String streamType, String streamIcon, String added, String isFav, String customSid,
                        String directSource, String categoryName, String epgChannelId, String tvArchive,
                        String isLock, String tvArchiveDuration, String streamIndex, String m3uPlayUrl,
                        String liveLinkToken, String useHttpTmpLink, String useLoadBalancing, long expireAt,
                        long cacheTime, long lastSeen, int catchupDays,  int mediaPlayerType) {
        this.rowId = rowId;
        this.accountId = accountId;
        this.categoryId = categoryId;
        this.streamId = streamId;
        this.streamName = streamName;
        this.streamType = streamType;
        this.streamIcon = streamIcon;
        this.added = added;
        this.isFav = isFav;
        this.customSid = customSid;
        this.directSource = directSource;
        this.categoryName = categoryName;
        this.epgChannelId = epgChannelId;
        this.tvArchive = tvArchive;
        this.isLock = isLock;
        this.tvArchiveDuration = tvArchiveDuration;
        this.streamIndex = streamIndex;
        this.m3uPlayUrl = m3uPlayUrl;
        this.liveLinkToken = liveLinkToken;
        this.useHttpTmpLink = useHttpTmpLink;
        this.useLoadBalancing = useLoadBalancing;
        // The three long arguments sit together after useLoadBalancing. Passing them in another
        // order still compiles and silently swaps their meanings.
        this.expireAt = expireAt;
        this.cacheTime = cacheTime;
        this.lastSeen = lastSeen;
        this.catchupDays = catchupDays;
        this.mediaPlayerType = mediaPlayerType;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getStreamIcon() {
        return streamIcon;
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

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getCustomSid() {
        return customSid;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public String getDirectSource() {
        return directSource;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }

    /**
     * Returns the stored string as given; unlike LiveStream2, no default of "0" is applied when it
     * is null.
     */
    public String getUseHttpTmpLink() {
        return useHttpTmpLink;
    }

    public void setUseHttpTmpLink(String useHttpTmpLink) {
        this.useHttpTmpLink = useHttpTmpLink;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    /**
     * Returns 0 for a record built with the no-argument constructor until setLastSeen is called.
     */
    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getUseLoadBalancing() {
        return useLoadBalancing;
    }

    public void setUseLoadBalancing(String useLoadBalancing) {
        this.useLoadBalancing = useLoadBalancing;
    }

    public String getTvArchive() {
        return tvArchive;
    }

    public void setTvArchive(String tvArchive) {
        this.tvArchive = tvArchive;
    }

    public String getStreamIndex() {
        return streamIndex;
    }

    public void setStreamIndex(String streamIndex) {
        this.streamIndex = streamIndex;
    }

    public String getTvArchiveDuration() {
        return tvArchiveDuration;
    }

    public void setTvArchiveDuration(String tvArchiveDuration) {
        this.tvArchiveDuration = tvArchiveDuration;
    }

    /**
     * Returned exactly as stored; this class makes no comparison against the current time.
     */
    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public String getLiveLinkToken() {
        return liveLinkToken;
    }

    public void setLiveLinkToken(String liveLinkToken) {
        this.liveLinkToken = liveLinkToken;
    }

    /**
     * Returns the stored count without checking it; negative values pass through unchanged.
     */
    public int getCatchupDays() {
        return catchupDays;
    }

    public void setCatchupDays(int catchupDays) {
        this.catchupDays = catchupDays;
    }

    public String getM3uPlayUrl() {
        return m3uPlayUrl;
    }

    public void setM3uPlayUrl(String m3uPlayUrl) {
        this.m3uPlayUrl = m3uPlayUrl;
    }

    public int getMediaPlayerType() {
        return mediaPlayerType;
    }

    public void setMediaPlayerType(int mediaPlayerType) {
        this.mediaPlayerType = mediaPlayerType;
    }

    /**
     * Like the other long fields, it reads 0 until it is set through the constructor or
     * setCacheTime.
     */
    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * Every object field starts null and every number 0, so callers must fill the record through
     * the setters or public fields.
     */
    public SeriesRecord() {
    }
}
