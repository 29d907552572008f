/*
 * Lets the user create or edit one stream-URL account. The view is inflated, its fields are bound,
 * and they are filled from whatever setAccount stored. The save button builds or updates an
 * Account and posts it together with the mode. setAccount has to run before the view is created,
 * because fillFields reads mode and account only once, in onViewCreated. The browse button opens a
 * system content picker, and onActivityResult writes the chosen location into the URL field, which
 * saving requires to be non-empty.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.event.model.EventBusPoster;
import app.search.ui.ClearableInputFragment;
import app.util.ToastUtils;

import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.Account;

public class AddSingleServiceFragment extends ClearableInputFragment {

    public EditText serverNameEdit, serverUrlEdit;
    public Button saveButton, browseButton;
    public TextView titleView;
    public Account account;
    /**
     * Stays 0 until setAccount is called, so a fragment that is never given an account starts with
     * empty fields and saves as a new account.
     */
    public int mode;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_m3u8_single_service, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindViews(view);
        fillFields();
        // The save button starts dimmed, and the focus listener then switches it between full and
        // reduced opacity as focus arrives and leaves.
        setSaveEnabled(false);
        saveButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setSaveEnabled(hasFocus);
            }
        });
    }

    public void setAccount(Account account) {
        // 0: create a new account, 1: edit the given one
        if (account == null) {
            mode = 0;
        } else {
            mode = 1;
        }
        this.account = account;
    }

    private void fillFields() {
        if (mode == 0) {
            clearFields();
        } else {
            if (this.account != null) {
                serverNameEdit.setText(this.account.getServerName());
                serverUrlEdit.setText(this.account.getServerUrl());
                // In edit mode the cursor starts in the name field after both values are copied
                // in.
                serverNameEdit.requestFocus();
            }
        }
    }

    private void clearFields() {
        serverNameEdit.setText("");
        serverUrlEdit.setText("");
    }

    private void bindViews(View view) {
        serverNameEdit = (EditText) view.findViewById(R.id.dlg_server_name);
        serverUrlEdit = (EditText) view.findViewById(R.id.dlg_server_url);
        titleView = (TextView) view.findViewById(com.vs.vsplayer.R.id.title);
        saveButton = (Button) view.findViewById(R.id.save);
        browseButton = (Button)view.findViewById(R.id.browse);

        browseButton.setVisibility(View.VISIBLE);
        // The title is fixed to the stream-URL label whether the fragment is creating or editing.
        titleView.setText(getString(R.string.url_stream));

        setupKeyListeners(new TextView[]{serverNameEdit, serverUrlEdit});
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the URL is required; an empty name is saved as an empty string.
                if (TextUtils.isEmpty(serverUrlEdit.getText())) {
                    serverUrlEdit.setError(getString(R.string.empty));
                } else {
                    saveAccount();
                }
            }
        });

        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                openFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                openFileIntent.setType("*/*");
                try {
                    // Request code 10000 is matched in onActivityResult to recognise this picker's
                    // reply.
                    startActivityForResult(Intent.createChooser(openFileIntent, getString(R.string.select_single_service_file)), 10000);
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the picker intent, a toast is shown and the field is
                    // left unchanged.
                    ToastUtils.showToast(getActivity(), getString(R.string.open_file_manager_failed));
                }
            }
        });
    }

    private void setSaveEnabled(boolean btnFocused) {
        // Focused gives view alpha 1 and background alpha 255; unfocused gives 0.8 and 200 out of
        // 255, so the button stays visible but fainter.
        saveButton.setAlpha(btnFocused ? 1f : 0.8f);
        saveButton.getBackground().setAlpha(btnFocused ? 255 : 200);
    }

    private void saveAccount() {
        // A fresh active Account is made only when none was given; an edited account is changed in
        // place, so the same object is posted back.
        if (this.account == null){
            this.account = new Account();
            this.account.setIsActivie(true);
        }
        this.account.setServerName(serverNameEdit.getText().toString());
        this.account.setServerUrl(serverUrlEdit.getText().toString());
        // Every saved account gets type "U" and the current time in milliseconds, overwriting
        // earlier values on an edited account.
        this.account.setAccountType("U");
        this.account.setLastUpdate(System.currentTimeMillis());

        // The mode set by setAccount is posted with the account: 0 for a newly created one, 1 for
        // an edited one.
        EventBusPoster.postAccount(mode, this.account);
    }

    public View getServerNameView() {
        return serverNameEdit;
    }

    public void setServerUrl(String url) {
        serverUrlEdit.setText(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Replies are ignored unless they come from the browse request, succeeded, and carry a
        // non-empty data string.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK && data != null &&
                !TextUtils.isEmpty(data.getDataString())) {
            Uri uri = data.getData();
            serverUrlEdit.setText(uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null
                    ? uri.getPath() : data.getDataString().replace("file://", ""));
        }
    }
}
