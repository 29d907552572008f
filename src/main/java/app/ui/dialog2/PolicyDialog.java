package app.ui.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.vs.vsplayer.R;

/**
 * First-launch dialog about the user agreement and the privacy policy. It cannot be cancelled:
 * the user agrees or disagrees, and may first open either document.
 */
public class PolicyDialog extends Dialog {

    private PolicyListener listener;

    public interface PolicyListener {
        /**
         * agree is true for the agree button and false for the disagree button; the dialog is
         * closed before the call.
         */
        void onAgreementChoice(boolean agree);

        /**
         * isUserAgreement is true for the user agreement and false for the privacy policy; the
         * dialog stays open.
         */
        void onViewDocument(boolean isUserAgreement);
    }

    /**
     * dismissListener may be null.
     */
    public PolicyDialog(Activity activity, DialogInterface.OnDismissListener dismissListener) {
        super(activity, R.style.dialog_style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(dismissListener);
    }

    public void setListener(PolicyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_policy);
        findViewById(R.id.btn_agree).setOnClickListener(v -> choose(true));
        findViewById(R.id.btn_disagree).setOnClickListener(v -> choose(false));
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> viewDocument(true));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> viewDocument(false));
        findViewById(R.id.btn_agree).requestFocus();
    }

    private void choose(boolean agree) {
        dismiss();
        if (listener != null) {
            listener.onAgreementChoice(agree);
        }
    }

    private void viewDocument(boolean isUserAgreement) {
        if (listener != null) {
            listener.onViewDocument(isUserAgreement);
        }
    }
}
