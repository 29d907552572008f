package com.vs.vsplayer.common.view.live;

import static com.vs.vsplayer.common.view.live.J22LivePlaybackTest.open;
import static com.vs.vsplayer.common.view.live.LiveFixture.playing;
import static com.vs.vsplayer.common.view.live.LiveFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import app.account.cache.ProgramListDaoHelper;
import app.util2.CommUtils;
import app.util2.PlaybackPrefs;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.widget.UnlockChannelDialog;
import com.vs.vsplayer.db.entity.Account;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J30: bulk edit: several channels added to the favourites and locked at once; the player reloads its lists. */
@RunWith(RobolectricTestRunner.class)
public class J30ChannelEditTest {
    @After
    public void tearDown() throws Exception {
        LiveFixture.stop();
    }

    @Test
    public void bulkEdit() throws Exception {
        // OneStream: the edit screen works on the player's channel table
        LiveFixture.start("O");
        PlaybackPrefs.setPassword("1234");
        LivePlayActivity live = open();
        until(() -> playing(live.videoView) != null, 10000);
        live.findViewById(R.id.btn_bottom_channel_edit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(live).getNextStartedActivityForResult();
        assertEquals(ChannelEditActivity.class.getName(), request.intent.getComponent().getClassName());

        ChannelEditActivity edit = Robolectric.buildActivity(ChannelEditActivity.class, request.intent).setup().get();
        until(() -> edit.channelAdapter != null && edit.channelListView.getChildCount() > 2, 10000);
        assertEquals(10, edit.channelAdapter.getCount());
        edit.channelListView.performItemClick(edit.channelListView.getChildAt(1), 1, 1);
        edit.channelListView.performItemClick(edit.channelListView.getChildAt(2), 2, 2);
        Object first = edit.channelAdapter;
        edit.findViewById(R.id.btn_add_fav).performClick();
        ProgramListDaoHelper dao = CommUtils.createPager();
        until(() -> dao.getFavorites().size() == 2, 5000);

        until(() -> edit.channelAdapter != first && edit.channelListView.getChildCount() > 2, 5000);
        edit.channelListView.performItemClick(edit.channelListView.getChildAt(1), 1, 1);
        edit.findViewById(R.id.btn_lock).performClick();
        edit.getFragmentManager().executePendingTransactions();
        UnlockChannelDialog unlock = (UnlockChannelDialog) edit.getFragmentManager().findFragmentByTag(UnlockChannelDialog.TAG);
        unlock.password1Field.setText("1234");
        unlock.confirmButton.performClick();
        until(() -> dao.getLocked().size() == 1, 5000);

        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(edit.isFinishing());
        Intent result = shadowOf(edit).getResultIntent();
        assertTrue(result.getBooleanExtra("locktype", false));
        shadowOf(live).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("2", LivePlayActivity.categoryList.get(1).getChildCount());
        assertEquals("1", LivePlayActivity.categoryList.get(2).getChildCount());
    }

    @Test
    public void noChannelsClosesTheScreen() throws Exception {
        Account account = LiveFixture.start("X");
        CommUtils.createPager().deleteByAccount(account.getAccountId());
        ChannelEditActivity edit = Robolectric.buildActivity(ChannelEditActivity.class).setup().get();
        until(edit::isFinishing, 5000);
        assertEquals(edit.getString(R.string.tip_no_program_found), LiveFixture.toast());
    }
}
