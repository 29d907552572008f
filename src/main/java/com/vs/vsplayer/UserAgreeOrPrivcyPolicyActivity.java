/*
 * Shows either the user agreement or the privacy policy as plain text read from app assets, with
 * the title set to match. The intent extras built by launchWithButtons decide which document opens
 * first and whether the row with the two switch buttons is shown. When that row is visible, moving
 * focus onto a button reloads the text and title through switchPolicy and recolors the button. On
 * API 29 and later, the scroll view also swaps its scrollbar thumb drawable when it gains or loses
 * focus.
 */
package com.vs.vsplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vs.vsplayer.base.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class UserAgreeOrPrivcyPolicyActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    public static final String SHOW_BTN_KEY = "show_btn";
    /**
     * Intent extra key for which document to show; onCreate falls back to the user agreement when
     * it is absent.
     */
    public static String AGREEMENT_KEY = "user_agreement";
    public boolean showButton;
    public boolean isUserAgreement;
    public TextView titleView;
    public TextView contentView;
    public View userAgreementButton;
    public View privacyPolicyButton;

    /**
     * Opens the screen without the switch buttons.
     */
    public static void launch(Context context, boolean isUserAgreement) {
        launchWithButtons(context, isUserAgreement, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras mean no buttons and the user agreement, matching what launch sends.
        showButton = getIntent().getBooleanExtra(SHOW_BTN_KEY, false);
        isUserAgreement = getIntent().getBooleanExtra(AGREEMENT_KEY, true);

        setContentView(R.layout.activity_user_agree_or_privcy_policy);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        userAgreementButton = findViewById(R.id.btn_user_agreement);
        privacyPolicyButton = findViewById(R.id.btn_privacy_policy);
        // Focus rather than clicks drives switching here, which suits key or remote navigation
        // between the two buttons.
        privacyPolicyButton.setOnFocusChangeListener(this);
        userAgreementButton.setOnFocusChangeListener(this);

        View view = findViewById(R.id.action_box);
        // GONE removes the whole button row from layout, so neither button can take focus.
        view.setVisibility(showButton ? View.VISIBLE : View.GONE);
        if (isUserAgreement) {
            titleView.setText(R.string.user_agreement);
        } else {
            titleView.setText(R.string.privacy_policy);
        }
        loadPolicy(isUserAgreement);

        // Focusing the button that matches isUserAgreement fires onFocusChange, which loads the
        // same text and title chosen above.
        if (showButton) {
            (isUserAgreement ? userAgreementButton : privacyPolicyButton).requestFocus();
        }

        final ScrollView scrollView = findViewById(R.id.scrollbar);
        scrollView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // setVerticalScrollbarThumbDrawable exists only from API 29, so older devices keep
                // the default thumb.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (hasFocus) {
                        scrollView.setVerticalScrollbarThumbDrawable(UserAgreeOrPrivcyPolicyActivity.this.getDrawable(R.drawable.scroll_thumb_focused));
                    } else {
                        scrollView.setVerticalScrollbarThumbDrawable(UserAgreeOrPrivcyPolicyActivity.this.getDrawable(R.drawable.scroll_thumb));
                    }
                }
            }
        });

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gaining and losing focus, so a button losing focus also reloads its own
        // document and title.
        switchPolicy(v);
        if (hasFocus) {
            ((TextView) v).setTextColor(getColor(R.color.light_text_color));
        } else {
            // Recolors to checked_color only when neither button holds focus, so the last chosen
            // button stays marked while focus sits elsewhere, such as the scroll view.
            if (!privacyPolicyButton.isFocused() && !userAgreementButton.isFocused()) {
                ((TextView)v).setTextColor(getColor(R.color.checked_color));
            }
        }
    }

    /**
     * Reads the asset line by line and prefixes each line with three tabs as an indent, so "Hello"
     * becomes "\t\t\tHello\n". On an IOException the stack trace is printed and contentView keeps
     * its previous text.
     */
    private void loadPolicy(boolean isUserAgreement) {
        try {
            InputStream inputStream = getAssets().open(isUserAgreement ? "user_policy" : "privacy_policy");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String str = null;
            StringBuffer stringBuffer = new StringBuffer();
            while ((str = reader.readLine()) != null) {
                stringBuffer.append("\t\t\t");
                stringBuffer.append(str);
                stringBuffer.append("\n");
            }
            reader.close();
            contentView.setText(stringBuffer.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both extras are always written, so onCreate's defaults apply only to intents built
     * elsewhere.
     */
    public static void launchWithButtons(Context context, boolean isUserAgreement, boolean showButtons) {
        Intent intent = new Intent(context, UserAgreeOrPrivcyPolicyActivity.class);
        intent.putExtra(AGREEMENT_KEY, isUserAgreement);
        intent.putExtra(SHOW_BTN_KEY, showButtons);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switchPolicy(v);
    }

    /**
     * Views other than the two buttons fall through the switch and change nothing.
     */
    private void switchPolicy(View v) {
        switch (v.getId()) {
            case R.id.btn_user_agreement:
                loadPolicy(true);
                titleView.setText(R.string.user_agreement);
                break;
            case R.id.btn_privacy_policy:
                loadPolicy(false);
                titleView.setText(R.string.privacy_policy);
                break;
        }
    }

}
