/*
 * Runs LoadingActivity for types 0, 1 and 2 with a logged-in Xtream account. For each type it
 * checks that the right next screen opens, the progress bar is full, and the live, VOD or series
 * table is filled. It then logs in a second user whose channel list the server refuses. The test
 * checks the error layout and its message, and that the change-account button opens
 * AccountActivity.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.account.cache.DbManager;
import com.vs.vsplayer.common.view.AccountActivity;
import com.vs.vsplayer.common.view.live.LivePlayActivity;
import com.vs.vsplayer.db.entity.Account;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J20: LoadingActivity downloads live, VOD and series of the verified account into the DB and opens the next screen; a server error shows the message and the change-account button. */
@RunWith(RobolectricTestRunner.class)
public class J20LoadingTest {
    @Rule
    public final Iptv iptv = new Iptv();

    private LoadingActivity load(int type, Class<?> next) {
        // Resets the started-screen record so each call waits for its own next screen.
        Screens.reset();
        LoadingActivity activity = Screens.start(LoadingActivity.class, new Intent().putExtra(LoadingActivity.EXTRA_TYPE, type));
        // The download of a whole list may take up to 20 s before the next screen starts.
        assertEquals(next.getName(), Screens.nextClass(20000));
        // Progress equal to the maximum shows the bar reached its end before the hand-off.
        assertEquals(activity.progressBar.getMax(), activity.progressBar.getProgress());
        return activity;
    }

    @Test
    public void loadLiveVodSeriesAndError() {
        iptv.login("X");
        assertTrue(load(0, LivePlayActivity.class).isFinishing());
        assertTrue(DbManager.getTXLiveStreamListDao().count() > 0);
        load(1, VodSeriesActivity.class);
        assertTrue(DbManager.getTXVodStreamListDao().count() > 0);
        load(2, VodSeriesActivity.class);
        assertTrue(DbManager.getTXSeriesStreamListDao().count() > 0);

        // user2's subscription ended 30 days ago: the server refuses its channel list
        Screens.reset();
        Account other = iptv.account("X");
        other.setUserName("user2");
        other.setPassWord("pass2");
        iptv.login(other);
        // No screen opens on failure, so the test waits for the error layout to become visible
        // instead.
        LoadingActivity failed = Screens.start(LoadingActivity.class);
        Loop.until(() -> failed.noDataLayout.getVisibility() == View.VISIBLE, 10000);
        assertEquals(failed.getString(R.string.tip_not_found_the_channels_for_account), failed.errorNameText.getText().toString());
        failed.changeAccountButton.performClick();
        // The 0 ms wait means the click must start AccountActivity at once.
        assertEquals(AccountActivity.class.getName(), Screens.nextClass(0));
    }
}
