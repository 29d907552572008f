/*
 * Full-screen channel editor that lets the user check channels and add them to or remove them from
 * favorites, or lock and unlock them. A worker thread loads the channel list for the current
 * account type and notifies handler2, which rebuilds the adapter on the main thread and enables
 * the action buttons. Each action applies to selectedPrograms and then reloads the list, which
 * clears the selection. Lock and unlock ask for the password through UnlockChannelDialog until one
 * action has been confirmed, and the resulting flag is returned to the caller when Back is
 * pressed.
 */
package com.vs.vsplayer.common.view.live;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import app.account.cache.ProgramListDaoHelper;
import app.tv.adapter.ChannelEditListAdapter;
import app.util2.CommUtils;
import app.util2.MainThread;
import app.util2.ToastUtils;

import com.vs.vsplayer.R;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.widget.CustomListView;
import com.vs.vsplayer.common.widget.UnlockChannelDialog;
import com.vs.vsplayer.db.entity.TXSProgramList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChannelEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code sent by loadChannels to handler2 when a non-empty list is ready.
     */
    public static final int MSG_UPDATE_LIST = 51;
    public ChannelEditListAdapter channelAdapter;
    /**
     * Programs checked in the current adapter, kept in click order; its elements are the same
     * objects as the adapter's list entries.
     */
    public List<TXSProgramList> selectedPrograms = new ArrayList<>();
    public List<TXSProgramList> allPrograms;

    public CustomListView channelListView;

    public View addFavButton;

    public View unlockButton;

    public List<View> actionButtons;
    public ProgramListDaoHelper channelService;
    /**
     * Starts from the "locktype" extra. Once true, lock and unlock apply without asking for the
     * password.
     */
    public boolean isLocked;
    public UnlockChannelDialog unlockDialog;

    /**
     * Runs on a worker thread. The account type code picks the same table as the live player.
     * The selection is cleared on every reload, because the handler builds a new adapter with
     * fresh check states. An empty channel list shows a toast and closes the screen.
     */
    private void loadChannels() {
        ExecutorService loader = Executors.newFixedThreadPool(1);
        loader.submit(new Runnable() {
            @Override
            public void run() {
                // Xtream accounts always use table code 0, whatever getAccountTypeCode returns.
                int accountType = CommUtils.getAccountTypeCode();
                if (CommUtils.isAccountTypeX()) {
                    accountType = 0;
                }
                channelService = new ProgramListDaoHelper(accountType);
                List<TXSProgramList> all = channelService.getAll();
                if (all != null && all.size() > 0) {
                    // The list is non-empty here, so assignIndexes returns it rather than null.
                    allPrograms = assignIndexes(all, 0);
                    handler2.sendEmptyMessage(MSG_UPDATE_LIST);
                } else {
                    // Enables the buttons again before finishing, because initViews left them
                    // disabled.
                    MainThread.getHandler().post(() -> {
                        ToastUtils.showToast(getString(R.string.tip_no_program_found));
                        setButtonsEnabled(true);
                        finish();
                    });
                }
            }
        });
        loader.shutdown();
    }

    /**
     * Created with the no-argument constructor during construction on the main thread, so messages
     * are handled on the main looper.
     */
    public Handler handler2 = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            int what = message.what;
            if (what == MSG_UPDATE_LIST) {
                if (selectedPrograms != null && selectedPrograms.size() > 0) {
                    selectedPrograms.clear();
                }
                channelAdapter = new ChannelEditListAdapter();
                channelListView.setAdapter(channelAdapter);
                channelAdapter.setPrograms(allPrograms);
                channelListView.requestFocus();
                setButtonsEnabled(true);
            }
        }
    };

    /**
     * Calls init on each program and gives it its position as index and the given parentIndex; it
     * returns the same list, or null for a null or empty list.
     */
    private List<TXSProgramList> assignIndexes(List<TXSProgramList> programs, int parentIndex) {
        if (programs != null && programs.size() > 0) {
            for (int i = 0; i < programs.size(); i = i + 1) {
                TXSProgramList program = programs.get(i);
                program.init();
                program.index = i;
                program.parentIndex = parentIndex;
            }
            return programs;
        } else {
            return null;
        }
    }


    private void initViews() {
        channelListView = (CustomListView) findViewById(R.id.channel_list);
        addFavButton = findViewById(R.id.btn_add_fav);
        addFavButton.setOnClickListener(ChannelEditActivity.this);

        View removeButton = findViewById(R.id.btn_remove_from_fav);
        removeButton.setOnClickListener(ChannelEditActivity.this);

        View lockButton = findViewById(R.id.btn_lock);
        lockButton.setOnClickListener(ChannelEditActivity.this);

        unlockButton = findViewById(R.id.btn_unlock);
        unlockButton.setOnClickListener(ChannelEditActivity.this);

        View panelView = findViewById(R.id.content_panel);
        // Alpha 250 of 255 leaves the panel background almost opaque.
        panelView.getBackground().setAlpha(250);

        // Kept as a list so that setButtonsEnabled can switch all four buttons together.
        actionButtons = Arrays.asList(addFavButton, removeButton, lockButton, unlockButton);
        setButtonsEnabled(false);
    }

    /**
     * Sizes the window to the display's full width and height.
     */
    private void setFullScreenLayout() {
        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        this.getWindow().setLayout(width, height);
    }

    private void bindItemClickListener() {
        channelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The checked state is toggled by list position, and the selection is then updated
                // to match the new state.
                channelAdapter.getCheckedStates().put(position, !channelAdapter.getCheckedStates().get(position));
                channelAdapter.notifyDataSetChanged();

                if (channelAdapter.getCheckedStates().get(position)) {
                    // Removal relies on finding the program object in the list; the objects come
                    // from the current adapter, so this works until the next reload.
                    selectedPrograms.add(channelAdapter.getPrograms().get(position));
                } else {
                    selectedPrograms.remove(channelAdapter.getPrograms().get(position));
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Every action needs at least one checked channel; otherwise only the selected_one_items
        // toast is shown.
        if (this.selectedPrograms != null && this.selectedPrograms.size() > 0) {
            switch (v.getId()) {
                case R.id.btn_add_fav:
                    channelService.updateFavoriteState(selectedPrograms, true);
                    // The DAO update runs on the main thread before the reload; loadChannels then
                    // rebuilds the list and clears the selection.
                    loadChannels();
                    break;
                case R.id.btn_remove_from_fav:
                    channelService.updateFavoriteState(this.selectedPrograms, false);
                    loadChannels();
                    break;

                case R.id.btn_lock:
                    if (this.isLocked) {
                        this.channelService.updateLockState(this.selectedPrograms, true);
                        loadChannels();
                    } else {
                        unlockDialog = new UnlockChannelDialog();
                        // The callback runs only after the dialog accepts. It applies the lock and
                        // sets isLocked, so the next lock or unlock runs without the dialog.
                        unlockDialog.setCallback(() -> {
                            channelService.updateLockState(selectedPrograms, true);
                            this.isLocked = true;
                            loadChannels();
                        });
                        unlockDialog.showDialog(getFragmentManager());
                    }
                    break;

                case R.id.btn_unlock:
                    if (this.isLocked) {
                        this.channelService.updateLockState(this.selectedPrograms, false);
                        this.loadChannels();
                    } else {
                        unlockDialog = new UnlockChannelDialog();
                        unlockDialog.setCallback(() -> {
                            channelService.updateLockState(selectedPrograms, false);
                            // Sets isLocked to true here as well, so the flag records that the
                            // dialog was passed, not whether channels are locked.
                            this.isLocked = true;
                            loadChannels();
                        });
                        unlockDialog.showDialog(this.getFragmentManager());
                    }
                    break;
            }
        } else {
            ToastUtils.showToast(getString(R.string.selected_one_items));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_edit);

        Intent intent = getIntent();
        // Defaults to false, so the first lock or unlock asks for the password unless the caller
        // says otherwise.
        this.isLocked = intent.getBooleanExtra("locktype", false);

        setFullScreenLayout();
        initViews();
        loadChannels();
        bindItemClickListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("locktype", isLocked);
            // -1 is the value of Activity.RESULT_OK; the caller gets the current isLocked flag
            // back under "locktype".
            setResult(-1, intent);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setButtonsEnabled(boolean z) {
        for (View view : this.actionButtons) {
            view.setEnabled(z);
        }
    }
}
