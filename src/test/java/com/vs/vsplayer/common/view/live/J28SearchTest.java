/*
 * Drives the channel search dialog on a OneStream live screen. The green key opens it, typing
 * filters the list, selecting a row loads that channel's EPG, and clicking the row plays the
 * channel. The dialog is found by SearchProgramDialog.TAG, and its views are found by id under its
 * root view.
 */
package com.vs.vsplayer.common.view.live;

import static com.vs.vsplayer.common.view.live.J22LivePlaybackTest.open;
import static org.junit.Assert.assertEquals;
import static testsupport.Loop.until;
import static testsupport.Screens.key;
import static testsupport.Screens.playing;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import app.ui.dialog.SearchProgramDialog;
import com.vs.vsplayer.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Screens;

/** J28: the channel search dialog filters by name, shows the EPG of the highlighted channel and plays the one clicked. */
@RunWith(RobolectricTestRunner.class)
public class J28SearchTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void searchAndPlay() throws Exception {
        // OneStream: the search reads the same channel table as the player
        iptv.live("O");
        LivePlayActivity activity = open();
        until(() -> playing(activity.videoView) != null, 10000);
        key(activity, KeyEvent.KEYCODE_PROG_GREEN);
        View root = Screens.dialog(activity, SearchProgramDialog.TAG).getView();
        ListView list = root.findViewById(R.id.list_view);
        ((EditText) root.findViewById(R.id.et_search)).setText("News");
        // Typing News leaves two matching channels. The wait covers both the adapter count and the
        // laid-out rows read below.
        until(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2, 5000);
        assertEquals("World News", ((TextView) list.getChildAt(1).findViewById(R.id.tv_cahnnel_name)).getText().toString());

        // Calls the selection listener directly, with row 1 as the view, instead of moving focus.
        list.getOnItemSelectedListener().onItemSelected(list, list.getChildAt(1), 1, 1);
        ListView epg = root.findViewById(R.id.epg_list);
        until(() -> epg.getVisibility() == View.VISIBLE && epg.getAdapter().getCount() > 0, 10000);

        list.performItemClick(list.getChildAt(1), 1, 1);
        // Clicking row 1 must play stream 102.
        until(() -> (iptv.url() + "live/user1/pass1/102.ts").equals(playing(activity.videoView)), 5000);
    }
}
