package app.ui.fragment;

import a.b.h0;
import a.b.i0;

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
import app.util2.ToastHelper;

import com.vs.vsplayer.AddAccountActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.VSApplication;
import com.vs.vsplayer.common.view.XtreamStalkerImportActivity;
import com.vs.vsplayer.common.view.usbimport.M3uAndXdfsImportActivity;

/**
 * Import choices for adding an account. The buttons are shown only while at least one external
 * storage path exists. Otherwise the no-device message takes their place.
 */
public class ImportAccountFragment extends Fragment {

    public Button addAccountButton;
    public TextView noDeviceText;
    public MediaStateReceiver mediaReceiver;
    public Button m3uImportButton;
    public Button urlImportButton;

    private void bindViews(View view) {
        addAccountButton = (Button) view.findViewById(R.id.account);
        ((AddAccountActivity) h()).setFirstFocusView(addAccountButton);
        noDeviceText = (TextView) view.findViewById(R.id.tv_no_device_error);
        noDeviceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(h(),
                        noDeviceText.getText().toString());
            }
        });
        urlImportButton = (Button) view.findViewById(R.id.urlstreamimport);
        m3uImportButton = (Button) view.findViewById(R.id.m3uPlaylistimport);
        // Option codes: 0 opens the Xtream/Stalker import with the first storage path. 2 opens URL
        // import as type "U", and 3 opens playlist import as type "P". Any other code starts
        // nothing.
        addAccountButton.setOnClickListener(view2 -> onImportOptionClicked(view2, 0));
        urlImportButton.setOnClickListener(view2 -> onImportOptionClicked(view2, 2));
        m3uImportButton.setOnClickListener(view2 -> onImportOptionClicked(view2, 3));
        refreshImportButtons();
    }

    private void applyDeviceState(View... viewArr) {
        boolean z = StorageHelper.getExternalStoragePaths(VSApplication.instance).size() > 0;
        if (noDeviceText != null) {
            noDeviceText.setVisibility(z ? View.GONE : View.VISIBLE);
        }
        for (View view : viewArr) {
            if (view != null) {
                // Null entries are skipped, so a call made before the buttons are bound leaves
                // them untouched.
                view.setVisibility(z ? View.VISIBLE : View.GONE);
            }
        }
        // The host is told there is no storage only when h() returns non-null.
        if (!(z || h() == null)) {
            ((AddAccountActivity) h()).onNoStorageDevice();
        }
    }

    private void onImportOptionClicked(View view, int option) {
        String str = null;

        // Only the first storage path is used. With none, the tip_usb toast is shown and nothing
        // is started.
        if (StorageHelper.getExternalStoragePaths(h()).size() != 0) {
            str = StorageHelper.getExternalStoragePaths(h()).get(0).toString();
        }
        if (TextUtils.isEmpty(str)) {
            ToastHelper.show(a(R.string.tip_usb));
        } else if (option != 0) {
            Intent intent;
            if (option != 2) {
                if (option == 3) {
                    intent = new Intent(h(), M3uAndXdfsImportActivity.class);
                    intent.putExtra("import_type", "P");
                    a(intent);
                }
            } else {
                intent = new Intent(h(), M3uAndXdfsImportActivity.class);
                intent.putExtra("import_type", "U");
                a(intent);
            }
        } else {
            Intent intent = new Intent(h(), XtreamStalkerImportActivity.class);
            intent.putExtra("path", str);
            a(intent);
        }
    }

    public View getFirstFocusView() {

        // Focus goes to whichever view applyDeviceState leaves visible.
        return StorageHelper.getExternalStoragePaths(VSApplication.instance).size() > 0 ? addAccountButton : this.noDeviceText;
    }

    public void refreshImportButtons() {
        applyDeviceState(new View[]{addAccountButton, urlImportButton, m3uImportButton});
    }

    @Override
    public void c(@i0 Bundle savedInstanceState) {
        super.c(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MEDIA_REMOVED");
        intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_EJECT");
        // MEDIA_* broadcasts carry file: data URIs. Without this scheme the filter would match
        // none of them.
        intentFilter.addDataScheme("file");
        mediaReceiver = new MediaStateReceiver();
        h().registerReceiver(mediaReceiver, intentFilter);
    }

    @Override
    public void f0() {
        super.f0();
        // Must unregister the same receiver instance that was registered in c.
        h().unregisterReceiver(mediaReceiver);
    }

    @Override
    @i0
    public View a(@h0 LayoutInflater layoutInflater, @i0 ViewGroup viewGroup, @i0 Bundle bundle) {

        return layoutInflater.inflate(R.layout.fragment_add_account_by_import, viewGroup, false);
    }

    @Override
    public void a(@h0 View view, @i0 Bundle bundle) {
        bindViews(view);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.action_box);
        // Children rest at 0.8 alpha and background alpha 200, and rise to 1.0 and 255 while
        // focused. Every child needs a non-null background.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setAlpha(0.8f);
            linearLayout.getChildAt(i).getBackground().setAlpha(200);
            // The anonymous listener can only capture an effectively final copy of the loop index.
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

    public class MediaStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("state", intent.getAction());
            // Any of the filtered media actions re-checks storage and updates button visibility.
            refreshImportButtons();
        }
    }
}
