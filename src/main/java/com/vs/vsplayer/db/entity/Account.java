/*
 * Holds one server account record (server addresses, login name and password, a device address,
 * timestamps and several type and version values) and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR rebuilds an Account
 * through the Parcel constructor, which reads them back in that same order. Two static helpers cut
 * a URL down to its host part, one keeping the scheme and one dropping it and, optionally, the
 * port.
 */
package com.vs.vsplayer.db.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class Account implements Parcelable {
    public static final String TAG = "Account";
    /**
     * Boxed Long, so it can be null (for example after the no-argument constructor); the parcel
     * code uses writeValue/readValue so a null id survives the round trip.
     */
    public Long accountId;
    public boolean isActivie;
    public String accountType;
    public String serverName;
    public String serverUrl;
    public String serverUrlUsedIp;
    public String userName;
    public String passWord;
    public String macAAddr;
    public long lastUpdate;
    public long expiredDateTime;
    public long addDateTime;
    public int macType;
    public int SeriesInMovie;
    public String tpVerison;
    public String xmlUrl;
    public String ServerVersion;

    /**
     * The parameter order differs from the field order (SeriesInMovie comes last, after
     * ServerVersion), so callers must follow this signature, not the field list.
     */
    public Account(Long AccountId, boolean IsActivie, String AccountType, String ServerName, String ServerUrl, String ServerUrlUsedIp, String UserName, String PassWord, String MACAddr, long LastUpdate, long ExpiredTime, long AddTime, int MacType, String TPVerison, String XmlUrl, String ServerVersion, int SeriesInMovie) {
        this.accountId = AccountId;
        this.isActivie = IsActivie;
        this.accountType = AccountType;
        this.serverName = ServerName;
        this.serverUrl = ServerUrl;
        this.serverUrlUsedIp = ServerUrlUsedIp;
        this.userName = UserName;
        this.passWord = PassWord;
        this.macAAddr = MACAddr;
        this.lastUpdate = LastUpdate;
        this.expiredDateTime = ExpiredTime;
        this.addDateTime = AddTime;
        this.macType = MacType;
        this.tpVerison = TPVerison;
        this.xmlUrl = XmlUrl;
        this.ServerVersion = ServerVersion;
        this.SeriesInMovie = SeriesInMovie;
    }

    /**
     * Android's Parcelable contract finds this static field by name to rebuild Account objects and
     * arrays from a Parcel; createFromParcel delegates to the Parcel constructor below.
     */
    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    public static String getRootUrl(String url) {
        if (url != null) {
            String webstr = "";
            int prefixStr = 0;
            String[] prefixes = new String[]{"http://", "https://"};
            int count = prefixes.length;

            int pos;
            for (pos = 0; pos < count; ++pos) {
                String s = prefixes[pos];
                if (url.startsWith(s)) {
                    prefixStr = s.length();
                    webstr = url.substring(s.length());
                    break;
                }
            }

            // If neither prefix matched, webstr is still empty, so indexOf gives -1 and the url
            // comes back unchanged; the same happens when no path follows the host.
            pos = webstr.indexOf("/");
            if (pos > -1) {
                url = url.substring(0, prefixStr + pos);
            }
        }

        return url;
    }

    public static String getRootUrlNoPrefix(String url, boolean hasPortNum) {
        Log.d(TAG, "getRootUrlNoPrefix() url=" + url);
        if (url != null) {
            String[] prefixs = new String[]{"http://", "https://"};

            int require = prefixs.length;
            int p;
            for (p = 0; p < require; ++p) {
                String s = prefixs[p];
                if (url.startsWith(s)) {
                    url = url.substring(s.length());
                    break;
                }
            }
            // no known prefix: nothing usable
            if (p >= require) {
                // p equals prefixs.length only when the loop ended without a break; the empty
                // string then passes through the slash and colon cuts unchanged.
                url = "";
            }

            Log.d(TAG, "getRootUrlNoPrefix() ExcludePrefixUrl=" + url);

            p = url.indexOf("/");
            if (p > -1) {
                url = url.substring(0, p);
            }

            Log.d(TAG, "getRootUrlNoPrefix() rootUrl=" + url);

            if (!hasPortNum) {
                //截取ip
                int colonIndex = url.indexOf(":");
                if (colonIndex > -1) {
                    url = url.substring(0, colonIndex);
                }
            }
        }

        Log.d(TAG, "getRootUrlNoPrefix() rootUrl=" + url);
        return url;
    }

    /**
     * Leaves every field at its default: accountId and all strings null, numbers zero, isActivie
     * false.
     */
    public Account() {
    }

    /**
     * Must read exactly the types and order that writeToParcel writes; adding or moving a field
     * means changing both methods together, or every later field is read from the wrong bytes.
     */
    public Account(Parcel in) {
        this.accountId = (Long) in.readValue(Long.class.getClassLoader());
        // The boolean travels as a single byte, and any nonzero value reads back as true.
        this.isActivie = in.readByte() != 0;
        this.accountType = in.readString();
        this.serverName = in.readString();
        this.serverUrl = in.readString();
        this.serverUrlUsedIp = in.readString();
        this.userName = in.readString();
        this.passWord = in.readString();
        this.macAAddr = in.readString();
        this.lastUpdate = in.readLong();
        this.expiredDateTime = in.readLong();
        this.addDateTime = in.readLong();
        this.macType = in.readInt();
        this.tpVerison = in.readString();
        this.xmlUrl = in.readString();
        this.ServerVersion = in.readString();
        this.SeriesInMovie = in.readInt();

    }

    public Long getAccountId() {
        return this.accountId;
    }

    public void setAccountId(Long id) {
        this.accountId = id;
    }

    public boolean getIsActivie() {
        return this.isActivie;
    }

    public void setIsActivie(boolean isActive) {
        this.isActivie = isActive;
    }

    public String getAccountType() {
        return this.accountType;
    }

    public void setAccountType(String type) {
        this.accountType = type;
    }

    public String getServerName() {
        return this.serverName;
    }

    public void setServerName(String name) {
        this.serverName = name;
    }

    public String getServerUrl() {
        return this.serverUrl;
    }

    public void setServerUrl(String url) {
        this.serverUrl = url;
    }

    public String getServerUrlUsedIp() {
        return this.serverUrlUsedIp;
    }

    public void setServerUrlUsedIp(String ip) {
        this.serverUrlUsedIp = ip;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String name) {
        this.userName = name;
    }

    public String getPassWord() {
        return this.passWord;
    }

    public void setPassWord(String pwd) {
        this.passWord = pwd;
    }

    public String getMacAAddr() {
        return this.macAAddr;
    }

    public void setMacAAddr(String addr) {
        this.macAAddr = addr;
    }

    public long getLastUpdate() {
        return this.lastUpdate;
    }

    public void setLastUpdate(long updateTime) {
        this.lastUpdate = updateTime;
    }

    public long getExpiredDateTime() {
        return this.expiredDateTime;
    }

    public void setExpiredDateTime(long expiredTime) {
        this.expiredDateTime = expiredTime;
    }

    public long getAddDateTime() {
        return this.addDateTime;
    }

    public void setAddDateTime(long addTime) {
        this.addDateTime = addTime;
    }

    public int getMacType() {
        return this.macType;
    }

    public void setMacType(int MacType) {
        this.macType = MacType;
    }

    public String getTpVerison() {
        return this.tpVerison;
    }

    public void setTpVerison(String TPVerison) {
        this.tpVerison = TPVerison;
    }

    public String getXmlUrl() {
        return this.xmlUrl;
    }

    public void setXmlUrl(String XmlUrl) {
        this.xmlUrl = XmlUrl;
    }

    public String getServerVersion() {
        return this.ServerVersion;
    }

    public void setServerVersion(String ServerVersion) {
        this.ServerVersion = ServerVersion;
    }

    public int getSeriesInMovie() {
        return this.SeriesInMovie;
    }

    public void setSeriesInMovie(int SeriesInMovie) {
        this.SeriesInMovie = SeriesInMovie;

    }

    @Override
    public String toString() {
        return "Account{accountId=" + this.accountId + ", isActivie=" + this.isActivie + ", accountType='" + this.accountType + '\'' + ", serverName='" + this.serverName + '\'' + ", serverUrl='" + this.serverUrl + '\'' + ", serverUrlUsedIp='" + this.serverUrlUsedIp + '\'' + ", userName='" + this.userName + '\'' + ", passWord='" + this.passWord + '\'' + ", macAAddr='" + this.macAAddr + '\'' + ", lastUpdate=" + this.lastUpdate + ", expiredDateTime=" + this.expiredDateTime + ", addDateTime=" + this.addDateTime + ", macType=" + this.macType + ", tpVerison='" + this.tpVerison + '\'' + ", xmlUrl='" + this.xmlUrl + '\'' + ", ServerVersion='" + this.ServerVersion + '\'' + '}';
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract that the Parcel constructor reads back, field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.accountId);
        dest.writeByte((byte) (this.isActivie ? 1 : 0));
        dest.writeString(this.accountType);
        dest.writeString(this.serverName);
        dest.writeString(this.serverUrl);
        dest.writeString(this.serverUrlUsedIp);
        dest.writeString(this.userName);
        dest.writeString(this.passWord);
        dest.writeString(this.macAAddr);
        dest.writeLong(this.lastUpdate);
        dest.writeLong(this.expiredDateTime);
        dest.writeLong(this.addDateTime);
        dest.writeInt(this.macType);
        dest.writeString(this.tpVerison);
        dest.writeString(this.xmlUrl);
        dest.writeString(this.ServerVersion);
        dest.writeInt(this.SeriesInMovie);

    }
}
