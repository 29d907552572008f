/*
 * Plays VOD titles. The first test puts a watched position of 180000 ms on a catalogue movie and
 * opens its details screen. It builds PlaybackActivity from the intent started by the play button,
 * through an ActivityController so the test can pause it. It then checks the resume point,
 * play/pause toggling, the one-minute rewind, a subtitle colour choice, the empty track hints, and
 * the position saved on pause. The second test plays a local 188-byte file on a "U" account and
 * checks that a rewind click leaves playback running.
 */
package com.vs.vsplayer.common.view.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import app.epg.model.Movie;
import app.util2.StoreFactory;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VodDetailActivity;
import com.vs.vsplayer.VodFixture;
import core.media.player.prefs.PlayerSettings;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/**
 * J37: a movie played from its details resumes at its saved position; play/pause, the one-minute step back, a
 * settings panel choice (saved in PlayerSettings), the track buttons (the stand-in reports no tracks) and, on
 * leaving after more than 60 s, the watch history.
 */
@RunWith(RobolectricTestRunner.class)
public class J37PlayMovieTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void resumeControlsSettingsAndHistory() throws Exception {
        iptv.login("X");
        iptv.catalogue(true);
        // The movie under test is the first item of the first page of category index 3.
        long category = VodFixture.categories(true).get(3).getHeaderItem().getId();
        Movie movie = (Movie) VodFixture.page(true, category).get(0);
        movie.setWatchedPosition(180000);
        StoreFactory.getInstance().removeEntry(movie);
        VodDetailActivity detail = Screens.start(VodDetailActivity.class, new Intent().putExtra(VodDetailActivity.EXTRA_VOD, movie));
        Loop.until(() -> detail.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE, 10000);
        detail.findViewById(R.id.btn_play).performClick();

        // The activity is built through a controller rather than Screens.start so that
        // controller.pause() can run the pause step later.
        ActivityController<PlaybackActivity> controller = Robolectric.buildActivity(PlaybackActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        PlaybackActivity activity = controller.get();
        Loop.until(() -> activity.movieLoaded, 5000);
        assertTrue(activity.videoView.getMediaPlayer().getDataSource().contains("/movie/user1/pass1/" + movie.getVodId() + "."));
        // Playback resumes at or after 180000 ms, the position set on the movie.
        assertTrue(activity.videoView.getCurrentPosition() >= 180000);

        activity.playButton.performClick();
        assertFalse(activity.videoView.isPlaying());
        activity.playButton.performClick();
        assertTrue(activity.videoView.isPlaying());
        // Rewind is driven by DPAD_CENTER down and up events. A one-minute step from about 180000
        // puts the position in [120000, 180000).
        activity.rewButton.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        activity.rewButton.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        int position = activity.videoView.getCurrentPosition();
        assertTrue(position >= 120000 && position < 180000);

        activity.findViewById(R.id.btn_play_more).performClick();
        assertEquals(View.VISIBLE, activity.settingsContainer.getVisibility());
        activity.subtitleColorItem.performClick();
        // Choice 2 is saved as Color.BLUE in PlayerSettings.
        Screens.choose(activity, 2);
        assertEquals(Color.BLUE, PlayerSettings.getInstance(activity).getSubtitleColor());

        activity.audioTrackButton.performClick();
        assertEquals(activity.getString(R.string.AudioTrackEmptyHintMsg), ShadowToast.getTextOfLatestToast());
        activity.subtitleButton.performClick();
        assertEquals(activity.getString(R.string.SubtitleTrackEmptyHintMsg), ShadowToast.getTextOfLatestToast());

        // The test waits until watchedPosition shows the rewind, below 180000, before pausing.
        Loop.until(() -> activity.watchedPosition < 180000, 3000);
        // Pausing finishes the activity and stores the position. The stored value must be the
        // rewound one, in [120000, 180000).
        controller.pause();
        assertTrue(activity.isFinishing());
        long saved = StoreFactory.getInstance().getEntry(movie).getWatchedPosition();
        assertTrue(saved >= 120000 && saved < 180000);
    }

    @Test
    public void rewindClickPlaysOn() throws Exception {
        iptv.account("U");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "movie.ts");
        // The file is 188 bytes long, the size of one MPEG-TS packet.
        Files.write(file.toPath(), new byte[188]);
        PlaybackActivity activity = Screens.start(PlaybackActivity.class,
                new Intent().putExtra(PlaybackActivity.EXTRA_URL_STREAM, file.getPath()));
        Loop.until(() -> activity.movieLoaded, 5000);
        // A plain click on rewind, unlike the key events above, must leave the video playing.
        activity.rewButton.performClick();
        assertTrue(activity.videoView.isPlaying());
    }
}
