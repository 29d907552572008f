/*
 * Unlock prompt that either stores a first password, entered twice, or checks one entry against
 * the stored password, and on success calls UnlockCallback and dismisses. onViewCreated picks the
 * mode by showing the second field only when PlaybackPrefs holds no password, and the confirm
 * handler branches on that visibility. The dialog dismisses itself only when a callback is set, so
 * setCallback must be called before confirm is pressed.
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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.util2.PlaybackPrefs;
import app.util2.ToastUtils;

import com.vs.vsplayer.R;

public class UnlockChannelDialog extends DialogFragment {

    public static final String TAG = "PromptDialog";
    public Button confirmButton;
    public EditText password1Field;
    public EditText password2Field;
    /**
     * Null until setCallback; while it is null, a correct entry is accepted, and in set mode
     * stored, but the dialog stays open.
     */
    public UnlockCallback callback;

    public Button getConfirmButton() {
        return confirmButton;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_unlock_channel, container, false);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDimensionPixelSize(R.dimen.dp_400);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // Fixed 0.5 dim behind the dialog, whatever the theme sets.
        getDialog().getWindow().setDimAmount(0.5f);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        // 0.6 alpha marks the confirm button as unfocused; the focus listener raises it to 1 while
        // the button holds focus.
        confirmButton.setAlpha(0.6f);
        confirmButton.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                confirmButton.setAlpha(hasFocus ? 1f : 0.6f);
            }
        });

        password1Field = (EditText) view.findViewById(R.id.et_password1);
        password2Field = (EditText) view.findViewById(R.id.et_password2);
        // An alpha of 250 out of 255 leaves the background almost opaque; the layout root must
        // have a background.
        view.getBackground().setAlpha(250);
        // The second field is only needed when no password has been set yet.
        if(!TextUtils.isEmpty(PlaybackPrefs.getPassword())){
            // Both null and "" count as no stored password.
            password2Field.setVisibility(View.GONE);
        }else{
            password2Field.setVisibility(View.VISIBLE);
        }
        password1Field.requestFocus();

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with a toast: empty first
                // field, first field shorter than three characters, then empty second field if it
                // is shown. The second field has no length check of its own, but it must equal the
                // first, so a match is at least three characters long.
                if (TextUtils.isEmpty(password1Field.getText())) {
                    ToastUtils.showToast(getString(R.string.tip_input_pwd));
                    return;
                }
                if (password1Field.length() < 3) {
                    ToastUtils.showToast(getString(R.string.passwor_len_check));
                    return;
                }

                if (password2Field.getVisibility() == View.VISIBLE && TextUtils.isEmpty(password2Field.getText())) {
                    ToastUtils.showToast(getString(R.string.tip_input_pwd_again));
                    return;
                }
                if (password2Field.getVisibility() == View.VISIBLE) {
                    if (password1Field.getText().toString().equals(password2Field.getText().toString())) {
                        // In set mode the password is stored before the callback runs, so
                        // onUnlocked can already read it from PlaybackPrefs; a mismatch stores
                        // nothing and keeps both entries.
                        PlaybackPrefs.setPassword(password1Field.getText().toString());
                        if (callback != null) {
                            callback.onUnlocked();
                            dismiss();
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.two_password_different));
                    }
                } else {
                    // Exact comparison with the stored password, which was non-empty when the view
                    // was created, because that is the only case where the second field is hidden.
                    if (PlaybackPrefs.getPassword().equals(password1Field.getText().toString())) {
                        if (callback != null) {
                            callback.onUnlocked();
                            dismiss();
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.password_wrong));
                    }
                }

            }
        });

    }

    public void showDialog(@NonNull FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    public static interface UnlockCallback {
        void onUnlocked();
    }

    /**
     * Read at click time, so it can be set before or after showDialog.
     */
    public void setCallback(UnlockCallback callback) {
        this.callback = callback;
    }
}
