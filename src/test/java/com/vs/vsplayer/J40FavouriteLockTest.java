/*
 * Drives one movie through favourite, lock and password unlock while a VOD browse page stays open,
 * checking both the store and that page's favourites header. The browse activity starts first so
 * its favourites row can be watched. The detail screen then acts on the first movie that
 * VodFixture.page returns for category -1. After each click the test reads StoreFactory for the
 * movie's state, and the lock dialog's added state shows when the dialog opens and closes.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.epg.model.Movie;
import app.util2.PlaybackPrefs;
import app.util2.StoreFactory;
import com.vs.vsplayer.fragment.VodSeriesPageFragmentLazy;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J40: favourite a movie (the favourites row of the open browse page follows), lock it, and unlock it with the password. */
@RunWith(RobolectricTestRunner.class)
public class J40FavouriteLockTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void favouriteThenLockAndUnlockWithPassword() throws Exception {
        iptv.login("X");
        iptv.catalogue(true);
        // Set before any screen opens so that the unlock dialog later compares against "1234".
        PlaybackPrefs.setPassword("1234");
        VodSeriesActivity browse = Screens.start(VodSeriesActivity.class, new Intent().putExtra(VodSeriesActivity.EXTRA_IS_VOD, true));
        VodSeriesPageFragmentLazy page = VodSeriesPageFragmentLazy.getInstance();
        // The browse rows load asynchronously; header checks before all five exist would read a
        // missing row.
        Loop.until(() -> page.adapter.size() == 5, 5000);
        String favourites = browse.getString(R.string.favourites);
        // Row 1 is the favourites row, and with nothing favourited its header ends in "(0)".
        assertEquals(favourites + "(0)", J34VodBrowseTest.header(page, 1));

        Movie movie = (Movie) VodFixture.page(true, -1).get(0);
        VodDetailActivity detail = Screens.start(VodDetailActivity.class, new Intent().putExtra(VodDetailActivity.EXTRA_VOD, movie));
        // The detail screen fills vod asynchronously; clicking earlier would act on a null movie.
        Loop.until(() -> detail.vod != null, 5000);

        detail.findViewById(R.id.btn_fav).performClick();
        assertTrue(StoreFactory.getInstance().isEntryValid(detail.vod));
        // The already open browse page updates its own header to "(1)" without being restarted, so
        // the check polls instead of reading once.
        Loop.until(() -> (favourites + "(1)").equals(J34VodBrowseTest.header(page, 1)), 5000);

        detail.findViewById(R.id.btn_lock).performClick();
        // The first lock click asks for no password.
        assertTrue(StoreFactory.getInstance().hasEntry(detail.vod));

        // Unlocking asks for the password; a wrong one keeps the lock.
        detail.findViewById(R.id.btn_lock).performClick();
        // Gives the main looper time to add the dialog fragment before its fields are used.
        Loop.run(100);
        assertTrue(detail.lockDialog.isAdded());
        // A wrong password must leave the store entry in place, as the next assert shows.
        detail.lockDialog.passwordField.setText("999");
        detail.lockDialog.confirmButton.performClick();
        assertTrue(StoreFactory.getInstance().hasEntry(detail.vod));
        detail.lockDialog.passwordField.setText("1234");
        detail.lockDialog.confirmButton.performClick();
        // Lets the dialog's removal run before isAdded is checked.
        Loop.run(100);
        assertFalse(StoreFactory.getInstance().hasEntry(detail.vod));
        // Besides the store, the movie object itself now carries the "unlock" state.
        assertEquals("unlock", detail.vod.getLock());
        assertFalse(detail.lockDialog.isAdded());
    }
}
