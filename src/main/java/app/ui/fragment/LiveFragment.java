/*
 * Runs the live-TV tab: it gets a channel list, shows it in a horizontal grid, previews the chosen
 * channel in an embedded IjkVideoView and asks for a password before playing a locked one. The
 * list comes from the local database, either straight away or after a server download whose
 * progress arrives as EventBus events and whose end triggers the same database load. Playing goes
 * through playCurrentProgram, which saves the program in PlaybackPrefs, resolves a URL by account
 * type (sometimes through a StalkerHttpClient request) and queues it on a main-thread handler
 * whose delayed message reaches doPlay. The focus target in pendingFocus is pushed to MainActivity
 * through refreshTabFocus, and onHiddenChanged, onResume and onStop release or replay playback.
 */
package app.ui.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.account.cache.AccountHelper;
import app.account.cache.ProgramListDaoHelper;
import app.api.ApiObserver;
import app.api.StalkerCommonFunc;
import app.api.StalkerHttpClient;
import app.event.model.ProgramLoadEvent;
import app.presenter.LiveChannelPresenter;
import app.search.ui.ClearableInputFragment;
import app.util.ViewHelper;
import app.util2.CommUtils;
import app.util2.LiveUrlBuilder;
import app.util2.PlaybackPrefs;
import app.util2.StringHelper;
import app.util2.ToastUtils;

import app.update.util.SystemProps;
import core.media.player.prefs.PlayerSettings;
import com.orhanobut.logger.Logger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.facebook.stetho.common.LogUtil;
import com.media.vs_player.widget.media.IjkVideoView;
import com.vs.vsplayer.MainActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.common.view.live.LivePlayActivity;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.ChannelCounts;
import com.vs.vsplayer.db.entity.TXSProgramList;
import com.vs.vsplayer.http.entity.stalker.Js;
import com.vs.vsplayer.http.entity.stalker.LinkInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LiveFragment extends ClearableInputFragment {
    public static final String TAG = "LiveFragment";

    /**
     * Buffering spinner over the preview. It is shown when a play starts or buffering begins, and
     * hidden on init success, play error, buffering end, a completion retry or a failed link
     * request.
     */
    public View playLoading;

    /**
     * Visible only while the grid selection is at position 2 or later; see the selection listener
     * in setListeners.
     */
    public View overlay;

    public IjkVideoView videoView;
    public HorizontalGridView channelGrid;
    public RelativeLayout playBox;
    public View focusView;
    public ImageView errorImage;
    public TextView errorName;
    public View changeAccountButton;
    public View noDataLayout;
    public View loadingLayout;
    public ProgressBar progressBar;
    public TextView progressText;
    public ViewGroup contentLayout;

    public EditText passwordInput1;
    public EditText passwordInput2;
    public View confirmButton;
    public View passwordLayout;

    /**
     * The final URL handed to setVideoPath, after any system-property override; the completion
     * listener replays it.
     */
    public String lastPlayUrl;

    /**
     * Backs channelGrid and stays null until setupChannelList runs, which is why onHiddenChanged
     * checks it before releasing or replaying.
     */
    public ArrayObjectAdapter programAdapter;
    /**
     * The program last started through the non-locked path of playCurrentProgram. The program kept
     * in PlaybackPrefs is saved even for a locked channel, but this field changes only when
     * playback really begins, and isCurrentProgram compares against it.
     */
    public TXSProgramList currentProgram;
    /**
     * Grid position of the highlighted channel, kept so a click can rebind both the old row and
     * the new row and move the checked colour.
     */
    public int lastIndex;
    /**
     * Bound to the main looper, so doPlay touches the video view on the UI thread even when the
     * URL came from a request answered on another thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_PLAY:
                    String url = (String)msg.obj;
                    doPlay(url);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Message code for delayed plays; handleMessage passes the message's obj, the URL, to doPlay.
     */
    public static final int MSG_PLAY = 150;
    /**
     * Each play is delayed this long. Queued messages are not cancelled when a new one is sent, so
     * quick channel changes queue several plays that run in order, and the last setVideoPath wins.
     * Only hiding or destroying the fragment clears them.
     */
    public static final int PLAY_DELAY_MS = 700;
    /**
     * Set true when the player reports that init succeeded, and reset to false before each new
     * setVideoPath.
     */
    public boolean videoLoaded;
    /**
     * Only written to the log when the player is released.
     */
    public double recordStatus;
    /**
     * View that MainActivity should move focus to from the live tab and on down. It is the first
     * password input for a locked channel, the change-account button when there is no data, and
     * null otherwise; refreshTabFocus pushes it.
     */
    public View pendingFocus;
    /**
     * Whether the saved program was marked lock at the last visible onResume; it is sent along to
     * the full-screen player.
     */
    public boolean locked;
    /**
     * Set in onCreate so the first onResume skips playing; the channel load started in
     * onViewCreated starts the first play instead.
     */
    public boolean firstEnter = false;
    /**
     * Progress of the last state 1 or 2 event that was handled, used to drop repeats. It starts at
     * 0, so a zero-progress event of those states is ignored too.
     */
    public int lastProgress = 0;

    /**
     * Stops and fully releases the player. It is called before each new play and when a locked
     * channel hides the video, so the old stream stops before anything else is shown.
     */
    private void releasePlayer() {
        Logger.i("ReleaseMediaPlayer() RecordingStatus=" + recordStatus);

        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release(true);
        }
    }

    /**
     * Returns false, with no UI change, when auto-update is off and a channel count was saved
     * before; onViewCreated then reads channels from the database. Otherwise it shows the
     * indeterminate connecting state, pauses the data source and returns true, and the list
     * arrives later through OnProgramLoadEvent. loadLocalPrograms saves the count, so after one
     * successful load with auto-update off, later starts skip the server.
     */
    private boolean startConnecting() {
        if (!PlaybackPrefs.isAutoUpdateProgram(getActivity()) && PlaybackPrefs.getChannelCounts(getActivity()) != null) {
            // channels are already stored, load them locally
            return false;
        }
        showStateView(true, false, null);
        progressBar.setIndeterminate(true);
        progressText.setText(R.string.connecting_server);
        CommUtils.getDataSource().pause();
        return true;
    }

    private void setListeners() {
        playBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent liveIntent = new Intent(getActivity(), LivePlayActivity.class);
                // The locked flag set in onResume is passed on, so the full-screen player knows whether
                // the channel was locked.
                liveIntent.putExtra("PreLock", locked);
                startActivity(liveIntent);
            }
        });

        playBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                // The grid's parent is made unfocusable on both gaining and losing focus; only the
                // focus outline follows hasFocus.
                focusView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                // 焦点在playbox中不允许channelgrid获得焦点。
                ((ViewGroup) channelGrid.getParent()).setFocusable(false);
            }
        });

        channelGrid.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // Example: selecting position 0 or 1 hides the overlay, while position 2 or any
                // later one shows it.
                overlay.setVisibility(position >= 2 ? View.VISIBLE : View.GONE);
            }
        });

        changeAccountButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((MainActivity) getActivity()).switchAccount();
            }
        });

        // Like the play box and the first password input, the confirm button keeps the grid's
        // parent unfocusable whenever its focus changes.
        confirmButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View view, boolean hasFocus) {
                ((ViewGroup) channelGrid.getParent()).setFocusable(false);
            }
        });

        passwordInput1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View view, boolean hasFocus) {
                ((ViewGroup) channelGrid.getParent()).setFocusable(false);
            }
        });
    }

    /**
     * Two modes, chosen by whether the second input is visible, which playCurrentProgram sets from
     * whether a password is saved. Visible: both inputs must be non-empty and equal, and the value
     * is then saved. Hidden: the first input must equal the saved password. On success the saved
     * program is replayed with forcePlay true, which skips the lock check. Example: inputs "12"
     * and "13" with the second visible give the mismatch toast and save nothing.
     */
    private void setConfirmListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TextUtils.isEmpty(passwordInput1.getText())) {
                    ToastUtils.showToast(getString(R.string.tip_input_pwd));
                    return;
                }

                if (passwordInput2.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(passwordInput2.getText())) {
                        ToastUtils.showToast(getString(R.string.tip_input_pwd_again));
                        return;
                    }
                }

                if (passwordInput2.getVisibility() == View.VISIBLE) {
                    if (passwordInput1.getText().toString().equals(passwordInput2.getText().toString())) {
                        PlaybackPrefs.setPassword(passwordInput1.getText().toString());

                        TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getActivity());
                        playCurrentProgram(program, true);
                    } else {
                        ToastUtils.showToast(getString(R.string.two_password_different));
                    }
                } else {
                    if (PlaybackPrefs.getPassword().equals(passwordInput1.getText().toString())) {
                        TXSProgramList program = PlaybackPrefs.getCurrentPlayProgram(getActivity());
                        playCurrentProgram(program, true);
                    } else {
                        ToastUtils.showToast(getString(R.string.password_wrong));
                    }
                }
            }
        });
    }

    private void initVideoView() {
        videoView.setDisplayMode(PlayerSettings.getInstance(this.getActivity()).getDisplayMode());
        int playerType = PlayerSettings.getInstance(this.getActivity()).getPlayerType();
        Log.d(TAG, "setVideoViewPlayerType() PlayerType=" + playerType);
        videoView.setmPlayerType(playerType);

        // Every callback below returns early when the fragment is not visible, so a hidden
        // fragment gets no spinner changes or toasts.
        videoView.setOnInitLoadedListener(new IjkVideoView.OnInitLoadedListener() {
            @Override
            public void onSuccess() {
                if (!isVisible())
                    return;
                videoLoaded = true;
                playLoading.setVisibility(View.GONE);
            }

            @Override
            public void onPlayError() {
                if (!isVisible())
                    return;
                playLoading.setVisibility(View.GONE);
                ToastUtils.showToast(getString(R.string.tip_play_error));
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                if (!isVisible())
                    return;

                Log.d(TAG, "onCompletion() iMediaPlayer=" + iMediaPlayer);

                IMediaPlayer localMediaPlayer = null;
                if (videoView != null) {
                    localMediaPlayer = videoView.getMediaPlayer();
                }

                // Retries only when the player that completed is still the view's current player;
                // a completion from a player already replaced by a newer play is ignored.
                boolean sameMediaPlayer = false;
                if (localMediaPlayer == iMediaPlayer && iMediaPlayer != null)
                    sameMediaPlayer = true;

                Log.d(TAG, "onCompletion() SameMediaPlayer=" + sameMediaPlayer);

                if (videoView != null && sameMediaPlayer) {

                    Log.d(TAG, "onCompletion() video start play retry, mLastPlayUrl=" + lastPlayUrl);

                    playLoading.setVisibility(View.GONE);

                    // The retry uses the same delayed message as a normal play, so lastPlayUrl is
                    // reopened after PLAY_DELAY_MS.
                    sendPlayMessage(lastPlayUrl);
                }
            }

        });
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int arg1, int arg2) {
                if (!isVisible())
                    return true;
                Log.d(TAG, "onInfo() arg1=" + arg1);
                Log.d(TAG, "onInfo() arg2=" + arg2);

                // Only the two buffering codes, logged as start and end, are handled, and they
                // toggle the spinner. True is returned for every code, visible or not.
                switch (arg1) {
                    case 701:
                        Log.d(TAG, "MEDIA_INFO_BUFFERING_START.");
                        playLoading.setVisibility(View.VISIBLE);
                        break;

                    case 702:
                        Log.d(TAG, "MEDIA_INFO_BUFFERING_END.");
                        playLoading.setVisibility(View.GONE);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Reads every channel for the current account type from the database on a background thread,
     * then builds the grid on the main thread.
     */
    private void loadLocalPrograms() {
        Logger.i("loadDataFromLocal");
        progressBar.setIndeterminate(true);
        progressText.setText(R.string.initing);
        progressText.setVisibility(View.VISIBLE);
        // A new single-thread executor is created on every call. The database read runs off the UI
        // thread, and all view changes are posted back through handler, unless the fragment has
        // left its activity by then.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                int code = CommUtils.getAccountTypeCode();
                ProgramListDaoHelper dbHelper = new ProgramListDaoHelper(code);
                List<TXSProgramList> allPrograms = dbHelper.getAll();
                Logger.i("program size -> " + (allPrograms == null ? "null" : allPrograms.size()));
                // With no channels the no-data state and its tip are shown, and no count is saved
                // on this path, so startConnecting's check for a saved count does not change here.
                if (allPrograms == null || allPrograms.isEmpty()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            String tip = getString(R.string.tip_not_found_the_channels_for_account);
                            showStateView(false, false, tip);
                        }
                    });
                    return;
                }

                // The list is indexed in place. The loop below then saves the matching database
                // record, freshly initialised and indexed, in place of the earlier saved copy, so
                // the program that is replayed has current fields.
                final List<TXSProgramList> indexProgram = indexPrograms(allPrograms, 0);
                final TXSProgramList currProgram = PlaybackPrefs.getCurrentPlayProgram(getActivity());
                // Matching is by programId; when no record matches, the old saved program stays.
                if (currProgram != null) {        // 确保当前播放的频道有数据
                    for (TXSProgramList pro : allPrograms) {
                        if (pro.programId.equals(currProgram.programId)) {
                            PlaybackPrefs.setCurrentPlayProgram(getActivity(), pro);
                            break;
                        }
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        setupChannelList(indexProgram);
                    }
                });
                // Saving the number of loaded channels is what lets startConnecting skip the
                // server next time when auto-update is off. This runs on the background thread
                // after the UI post has been queued.
                PlaybackPrefs.setChannelCounts(getActivity(), new ChannelCounts(1, allPrograms.size()));
            }
        });
        // shutdown lets the submitted task finish and then ends the thread, so each call leaves no
        // idle executor behind.
        executor.shutdown();
    }

    /**
     * Calls init on each program and sets its position and parent index, changing the given list
     * in place and returning that same list; null or empty input yields an empty immutable list.
     * Example: three programs with parentIndex 0 get index 0, 1 and 2.
     */
    private List<TXSProgramList> indexPrograms(List<TXSProgramList> allPrograms, int parentIndex) {
        List<TXSProgramList> outs;
        if (allPrograms != null && allPrograms.size() > 0) {
            outs = allPrograms;
            // index program
            for (int i = 0; i < outs.size(); i++) {
                TXSProgramList pl = outs.get(i);
                pl.init();
                pl.index = i;
                pl.parentIndex = parentIndex;
            }
        } else {
            outs = Collections.emptyList();
        }
        return outs;
    }

    /**
     * Precondition: programs is not empty, because programs.get(0) is used when nothing is saved;
     * loadLocalPrograms returns before calling here on an empty list.
     */
    private void setupChannelList(final List<TXSProgramList> programs) {
        showStateView(false, true, null);
        final LiveChannelPresenter channelPresenter = new LiveChannelPresenter() {

            @Override
            public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
                super.onBindViewHolder(viewHolder, item);

                // Each bind rereads the saved program, so the rebinding done by notifyItemChanged
                // recolours rows after a click. With no saved program the first row is drawn
                // checked; otherwise a row is checked when its programId equals the saved one.
                TXSProgramList currentProgram = PlaybackPrefs.getCurrentPlayProgram(LiveFragment.this.getActivity());
                LiveChannelPresenter.ChannelViewHolder holder = (LiveChannelPresenter.ChannelViewHolder) viewHolder;
                if (currentProgram == null) {
                    if (programs.indexOf(item) == 0) {
                        holder.titleView.setTextColor(holder.view.getResources().getColor(R.color.checked_color));
                    } else {
                        holder.titleView.setTextColor(holder.view.getResources().getColor(R.color.light_text_color));
                    }
                } else {
                    if (item instanceof TXSProgramList) {
                        if (((TXSProgramList) item).getProgramId().equals(currentProgram.getProgramId())) {
                            holder.titleView.setTextColor(holder.view.getResources().getColor(R.color.checked_color));
                        } else {
                            holder.titleView.setTextColor(holder.view.getResources().getColor(R.color.light_text_color));
                        }
                    }
                }
            }

        };
        programAdapter = new ArrayObjectAdapter(channelPresenter);
        final ItemBridgeAdapter bridgeAdapter = new ItemBridgeAdapter(programAdapter);
        channelGrid.setAdapter(bridgeAdapter);

        channelPresenter.setSelectionListener(new LiveChannelPresenter.ChannelClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                // A click plays the item, which also saves it, and then rebinds the previously
                // highlighted row and the clicked row so only the clicked one keeps the checked
                // colour. Example: with lastIndex 2, clicking row 5 rebinds rows 2 and 5 and sets
                // lastIndex to 5.
                playCurrentProgram((TXSProgramList) item, false);
                int currIndex = programs.indexOf(item);
                Logger.i("lastIndex= " + lastIndex + ", currIndex= " + currIndex);
                bridgeAdapter.notifyItemChanged(lastIndex);
                bridgeAdapter.notifyItemChanged(currIndex);
                lastIndex = currIndex;
            }
        });
        TXSProgramList currProgram = PlaybackPrefs.getCurrentPlayProgram(getActivity());
        if (currProgram == null) {
            currProgram = programs.get(0);
        }
        // The first play is queued before the rows are added, and it runs only after
        // PLAY_DELAY_MS. The selection is set after addAll so that the position exists.
        playCurrentProgram(currProgram, false);
        lastIndex = programs.indexOf(currProgram);
        programAdapter.addAll(0, programs);
        channelGrid.setSelectedPosition(lastIndex);
    }

    /**
     * Runs from the handler after the play delay. A non-empty system property
     * persist.vendor.vs_player.url replaces the URL for every play, completion retries included.
     * Any exception from the view is logged and that play is dropped.
     */
    private void doPlay(String url) {
        try {
            if (!isVisible()) {
                Logger.e("doPlayAction() fragment is hide, not play, error, url=" + url);
                return;
            }

            String sLocalUrl = SystemProps.get("persist.vendor.vs_player.url", "");

            Logger.i("doPlayAction() local_url=" + sLocalUrl);
            if (sLocalUrl != null && sLocalUrl.length() > 0) {
                Logger.i("doPlayAction() force to play local_url=" + sLocalUrl);

                url = sLocalUrl;
            }

            lastPlayUrl = url;
            videoLoaded = false;
            videoView.setVideoPath(url);
        } catch (Exception ex) {
            Logger.e("occur exception when play video ---> " + ex.getMessage());
        }
    }

    private void sendPlayMessage(String url) {
        // obtainMessage ties the message to handler, whose handleMessage hands obj to doPlay.
        Message message = handler.obtainMessage(MSG_PLAY);
        message.obj = url;
        handler.sendMessageDelayed(message, PLAY_DELAY_MS);
    }

    @SuppressLint("AutoDispose")
    private void playCurrentProgram(final TXSProgramList program, boolean forcePlay) {
        // For a null program, or while the fragment is not visible (for example during a resume
        // before it is shown), nothing happens, not even saving.
        if (program == null || !isVisible()) {
            return;
        }
        playLoading.setVisibility(View.GONE);
        Account account = AccountHelper.getActiveAccount();

        PlaybackPrefs.setCurrentPlayProgram(getActivity(), program);
        // The panel appears only when forcePlay is false, isCurrentProgram returns true (nothing
        // played yet, or an id other than currentProgram's) and isLock equals "lock" ignoring
        // case. Example: while channel A plays, a click on locked channel B prompts; after the
        // password currentProgram is B, so a later non-forced replay of B plays directly.
        if (!forcePlay && isCurrentProgram(program.getProgramId()) && "lock".equalsIgnoreCase(program.isLock)) {
            Logger.d("Current channel is locked!");

            passwordLayout.setVisibility(View.VISIBLE);

            String pwdLocal = PlaybackPrefs.getPassword();
            // A saved password means checking it with one input; with none saved a new one is set,
            // so the second input is shown for confirmation.
            if (!TextUtils.isEmpty(pwdLocal)) {
                passwordInput2.setVisibility(View.GONE);

            } else {
                passwordInput2.setVisibility(View.VISIBLE);
            }

            // The video is hidden, focus is routed to the password input, the play box is made
            // unfocusable and the player is released.
            videoView.setVisibility(View.GONE);
            pendingFocus = passwordInput1;
            playBox.setFocusable(false);
            refreshTabFocus();

            releasePlayer();
            return;
        }

        playBox.setFocusable(true);
        // After a password confirm, focus moves to the play box.
        if (forcePlay) {
            playBox.requestFocus();
        }
        currentProgram = program;

        // The inputs are cleared so that the next lock prompt starts empty.
        passwordInput1.setText("");
        passwordInput2.setText("");
        videoView.setVisibility(View.VISIBLE);
        pendingFocus = null;
        refreshTabFocus();

        passwordLayout.setVisibility(View.GONE);
        playLoading.setVisibility(View.VISIBLE);

        String program_id = program.getProgramId();

        // The old player is released before the URL is resolved, so the spinner stays up through
        // any link request and the play delay.
        releasePlayer();

        Logger.d("==============play prepare==============");
        // The URL source depends on account type. Type O uses the program's TS URL and falls back
        // to the M3U URL when that is null or empty. Types other than O and X use the link token.
        // Type X builds the URL from the active account's server, user name and password and the
        // program id.
        if (CommUtils.isAccountTypeO()) {
            // OneStream channels carry a TS URL and an M3U URL instead of a link token.
            String url = program.getTsPlayUrl();
            if (url == null || url.isEmpty()) {
                url = program.getM3uPlayUrl();
            }
            sendPlayMessage(url);
        } else if (!CommUtils.isAccountTypeX()) {
            Logger.d("1>>>>>");
            String linkToken = program.getLiveLinkToken();
            Logger.d("original token= " + linkToken);
            if (TextUtils.isEmpty(linkToken)) {
                playLoading.setVisibility(View.GONE);
                ToastUtils.showToast(getString(R.string.tip_play_link_error));
                return;
            }
            linkToken = StalkerCommonFunc.cleanVersion(linkToken);
            Logger.d("start get live play link by token -->" + linkToken);

            int iUseHttpTmpLink = StringHelper.parseInt(program.getUseHttpTmpLink());
            int iUseLoadBalancing = StringHelper.parseInt(program.getUseLoadBalancing());
            Logger.d("start get live UseHttpTmpLink-->" + iUseHttpTmpLink);
            Logger.d("start get live UseLoadBalancing-->" + iUseLoadBalancing);

            // When either flag parses to 1, the URL is requested with the token on an io thread
            // and the answer is handled on the main thread. Its cmd, passed through cleanVersion
            // again, is the play URL. A null model, js or cmd gives the link-error toast.
            if (iUseHttpTmpLink == 1 || iUseLoadBalancing == 1) {

                StalkerHttpClient.getInstance().getLiveLink(linkToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<Js<LinkInfo>>() {
                            @Override
                            public void handleResult(Js<LinkInfo> model) {
                                if (model == null) {
                                    ToastUtils.showToast(LiveFragment.this.getString(R.string.tip_play_link_error));
                                    return;
                                }
                                if (model.getJs() == null || model.getJs().getCmd() == null) {
                                    ToastUtils.showToast(LiveFragment.this.getString(R.string.tip_play_link_error));
                                    return;
                                }

                                String strUrl = StalkerCommonFunc.cleanVersion(model.getJs().getCmd());
                                Logger.d("stalker play url -->" + strUrl);

                                sendPlayMessage(strUrl);
                            }

                            @Override
                            public void showError(int code, String msg) {
                                // A failed request hides the spinner and shows the link-error
                                // toast.
                                playLoading.setVisibility(View.GONE);
                                ToastUtils.showToast(LiveFragment.this.getString(R.string.tip_play_link_error));
                            }
                        });
            } else {
                // Otherwise no request is made. When isVersionAtLeast, given the account's server
                // version and "5.5", returns anything but 1, the token is rewritten by
                // buildPlayUrl; when it returns 1, the token is played as is.
                int versionCompare = StalkerCommonFunc.isVersionAtLeast(account.getServerVersion(), "5.5");
                String playUrl = versionCompare != 1 ? buildPlayUrl(linkToken) : linkToken;
                sendPlayMessage(playUrl);
            }
        } else {
            Logger.d("2>>>>>");
            String url = LiveUrlBuilder.buildLiveUrl(account.getServerUrl(), account.getUserName(), account.getPassWord(), program_id);
            sendPlayMessage(url);
        }
    }

    // Swaps the second-to-last path segment of the token for the value from StalkerHttpClient.
    private String buildPlayUrl(String token) {
        int nPos1 = token.lastIndexOf("/");
        if (nPos1 < 0) {
            Logger.d("ReplacePasswordOfPlayerUrl() token is not valid, error, token-->" + token);
            return token;
        }

        String sBeforePart = token.substring(0, nPos1);
        String sAfterPart = token.substring(nPos1 + 1);

        Logger.d("ReplacePasswordOfPlayerUrl() before_part-->" + sBeforePart);
        Logger.d("ReplacePasswordOfPlayerUrl() after_part-->" + sAfterPart);

        nPos1 = sBeforePart.lastIndexOf("/");
        if (nPos1 < 0) {
            Logger.d("ReplacePasswordOfPlayerUrl() token is not valid, error, token-->" + token);
            return token;
        }

        String sBeforePart2 = sBeforePart.substring(0, nPos1);
        Logger.d("ReplacePasswordOfPlayerUrl() before_part2-->" + sBeforePart2);
        boolean bTokenIsValid = false;
        int nPos2 = sBeforePart2.indexOf("//");
        if (nPos2 >= 0) {
            String sTmp = sBeforePart2.substring(nPos2 + 2);
            if (StringHelper.countOccurrences(sTmp, "/") == 1) {
                bTokenIsValid = true;
            }
        }

        if (bTokenIsValid == false) {
            Logger.d("ReplacePasswordOfPlayerUrl() not valid, then no replace, token=" + token);
            return token;
        }

        String host = StalkerHttpClient.getInstance().getApiHost();


        String sRet = String.format("%s/%s/%s", sBeforePart2, host, sAfterPart);
        Logger.d("ReplacePasswordOfPlayerUrl() Result-->" + sRet);

        return sRet;
    }

    // True when nothing has been played yet or the id differs from the playing program.
    private boolean isCurrentProgram(String id) {
        if (currentProgram == null)
            return true;

        // Example: with currentProgram's id "7", id "9" gives true and id "7" gives false.
        boolean ret = !currentProgram.getProgramId().equals(id);
        return ret;
    }

    /**
     * Binds every view field and applies sizes, colours and focus routing in code. It runs first
     * in onViewCreated because initVideoView, setListeners and the data load all use these fields.
     * Moving left from the inputs and buttons leads to the live tab, and moving up from the first
     * input and the change-account button leads to the settings button.
     */
    private void findEditTextInParent(@NonNull View view) {
        passwordLayout = view.findViewById(R.id.layout_password_input);
        passwordLayout.setBackgroundColor(0xFF000000);
        ((TextView) view.findViewById(R.id.tv_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        passwordInput1 = (EditText) view.findViewById(R.id.et_password1);
        passwordInput1.setHintTextColor(getContext().getColor(R.color.color_tab_pannel_bg));
        passwordInput1.setNextFocusUpId(R.id.btn_settings);
        passwordInput2 = (EditText) view.findViewById(R.id.et_password2);
        passwordInput2.setHintTextColor(getContext().getColor(R.color.color_tab_pannel_bg));
        confirmButton = view.findViewById(R.id.btn_confirm);
        passwordInput1.setNextFocusLeftId(R.id.tab_live);
        passwordInput2.setNextFocusLeftId(R.id.tab_live);
        confirmButton.setNextFocusLeftId(R.id.tab_live);
        // The confirm button is drawn at alpha 220 of 255 when unfocused and fully opaque when
        // focused.
        confirmButton.getBackground().setAlpha(220);
        confirmButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                confirmButton.getBackground().setAlpha(hasFocus ? 255 : 220);
            }
        });
        LinearLayout.LayoutParams confirmParams = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
        // The confirm button and the first input get the same size from dimension resources; the
        // second input keeps its layout size.
        int inputWidth = getResources().getDimensionPixelSize(R.dimen.dp_220);
        int inputHeight = getResources().getDimensionPixelSize(R.dimen.dp_40);
        confirmParams.width = inputWidth;
        confirmParams.height = inputHeight;
        confirmParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
        confirmButton.setLayoutParams(confirmParams);
        LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) passwordInput1.getLayoutParams();
        inputParams.width = inputWidth;
        inputParams.height = inputHeight;
        passwordInput1.setLayoutParams(inputParams);
        playLoading = view.findViewById(R.id.play_loading);
        overlay = view.findViewById(R.id.ovlay1);
        videoView = (IjkVideoView) view.findViewById(R.id.video_view);
        channelGrid = (HorizontalGridView) view.findViewById(R.id.channel_gridview);
        // Puts 16 dp of spacing between channel cards.
        int spacing = ViewHelper.dpToPx(getActivity(), 16.0F);
        channelGrid.setHorizontalSpacing(spacing);
        playBox = (RelativeLayout) view.findViewById(R.id.play_box);
        focusView = view.findViewById(R.id.focus_view);
        errorImage = (ImageView) view.findViewById(R.id.iv_error_image);
        errorName = (TextView) view.findViewById(R.id.tv_error_name);
        changeAccountButton = view.findViewById(R.id.btn_change_account);
        changeAccountButton.setNextFocusUpId(R.id.btn_settings);
        changeAccountButton.setNextFocusLeftId(R.id.tab_live);
        changeAccountButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The change-account button is drawn at 60 percent opacity unless it has focus.
                v.setAlpha(hasFocus ? 1.0F : 0.6F);
            }
        });
        noDataLayout = view.findViewById(R.id.layout_no_data);
        loadingLayout = view.findViewById(R.id.layout_loading);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        progressBar.setProgress(0);
        progressText = (TextView) view.findViewById(R.id.tv_progress_text);
        progressText.setVisibility(View.VISIBLE);
        contentLayout = (ViewGroup) view.findViewById(R.id.layout_content);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_live, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Order matters: views are bound, then the player is set up and listeners are attached,
        // and only then is data loaded, since its callbacks use all of these.
        findEditTextInParent(view);
        initVideoView();
        setListeners();
        setConfirmListener();
        boolean started = startConnecting();
        if (!started) {
            loadLocalPrograms();
        }

    }

    /**
     * Switches between three exclusive states: loading, content, and no data with an optional
     * message (a null or empty msg keeps the earlier text). Only the no-data state sets a focus
     * target, the change-account button; the other two clear it. refreshTabFocus then passes the
     * target to the activity.
     */
    private void showStateView(boolean isLoading, boolean hasData, String msg) {
        if (isLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            pendingFocus = null;
        } else {
            loadingLayout.setVisibility(View.GONE);
            if (hasData) {
                contentLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                pendingFocus = null;
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(msg)) {
                    errorName.setText(msg);
                }
                pendingFocus = changeAccountButton;
            }
        }
        refreshTabFocus();
    }

    @Override
    public void onHiddenChanged(boolean hiden) {
        super.onHiddenChanged(hiden);
        Logger.i("hiden -> " + hiden);
        videoView.setVisibleToUser(!hiden);
        if (programAdapter != null && programAdapter.size() > 0 && videoView != null) {
            if (hiden) {
                Logger.i("release...");
                handler.removeCallbacksAndMessages(null);
                videoView.release(true);
            } else {
                Logger.d("resume play....");
                playCurrentProgram(PlaybackPrefs.getCurrentPlayProgram(getActivity()), false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.i("onResume, firstEnter= " + firstEnter);
        TXSProgramList currentProgram = PlaybackPrefs.getCurrentPlayProgram(getActivity());
        if (currentProgram != null && isVisible()) {
            locked = "lock".equalsIgnoreCase(currentProgram.isLock);
        }
        if (firstEnter) {
            firstEnter = false;
        } else {
            Logger.i("onResume, prepare to play after resume");
            if (currentProgram == null || !isVisible()) {
                return;
            }
            playCurrentProgram(currentProgram, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoView != null && videoView.isPlaying()) {
            videoView.release(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstEnter = true;
        // Registration here is paired with unregistration in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * pendingFocus may be null, which the activity receives as is. Nothing is done when getActivity() is
     * null.
     */
    public void refreshTabFocus() {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).setNextFocus(R.id.tab_live, pendingFocus);
        ((MainActivity) getActivity()).setDownNextFocusView(pendingFocus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnProgramLoadEvent(ProgramLoadEvent event) {
        if (event == null) {
            LogUtil.i("event null-> ");
            String tip = getString(R.string.tip_not_found_the_channels_for_account);
            showStateView(false, false, tip);
            return;
        }
        Logger.i("event -> " + event);
        if (event.getState() == 0) {
            updateProgress(event.getProgress(), event.getMax());
        } else if (event.getState() == 3) {
            LogUtil.i("event failed -> ");
            String tip = getString(R.string.tip_not_found_the_channels_for_account);
            showStateView(false, false, tip);
        } else if (event.getState() == 1 || event.getState() == 2) {
            Logger.i("progress last -> " + lastProgress + ", progress event -> " + event.getProgress());
            if (lastProgress == event.getProgress()) {
                Logger.i("progress equlas");
                return;
            }
            updateProgress(event.getProgress(), event.getMax());
            if (progressBar.getProgress() >= progressBar.getMax()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadLocalPrograms();
                    }
                }, 300);
            }
            lastProgress = event.getProgress();
        }
    }

    /**
     * Progress of 0 or less is ignored, which leaves the bar as it was, indeterminate while
     * connecting. Otherwise the bar becomes determinate with the given max, and the text shows the
     * downloading_source format filled with formatPercent's string for the pair.
     */
    private void updateProgress(int progress, int max) {
        if (progress <= 0) {
            return;
        }
        progressBar.setIndeterminate(false);
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        progressText.setVisibility(View.VISIBLE);
        String percent = formatPercent(progress, max);
        progressText.setText(String.format(getString(R.string.downloading_source), percent));
    }
}
