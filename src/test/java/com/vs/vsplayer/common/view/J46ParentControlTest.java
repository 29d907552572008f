/*
 * Drives the parental lock from Settings. The first test locks one movie and one series in
 * StoreFactory and sets password 123. It is refused with 999 and let in with 123, sees each locked
 * item in its grid, unlocks the movie by a click, and changes the password to 4567 after a wrong
 * old one. The other tests check both dialogs' length and match rules, and confirm a lock dialog
 * restored after a recreate.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.util2.PlaybackPrefs;
import app.util2.StoreFactory;
import com.vs.vsplayer.ParentControlActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VodFixture;
import com.vs.vsplayer.common.widget.ChangePasswordDialog;
import com.vs.vsplayer.common.widget.LockDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/**
 * J46: parental control from Settings: the first time sets the password, later a wrong one is refused and the right
 * one opens the locked movie and series grids (a click unlocks); the password can be changed there.
 */
@RunWith(RobolectricTestRunner.class)
public class J46ParentControlTest {
    @Rule
    public final Iptv iptv = new Iptv();

    /**
     * Clicks the parental control row and returns the LockDialog that Screens.shown finds on
     * Settings.
     */
    static LockDialog openLock(SettingsActivity settings) {
        settings.findViewById(R.id.ll_parent_control).performClick();
        return Screens.shown(settings, "");
    }

    @Test
    public void passwordThenLockedGrids() {
        iptv.catalogue();
        // The movie is locked with putEntry and the series with putItem; hasEntry later shows the
        // movie was unlocked.
        Movie movie = (Movie) VodFixture.page(true, -1).get(0);
        StoreFactory.getInstance().putEntry(movie, "lock");
        Series series = (Series) VodFixture.page(false, -1).get(0);
        StoreFactory.getInstance().putItem(series, "lock");
        SettingsActivity settings = Screens.start(SettingsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_parent_control).getVisibility());

        LockDialog lock = openLock(settings);
        // With no password stored, the verify field is shown so the new password is typed twice.
        assertTrue(lock.verifyField.isShown());
        lock.passwordField.setText("123");
        lock.verifyField.setText("123");
        lock.confirmButton.performClick();
        assertEquals("123", PlaybackPrefs.getPassword());
        // Setting the password also opens ParentControlActivity straight away.
        assertEquals(ParentControlActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        lock = openLock(settings);
        // Once a password exists the verify field is hidden and a single entry is checked against
        // it.
        assertFalse(lock.verifyField.isShown());
        lock.passwordField.setText("999");
        lock.confirmButton.performClick();
        assertEquals(settings.getString(R.string.password_is_error), Screens.toast());
        // A wrong password starts no screen.
        assertNull(shadowOf(settings).getNextStartedActivity());
        lock.passwordField.setText("123");
        lock.confirmButton.performClick();
        Intent parentIntent = shadowOf(settings).getNextStartedActivity();

        ParentControlActivity parent = Screens.start(ParentControlActivity.class, parentIntent);
        // Only the locked movie is listed; the adapter is polled because the grid fills after a
        // load.
        Loop.until(() -> parent.vodFragment.adapter.size() == 1, 10000);
        assertEquals(movie.getTitle(), ((Movie) parent.vodFragment.adapter.get(0)).getTitle());
        Loop.until(() -> parent.vodFragment.gridView.getChildCount() == 1, 5000);
        parent.vodFragment.gridView.getChildAt(0).performClick();
        // Clicking a locked item unlocks it, removing its entry from StoreFactory.
        assertFalse(StoreFactory.getInstance().hasEntry(movie));
        ((RadioButton) parent.findViewById(R.id.btn_series)).setChecked(true);
        // The series fragment's adapter can still be null right after the switch, so the poll
        // checks for null before the size.
        Loop.until(() -> parent.secondaryFragment.adapter != null && parent.secondaryFragment.adapter.size() == 1, 10000);
        assertEquals(series.getTitle(), ((Series) parent.secondaryFragment.adapter.get(0)).getTitle());

        parent.updatePwdButton.performClick();
        // The change dialog is found under the ChangePasswordDialog tag.
        ChangePasswordDialog change = Screens.shown(parent, "ChangePasswordDialog");
        change.oldPasswordField.setText("000");
        change.newPasswordField.setText("4567");
        change.confirmPasswordField.setText("4567");
        change.confirmButton.performClick();
        // The old password is checked first: 000 is refused with password_wrong.
        assertEquals(parent.getString(R.string.password_wrong), Screens.toast());
        change.oldPasswordField.setText("123");
        change.confirmButton.performClick();
        assertEquals("4567", PlaybackPrefs.getPassword());
        // A successful change stores 4567 and finishes the parental control screen.
        assertTrue(parent.isFinishing());
    }

    /** Setting a password needs 3 characters typed twice alike; Settings' change dialog (no old one stored) checks the same. */
    @Test
    public void passwordRules() {
        iptv.account("X");
        SettingsActivity settings = Screens.start(SettingsActivity.class);
        LockDialog lock = openLock(settings);
        lock.passwordField.setText("12");
        lock.verifyField.setText("12");
        lock.confirmButton.performClick();
        // Two characters are refused by an error set on the password field itself, not by a toast.
        assertEquals(settings.getString(R.string.passwor_len_check), lock.passwordField.getError().toString());
        lock.passwordField.setText("123");
        lock.verifyField.setText("321");
        lock.confirmButton.performClick();
        assertEquals(settings.getString(R.string.password_is_not_same), Screens.toast());
        // Neither failed attempt stores a password.
        assertNull(PlaybackPrefs.getPassword());
        // The lock dialog is closed before the change dialog is opened from its own row.
        lock.dismiss();

        settings.findViewById(R.id.ll_chagne_password).performClick();
        ChangePasswordDialog change = Screens.shown(settings, "ChangePasswordDialog");
        // With no password stored, the old password field is hidden, so only the new and confirm
        // fields are compared.
        assertEquals(View.GONE, change.oldPasswordField.getVisibility());
        change.newPasswordField.setText("123");
        change.confirmPasswordField.setText("124");
        change.confirmButton.performClick();
        assertEquals(settings.getString(R.string.two_password_different), Screens.toast());
        change.confirmPasswordField.setText("123");
        change.confirmButton.performClick();
        // A matching pair of 123 is accepted with changed_password_successed and stored.
        assertEquals(settings.getString(R.string.changed_password_successed), Screens.toast());
        assertEquals("123", PlaybackPrefs.getPassword());
    }

    /** A password dialog the screen restores after a restart has lost its owner: confirm closes it, no crash. */
    @Test
    public void restoredDialogConfirmCloses() {
        iptv.account("X");
        Screens.start(SettingsActivity.class); // the screen below, as Home is in the app
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        openLock(controller.get());
        // recreate builds a new activity instance; the open lock dialog is then looked up on that
        // instance.
        controller.recreate();
        LockDialog lock = Screens.shown(controller.get(), "");
        lock.passwordField.setText("123");
        lock.verifyField.setText("123");
        lock.confirmButton.performClick();
        // Confirm must close the restored dialog, so none is found afterwards.
        assertNull(Screens.shown(controller.get(), ""));
    }
}
