/*
 * Models one live channel as a flat set of public String fields. It also holds a list of
 * per-stream entries (the inner Cmds type) and a list of Epg entries from the xsteam package.
 * Every scalar is kept as text, including values whose names suggest numbers or switches such as
 * number, cost, hd and allow_pvr, so callers parse or compare strings themselves. The only logic
 * is the static describeLock, which maps the lock field to one of two labels; every other member
 * reads or writes one field with no checks.
 */
package com.vs.vsplayer.http.entity.stalker.live;

import com.vs.vsplayer.http.entity.xsteam.live.Epg;

import java.util.List;

public class SLiveInfo {

    /**
     * No field has an initializer, so any value that was never set stays null, and its getter
     * returns null.
     */
    public String open;
    public String wowza_tmp_link;
    public String monitoring_status;
    public String allow_local_pvr;
    public String status;
    public String cur_playing;
    public String base_ch;
    public String count;
    public String enable_tv_archive;
    public String tv_archive_duration;
    public String allow_local_timeshift;
    public String censored;
    public String mc_cmd;
    public String logo;
    public String volume_correction;
    public String wowza_dvr;
    public String correct_time;
    /**
     * Held as a String, so ordering channels by this value needs a numeric parse; in text order
     * "10" sorts before "9".
     */
    public String number;
    public String modified;
    public String bonus_ch;
    public String fav;
    public String service_id;
    public String pvr;
    /**
     * Separate from the lock field below; describeLock reads only lock, never this one.
     */
    public String locked;
    public String id;
    public String hd;
    public String allow_pvr;
    public String allow_remote_pvr;
    public String archive;
    public String enable_wowza_load_balancing;
    public String name;
    /**
     * Stored as given; nothing in this type links it to the entries in the epg list.
     */
    public String xmltv_id;
    public String enable_monitoring;
    /**
     * Single command string, stored alongside cmd_1 to cmd_3 and the cmds list; each is set
     * independently and nothing here keeps them in step.
     */
    public String cmd;
    public String cost;
    public String genres_str;
    /**
     * Text id, so any match against another id is a string comparison, in which "7" and "07"
     * differ.
     */
    public String tv_genre_id;
    public String lock;
    public String use_http_tmp_link;
    public String use_load_balancing;
    public String nginx_secure_link;
    public String nimble_dvr;
    /**
     * Three fixed slots rather than a list; each has its own getter and setter and may be null
     * independently of the others.
     */
    public String cmd_1;
    public String cmd_2;
    public String cmd_3;
    /**
     * Null until assigned. The setter stores the caller's list reference itself, so later changes
     * to that list show through getCmds.
     */
    public List<Cmds> cmds;
    /**
     * The element type comes from the xsteam live package, so this channel type reuses that Epg
     * shape rather than StalkerEpg.
     */
    public List<Epg> epg;

    public void setMcCmd(String mc_cmd) {
        this.mc_cmd = mc_cmd;
    }

    public String getLogo() {
        return logo;
    }

    public String getMcCmd() {
        return mc_cmd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMonitoringStatus() {
        return monitoring_status;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the text as given, with no trimming or numeric check, so " 5" stays distinct from
     * "5".
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public String getNimbleDvr() {
        return nimble_dvr;
    }

    public String getNumber() {
        return number;
    }

    public void setServiceId(String service_id) {
        this.service_id = service_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServiceId() {
        return service_id;
    }

    /**
     * Returns the raw status text; deciding which values mean a usable channel is left to callers.
     */
    public String getStatus() {
        return status;
    }

    public void setUseHttpTmpLink(String use_http_tmp_link) {
        this.use_http_tmp_link = use_http_tmp_link;
    }

    public String getTvGenreId() {
        return tv_genre_id;
    }

    /**
     * Kept as text; a caller needing a number must parse it and handle a null or non-numeric value
     * itself.
     */
    public void setVolumeCorrection(String volume_correction) {
        this.volume_correction = volume_correction;
    }

    public void setWowzaDvr(String wowza_dvr) {
        this.wowza_dvr = wowza_dvr;
    }

    public String getVolumeCorrection() {
        return volume_correction;
    }

    public void setXmltvId(String xmltv_id) {
        this.xmltv_id = xmltv_id;
    }

    public String getWowzaTmpLink() {
        return wowza_tmp_link;
    }

    public String getXmltvId() {
        return xmltv_id;
    }

    public void setAllowLocalPvr(String allow_local_pvr) {
        this.allow_local_pvr = allow_local_pvr;
    }

    public void setAllowLocalTimeshift(String allow_local_timeshift) {
        this.allow_local_timeshift = allow_local_timeshift;
    }

    public void setAllowPvr(String allow_pvr) {
        this.allow_pvr = allow_pvr;
    }

    public void setAllowRemotePvr(String allow_remote_pvr) {
        this.allow_remote_pvr = allow_remote_pvr;
    }

    public void setArchive(String archive) {
        this.archive = archive;
    }

    public void setBaseCh(String base_ch) {
        this.base_ch = base_ch;
    }

    public void setBonusCh(String bonus_ch) {
        this.bonus_ch = bonus_ch;
    }

    /**
     * Takes a String here, whereas SCategories and Genres keep censored as an int, so moving a
     * value between these types needs a conversion.
     */
    public void setCensored(String censored) {
        this.censored = censored;
    }

    /**
     * Writes only cmd; cmd_1 to cmd_3 and the cmds list are left untouched.
     */
    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCmd1(String cmd_1) {
        this.cmd_1 = cmd_1;
    }

    public void setCmd2(String cmd_2) {
        this.cmd_2 = cmd_2;
    }

    public void setCmd3(String cmd_3) {
        this.cmd_3 = cmd_3;
    }

    public void setCorrectTime(String correct_time) {
        this.correct_time = correct_time;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * Text, so any arithmetic on cost needs a parse first; returns null when never set.
     */
    public String getCost() {
        return cost;
    }

    public String getCount() {
        return count;
    }

    public void setEnableMonitoring(String enable_monitoring) {
        this.enable_monitoring = enable_monitoring;
    }

    public void setEnableTvArchive(String enable_tv_archive) {
        this.enable_tv_archive = enable_tv_archive;
    }

    /**
     * Returned exactly as stored; tv_archive_duration is also text, and nothing here checks that
     * the two agree.
     */
    public String getEnableTvArchive() {
        return enable_tv_archive;
    }

    public String getEnableWowzaLoadBalancing() {
        return enable_wowza_load_balancing;
    }

    public void setGenresStr(String genres_str) {
        this.genres_str = genres_str;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHd() {
        return hd;
    }

    public String getId() {
        return id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Reads locked, not lock; describeLock uses only lock.
     */
    public String getLocked() {
        return locked;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setMonitoringStatus(String monitoring_status) {
        this.monitoring_status = monitoring_status;
    }

    public String getModified() {
        return modified;
    }

    public void setNginxSecureLink(String nginx_secure_link) {
        this.nginx_secure_link = nginx_secure_link;
    }

    public void setNimbleDvr(String nimble_dvr) {
        this.nimble_dvr = nimble_dvr;
    }

    public String getNginxSecureLink() {
        return nginx_secure_link;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setPvr(String pvr) {
        this.pvr = pvr;
    }

    public String getOpen() {
        return open;
    }

    public String getPvr() {
        return pvr;
    }

    public void setTvArchiveDuration(String tv_archive_duration) {
        this.tv_archive_duration = tv_archive_duration;
    }

    public void setTvGenreId(String tv_genre_id) {
        this.tv_genre_id = tv_genre_id;
    }

    public String getTvArchiveDuration() {
        return tv_archive_duration;
    }

    public void setUseLoadBalancing(String use_load_balancing) {
        this.use_load_balancing = use_load_balancing;
    }

    public String getUseHttpTmpLink() {
        return use_http_tmp_link;
    }

    public String getUseLoadBalancing() {
        return use_load_balancing;
    }

    public void setWowzaTmpLink(String wowza_tmp_link) {
        this.wowza_tmp_link = wowza_tmp_link;
    }

    public String getWowzaDvr() {
        return wowza_dvr;
    }

    public String getAllowLocalPvr() {
        return allow_local_pvr;
    }

    public String getAllowLocalTimeshift() {
        return allow_local_timeshift;
    }

    public String getAllowPvr() {
        return allow_pvr;
    }

    public String getAllowRemotePvr() {
        return allow_remote_pvr;
    }

    public String getArchive() {
        return archive;
    }

    public String getBaseCh() {
        return base_ch;
    }

    public String getBonusCh() {
        return bonus_ch;
    }

    public String getCensored() {
        return censored;
    }

    public String getCmd() {
        return cmd;
    }

    public String getCmd1() {
        return cmd_1;
    }

    public String getCmd2() {
        return cmd_2;
    }

    public String getCmd3() {
        return cmd_3;
    }

    /**
     * Returns the stored reference, not a copy, and null when never set, so check for null before
     * iterating.
     */
    public List<Cmds> getCmds() {
        return cmds;
    }

    public String getCorrectTime() {
        return correct_time;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCurPlaying(String cur_playing) {
        this.cur_playing = cur_playing;
    }

    public String getCurPlaying() {
        return cur_playing;
    }

    public String getEnableMonitoring() {
        return enable_monitoring;
    }

    public void setEnableWowzaLoadBalancing(String enable_wowza_load_balancing) {
        this.enable_wowza_load_balancing = enable_wowza_load_balancing;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    /**
     * Returns the stored list reference, or null when setEpg was never called.
     */
    public List<Epg> getEpg() {
        return epg;
    }

    public String getFav() {
        return fav;
    }

    public String getGenresStr() {
        return genres_str;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }

    /**
     * This is the value describeLock inspects.
     */
    public String getLock() {
        return lock;
    }

    /**
     * Accepts null or an empty list as given; either way getCmds then yields no entries to
     * iterate.
     */
    public void setCmds(List<Cmds> cmds) {
        this.cmds = cmds;
    }

    /**
     * Stores the reference itself; a later setEpg replaces it wholesale rather than merging
     * entries.
     */
    public void setEpg(List<Epg> epg) {
        this.epg = epg;
    }

    /**
     * Maps the channel's lock text to a label. Only an exact "1" gives "lock"; null, "0", "true"
     * and " 1" all give "unlock". The argument itself must be non-null, since getLock is called on
     * it directly.
     */
    public static String describeLock(SLiveInfo sLiveInfo) {
        // This default covers a null lock, so the method never returns null.
        String res = "unlock";
        String lock = sLiveInfo.getLock();
        // The null check keeps equals from being called on null; equals is case- and
        // whitespace-sensitive.
        if (lock != null)
            res = (lock.equals("1")) ? "lock" : "unlock";

        return res;
    }

    /**
     * One stream entry of a channel, with its own status, priority and url, all as text. It is
     * declared as a non-static inner class, so creating one with new needs an enclosing SLiveInfo
     * instance.
     */
    public class Cmds {

        public String id;
        /**
         * Channel id as text; nothing here checks that it matches the id of the enclosing channel.
         */
        public String ch_id;
        /**
         * Text, so sorting entries by priority needs a numeric parse; as strings "10" sorts before
         * "2".
         */
        public String priority;
        public String url;
        public String status;
        public String enable_monitoring;
        public String use_load_balancing;
        public String changed;
        public String use_http_tmp_link;
        public String wowza_tmp_link;
        public String user_agent_filter;
        public String flussonic_tmp_link;
        public String nginx_secure_link;
        public String enable_balancer_monitoring;

        public void setChId(String ch_id) {
            this.ch_id = ch_id;
        }

        public void setChanged(String changed) {
            this.changed = changed;
        }

        public void setEnableBalancerMonitoring(String enable_balancer_monitoring) {
            this.enable_balancer_monitoring = enable_balancer_monitoring;
        }

        public void setEnableMonitoring(String enable_monitoring) {
            this.enable_monitoring = enable_monitoring;
        }

        public void setFlussonicTmpLink(String flussonic_tmp_link) {
            this.flussonic_tmp_link = flussonic_tmp_link;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNginxSecureLink(String nginx_secure_link) {
            this.nginx_secure_link = nginx_secure_link;
        }

        /**
         * Stores the text unchanged, with no range or format check.
         */
        public void setPriority(String priority) {
            this.priority = priority;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * No validation; a null or empty url is stored as given.
         */
        public void setUrl(String url) {
            this.url = url;
        }

        public void setUseHttpTmpLink(String use_http_tmp_link) {
            this.use_http_tmp_link = use_http_tmp_link;
        }

        public void setUseLoadBalancing(String use_load_balancing) {
            this.use_load_balancing = use_load_balancing;
        }

        public void setUserAgentFilter(String user_agent_filter) {
            this.user_agent_filter = user_agent_filter;
        }

        public void setWowzaTmpLink(String wowza_tmp_link) {
            this.wowza_tmp_link = wowza_tmp_link;
        }

        public String getChId() {
            return ch_id;
        }

        public String getChanged() {
            return changed;
        }

        public String getEnableBalancerMonitoring() {
            return enable_balancer_monitoring;
        }

        public String getEnableMonitoring() {
            return enable_monitoring;
        }

        public String getFlussonicTmpLink() {
            return flussonic_tmp_link;
        }

        public String getId() {
            return id;
        }

        public String getNginxSecureLink() {
            return nginx_secure_link;
        }

        public String getPriority() {
            return priority;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Returns null when setUrl was never called.
         */
        public String getUrl() {
            return url;
        }

        public String getUseHttpTmpLink() {
            return use_http_tmp_link;
        }

        public String getUseLoadBalancing() {
            return use_load_balancing;
        }

        public String getUserAgentFilter() {
            return user_agent_filter;
        }

        /**
         * Distinct from the channel-level wowza_tmp_link in SLiveInfo; the two values are stored
         * separately and never synchronized.
         */
        public String getWowzaTmpLink() {
            return wowza_tmp_link;
        }
    }
}
