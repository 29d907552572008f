/*
 * Shows the detail screen for one series on a leanback TV layout and lets the user open a season,
 * mark the series as a favourite, or lock it. onCreate resolves the Series from the intent on a
 * worker thread, then posts back through handler to set the button icons and call loadContent.
 * loadContent hands the series to the API service's addServerStatusListener. The screen stays
 * behind the loading layer until a SeriesData event with status 0 reaches seriesDetails, which
 * fills the views and builds the season grid. Season clicks either open SeasonDetailActivity
 * directly or first page through episodes, collecting them in the shared episodes and episodeIndex
 * fields.
 */
package com.vs.vsplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import app.account.cache.AccountHelper;
import app.api.ApiUtils;
import app.util2.DateUtils;
import app.util2.PlaybackPrefs;
import app.util2.StoreFactory;
import app.util2.VodSeriesPageUtils;
import app.epg.model.Series;
import app.event.model.FavouriteHistoryEvent;
import app.model.season.SeasonInfo2;
import app.page.model.PageData;
import app.ui.dialog2.ItemClickDialog;
import app.presenter.SeasonAdapter2;
import app.ui.dialog.ConnectDialog;
import app.util.ResultStore;
import app.util.ToastUtils;
import app.util.ViewHelper;

import app.update.util.SystemProps;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.widget.LockDialog;
import com.vs.vsplayer.event.series.SeriesData;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeriesDetailActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Read once from a system property, default false. When false, the series id, series name,
     * category id and category name rows in the more-info dialog are hidden.
     */
    public static final boolean DEBUG = SystemProps.getBoolean("persist.sys.vs_iptv.debug", false);

    /**
     * Intent extra key written by start and read back in onCreate with getSerializableExtra.
     */
    public static final String SERIES_KEY = "series";

    /**
     * Maps a grid's view id to the overlay shown once selection reaches position 4. initViews
     * registers only the season grid, so childSelectedListener works only for that grid.
     */
    public Map<Integer, View> overlays;

    public View loadingLayout;

    public HorizontalGridView seasonGrid;

    /**
     * Set from the worker thread in onCreate and null until then. If it stays null the activity
     * finishes, so later handlers assume it is non-null.
     */
    public Series series;

    public TextView ageView;

    /**
     * Created in showSeasons, so it is null until details are first bound. onSeriesWatched
     * dereferences it.
     */
    public ArrayObjectAdapter seasonAdapter;

    public TextView titleView;

    public RatingBar ratingBar;

    public TextView ratingValueView;

    public TextView countryView;

    public TextView directorView;

    public TextView actorView;

    public TextView descriptionView;

    public ImageView backgroundImage;

    /**
     * Last SeriesData accepted with status 0. showMoreInfo reads the release date from it, so that
     * dialog needs details to have arrived first.
     */
    public SeriesData seriesData;

    /**
     * Filled in order: more intro, favourite, lock. Index 0 gets the initial focus, and
     * findActionButton searches this list.
     */
    public List<View> actionButtons;

    public LockDialog lockDialog;

    /**
     * True only between onCreate and the first onStart, so that start does not refresh the buttons
     * before series is resolved.
     */
    public boolean skipNextStart;

    public View contentLayout;

    /**
     * Page number of the latest episode page request. Reset to 1 when a season fetch begins and
     * raised by one per extra page.
     */
    public int episodeIndex;

    /**
     * Collects episodes across all pages of one season fetch. A new list replaces it each time a
     * fetch starts.
     */
    public List<SeriesData.Episodes> episodes;

    public View seasonLayout;

    public View progressView;

    // Highest page index fetched when a season's episodes are loaded page by page
    public static int maxEpisodeRetries = 3;

    /**
     * Shows the overlay when the selected season is at index 4 or later and hides it before that;
     * for example, position 3 gives GONE and position 4 gives VISIBLE.
     */
    public OnChildViewHolderSelectedListener childSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView vpg, RecyclerView.ViewHolder viewHolder, int position, int subposition) {
            overlays.get(vpg.getId()).setVisibility(position >= 4 ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Launches this screen. The Series must survive intent serialization, because onCreate reads
     * it with getSerializableExtra.
     */
    public static void start(Context context, Series series) {
        Intent intent = new Intent(context, SeriesDetailActivity.class);
        intent.putExtra(SERIES_KEY, series);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Routes the three action buttons; clicks on any other id are ignored.
        switch (v.getId()) {
            case R.id.btn_more_intro:
                showMoreInfo();
                break;
            case R.id.btn_fav:
                toggleFavorite();
                break;
            case R.id.btn_lock:
                toggleLock();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the first onStart return early, because the button state is set after series
        // resolves.
        skipNextStart = true;
        ResultStore.clearResultCache();
        final Series seriesItem = (Series) getIntent().getSerializableExtra(SERIES_KEY);
        lockDialog = new LockDialog();

        // Registered before loading starts so the seriesDetails and onSeriesWatched subscribers
        // are in place; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_series_detail);

        initViews();
        setupListeners();

        // Content stays hidden until bindDetails calls setLoading(false).
        setLoading(true);

        // A single-thread executor runs the lookup off the main thread. Calling shutdown right
        // after submit still lets the queued task run, and then the thread ends.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("seriesItem -> " + seriesItem);
                // series is written on the worker thread and then read inside the posted runnable.
                series = StoreFactory.getInstance().resolveItem(seriesItem);
                LogUtil.i("series -> " + series);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without a resolved series, refreshButtons, loadContent and every click
                        // handler would dereference null, so the screen closes instead.
                        if (series == null) {
                            finish();
                            return;
                        }

                        // Passes the resolved series so the icons come from its isFav and lock
                        // flags rather than from store lookups.
                        refreshButtons(series);

                        loadContent(true);
                    }
                });

                com.orhanobut.logger.Logger.i("series -> " + series);
            }
        });
        executor.shutdown();
    }

    /**
     * Must run after setContentView, because every lookup here uses the inflated layout.
     */
    private void initViews() {
        progressView = findViewById(R.id.progress);
        ageView = findViewById(R.id.tv_age);
        seasonGrid = (HorizontalGridView) findViewById(R.id.season_gridview);
        seasonLayout = findViewById(R.id.layout_season);
        // 20 dp converted to pixels for the gap between season cards.
        int padding = ViewHelper.dpToPx(this, 20.0F);
        seasonGrid.setHorizontalSpacing(padding);
        overlays = new HashMap();

        overlays.put(seasonGrid.getId(), findViewById(R.id.ovlay1));
        loadingLayout = findViewById(R.id.layout_loading);
        ProgressBar pb = (ProgressBar) findViewById(R.id.progressbar);

        // The loading layer shows an indeterminate spinner with its text until content arrives.
        pb.setIndeterminate(true);
        findViewById(R.id.tv_progress_text).setVisibility(View.VISIBLE);
        contentLayout = findViewById(R.id.layout_content);
        backgroundImage = (ImageView) findViewById(R.id.img_background);
        titleView = (TextView) findViewById(R.id.tv_title);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        ratingBar.setStepSize(0.5f);
        ratingValueView = (TextView) findViewById(R.id.tv_rating_value);
        countryView = (TextView) findViewById(R.id.tv_country);
        directorView = (TextView) findViewById(R.id.tv_director);
        actorView = (TextView) findViewById(R.id.tv_actor);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        actionButtons = new ArrayList();
        actionButtons.add(this.findViewById(R.id.btn_more_intro));
        actionButtons.add(this.findViewById(R.id.btn_fav));
        actionButtons.add(this.findViewById(R.id.btn_lock));
        // Starts focus on the more-intro button; showSeasons moves it back there when there are no
        // seasons.
        actionButtons.get(0).requestFocus();
    }

    /**
     * Dims each action button to 0.6 alpha; onFocusChange raises the focused one to 1.0.
     */
    private void setupListeners() {
        seasonGrid.setOnChildViewHolderSelectedListener(childSelectedListener);

        for (View b : actionButtons) {
            b.setOnClickListener(this);
            b.setOnFocusChangeListener(this);
            b.setAlpha(0.6f);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        view.setAlpha(hasFocus ? 1.0F : 0.6F);
    }

    /**
     * Builds and shows a dialog from fields of series, plus the release date from seriesData. It
     * needs seriesData to be set, which happens only after a SeriesData with status 0.
     */
    private void showMoreInfo() {
        Dialog dialog = new ItemClickDialog(this, null);
        dialog.setContentView(R.layout.dialog_vod_more_info);
        ImageView posterIV = (ImageView) dialog.findViewById(R.id.image);
        TextView nameTV = (TextView) dialog.findViewById(R.id.tv_name);
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingbar);
        TextView dateTV = (TextView) dialog.findViewById(R.id.tv_date);
        TextView directorTV = (TextView) dialog.findViewById(R.id.tv_director);
        TextView actorTV = (TextView) dialog.findViewById(R.id.tv_actor);
        TextView introTV = (TextView) dialog.findViewById(R.id.tv_introduction);
        TextView ratingValueTV = (TextView) dialog.findViewById(R.id.tv_rating_value);
        TextView seriesIdTV = (TextView) dialog.findViewById(R.id.tv_series_id_value);
        TextView seriesNameTV = (TextView) dialog.findViewById(R.id.tv_series_name_value);
        TextView categoryIdTV = (TextView) dialog.findViewById(R.id.tv_category_id_value);
        TextView categoryNameTV = (TextView) dialog.findViewById(R.id.tv_category_name_value);
        if (!DEBUG) {
            seriesIdTV.setVisibility(View.GONE);
            seriesNameTV.setVisibility(View.GONE);
            categoryIdTV.setVisibility(View.GONE);
            categoryNameTV.setVisibility(View.GONE);
        }

        // Glide is not started on a destroyed activity; the text fields below are still filled.
        if (!isDestroyed()) {
            RequestBuilder<Drawable> request = Glide.with(this)
                    .load(series.getCardImageUrl())
                    .placeholder(R.drawable.item_placeholder)
                    .error(R.drawable.item_placeholder)
                    .override(getResources()
                            .getDimensionPixelSize(R.dimen.dp_124), getResources().getDimensionPixelSize(R.dimen.dp_180))
                    .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()
                            , new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dp_8))});

            request.into(posterIV);
        }


        nameTV.setText(series.getTitle());
        // An empty value and "N/A" in any letter case both show the unknown text.
        if (!TextUtils.isEmpty(series.getDirector()) && !"N/A".equalsIgnoreCase(series.getDirector())) {
            directorTV.setText(series.getDirector());
        } else {
            directorTV.setText(R.string.unknown);
        }

        String releaseDate = seriesData.getInfo().getReleaseDate();
        LogUtil.i("releaseDate= " + releaseDate);
        // Here only the exact "N/A" counts as missing. Other casings go to parsing and, on
        // ParseException, are shown as they are.
        if (!TextUtils.isEmpty(releaseDate) && !"N/A".equals(releaseDate)) {
            try {
                // Parses the ISO date and reformats it using the user's date-format index. If
                // parsing fails, the raw string is shown.
                dateTV.setText(DateUtils.getFormat(PlaybackPrefs.getDateFormatIndex(VSApplication.instance)).format(DateUtils.isoDateFormat.parse(releaseDate)));
            } catch (ParseException e_1) {
                e_1.printStackTrace();
                dateTV.setText(releaseDate);
            }
        } else {
            dateTV.setText("--");
        }

        String RATING = series.getRating();
        com.orhanobut.logger.Logger.i("rating -> " + RATING);
        // The text keeps the source scale and the bar shows half of it: "7.8" shows 3.9 on the bar
        // and "7.8" in the text, and "8" shows "8.0". Non-numeric, empty or "N/A" values give 0
        // and "0.0".
        if (!TextUtils.isEmpty(RATING) && !"N/A".equalsIgnoreCase(RATING)) {
            DecimalFormat df = new DecimalFormat("##0.0");

            try {
                float value = Float.valueOf(RATING);
                ratingBar.setRating(value / 2);
                ratingValueTV.setText(df.format(value));
            } catch (NumberFormatException e_2) {
                e_2.printStackTrace();
                ratingBar.setRating(0.0F);
                ratingValueTV.setText("0.0");
            }
        } else {
            ratingBar.setRating(0.0F);
            ratingValueTV.setText("0.0");
        }
        if (!TextUtils.isEmpty(series.getDescription())
                && !"N/A".equalsIgnoreCase(series.getDescription())) {
            introTV.setText(series.getDescription());
        } else {
            introTV.setText(R.string.tip_no_description);
        }
        if (!TextUtils.isEmpty(series.getActors())
                && !"N/A".equalsIgnoreCase(series.getActors())) {
            actorTV.setText(series.getActors());
        } else {
            actorTV.setText(R.string.unknown);
        }
        // These four rows are always filled but are visible only when DEBUG is true.
        seriesIdTV.setText(String.format(getString(R.string.series_id), series.getSeriesId()));

        seriesNameTV.setText(String.format(getString(R.string.series_name), series.getTitle()));

        categoryIdTV.setText(String.format(getString(R.string.group_no), series.getCategoryId()));

        categoryNameTV.setText(String.format(getString(R.string.group_name), series.getCategoryName()));

        dialog.show();
    }

    /**
     * The choice depends on hasItemCached for the series, not on its isFav flag. Adding sets the
     * flag to "1", updates the store, the icon and PlaybackPrefs; removing does the reverse with
     * "0". Both paths post a collect_state_changed FavouriteHistoryEvent carrying the series.
     */
    private void toggleFavorite() {
        ImageButton vw = findActionButton(R.id.btn_fav);
        if (vw == null) {
            return;
        }

        if (!StoreFactory.getInstance().hasItemCached(series)) {
            series.setIsFav("1");
            StoreFactory.getInstance().updateItem(series, "1");
            vw.setImageResource(R.drawable.ic_collect_checked);

            PlaybackPrefs.addSeriesFav(getApplicationContext(), series.getSeriesId() , series.getTitle());
        } else {
            series.setIsFav("0");
            StoreFactory.getInstance().updateItem(series, "0");

            PlaybackPrefs.removeSeriesFav(getApplicationContext(), series.getSeriesId());
            vw.setImageResource(R.drawable.ic_collect);
        }
        EventBus.getDefault().post(new FavouriteHistoryEvent("collect_state_changed", series));
    }

    /**
     * Locking needs no password. Unlocking happens only if the LockDialog callback reports
     * success; on failure nothing changes. Both successful paths post the plain string
     * "lock_state_changed" on EventBus.
     */
    private void toggleLock() {
        final ImageButton vw = findActionButton(R.id.btn_lock);
        if (vw == null) {
            return;
        }

        if (!StoreFactory.getInstance().hasItem(series)) {
            series.setLock("lock");
            StoreFactory.getInstance().putItem(series, "lock");
            vw.setImageResource(R.drawable.ic_lock);

            PlaybackPrefs.addSeriesLock(getApplicationContext(), series.getSeriesId(), series.getTitle());
            EventBus.getDefault().post("lock_state_changed");
        } else {
            // The flag, store, prefs and icon change only inside the callback, after a successful
            // password check.
            lockDialog.showDialog(getFragmentManager(), new LockDialog.PasswordCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {

                        series.setLock("unlock");
                        StoreFactory.getInstance().putItem(series, "unlock");
                        lockDialog.dismiss();
                        PlaybackPrefs.removeSeriesLock(SeriesDetailActivity.this.getApplicationContext(), series.getSeriesId());
                        vw.setImageResource(R.drawable.ic_unlock);
                        EventBus.getDefault().post("lock_state_changed");
                    }
                }
            });

        }
    }

    /**
     * Shows or hides the loading layer, then hands series to the API service. onCreate calls it
     * with true.
     */
    private void loadContent(boolean showLayer) {
        setLoading(showLayer);
        ApiUtils.getInstance().getService().addServerStatusListener(series);

    }

    /**
     * Keeps the loading layer and the content layout mutually exclusive.
     */
    private void setLoading(boolean visible) {
        if (visible) {
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear search over the three action buttons. It returns null when the id is absent or the
     * view is not an ImageButton, and every caller returns early on null.
     */
    private ImageButton findActionButton(int id) {
        for (View b : actionButtons) {
            if (b.getId() == id && b instanceof ImageButton) {
                return (ImageButton) b;
            }
        }
        return null;
    }

    /**
     * A non-null argument uses the series' own flags. null, as passed from onStart, falls back to
     * StoreFactory lookups on the series field.
     */
    private void refreshButtons(Series series) {
        updateFavoriteButton(series);
        updateLockButton(series);
    }

    /**
     * The parameter shadows the field name but holds a Series. "1" in isFav gives the checked icon
     * and anything else the plain one. With null, hasItemCached on the field decides.
     */
    private void updateFavoriteButton(Series seriesData) {
        ImageButton vw = findActionButton(R.id.btn_fav);
        if (vw == null) {
            return;
        }
        if (seriesData == null) {
            if (!StoreFactory.getInstance().hasItemCached(series)) {
                vw.setImageResource(R.drawable.ic_collect);
            } else {
                vw.setImageResource(R.drawable.ic_collect_checked);
            }
        } else {
            vw.setImageResource(TextUtils.equals(seriesData.getIsFav(), "1") ?
                    R.drawable.ic_collect_checked : R.drawable.ic_collect);
        }
    }

    /**
     * Only the exact string "lock" shows the locked icon; TextUtils.equals treats a null flag as
     * unlocked. With null, hasItem on the field decides.
     */
    private void updateLockButton(Series seriesData) {
        ImageButton vw = findActionButton(R.id.btn_lock);
        if (vw == null) {
            return;
        }

        if (seriesData == null) {
            if (!StoreFactory.getInstance().hasItem(series)) {
                vw.setImageResource(R.drawable.ic_unlock);
            } else {
                vw.setImageResource(R.drawable.ic_lock);
            }
        } else {
            vw.setImageResource(TextUtils.equals(seriesData.getLock(), "lock") ?
                    R.drawable.ic_lock : R.drawable.ic_unlock);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("SeriesLeakFragment", "onStart");
        // The first start is handled by the load started in onCreate
        if (skipNextStart) {
            skipNextStart = false;
            return;
        }
        // On later starts, both icons are read from StoreFactory instead of the series flags.
        refreshButtons(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only on series_watched_history events that carry data. It copies the watched episode,
     * season, position, episode number and duration into series, then rebinds every season cell so
     * the history icon moves. seasonAdapter must already exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeriesWatched(FavouriteHistoryEvent event) {
        if ("series_watched_history".equalsIgnoreCase(event.getEventId())) {
            if (event.getData() == null) {
                return;
            }
            Series watched = (Series) event.getData();
            // Ignore playback shorter than one minute
            if (watched.getWatchedPosition() < 60000L) {
                return;
            }
            series.setWatchedEpisodeId(watched.getWatchedEpisodeId());
            series.setWatchedSeasonNum(watched.getWatchedSeasonNum());
            series.setWatchedPosition(watched.getWatchedPosition());
            series.setWatchedEspNum(watched.getWatchedEspNum());
            series.setDuration(watched.getDuration());
            ArrayObjectAdapter seasonAdapter = this.seasonAdapter;
            // Notifying the full range makes each cell run onBindViewHolder again; with 3 seasons,
            // positions 0 to 2 are rebound.
            seasonAdapter.notifyArrayItemRangeChanged(0, seasonAdapter.size());
        }
    }

    /**
     * Any status other than 0 is ignored, which leaves the loading layer up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seriesDetails(SeriesData data) {

        if (data.getStatus() == 0) {
            seriesData = data;
            ConnectDialog.dismissDialog();
            bindDetails(data);
        }
    }

    /**
     * Fills the main views, then builds the season row. For the background, the first backdrop
     * path wins over the cover: backdrops [a, b] give a, and a null or empty list gives the cover.
     */
    private void bindDetails(SeriesData seriesData) {
        setLoading(false);

        List<String> posters = seriesData.getInfo().getBackdropPath();
        String cover_bg = seriesData.getInfo().getCover();
        com.orhanobut.logger.Logger.i("cover_bg -> " + cover_bg);
        com.orhanobut.logger.Logger.i("backdrop_paths -> " + posters);

        if (posters != null && !posters.isEmpty()) {
            cover_bg = posters.get(0);

        }
        if (!isDestroyed()) {
            RequestBuilder<Drawable> req = Glide.with(this)
                    .load(cover_bg)
                    .centerCrop();

            req.transition(DrawableTransitionOptions.withCrossFade()).into(backgroundImage);
        }


        titleView.setText(series.getTitle());

        if (!TextUtils.isEmpty(series.getAge())) {
            ageView.setVisibility(View.VISIBLE);
            ageView.setText(series.getAge());
        } else {
            ageView.setVisibility(View.GONE);
        }

        // The release date goes into countryView through the release_date format string, with "--"
        // when it is missing.
        String releaseDate = seriesData.getInfo().getReleaseDate();
        if (!TextUtils.isEmpty(releaseDate) && !"N/A".equalsIgnoreCase(releaseDate)) {
            try {
                String text = DateUtils.getFormat(PlaybackPrefs.getDateFormatIndex(VSApplication.instance)).format(DateUtils.isoDateFormat.parse(releaseDate));
                countryView.setText(String.format(getString(R.string.release_date), text));
            } catch (ParseException e_1) {
                e_1.printStackTrace();
                countryView.setText(String.format(getString(R.string.release_date), releaseDate));
            }
        } else {
            countryView.setText(String.format(getString(R.string.release_date), "--"));
        }
        // Director comes from seriesData info here, while the dialog reads it from series.
        if (!TextUtils.isEmpty(seriesData.getInfo().getDirector())
                && !"N/A".equalsIgnoreCase(seriesData.getInfo().getDirector())) {
            directorView.setText(seriesData.getInfo().getDirector());
        } else {
            directorView.setText(R.string.unknown);
        }

        // With the 0.5 step size set in initViews, the bar moves in half-star steps; the value
        // text keeps one decimal of the original number.
        String RATING = series.getRating();
        com.orhanobut.logger.Logger.i("rating -> " + RATING);
        if (!TextUtils.isEmpty(RATING) && !"N/A".equalsIgnoreCase(RATING)) {
            DecimalFormat df = new DecimalFormat("##0.0");
            try {
                float value = Float.valueOf(RATING);
                ratingBar.setRating(value / 2);
                ratingValueView.setText(df.format(value));
            } catch (NumberFormatException e_2) {
                e_2.printStackTrace();
                ratingBar.setRating(0.0F);
                ratingValueView.setText("0.0");
            }
        } else {
            ratingBar.setRating(0.0F);
            ratingValueView.setText("0.0");
        }

        if (!TextUtils.isEmpty(series.getDescription())
                && !"N/A".equalsIgnoreCase(series.getDescription())) {
            descriptionView.setText(series.getDescription());
        } else {
            descriptionView.setText(R.string.no_introduction);
        }
        if (!TextUtils.isEmpty(series.getActors())
                && !"N/A".equalsIgnoreCase(series.getActors())) {
            actorView.setText(series.getActors());
        } else {
            actorView.setText(R.string.unknown);
        }

        showSeasons(seriesData.getSeasonList(), seriesData);
    }

    /**
     * Always puts the enter arrow on the right, with an optional left icon. setCompoundDrawables
     * draws using each drawable's bounds, so the bounds are set to the minimum size first.
     */
    public void setSeasonIndicator(TextView textView, @Nullable Drawable continueDrawable) {
        Drawable arrordDra = getDrawable(R.drawable.ic_enter_season);

        arrordDra.setBounds(0, 0, arrordDra.getMinimumWidth(), arrordDra.getMinimumHeight());
        if (continueDrawable != null) {
            continueDrawable.setBounds(0, 0, continueDrawable.getMinimumWidth(), continueDrawable.getMinimumHeight());
            textView.setCompoundDrawables(continueDrawable, null, arrordDra, null);
        } else {
            textView.setCompoundDrawables(null, null, arrordDra, null);
        }
    }

    /**
     * With no seasons, hides the season row and returns focus to more-intro. Otherwise it creates
     * a new adapter, replacing seasonAdapter, and fills it.
     */
    private void showSeasons(final List<SeasonInfo2> seasonList, final SeriesData seriesData) {
        LogUtil.i("seasonList= " + seasonList);
        if (seasonList != null && !seasonList.isEmpty()) {
            seasonLayout.setVisibility(View.VISIBLE);

            // The history icon appears only when both the watched position and the watched season
            // are above 0. The season number string is compared to the watched number as text, so
            // watched 2 matches "2" but not "02".
            SeasonAdapter2 seasonsAdapter = new SeasonAdapter2(){
                @Override
                public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
                    super.onBindViewHolder(viewHolder, item);
                    SeasonViewHolder holder = (SeasonViewHolder) viewHolder;
                    SeasonInfo2 season2 = (SeasonInfo2) item;
                    // Mark the season that was watched last
                    if (series.getWatchedPosition()>0 && series.getWatchedSeasonNum()>0){
                        if (season2.getSeasonNumber().equalsIgnoreCase(series.getWatchedSeasonNum() + "")){
                            setSeasonIndicator(holder.titleView, getDrawable(R.drawable.ic_season_history)
                            );
                        }else{
                            setSeasonIndicator(holder.titleView, null);
                        }
                    }else{
                        setSeasonIndicator(holder.titleView, null);
                    }
                }
            };

            // Chain: ArrayObjectAdapter holding SeasonInfo2 items, wrapped by ItemBridgeAdapter,
            // set on the grid.
            seasonAdapter = new ArrayObjectAdapter(seasonsAdapter);
            ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(seasonAdapter);
            seasonGrid.setAdapter(bridgeAdapter);
            seasonsAdapter.setClickListener(new SeasonAdapter2.SeasonClickListener() {
                @Override
                public void onItemClick(View view, Object item) {
                    final SeasonInfo2 season = (SeasonInfo2) item;
                    // When the active account's getSeriesInMovie is 1, episodes come from
                    // ResultStore first. Otherwise SeasonDetailActivity opens with seriesData
                    // unchanged.
                    if (AccountHelper.getActiveAccount().getSeriesInMovie() == 1) {

                        // A non-empty stored result for this season id is copied into a new list
                        // and used without a request.
                        PageData pageData = ResultStore.getResult(season.getId());
                        if (pageData == null || pageData.getData() == null || pageData.getData().isEmpty()) {
                            progressView.setVisibility(View.VISIBLE);
                            // Resets the accumulator and page counter before requesting page 1.
                            episodes = new ArrayList();
                            episodeIndex = 1;
                            requestEpisodeList(season, seriesData, episodeIndex);
                        } else {
                            List<SeriesData.Episodes> lists = new ArrayList();
                            for (SeriesData.Episodes episodes : (List<SeriesData.Episodes>) (List) pageData.getData()) {
                                lists.add(episodes);
                            }
                            openSeasonDetail(lists, season, seriesData);
                        }
                    } else {
                        LogUtil.i("map->" + seriesData.getEpisodesList());
                        SeasonDetailActivity
                                .start(SeriesDetailActivity.this, series, seriesData, season);
                    }
                }
            });
            // Items are added after the click listener is set.
            seasonAdapter.addAll(0, seasonList);
        } else {
            seasonLayout.setVisibility(View.GONE);
            View view = findActionButton(R.id.btn_more_intro);
            if (view != null) {
                view.requestFocus();
            }
        }
    }

    /**
     * Requests one page and, on success, appends it to episodes, then requests the next page while
     * hasMore is true and pageIndex is below maxEpisodeRetries. With hasMore true throughout,
     * pages 1, 2 and 3 are fetched, and after page 3 (3 < 3 is false) the season opens with all
     * three pages.
     */
    private void requestEpisodeList(
            final SeasonInfo2 season, final SeriesData seriesData,
            final int pageIndex) {

        ResultStore.fetchResults(series.getCategoryId(),
                series.getSeriesId(),
                season.getId(), season.getSeasonNumber(),
                pageIndex, new VodSeriesPageUtils.SubDataCallback() {
                    @Override
                    public void onSuccess(List<?> data) {
                        LogUtil.i("requestEpisodeList, data= " + data);
                        episodes.addAll((List<SeriesData.Episodes>) data);

                        // Keep fetching pages while more are available, up to the page limit
                        PageData pageData = ResultStore.getResult(season.getId());
                        if (pageData != null && pageData.isHasMore() && pageIndex < maxEpisodeRetries) {
                            // Because calls follow one another, episodeIndex here equals pageIndex
                            // plus 1.
                            episodeIndex += 1;
                            requestEpisodeList(season, seriesData, episodeIndex);
                        } else {

                            progressView.setVisibility(View.GONE);

                            openSeasonDetail(episodes, season, seriesData);
                        }

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                        // Pages fetched before a failure are still shown: if page 2 fails after
                        // page 1 succeeded, the season opens with page 1's episodes. With none, a
                        // toast is shown.
                        progressView.setVisibility(View.GONE);
                        if (episodes != null && !episodes.isEmpty()) {

                            openSeasonDetail(episodes, season, seriesData);
                        } else {
                            ToastUtils.showToast(getApplicationContext(),
                                    getString(R.string.data_empty));
                        }
                    }
                });
    }

    /**
     * Replaces seriesData's episode map with a single entry keyed by this season's number,
     * changing the shared seriesData object, then launches SeasonDetailActivity.
     */
    private void openSeasonDetail(List<SeriesData.Episodes> episodes, SeasonInfo2 season2, SeriesData seriesData) {
        HashMap<String, List<SeriesData.Episodes>> map = new HashMap<>();
        map.put(season2.getSeasonNumber(), episodes);
        seriesData.setEpisodesList(map);
        SeasonDetailActivity.start(this, series, seriesData, season2);
    }
}
