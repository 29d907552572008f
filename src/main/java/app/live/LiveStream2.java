/*
 * Carries one live stream row for an account and adapts it to the TXSProgramList accessors the
 * player reads. Values arrive through the long constructor or the setters and are kept in public
 * fields. The overrides map player terms onto stream fields: the program number is streamIndex,
 * the icon is streamIcon, the link token is directSource and the program id is tableId as text.
 * The HTTP temporary link and load-balancing flags are fixed at "0" here, and getEpgId returns
 * null.
 */
package app.live;

import android.util.Log;

import com.vs.vsplayer.db.entity.TXSProgramList;

public class LiveStream2 extends TXSProgramList {

    /**
     * Tag used by the two tvArchive debug log calls below.
     */
    public static final String logTag = "TPLiveStreamList";

    public void setTableId(Long id) {
        this.tableId = id;
    }

    /**
     * categoryID is a numeric key, unlike LiveCategory's String categoryId; getCategoryId and
     * getCategoryNumber both return it.
     */
    public void setCategoryId(long categoryId) {
        this.categoryID = categoryId;
    }

    public long getCategoryNumber() {
        return this.categoryID;
    }

    /**
     * Boxed row id that getProgramId exposes as the program id, while streamID is kept separately
     * and read only through getStreamId.
     */
    public Long tableId;

    public long categoryID;

    public String categoryName;

    public long accountId;

    public String streamID;

    public String streamIndex;

    public String streamName;

    public String streamType;

    public String streamIcon; // 频道的图标;

    public String added;

    public String customSid;

    public String directSource;

    public String isFav; // 频道是否被收藏;

    public String epgChannelId;

    public String tvArchive;

    public String tvArchiveDuration;

    public String isLock;

    /**
     * Stays at -1 until the constructor or setMediaPlayerType stores a value.
     */
    public int MediaPlayerType = -1;

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public void setDirectSource(String direct_source) {
        this.directSource = direct_source;
    }

    public String getCustomSid() {
        return this.customSid;
    }

    public String getDirectSource() {
        return this.directSource;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getIsFav() {
        return this.isFav;
    }

    @Override
    public long getCategoryId() {
        return this.getCategoryNumber();
    }

    @Override
    public String getCategoryName() {
        return this.categoryName;
    }

    @Override
    public String getProgramNumber() {
        return this.getStreamIndex();
    }

    @Override
    public String getProgramIcon() {
        return this.streamIcon;
    }

    @Override
    public String getTvArchiveDuration() {
        return this.tvArchiveDuration;
    }

    /**
     * The player's link token is the directSource value, the same one getDirectSource returns;
     * customSid plays no part.
     */
    @Override
    public String getLiveLinkToken() {
        return this.getDirectSource();
    }

    @Override
    public String isLock() {
        return this.isLock;
    }

    @Override
    public String getProgramName() {
        return this.streamName;
    }

    /**
     * Concatenation yields e.g. "57" for tableId 57, or the text "null" if the row id was never
     * set.
     */
    @Override
    public String getProgramId() {
        return this.tableId + "";
    }

    @Override
    public String getIsFavorite() {
        return this.isFav;
    }

    @Override
    public String getIsTvArchive() {
        // Logs entry, then delegates to getTvArchive, which logs the stored value again, so each
        // call writes two debug lines.
        Log.d(logTag, "getIsTvArchive() start.");
        return this.getTvArchive();
    }

    @Override
    public void setMediaPlayerType(int mediaPlayerType) {
        this.MediaPlayerType = mediaPlayerType;
    }

    @Override
    public int getMediaPlayerType() {
        return MediaPlayerType;
    }

    public LiveStream2() {

    }

    /**
     * Takes eighteen arguments in a fixed order, thirteen of them consecutive Strings from
     * streamId to isLock, so swapped values compile silently. Each one is copied straight to the
     * matching field with no checks.
     */
    public LiveStream2(Long tableId, long categoryID, String categoryName, long accountId,
                       String streamId, String streamIndex, String streamName, String streamType,
                       String streamIcon, String added, String customSid, String directSource,
                       String isFav, String epgChannelId, String tvArchive, String tvArchiveDuration,
                       String isLock,
                       int MediaPlayerType) {

        this.tableId = tableId;
        this.categoryID = categoryID;
        this.categoryName = categoryName;
        this.accountId = accountId;
        this.streamID = streamId;
        this.streamIndex = streamIndex;
        this.streamName = streamName;
        this.streamType = streamType;
        this.streamIcon = streamIcon;
        this.added = added;
        this.customSid = customSid;
        this.directSource = directSource;
        this.isFav = isFav;
        this.epgChannelId = epgChannelId;
        this.tvArchive = tvArchive;
        this.tvArchiveDuration = tvArchiveDuration;
        this.isLock = isLock;
        this.MediaPlayerType = MediaPlayerType;
    }

    /**
     * Returns null whatever epgChannelId holds; that value is reachable only through
     * getEpgChannelId.
     */
    @Override
    public String getEpgId() {
        return null;
    }

    public void setStreamId(String streamId) {
        this.streamID = streamId;
    }

    public String getStreamId() {
        return streamID;
    }

    public void setStreamIndex(String streamIndex) {
        this.streamIndex = streamIndex;
    }

    public String getStreamIndex() {
        return streamIndex;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getStreamType() {
        return streamType;
    }

    public Long getTableId() {
        return tableId;
    }

    public String getTvArchive() {
        Log.d(logTag, "getTvArchive() tvArchive=" + this.tvArchive);
        return this.tvArchive;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    /**
     * Fixed "0" whatever the row holds, because this class has no field for the flag.
     */
    @Override
    public String getUseHttpTmpLink() {
        return "0";
    }

    // 取得频道负载平衡（Load Balancing）的 Flag
    @Override
    public String getUseLoadBalancing() {
        // Also fixed at "0", and no field or setter backs it in this class.
        return "0";
    }

    public long getAccountId() {
        return accountId;
    }

    public String getAdded() {
        return added;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    /**
     * Same value as isLock(); both read the isLock field.
     */
    public String getLockFlag() {
        return isLock;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setTvArchive(String tvArchive) {
        this.tvArchive = tvArchive;
    }

    public void setTvArchiveDuration(String tvArchiveDuration) {
        this.tvArchiveDuration = tvArchiveDuration;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setAdded(String added) {
        this.added = added;
    }

}
