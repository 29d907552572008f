/*
 * Shows the saved accounts in a list, with add and settings buttons beside it. onCreate wires the
 * views and adapter, registers a UsbReceiver with this activity as its listener (those callbacks
 * do nothing here), and posts a check that opens the add-account screen when no account exists.
 * Picking a row opens a popup with connect, edit and delete actions: connect takes a path chosen
 * by account type, and delete asks first, then removes the account's data and closes HomeActivity
 * or this screen depending on what remains. The adapter is reloaded from AccountHelper on resume
 * and on reload events.
 */
package com.vs.vsplayer.common.view;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.account.cache.AccountDataFacade;
import app.account.cache.AccountHelper;
import app.api.ApiUtils;
import app.event.model.ReloadEvent;
import app.account.AccountHolder;
import app.account.AccountTypeHolder;
import app.ui.fragment.AddSingleServiceFragment;
import app.util2.ActivityStack;
import app.util2.AppPackageUtils;
import app.util2.MainThread;
import app.account.ui.AccountAdapter;
import app.ui.dialog.ConnectDialog;
import app.ui.dialog.LoginDialog;
import app.presenter.main.AccountPresenter;
import app.usb.UsbListener;
import app.util.ViewHelper;

import com.vs.vsplayer.AddAccountActivity;
import com.vs.vsplayer.HomeActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.common.receiver.UsbReceiver;
import com.vs.vsplayer.common.view.vod.PlaybackActivity;
import com.vs.vsplayer.common.widget.PromptDialog;
import com.vs.vsplayer.db.entity.Account;

import java.util.List;

public class AccountActivity extends BaseActivity<AccountPresenter> implements View.OnClickListener, UsbListener {

    public static final String              TAG               = "AccountActivity";
    /**
     * Request code for AddAccountActivity; onActivityResult returns early for results carrying it.
     */
    public static final int REQUEST_ADD_ACCOUNT = 191;

    /**
     * Created in initViews; onActivityResult hands it a server URL taken from returned data.
     */
    public AddSingleServiceFragment accountManager;

    public View                             addButton;
    public ListView                         listView;
    public AccountAdapter adapter;
    public PopupWindow                      popupWindow;
    public LoginDialog                     bridge;
    /**
     * Set in onCreate and cleared by the first onResume, so only that first resume calls
     * replaceAccounts(..., true) instead of setAccounts.
     */
    public boolean                          initialLoad        = false;
    /**
     * One receiver registered under two filters; the single unregisterReceiver in onDestroy
     * removes both registrations.
     */
    public UsbReceiver                usbReceiver;
    private void openAddAccount () {
        startActivityForResult(new Intent(getApplicationContext(), AddAccountActivity.class), REQUEST_ADD_ACCOUNT);
    }


    private void initAdapter () {
        adapter = new AccountAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Every child of action_box must have a background, since its alpha is set directly. Children
     * rest at 0.8 view alpha and background alpha 200 of 255, and rise to 1.0 and 255 while
     * focused.
     */
    private void initActionBox () {
        final LinearLayout actionBox = (LinearLayout) findViewById(R.id.action_box);
        for (int i = 0; i < actionBox.getChildCount(); i++) {
            actionBox.getChildAt(i).setAlpha(0.8f);
            actionBox.getChildAt(i).getBackground().setAlpha(200);
            // The loop index is copied to a final local so the listener can reach its own child.
            final int index = i;
            actionBox.getChildAt(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    actionBox.getChildAt(index).setAlpha(b ? 1.0f : 0.8f);
                    actionBox.getChildAt(index).getBackground().setAlpha(b ? 255 : 200);
                }
            });
        }
    }

    private void registerUsbReceiver () {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);  // Mount usb
        filter.addAction(Intent.ACTION_MEDIA_EJECT);    // Eject usb
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);   // Unmount usb
        // Media broadcasts carry a file: URI, and a filter with no data scheme only matches
        // intents without data, so these actions need the scheme.
        filter.addDataScheme("file");
        usbReceiver = new UsbReceiver(this);
        registerReceiver(usbReceiver, filter);
        // USB device broadcasts carry no data, so they go in a second filter without a scheme, or
        // they would never match.
        final IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);   // Usb device attached
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);   // Usb device detached
        registerReceiver(usbReceiver, usbFilter);
    }

    private void initViews () {
        addButton = findViewById(R.id.btn_add);
        listView = findViewById(R.id.list_view);
        addButton.setOnClickListener(this);
        findViewById(R.id.btn_setting).setOnClickListener(this);
        accountManager = new AddSingleServiceFragment();
        // A tapped row anchors the action popup for that position.
        listView.setOnItemClickListener((parent, view, position, id) -> showPopup(view, position));
        listView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey (View view, int i, KeyEvent keyEvent) {
                // D-pad up on the first row wraps to the last one. With 5 accounts, selection 0
                // jumps to 4. The event is not consumed, so the checks below still run.
                if (listView.getSelectedItemPosition() == 0 && keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DPAD_UP) {
                    listView.setSelection(adapter.getCount() - 1);
                }
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (i == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Left moves focus to the add button and consumes the key. Right requests
                        // focus on settings but returns false, so the list still handles it.
                        addButton.requestFocus();
                        return true;
                    }
                    else if (i == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        findViewById(R.id.btn_setting).requestFocus();
                        return false;
                    }
                }
                return false;
            }
        });
    }

    private void checkAccounts () {
        // Runs later on the main thread. A count of 0 opens the add-account screen; otherwise the
        // list is filled from AccountHelper.
        MainThread.getHandler().post(() -> updateAccountList(AccountHelper.countAccounts() == 0L));
    }

    /**
     * Only acts when a popup is showing. Clearing the field makes a second call do nothing.
     */
    private void dismissPopup () {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Display height in pixels, used by showPopup to decide whether the popup fits below a row.
     */
    public int getScreenHeight () {
        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        return size.y;

    }

    public int getScreenWidth () {
        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        return size.x;

    }

    @Override
    public void dbSqlUpdate (ReloadEvent event) {
        super.dbSqlUpdate(event);
        adapter.setAccounts(AccountHelper.getAllAccounts());
    }

    /**
     * The dialog shows "no" on the left and "yes" on the right. The whole removal runs in the
     * listener passed to setCancelListener.
     */
    public void showDeleteConfirm (final int position) {
        final PromptDialog dialog = PromptDialog.createWithLeftRight(getResources().getString(R.string.dailog_item), getString(android.R.string.no), getString(android.R.string.yes));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                dialog.dismiss();
                // Each step reads the account at position again. removeAccount comes last, so all
                // four steps act on the same account before the list is refreshed.
                AccountDataFacade.syncAccount((Account) adapter.getItem(position));
                AccountDataFacade.resetAccountData((Account) adapter.getItem(position));
                AccountDataFacade.clearAccountCache((Account) adapter.getItem(position));
                AccountHelper.removeAccount((Account) adapter.getItem(position));
                adapter.setAccounts(AccountHelper.getAllAccounts());
                // When accounts remain, this screen stays open, and HomeActivity is closed only if
                // none of them has type "X" or "S".
                if (adapter.getCount() > 0) {
                    boolean live = false;
                    for (Account account : AccountHelper.getAllAccounts()) {
                        if (account.getAccountType().equals("X") || account.getAccountType().equals("S")) {
                            live = true;
                            break;
                        }
                    }
                    if (!live) {
                        if (ActivityStack.getInstance().contains(HomeActivity.class)) {
                            ActivityStack.getInstance().finishActivity(HomeActivity.class);
                        }
                    }
                    return;
                }
                // With no accounts left, HomeActivity is closed, the add-account screen opens, and
                // this activity finishes.
                if (ActivityStack.getInstance().contains(HomeActivity.class)) {
                    ActivityStack.getInstance().finishActivity(HomeActivity.class);
                }
                openAddAccount();
                finish();
            }
        });
        dialog.showDialog(getFragmentManager());
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_ACCOUNT || data == null) {
            return;
        }
        accountManager.setServerUrl(data.getDataString().replace("file://", ""));
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                openAddAccount();
                break;
            case R.id.btn_setting:
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        initialLoad = true;
        // initViews must come before initAdapter, which sets the adapter on listView.
        // checkAccounts is posted, so it runs after the adapter exists.
        initViews();
        initAdapter();
        registerUsbReceiver();
        checkAccounts();
        initActionBox();
        AppPackageUtils.checkUpdate(false, this, null, null);
    }

    @Override
    public AccountPresenter createPresenter () {
        return new AccountPresenter(this);
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // Matches the registration made in onCreate.
        unregisterReceiver(usbReceiver);
    }

    @Override
    public boolean onKeyUp (int keyCode, KeyEvent event) {
        // Back with this as the only activity in ActivityStack asks before exiting and consumes
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && ActivityStack.getInstance().getActivityCount() == 1) {
            showExitDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume () {
        super.onResume();
        // The list is refreshed on every return to the screen, so accounts added or edited
        // elsewhere appear.
        if (adapter != null) {
            final List<Account> accounts = AccountHelper.getAllAccounts();
            if (initialLoad) {
                initialLoad = false;
                adapter.replaceAccounts(accounts, true);
            }
            else {
                adapter.setAccounts(accounts);
            }
        }
    }

    @Override
    public void onStart () {
        super.onStart();
    }

    @Override
    public void onStop () {
        super.onStop();
    }

    @Override
    public void onMessage (String message) {
    }

    @Override
    public void onDeviceAttached (UsbDevice device) {
    }

    @Override
    public void onDeviceDetached (UsbDevice device) {
    }

    /**
     * With no accounts, the add screen is opened; otherwise the list is filled. In both cases the
     * add button is made visible.
     */
    private void updateAccountList (boolean noAccount) {
        if (noAccount) {
            openAddAccount();
        }
        else {
            adapter.setAccounts(AccountHelper.getAllAccounts());
        }
        addButton.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showPopup (final View anchor, final int position) {
        final LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.popwindow, null, false);
        // The final true makes the popup focusable, so d-pad keys move between its buttons.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        final View connectButton = layout.findViewById(R.id.btn_connect);
        final View editButton = layout.findViewById(R.id.btn_edit);
        final View delButton = layout.findViewById(R.id.btn_del);
        final View contactButton = layout.findViewById(R.id.btn_contact);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss () {
                ViewHelper.dimWindow(AccountActivity.this, false);
            }
        });

        // Wrap focus between the first and last popup entries
        View view = layout.getChildAt(0);
        View view2 = layout.getChildAt(layout.getChildCount() - 1);
        view.setNextFocusUpId(view2.getId());
        view2.setNextFocusDownId(view.getId());



        // The account is read once when the popup opens, and every action below uses that object.
        final Account account = (Account) adapter.getItem(position);

        contactButton.setVisibility(View.GONE);
        connectButton.setOnClickListener(v -> {
            // Type "P" connects through AccountTypeHolder, "N" through AccountHolder, and "U"
            // plays getServerUrl() directly. Any other type goes through ConnectDialog and
            // editVerify, which skips AccountHelper.connectAccount.
            if (account.getAccountType().equals("P")) {
                dismissPopup();
                // Each typed branch marks the account active and stamps lastUpdate before
                // AccountHelper.connectAccount stores it.
                account.setIsActivie(true);
                account.setLastUpdate(System.currentTimeMillis());
                AccountHelper.connectAccount(account);
                loadFromUrlOrFile(account.getServerUrl(), new AccountTypeHolder(0, account));
                return;
            }
            if (account.getAccountType().equals("N")) {
                account.setIsActivie(true);
                account.setLastUpdate(System.currentTimeMillis());
                AccountHelper.connectAccount(account);
                dismissPopup();
                loadXmlFromUrlOrFile(account.getServerUrl(), new AccountHolder(0, account));
                return;
            }
            if (account.getAccountType().equals("U")) {
                account.setIsActivie(true);
                account.setLastUpdate(System.currentTimeMillis());
                AccountHelper.connectAccount(account);
                Intent intent = new Intent(this, PlaybackActivity.class);
                intent.putExtra("url_stream", account.getServerUrl());
                startActivity(intent);
                dismissPopup();
                return;
            }
            // The connect dialog is shown before verification starts; the account is marked active
            // here too.
            ConnectDialog.showAsync(this);
            dismissPopup();
            account.setIsActivie(true);
            account.setLastUpdate(System.currentTimeMillis());
            ApiUtils.getInstance().editVerify(1, account, null);
        });
        editButton.setOnClickListener(v -> {
            // Opens AddAccountActivity in edit mode, then closes the popup.
            openEditAccount(account);
            dismissPopup();
        });
        delButton.setOnClickListener(v -> {
            // The confirm dialog is shown first, then the popup is dismissed.
            showDeleteConfirm(position);
            dismissPopup();
        });


        // y estimates the row's top within the list from its position and row height plus one. A
        // 60 px row at position 3 gives 61 * 3 = 183.
        final int h = anchor.getHeight() + 1;
        final int y = h * position;
        int location[] = new int[2];
        listView.getLocationInWindow(location);
        int itemHeight;
        // This is the height reserved below the row for the popup. It is taken as three times
        // dp_41, already in pixels.
        itemHeight = (int) (getResources().getDimension(R.dimen.dp_41) * 3.0f);
        ViewHelper.dimWindow(this, true);
        // Show the popup above the item when there is no room for it below
        if (getScreenHeight() - y - location[1] < itemHeight) {
            // For example, if the screen is 1080 px, y is 183 and the list top is 200, the room
            // below is 697. If itemHeight were 180, the popup would go below.
            Log.d(TAG, "1>>>");
            // The x offset pushes the popup to the right edge, leaving dp_200 of width. The y
            // offset is -(dp_41 * 4) + dp_6, which lifts it above the row.
            popupWindow.showAsDropDown(anchor, getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.dp_200),
                    -getResources().getDimensionPixelSize(R.dimen.dp_41) * 4 + getResources().getDimensionPixelSize(R.dimen.dp_6));
        }
        else {
            Log.d(TAG, "2>>>");
            popupWindow.showAsDropDown(anchor, getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.dp_200),
                    getResources().getDimensionPixelSize(R.dimen.dp_4));

        }
        // A touch on the popup's background dismisses it. Returning false lets the event continue.
        layout.setOnTouchListener((v, event) -> {
            dismissPopup();
            return false;
        });
    }

    /**
     * Action extra 1 marks an edit. The activity is started without a request code, so
     * onActivityResult sees nothing from it.
     */
    private void openEditAccount (Account account) {
        final Intent intent = new Intent(getApplicationContext(), AddAccountActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("action", 1);
        startActivity(intent);
    }

    /**
     * Entry point from other screens: a null or empty account list goes to AddAccountActivity,
     * anything else to this screen. Only the add-account intent gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startAccountScreen (Context context) {
        final List<Account> accounts = AccountHelper.getAllAccounts();
        if (accounts == null || accounts.isEmpty()) {
            final Intent intent = new Intent(context, AddAccountActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else {
            context.startActivity(new Intent(context, AccountActivity.class));
        }
    }
}
