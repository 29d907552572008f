/*
 * Shows the account's recently watched series and movies in two horizontal leanback rows, with a
 * no-data panel when both rows are empty. onCreate first hides both sections. Each load method
 * then refreshes its category cache on a background thread and posts a task built from the fresh
 * groups to the main-thread handler. The bind methods flatten the groups into a list, build the
 * row adapter once, replace its contents and toggle the section. A long press opens a dialog that
 * can clear an item's progress and remove it from the store, the list and the row. EventBus
 * history events reload the matching row.
 */
package com.vs.vsplayer;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.ItemBridgeAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.vsplayer.PlayHistoryDeleteTask;
import app.vsplayer.PlayHistoryLoadTask;
import app.account.cache.AccountDataFacade;
import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.event.model.FavouriteHistoryEvent;
import app.epg.model.Movie;
import app.epg.model.MovieGroup;
import app.epg.model.Series;
import app.epg.model.SeriesGroup;
import app.presenter.HistoryAdapter;
import app.presenter.LiveChannelPresenter;
import app.util2.MainThread;
import app.util2.StoreFactory;

import com.orhanobut.logger.Logger;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.common.widget.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class PlayHistoryActivity extends AppCompatActivity {

    /**
     * Section views assigned in initViews; each section's title and layout are always shown or
     * hidden together by setSeriesVisible or setVodVisible.
     */
    public View noDataLayout, contentLayout, seriesTitle, vodTitle, seriesLayout, vodLayout;
    public HorizontalGridView seriesGridView;
    public ItemBridgeAdapter seriesBridgeAdapter;
    public HorizontalGridView vodGridView;
    public ItemBridgeAdapter vodBridgeAdapter;
    /**
     * Flat lists rebuilt on every bind. The delete dialog removes from these as well as from the
     * adapters, so its isEmpty checks see what the rows show.
     */
    public List<Series> seriesItems;
    public List<Movie> vodItems;
    /**
     * Bound to the main looper, so runnables posted from the background loaders run on the UI
     * thread, where views may be touched.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by the first non-empty bind and reused afterwards. Until then they stay null,
     * which updateEmptyState counts as empty.
     */
    public ArrayObjectAdapter seriesObjectAdapter, vodObjectAdapter;

    /**
     * The content layout shows when either adapter reports size() above zero. A null adapter counts
     * as empty, so the no-data layout shows until something is bound.
     */
    private void updateEmptyState() {
        if ((vodObjectAdapter != null && vodObjectAdapter.size() > 0) ||
                (seriesObjectAdapter != null && seriesObjectAdapter.size() > 0)) {
            contentLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps each grid's view id to the overlay drawn over it (vod grid to ovlay1, series grid to
     * ovlay2), so one selection listener can serve both grids; filled in initViews, which must run
     * before any selection.
     */
    public Map<Integer, View> overlayViews;

    private void bindGridListeners() {
        vodGridView.setOnChildViewHolderSelectedListener(gridSelectionListener);
        seriesGridView.setOnChildViewHolderSelectedListener(gridSelectionListener);
    }

    /**
     * Hides the overlay while the selection is near the start of a row and shows it further in. In
     * the series row, positions 0 and 1 hide it and position 2 shows it. In the vod row, only
     * position 0 hides it, so position 1 already shows it. Any grid whose id is not the series
     * grid uses the vod threshold.
     */
    public OnChildViewHolderSelectedListener gridSelectionListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            if (parent.getId() == R.id.series_gridview) {
                overlayViews.get(parent.getId()).setVisibility(position < 2 ? View.GONE : View.VISIBLE);
            } else {
                overlayViews.get(parent.getId()).setVisibility(position < 1 ? View.GONE : View.VISIBLE);
            }
        }
    };

    /**
     * Must run right after setContentView, because every later step in onCreate dereferences the
     * fields assigned here. The account-change button of the shared no-data layout is hidden, and
     * its error text is replaced with the no-history message.
     */
    private void initViews() {
        noDataLayout = findViewById(R.id.layout_no_data);
        contentLayout = findViewById(R.id.layout_content);
        View btnChangeAccount = findViewById(R.id.btn_change_account);
        btnChangeAccount.setVisibility(View.GONE);
        TextView noDataName = findViewById(R.id.tv_error_name);
        noDataName.setText(R.string.no_play_history_data);

        seriesTitle = findViewById(R.id.tv_title_series);
        vodTitle = findViewById(R.id.tv_title_vod);
        seriesLayout = findViewById(R.id.layout_series);
        vodLayout = findViewById(R.id.layout_vod);

        vodGridView = findViewById(R.id.vod_gridview);
        seriesGridView = findViewById(R.id.series_gridview);
        vodGridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dp_12));
        seriesGridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dp_12));
        overlayViews = new HashMap<>();
        overlayViews.put(vodGridView.getId(), findViewById(R.id.ovlay1));
        overlayViews.put(seriesGridView.getId(), findViewById(R.id.ovlay2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any load starts, so a history event that arrives during the first
        // background refresh is still delivered; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_play_history);


        initViews();

        // Both sections start hidden; each appears only once its bind receives a non-empty list.
        setVodVisible(false);
        setSeriesVisible(false);

        // Both calls pass true, which always takes the background refresh path.
        loadVodHistory(true);
        loadSeriesHistory(true);

        bindGridListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. The event id selects which row reloads;
     * any other id is logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavouriteHistoryEvent event) {
        Logger.i("event -> " + event);
        if ("series_watched_history".equals(event.getEventId())) {
            loadSeriesHistory(true);
        } else if ("vod_watched_history".equals(event.getEventId())) {
            loadVodHistory(true);
        }

    }

    /**
     * When isAppend is false and the cached list is non-empty, it binds synchronously from the
     * cache. Otherwise (every caller here passes true) the cached list is only logged. A
     * background thread then appends channel categories, rereads the recent groups and posts a
     * PlayHistoryLoadTask carrying them to the main-thread handler.
     */
    private void loadSeriesHistory(boolean isAppend) {
        List<SeriesGroup> seriesGroups = GroupCache.getInstance().getRecent();
        Logger.d("history series data......................." + (seriesGroups == null ? 0 : seriesGroups.size()));
        if (isAppend || seriesGroups == null || seriesGroups.isEmpty()) {
            MainThread.runInBackground(() -> {
                AccountDataFacade.appendChannelCategories();
                List<SeriesGroup> sgs = GroupCache.getInstance().getRecent();
                handler.post(new PlayHistoryLoadTask(PlayHistoryActivity.this, sgs));
            });
        } else {
            bindSeriesHistory(seriesGroups);
        }
    }

    /**
     * Same flow as loadSeriesHistory, but for movies. The background step appends vod categories,
     * rereads ProgramCache's recent groups and posts a PlayHistoryDeleteTask built from them.
     */
    private void loadVodHistory(boolean isAppend) {
        List<MovieGroup> movieGroups = ProgramCache.getInstance().getRecent();
        Logger.d("history vod data......................." + (movieGroups == null ? 0 : movieGroups.size()));
        if (isAppend || movieGroups == null || movieGroups.isEmpty()) {
            MainThread.runInBackground(() -> {
                AccountDataFacade.appendVodCategories();
                List<MovieGroup> mgs = ProgramCache.getInstance().getRecent();
                handler.post(new PlayHistoryDeleteTask(PlayHistoryActivity.this, mgs));

            });
        } else {
            bindVodHistory(movieGroups);
        }
    }

    private void setSeriesVisible(boolean visible) {
        seriesTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        seriesLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setVodVisible(boolean visible) {
        vodTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        vodLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * A non-null, non-empty list shows the section and rebuilds vodItems by concatenating every
     * group's items in order, so a movie listed in two groups appears twice. The presenter, row
     * adapter, bridge and click listener are created only on the first such call. Later calls
     * clear the adapter and add the new list at index 0. A null or empty list clears any existing
     * rows and hides the section. In both cases the empty state is re-evaluated at the end.
     */
    private void bindVodHistory(List<MovieGroup> movieGroups) {
        if (movieGroups != null && !movieGroups.isEmpty()) {
            setVodVisible(true);
            vodItems = new ArrayList<>();
            for (MovieGroup m : movieGroups) {
                List<Movie> movies = m.getItems();
                vodItems.addAll(movies);
            }
            if (vodObjectAdapter == null) {
                final HistoryAdapter seriesAdapter = new HistoryAdapter() {
                    @Override
                    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
                        super.onBindViewHolder(vh, item);
                        // Set on every bind because presenters recycle views, so the long press
                        // always refers to the item currently shown. Returning true consumes the
                        // long press, so it is not also handled as a click.
                        vh.view.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                showDeleteConfirm(vh.view, ((Movie) item).getTitle(), item);
                                return true;
                            }
                        });
                    }
                };
                vodObjectAdapter = new ArrayObjectAdapter(seriesAdapter);
                vodBridgeAdapter = new ItemBridgeAdapter(vodObjectAdapter);
                vodGridView.setAdapter(vodBridgeAdapter);
                // A short click opens the movie detail screen; the cast relies on the vod row
                // holding only Movie items.
                seriesAdapter.setListener(new LiveChannelPresenter.ChannelClickListener() {

                    @Override
                    public void onItemClick(View view, Object item) {
                        VodDetailActivity.start(PlayHistoryActivity.this, (Movie) item);
                    }
                });
            }


            Logger.i("vod history size -> " + vodItems.size());
            // Clearing and then adding replaces the whole row, so a reload after an event also
            // drops entries that were removed elsewhere.
            vodObjectAdapter.clear();
            vodObjectAdapter.addAll(0, vodItems);
        } else {
            if (vodObjectAdapter != null && vodObjectAdapter.size() > 0) {
                vodObjectAdapter.clear();
            }
            setVodVisible(false);
        }
        updateEmptyState();
    }

    /**
     * Builds a two-button prompt whose message is delete_history_xx formatted with the title. The
     * OK listener only dismisses the dialog; the removal runs in the cancel listener. That
     * listener zeroes the item's watch progress, plus the episode and season numbers for a Series.
     * It then hands the item to the store, drops it from the backing list and the row adapter, and
     * hides the section once the list is empty.
     */
    private void showDeleteConfirm(View view, String title, Object item) {
        final PromptDialog dialog = PromptDialog.createWithLeftRight(
                String.format(view.getContext().getString(R.string.delete_history_xx), title),
                view.getContext().getString(android.R.string.cancel),
                view.getContext().getString(R.string.delete));
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (item instanceof Movie) {
                    Movie m = (Movie) item;
                    m.setWatchedPosition(0l);
                    m.setDuration(0l);
                    m.setWatchedTime(0l);
                    // Movies are removed through removeEntry, series through removeItem.
                    StoreFactory.getInstance().removeEntry(m);
                    // Both removals match by equality. vodItems and the adapter must both shrink
                    // so that the isEmpty check below agrees with the row.
                    vodItems.remove(m);
                    vodObjectAdapter.remove(m);
                    if (vodItems.isEmpty()) {
                        setVodVisible(false);
                    }
                } else if (item instanceof Series) {
                    Series s = (Series) item;
                    s.setWatchedPosition(0l);
                    s.setDuration(0l);
                    s.setWatchedTime(0l);
                    s.setWatchedEspNum(0);
                    s.setWatchedSeasonNum(0);
                    StoreFactory.getInstance().removeItem(s);
                    seriesItems.remove(s);
                    seriesObjectAdapter.remove(s);

                    if (seriesItems.isEmpty()) {
                        setSeriesVisible(false);
                    }
                }
                // Recomputed after either branch, so the no-data panel appears once the last item
                // of both rows is gone.
                updateEmptyState();
            }
        });
        dialog.showDialog(getFragmentManager());
    }

    /**
     * Series counterpart of bindVodHistory with the same rules: groups are flattened in order, the
     * adapter is built once and its contents replaced, and a null or empty input clears the row
     * and hides the section.
     */
    private void bindSeriesHistory(List<SeriesGroup> seriesGroups) {
        if (seriesGroups != null && !seriesGroups.isEmpty()) {
            setSeriesVisible(true);
            seriesItems = new ArrayList<>();
            for (SeriesGroup sg : seriesGroups) {

                List<Series> series = sg.getItems();

                seriesItems.addAll(series);
            }
            if (seriesObjectAdapter == null) {
                final HistoryAdapter seriesAdapter = new HistoryAdapter() {
                    @Override
                    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
                        super.onBindViewHolder(vh, item);

                        vh.view.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v1) {
                                showDeleteConfirm(vh.view, ((Series) item).getTitle(), item);
                                return true;
                            }
                        });
                    }
                };
                seriesObjectAdapter = new ArrayObjectAdapter(seriesAdapter);
                seriesBridgeAdapter = new ItemBridgeAdapter(seriesObjectAdapter);
                seriesGridView.setAdapter(seriesBridgeAdapter);
                // The detail launch sits in a try block, so an exception while starting it is
                // printed instead of propagating out of the click.
                seriesAdapter.setListener(new LiveChannelPresenter.ChannelClickListener() {

                    @Override
                    public void onItemClick(View view, Object item) {
                        LogUtil.i("series -> " + item);
                        try {
                            SeriesDetailActivity.start(PlayHistoryActivity.this, (Series) item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


            }

            Logger.i("series history size -> " + seriesItems.size());
            seriesObjectAdapter.clear();
            seriesObjectAdapter.addAll(0, seriesItems);
        } else {
            if (seriesObjectAdapter != null && seriesObjectAdapter.size() > 0) {
                seriesObjectAdapter.clear();
            }
            setSeriesVisible(false);
        }
        updateEmptyState();
    }

    // Entry points for the posted tasks
    public static void bindVodHistoryStatic(PlayHistoryActivity activity, List list) {
        // The raw List goes straight to the bind, so it must hold MovieGroup elements, and the
        // call must happen on the main thread because the bind touches views.
        activity.bindVodHistory(list);
    }

    /**
     * The raw List must hold SeriesGroup elements; like the vod entry point, it must be called on
     * the main thread.
     */
    public static void bindSeriesHistoryStatic(PlayHistoryActivity activity, List list) {
        activity.bindSeriesHistory(list);
    }

}
