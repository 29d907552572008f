/*
 * Shows a grid of Series and Movie items and lets the user lock or unlock each one with a click.
 * The type argument picks the source. Type 1, also the default, loads ProgramCache history after
 * AccountDataFacade.replaceVodCategories; any other value loads GroupCache history after
 * replaceChannelCategories. The load runs through MainThread.execute and passes its result to
 * showItems through a main-looper Handler. showItems flattens the titled lists into items and into
 * the grid adapter in the same order, so a clicked item's index in items is also its adapter
 * position.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.account.cache.AccountDataFacade;
import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.epg.model.Movie;
import app.epg.model.Series;
import app.presenter.LiveChannelPresenter;
import app.presenter.LockedAdapter;
import app.search.ui.TitledList;
import app.util.ViewHelper;
import app.util2.MainThread;
import app.util2.PlaybackPrefs;

import com.vs.vsplayer.R;

import java.util.ArrayList;
import java.util.List;

public class VodSeriesLockedFragment extends Fragment {

    public static final String ARG_TYPE = "type";

    /**
     * Bound to the main looper, so results posted by the load tasks update views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public VerticalGridView gridView;
    public ArrayObjectAdapter adapter;
    public int type;

    public View loadingLayout;

    public View noDataLayout;

    /**
     * Flattened items of the last non-empty result; it stays null until then, which the selection
     * listeners check.
     */
    public List<Object> items;
    private void refresh() {
        // Shows the spinner before the load starts; showItems later swaps it for the grid or the
        // no-data layout.
        setLoadingState(true, false);
        if (type == 1) {
            loadSecondGroup();
        } else {
            loadFirstGroup();
        }
    }

    private void loadFirstGroup() {
        MainThread.execute(() -> {
            AccountDataFacade.replaceChannelCategories();
            List<? extends TitledList> data = GroupCache.getInstance().getHistory();
            handler.post(() -> showItems(data));
        });
    }

    private void loadSecondGroup() {
        MainThread.execute(() -> {
            AccountDataFacade.replaceVodCategories();
            List<? extends TitledList> data = ProgramCache.getInstance().getHistory();
            handler.post(() -> showItems(data));
        });
    }

    private void setupGrid(View view) {
        final View ovalTop = view.findViewById(R.id.oval_top);
        ovalTop.setVisibility(View.GONE);
        // Type 1 uses four columns and any other type uses six; both use 18dp gaps.
        int columnCount = type == 1 ? 4 : 6;
        gridView.setNumColumns(columnCount);
        gridView.setHorizontalSpacing(ViewHelper.dpToPx(getActivity(), 18.0F));
        gridView.setVerticalSpacing(ViewHelper.dpToPx(getActivity(), 18.0F));
        LockedAdapter listAdapter = new LockedAdapter() {
            @Override
            public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
                super.onBindViewHolder(vh, item);
            }
        };
        adapter = new ArrayObjectAdapter(listAdapter);
        ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(adapter);
        gridView.setAdapter(bridgeAdapter);
        listAdapter.setListener(new LiveChannelPresenter.ChannelClickListener() {
            @Override
            public void onItemClick(View view, Object obj) {
                // The position comes from items, which holds the same entries in the same order as
                // the adapter. After the lock value changes, only that cell is rebound.
                int position = items.indexOf(obj);
                if (obj instanceof Series) {
                    Series sub = toggleLock((Series) obj);
                    ((Series) adapter.get(position)).setLock(sub.getLock());
                } else if (obj instanceof Movie) {
                    Movie entry = toggleLock((Movie) obj);
                    ((Movie) adapter.get(position)).setLock(entry.getLock());
                }
                bridgeAdapter.notifyItemChanged(position);
            }
        });
        // Show the top indicator only once the selection has moved past the first items
        if (type == 1) {
            // With four columns, position 8 is the first cell of the third row. For example, in a
            // list of 20, selecting index 9 shows the indicator and index 3 hides it. Lists of 8
            // or fewer never change it.
            gridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView gridView, RecyclerView.ViewHolder child, int position, int subposition) {
                    if (items != null && !items.isEmpty()) {
                        if (items.size() > 8) {
                            ovalTop.setVisibility(position >= 8 ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            });
        } else {
            // With six columns the threshold is position 6, the first cell of the second row;
            // lists of 6 or fewer leave the indicator as it was.
            gridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView gridView, RecyclerView.ViewHolder child, int position, int subposition) {
                    if (items != null && !items.isEmpty() && items.size() > 6) {
                        ovalTop.setVisibility(position >= 6 ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    public static VodSeriesLockedFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);

        VodSeriesLockedFragment fragment = new VodSeriesLockedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1 when the key is absent; the arguments bundle itself must be set, as
        // newInstance does.
        type = getArguments().getInt(ARG_TYPE, 1);
    }

    private void bindViews(View view) {
        loadingLayout = view.findViewById(R.id.layout_loading);
        ProgressBar progBar = view.findViewById(R.id.progressbar);
        progBar.setIndeterminate(true);
        TextView textView = view.findViewById(R.id.tv_progress_text);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.initing);
        noDataLayout = view.findViewById(R.id.layout_no_data);
        TextView textView2 = view.findViewById(R.id.tv_error_name);
        textView2.setText(R.string.data_empty);
        view.findViewById(R.id.btn_change_account).setVisibility(View.GONE);
        gridView = view.findViewById(R.id.result_gridview);
        setupGrid(view);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vod_series_locked, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must come first. refresh calls setLoadingState, which uses the layouts and
        // grid assigned there, and showItems fills the adapter created in setupGrid.
        bindViews(view);
        refresh();
    }

    private void showItems(List<? extends TitledList> list){
        // A null or empty list shows the no-data layout. Otherwise the groups' items are joined
        // into a new items list that replaces the adapter contents; if every group is empty, the
        // grid is still shown with no cells.
        if (list != null && !list.isEmpty()) {
            setLoadingState(false, true);
            items = new ArrayList<>();
            for (TitledList data : list) {
                items.addAll(data.getItems());
            }
            adapter.clear();
            adapter.addAll(0, items);
        } else {
            setLoadingState(false, false);
        }
    }

    /**
     * Entry point for ListRefreshTask and ListReloadTask.
     */
    public void setItems(List<? extends TitledList> list) {
        showItems(list);
    }

    /**
     * Loading shows only the spinner, whatever dataExist is. Once loading ends, the grid is shown
     * when dataExist is true and the no-data layout otherwise.
     */
    private void setLoadingState(boolean loading, boolean dataExist) {
        if (loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            if (dataExist){
                gridView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                gridView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private Movie toggleLock(Movie entry) {
        // Only the exact value "unlock" switches to "lock"; any other value, null included,
        // becomes "unlock". The new state goes to AccountDataFacade by getId and to PlaybackPrefs
        // by getVodId, and the entry is changed in place and returned.
        if ("unlock".equals(entry.getLock())) {
            AccountDataFacade.setSeriesCategoryLock(entry.getId(), "lock");
            entry.setLock("lock");
            PlaybackPrefs.addVodLock(getContext(), entry.getVodId(), entry.getTitle());
        } else {
            AccountDataFacade.setSeriesCategoryLock(entry.getId(), "unlock");
            entry.setLock("unlock");
            PlaybackPrefs.removeVodLock(getContext(), entry.getVodId());
        }
        return entry;
    }

    private Series toggleLock(Series sub) {
        // Same toggle rule as the Movie version; here PlaybackPrefs is keyed by getSeriesId and
        // also stores the title when locking.
        if ("unlock".equals(sub.getLock())) {
            AccountDataFacade.setVodCategoryLock(sub.getId(), "lock");
            sub.setLock("lock");
            PlaybackPrefs.addSeriesLock(getContext(), sub.getSeriesId(), sub.getTitle());
        } else {
            AccountDataFacade.setVodCategoryLock(sub.getId(), "unlock");
            sub.setLock("unlock");
            PlaybackPrefs.removeSeriesLock(getContext(), sub.getSeriesId());
        }
        return sub;
    }
}
