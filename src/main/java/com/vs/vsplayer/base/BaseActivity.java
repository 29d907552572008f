/*
 * Base activity that registers each instance in ActivityStack, keeps the window in immersive
 * full-screen mode and logs how long it stayed between resume and stop. Only account pages
 * subscribe to EventBus, where they drive account verification and playlist loading. A
 * verification result saves or connects the account, resets caches and opens home, asks for
 * credentials, or schedules a delayed failure toast. Playlist events go through loadFromUrlOrFile
 * or loadXmlFromUrlOrFile: network URLs are downloaded first, then the file is imported into the
 * account and M3U8PlayActivity is opened. It also offers width animations for tab buttons, with
 * one shared ValueAnimator per call site.
 */
package com.vs.vsplayer.base;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.account.cache.AccountDataFacade;
import app.account.cache.AccountHelper;
import app.event.model.AccountEvent;
import app.event.model.AccountSelectEvent;
import app.event.model.ReloadEvent;
import app.account.AccountHolder;
import app.account.AccountTypeHolder;
import app.account.entry.AccountItemHolder;
import app.holder.BindableHolder;
import app.holder.BindableHost;
import app.cache.group.GroupCache;
import app.presenter.playlist.StringPair;
import app.cache.program.ProgramCache;
import app.ui.dialog.ConnectDialog;
import app.ui.dialog.LoginDialog;
import app.api.ApiUtils;
import app.callback.DownloadListener;
import app.net.http.FileDownloader;
import app.util2.AccountImporter;
import app.util2.ActivityStack;
import app.util2.AppPackageUtils;
import app.util2.DeviceNetUtils;
import app.util2.FileUtils;
import app.util2.MainThread;
import app.util2.PlaybackPrefs;
import app.util2.PlaylistParser2;
import app.util2.ToastUtils;
import app.util2.VodSeriesPageUtils;

import com.facebook.stetho.common.LogUtil;
import com.vs.vsplayer.AddAccountActivity;
import com.vs.vsplayer.HomeActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.common.view.AccountActivity;
import com.vs.vsplayer.common.view.m3u.M3U8PlayActivity;
import com.vs.vsplayer.common.view.vod.PlaybackActivity;
import com.vs.vsplayer.common.widget.PromptDialog;
import com.vs.vsplayer.db.entity.Account;

import app.update.util.SystemProps;

import common.log.Logger;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity <P extends BindableHolder> extends AppCompatActivity
        implements BindableHost<BindableHolder> {
    public static final String TAG = "BaseActivity";
    /**
     * Message code for the delayed "verify failed" toast; a later successful verification removes
     * it before it fires.
     */
    public static final int MSG_VERIFY_FAILED = 13;
    /**
     * Filled from createPresenter() in onCreate, so it stays null unless a subclass overrides that
     * hook.
     */
    public P presenter;
    /**
     * Set in onResume and read in onStop to measure how long the page was visible.
     */
    public long resumeTimeMillis = 0L;

    /**
     * Bound to the main looper so the toast in handleMessage runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_VERIFY_FAILED){
                AccountHelper.getActiveAccount();
                ToastUtils.showToast(getString(R.string.verify_fail));
            }
        }
    };

    /**
     * 更新tab栏按钮
     */
    public void animateButtonWidth(ValueAnimator animator, TextView view) {
        // Expanded width is dp_140 for the update-password button and dp_120 for every other
        // button.
        int width;
        if (view.getId() == R.id.btn_update_pwd) {
            width = getResources().getDimensionPixelSize(R.dimen.dp_140);
        } else {
            width = getResources().getDimensionPixelSize(R.dimen.dp_120);
        }

        // Already expanded: skip restarting the animation and relabeling.
        if (view.getWidth() == width) return;
        // 恢复原文字
        animateViewWidth(animator, view, width);
        if (view.getId() == R.id.btn_search) {
            view.setText(R.string.search);
        } else if (view.getId() == R.id.btn_account) {
            view.setText(R.string.account);
        } else if (view.getId() == R.id.btn_settings) {
            view.setText(R.string.setting);
        } else if (view.getId() == R.id.btn_settings ) {
            view.setText(R.string.setting);
        } else if (view.getId() == R.id.btn_update_pwd){
            view.setText(R.string.update_password);
        }
    }
    /**
     * Shows the connecting dialog before verification starts; editVerify below dismisses it in
     * every state branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dialogControl(AccountEvent accountEvent){
        ConnectDialog.showAsync(this);
        ApiUtils.getInstance().editVerify(accountEvent.getEventId(),accountEvent.getAccount(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editVerify(AccountSelectEvent selectEvent){
        Account oldAccount = selectEvent.getAccount();
        int selectId =  selectEvent.getSelectedId();
        int state = selectEvent.getEventId();
        Log.d(TAG, "editVerify() VerifyState=" + state);
        if(state == 0){

            // selectId 0 saves the account as active, 1 connects it, and another non -1 value such
            // as 5 stores nothing. A null account or selectId -1 falls to saveActiveAccount.
            if(oldAccount != null && selectId != -1){
                if(selectId == 0){
                    AccountHelper.saveActiveAccount(oldAccount);
                }else if(selectId == 1) {
                    AccountHelper.connectAccount(oldAccount);
                }
            }else {
                AccountHelper.saveActiveAccount(oldAccount);
            }
            // Cancels a failure toast still pending from an earlier attempt, so a success within 3
            // seconds of a failure shows no "verify failed" message.
            if(handler.hasMessages(MSG_VERIFY_FAILED)) {
                handler.removeMessages(MSG_VERIFY_FAILED);
            }
            oldAccount.setIsActivie(true);
            ApiUtils.getInstance().getService().refresh();
            // Stores the VOD and series totals for the newly active account; countAll returns a
            // long that is narrowed to int.
            PlaybackPrefs.setVodData((int) VodSeriesPageUtils.countAll(true));
            PlaybackPrefs.setSeriesData((int) VodSeriesPageUtils.countAll(false));
            // Clears group and program caches so the home screen reloads data for the new account
            // instead of showing the previous one.
            GroupCache.getInstance().setPrograms(null);
            ProgramCache.getInstance().setPrograms(null);
            EventBus.getDefault().post(new Integer(10233300));
            HomeActivity.launchHome(this);
            ConnectDialog.dismissDialog();
            if(ActivityStack.getInstance().hasActivity(AddAccountActivity.class)) {
                ActivityStack.getInstance().finishActivity(AddAccountActivity.class);
            }
        }else if(state == 2){
            showLoginDialog(selectId,oldAccount);
        }else {
            // 仅在系统属性开启时保存验证未通过的账号
            if(SystemProps.getInt("persist.sys.vs_iptv.save_account",0) == 1){
                if(oldAccount != null && selectId != -1){
                    if(selectId == 0){
                        AccountHelper.saveActiveAccount(oldAccount);
                    }else if(selectId == 1) {
                        AccountHelper.connectAccount(oldAccount);
                    }
                }else {
                    AccountHelper.saveActiveAccount(oldAccount);
                }
            }
            // The failure toast is delayed 3000 ms; a success arriving in that window removes it.
            handler.sendEmptyMessageDelayed(MSG_VERIFY_FAILED,3000);
            ConnectDialog.dismissDialog();
        }
    }

    // 通过外部传入url
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void m3u8Event(AccountTypeHolder holder){
        if(holder == null || holder.getAccount() == null){
            return;
        }
        String url = holder.getAccount().getServerUrl();
        if(TextUtils.isEmpty(url)){
            LogUtil.d("url is empty...");
            return;
        }
        String oldUrl = holder.getAccount().getServerUrl();
        if(holder.getType() != 0){
            holder.getAccount().setIsActivie(true);
            AccountHelper.connectAccount(holder.getAccount());
            loadFromUrlOrFile(url,new AccountTypeHolder(0,holder.getAccount()));
            return;
        }
        loadFromUrlOrFile(oldUrl,holder);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        ActivityStack.getInstance().push(this);
        // 只有数据页面才接收
        if(isAccountPage()){
            EventBus.getDefault().register(this);
        }
    }

    private boolean isAccountPage(){
        // Only these two subclasses register for EventBus, so the @Subscribe handlers here run
        // only on those pages.
        return this instanceof AccountActivity || this instanceof AddAccountActivity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dbSqlUpdate(ReloadEvent reloadEvent) {

    }

    /**
     * Subclass hook; the default returns null.
     */
    public P createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy() start.");
        ActivityStack.getInstance().remove(this);
        if(isAccountPage()){
            EventBus.getDefault().unregister(this);
        }
        // When the last tracked activity is gone, the application environment is released. The
        // count also includes activities such as VodSeriesActivity that push to the same stack.
        if (ActivityStack.getInstance().size() == 0) {
            VSApplication.releaseEnv();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void urlStreamEvent(AccountItemHolder holder){
        int type = holder.getType();
        if(type == 0){
            AccountHelper.saveActiveAccount(holder.getAccount());
        }else if(type == 1){
            holder.getAccount().setIsActivie(true);
            AccountHelper.connectAccount(holder.getAccount());
            AccountHelper.saveAccount(holder.getAccount());
        }else if(type == 2){
            AccountHelper.saveActiveAccount(holder.getAccount());
        }
        Intent intent = new Intent(getApplicationContext(), PlaybackActivity.class);
        intent.putExtra("url_stream",holder.getAccount().getServerUrl());
        startActivity(intent);
        if(ActivityStack.getInstance().hasActivity(AddAccountActivity.class)) {
            ActivityStack.getInstance().finishActivity(AddAccountActivity.class);
        }
    }

    public void onPlayResult(String playUrl) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive flags are reapplied because the system clears them when the bars are revealed.
        hideSystemUi();
        this.resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Milliseconds since the last resume; for example, a resume at 1000 and a stop at 4500
        // gives 3500. The int cast holds for stays under about 24 days.
        int stayTime = (int) (System.currentTimeMillis() - resumeTimeMillis);
        String stayTimeStat = DeviceNetUtils.formatMilliseconds(stayTime);
        Logger.debug("【" + getClass().getSimpleName() + "】 stayTime........"+ stayTimeStat);
    }

    public void hideSystemUi() {
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideSystemUi();
    }
    public void showExitDialog(){
        // The message embeds the app name; the left button reads cancel and the right reads exit.
        PromptDialog dialog = PromptDialog.createWithLeftRight((String.format(getString(R.string.exit_app), AppPackageUtils.getAppName(this, getPackageName()))),
                getString(android.R.string.cancel),
                getString(R.string.exit));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener set through setCancelListener closes every activity on the stack.
                ActivityStack.getInstance().finishAll();
            }
        });
        dialog.showDialog(getFragmentManager());
    }
    //-----------------------------M3U8 START----------------------------------
    public void openM3u8Player() {
        startActivity(new Intent(this, M3U8PlayActivity.class));
        if(ActivityStack.getInstance().hasActivity(AddAccountActivity.class)) {
            ActivityStack.getInstance().finishActivity(AddAccountActivity.class);
        }
    }
    /**
     * Static entry points that let the anonymous download callbacks reach the private loaders.
     */
    public static void loadSource(BaseActivity activity, String url, AccountTypeHolder holder){
        activity.loadM3u(url,holder);
    }
    public static void loadXmlSource(BaseActivity activity, String url, AccountHolder holder){
        activity.loadXml(url,holder);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void xmlM3u8Event(AccountHolder holder){
        if(holder == null || holder.getAccount() == null){
            return;
        }
        String url = holder.getAccount().getServerUrl();
        if(TextUtils.isEmpty(url)){
            LogUtil.d("url is empty...");
            return;
        }
        if(holder.getType() != 0){
            holder.getAccount().setIsActivie(true);
            AccountHelper.connectAccount(holder.getAccount());
            loadXmlFromUrlOrFile(url,new AccountHolder(0,holder.getAccount()));
            return;
        }
        loadXmlFromUrlOrFile(url,holder);
    }

    public void animateViewWidth(ValueAnimator animator, View view, int targetWidth) {
        // The animator is reused across calls, so old listeners are removed first; otherwise
        // several listeners would size different views at once.
        animator.removeAllUpdateListeners();
        // Animates from the current width, e.g. from 32 dp to 120 dp when expanding a collapsed
        // button.
        animator.setIntValues(view.getWidth(), targetWidth);
        // No property target is used; the width is applied by hand in the update listener.
        animator.setTarget(null);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorWidth = (Integer) animation.getAnimatedValue();
                // Only LinearLayout and RelativeLayout params are resized; under any other parent
                // the animation runs without changing the view.
                if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                    params.width = animatorWidth;
                    view.setLayoutParams(params);
                    view.requestLayout();
                } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    params.width = animatorWidth;
                    view.setLayoutParams(params);
                    view.requestLayout();
                }
            }
        });
        animator.start();
    }

    public void collapseButton(ValueAnimator animator, TextView view) {
        // Collapsed width is dp_32; the label is cleared before shrinking so no text is clipped
        // during the animation.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_32);
        if (view.getWidth() == width) return;
        // 清空文字
        view.setText("");
        animateViewWidth(animator, view, width);
    }

    /**
     * Confirm copies the entered credentials into the account and calls doAuth with the same
     * editState; cancel only closes the dialog.
     */
    public void showLoginDialog(int editState, Account account) {
        Log.d(TAG, "showStalkLoginDlg() editState=" + editState);
        LoginDialog loginDialog = new LoginDialog();

        loginDialog.setCancelListener(view->{
            loginDialog.dismiss();
        });
        loginDialog.setConfirmListener(view->{
            account.setUserName(loginDialog.getUserName());
            account.setPassWord(loginDialog.getPassword());
            loginDialog.dismiss();
            ConnectDialog.showAsync(this);
            ApiUtils.getInstance().doAuth(editState,account,null);
        });
        // The connecting dialog is closed so it does not cover the login dialog; confirm shows it
        // again while doAuth runs.
        ConnectDialog.dismissDialog();
        loginDialog.show(getSupportFragmentManager(), "");
    }

    private void loadM3u(String url, AccountTypeHolder holder) {

        // The extension check ignores case, so "LIST.M3U8" passes, while "a.m3u?x=1" fails because
        // of the query string.
        if (url.toLowerCase(Locale.ENGLISH).endsWith(".m3u") || url.toLowerCase(Locale.ENGLISH).endsWith(".m3u8")) {
            // Drops the account's cached data before importing, so channels from an earlier import
            // are not mixed in.
            AccountDataFacade.clearAccountCache(holder.getAccount());
            holder.getAccount().setIsActivie(true);
            AccountImporter.importPlaylist(url, holder.getAccount().getServerUrl(), holder.getAccount());
            openM3u8Player();
        } else {
            ToastUtils.showToast(getResources().getString(R.string.file_verify_error));
        }
        // Posted to the main thread because loadM3u can be reached from a download callback as
        // well as from the UI thread.
        MainThread.getHandler().post(() -> {
                    ConnectDialog.dismissDialog();
                });
    }

    private void loadXml(String url, AccountHolder holder){
        // Only local .xml files are accepted here; the parser returns a pair whose first element
        // is the playlist location that gets downloaded next.
        if (url.toLowerCase(Locale.ENGLISH).endsWith(".xml")) {
            File  file = new File(url);
            InputStream fileStr = FileUtils.openInputStream(file);
            StringPair pair = PlaylistParser2.parseM3u8(fileStr);
            if (pair != null)
                parseXmlAndPlay(pair,holder);
        } else {
            MainThread.getHandler().post(() -> {
                        ConnectDialog.dismissDialog();
                        ToastUtils.showToast(getResources().getString(R.string.file_verify_error));
                    }
            );
        }
    }
    public void loadFromUrlOrFile(String url, AccountTypeHolder holder) {
        ConnectDialog.showAsync(this);
        // True for http and https addresses; anything else is treated as a local file path.
        boolean isUrl = URLUtil.isNetworkUrl(url);

        if (isUrl) {
            // 是网络地址，从网络下载
            FileDownloader.downloadFile(holder.getAccount().getServerUrl(), new DownloadListener() {
                @Override
                public void onSuccess(String path) {
                    loadSource(BaseActivity.this,path,holder);
                }

                @Override
                public void onFailure() {
                    MainThread.getHandler().post(() -> {
                        ConnectDialog.dismissDialog();
                        ToastUtils.showToast(getResources().getString(R.string.file_verify_error));
                    });
                }
            });
        } else {
            loadM3u(url,holder);
        }
    }
    public void loadXmlFromUrlOrFile(String url, AccountHolder holder) {
        ConnectDialog.showAsync(this);
        boolean isUrl = URLUtil.isNetworkUrl(url);
        if (isUrl) {
            // 是网络地址，从网络下载
            loadXmlFromNetwork(holder);
        } else {
            loadXml(url,holder);

        }
    }
    /**
     * Shows the connecting dialog again, since this method can also be called on its own; failure
     * only closes the dialog.
     */
    public void loadXmlFromNetwork(AccountHolder holder) {
        ConnectDialog.showAsync(this);
        FileDownloader.downloadFile(holder.getAccount().getServerUrl(), new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                loadXmlSource(BaseActivity.this,path,holder);
            }

            @Override
            public void onFailure() {
                MainThread.getHandler().post(() -> {
                    ConnectDialog.dismissDialog();
                });
            }
        });
    }

    private void parseXmlAndPlay(StringPair pair,AccountHolder holder) {
        // The first element of the pair is downloaded. The import then uses the downloaded path
        // together with the whole pair and the account's server URL.
        FileDownloader.downloadFile(pair.getFirst(), new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                Account account = holder.getAccount();
                AccountDataFacade.clearAccountCache(account);
                AccountImporter.importM3u8(path, account.getServerUrl(), pair,account);
                MainThread.getHandler().post(() -> {
                    ConnectDialog.dismissDialog();
                    BaseActivity.this.openM3u8Player();
                });
            }

            @Override
            public void onFailure() {
                MainThread.getHandler().post(() -> {
                    ConnectDialog.dismissDialog();
                    ToastUtils.showToast(getResources().getString(R.string.file_verify_error));
                });
            }
        });
    }
//-----------------------------M3U8 END----------------------------------
}
