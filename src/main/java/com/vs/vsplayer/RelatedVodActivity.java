/*
 * Shows the movies of one category in a five-column grid, with a search field that filters them by
 * title. onCreate reads the category id from the intent, wires the views and loads the category's
 * first page. The callback keeps only the Movie items in allVods and shows them unfiltered. Every
 * text change, and the keyboard's search action, runs applyQuery, which either filters allVods
 * into the adapter or restores the full list. setResultState switches between the loading panel,
 * the grid and the no-data panel.
 */
package com.vs.vsplayer;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.ItemBridgeAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.model.Movie;
import app.epg.model.Series;
import app.presenter.LiveChannelPresenter;
import app.presenter.VodRelatedAdapter;
import app.util2.CommUtils;
import app.util2.VodSeriesPageUtils;

import com.vs.vsplayer.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RelatedVodActivity extends BaseActivity {

    public EditText searchEdit;
    public VerticalGridView resultGrid;
    /**
     * Intent extra key that carries the category id as a string; start() fills it.
     */
    public static final String CATEGORY_ID_KEY = "categroy_id";
    public ArrayObjectAdapter resultAdapter;
    /**
     * The full, unfiltered result of the load. It stays null until onSuccess, and filtering always
     * reads from it rather than from the adapter.
     */
    public List<Movie> allVods;

    /**
     * Needs resultGrid already assigned, so initViews calls it last. The click listener opens
     * series or movie detail according to the item's type; any other type does nothing.
     */
    private void setupGrid() {

        View topOval = findViewById(R.id.oval_top);
        topOval.setVisibility(View.GONE);
        resultGrid.setNumColumns(5);
        resultGrid.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.dp_10));
        final VodRelatedAdapter listRowAdapter = new VodRelatedAdapter();

        resultAdapter = new ArrayObjectAdapter(listRowAdapter);
        final ItemBridgeAdapter adapter = new ItemBridgeAdapter(resultAdapter);
        resultGrid.setAdapter(adapter);
        listRowAdapter.setListener(new LiveChannelPresenter.ChannelClickListener() {
            @Override
            public void onItemClick(View view, Object item) {

                if (item instanceof Series) {
                    SeriesDetailActivity.start(RelatedVodActivity.this, (Series) item);

                } else if (item instanceof Movie) {
                    VodDetailActivity.start(RelatedVodActivity.this, (Movie) item);
                }
            }
        });
        // With five columns, position 10 is the first item of the third row, so the top oval
        // appears from there on: position 9 hides it and position 12 shows it. With 10 items or
        // fewer, the listener leaves the oval as it is, hidden since setup.
        resultGrid.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                if (allVods != null && !allVods.isEmpty() && allVods.size() > 10) {
                    topOval.setVisibility(position >= 10 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }


    private void setupSearch() {
        // Filters on each edit, so typing narrows the grid live and clearing the text restores the
        // full list.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                applyQuery(s.toString());
            }
        });

        // Handles only the search action. It returns true for that action even when the text is
        // empty, consuming it, and false for every other action so that action keeps its default
        // handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    if (!TextUtils.isEmpty(searchEdit.getText())) {


                        String query = searchEdit.getText().toString();

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
                        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                        applyQuery(query);
                        // Focus moves to the grid only when it has laid-out children, so an empty
                        // result leaves focus in the field.
                        if (resultGrid.getChildCount() > 0) {
                            resultGrid.requestFocus();
                        }
                    }
                    ret = true;
                }
                return ret;
            }
        });
    }

    private void isAccountPage() {
        // Loads the first page of the category, as the browse grids do, then shows it unfiltered.
        setResultState(true, false);
        // categoryId must hold a decimal number, because Long.parseLong throws on null or other
        // text. The page argument is 0 for paged accounts and 1 otherwise.
        VodSeriesPageUtils.loadSubDataForPage(true, Long.parseLong(categoryId), CommUtils.isPagedAccount() ? 0 : 1, new VodSeriesPageUtils.SubDataCallback() {
            @Override
            public void onSuccess(List<? extends Object> list) {
                // Non-Movie entries are dropped, so a page holding only series ends in the no-data
                // panel.
                allVods = new ArrayList<>();
                for (Object object : list) {
                    if (object instanceof Movie) allVods.add((Movie) object);
                }
                // The grid shows only when at least one movie remains. applyQuery with an empty
                // string then fills the adapter with all of allVods.
                setResultState(false, !allVods.isEmpty());
                applyQuery("");
            }

            @Override
            public void onError(int code, String message) {
                setResultState(false, false);
            }
        });
    }

    public View loadingLayout;
    public View noDataLayout;
    public String categoryId;
    public TextView titleView;

    private void initViews() {
        loadingLayout = findViewById(R.id.layout_loading);
        ProgressBar progressBar = findViewById(R.id.progressbar);
        progressBar.setIndeterminate(true);
        TextView progressText = findViewById(R.id.tv_progress_text);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(R.string.initing);

        noDataLayout = findViewById(R.id.layout_no_data);
        TextView noDataName = findViewById(R.id.tv_error_name);
        noDataName.setText(R.string.no_related_vods);
        View btnChangeAccount = findViewById(R.id.btn_change_account);
        btnChangeAccount.setVisibility(View.GONE);
        searchEdit = findViewById(R.id.edit_search);
        resultGrid = findViewById(R.id.result_gridview);
        searchEdit.setHint(getString(R.string.search));
        titleView = findViewById(R.id.tv_title);
        setupGrid();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getIntent().getStringExtra(CATEGORY_ID_KEY);
        setContentView(R.layout.activity_related_vod);
        initViews();
        setupSearch();
        isAccountPage();
    }

    /**
     * Case-sensitive substring match on the title, kept in allVods order: "Star" matches "Star
     * Trek" but not "star". When nothing is loaded it returns without touching the adapter, so the
     * previous rows stay.
     */
    private void filterVods(String q) {
        if (allVods == null || allVods.isEmpty()) {
            return;
        }
        List<Movie> filteredchannels = new ArrayList<>();
        for (int i = 0; i < allVods.size(); i++) {
            String title = null;
            Object object = allVods.get(i);
            if (object instanceof Movie) {
                title = ((Movie) object).getTitle();
            }

            if (title != null && title.contains(q)) {
                filteredchannels.add(allVods.get(i));
            }
        }

        resultAdapter.clear();
        resultAdapter.addAll(0, filteredchannels);
    }

    /**
     * Non-empty text filters the list and retitles the page as search results. Empty text restores
     * the related title and replaces the rows with all of allVods, or leaves them empty if nothing
     * is loaded. Visibility is not changed here, so a search with no hits shows an empty grid
     * rather than the no-data panel.
     */
    private void applyQuery(String q) {
        if (!TextUtils.isEmpty(q)) {
            filterVods(q);
            titleView.setText(R.string.search_result);
        } else {
            titleView.setText(R.string.related_vods);
            if (resultAdapter.size() > 0) {
                resultAdapter.clear();
            }

            if (allVods != null && !allVods.isEmpty()) {
                resultAdapter.addAll(0, allVods);
            }
        }
    }

    public static void start(Context context, String categoryId) {
        context.startActivity(new Intent(context, RelatedVodActivity.class)
                .putExtra(CATEGORY_ID_KEY, categoryId));
    }

    /**
     * Loading takes precedence over hasResults: while loading, only the loading panel is visible.
     * Otherwise exactly one of the grid and the no-data panel is visible.
     */
    private void setResultState(boolean loading, boolean hasResults) {
        if (loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            resultGrid.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            if (hasResults) {
                resultGrid.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                resultGrid.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
