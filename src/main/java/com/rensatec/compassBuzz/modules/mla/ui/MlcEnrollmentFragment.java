/*
 * Presents a card's MLC enrollment and lets the user toggle it. The constructor reuses a saved
 * MlcEnrollmentProcess or creates one, registers itself as the process listener, and seeds the
 * enrolled flag from the card. Toggling either starts enrollment or asks the user to confirm
 * unenrollment. Process callbacks then start or stop MLA, set the activity result, refresh the
 * host and record analytics. When the maximum number of enrollments is reached, a warning dialog
 * offers to unenroll other devices.
 */
package com.rensatec.compassBuzz.modules.mla.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.modules.mla.process.MlcEnrollmentProcess;

/**
 * Fragment that shows the status of the MLC enrollment
 */

public class MlcEnrollmentFragment extends BasePresenter implements MlcEnrollmentProcess.Listener {

    /**
     * Read from the arguments under "DebitCard"; its keys and MLC flag feed the process, so a
     * missing card fails in the constructor.
     */
    private DebitCard debitCard;
    private MlcEnrollmentProcess enrollmentProcess;
    /**
     * Refreshed after each successful enroll or unenroll so that its button text follows the new
     * state.
     */
    private MlcEnrollmentHost host;
    /**
     * The view passed to analytics when an enroll or unenroll completes.
     */
    private RelativeLayout container;

    public MlcEnrollmentFragment(ActivityComponent pComponent,
                                 Bundle pArguments,
                                 MlcEnrollmentHost pHost,
                                 RelativeLayout container){
        super(pComponent, pHost);

        // Get DebitCard object from Activity
        debitCard = (DebitCard) pArguments.get("DebitCard");

        host = pHost;

        this.container = container;

        // A tag saved under this key points to a process held by the session manager, which lets
        // enrollment state survive the fragment being recreated.
        String fragmentTag = pArguments.getString("MLCEnrollmentFragment");
        if (null != fragmentTag) {
            // The cast assumes the stored process is an MlcEnrollmentProcess; another type there
            // would throw ClassCastException.
            MlcEnrollmentProcess process = (MlcEnrollmentProcess) sessionManager.getProcess(fragmentTag);

            if (null != process) {
                enrollmentProcess = process;
            } else {
                enrollmentProcess = new MlcEnrollmentProcess(DeviceUtils.getDeviceFingerprint(application),
                        debitCard.getAccountKey(), debitCard.getCardKey());
            }
        } else {
            enrollmentProcess = new MlcEnrollmentProcess(DeviceUtils.getDeviceFingerprint(application),
                    debitCard.getAccountKey(), debitCard.getCardKey());
        }

        // The listener is set on both new and reused processes, so callbacks always reach the
        // current fragment.
        enrollmentProcess.setListener(this);

        // Set MLC enrollment status
        enrollmentProcess.setEnrolled(Boolean.parseBoolean(debitCard.isEnrolledMLC()));

    }

    /**
     * A confirmation here leads to unenroll(true), which removes the other devices' enrollments
     * rather than enrolling this device.
     */
    private void showMaxEnrollWarning() {

        BuzzAlertDialogFragment dialog;

        String title = application.getString(R.string.WARNING);
        String message = application.getString(R.string.ENROLL_MAX_WARNING);
        String btn1 = application.getString(R.string.YES);
        String btn2 = application.getString(R.string.NO);

        try {
            dialog = BuzzAlertDialogFragment.newInstance(title, message, btn1, btn2, (dialog1, value, mMessage) -> {
                MlcEnrollmentFragment.this.onEnrollDialogResult(dialog1, value, mMessage);
            });

            // Any failure to show the dialog, such as having no current activity, is swallowed and
            // nothing is shown.
            dialog.showDialog(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ignore){ }
    }

    private void showUnenrollConfirm() {

        BuzzAlertDialogFragment dialog;

        String title = application.getString(R.string.WARNING);
        String message = application.getString(R.string.UNENROLL_NOTICE_TEXT);
        String btn1 = application.getString(R.string.UNENROLL_CONFIRM_BUTTON);
        String btn2 = application.getString(R.string.UNENROLL_CANCEL_BUTTON);

        try {
            dialog = BuzzAlertDialogFragment.newInstance(title, message, btn1, btn2, (dialog2, value, mMessage) -> {
                MlcEnrollmentFragment.this.onUnenrollDialogResult(dialog2, value, mMessage);
            });

            dialog.showDialog(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ignore){ }

    }

    /**
     * <p>
     * Listener for the confirmation dialog when unenrolling location services
     * </p>
     */
    private void onUnenrollDialogResult(BaseBuzzDialogFragment dialog, int value, View extras) {

        // Value 2 unenrolls this device after the dialog closes; value 1 only closes it, and any
        // other value leaves the dialog open.
        switch (value) {
            case 2:
                // Dismiss dialog
                dialog.dismissDialog();

                // Unenroll this device
                enrollmentProcess.unenroll(false);

                break;
            case 1:
                // Dismiss dialog
                dialog.dismissDialog();

                break;
        }
    }

    /**
     * <p>
     * Listener for the warning dialog shown when the maximum number of enrollments is reached
     * </p>
     */
    private void onEnrollDialogResult(BaseBuzzDialogFragment dialog, int value, View extras) {

        // Value 2 starts unenrollment from other devices; value 1 only closes the dialog.
        switch (value) {
            case 2:
                // Dismiss dialog
                dialog.dismissDialog();

                // Unenroll from other devices
                enrollmentProcess.unenroll(true);

                break;
            case 1:
                // Dismiss dialog
                dialog.dismissDialog();
                break;
        }
    }

    /**
     * If either location permission is missing, nothing follows: no message, result or refresh,
     * even though the process already counts itself as enrolled.
     */
    public void onLocationEnrolled() {

        // Only continue when location permissions are granted
        if (ContextCompat.checkSelfPermission(application.getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(application.getBaseContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            application.startMla();

            alertHelper.showMessage(application.getString(R.string.ENROLL_SUCCESS_MESSAGE));

            // Return enrollment status to Activity
            Intent returnIntent = new Intent().putExtra("ENROLLMENT_STATUS_KEY", isEnrolled());
            // Result code 2014 marks an enroll and 2013 an unenroll, and both carry the current
            // flag under "ENROLLMENT_STATUS_KEY".
            activity.setResult(2014, returnIntent);

            // Refresh buttons text
            host.refresh();
            // Analytics
            analyticsTracker.addSection("manage dbc", "location services enroll", "end");
            analyticsTracker.trackView(container);
        }
    }

    public void onLocationUnenrolled() {

        // De-enroll from service
        application.stopMla();

        // Return enrollment status to Activity
        Intent returnIntent = new Intent().putExtra("ENROLLMENT_STATUS_KEY", isEnrolled());
        activity.setResult(2013, returnIntent);

        // Show message
        alertHelper.showMessage(application.getString(R.string.UNENROLL_SUCCESS));

        // Refresh buttons text
        host.refresh();

        // Analytics
        analyticsTracker.addSection("manage dbc", "location services unenroll", "end");
        analyticsTracker.trackView(container);
    }

    /**
     * The process's enrolled flag picks the action: unenrolling goes through a confirmation
     * dialog, while enrolling starts the request at once.
     */
    public void onToggleEnrollment() { 

        if(isEnrolled()){

            showUnenrollConfirm();

        }else{

            enrollmentProcess.enroll();

        }

    }

    @Override
    public void onMaxEnrollReached() {

        showMaxEnrollWarning();

    }

    /**
     * Method called when MLC enrollment is completed successfully.
     */
    @Override
    public void onEnrollSuccess() {

        onLocationEnrolled();

    }

    /**
     * Method called when MLC unenrollment is completed successfully.
     */
    @Override
    public void onUnenrollSuccess() {

        onLocationUnenrolled();
    }

    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    //PUBLIC

    /**
     * Return true if MLC is enrolled
     */
    public boolean isEnrolled(){
        // The process holds the single copy of the flag, so the fragment and process cannot
        // disagree.
        return enrollmentProcess.isEnrolled();
    }

    public interface MlcEnrollmentHost extends PresenterView {
    }

}
