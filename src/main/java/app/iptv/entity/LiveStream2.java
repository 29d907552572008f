/*
 * A TXSProgramList entry for one live stream, held in public fields and exposed to the base type
 * through overrides that rename them. getProgramId reads streamID, getProgramName reads
 * streamName, getProgramIcon reads streamIcon and getProgramNumber reads streamIndex. getEpgId
 * reads epgChannelId and getIsFavorite reads isFav. MediaPlayerType, M3uPlayUrl and TsPlayUrl have
 * overridden setters as well as getters, so code using the base type can change them.
 * getLiveLinkToken, getUseHttpTmpLink and getUseLoadBalancing return fixed values with no field
 * behind them.
 */
package app.iptv.entity;

import android.util.Log;

import com.vs.vsplayer.db.entity.TXSProgramList;

public class LiveStream2 extends TXSProgramList {
    /**
     * Tag for the debug log line written by getIsTvArchive.
     */
    public static final String LOG_TAG = "TXLiveStreamList";

    /**
     * Boxed, so it may be null, unlike categoryID and accountId, which default to 0.
     */
    public Long tableId;

    public long categoryID;
    public String categoryName;
    public long accountId;
    public String streamID;
    public String streamIndex;


    public String streamName;
    public String streamType;

    public String streamIcon;
    public String added;
    public String customSid;
    public String directSource;
    public String isFav;
    public String epgChannelId;
    public String tvArchive;
    public String tvArchiveDuration;
    public String isLock;

    /**
     * Starts at -1 for objects built with the no-argument constructor. The full constructor
     * overwrites it with whatever value is passed.
     */
    public int MediaPlayerType = -1;
    public String M3uPlayUrl;
    public String TsPlayUrl;



    /**
     * Copies all 20 arguments by position with no checks. The three playback values come last and
     * are stored as given, not derived from directSource or any other field.
     */
    public LiveStream2(Long tableId, long categoryID, String categoryName, long accountId, String streamID,
                       String streamIndex, String streamName, String streamType, String streamIcon, String added,
                       String customSid, String directSource, String isFav, String epgChannelId, String tvArchive,
                       String tvArchiveDuration, String isLock, int MediaPlayerType, String M3uPlayUrl, String TsPlayUrl) {
        this.tableId = tableId;
        this.categoryID = categoryID;
        this.categoryName = categoryName;
        this.accountId = accountId;
        this.streamID = streamID;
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
        this.tvArchiveDuration = tvArchiveDuration ;
        this.isLock = isLock;
        this.MediaPlayerType = MediaPlayerType;
        this.M3uPlayUrl = M3uPlayUrl;
        this.TsPlayUrl = TsPlayUrl;
    }

    /**
     * Returns the same field as getIsLock. The method can share the field's name because Java
     * keeps fields and methods in separate namespaces.
     */
    @Override
    public String isLock() {
        return isLock;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public long getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(long categoryID) {
        this.categoryID = categoryID;
    }

    public String getCustomSid() {
        return customSid;
    }

    public String getDirectSource() {
        return directSource;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public String getIsFav() { return isFav; }

    @Override
    public String getIsFavorite() { return isFav; }

    /**
     * Returns the primitive categoryID, so an unset category reads as 0. LiveCategory, by
     * contrast, keeps its category id as a String.
     */
    @Override
    public long getCategoryId() {
        return categoryID;
    }

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public String getEpgId() {
        return epgChannelId;
    }


    @Override
    public String getIsTvArchive() {
        // Writes a debug log line on every call before returning the value, so frequent callers
        // produce one line per call.
        Log.d(LOG_TAG, "getIsTvArchive() tvArchive ="+tvArchive);
        return tvArchive;
    }

    @Override
    public int getMediaPlayerType() {
        return MediaPlayerType;
    }

    @Override
    public String getM3uPlayUrl() {
        return M3uPlayUrl;
    }

    @Override
    public String getTsPlayUrl() {
        return TsPlayUrl;
    }

    @Override
    public String getProgramIcon() {
        return streamIcon;
    }

    @Override
    public String getProgramId() {
        return streamID;
    }

    @Override
    public String getProgramName() {
        return streamName;
    }

    @Override
    public String getProgramNumber() {
        // Goes through getStreamIndex rather than the field, so an override of getStreamIndex
        // changes the program number too.
        return getStreamIndex();
    }


    @Override
    public String getTvArchiveDuration() {
        return tvArchiveDuration;
    }


    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public String getStreamID() {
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

        public String getTvArchive() { return tvArchive;  }

    /**
     * These three setters are overrides, so the base type can change the playback values after
     * construction.
     */
    @Override
    public void setM3uPlayUrl(String m3uPlayUrl) {
        this.M3uPlayUrl = m3uPlayUrl;
    }

    @Override
    public void setMediaPlayerType(int mediaPlayerType) { this.MediaPlayerType = mediaPlayerType; }

    @Override
    public void setTsPlayUrl(String tsPlayUrl) { this.TsPlayUrl = tsPlayUrl; }


    public void setAdded(String added) { this.added = added; }
    public String getAdded() { return added; }
    public void setCustomSid(String customSid) { this.customSid = customSid; }
    public void setDirectSource(String directSource) { this.directSource = directSource; }
    public void setEpgChannelId(String epgChannelId) { this.epgChannelId = epgChannelId; }
    public String getEpgChannelId() {
            return epgChannelId;
        }
    public void setIsLock(String isLock) { this.isLock = isLock; }
    public void setStreamIcon(String streamIcon) { this.streamIcon = streamIcon; }
    public String getStreamIcon() { return streamIcon; }
    public void setStreamName(String streamName) { this.streamName = streamName; }
    public void setStreamType(String streamType) { this.streamType = streamType; }
    public void setTvArchive(String tvArchive) { this.tvArchive = tvArchive; }
    public void setTvArchiveDuration(String tvArchiveDuration) { this.tvArchiveDuration = tvArchiveDuration; }

    /**
     * Leaves object fields null and numbers 0, except MediaPlayerType, which keeps its initial
     * value of -1.
     */
    public LiveStream2() {
    }

    @Override
    public String getLiveLinkToken() {
        // Returns null whatever the stored data, since this type has no link-token field, unlike
        // SeriesRecord.
        return null;
    }

    @Override
    public String getUseHttpTmpLink() {
        // Fixed "0" here and in getUseLoadBalancing; no field backs either value, so there is
        // nothing for a setter to change.
        return "0";
    }

    @Override
    public String getUseLoadBalancing() {
        return "0";
    }

    public long getAccountId() {
        return accountId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

}
