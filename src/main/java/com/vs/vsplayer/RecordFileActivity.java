/*
 * Shows the record-file screen by inflating activity_record_file on top of BaseActivity's setup.
 */
package com.vs.vsplayer;

import android.os.Bundle;

import com.vs.vsplayer.base.BaseActivity;

public class RecordFileActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_file);

    }
}
