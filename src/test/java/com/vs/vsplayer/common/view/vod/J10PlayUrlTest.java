package com.vs.vsplayer.common.view.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.account.cache.AccountHelper;
import com.vs.vsplayer.db.entity.Account;
import java.io.File;
import java.nio.file.Files;
import com.vs.vsplayer.common.view.live.LiveFixture;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Loop;

/** J10 (player half): the single-URL account's stream, handed over as "url_stream", is what the player opens and plays. */
@RunWith(RobolectricTestRunner.class)
public class J10PlayUrlTest {
    @Before
    @After
    public void reset() throws Exception {
        LiveFixture.reset();
    }

    @Test
    public void singleUrlPlays() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "movie.ts");
        Files.write(file.toPath(), new byte[188]);
        Account account = new Account();
        account.setIsActivie(true);
        account.setAccountType("U");
        account.setServerName("Movie");
        account.setServerUrl(file.getPath());
        AccountHelper.saveActiveAccount(account);

        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class,
                new Intent().putExtra(PlaybackActivity.EXTRA_URL_STREAM, file.getPath())).setup().get();
        Loop.until(() -> activity.movieLoaded, 5000);
        assertEquals(file.getPath(), activity.videoView.getMediaPlayer().getDataSource());
        assertTrue(activity.videoView.isPlaying());
        assertEquals(View.GONE, activity.favButton.getVisibility());
    }
}
