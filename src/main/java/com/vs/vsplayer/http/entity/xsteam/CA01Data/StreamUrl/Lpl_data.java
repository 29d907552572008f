/*
 * A mutable record for a response-level result: a success code, account flags, the current entry
 * as a Cwd, a list of Pathitems entries, several string server lists and a StreamUrlItem.Servers
 * object. Fields are public and the accessors only read or assign them, so the only defaults are
 * Java's nulls and zeros.
 */
package com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl;

import java.util.List;

public class Lpl_data {

    /**
     * success is an int, so it reads 0 when unset; this class gives its values no meaning.
     */
    public int success;
    public  int is_business;
    public  int is_pro;
    public Cwd cwd;
    public  String root_sync_id;
    public  String share_id;
    public String previewonly;
    public String oid;
    public String compat;
    public String upload;
    public String linkversion;
    /**
     * iterations is stored as a String, so a caller that needs a number must parse it and handle a
     * null or non-numeric value itself.
     */
    public String iterations;
    public String sync_id;
    public String salt;

    /**
     * setPathitems stores the list reference as given, so later edits to the caller's list change
     * this object.
     */
    public List<Pathitems> pathitems;

    /**
     * These five server lists have no accessors and can only be reached through their public
     * fields.
     */
    public List<String> servers_intupload;
    public List<String> servers_web;
    public List<String> servers_preview;
    public List<String> servers_compat;
    public List<String> servers_intapi;

    /**
     * Servers is a non-static inner class of StreamUrlItem, so building one in code needs an
     * enclosing instance, as in item.new Servers().
     */
    public StreamUrlItem.Servers servers;

    public void setIsBusiness(int is_business) {
        this.is_business = is_business;

    }

    public void setIsPro(int is_pro) {
        this.is_pro = is_pro;

    }

    public void setSuccess(int success) {
        this.success = success;

    }

    public void setOid(String oid) {
        this.oid = oid;

    }

    public void setPreviewonly(String previewonly) {
        this.previewonly = previewonly;

    }

    public void setRootSyncId(String root_sync_id) {
        this.root_sync_id = root_sync_id;

    }

    public String getOid() {
        return oid;
    }

    public void setShareId(String share_id) {
        this.share_id=share_id;
    }

    public void setSyncId(String sync_id) {
        this.sync_id=sync_id;
    }

    public String getRootSyncId() {
        return root_sync_id;
    }

    public String getSalt() {
        return salt;
    }

    public StreamUrlItem.Servers getServers() {
        return servers;
    }

    public String getShareId() {
        return share_id;
    }

    public int getSuccess() {
        return success;
    }

    public String getSyncId() {
        return sync_id;
    }

    public String getUpload() {
        return upload;
    }

    public void setCompat(String compat) {
        this.compat = compat;

    }

    public void setIterations(String iterations) {
        this.iterations = iterations;

    }

    public int getIsBusiness() {
        return is_business;
    }

    public int getIsPro() {
        return is_pro;
    }

    public String getIterations() {
        return iterations;
    }

    public String getLinkversion() {
        return linkversion;
    }

    public void setSalt(String salt) {
        this.salt = salt;

    }

    public List<Pathitems> getPathitems() {
        return pathitems;
    }

    public String getPreviewonly() {
        return previewonly;
    }

    public void setUpload(String upload) {
        this.upload = upload;

    }

    public String getCompat() {
        return compat;
    }

    public Cwd getCwd() {
        return cwd;
    }

    public void setLinkversion(String linkversion) {
        this.linkversion = linkversion;

    }

    public void setPathitems(List<Pathitems> pathitems) {
        this.pathitems = pathitems;

    }

    public void setServers(StreamUrlItem.Servers servers) {
        this.servers = servers;

    }

    /**
     * Stores the Cwd reference, not a copy, so changes made through getCwd are shared with whoever
     * set it.
     */
    public void setCwd(Cwd cwd) {
        this.cwd  = cwd;
    }

}
