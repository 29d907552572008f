/*
 * Lists recently watched series and movies and lets the user remove entries. onViewCreated binds
 * the views, hides both sections, and forces a reload of each history. A load either binds the
 * cached groups at once or runs a refresh through MainThread.execute, then posts an updater to
 * mainHandler that calls the bind method. EventBus watched-history events trigger the same forced
 * reloads. A long press opens a confirmation dialog that resets the item's watch progress, saves
 * it, and removes it from both the backing list and its adapter.
 */
package app.ui.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.ItemBridgeAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.account.cache.AccountDataFacade;
import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.epg.model.Movie;
import app.epg.model.MovieGroup;
import app.epg.model.Series;
import app.epg.model.SeriesGroup;
import app.event.model.FavouriteHistoryEvent;
import app.presenter.HistoryAdapter;
import app.presenter.LiveChannelPresenter;
import app.util.ViewHelper;
import app.util2.MainThread;

import com.orhanobut.logger.Logger;

import com.vs.vsplayer.R;
import com.vs.vsplayer.SeriesDetailActivity;
import com.vs.vsplayer.VodDetailActivity;
import com.vs.vsplayer.common.widget.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Watch-history screen with one horizontal row for series and one for movies. The no-data layout
 * replaces both rows only when neither content adapter reports a positive size().
 */
public class WatchHistoryFragment extends Fragment {

    public View contentLayout;
    /**
     * Maps each grid's view id to its overlay view; bindViews fills it, with ovlay1 for the movie
     * grid and ovlay2 for the series grid.
     */
    public Map<Integer, View> overlayViews;
    public ItemBridgeAdapter seriesBridgeAdapter;
    /**
     * Flattened items from the series groups bound last; requestDelete removes entries from it and
     * hides the section once it is empty.
     */
    public List<Series> seriesHistory;
    public View seriesLayout;
    /**
     * Bound to the main looper, so updaters posted after a reload call the bind methods on the UI
     * thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public ArrayObjectAdapter seriesContentAdapter;
    public ItemBridgeAdapter vodBridgeAdapter;
    public ArrayObjectAdapter vodContentAdapter;
    public List<Movie> vodHistory;
    public View vodLayout;
    // Shows a grid's overlay once the selection has moved past its leading items
    public OnChildViewHolderSelectedListener selectionListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder holder, int position, int subPosition) {
            // The series grid keeps its overlay hidden for positions 0 and 1, and the movie grid
            // only for position 0. For example, selecting series position 2 shows ovlay2. The map
            // lookup is non-null only because this listener is attached to just the two grids that
            // bindViews keys.
            if (parent.getId() == R.id.series_gridview) {
                overlayViews.get(parent.getId()).setVisibility(position < 2 ? View.GONE : View.VISIBLE);
            } else {
                overlayViews.get(parent.getId()).setVisibility(position < 1 ? View.GONE : View.VISIBLE);
            }
        }
    };
    public View noDataLayout;
    public View seriesTitle;
    public HorizontalGridView seriesGrid;
    public View vodTitle;
    public HorizontalGridView vodGrid;

    /**
     * Null or empty input clears any existing series adapter and hides the series section.
     * Otherwise every group's items are flattened into one row; groups of 3 and 2 items give 5
     * cards.
     */
    void bindSeriesHistory(List<SeriesGroup> list) {
        if (list == null || list.isEmpty()) {
            if (seriesContentAdapter != null && seriesContentAdapter.size() > 0) {
                seriesContentAdapter.clear();
            }
            setSeriesSectionVisible(false);
        } else {
            setSeriesSectionVisible(true);
            // A fresh list on every bind, so requestDelete's remove acts on the list that was
            // bound last.
            seriesHistory = new ArrayList<>();
            for (SeriesGroup seriesGroup2 : list) {
                seriesHistory.addAll(seriesGroup2.getItems());
            }
            if (seriesContentAdapter == null) {
                // The adapters are created on the first non-empty bind and reused afterwards. Each
                // card gets a long-click listener when it is bound, and returning true consumes
                // the long press.
                HistoryAdapter historyAdapter = new HistoryAdapter() {
                    @Override
                    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
                        super.onBindViewHolder(holder, item);
                        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                WatchHistoryFragment.this.requestDelete(holder.view, ((Series) item).getTitle(), item);
                                return true;
                            }
                        });
                    }
                };
                seriesContentAdapter = new ArrayObjectAdapter(historyAdapter);
                seriesBridgeAdapter = new ItemBridgeAdapter(seriesContentAdapter);
                seriesGrid.setAdapter(seriesBridgeAdapter);
                // A normal click opens the series detail screen for the clicked item.
                historyAdapter.setListener(new LiveChannelPresenter.ChannelClickListener() {
                    @Override
                    public void onItemClick(View view, Object data) {
                        SeriesDetailActivity.start(getActivity(), (Series) data);
                    }
                });
            }
            Logger.i("series history size -> " + seriesHistory.size());
            // Clearing first means a repeated bind replaces the row instead of appending
            // duplicates.
            seriesContentAdapter.clear();
            seriesContentAdapter.addAll(0, seriesHistory);
        }
        updateEmptyState();
    }

    private void bindViews(View view) {
        noDataLayout = view.findViewById(R.id.layout_no_data);
        contentLayout = view.findViewById(R.id.layout_content);
        // The no-data layout here hides its change-account button and shows the no-play-history
        // message.
        view.findViewById(R.id.btn_change_account).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_error_name)).setText(R.string.no_play_history_data);
        seriesTitle = view.findViewById(R.id.tv_title_series);
        vodTitle = view.findViewById(R.id.tv_title_vod);
        seriesLayout = view.findViewById(R.id.layout_series);
        vodLayout = view.findViewById(R.id.layout_vod);
        vodGrid = (HorizontalGridView) view.findViewById(R.id.vod_gridview);
        seriesGrid = (HorizontalGridView) view.findViewById(R.id.series_gridview);
        vodGrid.setHorizontalSpacing(ViewHelper.dpToPx(getActivity(), 12.0f));
        seriesGrid.setHorizontalSpacing(ViewHelper.dpToPx(getActivity(), 12.0f));
        // Rebuilt on every bindViews so that its keys match the grids of the current view.
        overlayViews = new HashMap<>();
        overlayViews.put(vodGrid.getId(), view.findViewById(R.id.ovlay1));
        overlayViews.put(seriesGrid.getId(), view.findViewById(R.id.ovlay2));
    }

    /**
     * Works like bindSeriesHistory, but flattens movie groups into the movie row, and a click
     * opens the movie detail screen.
     */
    void bindVodHistory(List<MovieGroup> list) {
        if (list == null || list.isEmpty()) {
            if (vodContentAdapter != null && vodContentAdapter.size() > 0) {
                vodContentAdapter.clear();
            }
            setVodSectionVisible(false);
        } else {
            setVodSectionVisible(true);
            vodHistory = new ArrayList<>();
            for (MovieGroup movieGroup : list) {
                vodHistory.addAll(movieGroup.getItems());
            }
            if (vodContentAdapter == null) {
                HistoryAdapter historyAdapter = new HistoryAdapter() {
                    @Override
                    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
                        super.onBindViewHolder(holder, item);
                        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                WatchHistoryFragment.this.requestDelete(holder.view, ((Movie) item).getTitle(), item);
                                return true;
                            }
                        });
                    }
                };
                vodContentAdapter = new ArrayObjectAdapter(historyAdapter);
                vodBridgeAdapter = new ItemBridgeAdapter(vodContentAdapter);
                vodGrid.setAdapter(vodBridgeAdapter);
                historyAdapter.setListener(new LiveChannelPresenter.ChannelClickListener() {
                    @Override
                    public void onItemClick(View view, Object data) {
                        VodDetailActivity.start(getActivity(), (Movie) data);
                    }
                });
            }
            Logger.i("vod history size -> " + vodHistory.size());
            // Clear, then add all, so the row shows exactly the latest movie list.
            vodContentAdapter.clear();
            vodContentAdapter.addAll(0, vodHistory);
        }
        updateEmptyState();
    }

    /**
     * Reloads when forced, or when GroupCache has no recent groups. Otherwise the cached list is
     * bound synchronously.
     */
    private void loadSeriesHistory(boolean z) {
        List<SeriesGroup> recent = GroupCache.getInstance().getRecent();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("history series data.......................");
        stringBuilder.append(recent == null ? 0 : recent.size());
        Logger.d((Object) stringBuilder.toString());
        if ((z || recent == null || recent.isEmpty()) ? true : false) {
            MainThread.execute(new Runnable() {
                @Override
                public void run() {
                    // Appends the categories first, so the recent list read on the next line
                    // reflects them. The result reaches bindSeriesHistory only through
                    // mainHandler.
                    AccountDataFacade.appendChannelCategories();
                    List recent = GroupCache.getInstance().getRecent();
                    mainHandler.post(new SeriesHistoryUpdater(WatchHistoryFragment.this, recent));
                }
            });
        } else {
            bindSeriesHistory(recent);
        }
    }

    /**
     * Reloads when forced, or when ProgramCache has no recent groups. Otherwise the cached list is
     * bound synchronously.
     */
    private void loadVodHistory(boolean z) {
        List<MovieGroup> recent = ProgramCache.getInstance().getRecent();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("history vod data.......................");
        stringBuilder.append(recent == null ? 0 : recent.size());
        Logger.d((Object) stringBuilder.toString());
        if ((z || recent == null || recent.isEmpty()) ? true : false) {
            MainThread.execute(new Runnable() {
                @Override
                public void run() {
                    // Appends the VOD categories first, then reads ProgramCache again and posts
                    // the result to the UI thread.
                    AccountDataFacade.appendVodCategories();
                    List recent = ProgramCache.getInstance().getRecent();
                    mainHandler.post(new VodHistoryUpdater(WatchHistoryFragment.this, recent));
                }
            });
        } else {
            bindVodHistory(recent);
        }
    }

    /**
     * One listener serves both grids and tells them apart by parent id.
     */
    private void registerSelectionListeners() {
        vodGrid.setOnChildViewHolderSelectedListener(selectionListener);
        seriesGrid.setOnChildViewHolderSelectedListener(selectionListener);
    }

    private void setSeriesSectionVisible(boolean z) {
        seriesTitle.setVisibility(z ? View.VISIBLE : View.GONE);
        seriesLayout.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    private void setVodSectionVisible(boolean z) {
        vodTitle.setVisibility(z ? View.VISIBLE : View.GONE);
        vodLayout.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty only when both adapters are null or report size() <= 0. A single non-empty row keeps the
     * content layout visible.
     */
    private void updateEmptyState() {
        boolean z = (vodContentAdapter == null || vodContentAdapter.size() <= 0)
                && (seriesContentAdapter == null || seriesContentAdapter.size() <= 0);
        if (z) {
            contentLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_play_history, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so a load may bind directly. Only the two watched-history ids
     * trigger a reload; any other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FavouriteHistoryEvent favouriteHistoryEvent) {
        Logger.i("event -> " + favouriteHistoryEvent);
        if ("series_watched_history".equals(favouriteHistoryEvent.getEventId())) {
            loadSeriesHistory(true);
        } else if ("vod_watched_history".equals(favouriteHistoryEvent.getEventId())) {
            loadVodHistory(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        // bindViews must run first, because the section toggles, loads and listeners all use the
        // fields it sets. Both sections stay hidden until their data is bound.
        bindViews(view);
        setVodSectionVisible(false);
        setSeriesSectionVisible(false);
        loadVodHistory(true);
        loadSeriesHistory(true);
        registerSelectionListeners();
    }

    /**
     * Builds a two-button prompt that names the item in its title. Cancel only dismisses the
     * prompt.
     */
    private void requestDelete(View view, String title, Object item) {
        final PromptDialog promptDialog = PromptDialog.createWithLeftRight(String.format(view.getContext().getString(R.string.delete_history_xx), title),
                view.getContext().getString(R.string.delete), view.getContext().getString(android.R.string.cancel));
        promptDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptDialog.dismiss();
            }
        });
        promptDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptDialog.dismiss();

                // Movies have their watched time, position and duration reset to 0 before they are
                // saved. Series also reset the watched season and episode numbers. Each item is
                // then removed from both its backing list and its adapter. An item of any other
                // type only dismisses the dialog and refreshes the empty state.
                if (item instanceof Movie) {
                    Movie movie = (Movie) item;
                    movie.setWatchedTime(0L);
                    movie.setWatchedPosition(0L);
                    movie.setDuration(0L);
                    AccountDataFacade.saveVodHistory(movie);
                    vodHistory.remove(movie);
                    vodContentAdapter.remove(movie);
                    if (vodHistory.isEmpty()) {
                        setVodSectionVisible(false);
                    }
                } else if (item instanceof Series) {
                    Series series = (Series) item;
                    series.setWatchedTime(0L);
                    series.setWatchedPosition(0L);
                    series.setDuration(0L);
                    series.setWatchedSeasonNum(0);
                    series.setWatchedEspNum(0);
                    AccountDataFacade.saveSeriesHistory(series);
                    seriesHistory.remove(series);
                    seriesContentAdapter.remove(series);
                    if (seriesHistory.isEmpty()) {
                        setSeriesSectionVisible(false);
                    }
                }
                // Re-checks adapter sizes after the removal, so deleting the last remaining card
                // of either kind switches to the no-data layout.
                updateEmptyState();
            }
        });
        // Shown with the host activity's platform fragment manager.
        promptDialog.showDialog(getActivity().getFragmentManager());
    }
}
