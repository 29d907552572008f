/*
 * Carries two string values, random and token; the Gson annotations fix the JSON keys, so renaming
 * a Java field does not change the key it binds to.
 */
package com.vs.vsplayer.http.entity.stalker;

import com.google.gson.annotations.SerializedName;

public class Token {

    @SerializedName("random")
    public String random;
    @SerializedName("token")
    public String token;

    public String getRandom() {
        return random;
    }

    public String getToken() {
        return token;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
