/*
 * Shows the user's favourites as three horizontal rows (live channels, movies and series), with a
 * no-data layout when all three are empty. Each row's data comes from a cache, or is reloaded and
 * then posted to mainHandler. It is bound into a lazily created ArrayObjectAdapter, and
 * updateEmptyState then runs again. Movie and series results come back through MovieListUpdater
 * and SeriesListUpdater, which call the static apply methods. The fragment registers with EventBus
 * in onCreate and unregisters in onDestroy. A "collect_state_changed" event forces all three rows
 * to reload.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import app.account.cache.AccountDataFacade;
import app.account.cache.ProgramListDaoHelper;
import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.epg.model.Movie;
import app.epg.model.MovieGroup;
import app.epg.model.Series;
import app.epg.model.SeriesGroup;
import app.event.model.FavouriteHistoryEvent;
import app.presenter.LiveChannelPresenter;
import app.presenter.SeriesContentAdapter;
import app.search.ui.ClearableInputFragment;
import app.util.ViewHelper;
import app.util2.CommUtils;
import app.util2.MainThread;
import app.util2.PlaybackPrefs;

import com.orhanobut.logger.Logger;

import com.vs.vsplayer.R;
import com.vs.vsplayer.SeriesDetailActivity;
import com.vs.vsplayer.VodDetailActivity;
import com.vs.vsplayer.common.view.live.LivePlayActivity;
import com.vs.vsplayer.db.entity.TXSProgramList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavouriteFragment extends ClearableInputFragment {
    public View noDataLayout;
    public View contentLayout;

    public TextView titleVod;
    public TextView titleSeries;
    public TextView titleLive;
    public HorizontalGridView liveGrid;
    public HorizontalGridView vodGrid;
    public HorizontalGridView seriesGrid;
    public ArrayObjectAdapter vodAdapter;
    public ArrayObjectAdapter liveAdapter;
    public ArrayObjectAdapter seriesAdapter;

    public View liveLayout;
    public View vodLayout;
    public View seriesLayout;

    public List<TXSProgramList> liveChannels;
    /**
     * Keyed by grid view id. findEditTextInParent fills it before bindRowListeners attaches
     * rowSelectedListener, which looks entries up here.
     */
    public Map<Integer, View> overlayViews;
    /**
     * Bound to the main looper, so results loaded elsewhere are bound to the adapters on the UI
     * thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    // Hides a row's overlay while one of its first items is selected
    public OnChildViewHolderSelectedListener rowSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder view, int position, int id) {
            // The series row keeps its overlay hidden for positions 0 to 2, the other rows for 0
            // to 1. For example, position 2 hides the series overlay but shows the live one.
            overlayViews.get(parent.getId()).setVisibility(position < (parent.getId() == R.id.series_gridview ? 3 : 2) ? View.GONE : View.VISIBLE);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favourite, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All rows start hidden. Each bind method reveals its row only if it has data. The first
        // load is forced so the caches are refreshed.
        findEditTextInParent(view);
        showLiveRow(false);
        showMovieRow(false);
        showSeriesRow(false);
        bindRowListeners();
        refreshAll(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void updateEmptyState() {
        // A row whose adapter was never created counts as empty. The no-data layout appears only
        // when all three rows are empty.
        if ((liveAdapter == null || liveAdapter.size() <= 0)
                && (vodAdapter == null || vodAdapter.size() <= 0)
                && (seriesAdapter == null || seriesAdapter.size() <= 0)) {
            contentLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    private void bindRowListeners() {
        liveGrid.setOnChildViewHolderSelectedListener(rowSelectedListener);
        vodGrid.setOnChildViewHolderSelectedListener(rowSelectedListener);
        seriesGrid.setOnChildViewHolderSelectedListener(rowSelectedListener);
    }

    private void findEditTextInParent(@NonNull View rootView) {
        // Besides the rows, this sets up the shared no-data layout: it hides its account button
        // and shows the favourites message.
        noDataLayout = rootView.findViewById(R.id.layout_no_data);
        contentLayout = rootView.findViewById(R.id.layout_content);
        rootView.findViewById(R.id.btn_change_account).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.tv_error_name)).setText(R.string.no_favourite_data);

        titleLive = rootView.findViewById(R.id.tv_title_live);
        liveLayout = rootView.findViewById(R.id.layout_live);
        vodLayout = rootView.findViewById(R.id.layout_vod);
        seriesLayout = rootView.findViewById(R.id.layout_series);
        titleVod = rootView.findViewById(R.id.tv_title_vod);
        titleSeries = rootView.findViewById(R.id.tv_title_series);

        liveGrid = rootView.findViewById(R.id.live_gridview);
        vodGrid = rootView.findViewById(R.id.vod_gridview);
        seriesGrid = rootView.findViewById(R.id.series_gridview);
        // Live cards are spaced 14dp apart, and movie and series cards 12dp.
        liveGrid.setHorizontalSpacing(ViewHelper.dpToPx(getActivity(), 14.0f));
        vodGrid.setHorizontalSpacing(ViewHelper.dpToPx(getActivity(), 12.0f));
        seriesGrid.setHorizontalSpacing(ViewHelper.dpToPx(getActivity(), 12.0f));
        overlayViews = new HashMap<>();
        // Each grid is mapped to the overlay that rowSelectedListener toggles for it.
        overlayViews.put(liveGrid.getId(), rootView.findViewById(R.id.ovlay1));
        overlayViews.put(vodGrid.getId(), rootView.findViewById(R.id.ovlay2));
        overlayViews.put(seriesGrid.getId(), rootView.findViewById(R.id.ovlay3));
    }

    private void refreshAll(boolean forceRefresh) {
        // The three loads run independently and each ends in updateEmptyState, so the
        // empty/content state settles after whichever finishes last.
        loadMovieData(forceRefresh);
        loadSeriesData(forceRefresh);
        loadLiveData(forceRefresh);
    }

    private void showLiveRow(boolean visible) {
        titleLive.setVisibility(visible ? View.VISIBLE : View.GONE);
        liveLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showSeriesRow(boolean visible) {
        titleSeries.setVisibility(visible ? View.VISIBLE : View.GONE);
        seriesLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showMovieRow(boolean visible) {
        titleVod.setVisibility(visible ? View.VISIBLE : View.GONE);
        vodLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void loadSeriesData(boolean forceReload) {
        List<SeriesGroup> seriesList = GroupCache.getInstance().getFavorites();
        Logger.d((Object) ("colction series data......" + (seriesList == null ? 0 : seriesList.size())));
        // The cache is used only when the reload isn't forced and it already holds favourites.
        // Otherwise the categories are refreshed through AccountDataFacade and GroupCache is read
        // again.
        boolean useCache = !forceReload && seriesList != null && !seriesList.isEmpty();
        if (useCache) {
            bindSeries(seriesList);
        } else {
            MainThread.run(() -> {
                AccountDataFacade.updateChannelCategories();
                List<SeriesGroup> items = GroupCache.getInstance().getFavorites();
                // The result goes back through mainHandler, so bindSeries touches the views on the
                // main thread.
                mainHandler.post(new SeriesListUpdater(FavouriteFragment.this, items));
            });
        }
    }

    private void loadMovieData(boolean forceReload) {
        List<MovieGroup> vodList = ProgramCache.getInstance().getFavorites();
        Logger.d((Object) ("favourite movie data......" + (vodList == null ? 0 : vodList.size())));
        // Same rule as series: use the cache only when not forced and non-empty. Otherwise refresh
        // the VOD categories and read ProgramCache again.
        boolean useCache = !forceReload && vodList != null && !vodList.isEmpty();
        if (useCache) {
            bindMovies(vodList);
        } else {
            MainThread.run(() -> {
                AccountDataFacade.updateVodCategories();
                List<MovieGroup> items = ProgramCache.getInstance().getFavorites();
                mainHandler.post(new MovieListUpdater(FavouriteFragment.this, items));
            });
        }
    }

    private void loadLiveData(boolean forceReload) {
        // Favourites are read for the current account type code from CommUtils.
        ProgramListDaoHelper helper = new ProgramListDaoHelper<>(CommUtils.getAccountTypeCode());
        if (forceReload || liveChannels == null || liveChannels.isEmpty()) {
            // Each forced load gets its own single-thread executor. shutdown lets the submitted
            // task finish and then lets the thread end.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // The list is assigned on the worker thread, and the posted runnable reads it
                    // on the main thread.
                    liveChannels = helper.getFavorites();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadLiveChannels();
                        }
                    });
                }
            });
            executor.shutdown();
        } else {
            // Without a forced reload, an existing non-empty list is bound as is.
            loadLiveChannels();
        }
    }

    private void loadLiveChannels() {
        if (liveChannels != null && !liveChannels.isEmpty()) {
            showLiveRow(true);
            liveGrid.setVisibility(View.VISIBLE);
            // The adapter and its presenter are built once and reused on later refreshes. If the
            // grid has lost its adapter, a new bridge is wrapped around the same adapter.
            if (liveAdapter == null) {
                LiveChannelPresenter presenter = new LiveChannelPresenter() {
                    @Override
                    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
                        super.onBindViewHolder(viewHolder, item);
                        ChannelViewHolder vh = (ChannelViewHolder) viewHolder;
                        // Channel titles rest at 0.6 alpha and go fully opaque while focused.
                        vh.titleView.setAlpha(0.6f);
                        vh.titleView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                vh.titleView.setAlpha(hasFocus ? 1.0f : 0.6f);
                            }
                        });
                    }
                };
                liveAdapter = new ArrayObjectAdapter(presenter);
                ItemBridgeAdapter adapter = new ItemBridgeAdapter(liveAdapter);
                liveGrid.setAdapter(adapter);
                presenter.setSelectionListener(new LiveChannelPresenter.ChannelClickListener() {
                    @Override
                    public void onItemClick(View view, Object item) {
                        // The chosen channel is stored in PlaybackPrefs before LivePlayActivity
                        // starts.
                        PlaybackPrefs.setCurrentPlayProgram(getActivity(), (TXSProgramList) item);
                        startActivity(new Intent(getActivity(), LivePlayActivity.class));
                    }
                });
            } else if (liveGrid.getAdapter() == null) {
                liveGrid.setAdapter(new ItemBridgeAdapter(liveAdapter));
            }
            // clear then addAll replaces the whole row on every refresh rather than merging.
            liveAdapter.clear();
            liveAdapter.addAll(0, liveChannels);
        } else {
            Logger.i("live collect data is empty...");
            // When there are no favourites, stale items are dropped and the row hidden.
            if (liveAdapter != null && liveAdapter.size() > 0) {
                liveAdapter.clear();
            }
            showLiveRow(false);
        }

        updateEmptyState();
    }

    private void bindMovies(List<MovieGroup> groups) {
        if (groups != null && !groups.isEmpty()) {
            showMovieRow(true);
            List<Movie> datas = new ArrayList<>();
            // All groups are flattened into one row in group order. Groups of 2 and 3 movies give
            // a single row of 5.
            for (MovieGroup vg : groups) {
                datas.addAll(vg.getItems());
            }
            if (vodAdapter == null) {
                SeriesContentAdapter presenter = new SeriesContentAdapter();
                vodAdapter = new ArrayObjectAdapter(presenter);
                ItemBridgeAdapter adapter = new ItemBridgeAdapter(vodAdapter);
                vodGrid.setAdapter(adapter);
                presenter.setListener(new LiveChannelPresenter.ChannelClickListener() {
                    @Override
                    public void onItemClick(View view, Object item) {
                        VodDetailActivity.start(getActivity(), (Movie) item);
                    }
                });
            } else if (vodGrid.getAdapter() == null) {
                vodGrid.setAdapter(new ItemBridgeAdapter(vodAdapter));
            }
            // The row's contents are fully replaced on each bind.
            vodAdapter.clear();
            vodAdapter.addAll(0, datas);
        } else {
            // Null or empty input clears any old items and hides the movie row.
            if (vodAdapter != null && vodAdapter.size() > 0) {
                vodAdapter.clear();
            }
            showMovieRow(false);
        }

        updateEmptyState();
    }

    private void bindSeries(List<SeriesGroup> seriesList) {
        if (seriesList != null && !seriesList.isEmpty()) {
            showSeriesRow(true);
            List<Series> datas = new ArrayList<>();
            // Series groups are flattened the same way as movies: one row, in group order.
            for (SeriesGroup sg : seriesList) {
                datas.addAll(sg.getItems());
            }
            if (seriesAdapter == null) {
                SeriesContentAdapter presenter = new SeriesContentAdapter();
                seriesAdapter = new ArrayObjectAdapter(presenter);
                ItemBridgeAdapter adapter = new ItemBridgeAdapter(seriesAdapter);
                seriesGrid.setAdapter(adapter);
                presenter.setListener(new LiveChannelPresenter.ChannelClickListener() {
                    @Override
                    public void onItemClick(View view, Object item) {
                        // Clicking a series opens its detail screen.
                        SeriesDetailActivity.start(getActivity(), (Series) item);
                    }
                });
            } else if (seriesGrid.getAdapter() == null) {
                seriesGrid.setAdapter(new ItemBridgeAdapter(seriesAdapter));
            }
            seriesAdapter.clear();
            seriesAdapter.addAll(0, datas);
        } else {
            // Null or empty input clears any old items and hides the series row.
            if (seriesAdapter != null && seriesAdapter.size() > 0) {
                seriesAdapter.clear();
            }
            showSeriesRow(false);
        }

        updateEmptyState();
    }

    // Entry points for the posted list updaters
    public static void applySeriesList(FavouriteFragment fragment, List list) {
        // The raw list is passed straight through. bindSeries treats null or empty as nothing to
        // show.
        fragment.bindSeries(list);
    }

    public static void applyMovieList(FavouriteFragment fragment, List list) {
        // Same pass-through for movies, with the same null and empty handling in bindMovies.
        fragment.bindMovies(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavouriteHistoryEvent event) {
        Logger.i("event --> " + event);
        // Other FavouriteHistoryEvent ids are only logged. This one forces all three rows to
        // reload.
        if ("collect_state_changed".equals(event.getEventId())) {
            refreshAll(true);
        }
    }

}
