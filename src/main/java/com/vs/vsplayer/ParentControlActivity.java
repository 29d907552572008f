/*
 * Shows one of two VodSeriesLockedFragment tabs, chosen by a RadioGroup, plus a button that opens
 * a password-change dialog. D-pad handling ties the tabs together: pressing down on a tab disables
 * its siblings, and focusing any tab checks it and re-enables all of them. Checking a tab triggers
 * selectTab, which hides both fragments and shows the chosen one, creating it on first use. The
 * password button brightens and animates when focused and dims when it loses focus; a successful
 * password change closes the activity.
 */
package com.vs.vsplayer;

import androidx.fragment.app.FragmentTransaction;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import app.ui.fragment.VodSeriesLockedFragment;

import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.widget.ChangePasswordDialog;

public class ParentControlActivity extends BaseActivity {
    /**
     * Assigned in initViews; the tab helpers below iterate its children.
     */
    public RadioGroup tabGroup;
    public TextView updatePwdButton;

    /**
     * Looked up by tag in initViews so fragments restored after recreation are reused rather than
     * added twice.
     */
    public VodSeriesLockedFragment vodFragment;
    public VodSeriesLockedFragment secondaryFragment;

    /**
     * Returns a new 150 ms linear animator with no values set; bindPasswordButton creates one and
     * shares it across both focus directions.
     */
    private ValueAnimator isAccountPage() {
        ValueAnimator animator = new ValueAnimator();
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(150);
        return animator;
    }

    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        updatePwdButton = (TextView) findViewById(R.id.btn_update_pwd);

        // The tags "vod" and "secondary" must match the ones selectTab uses when adding the
        // fragments.
        vodFragment = (VodSeriesLockedFragment) getSupportFragmentManager().findFragmentByTag("vod");
        secondaryFragment = (VodSeriesLockedFragment) getSupportFragmentManager().findFragmentByTag("secondary");
        // Starts on the first tab whatever was restored.
        selectTab(0);
    }


    /**
     * Scans the tab children and stops at the first focused one; returns false if none is focused
     * or the group is empty.
     */
    private boolean hasTabFocus() {
        boolean hasFocused = false;
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            View childCount = tabGroup.getChildAt(i);
            hasFocused = childCount.isFocused();
            if (hasFocused) {
                break;
            }
        }
        return hasFocused;
    }

    /**
     * Static forwarders like this one let the anonymous listeners below reach the private helpers.
     */
    public static boolean hasTabFocusFor(ParentControlActivity parentControlActivity) {
        return parentControlActivity.hasTabFocus();
    }

    public static void setTabsEnabledFor(ParentControlActivity parentControlActivity, boolean z) {
        parentControlActivity.setTabsEnabled(z);
    }

    /**
     * Only touches children whose enabled state differs, logging each change.
     */
    private void setTabsEnabled(boolean isFocused) {
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            View childCount = tabGroup.getChildAt(i);
            if (isFocused != childCount.isEnabled()) {
                Log.d("BaseActivity", "set enable -->");
                tabGroup.getChildAt(i).setEnabled(isFocused);
            }
        }
    }

    /**
     * Disables every tab except currentView, which stays in whatever state it already has.
     */
    private void disableOtherTabs(View currentView) {
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            View childCount = tabGroup.getChildAt(i);
            if (currentView != childCount) {
                tabGroup.getChildAt(i).setEnabled(false);
            }
        }
    }

    public static void disableOtherTabsFor(ParentControlActivity parentControlActivity, View currentView) {
        parentControlActivity.disableOtherTabs(currentView);
    }

    private void bindTabListeners() {
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            final RadioButton button = (RadioButton) tabGroup.getChildAt(i);
            // Unfocused tabs start dimmed at 0.6 alpha.
            button.setAlpha(0.6f);
            button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Focusing a tab also checks it, which fires the checked-change listener and
                    // switches fragments, then re-enables the tabs disabled on a down press.
                    if (hasFocus) {
                        button.setAlpha(1.0f);
                        ((RadioButton) view).setChecked(true);
                        setTabsEnabledFor(ParentControlActivity.this, true);
                    } else if (hasTabFocusFor(ParentControlActivity.this)) {
                        button.setAlpha(0.6f);
                    }
                }
            });
            button.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    // Other tabs are disabled before focus moves down, so they cannot take focus
                    // until a tab is focused again. Returning false lets default navigation run.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DPAD_DOWN) {
                        disableOtherTabsFor(ParentControlActivity.this, view);
                    }
                    return false;
                }
            });

        }
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // btn_vod shows tab 0; any other checked id, including -1 when nothing is checked,
                // shows tab 1.
                if (i == R.id.btn_vod) {
                    selectTab(0);
                } else {
                    selectTab(1);
                }
            }
        });
    }

    public static TextView getPasswordButton(ParentControlActivity parentControlActivity) {
        return parentControlActivity.updatePwdButton;
    }

    /**
     * The button starts dimmed; its focus listener restores full alpha on focus.
     */
    private void bindPasswordButton() {
        updatePwdButton.setAlpha(0.6f);
        updatePwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordDialog dialog = new ChangePasswordDialog();
                dialog.setOnPasswordChangeListener(new ChangePasswordDialog.PasswordChangeListener() {
                    @Override
                    public void onPasswordChanged() {
                        // A successful password change closes this screen.
                        finish();
                    }
                });
                // Shown through the platform fragment manager, not the support manager that hosts
                // the tab fragments.
                dialog.showDialog(getFragmentManager());
            }
        });
        // One animator is shared by expand and collapse, so each focus change works on the same
        // instance.
        final ValueAnimator animator = isAccountPage();
        updatePwdButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Logger.i("v --> " + view + ", ----hasFocus= " + hasFocus);
                // Reads the button through the static accessor; it is the same view passed in as
                // view.
                getPasswordButton(ParentControlActivity.this).setAlpha(hasFocus ? 1.0f : 0.6f);
                if (hasFocus) {
                    animateButtonWidth(animator, (TextView) view);
                } else {
                    collapseButton(animator, (TextView) view);
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_control);

        initViews();
        bindTabListeners();
        bindPasswordButton();

    }

    /**
     * Logs the focused view on each key press, then falls through to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.i("last focus -> " + getCurrentFocus());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides whichever fragments exist, then creates, adds and shows the requested one. Positions
     * other than 0 and 1 leave both hidden.
     */
    public void selectTab(int position) {
        FragmentTransaction tb = getSupportFragmentManager().beginTransaction();
        if(vodFragment != null){
            tb.hide(vodFragment);
        }
        if(secondaryFragment != null){
            tb.hide(secondaryFragment);
        }
        switch (position){
            case 0:
                if(vodFragment == null){
                    // Each tab's fragment is created with its own argument: 1 for this tab and 2
                    // for the other.
                    vodFragment = VodSeriesLockedFragment.newInstance(1);
                    tb.add(R.id.container, vodFragment, "vod");
                }
                tb.show(vodFragment);
                break;
            case 1:
                if(secondaryFragment == null){
                    secondaryFragment = VodSeriesLockedFragment.newInstance(2);
                    tb.add(R.id.container, secondaryFragment, "secondary");
                }
                tb.show(secondaryFragment);
                break;
        }
        // Commits even after the activity state has been saved, so this change can be lost if the
        // activity is recreated.
        tb.commitAllowingStateLoss();
    }
}
