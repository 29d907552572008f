/*
 * Shows a fixed-width password dialog that either stores a new password, entered twice, or checks
 * one entry against the stored password. onStart picks the mode from PlaybackPrefs and shows or
 * hides the second field, and the confirm handler reads that visibility to know which mode it is
 * in. showDialog attaches the PasswordCallback that receives every result; the dialog stays open
 * after reporting.
 */
package com.vs.vsplayer.common.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util2.PlaybackPrefs;
import app.util2.ToastUtils;

import com.vs.vsplayer.R;

/**
 * Password dialog with two modes. With no stored password it sets one and asks for it twice.
 * Otherwise it checks the entry against the stored password. Confirm dismisses only when no
 * callback is set, as after a restore; otherwise the callback owner decides what to do with the
 * result.
 */
public class LockDialog extends DialogFragment {
    /**
     * Holds the new password in set mode or the entry to check in verify mode; onStart clears it,
     * and so does showDialog on a repeat show.
     */
    public EditText passwordField;
    /**
     * Visible only in set mode, and its visibility is the mode flag for the confirm handler.
     */
    public EditText verifyField;
    public Button confirmButton;
    public Button cancelButton;
    /**
     * Null until showDialog assigns it; while it is null, confirm only dismisses.
     */
    public PasswordCallback callback;
    public TextView titleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, so it runs in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lock_fragement, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        passwordField = (EditText) view.findViewById(R.id.dlg_passwords);
        verifyField = (EditText) view.findViewById(R.id.verify_password);
        titleView = (TextView) view.findViewById(R.id.title);
        confirmButton = (Button) view.findViewById(R.id.confirms);
        cancelButton = (Button) view.findViewById(R.id.cancels);
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> {
            if (callback == null) {
                dismiss();
                return;
            }
            // isShown is true only when onStart left the field visible, meaning no password was
            // stored when the dialog started.
            if (verifyField.isShown()) {
                // Each field is checked for empty first and then for at least three characters, so
                // "" gets the empty error and "ab" the length error; the first failure marks its
                // field and returns without calling the callback.
                if (TextUtils.isEmpty(passwordField.getText())) {
                    passwordField.setError(getResources().getString(R.string.empty));
                    return;
                }
                if (passwordField.length() < 3) {
                    passwordField.setError(getString(R.string.passwor_len_check));
                    return;
                }
                if (TextUtils.isEmpty(verifyField.getText())) {
                    verifyField.setError(getResources().getString(R.string.empty));
                    return;
                }
                if (verifyField.length() < 3) {
                    verifyField.setError(getString(R.string.passwor_len_check));
                    return;
                }

                // The callback runs before setPassword, so code inside onResult that reads
                // PlaybackPrefs still sees the old null value.
                if (verifyField.getText().toString().equals(passwordField.getText().toString())) {
                    callback.onResult(true);
                    PlaybackPrefs.setPassword(passwordField.getText().toString());
                } else {
                    // A mismatch reports false but leaves both entries in place for another try.
                    callback.onResult(false);
                    ToastUtils.showToast(getText(R.string.password_is_not_same).toString());
                }
            } else {
                // Exact, case-sensitive comparison with no length check, so a short entry simply
                // fails to match.
                if (PlaybackPrefs.getPassword().equals(passwordField.getText().toString())) {
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                    ToastUtils.showToast(getText(R.string.password_is_error).toString());
                }

            }


        });
        cancelButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDimensionPixelSize(R.dimen.dp_400);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // The mode is chosen again on every start, so once a password is stored, a later show
        // opens in verify mode.
        if (PlaybackPrefs.getPassword() != null) {
            titleView.setText(getResources().getString(R.string.verify_password));
            verifyField.setVisibility(View.GONE);
        } else {
            titleView.setText(getResources().getString(R.string.setting_password));
            verifyField.setVisibility(View.VISIBLE);
        }
        verifyField.setText("");
        passwordField.setText("");
        passwordField.requestFocus();
        // This changes the dialog's window, not the host activity's, so the keyboard policy ends
        // when the dialog closes.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public interface PasswordCallback {
        void onResult(boolean isPasswordCorrect);
    }

    /**
     * show commits its transaction asynchronously, so on a first show the views do not exist yet
     * and passwordField is null. The callback is assigned right after show, before any button can
     * be clicked.
     */
    public void showDialog(FragmentManager mFragmentManager, PasswordCallback callback) {
        show(mFragmentManager, "");
        if (passwordField != null) {
            passwordField.setText("");
        }

        this.callback = callback;
    }


}
