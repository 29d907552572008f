/*
 * Shows one catalogue in a five-column grid and filters it as the user types; the type argument
 * picks it: 0 live channels, 1 VOD, 2 series. onViewCreated binds the views, wires the search
 * field supplied by the host SearchActivity, then loads content. Live channels are read through
 * ProgramListDaoHelper on a worker thread. VOD and series come from their in-memory caches and are
 * refreshed in the background only when the cache is empty. The loaded data stays in programs or
 * allItems as the unfiltered source; each search rebuilds the matching adapter from it, and an
 * empty query restores the full list.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import common.log.Logger;
import app.search.ui.ClearableInputFragment;
import app.search.ui.TitledList;
import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.account.cache.AccountDataFacade;
import app.account.cache.ProgramListDaoHelper;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.presenter.LiveChannelPresenter;
import app.presenter.VodRelatedAdapter;
import app.util.ViewHelper;
import app.util2.CommUtils;
import app.util2.PlaybackPrefs;
import app.util2.VodSeriesPageUtils;

import com.vs.vsplayer.R;
import com.vs.vsplayer.SearchActivity;
import com.vs.vsplayer.SeriesDetailActivity;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.VodDetailActivity;
import com.vs.vsplayer.common.view.live.LivePlayActivity;
import com.vs.vsplayer.db.entity.ChannelCounts;
import com.vs.vsplayer.db.entity.TXSProgramList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Search fragment class
 */

public class SearchFragment extends ClearableInputFragment {
    /**
     * Bundle key under which newInstance stores the catalogue type.
     */
    public static final String ARG_TYPE = "type";

    public EditText searchEdit;
    public View loadingLayout;
    public View noDataLayout;
    public VerticalGridView resultGrid;
    /**
     * Full live channel list, assigned on a worker thread and used as the unfiltered source for
     * live searches.
     */
    public List<TXSProgramList> programs;
    public TextView titleView;
    /**
     * Only liveAdapter is created for type 0 and only vodAdapter for other types, so code touching
     * an adapter must check type first.
     */
    public int type;
    /**
     * Bound to the looper of the thread that constructs the fragment; background loads post their
     * UI updates through it.
     */
    public Handler handler = new Handler();
    public ArrayObjectAdapter liveAdapter;
    public Map<Integer, String> typeNames;
    /**
     * Last query per type, restored into the search field by refreshSearchHint.
     */
    public Map<Integer, String> queries = new HashMap<>();

    public ArrayObjectAdapter vodAdapter;
    /**
     * Flattened Movie and Series items from every loaded group, used as the unfiltered source for
     * VOD and series searches.
     */
    public List<Object> allItems;

    public static SearchFragment newInstance(int type) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are expected from newInstance; a missing type falls back to 0, live channels.
        type = args.getInt(ARG_TYPE, 0);
        typeNames = new HashMap<>();
        typeNames.put(0, getString(R.string.live));
        typeNames.put(1, getString(R.string.vod));
        typeNames.put(2, getString(R.string.series));
        // Set default query strings
        queries.put(0, "");
        queries.put(1, "");
        queries.put(2, "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_serach, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindViews(view);
        setupSearchListeners();
        loadContent();
    }


    private void setupSearchListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits made while the field is focused trigger a search, so programmatic
                // setText on an unfocused field does not filter.
                if (searchEdit.isFocused()) {
                    performSearch(s.toString());
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isConsumed = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchEdit.getText())) {
                        String query = searchEdit.getText().toString();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(SearchActivity.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
                        // The keyboard is dismissed before filtering runs.
                        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                        performSearch(query);
                    }
                    // The search action is consumed even with an empty field, which then does
                    // nothing.
                    isConsumed = true;
                }
                return isConsumed;
            }
        });
    }

    private void performSearch(String query) {
        // Ignores callbacks after the fragment is detached, since getString and the adapters need
        // it attached.
        if (!isAdded()) {
            return;
        }
        // A non-empty query filters and shows the result title; an empty one resets the stored
        // query, the title and the full list.
        if (!TextUtils.isEmpty(query)) {
            // Keep the query string
            queries.put(type, query);
            searchByKeyword(query);
            titleView.setText(R.string.search_result);
        } else {
            queries.put(type, "");
            updateTitle();
            if (type == 0) {
                if (liveAdapter.size() > 0) {
                    liveAdapter.clear();
                }
                if (programs != null && !programs.isEmpty()) {
                    // After clearing, addAll at index 0 refills the adapter with the whole list in
                    // its original order.
                    liveAdapter.addAll(0, programs);
                }
            } else {
                if (vodAdapter.size() > 0) {
                    vodAdapter.clear();
                }
                if (allItems != null && !allItems.isEmpty()) {
                    vodAdapter.addAll(0, allItems);
                }
            }
        }
    }
    public void searchByKeyword(String query) {
        // A type outside 0, 1 and 2 matches no case and leaves the grid unchanged.
        switch (type) {
            case 0:
                filterLiveChannels(query);
                break;
            case 1:
            case 2:
                filterVodOrSeries(query);
                break;
        }
    }

    public void refreshSearchHint() {
        if (searchEdit != null && typeNames != null && !typeNames.isEmpty()) {
            // The hint is the search label, a space, and this type's name, e.g. type 2 gives the
            // search label followed by the series label.
            searchEdit.setHint(VSApplication.instance.getString(R.string.search) + " "
                    + typeNames.get(type));
        }
        if (searchEdit != null && !queries.isEmpty()) {
            // Setting the text fires the watcher, but that filters only if the field is focused.
            searchEdit.setText(queries.get(type));
        }
    }

    private void filterVodOrSeries(String query) {
        // While nothing has loaded, searches are ignored and the grid keeps its contents.
        if (allItems == null || allItems.isEmpty()) {
            return;
        }
        List<Object> results = new ArrayList<>();
        for (int i = 0; i < allItems.size(); i++) {
            String name = null;
            Object temp = allItems.get(i);
            if (temp instanceof Movie) {
                name = ((Movie)temp).getTitle();
            } else if (temp instanceof Series) {
                name = ((Series)temp).getTitle();
            }
            // Case-sensitive substring match: "Star" matches "Lone Star" but not "star trek".
            // Untitled items and items that are neither Movie nor Series are never included.
            if (name != null && name.contains(query)) {
                results.add(allItems.get(i));
            }
        }
        vodAdapter.clear();
        vodAdapter.addAll(0, results);
    }

    private void filterLiveChannels(String query) {
        // While the background load is still running, programs is null and the query is dropped.
        if (programs == null) {
            return;
        }
        List<TXSProgramList> results = new ArrayList<>();
        for (int i = 0; i < programs.size(); i++) {
            // The same case-sensitive substring test is applied to each channel's program name.
            if (programs.get(i).getProgramName().contains(query)) {
                results.add(programs.get(i));
            }
        }
        liveAdapter.clear();
        liveAdapter.addAll(0, results);
    }

    private void bindViews(View view) {
        loadingLayout = view.findViewById(R.id.layout_loading);
        ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        progressbar.setIndeterminate(true);
        TextView progressText = (TextView) view.findViewById(R.id.tv_progress_text);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(R.string.initing);

        noDataLayout = view.findViewById(R.id.layout_no_data);
        ((TextView)view.findViewById(R.id.tv_error_name))
                .setText(String.format(getString(R.string.this_is_no_data_for_xx), typeNames.get(type)));
        view.findViewById(R.id.btn_change_account).setVisibility(View.GONE);

        // The search field belongs to the host activity, so this cast requires the fragment to be
        // hosted by SearchActivity.
        searchEdit = ((SearchActivity) getActivity()).isAccountPage();
        refreshSearchHint();
        resultGrid = (VerticalGridView) view.findViewById(R.id.result_gridview);
        titleView = (TextView) view.findViewById(R.id.tv_title);

        updateTitle();
        setupResultGrid(view);
    }

    private void setupResultGrid(View view) {
        View ovalTop = view.findViewById(R.id.oval_top);
        // The oval starts hidden; the selection listeners below show it once the user scrolls past
        // the first rows.
        ovalTop.setVisibility(View.GONE);
        resultGrid.setNumColumns(5);
        if (type == 0) {
            resultGrid.setHorizontalSpacing(ViewHelper.dpToPx(getActivity(), 14.0F));
            resultGrid.setVerticalSpacing(ViewHelper.dpToPx(getActivity(), 14.0F));
            LiveChannelPresenter liveChannelPresenter = new LiveChannelPresenter();
            liveChannelPresenter.setSelected(true);
            liveAdapter = new ArrayObjectAdapter(liveChannelPresenter);
            final ItemBridgeAdapter adapter = new ItemBridgeAdapter(liveAdapter);
            resultGrid.setAdapter(adapter);
            liveChannelPresenter.setSelectionListener(new LiveChannelPresenter.ChannelClickListener() {
                @Override
                public void onItemClick(View view, Object item) {
                    PlaybackPrefs.setCurrentPlayProgram(getActivity(), (TXSProgramList) item);
                    startActivity(new Intent(getActivity(), LivePlayActivity.class));
                }
            });
            resultGrid.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder view, int position, int subposition) {
                    // Show top oval
                    if (programs != null && !programs.isEmpty()) {
                        // The oval toggles only for lists longer than 20 channels; with five
                        // columns, position 20 is the first cell of the fifth row.
                        if (programs.size() > 20) {
                            ovalTop.setVisibility(position >= 20 ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            });
        } else {
            resultGrid.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.dp_10));
            VodRelatedAdapter vodGridAdapter = new VodRelatedAdapter();
            vodAdapter = new ArrayObjectAdapter(vodGridAdapter);
            ItemBridgeAdapter loadedVideoAdapter = new ItemBridgeAdapter(vodAdapter);
            resultGrid.setAdapter(loadedVideoAdapter);
            vodGridAdapter.setListener(new LiveChannelPresenter.ChannelClickListener() {
                @Override
                public void onItemClick(View view, Object item) {
                    // Series is checked before Movie; other item types are ignored on click.
                    if (item instanceof Series) {
                        SeriesDetailActivity.start(getActivity(), (Series) item);
                    } else if (item instanceof Movie) {
                        VodDetailActivity.start(getActivity(), (Movie) item);
                    }
                }
            });
            resultGrid.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder view, int position, int subposition) {
                    // Show top oval
                    if (allItems != null && !allItems.isEmpty()) {
                        // For VOD or series lists longer than 5 items, the oval appears from
                        // position 5, the start of the second row.
                        if (allItems.size() > 5) {
                            ovalTop.setVisibility(position >= 5 ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * While loading, both the grid and the no-data view are hidden; afterwards showContent picks
     * between them.
     */
    private void setLoadingState(boolean isLoading, boolean showContent) {
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            resultGrid.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            if (showContent) {
                resultGrid.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                resultGrid.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showResults(List<? extends TitledList> data) {
        // A null or empty result shows the no-data layout and leaves allItems as it was.
        if (data == null || data.isEmpty()) {
            setLoadingState(false, false);
            return;
        }
        setLoadingState(false, true);

        // allItems is rebuilt on each call by joining each group's items in group order, e.g.
        // groups of 3 and 2 items give 5 entries. A query typed before the data arrived is not
        // reapplied.
        allItems = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List mol = data.get(i).getItems();
            allItems.addAll(mol);
        }

        if (vodAdapter.size() > 0) {
            vodAdapter.clear();
        }
        vodAdapter.addAll(0, allItems);

    }

    private void loadContent() {
        setLoadingState(true, false);
        if (type == 0) {
            loadLiveChannels();
        } else {
            loadVodOrSeries(type == 1);
        }
    }

    private void loadVodOrSeries(final boolean vodOrSeries) {
        // Read from the in-memory cache first
        List<? extends TitledList> data;
        // True means VOD (type 1) and reads ProgramCache; false means series and reads GroupCache.
        if (vodOrSeries) {
            data = ProgramCache.getInstance().getPrograms();
        } else {
            data = GroupCache.getInstance().getPrograms();
        }
        Logger.log((vodOrSeries ? "vod" : "series") + " data......" + (data == null ? 0 : data.size()));
        // A cache hit is shown at once on the current thread; a miss reloads in the background and
        // posts the result through handler.
        if (data != null && !data.isEmpty()) {
            showResults(data);
        } else {
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    if (vodOrSeries) {
                        // The count from countAll is narrowed to int and stored before the cache
                        // refresh.
                        PlaybackPrefs.setVodData((int) VodSeriesPageUtils.countAll(true));
                        AccountDataFacade.refreshCurrentAccountCache();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The cache is read again after the refresh; if it is still empty,
                                // showResults shows the no-data layout.
                                showResults(ProgramCache.getInstance().getPrograms());
                            }
                        });
                    } else {
                        PlaybackPrefs.setSeriesData((int) VodSeriesPageUtils.countAll(false));
                        // GroupCache is filled from the DB here, as ProgramCache is for VOD above.
                        AccountDataFacade.refreshSeriesCache();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showResults(GroupCache.getInstance().getPrograms());
                            }
                        });
                    }
                }
            });
        }
    }

    private void loadLiveChannels() {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                int accountType = CommUtils.getAccountTypeCode();
                ProgramListDaoHelper helper = new ProgramListDaoHelper<>(accountType);
                // This assignment happens on the worker thread, while the posted runnables and
                // later searches read programs on the handler's thread.
                programs = helper.getAll();
                if (programs == null || programs.isEmpty()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingState(false, false);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setLoadingState(false, true);
                            if (liveAdapter.size() > 0) {
                                liveAdapter.clear();
                            }
                            liveAdapter.addAll(0, programs);
                        }
                    });
                    // Runs on the worker thread after the UI update has been posted, storing a
                    // ChannelCounts built from the list size.
                    PlaybackPrefs.setChannelCounts(getActivity(), new ChannelCounts(1, programs.size()));
                }
            }
        });
    }

    private static void runInBackground(Runnable task) {
        // Each call makes its own single-thread executor. shutdown after submit lets the task
        // finish and then frees the thread, so separate calls run independently.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(task);
        executor.shutdown();
    }

    /**
     * A type outside 0 to 2 leaves the title unchanged.
     */
    private void updateTitle() {
        if (type == 1) {
            titleView.setText(R.string.all_vods);
        } else if (type == 2) {
            titleView.setText(R.string.all_series);
        } else if (type == 0) {
            titleView.setText(R.string.all_live_tv);
        }
    }
}
