package com.example.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.player.extras.storage.MediaHistoryStorage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J51: the demo player's entry screen hands over to VideoActivity once storage can be read; VideoActivity opens the
 * file it is given (here one the test writes) 500 ms later, keeps it in the recent list, and its track buttons
 * tell that there is no track (the stand-in reports none).
 */
@RunWith(RobolectricTestRunner.class)
public class J51DemoPlayerTest {
    @Test
    public void opensWrittenFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onAttachedToWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.ts");
        Files.write(file.toPath(), new byte[188]);
        String path = Uri.fromFile(file).toString();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(path))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(path, video.videoView.getMediaPlayer().getDataSource());
        assertTrue(video.videoView.isPlaying());
        assertEquals(path, RuntimeEnvironment.getApplication().getSharedPreferences(MediaHistoryStorage.PREFS_NAME, 0)
                .getString(MediaHistoryStorage.KEY_PREFIX + 0, null));

        video.mPlayAudioTrackListener.onClick(null);
        assertEquals(video.getString(R.string.AudioTrackEmptyHintMsg), ShadowToast.getTextOfLatestToast());
        video.mPlaySubtitleListener.onClick(null);
        assertEquals(video.getString(R.string.SubtitleTrackEmptyHintMsg), ShadowToast.getTextOfLatestToast());
    }
}
