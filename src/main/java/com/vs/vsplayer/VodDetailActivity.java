/*
 * Shows the detail page for one VOD movie, with its poster, rating, description, release date,
 * favourite and lock buttons, and up to two similar titles. onCreate reads the stored copy of the
 * movie on a worker thread, then sets the button icons and calls loadData, which asks the service
 * for details and starts the similar-titles lookup. Results arrive through the EventBus
 * subscribers vodDetails and vodVideoIDInfo, and only while the activity is not paused. The
 * content layout stays hidden until showDetails runs, so the buttons that read vodInfo cannot be
 * reached before the details exist.
 */
package com.vs.vsplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.ui.dialog2.ItemClickDialog;
import app.event.model.FavouriteHistoryEvent;
import app.event.model.VodDetailsEvent;
import app.epg.model.Movie;
import app.api.ApiUtils;
import app.api.StalkerCommonFunc;
import app.account.cache.AccountHelper;
import app.util2.DateUtils;
import app.util2.PlaybackPrefs;
import app.util2.VodSeriesPageUtils;
import app.util2.CommUtils;
import app.util2.StoreFactory;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.view.vod.PlaybackActivity;
import com.vs.vsplayer.common.widget.LockDialog;
import com.vs.vsplayer.http.entity.stalker.vod.SVodVideoIDInfo;
import com.vs.vsplayer.view.DonutProgress;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

public class VodDetailActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Keyed by view id so onFocusChange can tell similar items from buttons; LinkedHashMap keeps
     * insertion order, so right_item1 is always filled before right_item2 in showSimilar.
     */
    public Map<Integer, View> similarViews;
    /**
     * Assigned on the worker thread in onCreate from the store, not from the intent extra
     * directly; stays null until that lookup finishes.
     */
    public Movie vod;
    public ProgressBar progressBar;
    public ImageView posterImage;
    public TextView directorText;
    public TextView memberText;
    public TextView titleText;
    public RatingBar ratingBar;
    public TextView ratingValueText;
    public TextView countryText;
    public View contentLayout;
    public View loadingLayout;
    /**
     * Null until a vodDetails event with status 0 arrives; showMoreInfoDialog and startPlayback
     * read it, so they rely on that event having been handled.
     */
    public VodDetailsEvent vodInfo;
    public TextView descriptionText;
    public ImageView backgroundImage;
    public TextView actorText;
    public List<View> buttons;
    public View similarLayout;
    public LockDialog lockDialog;
    /**
     * Set in onPause and cleared in onResume; both EventBus subscribers drop events while it is
     * true, so a reply that lands during a pause is lost, not queued.
     */
    public boolean paused;
    /**
     * Lets onStart skip its button refresh on the first start, because onCreate already refreshes
     * the buttons once the stored entry has loaded.
     */
    public boolean firstStart;
    public TextView ageText;

    /**
     * Intent extra key for the movie.
     */
    public static final String EXTRA_VOD = "vod";

    /**
     * Whether the movie is already a favourite is decided by isEntryValid in the store, not by the
     * movie's isFav field. The new state is then written to four places: the movie, the store
     * entry ("1" or "0"), the playback prefs and the button icon. Other screens learn of it
     * through the "collect_state_changed" event posted at the end.
     */
    private void toggleFavorite() {
        ImageButton imageButton = findButton(R.id.btn_fav);
        if (!StoreFactory.getInstance().isEntryValid(vod)) {
            vod.setIsFav("1");
            StoreFactory.getInstance().updateEntry(vod, "1");
            imageButton.setImageResource(R.drawable.ic_collect_checked);
            PlaybackPrefs.addVodFav(getApplicationContext(), vod.getVodId(), vod.getTitle());
        } else {
            vod.setIsFav("0");
            StoreFactory.getInstance().updateEntry(vod, "0");
            imageButton.setImageResource(R.drawable.ic_collect);
            PlaybackPrefs.removeVodFav(getApplicationContext(), vod.getVodId());
        }
        EventBus.getDefault().post(new FavouriteHistoryEvent("collect_state_changed", vod));
    }

    /**
     * Passes both the fetched details and the movie to the player, so it is only meaningful after
     * vodInfo has been set by vodDetails.
     */
    private void startPlayback() {
        Intent intent = new Intent(this, PlaybackActivity.class);
        intent.putExtra("voddetialsevent", vodInfo);
        intent.putExtra("Movie", vod);
        startActivity(intent);
    }

    /**
     * Picks a request path from the server version: when isVersionAtLeast returns 1 for "5.6" the
     * removeServerListener call is made. Otherwise addServerListener is called directly.
     * vodVideoIDInfo also calls addServerListener, after it has set the movie's cmd. Either way
     * the details reach the activity later through vodDetails, not as a return value.
     */
    private void loadData() {
        if (StalkerCommonFunc.isVersionAtLeast(AccountHelper.getActiveAccount().getServerVersion(), "5.6") == 1) {
            Log.d("BaseActivity", "onCreate() need to getVodVideoIDData.");
            // 请求vodVideoIDInfo
            ApiUtils.getInstance()
                .getService()
                .removeServerListener(vod);
        } else {
            ApiUtils.getInstance()
                .getService()
                .addServerListener(vod);
        }
        com.orhanobut.logger.Logger.i("find smalier...");
        // Long.parseLong throws NumberFormatException if the category id is not purely numeric.
        // Errors from the similar lookup are ignored, so the similar section stays in its layout
        // default.
        VodSeriesPageUtils.loadSubDataForPage(true, Long.parseLong(vod.getCategoryId()), CommUtils.isPagedAccount() ? 0 : 1, new VodSeriesPageUtils.SubDataCallback() {
            @Override
            public void onSuccess(List<? extends Object> list) {
                com.orhanobut.logger.Logger.i("move size -> " + list.size());
                showSimilar(list);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    /**
     * Similar items and buttons share this activity as click and focus listener; buttons start at
     * 0.6 alpha, which onFocusChange raises to 1.0 while focused.
     */
    private void initListeners() {
        for (View view : similarViews.values()) {
            view.setOnFocusChangeListener(this);
            view.setOnClickListener(this);
        }
        for (View view : buttons) {
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);
            view.setAlpha(0.6f);
        }
    }

    /**
     * Looks up every view once and caches it in fields. The order in which buttons are added only
     * matters to findButton's linear search, which matches on id.
     */
    private void initViews() {
        ageText = (TextView) findViewById(R.id.tv_age);

        similarLayout = findViewById(R.id.layout_samiller);
        contentLayout = findViewById(R.id.layout_content);
        loadingLayout = findViewById(R.id.layout_loading);

        similarViews = new LinkedHashMap<Integer, View>();
        View view = findViewById(R.id.right_item1);
        View view2 = findViewById(R.id.right_item2);
        similarViews.put(Integer.valueOf(view.getId()), view);
        similarViews.put(Integer.valueOf(view2.getId()), view2);

        progressBar = ((ProgressBar) findViewById(R.id.progressbar));
        // Indeterminate because the page has no measurable progress, only a wait for the details
        // event.
        progressBar.setIndeterminate(true);
        findViewById(R.id.tv_progress_text).setVisibility(View.VISIBLE);

        posterImage = (ImageView) findViewById(R.id.image);
        directorText = (TextView) findViewById(R.id.tv_director);
        memberText = (TextView) findViewById(R.id.tv_member_1);
        actorText = (TextView) findViewById(R.id.tv_actor);
        titleText = (TextView) findViewById(R.id.tv_title);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        // A 0.1 step lets the bar show fractional stars such as 3.7 for a rating of 7.4.
        ratingBar.setStepSize(0.1f);
        ratingValueText = (TextView) findViewById(R.id.tv_rating_value);
        countryText = (TextView) findViewById(R.id.tv_country);
        descriptionText = (TextView) findViewById(R.id.tv_description);
        backgroundImage = (ImageView) findViewById(R.id.img_background);

        buttons = new ArrayList<View>();
        buttons.add(findViewById(R.id.btn_more_intro));
        buttons.add(findViewById(R.id.btn_play));
        buttons.add(findViewById(R.id.btn_fav));
        buttons.add(findViewById(R.id.btn_lock));
        buttons.add(findViewById(R.id.btn_more_samiller));
    }

    /**
     * Lock state is read from hasEntry in the store. Locking takes effect at once with no
     * password. Unlocking opens the password dialog, and only a verified result writes "unlock" to
     * the store and the movie, clears the prefs entry, swaps the icon and posts
     * "lock_state_changed". A failed check leaves everything unchanged.
     */
    private void toggleLock() {
        final ImageButton imageButton = findButton(R.id.btn_lock);
        if (!StoreFactory.getInstance().hasEntry(vod)) {
            StoreFactory.getInstance().putEntry(vod, "lock");
            vod.setLock("lock");
            imageButton.setImageResource(R.drawable.ic_lock);
            PlaybackPrefs.addVodLock(getApplicationContext(), vod.getVodId(), vod.getTitle());
            EventBus.getDefault().post("lock_state_changed");
        } else {
            // unlocking requires the password
            lockDialog.showDialog(getFragmentManager(), verified -> {
                if (verified) {
                    StoreFactory.getInstance().putEntry(vod, "unlock");
                    vod.setLock("unlock");
                    lockDialog.dismiss();
                    PlaybackPrefs.removeVodLock(getApplicationContext(), vod.getVodId());
                    imageButton.setImageResource(R.drawable.ic_unlock);
                    EventBus.getDefault().post("lock_state_changed");
                }
            });
        }
    }

    /**
     * Builds a separate dialog from the same sources as showDetails: the poster from the movie's
     * card image, the text from vodInfo and the rating from the movie. vodInfo must be non-null
     * here.
     */
    private void showMoreInfoDialog() {
        Dialog customDialog = new ItemClickDialog(this, null);
        customDialog.setContentView(R.layout.dialog_vod_more_info);

        ImageView imageView = (ImageView) customDialog.findViewById(R.id.image);
        TextView tv_name = (TextView) customDialog.findViewById(R.id.tv_name);
        RatingBar ratingbar = (RatingBar) customDialog.findViewById(R.id.ratingbar);
        TextView tv_date = (TextView) customDialog.findViewById(R.id.tv_date);
        TextView tv_director = (TextView) customDialog.findViewById(R.id.tv_director);
        TextView tv_actor = (TextView) customDialog.findViewById(R.id.tv_actor);
        TextView tv_introduction = (TextView) customDialog.findViewById(R.id.tv_introduction);
        TextView tv_rating_value = (TextView) customDialog.findViewById(R.id.tv_rating_value);

        // Glide is not started on a destroyed activity, since Glide.with(this) cannot be used once
        // the activity is gone; the text fields are still filled.
        if (!isDestroyed()) {
            RequestBuilder builder = com.bumptech.glide.Glide.with(this).load(vod.getCardImageUrl());
            com.bumptech.glide.RequestBuilder apply = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder.placeholder(R.drawable.item_placeholder))
                    .error(R.drawable.item_placeholder))
                    .override(getResources().getDimensionPixelSize(R.dimen.dp_124), getResources().getDimensionPixelSize(R.dimen.dp_180)))
                    .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dp_8))});
            apply.into(imageView);
        }
        tv_name.setText(vod.getTitle());
        // Empty values and the literal "N/A" (in any case) both count as missing and show the
        // unknown string.
        if (!TextUtils.isEmpty(vodInfo.getDirector()) && !"N/A".equalsIgnoreCase(vodInfo.getDirector())) {
            tv_director.setText(vodInfo.getDirector());
        } else {
            tv_director.setText(R.string.unknown);
        }

        String date = vodInfo.getReleaseDate();
        if (!TextUtils.isEmpty(date)) {
            try {
                // The release date is parsed with the ISO format and re-printed in the format the
                // user chose in playback prefs. If parsing fails the raw server string is shown as
                // is; an empty date shows "--".
                SimpleDateFormat format = DateUtils.getFormat(PlaybackPrefs.getDateFormatIndex(VSApplication.instance));
                Date date2 = DateUtils.isoDateFormat.parse(date);
                date = format.format(date2);
                tv_date.setText(date);
            } catch (ParseException e) {
                e.printStackTrace();
                tv_date.setText(date);
            }

        } else {
            tv_date.setText("--");
        }

        String s = vod.getRating();
        com.orhanobut.logger.Logger.i("rating -> " + s);
        // The source rating is on a 0–10 scale and the bar uses half of it. For example "7.4"
        // gives 3.7 stars and the text "7.4", and "8" gives 4.0 stars and "8.0". Text that does
        // not parse falls back to 0 stars and "0.0".
        if (!TextUtils.isEmpty(s) && !"N/A".equalsIgnoreCase(s)) {
            final DecimalFormat format = new DecimalFormat("##0.0");
            try {
                float value = Float.valueOf(s);
                ratingbar.setRating(value / 2);
                tv_rating_value.setText(format.format(value));
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
                ratingbar.setRating(0f);
                tv_rating_value.setText("0.0");
            }
        } else {
            ratingbar.setRating(0f);
            tv_rating_value.setText("0.0");
        }

        String description = vodInfo.getDescription();
        if (!TextUtils.isEmpty(description) && !"N/A".equalsIgnoreCase(description)) {
            tv_introduction.setText(description);
        } else {
            tv_introduction.setText(R.string.no_introduction);
        }

        description = vodInfo.getActors();
        if (!TextUtils.isEmpty(description) && !"N/A".equalsIgnoreCase(description)) {
            tv_actor.setText(description);
        } else {
            tv_actor.setText(R.string.unknown);
        }

        customDialog.show();

    }

    /**
     * Returns null when no entry of buttons has the given id; the update methods check for that
     * before using the result.
     */
    private ImageButton findButton(int btnId) {
        for (View view : buttons) {
            if (view.getId() == btnId) {
                return (ImageButton) view;
            }
        }

        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fav:
                toggleFavorite();
                break;
            case R.id.btn_play:
                // Any lock value other than "unlock", including "lock", sends the user through the
                // password dialog first; playback starts only after verification.
                if (vod.getLock().equals("unlock")) {
                    startPlayback();
                } else {
                    lockDialog.showDialog(getFragmentManager(), new LockDialog.PasswordCallback() {
                        @Override
                        public void onResult(boolean verified) {
                            if (verified) {
                                lockDialog.dismiss();
                                startPlayback();
                            }
                        }
                    });
                }
                break;
            case R.id.btn_lock:
                toggleLock();
                break;
            case R.id.btn_more_intro:
                showMoreInfoDialog();
                break;
            case R.id.btn_more_samiller:
                // Opens the full related list for the same category id that loadData used for the
                // two-item preview.
                RelatedVodActivity.start(this, vod.getCategoryId());
                break;
            case R.id.right_item1:
            case R.id.right_item2:
                // A similar item has no tag until showSimilar fills it, so clicks on an empty slot
                // are ignored.
                if (view.getTag() == null) return;
                // Uses the application context, so start adds FLAG_ACTIVITY_NEW_TASK; a new detail
                // activity opens on top of this one.
                start(getApplicationContext(), (Movie) view.getTag());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstStart = true;
        // The extra is only the key for the store lookup below; the page works on what the store
        // returns.
        final Movie movie = (Movie) getIntent().getSerializableExtra(EXTRA_VOD);
        LogUtil.i("vod start ->" + movie);

        lockDialog = new LockDialog();

        // Registering before any request is sent means a fast vodDetails or vodVideoIDInfo reply
        // cannot arrive before the subscribers exist.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_vod_detail);

        initViews();

        initListeners();

        // Hides the content layout, and with it all buttons, until showDetails reveals them.
        showLoading(true);

        // A one-shot single-thread executor runs the store read off the calling thread; shutdown
        // after submit lets the queued task finish and then frees the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                vod = StoreFactory.getInstance().getEntry(movie);

                // The follow-up work is posted through handler, not run on the worker thread. If
                // the store has no entry for the movie, the activity closes; otherwise the button
                // icons are set from the stored movie and the data requests start.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (vod == null) {
                            finish();
                            return;
                        }
                        updateButtons(vod);

                        loadData();
                    }
                });
                com.orhanobut.logger.Logger.i("vod end -> " + vod);
            }
        });
        executor.shutdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        // Buttons signal focus through alpha. A similar item instead shows its focus_view overlay
        // and sets its title's selected state.
        if (!similarViews.containsKey(view.getId())) {
            view.setAlpha(flag ? 1.0f : 0.6f);
        } else {
            similarViews.get(view.getId()).findViewById(R.id.focus_view).setVisibility(flag ? View.VISIBLE : View.GONE);
            similarViews.get(view.getId()).findViewById(R.id.tv_name).setSelected(flag);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // On the first start, onCreate's worker path already updates the buttons. On later starts,
        // such as returning from playback or a related detail page, the buttons are refreshed from
        // the store, because lock or favourite state may have changed elsewhere.
        if (firstStart) {
            firstStart = false;
            return;
        }

        // A null movie makes both update methods read the current state from the store for vod,
        // not from a movie's fields.
        updateButtons((Movie) null);
    }

    /**
     * Vod details.
     *
     * @param event the event
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void vodDetails(VodDetailsEvent event) {

        if (paused) return;

        // Status 0 is success: the event is kept as vodInfo and rendered. Any other status closes
        // the page.
        if (event.getStatus() == 0) {
            vodInfo = event;
            showDetails(event);
        } else {
            finish();
        }
    }

    /**
     * Vod video id data.
     *
     * @param fr_SVodVideoIDInfo the fr_SVod video id info
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void vodVideoIDInfo(SVodVideoIDInfo fr_SVodVideoIDInfo) {

        if (paused) return;

        Log.d("BaseActivity", "vodVideoIDInfo() fr_SVodVideoIDInfo=" + fr_SVodVideoIDInfo);

        // The returned video id is put into the cmd path; for example, id 123 gives
        // "/media/file_123.mpg". The movie is then sent on through addServerListener. A missing
        // info object or id closes the page.
        if (fr_SVodVideoIDInfo != null && fr_SVodVideoIDInfo.getVideoId() != null) {
            String url = String.format("/media/file_%s.mpg", fr_SVodVideoIDInfo.getVideoId());
            vod.setCmd(url);
            ApiUtils.getInstance()
                    .getService()
                    .addServerListener(vod);
        } else {
            finish();
        }
    }

    public static void start(Context context, Movie movie) {
        Intent intent = new Intent(context, VodDetailActivity.class);
        intent.putExtra(EXTRA_VOD, movie);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * With a movie given, the icon follows its isFav field ("1" means checked). With null, it
     * follows isEntryValid in the store, the same test toggleFavorite uses.
     */
    private void updateFavoriteButton(Movie movie) {
        final ImageButton imageButton = findButton(R.id.btn_fav);
        if (imageButton == null) return;

        if (movie == null) {
            if (!StoreFactory.getInstance().isEntryValid(vod)) {
                imageButton.setImageResource(R.drawable.ic_collect);
            } else {
                imageButton.setImageResource(R.drawable.ic_collect_checked);
            }
        } else {
            imageButton.setImageResource(TextUtils.equals(movie.getIsFav(), "1") ? R.drawable.ic_collect_checked : R.drawable.ic_collect);
        }
    }

    /**
     * Loading and content layouts are mutually exclusive; exactly one is visible at a time.
     */
    private void showLoading(boolean isLoading) {
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a movie given, the icon follows its lock field ("lock" means locked). With null, it
     * follows hasEntry in the store, the same test toggleLock uses.
     */
    private void updateLockButton(Movie movie) {
        final ImageButton imageButton = findButton(R.id.btn_lock);
        if (imageButton == null) return;

        if (movie == null) {
            if (!StoreFactory.getInstance().hasEntry(vod)) {
                imageButton.setImageResource(R.drawable.ic_unlock);
            } else {
                imageButton.setImageResource(R.drawable.ic_lock);
            }
        } else {
            imageButton.setImageResource(TextUtils.equals(movie.getLock(), "lock") ? R.drawable.ic_lock : R.drawable.ic_unlock);
        }
    }

    private void updateButtons(Movie movie) {
        updateFavoriteButton(movie);
        updateLockButton(movie);
    }

    /**
     * Called only from vodDetails after a successful event. It swaps loading for content, then
     * fills each field, using the same "empty or N/A means missing" rule as the more-info dialog.
     */
    private void showDetails(VodDetailsEvent details) {
        showLoading(false);

        if (!TextUtils.isEmpty(vod.getAge())) {
            ageText.setVisibility(View.VISIBLE);
            ageText.setText(vod.getAge());
        } else {
            ageText.setVisibility(View.GONE);
        }
        titleText.setText(vod.getTitle());

        final int width = getResources().getDimensionPixelSize(R.dimen.dp_124);
        final int height = getResources().getDimensionPixelSize(R.dimen.dp_180);
        if (!isDestroyed()) {
            // The poster is cropped and rounded at a fixed size with a cross-fade; the large cover
            // is centre-cropped into the background behind the content.
            RequestBuilder builder = com.bumptech.glide.Glide.with(this).load(details.getMovieImage());
            com.bumptech.glide.RequestBuilder apply = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder.placeholder(R.drawable.item_placeholder))
                    .error(R.drawable.item_placeholder))
                    .override(width, height))
                    .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dp_8))});

            apply.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(posterImage);

            builder = com.bumptech.glide.Glide.with(this).load(details.getCoverBig());
            ((RequestBuilder) builder.centerCrop()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(backgroundImage);
        }

        if (!TextUtils.isEmpty(details.getDirector()) && !"N/A".equalsIgnoreCase(details.getDirector())) {
            directorText.setText(details.getDirector());
        } else {
            directorText.setText(R.string.unknown);
        }

        String s = vod.getRating();
        com.orhanobut.logger.Logger.i("rating -> " + s);
        if (!TextUtils.isEmpty(s) && !"N/A".equalsIgnoreCase(s)) {
            // The bar shows half the 0–10 rating; for example "6.8" gives 3.4 stars and the label
            // "6.8".
            ratingBar.setRating(Float.valueOf(s) / 2);
            final DecimalFormat format = new DecimalFormat("##0.0");
            try {
                ratingValueText.setText(format.format(Float.valueOf(s)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ratingValueText.setText(Float.valueOf(s) + "");
            }
        } else {
            ratingBar.setRating(0f);
            ratingValueText.setText("0.0");
        }

        String description = details.getDescription();
        if (!TextUtils.isEmpty(description) && !"N/A".equalsIgnoreCase(description)) {
            descriptionText.setText(description);
        } else {
            descriptionText.setText(R.string.no_introduction);
        }

        description = details.getActors();
        if (!TextUtils.isEmpty(description) && !"N/A".equalsIgnoreCase(description)) {
            actorText.setText(description);
        } else {
            actorText.setText(R.string.unknown);
        }

        description = details.getReleaseDate();
        LogUtil.i("releaseDate= " + description);

        // Same parsing as in the more-info dialog, except the result is inserted into the
        // release_date format string; an empty date inserts "--".
        if (!TextUtils.isEmpty(description)) {
            try {
                SimpleDateFormat format = DateUtils.getFormat(PlaybackPrefs.getDateFormatIndex(VSApplication.instance));
                Date date = DateUtils.isoDateFormat.parse(description);
                description = format.format(date);//日期
                countryText.setText(String.format(getString(R.string.release_date), description));
            } catch (ParseException e) {
                e.printStackTrace();
                countryText.setText(String.format(getString(R.string.release_date), description));
            }

        } else {
            countryText.setText(String.format(getString(R.string.release_date), "--"));
        }
        // Focus starts on the play button so a remote's OK key plays at once.
        findViewById(R.id.btn_play).requestFocus();
    }

    /**
     * Shows the similar movies.
     *
     * @param list the list
     */
    private void showSimilar(List<? extends Object> list) {
        // Fills at most the two views in similarViews. Index i advances only when the list has
        // more than one entry; with a single entry the loop stops after filling one view. An entry
        // equal to the current movie is skipped, and the entry after it is used instead.
        if (list == null || list.isEmpty()) return;

        // Collects the movies actually placed in views; its size decides below whether the second
        // slot and the section are shown.
        final List<Movie> tempList = new ArrayList<Movie>();
        int i = 0;

        // Worked trace: for [A, B, C] the views get A then B. For [vod, B], the first view skips
        // vod and gets B, then i reaches 2 and the loop ends, so tempList holds one movie. For [A,
        // vod], the first view gets A and the second finds vod with nothing after it and stops.
        for (View view : similarViews.values()) {
            if (i >= list.size()) break;
            Movie movie = (Movie) list.get(i);
            if (movie.equals(vod)) {
                if (++i >= list.size()) break;
                movie = (Movie) list.get(i);
            }

            view.setTag(movie);
            tempList.add(movie);

            ImageView imageview = (ImageView) view.findViewById(R.id.image);
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_country = (TextView) view.findViewById(R.id.tv_country);
            DonutProgress donut_progress = (DonutProgress) view.findViewById(R.id.donut_progress);

            String description = movie.getDescription();
            if (!TextUtils.isEmpty(description)) {
                tv_date.setText(description);
            } else {
                tv_date.setText(R.string.no_introduction);
            }

            if (!isDestroyed()) {
                RequestBuilder builder = com.bumptech.glide.Glide.with(this).load(movie.getCardImageUrl());

                com.bumptech.glide.RequestBuilder apply = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder.placeholder(R.drawable.item_placeholder))
                        .error(R.drawable.item_placeholder))
                        .override(getResources().getDimensionPixelSize(R.dimen.dp_64), getResources().getDimensionPixelSize(R.dimen.dp_90)))
                        .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dp_8))});

                apply.into(imageview);
            }

            tv_name.setText(movie.getTitle());

            final String rating = movie.getRating();
            if (!TextUtils.isEmpty(rating) && !"N/A".equalsIgnoreCase(rating)) {
                // The ring gets the raw rating string, and its label gets the rating printed with
                // one decimal, for example "7" becomes "7.0". Empty or "N/A" ratings leave the
                // ring in its default state.
                donut_progress.setDonut_progress(movie.getRating());
                final DecimalFormat format = new DecimalFormat("##0.0");
                donut_progress.setText(format.format(Float.valueOf(rating)));
            }

            if (list.size() > 1) {
                i++;
            } else {
                break;
            }
        }

        // With zero or one movie placed, the second slot is hidden so no empty card remains
        // focusable.
        if (tempList.size() <= 1) {
            similarViews.get(R.id.right_item2).setVisibility(View.GONE);
        }

        // The divider line and the section go away together when nothing could be placed, for
        // example when the only result was the current movie.
        findViewById(R.id.line).setVisibility(tempList.isEmpty() ? View.GONE : View.VISIBLE);
        similarLayout.setVisibility(tempList.isEmpty() ? View.GONE : View.VISIBLE);
    }

}
