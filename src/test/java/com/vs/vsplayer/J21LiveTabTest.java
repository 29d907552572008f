package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testsupport.Screens.playing;

import android.view.View;
import app.account.cache.DbManager;
import app.account.cache.ProgramListDaoHelper;
import app.ui.fragment.LiveFragment;
import app.util2.PlaybackPrefs;
import com.vs.vsplayer.common.view.AccountActivity;
import com.vs.vsplayer.db.entity.ChannelCounts;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J21: the Live tab of the main screen: a channel row, the preview plays the current channel, a locked one asks first. */
@RunWith(RobolectricTestRunner.class)
public class J21LiveTabTest {
    @Rule
    public final Iptv iptv = new Iptv();

    /**
     * The main screen once the account's channels are stored: no update asked, so the tab reads them from the DB (a
     * download of its own ends its progress before it writes them, LiveFragment would read them too early).
     */
    static ActivityController<MainActivity> main() {
        PlaybackPrefs.setAutoUpdateProgram(RuntimeEnvironment.getApplication(), false);
        PlaybackPrefs.setChannelCounts(RuntimeEnvironment.getApplication(), new ChannelCounts(3, 10));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void click(LiveFragment live, int position) {
        live.channelGrid.scrollToPosition(position);
        Loop.until(() -> live.channelGrid.findViewHolderForAdapterPosition(position) != null, 5000);
        live.channelGrid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title).performClick();
    }

    @Test
    public void liveTab() {
        String url = iptv.live("X").getServerUrl() + "/live/user1/pass1/";
        new ProgramListDaoHelper(0).updateLock("102", true);
        ActivityController<MainActivity> controller = main();
        LiveFragment live = controller.get().liveFragment;
        Loop.until(() -> (url + "101.ts").equals(playing(live.videoView)), 15000);
        assertEquals(10, live.programAdapter.size());

        click(live, 3);
        Loop.until(() -> (url + "104.ts").equals(playing(live.videoView)), 5000);

        click(live, 1);
        Loop.until(() -> live.passwordLayout.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, live.videoView.getVisibility());
        assertNull(playing(live.videoView));

        // coming back to the screen plays the current channel again
        click(live, 3);
        // the player is released on stop only once it plays
        Loop.until(() -> (url + "104.ts").equals(playing(live.videoView)) && live.videoView.isPlaying(), 5000);
        controller.pause().stop();
        assertNull(playing(live.videoView));
        controller.restart().start().resume();
        Loop.until(() -> (url + "104.ts").equals(playing(live.videoView)), 5000);
    }

    @Test
    public void oneStreamPreviewPlaysTsLink() {
        iptv.live("O");
        LiveFragment live = main().get().liveFragment;
        Loop.until(() -> (iptv.url() + "live/user1/pass1/101.ts").equals(playing(live.videoView)), 15000);
    }

    @Test
    public void leavingBeforeTheStoredChannelsAreReadPostsNothingToTheClosedTab() {
        iptv.account("X");
        // a screen below, so that closing this one does not end the app
        Screens.start(AccountActivity.class);
        // the tab's read of the (empty) channel table waits until the screen is gone
        DbManager.getDatabase().beginTransaction();
        main().pause().stop().destroy();
        DbManager.getDatabase().endTransaction();
        Loop.run(1000);
    }
}
