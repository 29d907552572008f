/*
 * Shows VOD movies or series in three leanback rows: recommendations, group titles, and a program
 * row holding the selected group's items; isVod() picks the mode from the runtime class. Once
 * onViewCreated has found the views, onActivityCreated either starts a server sync and leaves the
 * loading view up, or builds rows from ProgramCache or GroupCache on a worker thread and posts
 * them to bindData on the main thread. Built rows put an All group first and a Recommend group
 * last, and bindData depends on that order. showState switches between the loading, content and
 * no-data views and passes the default focus to MainActivity.
 */
package app.ui.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.ItemBridgeAdapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.account.cache.AccountDataFacade;
import app.api.ApiUtils;
import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.epg.model.Movie;
import app.epg.model.MovieGroup;
import app.epg.model.Series;
import app.epg.model.SeriesGroup;
import app.presenter.TitleAdapter;
import app.presenter.VodGridAdapter;
import app.search.ui.ClearableInputFragment;
import app.search.ui.TitledList;
import app.util.ViewHelper;
import app.util2.CommUtils;
import app.util2.PlaybackPrefs;

import com.orhanobut.logger.Logger;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.MainActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.SeriesDetailActivity;
import com.vs.vsplayer.VodDetailActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VodSeriesFragment extends ClearableInputFragment
	implements VodGridAdapter.ItemClickListener {

	public static final long REFRESH_DELAY_MS = 300L;

	/**
	 * The three row adapters are created lazily on the first bind of their row, then reused, and
	 * each bind clears and refills them.
	 */
	public ArrayObjectAdapter recommendRowAdapter;
	public ArrayObjectAdapter titleRowAdapter;
	public ArrayObjectAdapter programRowAdapter;

	public ItemBridgeAdapter titleWrapperAdapter;

	public HorizontalGridView recommendGridView;
	public HorizontalGridView titleGridView;
	public HorizontalGridView programGridView;
	/**
	 * Set by showState: null while loading or showing content, and changeAccountButton in the
	 * no-data state; updateFocus hands it to MainActivity.
	 */
	public View defaultFocusView;

	public View noDataLayout;
	public View contentLayout;
	public View loadingLayout;

	public ImageView errorImage;
	public TextView errorName;
	public View changeAccountButton;

	public ProgressBar progressBar;
	public TextView progressText;

	/**
	 * loadLocalData does its work on a worker thread, and every bindData call is posted here,
	 * because views may only be changed on the main thread.
	 */
	public Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Keyed by grid view id and filled in findEditTextInParent; rowSelectedListener looks up the
	 * overlay by the id of the grid that fired.
	 */
	public Map<Integer, View> overlayViews = new HashMap<>();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Paired with EventBus.getDefault().unregister(this) in onDestroy(); keep both or neither.
		EventBus.getDefault().register(this);
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		Logger.i("onCreateView isVod->" + isVod());

		return inflater.inflate(R.layout.fragment_vod_series, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// onActivityCreated runs after onViewCreated, so the progress and layout views that both
		// load paths use have already been found. A true result skips the local load.
		if (!tryLoadFromServer(isVod())) {
			Logger.i("load for local.");
			loadLocalData(isVod());
		} else {
			Logger.i("load for http.");
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// Must run before setupRowListeners, which uses the grid and button fields that this call
		// assigns.
		findEditTextInParent(view);
		setupRowListeners();
	}

	@SuppressLint("RestrictedApi")
	private void findEditTextInParent(@NonNull View rootView) {

		// The overlays ovlay1, ovlay2 and ovlay3 are paired with the recommend, title and program
		// grids, in that order.
		View overlay1 = rootView.findViewById(R.id.ovlay1);
		View overlay2 = rootView.findViewById(R.id.ovlay2);
		View overlay3 = rootView.findViewById(R.id.ovlay3);

		recommendGridView = rootView.findViewById(R.id.recommend_gridview);
		titleGridView = rootView.findViewById(R.id.title_gridview);
		programGridView = rootView.findViewById(R.id.program_gridview);

		overlayViews.put(recommendGridView.getId(), overlay1);
		overlayViews.put(titleGridView.getId(), overlay2);
		overlayViews.put(programGridView.getId(), overlay3);

		// The recommend and program grids use 12dp item spacing; the title grid uses 18dp.
		int spacing12dp = ViewHelper.dpToPx(getActivity(), 12.0f);
		recommendGridView.setHorizontalSpacing(spacing12dp);
		programGridView.setHorizontalSpacing(spacing12dp);

		int spacing18dp = ViewHelper.dpToPx(getActivity(), 18.0f);
		titleGridView.setHorizontalSpacing(spacing18dp);

		errorImage = rootView.findViewById(R.id.iv_error_image);
		errorName = rootView.findViewById(R.id.tv_error_name);

		changeAccountButton = rootView.findViewById(R.id.btn_change_account);

		changeAccountButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focused) {
				// The button is fully opaque when focused and dimmed to 0.6 alpha otherwise.
				view.setAlpha(focused ? 1f : 0.6f);
			}
		});
		// With the D-pad, up moves to the settings button and left moves to the tab that matches
		// the current mode.
		changeAccountButton.setNextFocusUpId(R.id.btn_settings);
		changeAccountButton.setNextFocusLeftId(isVod() ? R.id.tab_vod : R.id.tab_series);

		noDataLayout = rootView.findViewById(R.id.layout_no_data);

		loadingLayout = rootView.findViewById(R.id.layout_loading);
		progressBar = rootView.findViewById(R.id.progressbar);
		progressBar.setProgress(0);

		progressText = rootView.findViewById(R.id.tv_progress_text);
		progressText.setVisibility(View.VISIBLE);

		contentLayout = rootView.findViewById(R.id.layout_content);
	}

	/**
	 * Acts only when progress is above 0, switching the bar from indeterminate to determinate. For
	 * example, (30, 120) sets max 120 and progress 30, and the text from formatPercent(30, 120)
	 * fills the downloading_source format; a progress of 0 leaves the bar and text as they were.
	 */
	public void updateDownloadProgress(int progress, int total) {

		if (progress > 0) {

			progressBar.setIndeterminate(false);
			progressBar.setMax(total);
			progressBar.setProgress(progress);

			progressText.setVisibility(View.VISIBLE);
			String fmtProgress = formatPercent(progress, total);
			String fmtStr = getString(R.string.downloading_source);
			progressText.setText(String.format(fmtStr, fmtProgress));
		}
	}

	public void updateFocus() {

		// Does nothing while getActivity() is null; otherwise the cast throws unless it is a MainActivity.
		if (getActivity() == null) {
			return;
		}

		((MainActivity)getActivity()).setNextFocus(isVod() ? R.id.tab_vod : R.id.tab_series, defaultFocusView);
		((MainActivity)getActivity()).setDownNextFocusView(defaultFocusView);
	}

	public String getEmptyMessage() {
		return isVod() ? getString(R.string.tip_not_found_the_movies_for_account)
				: getString(R.string.tip_not_found_the_series_for_account);
	}

	/**
	 * All three grids share rowSelectedListener; the change-account click casts the host activity
	 * to MainActivity.
	 */
	private void setupRowListeners() {

		recommendGridView.setOnChildViewHolderSelectedListener(rowSelectedListener);
		programGridView.setOnChildViewHolderSelectedListener(rowSelectedListener);
		titleGridView.setOnChildViewHolderSelectedListener(rowSelectedListener);

		changeAccountButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((MainActivity)getActivity()).switchAccount();
			}
		});
	}

	/**
	 * Shows the loading view with an indeterminate bar and then reads the cache on a single
	 * background thread. If the cache yields no rows, it stores a count from AccountDataFacade in
	 * PlaybackPrefs, refreshes the cache once and rebuilds; the result, even if still empty, goes
	 * to bindData, which then shows the no-data state.
	 */
	public void loadLocalData(boolean vod) {

		showState(true, false, null);
		progressBar.setIndeterminate(true);
		progressText.setText(getString(R.string.initing));
		progressText.setVisibility(View.VISIBLE);

		// A new executor is made on each call; shutdown() below lets the submitted task finish and
		// then ends the thread.
		ExecutorService exs = Executors.newSingleThreadExecutor();
		exs.submit(new Runnable() {
			@Override
			public void run() {

				List<? extends TitledList> rows = vod ?
						buildVodRows(ProgramCache.getInstance().getPrograms()) :
						buildSeriesRows(GroupCache.getInstance().getPrograms());
				Logger.d((Object) ((vod ? "vod" : "series") + " data......" + (rows == null ? 0 : rows.size())));

				if (rows == null || rows.isEmpty()) {
					// The count is stored before the refresh. If queryAllRecords() returns 0
					// records, getVodData() stays 0, and the next tryLoadFromServer(true) takes
					// the server path.
					if(vod) {
						// The VOD path refreshes ProgramCache through refreshCurrentAccountCache;
						// the series path refreshes GroupCache through refreshSeriesCache.
						PlaybackPrefs.setVodData(AccountDataFacade.queryAllRecords().size());
						AccountDataFacade.refreshCurrentAccountCache();

						final List<? extends TitledList> finalRows = buildVodRows(ProgramCache.getInstance().getPrograms());

						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								bindData(finalRows);
							}
						});
					}
					else{
						// Series mode stores the number of account categories; tryLoadFromServer
						// later reads it through getSeriesData().
						PlaybackPrefs.setSeriesData(AccountDataFacade.queryAccountCategories().size());
						AccountDataFacade.refreshSeriesCache();
						
						final List<? extends TitledList> finalRows = buildSeriesRows(GroupCache.getInstance().getPrograms());

						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								bindData(finalRows);
							}
						});
					}
					
				} else {
					final List<? extends TitledList> finalRows = rows;
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							bindData(finalRows);
						}
					});
				}
			}
		});
		exs.shutdown();
	}

	// Adds an "all" row in front and a "recommend" row (best rated movie of each group) at the end
	private List<? extends TitledList> buildVodRows(List<MovieGroup> rows) {

		if (rows == null || rows.isEmpty()) {
			return Collections.emptyList();
		}

		// Works on a copy: the list given is the shared cache, which must not gain All/Recommend.
		rows = new ArrayList<>(rows);
		// Items are appended as they are, so an item found in two groups appears twice in All.
		List<Movie> allMovies = new ArrayList<>();
		List<Movie> recommandMovies = new ArrayList<>();
		for (int i = 0; i < rows.size(); i++) {
			List<Movie> items = rows.get(i).getItems();
			if (items != null && !items.isEmpty()) {

				allMovies.addAll(items);

				// items is non-empty at this point, which pickHighestScoreVod needs for its
				// get(0).
				Movie highestMovie = pickHighestScoreVod(items);
				recommandMovies.add(highestMovie);
			}
		}

		MovieGroup grp1 = new MovieGroup();
		grp1.setKey(getString(R.string.all));
		grp1.setItems(allMovies);
		// Adds to the copy made above. Example: groups A(3), B(empty), C(2) give All(5), A, B,
		// C, Recommend(2). Empty groups stay as rows but add nothing.
		rows.add(0, grp1);

		MovieGroup grp = new MovieGroup();
		grp.setKey(getString(R.string.recommend));
		grp.setItems(recommandMovies);
		rows.add(grp);

		return rows;
	}

	/**
	 * Starts from the first movie and replaces it only when a later rating is strictly higher, so
	 * among equal top ratings the earliest wins. For example, ratings "7.5", "N/A", "8.1", "8.1"
	 * pick the third movie. Unparseable ratings count as 0. The list must not be empty.
	 */
	private Movie pickHighestScoreVod(List<Movie> movies) {

		Movie highestMovie = movies.get(0);
		for (int i = 0; i < movies.size(); i++) {
			String rating = movies.get(i).getRating();
			float f1 = parseScore(highestMovie.getRating());
			float f2 = parseScore(rating);
			if (f1 < f2) {
				highestMovie = movies.get(i);
			}
		}

		return highestMovie;
	}

	// Adds an "all" row in front and a "recommend" row (best rated series of each group) at the end
	private List<? extends TitledList> buildSeriesRows(List<SeriesGroup> rows) {

		if (rows == null || rows.isEmpty()) {
			return Collections.emptyList();
		}

		// Copies the list as buildVodRows does, so the GroupCache list is not changed; the loop
		// below follows the same rules for empty groups and duplicates.
		rows = new ArrayList<>(rows);
		List<Series> allMovies = new ArrayList<>();
		List<Series> recommandMovies = new ArrayList<>();
		for (int i = 0; i < rows.size(); i++) {
			List<Series> items = rows.get(i).getItems();
			if (items != null && !items.isEmpty()) {

				allMovies.addAll(items);

				Series highestMovie = pickHighestScoreSeries(items);
				recommandMovies.add(highestMovie);
			}
		}

		SeriesGroup grp1 = new SeriesGroup();
		grp1.setKey(getString(R.string.all));
		grp1.setItems(allMovies);
		rows.add(0, grp1);

		SeriesGroup grp = new SeriesGroup();
		grp.setKey(getString(R.string.recommend));
		grp.setItems(recommandMovies);
		rows.add(grp);

		return rows;
	}

	/**
	 * Works like pickHighestScoreVod: the first strictly higher rating wins, and the list must be
	 * non-empty.
	 */
	private Series pickHighestScoreSeries(List<Series> series) {

		Series highestSeries = series.get(0);
		for (int i = 0; i < series.size(); i++) {
			String rating = series.get(i).getRating();
			float f1 = parseScore(highestSeries.getRating());
			float f2 = parseScore(rating);
			if (f1 < f2) {
				highestSeries = series.get(i);
			}
		}

		return highestSeries;
	}

	/**
	 * Returns 0 for null, empty, "N/A" or "null" (any case) and for text that Float cannot parse,
	 * after printing the stack trace; for example, "8.3" gives 8.3f and "abc" gives 0.
	 */
	private float parseScore(String str) {

		if (TextUtils.isEmpty(str) || "N/A".equalsIgnoreCase(str) || "null".equalsIgnoreCase(str)) {
			return 0.0f;
		}

		try {
			return Float.parseFloat(str);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return 0.0f;
	}

	private void bindData(List<? extends TitledList> rows) {

		// Both row builders return either an empty list or a list of at least two rows (All and
		// Recommend), so the non-empty branch can safely remove the last row and read row 0.
		if (rows == null || rows.isEmpty()) {

			Logger.i((isVod() ? "vod" : "series") + "is empty");

			String errorInfo = getEmptyMessage();

			showState(false, false, errorInfo);

		} else {

			showState(false, true, null);

			// The last row is the recommend row
			TitledList recommendRow = rows.remove(rows.size() - 1);
			bindRecommendRow(recommendRow.getItems());

			// remove() changed the list, so the title row now gets All followed by the groups
			// without Recommend, and the program row starts with All's items.
			bindTitleRow(rows);
			bindProgramRow(rows.get(0).getItems());
		}
	}

	private void bindTitleRow(List<? extends TitledList> titledRows) {

		// TitleAdapter is built only once, from the rows of the first call; later calls only clear
		// and refill titleRowAdapter.
		if (titleRowAdapter == null) {
			final TitleAdapter pr = new TitleAdapter(titledRows);
			titleRowAdapter = new ArrayObjectAdapter(pr);

			titleWrapperAdapter = new ItemBridgeAdapter(titleRowAdapter);
			titleGridView.setAdapter(titleWrapperAdapter);
		}

		if (titleRowAdapter.size() > 0) {
			titleRowAdapter.clear();
		}

		titleRowAdapter.addAll(0, titledRows);
	}

	private void bindRecommendRow(List<Object> movies) {

		if (recommendRowAdapter == null) {
			// The fragment passes itself as the VodGridAdapter.ItemClickListener, so item clicks
			// reach onItemClick.
			VodGridAdapter vodGridAdapter = new VodGridAdapter(1, this);
			recommendRowAdapter = new ArrayObjectAdapter(vodGridAdapter);
			ItemBridgeAdapter adapterWrapper = new ItemBridgeAdapter(recommendRowAdapter);
			recommendGridView.setAdapter(adapterWrapper);
		}

		if (recommendRowAdapter.size() > 0) {
			recommendRowAdapter.clear();
		}

		recommendRowAdapter.addAll(0, movies);
	}

	/**
	 * Also called from rowSelectedListener each time a title is selected, so this row is replaced
	 * on every title change.
	 */
	private void bindProgramRow(List<Object> items) {

		if (programRowAdapter == null) {
			VodGridAdapter vodGridAdapter = new VodGridAdapter(2, this);
			programRowAdapter = new ArrayObjectAdapter(vodGridAdapter);
			ItemBridgeAdapter adapterWrapper = new ItemBridgeAdapter(programRowAdapter);
			programGridView.setAdapter(adapterWrapper);
		}

		if (programRowAdapter.size() > 0) {
			programRowAdapter.clear();
		}

		programRowAdapter.addAll(0, items);
	}

	/**
	 * Takes the server path when the auto-update preference is on or the stored count for the mode
	 * is 0 or less. For example, with auto-update off and getVodData() at 12, it returns false and
	 * the caller loads the local data. On the server path it shows the connecting state and
	 * returns true.
	 */
	public boolean tryLoadFromServer(boolean isVod) {

		boolean alwaysLoadServer = PlaybackPrefs.isAutoUpdateProgram(getActivity());
		LogUtil.i("alwaylLoad --> " + alwaysLoadServer);
		LogUtil.i("series count -> " + PlaybackPrefs.getSeriesData());
		LogUtil.i("vod count -> " + PlaybackPrefs.getVodData());

		if (isVod && (alwaysLoadServer || PlaybackPrefs.getVodData() <= 0)) {

			AccountDataFacade.syncCurrentAccount();
			ApiUtils.getInstance().getService().refresh();

			showState(true, false, null);
			progressBar.setIndeterminate(true);
			progressText.setText(R.string.connecting_server);

			// The loading view stays up, since nothing here ends it; returning true makes onActivityCreated() skip
			// the local load.
			return true;

		} else if (!isVod() && (alwaysLoadServer || PlaybackPrefs.getSeriesData() <= 0)) {

			// The series branch resets the current account and calls the service's reset(), while
			// the VOD branch syncs and calls refresh().
			AccountDataFacade.resetCurrentAccount();
			ApiUtils.getInstance().getService().reset();

			showState(true, false, null);
			progressBar.setIndeterminate(true);
			progressText.setText(R.string.connecting_server);

			return true;
		}

		return false;
	}

	/**
	 * loading takes precedence over hasData. In the no-data state, infoMessage replaces the error
	 * text only when it is non-empty; for example, showState(false, false, "") keeps the previous
	 * text. Every call ends by updating focus through updateFocus.
	 */
	public void showState(boolean loading, boolean hasData, String infoMessage) {

		Logger.i("loading= " + loading + ", foundData= " + hasData + ", errorMsg= " + infoMessage);

		if (loading) {

			loadingLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.GONE);

			defaultFocusView = null;
		} else {

			loadingLayout.setVisibility(View.GONE);

			if (hasData) {

				contentLayout.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);

				defaultFocusView = null;
			} else {

				noDataLayout.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);

				if (!TextUtils.isEmpty(infoMessage)) {
					errorName.setText(infoMessage);
				}

				defaultFocusView = changeAccountButton;
			}
		}

		updateFocus();
	}

	private boolean isVod() {
		// The mode depends only on the runtime class: instances of VodStreamEventHandler show VOD,
		// and all others show series.
		return this instanceof VodStreamEventHandler;
	}

	public OnChildViewHolderSelectedListener rowSelectedListener = new OnChildViewHolderSelectedListener() {
		@Override
		public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {

			Logger.i("position -> " + position + ", subposition -> " + subposition + ", offset -> " + parent.computeHorizontalScrollOffset());

			// Overlay of a row is only shown once the row has scrolled past its first items
			if (parent.getId() == R.id.recommend_gridview) {
				overlayViews.get(parent.getId()).setVisibility(position < 1 ? View.GONE : View.VISIBLE);
			} else if (parent.getId() == R.id.title_gridview || parent.getId() == R.id.program_gridview) {
				// For example, positions 0 to 2 keep the title or program overlay hidden, and
				// position 3 shows it; the recommend overlay appears from position 1 onward.
				overlayViews.get(parent.getId()).setVisibility(position < 3 ? View.GONE : View.VISIBLE);
			}

			if (parent.getId() == R.id.title_gridview) {

				// position indexes titleRowAdapter, which holds All first, so position 0 fills the
				// program row with every item.
				final TitledList hexagonRow = (TitledList) titleRowAdapter.get(position);
				bindProgramRow(hexagonRow.getItems());
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The shared data source from CommUtils is released each time this fragment is destroyed.
		CommUtils.getDataSource().release();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onItemClick(View item, Object itemData) {

		// A Movie opens VodDetailActivity and a Series opens SeriesDetailActivity; any other item
		// type is ignored.
		if (itemData instanceof Movie) {
			Movie movie = (Movie) itemData;
			VodDetailActivity.start(getActivity(), movie);
		} else if (itemData instanceof Series) {
			Series series = (Series) itemData;
			SeriesDetailActivity.start(getActivity(), series);
		}
	}
}
