/*
 * Wraps the PermissionFacade library behind a static singleton that init must create first,
 * because hasPermission, with and requestPermission all read the static instance. with stores one
 * callback that the listener methods forward library results to, so a later with replaces the
 * earlier caller's callback. showRationale keeps the library's RequestRetry so proceed can repeat
 * the request after the app has explained the rationale. showPermissionDialog is separate: a
 * yes/no alert that can send the user to the app's system settings page.
 */
package com.rensatec.compassBuzz.commons.tools.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.cybenor.blocks.permissions.PermissionFacade;
import com.cybenor.blocks.permissions.RequestRetry;
import com.cybenor.blocks.permissions.callback.PermissionDenied;
import com.cybenor.blocks.permissions.callback.PermissionGranted;
import com.cybenor.blocks.permissions.callback.PermissionListener;
import com.cybenor.blocks.permissions.callback.PermissionName;

public class PermissionManager implements PermissionListener {
    private static PermissionManager instance;

    private PermissionCallback callback;
    private RequestRetry requestHandle;
    private Context context;

    /**
     * PermissionFacade is initialized only here, and init builds the instance only while it is
     * null, so a context passed to any later init call is ignored.
     */
    private PermissionManager( Context context ) {
        PermissionFacade.initialize( context );
        this.context = context;
    }

    /**
     * Asks PackageManager directly for this app's package name, without the facade or a callback;
     * only PERMISSION_GRANTED gives true.
     */
    public static boolean hasPermission( String permissionName ) {
        int res = instance.context.getPackageManager().checkPermission( permissionName, instance.context.getPackageName() );
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    public static void init( Context context ) {
        if( instance == null ) {
            instance = new PermissionManager( context );
        }
    }

    public static void showPermissionDialog( final BaseActivity activity, final String permission ) {
        Application myApp = BuzzApplication.from( activity );
        String title = myApp.getString( R.string.INFORMATION );
        String message = myApp.getString( R.string.PERMISSIONS_MESSAGE, permission );
        String acceptBtn = myApp.getString( R.string.YES );
        String cancelBtn = myApp.getString( R.string.NO );

        // An exception while building or showing the dialog is caught and dropped, so the caller
        // gets no dialog and no signal.
        try {
            BuzzAlertDialogFragment alertDialog = BuzzAlertDialogFragment.newInstance( title, message, acceptBtn, cancelBtn, new BuzzAlertDialogFragment.AlertDialogButtonListener() {
                @Override
                public void onButtonClick( BaseBuzzDialogFragment dialog, int result, View container ) {
                    // Result 2 dismisses and opens the system app-details settings screen for this
                    // package via a package: URI; result 1 only dismisses; any other value leaves
                    // the dialog shown.
                    if( result == 2 ){
                        dialog.dismissDialog();
                        Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
                        intent.setData( Uri.fromParts( "package", activity.getPackageName(), null ) );
                        activity.startActivity( intent );
                    } else if( result == 1 ) {
                        dialog.dismissDialog();
                    }
                }
            } );
            alertDialog.showDialog( activity.getSupportFragmentManager(), "BuzzAlertDialogFragment" );
        } catch (Exception e) { }
    }

    public static PermissionManager with( PermissionCallback callback ) {
        instance.callback = callback;
        return instance;
    }

    @Override
    public void showRationale( PermissionName permissionName, RequestRetry request ) {
        String message = "rationale requested: " + permissionName.getName();
        // Kept so proceed can retry later; each new rationale request overwrites it and it is
        // never cleared.
        this.requestHandle = request;
        this.callback.onRationaleRequested( permissionName.getName() );

    }

    @Override
    public void onGranted( PermissionGranted permissionName ) {
        String message = "Permission denied: " + permissionName.getPermissionName();
        this.callback.onPermissionDenied( permissionName.getPermissionName(), permissionName.isGranted() );
    }

    @Override
    public void onDenied( PermissionDenied permissionName ) {
        String message = "Permission granted: " + permissionName.getPermissionName();
        this.callback.onPermissionGranted( permissionName.getPermissionName() );
    }

    /**
     * Does nothing until showRationale has stored a request handle.
     */
    public void proceed() {
        if( this.requestHandle != null ) {
            this.requestHandle.retry();
        }
    }

    public void requestPermission( String permission ) {
        if( instance != null ) {
            // The shared instance is passed as the listener, so results go to whichever callback
            // was set last through with.
            PermissionFacade.requestPermission( instance, permission );
        }
    }

    public interface PermissionCallback {
        void onPermissionGranted( String permission );
        void onPermissionDenied( String permission, boolean rationale );
        void onRationaleRequested( String permission );
    }
}
