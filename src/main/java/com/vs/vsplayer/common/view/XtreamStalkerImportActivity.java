/*
 * Imports Xtream and Stalker server accounts from a semicolon-separated config file named
 * IptvServer.cfg and opens the account screen once they are saved. onCreate collects the external
 * storage roots and builds a default file path from the "path" intent extra. Clicking the file
 * label scans every storage root on a background thread, parses each config file it finds and
 * hands the resulting accounts to importAccounts, which saves them and navigates on the main
 * thread. The cancel button writes a new file at filePath instead, and only when no file exists
 * there yet.
 */
package com.vs.vsplayer.common.view;

import androidx.annotation.Nullable;

import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.widget.TextView;

import app.account.cache.AccountHelper;
import app.presenter.main.FileNotExistRunnable;
import app.usb.UsbListener;
import app.util2.ActivityStack;
import app.util2.FileUtils;
import app.util2.MainThread;
import app.util2.StorageHelper;
import app.util2.ToastUtils;

import com.vs.vsplayer.R;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.db.entity.Account;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class XtreamStalkerImportActivity extends BaseActivity implements UsbListener {
    public static final String EXTRA_PATH = "path";
    public static final String CONFIG_FILE_NAME = "IptvServer.cfg";

    /**
     * Storage roots from StorageHelper; the import scan looks for the config file directly inside
     * each of them, in list order.
     */
    public List<String> folderPaths;
    /**
     * Starts as the intent folder plus the config name, and the import scan overwrites it with
     * each candidate path. After a scan it holds the last root's path, which the cancel button
     * then writes to.
     */
    public String filePath;
    /**
     * Reset before each scan and set by the background thread once any file is read; false after
     * the scan posts the file-not-found notice.
     */
    public boolean configFound;

    public TextView importFileText;

    public TextView cancelButton;

    private void setupViews() {
        importFileText = findViewById(R.id.import_file);
        cancelButton = findViewById(R.id.cancel);

        importFileText.setText(filePath);

        // Never overwrites an existing file: it only toasts in that case, and the screen closes
        // only after a successful write.
        cancelButton.setOnClickListener((v) -> {
            File outputFile = new File(filePath);
            if (outputFile.exists()) {
                ToastUtils.showToast(getString(R.string.file_is_exists));
            } else {
                try {
                    // Writes the outport_formate string resource as the whole file content; an
                    // IOException is shown as a toast and the screen stays open.
                    FileUtils.writeText(outputFile, getString(R.string.outport_formate));
                    ToastUtils.showToast(getString(R.string.output_file) + " : " + filePath);
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(e.toString());
                }
            }
        });

        importFileText.setOnClickListener((v) -> {
            // Disabling the label blocks a second scan while one runs; the last step posted by the
            // scan enables it again.
            v.setEnabled(false);
            this.configFound = false;
            MainThread.runInBackground(() -> {
                for (int i = 0; i < folderPaths.size(); i++) {
                    // Every root is checked even after a match, so config files on two volumes are
                    // parsed and imported one after the other.
                    filePath = folderPaths.get(i) + File.separator + CONFIG_FILE_NAME;
                    File inputFile = new File(filePath);
                    if (inputFile.exists()) {
                        try {
                            // A file that fails to read is logged and skipped without setting
                            // configFound, so a read error alone can still lead to the
                            // file-not-found notice.
                            parseAccounts(FileUtils.readFileUtf8(inputFile));
                            configFound = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Runs on the background thread, so UI work is posted to the main handler.
                if (!this.configFound) {
                    MainThread.getHandler().post(new FileNotExistRunnable(this));
                }
                MainThread.getHandler().post(() -> importFileText.setEnabled(true));
            });
        });
    }

    /**
     * Called on the background thread, so the toast is posted to the main handler and saving goes
     * through importAccounts. Each line is either "x;name;url;user;password" (5 fields) or
     * "s;name;url;mac" (4 fields); the type is case-insensitive and may also be spelled out as
     * "xtream" or "stalker". Any other line is skipped silently.
     */
    private void parseAccounts(String content) {
        String[] lines = content.split("\n");
        List<Account> accounts = new ArrayList<>();
        for (String line : lines) {
            String[] splitLine = line.split(";");
            if (splitLine != null && splitLine.length > 0) {
                int length = splitLine.length;
                // Locale.ENGLISH keeps lowercasing independent of the device locale, so "XTREAM"
                // always becomes "xtream".
                String type = splitLine[0].trim().toLowerCase(Locale.ENGLISH);
                // URLUtil.isNetworkUrl accepts only http or https URLs, so a line whose URL lacks
                // the scheme is dropped.
                if ((length == 5 && (type.equals("x") || type.equals("xtream"))
                        && URLUtil.isNetworkUrl(splitLine[2].trim()))) {
                    Account account = new Account();
                    account.setAccountType("X");
                    account.setIsActivie(false);
                    account.setServerName(splitLine[1].trim());
                    account.setServerUrl(splitLine[2].trim());
                    account.setUserName(splitLine[3].trim());
                    account.setPassWord(splitLine[4].trim());
                    account.setAddDateTime(System.currentTimeMillis());
                    account.setLastUpdate(System.currentTimeMillis());
                    accounts.add(account);
                } else if (length == 4 && (type.equals("s") || type.equals("stalker"))
                        && URLUtil.isNetworkUrl(splitLine[2].trim())) {
                    // Stalker accounts store the fourth field as the MAC address with mac type 1,
                    // and they have no user name or password.
                    Account account = new Account();
                    account.setAccountType("S");
                    account.setIsActivie(false);
                    account.setServerName(splitLine[1].trim());
                    account.setServerUrl(splitLine[2].trim());
                    account.setMacAAddr(splitLine[3].trim());
                    account.setMacType(1);
                    account.setAddDateTime(System.currentTimeMillis());
                    account.setLastUpdate(System.currentTimeMillis());
                    accounts.add(account);
                }
            }
        }

        // Empty content splits into one empty line that matches neither type, so it also ends here
        // with the non_rules toast.
        if (accounts.isEmpty()) {
            MainThread.getHandler().post(() -> {
                ToastUtils.showToast(getString(R.string.non_rules));
            });
        } else {
            importAccounts(accounts);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);

        folderPaths = StorageHelper.getExternalStoragePaths(this);
        String paramFilePath = getIntent().getStringExtra(EXTRA_PATH);
        // A null extra yields the path "null/IptvServer.cfg", because string concatenation turns
        // null into the text "null".
        filePath = paramFilePath + File.separator + CONFIG_FILE_NAME;
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Saving is posted to the main thread. If an AccountActivity is already on the activity stack,
     * the stack is popped back to it. Otherwise this class is pushed, the account screen is
     * started and this screen finishes.
     */
    private void importAccounts(List<Account> accounts) {
        MainThread.getHandler().post(() -> {
            AccountHelper.saveNewAccounts(accounts);
            if (ActivityStack.getInstance().containsActivity(AccountActivity.class)) {
                ActivityStack.getInstance().popUntil(AccountActivity.class);
            } else {
                ActivityStack.getInstance().push(XtreamStalkerImportActivity.class);

                AccountActivity.startAccountScreen(this);

                finish();
            }
        });
    }


    @Override
    public void onDeviceAttached(UsbDevice device) {}

    @Override
    public void onMessage(String message) {}

    @Override
    public void onDeviceDetached(UsbDevice device) {}
}
