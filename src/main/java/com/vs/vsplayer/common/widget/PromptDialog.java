/*
 * Builds a message dialog with up to three buttons from strings that the static create methods
 * store in the fragment arguments. onViewCreated reads them back, fills the layout and hides the
 * middle button when it has no text. Button behavior and extras are plain fields set on the
 * instance: a click goes to its listener if one is set and otherwise dismisses, while hideCancel
 * and dimAmount are read when the view is built and when the dialog starts.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.vs.vsplayer.R;

public class PromptDialog extends DialogFragment {

    public static final String TAG = "PromptDialog";
    public Button okButton;
    public Button middleButton;
    public Button cancelButton;
    /**
     * Listeners are read at click time, so they may be set before or after showing. A set listener
     * replaces the default dismiss, so it must dismiss the dialog itself if the dialog should
     * close.
     */
    public OnClickListener okListener;
    public OnClickListener middleListener;
    public OnClickListener cancelListener;
    /**
     * Read once in onViewCreated, so it must be set before the view is created.
     */
    public boolean hideCancel;
    /**
     * Zero keeps the theme's dim; onStart applies only values above zero.
     */
    public float dimAmount = 0;

    /**
     * Null until onViewCreated has run; the other button getters behave the same way.
     */
    public Button getOkButton() {
        return okButton;
    }

    public Button getMiddleButton() {
        return middleButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public void setOkListener(OnClickListener okListener) {
        this.okListener = okListener;
    }

    public void setMiddleListener(OnClickListener middleListener) {
        this.middleListener = middleListener;
    }

    public void setCancelListener(OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        // An alpha of 250 out of 255 leaves the background almost opaque. The layout root must
        // have a background, or getBackground() returns null here.
        view.getBackground().setAlpha(250);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDimensionPixelSize(R.dimen.dp_360);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        if (dimAmount > 0) {
            getDialog().getWindow().setDimAmount(dimAmount);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        okButton = (Button) view.findViewById(R.id.btn_ok);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        middleButton = (Button) view.findViewById(R.id.btn_middle);
        View actionPanel = view.findViewById(R.id.action_panel);
        cancelButton.requestFocus();

        // getArguments() is not null-checked, so instances must come from the create methods,
        // which always set all four keys, null values included.
        String message = getArguments().getString("message");
        String leftButtonText = getArguments().getString("leftButtonText");
        String middleButtonText = getArguments().getString("middleButtonText");
        String rightButtonText = getArguments().getString("rightButtonText");

        int offset80 = getResources().getDimensionPixelOffset(R.dimen.dp80);
        int offset15 = getResources().getDimensionPixelOffset(R.dimen.dp15);
        // The action panel's side padding is dp80 when only two buttons show and dp15 when all
        // three show.
        if (TextUtils.isEmpty(middleButtonText)) {
            middleButton.setVisibility(View.GONE);
            actionPanel.setPadding(offset80, 0, offset80, 0);
        } else {
            middleButton.setVisibility(View.VISIBLE);
            actionPanel.setPadding(offset15, 0, offset15, 0);
        }

        tvMessage.setText(message);
        // A null or empty text leaves the label the layout gives that button.
        if (!TextUtils.isEmpty(leftButtonText)) {
            okButton.setText(leftButtonText);
        }

        if (!TextUtils.isEmpty(rightButtonText)) {
            cancelButton.setText(rightButtonText);
        }
        if (!TextUtils.isEmpty(middleButtonText)) {
            middleButton.setText(middleButtonText);
        }

        if (hideCancel) {
            cancelButton.setVisibility(View.GONE);
        }

        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });

        middleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (middleListener != null) {
                    middleListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });

    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void showDialog(@NonNull FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }


    /**
     * createMessage, createWithLeft and createWithLeftRight all pass null for the omitted texts
     * into createWithAllButtons, so they never show the middle button, and a missing label keeps
     * its layout default.
     */
    public static PromptDialog createMessage(@NonNull String message) {
        return createWithLeftRight(message, null, null);
    }

    public static PromptDialog createWithLeft(@NonNull String message, String leftButtonText) {
        return createWithLeftRight(message, leftButtonText, null);
    }

    public static PromptDialog createWithLeftRight(@NonNull String message, String leftButtonText, String rightButtonText) {
        return createWithAllButtons(message, leftButtonText, null, rightButtonText);
    }

    public static PromptDialog createWithAllButtons(@NonNull String message, String leftButtonText, String middleButtonText, String rightButtonText) {
        // The texts travel in the arguments Bundle, so they are restored if the system recreates
        // the fragment; listeners, hideCancel and dimAmount are plain fields and are not restored.
        PromptDialog promptDialog = new PromptDialog();
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        arguments.putString("leftButtonText", leftButtonText);
        arguments.putString("middleButtonText", middleButtonText);
        arguments.putString("rightButtonText", rightButtonText);
        promptDialog.setArguments(arguments);
        return promptDialog;
    }
}
