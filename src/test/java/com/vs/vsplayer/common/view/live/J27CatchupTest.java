package com.vs.vsplayer.common.view.live;

import static com.vs.vsplayer.common.view.live.J22LivePlaybackTest.key;
import static com.vs.vsplayer.common.view.live.J22LivePlaybackTest.open;
import static com.vs.vsplayer.common.view.live.LiveFixture.playing;
import static com.vs.vsplayer.common.view.live.LiveFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import androidx.leanback.widget.ObjectAdapter;
import app.account.cache.AccountHelper;
import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.common.view.vod.PlaybackActivity;
import com.vs.vsplayer.model.LiveCatchupEPGItem;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J27: catch-up lists the channel's archived programmes per day; a programme opens the player with it. */
@RunWith(RobolectricTestRunner.class)
public class J27CatchupTest {
    @After
    public void tearDown() throws Exception {
        LiveFixture.stop();
    }

    static CatchupActivity openCatchup(LivePlayActivity live) {
        key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        live.findViewById(R.id.btn_bottom_catchup).performClick();
        Intent intent = LiveFixture.next(5000);
        assertEquals(CatchupActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CatchupActivity.class, intent).setup().get();
    }

    @Test
    public void xtreamCatchup() throws Exception {
        LiveFixture.start("X");
        LivePlayActivity live = open();
        until(() -> playing(live.videoView) != null, 10000);
        CatchupActivity activity = openCatchup(live);
        until(() -> activity.contentAdapter.size() > 0 && activity.contentGridView.getChildCount() > 0, 10000);
        assertTrue(activity.dayAdapter.size() >= 2);
        LiveCatchupEPGItem first = (LiveCatchupEPGItem) activity.contentAdapter.get(0);
        assertEquals(1, first.getHasArchive());

        activity.contentGridView.getChildAt(0).performClick();
        Intent play = LiveFixture.next(5000);
        assertEquals(PlaybackActivity.class.getName(), play.getComponent().getClassName());
        LiveCatchupEPGItem item = play.getParcelableExtra("catchup");
        assertEquals(first.getStartTime(), item.getStartTime());
        assertEquals(first.getEndTime(), item.getEndTime());

        // a channel without archive does not open catch-up
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        until(() -> "102".equals(app.util2.PlaybackPrefs.getCurrentPlayProgram(live).getProgramId()), 5000);
        key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        live.findViewById(R.id.btn_bottom_catchup).performClick();
        assertEquals("Current channel not supported catchup", LiveFixture.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void stalkerDaysStartYesterday() throws Exception {
        LiveFixture.start("S");
        LivePlayActivity live = open();
        until(() -> playing(live.videoView) != null, 10000);
        key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        live.findViewById(R.id.btn_bottom_catchup).performClick();
        Intent intent = LiveFixture.next(5000);
        // the day list is filled on the main thread (its loader waits for the account until the list is watched)
        List<Thread> threads = new ArrayList<>();
        CatchupActivity activity;
        synchronized (AccountHelper.class) {
            activity = Robolectric.buildActivity(CatchupActivity.class, intent).setup().get();
            activity.dayAdapter.registerObserver(new ObjectAdapter.DataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    threads.add(Thread.currentThread());
                }
            });
        }
        until(() -> activity.dayAdapter.size() == 3 && activity.loadingView.getVisibility() == View.GONE, 10000);
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), threads);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()), activity.dayAdapter.get(0));
        until(() -> activity.contentAdapter.size() > 0, 10000);
    }

    @Test
    public void otherAccountTypesClose() throws Exception {
        Account playlist = new Account();
        playlist.setIsActivie(true);
        playlist.setAccountType("P");
        playlist.setServerName("list");
        AccountHelper.saveActiveAccount(playlist);
        CatchupActivity activity = Robolectric.buildActivity(CatchupActivity.class).setup().get();
        until(activity::isFinishing, 5000);
        assertEquals("Only support xtream and stalker", LiveFixture.toast());
    }
}
