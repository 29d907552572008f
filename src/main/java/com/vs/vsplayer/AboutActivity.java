/*
 * Runs the About screen. onCreate inflates the layout, writes the app's version name into a text
 * view, and registers the activity as the click listener for three rows. onClick dispatches on the
 * clicked view's id. The update row opens the store listing for this app's own package name. The
 * feedback row pops a dialog built from a contact layout. The policy row launches the agreement
 * and policy screen. Opening the store tries the store app first, then a web URL, then falls back
 * to a toast.
 */
package com.vs.vsplayer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.dialog2.ItemClickDialog;
import app.util.ToastUtils;
import app.util2.AppPackageUtils;

import com.vs.vsplayer.base.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Must run after setContentView, because findViewById only returns views from the inflated
     * layout. Each row's clicks then arrive in onClick.
     */
    private void isAccountPage() {
        findViewById(R.id.ll_update_app).setOnClickListener(this);
        findViewById(R.id.ll_feedback).setOnClickListener(this);
        findViewById(R.id.layout_policy).setOnClickListener( this );
    }
    
    // Opens the Play Store page of the package, falling back to the web page.
    public void openAppStore( Context context, String packageName ) {
        try {
            Intent intent = new Intent( Intent.ACTION_VIEW );
            // NEW_TASK lets this start from a non-activity context passed as the parameter.
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
            intent.setData( Uri.parse( "market://details?id=" + packageName ) );
            // Restricting the intent to the store app's package makes resolveActivity return null
            // when that app is absent, which selects the web fallback below.
            intent.setPackage( "com.android.vending" );
            if ( intent.resolveActivity( context.getPackageManager() ) != null ) {
                context.startActivity( intent );
            } else {
                intent = new Intent( Intent.ACTION_VIEW );
                intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                intent.setData( Uri.parse( "https://play.google.com/store/apps/details?id=" + packageName ) );
                // The https form can be handled by any browser. If nothing resolves it either, a
                // toast tells the user the store is not installed.
                if ( intent.resolveActivity( context.getPackageManager() ) != null ) {
                    context.startActivity( intent );
                } else {
                    ToastUtils.showToast( getApplicationContext(), getString( R.string.not_install_playstore ) );
                }
            }
        } catch ( ActivityNotFoundException anfe ) {
            app.util2.ToastUtils.showToast( this.getString( R.string.unknown ) );
        }
    }
    
    @Override
    public void onClick(View view) {
        switch ( view.getId()) {
            case R.id.ll_update_app: {
                openAppStore(this,getPackageName());
                break;
            }
            case R.id.ll_feedback:
                ItemClickDialog contactUsDialog;
                // The dialog is built on demand on each click rather than kept in a field.
                contactUsDialog = new ItemClickDialog(this, null);
                contactUsDialog.setContentView(R.layout.dialog_contact_us);
                contactUsDialog.show();
                
                break;
            case R.id.layout_policy:
                UserAgreeOrPrivcyPolicyActivity.launchWithButtons(this,
                        true, true);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_about );
        
        ((TextView) findViewById(R.id.tv_version)).setText( AppPackageUtils.getVersionName(this,getPackageName()) );
        isAccountPage();
    }
    
}
