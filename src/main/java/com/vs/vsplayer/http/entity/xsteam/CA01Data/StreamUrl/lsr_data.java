/*
 * Wraps a single LprDataItem in its data field with a plain getter and setter, and the field stays
 * null until set.
 */
package com.vs.vsplayer.http.entity.xsteam.CA01Data.StreamUrl;

import com.vs.vsplayer.http.entity.xsteam.CA01Data.LprDataItem;

public class lsr_data {

    public LprDataItem data;

    public void setData(LprDataItem data) {
        this.data = data;
    }

    public LprDataItem getData() {
        return data;
    }

}
