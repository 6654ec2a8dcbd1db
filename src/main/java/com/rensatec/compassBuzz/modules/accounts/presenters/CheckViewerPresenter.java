/*
 * Runs the check image screen: it holds the list of checks, the current selection and a
 * check-image process created for the account, and it turns orientation callbacks into opening the
 * landscape viewer. Every getter and action checks that the process exists, and the process exists
 * only when the start bundle has a "CheckViewerFragment" key. The view learns the selection
 * through onCheckSelected, both when the user swipes and when the process reports its images as
 * ready. An orientation watcher is created in onViewReady and enabled or disabled with the screen
 * lifecycle.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogCheckFragment;
import com.rensatec.compassBuzz.commons.tools.view.OrientationWatcher;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.deposits.CheckImages;
import com.rensatec.compassBuzz.modules.accounts.CheckViewerOrientationActivity;
import com.rensatec.compassBuzz.modules.accounts.process.CheckImagesViewerSBAProcess;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Presenter support to display a check or swipe on check images
 **/
public class CheckViewerPresenter extends BasePresenter implements CheckImagesViewerSBAProcess.CheckImagesListener, OrientationWatcher.OrientationCallback {
    private CheckViewerView checkViewerView;

    /**
     * The check shown now; getSelectedIndex finds it in checkImagesList, so it should be an
     * element of that list.
     */
    private CheckImages selectedCheck;

    private CheckImagesViewerSBAProcess checkViewerModel;

    private ArrayList<CheckImages> checkImagesList;

    /**
     * Null until onViewReady, so onResume and onStop do nothing before then.
     */
    private OrientationWatcher orientationSensor;


    public CheckViewerPresenter(ActivityComponent session, Bundle params, CheckViewerView view, CheckImages selectedCheck, ArrayList<CheckImages> checkList, CompassAccount account) {
        super(session, view);
        checkViewerView = view;
        this.selectedCheck = selectedCheck;
        checkImagesList = checkList;
        // The process is built from the given account only when the bundle has the key, and it
        // reports back to this presenter through onImagesReady.
        String key = params.getString("CheckViewerFragment");
        if (key != null) {
            if (checkViewerModel == null) {
                checkViewerModel = new CheckImagesViewerSBAProcess(account);
                checkViewerModel.onResume2();
                checkViewerModel.setCheckImagesListener(this);
            }
        }
    }

    public interface CheckViewerView extends PresenterView {
        void onCheckSelected(CheckImages images);
        void onDirectDepositConfirmed();
    }

    /**
     * Returns null when there is no process; otherwise whatever the process loads for the
     * transaction and its images.
     */
    public CheckImages resolveCheckImages(CompassAccountTransaction txn, CheckImages txnImages) {
        CheckImages images = null;
        if (checkViewerModel != null) {
            images = checkViewerModel.loadCheckImages(txn, txnImages);
        }
        return images;
    }

    public CheckImages getCheckImageAt(int position) {
        CheckImages selectedCheck = null;
        if (checkViewerModel != null) {
            if (checkImagesList != null && checkImagesList.size() > 0) {
                // The position is not range-checked, so callers must pass 0 to getCheckCount() -
                // 1.
                selectedCheck = checkImagesList.get(position);
            }
        }
        return selectedCheck;
    }

    public int getCheckCount() {
        int count = 0;
        if (checkViewerModel != null) {
            // Expects checkImagesList to be non-null whenever the process exists.
            count = checkImagesList.size();
        }
        return count;
    }

    public CheckImages getSelectedCheck() {
        CheckImages selectedCheck = null;
        if (checkViewerModel != null) {
            selectedCheck = this.selectedCheck;
        }
        return selectedCheck;
    }


    public int getSelectedIndex() {
        int index = -1;
        if (checkViewerModel != null) {
            if (selectedCheck != null) {
                // indexOf uses equals, so -1 comes back when the selected check is not in the
                // list, as it does when there is no selection or no process.
                index = checkImagesList.indexOf(selectedCheck);
            }
        }
        return index;
    }

    public CheckImages selectCheckAt(int position) {
        matTracker.trackEvent("txswipe");
        CheckImages selectedCheck = null;
        // The activity result is set to the new position even when no check can be selected, so
        // the caller receives the last swiped position, for example 2 after swiping to the third
        // check.
        activity.setResult(position);
        if (checkViewerModel != null) {
            if (checkImagesList != null && checkImagesList.size() > 0) {
                selectedCheck = checkImagesList.get(position);
                setSelectedCheck(selectedCheck);
                checkViewerView.onCheckSelected(selectedCheck);
            }
        }
        return selectedCheck;
    }

    public void showDirectDepositWarning() {
        // Once the user has saved "don't show again", the dialog is skipped and the view is
        // confirmed directly.
        boolean dontShowAgain = application.getPreferenceStore().getBoolean("direct_deposit_warning", false);
        if (!dontShowAgain) {
            String title = application.getString(R.string.WARNING);
            String message = application.getString(R.string.DIRECT_DEPOSIT_FORM_WARNING);
            String positiveButton = application.getString(R.string.ACCEPT);
            String negativeButton = application.getString(R.string.CANCEL);
            String footerNote = getStringRes(R.string.DIRECT_DEPOSIT_FORM_WARNING_CHECK);

            try {
                BuzzAlertDialogCheckFragment theDialog = BuzzAlertDialogCheckFragment.newInstance(title, message, positiveButton, negativeButton,
                        (dialog, which, dialogView) -> {

                            // Only button value 2 saves the checkbox state as the don't-show-again
                            // flag and confirms the view; any other value just dismisses the
                            // dialog.
                            if (which == 2) {
                                application.getPreferenceStore().putBoolean("direct_deposit_warning", dialog.isChecked());
                                //Proceed with PLAID
                                checkViewerView.onDirectDepositConfirmed();
                            }
                            // dismiss the fragment
                            dialog.dismissDialog();
                        }, "direct_deposit_warning", footerNote);

                // Any exception while building or showing the dialog is caught, and then neither
                // the confirmation nor the saved flag happens.
                theDialog.showDialog(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
            } catch (Exception e) {
                //no-op
            }
        } else {
            checkViewerView.onDirectDepositConfirmed();
        }
    }

    public void setSelectedCheck(CheckImages selectedCheck) {
        this.selectedCheck = selectedCheck;
    }

    @Override
    public void onViewReady() {
        // The watcher is tied to the activity that is current when the view becomes ready, and
        // calls back onPortrait and onLandscape.
        orientationSensor = new OrientationWatcher(application.getCurrentActivity(), this);
        checkViewerView.refresh();
    }

    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onImagesReady() {
        // When the process reports its images loaded, the current selection is pushed to the view
        // again so it can draw them.
        if (checkViewerModel != null) {
            checkViewerView.onCheckSelected(selectedCheck);
        }
    }

    @Override
    public void onPortrait() {
        // Turning to portrait opens the orientation viewer for the selected check, but only when
        // the process can load at least a front or a back bitmap for it.
        CheckImages selectedImage = getSelectedCheck();
        // The transaction is read only when a check is selected.
        CompassAccountTransaction txn = selectedImage != null ? selectedImage.getAssociatedTransaction() : null;
        if (selectedImage != null) {
            if (checkViewerModel != null) {
                CheckImages images = checkViewerModel.loadCheckImages(txn, selectedImage);
                if (images != null) {
                    Bitmap front = images.getFrontImage();
                    Bitmap back = images.getBackImage();

                    if (front != null || back != null) {
                        Intent target = new Intent(activity, CheckViewerOrientationActivity.class);
                        // The viewer receives the process tag and the selected check serialized to
                        // JSON with Gson, rather than the bitmap objects themselves.
                        target.putExtra("processId", checkViewerModel.getTag());
                        Gson gsons = new Gson();
                        String selectedCheckValue = gsons.toJson(selectedImage);
                        target.putExtra("SelectedCheck", selectedCheckValue);
                        String logString ="print selected check Value in CHECKVIEW PRESENTER: "+ selectedCheckValue;

                        navigator.startActivitySafely(target);
                    }
                }
            }
        }
    }

    @Override
    public void onLandscape() {
    }

    @Override
    public void onStop() {
        // Disabled on stop and enabled on resume, so orientation callbacks arrive only while the
        // screen is in the foreground.
        if (orientationSensor != null) {
            orientationSensor.disable();
        }
    }

    @Override
    public void onResume() {
        if (orientationSensor != null) {
            orientationSensor.enable();
        }
    }
}
