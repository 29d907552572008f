/*
 * Shows the user's favourite live channels, movies and series in three horizontal rows. Each row
 * stays hidden until it has items, and a no-data panel appears when all three are empty. Each load
 * method fetches its list and posts the result to the main-looper handler. There a show method
 * fills or clears that row's adapter and calls updateEmptyState. Live favourites come from the
 * account's program-list DAO on a one-off executor; movies and series come from the caches after a
 * category refresh through AccountDataFacade. The three rows finish independently, so the
 * empty-state check runs again after each one, and a FavouriteHistoryEvent with id
 * collect_state_changed reloads everything.
 */
package com.vs.vsplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import app.util2.CommUtils;
import app.util2.MainThread;
import app.util2.PlaybackPrefs;

import com.orhanobut.logger.Logger;

import com.vs.vsplayer.base.BaseActivity;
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

public class FavouriteActivity extends BaseActivity {

    public View noDataLayout, contentLayout;
    public TextView liveTitleView, vodTitleView, seriesTitleView;
    public HorizontalGridView liveGridView, vodGridView, seriesGridView;
    /**
     * Maps each grid's view id to the overlay drawn over it; initViews fills an entry for all
     * three grids, so the shared selection listener always finds one.
     */
    public Map<Integer, View> overlayViews;
    /**
     * Each adapter is null until its row first gets non-empty data; updateEmptyState treats null
     * the same as an empty adapter.
     */
    public ArrayObjectAdapter liveAdapter, vodAdapter, seriesAdapter;
    public View liveLayout, vodLayout, seriesLayout;
    /**
     * Holds the last live favourites query result. It is assigned on the executor thread, read by
     * showLiveList after the post, and checked by non-forced loads to decide whether to reuse it.
     */
    public List<TXSProgramList> liveList;

    /**
     * Load results are posted through this handler so adapters and views are only touched on the
     * main looper.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the first load, so a collect_state_changed event that arrives during
        // that load still triggers a reload.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_favourite);

        initViews();
        // All three sections start hidden so nothing shows before its data; the show methods
        // reveal them one at a time.
        setLiveVisible(false);
        setVodVisible(false);
        setSeriesVisible(false);
        bindSelectionListeners();

        // Forced, so every source is queried afresh instead of reusing a cached list.
        refreshAll(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavouriteHistoryEvent event) {
        Logger.i("event --> " + event);
        String eventId = event.getEventId();
        // Events with any other id are logged and ignored.
        if ("collect_state_changed".equals(eventId)) {
            refreshAll(true);
        }
    }

    /**
     * The loads start in this order, but each result arrives asynchronously and updates its own
     * row.
     */
    private void refreshAll(boolean force) {
        loadVodFavourites(force);
        loadSeriesFavourites(force);
        loadLiveFavourites(force);
    }

    private void bindSelectionListeners() {
        // One listener serves all three grids and tells them apart by RecyclerView id, which is
        // also the key into overlayViews.
        OnChildViewHolderSelectedListener focusChangeListener = new OnChildViewHolderSelectedListener() {

            @Override
            public void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position, int subPosition) {
                // The series row hides its overlay for positions 0 to 2 and the other rows for
                // positions 0 and 1. For example, selecting position 2 hides the overlay in the
                // series row but shows it in the movie row.
                if (recyclerView.getId() == R.id.series_gridview) {
                    overlayViews.get(recyclerView.getId()).setVisibility(position < 3 ? View.GONE : View.VISIBLE);
                } else {
                    overlayViews.get(recyclerView.getId()).setVisibility(position < 2 ? View.GONE : View.VISIBLE);
                }
            }
        };

        liveGridView.setOnChildViewHolderSelectedListener(focusChangeListener);
        vodGridView.setOnChildViewHolderSelectedListener(focusChangeListener);
        seriesGridView.setOnChildViewHolderSelectedListener(focusChangeListener);
    }

    private void initViews() {
        noDataLayout = findViewById(R.id.layout_no_data);
        contentLayout = findViewById(R.id.layout_content);

        findViewById(R.id.btn_change_account).setVisibility(View.GONE);

        // The shared no-data layout's message view is reused with the favourites text.
        TextView noDataTip = findViewById(R.id.tv_error_name);
        noDataTip.setText(R.string.no_favourite_data);

        liveTitleView = findViewById(R.id.tv_title_live);
        liveLayout = findViewById(R.id.layout_live);
        vodLayout = findViewById(R.id.layout_vod);
        seriesLayout = findViewById(R.id.layout_series);
        vodTitleView = findViewById(R.id.tv_title_vod);
        seriesTitleView = findViewById(R.id.tv_title_series);

        liveGridView = findViewById(R.id.live_gridview);
        vodGridView = findViewById(R.id.vod_gridview);
        seriesGridView = findViewById(R.id.series_gridview);

        // The live row uses dp_14 spacing; the movie and series rows use dp_12.
        liveGridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dp_14));
        vodGridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dp_12));
        seriesGridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dp_12));

        overlayViews = new HashMap<>();

        overlayViews.put(liveGridView.getId(), findViewById(R.id.ovlay1));
        overlayViews.put(vodGridView.getId(), findViewById(R.id.ovlay2));
        overlayViews.put(seriesGridView.getId(), findViewById(R.id.ovlay3));
    }

    private void showLiveList() {
        // On a null or empty result the adapter is cleared only if it exists and holds items, and
        // then the section is hidden.
        if (liveList == null || liveList.isEmpty()) {
            Logger.i("live collect data is empty...");
            if (liveAdapter != null && liveAdapter.size() > 0) {
                liveAdapter.clear();
            }
            setLiveVisible(false);
        } else {
            setLiveVisible(true);

            liveGridView.setVisibility(View.VISIBLE);

            // The presenter, adapter and click listener are built once; later calls only replace
            // the adapter contents below.
            if (liveAdapter == null) {
                LiveChannelPresenter presenter = new LiveChannelPresenter() {
                    @Override
                    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
                        super.onBindViewHolder(holder, item);
                        LiveChannelPresenter.ChannelViewHolder channelViewHolder = (LiveChannelPresenter.ChannelViewHolder) holder;

                        // Titles rest at 0.6 opacity and become fully opaque while focused. The
                        // focus listener is set on every bind, so recycled holders keep this
                        // behavior.
                        channelViewHolder.titleView.setAlpha(0.6f);

                        channelViewHolder.titleView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                channelViewHolder.titleView.setAlpha(hasFocus ? 1.0f : 0.6f);
                            }
                        });
                    }
                };
                liveAdapter = new ArrayObjectAdapter(presenter);
                liveGridView.setAdapter(new ItemBridgeAdapter(liveAdapter));
                presenter.setSelectionListener(new LiveChannelPresenter.ChannelClickListener() {
                    @Override
                    public void onItemClick(View itemView, Object item) {
                        TXSProgramList programList = (TXSProgramList) item;

                        //set the current start play program
                        PlaybackPrefs.setCurrentPlayProgram(getApplicationContext(), programList);
                        // The intent carries no extras, so the chosen channel reaches the player
                        // only through PlaybackPrefs.
                        Intent intent = new Intent(getApplicationContext(), LivePlayActivity.class);
                        startActivity(intent);
                    }
                });
            }
            // Clearing first and then inserting at index 0 replaces the whole row with the new
            // list in its order, so removed favourites disappear.
            liveAdapter.clear();
            liveAdapter.addAll(0, liveList);
        }
        // Runs on both branches, so the no-data panel reflects this row together with whatever the
        // other rows currently hold.
        updateEmptyState();
    }

    private void setLiveVisible(boolean visible) {
        liveTitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        liveLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setVodVisible(boolean visible) {
        vodTitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        vodLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setSeriesVisible(boolean visible) {
        seriesTitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        seriesLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void loadLiveFavourites(boolean force) {
        // The helper is keyed by the current account type code and is built on every call, even
        // when the cached list is reused.
        ProgramListDaoHelper<TXSProgramList> helper = new ProgramListDaoHelper<>(CommUtils.getAccountTypeCode());
        // A non-forced call reuses liveList only when it has entries; null or empty always
        // triggers a query.
        if (force || liveList == null || liveList.isEmpty()) {
            // Each load gets a new single-thread executor. Calling shutdown right after submit
            // still lets the queued query run, then ends the thread.
            ExecutorService service = Executors.newSingleThreadExecutor();
            service.submit(new Runnable() {
                @Override
                public void run() {
                    liveList = helper.getFavorites();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showLiveList();
                        }
                    });
                }
            });
            service.shutdown();
        } else {
            // The cached path shows the list synchronously, without a post.
            showLiveList();
        }
    }

    private void loadVodFavourites(boolean force) {
        // This pre-refresh read only feeds the log and the decision whether a non-forced call can
        // show the cache directly.
        List<MovieGroup> dataList = ProgramCache.getInstance().getFavorites();
        Logger.d("favourite movie data......" + (dataList == null ? 0 : dataList.size()));
        if (force || dataList == null || dataList.isEmpty()) {
            // The category update and a second cache read run inside MainThread.execute; the list
            // read after the update is what reaches showVod.
            MainThread.execute(() -> {
                AccountDataFacade.updateVodCategories();
                List<MovieGroup> data = ProgramCache.getInstance().getFavorites();
                mainHandler.post(() -> showVod(data));
            });

        } else {
            showVod(dataList);
        }
    }

    private void loadSeriesFavourites(boolean force) {
        // Follows the movie pattern, using GroupCache and updateChannelCategories for series.
        List<SeriesGroup> dataList = GroupCache.getInstance().getFavorites();
        Logger.d("colction series data......" + (dataList == null ? 0 : dataList.size()));
        if (force || dataList == null || dataList.isEmpty()) {
            MainThread.execute(() -> {
                AccountDataFacade.updateChannelCategories();
                List<SeriesGroup> data = GroupCache.getInstance().getFavorites();
                mainHandler.post(() -> showSeries(data));
            });
        } else {
            showSeries(dataList);
        }

    }

    /**
     * Movie favourites arrive grouped and are flattened into one row. For example, groups of 3 and
     * 2 movies give a 5-item row in group order.
     */
    private void showVod(List<MovieGroup> data) {
        if (data == null || data.isEmpty()) {
            if (vodAdapter != null && vodAdapter.size() > 0) {
                vodAdapter.clear();
            }
            setVodVisible(false);
        } else {
            setVodVisible(true);
            List<Movie> dataList = new ArrayList<>();
            for (MovieGroup movieGroup : data) {
                List<Movie> movies = movieGroup.getItems();
                dataList.addAll(movies);
            }
            if (vodAdapter == null) {
                // Inside this block the local vodAdapter is the presenter and this.vodAdapter is
                // the field. The listener goes on the presenter, while the clear and addAll after
                // the block act on the field.
                SeriesContentAdapter vodAdapter = new SeriesContentAdapter();
                this.vodAdapter = new ArrayObjectAdapter(vodAdapter);
                vodGridView.setAdapter(new ItemBridgeAdapter(this.vodAdapter));
                vodAdapter.setListener(new LiveChannelPresenter.ChannelClickListener() {
                    @Override
                    public void onItemClick(View itemView, Object item) {
                        VodDetailActivity.start(FavouriteActivity.this, (Movie) item);
                    }
                });
            }
            vodAdapter.clear();
            vodAdapter.addAll(0, dataList);
        }

        updateEmptyState();
    }

    private void showSeries(List<SeriesGroup> groups) {
        if (groups == null || groups.isEmpty()) {
            if (seriesAdapter != null && seriesAdapter.size() > 0) {
                seriesAdapter.clear();
            }
            setSeriesVisible(false);
        } else {
            setSeriesVisible(true);
            // Series favourites are flattened the same way, appending each group's getItems in
            // order.
            List<Series> dataList = new ArrayList<>();
            for (SeriesGroup seriesGroup : groups) {
                List<Series> seriesList = seriesGroup.getItems();
                dataList.addAll(seriesList);
            }
            // Built once, on the first non-empty list, like the other rows.
            if (seriesAdapter == null) {
                SeriesContentAdapter seriesContentAdapter = new SeriesContentAdapter();
                seriesAdapter = new ArrayObjectAdapter(seriesContentAdapter);
                seriesGridView.setAdapter(new ItemBridgeAdapter(seriesAdapter));
                seriesContentAdapter.setListener(new LiveChannelPresenter.ChannelClickListener() {
                    @Override
                    public void onItemClick(View itemView, Object item) {
                        SeriesDetailActivity.start(FavouriteActivity.this, (Series) item);
                    }
                });
            }
            seriesAdapter.clear();
            seriesAdapter.addAll(0, dataList);
        }
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Shows the no-data panel only when every adapter is null or empty. For example, no live
        // channels and no movies but two series keeps the content visible.
        if ((liveAdapter == null || liveAdapter.size() <= 0)
                && (vodAdapter == null || vodAdapter.size() <= 0)
                && (seriesAdapter == null || seriesAdapter.size() <= 0)) {
            contentLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    // Entry points for the posted tasks
    public static void showVodFavourites(FavouriteActivity activity, List list) {
        // The raw list goes to showVod unchecked, so its elements must be MovieGroup or the
        // flattening loop throws ClassCastException.
        activity.showVod(list);
    }

    public static void showSeriesFavourites(FavouriteActivity activity, List list) {
        // Likewise, every element here must be a SeriesGroup.
        activity.showSeries(list);
    }
}
