/*
 * Lets the user enter a name and a playlist address, either a network URL or a local file path,
 * and publishes the result as an Account event. setAccount picks the mode before the view exists.
 * If it is given null or never called, sourceType stays 0 and the fields start blank. Otherwise
 * the given account's values are shown for editing. The browse button opens a system file picker
 * whose result fills the URL field, and the save button checks the address before saveAccount
 * fills the Account and posts it through EventBusPoster.
 */
package app.ui.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.event.model.EventBusPoster;
import app.search.ui.ClearableInputFragment;
import app.util.ToastUtils;

import com.vs.vsplayer.AddAccountActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.Account;

import java.io.File;
import java.util.Locale;

public class AddM3u8Fragment extends ClearableInputFragment {

    /**
     * The view fields are null until onViewCreated binds them through findEditTextInParent.
     */
    public EditText nameInput;
    public EditText urlInput;
    public Account account;
    public TextView titleView;
    /**
     * 0 means a new account and 1 means editing the account passed to setAccount.
     */
    public int sourceType;
    public Button saveButton;

    private void clearInputs() {
        nameInput.setText("");
        urlInput.setText("");
    }

    private void saveAccount() {
        // A new account is created and marked active only when none was supplied; an edited
        // account is updated in place and keeps its active flag.
        if (account == null) {
            account = new Account();
            account.setIsActivie(true);
        }
        account.setServerName(nameInput.getText().toString());
        String url = urlInput.getText().toString();
        account.setServerUrl((url));
        account.setLastUpdate(System.currentTimeMillis());
        // The account type depends on whether the source is an .xml file
        if (url.toLowerCase(Locale.ENGLISH).endsWith(".xml")){
            // Lower-casing with a fixed locale makes "LIST.XML" match too, so only the suffix
            // picks the account type and which event is posted.
            account.setAccountType("N");
            EventBusPoster.postXmlAccount(sourceType, account);
        } else {
            account.setAccountType("P");
            EventBusPoster.postPlaylistAccount(sourceType, account);
        }
    }

    public void focusNameInput() {
        if (nameInput == null) {
            return;
        }
        nameInput.requestFocus();
    }

    public View getNameInput() {
        return nameInput;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so the inputs are already bound here. In
        // edit mode the stored name and URL are copied in and focus moves to the name field.
        if (sourceType == 0) {
            clearInputs();
        } else {
            if (account != null) {
                nameInput.setText(account.getServerName());
                urlInput.setText(account.getServerUrl());
                nameInput.requestFocus();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_m3u8_single_service, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        findEditTextInParent(view);
        // Starts with the unfocused look; the focus listener then switches between the two alpha
        // levels.
        updateSaveButtonAlpha(false);
        saveButton.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateSaveButtonAlpha(hasFocus);
            }

        });
        view.findViewById(R.id.browse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // If no activity can handle the chooser, ActivityNotFoundException is shown as a
                // toast instead of crashing.
                try {
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.select_m3u8_file)), 10000);
                }catch (ActivityNotFoundException e){
                    ToastUtils.showToast(getActivity(), getString(R.string.open_file_manager_failed));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful pick for request 10000 with a non-empty data string updates the field.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK
                && data != null && !TextUtils.isEmpty(data.getDataString())) {
            Uri uri = data.getData();
            urlInput.setText(uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null
                    ? uri.getPath() : data.getDataString().replace("file://", ""));
        }
    }

    public void setAccount(Account account) {
        this.sourceType = account == null ? 0 : 1;
        this.account = account;
    }

    private void findEditTextInParent(View parent) {
        // The host activity must be an AddAccountActivity, since the name field is handed to it as
        // the first view to focus.
        nameInput = parent.findViewById(R.id.dlg_server_name);
        ((AddAccountActivity) getActivity()).setFirstFocusView(nameInput);
        urlInput = parent.findViewById(R.id.dlg_server_url);
        titleView = parent.findViewById(com.vs.vsplayer.R.id.title);
        saveButton = parent.findViewById(R.id.save);
        titleView.setText(getString(R.string.m3u_Playlist));
        setupKeyListeners(new TextView[]{nameInput, urlInput});
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is flagged first. An http or https URL, as URLUtil.isNetworkUrl
                // judges it, is saved with no further check. Anything else is read as a local path
                // and saved only if that file exists; otherwise the field shows an error.
                if (TextUtils.isEmpty(urlInput.getText())) {
                    urlInput.setError(getString(R.string.empty));
                } else {
                    String uriStr = urlInput.getText().toString();
                    if (URLUtil.isNetworkUrl(uriStr)){
                        saveAccount();
                    }
                    else  {
                        File file = new File(uriStr);
                        if (file.exists()) {
                            saveAccount();
                        } else {
                            urlInput.setError(getString(R.string.invalidate));
                        }
                    }
                }
            }
        });
    }

    private void updateSaveButtonAlpha(boolean focused) {
        // Focused shows full opacity (1.0 and 255); unfocused dims both the view and its
        // background, to 0.80 and 200 of 255.
        saveButton.setAlpha(focused ? 1.0f : 0.80f);
        saveButton.getBackground().setAlpha(focused ? 255 : 200);
    }
}
