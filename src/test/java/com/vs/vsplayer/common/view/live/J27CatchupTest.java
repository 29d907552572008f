/*
 * Exercises CatchupActivity from the live player for Xtream and Stalker accounts, and its refusal
 * for other account types. openCatchup presses OK, clicks the live screen's catch-up button and
 * starts the captured intent as a fresh screen. The Xtream test follows a programme into
 * PlaybackActivity and checks the times on the item passed to it. The Stalker test holds the
 * monitor of AccountHelper.class while the screen starts, so its day observer is registered before
 * the days arrive, then checks which thread added them.
 */
package com.vs.vsplayer.common.view.live;

import static com.vs.vsplayer.common.view.live.J22LivePlaybackTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Loop.until;
import static testsupport.Screens.key;
import static testsupport.Screens.playing;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import androidx.leanback.widget.ObjectAdapter;
import app.account.cache.AccountHelper;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.view.vod.PlaybackActivity;
import com.vs.vsplayer.model.LiveCatchupEPGItem;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Iptv;
import testsupport.Screens;

/** J27: catch-up lists the channel's archived programmes per day; a programme opens the player with it. */
@RunWith(RobolectricTestRunner.class)
public class J27CatchupTest {
    @Rule
    public final Iptv iptv = new Iptv();

    /**
     * OK is pressed before the click, and the button is looked up on the live screen.
     */
    static CatchupActivity openCatchup(LivePlayActivity live) {
        key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        live.findViewById(R.id.btn_bottom_catchup).performClick();
        // Screens.next takes the intent the live screen started, within 5000 ms. Starting that
        // intent gives the catch-up screen the player's extras.
        Intent intent = Screens.next(5000);
        assertEquals(CatchupActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.start(CatchupActivity.class, intent);
    }

    @Test
    public void xtreamCatchup() throws Exception {
        iptv.live("X");
        LivePlayActivity live = open();
        until(() -> playing(live.videoView) != null, 10000);
        CatchupActivity activity = openCatchup(live);
        // Waits for content items and laid-out grid rows, because the click below needs child 0.
        until(() -> activity.contentAdapter.size() > 0 && activity.contentGridView.getChildCount() > 0, 10000);
        // At least two days are expected in the day list.
        assertTrue(activity.dayAdapter.size() >= 2);
        LiveCatchupEPGItem first = (LiveCatchupEPGItem) activity.contentAdapter.get(0);
        // 1 marks an archived programme.
        assertEquals(1, first.getHasArchive());

        activity.contentGridView.getChildAt(0).performClick();
        Intent play = Screens.next(5000);
        assertEquals(PlaybackActivity.class.getName(), play.getComponent().getClassName());
        // The programme travels as the parcelable extra catchup, and its start and end times must
        // survive the trip.
        LiveCatchupEPGItem item = play.getParcelableExtra("catchup");
        assertEquals(first.getStartTime(), item.getStartTime());
        assertEquals(first.getEndTime(), item.getEndTime());

        // a channel without archive does not open catch-up
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        // Waits until channel 102 is current, the channel expected to have no archive.
        until(() -> "102".equals(app.util2.PlaybackPrefs.getCurrentPlayProgram(live).getProgramId()), 5000);
        key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        live.findViewById(R.id.btn_bottom_catchup).performClick();
        assertEquals("Current channel not supported catchup", Screens.toast());
        // A null next intent shows that the refusal came before any activity start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void stalkerDaysStartYesterday() throws Exception {
        iptv.live("S");
        LivePlayActivity live = open();
        until(() -> playing(live.videoView) != null, 10000);
        key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        live.findViewById(R.id.btn_bottom_catchup).performClick();
        Intent intent = Screens.next(5000);
        // the day list is filled on the main thread (its loader waits for the account until the list is watched)
        List<Thread> threads = new ArrayList<>();
        CatchupActivity activity;
        // While this block holds the class's monitor, code synchronized on AccountHelper.class
        // waits, so the observer is in place before any day is added.
        synchronized (AccountHelper.class) {
            activity = Screens.start(CatchupActivity.class, intent);
            activity.dayAdapter.registerObserver(new ObjectAdapter.DataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    threads.add(Thread.currentThread());
                }
            });
        }
        // Three days and a hidden loading view mark the end of loading.
        until(() -> activity.dayAdapter.size() == 3 && activity.loadingView.getVisibility() == View.GONE, 10000);
        // Exactly one insert, made on the main looper's thread.
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), threads);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Days are dates formatted as yyyy-MM-dd, and the first is yesterday in the default time
        // zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()), activity.dayAdapter.get(0));
        until(() -> activity.contentAdapter.size() > 0, 10000);
    }

    @Test
    public void otherAccountTypesClose() throws Exception {
        // Type P is neither Xtream nor Stalker, so the screen is expected to finish itself with a
        // toast.
        iptv.account("P");
        CatchupActivity activity = Screens.start(CatchupActivity.class);
        until(activity::isFinishing, 5000);
        assertEquals("Only support xtream and stalker", Screens.toast());
    }
}
