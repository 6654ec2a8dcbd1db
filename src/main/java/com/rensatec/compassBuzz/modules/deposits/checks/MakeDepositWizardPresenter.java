/*
 * Runs the capture-and-edit step of a check deposit, using the CheckDepositProcess found by tag,
 * and registers itself as that process's view. It keeps the process's check list and the check
 * being edited (currentDeposit); selectedIndex -1 marks a new check that is not yet in the list.
 * Camera results reach the process through forwardActivityResult, and images come back through
 * showCapturedImage, which stores them on the current check. After a submit, displayDepositOptions
 * may show a hold warning, open the availability selector, or add the check to the list directly.
 * showSummary writes the list back to the process and opens the summary screen on the same tag.
 */
package com.rensatec.compassBuzz.modules.deposits.checks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.deposits.CheckDeposit;
import com.rensatec.compassBuzz.model.deposits.Deposit;
import com.rensatec.compassBuzz.model.deposits.DepositOption;
import com.rensatec.compassBuzz.modules.deposits.MakeDepositSummaryFragment;
import com.rensatec.compassBuzz.modules.deposits.TreasuryDepositInstructionsActivity;
import com.rensatec.compassBuzz.modules.deposits.process.CheckDepositProcess;
import com.rensatec.compassBuzz.modules.deposits.selectors.PriorityAvailabilityFragment;
import com.rensatec.compassBuzz.modules.deposits.selectors.ReTakeCheckFragment;

import java.io.File;
import java.util.ArrayList;

public class MakeDepositWizardPresenter extends BasePresenter implements ReTakeCheckFragment.RetakeListener, PriorityAvailabilityFragment.SelectionListener, CheckDepositProcess.CheckDepositView {

    private WizardView view;
    private CheckDepositProcess depositWizard;

    /**
     * Side flag passed to every startCapture call; setNavigationEnabled updates it.
     */
    private boolean isFrontSide = true;

    /**
     * Position of currentDeposit in deposits, or -1 while currentDeposit is a new check not yet
     * added. addCurrentCheck appends only in that case or when the index is out of range.
     */
    private int selectedIndex;
    private CheckDeposit currentDeposit;
    /**
     * The list the process returned in onViewReady, null until then. addCurrentCheck,
     * startNewCheck and selectCheck dereference it without a check.
     */
    private ArrayList<CheckDeposit> deposits;

    public MakeDepositWizardPresenter(ActivityComponent activityComponent, Bundle arguments, WizardView view) {
        super(activityComponent, view);
        this.view = view;
        String processTag = arguments.getString("MakeDepositWizardFragment");
        if (processTag != null) {
            depositWizard = (CheckDepositProcess) sessionManager.getProcess(processTag);
            if (depositWizard != null) {
                depositWizard.setView(this);
            }
        }
    }

    @Override
    public void onViewReady() {
        view.refresh();
        if (depositWizard != null) {
            // Re-read each time the view is ready. A -1 or out-of-range selectedIndex starts a
            // fresh check; for example, index 2 with only two checks starts a new one. Otherwise
            // the stored check is selected again.
            deposits = depositWizard.getCheckDeposits();
            view.showDeposits(deposits);
            if (deposits.size() == 0 || selectedIndex >= deposits.size() || selectedIndex == -1) {
                currentDeposit = new CheckDeposit(0);
                selectedIndex = -1;
            } else {
                currentDeposit = deposits.get(selectedIndex);
                currentDeposit.setSelected(true);
                view.showCheckSelected(currentDeposit, selectedIndex);
            }

            // A pending status message is shown instead of requesting account routing.
            if (depositWizard.getStatusMessage() != null) {
                view.showMessage(depositWizard.getStatusMessage());
            } else {
                depositWizard.requestAccountRouting();
            }
        }

    }

    @Override
    public void displayError(ServerError serverError) {
        // Only two tech codes are handled, each hiding progress and showing its own error. Any
        // other code is ignored here, so progress is not hidden.
        switch (serverError.getTechCode()) {
            case "001-Invalid transaction Id":
                view.hideProgress();
                view.showInvalidTransaction();
                break;
            case "SBA_IL_MRDC_DISCREPANCY":
                view.hideProgress();
                view.showDiscrepancyError();
                break;
            default:
                break;
        }
    }

    @Override
    public void displayText(String text) {
        view.showMessage(text);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Stores the image on currentDeposit through the process and marks that side as set. Other
     * image types are only shown. Without a process, the image is still shown but neither stored
     * nor flagged.
     */
    @Override
    public void showCapturedImage(Bitmap image, int imageType, File file) {
        // 65 is the front image, 39 the back image
        if (imageType == 65) {
            if (depositWizard != null) {
                depositWizard.saveCheckImage(currentDeposit, image, false, file);
                currentDeposit.setIsFrontImageSet(true);
            }
        } else if (imageType == 39) {
            if (depositWizard != null) {
                depositWizard.saveCheckImage(currentDeposit, image, true, file);
                currentDeposit.setIsBackImageSet(true);
            }
        }
        view.showImage(image, imageType);
    }

    /**
     * The hosting screen has to forward its activity results here so the process receives camera
     * capture results.
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        if (depositWizard != null) {
            depositWizard.onCaptureResult(requestCode, resultCode, data);
        }
    }

    /**
     * Title text, a space, then the transfer account summary; empty without a process.
     */
    public String getTitle() {
        if (depositWizard != null) {
            return getStringRes(R.string.MAKE_A_DEPOSIT_TITLE) + ' ' + depositWizard.getTransferAccount().getSummary();
        }
        return "";
    }

    /**
     * Opens the availability selector for the current check, with flags that differ from the ones
     * attachDeposit uses. The choice returns through onOptionsSelected. Any failure to create or
     * show the dialog is swallowed.
     */
    public void openFeeSelector() {
        matTracker.trackEvent("mrdcPhase2EditFee");
        matTracker.startTrace("mrdcPhase2CloseFee");
        PriorityAvailabilityFragment fragment;
        try {
            fragment = PriorityAvailabilityFragment.newInstance();
            fragment.configure(this, currentDeposit.getOptionList(), currentDeposit, false, false, getTitle(), true);
            fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
        } catch (Exception e) {
            // SUPPRESS CHECKSTYLE ignore EmptyBlock
        }
    }

    @Override
    public void onOptionsSelected(ArrayList<DepositOption> options, boolean setSubmitEnable, boolean front) {
        // When the selector allows submit, the check is added with front as the submit-enabled
        // value. Otherwise the view only shows the options again.
        currentDeposit.setOptionList(options);
        if (setSubmitEnable) {
            addCurrentCheck(front);
        } else {
            view.showOptions(currentDeposit);
        }
    }

    public void updateAmount(Double amountEntered) {
        // A null amount leaves the previous amount in place.
        if (amountEntered != null) {
            currentDeposit.setAmount(amountEntered);
        }
    }

    /**
     * Appending only unlisted checks keeps an edited, already-listed check from being added twice.
     * For example, selectedIndex 1 of 3 checks only changes the submit state. Submit is set from
     * the parameter in every case.
     */
    public void addCurrentCheck(boolean enabled) {
        int size = deposits.size();
        if (selectedIndex == -1 || size == 0 || selectedIndex >= size) {
            deposits.add(currentDeposit);
            view.showDeposits(deposits);
        }
        view.setSubmitEnabled(enabled);
    }

    public void notifyPageChanged(int position) {
        if (depositWizard != null) {
            depositWizard.setMaxAttempts(position);
        }
    }

    public ArrayList<CheckDeposit> getCheckList() {
        return deposits;
    }

    public CheckDeposit getCurrentCheck() {
        return currentDeposit;
    }

    /**
     * False before onViewReady has set the list.
     */
    public boolean hasDeposits() {
        return deposits != null && deposits.size() >= 1;
    }

    public void markImageAcquired(boolean shouldAddCheckNow) {
        if (depositWizard != null) {
            depositWizard.submitDeposit(currentDeposit, shouldAddCheckNow);
        }
    }

    /**
     * Records the side that later startCapture calls use, and lets the view update its navigation.
     */
    public void setNavigationEnabled(boolean newFront) {
        isFrontSide = newFront;
        view.setNavigation(isFrontSide);
    }

    /**
     * This will trigger the camera flow once again for the specified image (front/back)
     *
     * @param imageRequestCode Image code to be taken
     */
    public void retakeImage(int imageRequestCode) {
        ReTakeCheckFragment retakeCheckDialog;
        // When the requested side already has an image, a dialog shows that image, and onReTake
        // restarts capture from it. With no image yet, capture starts at once. Any other code does
        // nothing.
        if (imageRequestCode == 65) {
            if (currentDeposit.isFrontImageSet()) {
                try {
                    retakeCheckDialog = ReTakeCheckFragment.newInstance();
                    retakeCheckDialog.setListener(this);
                    retakeCheckDialog.setCheckImage(getCheckImage(currentDeposit, false), imageRequestCode);
                    retakeCheckDialog.show(activity.getSupportFragmentManager(), retakeCheckDialog.getTag());
                } catch (Exception e) {
                    // SUPPRESS CHECKSTYLE ignore EmptyBlock
                }
            } else if (depositWizard != null) {
                depositWizard.startCapture(isFrontSide, imageRequestCode);
            }
        } else if (imageRequestCode == 39) {
            if (currentDeposit.isBackImageSet()) {
                try {
                    retakeCheckDialog = ReTakeCheckFragment.newInstance();
                    retakeCheckDialog.setListener(this);
                    retakeCheckDialog.setCheckImage(getCheckImage(currentDeposit, true), imageRequestCode);
                    retakeCheckDialog.show(activity.getSupportFragmentManager(), retakeCheckDialog.getTag());
                } catch (Exception e) {
                    // SUPPRESS CHECKSTYLE ignore EmptyBlock
                }
            } else if (depositWizard != null) {
                depositWizard.startCapture(isFrontSide, imageRequestCode);
            }
        }
    }

    /**
     * Checks without an amount add nothing; 100.0, null and 25.5 give 125.5.
     */
    public double getCheckTotal() {
        double total = 0;
        if (deposits != null) {
            for (CheckDeposit check : deposits) {
                if (check.getAmount() != null) {
                    total += check.getAmount();
                }
            }
        }
        return total;
    }

    /**
     * Starts from the process's remaining transfer limit (0 without a process) and subtracts each
     * entered amount. A limit of 500 with checks of 100 and 150 leaves 250; the result goes
     * negative once the amounts exceed the limit.
     */
    public Double getRemainingTotal() {
        double remaining = 0;
        if (depositWizard != null) {
            remaining = depositWizard.getRemainingLimitForTransfer();
        }

        if (deposits != null) {
            for (CheckDeposit check : deposits) {
                if (check.getAmount() != null) {
                    remaining -= check.getAmount();
                }
            }

        }

        return remaining;
    }

    /**
     * Returns the process's getRemainingLimit value, or 0 without a process.
     */
    public Double getFeeAmount() {
        if (depositWizard != null) {
            return depositWizard.getRemainingLimit();
        }
        return 0d;
    }

    /**
     * Clears the process's image cache; does nothing without a process.
     */
    public void clearWizard() {
        if (depositWizard != null) {
            depositWizard.clearImageCache();
        }
    }

    /**
     * showCount receives the list size when a new check starts. showCheckSelected receives the
     * chosen check and its position.
     */
    public interface WizardView extends PresenterView {
        void showDeposits(ArrayList<CheckDeposit> deposits);

        void setNavigation(boolean enableNext);

        void showOptions(CheckDeposit checkDeposit);

        void setSubmitEnabled(boolean enabled);

        void showMessage(String message);

        void showCount(int size);

        void hideProgress();

        void showCheckSelected(CheckDeposit check, int position);

        void showImage(Bitmap image, int imageType);

        void showInvalidTransaction();

        void showDiscrepancyError();

    }

    /**
     * Null without a process; back chooses the back image over the front.
     */
    public Bitmap getCheckImage(final CheckDeposit deposit, boolean back) {
        if (depositWizard != null) {
            return depositWizard.getCheckImage(deposit, back);
        }
        return null;
    }

    /**
     * Called from the retake dialog; capture restarts for the same image code with the current
     * side flag.
     */
    @Override
    public void onReTake(int imageRequestCode) {
        if (depositWizard != null) {
            depositWizard.startCapture(isFrontSide, imageRequestCode);
        }
    }

    /**
     * Shows an info dialog on the current activity and sends its buttons to
     * onTreasuryAlertResponse. Any failure to create or show it is swallowed.
     */
    @Override
    public void showIntroduction() {
        ConfirmationDialogFragment alert;
        try {
            String alertTitle = application.getString(R.string.TXT_TREASURY_CHECK_DETECTED);
            String message = application.getString(R.string.TXT_TREASURY_CHECK_DETECTED_INFO);
            String leftOption = application.getString(R.string.TXT_SEE_GUIDELINES);
            String rightOption = application.getString(R.string.CONTINUE);
            alert = ConfirmationDialogFragment.newInstanceWithIcon(alertTitle, message, leftOption, rightOption, R.drawable.icn_info,
                    (confirmationDialogFragment, buttonPressed, v) -> onTreasuryAlertResponse(confirmationDialogFragment, buttonPressed, v));
            alert.show(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {
            // SUPPRESS CHECKSTYLE ignore EmptyBlock
        }
    }

    private void onTreasuryAlertResponse(ConfirmationDialogFragment confirmationDialogFragment, int buttonPress, View v) {
        // Button index 2 opens the treasury instructions activity on the same process tag, then
        // dismisses. Index 1 only dismisses, and other indices leave the dialog open.
        if (buttonPress == 2) {
            Intent intent = new Intent(application.getCurrentActivity(), TreasuryDepositInstructionsActivity.class);
            intent.putExtra("TreasuryDepositInstructionsFragment", depositWizard.getTag());
            navigator.startActivity(intent);
            confirmationDialogFragment.dismiss();
        } else if (buttonPress == 1) {
            confirmationDialogFragment.dismiss();
        }
    }

    public void showSummary() {
        if (depositWizard != null) {
            // The list is written back first because the summary presenter reads the checks from
            // the process found by this tag. Without a process, nothing happens.
            depositWizard.setCheckDeposits(deposits);
            Bundle arguments = new Bundle();
            MakeDepositSummaryFragment fragment = MakeDepositSummaryFragment.newInstance();
            fragment.saveScreenId(arguments, depositWizard.getTag());
            fragment.setArguments(arguments);
            fragmentNavigator.showFragment(fragment);
        }
    }

    /**
     * The new check is numbered by the current list size, so 3 when three checks exist.
     */
    public void startNewCheck() {
        selectedIndex = -1;
        currentDeposit = new CheckDeposit(deposits.size());
        view.showCount(deposits.size());
    }

    /**
     * checkPosition must be a valid index into deposits, since get is called without a bound
     * check.
     */
    public void selectCheck(int checkPosition) {
        selectedIndex = checkPosition;
        currentDeposit = deposits.get(checkPosition);
        view.showCheckSelected(currentDeposit, checkPosition);
    }

    @Override
    public void displayDepositOptions(final Deposit deposit, final ArrayList<DepositOption> options, final boolean front) {
        DialogFragment alert;
        // A soft hit with more than 0 hold days shows a non-cancelable warning with the days and
        // funds date; 3 days warns, 0 days attaches directly.
        if (deposit.isEwsSoftHitPresent() && deposit.getSoftHitDays() > 0) {
            String alertTitle1 = application.getString(R.string.WARNING);
            String message1 = String.format(application.getString(R.string.ADDITIONAL_HOLD_DAYS), deposit.getSoftHitDays(), FormatUtils.formatLocalDate(deposit.getFundsAvailDate()));
            String leftOption1 = application.getString(R.string.OK);
            String rightOption1 = application.getString(R.string.CANCEL_DEPOSIT);
            try {
                alert = BuzzAlertDialogFragment.newInstance(alertTitle1, message1, leftOption1, rightOption1,
                        (buzzAlertDialogFragment, buttonIndex, v) -> attachDepositWithSubmit(deposit, options, front, buzzAlertDialogFragment, buttonIndex, v));
                alert.setCancelable(false);
                alert.show(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
            } catch (Exception e) {
                // SUPPRESS CHECKSTYLE ignore EmptyBlock
            }
        } else {
            attachDeposit(deposit, options, front);
        }
    }

    private void attachDepositWithSubmit(Deposit deposit, ArrayList<DepositOption> options, boolean front, BaseBuzzDialogFragment bbdf, int buttonPressed, View v) {
        // Dismisses first. Button index 2 goes on to attachDeposit; any other index removes the
        // current check.
        bbdf.dismiss();
        if (buttonPressed == 2) {
            attachDeposit(deposit, options, front);
        } else {
            removeCurrentCheck();
        }
    }

    /**
     * Stores the deposit result on the current check, then either adds the check at once or opens
     * the selector, whose choice returns through onOptionsSelected. A null options list also
     * clears any earlier options.
     */
    public void attachDeposit(final Deposit deposit, final ArrayList<DepositOption> options, final boolean front) {
        PriorityAvailabilityFragment fragment;
        if (options == null) {
            currentDeposit.setOptionList(null);
            currentDeposit.setDeposit(deposit);
            addCurrentCheck(front);
        } else {

            currentDeposit.setOptionList(options);
            currentDeposit.setDeposit(deposit);

            // The priority selector opens only when there are at least two options and neither of
            // the first two is selected. Otherwise the check is added at once and submit follows
            // the side flag.
            if (options.size() > 1 && !options.get(0).isSelected() && !options.get(1).isSelected()) {
                try {
                    fragment = PriorityAvailabilityFragment.newInstance();
                    fragment.configure(this, currentDeposit.getOptionList(), currentDeposit, true, front, getTitle(), false);
                    fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
                } catch (Exception e) {
                    // SUPPRESS CHECKSTYLE ignore EmptyBlock
                }
            } else {
                addCurrentCheck(front);
            }
        }
    }

    /**
     * Both image flags are cleared, and a listed check is removed from deposits. Its image keys go
     * to the process before a fresh check starts; an unlisted check (-1) is only reset.
     */
    public void removeCurrentCheck() {
        currentDeposit.setIsFrontImageSet(false);
        currentDeposit.setIsBackImageSet(false);
        if (selectedIndex != -1) {
            deposits.remove(selectedIndex);
        }
        if (depositWizard != null) {
            depositWizard.storeImageKey(currentDeposit.getFrontImageKey(), currentDeposit.getBackImageKey());
        }
        startNewCheck();
    }

}
