/*
 * Lists past programs of the channel being played, grouped by day, and starts playback of a chosen
 * program. onCreate builds two leanback grids (a day row and a program column), decides by the
 * active account type how the days are loaded, then binds day selection. For Xtream, the whole EPG
 * map arrives at once and selecting a day just swaps the program list. For Stalker, only day keys
 * are generated up front; each selected day's EPG is requested on demand and cached in
 * stalkerEpgCache, and selectedStalkerDate discards responses for days no longer selected. Account
 * types other than "X" and "S" close the screen.
 */
package com.vs.vsplayer.common.view.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.account.cache.AccountHelper;
import app.util.ToastUtils;
import app.api.StalkerHttpClient;
import app.api.XstreamRepository;
import app.presenter.CatchUpPresenter;
import app.presenter.LiveChannelPresenter;
import app.util2.DateUtils;
import app.util2.PlaybackPrefs;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.R;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.view.vod.PlaybackActivity;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.TXSProgramList;
import com.vs.vsplayer.http.entity.stalker.live.StalkerEpg;
import com.vs.vsplayer.model.LiveCatchupEPGItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CatchupActivity extends BaseActivity {

    /**
     * Bound to the main looper so that worker-thread code can post view updates.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Day key to programs, set only on the Xtream path. Its key order becomes the order of the day
     * row.
     */
    public LinkedHashMap<String, List<LiveCatchupEPGItem>> catchupEpgMap;
    public HorizontalGridView dayGroupView;
    public VerticalGridView contentGridView;
    public ArrayObjectAdapter dayAdapter;
    public ArrayObjectAdapter contentAdapter;

    // Stalker loading cache
    public LinkedHashMap<String, List<StalkerEpg>> stalkerEpgCache = new LinkedHashMap<>();
    // Stalker date whose programs the grid currently shows
    private String selectedStalkerDate;

    // views
    public View contentView;
    public View loadingView;
    public View progressView; // itemProgress
    public View noDataView;   // tv_no_data

    /**
     * Reads the active account on a one-shot single-thread executor. Xtream fetches its EPG from
     * there, Stalker posts day generation to the main thread, and any other type toasts and
     * finishes 300 ms later. shutdown lets the submitted task finish and then ends the thread.
     */
    private void isAccountPage() {
        showLoading(true);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Account activeAccount = AccountHelper.getActiveAccount();
                if (activeAccount.getAccountType().equals("X")) {
                    fetchXtreamEpg();
                } else if (activeAccount.getAccountType().equals("S")) {
                    mainHandler.post(() -> loadDateList());
                } else {
                    mainHandler.post(() -> ToastUtils.showToast(getApplicationContext(), "Only support xtream and stalker"));
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 300);
                }
            }
        });
        executor.shutdown();
    }

    private void bindDaySelection() {
        dayGroupView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder view, int position, int subPosition) {
                Account activeAccount = AccountHelper.getActiveAccount();
                // Day row items are the plain date strings added by loadDateList or
                // fetchXtreamEpg, so the cast matches both paths.
                String date = (String) dayAdapter.get(position);
                if (activeAccount.getAccountType().equals("X")) {
                    // Xtream: no network request needed
                    List<LiveCatchupEPGItem> dayPrograms = catchupEpgMap.get(date);
                    contentAdapter.clear();
                    contentAdapter.addAll(0, dayPrograms);
                } else if (activeAccount.getAccountType().equals("S")) {
                    // Show loading on right side before requesting new data
                    updateVisibility(true, false);
                    contentAdapter.clear();
                    // Recorded before any request starts, so callbacks for an earlier day can tell
                    // they are stale.
                    selectedStalkerDate = date;

                    // A cached empty list means a past request failed; the no-data view is shown
                    // and the day is not requested again.
                    if (stalkerEpgCache.containsKey(date)) {
                        List<StalkerEpg> epgList = stalkerEpgCache.get(date);
                        // Stalker: cache epg list under this date key; an empty list means loading failed
                        if (epgList == null || epgList.isEmpty()) {
                            updateVisibility(false, false);
                        } else {
                            updateVisibility(false, true);
                        }
                        contentAdapter.addAll(0, epgList);
                        return;
                    }

                    // Uses the program saved in PlaybackPrefs as the current one, so the grid
                    // always shows the channel being played.
                    TXSProgramList l = PlaybackPrefs.getCurrentPlayProgram(CatchupActivity.this.getApplicationContext());
                    StalkerHttpClient client = StalkerHttpClient.getInstance();

                    client.loadEpgList(l.getProgramId(), date, 0, new StalkerHttpClient.OnEpgLoadListener() {
                        @Override
                        public void onEpgLoaded(List<StalkerEpg> epgLists, String baseUrl) {
                            stalkerEpgCache.put(date, epgLists);
                            // The result is cached even when stale, so returning to that day later
                            // needs no new request.
                            if (!date.equals(selectedStalkerDate)) {
                                return;
                            }
                            contentAdapter.addAll(0, epgLists);
                            updateVisibility(false, true);
                        }

                        @Override
                        public void onEpgError(String baseUrl, int errorCode, String errorMessage) {
                            // Caching an empty list marks the day as failed, and that state is
                            // kept for the life of the activity.
                            stalkerEpgCache.put(date, Collections.emptyList());
                            if (date.equals(selectedStalkerDate)) {
                                updateVisibility(false, false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Generates Stalker day keys from the archive length in hours, counting back from yesterday.
     * An archive duration of "72" gives 72 / 24 = 3 days: yesterday, two days ago and three days
     * ago. Fewer than 24 hours gives an empty row, and a non-numeric value throws
     * NumberFormatException.
     */
    private void loadDateList() {
        TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(this);
        int dayCount = Integer.parseInt(program.getTvArchiveDuration()) / 24;
        LogUtil.i("day= " + dayCount);

        List<String> dateList = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            dateList.add(getDateString(i + 1));
        }

        LogUtil.i("dateList= " + dateList);

        // Runs on the main thread, posted from isAccountPage, so views can be touched directly.
        showLoading(false);
        dayAdapter.clear();
        dayAdapter.addAll(0, dateList);
    }


    private void initViews() {
        this.noDataView = findViewById(R.id.tv_no_data);
        this.progressView = findViewById(R.id.itemProgress);
        this.loadingView = findViewById(R.id.loading);
        this.contentView = findViewById(R.id.content);
        // Day selector
        dayGroupView = (HorizontalGridView) findViewById(R.id.day_group);
        dayGroupView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dp12));
        LiveChannelPresenter dayCellPresenter = new LiveChannelPresenter() {
            @Override
            public ChannelViewHolder onCreateViewHolder(ViewGroup parent) {
                ChannelViewHolder holder = super.onCreateViewHolder(parent);
                holder.titleView.setAlpha(0.6f);
                // A day keeps full opacity when focus leaves the row entirely, for example into
                // the program grid, so the chosen day stays highlighted.
                holder.titleView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            v.setAlpha(1.0f);
                        } else {
                            // Dim only when the focus moved to another day of this row
                            boolean containFocused = false;
                            // Looks for focus among the row's children; only if another day holds
                            // it is this day dimmed back to 0.6.
                            for (int i = 0; i < dayGroupView.getAdapter().getItemCount(); i++) {
                                View item = dayGroupView.getChildAt(i);
                                if (item != null && item.findFocus() != null) {
                                    containFocused = true;
                                    break;
                                }
                            }

                            if (containFocused) {
                                holder.titleView.setAlpha(0.6f);
                            }
                        }
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, Object item) {
                super.onBindViewHolder(holder, item);
                try {
                    // Items are "yyyy-MM-dd"-style keys parsed with DateUtils.isoDateFormat and
                    // reformatted with the user's chosen date format. On a parse error the cell
                    // keeps whatever text the parent presenter set.
                    Date time = DateUtils.isoDateFormat.parse((String) item);
                    String result = DateUtils.getFormat(PlaybackPrefs.getDateFormatIndex(getApplicationContext())).format(time);
                    ((ChannelViewHolder) holder).titleView.setText(result);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
        dayAdapter = new ArrayObjectAdapter(dayCellPresenter);
        ItemBridgeAdapter dayItemBridgeAdapter = new ItemBridgeAdapter(dayAdapter);
        dayGroupView.setAdapter(dayItemBridgeAdapter);

        // Catchup program list
        contentGridView = (VerticalGridView) findViewById(R.id.content_grid_view);
        contentGridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.dp12));

        CatchUpPresenter catchupPresenter = new CatchUpPresenter() {
            @Override
            public void onBindViewHolder(ViewHolder viewHolder, Object item) {
                super.onBindViewHolder(viewHolder, item);

                // The listener is set on every bind, so a recycled cell always opens the item it
                // currently shows.
                viewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), PlaybackActivity.class);
                        // Both LiveCatchupEPGItem and StalkerEpg items reach this grid, so the
                        // cast relies on each being Parcelable.
                        intent.putExtra("catchup", (Parcelable) item);
                        startActivity(intent);
                    }
                });
            }
        };
        contentAdapter = new ArrayObjectAdapter(catchupPresenter);
        ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(contentAdapter);
        contentGridView.setAdapter(itemBridgeAdapter);
    }

    /**
     * Called on the worker thread from isAccountPage. On success, the map's key order becomes the
     * day row; on error, a toast is shown and the screen finishes after 300 ms.
     */
    private void fetchXtreamEpg() {
        TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(this);
        XstreamRepository.getInstance().requestCatchup(program.getProgramId(), new XstreamRepository.CatchupCallback() {
            @Override
            public void onCatchupReady(LinkedHashMap<String, List<LiveCatchupEPGItem>> epgMap) {
                showLoading(false);

                // Kept for bindDaySelection, which looks up each selected day's programs in this
                // map without a new request.
                catchupEpgMap = epgMap;
                List<String> keys = new ArrayList<>();
                for (String key : epgMap.keySet()) {
                    keys.add(key);
                }
                dayAdapter.clear();
                dayAdapter.addAll(0, keys);
            }

            @Override
            public void onError(int code, String error) {
                showLoading(false);
                ToastUtils.showToast(getApplicationContext(), getString(R.string.data_empty));
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CatchupActivity.this.finish();
                    }
                }, 300);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catchup);

        // initViews must come first, because isAccountPage and bindDaySelection use the views and
        // adapters it creates.
        initViews();
        isAccountPage();
        bindDaySelection();
    }

    /**
     * Swaps the full-screen loading view and the content area; it does not touch the per-day
     * progress and no-data views.
     */
    public void showLoading(boolean show) {
        this.loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        this.contentView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the date that lies the given number of days before today, as "yyyy-MM-dd". Calendar
     * is lenient by default, so on March 1 with day 1 the DATE field becomes 0 and rolls back to
     * the last day of February.
     */
    public String getDateString(int day) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.set(Calendar.DATE, c.get(Calendar.DATE) - day);
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dataFormat.format(c.getTime());
    }

    /**
     * @param loading if loading
     * @param epg0k       if reach epg
     */
    private void updateVisibility(boolean loading, boolean epg0k) {
        // Three states: loading shows the spinner, loaded shows the grid, and failed or empty
        // shows the no-data text. The grid is made INVISIBLE rather than GONE, so it keeps its
        // layout space.
        if (loading) {
            this.progressView.setVisibility(View.VISIBLE);
            this.noDataView.setVisibility(View.GONE);
            this.contentGridView.setVisibility(View.INVISIBLE);
        } else {
            this.progressView.setVisibility(View.GONE);
            if (epg0k) {
                this.noDataView.setVisibility(View.GONE);
                this.contentGridView.setVisibility(View.VISIBLE);
            } else {
                this.noDataView.setVisibility(View.VISIBLE);
                this.contentGridView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
