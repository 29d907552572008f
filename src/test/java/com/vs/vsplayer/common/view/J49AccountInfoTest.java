package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import app.account.cache.AccountHelper;
import app.util2.PlaybackPrefs;
import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.ChannelCounts;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Iptv;
import testsupport.Screens;

/** J49: the account info dialog counts channels, movies and series with their categories, and names players, user, type and expiry. */
@RunWith(RobolectricTestRunner.class)
public class J49AccountInfoTest {
    @Rule
    public final Iptv iptv = new Iptv();

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void countsPlayersUserTypeExpiry() {
        iptv.catalogue();
        // the account screens save the verified account with the expiry the server gave (2030-01-01 12:00 UTC)
        Account account = AccountHelper.getActiveAccount();
        account.setExpiredDateTime(1893499200000L);
        AccountHelper.saveAccount(account);
        SettingsActivity settings = Screens.start(SettingsActivity.class);
        // the live screens store the channel counts once they have listed the channels
        PlaybackPrefs.setChannelCounts(settings, new ChannelCounts(3, 10));
        settings.findViewById(R.id.ll_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("10", text(dialog, R.id.tv_livetv_data_size));
        assertEquals("Category: 3", text(dialog, R.id.tv_livetv_categorye_size));
        assertEquals("7", text(dialog, R.id.tv_vods_data_size));
        assertEquals("Category: 2", text(dialog, R.id.tv_vods_categorye_size));
        assertEquals("4", text(dialog, R.id.tv_series_data_size));
        assertEquals("Category: 2", text(dialog, R.id.tv_series_categorye_size));
        String[] players = settings.getResources().getStringArray(R.array.pref_media_player_entries);
        assertEquals("VODS: " + players[1], text(dialog, R.id.tv_vods_player));
        assertEquals("USER: stand-in", text(dialog, R.id.tv_user));
        assertEquals("TYPE: Xtream", text(dialog, R.id.tv_type));
        assertEquals("EXPIRED: 2030-01-01", text(dialog, R.id.tv_expired));
    }

    /** Playlist accounts have no such figures: a message instead of the dialog. */
    @Test
    public void onlyXtreamAndStalker() {
        iptv.account("P");
        SettingsActivity settings = Screens.start(SettingsActivity.class);
        settings.findViewById(R.id.ll_info).performClick();
        assertEquals(settings.getString(R.string.only_support_xtream_stalke_view), Screens.toast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
