package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.cache.AccountHelper;
import app.util2.PlaybackPrefs;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.view.live.LiveFixture;
import com.vs.vsplayer.db.entity.Account;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J45: the "enter Live TV on start" and "always update programs" rows flip their switch, save it, and show it again later. */
@RunWith(RobolectricTestRunner.class)
public class J45SettingsTogglesTest {
    @After
    public void tearDown() throws Exception {
        LiveFixture.reset();
    }

    /** An active account of the type, saved as the account screens leave it. */
    public static Account account(String type) {
        Account account = new Account();
        account.setIsActivie(true);
        account.setAccountType(type);
        account.setServerName("stand-in");
        AccountHelper.saveActiveAccount(account);
        return AccountHelper.getActiveAccount();
    }

    @Test
    public void togglesAreSaved() {
        account("X");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(settings.enterLiveTvSwitch.isChecked());
        boolean update = PlaybackPrefs.isAutoUpdateProgram(settings);
        assertEquals(update, settings.alwaysUpdateSwitch.isChecked());

        settings.findViewById(R.id.ll_first_page).performClick();
        settings.findViewById(R.id.ll_always_update).performClick();
        assertFalse(PlaybackPrefs.isEnterLivetv(settings));
        assertEquals(!update, PlaybackPrefs.isAutoUpdateProgram(settings));

        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(again.enterLiveTvSwitch.isChecked());
        assertEquals(!update, again.alwaysUpdateSwitch.isChecked());
    }
}
