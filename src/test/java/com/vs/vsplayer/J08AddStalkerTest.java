/*
 * Drives the Stalker form of AddAccountActivity, first checking what each MAC type puts in the MAC
 * field. Type 0 fills the field and makes it unfocusable. Type 1 clears it for typing. Type 2
 * gives a "00:1A:79:" prefix followed by the tail of the type-0 value. The test then saves a
 * portal that asks for login and completes it in LoginDialog, after which the account is saved as
 * active with type "S", the typed MAC, MAC type 2 and the login user name.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import app.account.cache.AccountHelper;
import app.ui.dialog.LoginDialog;
import app.ui.fragment.AddXtreamStalkerFragment;
import com.vs.vsplayer.db.entity.Account;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Iptv;
import testsupport.Loop;
import testsupport.Screens;

/** J08: add a Stalker portal: the three MAC kinds fill the MAC field; a portal asking for login opens LoginDialog, auth saves it. */
@RunWith(RobolectricTestRunner.class)
public class J08AddStalkerTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void addStalkerWithLogin() {
        AddAccountActivity activity = Screens.start(AddAccountActivity.class);
        ((RadioButton) activity.stalkerRadio).setChecked(true);
        // Lets the switch to the Stalker form be handled before stalkerFragment is read.
        Loop.run(0);
        AddXtreamStalkerFragment form = activity.stalkerFragment;
        form.macTypeGroup.check(R.id.radio0);
        // Kept to compare with the type-2 value.
        String device = form.macField.getText().toString();
        assertEquals(0, form.macType);
        assertFalse(form.macField.isFocusable());
        form.macTypeGroup.check(R.id.radio1);
        assertEquals("", form.macField.getText().toString());
        assertTrue(form.macField.isFocusable());
        form.macTypeGroup.check(R.id.radio2);
        String prefixed = form.macField.getText().toString();
        // substring(9) skips the 9-character prefix, so the rest of the type-2 value must match
        // the end of the type-0 value.
        assertTrue(prefixed.startsWith("00:1A:79:") && device.endsWith(prefixed.substring(9)));

        form.aliasField.setText("Portal");
        form.serverUrlField.setText(iptv.url() + "stalker_portal/c/");
        // Typed while type 2 is still selected, which is why the saved MAC type is 2.
        form.macField.setText("00:1A:79:00:00:02");
        form.saveButton.performClick();
        LoginDialog[] login = new LoginDialog[1];
        // The dialog is looked up by the empty tag, and the one-element array carries it out of
        // the lambda.
        Loop.until(() -> (login[0] = (LoginDialog) activity.getSupportFragmentManager().findFragmentByTag("")) != null, 10000);
        Loop.run(0);
        login[0].userNameEdit.setText("user2");
        login[0].passwordEdit.setText("pass2");
        login[0].confirmButton.performClick();
        // Confirming the login saves the account and starts HomeActivity within 10 s.
        assertEquals(HomeActivity.class.getName(), Screens.nextClass(10000));
        Account saved = AccountHelper.getActiveAccount();
        assertEquals("S", saved.getAccountType());
        assertEquals("00:1A:79:00:00:02", saved.getMacAAddr());
        assertEquals(2, saved.getMacType());
        assertEquals("user2", saved.getUserName());
    }
}
