/*
 * Holds a tree of plain mutable data objects. A StreamUrlInfo carries a stream id and a cmd
 * string, plus an LsrBodyBean that wraps a ReqBean and an LplDataBean that wraps a CwdBean, a
 * ServersBean, several lists of server strings and a list of PathitemsBean entries. No method
 * computes anything: each accessor reads or writes exactly one field, and because every field is
 * also public, direct field access and the accessors reach the same state. Nothing is filled on
 * construction, so object and list fields stay null and numeric fields stay 0 until set. Setters
 * keep the references they are given, so objects and lists can end up shared with the caller, and
 * later changes to them show through the getters.
 */
package com.vs.vsplayer.http.entity.xsteam.CA01Data;

import java.util.List;

/**
 * Root of the tree. It defines no equals, hashCode or toString, so two instances with identical
 * values are equal only when they are the same object, and printing one shows the class name and
 * an identity hash rather than its fields.
 */
public class StreamUrlInfo {
    /**
     * Kept as an int, while StreamUrlRequestItem holds stream_id as a String, so moving a value
     * between them needs a conversion. The string "42" must be parsed to 42, and a string that is
     * not a whole number within int range cannot be stored here.
     */
    public int stream_id;
    /**
     * cmd is stored exactly as given; no setter here trims it, checks it or rejects null.
     */
    public String cmd;
    /**
     * Both nested blocks start null, so a chain such as getLsrBody().getReq().getUagent() throws
     * NullPointerException unless each level has been set first.
     */
    public LsrBodyBean lsr_body;
    public LplDataBean lpl_data;

    /**
     * Each setter in this class overwrites one distinct field, so calling them in any order gives
     * the same final state, and a later call replaces an earlier one.
     */
    public void setStreamId(int stream_id) {
        this.stream_id = stream_id;
    }

    /**
     * Returns the held object itself rather than a copy, so changes made through the returned
     * LplDataBean also change this StreamUrlInfo's data.
     */
    public LplDataBean getLplData() {
        return lpl_data;
    }

    public LsrBodyBean getLsrBody() {
        return lsr_body;
    }

    public int getStreamId() {
        return stream_id;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * Passing null clears the block, after which getLplData returns null. The previous LplDataBean
     * is no longer reachable from this object, but other holders of it still see it unchanged.
     */
    public void setLplData(LplDataBean lpl_data) {
        this.lpl_data = lpl_data;
    }

    public void setLsrBody(LsrBodyBean lsr_body) {
        this.lsr_body = lsr_body;
    }

    /**
     * Static nested class, so it can be built without an enclosing StreamUrlInfo and attached
     * afterwards through setLsrBody; the same holds for every nested bean below.
     */
    public static class LsrBodyBean {
        /**
         * servtime is a long, so values beyond the int range, such as 3000000000, are kept without
         * overflow.
         */
        public long servtime;
        public ReqBean req;
        /**
         * As a primitive, api_version cannot be null, so getApiVersion returns 0 both when the
         * value was never set and when it was set to 0; callers cannot tell the two apart.
         */
        public int api_version;

        /**
         * Only the reference is stored, so one ReqBean can be shared by several LsrBodyBean
         * objects, and a change made through one is seen by all of them.
         */
        public void setReq(ReqBean req) {
            this.req = req;
        }

        public ReqBean getReq() {
            return req;
        }

        /**
         * The accessor names say Servertime while the field is servtime. Code that reads values by
         * field name sees servtime, and code that uses these accessors sees Servertime, for the
         * same value.
         */
        public long getServertime() {
            return servtime;
        }

        public void setServertime(long servtime) {
            this.servtime = servtime;
        }

        public int getApiVersion() {
            return api_version;
        }

        public void setApiVersion(int api_version) {
            this.api_version = api_version;
        }

        /**
         * Its strings start null and its numbers start 0. No setter checks format or length, so
         * any value is kept exactly as passed.
         */
        public static class ReqBean {
            public String errurl;
            public String header1;
            public String header2;
            public String ipaddress;
            public String linkcachekey;
            /**
             * linkoid is an int and so holds at most 2147483647, whereas sharelink_id and
             * timestamp are longs. Storing a larger long here needs a cast that drops the high
             * bits: 2147483648L becomes -2147483648.
             */
            public int linkoid;
            public long sharelink_id;
            public long timestamp;
            public String uagent;
            public String datakey;
            public String engine;
            /**
             * mode is a plain int with no range check, so any value, including a negative one, is
             * stored.
             */
            public int mode;

            public void setSharelinkId(long sharelink_id) {
                this.sharelink_id = sharelink_id;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public String getErrurl() {
                return errurl;
            }

            public String getHeader1() {
                return header1;
            }

            public String getHeader2() {
                return header2;
            }

            public String getIpaddress() {
                return ipaddress;
            }

            public String getLinkcachekey() {
                return linkcachekey;
            }

            public int getLinkoid() {
                return linkoid;
            }

            public int getMode() {
                return mode;
            }

            public long getSharelinkId() {
                return sharelink_id;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public String getUagent() {
                return uagent;
            }

            public void setLinkoid(int linkoid) {
                this.linkoid = linkoid;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public void setErrurl(String errurl) {
                this.errurl = errurl;
            }

            public void setHeader1(String header1) {
                this.header1 = header1;
            }

            public void setHeader2(String header2) {
                this.header2 = header2;
            }

            public void setIpaddress(String ipaddress) {
                this.ipaddress = ipaddress;
            }

            public void setLinkcachekey(String linkcachekey) {
                this.linkcachekey = linkcachekey;
            }

            public void setUagent(String uagent) {
                this.uagent = uagent;
            }

            public String getDatakey() {
                return datakey;
            }

            public String getEngine() {
                return engine;
            }

            public void setDatakey(String datakey) {
                this.datakey = datakey;
            }

            public void setEngine(String engine) {
                this.engine = engine;
            }
        }
    }

    /**
     * Its flag-like fields, such as is_business, is_pro, previewonly, upload, compat and success,
     * are ints rather than booleans. Callers test them against numbers, and nothing here limits
     * them to 0 or 1.
     */
    public static class LplDataBean {
        /**
         * root_sync_id and sync_id are separate longs; setting one never updates the other.
         */
        public long root_sync_id;
        public int is_business;
        public int is_pro;
        public int linkversion;
        public int previewonly;
        public int oid;
        public CwdBean cwd;
        /**
         * servers holds its own two lists inside a ServersBean, separate from the five servers_*
         * lists declared below; setting or changing one set leaves the other untouched.
         */
        public ServersBean servers;
        public int upload;
        /**
         * share_id is a long here but a String in CwdBean and PathitemsBean, so matching them
         * needs a conversion, for example 17L against "17". Long.equals given a String always
         * returns false.
         */
        public long share_id;
        public int compat;
        public long sync_id;
        /**
         * iterations is an int and salt a String; both are stored and returned unchanged, with no
         * check on range or length.
         */
        public int iterations;
        public String salt;
        public int success;
        /**
         * The five servers_* lists start null. A null list and an empty list are distinct states
         * here, so callers iterating them must check for null first.
         */
        public List<String> servers_compat;
        public List<String> servers_preview;
        public List<String> servers_web;
        public List<String> servers_intapi;
        public List<String> servers_intupload;
        /**
         * Entries keep the order of the list given to setPathitems. Nothing here sorts,
         * deduplicates or filters them, so duplicate entries remain.
         */
        public List<PathitemsBean> pathitems;

        public void setRootSyncId(long root_sync_id) {
            this.root_sync_id = root_sync_id;
        }

        public void setIsBusiness(int is_business) {
            this.is_business = is_business;
        }

        public void setIsPro(int is_pro) {
            this.is_pro = is_pro;
        }

        public int getIsPro() {
            return is_pro;
        }

        public void setLinkversion(int linkversion) {
            this.linkversion = linkversion;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public int getOid() {
            return oid;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public int getPreviewonly() {
            return previewonly;
        }

        public long getRootSyncId() {
            return root_sync_id;
        }

        public String getSalt() {
            return salt;
        }

        public ServersBean getServers() {
            return servers;
        }

        public List<String> getServersCompat() {
            return servers_compat;
        }

        public List<String> getServersIntapi() {
            return servers_intapi;
        }

        public List<String> getServersIntupload() {
            return servers_intupload;
        }

        public List<String> getServersPreview() {
            return servers_preview;
        }

        public List<String> getServersWeb() {
            return servers_web;
        }

        public long getShareId() {
            return share_id;
        }

        public int getSuccess() {
            return success;
        }

        public long getSyncId() {
            return sync_id;
        }

        public int getUpload() {
            return upload;
        }

        public int getCompat() {
            return compat;
        }

        public void setShareId(long share_id) {
            this.share_id = share_id;
        }

        public int getIsBusiness() {
            return is_business;
        }

        public void setIterations(int iterations) {
            this.iterations = iterations;
        }

        public int getIterations() {
            return iterations;
        }

        public int getLinkversion() {
            return linkversion;
        }

        public void setPreviewonly(int previewonly) {
            this.previewonly = previewonly;
        }

        /**
         * Returns the live list, so removing an entry from the returned list removes it here too.
         * If pathitems was never set, the result is null rather than an empty list.
         */
        public List<PathitemsBean> getPathitems() {
            return pathitems;
        }

        public void setUpload(int upload) {
            this.upload = upload;
        }

        public void setCompat(int compat) {
            this.compat = compat;
        }

        public CwdBean getCwd() {
            return cwd;
        }

        public void setSyncId(long sync_id) {
            this.sync_id = sync_id;
        }

        /**
         * Like the other list setters, this stores the caller's list object itself, so clearing or
         * adding to that list later also changes what getServersIntupload returns.
         */
        public void setServersIntupload(List<String> servers_intupload) {
            this.servers_intupload = servers_intupload;
        }

        public void setServersPreview(List<String> servers_preview) {
            this.servers_preview = servers_preview;
        }

        public void setServersWeb(List<String> servers_web) {
            this.servers_web = servers_web;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setServersCompat(List<String> servers_compat) {
            this.servers_compat = servers_compat;
        }

        public void setServersIntapi(List<String> servers_intapi) {
            this.servers_intapi = servers_intapi;
        }

        public void setServers(ServersBean servers) {
            this.servers = servers;
        }

        public void setCwd(CwdBean cwd) {
            this.cwd = cwd;
        }

        public void setPathitems(List<PathitemsBean> pathitems) {
            this.pathitems = pathitems;
        }

        /**
         * Has the same field names and types as PathitemsBean but no shared parent or conversion
         * method. A CwdBean cannot be passed where a PathitemsBean is expected, and copying
         * between them is done field by field.
         */
        public static class CwdBean {
            public int hist_id;
            /**
             * size and blob_id are longs, so a value such as 5000000000 is held exactly, while pid
             * and hist_id are ints and limited to 2147483647.
             */
            public long size;
            public String user_id;
            /**
             * is_shared and the other is_*, has_* and event_is_* fields are ints, so any integer,
             * not just 0 or 1, can be stored and returned.
             */
            public int is_shared;
            public long id;
            public String type;
            public int is_deleted;
            public int pid;
            public String enc_name;
            public int has_thumb2;
            public long blob_id;
            public int is_publink;
            public int is_share_root;
            public long event_device_id;
            public int has_thumb1;
            public int event_is_link;
            public String event_device_name;
            public String event_type;
            public int is_readonly;
            public int event_is_share;
            /**
             * date and usertime are separate longs; nothing here derives one from the other or
             * checks their order.
             */
            public long date;
            public String cachekey;
            public long sync_id;
            /**
             * enc_piece_bytes is a plain int with no range check, so zero or a negative value is
             * stored as given.
             */
            public int enc_piece_bytes;
            public String enc_data_key;
            public String enc_share_name;
            /**
             * event_sync_type is a list of strings, unlike the scalar event_type above. It starts
             * null, and setEventSyncType keeps the passed reference as is.
             */
            public List<String> event_sync_type;
            public int event_user_id;
            /**
             * event_username is held as an int, like event_user_id, so getEventUsername returns a
             * number, and 0 when unset.
             */
            public int event_username;
            public String share_id;
            public String share_key_id;
            public long usertime;

            public String getType() {
                return type;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setSize(long size) {
                this.size = size;
            }

            public int getIsShareRoot() {
                return is_share_root;
            }

            public int getIsShared() {
                return is_shared;
            }

            public int getPid() {
                return pid;
            }

            public void setBlobId(long blob_id) {
                this.blob_id = blob_id;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public long getDate() {
                return date;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setHistId(int hist_id) {
                this.hist_id = hist_id;
            }

            public void setIsDeleted(int is_deleted) {
                this.is_deleted = is_deleted;
            }

            public void setIsPublink(int is_publink) {
                this.is_publink = is_publink;
            }

            public void setIsShared(int is_shared) {
                this.is_shared = is_shared;
            }

            public void setEncPieceBytes(int enc_piece_bytes) {
                this.enc_piece_bytes = enc_piece_bytes;
            }

            public void setEventIsShare(int event_is_share) {
                this.event_is_share = event_is_share;
            }

            public void setEventDeviceName(String event_device_name) {
                this.event_device_name = event_device_name;
            }

            public void setEventType(String event_type) {
                this.event_type = event_type;
            }

            public void setHasThumb2(int has_thumb2) {
                this.has_thumb2 = has_thumb2;
            }

            public void setEventIsLink(int event_is_link) {
                this.event_is_link = event_is_link;
            }

            public void setEventDeviceId(long event_device_id) {
                this.event_device_id = event_device_id;
            }

            public void setHasThumb1(int has_thumb1) {
                this.has_thumb1 = has_thumb1;
            }

            public String getShareKeyId() {
                return share_key_id;
            }

            public long getSize() {
                return size;
            }

            public long getSyncId() {
                return sync_id;
            }

            public String getUserId() {
                return user_id;
            }

            public long getUsertime() {
                return usertime;
            }

            public long getBlobId() {
                return blob_id;
            }

            public void setEncDataKey(String enc_data_key) {
                this.enc_data_key = enc_data_key;
            }

            public void setEncName(String enc_name) {
                this.enc_name = enc_name;
            }

            public void setEncShareName(String enc_share_name) {
                this.enc_share_name = enc_share_name;
            }

            public String getEncName() {
                return enc_name;
            }

            public void setUsertime(long usertime) {
                this.usertime = usertime;
            }

            public String getEncShareName() {
                return enc_share_name;
            }

            public void setShareKeyId(String share_key_id) {
                this.share_key_id = share_key_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUserId(String user_id) {
                this.user_id = user_id;
            }

            public void setIsReadonly(int is_readonly) {
                this.is_readonly = is_readonly;
            }

            public void setIsShareRoot(int is_share_root) {
                this.is_share_root = is_share_root;
            }

            public String getEventType() {
                return event_type;
            }

            public int getHasThumb1() {
                return has_thumb1;
            }

            public int getHasThumb2() {
                return has_thumb2;
            }

            public int getHistId() {
                return hist_id;
            }

            public long getId() {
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

            public String getShareId() {
                return share_id;
            }

            public void setSyncId(long sync_id) {
                this.sync_id = sync_id;
            }

            public int getEncPieceBytes() {
                return enc_piece_bytes;
            }

            public void setShareId(String share_id) {
                this.share_id = share_id;
            }

            public int getEventIsShare() {
                return event_is_share;
            }

            /**
             * Returns the stored list itself, so a caller adding an entry changes this CwdBean's
             * data.
             */
            public List<String> getEventSyncType() {
                return event_sync_type;
            }

            public int getEventUserId() {
                return event_user_id;
            }

            public int getEventUsername() {
                return event_username;
            }

            public String getCachekey() {
                return cachekey;
            }

            public String getEncDataKey() {
                return enc_data_key;
            }

            public long getEventDeviceId() {
                return event_device_id;
            }

            public String getEventDeviceName() {
                return event_device_name;
            }

            public int getEventIsLink() {
                return event_is_link;
            }

            public void setCachekey(String cachekey) {
                this.cachekey = cachekey;
            }

            public void setEventUserId(int event_user_id) {
                this.event_user_id = event_user_id;
            }

            public void setEventUsername(int event_username) {
                this.event_username = event_username;
            }

            public void setEventSyncType(List<String> event_sync_type) {
                this.event_sync_type = event_sync_type;
            }
        }

        /**
         * Holds only two lists, downloadbaseurl and uploadbaseurl, both kept by reference and null
         * until set. Nothing here picks an entry from them or handles an empty list.
         */
        public static class ServersBean {
            public List<String> downloadbaseurl;
            public List<String> uploadbaseurl;

            public List<String> getDownloadbaseurl() {
                return downloadbaseurl;
            }

            public List<String> getUploadbaseurl() {
                return uploadbaseurl;
            }

            public void setDownloadbaseurl(List<String> downloadbaseurl) {
                this.downloadbaseurl = downloadbaseurl;
            }

            public void setUploadbaseurl(List<String> uploadbaseurl) {
                this.uploadbaseurl = uploadbaseurl;
            }
        }

        /**
         * Type of each pathitems element. Its fields mirror CwdBean one for one, with the same
         * defaults: null for Strings and lists, 0 for numbers.
         */
        public static class PathitemsBean {
            public String enc_share_name;
            public String user_id;
            public String type;
            public long date;
            public long id;
            public long sync_id;
            public String enc_data_key;
            public String share_key_id;
            public String enc_name;
            public int hist_id;
            public long size;
            public int is_shared;
            public int is_deleted;
            public int pid;
            public int has_thumb2;
            public long blob_id;
            public int is_publink;
            public String event_type;
            public int has_thumb1;
            public int event_is_link;
            public int event_is_share;
            public long usertime;
            public String cachekey;
            public int enc_piece_bytes;
            public List<String> event_sync_type;
            public int is_share_root;
            public int is_readonly;
            public String share_id;
            public long event_device_id;
            public int event_username;
            public String event_device_name;
            public int event_user_id;

            public void setUserId(String user_id) {
                this.user_id = user_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setEventDeviceName(String event_device_name) {
                this.event_device_name = event_device_name;
            }

            public void setEventType(String event_type) {
                this.event_type = event_type;
            }

            public String getEventType() {
                return event_type;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public void setIsShareRoot(int is_share_root) {
                this.is_share_root = is_share_root;
            }

            public String getEncShareName() {
                return enc_share_name;
            }

            /**
             * The only writer of usertime in this class. Its name differs from the getUsertime
             * reader, so code that pairs accessors by a shared name will not match this setter
             * with that getter.
             */
            public void setUserUsertime(long usertime) {
                this.usertime = usertime;
            }

            public void setEncPieceBytes(int enc_piece_bytes) {
                this.enc_piece_bytes = enc_piece_bytes;
            }

            public void setEventIsShare(int event_is_share) {
                this.event_is_share = event_is_share;
            }

            public void setHasThumb2(int has_thumb2) {
                this.has_thumb2 = has_thumb2;
            }

            public void setEventIsLink(int event_is_link) {
                this.event_is_link = event_is_link;
            }

            public void setHasThumb1(int has_thumb1) {
                this.has_thumb1 = has_thumb1;
            }

            public String getShareKeyId() {
                return share_key_id;
            }

            public long getSize() {
                return size;
            }

            public long getSyncId() {
                return sync_id;
            }

            public String getType() {
                return type;
            }

            public String getUserId() {
                return user_id;
            }

            public long getUsertime() {
                return usertime;
            }

            public long getBlobId() {
                return blob_id;
            }

            public void setEncDataKey(String enc_data_key) {
                this.enc_data_key = enc_data_key;
            }

            public void setEncName(String enc_name) {
                this.enc_name = enc_name;
            }

            public void setEncShareName(String enc_share_name) {
                this.enc_share_name = enc_share_name;
            }

            public String getEncName() {
                return enc_name;
            }

            public void setShareKeyId(String share_key_id) {
                this.share_key_id = share_key_id;
            }

            public void setIsReadonly(int is_readonly) {
                this.is_readonly = is_readonly;
            }

            public void setSize(long size) {
                this.size = size;
            }

            public int getHasThumb1() {
                return has_thumb1;
            }

            public int getHasThumb2() {
                return has_thumb2;
            }

            public int getHistId() {
                return hist_id;
            }

            /**
             * id is a long here as in CwdBean, so ids copied between the two need no cast.
             */
            public long getId() {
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

            public int getIsShared() {
                return is_shared;
            }

            public int getPid() {
                return pid;
            }

            public String getShareId() {
                return share_id;
            }

            public void setBlobId(long blob_id) {
                this.blob_id = blob_id;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public long getDate() {
                return date;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setSyncId(long sync_id) {
                this.sync_id = sync_id;
            }

            public int getEncPieceBytes() {
                return enc_piece_bytes;
            }

            /**
             * setShareId takes a String here, so a numeric id from LplDataBean.getShareId must be
             * converted first; String.valueOf(17L) gives "17".
             */
            public void setShareId(String share_id) {
                this.share_id = share_id;
            }

            public void setHistId(int hist_id) {
                this.hist_id = hist_id;
            }

            public void setIsDeleted(int is_deleted) {
                this.is_deleted = is_deleted;
            }

            public void setIsPublink(int is_publink) {
                this.is_publink = is_publink;
            }

            public int getEventIsShare() {
                return event_is_share;
            }

            public List<String> getEventSyncType() {
                return event_sync_type;
            }

            public void setIsShared(int is_shared) {
                this.is_shared = is_shared;
            }

            public int getEventUserId() {
                return event_user_id;
            }

            public int getEventUsername() {
                return event_username;
            }

            public String getCachekey() {
                return cachekey;
            }

            public String getEncDataKey() {
                return enc_data_key;
            }

            public long getEventDeviceId() {
                return event_device_id;
            }

            public String getEventDeviceName() {
                return event_device_name;
            }

            public int getEventIsLink() {
                return event_is_link;
            }

            public void setCachekey(String cachekey) {
                this.cachekey = cachekey;
            }

            public void setEventDeviceId(long event_device_id) {
                this.event_device_id = event_device_id;
            }

            public void setEventUserId(int event_user_id) {
                this.event_user_id = event_user_id;
            }

            public void setEventUsername(int event_username) {
                this.event_username = event_username;
            }

            public void setEventSyncType(List<String> event_sync_type) {
                this.event_sync_type = event_sync_type;
            }
        }
    }
}
