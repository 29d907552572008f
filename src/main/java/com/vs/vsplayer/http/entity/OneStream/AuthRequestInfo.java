/*
 * Carries a username and password pair as two public String fields with plain accessors; both stay
 * null until set.
 */
package com.vs.vsplayer.http.entity.OneStream;

public class AuthRequestInfo {
    public String password;
    public String username;

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
