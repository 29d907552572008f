/*
 * Pairs the user_info and server_info objects of one response; U and S are erased, so Gson must
 * get them from a TypeToken.
 */
package com.vs.vsplayer.http.entity.xsteam.playerapi;

import com.google.gson.annotations.SerializedName;

public class PlayerApi<U,S> {


    @SerializedName("user_info")
    public U userInfo;

    @SerializedName("server_info")
    public S serverInfo;

    /**
     * Gson skips this constructor, building instances without it and setting the fields directly.
     */
    public PlayerApi(U userInfo, S serverInfo) {
        this.userInfo = userInfo;
        this.serverInfo = serverInfo;
    }

    public S getServerInfo() {
        return serverInfo;
    }

    public U getUserInfo() {
        return userInfo;
    }

    public void setServerInfo(S serverInfo) {
        this.serverInfo = serverInfo;
    }

    public void setUserInfo(U userInfo) {
        this.userInfo = userInfo;
    }
}
