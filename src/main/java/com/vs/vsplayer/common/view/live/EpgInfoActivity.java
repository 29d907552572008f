/*
 * Shows the program guide for the channel that PlaybackPrefs holds as the current play program, as
 * a column of dates beside a grid of guide entries for the focused date. For the account type that
 * CommUtils.isAccountTypeX() reports, loadEpgFromServer fetches every entry once and groups them
 * by start date into epgMap, which fills the date column, and each date selection then reads its
 * list from that map. For other accounts the date column is seven computed dates, and each
 * selection starts a Stalker request for that date. Replies for a date that is no longer selected
 * are dropped. updateVisibility switches between the loading, no-data and grid views, and onCreate
 * must load weekDays and the views before loadData uses them.
 */
package com.vs.vsplayer.common.view.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.StalkerHttpClient;
import app.api.XstreamRepository;
import app.epg.model.EpgTime;
import app.presenter.EpgAdapter;
import app.presenter.TimeAdapter;
import app.util2.CommUtils;
import app.util2.DateUtils;
import app.util2.ImageUtils;
import app.util2.PlaybackPrefs;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.R;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.db.entity.TXSProgramList;
import com.vs.vsplayer.http.entity.stalker.live.StalkerEpg;
import com.vs.vsplayer.http.entity.xsteam.live.Epg;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EpgInfoActivity extends BaseActivity {
    /**
     * Day names passed to DateUtils.getWeekName. Loaded in onCreate before loadData, and both
     * loading paths use them to label dates.
     */
    public String[] weekDays;
    public ArrayObjectAdapter timeArrayAdapter;
    public ArrayObjectAdapter programArrayAdapter;
    /**
     * Set on every date selection. The Stalker callbacks compare their returned date against it to
     * find late replies.
     */
    public EpgTime selectedDate;

    public ImageView channelIcon;
    public TextView channelName;
    public VerticalGridView programGrid;
    public VerticalGridView timeGridView;
    public View loading;
    public View noDataView;

    /**
     * Built only on the isAccountTypeX path and keyed by "yyyy-MM-dd" strings. LinkedHashMap keeps
     * the order in which dates first appear in the server list.
     */
    public Map<String, List<Epg>> epgMap;
    public TXSProgramList program;

    /**
     * Shared by the delayed loading runnable and the Stalker callbacks, and reset on each new
     * selection.
     */
    public boolean requestDone = false;

    /**
     * Writes into channelIcon and channelName, so it must run after initViews. An empty icon URL
     * falls back to the bundled live icon.
     */
    private void isAccountPage() {
        program = PlaybackPrefs.getCurrentPlayProgram(getApplicationContext());
        String iconUrl = program.getProgramIcon();
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageUtils.loadPlaceholder(channelIcon, iconUrl);
        } else {
            channelIcon.setImageResource(R.drawable.ic_live_icon);
        }
        channelName.setText(program.getProgramName());
    }

    private void loadData() {
        isAccountPage();
        if (CommUtils.isAccountTypeX()) {
            loadEpgFromServer();
        } else {
            loadWeekDays();
        }
    }

    private void loadWeekDays() {
        // Each of the seven date strings becomes an EpgTime. The same string is later sent to
        // loadEpgList and compared against the date each callback returns.
        List<String> dateOffsets = DateUtils.getDateOffsets(7);
        List<EpgTime> result = new ArrayList<>();

        for (int i = 0; i < dateOffsets.size(); i++) {
            String formattedDate = dateOffsets.get(i);

            String weekDay = DateUtils.getWeekName(weekDays, formattedDate);
            EpgTime epgTime = new EpgTime(formattedDate, weekDay);
            result.add(epgTime);
        }

        // Add the list at the current index position (0)
        timeArrayAdapter.clear();
        timeArrayAdapter.addAll(0, result);
    }

    private void initViews() {
        loading = findViewById(R.id.loading);
        noDataView = findViewById(R.id.tv_no_data);
        timeGridView = findViewById(R.id.timer_gridview);
        channelIcon = findViewById(R.id.iv_channel_icon);
        channelName = findViewById(R.id.tv_channel_name);
        programGrid = findViewById(R.id.content_grid_view);

        TimeAdapter timeAdapter = new TimeAdapter();
        timeArrayAdapter = new ArrayObjectAdapter(timeAdapter);
        ItemBridgeAdapter timeBridgeAdapter = new ItemBridgeAdapter(timeArrayAdapter);
        timeGridView.setAdapter(timeBridgeAdapter);

        timeGridView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder view, int position, int id) {
                // With an empty adapter, get(position) would fail, so the selection is ignored.
                if (timeArrayAdapter.size() <= 0) {
                    Log.e("BaseActivity", "onChildViewHolderSelected() size not valid, error, timeArrayAdapter.size()=" + timeArrayAdapter.size());
                    return;
                }

                selectedDate = (EpgTime) ((EpgTime) timeArrayAdapter.get(position));
                // To load program
                if (CommUtils.isAccountTypeX()) {
                    // To show one epg detail
                    List<Epg> epgList = epgMap.get(selectedDate.getDate());

                    if (epgList == null || epgList.isEmpty()) {
                        updateVisibility(false,false);
                        return;
                    }

                    updateVisibility(false,true);

                    programArrayAdapter.clear();
                    programArrayAdapter.addAll(0, epgList);
                } else {
                    // If a reply arrives before the 200 ms runnable runs, the runnable sees
                    // requestDone as true and does nothing. For example, a reply at 150 ms means
                    // the loading view never appears.
                    requestDone = false;
                    // Show the loading view only if the request takes longer than 200 ms
                    handler.postDelayed(() -> {
                        if (!requestDone) {
                            updateVisibility(true,false);
                        }
                    },200L);
                    // From stalker
                    programArrayAdapter.clear();
                    StalkerHttpClient.getInstance()
                            .loadEpgList(program.getProgramId(), selectedDate.getDate(), 1, new StalkerHttpClient.OnEpgLoadListener() {
                                @Override
                                public void onEpgLoaded(List<StalkerEpg> epgList, String date) {
                                    requestDone = true;
                                    LogUtil.i("onSuccess, date= " + date);
                                    LogUtil.i("onSuccess, epgDate= " + selectedDate.getDate());
                                    if (!TextUtils.equals(date, selectedDate.getDate())) {
                                        // Ignore responses for a date that is no longer selected
                                        return;
                                    }

                                    if (epgList == null || epgList.isEmpty()) {
                                        updateVisibility(false,false);
                                        return;
                                    }
                                    LogUtil.i("====22222222222==onSuccess======" + selectedDate.getDate());
                                    // The adapter was emptied when this date was selected, so
                                    // inserting at 0 fills it with just this date's entries.
                                    programArrayAdapter.addAll(0, epgList);

                                    updateVisibility(false,true);
                                }

                                @Override
                                public void onEpgError(String date, int code, String msg) {
                                    requestDone = true;
                                    LogUtil.i("onFailed, date= " + date);
                                    LogUtil.i("onFailed, epgDate= " + selectedDate.getDate());
                                    if (!TextUtils.equals(date, selectedDate.getDate())) {
                                        return;
                                    }
                                    LogUtil.i("===2222222222===onFailed======" + selectedDate.getDate());
                                    updateVisibility(false,false);
                                }
                            });
                }
            }
        });

        // The program adapter is created after the listener is registered; the listener only
        // touches it once a selection fires.
        EpgAdapter programPresenter = new EpgAdapter();
        programArrayAdapter = new ArrayObjectAdapter(programPresenter);
        ItemBridgeAdapter programBridgeAdapter = new ItemBridgeAdapter(programArrayAdapter);
        programGrid.setAdapter(programBridgeAdapter);
    }

    private void loadEpgFromServer() {
        // Loading stays visible on success. Visibility is next set by the selection listener once
        // dates are in the column.
        updateVisibility(true,false);
        XstreamRepository.getInstance().loadAllEpg(program.getProgramId(), new XstreamRepository.EpgCallback() {
            @Override
            public void onEpgLoaded(List<Epg> allEpg) {
                if (allEpg != null && !allEpg.isEmpty()) {
                    epgMap = new LinkedHashMap<>(7);
                    List<EpgTime> epgTimes = new ArrayList<>();
                    for (Epg epg : allEpg) {
                        // Entries are grouped by their start day. For example, three entries where
                        // two start on one day and one on the next give two map keys and two
                        // EpgTime items, and the first list holds two entries.
                        String date = DateUtils.formatTimestampAs("yyyy-MM-dd", epg.getStartTimestamp());
                        if (epgMap.containsKey(date)) {
                            List<Epg> es = epgMap.get(date);
                            es.add(epg);
                        } else {
                            List<Epg> epgList = new ArrayList<>();
                            epgList.add(epg);
                            // An EpgTime is added only when a date is seen for the first time, so
                            // the date column has no duplicates and follows server order.
                            String weekDay = DateUtils.getWeekName(weekDays, date);
                            epgTimes.add(new EpgTime(date, weekDay));
                            epgMap.put(date, epgList);
                        }
                    }

                    // The date column is filled through handler.post, as is the empty-result case
                    // below.
                    handler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    timeArrayAdapter.clear();
                                    timeArrayAdapter.addAll(0, epgTimes);
                                }
                            }
                    );
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateVisibility(false,false);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String message) {
                updateVisibility(false,false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weekDays = getResources().getStringArray(R.array.weekDays);

        program = PlaybackPrefs.getCurrentPlayProgram(this);
        setContentView(R.layout.activity_epginfo);

        initViews();

        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The blue programme key closes the guide; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_PROG_BLUE) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only Stalker guide requests are cancelled here; the loadAllEpg request is not.
        if (!CommUtils.isAccountTypeX()) {
            StalkerHttpClient.getInstance().cancelEpgLoad();
        }
    }

    /**
     * There are three states: loading, data, or no data. INVISIBLE rather than GONE keeps the
     * grid's layout space while it is hidden.
     */
    private void updateVisibility(boolean isLoading, boolean hasData) {
        if (isLoading) {
            loading.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            programGrid.setVisibility(View.INVISIBLE);
        } else {
            loading.setVisibility(View.GONE);
            if (hasData) {
                programGrid.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            } else {
                programGrid.setVisibility(View.INVISIBLE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }
}
