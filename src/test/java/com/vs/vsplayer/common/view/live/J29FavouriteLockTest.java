/*
 * Favourites and locks the first Xtream channel from the live screen, then checks the stored
 * lists, the unlock dialog and the password gate on a new screen. The password is set in
 * PlaybackPrefs before the screen opens, and the same value must be typed both to lock and to
 * unlock. A ProgramListDaoHelper reads favourites and locks back from storage after each step. The
 * last part sends favourite and lock update messages when no current channel is saved.
 */
package com.vs.vsplayer.common.view.live;

import static com.vs.vsplayer.common.view.live.J22LivePlaybackTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.Loop.until;
import static testsupport.Screens.key;
import static testsupport.Screens.playing;

import android.view.KeyEvent;
import android.view.View;
import app.account.cache.ProgramListDaoHelper;
import app.util2.PlaybackPrefs;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.widget.UnlockChannelDialog;
import com.vs.vsplayer.db.entity.Account;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Screens;

/** J29: favourite and lock a channel (the lock asks for the password); a locked channel asks before it plays. */
@RunWith(RobolectricTestRunner.class)
public class J29FavouriteLockTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void favouriteAndLock() throws Exception {
        Account account = iptv.live("X");
        PlaybackPrefs.setPassword("1234");
        LivePlayActivity activity = open();
        String first = account.getServerUrl() + "/live/user1/pass1/101.ts";
        until(() -> first.equals(playing(activity.videoView)), 10000);
        ProgramListDaoHelper dao = new ProgramListDaoHelper(0);

        key(activity, KeyEvent.KEYCODE_PROG_RED);
        // The red key favourites the playing channel. categoryList entry 1 is Favourite, and its
        // count is compared as a string.
        until(() -> "1".equals(LivePlayActivity.categoryList.get(1).getChildCount()), 5000);
        assertEquals(1, dao.getFavorites().size());

        activity.lockChannelItem.performClick();
        UnlockChannelDialog unlock = Screens.shown(activity, UnlockChannelDialog.TAG);
        // A wrong password shows a toast and stores no lock.
        unlock.password1Field.setText("999");
        unlock.confirmButton.performClick();
        assertEquals(activity.getString(R.string.password_wrong), Screens.toast());
        assertEquals(0, dao.getLocked().size());
        unlock.password1Field.setText("1234");
        unlock.confirmButton.performClick();
        until(() -> dao.getLocked().size() == 1, 5000);

        // a new screen on the locked channel asks first
        LivePlayActivity again = open();
        // The new screen opens on channel 101, which is now locked, so it hides the video view and
        // plays nothing until the password is right.
        until(() -> again.passwordInputLayout.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, again.videoView.getVisibility());
        assertNull(playing(again.videoView));
        again.password1Input.setText("999");
        again.confirmButton.performClick();
        assertEquals(again.getString(R.string.password_wrong), Screens.toast());
        // There is no confirm click after the right password; typing it alone is expected to start
        // playback.
        again.password1Input.setText("1234");
        until(() -> first.equals(playing(again.videoView)), 5000);
        assertEquals(View.GONE, again.passwordInputLayout.getVisibility());

        // a favourite or lock update that finds no current channel leaves the lists as they are
        PlaybackPrefs.deleteCurPlayProgByAccount(again, account);
        // With no object the message is a favourite update, and LOCK_ARG as its object makes it a
        // lock update.
        again.handler.sendEmptyMessage(LivePlayActivity.MSG_FAVORITE_UPDATE);
        again.handler.sendMessage(again.handler.obtainMessage(LivePlayActivity.MSG_FAVORITE_UPDATE, LivePlayActivity.LOCK_ARG));
        // The wait ends once both messages have been handled without throwing.
        until(() -> !again.handler.hasMessages(LivePlayActivity.MSG_FAVORITE_UPDATE), 5000);
    }
}
