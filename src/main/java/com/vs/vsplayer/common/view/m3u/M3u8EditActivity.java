/*
 * Screen for editing the active account's channel list: rows are tapped to build a selection, and
 * the selection is then marked as favourite or not, or as locked or unlocked, through
 * LiveStreamCache. Channels load on a background thread in loadChannels, which posts
 * MSG_REFRESH_LIST to handler3; the handler builds a new adapter, clears the selection and
 * restores the scroll position that the scroll listener kept in firstVisible and scrollTop. Each
 * edit button reloads the list afterwards. Lock and unlock go through UnlockChannelDialog, whose
 * callback applies the change, unless locked is already true; the back key returns locked to the
 * caller.
 */
package com.vs.vsplayer.common.view.m3u;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import app.account.cache.AccountHelper;
import app.account.cache.LiveStreamCache;
import app.tv.adapter.ChannelEditListAdapter;
import app.util2.MainThread;
import app.util2.ToastUtils;

import com.vs.vsplayer.R;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.widget.UnlockChannelDialog;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.TXSProgramList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class M3u8EditActivity extends BaseActivity implements View.OnClickListener {
    public ListView listView;
    public ChannelEditListAdapter adapter;
    public Account account;
    /**
     * Programs currently checked; the item click listener adds and removes entries, and every
     * refresh clears it, so a selection never outlives a reload.
     */
    public List<TXSProgramList> selectedPrograms = new ArrayList();
    public UnlockChannelDialog unlockDialog;
    /**
     * Last loaded list, written on the loader thread and read by handler3 on the main thread.
     */
    public List<TXSProgramList> channels;
    public static final int MSG_REFRESH_LIST = 0x33;
    /**
     * firstVisible follows every scroll event, while scrollTop is only taken when scrolling stops;
     * together they let a rebuilt list reopen at the same spot.
     */
    public int firstVisible;
    public int scrollTop;
    /**
     * A Handler built with no Looper binds to the creating thread's looper, which for an activity
     * field is the main thread, so the view work below runs there.
     */
    public Handler handler3 = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what==MSG_REFRESH_LIST) {
                // A fresh adapter starts with no checked rows, so selectedPrograms is cleared to
                // stay in step with it.
                adapter = new ChannelEditListAdapter();
                if(selectedPrograms!=null&&selectedPrograms.size()>0){
                    selectedPrograms.clear();
                }
                listView.setAdapter(adapter);
                adapter.setPrograms(channels);
                listView.setSelectionFromTop(firstVisible,scrollTop);
            }
        }
    };

    /**
     * True when the "locktype" extra said so or after a dialog callback has run; while true, lock
     * and unlock skip the dialog.
     */
    public boolean locked;

    /**
     * Loads the active account's streams on a single-thread pool. With no streams the screen
     * closes. Otherwise the list is re-indexed and a refresh message is posted, on which the
     * selection is cleared to match the fresh adapter.
     */
    private void loadChannels() {
        // Each call creates its own one-thread pool; shutdown() below lets the submitted task
        // finish and then ends the thread.
        ExecutorService loader = Executors.newFixedThreadPool(1);
        loader.submit(new Runnable() {
            @Override
            public void run() {
                final List<TXSProgramList> programs = new ArrayList<>();
                // Reads the active account at load time rather than the account field.
                List<? extends TXSProgramList> accountPrograms = LiveStreamCache.listStreamsByAccount(AccountHelper.getActiveAccount().getAccountId());
                for (TXSProgramList p : accountPrograms) {
                    programs.add(p);
                }
                // With no streams the toast and finish() are posted to the main thread, because UI
                // calls must run there.
                if (programs.size() <= 0) {
                    MainThread.getHandler().post(() -> {
                        ToastUtils.showToast(getString(R.string.tip_no_program_found));
                        finish();
                    });
                } else {
                    channels=assignIndices(programs, 0);
                    handler3.sendEmptyMessage(MSG_REFRESH_LIST);
                }
            }
        });
        loader.shutdown();
    }
    @Override
    public void onCreate(Bundle B){
        super.onCreate(B);
        setContentView(R.layout.activity_channel_edit);
        // Defaults to false, so the first lock or unlock needs the dialog.
        locked=getIntent().getBooleanExtra("locktype",false);

        account=AccountHelper.getActiveAccount();
        setupWindow();
        bindViews();
        loadChannels();
        setupListeners();
    }

    private void setupWindow() {
        //全屏处理
        android.view.WindowManager m = getWindowManager();
        int width= m.getDefaultDisplay().getWidth();
        int height =m.getDefaultDisplay().getHeight();
        getWindow().setLayout(width,height);
        //设置背景透明度
        findViewById(R.id.content_panel).getBackground().setAlpha(250);
    }
    private void bindViews() {
        listView=(ListView)findViewById(R.id.channel_list);
        findViewById(R.id.btn_add_fav).setOnClickListener(this);
        findViewById(R.id.btn_remove_from_fav).setOnClickListener(this);
        findViewById(R.id.btn_lock).setOnClickListener(this);
        findViewById(R.id.btn_unlock).setOnClickListener(this);
    }
    private void setupListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Flips the checked state of row i in the adapter, then mirrors it in
                // selectedPrograms; remove() takes out the first element equal to that row's
                // program.
                adapter.getCheckedStates().put(i,!adapter.getCheckedStates().get(i));
                adapter.notifyDataSetChanged();
                boolean flag = adapter.getCheckedStates().get(i);
                if(flag){
                    selectedPrograms.add(adapter.getPrograms().get(i));
                }else {
                    selectedPrograms.remove(adapter.getPrograms().get(i));
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // When scrolling stops, the first child's top offset is kept; if the top row is
                // scrolled 20 px out of view, scrollTop is -20, and
                // setSelectionFromTop(firstVisible, -20) puts it back there.
                if(i==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    final ViewGroup lineLayout = (ViewGroup)listView.getChildAt(0);
                    scrollTop = lineLayout.getTop();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                firstVisible=i;
            }
        });
    }
    @Override
    public void onClick(View v) {
        // All four buttons need at least one checked row.
        if(selectedPrograms==null||selectedPrograms.size()<=0){
            ToastUtils.showToast(getString(R.string.selected_one_items));
            return;
        }
        switch (v.getId()) {
            case R.id.btn_add_fav:
                // Reloading after the flag change also clears the selection.
                LiveStreamCache.setStreamsFlag(selectedPrograms, true);
                loadChannels();
                break;
            case R.id.btn_remove_from_fav:
                LiveStreamCache.setStreamsFlag(selectedPrograms, false);
                loadChannels();
                break;
            case R.id.btn_lock:

                // Not yet locked: the lock runs only from the dialog callback, which also sets
                // locked so later presses skip the dialog.
                if(!locked){
                    unlockDialog = new UnlockChannelDialog();

                    unlockDialog.setCallback(() -> {
                        LiveStreamCache.setStreamsLock(selectedPrograms, true);
                        locked = true;
                        loadChannels();
                    });
                    unlockDialog.showDialog(getFragmentManager());
                }else{
                    LiveStreamCache.setStreamsLock(selectedPrograms, true);
                    loadChannels();
                }

                break;
            case R.id.btn_unlock:
                if(!locked){
                    unlockDialog = new UnlockChannelDialog();
                    unlockDialog.setCallback(() -> {
                        LiveStreamCache.setStreamsLock(selectedPrograms, false);
                        // Unlocking through the dialog also sets locked to true, so the dialog is
                        // skipped from then on as well.
                        locked = true;
                        loadChannels();
                    });
                    unlockDialog.showDialog(getFragmentManager());
                }else{
                    LiveStreamCache.setStreamsLock(selectedPrograms, false);
                    loadChannels();
                }
                break;

        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back hands locked back under "locktype" and returns true, so the key is not handled
        // again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent();
            intent.putExtra("locktype",locked);
            setResult(RESULT_OK,intent);
            finish();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Swaps the adapter's list for the search results for the typed text without touching
     * selectedPrograms; with no matches assignIndices returns null, and null is what setPrograms
     * receives.
     */
    private void filterChannels(Editable editable) {
        List<TXSProgramList> items = new ArrayList<>();
        items.addAll(LiveStreamCache.searchStreams(account.getAccountId(), editable.toString()));
        items = assignIndices(items, 0);
        adapter.setPrograms(items);
    }
    /**
     * Works in place: each program gets init(), index set to its position and parentIndex set to
     * groupIdx, so three programs end up with indices 0, 1 and 2; a null or empty list gives null.
     */
    private List<TXSProgramList> assignIndices(final List<TXSProgramList> channels, final int groupIdx) {
        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                TXSProgramList program = channels.get(i);
                program.init();
                program.index = i;
                program.parentIndex = groupIdx;
            }
            return channels;
        } else {
            return null;
        }
    }
}
