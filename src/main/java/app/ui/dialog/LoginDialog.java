/*
 * Collects a user name and password in a fixed-width dialog and passes a confirmed tap to a
 * listener supplied by the caller. onCreateView inflates the layout and bindViews looks up the
 * views. After that, getUserName and getPassword read the current text; before it, they return
 * empty strings. The confirm listener is read when the button is tapped, but the cancel listener
 * is attached once during binding, so setCancelListener only takes effect if called before the
 * view is created.
 */
package app.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.util2.ToastUtils;

import com.vs.vsplayer.R;

public class LoginDialog extends DialogFragment {
    public Button confirmButton;
    public Button cancelButton;
    public EditText userNameEdit;
    public EditText passwordEdit;
    public View.OnClickListener cancelListener;
    public View.OnClickListener confirmListener;


    /**
     * 获取用户名
     *
     * @return 用户名
     */
    public String getUserName() {
        return userNameEdit != null ? userNameEdit.getText().toString() : "";
    }

    /**
     * 获取密码
     *
     * @return 密码
     */
    public String getPassword() {
        return passwordEdit != null ? passwordEdit.getText().toString() : "";
    }
    
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_stalk_login, container);
        this.bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from a dimension resource and the height wraps the content.
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        params.width = getResources().getDimensionPixelSize(R.dimen.dp_400);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
    }

    private void bindViews(View view) {
        confirmButton = (Button) view.findViewById(R.id.confirms);
        cancelButton = (Button) view.findViewById(R.id.cancels);
        userNameEdit = (EditText) view.findViewById(R.id.edt_login_user_name);
        passwordEdit = (EditText) view.findViewById(R.id.edt_login_password);
        // 单击确定按钮时的动作
        confirmButton.setOnClickListener(v -> {
            if (userNameEdit.getText().toString().isEmpty()) {
                ToastUtils.showToast(getString(R.string.input_user_name));
                return;
            }
            if (passwordEdit.getText().toString().isEmpty()) {
                ToastUtils.showToast(getString(R.string.input_password));
                return;
            }
            confirmListener.onClick(v);
        });
        // Reads cancelListener now. A later call to setCancelListener does not change this button.
        cancelButton.setOnClickListener(cancelListener);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }





}
