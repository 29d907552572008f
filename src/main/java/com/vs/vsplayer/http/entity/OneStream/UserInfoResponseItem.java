package com.vs.vsplayer.http.entity.OneStream;

public class UserInfoResponseItem {
    public UserInfoItem fr_UserInfoItem;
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
