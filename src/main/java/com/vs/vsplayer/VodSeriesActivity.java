/*
 * Opens a page that lists either VOD or series content, selected by a boolean passed from start()
 * as an intent extra. onCreate reads the flag and registers the activity with ActivityStack. On
 * first creation it adds VodSeriesPageFragmentLazy into content_panel, passing the flag as its
 * argument. onDestroy removes the activity from the stack.
 */
package com.vs.vsplayer;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util2.ActivityStack;

import com.vs.vsplayer.fragment.VodSeriesPageFragmentLazy;

public class VodSeriesActivity extends FragmentActivity {

    /**
     * Key that start() writes the flag under and onCreate reads it back from.
     */
    public static final String EXTRA_IS_VOD = "isVod";
    public boolean isVod;
    public TextView headerView;

    public static void start(Context context, boolean isVod) {
        Intent intent = new Intent(context, VodSeriesActivity.class);
        intent.putExtra(EXTRA_IS_VOD, isVod);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        Intent intent = getIntent();
        // Defaults to false when the activity is launched without the extra, so the page is then
        // treated as not VOD.
        isVod = intent.getBooleanExtra(EXTRA_IS_VOD, false);
        setContentView(R.layout.activity_vod_series);
        // Only on first creation: after a configuration change the framework restores the fragment
        // already added, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment pageFragment = new VodSeriesPageFragmentLazy();
            Bundle bundle = new Bundle();
            // The fragment reads its own "is_vod" key, not EXTRA_IS_VOD, so both names must stay
            // in step with their readers.
            bundle.putBoolean("is_vod", isVod);
            pageFragment.setArguments(bundle);
            ft.add(R.id.content_panel, pageFragment, "VodSeriesPageFragment");
            ft.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the push in onCreate so the stack's count of live activities stays correct.
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent() calls see it; isVod and the fragment are not
        // updated here.
        setIntent(intent);
    }

}
