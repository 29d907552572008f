/*
 * Starts the account list and then Home, sends Back to Home, and presses the exit dialog's cancel
 * button, which carries the exit label. Both screens must finish and ActivityStack must end empty.
 */
package com.vs.vsplayer.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.util2.ActivityStack;
import com.vs.vsplayer.HomeActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.widget.PromptDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Screens;

/** J18: Back on Home opens the exit dialog; Exit finishes every screen (here the account list under Home). */
@RunWith(RobolectricTestRunner.class)
public class J18ExitTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void exitFinishesEveryScreen() {
        iptv.account("X");
        AccountActivity list = Screens.start(AccountActivity.class);
        // Starting the list first puts a second screen under Home, so the check covers a screen
        // other than the one showing the dialog.
        HomeActivity home = Screens.start(HomeActivity.class);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        PromptDialog dialog = Screens.prompt(home);
        assertEquals(home.getString(R.string.exit), dialog.getCancelButton().getText().toString());
        dialog.getCancelButton().performClick();
        assertTrue(list.isFinishing());
        assertTrue(home.isFinishing());
        assertEquals(0, ActivityStack.getInstance().size());
    }
}
