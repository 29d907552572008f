/*
 * Opens the full EPG screen from the live player with the blue key and checks its day and
 * programme lists for an Xtream account. The intent that the live screen starts is taken from the
 * queue and used to start EpgInfoActivity directly, so the EPG screen gets the extras the player
 * put on it. The test then compares the first two grid rows with the adapter items, decoding
 * titles with ByteTransform, and checks that the blue key closes the screen again.
 */
package com.vs.vsplayer.common.view.live;

import static com.vs.vsplayer.common.view.live.J22LivePlaybackTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Loop.until;
import static testsupport.Screens.key;
import static testsupport.Screens.playing;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import app.util2.ByteTransform;
import com.vs.vsplayer.R;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Screens;

/** J26: the full EPG screen of the channel, per day (Xtream: one request grouped by day). */
@RunWith(RobolectricTestRunner.class)
public class J26EpgScreenTest {
    @Rule
    public final Iptv iptv = new Iptv();

    /**
     * TextView is written out in full here because it is not imported.
     */
    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void epgPerDay() throws Exception {
        iptv.live("X");
        LivePlayActivity live = open();
        until(() -> playing(live.videoView) != null, 10000);
        key(live, KeyEvent.KEYCODE_PROG_BLUE);
        Intent intent = Screens.next(5000);
        assertEquals(EpgInfoActivity.class.getName(), intent.getComponent().getClassName());

        EpgInfoActivity activity = Screens.start(EpgInfoActivity.class, intent);
        assertEquals("News One", activity.channelName.getText().toString());
        // Waits for both adapter items and laid-out grid rows, because getChildAt below needs the
        // rows to exist.
        until(() -> activity.programArrayAdapter.size() > 1 && activity.programGrid.getChildCount() > 1, 10000);
        assertTrue(activity.timeArrayAdapter.size() >= 1);
        assertEquals(View.VISIBLE, activity.programGrid.getVisibility());
        // the Xtream rows are bound: decoded title, and the catch-up mark only on what has started
        Epg now = (Epg) activity.programArrayAdapter.get(0);
        Epg next = (Epg) activity.programArrayAdapter.get(1);
        View nowRow = activity.programGrid.getChildAt(0);
        View nextRow = activity.programGrid.getChildAt(1);
        // new String(byte[]) decodes with the platform default charset.
        assertEquals(new String(ByteTransform.decode(now.getTitle())), text(nowRow, R.id.tv_program_name));
        assertEquals(new String(ByteTransform.decode(next.getTitle())), text(nextRow, R.id.tv_program_name));
        assertEquals(View.VISIBLE, nowRow.findViewById(R.id.iv_catchup).getVisibility());
        assertEquals(View.GONE, nextRow.findViewById(R.id.iv_catchup).getVisibility());

        // onKeyDown is called directly with a bare ACTION_DOWN event rather than dispatched
        // through the window.
        activity.onKeyDown(KeyEvent.KEYCODE_PROG_BLUE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_BLUE));
        assertTrue(activity.isFinishing());
    }
}
