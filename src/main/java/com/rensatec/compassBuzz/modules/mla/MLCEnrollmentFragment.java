/*
 * Lets the user enroll in or leave location services, with the presenter (MlcEnrollmentFragment)
 * holding the enrollment state and performing the toggle. Enrolling is gated: the button handler
 * first requires both fine and coarse location permission and an enabled location provider. It
 * requests permission or shows a turn-on dialog when either is missing, and only then asks the
 * presenter to toggle. Unenrolling toggles directly. refresh redraws the image, header and button
 * text from the cached enrolled flag, and refreshVisibleFragment reports the state to the hosting
 * activity as a result code.
 */
package com.rensatec.compassBuzz.modules.mla;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.mla.ui.MlcEnrollmentFragment;

public class MLCEnrollmentFragment extends BaseFragment implements MlcEnrollmentFragment.MlcEnrollmentHost, PermissionManager.PermissionCallback {

    @BindView(R.id.imageView)
    protected ImageView imageView;

    @BindView(R.id.enrollmentButton)
    protected CustomButton enrollmentButton;

    @BindView(R.id.tvEnrollmentHeader)
    protected CustomTextView tvEnrollmentHeader;

    @BindView(R.id.tvMLCParagraph)
    protected CustomTextView tvMLCParagraph;

    @BindView(R.id.parentLayout)
    protected RelativeLayout parentLayout;


    /**
     * Created in onViewCreated. onEnrollmentButton and refreshVisibleFragment call it without a
     * null check and rely on that having happened, while refresh checks for null.
     */
    private MlcEnrollmentFragment presenter;
    /**
     * Defaults to false, so a refresh before the presenter exists draws the unenrolled state.
     */
    private boolean enrolled;
    /**
     * True while the turn-on dialog is showing. It is set only after showDialog returns and
     * cleared by the dismiss listener, so repeated taps do not stack dialogs.
     */
    private boolean locationDialogShown = false;
    /**
     * Set only by checkLocationPermissions once both permissions are held and a provider is on.
     * After that, later enroll taps on this instance skip the checks.
     */
    private boolean permissionGranted = false;

    private void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        navigator.launch(intent);
    }

    public static MLCEnrollmentFragment newInstance() {
        return new MLCEnrollmentFragment();
    }

    /**
     * Shows dialog informing the user that the location services are off
     */
    private void showLocationServicesMessage() {

        // Nothing is shown while a dialog from an earlier call is still up. Otherwise an info
        // message appears together with the dialog.
        if (!locationDialogShown) {
            String message = application.getString(R.string.POI_LOCATION_SESSION_TURN_ON);

            alertHelper.showInfoMessage(message);
            showLocationDialog();
        }
    }

    /**
     * Shows dialog asking the user to turn on location services
     */
    private void showLocationDialog() {

        String title = application.getString(R.string.WARNING);

        String message = application.getString(R.string.POI_LOCATION_SESSION_TURN_ON);

        String positiveText = application.getString(R.string.ACCEPT);

        String negativeText = application.getString(R.string.CANCEL);

        try {
            // The button and dismiss callbacks route back into this fragment. The flag below is
            // set only if building and showing the dialog did not throw.
            BuzzAlertDialogFragment locationDialog = BuzzAlertDialogFragment.newInstance(
                    title, message, positiveText, negativeText, (dialog, which, clickedView) -> onLocationDialogButton(dialog, which, clickedView));
            locationDialog.setDismissListener(dialog -> onLocationDialogDismissed(dialog));
            locationDialog.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
            locationDialogShown = true;
        } catch (Exception e) {
        }

    }

    private void checkLocationPermissions() {
        // The first branch needs both permissions granted. If permissions are present but the GPS
        // and network providers are both off, the user is prompted instead of being enrolled.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (!isLocationEnabled()) {
                showLocationServicesMessage();
            } else {
                // Recorded before re-entering onEnrollmentButton so that call goes straight to the
                // toggle instead of looping back here.
                permissionGranted = true;
                onEnrollmentButton();
            }
        } else {
            // Request code 1 is the value onRequestPermissionsResult matches on.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * Handles the selection of a button of the location dialog
     *
     * @param dialog      the dialog of the user
     * @param whichButton the button pressed
     * @param clickedView view that the user clicked
     */
    private void onLocationDialogButton(BaseBuzzDialogFragment dialog, int whichButton, View clickedView) {
        // The dialog is dismissed for every button. A value of 2 also opens the system location
        // settings, and any other value only closes it.
        dialog.dismissDialog();
        if (whichButton == 2) {
            openLocationSettings();
        }
    }

    /**
     * Handles the on dismiss event of the location dialog
     *
     * @param dialogInterface the dialog interface of the dismissed dialog
     */
    private void onLocationDialogDismissed(DialogInterface dialogInterface) {
        // Clearing the flag lets a later tap show the dialog again.
        locationDialogShown = false;
    }

    @Override
    public void onPermissionDenied(String permission, boolean permanentlyDenied) {
        // A permanent denial shows PermissionManager's permission dialog, and a plain denial only
        // shows an error message.
        if (permanentlyDenied) {
            PermissionManager.showPermissionDialog(activity, application.getString(R.string.PERMISSION_LOCATION));
        } else {
            alertHelper.showErrorMessage(application.getString(R.string.POI_LOCATION_SESSION_GEOLOCATION_ERROR_LOCATING_USER));
        }
    }

    @Override
    public void onPermissionGranted(String permission) {
        // Re-enters the enroll flow. Because permissionGranted is still false, it passes through
        // checkLocationPermissions again, which also checks the location providers.
        onEnrollmentButton();
    }

    @Override
    public void onRationaleRequested(String permission) {
        // Continues the pending request without showing a custom rationale.
        PermissionManager.with(this).proceed();
    }

    @Override
    public Section getSection() {
        return Section.ACCOUNTS;
    }

    @Override
    public boolean refreshVisibleFragment() {
        super.refreshVisibleFragment();

        // Sets result 2014 when enrolled and 2013 otherwise, so the activity that started this one
        // can read the state after it closes.
        if (presenter.isEnrolled()) {
            activity.setResult(2014);
        } else {
            activity.setResult(2013);
        }
        return true;
    }


    @OnClick(R.id.enrollmentButton)
    protected void onEnrollmentButton() {
        // Only enrolling is gated on permissions and location. Unenrolling calls the toggle
        // immediately.
        if (!presenter.isEnrolled()) {
            analyticsTracker.trackInternalLink("enroll location", "manage dbc");
            if (permissionGranted) {
                presenter.onToggleEnrollment();
            } else {
                checkLocationPermissions();
            }
        } else {
            analyticsTracker.trackInternalLink("unenroll location", "manage dbc");
            presenter.onToggleEnrollment();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Trace: tap Enroll without permissions, then requestPermissions(…, 1), granted here, then
        // onEnrollmentButton, then checkLocationPermissions passes and sets permissionGranted,
        // then onEnrollmentButton again, then onToggleEnrollment.
        if (requestCode == 1) {
            // Only the first result is read. The coarse permission is checked again on the next
            // pass through checkLocationPermissions.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onEnrollmentButton();
            } else {
                // A denial arriving here shows this info message rather than going through
                // onPermissionDenied.
                alertHelper.showInfoMessage(application.getString(R.string.POI_LOCATION_SESSION_TURN_ON));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);


        // When hosted by MLCEnrollmentActivity, the arguments are the DebitCard bundle that the
        // activity read from its intent.
        presenter = new MlcEnrollmentFragment(getActivityModel(), getArguments(), this, parentLayout);

        // Registered for lifecycle callbacks. refresh then runs once the presenter exists, so the
        // first draw reflects the real enrollment state.
        setLifecycleCallbacks(presenter);
        refresh();

        // Cached here and updated on each refresh(); refresh() picks its image and texts from this
        // value.
        enrolled = presenter.isEnrolled();
        // The analytics section is chosen from the state at creation only. Later toggles do not
        // add it again.
        if (enrolled) {
            analyticsTracker.addSection("manage dbc", "location services enroll");
            analyticsTracker.trackInformation(parentLayout);


        } else {
            analyticsTracker.addSection("manage dbc", "location services unenroll");
            analyticsTracker.trackInformation(parentLayout);
        }

    }

    @Override
    protected void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showMLCEnrollment(this);
    }


    @Override
    public void refresh() {

        super.refresh();
        // refresh can run before onViewCreated has created the presenter, and the cached flag is
        // used then.
        if (presenter != null) {
            enrolled = presenter.isEnrolled();
        }
        // Enrolled shows the unenroll artwork and the enrolled texts. Otherwise it shows the
        // enroll artwork with the enrollment title on the button.
        if (enrolled) {
            imageView.setImageDrawable(application.getResources().getDrawable(R.drawable.usa_visa_geolocation_unenroll));
            tvEnrollmentHeader.setText(application.getString(R.string.MOBILE_LOCATION_SERVICES_DESCRIPTION_ENROLLED));
            enrollmentButton.setText(application.getString(R.string.MOBILE_LOCATION_ENROLLMENT_BUTTON_ENROLLED));

        } else {
            imageView.setImageDrawable(application.getResources().getDrawable(R.drawable.usa_visa_geolocation_enroll));
            tvEnrollmentHeader.setText(application.getString(R.string.MOBILE_LOCATION_SERVICES_DESCRIPTION_UNENROLLED));
            enrollmentButton.setText(application.getString(R.string.ENROLL_PROCESS_TITLE));

        }



    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.MOBILE_LOCATION_SERVICES_HEADER);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mlc_enrollment;
    }

    public boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Location counts as on when either the GPS or the network provider is enabled. The
        // ternary is equivalent to gps_enabled || network_enabled.
        return gps_enabled ? true : network_enabled;
    }

    @Override
    public String getSavedStateKey() {
        return "MLCEnrollmentFragment";
    }
}
