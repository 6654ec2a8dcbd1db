/*
 * Presenter for an approval detail screen that approves or declines pending transactions through
 * an ApprovalsListProcess shared with the list screen. The first constructor looks that process up
 * in the session by the tag passed in the arguments and registers itself as its listener.
 * onApproveOrDecline captures the current selection, starts tracking timers, and either asks the
 * process for an OTP (approve) or hands a decline to the view. The process then calls back
 * onOtpReady, which stores the chosen transaction ids on it and opens the OTP screen, and later
 * onApprovalFinished, which merges the results into the shared pending list. If OTP must be set up
 * first, a dialog offers to activate phone alerts or to edit the profile phone.
 */
package com.rensatec.compassBuzz.modules.approvals.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;
import com.rensatec.compassBuzz.model.approvals.ApproveTransaction;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.modules.approvals.ApprovalsOTPActivity;
import com.rensatec.compassBuzz.modules.approvals.list.ApprovalsListProcess;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class ApprovalDetailFragment extends BasePresenter
        implements ApprovalsListProcess.ApprovalsListener, ProfilePhoneProcess.PhoneStateListener {

    /**
     * Chooses which selection onOtpReady and submitSelection use: true means the positions from
     * setSelectedList, false means the single pending from setSinglePending.
     */
    protected boolean isListSelection = false;
    /**
     * Cleared once the OTP screen is opened in onOtpReady.
     */
    protected boolean enabled = true;
    protected ApprovalDetailView detailView;
    protected ApprovalsListProcess presenter;
    protected List<Integer> selectedPositions;
    protected ApprovalsPending pendingApproval;
    /**
     * The last action passed to onApproveOrDecline; onApprovalFinished stamps it on each updated
     * pending and uses it to pick the tracking event.
     */
    private boolean approve = false;

    /**
     * The presenter stays null when the arguments lack the tag or no process is registered under
     * it; methods that check presenter then do nothing.
     */
    public ApprovalDetailFragment(ActivityComponent component, Bundle arguments, ApprovalDetailView detailView) {
        super(component, detailView);
        this.detailView = detailView;

        String classTag = arguments.getString("ApprovalTransactionDetailFragment");
        if (classTag != null) {
            ApprovalsListProcess registeredPresenter = (ApprovalsListProcess)
                    sessionManager.getRegisteredPresenter(classTag);
            presenter = registeredPresenter;
            if (registeredPresenter != null) {
                registeredPresenter.setListener(this);
            }

        }
    }

    /**
     * Dismisses the dialog, then acts only on which == 2: it opens the profile phone screen when
     * goToProfile is set, otherwise it starts alert activation. Any other value only dismisses.
     */
    private void onAlertResult(boolean goToProfile, BaseBuzzDialogFragment fragment, int which, View view) {
        fragment.dismiss();
        if (goToProfile) {
            if (which == 2) {
                (fragmentNavigator).show(ProfilePhoneFragment.newInstance(true, false));
            }
        } else {
            if (which == 2)
                requestPhoneActivation();
        }

        if (which != 1) return;
        fragment.dismiss();
    }

    /**
     * Shows an untitled yes / not-now dialog and carries goToProfile into the button callback. Any
     * exception while building or showing it is caught and ignored, so nothing is shown.
     */
    private void showEnableOtpDialog(boolean goToProfile) {
        String message = application.getString(R.string.ENABLE_OTP_DIALOG_MESSAGE);
        String titleTrackingConfirmed = application.getString(R.string.YES);
        String titleTraristricTrackingCanceled = application.getString(R.string.NOT_NOW);
        try {
            com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment fragment = com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment.newInstance(
                    "",
                    message,
                    titleTrackingConfirmed,
                    titleTraristricTrackingCanceled,
                    (f, which, root) -> {
                        ApprovalDetailFragment.this.onAlertResult(goToProfile, f, which, root);
                    });

            fragment.showDialog(activity.getSupportFragmentManager(),
                    "BuzzAlertDialogFragment");
        } catch (Exception exception) {
        }
    }

    /**
     * Prepares a primary-phone ProfilePhoneProcess with the session phone and its own country
     * code, then registers this presenter as its state listener so that onPhoneChanged and
     * onPhoneReset receive the result. Only after that does it start activation.
     */
    private void requestPhoneActivation() {
        ProfilePhoneProcess phoneProcess = new ProfilePhoneProcess();
        phoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE,
                ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
        phoneProcess.setPhone(sessionManager.getUserSession().getPhone());
        phoneProcess.setCountryCode2(phoneProcess.getCountryCode());
        phoneProcess.setStateListener(this);
        phoneProcess.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
        phoneProcess.startActivateAlerts();
    }

    /**
     * Linear search of the shared pending list by internal id. It returns -1 when there is no
     * match, or when there is no presenter, because getPendingCount is then -1 and the loop never
     * runs. Example: ids [A, B, C] and B gives 1.
     */
    private int indexOfTransaction(String internalTransactionId) {
        int index = 0;

        while (index < getPendingCount()) {
            if (getPendingAt(index).getInternalTransactionId().equals(internalTransactionId)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Maps list positions to internal ids, so [0, 2] over [A, B, C] gives [A, C]. Null gives an
     * empty list, and each position must be a valid index into the pending list.
     */
    private List<String> toTransactionIds(List<Integer> selected) {
        if (selected == null) {
            return Collections.emptyList();
        }
        List<String> uuids = new ArrayList<>();
        for (Integer index : selected) {
            uuids.add(getPendingAt(index).getInternalTransactionId());
        }
        return uuids;
    }

    public void onApproveOrDecline(boolean approve) {
        boolean otpEnabled = false;
        this.approve = approve;
        if (presenter != null) {
            // Any selected position counts as a bulk action ("All" events); otherwise it is
            // treated as a swipe on one item. Each path starts a success timer and an error timer
            // together.
            if (presenter.getSelectedPositions() != null && presenter.getSelectedPositions().size() >= 1) {
                if (approve) {
                    matTracker.startTimedEvent("approvalsTransactionApproveAll");
                    matTracker.startTimedEvent("approvalsTransactionApproveAllError");
                } else {
                    matTracker.startTimedEvent("approvalsTransactionDeclineAll");
                    matTracker.startTimedEvent("approvalsTransactionDeclineAllError");
                }
            } else if (approve) {
                matTracker.startTimedEvent("approvalsSwipeTransactionApprove");
                matTracker.startTimedEvent("approvalsSwipeTransactionApproveError");
            } else {
                matTracker.startTimedEvent("approvalsSwipeTransactionDecline");
                matTracker.startTimedEvent("approvalsSwipeTransactionDeclineError");
            }
            pendingApproval = presenter.getSelectedPending();
            selectedPositions = presenter.getSelectedPositions();
            // Continues if either a single pending or a list of positions is selected. Both are
            // copied here so that later callbacks use this snapshot.
            if (pendingApproval != null || selectedPositions != null) {
                progressIndicatorHelper.reset();
                if (approve == true) {
                    // OTP counts as already enabled when any session functionality reads
                    // "APPROVALS".
                    ArrayList<OTPFunctionalityList> optFunctionalityLists = sessionManager.getOtpFunctionalities();
                    if (optFunctionalityLists != null) {
                        Iterator<OTPFunctionalityList> iterator = optFunctionalityLists.iterator();

                        while (iterator.hasNext()) {
                            OTPFunctionalityList otpFunctionality = iterator.next();
                            if (otpFunctionality.functionality.toString().equals("APPROVALS")) {
                                otpEnabled = true;
                                break;
                            }
                        }
                    }

                    // If OTP is enabled, or the remote OTP setting is absent or inactive, the OTP
                    // is requested directly. Otherwise the primary phone decides: with no primary
                    // phone the dialog leads to the profile, with alerts off it offers activation,
                    // and with alerts on the OTP is requested.
                    if (!otpEnabled && remoteConfig.getOtpSetting() != null && remoteConfig.getOtpSetting().isActive()) {
                        if (sessionManager.getUserSession().getCustomerContactsList() != null && sessionManager.getUserSession().getCustomerContactsList().primaryPhone() != null) {
                            if (!sessionManager.getUserSession().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                                showEnableOtpDialog(false);
                            } else {
                                presenter.requestOtp();
                                progressIndicatorHelper.showLoading();
                            }
                        } else {
                            showEnableOtpDialog(true);
                        }
                    } else {
                        presenter.requestOtp();
                        progressIndicatorHelper.showLoading();
                    }
                } else {
                    // A decline skips the OTP step; the view confirms it.
                    detailView.onDeclineConfirmed();
                }
            }
        }
    }

    /**
     * Has no effect without a presenter. Marks the selection as single for onOtpReady and
     * submitSelection.
     */
    public void setSinglePending(ApprovalsPending pending) {
        if (presenter != null) {
            presenter.setSelectedPending(pending);
            isListSelection = false;
        }
    }

    /**
     * The process ignores a null list and keeps its previous positions, but the flag still
     * switches to list mode.
     */
    public void setSelectedList(List<Integer> selectedList) {
        if (presenter != null) {
            presenter.setSelectedPositions(selectedList);
            isListSelection = true;
        }
    }

    /**
     * Moves the phone process to the code-entry step and opens the phone-edit OTP screen with
     * request code 721. It requires the session to have a customer contacts list with a primary
     * phone.
     */
    @Override
    public void onPhoneChanged(ProfilePhoneProcess process) {
        if (process != null) {
            process.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
            Intent intent = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
            intent.putExtra("ProfilePhoneEditionOTPActivity", process.getTag());
            intent.putExtra("maskedNumber", sessionManager.getUserSession().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());
            navigator.navigateForResult(intent, 721);
        }

    }


    /**
     * Called by the process after a successful OTP request. A single pending wins when not in list
     * mode; otherwise positions are turned into ids. If neither is set, the process keeps its
     * earlier ids. Opens the OTP screen with request code 123, passing the process tag so that
     * screen can find the same process.
     */
    @Override
    public void onOtpReady() {
        progressIndicatorHelper.hideLoading();
        List<String> selectedTransactionIds = null;
        if (pendingApproval != null && !isListSelection) {
            String internalTransactionID = pendingApproval.getInternalTransactionId();
            selectedTransactionIds = Arrays.asList(internalTransactionID);
            presenter.setSelectedTransactionIds(selectedTransactionIds);
        } else if (selectedPositions != null) {
            presenter.setSelectedTransactionIds((toTransactionIds(selectedPositions)));
        }
        enabled = false;
        Intent intent = new Intent(activity, ApprovalsOTPActivity.class);
        intent.putExtra("ApprovalsOTPActivity", presenter.getTag());
        navigator.navigateForResult(intent, 123);
    }

    /**
     * Returns the result message and finishes only when the host activity is the phone-edit OTP
     * screen.
     */
    @Override
    public void onPhoneReset(ProfilePhoneProcess process) {
        if (process.getResultMessage() != null) {
            Intent phoneIntent = new Intent();
            phoneIntent.putExtra("resultMessage", process.getResultMessage());
            if (activity instanceof ProfilePhoneEditionOTPActivity) {
                activity.setResult(Activity.RESULT_OK, phoneIntent);
                activity.finish();
            }
        }
    }

    /**
     * Submits the current selection through approveTransactions, which sends no OTP code or
     * challenge.
     */
    public void submitSelection() {
        List<String> selectedTransactionIds = null;
        if (presenter != null) {
            if (pendingApproval != null && !isListSelection) {
                String internalTransactionID = pendingApproval.getInternalTransactionId();
                selectedTransactionIds = Arrays.asList(internalTransactionID);
                presenter.approveTransactions(selectedTransactionIds);
            } else if (selectedPositions != null) {
                presenter.approveTransactions(toTransactionIds(selectedPositions));
            }
        }
    }

    /**
     * Returns the selected pending's position in the list, or -1 if there is none.
     */
    public int getPendingIndex() {
        if (presenter != null) {
            if (presenter.getSelectedIndex() != -1) {
                return presenter.getSelectedIndex();
            }
        }
        return -1;
    }

    /**
     * For each returned transaction it finds the pending with the same id and copies over the
     * reference number, the status and the approve flag. Ids not found are skipped. The list is
     * refreshed only when both lists are non-null.
     */
    @Override
    public void onApprovalFinished() {
        if (detailView != null) {
            List<ApproveTransaction> transactions = presenter.getApprovedTransactions();
            List<ApprovalsPending> pendings = presenter.getPendingTransactions();
            if (transactions != null && pendings != null) {
                for (ApproveTransaction approval : transactions) {
                    int index = indexOfTransaction(approval.getInternalTransactionId());
                    if (index > -1) {
                        ApprovalsPending pending = getPendingAt(index);
                        pending.setReferenceNumber(approval.getReferenceNumber());
                        pending.setStatus(approval.getStatus());
                        pending.setApprove(approve);
                        presenter.getPendingTransactions().set(index, pending);
                    }
                }
                detailView.refreshList();
                progressIndicatorHelper.hideLoading();
                detailView.setLoading(true);
            }
        }
        // Reads presenter without a null check, so it relies on being called by the process. With
        // no selected positions, a decline also shows the declined message.
        if (presenter.getSelectedPositions() != null && presenter.getSelectedPositions().size() >= 1) {
            if (approve) {
                matTracker.trackEvent("approvalsTransactionApproveAll");
            } else {
                matTracker.trackEvent("approvalsTransactionDeclineAll");
            }
        } else {
            if (approve) {
                matTracker.trackEvent("approvalsSwipeTransactionApprove");
            } else {
                alertHelper.showError(getStringRes(R.string.APPROVAL_TRANSACTION_DECLINED_MESSAGE));
                matTracker.trackEvent("approvalsSwipeTransactionDecline");
            }
        }
    }

    /**
     * Returns null when there is no presenter or the list is empty; otherwise i must be in range.
     */
    public ApprovalsPending getPendingAt(int i) {
        if (presenter != null) {
            List<ApprovalsPending> pendings = presenter.getPendingTransactions();
            if (pendings != null && pendings.size() > 0)
                return pendings.get(i);
        }
        return null;
    }

    /**
     * Returns -1 instead of 0 when there is no presenter.
     */
    public int getPendingCount() {
        if (presenter != null) {
            return presenter.getPendingTransactions().size();
        }
        return -1;
    }

    /**
     * Leaves presenter null, so the approval methods do nothing unless presenter is assigned
     * later.
     */
    public ApprovalDetailFragment(ActivityComponent component, ApprovalDetailView detailView) {
        super(component, detailView);
        this.detailView = detailView;
    }

    /**
     * The view's callbacks: confirming a decline and redrawing after results are merged.
     */
    public interface ApprovalDetailView extends PresenterView {
        void onDeclineConfirmed();

        void refreshList();
    }

}
