package com.vs.vsplayer.http.entity.stalker;

import java.util.List;

/**
 * Holder for profile settings with one public field per key. Each accessor reads or writes exactly
 * one field and nothing else, so a setter never changes a second field. Setters store the given
 * reference without checks, so null and empty strings are kept as passed. Because the fields are
 * public, a direct write and a setter call change the same storage.
 */
public class Profile2 {
    public String id;
    public String ls;
    public String mac;
    public String ip;
    public String status;
    public String comment;
    /**
     * This is a primitive boolean, so an unset value reads false. False and never set look the
     * same, and the other boolean fields behave the same way.
     */
    public boolean store_auth_data_on_stb;
    public String fname;
    public String phone;
    public String storage_name;
    /**
     * This is text like volume, so parse it before any numeric comparison. Comparing "9" and "10"
     * as strings puts "10" first.
     */
    public String bright;
    /**
     * This is text. Parse it before doing numeric work.
     */
    public String contrast;
    /**
     * This is text. Parse it before doing numeric work.
     */
    public String saturation;
    public String video_out;
    public String hdmi_event_reaction;
    public String plasma_saving;
    /**
     * The value is kept as text even though it names a level. Parse it before doing arithmetic:
     * Integer.parseInt("70") gives 70, while "" or null throws NumberFormatException.
     */
    public String volume;
    /**
     * This field is independent of playback_buffer_size. Both are text, and neither is derived
     * from the other here.
     */
    public String playback_buffer_bytes;
    /**
     * This is text and is not computed from playback_buffer_bytes.
     */
    public String playback_buffer_size;
    public String audio_out;
    /**
     * This is independent of hw_version_2. Setting one leaves the other as it was.
     */
    public String hw_version;
    public String hw_version_2;
    public String client_type;
    public String last_change_status;
    public String stb_type;
    public String stb_lang;
    public String sname;
    /**
     * This is text. Parse it before any arithmetic, and a null value means it was never set.
     */
    public String plasma_saving_timeout;
    public String video_clock;
    /**
     * This flag is kept as text, not as a boolean. Its meaning depends on how the caller compares
     * the string, and null means it was never set. It is separate from ts_enable_icon.
     */
    public String ts_enabled;
    public String ts_action_on_exit;
    /**
     * This is text. Parse it before any arithmetic.
     */
    public String ts_delay;
    public String ts_path;
    /**
     * This is text. Parse it before comparing lengths numerically.
     */
    public String ts_max_length;
    public String operator_id;
    public String last_itv_id;
    public String tv_quality_filter;
    /**
     * This flag is kept as text, and null means it was never set.
     */
    public String keep_alive;
    public String last_watchdog;
    /**
     * This is independent of overwrite_stb_ntp_server. Nothing in this class applies one over the
     * other.
     */
    public String stb_ntp_server;
    public String login;
    /**
     * This is independent of pass. Setting one leaves the other unchanged.
     */
    public String password;
    public String logarithm_volume_control;
    public String last_start;
    public String parent_password;
    public String now_playing_content;
    public String now_playing_start;
    /**
     * This is text. Parse it before any arithmetic.
     */
    public String watchdog_timeout;
    public String version;
    public String subtitle_color;
    public String subtitle_size;
    /**
     * This is text. Parse it before any arithmetic.
     */
    public String screensaver_delay;
    public String now_playing_link_id;
    public String aspect;
    public String display_menu_after_loading;
    /**
     * This flag is kept as text, and null means it was never set.
     */
    public String verified;
    public String image_version;
    public String country;
    /**
     * The date is kept as text with no parsing, so its format is whatever was stored. Compare
     * values only after parsing them.
     */
    public String created;
    /**
     * The date is kept as text with no parsing. A null value means it was never set.
     */
    public String last_active;
    /**
     * This is independent of hd_content. Setting one does not change the other.
     */
    public String hd;
    public String now_playing_type;
    public String account_balance;
    public String reseller_id;
    /**
     * This is independent of tariff_id_instead_expired and enable_tariff_plans, and no setter here
     * changes more than one of them.
     */
    public String tariff_plan_id;
    /**
     * This flag is kept as text, and null means it was never set.
     */
    public String is_vod;
    /**
     * This flag is kept as text, and null means it was never set.
     */
    public String blocked;
    public String show_purchased_filter;
    public String locale;
    public String settings_password;
    /**
     * This field is its own value. password, parent_password, settings_password and web_proxy_pass
     * are separate fields, and no setter writes more than one of them.
     */
    public String pass;
    public boolean show_channel_logo_in_preview;
    public String timeslot;
    public String city_id;
    public String enable_stream_losses_logging;
    public String play_token;
    /**
     * The URL is stored as given, with no parsing or validation. A malformed value shows up only
     * where it is used.
     */
    public String test_download_url;
    public String openweathermap_city_id;
    /**
     * tariff_expired_date and expire_billing_date are separate text fields. No date parsing
     * happens here, so each keeps whatever format it was given.
     */
    public String tariff_expired_date;
    /**
     * This holds a reference to an Updated object and stays null until one is assigned. Its id is
     * its own: setting it leaves the profile's id alone, and the reverse holds too.
     */
    public Updated updated;
    /**
     * The URL is stored as given, with no validation.
     */
    public String demo_video_url;
    public String invert_channel_switch_direction;
    public String ts_buffer_use;
    public String kinopoisk_rating;
    /**
     * This is text. Parse it before counting retries against it.
     */
    public String tv_playback_retry_limit;
    public String now_playing_streamer_id;
    public String enable_tariff_plans;
    /**
     * This is text and is separate from ts_max_length.
     */
    public String record_max_length;
    public String units;
    public boolean show_tv_channel_logo;
    public String rtsp_flags;
    public String main_notify;
    public String enable_stream_error_logging;
    /**
     * This is text. Parse it before comparing it to a count.
     */
    public String max_local_recordings;
    /**
     * The primary and secondary audio and subtitle languages are four independent fields, and the
     * same holds for pri_subtitle_lang, sec_audio_lang and sec_subtitle_lang.
     */
    public String pri_audio_lang;
    public String pri_subtitle_lang;
    public String sec_audio_lang;
    public String ts_enable_icon;
    /**
     * lang, locale, stb_lang and default_locale are four separate fields, and no setter copies one
     * into another.
     */
    public String lang;
    public boolean is_moderator;
    /**
     * This is text. Parse it before any arithmetic.
     */
    public String num_banks;
    public String fav_itv_on;
    public String allow_subscription_from_stb;
    public String hd_content;
    public String enable_buffering_indication;
    /**
     * This is independent of play_in_preview_only_by_ok. Both are kept as text.
     */
    public String play_in_preview_by_ok;
    /**
     * The type is Object because no concrete type is fixed here. Check the value with instanceof
     * before casting, because a wrong cast throws ClassCastException at the point of use.
     */
    public Object hide_tv_genres_in_fullscreen;
    public boolean tester;
    public String name;
    public String cas_type;
    /**
     * The type is Object, the same as hide_tv_genres_in_fullscreen. This field is independent of
     * the string fields cas_web_params, cas_type and cas_ini_file.
     */
    public Object cas_params;
    public String enable_service_button;
    public String enable_setting_access_by_pass;
    public String rtsp_type;
    /**
     * This is a primitive boolean that defaults to false. A profile that never received a value
     * reads as false here.
     */
    public boolean auth_access;
    /**
     * The proxy host, port, user, password and exclude list are five independent text fields. The
     * port is text, so parse it before using it as a number.
     */
    public String web_proxy_host;
    public String web_proxy_port;
    public String web_proxy_user;
    public String web_proxy_pass;
    public String theme;
    public String hls_fast_start;
    public boolean enable_connection_problem_indication;
    public String web_proxy_exclude_list;
    /**
     * This is text. Parse it before any arithmetic.
     */
    public String fading_tv_retry_timeout;
    public String epg_data_block_period_for_stb;
    public String cas_hw_descrambling;
    public String cas_ini_file;
    public String account_page_by_password;
    public String just_started;
    public String force_ch_link_check;
    public String play_in_preview_only_by_ok;
    public String show_after_loading;
    /**
     * The URL is stored as given, with no validation.
     */
    public String external_payment_page_url;
    /**
     * This is text and is independent of default_timezone, which is kept as a separate string.
     */
    public String timezone_diff;
    public String check_ssl_certificate;
    public String activation_code_auto_issue;
    /**
     * This is a primitive double that defaults to 0.0, so a never-set value cannot be told from an
     * explicit 0. For example, storing 1.5 reads back as 1.5, and leaving it unset reads 0.0.
     */
    public double epg_update_time_range;
    public String disable_youtube_for_mag200;
    public String additional_services_on;
    public String tv_archive_continued;
    public String deny_720p_gmode_on_mag200;
    public String cas_web_params;
    public String enable_arrow_keys_setpos;
    public String standby_led_level;
    /**
     * This is null until assigned, with no empty-list default, so check for null before iterating.
     * The list object is stored by reference, so changes made to it elsewhere show up here.
     */
    public List<String> allowed_stb_types;
    /**
     * This list is separate from allowed_stb_types and is also null until assigned.
     */
    public List<String> allowed_stb_types_for_local_recording;
    /**
     * The date is kept as text, and no lock is applied in this class.
     */
    public String country_lock_date;
    /**
     * The type is Object, so it has no numeric default. It stays null until set, unlike the double
     * fields, which read 0.0.
     */
    public Object playback_limit;
    public String show_tv_only_hd_filter_option;
    public String show_version_in_main_menu;
    /**
     * This is a primitive double that defaults to 0.0, like epg_update_time_range. A stored value
     * such as 0.25 is returned unchanged.
     */
    public double timeslot_ratio;
    public String advert;
    public String always_enabled_subtitles;
    public String default_led_level;
    public String default_locale;
    public String default_timezone;
    public String expire_billing_date;
    /**
     * The date is kept as text, and no lock is applied in this class.
     */
    public String isp_lock_date;
    public String overwrite_stb_ntp_server;
    public String sec_subtitle_lang;
    public String standby_on_hdmi_off;
    public String strict_stb_type_check;
    public String tariff_id_instead_expired;
    public String time_last_play_tv;
    public String time_last_play_video;
    public String tv_channel_default_aspect;
    /**
     * The URL is stored as given, with no validation.
     */
    public String update_url;


    /**
     * This is the shared instance behind getInstance. It is public and not final, so any code can
     * replace it, and whatever object is stored here is what every later getInstance call returns.
     */
    public static Profile2 g_Profile2;

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static Profile2 getInstance() {
        // The first call creates an object with every field at its Java default: null for strings,
        // objects and lists, false for booleans and 0.0 for doubles. Later calls return that same
        // object, so a setter called through one reference is seen by every other holder.
        // Assigning null to g_Profile2 makes the next call start again from those defaults. A
        // field that is never set again keeps its earlier value on the shared object.
        if (g_Profile2 == null) {
            g_Profile2 = new Profile2();
        }
        return g_Profile2;
    }

    /**
     *
     * @param demo_video_url
     * The demo_video_url
     */
    public void setDemoVideoUrl(String demo_video_url) {
        this.demo_video_url = demo_video_url;
    }


    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }


    /**
     *
     * @param ts_delay
     * The ts_delay
     */
    public void setTsDelay(String ts_delay) {
        this.ts_delay = ts_delay;
    }


    /**
     *
     * @param deny_720p_gmode_on_mag200
     * The deny_720p_gmode_on_mag200
     */
    public void setDeny720pGmodeOnMag200(String deny_720p_gmode_on_mag200) {
        this.deny_720p_gmode_on_mag200 = deny_720p_gmode_on_mag200;
    }


    /**
     *
     * @return
     * The nowPlayingContent
     */
    public String getNowPlayingContent() {
        return now_playing_content;
    }

    /**
     *
     * @return
     * The tariff_plan_id
     */
    public String getTariffPlanId() {
        return tariff_plan_id;
    }


    /**
     *
     * @return
     * The demo_video_url
     */
    public String getDemoVideoUrl() {
        return demo_video_url;
    }


    /**
     *
     * @param operator_id
     * The operator_id
     */
    public void setOperatorId(String operator_id) {
        this.operator_id = operator_id;
    }


    /**
     *
     * @param ts_enabled
     * The ts_enabled
     */
    public void setTsEnabled(String ts_enabled) {
        this.ts_enabled = ts_enabled;
    }

    /**
     *
     * @param display_menu_after_loading
     * The display_menu_after_loading
     */
    public void setDisplayMenuAfterLoading(String display_menu_after_loading) {
        this.display_menu_after_loading = display_menu_after_loading;
    }


    /**
     *
     * @return
     * The now_playing_start
     */
    public String getNowPlayingStart() {
        return now_playing_start;
    }


    /**
     *
     * @param ts_max_length
     * The ts_max_length
     */
    public void setTsMaxLength(String ts_max_length) {
        this.ts_max_length = ts_max_length;
    }


    /**
     *
     * @param enable_arrow_keys_setpos
     * The enable_arrow_keys_setpos
     */
    public void setEnableArrowKeysSetpos(String enable_arrow_keys_setpos) {
        this.enable_arrow_keys_setpos = enable_arrow_keys_setpos;
    }


    /**
     *
     * @param parent_password
     * The parent_password
     */
    public void setParentPassword(String parent_password) {
        this.parent_password = parent_password;
    }


    /**
     *
     * @param ts_path
     * The ts_path
     */
    public void setTsPath(String ts_path) {
        this.ts_path = ts_path;
    }

    public String getDisplayMenuAfterLoading() {
        return display_menu_after_loading;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    /**
     *
     * @return
     * The time_last_play_tv
     */
    public String getTimeLastPlayTv() {
        return time_last_play_tv;
    }

    /**
     *
     * @return
     * The enableArrowKeysSetpos
     */
    public String getEnableArrowKeysSetpos() {
        return enable_arrow_keys_setpos;
    }

    /**
     *
     * @param password
     * The password
     */
    public void setPassword(String password) {
        this.password = password;
    }


    /**
     *
     * @return
     * The time_last_play_video
     */
    public String getTimeLastPlayVideo() {
        return time_last_play_video;
    }

    /**
     *
     * @param enable_setting_access_by_pass
     * The enable_setting_access_by_pass
     */
    public void setEnableSettingAccessByPass(String enable_setting_access_by_pass) {
        this.enable_setting_access_by_pass = enable_setting_access_by_pass;
    }


    /**
     *
     * @param phone
     * The phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }


    /**
     *
     * @return
     * The timeslot
     */
    public String getTimeslot() {
        return timeslot;
    }


    /**
     * This returns false both when the value was set to false and when it was never set.
     */
    public boolean isEnableConnectionProblemIndication() {
        return enable_connection_problem_indication;
    }


    /**
     *
     * @return
     * The operatorId
     */
    public String getOperatorId() {
        return operator_id;
    }


    /**
     *
     * @param tv_quality_filter
     * The tv_quality_filter
     */
    public void setTvQualityFilter(String tv_quality_filter) {
        this.tv_quality_filter = tv_quality_filter;
    }


    /**
     *
     * @return
     * The enableServiceButton
     */
    public String getEnableServiceButton() {
        return enable_service_button;
    }


    /**
     *
     * @param plasma_saving_timeout
     * The plasma_saving_timeout
     */
    public void setPlasmaSavingTimeout(String plasma_saving_timeout) {
        this.plasma_saving_timeout = plasma_saving_timeout;
    }

    /**
     *
     * @param units
     * The units
     */
    public void setUnits(String units) {
        this.units = units;
    }


    /**
     *
     * @param enable_tariff_plans
     * The enable_tariff_plans
     */
    public void setEnableTariffPlans(String enable_tariff_plans) {
        this.enable_tariff_plans = enable_tariff_plans;
    }

    /**
     *
     * @return
     * The parentPassword
     */
    public String getParentPassword() {
        return parent_password;
    }


    /**
     *
     * @return
     * The tsActionOnExit
     */
    public String getTsActionOnExit() {
        return ts_action_on_exit;
    }


    /**
     *
     * @return
     * The enableStreamErrorLogging
     */
    public String getEnableStreamErrorLogging() {
        return enable_stream_error_logging;
    }


    /**
     *
     * @return
     * The pass
     */
    public String getPass() {
        return pass;
    }


    /**
     *
     * @return
     * The tsBufferUse
     */
    public String getTsBufferUse() {
        return ts_buffer_use;
    }


    /**
     *
     * @param expire_billing_date
     * The expire_billing_date
     */
    public void setExpireBillingDate(String expire_billing_date) {
        this.expire_billing_date = expire_billing_date;
    }


    /**
     *
     * @return
     * The password
     */
    public String getPassword() {
        return password;
    }


    /**
     *
     * @param version
     * The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     *
     * @return
     * The enable_tariff_plans
     */
    public String getEnableTariffPlans() {
        return enable_tariff_plans;
    }


    /**
     *
     * @param playback_buffer_bytes
     * The playback_buffer_bytes
     */
    public void setPlaybackBufferBytes(String playback_buffer_bytes) {
        this.playback_buffer_bytes = playback_buffer_bytes;
    }


    /**
     *
     * @return
     * The playback_buffer_bytes
     */
    public String getPlaybackBufferBytes() {
        return playback_buffer_bytes;
    }


    /**
     *
     * @return
     * The tsEnableIcon
     */
    public String getTsEnableIcon() {
        return ts_enable_icon;
    }

    /**
     *
     * @param fading_tv_retry_timeout
     * The fading_tv_retry_timeout
     */
    public void setFadingTvRetryTimeout(String fading_tv_retry_timeout) {
        this.fading_tv_retry_timeout = fading_tv_retry_timeout;
    }


    /**
     *
     * @param playback_buffer_size
     * The playback_buffer_size
     */
    public void setPlaybackBufferSize(String playback_buffer_size) {
        this.playback_buffer_size = playback_buffer_size;
    }


    /**
     *
     * @return
     * The playback_buffer_size
     */
    public String getPlaybackBufferSize() {
        return playback_buffer_size;
    }


    /**
     *
     * @param video_out
     * The video_out
     */
    public void setVideoOut(String video_out) {
        this.video_out = video_out;
    }


    /**
     *
     * @param fav_itv_on
     * The fav_itv_on
     */
    public void setFavItvOn(String fav_itv_on) {
        this.fav_itv_on = fav_itv_on;
    }


    /**
     *
     * @param pri_audio_lang
     * The pri_audio_lang
     */
    public void setPriAudioLang(String pri_audio_lang) {
        this.pri_audio_lang = pri_audio_lang;
    }


    /**
     *
     * @param volume
     * The volume
     */
    public void setVolume(String volume) {
        this.volume = volume;
    }


    /**
     *
     * @param fname
     * The fname
     */
    public void setFname(String fname) {
        this.fname = fname;
    }


    /**
     *
     * @param pri_subtitle_lang
     * The pri_subtitle_lang
     */
    public void setPriSubtitleLang(String pri_subtitle_lang) {
        this.pri_subtitle_lang = pri_subtitle_lang;
    }


    /**
     *
     * @return
     * The ts_path
     */
    public String getTsPath() {
        return ts_path;
    }


    /**
     * This returns 0.0 when the value was never set.
     */
    public double getEpgUpdateTimeRange() {
        return epg_update_time_range;
    }


    /**
     *
     * @param record_max_length
     * The record_max_length
     */
    public void setRecordMaxLength(String record_max_length) {
        this.record_max_length = record_max_length;
    }


    /**
     *
     * @return
     * The record_max_length
     */
    public String getRecordMaxLength() {
        return record_max_length;
    }


    /**
     *
     * @param web_proxy_exclude_list
     * The web_proxy_exclude_list
     */
    public void setWebProxyExcludeList(String web_proxy_exclude_list) {
        this.web_proxy_exclude_list = web_proxy_exclude_list;
    }


    /**
     *
     * @param hd
     * The hd
     */
    public void setHd(String hd) {
        this.hd = hd;
    }


    /**
     *
     * @param reseller_id
     * The reseller_id
     */
    public void setResellerId(String reseller_id) {
        this.reseller_id = reseller_id;
    }


    /**
     *
     * @param web_proxy_host
     * The web_proxy_host
     */
    public void setWebProxyHost(String web_proxy_host) {
        this.web_proxy_host = web_proxy_host;
    }



    /**
     *
     * @return
     * The favItvOn
     */
    public String getFavItvOn() {
        return fav_itv_on;
    }


    /**
     *
     * @param web_proxy_pass
     * The web_proxy_pass
     */
    public void setWebProxyPass(String web_proxy_pass) {
        this.web_proxy_pass = web_proxy_pass;
    }

    /**
     *
     * @return
     * The fname
     */
    public String getFname() {
        return fname;
    }


    /**
     *
     * @param web_proxy_port
     * The web_proxy_port
     */
    public void setWebProxyPort(String web_proxy_port) {
        this.web_proxy_port = web_proxy_port;
    }

    /**
     *
     * @return
     * The forceChLinkCheck
     */
    public String getForceChLinkCheck() {
        return force_ch_link_check;
    }


    /**
     *
     * @param saturation
     * The saturation
     */
    public void setSaturation(String saturation) {
        this.saturation = saturation;
    }


    /**
     *
     * @return
     * The units
     */
    public String getUnits() {
        return units;
    }


    /**
     *
     * @return
     * The hd
     */
    public String getHd() {
        return hd;
    }


    /**
     *
     * @param screensaver_delay
     * The screensaver_delay
     */
    public void setScreensaverDelay(String screensaver_delay) {
        this.screensaver_delay = screensaver_delay;
    }


    /**
     *
     * @return
     * The update_url
     */
    public String getUpdateUrl() {
        return update_url;
    }


    /**
     *
     * @return
     * The hd_content
     */
    public String getHdContent() {
        return hd_content;
    }


    /**
     *
     * @param sec_audio_lang
     * The sec_audio_lang
     */
    public void setSecAudioLang(String sec_audio_lang) {
        this.sec_audio_lang = sec_audio_lang;
    }


    /**
     *
     * @return
     * The updated
     */
    public Profile2.Updated getUpdated() {
        // This returns the stored object itself, not a copy, so a change made through it shows up
        // in this profile. It returns null when nothing was set, so check for null before reading
        // its fields.
        return updated;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }


    /**
     *
     * @param sec_subtitle_lang
     * The sec_subtitle_lang
     */
    public void setSecSubtitleLang(String sec_subtitle_lang) {
        this.sec_subtitle_lang = sec_subtitle_lang;
    }


    /**
     *
     * @return
     * The verified
     */
    public String getVerified() {
        return verified;
    }


    /**
     *
     * @param image_version
     * The image_version
     */
    public void setImageVersion(String image_version) {
        this.image_version = image_version;
    }


    /**
     *
     * @param settings_password
     * The settings_password
     */
    public void setSettingsPassword(String settings_password) {
        this.settings_password = settings_password;
    }


    /**
     *
     * @return
     * The version
     */
    public String getVersion() {
        return version;
    }


    /**
     *
     * @param account_balance
     * The account_balance
     */
    public void setAccountBalance(String account_balance) {
        this.account_balance = account_balance;
    }


    /**
     *
     * @param invert_channel_switch_direction
     * The invert_channel_switch_direction
     */
    public void setInvertChannelSwitchDirection(String invert_channel_switch_direction) {
        this.invert_channel_switch_direction = invert_channel_switch_direction;
    }


    /**
     *
     * @param show_after_loading
     * The show_after_loading
     */
    public void setShowAfterLoading(String show_after_loading) {
        this.show_after_loading = show_after_loading;
    }


    /**
     *
     * @return
     * The video_clock
     */
    public String getVideoClock() {
        return video_clock;
    }


    /**
     *
     * @param timeslot_ratio
     * The timeslot_ratio
     */
    public void setTimeslotRatio(double timeslot_ratio) {
        // This stores the value as is, with no range check. For example, 2.0 is kept as 2.0.
        this.timeslot_ratio = timeslot_ratio;
    }


    /**
     *
     * @param ip
     * The ip
     */
    public void setIp(String ip) {
        this.ip = ip;
    }


    /**
     *
     * @return
     * The rtsp_type
     */
    public String getRtspType() {
        return rtsp_type;
    }


    /**
     *
     * @return
     * The video_out
     */
    public String getVideoOut() {
        return video_out;
    }


    /**
     *
     * @param activation_code_auto_issue
     * The activation_code_auto_issue
     */
    public void setActivationCodeAutoIssue(String activation_code_auto_issue) {
        this.activation_code_auto_issue = activation_code_auto_issue;
    }


    /**
     *
     * @return
     * The hw_version_2
     */
    public String getHwVersion2() {
        return hw_version_2;
    }


    /**
     *
     * @return
     * The saturation
     */
    public String getSaturation() {
        return saturation;
    }


    /**
     *
     * @return
     * The volume
     */
    public String getVolume() {
        return volume;
    }


    /**
     *
     * @param additional_services_on
     * The additional_services_on
     */
    public void setAdditionalServicesOn(String additional_services_on) {
        this.additional_services_on = additional_services_on;
    }


    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }


    /**
     *
     * @return
     * The screensaver_delay
     */
    public String getScreensaverDelay() {
        return screensaver_delay;
    }


    /**
     *
     * @return
     * The watchdog_timeout
     */
    public String getWatchdogTimeout() {
        return watchdog_timeout;
    }


    /**
     *
     * @param advert
     * The advert
     */
    public void setAdvert(String advert) {
        this.advert = advert;
    }


    /**
     *
     * @return
     * The image_version
     */
    public String getImageVersion() {
        return image_version;
    }


    /**
     *
     * @param sname
     * The sname
     */
    public void setSname(String sname) {
        this.sname = sname;
    }


    /**
     *
     * @return
     * The web_proxy_exclude_list
     */
    public String getWebProxyExcludeList() {
        return web_proxy_exclude_list;
    }


    /**
     *
     * @param allow_subscription_from_stb
     * The allow_subscription_from_stb
     */
    public void setAllowSubscriptionFromStb(String allow_subscription_from_stb) {
        this.allow_subscription_from_stb = allow_subscription_from_stb;
    }


    /**
     *
     * @param keep_alive
     * The keep_alive
     */
    public void setKeepAlive(String keep_alive) {
        this.keep_alive = keep_alive;
    }


    /**
     *
     * @return
     * The sec_subtitle_lang
     */
    public String getSecSubtitleLang() {
        return sec_subtitle_lang;
    }


    /**
     *
     * @return
     * The web_proxy_host
     */
    public String getWebProxyHost() {
        return web_proxy_host;
    }


    /**
     *
     * @param always_enabled_subtitles
     * The always_enabled_subtitles
     */
    public void setAlwaysEnabledSubtitles(String always_enabled_subtitles) {
        this.always_enabled_subtitles = always_enabled_subtitles;
    }


    /**
     *
     * @return
     * The ip
     */
    public String getIp() {
        return ip;
    }

    /**
     *
     * @return
     * The settings_password
     */
    public String getSettingsPassword() {
        return settings_password;
    }


    /**
     *
     * @return
     * The web_proxy_pass
     */
    public String getWebProxyPass() {
        return web_proxy_pass;
    }


    /**
     *
     * @param aspect
     * The aspect
     */
    public void setAspect(String aspect) {
        this.aspect = aspect;
    }


    /**
     *
     * @param lang
     * The lang
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     *
     * @return
     * The show_after_loading
     */
    public String getShowAfterLoading() {
        return show_after_loading;
    }


    /**
     *
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }


    /**
     *
     * @return
     * The web_proxy_port
     */
    public String getWebProxyPort() {
        return web_proxy_port;
    }


    /**
     *
     * @param audio_out
     * The audio_out
     */
    public void setAudioOut(String audio_out) {
        this.audio_out = audio_out;
    }


    /**
     *
     * @return
     * The is_vod
     */
    public String getIsVod() {
        return is_vod;
    }


    /**
     *
     * @param last_active
     * The last_active
     */
    public void setLastActive(String last_active) {
        this.last_active = last_active;
    }

    /**
     *
     * @return
     * The boolean show_channel_logo_in_preview
     */
    public boolean isShowChannelLogoInPreview() {
        return show_channel_logo_in_preview;
    }

    /**
     *
     * @param stb_lang
     * The stb_lang
     */
    public void setStbLang(String stb_lang) {
        this.stb_lang = stb_lang;
    }


    /**
     *
     * @return
     * The web_proxy_user
     */
    public String getWebProxyUser() {
        return web_proxy_user;
    }


    /**
     *
     * @param auth_access
     * The auth_access
     */
    public void setAuthAccess(boolean auth_access) {
        this.auth_access = auth_access;
    }

    /**
     *
     * @return
     * The auth_access
     */
    public boolean isAuthAccess() {
        // This returns false until setAuthAccess(true) has been called on this instance.
        return auth_access;
    }


    /**
     *
     * @param blocked
     * The blocked
     */
    public void setBlocked(String blocked) {
        this.blocked = blocked;
    }


    /**
     *
     * @return
     * The isp_lock_date
     */
    public String getIspLockDate() {
        return isp_lock_date;
    }


    /**
     *
     * @param last_change_status
     * The last_change_status
     */
    public void setLastChangeStatus(String last_change_status) {
        this.last_change_status = last_change_status;
    }


    /**
     *
     * @return
     * The showPurchasedFilter
     */
    public String getShowPurchasedFilter() {
        return show_purchased_filter;
    }


    /**
     *
     * @param stb_ntp_server
     * The stb_ntp_server
     */
    public void setStbNtpServer(String stb_ntp_server) {
        this.stb_ntp_server = stb_ntp_server;
    }


    /**
     *
     * @return
     * The blocked
     */
    public String getBlocked() {
        return blocked;
    }


    /**
     *
     * @param bright
     * The bright
     */
    public void setBright(String bright) {
        this.bright = bright;
    }


    /**
     *
     * @return
     * The just_started
     */
    public String getJustStarted() {
        return just_started;
    }


    /**
     *
     * @param last_itv_id
     * The last_itv_id
     */
    public void setLastItvId(String last_itv_id) {
        this.last_itv_id = last_itv_id;
    }

    /**
     *
     * @return
     * The boolean show_tv_channel_logo
     */
    public boolean isShowTvChannelLogo() {
        return show_tv_channel_logo;
    }


    /**
     *
     * @param stb_type
     * The stb_type
     */
    public void setStbType(String stb_type) {
        this.stb_type = stb_type;
    }


    /**
     *
     * @return
     * The bright
     */
    public String getBright() {
        return bright;
    }


    /**
     *
     * @param cas_hw_descrambling
     * The cas_hw_descrambling
     */
    public void setCasHwDescrambling(String cas_hw_descrambling) {
        this.cas_hw_descrambling = cas_hw_descrambling;
    }


    /**
     *
     * @return
     * The keep_alive
     */
    public String getKeepAlive() {
        return keep_alive;
    }


    /**
     *
     * @param last_start
     * The last_start
     */
    public void setLastStart(String last_start) {
        this.last_start = last_start;
    }


    /**
     *
     * @return
     * The show_tv_only_hd_filter_option
     */
    public String getShowTvOnlyHdFilterOption() {
        return show_tv_only_hd_filter_option;
    }


    /**
     *
     * @param storage_name
     * The storage_name
     */
    public void setStorageName(String storage_name) {
        this.storage_name = storage_name;
    }


    /**
     *
     * @return
     * The cas_hw_descrambling
     */
    public String getCasHwDescrambling() {
        return cas_hw_descrambling;
    }

    /**
     *
     * @param cas_ini_file
     * The cas_ini_file
     */
    public void setCasIniFile(String cas_ini_file) {
        this.cas_ini_file = cas_ini_file;
    }


    /**
     *
     * @return
     * The kinopoiskRating
     */
    public String getKinopoiskRating() {
        return kinopoisk_rating;
    }


    /**
     *
     * @param last_watchdog
     * The last_watchdog
     */
    public void setLastWatchdog(String last_watchdog) {
        this.last_watchdog = last_watchdog;
    }

    /**
     *
     * @param show_version_in_main_menu
     * The show_version_in_main_menu
     */
    public void setShowVersionInMainMenu(String show_version_in_main_menu) {
        this.show_version_in_main_menu = show_version_in_main_menu;
    }

    /**
     *
     * @param strict_stb_type_check
     * The strict_stb_type_check
     */
    public void setStrictStbTypeCheck(String strict_stb_type_check) {
        this.strict_stb_type_check = strict_stb_type_check;
    }

    /**
     *
     * @return
     * The cas_ini_file
     */
    public String getCasIniFile() {
        return cas_ini_file;
    }


    /**
     *
     * @param cas_type
     * The cas_type
     */
    public void setCasType(String cas_type) {
        this.cas_type = cas_type;
    }


    /**
     *
     * @return
     * The lang
     */
    public String getLang() {
        return lang;
    }


    /**
     *
     * @param locale
     * The locale
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }


    /**
     *
     * @return
     * The sname
     */
    public String getSname() {
        return sname;
    }


    /**
     *
     * @param subtitle_color
     * The subtitle_color
     */
    public void setSubtitleColor(String subtitle_color) {
        this.subtitle_color = subtitle_color;
    }


    /**
     *
     * @return
     * The cas_params
     */
    public Object getCasParams() {
        // This returns whatever object was stored, or null. A caller that expects a certain type
        // must test for it first, because casting the wrong type throws.
        return cas_params;
    }


    /**
     *
     * @param cas_web_params
     * The cas_web_params
     */
    public void setCasWebParams(String cas_web_params) {
        this.cas_web_params = cas_web_params;
    }


    /**
     *
     * @return
     * The last_active
     */
    public String getLastActive() {
        return last_active;
    }

    /**
     *
     * @param logarithm_volume_control
     * The logarithm_volume_control
     */
    public void setLogarithmVolumeControl(String logarithm_volume_control) {
        this.logarithm_volume_control = logarithm_volume_control;
    }


    /**
     *
     * @return
     * The standby_led_level
     */
    public String getStandbyLedLevel() {
        return standby_led_level;
    }


    /**
     *
     * @param subtitle_size
     * The subtitle_size
     */
    public void setSubtitleSize(String subtitle_size) {
        this.subtitle_size = subtitle_size;
    }


    /**
     *
     * @return
     * The cas_type
     */
    public String getCasType() {
        return cas_type;
    }


    /**
     *
     * @param check_ssl_certificate
     * The check_ssl_certificate
     */
    public void setCheckSslCertificate(String check_ssl_certificate) {
        this.check_ssl_certificate = check_ssl_certificate;
    }


    /**
     *
     * @return
     * The last_change_status
     */
    public String getLastChangeStatus() {
        return last_change_status;
    }


    /**
     *
     * @param login
     * The login
     */
    public void setLogin(String login) {
        this.login = login;
    }


    /**
     *
     * @return
     * The standby_on_hdmi_off
     */
    public String getStandbyOnHdmiOff() {
        return standby_on_hdmi_off;
    }


    /**
     *
     * @param tariff_expired_date
     * The tariff_expired_date
     */
    public void setTariffExpiredDate(String tariff_expired_date) {
        this.tariff_expired_date = tariff_expired_date;
    }


    /**
     * @param city_id
     * The city_id
     */
    public void setCityId(String city_id) {
        this.city_id = city_id;
    }

    /**
     * @param ls
     * The ls
     */
    public void setLs(String ls) {
        this.ls = ls;
    }

    /**
     * @param tariff_id_instead_expired
     * The tariffIdInsteadExpired
     */
    public void setTariffIdInsteadExpired(String tariff_id_instead_expired) {
        this.tariff_id_instead_expired = tariff_id_instead_expired;
    }


    /**
     * @param client_type
     * The client_type
     */
    public void setClientType(String client_type) {
        this.client_type = client_type;
    }


    /**
     * @param mac
     * The mac
     */
    public void setMac(String mac) {
        this.mac = mac;
    }


    /**
     * @param tariff_plan_id
     * The tariff_plan_id
     */
    public void setTariffPlanId(String tariff_plan_id) {
        this.tariff_plan_id = tariff_plan_id;
    }


    /**
     *
     * @return
     * The city_id
     */
    public String getCityId() {
        return city_id;
    }


    /**
     *
     * @param comment
     * The comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     *
     * @return
     * The last_watchdog
     */
    public String getLastWatchdog() {
        return last_watchdog;
    }

    /**
     *
     * @param main_notify
     * The main_notify
     */
    public void setMainNotify(String main_notify) {
        this.main_notify = main_notify;
    }


    /**
     *
     * @return
     * The stb_ntp_server
     */
    public String getStbNtpServer() {
        return stb_ntp_server;
    }


    /**
     *
     * @param test_download_url
     * The test_download_url
     */
    public void setTestDownloadUrl(String test_download_url) {
        this.test_download_url = test_download_url;
    }


    /**
     *
     * @return
     * The client_type
     */
    public String getClientType() {
        return client_type;
    }


    /**
     *
     * @param contrast
     * The contrast
     */
    public void setContrast(String contrast) {
        this.contrast = contrast;
    }


    /**
     *
     * @return
     * The locale
     */
    public String getLocale() {
        return locale;
    }


    /**
     *
     * @param max_local_recordings
     * The max_local_recordings
     */
    public void setMaxLocalRecordings(String max_local_recordings) {
        this.max_local_recordings = max_local_recordings;
    }


    /**
     *
     * @return
     * The stb_type
     */
    public String getStbType() {
        return stb_type;
    }


    /**
     *
     * @param theme
     * The theme
     */
    public void setTheme(String theme) {
        this.theme = theme;
    }


    /**
     *
     * @return
     * The comment
     */
    public String getComment() {
        return comment;
    }


    /**
     *
     * @param country
     * The country
     */
    public void setCountry(String country) {
        this.country = country;
    }


    /**
     *
     * @return
     * The logarithm_volume_control
     */
    public String getLogarithmVolumeControl() {
        return logarithm_volume_control;
    }


    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return
     * The storage_name
     */
    public String getStorageName() {
        return storage_name;
    }


    /**
     *
     * @param time_last_play_tv
     * The time_last_play_tv
     */
    public void setTimeLastPlayTv(String time_last_play_tv) {
        this.time_last_play_tv = time_last_play_tv;
    }


    /**
     *
     * @return
     * The contrast
     */
    public String getContrast() {
        return contrast;
    }


    /**
     *
     * @param country_lock_date
     * The country_lock_date
     */
    public void setCountryLockDate(String country_lock_date) {
        this.country_lock_date = country_lock_date;
    }


    /**
     *
     * @return
     * The login
     */
    public String getLogin() {
        return login;
    }


    /**
     *
     * @param now_playing_content
     * The now_playing_content
     */
    public void setNowPlayingContent(String now_playing_content) {
        this.now_playing_content = now_playing_content;
    }


    /**
     *
     * @return
     * The store_auth_data_on_stb
     */
    public boolean isStoreAuthDataOnStb() {
        // This returns false when the value was never set, the same as an explicit false.
        return store_auth_data_on_stb;
    }

    /**
     *
     * @param time_last_play_video
     * The time_last_play_video
     */
    public void setTimeLastPlayVideo(String time_last_play_video) {
        this.time_last_play_video = time_last_play_video;
    }

    /**
     *
     * @return
     * The country
     */
    public String getCountry() {
        return country;
    }


    /**
     *
     * @param created
     * The created
     */
    public void setCreated(String created) {
        this.created = created;
    }


    /**
     *
     * @return
     * The ls
     */
    public String getLs() {
        return ls;
    }


    /**
     *
     * @param now_playing_link_id
     * The now_playing_link_id
     */
    public void setNowPlayingLinkId(String now_playing_link_id) {
        this.now_playing_link_id = now_playing_link_id;
    }


    /**
     *
     * @return
     * The strict_stb_type_check
     */
    public String getStrictStbTypeCheck() {
        return strict_stb_type_check;
    }


    /**
     *
     * @param timeslot
     * The timeslot
     */
    public void setTimeslot(String timeslot) {
        this.timeslot = timeslot;
    }


    /**
     *
     * @return
     * The country_lock_date
     */
    public String getCountryLockDate() {
        return country_lock_date;
    }


    /**
     *
     * @param default_led_level
     * The default_led_level
     */
    public void setDefaultLedLevel(String default_led_level) {
        this.default_led_level = default_led_level;
    }


    /**
     *
     * @return
     * The mac
     */
    public String getMac() {
        return mac;
    }


    /**
     *
     * @param now_playing_start
     * The now_playing_start
     */
    public void setNowPlayingStart(String now_playing_start) {
        this.now_playing_start = now_playing_start;
    }


    /**
     *
     * @return
     * The subtitle_color
     */
    public String getSubtitleColor() {
        return subtitle_color;
    }


    /**
     *
     * @param timezone_diff
     * The timezone_diff
     */
    public void setTimezoneDiff(String timezone_diff) {
        this.timezone_diff = timezone_diff;
    }


    /**
     *
     * @return
     * The created
     */
    public String getCreated() {
        return created;
    }


    /**
     *
     * @param default_locale
     * The default_locale
     */
    public void setDefaultLocale(String default_locale) {
        this.default_locale = default_locale;
    }


    /**
     *
     * @return
     * The main_notify
     */
    public String getMainNotify() {
        return main_notify;
    }


    /**
     *
     * @param now_playing_streamer_id
     * The now_playing_streamer_id
     */
    public void setNowPlayingStreamerId(String now_playing_streamer_id) {
        this.now_playing_streamer_id = now_playing_streamer_id;
    }


    /**
     *
     * @return
     * The subtitle_size
     */
    public String getSubtitleSize() {
        return subtitle_size;
    }


    /**
     *
     * @param ts_action_on_exit
     * The ts_action_on_exit
     */
    public void setTsActionOnExit(String ts_action_on_exit) {
        this.ts_action_on_exit = ts_action_on_exit;
    }


    /**
     *
     * @return
     * The default_led_level
     */
    public String getDefaultLedLevel() {
        return default_led_level;
    }


    /**
     *
     * @param default_timezone
     * The default_timezone
     */
    public void setDefaultTimezone(String default_timezone) {
        this.default_timezone = default_timezone;
    }


    /**
     *
     * @return
     * The max_local_recordings
     */
    public String getMaxLocalRecordings() {
        return max_local_recordings;
    }


    /**
     *
     * @param now_playing_type
     * The now_playing_type
     */
    public void setNowPlayingType(String now_playing_type) {
        this.now_playing_type = now_playing_type;
    }


    /**
     *
     * @return
     * The tariff_expired_date
     */
    public String getTariffExpiredDate() {
        return tariff_expired_date;
    }


    /**
     *
     * @param ts_buffer_use
     * The ts_buffer_use
     */
    public void setTsBufferUse(String ts_buffer_use) {
        this.ts_buffer_use = ts_buffer_use;
    }


    /**
     *
     * @return
     * The default_locale
     */
    public String getDefaultLocale() {
        return default_locale;
    }


    /**
     *
     * @param num_banks
     * The num_banks
     */
    public void setNumBanks(String num_banks) {
        this.num_banks = num_banks;
    }


    /**
     *
     * @return
     * The tariffIdInsteadExpired
     */
    public String getTariffIdInsteadExpired() {
        return tariff_id_instead_expired;
    }


    /**
     *
     * @return
     * The default_timezone
     */
    public String getDefaultTimezone() {
        return default_timezone;
    }


    /**
     *
     * @param openweathermap_city_id
     * The openweathermap_city_id
     */
    public void setOpenweathermapCityId(String openweathermap_city_id) {
        this.openweathermap_city_id = openweathermap_city_id;
    }


    /**
     *
     * @param ts_enable_icon
     * The ts_enable_icon
     */
    public void setTsEnableIcon(String ts_enable_icon) {
        this.ts_enable_icon = ts_enable_icon;
    }


    /**
     *
     * @param disable_youtube_for_mag200
     * The disable_youtube_for_mag200
     */
    public void setDisableYoutubeForMag200(String disable_youtube_for_mag200) {
        this.disable_youtube_for_mag200 = disable_youtube_for_mag200;
    }


    /**
     *
     * @return
     * The nowPlayingLinkId
     */
    public String getNowPlayingLinkId() {
        return now_playing_link_id;
    }


    /**
     *
     * @return
     * The test_download_url
     */
    public String getTestDownloadUrl() {
        return test_download_url;
    }


    /**
     *
     * @return
     * The deny_720p_gmode_on_mag200
     */
    public String getDeny720pGmodeOnMag200() {
        return deny_720p_gmode_on_mag200;
    }


    /**
     *
     * @param overwrite_stb_ntp_server
     * The overwrite_stb_ntp_server
     */
    public void setOverwriteStbNtpServer(String overwrite_stb_ntp_server) {
        this.overwrite_stb_ntp_server = overwrite_stb_ntp_server;
    }


    /**
     *
     * @return
     * The tester
     */
    public boolean isTester() {
        // This returns false when the value was never set.
        return tester;
    }

    /**
     *
     * @return
     * The disable_youtube_for_mag200
     */
    public String getDisableYoutubeForMag200() {
        return disable_youtube_for_mag200;
    }


    /**
     *
     * @return
     * The nowPlayingStreamerId
     */
    public String getNowPlayingStreamerId() {
        return now_playing_streamer_id;
    }


    /**
     *
     * @return
     * The theme
     */
    public String getTheme() {
        return theme;
    }


    /**
     *
     * @param enable_buffering_indication
     * The enable_buffering_indication
     */
    public void setEnableBufferingIndication(String enable_buffering_indication) {
        this.enable_buffering_indication = enable_buffering_indication;
    }


    /**
     *
     * @return
     * The nowPlayingType
     */
    public String getNowPlayingType() {
        return now_playing_type;
    }


    /**
     *
     * @param tv_archive_continued
     * The tv_archive_continued
     */
    public void setTvArchiveContinued(String tv_archive_continued) {
        this.tv_archive_continued = tv_archive_continued;
    }


    /**
     *
     * @param enable_service_button
     * The enable_service_button
     */
    public void setEnableServiceButton(String enable_service_button) {
        this.enable_service_button = enable_service_button;
    }


    /**
     *
     * @return
     * The numBanks
     */
    public String getNumBanks() {
        return num_banks;
    }


    /**
     *
     * @param tv_channel_default_aspect
     * The tv_channel_default_aspect
     */
    public void setTvChannelDefaultAspect(String tv_channel_default_aspect) {
        this.tv_channel_default_aspect = tv_channel_default_aspect;
    }


    /**
     *
     * @return
     * The enableBufferingIndication
     */
    public String getEnableBufferingIndication() {
        return enable_buffering_indication;
    }


    /**
     *
     * @return
     * The openweathermap_city_id
     */
    public String getOpenweathermapCityId() {
        return openweathermap_city_id;
    }


    /**
     *
     * @param tv_playback_retry_limit
     * The tv_playback_retry_limit
     */
    public void setTvPlaybackRetryLimit(String tv_playback_retry_limit) {
        this.tv_playback_retry_limit = tv_playback_retry_limit;
    }


    /**
     *
     * @param enable_stream_error_logging
     * The enable_stream_error_logging
     */
    public void setEnableStreamErrorLogging(String enable_stream_error_logging) {
        this.enable_stream_error_logging = enable_stream_error_logging;
    }


    /**
     *
     * @param plasma_saving
     * The plasma_saving
     */
    public void setPlasmaSaving(String plasma_saving) {
        this.plasma_saving = plasma_saving;
    }

    /**
     *
     * @return
     * The timeslotRatio
     */
    public double getTimeslotRatio() {
        // This returns 0.0 when the value was never set.
        return timeslot_ratio;
    }


    /**
     *
     * @param enable_stream_losses_logging
     * The enable_stream_losses_logging
     */
    public void setEnableStreamLossesLogging(String enable_stream_losses_logging) {
        this.enable_stream_losses_logging = enable_stream_losses_logging;
    }


    /**
     *
     * @return
     * The overwrite_stb_ntp_server
     */
    public String getOverwriteStbNtpServer() {
        return overwrite_stb_ntp_server;
    }


    /**
     *
     * @return
     * The timezone_diff
     */
    public String getTimezoneDiff() {
        return timezone_diff;
    }


    /**
     *
     * @return
     * The enableSettingAccessByPass
     */
    public String getEnableSettingAccessByPass() {
        return enable_setting_access_by_pass;
    }

    /**
     *
     * @param play_in_preview_by_ok
     * The play_in_preview_by_ok
     */
    public void setPlayInPreviewByOk(String play_in_preview_by_ok) {
        this.play_in_preview_by_ok = play_in_preview_by_ok;
    }


    /**
     *
     * @param update_url
     * The update_url
     */
    public void setUpdateUrl(String update_url) {
        this.update_url = update_url;
    }


    /**
     *
     * @param epg_data_block_period_for_stb
     * The epg_data_block_period_for_stb
     */
    public void setEpgDataBlockPeriodForStb(String epg_data_block_period_for_stb) {
        this.epg_data_block_period_for_stb = epg_data_block_period_for_stb;
    }


    /**
     *
     * @param play_in_preview_only_by_ok
     * The play_in_preview_only_by_ok
     */
    public void setPlayInPreviewOnlyByOk(String play_in_preview_only_by_ok) {
        this.play_in_preview_only_by_ok = play_in_preview_only_by_ok;
    }


    /**
     *
     * @param verified
     * The verified
     */
    public void setVerified(String verified) {
        this.verified = verified;
    }


    /**
     *
     * @return
     * The enable_stream_losses_logging
     */
    public String getEnableStreamLossesLogging() {
        return enable_stream_losses_logging;
    }


    /**
     *
     * @param play_token
     * The play_token
     */
    public void setPlayToken(String play_token) {
        this.play_token = play_token;
    }


    /**
     *
     * @return
     * The ts_delay
     */
    public String getTsDelay() {
        return ts_delay;
    }

    /**
     *
     * @param external_payment_page_url
     * The external_payment_page_url
     */
    public void setExternalPaymentPageUrl(String external_payment_page_url) {
        this.external_payment_page_url = external_payment_page_url;
    }


    /**
     *
     * @return
     * The external_payment_page_url
     */
    public String getExternalPaymentPageUrl() {
        return external_payment_page_url;
    }


    /**
     *
     * @return
     * The phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     *
     * @param video_clock
     * The video_clock
     */
    public void setVideoClock(String video_clock) {
        this.video_clock = video_clock;
    }


    /**
     *
     * @return
     * The epg_data_block_period_for_stb
     */
    public String getEpgDataBlockPeriodForStb() {
        return epg_data_block_period_for_stb;
    }


    /**
     *
     * @return
     * The plasma_saving
     */
    public String getPlasmaSaving() {
        return plasma_saving;
    }


    /**
     *
     * @return
     * The tsEnabled
     */
    public String getTsEnabled() {
        return ts_enabled;
    }


    /**
     *
     * @return
     * The plasma_saving_timeout
     */
    public String getPlasmaSavingTimeout() {
        return plasma_saving_timeout;
    }


    /**
     *
     * @return
     * The tsMaxLength
     */
    public String getTsMaxLength() {
        return ts_max_length;
    }


    /**
     *
     * @return
     * The expire_billing_date
     */
    public String getExpireBillingDate() {
        return expire_billing_date;
    }


    /**
     *
     * @return
     * The play_in_preview_by_ok
     */
    public String getPlayInPreviewByOk() {
        return play_in_preview_by_ok;
    }

    /**
     *
     * @param watchdog_timeout
     * The watchdog_timeout
     */
    public void setWatchdogTimeout(String watchdog_timeout) {
        this.watchdog_timeout = watchdog_timeout;
    }


    /**
     *
     * @param force_ch_link_check
     * The force_ch_link_check
     */
    public void setForceChLinkCheck(String force_ch_link_check) {
        this.force_ch_link_check = force_ch_link_check;
    }


    /**
     *
     * @return
     * The play_in_preview_only_by_ok
     */
    public String getPlayInPreviewOnlyByOk() {
        return play_in_preview_only_by_ok;
    }


    /**
     *
     * @return
     * The tv_archive_continued
     */
    public String getTvArchiveContinued() {
        return tv_archive_continued;
    }


    /**
     *
     * @return
     * The fading_tv_retry_timeout
     */
    public String getFadingTvRetryTimeout() {
        return fading_tv_retry_timeout;
    }


    /**
     *
     * @return
     * The playToken
     */
    public String getPlayToken() {
        return play_token;
    }


    /**
     *
     * @return
     * The tv_channel_default_aspect
     */
    public String getTvChannelDefaultAspect() {
        return tv_channel_default_aspect;
    }


    /**
     *
     * @param hd_content
     * The hd_content
     */
    public void setHdContent(String hd_content) {
        this.hd_content = hd_content;
    }


    /**
     *
     * @param rtsp_flags
     * The rtsp_flags
     */
    public void setRtspFlags(String rtsp_flags) {
        this.rtsp_flags = rtsp_flags;
    }


    /**
     *
     * @return
     * The tvPlaybackRetryLimit
     */
    public String getTvPlaybackRetryLimit() {
        return tv_playback_retry_limit;
    }


    /**
     *
     * @param hdmi_event_reaction
     * The hdmi_event_reaction
     */
    public void setHdmiEventReaction(String hdmi_event_reaction) {
        this.hdmi_event_reaction = hdmi_event_reaction;
    }


    /**
     *
     * @param rtsp_type
     * The rtsp_type
     */
    public void setRtspType(String rtsp_type) {
        this.rtsp_type = rtsp_type;
    }


    /**
     *
     * @return
     * The tvQualityFilter
     */
    public String getTvQualityFilter() {
        return tv_quality_filter;
    }


    /**
     *
     * @param hls_fast_start
     * The hls_fast_start
     */
    public void setHlsFastStart(String hls_fast_start) {
        this.hls_fast_start = hls_fast_start;
    }

    /**
     *
     * @return
     * The playback_limit
     */
    public Object getPlaybackLimit() {
        // This returns the raw Object or null. Any number or structure it carries has to be taken
        // out by the caller after a type check.
        return playback_limit;
    }


    /**
     *
     * @param web_proxy_user
     * The web_proxy_user
     */
    public void setWebProxyUser(String web_proxy_user) {
        this.web_proxy_user = web_proxy_user;
    }


    /**
     *
     * @param hw_version
     * The hw_version
     */
    public void setHwVersion(String hw_version) {
        this.hw_version = hw_version;
    }


    /**
     *
     * @return
     * The priAudioLang
     */
    public String getPriAudioLang() {
        return pri_audio_lang;
    }


    /**
     *
     * @param hw_version_2
     * The hw_version_2
     */
    public void setHwVersion2(String hw_version_2) {
        this.hw_version_2 = hw_version_2;
    }


    /**
     *
     * @return
     * The pri_subtitle_lang
     */
    public String getPriSubtitleLang() {
        return pri_subtitle_lang;
    }


    /**
     *
     * @return
     * The hdmiEventReaction
     */
    public String getHdmiEventReaction() {
        return hdmi_event_reaction;
    }

    /**
     *
     * @return
     * The hide_tv_genres_in_fullscreen
     */
    public Object getHideTvGenresInFullscreen() {
        // This returns the raw Object or null. No conversion to boolean or string happens here.
        return hide_tv_genres_in_fullscreen;
    }


    /**
     *
     * @return
     * The resellerId
     */
    public String getResellerId() {
        return reseller_id;
    }


    /**
     *
     * @return
     * The account_balance
     */
    public String getAccountBalance() {
        return account_balance;
    }


    /**
     *
     * @return
     * The hlsFastStart
     */
    public String getHlsFastStart() {
        return hls_fast_start;
    }


    /**
     *
     * @return
     * The rtspFlags
     */
    public String getRtspFlags() {
        return rtsp_flags;
    }

    /**
     *
     * @param enable_connection_problem_indication
     * The enable_connection_problem_indication
     */
    public void setEnableConnectionProblemIndication(boolean enable_connection_problem_indication) {
        this.enable_connection_problem_indication = enable_connection_problem_indication;
    }


    /**
     *
     * @return
     * The hwVersion
     */
    public String getHwVersion() {
        return hw_version;
    }


    /**
     *
     * @param show_purchased_filter
     * The show_purchased_filter
     */
    public void setShowPurchasedFilter(String  show_purchased_filter) {
        this.show_purchased_filter = show_purchased_filter;
    }


    /**
     *
     * @return
     * The activation_code_auto_issue
     */
    public String getActivationCodeAutoIssue() {
        return activation_code_auto_issue;
    }


    /**
     *
     * @param is_vod
     * The is_vod
     */
    public void setIsVod(String  is_vod) {
        this.is_vod = is_vod;
    }


    /**
     *
     * @param show_tv_only_hd_filter_option
     * The show_tv_only_hd_filter_option
     */
    public void setShowTvOnlyHdFilterOption(String  show_tv_only_hd_filter_option) {
        this.show_tv_only_hd_filter_option = show_tv_only_hd_filter_option;
    }

    /**
     *
     * @return
     * The additionalServicesOn
     */
    public String getAdditionalServicesOn() {
        return additional_services_on;
    }


    /**
     *
     * @param isp_lock_date
     * The isp_lock_date
     */
    public void setIspLockDate(String  isp_lock_date) {
        this.isp_lock_date = isp_lock_date;
    }

    /**
     *
     * @return
     * The advert
     */
    public String getAdvert() {
        return advert;
    }


    /**
     *
     * @param just_started
     * The just_started
     */
    public void setJustStarted(String  just_started) {
        this.just_started = just_started;
    }


    /**
     *
     * @return
     * The secAudioLang
     */
    public String getSecAudioLang() {
        return sec_audio_lang;
    }


    /**
     *
     * @return
     * The allow_subscription_from_stb
     */
    public String getAllowSubscriptionFromStb() {
        return allow_subscription_from_stb;
    }


    /**
     *
     * @return
     * The invert_channel_switch_direction
     */
    public String getInvertChannelSwitchDirection() {
        return invert_channel_switch_direction;
    }


    /**
     *
     * @param standby_led_level
     * The standby_led_level
     */
    public void setStandbyLedLevel(String  standby_led_level) {
        this.standby_led_level = standby_led_level;
    }


    /**
     *
     * @return
     * The always_enabled_subtitles
     */
    public String getAlwaysEnabledSubtitles() {
        return always_enabled_subtitles;
    }


    /**
     *
     * @param kinopoisk_rating
     * The kinopoisk_rating
     */
    public void setKinopoiskRating(String  kinopoisk_rating) {
        this.kinopoisk_rating = kinopoisk_rating;
    }

    /**
     *
     * @param standby_on_hdmi_off
     * The standby_on_hdmi_off
     */
    public void setStandbyOnHdmiOff(String standby_on_hdmi_off) {
        this.standby_on_hdmi_off = standby_on_hdmi_off;
    }


    /**
     *
     * @return
     * The aspect
     */
    public String getAspect() {
        return aspect;
    }


    /**
     *
     * @return
     * The is_moderator
     */
    public boolean isModerator2() {
        // The getter ends in 2 while the setter is setModerator. JavaBeans introspection therefore
        // sees a read-only property "moderator2" and a separate write-only property "moderator",
        // not one read-write property.
        return is_moderator;
    }


    /**
     *
     * @return
     * The audio_out
     */
    public String getAudioOut() {
        return audio_out;
    }


    /**
     *
     * @return
     * The show_version_in_main_menu
     */
    public String getShowVersionInMainMenu2() {
        // This reads show_version_in_main_menu with a trailing 2 on the name.
        // setShowVersionInMainMenu writes the same field.
        return show_version_in_main_menu;
    }


    /**
     *
     * @return
     * The cas_web_params
     */
    public String getCasWebParams2() {
        // This reads cas_web_params with a trailing 2 on the name. setCasWebParams writes the same
        // field, and it is held separately from cas_params.
        return cas_web_params;
    }


    /**
     *
     * @return
     * The lastItvId
     */
    public String getLastItvId2() {
        // This reads last_itv_id under the name lastItvId2. The matching setter is setLastItvId,
        // so accessors paired by property name will not line up.
        return last_itv_id;
    }


    /**
     *
     * @return
     * The status
     */
    public String getStatus2() {
        // The read side is named getStatus2 while the write side is setStatus. Bean-based mapping
        // sees "status2" and "status" as two properties, but both touch the one status field.
        return status;
    }


    /**
     *
     * @return
     * The check_ssl_certificate
     */
    public String getCheckSslCertificate2() {
        // This reads check_ssl_certificate under the name checkSslCertificate2. The value is a
        // string, and this class attaches no effect on any connection to it.
        return check_ssl_certificate;
    }


    /**
     *
     * @return
     * The lastStart
     */
    public String getLastStart2() {
        // This reads last_start under the name lastStart2, while setLastStart writes it. The field
        // is the same, but the bean property names differ.
        return last_start;
    }


    /**
     *
     * @return
     * The stb_lang
     */
    public String getStbLang2() {
        // The same split as getStatus2: this getter is named with a trailing 2 and the setter is
        // setStbLang, so bean introspection lists two properties for one field.
        return stb_lang;
    }


    /**
     *
     * @param updated
     * The updated
     */
    public void setUpdated(Updated updated) {
        // This replaces the reference as a whole. Nothing from the previous Updated object is
        // merged in, so any field not filled on the new object reads as null afterwards.
        this.updated = updated;
    }


    /**
     *
     * @return
     * The account_page_by_password
     */
    public String getAccountPageByPassword() {
        return account_page_by_password;
    }

    /**
     *
     * @param account_page_by_password
     * The account_page_by_password
     */
    public void setAccountPageByPassword(String account_page_by_password) {
        this.account_page_by_password = account_page_by_password;
    }

    /**
     *
     * @param is_moderator
     * The is_moderator
     */
    public void setModerator(boolean is_moderator) {
        // Under bean naming this writes the property "moderator". Its read side is isModerator2,
        // so tools that pair accessors by name treat the two as different properties.
        this.is_moderator = is_moderator;
    }


    /**
     *
     * @param show_channel_logo_in_preview
     * The show_channel_logo_in_preview
     */
    public void setShowChannelLogoInPreview(boolean  show_channel_logo_in_preview) {
        this.show_channel_logo_in_preview = show_channel_logo_in_preview;
    }

    /**
     *
     * @param show_tv_channel_logo
     * The show_tv_channel_logo
     */
    public void setShowTvChannelLogo(boolean show_tv_channel_logo) {
        this.show_tv_channel_logo = show_tv_channel_logo;
    }


    /**
     *
     * @param store_auth_data_on_stb
     * The store_auth_data_on_stb
     */
    public void setStoreAuthDataOnStb(boolean  store_auth_data_on_stb) {
        this.store_auth_data_on_stb = store_auth_data_on_stb;
    }


    /**
     *
     * @param tester
     * The tester
     */
    public void setTester(boolean  tester) {
        this.tester = tester;
    }


    /**
     *
     * @param cas_params
     * The cas_params
     */
    public void setCasParams(Object  cas_params) {
        // This accepts any object, including null. No type is enforced, so readers cannot assume
        // the type of what they get back.
        this.cas_params = cas_params;
    }

    /**
     *
     * @param hide_tv_genres_in_fullscreen
     * The hide_tv_genres_in_fullscreen
     */
    public void setHideTvGenresInFullscreen(Object  hide_tv_genres_in_fullscreen) {
        // This accepts any object, including null, and stores it unchanged.
        this.hide_tv_genres_in_fullscreen = hide_tv_genres_in_fullscreen;
    }


    /**
     *
     * @param epg_update_time_range
     * The epg_update_time_range
     */
    public void setEpgUpdateTimeRange(double  epg_update_time_range) {
        // This stores the value as is. NaN and negative numbers are accepted, because no range is
        // checked.
        this.epg_update_time_range = epg_update_time_range;
    }

    /**
     *
     * @param playback_limit
     * The playback_limit
     */
    public void setPlaybackLimit(Object  playback_limit) {
        // This accepts any object, including null. No limit is checked or applied here.
        this.playback_limit = playback_limit;
    }

    public class Allowed_stb_types {

    }

    public class Allowed_stb_types_for_local_recording {

    }



    /**
     * Updated is an inner, non-static class, so each instance is tied to an enclosing Profile2.
     * Code outside this class creates one as profile.new Updated(), and plain new Updated() does
     * not compile there.
     */
    public class Updated {

        public String anec;
        public String id;
        public String uid;
        public String vclub;

        /**
         *
         * @param anec
         * The anec
         */
        public void setAnec(String anec) {
            this.anec = anec;
        }


        /**
         *
         * @param id
         * The id
         */
        public void setId(String id) {
            // This writes only the nested id. The profile's own id, set through Profile2.setId, is
            // a separate field and does not change.
            this.id = id;
        }


        /**
         *
         * @param uid
         * The uid
         */
        public void setUid(String uid) {
            this.uid = uid;
        }


        /**
         *
         * @param vclub
         * The vclub
         */
        public void setVclub(String vclub) {
            this.vclub = vclub;
        }

        /**
         *
         * @return
         * The anec
         */
        public String getAnec() {
            return anec;
        }


        /**
         *
         * @return
         * The id
         */
        public String getId() {
            return id;
        }


        /**
         *
         * @return
         * The uid
         */
        public String getUid() {
            return uid;
        }


        /**
         *
         * @return
         * The vclub
         */
        public String getVclub() {
            return vclub;
        }

    }

}
