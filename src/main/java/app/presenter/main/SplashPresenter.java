/*
 * Decides where the splash screen goes on startup and, for some builds, imports a bundled playlist
 * source first. checkCustomSource is the entry point: it posts its work to the main-thread
 * handler, reads a custom playlist file whose path comes from getCustomPath, and then saves
 * several listed sources as accounts, downloads one source through loadAccountSource, or falls
 * back to openNextScreen. loadAccountSource downloads the source file and parses it into a pair,
 * which loadPlaylistSource uses to download the playlist, import it into the account and open
 * playback. ConnectDialog stays shown from the first download until either stage ends.
 */
package app.presenter.main;

import android.util.Log;

import app.account.AccountHolder;
import app.account.cache.AccountDataFacade;
import app.account.cache.AccountHelper;
import app.api.ApiUtils;
import app.callback.DownloadListener;
import app.holder.BindableHolder;
import app.movie.MoviePaths;
import app.net.http.FileDownloader;
import app.ui.dialog.ConnectDialog;
import app.util2.AccountImporter;
import app.util2.FileUtils;
import app.util2.MainThread;
import app.util2.PlaybackPrefs;
import app.util2.PlaylistParser2;
import app.util2.ToastUtils;

import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.common.view.AccountActivity;
import com.vs.vsplayer.common.view.SplashActivity;
import com.vs.vsplayer.common.view.m3u.M3U8PlayActivity;
import com.vs.vsplayer.db.entity.Account;

import java.io.File;
import java.util.List;

public class SplashPresenter extends BindableHolder<SplashActivity> {
    /**
     * Log tag used by the debug output in getCustomPath.
     */
    public String TAG="SplashPresenter";
    public SplashPresenter(SplashActivity activity) {
        super(activity);
    }

    /**
     * "S"/"X" accounts go to editVerify without finishing here; "P"/"N" resume playback when a
     * current program is saved; anything else, including no account, opens the account screen.
     */
    private void openNextScreen() {
        Account account = AccountHelper.getActiveAccount();
        if (account != null && (account.getAccountType().equals("S") || account.getAccountType().equals("X"))) {
            // This call gets -1 and null as its other arguments, and the splash stays open while
            // it runs.
            ApiUtils.getInstance().editVerify(-1, account, null);
        } else if (account != null && (account.getAccountType().equals("P") || account.getAccountType().equals("N"))) {
            if (PlaybackPrefs.getCurrentPlayProgram(host) != null) {
                // Resuming passes 1 to M3U8PlayActivity.start, while a fresh import in
                // loadPlaylistSource passes 2.
                M3U8PlayActivity.start(host, 1);
                host.finish();
            } else {
                AccountActivity.startAccountScreen(host);
                host.finish();
            }
        } else {
            AccountActivity.startAccountScreen(host);
            host.finish();
        }
    }

    /**
     * Outcomes: when the keys are unavailable, host.isAccountPage() is called; when a local path
     * was saved earlier, openNextScreen runs; otherwise the custom file and the app name choose
     * between saving several accounts, downloading one source, and openNextScreen.
     */
    public void checkCustomSource() {
        MainThread.getHandler().post(
                () -> {
                    final String path = getCustomPath();
                    if (MoviePaths.isAvailable(VSApplication.instance.getKeys())) {
                        // A saved local path means sources were imported on an earlier launch, so
                        // the custom file is not read again.
                        if (PlaybackPrefs.getLocal() == null) {
                            // One-element arrays let the lambda below change these values, because
                            // Java lambdas can only capture effectively final locals.
                            final boolean[] isCustomIptv = {false};
                            final String[] customUrl = {""};
                            // A few app names get a fixed source URL here; any other name leaves
                            // isCustomIptv false unless the custom file supplies a source.
                            String app_name =  host.getResources().getString(R.string.app_name);
                            // Some app brands come with a built-in playlist source
                            if (app_name != null && app_name.equalsIgnoreCase("Brand Alpha")) {
                                isCustomIptv[0] = true;
                                customUrl[0] = "http://playlists-alpha.example/iptv/local_iptv.xml";
                            }else if (app_name != null && app_name.equalsIgnoreCase("Brand Beta")) {
                                isCustomIptv[0] = true;
                                customUrl[0] = "http://playlists-beta.example/iptv/beta_tv2.xml";
                            }else if (app_name != null && app_name.equalsIgnoreCase("Brand Gamma")) {
                                isCustomIptv[0] = true;
                                customUrl[0] = "http://playlists-beta.example/iptv/overseas.xml";
                            }

                            MainThread.runOnMainThread(() -> {
                                boolean savedSources = false;
                                // With no custom file, only the app-name flag decides between
                                // downloading a source and openNextScreen.
                                if (new File(path).exists()) {

                                    // The file is opened twice: once to list its URLs, and in the
                                    // single-URL case again to parse the pair whose first value
                                    // becomes the download URL.
                                    List<String> paths = PlaylistParser2.parseUrls(FileUtils.openInputStream(new File(path)));
                                    if (paths.size() == 1) {

                                        app.presenter.playlist.StringPair pair = PlaylistParser2.parseM3u8(FileUtils.openInputStream(new File(path)));
                                        isCustomIptv[0] = true;

                                        // For one app name, the fixed URL is kept even when the
                                        // file lists exactly one URL.
                                        if (app_name != null && app_name.equalsIgnoreCase("Brand Alpha")) {
                                            customUrl[0] = "http://playlists-alpha.example/iptv/local_iptv.xml";
                                        } else {
                                            customUrl[0] = pair.getFirst();
                                        }
                                    } else {
                                        // Several sources: store each one as an inactive account
                                        int i = 0;
                                        Account account = null;
                                        for (String url : paths) {
                                            i++;
                                            Account customAccount = new Account();
                                            // Ids count down from 998, below the 999 used for the
                                            // built-in account: three URLs get 998, 997 and 996.
                                            // An empty URL list also lands in this branch, saving
                                            // nothing but still storing the path and opening the
                                            // account screen.
                                            customAccount.setAccountId(Long.valueOf(999 - i));
                                            customAccount.setServerName(url);
                                            customAccount.setServerUrl(url);
                                            customAccount.setIsActivie(false);
                                            customAccount.setAccountType("N");
                                            customAccount.setLastUpdate(System.currentTimeMillis());
                                            AccountHelper.saveActiveAccount(customAccount);
                                            if (account == null) {
                                                account = customAccount;
                                            }
                                        }
                                        // Storing the path sends later launches down the
                                        // getLocal() != null branch, straight to openNextScreen.
                                        PlaybackPrefs.setLocal(path);
                                        savedSources = true;
                                        MainThread.getHandler().post(() -> {
                                            AccountActivity.startAccountScreen(host);
                                            host.finish();
                                        });
                                    }

                                }

                                // A single-source or built-in URL is carried into
                                // loadAccountSource by an active account with id 999 and type "N",
                                // wrapped in an AccountHolder with 0.
                                if (isCustomIptv[0]) {
                                    Account account = new Account();
                                    account.setIsActivie(true);
                                    account.setAccountId(999L);
                                    account.setServerName("custom");
                                    account.setServerUrl(customUrl[0]);
                                    account.setAccountType("N");
                                    account.setLastUpdate(System.currentTimeMillis());

                                    loadAccountSource(new AccountHolder(0, account));
                                } else if (!savedSources) {
                                    openNextScreen();
                                }
                            });
                        } else {
                            openNextScreen();
                        }
                    } else {
                        host.isAccountPage();
                    }
                });
    }

    public static final String CUSTOM_PATH_1 = "/vendor/etc/vsplayer_custom_m3u8.xml";
    public static final String CUSTOM_PATH_2 = "/vendor/etc/vsplayer_custom_m3u8_2.xml";
    public static final String CUSTOM_PATH_3 = "/vendor/etc/vsplayer_custom_m3u8_3.xml";

    /**
     * Returns CUSTOM_PATH_2 for one app name and CUSTOM_PATH_1 for every other name, logging the
     * app name and the result.
     */
    public String getCustomPath() {
        String FinalPath;
        String app_name = host.getResources().getString(R.string.app_name);

        Log.d(TAG, "getFactCustomPath() app_name=" + app_name);

        String path = CUSTOM_PATH_1;
        if (app_name != null && app_name.equalsIgnoreCase("Brand Gamma")) {
            path = CUSTOM_PATH_2;
        } else if (app_name != null && app_name.equalsIgnoreCase("Brand Alpha")) {
        }
        FinalPath = path;

        Log.d(TAG, "getFactCustomPath() FinalPath=" + FinalPath);

        return FinalPath;

    }

    /**
     * First of two downloads: fetches the account's server URL, and on success hands the parsed
     * pair to loadPlaylistSource. UI changes go through the main-thread handler.
     */
    private void loadAccountSource(final AccountHolder holder) {
        ConnectDialog.showAsync(host);
        FileDownloader.downloadFile(holder.getAccount().getServerUrl(), new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                // Only a downloaded path ending in .xml is parsed; any other path shows the
                // verify-error toast and leaves the splash open.
                if (path.endsWith(".xml")) {
                    app.presenter.playlist.StringPair pair = PlaylistParser2.parseM3u8(FileUtils.openInputStream(new File(path)));
                    loadPlaylistSource(pair, holder);
                } else {
                    MainThread.getHandler().post(() -> {
                        ConnectDialog.dismissDialog();
                        ToastUtils.showToast(host.getResources().getString(R.string.file_verify_error));
                    });
                }
            }

            @Override
            public void onFailure() {
                MainThread.getHandler().post(() -> {
                    ConnectDialog.dismissDialog();
                    ToastUtils.showToast(host.getResources().getString(R.string.no_find));
                });
            }
        });
    }

    /**
     * Second download: fetches the URL held as the pair's first value, then imports that file into
     * the holder's account.
     */
    private void loadPlaylistSource(final app.presenter.playlist.StringPair stringPair, final AccountHolder holder) {
        FileDownloader.downloadFile(stringPair.getFirst(), new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                Account account = holder.getAccount();
                AccountDataFacade.clearAccountCache(account);
                // The account's cache is cleared on the line above before the import, and the
                // import receives the downloaded file, the server URL, the pair and the account
                // together.
                AccountImporter.importM3u8(path, account.getServerUrl(), stringPair, account);
                MainThread.getHandler().post(() -> {
                    ConnectDialog.dismissDialog();
                    M3U8PlayActivity.start(host, 2);
                    host.finish();
                });
            }

            @Override
            public void onFailure() {
                MainThread.getHandler().post(() -> {
                    ConnectDialog.dismissDialog();
                    ToastUtils.showToast(host.getResources().getString(R.string.file_verify_error));
                    // Unlike the failures in loadAccountSource, this failure also finishes the
                    // splash.
                    host.finish();
                });
            }
        });
    }

}
