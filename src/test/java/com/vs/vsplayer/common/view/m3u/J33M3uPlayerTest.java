/*
 * Tests the M3U playlist player on an account added through AddAccountActivity from the served
 * playlist.m3u. addPlaylist fills the M3U form, saves it, and starts the M3U8PlayActivity intent
 * that saving produces. Each test then waits for the 10-channel list and for channel 0 to play.
 * playlistPlayer covers the favourite and lock groups, a player type for one channel, and the edit
 * screen handing its result back to the player. The second test covers zapping inside a group,
 * typed channel numbers and unhandled keys. The third deletes the stored channels and checks that
 * both screens close. `names` and `url` read list contents back for the asserts.
 */
package com.vs.vsplayer.common.view.m3u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Loop.until;
import static testsupport.Screens.key;
import static testsupport.Screens.playing;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;
import app.account.cache.AccountHelper;
import app.account.cache.LiveStreamCache;
import app.util2.PlaybackPrefs;
import com.vs.vsplayer.AddAccountActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.widget.UnlockChannelDialog;
import com.vs.vsplayer.db.entity.TXSCategory;
import com.vs.vsplayer.db.entity.TXSProgramList;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J33: the M3U playlist player: groups, favourites, locks, the player type of one channel, and its edit screen. */
@RunWith(RobolectricTestRunner.class)
public class J33M3uPlayerTest {
    @Rule
    public final Iptv iptv = new Iptv();

    /** Adds the stand-in's playlist as the account screen does; returns the player screen it opens. */
    private M3U8PlayActivity addPlaylist() {
        AddAccountActivity add = Screens.start(AddAccountActivity.class);
        ((RadioButton) add.m3u8Radio).setChecked(true);
        // Checking the radio and then running the looper once lets the screen switch to
        // m3u8Fragment before its inputs are filled.
        Loop.run(0);
        add.m3u8Fragment.nameInput.setText("List");
        add.m3u8Fragment.urlInput.setText(iptv.url() + "playlist.m3u");
        add.m3u8Fragment.saveButton.performClick();
        // Saving starts the player, and Screens.next waits up to 10 s for that intent.
        Intent intent = Screens.next(10000);
        assertEquals(M3U8PlayActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.start(M3U8PlayActivity.class, intent);
    }

    static List<String> names(List<? extends Object> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            // A category maps to its name and any other item to its program name; an item of
            // another type fails the cast.
            out.add(o instanceof TXSCategory ? ((TXSCategory) o).getName() : ((TXSProgramList) o).getProgramName());
        }
        return out;
    }

    /** The stream URL of the channel at this place of the full list. */
    static String url(M3U8PlayActivity activity, int index) {
        // This index is into programList, the full list, not into the group being shown.
        return activity.programList.get(index).getLiveLinkToken();
    }

    @Test
    public void playlistPlayer() throws Exception {
        // The lock dialog below is answered with this same password.
        PlaybackPrefs.setPassword("1234");
        M3U8PlayActivity activity = addPlaylist();
        until(() -> activity.programList.size() == 10 && url(activity, 0).equals(playing(activity.videoView)), 10000);
        assertTrue(url(activity, 0).startsWith(iptv.url() + "live/user1/pass1/"));
        List<String> groups = names(activity.categoryList);
        // The first group is the "all" entry; the rest are sorted so the check does not depend on
        // their order.
        assertEquals(activity.getString(R.string.all), groups.remove(0));
        groups.sort(null);
        assertEquals("[Kids, News, Sports]", groups.toString());

        // favourite: a Favourites group appears
        key(activity, KeyEvent.KEYCODE_PROG_RED);
        // Five groups means all, the three playlist groups and the new Favourites group, which
        // sits at index 1.
        until(() -> activity.categoryList.size() == 5, 5000);
        assertEquals(activity.getString(R.string.favorite), activity.categoryList.get(1).getName());

        // lock, after the password
        activity.lockChannelItem.performClick();
        UnlockChannelDialog unlock = Screens.shown(activity, UnlockChannelDialog.TAG);
        unlock.password1Field.setText("1234");
        unlock.confirmButton.performClick();
        // After the right password the channel is locked: a sixth group appears, and the stored
        // stream reports isLock "lock".
        until(() -> activity.categoryList.size() == 6, 5000);
        assertEquals("lock", LiveStreamCache.findStream(Long.parseLong(activity.currentProgram.getProgramId())).isLock());

        // the player type of this channel only
        activity.playerTypeItem.performClick();
        Screens.choose(activity, 2);
        // Choice 2 is stored as media player type 3, on this channel's stream only.
        assertEquals(3, LiveStreamCache.findStream(Long.parseLong(activity.currentProgram.getProgramId())).getMediaPlayerType());
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        until(() -> url(activity, 1).equals(playing(activity.videoView)), 5000);
        // Channel 1 has no type of its own and plays with type 2; going back to channel 0 brings
        // back its own type 3.
        assertEquals(2, activity.videoView.getmPlayerType());
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        until(() -> url(activity, 0).equals(playing(activity.videoView)), 5000);
        assertEquals(3, activity.videoView.getmPlayerType());

        // the edit screen: two channels to the favourites
        activity.findViewById(R.id.btn_bottom_channel_edit).performClick();
        // The edit screen is started for a result, and the request is kept so that result can be
        // delivered later.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        M3u8EditActivity edit = Screens.start(M3u8EditActivity.class, request.intent);
        until(() -> edit.adapter != null && edit.listView.getChildCount() > 3, 10000);
        edit.listView.performItemClick(edit.listView.getChildAt(2), 2, 2);
        // Rows 2 and 3 are selected and added. Together with the channel favourited earlier, the
        // account should then hold 3 favourites.
        edit.listView.performItemClick(edit.listView.getChildAt(3), 3, 3);
        edit.findViewById(R.id.btn_add_fav).performClick();
        long account = AccountHelper.getActiveAccount().getAccountId();
        // selectedPrograms empties once the add has finished, so the count waits for it.
        until(() -> edit.selectedPrograms.isEmpty(), 5000);
        int favourites = 0;
        for (TXSProgramList p : LiveStreamCache.listStreamsByAccount(account)) {
            favourites += "1".equals(p.getIsFavorite()) ? 1 : 0;
        }
        assertEquals(3, favourites);
        // a key-up the edit screen does not handle is not taken for a key press (ESC closes a window that closes on outside touches)
        edit.getWindow().setCloseOnTouchOutside(true);
        edit.onKeyUp(KeyEvent.KEYCODE_ESCAPE, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ESCAPE));
        assertFalse(edit.isFinishing());
        // A BACK key-up, unlike the ESC key-up, does finish the edit screen.
        edit.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(edit.isFinishing());
        // The edit screen's result intent is passed to the player by hand. The player then shows
        // Favourites with a child count of "3" and still has six groups.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        until(() -> activity.categoryList.size() == 6 && "3".equals(activity.categoryList.get(1).getChildCount()), 5000);
    }

    @Test
    public void zapInGroupNumberEntryAndKeys() throws Exception {
        M3U8PlayActivity activity = addPlaylist();
        until(() -> activity.programList.size() == 10 && url(activity, 0).equals(playing(activity.videoView)), 10000);
        List<String> all = names(activity.programList);

        // zapping inside a group keeps the channel's place in the full list
        int sports = names(activity.categoryList).indexOf("Sports");
        // The listener is called directly to select the Sports group, whose 4 channels then fill
        // programAdapter.
        activity.leftListView.getOnItemSelectedListener().onItemSelected(activity.leftListView, null, sports, sports);
        // The group is copied so that later changes to the adapter do not change the list the test
        // compares against.
        List<TXSProgramList> group = new ArrayList<>(activity.programAdapter.getPrograms());
        assertEquals(4, group.size());
        activity.rightListView.getOnItemClickListener().onItemClick(activity.rightListView, null, 0, 0);
        until(() -> group.get(0).getLiveLinkToken().equals(playing(activity.videoView)), 5000);
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        until(() -> group.get(1).getLiveLinkToken().equals(playing(activity.videoView)), 5000);
        // UP moves to the next channel inside the group, and currentIndex holds that channel's
        // place in the full programList.
        assertEquals(activity.programList.indexOf(group.get(1)), activity.currentIndex);
        key(activity, KeyEvent.KEYCODE_PROG_RED);
        until(() -> activity.categoryList.size() == 5, 5000);
        // Adding a favourite while inside the group adds a category but leaves programList in its
        // starting order. The next UP still steps within the group, to group.get(2).
        assertEquals(all, names(activity.programList));
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        until(() -> group.get(2).getLiveLinkToken().equals(playing(activity.videoView)), 5000);

        // the typed number may be the last channel's
        activity.leftListView.getOnItemSelectedListener().onItemSelected(activity.leftListView, null, 0, 0);
        ShadowToast.reset();
        key(activity, KeyEvent.KEYCODE_1);
        key(activity, KeyEvent.KEYCODE_0);
        // Typing 1, 0 and then center asks for channel 10, the last of 10 (index 9). The not-found
        // toast must not appear, and numberText is cleared.
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotEquals(activity.getString(R.string.tip_no_program_found), Screens.toast());
        until(() -> url(activity, 9).equals(playing(activity.videoView)) && activity.numberText.getText().length() == 0, 5000);
        key(activity, KeyEvent.KEYCODE_1);
        key(activity, KeyEvent.KEYCODE_0);
        // Typing 10 without center: the number panel hides on its own within 5 s, still with no
        // not-found toast.
        until(() -> !activity.numberPanel.isShown(), 5000);
        assertNotEquals(activity.getString(R.string.tip_no_program_found), Screens.toast());

        // a key the screen does not handle goes on as a key press (ESC closes a window that closes on outside touches)
        activity.getWindow().setCloseOnTouchOutside(true);
        // Unlike the edit screen, the player passes an unhandled ESC on, so the window closes.
        key(activity, KeyEvent.KEYCODE_ESCAPE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyPlaylistClosesThePlayerAndEditScreen() throws Exception {
        M3U8PlayActivity first = addPlaylist();
        until(() -> playing(first.videoView) != null, 10000);
        // The active account's streams are deleted, so a fresh player shows the "empty" toast and
        // a fresh edit screen shows the not-found toast, and both finish.
        LiveStreamCache.deleteStreams(AccountHelper.getActiveAccount().getAccountId());
        M3U8PlayActivity player = Screens.start(M3U8PlayActivity.class);
        until(player::isFinishing, 5000);
        assertEquals(player.getString(R.string.empty), Screens.toast());
        M3u8EditActivity edit = Screens.start(M3u8EditActivity.class);
        until(edit::isFinishing, 5000);
        assertEquals(edit.getString(R.string.tip_no_program_found), Screens.toast());
    }
}
