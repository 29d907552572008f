/*
 * Splash screen that animates the logo, app name and version, then starts the app once the version
 * fade ends. If the user policy has not been accepted, a PolicyDialog must be agreed to first;
 * declining finishes the activity. initApp applies brand-specific PlayerSettings values and checks
 * the network. It then either requests storage permission or asks the presenter to check the
 * custom source. The presenter's outcome arrives as an AccountSelectEvent on the EventBus, and
 * editVerify routes to live TV, home or the account screen. A denied permission leads to
 * termination or to the app settings page, whose return re-enters through onActivityResult.
 */
package com.vs.vsplayer.common.view;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.event.model.AccountSelectEvent;
import app.presenter.main.SplashPresenter;
import app.cache.group.GroupCache;
import app.cache.program.ProgramCache;
import app.ui.dialog2.PolicyDialog;
import app.util2.AppPackageUtils;
import app.util2.CommUtils;
import app.util2.MainThread;
import app.util2.PlaybackPrefs;
import app.util2.PrefsUtils;
import core.media.player.prefs.PlayerSettings;

import app.update.model.UpdateInfo;
import app.update.util.UpdateDialogs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.vs.vsplayer.HomeActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.UserAgreeOrPrivcyPolicyActivity;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.view.live.LivePlayActivity;
import com.vs.vsplayer.common.widget.PromptDialog;
import com.vs.vsplayer.db.entity.ChannelCounts;

import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity<SplashPresenter> {
    public static final String TAG5 = "SplashActivity";
    /**
     * Ties requestPermissions calls to onRequestPermissionsResult; the settings-page round trip
     * uses code 10 instead.
     */
    public static final int PERMISSION_REQUEST_CODE = 231;


    /**
     * Held in a field so the settings-button listener can dismiss the dialog that showDialog
     * returned.
     */
    public Dialog permissionDialog;

    /**
     * Runs only after policy acceptance, either directly from the animation callback or after the
     * user agrees in the PolicyDialog.
     */
    private void initApp() {
        String name = getResources().getString(R.string.app_name);
        Log.d(TAG5, "onCreate() app_name=" + name);

        // Per-brand media player presets.
        if (name != null && name.equalsIgnoreCase("Deluxe TV")) {
            PlayerSettings.vodPlayerOverride = 4;
            PlayerSettings.seriesPlayerOverride = 4;
        } else if (name != null && name.equalsIgnoreCase("WoW TV")) {
            PlayerSettings.livePlayerDefault = 1;
            PlayerSettings.vodPlayerDefault = 4;
            PlayerSettings.seriesPlayerDefault = 4;
        }

        if (CommUtils.isNetworkAvailable(getApplicationContext())) {
            // Registration happens only on this network path, before any permission request or
            // source check, so the resulting AccountSelectEvent can reach editVerify.
            EventBus.getDefault().register(this);

            // Runtime permissions exist only from API 23, so older devices go straight to the
            // source check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int res = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                Log.d(TAG5, "check res --> " + res);
                if (res != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                } else {
                    presenter.checkCustomSource();
                }
            } else {
                presenter.checkCustomSource();
            }
        } else {
            // Without a network the only way forward is OK, which finishes the activity. The
            // dialog cannot be cancelled and has no cancel button.
            PromptDialog dialog = PromptDialog.createMessage(getString(R.string.tip_network_error));
            dialog.setCancelable(false);
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SplashActivity.this.finish();
                }
            });
            dialog.setHideCancel(true);
            dialog.showDialog(getFragmentManager());
        }
    }


    private void terminateApp() {
        finish();
        // Killing the process after finish ends the whole app, not just this screen.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void startActivityOnMain(final Intent intent) {
        // Posting defers the start to a later main-loop pass, so it runs after the rest of the
        // caller's block, including finish().
        MainThread.getHandler().post(() -> SplashActivity.this.startActivity(intent));
    }

    public void isAccountPage() {
        // Both buttons exit the process through System.exit(0); OK dismisses the dialog first.
        PromptDialog promptDialog = PromptDialog.createWithLeft(getString(R.string.device_mismatch), getString(android.R.string.yes));
        promptDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                System.exit(0);
            }
        });
        promptDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.exit(0);
            }
        });
        promptDialog.showDialog(getFragmentManager());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editVerify(final AccountSelectEvent event) {
        MainThread.runOnMain(() -> {
            // Both caches are cleared before navigating, so the next screen loads programs fresh
            // for the selected account.
            GroupCache.getInstance().setPrograms(null);
            ProgramCache.getInstance().setPrograms(null);

            // Event id 0 goes to live TV only when channel counts exist and the enter-live-TV
            // preference is on; otherwise it goes to home. Any other id opens AccountActivity.
            if (event.getEventId() == 0) {
                ChannelCounts channelCounts = PlaybackPrefs.getChannelCounts(getApplicationContext());
                if (channelCounts != null) {
                    if (PlaybackPrefs.isEnterLivetv(getApplicationContext())) {
                        Intent intent=new Intent(getApplicationContext(), LivePlayActivity.class);
                        intent.putExtra("source","SplashActivity");
                        startActivityOnMain(intent);
                    } else {
                        HomeActivity.launchHome(SplashActivity.this);
                    }
                } else {
                    HomeActivity.launchHome(SplashActivity.this);
                }
            } else {

                startActivityOnMain(new Intent(SplashActivity.this, AccountActivity.class));
            }
            // The splash finishes in every branch, so back navigation from the next screen does
            // not return to it.
            finish();
        });
    }

    @Override
    @RequiresApi(api = 23)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Code 10 is the return from openAppSettings. Permission is checked again, and only
            // the write permission is re-requested if it is still missing.
            case 10:
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_REQUEST_CODE);
                } else {
                    presenter.checkCustomSource();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.logo).setVisibility(View.VISIBLE);
        View logo = findViewById(R.id.logo);
        logo.setVisibility(View.VISIBLE);
        // The logo scales to 1.3 while the name fades in, both over 300 ms, in step with the
        // version fade below.
        logo.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300).start();
        findViewById(R.id.tv_name).animate().alpha(1).setDuration(300).start();
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        String versionName = AppPackageUtils.getVersionName(SplashActivity.this, getPackageName());
        tvVersion.setText(versionName);
        ViewPropertyAnimator animator = tvVersion.animate();
        animator.alpha(0.4F).setDuration(300).start();
        // The end of the version-text fade is what starts the app; no other path in onCreate calls
        // initApp.
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                boolean accepted = PrefsUtils.isUserPolicyRead(SplashActivity.this);
                if (!accepted) {
                    PolicyDialog policyDialog = new PolicyDialog(SplashActivity.this, null);
                    policyDialog.setListener(new PolicyDialog.PolicyListener() {
                        @Override
                        public void onAgreementChoice(boolean agree) {
                            // Agreeing stores acceptance so later launches skip the dialog.
                            // Declining finishes the splash without initialising anything.
                            if (agree) {
                                PrefsUtils.setUserPolicyRead(getApplicationContext(), true);
                                initApp();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void onViewDocument(boolean isAgree) {
                            // Opens the agreement or policy document chosen by the flag while the
                            // dialog stays in place.
                            UserAgreeOrPrivcyPolicyActivity.launch(SplashActivity.this, isAgree);
                        }
                    });
                    policyDialog.show();
                } else {
                    initApp();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters unconditionally, although initApp registers only when the network check
        // passes.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @RequiresApi(api = 23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is examined, which matches WRITE_EXTERNAL_STORAGE as the first
            // permission requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.checkCustomSource();
            } else if (permissions.length > 0 && shouldShowRequestPermissionRationale(permissions[0])) {
                terminateApp();
            } else {
                UpdateInfo update = UpdateInfo.create();
                update.setTitle(getString(R.string.permission_set));
                update.setPositiveButton(getString(R.string.action_setting));
                update.setMessage(getString(R.string.permission_to_settings));
                // The first listener terminates the app. The second dismisses the dialog and opens
                // the app's settings page, whose result comes back as request code 10.
                permissionDialog=UpdateDialogs.showDialog(true, this, update, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        terminateApp();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionDialog.dismiss();
                        openAppSettings(SplashActivity.this);
                    }
                });
                permissionDialog.setCanceledOnTouchOutside(false);
                permissionDialog.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG5, "Setting screen name: " + "Splash Screen");

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    public void openAppSettings(@NonNull final Activity mActivity) {
        try {
            //Open the specific App Info page:
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + mActivity.getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Launched for a result so that returning from the settings page re-runs the
            // permission check in onActivityResult. Any exception only prints its stack trace,
            // which leaves the splash waiting.
            mActivity.startActivityForResult(intent, 10);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
