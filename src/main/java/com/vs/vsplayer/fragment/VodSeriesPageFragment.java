/*
 * Hosts a leanback browse page that lists either movie or series categories as header rows, with
 * one vertical grid of titles for each row. The header flag is read from the arguments in
 * onCreate. Groups are then read from a cache on a worker thread, with an "all" group and a
 * "recommend" group added in front, and showRows turns them into PageRows on the main thread. Each
 * group's items are stored in the static pageData map under the row's header name. VodRowFactory
 * passes that name to each VodSeriesGridFragment, which uses it to read its items back, and then
 * filters and sorts them on worker threads before posting adapter updates through mainHandler.
 * Nested fragments and tasks reach the page through the static instance set in onCreate.
 */
package com.vs.vsplayer.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.BrowseFragment;
import androidx.leanback.app.VerticalGridFragment;

import app.account.cache.AccountDataFacade;
import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.epg.model.Movie;
import app.epg.model.MovieGroup;
import app.epg.model.Series;
import app.epg.model.SeriesGroup;
import common.log.Logger;
import app.presenter.VodGridAdapter;
import app.search.ui.TitledList;
import app.util.ToastUtils;
import app.util2.CommUtils;
import app.util2.PlaybackPrefs;
import app.util2.VodSeriesPageUtils;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.R;
import com.vs.vsplayer.SearchActivity;
import com.vs.vsplayer.SeriesDetailActivity;
import com.vs.vsplayer.VodDetailActivity;
import com.vs.vsplayer.view.CustomTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VodSeriesPageFragment extends BrowseFragment {

    /**
     * Read in onCreate with a default of false, so a missing argument makes this a series page.
     */
    public static final String VOD_FLAG_KEY = "is_vod";
    /**
     * Assigned in onCreate and read by the grid fragments and filter tasks; it stays null until
     * the first page is created and then points to the most recent one.
     */
    public static VodSeriesPageFragment instance;
    /**
     * Keys are header names of the form "title(count)" and values are that row's item lists;
     * showRows clears and refills it, and VodSeriesGridFragment.onCreate reads from it.
     */
    public static LinkedHashMap<String, List<? extends Object>> pageData = new LinkedHashMap<>();
    public ArrayObjectAdapter rowsAdapter;
    public boolean isVod;
    public BackgroundManager backgroundManager;
    /**
     * Holds one listener at a time; each grid fragment installs its own in onViewCreated,
     * replacing the previous one.
     */
    public HeadersTransitionListener listener;
    /**
     * Bound to the main looper so that worker threads can post adapter, title and progress-bar
     * changes to the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static VodSeriesPageFragment getInstance() {
        return instance;
    }

    /**
     * Returns the shared static map itself, so any change made by a caller is visible to every
     * page.
     */
    public static LinkedHashMap getPageData() {
        return pageData;
    }

    /**
     * 设置listener
     */
    public void setHeadersListener(HeadersTransitionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置标题
     */
    private void setupHeaders() {
        // Search clicks open SearchActivity with mode 1 on a VOD page and 2 on a series page.
        setHeadersState(HEADERS_ENABLED);
        setTitle(isVod ? getString(R.string.vod) : getString(R.string.series));
        setHeadersTransitionOnBackEnabled(true);
        setBrandColor(getResources().getColor(R.color.color_tab_pannel_bg));
        setOnSearchClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1: vod search, 2: series search
                SearchActivity.start(getActivity(), isVod ? 1 : 2);
            }
        });
        // Events are forwarded crosswise: the browse start event calls the listener's
        // onHeadersTransitionStop, and the browse stop event calls its onHeadersTransitionStart.
        // The grid fragment's handlers depend on this mapping.
        setBrowseTransitionListener(new BrowseFragment.BrowseTransitionListener() {
            @Override
            public void onHeadersTransitionStart(boolean b) {
                super.onHeadersTransitionStart(b);
                if (listener != null) {
                    listener.onHeadersTransitionStop(b);
                }
            }

            @Override
            public void onHeadersTransitionStop(boolean b) {
                super.onHeadersTransitionStop(b);
                LogUtil.i("onHeadersTransitionStop= " + b);
                // The page title is shown only while the headers are visible (b is true).
                showTitle(b);
                if (listener != null) {
                    listener.onHeadersTransitionStart(b);
                }
            }
        });
        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                    RowPresenter.ViewHolder rowViewHolder, Row row) {
                LogUtil.i("=========onItemSelected========");
            }
        });
    }

    /**
     * setup tag page
     */
    private void setupRows() {

        // The adapter must exist before loadData runs, because showRows appends a PageRow to it
        // for every group.
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setAdapter(rowsAdapter);

        // Returns at once; the rows arrive later from the worker thread.
        loadData();
    }

    private void loadData() {

        // Cache reads, and any rebuild from the database, run off the main thread. Only the
        // rows, the entrance transition and the progress bar are posted back to mainHandler.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // A new single-thread executor is made for each call; calling shutdown right after submit
        // lets the task finish and then ends the thread.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // VOD pages read movie groups from ProgramCache and series pages read series
                // groups from GroupCache.
                List<? extends TitledList> rows = isVod ? buildVodRows(ProgramCache.getInstance().getPrograms())
                        : buildSeriesRows(GroupCache.getInstance().getPrograms());

                Logger.log(((isVod ? "vod" : "series") + " data......" + (rows == null ? 0 : rows.size())));
                long s = System.currentTimeMillis();
                // If the first pass yields no rows, the count step runs (refreshing the account
                // cache as well on VOD pages) and the rows are rebuilt once from the same cache.
                // If the rebuilt rows are still empty, showRows closes the activity.
                if (rows == null || rows.isEmpty()) {
                    if (isVod) {
                        // The count is stored in PlaybackPrefs after being cast to int.
                        PlaybackPrefs.setVodData((int) VodSeriesPageUtils.countAll(true));
                        AccountDataFacade.refreshCurrentAccountCache();
                        LogUtil.i("vod db spend -> " + (System.currentTimeMillis() - s) + "ms");
                        rows = buildVodRows(ProgramCache.getInstance().getPrograms());
                        showRows(rows);
                    } else {
                        PlaybackPrefs.setSeriesData((int) VodSeriesPageUtils.countAll(false));
                        LogUtil.i("series db spend -> " + (System.currentTimeMillis() - s) + "ms");
                        rows = buildSeriesRows(GroupCache.getInstance().getPrograms());
                        showRows(rows);
                    }
                    LogUtil.i("spend1 -> " + (System.currentTimeMillis() - s) + "ms");
                } else {
                    showRows(rows);
                }
                LogUtil.i("spend2 -> " + (System.currentTimeMillis() - s) + "ms");
            }
        });
        executor.shutdown();
    }

    /**
     * 获取vod data
     */
    private List<? extends TitledList> buildVodRows(List<MovieGroup> list) {

        if (list == null || list.isEmpty()) return Collections.emptyList();

        List<Movie> all = new ArrayList<>();
        List<Movie> recommend = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MovieGroup group = (MovieGroup) list.get(i);
            List<Movie> items = group.getMovies();
            // Groups with null or empty movie lists add nothing to either synthetic group.
            if (items != null && !items.isEmpty()) {
                all.addAll(items);

                // At most one movie per group is recommended, and only if its rating parses above
                // 0. For example, ratings "7.5", "N/A" and "8.1" pick the 8.1 movie, while a group
                // where every rating parses to 0 gives none.
                Movie hot = pickTopVod(items);
                if (parseRating(hot.getRating()) > 0) {
                    recommend.add(hot);
                }
            }
        }

        // Sorts by highest rating first; "8.1" comes before "7.5". Equal ratings return 0, so they
        // keep the order of their groups.
        Collections.sort(recommend, new Comparator<Movie>() {
            @Override
            public int compare(Movie o1, Movie o2) {
                float v1 = parseRating(o1.getRating());
                float v2 = parseRating(o2.getRating());
                if (v1 > v2) {
                    return -1;
                } else if (v1 == v2) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        MovieGroup allGroup = new MovieGroup();
        allGroup.setKey(getString(R.string.all));
        allGroup.setItems(all);
        // The contains checks use MovieGroup's equality, so whether a repeat call on the same list
        // adds another pair of groups depends on how MovieGroup compares. The recommend group is
        // added even when it is empty.
        if (!list.contains(allGroup)) {
            list.add(0, allGroup);
        }
        MovieGroup recommendGroup = new MovieGroup();
        recommendGroup.setKey(getString(R.string.recommend));
        recommendGroup.setItems(recommend);
        if (!list.contains(recommendGroup)) {
            list.add(1, recommendGroup);
        }

        return list;
    }

    /**
     * Requires a non-empty list, because index 0 is taken as the first candidate. The pick changes
     * only when a later rating is strictly higher, so ties keep the earliest movie, and a list
     * with no valid ratings returns its first movie.
     */
    private Movie pickTopVod(List<Movie> movies) {

        Movie hot = movies.get(0);
        for (int i1 = 0; i1 < movies.size(); i1++) {

            float total = parseRating(movies.get(i1).getRating());
            if (parseRating(hot.getRating()) < total) {
                hot = movies.get(i1);
            }
        }

        return hot;
    }

    /**
     * Returns 0 for null, empty, "N/A", "null" (case ignored) or any text that does not parse. For
     * example, "7.5" gives 7.5f and "abc" gives 0 after a stack trace is printed.
     */
    private float parseRating(String rating) {

        if (!TextUtils.isEmpty(rating) && !"N/A".equalsIgnoreCase(rating) && !"null".equalsIgnoreCase(rating)) {
            try {
                return Float.parseFloat(rating);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 获取series data
     */
    private List<? extends TitledList> buildSeriesRows(List<SeriesGroup> list) {

        if (list == null || list.isEmpty()) return Collections.emptyList();

        List<Series> all = new ArrayList<>();
        List<Series> recommend = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SeriesGroup group = (SeriesGroup) list.get(i);
            List<Series> items = group.getSeriesList();
            if (items != null && !items.isEmpty()) {
                all.addAll(items);
                Series hot = pickTopSeries(items);
                if (parseRating(hot.getRating()) > 0) {
                    recommend.add(hot);
                }
            }
        }

        Collections.sort(recommend, new Comparator<Series>() {
            @Override
            public int compare(Series o1, Series o2) {
                float v1 = parseRating(o1.getRating());
                float v2 = parseRating(o2.getRating());
                if (v1 > v2) {
                    return -1;
                } else if (v1 == v2) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        SeriesGroup allGroup = new SeriesGroup();
        allGroup.setKey(getString(R.string.all));
        allGroup.setItems(all);
        if (!list.contains(allGroup)) {
            list.add(0, allGroup);
        }

        SeriesGroup recommendGroup = new SeriesGroup();
        recommendGroup.setKey(getString(R.string.recommend));
        recommendGroup.setItems(recommend);
        if (!list.contains(recommendGroup)) {
            list.add(1, recommendGroup);
        }

        return list;
    }

    /**
     * Needs a non-empty list; ties and missing ratings keep the first series, as in pickTopVod.
     */
    private Series pickTopSeries(List<Series> series) {

        Series hot = series.get(0);
        for (int i = 0; i < series.size(); i++) {

            float total = parseRating(series.get(i).getRating());
            if (parseRating(hot.getRating()) < total) {
                hot = series.get(i);
            }
        }

        return hot;
    }

    /**
     * The order of steps matters: the arguments must hold the flag before setupHeaders picks the
     * title and before setupRows starts loadData, which branches on isVod. Also, getArguments()
     * must not be null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getProgressBarManager().show();
        // Set before the rows load, because the grid fragments created from those rows reach the
        // page through getInstance().
        instance = this;
        isVod = getArguments().getBoolean(VOD_FLAG_KEY, false);
        LogUtil.i("isVod= " + isVod);

        // Paired with startEntranceTransition in showRows, which runs once the rows are added.
        prepareEntranceTransition();
        setupHeaders();
        setupRows();

        // The background is attached to the activity window and given the page colour;
        // VodRowFactory later clears its drawable.
        backgroundManager = BackgroundManager.getInstance(getActivity());
        backgroundManager.attach(getActivity().getWindow());
        backgroundManager.setColor(getResources().getColor(R.color.common_page_bg));

        backgroundManager = BackgroundManager.getInstance(getActivity());
        if (!backgroundManager.isAttached()) backgroundManager.attach(getActivity().getWindow());

        // Each PageRow that is selected gets its main fragment from VodRowFactory, which builds a
        // VodSeriesGridFragment for that row.
        getMainFragmentRegistry().registerFragment(PageRow.class, new VodRowFactory(backgroundManager));
    }

    /**
     * 设置标题的页面数据
     */
    private void showRows(final List<? extends TitledList> list) {
        if (list == null || list.isEmpty()) {
            ToastUtils.showToast(getActivity(), getString(R.string.data_empty));
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            }, 300);
            return;
        }
        // showRows runs on the loader thread, so adding the rows, the entrance transition and
        // hiding the progress bar are posted to the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The header name is both the label shown and the pageData key; for example, a
                // group titled "Action" with 12 items becomes "Action(12)". Two groups with the
                // same title and count share one key, so the later group's items replace the
                // earlier's. The HeaderItem id is the row index.
                pageData.clear();
                LogUtil.i("page rows -> " + list.size());
                for (int i = 0; i < list.size(); i++) {
                    HeaderItem headerItem = new HeaderItem(i, list.get(i).getTitle() + "(" + list.get(i).getItems().size() + ")");
                    pageData.put(headerItem.getName(), list.get(i).getItems());
                    PageRow pageRow = new PageRow(headerItem);
                    rowsAdapter.add(pageRow);
                }
                startEntranceTransition();
                getProgressBarManager().hide();
            }
        });
    }

    /**
     * show is the flag given by the browse transition callbacks; VodSeriesPageFragment swaps start
     * and stop when it forwards them here.
     */
    public interface HeadersTransitionListener {
        void onHeadersTransitionStart(boolean show);

        void onHeadersTransitionStop(boolean show);
    }

    /**
     * Shows one page row's items in a 7-column grid, with a custom title view that sends keyword
     * filter and sort changes back to this fragment.
     */
    public static class VodSeriesGridFragment extends VerticalGridFragment implements BrowseFragment.MainFragmentAdapterProvider, CustomTitleView.OnFilterListener {

        public static final String ARG_DATA_KEY = "data";
        public final int initialMode = 1;
        /**
         * The row's header name, taken from the arguments; it is the key used to read this grid's
         * items from pageData.
         */
        public String key;
        public static final int NUM_COLUMNS = 7;
        public ArrayObjectAdapter gridAdapter;
        /**
         * The same list object that is stored in pageData, so restoring it after an empty query
         * also reorders the list held in pageData.
         */
        public List items;
        /**
         * Set from the headers transition flag. When true, the row title shows on the host page
         * and this grid's title and action container are hidden.
         */
        public boolean searchMode = true;
        public CustomTitleView titleView;
        public BrowseFragment.MainFragmentAdapter mainFragmentAdapter;
        // 0: by add time, 1: by title, 2: by rating
        public int sortType = 0;

        public static VodSeriesGridFragment newInstance(String key) {
            VodSeriesGridFragment fragment = new VodSeriesGridFragment();
            Bundle args = new Bundle();
            args.putString(ARG_DATA_KEY, key);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Gives KeywordFilterTask access to the private sortItems of a given fragment.
         */
        public static void sortFragmentItems(VodSeriesGridFragment fragment, List list, int sortType) {
            fragment.sortItems(list, sortType);
        }

        private void setupGrid() {
            VerticalGridPresenter gridPresenter = new VerticalGridPresenter(1, false);
            gridPresenter.setNumberOfColumns(NUM_COLUMNS);
            setGridPresenter(gridPresenter);
            // A Movie whose isSeries flag is "1" (case ignored) is turned into a Series and opens
            // the series detail. Other movies open the VOD detail, and Series items open the
            // series detail. Clicks on any other item type do nothing.
            gridAdapter = new ArrayObjectAdapter(new VodGridAdapter(2, new VodGridAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, Object item) {
                    if (item instanceof Movie) {
                        Movie movie = (Movie) item;
                        if (movie.getIsSeries() != null && movie.getIsSeries().equalsIgnoreCase("1")) {
                            Series series = Movie.toSeries(movie);
                            SeriesDetailActivity.start(getActivity(), series);
                        } else {
                            VodDetailActivity.start(getActivity(), movie);
                        }
                    } else if (item instanceof Series) {
                        Series series = (Series) item;
                        SeriesDetailActivity.start(getActivity(), series);
                    }
                }
            }));
            setAdapter(gridAdapter);
        }

        /**
         * Clamps the host's selected position into the row range; for example, -1 becomes 0, and
         * with 5 rows, 9 becomes 4. searchMode then decides whether the host page or this grid
         * shows the row title.
         */
        private void updateTitle() {

            int position = VodSeriesPageFragment.getInstance().getSelectedPosition();
            if (position <= 0) {
                position = 0;
            } else if (position >= VodSeriesPageFragment.getInstance().rowsAdapter.size() - 1) {
                position = VodSeriesPageFragment.getInstance().rowsAdapter.size() - 1;
            }
            String title = ((Row) VodSeriesPageFragment.getInstance().rowsAdapter.get(position)).getHeaderItem().getName();
            if (searchMode) {
                setTitle("");
                titleView.setActionContainerVisible(false);
                VodSeriesPageFragment.getInstance().setTitle(title);
            } else {
                setTitle(title);
                titleView.setActionContainerVisible(true);
                VodSeriesPageFragment.getInstance().setTitle("");
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LogUtil.i("onCreate");
            VodSeriesPageFragment.getInstance().setTitle("");
            // setupGrid must run before items are added, because it creates gridAdapter.
            setupGrid();
            key = getArguments().getString(ARG_DATA_KEY);
            LogUtil.i("key= " + key);

            items = (List) VodSeriesPageFragment.getPageData().get(key);
            gridAdapter.clear();
            gridAdapter.addAll(0, items);
            // Tells the BrowseFragment host that this main fragment's content is ready.
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        }

        @Override
        public void onPause() {
            super.onPause();
            // Clears the host title so that a paused grid leaves none of its title behind.
            VodSeriesPageFragment.getInstance().setTitle("");
        }

        @Override
        public void onResume() {
            super.onResume();
            LogUtil.i("onResume");
            updateTitle();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            LogUtil.i("onViewCreated");
            // Because the host forwards events crosswise, onHeadersTransitionStop here runs when a
            // browse transition starts and sets searchMode early, and onHeadersTransitionStart
            // runs when it ends. Either path calls updateTitle: at the start when headers appear,
            // at the end when they are hidden.
            VodSeriesPageFragment.getInstance().setHeadersListener(new VodSeriesPageFragment.HeadersTransitionListener() {

                @Override
                public void onHeadersTransitionStart(boolean show) {
                    if (!show) {
                        updateTitle();
                    }
                }

                @Override
                public void onHeadersTransitionStop(boolean show) {
                    searchMode = show;
                    if (show) {
                        updateTitle();
                    }
                }
            });

            // The key begins with the recommend label (for example "Recommend(8)"), so recommend
            // rows default to sort type 2 (by rating) and all other rows to 0 (by add time).
            if (key.startsWith(getString(R.string.recommend))) {
                titleView.setDeafaultSorted(2);
            } else {
                titleView.setDeafaultSorted(0);
            }
        }

        @Override
        public View onInflateTitleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // titleView stays null until leanback calls this during view creation; onViewCreated
            // and updateTitle depend on it being set.
            titleView = (CustomTitleView) inflater.inflate(R.layout.titleview, container, false);
            titleView.setOnFilterListener(this);
            return titleView;
        }

        @Override
        public BrowseFragment.MainFragmentAdapter getMainFragmentAdapter() {
            if (mainFragmentAdapter == null) {
                mainFragmentAdapter = new BrowseFragment.MainFragmentAdapter(this);
            }
            return mainFragmentAdapter;
        }

        /**
         * Shows the page progress bar here; FilterResultTask hides it once the filtered list is
         * posted.
         */
        private void filterByKeyword(final String s, final boolean resetSearch) {

            LogUtil.i("keyword -----> " + s);
            VodSeriesPageFragment.getInstance().getProgressBarManager().show();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new KeywordFilterTask(this, s, resetSearch));
            executor.shutdown();
        }

        @Override
        public void onQueryChanged(String s, boolean resetSearch) {
            // An empty query restores the full list: items is sorted in place with the current
            // sortType on a worker thread, and the grid is then refilled on the main thread. The
            // progress bar is not toggled here.
            if (TextUtils.isEmpty(s)) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        sortFragmentItems(VodSeriesGridFragment.this, items, sortType);
                        VodSeriesPageFragment.getInstance().mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                gridAdapter.clear();
                                gridAdapter.addAll(0, items);
                            }
                        });
                    }
                });
                executor.shutdown();
                return;
            }
            filterByKeyword(s, resetSearch);
        }

        /**
         * Sorts in place and does nothing for null or empty lists. Sort type 0 leaves the order
         * unchanged on series pages when CommUtils.isAccountTypeX() is true. For the other cases,
         * mixed Movie and Series pairs and unknown sort types compare as 0, and because
         * Collections.sort is stable, such items keep their order.
         */
        private void sortItems(List<Object> items, final int sortType) {

            if (items != null && !items.isEmpty()) {

                if (sortType == 0 && CommUtils.isAccountTypeX() && !VodSeriesPageFragment.getInstance().isVod) {
                    return;
                }

                Collections.sort(items, new Comparator<Object>() {
                    @Override
                    public int compare(Object o1, Object o2) {

                        if (sortType == 0) {
                            if (o1 instanceof Movie && o2 instanceof Movie) {
                                // Negating the comparison puts the newest add time first.
                                return -((Movie) o1).getAddtime().compareTo(((Movie) o2).getAddtime());
                            } else if (o1 instanceof Series && o2 instanceof Series) {

                                return -((Series) o1).getAddtime().compareTo(((Series) o2).getAddtime());
                            }
                        } else if (sortType == 1) {
                            if (o1 instanceof Movie && o2 instanceof Movie) {
                                // String.compareTo is case-sensitive, so every uppercase initial
                                // sorts before any lowercase one.
                                return ((Movie) o1).getTitle().compareTo(((Movie) o2).getTitle());
                            } else if (o1 instanceof Series && o2 instanceof Series) {

                                return ((Series) o1).getTitle().compareTo(((Series) o2).getTitle());
                            }
                        } else if (sortType == 2) {
                            if (o1 instanceof Movie && o2 instanceof Movie) {
                                return compareRatings(((Movie) o1).getRating(), ((Movie) o2).getRating());
                            } else if (o1 instanceof Series && o2 instanceof Series) {
                                return compareRatings(((Series) o1).getRating(), ((Series) o2).getRating());
                            }
                        }

                        return 0;
                    }
                });
            }
        }

        /**
         * Equal strings, including two nulls, return 0 without parsing. Otherwise a higher parsed
         * rating sorts first: "8.0" against "7.5" returns -1, and "N/A" against "abc" both parse
         * to 0 and return 0.
         */
        private int compareRatings(String r1, String r2) {

            if (TextUtils.equals(r1, r2)) {
                return 0;
            }

            float v1 = parseRating(r1);
            float v2 = parseRating(r2);

            if (v1 < v2) {
                return 1;
            } else if (v1 == v2) {
                return 0;
            } else {
                return -1;
            }
        }

        /**
         * Unlike the page's parseRating, the text "null" is not caught early; it fails to parse
         * and returns 0. Every invalid rating is logged, so one sort can log the same item many
         * times.
         */
        private float parseRating(String rating) {

            if (!TextUtils.isEmpty(rating)) {
                if (!"N/A".equalsIgnoreCase(rating)) {
                    try {
                        return Float.valueOf(rating);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            LogUtil.i("===========rating value invalidate==========");
            LogUtil.i("rating= " + rating);
            return 0;
        }

        @Override
        public void onSortChanged(int type) {
            // The type is stored even when the grid is empty, so later filtering and restoring use
            // it.
            sortType = type;
            if (gridAdapter == null || gridAdapter.size() <= 0) return;

            VodSeriesPageFragment.getInstance().getProgressBarManager().show();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new Runnable() {
                @Override
                public void run() {

                    // Copies what the grid currently shows, which may be a filtered subset, so the
                    // sort applies to that view and the items list is left as it is.
                    final List list = new ArrayList();
                    for (int i = 0; i < gridAdapter.size(); i++) {
                        list.add(gridAdapter.get(i));
                    }
                    sortFragmentItems(VodSeriesGridFragment.this, list, type);

                    VodSeriesPageFragment.getInstance().mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            gridAdapter.clear();
                            gridAdapter.addAll(0, list);
                            VodSeriesPageFragment.getInstance().getProgressBarManager().hide();
                        }
                    });
                }
            });
            executor.shutdown();
        }
    }

    /**
     * Load VodSeriesGridFragment
     */
    public static class VodRowFactory extends BrowseFragment.FragmentFactory {

        public final BackgroundManager backgroundManager;

        public VodRowFactory(BackgroundManager backgroundManager) {
            this.backgroundManager = backgroundManager;
        }

        @Override
        public Fragment createFragment(Object rowObject) {
            Row row = (Row) rowObject;
            // The background drawable is cleared each time a row's fragment is created.
            backgroundManager.setDrawable((Drawable) null);
            LogUtil.i("=====createFragment=====");
            // The header name passed here matches the pageData keys written in showRows, which is
            // how the new grid finds its items.
            return VodSeriesGridFragment.newInstance(row.getHeaderItem().getName());
        }
    }
}
