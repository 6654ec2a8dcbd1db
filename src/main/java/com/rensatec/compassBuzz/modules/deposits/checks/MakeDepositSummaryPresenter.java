/*
 * Runs the summary step of a check deposit, using the CheckDepositProcess stored in the session
 * manager under the tag from the arguments. The checks are submitted one at a time.
 * submitNextCheck confirms the check at currentIndex, and the process answers through
 * onDepositSubmitted, which records the outcome and advances the index. Once the index passes the
 * last check, a DepositListProcess is loaded and onListUpdated picks the list screen to open. The
 * presenter also gives the view totals, PDF sharing by email, editing and closing.
 */
package com.rensatec.compassBuzz.modules.deposits.checks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.commons.ui.items.DepositCheckItem;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.deposits.CheckDeposit;
import com.rensatec.compassBuzz.model.deposits.Deposit;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.deposits.DepositListFragment;
import com.rensatec.compassBuzz.modules.deposits.DepositListGroupFragment;
import com.rensatec.compassBuzz.modules.deposits.MakeDepositWizardFragment;
import com.rensatec.compassBuzz.modules.deposits.process.CheckDepositProcess;
import com.rensatec.compassBuzz.modules.deposits.process.DepositListProcess;

import java.util.ArrayList;

import javax.inject.Inject;

public class MakeDepositSummaryPresenter extends BasePresenter implements CheckDepositProcess.DepositListener, DepositListProcess.DepositListListener, DepositCheckItem.DepositListener {

    /**
     * Package-private so SummaryInjector can assign it. onViewReady dereferences it, so it must be
     * set before the view is ready.
     */
    @Inject
    AnalyticsTracker rowAnalyticsTracker;

    private SummaryView view;
    private CheckDepositProcess depositWizard;
    private DepositListProcess depositList;
    /**
     * Position in getDeposits() of the check being submitted. The restart methods reset it to 0,
     * and each result or skip moves it forward by one.
     */
    private int currentIndex;

    public MakeDepositSummaryPresenter(ActivityComponent activityComponent, Bundle arguments, SummaryView view) {
        super(activityComponent, view);
        this.view = view;
        // With no tag or no stored process, depositWizard stays null, and getters such as
        // getTotalAmount and getCompassAccount return their empty defaults.
        String processTag = arguments.getString("MakeDepositSummaryFragment");
        if (processTag != null) {
            depositWizard = (CheckDepositProcess) sessionManager.getProcess(processTag);
            if (depositWizard != null) {
                // Registers this presenter so the process's submission results and cancel reach
                // onDepositSubmitted and onDepositCancelled.
                depositWizard.setDepositListener(this);
            }
        }
    }

    /**
     * Callers pass the field's current value, so the bound check and the field increment refer to
     * the same index. The walk then continues from the next check.
     */
    private void skipToNext(int currentIndex) {
        if (currentIndex < getDeposits().size()) {
            this.currentIndex++;
            submitNextCheck();
        }
    }

    /**
     * PENDING or SUBMITTING checks go to startConfirm, and the walk pauses until
     * onDepositSubmitted. RECEIVED or FAILED checks are skipped. For states [RECEIVED, PENDING],
     * index 0 is skipped and index 1 is confirmed. A check in any other state stops the walk
     * without advancing.
     */
    private void submitNextCheck() {
        if (currentIndex < getDeposits().size()) {
            if (getDeposits().get(currentIndex).getState() == CheckDeposit.DepositState.PENDING ||
                    getDeposits().get(currentIndex).getState() == CheckDeposit.DepositState.SUBMITTING) {
                depositWizard.startConfirm(getDeposits().get(currentIndex));

            } else if (getDeposits().get(currentIndex).getState() == CheckDeposit.DepositState.RECEIVED
                    || getDeposits().get(currentIndex).getState() == CheckDeposit.DepositState.FAILED) {
                skipToNext(currentIndex);
            }
        } else {
            // Past the last check, the deposit list is loaded and the view switches to its
            // submitting state. onListUpdated takes over once the list arrives.
            showDepositList();
            view.showSubmitting();
        }
    }

    /**
     * Sums the fees of checks whose selected option type is TRANSIT_FEE; fees of 1.5 and 2.0 give
     * 3.5. It returns -1 when no check has such an option, which keeps that case apart from a real
     * total of 0.
     */
    public double getTransitFeeTotal() {
        boolean hasTransits = false;
        double total = 0;
        if (depositWizard != null && depositWizard.getCheckDeposits() != null) {
            for (CheckDeposit check : depositWizard.getCheckDeposits()) {
                if (check.getOptionSelected() != null) {
                    if (check.getOptionSelected().getType().equals("TRANSIT_FEE")) {
                        hasTransits = true;
                        total += check.getOptionSelected().getFeeAmount();
                    }
                }
            }
        }
        if (hasTransits) {
            return total;
        }
        return -1;
    }

    public void showDepositList(){
        // Started here and stopped in onListUpdated.
        matTracker.startTrace("mrdclist");
        depositList = new DepositListProcess();
        depositList.reload();
        depositList.setListener(this);
    }

    @Override
    public void onDepositCancelled() {
        view.navigateBack();
    }

    @Override
    public void onDepositClick(CheckDeposit check) {
        matTracker.trackEvent("mrdcPhase2SwipedCheckDeleted");
        // Deleting the only check leaves the screen through goBack instead of emptying the list.
        // Otherwise the check is removed from the process's list and the view shows loading.
        if (getDeposits().size() == 1) {
            navigator.goBack(null);
        } else {
            getDeposits().remove(check);
            view.setLoading(true);
        }
    }

    @Override
    public void onDepositSubmitted(Deposit deposit) {
        // Handles the result for the check at currentIndex. A non-null deposit is stored and marks
        // the check RECEIVED; a null one marks it FAILED.
        CheckDeposit check = getDeposits().get(currentIndex);
        if (check != null) {
            if (deposit != null) {
                check.setDeposit(deposit);
                check.setState(CheckDeposit.DepositState.RECEIVED);
                view.setLoading(true);
            } else {
                check.setState(CheckDeposit.DepositState.FAILED);
            }
        }

        boolean stillProcessing = false;
        if (getDeposits() != null) {
            for (CheckDeposit deposits : getDeposits()) {
                if (deposits.getState() == CheckDeposit.DepositState.SUBMITTING) {
                    stillProcessing = true;
                }
            }
        }

        // The walk moves on only when no check is still SUBMITTING. Otherwise the view keeps its
        // submitting state.
        if (!stillProcessing) {
            currentIndex++;
            submitNextCheck();
        } else {
            view.showSubmitting();
        }

    }

    public void closeDeposit() {
        // Clears the process's image cache before the activity finishes.
        clearWizard();
        matTracker.stopTrace("depositClose");
        activity.finish();
    }

    /**
     * Unlike closeDeposit, this keeps the image cache. It calls reload on depositList, which
     * showDepositList creates.
     */
    public void closeFromList() {
        matTracker.stopTrace("depositClose");
        activity.finish();
        depositList.reload();
    }

    public void editDeposit() {
        matTracker.trackEvent("mrdcPhase2Edit");
        matTracker.startTrace("mrdcPhase2EditedCheckDeleted");
        matTracker.startTrace("mrdcPhase2EditSubmit");
        Bundle arguments = new Bundle();
        // Reopens the wizard screen on the same process tag, so the wizard presenter works on the
        // same process and its checks.
        MakeDepositWizardFragment wf = MakeDepositWizardFragment.newInstance();
        wf.saveScreenId(arguments, depositWizard.getTag());
        wf.setArguments(arguments);
        fragmentNavigator.showFragment(wf);
    }

    public void shareAsPdf(final Bitmap bitmap) {
        UserProfileInteractor interactor = new UserProfileInteractor();
        // The email is built only after the profile load succeeds. The loaded profile is not
        // passed on, because sendEmailWithPdf reads the email from sessionManager. A load error is
        // shown through alertHelper instead.
        interactor.loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile userProfile) {

                sendEmailWithPdf(bitmap);

            }

            @Override
            public void onError(String message) {
                alertHelper.showError(message);
            }
        }, false);
    }

    public void sendEmailWithPdf(Bitmap bitmap) {
        // Addresses the mail to the signed-in user's own email and attaches the bitmap, saved by
        // BitmapUtils under a fixed file name.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", sessionManager.getUserProfile().getEmail(), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getStringRes(R.string.MAKE_A_DEPOSIT_SUBJECT_EMAIL));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getStringRes(R.string.MAKE_A_DEPOSIT_BODY_EMAIL));
        Uri uri = Uri.fromFile(BitmapUtils.saveBitmapToFile(bitmap, "MobileDeposit.pdf"));
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

        try {
            // The chooser opens only when some app resolves the intent. Any exception from
            // resolving or starting is swallowed, so the share then does nothing.
            if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
                navigator.startActivity(Intent.createChooser(emailIntent, ""));
            }
        } catch (Exception e) {
            // SUPPRESS CHECKSTYLE ignore EmptyBlock
        }
    }

    /**
     * restartSubmission and restartSubmissionRetry do the same thing. Each refreshes the view and
     * walks from the first check, so RECEIVED and FAILED checks are skipped again.
     */
    public void restartSubmission() {
        view.refresh();
        currentIndex = 0;
        submitNextCheck();
    }

    public void restartSubmissionRetry() {
        view.refresh();
        currentIndex = 0;
        submitNextCheck();
    }

    /**
     * True when every check is RECEIVED, and also when there is no process, no list or an empty
     * list.
     */
    public boolean allChecksReceived() {
        if (depositWizard != null) {
            ArrayList<CheckDeposit> deposits = depositWizard.getCheckDeposits();
            if (deposits != null && deposits.size() > 0) {
                for (CheckDeposit deposit : deposits) {
                    if (deposit.getState() != CheckDeposit.DepositState.RECEIVED) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void clearWizard() {
        if (depositWizard != null) {
            depositWizard.clearImageCache();
        }
    }

    @Override
    public void onViewReady() {
        view.refresh();
        view.setLoading(true);
        // Enables the injected tracker, which must already be assigned at this point.
        rowAnalyticsTracker.setEnabled(true);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onListUpdated() {
        // Stops the trace started in showDepositList.
        matTracker.stopTrace("mrdclist");
        if (depositList != null) {
            // An empty list shows only a message. A list that hasOnlyPersonal or hasOnlyBusiness
            // accepts opens the grouped fragment, with force reload on for the first and off for
            // the second. Any other list opens the flat DepositListFragment.
            if (depositList.isEmpty()) {
                alertHelper.showMessage(getStringRes(R.string.DEPOSITS_LIMITS_NO_DEPOSITS_FOUND));
            } else if (depositList.hasOnlyPersonal()) {
                depositList.setForceReload(true);
                Bundle arguments = new Bundle();
                DepositListGroupFragment depositListFragment = new DepositListGroupFragment();
                depositListFragment.saveScreenId(arguments, depositList.getTag());
                depositListFragment.setArguments(arguments);
                fragmentNavigator.showFragment(depositListFragment);
            } else if (depositList.hasOnlyBusiness()) {
                depositList.setForceReload(false);
                Bundle arguments = new Bundle();
                DepositListGroupFragment depositGroupFragment = new DepositListGroupFragment();
                depositGroupFragment.saveScreenId(arguments, depositList.getTag());
                depositGroupFragment.setArguments(arguments);
                fragmentNavigator.showFragment(depositGroupFragment);
            } else {
                Bundle arguments = new Bundle();
                DepositListFragment dlf = DepositListFragment.newInstance();
                dlf.saveScreenId(arguments, depositList.getTag());
                dlf.setArguments(arguments);
                fragmentNavigator.showFragment(dlf);
            }
        }
    }

    /**
     * Adds up every check's amount with no fees applied. Returns 0 without a process or list.
     */
    public double getTotalAmount() {
        double amount = 0;
        if (depositWizard != null && depositWizard.getCheckDeposits() != null) {
            for (CheckDeposit check : depositWizard.getCheckDeposits()) {
                amount += check.getAmount();
            }
        }
        return amount;
    }

    public ArrayList<CheckDeposit> getDeposits() {
        if (depositWizard != null) {
            return depositWizard.getCheckDeposits();
        }
        return null;
    }

    public DepositCheckItem.DepositListener getCheckItemListener() {
        return this;
    }

    /**
     * Null when there is no process or no transfer account on it.
     */
    public CompassAccount getCompassAccount() {
        if (depositWizard != null && depositWizard.getTransferAccount() != null) {
            return depositWizard.getTransferAccount().getCompassAccount();
        }
        return null;
    }

    /**
     * showSubmitting is called after the walk passes the last check, and navigateBack when the
     * process reports a cancel.
     */
    public interface SummaryView extends PresenterView {
        void showSubmitting();

        void navigateBack();
    }
}
