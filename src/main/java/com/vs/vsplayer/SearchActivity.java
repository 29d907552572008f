/*
 * Hosts three search fragments (live, vod and series) in one container and switches between them
 * as the tab buttons gain focus. Each fragment is created the first time its tab is shown, tagged
 * by type, and then kept. showTab hides all of them and shows the requested one in a single
 * transaction. onCreate looks the fragments up by tag before anything else, so restored ones are
 * reused, then opens the tab named by the intent's type extra.
 */
package com.vs.vsplayer;

import androidx.fragment.app.FragmentTransaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.ui.fragment.SearchFragment;

import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.view.TabGroup;

public class SearchActivity extends BaseActivity {
    public EditText searchEdit;
    public int searchType;
    public static final String TYPE_KEY = "type";

    /**
     * Tab type codes, used as intent extra values and as fragment tag suffixes. showTab handles
     * only LIVE, VOD and SERIES, so ALL or EXTRA leave every fragment hidden.
     */
    public interface SearchTab {
        int LIVE = 0;
        int VOD = 1;
        int SERIES = 2;
        int ALL = 3;
        int EXTRA = 4;
    }

    public TabGroup tabGroup;
    public SearchFragment liveFragment;
    /**
     * Returns the search field assigned in onCreate; it is null before then.
     */
    public EditText isAccountPage() {
        return searchEdit;
    }


    public SearchFragment vodFragment;
    public SearchFragment seriesFragment;

    /**
     * Every existing fragment is hidden first, so after the commit exactly one is visible, or none
     * for an unhandled type. refreshSearchHint is called on the fragment before the transaction
     * commits. commitAllowingStateLoss still lets a focus change after state saving switch tabs,
     * but that change is not saved.
     */
    public void showTab(int type) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();


        if (liveFragment != null) {
            fragmentTransaction.hide(liveFragment);
        }

        if (vodFragment != null) {
            fragmentTransaction.hide(vodFragment);
        }

        if (seriesFragment != null) {
            fragmentTransaction.hide(seriesFragment);
        }

        switch (type) {
            case SearchTab.LIVE:
                if (liveFragment == null) {
                    liveFragment = SearchFragment.newInstance(type);
                    // The tag "search_tab_" plus the type must match the lookup in onCreate;
                    // otherwise a recreated activity would add a second copy of the fragment.
                    fragmentTransaction.add(R.id.frame_container, liveFragment, "search_tab_" + type);
                }
                fragmentTransaction.show(liveFragment);
                liveFragment.refreshSearchHint();
                break;
            case SearchTab.VOD:
                if (vodFragment == null) {
                    vodFragment = SearchFragment.newInstance(type);
                    fragmentTransaction.add(R.id.frame_container, vodFragment, "search_tab_" + type);
                }
                fragmentTransaction.show(vodFragment);
                vodFragment.refreshSearchHint();
                break;
            case SearchTab.SERIES:
                if (seriesFragment == null) {
                    seriesFragment = SearchFragment.newInstance(type);
                    fragmentTransaction.add(R.id.frame_container, seriesFragment, "search_tab_" + type);
                }
                fragmentTransaction.show(seriesFragment);
                seriesFragment.refreshSearchHint();
                break;
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and before the first showTab, so fragments the framework
        // restores after recreation are found and reused.
        liveFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("search_tab_" + SearchTab.LIVE);
        vodFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("search_tab_" + SearchTab.VOD);
        seriesFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("search_tab_" + SearchTab.SERIES);
        // Defaults to LIVE when the extra is missing.
        searchType = getIntent().getIntExtra(TYPE_KEY, SearchTab.LIVE);
        setContentView(R.layout.activity_search);

        searchEdit = findViewById(R.id.edit_search);
        ImageView iconView = findViewById(R.id.icon_search);
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iconView.setImageResource(hasFocus ? R.drawable.ic_search_icon_dark
                        : R.drawable.ic_search_icon);
            }
        });

        tabGroup = findViewById(R.id.tab_group);
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            // Focus drives the selection: gaining focus restores full opacity and shows the
            // matching tab. Any child other than tab_live and tab_vod selects the series tab.
            tabGroup.getChildAt(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (!hasFocus) {
                        // dim the tab only when focus moved to another tab of the group
                        boolean tabGroupFocused = false;
                        for (int j = 0; j < tabGroup.getChildCount(); j++) {
                            if (tabGroup.getChildAt(j).isFocused()) {
                                tabGroupFocused = true;
                                break;
                            }
                        }
                        // When focus leaves the group entirely, for example to the search field,
                        // the last tab keeps full opacity, so the current selection stays marked.
                        if (tabGroupFocused) {
                            v.setAlpha(0.3f);
                        }

                        return;
                    }
                    v.setAlpha(1f);

                    if (v.getId() == R.id.tab_live) {
                        showTab(SearchTab.LIVE);
                    } else if (v.getId() == R.id.tab_vod) {
                        showTab(SearchTab.VOD);
                    } else {
                        showTab(SearchTab.SERIES);
                    }

                }
            });
        }


        // Types other than LIVE, VOD and SERIES open no tab until a tab button takes focus.
        switch (searchType) {
            case SearchTab.LIVE:
                showTab(SearchTab.LIVE);
                break;
            case SearchTab.VOD:
                showTab(SearchTab.VOD);
                break;
            case SearchTab.SERIES:
                showTab(SearchTab.SERIES);
                break;
        }
    }

    /**
     * type should be one of the SearchTab codes; only LIVE, VOD and SERIES open a tab at start.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, SearchActivity.class)
                .putExtra(TYPE_KEY, type));
    }
}
