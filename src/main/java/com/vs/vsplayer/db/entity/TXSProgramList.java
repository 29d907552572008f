/*
 * Abstract, serializable channel or program entry whose subclasses supply their data through
 * abstract getters. init pulls those values into the public fields so code can read plain fields
 * afterwards. Two entries are equal when their program ids match, and hashCode is built from the
 * same id, so entries behave as keys by program id in sets and maps.
 */
package com.vs.vsplayer.db.entity;

import androidx.annotation.Nullable;

import java.io.Serializable;

public abstract class TXSProgramList implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 100000L;
    /**
     * Stays -1 until init copies getMediaPlayerType() into it.
     */
    public int MediaPlayerType = -1;
    /**
     * Neither index field is touched by init; they keep whatever the caller sets directly.
     */
    public int parentIndex;
    public int index;
    public long categoryId;
    public String categoryName;
    public abstract String getCategoryName();

    public abstract long getCategoryId();
    public String programId;
    public String programName;
    public String programIcon;

    /**
     * Compares the other object's getProgramId() result with this object's programId field, so
     * this entry must have run init (or had programId set) first, and the other entry's
     * getProgramId() must not return null or this method throws NullPointerException.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null || !(obj instanceof TXSProgramList)) {
            return false;
        } else if (obj == this) {
            return true;
        } else {
            TXSProgramList rhs = (TXSProgramList) obj;
            return rhs.getProgramId().equals(this.programId);
        }
    }

    /**
     * Uses the getter rather than the field, and a null id hashes to 0; entries with equal ids get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        String id = this.getProgramId();
        return id == null ? 0 : id.hashCode();
    }

    public abstract String getIsFavorite();

    public abstract String getEpgId();

    public abstract String isLock();

    public abstract String getLiveLinkToken();

    public abstract String getUseHttpTmpLink();

    public abstract String getUseLoadBalancing();

    public abstract String getProgramId();

    public abstract String getProgramName();

    public abstract String getProgramIcon();

    public abstract String getProgramNumber();

    public abstract String getIsTvArchive();

    public abstract String getTvArchiveDuration();

    public abstract int getMediaPlayerType();

    public abstract void setMediaPlayerType(int type);

    public String isFavorite;
    public String epgId;
    public String isLock;
    public String liveLinkToken;
    public String use_http_tmp_link;
    public String use_load_balancing;
    public String is_tv_archive;
    public String tv_archive_duration;
    public String M3uPlayUrl;

    public String getM3uPlayUrl() {
        return M3uPlayUrl;
    }

    public void setM3uPlayUrl(String m3uPlayUrl) {
        M3uPlayUrl = m3uPlayUrl;
    }

    public String getTsPlayUrl() {
        return TsPlayUrl;
    }

    public void setTsPlayUrl(String tsPlayUrl) {
        TsPlayUrl = tsPlayUrl;
    }

    public String TsPlayUrl;

    /**
     * Call once a subclass has its data, before reading the public fields or relying on equals.
     * Each field is filled from its matching abstract getter.
     */
    public void init() {
        this.programId = this.getProgramId();
        this.programName = this.getProgramName();
        this.programIcon = this.getProgramIcon();
        this.epgId = this.getEpgId();
        this.isFavorite = this.getIsFavorite();
        this.categoryId = this.getCategoryId();
        this.categoryName = this.getCategoryName();

        this.liveLinkToken = this.getLiveLinkToken();
        this.use_http_tmp_link = this.getUseHttpTmpLink();
        this.use_load_balancing = this.getUseLoadBalancing();
        this.isLock = this.isLock();
        this.is_tv_archive = this.getIsTvArchive();
        this.tv_archive_duration = this.getTvArchiveDuration();
        this.MediaPlayerType = this.getMediaPlayerType();
        // getM3uPlayUrl and getTsPlayUrl here return the fields themselves, so these two lines
        // only change the values when a subclass overrides those getters.
        this.M3uPlayUrl = this.getM3uPlayUrl();
        this.TsPlayUrl = this.getTsPlayUrl();
    }

    @Override
    public String toString() {
        return "TXSProgramList{" +
                "parentIndex=" + parentIndex +
                ", index=" + index +
                ", categoryId=" + categoryId +
                ", categoryName=" + categoryName +
                ", programId='" + programId + '\'' +
                ", programName='" + programName + '\'' +
                ", programIcon='" + programIcon + '\'' +
                ", isFavorite='" + isFavorite + '\'' +
                ", epgId='" + epgId + '\'' +
                ", isLock='" + isLock + '\'' +
                ", liveLinkToken='" + liveLinkToken + '\'' +
                ", use_http_tmp_link=" + use_http_tmp_link +
                ", use_load_balancing=" + use_load_balancing +
                ", is_tv_archive=" + is_tv_archive +
                ", tv_archive_duration=" + tv_archive_duration +
                ", MediaPlayerType=" + MediaPlayerType +
                ", M3uPlayUrl=" + M3uPlayUrl +
                ", TsPlayUrl=" + TsPlayUrl +
                '}';
    }
}
