package com.vs.vsplayer.common.view.live;

import static com.vs.vsplayer.common.view.live.J22LivePlaybackTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static testsupport.Loop.until;
import static testsupport.Screens.key;
import static testsupport.Screens.playing;

import android.view.KeyEvent;
import android.view.View;
import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.Account;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Screens;

/** J23: zap up/down (wrapping round the list) and by a typed channel number. */
@RunWith(RobolectricTestRunner.class)
public class J23ZapTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void zapAndTypeNumber() throws Exception {
        Account account = iptv.live("X");
        LivePlayActivity activity = open();
        String live = account.getServerUrl() + "/live/user1/pass1/";
        until(() -> (live + "101.ts").equals(playing(activity.videoView)), 10000);
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        until(() -> (live + "110.ts").equals(playing(activity.videoView)), 5000);
        key(activity, KeyEvent.KEYCODE_DPAD_UP);
        until(() -> (live + "101.ts").equals(playing(activity.videoView)), 5000);

        // after a second without keys the channel of that number plays
        key(activity, KeyEvent.KEYCODE_4);
        assertEquals(View.VISIBLE, activity.numberPanel.getVisibility());
        until(() -> (live + "104.ts").equals(playing(activity.videoView)), 5000);
        assertEquals(View.GONE, activity.numberPanel.getVisibility());

        // OK plays the typed list position at once, the last one included
        key(activity, KeyEvent.KEYCODE_1);
        key(activity, KeyEvent.KEYCODE_0);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotEquals(activity.getString(R.string.tip_no_program_found), Screens.toast());
        until(() -> (live + "110.ts").equals(playing(activity.videoView)), 5000);
        // the screen's search timer plays the typed number again and then clears it; let it, so that the timer of this
        // screen, which lives on, plays nothing during a later test
        until(() -> activity.numberText.getText().length() == 0, 5000);
    }

    @Test
    public void okAfterDeletingTheNumber() throws Exception {
        iptv.live("X");
        LivePlayActivity activity = open();
        until(() -> playing(activity.videoView) != null, 10000);
        key(activity, KeyEvent.KEYCODE_4);
        key(activity, KeyEvent.KEYCODE_DEL);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("", activity.numberText.getText().toString());
    }
}
