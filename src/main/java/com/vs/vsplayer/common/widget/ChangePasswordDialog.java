/*
 * Collects and checks a new password in a titleless dialog fragment of fixed width, then stores it
 * through PlaybackPrefs. onCreateView inflates the layout, keeps the field and button views and
 * wires the buttons. onStart, which runs after the view exists, shows the old-password field only
 * when PlaybackPrefs holds a password. The confirm button runs changePassword. It rereads the
 * stored password on each click, checks the fields in a fixed order and closes the dialog only
 * after a successful save. The public fields are null until onCreateView has run, so code that
 * reads them must wait until the view exists.
 */
package com.vs.vsplayer.common.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.util2.PlaybackPrefs;
import app.util2.ToastUtils;

import com.vs.vsplayer.R;

/**
 * Changes the parental-control password: the current password (asked only when one is stored),
 * then the new one twice, at least 3 characters. On success the password is stored, the listener
 * is told and the dialog closes.
 */
public class ChangePasswordDialog extends DialogFragment {
    public EditText oldPasswordField;
    public EditText newPasswordField;
    public EditText confirmPasswordField;
    public Button confirmButton;
    public Button cancelButton;
    public PasswordChangeListener listener;

    public interface PasswordChangeListener {
        void onPasswordChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the fragment builds its Dialog, so it is called in onCreate;
        // STYLE_NO_TITLE drops the title bar and the theme comes from dialog_style2.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_password, container, false);
        oldPasswordField = (EditText) view.findViewById(R.id.et_old_password);
        newPasswordField = (EditText) view.findViewById(R.id.et_new_password);
        confirmPasswordField = (EditText) view.findViewById(R.id.et_new_password_again);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> changePassword());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Dialog and its window exist only once the fragment has created its dialog, so the
        // size is set here rather than in onCreateView; the width is a fixed dimension and the
        // height follows the content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDimensionPixelSize(R.dimen.dp_400);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // A null stored password means none is set: the old field is removed from the layout with
        // GONE and focus moves straight to the first new-password field.
        boolean hasPassword = PlaybackPrefs.getPassword() != null;
        oldPasswordField.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
        (hasPassword ? oldPasswordField : newPasswordField).requestFocus();
    }

    private void changePassword() {
        String stored = PlaybackPrefs.getPassword();
        String newPassword = newPasswordField.getText().toString();
        // The checks run in order (old password, then length, then match) and the first one that
        // fails shows its toast and returns, leaving the dialog open; with nothing stored, the old
        // field is not compared at all.
        if (stored != null && !stored.equals(oldPasswordField.getText().toString())) {
            ToastUtils.showToast(getString(R.string.password_wrong));
            return;
        }
        // Counts characters, so "abc" passes and "ab" is rejected even when both new fields agree.
        if (newPassword.length() < 3) {
            ToastUtils.showToast(getString(R.string.passwor_len_check));
            return;
        }
        if (!newPassword.equals(confirmPasswordField.getText().toString())) {
            ToastUtils.showToast(getString(R.string.two_password_different));
            return;
        }
        // Saved before the listener runs, so a listener that reads PlaybackPrefs.getPassword()
        // already gets the new value.
        PlaybackPrefs.setPassword(newPassword);
        if (listener != null) {
            listener.onPasswordChanged();
        }
        dismiss();
    }

    public void setListener(PasswordChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Another name for setListener; both set the same single listener and the later call wins.
     */
    public void setOnPasswordChangeListener(PasswordChangeListener listener) {
        setListener(listener);
    }

    public void show(FragmentManager fragmentManager) {
        // The tag lets the FragmentManager find this dialog again with findFragmentByTag.
        show(fragmentManager, "ChangePasswordDialog");
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager);
    }
}
