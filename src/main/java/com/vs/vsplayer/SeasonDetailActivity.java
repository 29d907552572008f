/*
 * Shows one season of a series on a TV screen: a header with poster, genre, actors, air date,
 * director and rating, and a four-column episode grid that pages in more episodes on demand.
 * onCreate reads the series, its detail data and the chosen season from the launch intent, builds
 * the grid, wires listeners, then fills the header and grid. D-pad keys are intercepted to wrap
 * around the grid and jump whole pages. Key handling and scrolling to the bottom both call
 * loadMoreEpisodes, which appends the next page fetched through ResultStore and updates that
 * season's PageData. Watch history on the series drives the history icon, the progress bar, the
 * recent line and whether playback resumes, and it is refreshed by a main-thread EventBus event.
 */
package com.vs.vsplayer;

import androidx.annotation.NonNull;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.account.cache.AccountHelper;
import app.event.model.FavouriteHistoryEvent;
import app.epg.model.Series;
import app.model.season.SeasonInfo2;
import app.page.model.PageData;
import app.presenter.SeasonAdapter;
import app.util.ResultStore;
import app.util.ToastUtils;
import app.util.ViewHelper;
import app.util2.DateUtils;
import app.util2.DeviceNetUtils;
import app.util2.PlaybackPrefs;
import app.util2.VodSeriesPageUtils;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.view.series.SeriesPlayActivity;
import com.vs.vsplayer.event.series.SeriesData;
import com.vs.vsplayer.view.LoopVerticalGridView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeasonDetailActivity extends BaseActivity {
  public static final String EXTRA_SERIES = "series";
  public static final String EXTRA_SERIES_DETAIL = "series_detail";
  public static final String EXTRA_SEASON = "season";
  /**
   * Grid width in items; all row and column arithmetic below divides or takes remainders by this
   * value.
   */
  public static final int COLUMN_COUNT = 4;
  public Series series;
  public SeriesData seriesData;
  public SeasonInfo2 season;
  public ImageView posterImage;
  public TextView genreText, yearText, directorText, ratingText, episodeNameText;
  public TextView totalText, pageText, actorsText, seasonText;
  public LoopVerticalGridView episodesGridView;
  public View loadingView;
  public List<SeriesData.Episodes> episodes;
  /**
   * Page number of the last page requested; starts at 1, is replaced by the stored page in
   * initData and is incremented just before each loadMoreEpisodes call.
   */
  public int pageIndex = 1;
  /**
   * Jump size for left/right paging: 4 columns times 7 rows = 28 items.
   */
  public static final int PAGE_STEP = COLUMN_COUNT * 7;
  public ArrayObjectAdapter episodeList;
  public SeasonAdapter episodeAdapter;
  /**
   * Adapter position of the last selected item, set by the selection listener and read by the
   * left, right and down key handlers.
   */
  public int currentPosition;
  public ProgressBar timeProgress;
  public TextView progressText, durationText, recentText;
  public View historyLayout;
  /**
   * True while a page request is in flight; the up, right and scroll triggers check it so the same
   * page is not requested twice, and both load callbacks clear it.
   */
  private boolean loadingMore;

  private void setupKeyListener() {
    // Runs before the grid's own focus handling; returning true consumes the key so the grid does
    // not move by itself.
    this.episodesGridView.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
      @Override
      public boolean onInterceptKeyEvent(KeyEvent event) {
        LogUtil.i("onInterceptKeyEvent---> keyCode= " + event.getKeyCode() + ", action= " + event.getAction());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          PageData pageData = getPageData();
          // Index of the last item, e.g. 19 for 20 items, used as the wrap target when pressing up
          // on the first row.
          int nextRowStart = episodesGridView.getAdapter().getItemCount() - 1;
          switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
              // A null result means the left handler took no decision, so the key falls through to
              // the grid.
              Boolean handled = handleLeftKey();
              if (handled != null) return handled;
              break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
              if (handleRightKey(pageData)) return true;
              break;

            case KeyEvent.KEYCODE_DPAD_UP:
              if (handleUpKey(pageData, nextRowStart)) return true;
              break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
              if (loadXmlFromNetwork(pageData)) return true;
              break;
          }
        }
        return false;
      }
    });
  }
  /**
   * Handles D-pad down: when the selection is on the last row and no further page is known,
   * selection wraps to the first item and the key is consumed; otherwise the grid moves as usual.
   * Example: 10 items give maxRow 9/4 = 2, so position 8 (row 2) wraps to 0.
   */
  private boolean loadXmlFromNetwork(PageData pageData) {
    try {

      LogUtil.i("onInterceptKeyEvent down---> 2");
      //当最后一行时 && 没有更多了
      int maxRow = (episodesGridView.getAdapter().getItemCount() - 1) / COLUMN_COUNT;
      boolean isLastRow = (currentPosition / COLUMN_COUNT) >= maxRow;
      if (isLastRow) {
        LogUtil.i("pageData= " + pageData);
        LogUtil.i("hasMore -> " + (pageData == null ? false : pageData.isHasMore()));
        // When more pages exist the key is left to the grid; this method itself starts no load.
        if (pageData != null && pageData.isHasMore()) {
          //不做拦截
        } else {
          //拦截
          LogUtil.i("onInterceptKeyEvent --> 2.1");
          episodesGridView.setSelectedPosition(0);
          return true;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
  /**
   * Handles D-pad up: from any item in the first row (positions 0-3) selection wraps to the last
   * item and, if PageData says more exist and no load is running, the next page is requested. Rows
   * below the first are left to the grid.
   */
  private boolean handleUpKey(PageData pageData, int nextRowStart) {
    try {
      LogUtil.i("onInterceptKeyEvent up---> 1");
      int selectPosition = episodesGridView.getSelectedPosition();
      boolean isFirstRow = selectPosition < COLUMN_COUNT;
      if (isFirstRow) {
        LogUtil.i("onInterceptKeyEvent, setSelectedPosition -> " + nextRowStart);
        episodesGridView.setSelectedPosition(nextRowStart);
        if (pageData != null && pageData.isHasMore() && !loadingMore) {
          pageIndex++;
          loadMoreEpisodes(pageIndex);
        }
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
  /**
   * Returns false to let the grid move left, true after it has jumped, or null when it takes no
   * decision. In the first column of any row except position 0, selection jumps back PAGE_STEP
   * items: from 40 to 12, or from 8 clamped to 0.
   */
  private Boolean handleLeftKey() {
    try {
      LogUtil.i("onInterceptKeyEvent left --->");
      if (currentPosition > 0) {
        int index = (currentPosition % COLUMN_COUNT);
        LogUtil.i("onInterceptKeyEvent, index= " + index);
        if (index > 0) {
          //不做拦截
          return false;
        } else {
          //currentPosition为 COLUMN_COUNT的倍数
          int selectPosition = episodesGridView.getSelectedPosition();
          if (selectPosition > 0) {
            //就只是隔行
            int setSelectPosition = selectPosition - PAGE_STEP;
            if (setSelectPosition < 0) setSelectPosition = 0;
            episodesGridView.setSelectedPosition(setSelectPosition);
            return true;
          }
        }
      } else {
        return false;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Fills the grid and header from the fields set by readIntentData and needs findViews to have
   * created episodeList and the views. A null or empty episode list shows a toast and closes the
   * activity.
   */
  private void initData() {
    LogUtil.i("=====initData======");
    if (episodes != null && !episodes.isEmpty()) {
      episodeList.addAll(0, episodes);
    } else {
      ToastUtils.showToast(getApplicationContext(), getString(R.string
          .data_empty));
      finish();
      return;
    }

    // Glide is not given a destroyed activity; the season cover is preferred and the series card
    // image is the fallback, cropped to the view and given rounded corners.
    if (!isDestroyed()) {
      com.bumptech.glide.Glide.with(this)
          .load(!TextUtils.isEmpty(season.getCover()) ? season.getCover() :
              series.getCardImageUrl())
          .placeholder(R.drawable.item_placeholder)
          .error(R.drawable.item_placeholder)
          .transform(new Transformation[] {
              new CenterCrop(),
              new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dp_6))
          })  //圆角
          .into(posterImage);
    }

    if (!TextUtils.isEmpty(series.getGenresStr())) {
      genreText.setText(String.format(getString(R.string.genre_xx), series.getGenresStr()));
    } else {
      genreText.setText(String.format(getString(R.string.genre_xx), "--"));
    }

    // An "N/A" value is treated as missing and shown as "--"; the same rule applies to the air
    // date, director and rating below.
    if (!TextUtils.isEmpty(series.getActors()) && !"N/A".equalsIgnoreCase(series.getActors())) {
      actorsText.setText(String.format(getString(R.string.actors_xx), series.getActors()));
    } else {
      actorsText.setText(String.format(getString(R.string.actors_xx), "--"));
    }
    // Example: a name "Season 2" is shown as "Season 2."; a name like "Finale" gets the formatted
    // season number in front, giving the season_xx text plus ". Finale".
    String seasonName = String.format(getString(R.string.season_xx), season.getSeasonNumber());
    if (season.getName() != null) {
      if (season.getName().toLowerCase(Locale.ENGLISH).startsWith("season")) {
        seasonText.setText(season.getName() + ".");
      } else {
        seasonText.setText(seasonName + ". " + season.getName());
      }
    } else {
      seasonText.setText(seasonName + ". --");
    }

    //airDate
    String airDate = null;
    // The season's air date wins; the series release date from the detail data is the fallback.
    if (!TextUtils.isEmpty(season.getAirDate())) {
      airDate = season.getAirDate();
    } else {
      airDate = seriesData.getInfo().getReleaseDate();
    }

    if (!TextUtils.isEmpty(airDate) && !"N/A".equalsIgnoreCase(airDate)) {
      try {
        // Parses the date as ISO and reformats it in the user's chosen date style; an unparsable
        // value is shown as it is.
        int dateformatStyle = PlaybackPrefs.getDateFormatIndex(VSApplication.instance);
        String releaseInfo = DateUtils.getFormat(dateformatStyle).format(DateUtils.isoDateFormat.parse(airDate));
        yearText.setText(String.format(getString(R.string.year_xx), releaseInfo));
      } catch (ParseException e) {
        e.printStackTrace();
        yearText.setText(String.format(getString(R.string.year_xx), airDate));
      }
    } else {
      yearText.setText(String.format(getString(R.string.year_xx), "--"));
    }

    if (!TextUtils.isEmpty(seriesData.getInfo().getDirector()) && !"N/A".equalsIgnoreCase(seriesData.getInfo().getDirector())) {
      directorText.setText(String.format(getString(R.string.directors_xx), seriesData.getInfo().getDirector()));
    } else {
      directorText.setText(String.format(getString(R.string.directors_xx), "--"));
    }

    String rating = series.getRating();
    com.orhanobut.logger.Logger.i("rating -> " + rating);

    // Ratings are shown with one decimal: "7.456" becomes "7.5" and "8" becomes "8.0"; a value
    // Float cannot parse is shown raw.
    if (TextUtils.isEmpty(rating) || "N/A".equalsIgnoreCase(rating)) {
      ratingText.setText(String.format(getString(R.string.rating_xx), "--"));
    } else {
      DecimalFormat df = new DecimalFormat("##0.0");
      try {
        ratingText.setText(String.format(getString(R.string.rating_xx), df.format(Float.valueOf(rating))));
      } catch (NumberFormatException e) {
        e.printStackTrace();
        ratingText.setText(String.format(getString(R.string.rating_xx), rating));
      }
    }
    // Without stored PageData the loaded list is treated as the only page: total is the item count
    // and the page text is 1/1. With PageData, pageIndex is synced so the next load asks for the
    // page after the stored one.
    PageData pageData = getPageData();
    if (pageData == null) {
      totalText.setText(Html.fromHtml(getString(R.string.total) + " <font color='#1FC8F2'>" +
          episodeList.size() + "</font>"));
      pageText.setText(Html.fromHtml(String.format(getString(R.string.page) + " <font color='#1FC8F2'>" +
          "1/1" + "</font>")));
    } else {
      updatePageInfo(pageData);
      pageIndex = pageData.getPage();
    }
    updateRecentText();
  }
  /**
   * Reads the three extras written by start. The detail data maps season-number strings to episode
   * lists; if the map is missing or empty, lacks this season's number, or holds an empty list, a
   * toast is shown and finish is called.
   */
  private void readIntentData() {
    LogUtil.i("======initIntentData====");
    series = (Series) getIntent().getSerializableExtra(EXTRA_SERIES);
    seriesData = (SeriesData) getIntent().getSerializableExtra(EXTRA_SERIES_DETAIL);
    HashMap season2EpisodesListMap = seriesData.getEpisodesList();
    LogUtil.i("initIntentData, season2EpisodesListMap= " + season2EpisodesListMap);
    if (season2EpisodesListMap == null || season2EpisodesListMap.isEmpty()) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string
          .data_empty));
      finish();
      return;
    }

    season = (SeasonInfo2) getIntent().getSerializableExtra(EXTRA_SEASON);
    String index = season.getSeasonNumber();
    LogUtil.i("initIntentData, Season= " + season);
    LogUtil.i("initIntentData, index = " + index);
    if (!season2EpisodesListMap.containsKey(index)) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string
          .data_empty));
      finish();
      return;
    }

    LogUtil.i("initIntentData111, episodesList= " + episodes);
    episodes = (List<SeriesData.Episodes>) season2EpisodesListMap.get(index);
    LogUtil.i("initIntentData2222, episodesList= " + episodes);
    if (episodes == null || episodes.isEmpty()) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string
          .data_empty));
      finish();
    }
  }
  /**
   * Each step needs episodesGridView or episodeAdapter, which findViews creates, so this runs
   * after it; isAccountPage attaches the click handler.
   */
  private void initListeners() {
    setupScrollListener();
    setupSelectionListener();
    isAccountPage();
    setupKeyListener();
  }
  private void findViews() {
    recentText = findViewById(R.id.tv_recent);
    historyLayout = findViewById(R.id.history_layout);
    timeProgress = findViewById(R.id.time_progress);
    progressText = findViewById(R.id.tv_progress);
    durationText = findViewById(R.id.tv_duration);
    actorsText = findViewById(R.id.tv_actor);
    totalText = findViewById(R.id.tv_total);
    pageText = findViewById(R.id.tv_page);
    episodeNameText = findViewById(R.id.tv_episode_name);
    ratingText = findViewById(R.id.tv_rating);
    genreText = findViewById(R.id.tv_genre);
    yearText = findViewById(R.id.tv_year);
    directorText = findViewById(R.id.tv_director);
    posterImage = findViewById(R.id.imageview);
    episodesGridView = findViewById(R.id.episodes_gridview);
    seasonText = findViewById(R.id.tv_season);
    loadingView = findViewById(R.id.progress);
    // The same 14dp gap is used on both axes between grid cells.
    int verticalSpacing = ViewHelper.dpToPx(getApplicationContext(), 14.0F);
    int horizontalSpacing = verticalSpacing;
    episodesGridView.setVerticalSpacing(verticalSpacing);
    episodesGridView.setHorizontalSpacing(horizontalSpacing);
    episodesGridView.setNumColumns(COLUMN_COUNT);

    // Marks the watched episode: when the series has a stored position and episode number and the
    // watched season, as text, equals this season's number, the matching episode's title gets the
    // history icon; every other case clears the icon, which matters because item views are
    // rebound.
    episodeAdapter = new SeasonAdapter() {

      @Override
      public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);
        SeasonAdapter.SeasonViewHolder holder = (SeasonAdapter.SeasonViewHolder) viewHolder;
        //设置当前播放状态
        if (series.getWatchedPosition() > 0 && series.getWatchedEspNum() > 0 && TextUtils
            .equals("" + series.getWatchedSeasonNum(), season.getSeasonNumber())) {
          //是当前季的历史播放
          if (((SeriesData.Episodes) item).getEpisodeNum() == series.getWatchedEspNum()) {
            ViewHelper.setCompoundDrawable(holder.titleText, getDrawable(R.drawable.ic_season_history));
          } else {
            ViewHelper.setCompoundDrawable(holder.titleText, null);
          }

        } else {
          ViewHelper.setCompoundDrawable(holder.titleText, null);
        }
      }
    };
    // episodeList backs the grid; the key handlers read its size through the bridge adapter and
    // loadMoreEpisodes appends to it.
    episodeList = new ArrayObjectAdapter(episodeAdapter);
    ItemBridgeAdapter l = new ItemBridgeAdapter(episodeList);
    episodesGridView.setAdapter(l);
  }
  /**
   * Page count is total divided by page size rounded up: 45 items with 20 per page give ceil(2.25)
   * = 3, shown as e.g. 2/3.
   */
  private void updatePageInfo(PageData pageData) {
    int max = pageData.getMaxItems();
    int total = pageData.getTotalItems();
    double totalPage = (total * 1.0) / max;
    totalPage = Math.ceil(totalPage);
    totalText.setText(Html.fromHtml(getString(R.string.total) + " <font color='#1FC8F2'>" +
        pageData.getTotalItems() + "</font>"));
    pageText.setText(Html.fromHtml(String.format(getString(R.string.page) + " <font color='#1FC8F2'>" +
        pageData.getPage() + "/" + (int) totalPage + "</font>")));
  }
  /**
   * A click copies every loaded episode into a new list and passes it with the clicked episode to
   * gotoPlay, so the player receives all episodes loaded so far, not only the first page.
   */
  private void isAccountPage() {
    if (episodeAdapter == null) return;
    episodeAdapter.setListener(new SeasonAdapter.ItemClickListener() {
      @Override
      public void onItemClick(View view, Object item) {
        ArrayList<SeriesData.Episodes> list = new ArrayList<>();
        for (int i = 0; i < episodeList.size(); i++) {
          SeriesData.Episodes episodes = (SeriesData.Episodes) episodeList.get(i);
          list.add(episodes);
        }
        gotoPlay(((SeriesData.Episodes) item), list);
      }
    });
  }
  /**
   * Scroll-to-end paging runs only when the active account's getSeriesInMovie() value is 1.
   */
  private void setupScrollListener() {
    if (episodesGridView == null) return;
    episodesGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LogUtil.i("======onScrollStateChanged===");
        switch(newState){
          case RecyclerView.SCROLL_STATE_IDLE:
            if (AccountHelper.getActiveAccount().getSeriesInMovie() != 1) {
              //配置为1，才能滚动加载
              LogUtil.i("onScrollStateChanged, account type not fit");
              return;
            }
            // The bottom counts as reached only when the last laid-out child is the last adapter
            // item and its bottom edge sits exactly on the grid's bottom minus padding; scrolling
            // even slightly away breaks the equality.
            View lastview = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager()
                .getChildCount() - 1);
            int lastviewbottom = lastview.getBottom();
            LogUtil.i("onScrollStateChanged, recyclerView.getBottom()= " + recyclerView
                .getBottom());
            LogUtil.i("onScrollStateChanged, recyclerView.getPaddingBottom()= " + recyclerView
                .getPaddingBottom());
            int bottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
            LogUtil.i("onScrollStateChanged, lastChildBottom= " + lastviewbottom);
            LogUtil.i("onScrollStateChanged, recyclerBottom= " + bottom);
            //滚动一点，end就会为false
            int lastposition = recyclerView.getLayoutManager().getPosition(lastview);
            if (lastviewbottom == bottom && lastposition == recyclerView.getLayoutManager()
                .getItemCount() - 1) {
              LogUtil.i("onScrollStateChanged, ==============bottom============");
              //bottom
              PageData pageData = getPageData();
              // Without PageData or with a load already running nothing is requested; when
              // PageData says no more pages exist, a no-more-data toast is shown instead.
              if (pageData == null) return;
              if (loadingMore) return;
              if (pageData.isHasMore()) {
                pageIndex++;
                loadMoreEpisodes(pageIndex);
              } else {
                ToastUtils.showToast(getApplicationContext(), getString(R
                    .string.no_more_data));
              }
            }
            break;
          default:
            return;
        }
      }
    });
  }

  /**
   * On each selection, remembers the position, shows the episode title, and shows the history bar
   * only for the watched episode of this season.
   */
  private void setupSelectionListener() {
    if (episodesGridView == null) return;
    //OnItemSelectedListener
    episodesGridView.setListener(new LoopVerticalGridView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(RecyclerView parent, RecyclerView.ViewHolder itemView, int position, int id) {
        currentPosition = position;
        SeriesData.Episodes episodes = (SeriesData.Episodes)
            episodeList.get(position);
        // Titles already starting with "episode" are shown as they are; others get the episode
        // number in front via episode_xx_xx, and a null title is passed to that format as well.
        if (episodes.getTitle() != null && episodes.getTitle().toLowerCase(Locale.ENGLISH).startsWith("episode")) {
          episodeNameText.setText(episodes.getTitle());
        } else {
          episodeNameText.setText(String.format(getString(R.string
              .episode_xx_xx), episodes.getEpisodeNum(), episodes.getTitle()));
        }

        // Here the season check compares numbers with the season of the first episode in the
        // intent list, whereas the adapter and the recent line compare strings with the season
        // number.
        if (series.getWatchedPosition() > 0 && series.getWatchedEspNum() > 0
            && series.getWatchedSeasonNum() == SeasonDetailActivity.this.episodes.get(0).getSeason()) {
          if (episodes.getEpisodeNum() == series.getWatchedEspNum()) {
            historyLayout.setVisibility(View.VISIBLE);
            //duration,progress
            int duration = (int) series.getDuration();
            timeProgress.setMax(duration);
            int progress = (int) (series.getWatchedPosition()/1000);
            timeProgress.setProgress(progress);

            progressText.setText(DeviceNetUtils.formatTime(progress));
            durationText.setText(DeviceNetUtils.formatTime(duration));
          } else {
            historyLayout.setVisibility(View.GONE);
          }
        } else {
          historyLayout.setVisibility(View.GONE);
        }
      }
    });
  }
  /**
   * Paging state for this season, looked up in ResultStore by season id; it may be null, and every
   * caller checks for that.
   */
  private PageData getPageData() {
    return ResultStore.getResult(season.getId());
  }
  /**
   * Marks a load in progress and shows the spinner, then asks ResultStore for the given page; both
   * callbacks clear the flag and hide the spinner.
   */
  private void loadMoreEpisodes(int pageIndex) {
    loadingMore = true;
    loadingView.setVisibility(View.VISIBLE);
    ResultStore.fetchResults(series.getCategoryId(), series.getSeriesId()
        , season.getId(), season.getSeasonNumber(), pageIndex, new VodSeriesPageUtils.SubDataCallback() {
          @Override
          public void onSuccess(List<?> data) {
            LogUtil.i("{loadMore}onSuccess, data size -> " + (data == null ? 0 :
                data.size()));
            loadingMore = false;
            loadingView.setVisibility(View.GONE);
            // New items are appended after the existing ones so current positions stay valid. More
            // pages are assumed only when a full page came back: with 20 per page, 20 items keep
            // hasMore true and 12 set it false.
            episodeList.addAll(episodeList.size(), data);
            PageData pageData = getPageData();
            if (pageData != null) {
              pageData.setHasMore(data.size() >= pageData.getMaxItems());
              updatePageInfo(pageData);
            }
          }
          @Override
          public void onError(int errCode, String message) {
            LogUtil.i("{loadMore}onFailed, code= " + errCode + ", message= " + message);
            loadingMore = false;
            loadingView.setVisibility(View.GONE);
            PageData pageData = getPageData();
            if (pageData != null) {
              // A failed load stops further paging attempts by clearing hasMore in the stored
              // PageData.
              pageData.setHasMore(false);
            }
            ToastUtils.showToast(getApplicationContext(), getString(R.string.no_more_data));
          }
        }
    );
  }
  /**
   * Handles D-pad right: inside a row the key goes to the grid; in the last column, where
   * (position+1) % 4 == 0, or on the last item, selection jumps forward PAGE_STEP items, clamped
   * to the last item. Example with 20 items: from 3, 3+28 = 31 clamps to 19. Landing on the last
   * item starts the next page load when PageData allows and none is running.
   */
  private boolean handleRightKey(PageData pageData) {
    try {
      LogUtil.i("onInterceptKeyEvent right ---->");
      int topCount = episodesGridView.getAdapter().getItemCount();
      if (currentPosition < topCount - 1) {
        //是否是最后一列
        int rightIndex = (currentPosition + 1) % COLUMN_COUNT;
        if (rightIndex == 0) {
          //不做拦截
        } else {
          LogUtil.i("onInterceptKeyEvent right ---->ignore");
          return false;
        }
      }
      int selectPosition = episodesGridView.getSelectedPosition();
      //就只是隔行
      int setSelectPosition = selectPosition + PAGE_STEP;
      //大于最后一项
      if (setSelectPosition >= topCount - 1) setSelectPosition = topCount - 1;
      episodesGridView.setSelectedPosition(setSelectPosition);
      if (episodesGridView.getSelectedPosition() >= topCount - 1) {
        //是最后一项
        if (pageData != null && pageData.isHasMore() && !loadingMore) {
          //加载更多
          pageIndex++;
          loadMoreEpisodes(pageIndex);
        }
      }
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
  /**
   * Shows the recent line with the watched episode number only when a stored watch position and
   * episode are set and the watched season, as text, matches this season; otherwise the line is
   * hidden.
   */
  private void updateRecentText() {
    Series series = this.series;
    if (series != null && series.getWatchedPosition() > 0 && series.getWatchedEspNum() > 0
        && TextUtils.equals(season.getSeasonNumber(), "" + series.getWatchedSeasonNum())) {
      //当前季播放
      try {
        recentText.setVisibility(View.VISIBLE);
        String anthology = getString(R.string.anthology) + " " + series.getWatchedEspNum();
        recentText.setText(Html.fromHtml(getString(R.string.recent_xx) + " " + "<font color='#1FC8F2'>" + anthology + ".</font>"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      recentText.setVisibility(View.GONE);
    }
  }

  /**
   * EventBus is registered first and unregistered in onDestroy. readIntentData runs before the
   * layout is set, and findViews must precede initListeners and initData because both use the
   * views and episodeList it creates.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    readIntentData();
    setContentView(R.layout.activity_season_detail);
    findViews();
    initListeners();
    initData();
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
  /**
   * Receives watch-history updates on the main thread; only the series_watched_history event id is
   * handled, and updates with a watched position under 60000 leave the stored history as it is.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSeriesWatched(FavouriteHistoryEvent event) {
    if ("series_watched_history".equalsIgnoreCase(event.getEventId())) {
      if (event.getData() == null) return;
      Series series = (Series) event.getData();
      if (series.getWatchedPosition() < 60000L) {
        return;
      }
      // Copies only the history fields into the series this screen holds, which the adapter,
      // selection listener, recent line and gotoPlay all read.
      this.series.setWatchedEspNum(series.getWatchedEspNum());
      this.series.setWatchedSeasonNum(series.getWatchedSeasonNum());
      this.series.setWatchedPosition(series.getWatchedPosition());
      this.series.setDuration(series.getDuration());
      this.series.setWatchedTime(series.getWatchedTime());

      //刷新
      int count = episodeList.size();
      episodeList.notifyArrayItemRangeChanged(0, count);
      for (int i = 0; i < episodeList.size(); i++) {
        SeriesData.Episodes episodes = (SeriesData.Episodes)
            episodeList.get(i);
        if (episodes.getEpisodeNum() ==
            this.series.getWatchedEspNum()) {
          episodesGridView.setSelectedPosition(i);
          break;
        }
      }
      //更新history
      updateRecentText();
    }
  }
  /**
   * Launcher: the three objects are read back with getSerializableExtra in readIntentData, so they
   * have to be Serializable.
   */
  public static void start(Activity context, Series series, SeriesData seriesData, SeasonInfo2 season) {
    Intent intent = new Intent(context, SeasonDetailActivity.class);
    intent.putExtra(EXTRA_SERIES, series);
    intent.putExtra(EXTRA_SERIES_DETAIL, seriesData);
    intent.putExtra(EXTRA_SEASON, season);
    context.startActivity(intent);
  }
  /**
   * Starts the player with the whole loaded list and the clicked episode. Resume stays on unless a
   * stored position exists and the clicked episode differs from the watched one in season or
   * number; with no stored position, resume is still true.
   */
  private void gotoPlay(SeriesData.Episodes currentEsp, ArrayList<? extends
      android.os.Parcelable> plist) {
    com.orhanobut.logger.Logger.i("gotoPlay, watchedPosition= " + series.getWatchedPosition(), new
        Object[0]);
    com.orhanobut.logger.Logger.i("gotoPlay, season= " + series.getWatchedSeasonNum() + ", " +
        "espnum=" + series.getWatchedEspNum());

    com.orhanobut.logger.Logger.i("gotoPlay, currentEsp= " + currentEsp);
    boolean resume = true;
    if (series.getWatchedPosition() > 0) {
      //当前季,当前集，才能推荐播放
      if (currentEsp.getSeason() != series.getWatchedSeasonNum() || currentEsp
          .getEpisodeNum() != series.getWatchedEspNum()) {
        com.orhanobut.logger.Logger.i("gotoPlay, reset history");
        // Play from the start; the stored history is left as it is.
        resume = false;
      }
    } else {
      com.orhanobut.logger.Logger.i("gotoPlay, watchedPosition<0");
    }
    Intent playIntent = new Intent(getApplicationContext(), SeriesPlayActivity.class);
    playIntent.putExtra("SERIES", series);
    playIntent.putExtra("key_resume_playing", resume);
    playIntent.putParcelableArrayListExtra("episodes", plist);
    playIntent.putExtra("current_esp", (Parcelable) currentEsp);
    startActivity(playIntent);
  }
}
