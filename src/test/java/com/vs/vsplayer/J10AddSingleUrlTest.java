/*
 * Covers adding a single stream from a local file and playing it. The test writes a small .ts file
 * into app storage, selects the single-service tab and checks that an empty URL is refused. It
 * then checks that the browse button starts a chooser, feeds the file back through
 * onActivityResult and saves. Finally it starts PlaybackActivity from the intent the save produced
 * and waits for the video view to load that path.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import app.account.cache.AccountHelper;
import app.ui.fragment.AddSingleServiceFragment;
import com.vs.vsplayer.common.view.vod.PlaybackActivity;
import com.vs.vsplayer.db.entity.Account;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J10: add a single stream from a picked local file: saved as an active U account, and PlaybackActivity plays it. */
@RunWith(RobolectricTestRunner.class)
public class J10AddSingleUrlTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void addLocalFileAndPlay() throws Exception {
        AddAccountActivity activity = Screens.start(AddAccountActivity.class);
        File file = new File(activity.getFilesDir(), "movie.ts");
        Files.write(file.toPath(), new byte[188]);
        ((RadioButton) activity.singleServiceRadio).setChecked(true);
        // Runs pending main-loop work so the tab switch from the checked radio takes effect before
        // the fragment's fields are read.
        Loop.run(0);
        AddSingleServiceFragment form = activity.singleServiceFragment;
        form.saveButton.performClick();
        // The first save has no URL, so validation must fail and put the empty-field message on
        // the URL field.
        assertEquals(activity.getString(R.string.empty), form.serverUrlEdit.getError().toString());
        form.browseButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, Screens.next(0).getAction());
        form.onActivityResult(10000, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        form.serverNameEdit.setText("Movie");
        form.saveButton.performClick();

        // Saving leads straight to the player within 5 s, and the stream extra carries the plain
        // file path rather than the URI.
        Intent play = Screens.next(5000);
        assertEquals(PlaybackActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getPath(), play.getStringExtra("url_stream"));
        Account saved = AccountHelper.getActiveAccount();
        assertEquals("U", saved.getAccountType());
        assertEquals("Movie", saved.getServerName());
        assertEquals(file.getPath(), saved.getServerUrl());
        // The add screen finishes itself once it has handed off to the player.
        assertTrue(activity.isFinishing());

        // the player opens the stream it is handed; a single stream has no favourite button
        PlaybackActivity player = Screens.start(PlaybackActivity.class, play);
        // The player loads asynchronously, so the test polls its loaded flag before checking the
        // video view.
        Loop.until(() -> player.movieLoaded, 5000);
        assertEquals(file.getPath(), Screens.playing(player.videoView));
        assertTrue(player.videoView.isPlaying());
        assertEquals(View.GONE, player.favButton.getVisibility());
    }
}
