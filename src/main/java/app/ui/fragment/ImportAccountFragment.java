/*
 * Shows the options for importing an account and enables them only while external storage is
 * present. onCreate registers a receiver for media mount, unmount, eject and removal broadcasts,
 * and each broadcast re-runs refreshImportButtons. onViewCreated binds the buttons, sets their
 * visibility from the current storage state, and dims each action-box child until it takes focus.
 * A click checks the storage paths again and starts the import activity that matches the button.
 * The receiver registered in onCreate is unregistered in onDestroy.
 */
package app.ui.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.ToastUtils;
import app.util2.StorageHelper;

import com.vs.vsplayer.AddAccountActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.common.view.XtreamStalkerImportActivity;
import com.vs.vsplayer.common.view.usbimport.M3uAndXdfsImportActivity;

public class ImportAccountFragment extends Fragment {

    public Button addAccountButton;
    public TextView noDeviceText;
    public MediaStateReceiver mediaReceiver;
    public Button m3uImportButton;
    public Button urlImportButton;

    private void bindViews(View view) {
        addAccountButton = (Button) view.findViewById(R.id.account);
        ((AddAccountActivity) getActivity()).setFirstFocusView(addAccountButton);
        noDeviceText = (TextView) view.findViewById(R.id.tv_no_device_error);
        // When storage is missing the buttons are hidden and this text is the visible view, so a
        // click repeats its message as a toast.
        noDeviceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(getActivity(),
                        noDeviceText.getText().toString());
            }
        });
        urlImportButton = (Button) view.findViewById(R.id.urlstreamimport);
        m3uImportButton = (Button) view.findViewById(R.id.m3uPlaylistimport);
        // Option codes used by onImportOptionClicked: 0 opens the account import, 2 the URL-stream
        // import and 3 the M3U playlist import.
        addAccountButton.setOnClickListener(view2 -> onImportOptionClicked(view2, 0));
        urlImportButton.setOnClickListener(view2 -> onImportOptionClicked(view2, 2));
        m3uImportButton.setOnClickListener(view2 -> onImportOptionClicked(view2, 3));
        refreshImportButtons();
    }

    /**
     * Storage counts as present when getExternalStoragePaths returns at least one path. With
     * storage, the given views are shown and the error text is hidden; without it, the reverse.
     * Null entries are skipped, so this can run before bindViews has set the fields.
     */
    private void applyDeviceState(View... viewArr) {
        boolean z = StorageHelper.getExternalStoragePaths(VSApplication.instance).size() > 0;
        if (noDeviceText != null) {
            noDeviceText.setVisibility(z ? View.GONE : View.VISIBLE);
        }
        for (View view : viewArr) {
            if (view != null) {
                view.setVisibility(z ? View.VISIBLE : View.GONE);
            }
        }
        // The host is told there is no storage only when getActivity() returns non-null.
        if (!(z || getActivity() == null)) {
            ((AddAccountActivity) getActivity()).isAccountPage();
        }
    }

    /**
     * Reads the storage paths on every click and takes the first as the path. An empty result
     * shows the tip_usb toast and starts nothing. Otherwise option 0 passes the path to
     * XtreamStalkerImportActivity, 2 opens M3uAndXdfsImportActivity with import_type "U", and 3
     * opens it with "P". Any other option starts nothing.
     */
    private void onImportOptionClicked(View view, int option) {
        String str = null;

        if (StorageHelper.getExternalStoragePaths(getActivity()).size() != 0) {
            str = StorageHelper.getExternalStoragePaths(getActivity()).get(0).toString();
        }
        if (TextUtils.isEmpty(str)) {
            app.util2.ToastUtils.showToast(getString(R.string.tip_usb));
        } else if (option != 0) {
            Intent intent;
            if (option != 2) {
                if (option == 3) {
                    intent = new Intent(getActivity(), M3uAndXdfsImportActivity.class);
                    intent.putExtra("import_type", "P");
                    startActivity(intent);
                }
            } else {
                intent = new Intent(getActivity(), M3uAndXdfsImportActivity.class);
                intent.putExtra("import_type", "U");
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getActivity(), XtreamStalkerImportActivity.class);
            intent.putExtra("path", str);
            startActivity(intent);
        }
    }

    /**
     * Uses the same storage test as applyDeviceState, so it returns whichever of the add button
     * and the error text is currently visible.
     */
    public View getFirstFocusView() {

        return StorageHelper.getExternalStoragePaths(VSApplication.instance).size() > 0 ? addAccountButton : this.noDeviceText;
    }

    public void refreshImportButtons() {
        applyDeviceState(new View[]{addAccountButton, urlImportButton, m3uImportButton});
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MEDIA_REMOVED");
        intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_EJECT");
        // Media broadcasts carry a file-scheme data URI, and a filter with no data scheme would
        // not match them.
        intentFilter.addDataScheme("file");
        mediaReceiver = new MediaStateReceiver();
        getActivity().registerReceiver(mediaReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must unregister the same receiver instance that onCreate registered on the activity.
        getActivity().unregisterReceiver(mediaReceiver);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {

        return layoutInflater.inflate(R.layout.fragment_add_account_by_import, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        bindViews(view);
        // Each child of action_box needs a non-null background, because its background alpha is
        // changed here. Unfocused children sit at 0.8 alpha with background alpha 200, and focused
        // ones are fully opaque.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.action_box);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setAlpha(0.8f);
            linearLayout.getChildAt(i).getBackground().setAlpha(200);
            int finalI = i;
            linearLayout.getChildAt(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean z) {
                    linearLayout.getChildAt(finalI).setAlpha(z ? 1.0f : 0.8f);
                    linearLayout.getChildAt(finalI).getBackground().setAlpha(z ? 255 : 200);
                }
            });
        }
    }

    /**
     * Logs the broadcast action and then re-applies visibility for whatever storage remains.
     */
    public class MediaStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("state", intent.getAction());
            refreshImportButtons();
        }
    }
}
