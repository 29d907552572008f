/*
 * Saves a "P" account and stores a current programme, a favourite and channel counts through
 * PlaybackPrefs. It then runs the three per-account delete methods and expects each getter to
 * return null. Each getter is first checked to be non-null, so the later nulls show the deletes
 * removed stored entries rather than that nothing was written.
 */
package app.util2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import app.account.cache.AccountHelper;
import app.live.LiveStream2;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.ChannelCounts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The per-account preference entries an account removal clears. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPrefsTest {

    @Test
    public void deletingByAccountClearsTheStoredEntries() {
        Context context = RuntimeEnvironment.getApplication();
        Account account = new Account(null, true, "P", "name", "/sdcard/list.m3u", null, null, null, null, 0L, 0L, 0L, 0, null, null, null, 0);
        // The account exists in the store before the deletes, which are given that account.
        AccountHelper.saveAccount(account);
        LiveStream2 program = new LiveStream2();
        // Stream id "7" is the only field set; it is enough for the entries to be stored.
        program.setStreamId("7");
        PlaybackPrefs.setCurrentPlayProgram(context, program);
        PlaybackPrefs.updateFavPrograms(context, true, program);
        PlaybackPrefs.setChannelCounts(context, new ChannelCounts(3, 40));
        assertNotNull(PlaybackPrefs.getCurrentPlayProgram(context));
        assertNotNull(PlaybackPrefs.getFavPrograms(context));
        assertNotNull(PlaybackPrefs.getChannelCounts(context));

        // Each preference kind has its own delete method, so all three calls are needed to clear
        // the three entries.
        PlaybackPrefs.deleteCurPlayProgByAccount(context, account);
        PlaybackPrefs.deleteFavProgramsByAccount(context, account);
        PlaybackPrefs.deleteChannelCountByAccount(context, account);

        assertNull(PlaybackPrefs.getCurrentPlayProgram(context));
        assertNull(PlaybackPrefs.getFavPrograms(context));
        assertNull(PlaybackPrefs.getChannelCounts(context));
    }
}
