/*
 * Bundles three nested data objects and a stream id string into a single request object with plain
 * getters and setters. Any part left unset stays null.
 */
package com.vs.vsplayer.http.entity.xsteam.CA01Data;

import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl.Lpl_data;
import com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl.lsr_data;

public class StreamDataRequestItem {

    /**
     * The field names match their type names, so inside this class lsr_data and user_activity each
     * name both a field and a type. The getters return the stored references themselves.
     */
    public Lpl_data lpl_data;
    public lsr_data lsr_data;
    public user_activity user_activity;
    public String stream_id;

    public void setStreamId(String streamId) {
        this.stream_id = streamId;
    }

    public lsr_data getLsrData() {
        return lsr_data;
    }

    public String getStreamId() {
        return stream_id;
    }

    public user_activity getUserActivity() {
        return user_activity;
    }

    public Lpl_data getLplData() {
        return lpl_data;
    }

    public void setLplData(Lpl_data lplData) {
        this.lpl_data = lplData;
    }

    public void setLsrData(lsr_data lsrData) {
        this.lsr_data = lsrData;
    }

    public void setUserActivity(user_activity userActivity) {
        this.user_activity = userActivity;
    }
}
