/*
 * Builds the add/edit form for an Xtream, OneStream or stalker-style account and turns the input
 * into an Account that is posted through EventBusPoster. The host calls init to set the account
 * and its type. The view lifecycle then finds the views, wires the validation and MAC-option
 * listeners, fills the fields from the account and shows only the fields that match the type.
 * accountType, macType and macPrefix are shared state read by almost every method. macType is kept
 * in step with the checked radio button: 0 for the system MAC, 1 for a free-form MAC and 2 for the
 * prefix-based MAC.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.event.model.EventBusPoster;
import app.search.ui.ClearableInputFragment;
import app.util2.CommUtils;
import app.util2.DeviceNetUtils;

import app.update.util.SystemProps;

import com.vs.vsplayer.AddAccountActivity;
import com.vs.vsplayer.R;
import com.vs.vsplayer.db.entity.Account;

/**
 * 添加xtream账号界面
 */
public class AddXtreamStalkerFragment extends ClearableInputFragment {
    public String tag = "XtreamStalkerFragement";
    /**
     * Starts as a three-segment base. onCreate may extend it with the device's last three MAC
     * segments, and it is what option 2 puts into the MAC field.
     */
    public String macPrefix = "00:1A:79:";
    /**
     * "X" and "O" mean username/password accounts (the Xtream and OneStream titles). Any other
     * value is treated as a MAC-based account, which is saved as "S".
     */
    public String accountType = "X";
    /**
     * Mirrors the checked MAC radio button (0, 1 or 2) and is stored on stalker accounts. It
     * defaults to 2, the prefix option.
     */
    public int macType = 2;

    /**
     * Picks the MAC shown for the "system" option. It tries the network lookup first, then SystemProps.get
     * with "ro.boot.mac", then the CPU-id derivation, stopping at the first non-empty result.
     */
    private String getSystemMac() {
        String systemMacAddr = app.util2.DeviceNetUtils.getMacAddress(getContext());
        Log.d(tag, "getSystemMac() SystemMac=" + systemMacAddr);
        String systemSuffixMac = "";

        String systemMac = systemMacAddr;
        if (systemMacAddr == null || systemMacAddr.length() <= 0) {
            systemMac = SystemProps.get("ro.boot.mac", "");
            Log.d(tag, "getSystemMac() from prop, SystemMac=" + systemMac);
        }
        if (systemMac == null || systemMac.length() <= 0) {
            systemMac = app.util2.DeviceNetUtils.getMacByCpuId(getContext());
        }
        String sysName = getResources().getString(R.string.product_name);
        // Only for one product name is the result rebuilt around macPrefix. Everything else gets
        // the raw MAC.
        if (sysName != null && sysName.equalsIgnoreCase("Sample Brand A")) {
            if (systemMac.length() > 0)
                systemSuffixMac = systemMac.substring(macPrefix.length());
            systemMac = macPrefix + systemSuffixMac;
            Log.d(tag, "getSystemMac() SystemSuffix3SegMac=" + systemSuffixMac);
            Log.d(tag, "getSystemMac() SystemMac=" + systemMac);
        }
        return systemMac;
    }

    // Last three segments of the device MAC, or null if unavailable
    private String getMacSuffix() {
        String systemMac = getSystemMac();
        if (TextUtils.isEmpty(systemMac)) {
            return null;
        }

        // A MAC such as "AA:BB:CC:DD:EE:FF" splits into 6 parts, and parts 3 to 5 give "DD:EE:FF".
        // Anything with fewer than six parts yields null.
        String[] macSplit = systemMac.split(":");
        if (macSplit.length < 6) {
            return null;
        }
        try {
            return macSplit[3] + ":" + macSplit[4] + ":" + macSplit[5];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Null when adding. When editing it is the account being changed, and saveAccount updates this
     * same object.
     */
    public Account account;

    public TextView titleView;

    public EditText aliasField;
    public EditText serverUrlField;
    public EditText userNameField;
    public EditText passwordField;
    public EditText macField;
    public LinearLayout macTypeLayout;
    public RadioGroup macTypeGroup;
    public RadioButton stalkerRadio;
    public Button saveButton;
    /**
     * Set only by init, from whether an account was given.
     */
    public int addMode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before macPrefix is extended, because getSystemMac cuts the system MAC at
        // macPrefix.length(). Suffix "DD:EE:FF" turns macPrefix into "00:1A:79:DD:EE:FF". With no
        // suffix, the prefix stays the three-segment base with its trailing colon.
        String preffix = getMacSuffix();
        if (!TextUtils.isEmpty(preffix)) {
            macPrefix += preffix;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_xtream_stalker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters. initListener checks a MAC radio whose listener writes to macField, so
        // the views must exist first. loadData then overrides those defaults with the saved
        // account's values.
        initView(view);
        initListener();
        loadData();
        // The save button is dimmed when unfocused and brightened when focused.
        saveButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateSaveButton(hasFocus);
            }
        });
    }

    public View getAliasView() {
        return aliasField;
    }

    private RadioGroup getMacTypeGroup() {
        return macTypeGroup;
    }

    private EditText getMacField() {
        return macField;
    }

    private TextView getTitleIntance() {
        return titleView;
    }

    private void updateVisibility(String strAccoutType) {
        // The username and password containers are shown only for "X" and "O". Every other type
        // shows the MAC option row and the MAC field instead, and the title follows the type.
        if (strAccoutType.equalsIgnoreCase("X") || strAccoutType.equalsIgnoreCase("O")) {
            ((ViewGroup) userNameField.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) passwordField.getParent()).setVisibility(View.VISIBLE);
            this.getMacTypeGroup().setVisibility(View.GONE);
            ((ViewGroup) getMacField().getParent()).setVisibility(View.GONE);
            macTypeLayout.setVisibility(View.GONE);

            if (strAccoutType.equalsIgnoreCase("X")) {
                getTitleIntance().setText(this.getString(R.string.xstream));
            } else {
                getTitleIntance().setText(this.getString(R.string.OneStream));
            }
        } else {
            ((ViewGroup) userNameField.getParent()).setVisibility(View.GONE);
            ((ViewGroup) passwordField.getParent()).setVisibility(View.GONE);
            this.getMacTypeGroup().setVisibility(View.VISIBLE);
            ((ViewGroup) getMacField().getParent()).setVisibility(View.VISIBLE);
            macTypeLayout.setVisibility(View.VISIBLE);
            getTitleIntance().setText(this.getString(R.string.stalker));
        }
    }

    private void initView(View view) {
        titleView = view.findViewById(com.vs.vsplayer.R.id.title);
        aliasField = view.findViewById(R.id.dlg_alias);
        // Pressing left from the alias field moves focus to the radio for the current type. Right
        // is looped back onto the field itself, so it cannot leave the field that way. The host
        // activity must be AddAccountActivity, which gets the alias field as its first focus
        // target.
        if ("X".equalsIgnoreCase(accountType)) {
            this.aliasField.setNextFocusLeftId(R.id.rb_xtream);
        } else if ("O".equalsIgnoreCase(accountType)) {
            this.aliasField.setNextFocusLeftId(R.id.rb_OneStream);
        } else {
            this.aliasField.setNextFocusLeftId(R.id.rb_stalker);
        }
        aliasField.setNextFocusRightId(aliasField.getId());
        ((AddAccountActivity) getActivity()).setFirstFocusView(aliasField);
        serverUrlField = view.findViewById(R.id.dlg_server_url);
        // Same right-key trap as the alias field. The MAC field gets it below.
        serverUrlField.setNextFocusRightId(serverUrlField.getId());
        userNameField = view.findViewById(R.id.dlg_user_name);
        passwordField = view.findViewById(R.id.dlg_password);
        macField = view.findViewById(R.id.dlg_mac);
        macField.setNextFocusRightId(macField.getId());

        macTypeLayout = view.findViewById(R.id.ll_mactype);
        macTypeGroup = view.findViewById(R.id.radiogroup);

        stalkerRadio = view.findViewById(R.id.radio2);

        saveButton = view.findViewById(R.id.save);
        // Start dimmed, since the button has no focus yet.
        updateSaveButton(false);
        setupKeyListeners(new TextView[]{aliasField, serverUrlField, userNameField, passwordField, macField});

        String strAppName = getResources().getString(R.string.app_name);
        Log.d(tag, "initView() app_name=" + strAppName);
        // For one app name, option 2 (the prefix MAC) is hidden, leaving only options 0 and 1.
        if (strAppName != null && strAppName.equalsIgnoreCase("Sample Brand B")) {
            if (stalkerRadio != null)
                stalkerRadio.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        saveButton.setOnClickListener(btnView -> {

            // Validation stops at the first failure, so only one field shows an error at a time.
            // The URL is checked first for emptiness, then with CommUtils.isUrl.
            if (TextUtils.isEmpty(serverUrlField.getText())) {
                serverUrlField.setError(getString(R.string.empty));
                return;
            } else if (!CommUtils.isUrl(serverUrlField.getText().toString())) {
                serverUrlField.setError(getString(R.string.httpverify));
                return;
            }

            // Username/password accounts need both credentials. Every other type only needs a
            // non-empty MAC.
            if ("X".equalsIgnoreCase(accountType) || "O".equalsIgnoreCase(accountType)) {
                if (TextUtils.isEmpty(userNameField.getText())) {
                    userNameField.setError(getString(R.string.empty));
                    return;
                } else if (TextUtils.isEmpty(passwordField.getText())) {
                    passwordField.setError(getString(R.string.empty));
                    return;
                }
            } else if (TextUtils.isEmpty(macField.getText())) {
                macField.setError(getString(R.string.empty));
                return;
            }
            saveAccount();
        });

        this.getMacTypeGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
                // Option 0 puts the device MAC in the field and makes the field unfocusable.
                if (radioId == R.id.radio0) {
                    resetMac();
                } else if (radioId == R.id.radio1) {
                    if (account != null) {
                        getMacField().setText(account.getMacAAddr());
                        getMacField().setSelection(getMacField().length());
                    } else {
                        getMacField().setText("");
                    }
                    getMacField().setFocusable(true);
                    macType = 1;
                } else if (radioId == R.id.radio2) {
                    // Option 2 pre-fills macPrefix with the cursor at the end, so the user only
                    // types or edits the tail.
                    getMacField().setText(macPrefix);
                    getMacField().setSelection(macPrefix.length());
                    getMacField().setFocusable(true);
                    macType = 2;
                }
                // Arrow-key routing must change with the option, because option 0 leaves the MAC
                // field unfocusable.
                updateFocusIds(radioId);
            }
        });

        for (int i = 0; i < macTypeGroup.getChildCount(); i++) {
            // Moving focus onto a radio also checks it, so arrow-key navigation selects options
            // without a click.
            macTypeGroup.getChildAt(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    getMacTypeGroup().check(v.getId());
                }
            });
            macTypeGroup.getChildAt(i).setBackgroundResource(R.drawable.mac_type_item_bg);
        }

        // This applies the starting macType to the radios, which runs the listener above and fills
        // the MAC field.
        selectMacType();

        updateFocusIds(this.getMacTypeGroup().getCheckedRadioButtonId());
    }

    private void updateFocusIds(int radioId) {
        // Only MAC-based layouts show the radio row, so focus routing is left alone for "X" and
        // "O".
        if (!"X".equalsIgnoreCase(accountType) && !"O".equalsIgnoreCase(accountType)) {
            serverUrlField.setNextFocusDownId(radioId);
            macField.setNextFocusUpId(radioId);
            // Up from Save goes to the MAC field, unless option 0 made that field unfocusable. In
            // that case it goes to the radio.
            if (radioId != R.id.radio0)
                saveButton.setNextFocusUpId(macField.getId());
            else {
                saveButton.setNextFocusUpId(radioId);
            }
        }
    }

    public void selectMacType() {
        // Any value outside 0 to 2 leaves the checked radio unchanged.
        switch (macType) {
            case 0:
                this.getMacTypeGroup().check(R.id.radio0);
                break;
            case 1:
                this.getMacTypeGroup().check(R.id.radio1);
                break;
            case 2:
                this.getMacTypeGroup().check(R.id.radio2);
                break;
        }

    }

    public void saveAccount() {
        // New accounts get a fresh Account. Edits keep the same object, so its other fields
        // survive.
        if (account == null) {
            account = new Account();
        }
        String serverUrl = serverUrlField.getText().toString();
        // With no alias, the server URL doubles as the display name.
        if (TextUtils.isEmpty(aliasField.getText())) {
            account.setServerName(serverUrl);
        } else {
            account.setServerName(aliasField.getText().toString());
        }
        account.setServerUrl(serverUrl);
        // Only the fields for the current type are written. Values already stored for the other
        // type are left as they were.
        if ("X".equalsIgnoreCase(accountType) || "O".equalsIgnoreCase(accountType)) {
            account.setPassWord(passwordField.getText().toString());
            account.setUserName(userNameField.getText().toString());
            account.setAccountType(accountType);
        } else {
            account.setMacAAddr(this.getMacField().getText().toString());
            account.setMacType(macType);
            account.setAccountType("S");
        }

        // 0 = adding a new account, 1 = editing an existing one
        if (addMode == 0) {
            // The creation time is stamped only on add, while the last-update time is refreshed on
            // every save.
            account.setAddDateTime(System.currentTimeMillis());
        }
        account.setLastUpdate(System.currentTimeMillis());
        account.setIsActivie(true);
        // addMode is posted together with the account, 0 for a new account and 1 for an edit.
        EventBusPoster.post(addMode, account);
    }

    public void init(Account account, String strAccountType) {
        // A null account means add mode, and anything else means edit mode.
        addMode = account == null ? 0 : 1;
        this.account = account;
        accountType = strAccountType;
        Log.d(tag, "init() AccountType=" + accountType);
        // Stalker accounts start on option 2. loadData may replace this with the saved type.
        if ("S".equalsIgnoreCase(accountType)) {
            macType = 2;
        }
    }

    private void loadData() {
        if (account != null) {
            Log.d(tag, "account= " + account);
            serverUrlField.setText(account.getServerUrl());
            aliasField.setText(account.getServerName());
            // A saved account's type overrides the type passed to init, so the visibility set
            // below matches the stored data.
            if (account.getAccountType().equals("X") || account.getAccountType().equals("O")) {
                accountType = account.getAccountType();
                passwordField.setText(account.getPassWord());
                userNameField.setText(account.getUserName());
            } else if (account.getAccountType().equals("S")) {
                accountType = account.getAccountType();
                macType = account.getMacType();
                selectMacType();
                // Checking option 2 has just filled the field with macPrefix, so the saved MAC is
                // written back over it. Options 0 and 1 already get their values from the
                // listener.
                if (macType == 2) {
                    getMacField().setText(account.getMacAAddr());
                    getMacField().setSelection(getMacField().length());
                }
            }
            aliasField.requestFocus();
        } else {
            // New account: empty URL with the cursor at the start.
            serverUrlField.setText("");
            serverUrlField.setSelection(serverUrlField.getText().toString().length());
        }
        updateVisibility(accountType);
    }

    private void resetMac() {
        // macType follows the radio choice so that saveAccount stores 0. The field is made
        // unfocusable so the device MAC can't be edited.
        macType = 0;
        macField.setText(getSystemMac());
        macField.setFocusable(false);
    }

    private void updateSaveButton(boolean hasFocus) {
        // Both the view and its background are dimmed when unfocused: 0.8 alpha and 200 out of
        // 255.
        saveButton.setAlpha(hasFocus ? 1.0f : 0.8f);
        saveButton.getBackground().setAlpha(hasFocus ? 255 : 200);
    }

}
