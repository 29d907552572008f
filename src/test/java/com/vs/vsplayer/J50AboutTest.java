/*
 * Walks the About screen on a landscape television configuration in non-touch mode: the version
 * label, the update entry with and without a store app, the feedback dialog and the policy page.
 * For the store case, a first click with nothing able to open the market intent must show a toast.
 * After a resolve info is registered for that exact intent, a second click must start it. The
 * policy page opens on the user agreement and switches to the privacy text when that button gains
 * focus.
 */
package com.vs.vsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Iptv;
import testsupport.Screens;

/** J50: About shows the version, opens the store page, the contact dialog and the policies, whose two buttons switch the text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class J50AboutTest {
    @Rule
    public final Iptv iptv = new Iptv();

    @Test
    public void versionStoreContactPolicies() throws Exception {
        iptv.account("X");
        // Non-touch mode lets requestFocus move focus, which the policy page's buttons react to.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        AboutActivity about = Screens.start(AboutActivity.class);
        String pkg = about.getPackageName();
        // The version label must equal versionName from the package manager.
        assertEquals(about.getPackageManager().getPackageInfo(pkg, 0).versionName,
                ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.ll_update_app).performClick();
        // With no app resolving the market intent, nothing starts and a toast explains why.
        assertEquals(about.getString(R.string.not_install_playstore), Screens.toast());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Robolectric matches the registered resolve info against action, data and package, so
        // this intent must equal the one About builds.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)).setPackage("com.android.vending");
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(market, store);
        about.findViewById(R.id.ll_update_app).performClick();
        // Only the data is compared, which is the market URI naming this package.
        assertEquals(market.getData(), shadowOf(about).getNextStartedActivity().getData());

        about.findViewById(R.id.ll_feedback).performClick();
        // getLatestDialog returns the most recently shown dialog, which the feedback click opens.
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact.isShowing());
        contact.dismiss();

        about.findViewById(R.id.layout_policy).performClick();
        // Robolectric only records the started intent, so the policy activity is created from it
        // here.
        UserAgreeOrPrivcyPolicyActivity policy = Screens.start(UserAgreeOrPrivcyPolicyActivity.class,
                shadowOf(about).getNextStartedActivity());
        assertEquals(View.VISIBLE, policy.findViewById(R.id.action_box).getVisibility());
        assertEquals(policy.getString(R.string.user_agreement), policy.titleView.getText().toString());
        // Focus alone, without a click, switches the title to the privacy policy.
        assertTrue(policy.privacyPolicyButton.requestFocus());
        assertEquals(policy.getString(R.string.privacy_policy), policy.titleView.getText().toString());
        // Reads the first line of the privacy_policy asset to compare with the shown text.
        String first = new BufferedReader(new InputStreamReader(policy.getAssets().open("privacy_policy"))).readLine();
        // The shown text begins with three tabs, that first line and a newline.
        assertTrue(policy.contentView.getText().toString().startsWith("\t\t\t" + first + "\n"));
    }
}
