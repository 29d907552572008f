/*
 * Displays the live channel scan screen by inflating its layout, with no further behavior.
 */
package com.vs.vsplayer;

import android.os.Bundle;

import com.vs.vsplayer.base.BaseActivity;

public class LiveChannelScanActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_channel_scan);
    }
}
