/*
 * Builds the settings screen, where each preference row toggles its checkbox and each checkbox
 * listener writes the new value to PlaybackPrefs. onCreate runs initViews, then initControls, then
 * bindClickListeners. initViews must come first because it assigns the checkbox fields that the
 * control setup dereferences. The remaining rows either open other activities or show dialogs. The
 * info dialog gathers counts and account details from PlaybackPrefs, VodSeriesPageUtils,
 * AccountDataFacade, PlayerSettings and AccountHelper.
 */
package com.vs.vsplayer.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.account.cache.AccountDataFacade;
import app.account.cache.AccountHelper;
import app.ui.dialog2.DateFormatDialog;
import app.ui.dialog2.ItemClickDialog;
import app.util.ToastUtils;
import app.util2.CommUtils;
import app.util2.DateUtils;
import app.util2.PlaybackPrefs;
import app.util2.VodSeriesPageUtils;
import core.media.player.prefs.PlayerSettings;

import app.update.util.SystemProps;

import common.log.Logger;

import com.vs.vsplayer.AboutActivity;
import com.vs.vsplayer.MediaPlayerSetActivity;
import com.vs.vsplayer.ParentControlActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.widget.ChangePasswordDialog;
import com.vs.vsplayer.common.widget.LockDialog;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.db.entity.ChannelCounts;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
  /**
   * These three checkboxes are assigned in initViews and read through the static getters below.
   * They stay null until initViews has run.
   */
  public CheckBox enterLiveTvSwitch;
  public CheckBox autoStartSwitch;
  public CheckBox alwaysUpdateSwitch;

  private void initAutoStart() {
    // An empty default keeps the check below false when the property is absent.
    String fw_type = SystemProps.getSystemProperty("ro.vendor.platform.fwtype", "");
    Log.d("BaseActivity", "init() fw_type=" + fw_type);
    boolean isAtv = false;
    if (!TextUtils.isEmpty(fw_type)) {
      // The match ignores case, so "atv" also counts; any other value, or an empty string, leaves
      // the row visible.
      isAtv = fw_type.equalsIgnoreCase("ATV");
    }

    // Hide AutoStart menu item if device is ATV.
    findViewById(R.id.ll_auto_start).setVisibility(isAtv ? View.GONE : View.VISIBLE);

    findViewById(R.id.ll_auto_start).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clicking the row toggles the checkbox, which fires the listener below. Row clicks and
        // direct checkbox clicks therefore persist the same way.
        getAutoStartSwitch(SettingsActivity.this).setChecked(!getAutoStartSwitch(SettingsActivity.this).isChecked());
      }
    });
    // The stored value is applied before the listener is attached, so restoring the initial state
    // neither logs nor writes the preference back.
    boolean isAutoStart = PlaybackPrefs.isAutoStart(getApplicationContext());
    autoStartSwitch.setChecked(isAutoStart);
    autoStartSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.log("newValue--> " + isChecked);
        logAutoStartState(SettingsActivity.this, "set Auto start to " + isChecked);
        PlaybackPrefs.setAutoStart(getApplicationContext(), isChecked);
      }
    });
  }

  public static void logAutoStartState(SettingsActivity setingsActivity, String state) {
    // Passes the message to onPlayResult on the given activity instance; the anonymous listeners
    // call it with SettingsActivity.this.
    setingsActivity.onPlayResult(state);
  }

  /**
   * Wires the always-update row and checkbox to the auto-update-program preference, using the same
   * restore-then-listen order as initAutoStart.
   */
  private void isAccountPage() {
    boolean isAlwaysUpdate = PlaybackPrefs.isAutoUpdateProgram(getApplicationContext());
    Logger.log("get always update....." + isAlwaysUpdate);
    findViewById(R.id.ll_always_update).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getAlwaysUpdateSwitch(SettingsActivity.this).setChecked(!getAlwaysUpdateSwitch(SettingsActivity.this).isChecked());
      }
    });

    alwaysUpdateSwitch.setChecked(isAlwaysUpdate);
    alwaysUpdateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.log("set always update......" + isChecked);
        logAlwaysUpdateState(SettingsActivity.this, "set always update program to " + isChecked);
        PlaybackPrefs.setAutoUpdateProgram(getApplicationContext(), isChecked);
      }
    });

  }

  public static void logAlwaysUpdateState(SettingsActivity setingsActivity, String state) {
    // Forwards the always-update message to onPlayResult, in the same way as logAutoStartState.
    setingsActivity.onPlayResult(state);
  }

  private void initControls() {
    // Auto Start
    initAutoStart();

    // Always update.
    isAccountPage();

    // Enter live TV.
    initFirstPage();

    ViewGroup llParentControl = findViewById(R.id.ll_parent_control);
    // This hides the auto-start row on every device, overriding the visibility that initAutoStart
    // chose from the ATV check.
    findViewById(R.id.ll_auto_start).setVisibility(View.GONE);
    // Parent control & change password
    if (CommUtils.isPagedAccount()) {
      llParentControl.setVisibility(View.VISIBLE);
      llParentControl.requestFocus();
    } else {
      llParentControl.setVisibility(View.GONE);
      findViewById(R.id.ll_chagne_password).requestFocus();
    }
  }

  private void initFirstPage() {
    // SplashActivity reads this same preference to decide whether launch goes straight to
    // LivePlayActivity. Unlike the other two switches, this listener persists without logging.
    boolean enterLiveTV = PlaybackPrefs.isEnterLivetv(getApplicationContext());
    findViewById(R.id.ll_first_page).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getEnterLiveTvSwitch(SettingsActivity.this).setChecked(!getEnterLiveTvSwitch(SettingsActivity.this).isChecked());
      }
    });
    enterLiveTvSwitch.setChecked(enterLiveTV);
    enterLiveTvSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PlaybackPrefs.setEnterLivetv(getApplicationContext(), isChecked);
      }
    });
  }

  private void bindClickListeners() {
    // All five rows share this activity's onClick(View), which dispatches on the view id.
    findViewById(R.id.ll_update_app).setOnClickListener(this);
    findViewById(R.id.ll_mediaplayer).setOnClickListener(this);
    findViewById(R.id.ll_datetime_formatter).setOnClickListener(this);
    findViewById(R.id.ll_info).setOnClickListener(this);
    findViewById(R.id.ll_chagne_password).setOnClickListener(this);
  }

  private void initViews() {
    enterLiveTvSwitch = findViewById(R.id.switch_enter_livetv);
    TextView textView=findViewById(R.id.tv_media);
    textView.setText(getString(R.string.media_player)+" "+getString(R.string.settings));
    alwaysUpdateSwitch = findViewById(R.id.switch_always_update);
    autoStartSwitch = findViewById(R.id.switch_auto_start);
    findViewById(R.id.ll_parent_control).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // ParentControlActivity opens only after the lock dialog reports a validated password. On
        // failure nothing happens and the dialog stays up.
        final LockDialog lockDialog = new LockDialog();
        lockDialog.showDialog(getFragmentManager(), new LockDialog.PasswordCallback() {
          @Override
          public void onResult(boolean passwordValidated) {
            if (passwordValidated) {
              lockDialog.dismiss();
              startActivity(new Intent(getApplicationContext(), ParentControlActivity.class));
            }
          }
        });
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_chagne_password:
        showChangePasswordDialog();
        break;
      case R.id.ll_mediaplayer:
        startActivity(new Intent(getApplicationContext(), MediaPlayerSetActivity.class));
        break;
      case R.id.ll_datetime_formatter:
        // Each click builds a new date-format dialog; nothing here keeps a reference to it.
        new DateFormatDialog(this, null).show();
        break;
      case R.id.ll_info:
        showInfoDialog();
        break;
      case R.id.ll_update_app:
        startActivity(new Intent(getApplicationContext(), AboutActivity.class));
        break;
      default:
        break;
    }
  }

  private void showChangePasswordDialog() {
    ChangePasswordDialog dialog = new ChangePasswordDialog();
    dialog.setListener(new ChangePasswordDialog.PasswordChangeListener() {
      @Override
      public void onPasswordChanged() {
        ToastUtils.showToast(SettingsActivity.this.getApplicationContext(), getString(R.string.changed_password_successed));
      }
    });
    dialog.show(getFragmentManager());
  }

  private void showInfoDialog() {
    // The dialog needs an active account. Without one, or when the account type is neither "X" nor
    // "S", a toast is shown and no dialog opens.
    final Account account = AccountHelper.getActiveAccount();
    if (account == null) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string.tip_account_empty));
      return;
    } if (!account.getAccountType().equals("X") && !account.getAccountType().equals("S")) {
      ToastUtils.showToast(getApplicationContext(), getString(R.string.only_support_xtream_stalke_view));
      return;
    }

    ItemClickDialog infoDialog = new ItemClickDialog(this, null);
    infoDialog.setContentView(R.layout.dialog_app_information);
    // LIVETV
    TextView tv_livetv_data_size = infoDialog.findViewById(R.id.tv_livetv_data_size);
    TextView tv_livetv_categorye_size = infoDialog.findViewById(R.id.tv_livetv_categorye_size);

    // When no channel counts are stored, the live TV fields keep whatever text the layout gives
    // them.
    ChannelCounts channelCounts = PlaybackPrefs.getChannelCounts(this);
    if (channelCounts != null) {
      tv_livetv_data_size.setText(channelCounts.getProgramCount() + "");
      tv_livetv_categorye_size.setText("Category: " + channelCounts.getCategoryCount());
    }

    // The boolean selects movie totals (true) or series totals (false), as the variable names use
    // it. The same flag goes to the category counts.
    long movieNum = VodSeriesPageUtils.countAll(true);
    long seriesNum = VodSeriesPageUtils.countAll(false);
    long movieCategoriesSize = AccountDataFacade.countCategories(true);
    long seriesCategoriesSize = AccountDataFacade.countCategories(false);
    ((TextView) infoDialog.findViewById(R.id.tv_vods_data_size)).setText(movieNum + "");
    ((TextView) infoDialog.findViewById(R.id.tv_vods_categorye_size)).setText("Category: " + movieCategoriesSize);

    TextView tv_series_data_size = infoDialog.findViewById(R.id.tv_series_data_size);
    TextView tv_series_categorye_size = infoDialog.findViewById(R.id.tv_series_categorye_size);
    tv_series_data_size.setText(seriesNum + "");
    tv_series_categorye_size.setText("Category: " + seriesCategoriesSize);

    infoDialog.findViewById(R.id.tv_service_timezone_size).setVisibility(View.GONE);
    TextView tv_live_player = infoDialog.findViewById(R.id.tv_live_player);
    TextView tv_vods_player = infoDialog.findViewById(R.id.tv_vods_player);
    TextView tv_series_player = infoDialog.findViewById(R.id.tv_series_player);
    TextView tv_user = infoDialog.findViewById(R.id.tv_user);
    TextView tv_type = infoDialog.findViewById(R.id.tv_type);
    TextView tv_expired = infoDialog.findViewById(R.id.tv_expired);

    String[] playerType = getResources().getStringArray(R.array.pref_media_player_entries);
    // Stored player indexes are one-based, so each is shifted down to index the entries array. For
    // example, a stored index of 1 shows playerType[0].
    int liveidx = PlayerSettings.getInstance(this).getLiveIndex() - 1;
    int vodidx = PlayerSettings.getInstance(this).getVodIndex() - 1;
    int sertieIdx = PlayerSettings.getInstance(this).getSeriesIndex() - 1;

    tv_live_player.setText(Html.fromHtml("<font color='#1FC8F2'>LIVETV: </font>" + playerType[liveidx]));
    tv_vods_player.setText(Html.fromHtml("<font color='#1FC8F2'>VODS: </font>" + playerType[vodidx]));
    tv_series_player.setText(Html.fromHtml("<font color='#1FC8F2'>SERIES: </font>" + playerType[sertieIdx]));

    if (account != null) {
      tv_user.setText(Html.fromHtml("<font color='#1FC8F2'>USER: </font>" + account.getServerName()));
      tv_type.setText(Html.fromHtml("<font color='#1FC8F2'>TYPE: </font>" + (CommUtils.isAccountTypeX() ? "Xtream" : "Stalker")));
      // An expiry value of 0 displays "--" instead of a formatted date.
      if (account.getExpiredDateTime() != 0) {
        tv_expired.setText(Html.fromHtml("<font color='#1FC8F2'>EXPIRED: </font>" + DateUtils.formatDate(account.getExpiredDateTime())));
      } else {
        tv_expired.setText(Html.fromHtml("<font color='#1FC8F2'>EXPIRED: </font>" + "--"));
      }
    }

    infoDialog.show();
  }

  /**
   * The static getters let the anonymous listeners reach the instance's checkbox fields.
   */
  public static CheckBox getEnterLiveTvSwitch(SettingsActivity instance) {
    return instance.enterLiveTvSwitch;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The layout must be inflated before the init methods look up views by id.
    setContentView(R.layout.activity_settings);

    initViews();
    initControls();
    bindClickListeners();
  }

  public static CheckBox getAlwaysUpdateSwitch(SettingsActivity instance) {
    return instance.alwaysUpdateSwitch;
  }

  public static CheckBox getAutoStartSwitch(SettingsActivity instance) {
    return instance.autoStartSwitch;
  }
}
