/*
 * Carries one video-on-demand stream row for an account and adapts it to the TXSProgramList
 * accessors the player reads. Values come in through the twenty-four-argument constructor or the
 * setters and sit in public fields. The overrides map player terms onto them: the program id is
 * StreamID, the number is StreamNumber, the icon is logo and the link token is cmd. Unlike
 * LiveStream2, the HTTP temporary link and load-balancing overrides return stored fields. Each of
 * those fields has two setter names and two getter names.
 */
package app.vod;

import com.vs.vsplayer.db.entity.TXSProgramList;

public class VodStream2 extends TXSProgramList {

    /**
     * Boxed row id read by getTableId; it is not the program id, which comes from StreamID.
     */
    public Long tableID;

    public long categoryID;

    public String categoryName;

    public long accountId;

    public String StreamID;

    public String StreamName;

    public String StreamNumber;

    public String genres_str;

    public String cmd;

    public String logo;

    public String cur_playing;

    public String IsFav;

    public String Censored;

    public String Cost;

    public String base_ch;

    public String monitoring_status;

    public String modified;

    public String allow_local_timeshift;

    /**
     * Backs both getUseHttpTmpLink and getHttpTmpLinkFlag, and setUseHttpTmpLink and
     * setHttpTmpLinkFlag both write it, so the two views always agree.
     */
    public String use_http_tmp_link;

    public String use_load_balancing;

    public String isLock;

    public String tvArchive;

    public String tvArchiveDuration;

    /**
     * Stays at -1 until the constructor or setMediaPlayerType stores a value.
     */
    public int MediaPlayerType = -1;

    public void setTableId(Long id) {
        this.tableID = id;
    }

    public void setCategoryId(long categoryId) {
        this.categoryID = categoryId;
    }

    /**
     * Same value as getCategoryId; both read categoryID.
     */
    public long getCategoryNumber() { return this.categoryID; }

    @Override
    public long getCategoryId() { return this.categoryID; }

    @Override
    public String getCategoryName() { return this.categoryName; }

    @Override
    public String getProgramNumber() { return this.getStreamNumber(); }

    @Override
    public String getProgramIcon() { return this.logo; }

    /**
     * The player's link token is the cmd value, the same one getCmd returns.
     */
    @Override
    public String getLiveLinkToken() {
        return this.cmd;
    }

    @Override
    public String isLock() {
        return this.isLock;
    }

    @Override
    public String getProgramName() {
        return this.StreamName;
    }

    /**
     * Returns StreamID as stored, so an unset stream id gives null here. LiveStream2 instead
     * returns its row id as text.
     */
    @Override
    public String getProgramId() {
        return this.StreamID;
    }

    @Override
    public String getIsFavorite() {
        return this.IsFav;
    }

    @Override
    public int getMediaPlayerType() {
        return MediaPlayerType;
    }

    @Override
    public void setMediaPlayerType(int mediaPlayerType) {
        this.MediaPlayerType = mediaPlayerType;
    }

    /**
     * Returns tvArchive directly, the same value getTvArchive gives, with no logging.
     */
    @Override
    public String getIsTvArchive() {
        return this.tvArchive;
    }

    @Override
    public String getTvArchiveDuration() { return this.tvArchiveDuration; }

    /**
     * Always null in this class; no field is consulted.
     */
    @Override
    public String getEpgId() { return null; }

    public VodStream2(){

    }

    /**
     * Takes twenty-four arguments in a fixed order, nineteen of them consecutive Strings from
     * streamId to tvArchiveDuration, so swapped values compile. Each is copied straight to its
     * field, including both link flags, which the overrides then return as given.
     */
    public VodStream2(Long tableID,
                      long categoryID,
                      String categoryName,
                      long accountId,
                      String streamId,
                      String streamName,
                      String streamNumber,
                      String genres_str,
                      String cmd,
                      String logo,
                      String cur_playing,
                      String isFav,
                      String censored,
                      String cost,
                      String base_ch,
                      String monitoring_status,
                      String modified,
                      String allow_local_timeshift,
                      String use_http_tmp_link,
                      String use_load_balancing,
                      String isLock,
                      String tvArchive,
                      String tvArchiveDuration,
                      int MediaPlayerType){

        this.tableID = tableID;
        this.categoryID = categoryID;
        this.categoryName = categoryName;
        this.accountId = accountId;
        this.StreamID = streamId;
        this.StreamName = streamName;
        this.StreamNumber = streamNumber;
        this.genres_str = genres_str;
        this.cmd = cmd;
        this.logo = logo;
        this.cur_playing = cur_playing;
        this.IsFav = isFav;
        this.Censored = censored;
        this.Cost = cost;
        this.base_ch = base_ch;
        this.monitoring_status = monitoring_status;
        this.modified = modified;
        this.allow_local_timeshift = allow_local_timeshift;
        this.use_http_tmp_link = use_http_tmp_link;
        this.use_load_balancing = use_load_balancing;
        this.isLock = isLock;
        this.tvArchive = tvArchive;
        this.tvArchiveDuration = tvArchiveDuration;
        this.MediaPlayerType = MediaPlayerType;
    }

    public void setStreamId(String streamId) {
        this.StreamID = streamId;
    }

    public String getStreamId() {
        return StreamID;
    }

    public String getStreamName() {
        return StreamName;
    }

    public String getStreamNumber() {
        return StreamNumber;
    }

    public Long getTableId() {
        return tableID;
    }

    public void setUseHttpTmpLink(String useHttpTmpLink) {
        this.use_http_tmp_link = useHttpTmpLink;
    }

    public void setUseLoadBalancing(String useLoadBalancing) {
        this.use_load_balancing = useLoadBalancing;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAllowLocalTimeshift(String allow_local_timeshift) {
        this.allow_local_timeshift = allow_local_timeshift;
    }

    public String getAllowLocalTimeshift() {
        return allow_local_timeshift;
    }

    public void setBaseCh(String base_ch) {
        this.base_ch = base_ch;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCensored(String censored) {
        this.Censored = censored;
    }

    public String getCensored() {
        return Censored;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    public String getBaseCh() {
        return base_ch;
    }

    public void setCost(String cost) {
        this.Cost = cost;
    }

    public String getCost() {
        return Cost;
    }

    public void setCurPlaying(String cur_playing) {
        this.cur_playing = cur_playing;
    }

    public String getCurPlaying() {
        return cur_playing;
    }

    public void setIsFav(String isFav) {
        this.IsFav = isFav;
    }

    public String getIsFav() {
        return IsFav;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    /**
     * Returns the same field as the isLock() override, so either name can be used.
     */
    public String getIsLock() {
        return this.isLock;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getModified() {
        return modified;
    }

    public void setMonitoringStatus(String monitoring_status) {
        this.monitoring_status = monitoring_status;
    }

    public String getMonitoringStatus() {
        return this.monitoring_status;
    }

    public void setStreamName(String streamName) {
        this.StreamName = streamName;
    }

    public void setStreamNumber(String streamNumber) {
        this.StreamNumber = streamNumber;
    }

    public void setTvArchive(String tvArchive) { this.tvArchive =  tvArchive; }

    public void setTvArchiveDuration(String tvArchiveDuration) { this.tvArchiveDuration =  tvArchiveDuration; }

    public String getTvArchive() {
        return this.tvArchive;
    }

    /**
     * Returns the stored flag as given, null unless the constructor or a setter filled it. In
     * LiveStream2 the same override returns a fixed "0".
     */
    @Override
    public String getUseHttpTmpLink() {
        return this.use_http_tmp_link;
    }

    /* 取得是否启用负载均衡的Flag */
    @Override
    public String getUseLoadBalancing() {
        // Reads the same field as getLoadBalancingFlag, and setUseLoadBalancing and
        // setLoadBalancingFlag both write it.
        return this.use_load_balancing;
    }

    public String getHttpTmpLinkFlag() {
        return this.use_http_tmp_link;
    }

    public String getLoadBalancingFlag() {
        return this.use_load_balancing;
    }

    public void setHttpTmpLinkFlag(String useHttpTmpLinkFlag) {
        this.use_http_tmp_link = useHttpTmpLinkFlag;
    }

    /* 设定是否开启负载均衡 Flag */
    public void setLoadBalancingFlag(String useLoadBalancingFlag) {
        this.use_load_balancing = useLoadBalancingFlag;
    }

    /**
     * Stores the raw genres text as given; no splitting or trimming happens here or in getGenres.
     */
    public void setGenres(String genres_str) {
        this.genres_str = genres_str;
    }
    public String getGenres() {
        return genres_str;
    }
}
