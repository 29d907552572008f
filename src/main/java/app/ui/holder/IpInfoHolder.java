/*
 * Pairs an int type with one IpInfoItem. TYPE_FIRST (0) and TYPE_SECOND (1) are provided as
 * values, though the constructor and setType accept any int without checking it.
 */
package app.ui.holder;

import com.vs.vsplayer.http.entity.xsteam.CA01Data.IpInfoItem;

public class IpInfoHolder {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;

    public int type;
    public IpInfoItem ipInfo;

    public IpInfoHolder(int type, IpInfoItem ipInfo) {
        this.type = type;
        this.ipInfo = ipInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public IpInfoItem getIpInfo() {
        return ipInfo;
    }

    public void setIpInfo(IpInfoItem ipInfo) {
        this.ipInfo = ipInfo;
    }
}
