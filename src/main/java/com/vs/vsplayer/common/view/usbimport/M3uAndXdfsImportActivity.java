/*
 * Lists playlist files found directly under the external storage paths and imports the ones the
 * user selects. The "import_type" extra picks the mode: "U" accepts .xspf files and saves their
 * parsed tracks as accounts, "P" accepts .m3u, .m3u8 and .xml and imports them through
 * AccountImporter. scanFiles runs an AsyncTask on each onStart and on each media mount, unmount,
 * removal or eject broadcast; the task replaces candidates and preselects the first file. The
 * import button runs importSelected on a background thread behind ConnectDialog. On the main
 * thread it then dismisses the dialog and either closes an open AccountActivity or opens it and
 * closes this screen.
 */
package com.vs.vsplayer.common.view.usbimport;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.account.cache.AccountHelper;
import app.presenter.model.ImportAdapter;
import app.presenter.model.SelectableItem;
import app.presenter.playlist.StringPair;
import app.ui.dialog.ConnectDialog;
import app.util2.ActivityStack;
import app.util2.AccountImporter;
import app.util2.FileUtils;
import app.util2.MainThread;
import app.util2.PlaylistParser2;
import app.util2.StorageHelper;
import app.util2.ToastUtils;

import com.vs.vsplayer.R;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.view.AccountActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class M3uAndXdfsImportActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG8 = "M3uAndXdfsImportActivity";

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only rescans while the activity
     * exists.
     */
    public UsbMediaReceiver usbReceiver;

    public ListView listView;

    /**
     * Kept so onDestroy can cancel a scan still running.
     */
    public AsyncTask scanTask;

    public Button importButton;

    public View noFileTip;

    public TextView statusText;

    public TextView titleView,step1Text,step2Text;

    public ImportAdapter adapter;

    public static final String IMPORT_TYPE_KEY = "import_type";

    /**
     * Must be present: equals() is called on it in onCreate, the scan, the help dialog and the
     * import.
     */
    public String importType;

    /**
     * Latest scan result; the import button and importSelected read the selection flags from these
     * items.
     */
    public List<SelectableItem> candidates = new ArrayList<>();

    /**
     * Any broadcast matching the filter built in onCreate triggers a full rescan, since mounted
     * paths may have changed.
     */
    public class UsbMediaReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("state", intent.getAction());
            scanFiles();
        }
    }

    private void initViews() {
        importButton = (Button) findViewById(R.id.btn_import);
        noFileTip=findViewById(R.id.no_file_tip);
        step1Text= (TextView) findViewById(R.id.tv_step1);
        findViewById(R.id.btn_help).setOnClickListener(this);
        step2Text= (TextView) findViewById(R.id.tv_step2);
        noFileTip.setVisibility(View.GONE);
        titleView=(TextView)findViewById(R.id.title);
        importButton.setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new ImportAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectableItem item = (SelectableItem) adapter.getItem(position);
                // Toggles one file; any number of files can be selected.
                item.setSelected(!item.isSelected());
                adapter.notifyDataSetChanged();
            }
        });
    }



    private void scanFiles() {
        scanTask = new AsyncTask() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                // onPostExecute runs on the main thread, so the new list can reach the adapter
                // directly.
                candidates = (List<SelectableItem>) o;
                adapter.setItems(candidates);
                // When files exist, the first is preselected so the import can run without a tap;
                // when none exist, the tip replaces the list.
                if (!candidates.isEmpty()) {
                    ((SelectableItem) adapter.getItem(0)).setSelected(true);
                    adapter.notifyDataSetChanged();
                    noFileTip.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }else{
                    noFileTip.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public Object doInBackground(Object[] params) {
                // Only the direct children of each path are checked; subdirectories are not
                // searched.
                List<String> usbpaths = (List<String>) StorageHelper.getExternalStoragePaths(M3uAndXdfsImportActivity.this);
                List<SelectableItem> found = new ArrayList<>();
                for (String usbpath : usbpaths) {
                        Log.d(TAG8,"doInBackground() usbpath="+usbpath);
                    List<File> files;
                    File dir = new File(usbpath);
                    File[] list = dir.listFiles();
                    // listFiles() returns null when the path is not a readable directory, so that
                    // path is logged and skipped.
                    if(list != null) {
                        files = Arrays.asList(list);
                        for (File file : files) {
                            //寻找m3u,xml，m3u8文件
                            if (file.isFile()) {
                                // Lowercasing with Locale.ENGLISH makes "Channels.XSPF" match
                                // whatever the device locale is.
                                if (importType.equals("U") && file.getName().toLowerCase(Locale.ENGLISH).endsWith(".xspf")) {
                                    SelectableItem item = new SelectableItem(false, file.getAbsolutePath());
                                    found.add(item);
                                } else if (importType.equals("P")) {
                                    if (file.getName().toLowerCase(Locale.ENGLISH).endsWith(".m3u") ||
                                            file.getName().toLowerCase(Locale.ENGLISH).endsWith(".xml") ||
                                            file.getName().toLowerCase(Locale.ENGLISH).endsWith(".m3u8")) {
                                        SelectableItem item = new SelectableItem(false, file.getAbsolutePath());
                                        found.add(item);
                                    }
                                }
                            }
                        }
                    }else{
                        Log.d(TAG8,"doInBackground() listFiles is null, usbpath="+usbpath+"");
                    }
                }
                return found;
            }
        };
        scanTask.execute();
    }

    /**
     * Runs on a background thread and handles each selected candidate in list order; the label is
     * the absolute path taken during the scan.
     */
    private void importSelected() {

        for (SelectableItem item : candidates) {
            if (item.isSelected()) {
                if (importType.equals("U")) {
                    importItem(item);
                } else if(importType.equals("P")){
                    // .xml files are parsed first and imported only when parseM3u8 gives a pair,
                    // otherwise a failure toast is posted; .m3u and .m3u8 paths go to importFile.
                    if (item.getLabel().toLowerCase(Locale.ENGLISH).endsWith(".xml")) {
                        StringPair pair = PlaylistParser2.parseM3u8(FileUtils.openInputStream(new File(item.getLabel())));
                        if (pair != null) {
                            AccountImporter.importM3u8(item.getLabel(), item.getLabel(),pair,null);
                        } else {
                            MainThread.getHandler().post(() -> ToastUtils.showToast(getString(R.string.verify_fail)));
                        }
                    }else{
                        AccountImporter.importFile(item.getLabel());
                    }
                }
            }
        }

        // Runs only after every selected file is handled, and on the main thread because it
        // touches dialogs and activities.
        MainThread.getHandler().post(() -> {
            ConnectDialog.dismissDialog();
            // If ActivityStack holds an AccountActivity, that one is finished and this screen
            // stays; otherwise this screen is pushed, AccountActivity is started and this screen
            // closes.
            if (ActivityStack.getInstance().hasActivity(AccountActivity.class)) {
                ActivityStack.getInstance().finishActivity(AccountActivity.class);
            } else {
                ActivityStack.getInstance().pushActivity(M3uAndXdfsImportActivity.class);
                AccountActivity.startAccountScreen(this);
                finish();
            }
        });
    }

    private void importItem(SelectableItem item) {
        // "U" mode: the tracks parsed from the file are saved as new accounts.
        AccountHelper.saveNewAccounts(PlaylistParser2.parseTracks(FileUtils.openInputStream(new File(item.getLabel()))));
    }

    @Override
    public void onCreate(Bundle B){
        super.onCreate(B);
        setContentView(R.layout.activity_m3u_xdfs);
        // Media broadcasts carry file: URIs, and a filter with no data scheme would not match
        // intents that have data, so the "file" scheme is needed.
        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        usbFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        usbFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        usbFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        usbFilter.addDataScheme("file");
        usbReceiver = new UsbMediaReceiver();
        registerReceiver(usbReceiver, usbFilter);
        importType = getIntent().getStringExtra(IMPORT_TYPE_KEY);
        initViews();
        // Any type other than "U" gets the playlist texts.
        if(importType.equals("U")){
            titleView.setText(getText(R.string.url_stream_import)+"(\"*.xspf\")");

            step1Text.setText( String.format(getString(R.string.create_single_cfg_step1), "\".xspf\""));
            step2Text.setText( String.format(getString(R.string.create_single_cfg_step2), "\"*.xspf\""));
        }else{
            titleView.setText(getText(R.string.m3u_Playlist_import)+"(\"*.m3u/*.3u8/*.xml\")");

            step1Text.setText(String.format(getString(R.string.create_single_cfg_step1), "\".m3u/.3u8/.xml\""));
            step2Text.setText(String.format(getString(R.string.create_single_cfg_step2), "\"*.m3u/*.3u8/*.xml\""));
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanTask != null) {
            // cancel(true) interrupts the background work, and a cancelled AsyncTask skips
            // onPostExecute, so views are not updated after destruction.
            this.scanTask.cancel(true);
        }
        unregisterReceiver(usbReceiver);
        usbReceiver = null;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Rescans each time the screen becomes visible, picking up storage changes made while it
        // was hidden.
        scanFiles();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_help:
                // The help dialog repeats the same two step texts that onCreate shows.
                AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.dialog_style);
                StringBuilder sb = new StringBuilder();
                if(importType.equals("U")) {
                    sb.append(String.format(getString(R.string.create_single_cfg_step1), "\".xspf\"")).append("\n");
                    sb.append(String.format(getString(R.string.create_single_cfg_step2), "\"*.xspf\""));
                }else{
                    sb.append(String.format(getString(R.string.create_single_cfg_step1), "\".m3u/.3u8/.xml\"")).append("\n");
                    sb.append(String.format(getString(R.string.create_single_cfg_step2), "\"*.m3u/*.3u8/*.xml\""));
                }
                builder.setTitle(getString(R.string.how_to_import));
                builder.setMessage(sb.toString());
                Dialog dialog = builder.create();
                dialog.show();
                Window mWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
                // Width is fixed to the dp550 dimension while height wraps the message; the
                // attributes are applied after show().
                lp.width = getResources().getDimensionPixelSize(R.dimen.dp550);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                mWindow.setAttributes(lp);
                break;
            case R.id.btn_import:{
                // Stops early with a toast if nothing is selected, before the progress dialog
                // appears.
                boolean atLeastOne = false;
                for (SelectableItem item : candidates) {
                    if (item.isSelected()) {
                        atLeastOne = true;
                        break;
                    }
                }
                if (!atLeastOne) {
                    ToastUtils.showToast(getString(R.string.check_item));
                    return;
                }
                // ConnectDialog stays up until importSelected posts its dismissal at the end.
                ConnectDialog.showAsync(this);
                MainThread.runInBackground(() -> {
                    importSelected();
                });
            }
            break;
            case R.id.btn_exit:
                finish();
                break;
            default:
                break;
        }
    }
}
