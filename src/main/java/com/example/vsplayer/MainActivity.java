/*
 * Acts as a launch screen that makes sure read access to external storage is held, then hands off
 * to VideoActivity with a fixed file path and finishes itself. The permission check is posted
 * through a main-thread Handler when the window attaches. If access is already held it goes on at
 * once. Otherwise it asks the system and goes on in onRequestPermissionsResult only on a grant.
 * Both routes meet in onPermissionGranted.
 */
package com.example.vsplayer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MainActivity extends AppCompatActivity {

    public static final String TAG = "MainActivity";

    public static final int REQUEST_STORAGE_PERMISSION = 1;

    public static final int MSG_CHECK_PERMISSION = 111;

    public Context context;

    /**
     * Created on the thread that builds the activity, so queued checks run on the main thread.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message m) {
            switch (m.what) {
                case MSG_CHECK_PERMISSION:
                    checkStoragePermission();
                    break;
                default:
                    Log.e(TAG, "handleMessage unknow msg, error, message.what=" + m.what);
                    break;
            }
        }
    };

    private void scheduleMessage(int delayTime) {
        Message message = new Message();
        message.what = MSG_CHECK_PERMISSION;

        // Dropping a queued check first keeps at most one pending, so a second attach does not
        // prompt twice.
        handler.removeMessages(message.what);

        if (delayTime > 0) {
            handler.sendMessageDelayed(message, delayTime);
        } else {
            handler.sendMessage(message);
        }
    }

    @Override
    public void onAttachedToWindow() {
        Log.d(TAG, "onAttachedToWindow start.");

        // Runs after onCreate has set the content view and context, so the intent built later has
        // a context to use.
        scheduleMessage(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        initContext();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // An empty result array or a denial both end here without moving on. Only the
                // first entry is checked because exactly one permission was requested.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();
                }
                break;
            default:
                break;
        }
    }

    public void checkStoragePermission() {

        if (
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "No Permission of read storage.\n");

            // The request dialog is shown only when no rationale is called for; otherwise this
            // method returns without asking.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Log.d(TAG, "requestPermissions of read storage.\n");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);
            }
        } else {
            onPermissionGranted();
        }
    }

    public void onPermissionGranted() {
        Log.d(TAG, "DoAfterGrantPermission start.");

        enterVideoActivity();
    }

    public void enterAndroidPlayerActivity() {
        Log.d(TAG, "EnterToAndroidPlayerActivity() start.");

        Intent localIntent = new Intent();
        localIntent.setClass(this.context, AndroidPlayerActivity.class);
        startActivity(localIntent);
        finish();
    }

    public void enterVideoActivity() {
        Log.d(TAG, "EnterToVideoActivity start.");

        Intent localIntent = new Intent();
        localIntent.setClass(this.context, VideoActivity.class);
        localIntent.putExtra("videoPath", "/storage/0048-4108/170/001.mkv");
        startActivity(localIntent);
        // finish takes this screen off the back stack, so Back from the player does not return
        // here.
        finish();
    }

    public void initContext() {
        this.context = this;
    }
}
