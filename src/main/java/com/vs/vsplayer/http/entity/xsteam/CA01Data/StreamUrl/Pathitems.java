/*
 * A mutable record with exactly the same fields and accessors as Cwd, held in lists by
 * Lpl_data.pathitems. The two classes share no supertype, so converting one into the other means
 * copying field by field, and a field added to one is not seen by the other. Fields are public and
 * each accessor is a single read or assignment with no checks. Strings and Lists that are never
 * set stay null and numbers stay 0.
 */
package com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl;

import java.util.List;

public class Pathitems {

    /**
     * id and pid are separate strings with nothing here tying them together, so any lookup from
     * one item to another is done by callers.
     */
    public  String id;

    public  String pid;

    public  String user_id;

    public  String share_id;

    public  String sync_id;

    public  String type;

    public  String hist_id;

    public  String enc_name;

    public  String blob_id;

    /**
     * A long holds sizes above 2147483647 bytes, where an int would wrap to a negative number.
     */
    public  long size;

    public  long enc_piece_bytes;

    /**
     * date is kept as text, and no format is checked when it is set.
     */
    public  String date;

    public  String enc_data_key;

    public  String usertime;

    public  String has_thumb1;

    public  String has_thumb2;

    public  String cachekey;

    public  String event_type;

    /**
     * event_is_link and event_is_share are ints that read 0 when unset, unlike the String-typed
     * has_thumb fields above.
     */
    public  int event_is_link;

    public  int event_is_share;

    public  String event_device_name;

    public  String event_device_id;

    public  String event_user_id;

    public  String event_username;

    /**
     * See setEventSyncType for how this list reference is shared.
     */
    public  List<String>  event_sync_type;

    /**
     * These five int flags have no range check, so each getter returns whatever was last stored,
     * or 0.
     */
    public  int is_shared;

    public  int is_publink;

    public  int is_readonly;

    public  int is_deleted;

    public  int is_share_root;

    public  String enc_share_name;

    /**
     * share_key_id and share_id are independent fields, and setting one does not change the other.
     */
    public  String share_key_id;

    public void setBlobId(String blob_id) {
        this.blob_id = blob_id;
    }

    public void setSize(long size){
        this.size = size;
    }

    public void setDate(String date){
        this.date = date;
    }

    public void setEncDataKey(String enc_data_key){
        this.enc_data_key = enc_data_key;
    }

    public void setEncName(String enc_name){
        this.enc_name = enc_name;
    }

    public void setEncShareName(String enc_share_name) {
        this.enc_share_name = enc_share_name;

    }

    public String getEncShareName(){
        return this.enc_share_name;
    }

    public String getEventDeviceId(){
        return this.event_device_id;
    }

    public void setEventType(String event_type) {
        this.event_type = event_type;

    }

    public int getEventIsLink() {
        return event_is_link;
    }

    public int getEventIsShare() {
        return event_is_share;
    }

    public String getEventType() {
        return event_type;
    }

    public void setHasThumb2(String has_thumb2) {
        this.has_thumb2 = has_thumb2;

    }

    public void setHistId(String hist_id) {
        this.hist_id = hist_id;

    }

    public void setId(String id) {
        this.id = id;

    }

    public void setPid(String pid) {
        this.pid = pid;

    }

    public void setShareId(String share_id) {
        this.share_id = share_id;

    }

    public void setShareKeyId(String share_key_id) {
        this.share_key_id = share_key_id;

    }

    public void setSyncId(String sync_id) {
        this.sync_id = sync_id;

    }

    public void setType(String type) {
        this.type = type;

    }

    public void setUserId(String user_id) {
        this.user_id = user_id;

    }

    public void setUsertime(String usertime) {
        this.usertime = usertime;

    }

    public int getIsShared() {
        return is_shared;
    }

    public String getPid() {
        return pid;
    }

    public String getShareId() {
        return share_id;
    }

    public String getShareKeyId() {
        return share_key_id;
    }

    public String getBlobId() {
        return blob_id;
    }

    public void setCachekey(String cachekey) {
        this.cachekey = cachekey;

    }

    public String getDate() {
        return date;
    }

    public String getEncDataKey() {
        return enc_data_key;
    }

    public String getEncName() {
        return enc_name;
    }

    public long getEncPieceBytes() {
        return enc_piece_bytes;
    }

    public void setIsShared(int is_shared) {
        this.is_shared = is_shared;

    }

    public void setEventDeviceName(String event_device_name) {
        this.event_device_name = event_device_name;

    }

    public String getEventDeviceName() {
        return event_device_name;
    }

    public void setEventUserId(String event_user_id) {
        this.event_user_id = event_user_id;

    }

    public void setEventUsername(String event_username) {
        this.event_username = event_username;

    }

    public void setHasThumb1(String has_thumb1) {
        this.has_thumb1 = has_thumb1;

    }

    public String getEventUserId() {
        return event_user_id;
    }

    public String getEventUsername() {
        return event_username;
    }

    public String getHasThumb1() {
        return has_thumb1;
    }

    public String getHasThumb2() {
        return has_thumb2;
    }

    public String getHistId() {
        return hist_id;
    }

    public String getId() {
        return id;
    }

    public int getIsDeleted() {
        return is_deleted;
    }

    public int getIsPublink() {
        return is_publink;
    }

    public int getIsReadonly() {
        return is_readonly;
    }

    public int getIsShareRoot() {
        return is_share_root;
    }

    /**
     * Accepts any long, including 0 or negative values, without a check.
     */
    public void setEncPieceBytes(long enc_piece_bytes) {
        this.enc_piece_bytes = enc_piece_bytes;

    }

    public String getCachekey() {
        return cachekey;
    }

    public void setIsDeleted(int is_deleted) {
        this.is_deleted = is_deleted;

    }

    public void setIsPublink(int is_publink) {
        this.is_publink = is_publink;

    }

    public void setIsReadonly(int is_readonly) {
        this.is_readonly = is_readonly;

    }

    public void setIsShareRoot(int is_share_root) {
        this.is_share_root = is_share_root;

    }

    public void setEventDeviceId(String event_device_id) {
        this.event_device_id = event_device_id;

    }

    /**
     * Keeps the given list object itself, so the caller and this item share it, and passing null
     * clears the field.
     */
    public void setEventSyncType(List<String> event_sync_type) {
        this.event_sync_type = event_sync_type;

    }

    public void setEventIsShare(int event_is_share) {
        this.event_is_share = event_is_share;

    }

    public void setEventIsLink(int event_is_link) {
        this.event_is_link = event_is_link;

    }

    public List<String> getEventSyncType() {
        return event_sync_type;
    }

    public String getSyncId() {
        return sync_id;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return user_id;
    }

    public String getUsertime() {
        return usertime;
    }

    /**
     * Returns 0 when no size was set, which cannot be told apart from a real zero-length entry.
     */
    public long getSize(){
        return this.size;
    }
}
