/*
 * Lets the user add or edit an account on a remote-driven screen. A group of type radios sits
 * beside a frame that holds one form fragment at a time. Checking a radio calls switchFragment,
 * which hides all fragments and then lazily creates, shows and links the form for that type. When
 * an "account" extra is present, applyAccountType checks the matching radio and hides the others
 * for editing; otherwise the first radio is checked for adding. Focusing a radio checks it and
 * re-enables the group. DPAD_RIGHT disables the other radios as focus moves into the form. A form
 * receives the account only if its type code matches that radio.
 */
package com.vs.vsplayer;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.orhanobut.logger.Logger;

import app.ui.fragment.AddM3u8Fragment;
import app.ui.fragment.AddSingleServiceFragment;
import app.ui.fragment.AddXtreamStalkerFragment;
import app.ui.fragment.ImportAccountFragment;
import app.util2.ActivityStack;
import app.util2.StorageHelper;

import com.vs.vsplayer.base.BaseActivity;
import com.vs.vsplayer.db.entity.Account;
import com.vs.vsplayer.view.MenuGroup;

public class AddAccountActivity extends BaseActivity
{
    public static final String TAG2 = "AddAccountActivity";
    
    /**
     * Assigned to a RadioGroup variable in isAccountPage, so it is a RadioGroup with an extra
     * setNavigation method.
     */
    public MenuGroup accountTypeGroup;
    public View      xtreamRadio;
    public View      oneStreamRadio;
    public View      stalkerRadio;
    public View      singleServiceRadio;
    public View      m3u8Radio;
    public View      importRadio;
    /**
     * Each fragment stays null until its type is first selected. After that it is reused, and
     * hideAllFragments hides every one that is non-null.
     */
    public AddXtreamStalkerFragment xtreamFragment;
    public AddXtreamStalkerFragment stalkerFragment;
    public AddXtreamStalkerFragment oneStreamFragment;
    public AddSingleServiceFragment singleServiceFragment;
    public AddM3u8Fragment m3u8Fragment;
    public ImportAccountFragment   importFragment;
    
    /**
     * Comes from the intent extra "account". Null means the screen adds a new account.
     */
    public Account account;
    
    /**
     * Moves focus to the group's last child.
     */
    public void isAccountPage() {
        RadioGroup group = this.accountTypeGroup;
        group.getChildAt( group.getChildCount() - 1 ).requestFocus();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_add_account );
        // All radios must be looked up before applyAccountType runs, because it casts and checks
        // them.
        this.accountTypeGroup = findViewById( R.id.group_account_type );
        this.xtreamRadio = findViewById( R.id.rb_xtream );
        this.oneStreamRadio = findViewById( R.id.rb_OneStream );
        this.stalkerRadio = findViewById( R.id.rb_stalker );
        this.singleServiceRadio = findViewById( R.id.rb_single_service );
        this.m3u8Radio = findViewById( R.id.rb_m3u8_play );
        this.importRadio = findViewById( R.id.rb_import );
        // The OneStream type is offered as a radio only when editing a OneStream account.
        this.oneStreamRadio.setVisibility( View.GONE );
        this.accountTypeGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch passes the account only when its type code matches the radio, and
                // null otherwise. Example: editing an "S" account and checking the Xtream radio
                // gives the Xtream form null.
                if ( checkedId == R.id.rb_xtream ) {
                    AddAccountActivity.showFragment( AddAccountActivity.this,
                            AddAccountActivity.filterAccount( AddAccountActivity.this,
                                    AddAccountActivity.getAccount( AddAccountActivity.this ), new String[]{"X"} ), 0 );
                } else if ( checkedId == R.id.rb_OneStream ) {
                    AddAccountActivity.showFragment( AddAccountActivity.this,
                            AddAccountActivity.filterAccount( AddAccountActivity.this,
                                    AddAccountActivity.getAccount( AddAccountActivity.this ), new String[]{"O"} ), 5 );
                } else if ( checkedId == R.id.rb_stalker ) {
                    AddAccountActivity.showFragment( AddAccountActivity.this,
                            AddAccountActivity.filterAccount( AddAccountActivity.this,
                                    AddAccountActivity.getAccount( AddAccountActivity.this ), new String[]{"S"} ), 1 );
                } else if ( checkedId == R.id.rb_single_service ) {
                    AddAccountActivity.showFragment( AddAccountActivity.this,
                            AddAccountActivity.filterAccount( AddAccountActivity.this,
                                    AddAccountActivity.getAccount( AddAccountActivity.this ), new String[]{"U"} ), 2 );
                } else if ( checkedId == R.id.rb_m3u8_play ) {
                    // The M3U form accepts both the "P" and "N" type codes.
                    AddAccountActivity.showFragment( AddAccountActivity.this,
                            AddAccountActivity.filterAccount( AddAccountActivity.this,
                                    AddAccountActivity.getAccount( AddAccountActivity.this ),
                                    new String[]{"P", "N"} ), 3 );
                } else if ( checkedId == R.id.rb_import ) {
                    // The import form never receives an account.
                    AddAccountActivity.showFragment( AddAccountActivity.this, null, 4 );
                }
                
            }
        } );
        
        // Only RadioButton children get the dimming and listeners. Each starts at alpha 0.4.
        for ( int i = 0; i < this.accountTypeGroup.getChildCount(); i++ ) {
            View child = this.accountTypeGroup.getChildAt( i );
            if ( !(child instanceof RadioButton) ) {
                continue;
            }
            
            child.setAlpha( 0.4F );
            child.setOnFocusChangeListener( new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Focusing a radio checks it, which fires the checked-change listener and
                    // swaps the form. It also re-enables every radio that disableOtherRadios
                    // turned off.
                    if ( hasFocus ) {
                        child.setAlpha( 1.0F );
                        ((RadioButton) view).setChecked( true );
                        AddAccountActivity.setGroupEnabledFor( AddAccountActivity.this, true );
                        return;
                    }
                    
                    // A radio is dimmed only when focus moved to another child of the group. When
                    // focus moved into the form, the radio stays at full alpha and marks the
                    // current type.
                    if ( AddAccountActivity.isGroupFocused( AddAccountActivity.this ) ) {
                        child.setAlpha( 0.4F );
                    }
                    
                }
            } );
            child.setOnKeyListener( new View.OnKeyListener()
            {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    // Key down of DPAD_RIGHT. Disables the other radios while focus moves
                    // into the form. Returns false so normal focus movement still runs.
                    if ( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ) {
                        AddAccountActivity.disableOtherRadiosFor( AddAccountActivity.this, view );
                    }
                    
                    return false;
                }
            } );
        }
        
        // Read before applyAccountType, because the setChecked calls there fire the listener,
        // which reads this field.
        this.account = (Account) this.getIntent().getParcelableExtra( "account" );
        this.applyAccountType();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.i( "curr focus -> " + this.getCurrentFocus() );
        // DPAD_RIGHT handling differs by the focused view. The import radio disables its siblings
        // only when at least one external storage path exists. The M3U radio instead moves focus
        // straight to the form's name input when that form is visible.
        if ( keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ) {
            if ( this.isTypeRadio( this.getCurrentFocus() ) && this.getCurrentFocus().getId() != R.id.rb_m3u8_play ) {
                if ( !this.getCurrentFocus().isFocused() ) {
                    this.disableOtherRadios( this.getCurrentFocus() );
                }
            } else if ( this.getCurrentFocus() != null && this.getCurrentFocus().getId() == R.id.rb_import ) {
                if ( StorageHelper.getExternalStoragePaths( VSApplication.instance ).size() > 0 ) {
                    this.disableOtherRadios( this.getCurrentFocus() );
                }
            } else if ( this.getCurrentFocus() != null && this.getCurrentFocus().getId() == R.id.rb_m3u8_play ) {
                Fragment fragment = this.m3u8Fragment;
                if ( fragment != null && fragment.isVisible() ) {
                    this.m3u8Fragment.focusNameInput();
                }
            }
        }
        
        // Always delegates afterwards, so normal focus movement still happens.
        return super.onKeyDown( keyCode, event );
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back on the only activity in the stack shows the exit dialog and consumes the event.
        // Otherwise the default handling runs.
        if ( keyCode == KeyEvent.KEYCODE_BACK && ActivityStack.getInstance().getActivityCount() == 1 ) {
            this.showExitDialog();
            return true;
        }
        
        return super.onKeyUp( keyCode, event );
    }
    
    /**
     * True when any child of the type group currently holds focus.
     */
    private boolean hasFocusedChild() {
        for ( int i = 0; i < this.accountTypeGroup.getChildCount(); i++ ) {
            if ( this.accountTypeGroup.getChildAt( i ).isFocused() ) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * This and the other static helpers let the anonymous listeners reach the instance members.
     */
    public static Account getAccount(AddAccountActivity addAccountActivity) {
        return addAccountActivity.account;
    }
    
    public static boolean isGroupFocused(AddAccountActivity addAccountActivity) {
        return addAccountActivity.hasFocusedChild();
    }
    
    public static Account filterAccount(AddAccountActivity addAccountActivity, Account account, String[] array) {
        return addAccountActivity.matchesAccountType( account, array );
    }
    
    /**
     * True only for the five type radios. The import radio and a null view give false.
     */
    private boolean isTypeRadio(View view) {
        boolean result = false;
        if ( view == null ) {
            return false;
        } else {
            if ( view.getId() == R.id.rb_xtream || view.getId() == R.id.rb_OneStream || view.getId() == R.id.rb_stalker || view.getId() == R.id.rb_single_service || view.getId() == R.id.rb_m3u8_play ) {
                result = true;
            }
            
            return result;
        }
    }
    
    public static void showFragment(AddAccountActivity addAccountActivity, Account account, int i) {
        addAccountActivity.switchFragment( account, i );
    }
    
    /**
     * Only children whose enabled state differs are changed, and each change is logged.
     */
    private void setGroupEnabled(boolean enabled) {
        for ( int i = 0; i < this.accountTypeGroup.getChildCount(); i++ ) {
            if ( enabled != this.accountTypeGroup.getChildAt( i ).isEnabled() ) {
                Log.d( "AddAccountActivity", "set enable -->" );
                this.accountTypeGroup.getChildAt( i ).setEnabled( enabled );
            }
        }
        
    }
    
    public static void setGroupEnabledFor(AddAccountActivity addAccountActivity, boolean b) {
        addAccountActivity.setGroupEnabled( b );
    }
    
    public static void disableOtherRadiosFor(AddAccountActivity addAccountActivity, View view) {
        addAccountActivity.disableOtherRadios( view );
    }
    
    /**
     * Returns the same account when its type equals any given code, and null otherwise or when the
     * account is null. getAccountType must be non-null. Example: type "N" with codes {"P","N"}
     * matches on the second code.
     */
    private Account matchesAccountType(Account account, String... strings) {
        if ( account == null ) {
            return null;
        }
        
        for ( String type : strings ) {
            if ( account.getAccountType().equals( type ) ) {
                return account;
            }
        }
        
        return null;
    }
    
    /**
     * switchFragment calls this with the newly shown form's first field, so navigation from the
     * group leads into that form.
     */
    public void setFirstFocusView(View view) {
        this.accountTypeGroup.setNavigation( 66, view );
    }
    
    /**
     * Edit mode checks the radio for the account's type code ("X", "O", "S", "U", or "P"/"N") and
     * hides all the other radios. An unknown code is only logged, so no radio is checked, yet the
     * title still reads edit.
     */
    private void applyAccountType() {
        TextView titleView = (TextView) this.findViewById( R.id.tv_page_title );
        if ( this.account != null ) {
            if ( this.account.getAccountType().equals( "X" ) ) {
                ((RadioButton) xtreamRadio).setChecked( true );
                this.showOnlyRadio( R.id.rb_xtream );
            } else if ( this.account.getAccountType().equals( "O" ) ) {
                this.oneStreamRadio.setVisibility( View.VISIBLE );
                ((RadioButton) this.oneStreamRadio).setChecked( true );
                this.showOnlyRadio( R.id.rb_OneStream );
            } else if ( this.account.getAccountType().equals( "S" ) ) {
                ((RadioButton) this.stalkerRadio).setChecked( true );
                this.showOnlyRadio( R.id.rb_stalker );
            } else if ( this.account.getAccountType().equals( "U" ) ) {
                ((RadioButton) this.singleServiceRadio).setChecked( true );
                this.showOnlyRadio( R.id.rb_single_service );
            } else if ( !this.account.getAccountType().equals( "P" ) && !this.account.getAccountType().equals( "N" ) ) {
                Log.d( TAG2, "Account type error." );
            } else {
                ((RadioButton) this.m3u8Radio).setChecked( true );
                this.showOnlyRadio( R.id.rb_m3u8_play );
            }
            
            titleView.setText( R.string.edit_account );
        } else {
            ((RadioButton) accountTypeGroup.getChildAt( 0 )).setChecked( true );
            titleView.setText( R.string.add_account );
        }
        
    }
    
    /**
     * Every child except the given view is disabled. They stay disabled until a radio gains focus
     * and its focus listener re-enables the group.
     */
    private void disableOtherRadios(View view) {
        for ( int i = 0; i < this.accountTypeGroup.getChildCount(); i++ ) {
            if ( view != this.accountTypeGroup.getChildAt( i ) ) {
                this.accountTypeGroup.getChildAt( i ).setEnabled( false );
            }
        }
        
    }
    
    /**
     * Hides every child whose id differs from resid. It then shows the account type label, or
     * shows the import radio itself when resid is the import id.
     */
    private void showOnlyRadio(int resid) {
        int i = 0;
        
        for ( ; i < this.accountTypeGroup.getChildCount(); i++ ) {
            if ( resid != this.accountTypeGroup.getChildAt( i ).getId() ) {
                this.accountTypeGroup.getChildAt( i ).setVisibility( View.GONE );
            }
        }
        
        if ( resid != R.id.rb_import ) {
            this.findViewById( R.id.tv_account_type ).setVisibility( View.VISIBLE );
        } else {
            this.findViewById( R.id.rb_import ).setVisibility( View.VISIBLE );
        }
        
    }
    
    // index: 0 Xtream, 1 Stalker, 2 single service, 3 M3U, 4 import, 5 OneStream
    private void switchFragment(Account account, int index) {
        Account account1 = account;
        // A single transaction hides all forms and shows one. The form appears only after the
        // commit at the end.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        this.hideAllFragments( transaction );
        switch ( index ) {
            case 0: {
                // init runs only when the fragment is created. Later selections reuse the existing
                // form, so the account passed then is not applied to it.
                if ( this.xtreamFragment == null ) {
                    this.xtreamFragment = new AddXtreamStalkerFragment();
                    AddXtreamStalkerFragment xtreamStalkerFragment = this.xtreamFragment;
                    xtreamStalkerFragment.init( account1, "X" );
                    transaction.add( R.id.frame_container, this.xtreamFragment );
                }
                
                transaction.show( this.xtreamFragment );
                this.setFirstFocusView( this.xtreamFragment.getAliasView() );
                break;
            }
            case 1: {
                if ( this.stalkerFragment == null ) {
                    this.stalkerFragment = new AddXtreamStalkerFragment();
                    AddXtreamStalkerFragment xtreamStalkerFragment = this.stalkerFragment;
                    xtreamStalkerFragment.init( account1, "S" );
                    transaction.add( R.id.frame_container, this.stalkerFragment );
                }
                
                transaction.show( this.stalkerFragment );
                this.setFirstFocusView( this.stalkerFragment.getAliasView() );
                break;
            }
            case 2: {
                if ( this.singleServiceFragment == null ) {
                    this.singleServiceFragment = new AddSingleServiceFragment();
                    this.singleServiceFragment.setAccount( account1 );
                    transaction.add( R.id.frame_container, this.singleServiceFragment );
                }
                
                transaction.show( this.singleServiceFragment );
                this.setFirstFocusView( this.singleServiceFragment.getServerNameView() );
                break;
            }
            case 3: {
                if ( this.m3u8Fragment == null ) {
                    this.m3u8Fragment = new AddM3u8Fragment();
                    this.m3u8Fragment.setAccount( account1 );
                    transaction.add( R.id.frame_container, this.m3u8Fragment );
                }
                
                transaction.show( this.m3u8Fragment );
                this.setFirstFocusView( this.m3u8Fragment.getNameInput() );
                break;
            }
            case 4: {
                if ( this.importFragment == null ) {
                    this.importFragment = new ImportAccountFragment();
                    transaction.add( R.id.frame_container, this.importFragment );
                }
                
                transaction.show( this.importFragment );
                // The import buttons are refreshed on every show, not only on creation.
                this.importFragment.refreshImportButtons();
                this.setFirstFocusView( this.importFragment.getFirstFocusView() );
                break;
            }
            case 5: {
                if ( this.oneStreamFragment == null ) {
                    this.oneStreamFragment = new AddXtreamStalkerFragment();
                    AddXtreamStalkerFragment xtreamStalkerFragment = this.oneStreamFragment;
                    xtreamStalkerFragment.init( account1, "O" );
                    transaction.add( R.id.frame_container, this.oneStreamFragment );
                }
                
                transaction.show( this.oneStreamFragment );
                this.setFirstFocusView( this.oneStreamFragment.getAliasView() );
            }
            default: {
                break;
            }
            
        }
        
        // commit schedules the hide and show steps as one transaction.
        transaction.commit();
    }
    
    /**
     * Hides every form created so far. Null fields are skipped because that type was never
     * selected.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        Fragment fragment = this.xtreamFragment;
        if ( fragment != null ) {
            transaction.hide( fragment );
        }
        
        fragment = this.oneStreamFragment;
        if ( fragment != null ) {
            transaction.hide( fragment );
        }
        
        fragment = this.stalkerFragment;
        if ( fragment != null ) {
            transaction.hide( fragment );
        }
        
        fragment = this.singleServiceFragment;
        if ( fragment != null ) {
            transaction.hide( fragment );
        }
        
        fragment = this.m3u8Fragment;
        if ( fragment != null ) {
            transaction.hide( fragment );
        }
        
        fragment = this.importFragment;
        if ( fragment != null ) {
            transaction.hide( fragment );
        }
        
    }
}
