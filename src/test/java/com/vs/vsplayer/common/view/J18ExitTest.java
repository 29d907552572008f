package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.account.cache.AccountHelper;
import app.util2.ActivityStack;
import com.vs.vsplayer.HomeActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.widget.PromptDialog;
import com.vs.vsplayer.db.entity.Account;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Loop;
import testsupport.Screens;

/** J18: Back on Home opens the exit dialog; Exit finishes every screen (here the account list under Home). */
@RunWith(RobolectricTestRunner.class)
public class J18ExitTest {
    @Before
    @After
    public void reset() throws Exception {
        Screens.reset();
    }

    @Test
    public void exitFinishesEveryScreen() {
        Account account = new Account();
        account.setAccountType("X");
        account.setServerUrl("http://127.0.0.1:9/");
        account.setIsActivie(true);
        AccountHelper.saveAccount(account);
        AccountActivity list = Robolectric.buildActivity(AccountActivity.class).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Loop.run(0);
        PromptDialog dialog = (PromptDialog) home.getFragmentManager().findFragmentByTag(PromptDialog.TAG);
        assertEquals(home.getString(R.string.exit), dialog.getCancelButton().getText().toString());
        dialog.getCancelButton().performClick();
        assertTrue(list.isFinishing());
        assertTrue(home.isFinishing());
        assertEquals(0, ActivityStack.getInstance().size());
    }
}
