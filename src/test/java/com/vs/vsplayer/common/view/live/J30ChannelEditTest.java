/*
 * Runs the bulk channel edit from a OneStream live screen, and checks that the edit screen closes
 * when no channels are stored. The live screen starts ChannelEditActivity for a result; the test
 * starts that intent itself, marks two rows as favourites and one as locked, then hands the edit
 * screen's result intent back to the live screen, which reloads its category counts. The second
 * test first deletes an Xtream account's channels, so the edit screen finds an empty table and
 * closes with a toast.
 */
package com.vs.vsplayer.common.view.live;

import static com.vs.vsplayer.common.view.live.J22LivePlaybackTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Loop.until;
import static testsupport.Screens.playing;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import app.account.cache.ProgramListDaoHelper;
import app.util2.CommUtils;
import app.util2.PlaybackPrefs;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.widget.UnlockChannelDialog;
import com.vs.vsplayer.db.entity.Account;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import testsupport.Iptv;
import testsupport.Screens;

/** J30: bulk edit: several channels added to the favourites and locked at once; the player reloads its lists. */
@RunWith(RobolectricTestRunner.class)
public class J30ChannelEditTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void bulkEdit() throws Exception {
        // OneStream: the edit screen works on the player's channel table
        iptv.live("O");
        PlaybackPrefs.setPassword("1234");
        LivePlayActivity live = open();
        until(() -> playing(live.videoView) != null, 10000);
        live.findViewById(R.id.btn_bottom_channel_edit).performClick();
        // The request is kept so that receiveResult can answer it at the end.
        ShadowActivity.IntentForResult request = shadowOf(live).getNextStartedActivityForResult();
        assertEquals(ChannelEditActivity.class.getName(), request.intent.getComponent().getClassName());

        ChannelEditActivity edit = Screens.start(ChannelEditActivity.class, request.intent);
        until(() -> edit.channelAdapter != null && edit.channelListView.getChildCount() > 2, 10000);
        assertEquals(10, edit.channelAdapter.getCount());
        // Clicking rows 1 and 2 marks those two channels for the next action.
        edit.channelListView.performItemClick(edit.channelListView.getChildAt(1), 1, 1);
        edit.channelListView.performItemClick(edit.channelListView.getChildAt(2), 2, 2);
        // Keeps the current adapter so the wait below can tell when the list has been rebuilt
        // after the favourite add.
        Object first = edit.channelAdapter;
        edit.findViewById(R.id.btn_add_fav).performClick();
        // Reads the stored favourite and lock lists back for the checks.
        ProgramListDaoHelper dao = CommUtils.createPager();
        until(() -> dao.getFavorites().size() == 2, 5000);

        // Waits for a new adapter with laid-out rows, so the next click lands on the rebuilt list.
        until(() -> edit.channelAdapter != first && edit.channelListView.getChildCount() > 2, 5000);
        edit.channelListView.performItemClick(edit.channelListView.getChildAt(1), 1, 1);
        // Only row 1 is locked, and the lock asks for the password set above.
        edit.findViewById(R.id.btn_lock).performClick();
        UnlockChannelDialog unlock = Screens.shown(edit, UnlockChannelDialog.TAG);
        unlock.password1Field.setText("1234");
        unlock.confirmButton.performClick();
        until(() -> dao.getLocked().size() == 1, 5000);

        // Back finishes the screen, and the result intent it leaves carries locktype true after a
        // lock.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(edit.isFinishing());
        Intent result = shadowOf(edit).getResultIntent();
        assertTrue(result.getBooleanExtra("locktype", false));
        // Answering with RESULT_OK makes the live screen reload: categoryList then holds 2
        // favourites at entry 1 and 1 lock at entry 2.
        shadowOf(live).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("2", LivePlayActivity.categoryList.get(1).getChildCount());
        assertEquals("1", LivePlayActivity.categoryList.get(2).getChildCount());
    }

    @Test
    public void noChannelsClosesTheScreen() throws Exception {
        Account account = iptv.live("X");
        // Removes every stored channel of the account before the edit screen opens.
        CommUtils.createPager().deleteByAccount(account.getAccountId());
        ChannelEditActivity edit = Screens.start(ChannelEditActivity.class);
        until(edit::isFinishing, 5000);
        assertEquals(edit.getString(R.string.tip_no_program_found), Screens.toast());
    }
}
