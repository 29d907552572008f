/*
 * Mirrors a large account and device profile record (billing, login, playback, timeshift,
 * subtitle, language, display and now-playing values plus a nested UpdatedBean) for Gson to fill.
 * Only status carries an explicit key annotation; every other field is bound by its own snake_case
 * name, so renaming a field silently leaves it at its default after parsing. Each field is public
 * and also exposed through a camelCase getter and setter that read and write that same field with
 * no checks, conversion or copying.
 */
package com.vs.vsplayer.http.entity.stalker;

import com.google.gson.annotations.SerializedName;

public class Profile {

    /**
     * Most values, including ones that look numeric such as balances, volume or brightness, are
     * typed String, so the text is kept exactly as received and any arithmetic needs parsing by
     * the caller; an absent key leaves the field null.
     */
    public String account_balance;
    public String activation_code_auto_issue;
    public String additional_services_on;
    public String audio_out;
    public String blocked;
    public String bright;
    public String city_id;
    public String client_type;
    /**
     * This is typed Object, so Gson keeps whatever JSON type arrives: text becomes a String, a
     * number a Double, true or false a Boolean, an object a map and an array a list, while null
     * stays null. For example, a JSON 3 is read back as the Double 3.0.
     */
    public Object comment;
    public String contrast;
    /**
     * created, last_active, last_start and the other time-like values are Strings, so ordering or
     * comparing them needs parsing into a time type first.
     */
    public String created;
    public String display_menu_after_loading;
    /**
     * expire_billing_date is a String while tariff_expired_date is an Object, so the two date-like
     * values need different handling.
     */
    public String expire_billing_date;
    public String fav_itv_on;
    public String fname;
    public String hd;
    public String hd_content;
    /**
     * This is one of the few int fields: an absent key leaves 0, a quoted number is still read as
     * an int by Gson, and text that is not a number makes the whole parse fail.
     */
    public int hdmi_event_reaction;
    public String hw_version;
    /**
     * Its getter and setter are named HwVersion2, dropping the underscore before the digit, while
     * the JSON key is still the field name hw_version_2.
     */
    public String hw_version_2;
    public String id;
    public String image_version;
    public String just_started;
    public String keep_alive;
    public String lang;
    public String last_active;
    public String last_change_status;
    /**
     * This is an int like hdmi_event_reaction, so a missing key and a real value of 0 cannot be
     * told apart after parsing.
     */
    public int last_itv_id;
    public String last_start;
    public String last_watchdog;
    public String locale;
    public String login;
    public String ls;
    /**
     * The value is stored as given; no format or case normalisation is applied to it here.
     */
    public String mac;
    public String main_notify;
    public String name;
    /**
     * The five now_playing fields are separate strings with no link between them, so updating one
     * through its setter leaves the others as they were.
     */
    public String now_playing_content;
    public String now_playing_link_id;
    public String now_playing_start;
    public String now_playing_streamer_id;
    public String now_playing_type;
    public String num_banks;
    /**
     * The accessor names capitalise only the first letter of each underscore-separated part,
     * giving getOpenweathermapCityId.
     */
    public String openweathermap_city_id;
    public String operator_id;
    /**
     * parent_password, pass, password and settings_password are four independent strings with
     * their own accessors; setting one never changes another.
     */
    public String parent_password;
    public String pass;
    public String password;
    public String phone;
    public String plasma_saving;
    /**
     * This is another Object field; a reader must test its runtime type, for example instanceof
     * String versus instanceof Number, before using it, since the shape depends on what the JSON
     * held.
     */
    public Object play_in_preview_by_ok;
    public String playback_buffer_bytes;
    public String playback_buffer_size;
    /**
     * The primary and secondary audio and subtitle languages are four separate strings, each with
     * its own setter.
     */
    public String pri_audio_lang;
    public String pri_subtitle_lang;
    /**
     * This is held as an int while ts_max_length stays a String, so comparing the two requires
     * parsing the string first.
     */
    public int record_max_length;
    /**
     * This is typed Object like comment: a JSON null leaves it null, and a number arrives as a
     * Double.
     */
    public Object reseller_id;
    public String rtsp_flags;
    public String rtsp_type;
    public String saturation;
    public String screensaver_delay;
    public String sec_audio_lang;
    public String sec_subtitle_lang;
    public String settings_password;
    public String show_after_loading;
    public String sname;
    /**
     * This is the only field with an explicit key; the annotation names the same key as the field,
     * so renaming the field keeps it bound to "status". As an int, it reads 0 when the key is
     * missing.
     */
    @SerializedName("status")
    public int status;
    public String stb_lang;
    public String stb_type;
    public String storage_name;
    public String subtitle_color;
    public String subtitle_size;
    /**
     * These two tariff values are Object rather than String, so the same JSON can give a String,
     * Double, Boolean, map or list here, while tariff_plan_id beside them is declared String.
     */
    public Object tariff_expired_date;
    public Object tariff_id_instead_expired;
    public String tariff_plan_id;
    public String theme;
    public String time_last_play_tv;
    public String time_last_play_video;
    /**
     * The seven ts_ settings are all Strings, including flags and lengths, so enabled-style values
     * arrive as text rather than booleans.
     */
    public String ts_action_on_exit;
    public String ts_buffer_use;
    public String ts_delay;
    public String ts_enable_icon;
    public String ts_enabled;
    public String ts_max_length;
    public String ts_path;
    public String units;
    /**
     * This nested record is read from the JSON object under "updated"; it stays null when that key
     * is absent, so callers must null-check it before reading its fields.
     */
    public UpdatedBean updated;
    public String verified;
    public String version;
    public String video_clock;
    public String video_out;
    /**
     * volume, like bright, contrast and saturation, is text; a caller needing a number has to
     * parse it and handle text that does not parse.
     */
    public String volume;

    public String getLastChangeStatus() {
        return last_change_status;
    }

    public String getTsBufferUse() {
        return ts_buffer_use;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setVideoOut(String video_out) {
        this.video_out = video_out;
    }

    public String getLastStart() {
        return last_start;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public String getTsEnabled() {
        return ts_enabled;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTsMaxLength() {
        return ts_max_length;
    }

    public void setMainNotify(String main_notify) {
        this.main_notify = main_notify;
    }

    public String getTsPath() {
        return ts_path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnits() {
        return units;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Returns the nested bean itself, not a copy, so changes made through it alter this profile.
     */
    public UpdatedBean getUpdated() {
        return updated;
    }

    public String getMainNotify() {
        return main_notify;
    }

    public String getVerified() {
        return verified;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getNowPlayingContent() {
        return now_playing_content;
    }

    public String getVideoClock() {
        return video_clock;
    }

    public void setNowPlayingType(String now_playing_type) {
        this.now_playing_type = now_playing_type;
    }

    public String getVideoOut() {
        return video_out;
    }

    public String getNowPlayingStart() {
        return now_playing_start;
    }

    public String getVolume() {
        return volume;
    }

    public String getNowPlayingStreamerId() {
        return now_playing_streamer_id;
    }

    public String getNowPlayingType() {
        return now_playing_type;
    }

    public void setParentPassword(String parent_password) {
        this.parent_password = parent_password;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getOperatorId() {
        return operator_id;
    }

    public String getParentPassword() {
        return parent_password;
    }

    public String getPass() {
        return pass;
    }

    public void setPlaybackBufferBytes(String playback_buffer_bytes) {
        this.playback_buffer_bytes = playback_buffer_bytes;
    }

    public void setPlaybackBufferSize(String playback_buffer_size) {
        this.playback_buffer_size = playback_buffer_size;
    }

    public String getPlasmaSaving() {
        return plasma_saving;
    }

    public void setPriSubtitleLang(String pri_subtitle_lang) {
        this.pri_subtitle_lang = pri_subtitle_lang;
    }

    public String getPlaybackBufferBytes() {
        return playback_buffer_bytes;
    }

    public String getPlaybackBufferSize() {
        return playback_buffer_size;
    }

    /**
     * Accepts any Object; Gson writing this profile back would emit whatever type was stored, so a
     * Double set here goes out as a JSON number.
     */
    public void setComment(Object comment) {
        this.comment = comment;
    }

    public void setSaturation(String saturation) {
        this.saturation = saturation;
    }

    public void setPlayInPreviewByOk(Object play_in_preview_by_ok) {
        this.play_in_preview_by_ok = play_in_preview_by_ok;
    }

    public void setScreensaverDelay(String screensaver_delay) {
        this.screensaver_delay = screensaver_delay;
    }

    public String getAdditionalServicesOn() {
        return additional_services_on;
    }

    public void setSecAudioLang(String sec_audio_lang) {
        this.sec_audio_lang = sec_audio_lang;
    }

    public String getAudioOut() {
        return audio_out;
    }

    public void setSecSubtitleLang(String sec_subtitle_lang) {
        this.sec_subtitle_lang = sec_subtitle_lang;
    }

    public String getBlocked() {
        return blocked;
    }

    public void setSettingsPassword(String settings_password) {
        this.settings_password = settings_password;
    }

    public String getBright() {
        return bright;
    }

    public void setShowAfterLoading(String show_after_loading) {
        this.show_after_loading = show_after_loading;
    }

    public String getCityId() {
        return city_id;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getClientType() {
        return client_type;
    }

    public String getScreensaverDelay() {
        return screensaver_delay;
    }

    public void setContrast(String contrast) {
        this.contrast = contrast;
    }

    public void setStbType(String stb_type) {
        this.stb_type = stb_type;
    }

    public String getContrast() {
        return contrast;
    }

    public void setStorageName(String storage_name) {
        this.storage_name = storage_name;
    }

    public String getCreated() {
        return created;
    }

    public void setSubtitleColor(String subtitle_color) {
        this.subtitle_color = subtitle_color;
    }

    public void setExpireBillingDate(String expire_billing_date) {
        this.expire_billing_date = expire_billing_date;
    }

    public void setSubtitleSize(String subtitle_size) {
        this.subtitle_size = subtitle_size;
    }

    public void setFavItvOn(String fav_itv_on) {
        this.fav_itv_on = fav_itv_on;
    }

    public String getSname() {
        return sname;
    }

    public String getFavItvOn() {
        return fav_itv_on;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setTimeLastPlayTv(String time_last_play_tv) {
        this.time_last_play_tv = time_last_play_tv;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }

    public void setTimeLastPlayVideo(String time_last_play_video) {
        this.time_last_play_video = time_last_play_video;
    }

    public String getHd() {
        return hd;
    }

    public String getHdContent() {
        return hd_content;
    }

    public String getStorageName() {
        return storage_name;
    }

    public int getHdmiEventReaction() {
        return hdmi_event_reaction;
    }

    public void setTsBufferUse(String ts_buffer_use) {
        this.ts_buffer_use = ts_buffer_use;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTsDelay(String ts_delay) {
        this.ts_delay = ts_delay;
    }

    public void setImageVersion(String image_version) {
        this.image_version = image_version;
    }

    public void setTsEnableIcon(String ts_enable_icon) {
        this.ts_enable_icon = ts_enable_icon;
    }

    public String getId() {
        return id;
    }

    public void setTsEnabled(String ts_enabled) {
        this.ts_enabled = ts_enabled;
    }

    public String getImageVersion() {
        return image_version;
    }

    public String getTariffPlanId() {
        return tariff_plan_id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTsPath(String ts_path) {
        this.ts_path = ts_path;
    }

    public void setLastActive(String last_active) {
        this.last_active = last_active;
    }

    public String getTimeLastPlayTv() {
        return time_last_play_tv;
    }

    public String getLang() {
        return lang;
    }

    public String getTimeLastPlayVideo() {
        return time_last_play_video;
    }

    public void setLastStart(String last_start) {
        this.last_start = last_start;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLastWatchdog(String last_watchdog) {
        this.last_watchdog = last_watchdog;
    }

    public void setVideoClock(String video_clock) {
        this.video_clock = video_clock;
    }

    public int getLastItvId() {
        return last_itv_id;
    }

    public String getTsDelay() {
        return ts_delay;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getTsEnableIcon() {
        return ts_enable_icon;
    }

    public String getLastWatchdog() {
        return last_watchdog;
    }

    public String getLocale() {
        return locale;
    }

    public String getLogin() {
        return login;
    }

    public String getLs() {
        return ls;
    }

    public void setNowPlayingContent(String now_playing_content) {
        this.now_playing_content = now_playing_content;
    }

    public void setNowPlayingLinkId(String now_playing_link_id) {
        this.now_playing_link_id = now_playing_link_id;
    }

    public void setNowPlayingStart(String now_playing_start) {
        this.now_playing_start = now_playing_start;
    }

    public void setNowPlayingStreamerId(String now_playing_streamer_id) {
        this.now_playing_streamer_id = now_playing_streamer_id;
    }

    public String getNowPlayingLinkId() {
        return now_playing_link_id;
    }

    public void setNumBanks(String num_banks) {
        this.num_banks = num_banks;
    }

    public void setOpenweathermapCityId(String openweathermap_city_id) {
        this.openweathermap_city_id = openweathermap_city_id;
    }

    public void setOperatorId(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getNumBanks() {
        return num_banks;
    }

    public String getOpenweathermapCityId() {
        return openweathermap_city_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlasmaSaving(String plasma_saving) {
        this.plasma_saving = plasma_saving;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPriAudioLang(String pri_audio_lang) {
        this.pri_audio_lang = pri_audio_lang;
    }

    /**
     * Returns an Object, so callers get back the runtime type chosen at parse time or by the last
     * setPlayInPreviewByOk call.
     */
    public Object getPlayInPreviewByOk() {
        return play_in_preview_by_ok;
    }

    public void setRtspFlags(String rtsp_flags) {
        this.rtsp_flags = rtsp_flags;
    }

    public void setRtspType(String rtsp_type) {
        this.rtsp_type = rtsp_type;
    }

    /**
     * Sets the int directly; no range is enforced, so negative values are kept as given.
     */
    public void setHdmiEventReaction(int hdmi_event_reaction) {
        this.hdmi_event_reaction = hdmi_event_reaction;
    }

    public String getPriAudioLang() {
        return pri_audio_lang;
    }

    public String getActivationCodeAutoIssue() {
        return activation_code_auto_issue;
    }

    public String getPriSubtitleLang() {
        return pri_subtitle_lang;
    }

    public void setAdditionalServicesOn(String additional_services_on) {
        this.additional_services_on = additional_services_on;
    }

    public int getRecordMaxLength() {
        return record_max_length;
    }

    public void setAudioOut(String audio_out) {
        this.audio_out = audio_out;
    }

    public Object getResellerId() {
        return reseller_id;
    }

    public void setBlocked(String blocked) {
        this.blocked = blocked;
    }

    public String getRtspFlags() {
        return rtsp_flags;
    }

    public void setBright(String bright) {
        this.bright = bright;
    }

    public String getRtspType() {
        return rtsp_type;
    }

    public void setCityId(String city_id) {
        this.city_id = city_id;
    }

    public String getSaturation() {
        return saturation;
    }

    public void setClientType(String client_type) {
        this.client_type = client_type;
    }

    public void setStbLang(String stb_lang) {
        this.stb_lang = stb_lang;
    }

    /**
     * Returns whatever Object was parsed or set; a caller wanting text can use String.valueOf,
     * which turns a Double 2 into "2.0".
     */
    public Object getComment() {
        return comment;
    }

    public String getSecAudioLang() {
        return sec_audio_lang;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getSecSubtitleLang() {
        return sec_subtitle_lang;
    }

    public void setDisplayMenuAfterLoading(String display_menu_after_loading) {
        this.display_menu_after_loading = display_menu_after_loading;
    }

    public String getSettingsPassword() {
        return settings_password;
    }

    public String getDisplayMenuAfterLoading() {
        return display_menu_after_loading;
    }

    public String getShowAfterLoading() {
        return show_after_loading;
    }

    public String getExpireBillingDate() {
        return expire_billing_date;
    }

    public void setTariffPlanId(String tariff_plan_id) {
        this.tariff_plan_id = tariff_plan_id;
    }

    public int getStatus() {
        return status;
    }

    public String getFname() {
        return fname;
    }

    public String getStbLang() {
        return stb_lang;
    }

    public void setHdContent(String hd_content) {
        this.hd_content = hd_content;
    }

    public String getStbType() {
        return stb_type;
    }

    public void setHwVersion(String hw_version) {
        this.hw_version = hw_version;
    }

    public void setTsActionOnExit(String ts_action_on_exit) {
        this.ts_action_on_exit = ts_action_on_exit;
    }

    public void setHwVersion2(String hw_version_2) {
        this.hw_version_2 = hw_version_2;
    }

    public String getSubtitleColor() {
        return subtitle_color;
    }

    public String getHwVersion() {
        return hw_version;
    }

    public String getSubtitleSize() {
        return subtitle_size;
    }

    public String getHwVersion2() {
        return hw_version_2;
    }

    public Object getTariffExpiredDate() {
        return tariff_expired_date;
    }

    public void setJustStarted(String just_started) {
        this.just_started = just_started;
    }

    public Object getTariffIdInsteadExpired() {
        return tariff_id_instead_expired;
    }

    public void setKeepAlive(String keep_alive) {
        this.keep_alive = keep_alive;
    }

    public void setTsMaxLength(String ts_max_length) {
        this.ts_max_length = ts_max_length;
    }

    public String getJustStarted() {
        return just_started;
    }

    public String getTheme() {
        return theme;
    }

    public String getKeepAlive() {
        return keep_alive;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setLastChangeStatus(String last_change_status) {
        this.last_change_status = last_change_status;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getLastActive() {
        return last_active;
    }

    public String getTsActionOnExit() {
        return ts_action_on_exit;
    }

    public String getAccountBalance() {
        return account_balance;
    }

    public void setActivationCodeAutoIssue(String activation_code_auto_issue) {
        this.activation_code_auto_issue = activation_code_auto_issue;
    }

    public void setResellerId(Object reseller_id) {
        this.reseller_id = reseller_id;
    }

    public void setTariffExpiredDate(Object tariff_expired_date) {
        this.tariff_expired_date = tariff_expired_date;
    }

    public void setTariffIdInsteadExpired(Object tariff_id_instead_expired) {
        this.tariff_id_instead_expired = tariff_id_instead_expired;
    }

    public void setAccountBalance(String account_balance) {
        this.account_balance = account_balance;
    }

    /**
     * This is a plain int assignment with no range or existence check on the id.
     */
    public void setLastItvId(int last_itv_id) {
        this.last_itv_id = last_itv_id;
    }

    public void setRecordMaxLength(int record_max_length) {
        this.record_max_length = record_max_length;
    }

    /**
     * Overwrites the value read from the "status" key; writing this profile back through Gson
     * would emit the new value under that same key.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the given UpdatedBean reference, or null, without copying, so later changes to that
     * bean show through getUpdated.
     */
    public void setUpdated(UpdatedBean updated) {
        this.updated = updated;
    }

    /**
     * This is a static nested class, so it can be created without a Profile instance, as new
     * Profile.UpdatedBean(); its four String fields are bound by their own names and stay null
     * when absent.
     */
    public static class UpdatedBean {

        /**
         * Every value is a String, kept as received with no parsing.
         */
        public String anec;
        public String id;
        public String uid;
        public String vclub;

        public String getAnec() {
            return anec;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getVclub() {
            return vclub;
        }

        public void setAnec(String anec) {
            this.anec = anec;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setVclub(String vclub) {
            this.vclub = vclub;
        }
    }
}
