/*
 * Shows a full-screen video view and, half a second after creation, points it at a fixed network
 * stream and starts it. A Handler made on the main thread defers the start until after onCreate.
 */
package com.example.vsplayer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class AndroidPlayerActivity extends AppCompatActivity {
    public static final String TAG = "AndroidPlayerActivity";

    public VideoView videoView;

    public static final int MSG_START_PLAYBACK = 100;

    public Handler handler = new Handler() {
        public void handleMessage(Message m) {
            switch (m.what) {
                case MSG_START_PLAYBACK:
                    startPlayback();
                    break;
                default:
                    Log.e(TAG, "handleMessage unknow msg, error, message.what=" + m.what);
                    break;
            }
        }
    };

    /**
     * Any queued start message is removed first, so only one is pending and a repeated call
     * restarts the delay. A delay of zero or less posts the message at once.
     */
    private void scheduleStart(int delayTime) {
        Message message = new Message();
        message.what = MSG_START_PLAYBACK;

        handler.removeMessages(message.what);

        if (delayTime > 0) {
            handler.sendMessageDelayed(message, delayTime);
        } else {
            handler.sendMessage(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_android_player);

        videoView = (VideoView) findViewById(R.id.video_view);

        // startPlayback runs 500 ms after onCreate returns, on the main thread.
        scheduleStart(500);
    }

    public void startPlayback() {
        videoView.setVideoPath("http://iptv.example:25461/live/USERNAME/PASSWORD/23.ts");

        videoView.start();
    }
}
