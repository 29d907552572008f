/*
 * Gson target for a user-info reply: @SerializedName binds user_info to UserInfoItem and
 * server_info to ServerInfoItem; either field stays null if its key is missing.
 */
package com.vs.vsplayer.http.entity.OneStream;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponseItem {
    @SerializedName("user_info")
    public UserInfoItem fr_UserInfoItem;
    @SerializedName("server_info")
    public ServerInfoItem fr_ServerInfoItem;

    public void setUserInfoItem(UserInfoItem userInfoItem) {
        this.fr_UserInfoItem = userInfoItem;
    }

    public UserInfoItem getUserInfoItem() {
        return fr_UserInfoItem;
    }

    public void setServerInfoItem(ServerInfoItem serverInfoItem) {
        this.fr_ServerInfoItem = serverInfoItem;
    }

    public ServerInfoItem getServerInfoItem() {
        return fr_ServerInfoItem;
    }
}
