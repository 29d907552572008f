/*
 * Describes the account state returned beside server info: an int auth flag, creation and expiry
 * texts, active and maximum connection counts, status, username, message and the list of allowed
 * output formats.
 */
package com.vs.vsplayer.http.entity.OneStream;

import java.util.List;

public class UserInfoItem {
    /**
     * auth is the only int field, so an absent value reads 0 rather than null.
     */
    public int auth;
    public String created_at;
    /**
     * active_connections and max_connections are Strings, so comparing them needs parsing first:
     * compared as text, "3" sorts after "10" because '3' comes after '1'.
     */
    public String active_connections;
    public String max_connections;
    /**
     * expire_at and created_at are raw text; nothing here converts them to dates.
     */
    public String expire_at;
    public String status;
    public String username;
    public String message;
    /**
     * allowed_output_formats is null when the reply omits it; the getter returns the stored list
     * itself.
     */
    public List<String> allowed_output_formats;

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public int getAuth() {
        return auth;
    }

    public String getCreatedAt() {
        return created_at;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }



    public String getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public void setActiveConnections(String active_connections) {
        this.active_connections = active_connections;
    }

    public List<String> getAllowedOutputFormats() {
        return allowed_output_formats;
    }

    public void setExpireAt(String expire_at) {
        this.expire_at = expire_at;
    }

    public void setMaxConnections(String max_connections) {
        this.max_connections = max_connections;
    }

    public String getExpireAt() {
        return expire_at;
    }

    public String getMaxConnections() {
        return max_connections;
    }

    public String getMessage() {
        return message;
    }

    public String getActiveConnections() {
        return active_connections;
    }

    public void setAllowedOutputFormats(List<String> allowed_output_formats) {
        this.allowed_output_formats = allowed_output_formats;
    }

}
