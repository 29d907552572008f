package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;

import app.account.cache.AccountHelper;
import app.ui.fragment.AddSingleServiceFragment;
import com.vs.vsplayer.common.view.vod.PlaybackActivity;
import com.vs.vsplayer.db.entity.Account;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Loop;
import testsupport.Screens;

/** J10: add a single stream from a picked local file: saved as an active U account and PlaybackActivity plays it. */
@RunWith(RobolectricTestRunner.class)
public class J10AddSingleUrlTest {
    @Before
    @After
    public void reset() throws Exception {
        Screens.reset();
    }

    @Test
    public void addLocalFile() {
        AddAccountActivity activity = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        ((RadioButton) activity.singleServiceRadio).setChecked(true);
        Loop.run(0);
        AddSingleServiceFragment form = activity.singleServiceFragment;
        form.saveButton.performClick();
        assertEquals(activity.getString(R.string.empty), form.serverUrlEdit.getError().toString());
        form.browseButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, Screens.next(0).getAction());
        form.onActivityResult(10000, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///storage/usb/movie.mp4")));
        form.serverNameEdit.setText("Movie");
        form.saveButton.performClick();

        Intent play = Screens.next(5000);
        assertEquals(PlaybackActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("/storage/usb/movie.mp4", play.getStringExtra("url_stream"));
        Account saved = AccountHelper.getActiveAccount();
        assertEquals("U", saved.getAccountType());
        assertEquals("Movie", saved.getServerName());
        assertEquals("/storage/usb/movie.mp4", saved.getServerUrl());
        assertTrue(activity.isFinishing());
    }
}
