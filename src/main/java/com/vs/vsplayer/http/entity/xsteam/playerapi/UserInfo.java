/*
 * Holds user fields that Gson reads from JSON: name, password, message, auth and status flags,
 * dates, connection counts and a list of allowed output formats. Every field is text except that
 * list. Gson fills the fields through the annotated keys and calls neither constructor. The
 * constructors and setters are for code that builds or edits an instance itself.
 */
package com.vs.vsplayer.http.entity.xsteam.playerapi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserInfo {
    @SerializedName("username")
    public String username;

    /**
     * The field is spelled passwod, but the annotation maps it to the password key; its getter and
     * setter keep the same spelling.
     */
    @SerializedName("password")
    public String passwod;

    @SerializedName("message")
    public String message;

    @SerializedName("auth")
    public String auth;

    @SerializedName("status")
    public String status;

    /**
     * This and the dates and counts that follow are kept as the raw strings from JSON; comparing
     * or summing them needs parsing first, and a missing key leaves null.
     */
    @SerializedName("exp_date")
    public String exp_date;

    @SerializedName("is_trial")
    public String is_trial;

    @SerializedName("active_cons")
    public String active_cons;

    @SerializedName("created_at")
    public String created_at;

    @SerializedName("max_connections")
    public String max_connections;

    /**
     * Declared as ArrayList, so Gson builds an ArrayList from a JSON array; a missing key leaves
     * null, not an empty list.
     */
    @SerializedName("allowed_output_formats")
    public ArrayList<String> allowed_output_formats;


    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * up in this object. A literal null as the last argument does not compile, since it matches
     * this overload and the String one equally.
     */
    public UserInfo(String username, String passwod, String message, String auth, String status, String expDate, String isTrial, String activeCons, String createdAt, String maxConnections, ArrayList<String> allowedOutputFormats) {
        this.username = username;
        this.passwod = passwod;
        this.message = message;
        this.auth = auth;
        this.status = status;
        this.exp_date = expDate;
        this.is_trial = isTrial;
        this.active_cons = activeCons;
        this.created_at = createdAt;
        this.max_connections = maxConnections;
        this.allowed_output_formats = allowedOutputFormats;
    }

    public void setAllowedOutputFormats(ArrayList<String> allowedOutputFormats) {
        this.allowed_output_formats = allowedOutputFormats;
    }

    /**
     * Returns the stored list itself; callers that add or remove items change this object's state.
     */
    public ArrayList<String> getAllowedOutputFormats() {
        return allowed_output_formats;
    }

    public String getAuth() {
        return auth;
    }

    public void setExpDate(String expDate) {
        this.exp_date = expDate;
    }

    public String getExpDate() {
        return exp_date;
    }

    public String getIsTrial() {
        return is_trial;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPasswod(String passwod) {
        this.passwod = passwod;
    }

    public String getPasswod() {
        return passwod;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
    /**
     * Lists all eleven fields in declaration order; the list field is rendered by the list's own
     * toString inside the quotes.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "username='" + username + '\'' +
                ", passwod='" + passwod + '\'' +
                ", message='" + message + '\'' +
                ", auth='" + auth + '\'' +
                ", status='" + status + '\'' +
                ", exp_date='" + exp_date + '\'' +
                ", is_trial='" + is_trial + '\'' +
                ", active_cons='" + active_cons + '\'' +
                ", created_at='" + created_at + '\'' +
                ", max_connections='" + max_connections + '\'' +
                ", allowed_output_formats='" + allowed_output_formats + '\'' +
                '}';
    }

    public String getActiveCons() {
        return active_cons;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setCreatedAt(String createdAt) {
        this.created_at = createdAt;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public void setIsTrial(String isTrial) {
        this.is_trial = isTrial;
    }

    public void setMaxConnections(String maxConnections) {
        this.max_connections = maxConnections;
    }

    public String getMaxConnections() {
        return max_connections;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setActiveCons(String activeCons) {
        this.active_cons = activeCons;
    }

    // The last argument is not stored; allowed_output_formats stays unset.
    public UserInfo(String username, String passwod, String message, String auth, String status, String expDate, String isTrial, String activeCons, String createdAt, String maxConnections, String allowedOutputFormats) {
        // Only the ten scalar fields are assigned here; getAllowedOutputFormats returns null until
        // setAllowedOutputFormats is called.
        this.username = username;
        this.passwod = passwod;
        this.message = message;
        this.auth = auth;
        this.status = status;
        this.exp_date = expDate;
        this.is_trial = isTrial;
        this.active_cons = activeCons;
        this.created_at = createdAt;
        this.max_connections = maxConnections;

    }
}
