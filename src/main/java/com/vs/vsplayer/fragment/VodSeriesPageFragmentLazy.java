/*
 * Runs a leanback browse screen for either VOD or series content: the outer fragment loads
 * category rows from VodSeriesPageUtils, and a factory creates one VodSeriesGridFragment per
 * selected row to show that category's items. The outer fragment keeps itself in a static instance
 * field, and each grid fragment reaches it through getInstance to read the selected row, the VOD
 * flag, cached PageData and the main-thread handler. Data reaches a grid from the cache, from
 * VodSeriesPageUtils.loadSubDataForPage, or from PageQuery.loadPage when searching, sorting or
 * paging. Favourite and history events arrive through EventBus, update the header counts of rows 1
 * and 2, and tell the registered grid to reload. Header transitions are forwarded to the grid so
 * the title moves between the outer fragment and the grid's own title view.
 */
package com.vs.vsplayer.fragment;

import androidx.leanback.widget.ListRowPresenter;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import common.log.Logger;
import app.event.model.FavouriteHistoryEvent;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.page.model.PageData;
import app.presenter.VodGridAdapter;
import app.util.ToastUtils;
import app.util2.CommUtils;
import app.util2.PageQuery;
import app.util2.StoreFactory;
import app.util2.VodSeriesPageUtils;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.R;
import com.vs.vsplayer.SearchActivity;
import com.vs.vsplayer.SeriesDetailActivity;
import com.vs.vsplayer.VodDetailActivity;
import com.vs.vsplayer.common.widget.PromptDialog;
import com.vs.vsplayer.view.CustomTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Outer browse fragment that owns the header row adapter and the shared state every grid fragment
 * reads back through the static accessors below.
 */
public class VodSeriesPageFragmentLazy extends BrowseFragment{
    /**
     * Log tag built from the class's simple name.
     */
    public static final String TAG = VodSeriesPageFragmentLazy.class.getSimpleName();
    /**
     * Bundle key read in onCreate; true selects VOD content and false, the default when the key is
     * absent, selects series.
     */
    public static final String ARG_IS_VOD = "is_vod";
    /**
     * Passed to SearchActivity when this screen shows VOD content; SERIES_TYPE is passed
     * otherwise.
     */
    public static final int VOD_TYPE = 1;
    public static final int SERIES_TYPE = 2;

    /**
     * Header rows; the code expects the favourites row at position 1 and the play history row at
     * position 2, since updateFavouriteRow, updateHistoryRow and removeItem address them by those
     * positions.
     */
    public ArrayObjectAdapter adapter;
    public BackgroundManager backgroundManager;
    public boolean isVod;
    /**
     * The grid fragment that last registered itself in its onCreate; it is the one told to reload
     * when a favourite or history event arrives.
     */
    public HistoryFavouriteListener callback;

    /**
     * Most recently created outer fragment, assigned in onCreate before any row or grid setup,
     * because grid fragments and getPageData read it through getInstance.
     */
    public static VodSeriesPageFragmentLazy instance;

    /**
     * Implemented by the grid fragment so the outer fragment can ask it to reload after favourite
     * or history changes.
     */
    public interface HistoryFavouriteListener {
        void onHistoryChanged();

        void onFavouriteChanged();
    }

    /**
     * Lets the current grid fragment follow the outer fragment's header show and hide transitions.
     */
    public interface HeadersTransitionListener {
        void onHeadersTransitionStop(boolean show);

        void onHeadersTransitionStart(boolean show);
    }

    /**
     * Set by the grid fragment in addScrollListener; setupUi's transition listener forwards to it
     * only when it is non-null.
     */
    public HeadersTransitionListener headersListener;
    /**
     * Bound to the main looper so work finished on executor threads can post adapter changes back
     * to the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the last created instance, or null before any onCreate has run.
     */
    public static VodSeriesPageFragmentLazy getInstance() {
        return instance;
    }

    /**
     * Replaces the default browse title with a custom layout.
     */
    @Override
    public View onInflateTitleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.broswertitleview, container, false);
    }

    /**
     * Setup order matters: instance and isVod must be set before setupUi and setupRows, since the
     * title, the search type and the category loading all read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so this fragment receives FavouriteHistoryEvent
        // only while it exists.
        EventBus.getDefault().register(this);
        // A zero initial delay makes the progress bar appear as soon as show is called.
        getProgressBarManager().setInitialDelay(0);
        // Clears the cached category data so this screen starts without pages left by an earlier
        // one.
        VodSeriesPageUtils.clearCaches();
        instance = this;
        // Requires an arguments bundle; only the boolean flag is optional.
        isVod = getArguments().getBoolean(ARG_IS_VOD, false);
        LogUtil.i("isVod= " + isVod);
        setupUi();
        setupRows();
        // The manager is fetched and attached here, then fetched again below and attached only
        // when it is not yet attached, so a window is never attached twice.
        backgroundManager = BackgroundManager.getInstance(getActivity());
        backgroundManager.attach(getActivity().getWindow());

        backgroundManager.setColor(getResources().getColor(R.color.common_page_bg));
        backgroundManager = BackgroundManager.getInstance(getActivity());
        if (!backgroundManager.isAttached()) {
            backgroundManager.attach(getActivity().getWindow());
        }

        // Every PageRow header now opens a grid fragment built by RowFragmentFactory when
        // selected.
        getMainFragmentRegistry().registerFragment(
                PageRow.class, new RowFragmentFactory(backgroundManager));
    }

    /**
     * Stops EventBus delivery once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. The event id chooses which header count is refreshed, and the
     * selected row's id decides whether the visible grid reloads as well; events with any other id
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavouriteHistoryEvent(FavouriteHistoryEvent event) {
        Logger.log("onFavouriteHistoryEvent, event -> " + event);
        Row selectedRow = findSelectedRow();
        // Nothing is updated until a row with a header is selected.
        if (selectedRow == null || selectedRow.getHeaderItem() == null) {
            LogUtil.i("onFavouriteHistoryEvent, selected row is null");
            return;
        }

        long categoryId = selectedRow.getHeaderItem().getId();
        if ("series_watched_history".equals(event.getEventId())
                || "vod_watched_history".equals(event.getEventId())) {
            updateHistoryRow(categoryId);
        } else if ("collect_state_changed".equals(event.getEventId())) {
            updateFavouriteRow(categoryId);
        }
    }

    /**
     * Builds the main fragment for each selected row and clears the background drawable on every
     * switch.
     */
    public static class RowFragmentFactory extends FragmentFactory {
        public final BackgroundManager mBackgroundManager;

        public RowFragmentFactory(BackgroundManager backgroundManager) {
            this.mBackgroundManager = backgroundManager;
        }

        /**
         * Each call creates a new grid fragment keyed by the row header's id, which becomes the
         * grid's categoryId.
         */
        @Override
        public Fragment createFragment(Object rowObj) {
            Row row = (Row) rowObj;
            mBackgroundManager.setDrawable((Drawable) null);
            LogUtil.i("=====createFragment=====");
            return VodSeriesGridFragment.newInstance(row.getHeaderItem().getId());
        }
    }


    /**
     * Grid of items for a single category. It fills from cached PageData or from the network,
     * appends later pages on scroll, and handles the title view's search and sort callbacks.
     */
    public static class VodSeriesGridFragment extends VerticalGridFragment
            implements BrowseFragment.MainFragmentAdapterProvider, CustomTitleView.OnFilterListener,
            HistoryFavouriteListener{
        /**
         * Used as the column count in setupGrid, so the grid shows seven columns.
         */
        public static final int GRID_SPACING = 7;
        /**
         * Bundle key under which newInstance stores the category id.
         */
        public static final String ARG_CATEGORY_ID = "data";

        public ArrayObjectAdapter gridAdapter;
        public BrowseFragment.MainFragmentAdapter mainFragmentAdapter;
        public long categoryId;
        public CustomTitleView titleView;
        /**
         * Starts true because the headers panel has focus when a grid is first shown; the header
         * transition listener updates it and refreshTitle reads it.
         */
        public boolean headersHaveFocus = true;
        public final int gridSpan = 2;
        /**
         * Sort choice last received from the title view; it is passed to every PageQuery request.
         */
        public int sortType = 0;
        /**
         * Current search text; null until the first query and empty when the search box is
         * cleared.
         */
        public String keyword;
        /**
         * Page counter used by PageQuery requests; it is reset on each new query or sort and
         * advanced by loadNextPage.
         */
        public int pageIndex = 0;
        /**
         * Cleared when a search page comes back empty, which stops further next-page requests for
         * this search.
         */
        public boolean canLoadMore = true;

        public VodSeriesGridFragment() {
        }

        /**
         * Stores the category id in the arguments bundle so onCreate can read it back.
         */
        public static VodSeriesGridFragment newInstance(long categroyId) {
            VodSeriesGridFragment fragment = new VodSeriesGridFragment();

            Bundle args = new Bundle();
            args.putLong(ARG_CATEGORY_ID, categroyId);

            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Registers this grid as the outer callback, fills the grid from the cache when PageData
         * exists or loads it otherwise, then reports the main fragment ready to the browse host.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LogUtil.i("onCreate");
            getInstance().setTitle("");
            getInstance().setCallback(this);

            getProgressBarManager().setInitialDelay(0);

            // getDataMode gives 0 for paged accounts and for the favourites and history rows, and
            // 1 for other rows on non-paged accounts.
            pageIndex = getDataMode();
            canLoadMore = true;

            // Must run before the cache branch below, because it creates gridAdapter.
            setupGrid();
            categoryId = getArguments().getLong(ARG_CATEGORY_ID);
            LogUtil.i("categoryId= " + categoryId);
            PageData pageData = getPageDataFor(getInstance(), categoryId);
            LogUtil.i("pageData----> " + pageData);
            // With no cached PageData the grid loads with clearAll true, which replaces all
            // content and shows the outer progress bar.
            if (pageData == null) loadPage(getDataMode(), true);
            else {
                gridAdapter.clear();
                gridAdapter.addAll(0, pageData.getData());
            }

            // Tells BrowseFragment this main fragment is ready so it can be displayed.
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        }

        /**
         * Clears the outer title so it does not remain on screen while this grid is paused.
         */
        @Override
        public void onPause() {
            super.onPause();
            getInstance().setTitle("");
        }

        @Override
        public void onResume() {
            super.onResume();
            LogUtil.i("onResume");
            refreshTitle();
        }

        /**
         * Looks up the grid view by the same id that setupGrid's custom layout provides, then
         * attaches the paging scroll listener.
         */
        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            LogUtil.i("onViewCreated");
            VerticalGridView vgv = (VerticalGridView) view.findViewById(R.id.browse_grid);
            LogUtil.i("verticalGridView= " + vgv);
            addScrollListener(vgv);
        }

        /**
         * Both change callbacks reload the whole grid for the current row.
         */
        @Override
        public void onFavouriteChanged() {
            loadPage(getDataMode(), true);
        }

        @Override
        public void onHistoryChanged() {
            loadPage(getDataMode(), true);
        }

        /**
         * Fills in a pending item count and decides which title shows the row name. A header such
         * as "Action(-)" with cached totalItems 42 becomes "Action(42)" and the outer row is
         * re-notified. When headers have focus the outer fragment shows the name and the grid's
         * actions are hidden; otherwise the grid shows the name and shows its actions only when it
         * has items.
         */
        private void refreshTitle() {
            // Returns early while no header rows have loaded, since getSelectedRowOf needs at
            // least one row.
            if (VodSeriesPageFragmentLazy.getAdapter(getInstance()).size() <= 0) return;

            Row selectedRow = getSelectedRowOf(getInstance());
            PageData pageData = getPageDataFor(getInstance(), categoryId);
            String rowName = selectedRow.getHeaderItem().getName();
            if (rowName.endsWith("(-)") && pageData != null) {
                LogUtil.i("updateTitle, ========reupdate title=====");
                selectedRow.setHeaderItem(new HeaderItem(categoryId, rowName.replace("(-)", "(" + pageData.getTotalItems() + ")")));
                VodSeriesPageFragmentLazy.getAdapter(getInstance()).notifyArrayItemRangeChanged(getInstance().getSelectedPosition(), 1);
            }

            // Read again because the header item may have just been replaced above.
            rowName = selectedRow.getHeaderItem().getName();
            if (headersHaveFocus) {
                setTitle("");
                titleView.setActionContainerVisible(false);
                getInstance().setTitle(rowName);
            } else {
                setTitle(rowName);
                titleView.setActionContainerVisible(gridAdapter != null && gridAdapter.size() > 0);
                getInstance().setTitle("");
            }
        }

        /**
         * Unlike getPageDataFor, this treats a cache entry with null or empty data as missing and
         * returns null.
         */
        private PageData getPageData() {
            PageData pageData = getPageDataFor(getInstance(), categoryId);
            return pageData != null && pageData.getData() != null && !pageData.getData().isEmpty() ? pageData : null;
        }

        /**
         * The value is used both as pageIndex and as the mode passed to loadSubDataForPage.
         */
        private int getDataMode() {
            if (CommUtils.isPagedAccount()) {
                return 0;
            } else {
                Row selectedRow = getSelectedRowOf(getInstance());
                long rowId = selectedRow.getHeaderItem().getId();
                // -2L is the favourites row, -3L the play history row
                if (rowId == -2L
                        || rowId == -3L) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }

        /**
         * True before the title view exists, or while its search input is in the default state.
         */
        private boolean isNotSearching() {
            return titleView == null || titleView.isSearchDefault();
        }

        /**
         * Created lazily once and reused, so every call returns the same adapter for this grid.
         */
        @Override
        public BrowseFragment.MainFragmentAdapter getMainFragmentAdapter() {
            if (mainFragmentAdapter == null) mainFragmentAdapter = new BrowseFragment.MainFragmentAdapter<>(this);
            return mainFragmentAdapter;
        }

        /**
         * Fetches the following search page and appends it. pageIndex is raised before the request
         * and lowered on error, so a retry asks for the same page again; an empty or null result
         * ends paging for this search.
         */
        private void loadNextPage() {
            getProgressBarManager().show();

            pageIndex++;
            PageQuery.loadPage(isVodOf(getInstance()), pageIndex, categoryId, keyword, sortType,
                    new VodSeriesPageUtils.SubDataCallback() {
                        @Override
                        public void onSuccess(List<?> data) {
                            getProgressBarManager().hide();
                            if (data == null || data.isEmpty()) {
                                canLoadMore = false;
                                showNoMore(VodSeriesGridFragment.this);
                            } else {
                                for (Object obj : data) getGridAdapterOf(VodSeriesGridFragment.this).add(obj);
                            }
                        }

                        @Override
                        public void onError(int code, String errMsg) {
                            getProgressBarManager().hide();
                            pageIndex--;
                            ToastUtils.showToast(getContext(), errMsg + "(" + code + ")");
                        }
                    });
        }

        @Override
        public View onInflateTitleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            titleView = (CustomTitleView) inflater.inflate(R.layout.titleview, container, false);
            titleView.setOnFilterListener(this);
            return titleView;
        }

        /**
         * Resets paging to 1 for non-paged accounts or 0 for paged ones. Ordinary categories with
         * no cached data return early. A non-empty keyword searches on the server. An empty
         * keyword reloads from the server for special categories or while still searching, and
         * otherwise re-sorts the cached data off the main thread.
         */
        @Override
        public void onQueryChanged(String query, boolean final2level) {
            LogUtil.i("onSearch, keyword -> " + query);
            this.keyword = query;
            pageIndex = !CommUtils.isPagedAccount() ? 1 : 0;
            final PageData pageData = getPageData();
            if (!VodSeriesPageUtils.isSpecialCategory(categoryId) && pageData == null) return;
            if (!TextUtils.isEmpty(keyword)) {
                searchByKeyword(keyword, final2level);
            } else {
                getProgressBarManager().show();
                if (VodSeriesPageUtils.isSpecialCategory(categoryId) || !isNotSearching()) {
                    PageQuery.loadPage(isVodOf(getInstance()), pageIndex, categoryId, null, sortType,
                            new VodSeriesPageUtils.SubDataCallback() {
                                @Override
                                public void onSuccess(List<?> data) {
                                    getProgressBarManager().hide();
                                    getGridAdapterOf(VodSeriesGridFragment.this).clear();
                                    getGridAdapterOf(VodSeriesGridFragment.this).addAll(0, data);
                                }

                                @Override
                                public void onError(int code, String errMsg) {
                                    getProgressBarManager().hide();
                                    ToastUtils.showToast(getContext(), errMsg + "(" + code + ")");
                                }
                            });
                } else {
                    // Sorting runs on its own single-thread executor and the result is posted to
                    // the main handler, so the adapter is only changed on the UI thread.
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    executorService.submit(new Runnable() {
                        @Override
                        public void run() {
                            // The cached list itself is sorted in place, so the cached order
                            // changes as well as the grid.
                            final List<?> data = pageData.getData();
                            sortListOf(VodSeriesGridFragment.this, data);
                            getHandler(getInstance()).post(new Runnable() {
                                @Override
                                public void run() {
                                    getProgressBarManager().hide();
                                    getGridAdapterOf(VodSeriesGridFragment.this).clear();
                                    getGridAdapterOf(VodSeriesGridFragment.this).addAll(0, data);
                                }
                            });
                        }
                    });
                    // Shutdown still lets the submitted task finish; it only stops the executor
                    // from taking new tasks.
                    executorService.shutdown();
                }
            }
        }

        /**
         * Runs a server search at the current pageIndex and replaces the grid with the result.
         * When final2Level is true, the search input is reset with a flag telling whether anything
         * was found.
         */
        private void searchByKeyword(String keyword, final boolean final2Level) {
            LogUtil.i("keyword -----> " + keyword);
            PageData pageData = getPageData();
            // Same guard as onQueryChanged: ordinary categories need non-empty cached data before
            // a search runs.
            if (!VodSeriesPageUtils.isSpecialCategory(categoryId) && pageData == null) return;

            getInstance().getProgressBarManager().show();
            PageQuery.loadPage(isVodOf(getInstance()), pageIndex, categoryId, keyword, sortType,
                    new VodSeriesPageUtils.SubDataCallback() {
                        @Override
                        public void onSuccess(List<?> data) {
                            getInstance().getProgressBarManager().hide();
                            getGridAdapterOf(VodSeriesGridFragment.this).clear();
                            getGridAdapterOf(VodSeriesGridFragment.this).addAll(0, data);
                            if (final2Level)
                                getTitleViewOf(VodSeriesGridFragment.this).resetSearchInput(!data.isEmpty());
                        }

                        @Override
                        public void onError(int code, String errMsg) {
                            getInstance().getProgressBarManager().hide();
                            ToastUtils.showToast(getContext(), errMsg + "(" + code + ")");
                        }
                    });
        }

        /**
         * Stores the new sort type even when the grid is empty, so later requests use it. Outside
         * search it copies the grid's current items, sorts the copy on a background thread and
         * posts it back; during a search it asks the server again from page 0.
         */
        @Override
        public void onSortChanged(int sortType) {
            this.sortType = sortType;

            if (gridAdapter == null || gridAdapter.size() <= 0) return;

            pageIndex = 0;
            getInstance().getProgressBarManager().show();
            if (isNotSearching()) {
                final List<Object> data = new ArrayList<>();
                for (int i = 0; i < getGridAdapterOf(VodSeriesGridFragment.this).size(); i++) {
                    data.add(getGridAdapterOf(VodSeriesGridFragment.this).get(i));
                }
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        sortListOf(VodSeriesGridFragment.this, data);
                        getHandler(getInstance()).post(new Runnable() {
                            @Override
                            public void run() {
                                getInstance().getProgressBarManager().hide();
                                getGridAdapterOf(VodSeriesGridFragment.this).clear();
                                getGridAdapterOf(VodSeriesGridFragment.this).addAll(0, data);
                            }
                        });
                    }
                });
                executorService.shutdown();
            } else {
                PageQuery.loadPage(isVodOf(getInstance()), pageIndex, categoryId, keyword,
                        this.sortType,
                        new VodSeriesPageUtils.SubDataCallback() {
                            @Override
                            public void onSuccess(List<?> data) {
                                getInstance().getProgressBarManager().hide();
                                getGridAdapterOf(VodSeriesGridFragment.this).clear();
                                getGridAdapterOf(VodSeriesGridFragment.this).addAll(0, data);
                            }

                            @Override
                            public void onError(int code, String errMsg) {
                                getInstance().getProgressBarManager().hide();
                                ToastUtils.showToast(getContext(), errMsg + "(" + code + ")");
                            }
                        });
            }
        }

        /**
         * Opens the right detail screen: a Movie whose isSeries is "1", in any case, is converted
         * to a Series; other Movies open the VOD detail; Series open the series detail. Any other
         * item type is ignored.
         */
        public VodGridAdapter.ItemClickListener itemClickListener = new VodGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj) {
                if (obj instanceof Movie) {
                    Movie movie = (Movie) obj;
                    if (!TextUtils.isEmpty(movie.getIsSeries())
                            && movie.getIsSeries().equalsIgnoreCase("1")) {
                        Series series = Movie.toSeries(movie);
                        SeriesDetailActivity.start(getActivity(), series);
                    } else {
                        VodDetailActivity.start(getActivity(), movie);
                    }
                } else if (obj instanceof Series) {
                    Series series = (Series) obj;
                    SeriesDetailActivity.start(getActivity(), series);
                }
            }
        };

        /**
         * Sorts in place by addtime, largest first, since the comparator negates compareTo:
         * addtimes 5 and 9 compare to a negative value, which becomes positive, so 9 sorts ahead
         * of 5. A Movie and a Series compare as equal. Series lists on the account type tested by
         * isAccountTypeX are left unsorted.
         */
        private void sortList(List<? extends Object> data) {
            if (data == null || data.isEmpty()) return;
            if (CommUtils.isAccountTypeX() && !isVodOf(getInstance()))
                return;

            Collections.sort(data, new Comparator<Object>() {
                @Override
                public int compare(Object obj1, Object obj2) {
                    int result = 0;
                    if (obj1 instanceof Movie && obj2 instanceof Movie) {
                        result = ((Movie) obj1).getAddtime().compareTo(((Movie) obj2).getAddtime());
                    } else if (obj1 instanceof Series && obj2 instanceof Series) {
                        result = ((Series) obj1).getAddtime().compareTo(((Series) obj2).getAddtime());
                    }
                    return -result;
                }
            });
        }

        /**
         * The mode value is passed straight to loadSubDataForPage; the scroll listener passes a
         * page number here. With clearAll the outer progress bar is used and the grid is replaced;
         * without it the inner progress bar is used and the items are appended.
         */
        private void loadPage(int mode, final boolean clearAll) {
            if (clearAll) getInstance().getProgressBarManager().show();
            else getProgressBarManager().show();

            VodSeriesPageUtils.loadSubDataForPage(isVodOf(getInstance()), categoryId, mode,
                    new VodSeriesPageUtils.SubDataCallback() {
                        @Override
                        public void onSuccess(final List<?> data) {
                            if (clearAll) {
                                getInstance().getProgressBarManager().hide();
                                getGridAdapterOf(VodSeriesGridFragment.this).clear();
                                getGridAdapterOf(VodSeriesGridFragment.this).addAll(0, data);

                                // Non-paged accounts refresh the title after a full load, so the
                                // "(-)" placeholder can take the new count.
                                if (!CommUtils.isPagedAccount()) {
                                    refreshTitle();
                                }
                            } else {
                                for (Object obj : data) getGridAdapterOf(VodSeriesGridFragment.this).add(obj);
                                getProgressBarManager().hide();
                            }
                        }

                        @Override
                        public void onError(int code, String errMsg) {
                            if (clearAll) {
                                getInstance().getProgressBarManager().hide();
                                // Code -100 produces no toast on a full load; when appending, it
                                // marks the cached category as having no more pages and shows the
                                // no-more message.
                                if (code != -100) {
                                    ToastUtils.showToast(getContext(),
                                            errMsg + "(" + code + ")");
                                }
                            } else {
                                getProgressBarManager().hide();
                                PageData pageData =
                                        getPageDataFor(getInstance(),
                                                getCategoryIdOf(VodSeriesGridFragment.this));
                                if (code == -100) {
                                    pageData.setHasMore(false);
                                    showNoMore(VodSeriesGridFragment.this);
                                }
                            }
                        }
                    });
        }

        /**
         * Builds the grid presenter from a custom layout that supplies the browse_grid view, and
         * wraps a VodGridAdapter in an ArrayObjectAdapter for the grid's items.
         */
        private void setupGrid() {
            // In leanback the first argument is the focus zoom factor and the second turns focus
            // dimming off.
            VerticalGridPresenter presenter = new VerticalGridPresenter(3, false) {
                @Override
                public VerticalGridPresenter.ViewHolder createGridViewHolder(ViewGroup parent) {
                    View root =
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.vertical_grid, parent, false);

                    return new VerticalGridPresenter.ViewHolder(
                            (VerticalGridView) root.findViewById(R.id.browse_grid));
                }
            };

            presenter.setNumberOfColumns(GRID_SPACING);
            setGridPresenter(presenter);

            // The long-click listener is set again on every bind, so a recycled view always acts
            // on the item it currently shows.
            VodGridAdapter gridAdapter = new VodGridAdapter(2, itemClickListener) {
                @Override
                public void onBindViewHolder(Presenter.ViewHolder viewHolder, final Object obj) {
                    super.onBindViewHolder(viewHolder, obj);
                    viewHolder.view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Only entries of the play history row (-3L) can be deleted
                            if (getCategoryIdOf(VodSeriesGridFragment.this) != -3L) return false;
                            else {
                                // Falls back to an empty title for item types other than Movie and
                                // Series; showDeleteDialog then shows "item".
                                String title = "";
                                if (obj instanceof Movie) {
                                    title = ((Movie) obj).getTitle();
                                } else if (obj instanceof Series) {
                                    title = ((Series) obj).getTitle();
                                }
                                showDeleteDialogFor(VodSeriesGridFragment.this, v, title, obj);
                                return true;
                            }
                        }
                    });
                }
            };
            this.gridAdapter = new ArrayObjectAdapter(gridAdapter);
            setAdapter(this.gridAdapter);
        }

        /**
         * Resets the entry's watched progress before removing it from the store and the grid, then
         * rewrites the history header with the remaining count: with 5 entries, one removal makes
         * the header the play_histories string followed by "(4)". Position 2 is re-notified
         * because the history row sits there.
         */
        private void removeItem(Object object) {
            if (object instanceof Movie) {
                Movie movie = (Movie) object;
                movie.setWatchedPosition(0);
                movie.setDuration(0);
                movie.setWatchedTime(0);
                StoreFactory.getInstance().removeEntry(movie);
                gridAdapter.remove(movie);
            } else if (object instanceof Series) {
                Series series = (Series) object;
                series.setWatchedPosition(0);
                series.setDuration(0);
                series.setWatchedTime(0);
                series.setWatchedEspNum(0);
                series.setWatchedSeasonNum(0);
                StoreFactory.getInstance().removeItem(series);
            }
            gridAdapter.remove(object);
            HeaderItem headerItem = new HeaderItem(-3L,
                    getString(R.string.play_histories) + "(" + gridAdapter.size() + ")");
            getSelectedRowOf(getInstance()).setHeaderItem(headerItem);
            titleView.setTitle(headerItem.getName());
            VodSeriesPageFragmentLazy.getAdapter(getInstance()).notifyArrayItemRangeChanged(2, 1);

            // Once the last entry is gone the title's action container is hidden.
            if (gridAdapter.size() <= 0) titleView.setActionContainerVisible(false);
        }

        /**
         * Builds a two-button prompt whose message inserts the item title; the removal happens
         * only in the cancel listener, after the dialog is dismissed.
         */
        private void showDeleteDialog(View anchor, String title, final Object object) {
            final PromptDialog alertDialog = PromptDialog.createWithLeftRight(
                    String.format(anchor.getContext().getString(R.string.delete_history_xx),
                            TextUtils.isEmpty(title) ? "item" : title),
                    anchor.getContext().getString(android.R.string.cancel),
                    anchor.getContext().getString(R.string.delete)
            );
            alertDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    removeItemOf(VodSeriesGridFragment.this, object);
                }
            });
            alertDialog.showDialog(getFragmentManager());
        }

        /**
         * Adds the paging listener to the grid and registers this grid as the outer header
         * transition listener.
         */
        private void addScrollListener(VerticalGridView verticalGridView) {
            verticalGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    switch (newState) {
                        // Paging fires only when the scroll has stopped, the last laid-out child's
                        // bottom equals the list's bottom minus its padding, and that child is the
                        // adapter's final item.
                        case RecyclerView.SCROLL_STATE_IDLE:
                            View lastVisibleItem =
                                    recyclerView.getLayoutManager()
                                            .getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                            int itemBottom = lastVisibleItem.getBottom();
                            int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                            int lastPosition = recyclerView.getLayoutManager().getPosition(lastVisibleItem);
                            if (itemBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                                LogUtil.i("onScrollStateChanged, ==============bottom============");
                                PageData pageData = getPageDataFor(getInstance(), getCategoryIdOf(VodSeriesGridFragment.this));
                                LogUtil.i("onScrollStateChanged, pageData----> " + pageData);
                                if (pageData != null) {
                                    LogUtil.i("onScrollStateChanged, hasMore --> " + pageData.isHasMore());
                                    // While searching, canLoadMore decides between fetching the
                                    // next search page and showing the no-more message; outside
                                    // search, the cached page's hasMore flag decides between
                                    // loading page + 1 in append mode and the no-more message.
                                    if (!isNotSearchingOf(VodSeriesGridFragment.this)) {
                                        if (canLoadMoreOf(VodSeriesGridFragment.this)) {
                                            loadNextPageOf(VodSeriesGridFragment.this);
                                        } else {
                                            showNoMore(VodSeriesGridFragment.this);
                                        }
                                    } else if (pageData.isHasMore())
                                        loadPageOf(VodSeriesGridFragment.this, pageData.getPage() + 1, false);
                                    else showNoMore(VodSeriesGridFragment.this);
                                }
                                // Special categories always show the no-more message at the
                                // bottom.
                                if (VodSeriesPageUtils.isSpecialCategory(getCategoryIdOf(VodSeriesGridFragment.this)))
                                    showNoMore(VodSeriesGridFragment.this);
                            }
                            break;
                    }
                }
            });

            // Keeps headersHaveFocus in step with the header panel: the start callback records the
            // new state and refreshes when headers appear, and the stop callback refreshes once
            // they have gone.
            getInstance().setHeadersListener(new HeadersTransitionListener() {
                @Override
                public void onHeadersTransitionStop(boolean show) {
                    if (!show) {
                        refreshTitleOf(VodSeriesGridFragment.this);
                    }
                }

                @Override
                public void onHeadersTransitionStart(boolean show) {
                    setHeadersHaveFocus(VodSeriesGridFragment.this, show);
                    if (show) {
                        refreshTitleOf(VodSeriesGridFragment.this);
                    }
                }
            });
        }

        /**
         * Picks the search wording while a search is active and the general wording otherwise.
         */
        private void showNoMoreMessage() {
            if (isNotSearching()) {
                ToastUtils.showToast(getActivity(), getString(R.string.no_more_data));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.no_more_results));
            }
        }

        /**
         * Static accessors let the anonymous listeners above reach this fragment's private methods
         * and fields through an explicit instance.
         */
        public static void showNoMore(VodSeriesGridFragment fragment) {
            fragment.showNoMoreMessage();
        }

        public static boolean isNotSearchingOf(VodSeriesGridFragment fragment) {
            return fragment.isNotSearching();
        }

        public static boolean canLoadMoreOf(VodSeriesGridFragment fragment) {
            return fragment.canLoadMore;
        }

        public static void loadNextPageOf(VodSeriesGridFragment fragment) {
            fragment.loadNextPage();
        }

        public static CustomTitleView getTitleViewOf(VodSeriesGridFragment fragment) {
            return fragment.titleView;
        }

        public static ArrayObjectAdapter getGridAdapterOf(VodSeriesGridFragment fragment) {
            return fragment.gridAdapter;
        }

        public static void refreshTitleOf(VodSeriesGridFragment fragment) {
            fragment.refreshTitle();
        }

        public static long getCategoryIdOf(VodSeriesGridFragment fragment) {
            return fragment.categoryId;
        }

        public static void showDeleteDialogFor(VodSeriesGridFragment fragment, View view, String title, Object object) {
            fragment.showDeleteDialog(view, title, object);
        }

        /**
         * Stores the flag on the fragment and returns the same value.
         */
        public static boolean setHeadersHaveFocus(VodSeriesGridFragment fragment, boolean headersHaveFocus) {
            fragment.headersHaveFocus = headersHaveFocus;
            return headersHaveFocus;
        }

        public static void removeItemOf(VodSeriesGridFragment fragment, Object object) {
            fragment.removeItem(object);
        }

        public static void loadPageOf(VodSeriesGridFragment fragment, int mode, boolean clearAll) {
            fragment.loadPage(mode, clearAll);
        }

        public static void sortListOf(VodSeriesGridFragment fragment, List<?> data) {
            fragment.sortList(data);
        }
    }

    /**
     * Static accessors used by the grid fragments and anonymous callbacks to read the outer
     * fragment's fields.
     */
    public static ArrayObjectAdapter getAdapter(VodSeriesPageFragmentLazy vodSeriesPageFragment) {
        return vodSeriesPageFragment.adapter;
    }

    public static Handler getHandler(VodSeriesPageFragmentLazy vodSeriesPageFragment) {
        return vodSeriesPageFragment.mainHandler;
    }

    public static boolean isVodOf(VodSeriesPageFragmentLazy vodSeriesPageFragment) {
        return vodSeriesPageFragment.isVod;
    }

    public static HeadersTransitionListener getHeadersListener(VodSeriesPageFragmentLazy vodSeriesPageFragment) {
        return vodSeriesPageFragment.headersListener;
    }

    public static Row getSelectedRowOf(VodSeriesPageFragmentLazy vodSeriesPageFragment) {
        return vodSeriesPageFragment.findSelectedRow();
    }

    /**
     * Clamps the selected position into the adapter's range before reading, so a negative position
     * yields row 0; the adapter must hold at least one row.
     */
    private Row findSelectedRow() {
        int pos = getSelectedPosition();
        if (pos <= 0) pos = 0;
        else if (pos >= adapter.size() - 1) pos = adapter.size() - 1;
        return (Row) adapter.get(pos);
    }

    public static PageData getPageDataFor(VodSeriesPageFragmentLazy vodSeriesPageFragment, long categoryId) {
        return vodSeriesPageFragment.getPageData(categoryId);
    }

    /**
     * Reads through the static instance's VOD flag rather than this object's own field.
     */
    private PageData getPageData(long categoryId) {
        return VodSeriesPageUtils.getCategory(instance.isVod, categoryId);
    }

    /**
     * Loads the category rows and inserts them at the front of the adapter. On failure it shows
     * the error and closes the activity after a 200 ms delay.
     */
    private void loadRows() {
        VodSeriesPageUtils.loadCategories(isVod, new VodSeriesPageUtils.CategoryCallback() {
            @Override
            public void onSuccess(List<PageRow> rows) {
                LogUtil.i("createRows, onSuccess work on main thread -> " + (Looper.myLooper() == Looper.getMainLooper()));
                getAdapter(VodSeriesPageFragmentLazy.this).addAll(0, rows);
                getProgressBarManager().hide();
            }

            @Override
            public void onError(int code, String errMsg) {
                getProgressBarManager().hide();
                getHandler(VodSeriesPageFragmentLazy.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getActivity(), errMsg + "(" + code + ")");
                        getActivity().finish();
                    }
                }, 200);
            }
        });
    }

    /**
     * Creates the header adapter, starts row loading, and listens for category totals so each
     * row's "(-)" placeholder can be replaced with its real count.
     */
    private void setupRows() {
        adapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(adapter);
        loadRows();

        VodSeriesPageUtils.setCategoryPageListener(new VodSeriesPageUtils.CategoryPageListener() {
            @Override
            public void onCategoryPageChanged(long categoryId, int totalItems) {
                // Totals that arrive before any rows exist are dropped.
                if (getAdapter(VodSeriesPageFragmentLazy.this).size() <= 0) return;

                for (int i = 0; i < getAdapter(VodSeriesPageFragmentLazy.this).size(); i++) {
                    // Every row in the adapter is expected to be a PageRow.
                    PageRow row = (PageRow) getAdapter(VodSeriesPageFragmentLazy.this).get(i);
                    String name = row.getHeaderItem().getName();
                    if (categoryId == row.getHeaderItem().getId()) {
                        LogUtil.i("update HeaderItem -> " + name + "(" + totalItems + ")");
                        // Only the first row with a matching id is renamed; for example "Drama(-)"
                        // with totalItems 12 becomes "Drama(12)", and the loop stops there.
                        row.setHeaderItem(new HeaderItem(categoryId, name.replace("(-)", "(" + totalItems + ")")));
                        getAdapter(VodSeriesPageFragmentLazy.this).notifyArrayItemRangeChanged(i, 1);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Rewrites the favourites header at position 1 with a fresh count from the store, and reloads
     * the grid only when the favourites row is the selected one.
     */
    private void updateFavouriteRow(long rowId) {
        ((Row) adapter.get(1)).setHeaderItem(new HeaderItem(-2L,
                getString(R.string.favourites) + "(" + VodSeriesPageUtils.queryCountByCateId(isVod, true, false) + ")"));
        adapter.notifyArrayItemRangeChanged(1, 1);
        LogUtil.i("onFavouriteHistoryEvent, notify fav count");
        if (rowId == -2L) {
            LogUtil.i("onFavouriteHistoryEvent, notify fav ui");
            if (callback != null) callback.onFavouriteChanged();
        }
    }

    /**
     * Rewrites the play history header at position 2 the same way, and reloads the grid only when
     * the history row is selected.
     */
    private void updateHistoryRow(long rowId) {
        ((Row) adapter.get(2)).setHeaderItem(new HeaderItem(-3L,
                getString(R.string.play_histories) + "(" + VodSeriesPageUtils.queryCountByCateId(isVod, false, true) + ")"));
        adapter.notifyArrayItemRangeChanged(2, 1);
        LogUtil.i("onFavouriteHistoryEvent, notify history count");
        if (rowId == -3L) {
            LogUtil.i("onFavouriteHistoryEvent, notify history ui");
            if (callback != null) callback.onHistoryChanged();
        }
    }

    /**
     * Called by each grid fragment in its onCreate, so the newest grid replaces any earlier one.
     */
    public void setCallback(HistoryFavouriteListener callback) {
        this.callback = callback;
    }

    public void setHeadersListener(HeadersTransitionListener headersListener) {
        this.headersListener = headersListener;
    }

    /**
     * Enables the headers panel, sets the title and brand colour, opens search for the current
     * content type, and forwards header transitions to the registered grid listener.
     */
    private void setupUi() {
        setHeadersState(HEADERS_ENABLED);
        setTitle(getString(isVod ? R.string.vod : R.string.series));

        setHeadersTransitionOnBackEnabled(true);
        setBrandColor(getResources().getColor(R.color.color_tab_pannel_bg));
        setOnSearchClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(getActivity(), isVodOf(VodSeriesPageFragmentLazy.this)
                        ? VodSeriesPageFragmentLazy.VOD_TYPE
                        : VodSeriesPageFragmentLazy.SERIES_TYPE);
            }
        });
        setBrowseTransitionListener(new BrowseTransitionListener() {
            @Override
            public void onHeadersTransitionStart(boolean withHeaders) {
                super.onHeadersTransitionStart(withHeaders);

                if (getHeadersListener(VodSeriesPageFragmentLazy.this) != null)
                    getHeadersListener(VodSeriesPageFragmentLazy.this).onHeadersTransitionStart(withHeaders);
            }

            @Override
            public void onHeadersTransitionStop(boolean withHeaders) {
                super.onHeadersTransitionStop(withHeaders);
                LogUtil.i("onHeadersTransitionStop= " + withHeaders);
                // The browse title is shown only while the headers panel is visible.
                showTitle(withHeaders);
                if (getHeadersListener(VodSeriesPageFragmentLazy.this) != null)
                    getHeadersListener(VodSeriesPageFragmentLazy.this).onHeadersTransitionStop(withHeaders);
            }
        });
        // The selection listener only logs; row switching itself is handled by the registered
        // fragment factory.
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder viewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
                LogUtil.i("=========onItemSelected========");
            }
        });
    }

}
