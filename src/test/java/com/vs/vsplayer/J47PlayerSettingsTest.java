/*
 * Changes every spinner on the player settings screen, reads the saved values back through
 * PlayerSettings, then starts the series and movie players and checks they use them. The series
 * player is checked through its video view's player type after logging in and loading the series
 * catalogue. The movie player is given a small local file, whose path also becomes the account's
 * server URL, and its subtitle labels must show the saved size, colour and position.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import com.vs.vsplayer.common.view.series.SeriesPlayActivity;
import com.vs.vsplayer.common.view.vod.PlaybackActivity;
import core.media.player.prefs.PlayerSettings;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/**
 * J47: the player settings screen saves the player of each kind and the subtitle size, colour and position; the series
 * and movie players use them.
 */
@RunWith(RobolectricTestRunner.class)
public class J47PlayerSettingsTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void savedAndReadByThePlayer() throws Exception {
        MediaPlayerSetActivity set = Screens.start(MediaPlayerSetActivity.class);
        // Defaults before any change: position 1 on both the movie and the position spinners.
        assertEquals(1, set.vodSpinner.getSelectedItemPosition());
        assertEquals(1, set.positionSpinner.getSelectedItemPosition());
        // picked as with the remote: each spinner reports its new item on the next layout
        set.liveSpinner.setSelection(0, false);
        set.vodSpinner.setSelection(2, false);
        set.seriesSpinner.setSelection(3, false);
        set.sizeSpinner.setSelection(2, false);
        set.colorSpinner.setSelection(3, false);
        set.positionSpinner.setSelection(0, false);
        Loop.run(100);
        PlayerSettings settings = PlayerSettings.get(set);
        // The saved player type is one above the chosen position for each kind: live 0 gives 1,
        // movie 2 gives 3, series 3 gives 4.
        assertEquals(1, settings.getLivePlayerType());
        assertEquals(3, settings.getVodPlayerType());
        assertEquals(4, settings.getSeriesPlayerType());
        // Size item 2 is saved as 26, colour item 3 as green and position item 0 as 40.
        assertEquals(26, settings.getSubtitleSize());
        assertEquals(Color.GREEN, settings.getSubtitleColor());
        assertEquals(40, settings.getSubtitlePosition());

        // an episode plays with the series player
        iptv.login("X");
        iptv.catalogue(false);
        SeriesPlayActivity episode = Screens.start(SeriesPlayActivity.class, J38SeriesDetailTest.secondEpisode());
        // Type 4 is the series player saved above, so the episode screen read the setting.
        Loop.until(() -> episode.ijkVideoView.getmPlayerType() == 4, 5000);

        File file = new File(set.getFilesDir(), "movie.ts");
        // A local file gives the movie player a path it can open without any network.
        Files.write(file.toPath(), new byte[188]);
        iptv.account("U").setServerUrl(file.getPath());
        PlaybackActivity player = Screens.start(PlaybackActivity.class,
                new Intent().putExtra(PlaybackActivity.EXTRA_URL_STREAM, file.getPath()));
        // Type 3 is the movie player saved above.
        Loop.until(() -> player.videoView.getmPlayerType() == 3, 5000);
        // The player shows the saved subtitle options as text, with the colour shown by name.
        assertEquals("26", player.subtitleSizeText.getText().toString());
        assertEquals("Green", player.subtitleColorText.getText().toString());
        assertEquals("40", player.subtitlePositionText.getText().toString());
    }
}
