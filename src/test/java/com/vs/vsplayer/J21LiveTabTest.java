package com.vs.vsplayer;

import static com.vs.vsplayer.common.view.live.LiveFixture.playing;
import static com.vs.vsplayer.common.view.live.LiveFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import app.account.cache.ProgramListDaoHelper;
import app.ui.fragment.LiveFragment;
import app.util2.PlaybackPrefs;
import com.vs.vsplayer.db.entity.ChannelCounts;
import com.vs.vsplayer.common.view.live.LiveFixture;
import com.vs.vsplayer.db.entity.Account;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J21: the Live tab of the main screen: a channel row, the preview plays the current channel, a locked one asks first. */
@RunWith(RobolectricTestRunner.class)
public class J21LiveTabTest {
    @After
    public void tearDown() throws Exception {
        LiveFixture.stop();
    }

    static void click(LiveFragment live, int position) {
        live.channelGrid.scrollToPosition(position);
        until(() -> live.channelGrid.findViewHolderForAdapterPosition(position) != null, 5000);
        live.channelGrid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title).performClick();
    }

    @Test
    public void liveTab() throws Exception {
        Account account = LiveFixture.start("X");
        new ProgramListDaoHelper(0).updateLock("102", true);
        // channels stored, no update asked: the tab reads them from the DB
        PlaybackPrefs.setAutoUpdateProgram(RuntimeEnvironment.getApplication(), false);
        PlaybackPrefs.setChannelCounts(RuntimeEnvironment.getApplication(), new ChannelCounts(3, 10));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        LiveFragment live = controller.get().liveFragment;
        String url = account.getServerUrl() + "/live/user1/pass1/";
        until(() -> (url + "101.ts").equals(playing(live.videoView)), 15000);
        assertEquals(10, live.programAdapter.size());

        click(live, 3);
        until(() -> (url + "104.ts").equals(playing(live.videoView)), 5000);

        click(live, 1);
        until(() -> live.passwordLayout.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, live.videoView.getVisibility());
        assertNull(playing(live.videoView));

        // coming back to the screen plays the current channel again
        click(live, 3);
        until(() -> (url + "104.ts").equals(playing(live.videoView)), 5000);
        controller.pause().stop();
        assertNull(playing(live.videoView));
        controller.restart().start().resume();
        until(() -> (url + "104.ts").equals(playing(live.videoView)), 5000);
    }

    @Test
    public void oneStreamPreviewPlaysTsLink() throws Exception {
        LiveFixture.start("O");
        LiveFragment live = Robolectric.buildActivity(MainActivity.class).setup().get().liveFragment;
        until(() -> (LiveFixture.server.url() + "live/user1/pass1/101.ts").equals(playing(live.videoView)), 15000);
    }
}
