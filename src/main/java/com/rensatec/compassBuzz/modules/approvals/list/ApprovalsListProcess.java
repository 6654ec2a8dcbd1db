/*
 * Loads pending approvals, requests an OTP challenge and submits approvals, with each result
 * coming back through notificationPosted keyed by operation name. A pending load updates the menu
 * badge and the list view. OTP success stores the challenge and calls the listener's onOtpReady,
 * and approval success stores the returned transactions and calls onApprovalFinished. The detail
 * presenter sets the selection and transaction ids before the code is entered; showMessage then
 * receives the code and validateOtpAndSubmit sends it with the challenge. requestOtp must succeed
 * before approveWithOtp can send anything, because it needs the stored challenge.
 */
package com.rensatec.compassBuzz.modules.approvals.list;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.approvals.ApprovalsPending;
import com.rensatec.compassBuzz.model.approvals.ApproveTransaction;
import com.rensatec.compassBuzz.modules.approvals.requests.ApproveTransactionsOperation;
import com.rensatec.compassBuzz.modules.approvals.requests.PendingApprovalsOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.OTPRequestOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApprovalsListProcess extends ChallengeProcess {

    private List<ApprovalsPending> pendingTransactions;
    private List<Integer> selectedPositions;
    private ArrayList<ApproveTransaction> approvedTransactions;
    private ApprovalsListener listener;
    private ApprovalsPending selectedPending;
    /**
     * Ids sent with the OTP; while null, validateOtpAndSubmit sends nothing.
     */
    private List<String> selectedTransactionIds;
    /**
     * Set from a successful OTP response or setOtpChallenge and returned by buildChallenge;
     * approveWithOtp does nothing while it is null.
     */
    private OTPRequestChallenge otpChallenge;

    /**
     * The time suffix separates instances created in different milliseconds; the tag is how
     * screens find this process in the session.
     */
    public ApprovalsListProcess() {
        super.setTag("ApprovalsListSBAProcess-" + System.currentTimeMillis());
    }

    /**
     * More than one selected position tracks the bulk error events; otherwise the swipe and
     * single-item set is tracked. With exactly one position, for example, the swipe set is used.
     */
    private void trackErrors() {
        if (selectedPositions != null && selectedPositions.size() > 1) {
            matTracker.trackEvent("approvalsTransactionApproveAllError");
            matTracker.trackEvent("approvalsTransactionDeclineAllError");
        } else {
            matTracker.trackEvent("approvalsSwipeTransactionApproveError");
            matTracker.trackEvent("approvalsSwipeTransactionDeclineError");
            matTracker.trackEvent("approvalsTransactionApproveError");
            matTracker.trackEvent("approvalsTransactionDeclineAllError");
        }
    }

    /**
     * Menu counts are synced only for a positive count, but the approval count notification is
     * posted every time, including for the -1 used on errors.
     */
    private void updateApprovalCount(int pendingTransactionsCount) {
        (menu).updateBadge(pendingTransactionsCount);
        if (pendingTransactionsCount > 0) {
            lateralMenuController.syncMenuCounts();
        }
        apiClient.getNotificationCenter().postNotification("com.rensatec.ApprovalCountNotification", (Object) null, false);
    }

    /**
     * Updates the badge only when its count differs from the server's. The list is replaced by the
     * operation's list, and the listener must implement ApprovalsListView here.
     */
    private void onPendingLoaded(PendingApprovalsOperation operation) {
        if (operation != null) {
            if (menu.getBadgeCount() != operation.getPendingCount()) {
                updateApprovalCount(operation.getPendingCount());
            }
            pendingTransactions = new ArrayList<>();
            pendingTransactions = operation.getPendings();
            if (listener != null) {
                ((ApprovalsListView) listener).refreshPendingView();
            }
        }

    }

    /**
     * Ignores null and sends no OTP data; the final false differs from the true used by
     * approveWithOtp.
     */
    public void approveTransactions(List<String> selectedIds) {
        if (selectedIds != null) {
            ApproveTransactionsOperation operation =
                    new ApproveTransactionsOperation(app, null, null,
                            null, selectedIds, false);
            executeOperation(operation);
        }
    }

    /**
     * The result arrives as "OTPRequestSBAOperation" in notificationPosted.
     */
    public void requestOtp() {
        OTPRequestOperation operation = new OTPRequestOperation(app);
        executeOperation(operation);
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject9(this);
    }

    @Override
    public OTPRequestChallenge buildChallenge() {
        return otpChallenge;
    }

    /**
     * Stores the entered code in the inherited message field and validates and submits it at once.
     */
    @Override
    public void showMessage(String validateOtpViewController) {
        message = validateOtpViewController;
        String otpText = "otpText ===" + validateOtpViewController;
        validateOtpAndSubmit();
    }

    /**
     * Returns an empty list rather than null when nothing has been approved yet.
     */
    public List<ApproveTransaction> getApprovedTransactions() {
        if (approvedTransactions != null) {
            return approvedTransactions;
        }
        return Collections.emptyList();
    }

    public ApprovalsPending getSelectedPending() {
        return selectedPending;
    }

    /**
     * Unlike the list getters, this returns null when no positions are set.
     */
    public List<Integer> getSelectedPositions() {
        if (selectedPositions != null) {
            return selectedPositions;
        }
        return null;
    }


    /**
     * Returns an empty list when nothing has loaded; callers should not write into it.
     */
    public List<ApprovalsPending> getPendingTransactions() {
        if (pendingTransactions != null) {
            return pendingTransactions;
        }
        return Collections.emptyList();
    }

    /**
     * An empty or invalid code shows the same security-code message. Because credentials are
     * required here, isOtpValid reduces to a non-empty check.
     */
    public void validateOtpAndSubmit() {
        if (StringUtils.isEmpty(message)) {
            challengeListener.onMessage(getString(R.string.APPROVAL_DIALOG_SECURITY_CODE_EMPTY));
        } else {
            boolean isOtpValid = isOtpValid(message,true);
            if (!isOtpValid) {
                challengeListener.onMessage(getString(R.string.APPROVAL_DIALOG_SECURITY_CODE_EMPTY));
                return;
            }
            if (selectedTransactionIds != null) {
                approveWithOtp(message, selectedTransactionIds);
            }
        }
    }

    /**
     * The superclass handles the notification first and may change its name; dispatch then uses
     * that name, and each branch acts only if the parser has the expected type.
     */
    @Override
    public String notificationPosted(String notificationName, Object object) {
        notificationName = super.notificationPosted(notificationName, object);
        if ("ApprovalsPendingTransactionsSBAOperation".equals(notificationName)) {
            JSONParser parser = JSONParserResponse.getJSONParser(object);
            if (parser instanceof PendingApprovalsOperation) {
                PendingApprovalsOperation operation = (PendingApprovalsOperation) parser;
                // On a load error the badge gets -1 and the view redraws the list it already
                // holds.
                if (operation.hasError()) {
                    updateApprovalCount(-1);
                    if (listener != null) {
                        ((ApprovalsListView) listener).refreshPendingView();
                    }
                } else if (operation.getPendings() != null) {
                    onPendingLoaded(operation);
                }
            }
        } else if ("OTPRequestSBAOperation".equals(notificationName)) {
            JSONParser parser = JSONParserResponse.getJSONParser(object);
            if (parser instanceof OTPRequestOperation) {
                OTPRequestOperation operation = (OTPRequestOperation) parser;
                // On an OTP error the loading indicator is hidden and the error is shown; the
                // listener is not called.
                if (operation.getMostSevereError() != null) {
                    loadingIndicator.hide();
                    String response2 = "OTP error message = " + operation.getErrorMessage();
                    alertHelper.showError(operation.getErrorMessage());
                } else {   //OTP response sucessful
                    // Calls the listener without a null check, so setListener must have been
                    // called first.
                    otpChallenge = operation.getChallenge();
                    setOtpChallenge(otpChallenge);
                    listener.onOtpReady();
                }
            }
        } else if ("ApprovalsApproveTransactionsSBAOperation".equals(notificationName)) {
            JSONParser parser = JSONParserResponse.getJSONParser(object);
            if (parser instanceof ApproveTransactionsOperation) {
                ApproveTransactionsOperation operation = (ApproveTransactionsOperation) parser;
                // Errors go to the open challenge dialog if there is one, otherwise to an alert.
                if (operation.hasError()) {
                    trackErrors();
                    String responseError = "Approve Transaction Response error - " + operation.getErrorMessage();
                    if (challengeListener != null) {
                        challengeListener.onMessage(operation.getErrorMessage());
                    } else {
                        alertHelper.showError(operation.getErrorMessage());
                    }

                } else {
                    //transaction successfully executed
                    approvedTransactions = operation.getTransactions();
                    // A non-empty result closes the challenge UI before notifying the listener; an
                    // empty result only tracks errors and shows no message.
                    if (!ListUtils.isEmpty(approvedTransactions)) {
                        if (challengeListener != null) {
                            challengeListener.onCancel();
                        }
                        listener.onApprovalFinished();
                    } else {
                        trackErrors();
                    }
                }
            }

        }
        return notificationName;
    }

    /**
     * False only when credentials are required and the text is empty: ("", true) is false and ("",
     * false) is true.
     */
    public boolean isOtpValid(String otpText, boolean isCredentialsRequired) {
        return !isCredentialsRequired || !StringUtils.isEmpty(otpText);
    }

    /**
     * Uses indexOf, so it matches by equals and returns -1 when the pending is not in the list.
     */
    public int getSelectedIndex() {
        if (selectedPending != null) {
            if (pendingTransactions != null) {
                return pendingTransactions.indexOf(selectedPending);
            }
        }
        return -1;
    }

    public void setListener(ApprovalsListener listener) {
        this.listener = listener;
    }

    public void setOtpChallenge(OTPRequestChallenge otpChallenge) {
        this.otpChallenge = otpChallenge;
    }

    public void setPendingTransactions(List<ApprovalsPending> pendingTransactions) {
        if (pendingTransactions != null) {
            this.pendingTransactions = pendingTransactions;
        }
    }

    /**
     * Null is ignored, so this cannot clear the selection.
     */
    public void setSelectedPending(ApprovalsPending selectedPending) {
        if (selectedPending != null) {
            if (selectedPending != this.selectedPending) {
                this.selectedPending = selectedPending;
            }
        }
    }

    /**
     * The list view is told only when the listener implements ApprovalsListView.
     */
    public void selectPending(ApprovalsPending pending) {
        setSelectedPending(pending);
        if (listener instanceof ApprovalsListView) {
            ((ApprovalsListView) listener).onPendingSelected();
        }
    }

    /**
     * Null is ignored, so earlier positions stay.
     */
    public void setSelectedPositions(List<Integer> selectedPositions) {
        if (selectedPositions != null) {
            this.selectedPositions = selectedPositions;
        }
    }

    public void setSelectedTransactionIds(List<String> selectedTransactionIds) {
        this.selectedTransactionIds = selectedTransactionIds;
    }

    /**
     * The result arrives as "ApprovalsPendingTransactionsSBAOperation"; forceRefresh is passed to
     * executeOperationWithFlag.
     */
    public void loadPendingTransactions(boolean forceRefresh) {
        PendingApprovalsOperation operation = new PendingApprovalsOperation(app);
        executeOperationWithFlag(operation, forceRefresh);
    }

    /**
     * Does nothing without a stored challenge or ids; otherwise it sends the code with the
     * challenge's session and transaction ids.
     */
    public void approveWithOtp(String otpCode, List<String> transactionIds) {
        if (otpChallenge != null && transactionIds != null) {
            ApproveTransactionsOperation operation =
                    new ApproveTransactionsOperation(app, otpCode, otpChallenge.getSessionId(),
                            otpChallenge.getTransactionId(), transactionIds, true);
            executeOperation(operation);
        }
    }


    /**
     * Callbacks for the list screen, on top of the approval callbacks.
     */
    public interface ApprovalsListView extends ApprovalsListener {
        void refreshPendingView();

        void onPendingSelected();
    }

    /**
     * Callbacks to the screen: an OTP challenge is ready, and approval results are stored.
     */
    public interface ApprovalsListener {
        void onOtpReady();

        void onApprovalFinished();
    }
}
