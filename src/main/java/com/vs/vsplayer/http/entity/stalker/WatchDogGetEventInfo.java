/*
 * Holds one event record as public fields with paired getters and setters; no method derives or
 * checks anything. Only msgs is an int and valid_until a long. Every other value, including
 * need_confirm and reboot_after_ok, is kept as a String, so callers compare text rather than test
 * booleans.
 */
package com.vs.vsplayer.http.entity.stalker;

public class WatchDogGetEventInfo {

    /**
     * Primitive int: when no value was set it stays 0, so a zero count and an absent count look
     * the same.
     */
    public int msgs;
    public String additional_services_on;
    public String auto_hide_timeout;
    public String event;
    public String msg;
    public String need_confirm;
    public String id;
    public String param1;
    /**
     * A long, so values beyond the int range fit; it stays 0 when never set.
     */
    public long valid_until;
    public String post_function;
    public String reboot_after_ok;

    public void setMsgs(int msgs) {
        this.msgs = msgs;
    }

    /**
     * Accessor names are camelCase while the fields keep snake_case names; the setter writes the
     * field directly with no parsing, so the value stays text.
     */
    public void setAutoHideTimeout(String auto_hide_timeout) {
        this.auto_hide_timeout = auto_hide_timeout;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgs() {
        return msgs;
    }

    public String getNeedConfirm() {
        return need_confirm;
    }

    public void setPostFunction(String post_function) {
        this.post_function = post_function;
    }

    public void setRebootAfterOk(String reboot_after_ok) {
        this.reboot_after_ok = reboot_after_ok;
    }

    public String getRebootAfterOk() {
        return reboot_after_ok;
    }

    public long getValidUntil() {
        return valid_until;
    }

    public void setValidUntil(long valid_until) {
        this.valid_until = valid_until;
    }

    public String getAutoHideTimeout() {
        return auto_hide_timeout;
    }

    public String getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public void setNeedConfirm(String need_confirm) {
        this.need_confirm = need_confirm;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam1() {
        return param1;
    }

    public String getPostFunction() {
        return post_function;
    }

    public void setAdditionalServicesOn(String additional_services_on) {
        this.additional_services_on = additional_services_on;
    }

    public String getAdditionalServicesOn() {
        return additional_services_on;
    }
}
