package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.account.cache.AccountHelper;
import app.ui.fragment.AddXtreamStalkerFragment;
import com.vs.vsplayer.db.entity.Account;
import iptv.server.IptvServer;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Screens;

/** J09: edit an existing OneStream account: its form opens filled, the change is verified (token auth) and saved, Home opens. */
@RunWith(RobolectricTestRunner.class)
public class J09EditOneStreamTest {
    private IptvServer server;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        server = IptvServer.start(0, new File("stubs/server/data"));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Screens.reset();
    }

    @Test
    public void editOneStream() {
        Account account = new Account();
        account.setAccountType("O");
        account.setServerName("Old name");
        account.setServerUrl(server.url());
        account.setUserName("user1");
        account.setPassWord("pass1");
        long id = AccountHelper.saveAccount(account);
        Intent edit = new Intent().putExtra("account", AccountHelper.getAccountById(id)).putExtra("action", 1);
        AddAccountActivity activity = Robolectric.buildActivity(AddAccountActivity.class, edit).setup().get();
        assertEquals(activity.getString(R.string.edit_account), activity.<android.widget.TextView>findViewById(R.id.tv_page_title).getText());
        assertEquals(View.GONE, activity.xtreamRadio.getVisibility());
        AddXtreamStalkerFragment form = activity.oneStreamFragment;
        assertEquals("user1", form.userNameField.getText().toString());
        form.aliasField.setText("OneStream box");
        form.saveButton.performClick();

        assertEquals(HomeActivity.class.getName(), Screens.nextClass(10000));
        Account saved = AccountHelper.getActiveAccount();
        assertEquals(id, saved.getAccountId().longValue());
        assertEquals("OneStream box", saved.getServerName());
        assertEquals(1, AccountHelper.countAccounts());
        assertTrue(saved.getExpiredDateTime() > 0);
    }
}
