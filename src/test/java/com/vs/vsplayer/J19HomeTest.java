package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.account.cache.AccountHelper;

import com.vs.vsplayer.common.view.AccountActivity;
import com.vs.vsplayer.common.view.SettingsActivity;
import com.vs.vsplayer.db.entity.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** J19: Home shows the clock and its tiles open their screens. */
@RunWith(RobolectricTestRunner.class)
public class J19HomeTest {
    @Test
    public void tilesOpenTheirScreens() {
        Account account = new Account();
        account.setAccountType("X");
        account.setServerUrl("http://127.0.0.1/");
        account.setIsActivie(true);
        AccountHelper.saveActiveAccount(account);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String time = ((TextView) home.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.matches("\\d\\d:\\d\\d [AP]M"));
        assertTrue(((TextView) home.findViewById(R.id.tv_date)).getText().length() > 0);

        int[] tiles = {R.id.layout_live, R.id.layout_vod, R.id.layout_series, R.id.layout_account, R.id.layout_fav,
                R.id.layout_history, R.id.layout_settings};
        Class<?>[] screens = {LoadingActivity.class, LoadingActivity.class, LoadingActivity.class, AccountActivity.class,
                FavouriteActivity.class, PlayHistoryActivity.class, SettingsActivity.class};
        ShadowApplication app = shadowOf(home.getApplication());
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent next = app.getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i < 3) {
                assertEquals(i, next.getIntExtra(LoadingActivity.EXTRA_TYPE, -1));
            }
        }
    }
}
