/*
 * Holds the destination step of a domestic transfer: the selected TransferAccount, a copy of the
 * origin type, an account type taken from the origin account and an edit flag. resolveDestination
 * combines the requested DestinationType with the origin selector's type and the flow's
 * destination association to choose the empty-state label the ViewCallback shows, or null when
 * there are accounts to list. Changing the selection clears recorded validation entries and resets
 * both the view and the SubprocessListener. Date-index handling, autopay cancellation and the
 * origin checks are delegated to the owning MakeDomesticTransferProcess.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.TransferAccountAssociation;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessCompanyScreen;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeCardPaymentProcess2;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;

public class TransferDestinationSubprocess extends InputUnitSubprocess {

    /**
     * The strings map to the label used when the origin type is neither internal nor external, the
     * missing-destination message, and then the internal, external and Popmoney empty-state
     * labels.
     */
    public TransferDestinationSubprocess(String ProcessId, boolean isOptional, OtpProcess procedureUnit,
                                         String s2Empty, String invalidDestinationType,
                                         String s4Transfer, String s5Transfer, String s6Transfer,
                                         String headerTitle, String headerSubtitle, String footerNote, boolean isEditable) {
        super(ProcessId, isOptional, procedureUnit);

        this.defaultLabel = s2Empty;
        this.fallbackLabel = invalidDestinationType;
        // Every later transferFlow call relies on this cast, so a process of any other type throws
        // ClassCastException here, at construction.
        this.transferFlow = (MakeDomesticTransferProcess) procedureUnit;

        this.internalLabel = s4Transfer;
        this.externalLabel = s5Transfer;
        this.popmoneyLabel = s6Transfer;

        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.footerNote = footerNote;

        this.editable = isEditable;
    }

    public void setCallback(ViewCallback callback) {
        this.callback = callback;
    }

    public void setSubprocessListener(SubprocessListener listener) {
        this.subprocessListener = listener;
    }

    public void setProgressVisible(boolean progressIsShowing) {

    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public void setInfoText(String empty) {

    }

    ///////////////////////////////////////////////////////////////////////////
    // ORIGIN TYPE
    ///////////////////////////////////////////////////////////////////////////

    private AccountSubprocess.OriginType originType;
    /**
     * Stores a local copy and tells the view; resolveDestination ignores this copy and reads the
     * origin selector's type instead.
     */
    public void setOriginType(AccountSubprocess.OriginType type) {
        originType = type;
        notifyOriginChanged();
    }

    public AccountSubprocess.OriginType getOriginType() {
        return originType;
    }

    ///////////////////////////////////////////////////////////////////////////
    // TYPES OF DESTINATION
    ///////////////////////////////////////////////////////////////////////////

    public enum DestinationType {
        destinationType_Internal(0),
        destinationType_External(1),
        destinationType_Popmoney(2),
        destinationType_Unknown(3);
        public int code;

        DestinationType(int code) {
            this.code = code;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // VALIDATION
    ///////////////////////////////////////////////////////////////////////////

    public enum SelectionStep {
        ACCOUNT(0);

        public int code;

        SelectionStep(int code) {
            this.code = code;
        }
    }

    /**
     * When the step is required and nothing is selected, the ACCOUNT step is recorded and the
     * missing-destination message becomes the description; any failure triggers
     * callback.onValidationFailed.
     */
    @Override
    public boolean isValid() {
        description = "";
        boolean valid = true;

        if (!optional) {
            if (selectedAccount == null) {
                addEntry(SelectionStep.ACCOUNT.code);
                valid = false;
                if (StringUtils.isEmpty(description))
                    description = fallbackLabel;
            }
        }

        if (!valid)
            notifyChanged();

        return valid;
    }

    @Override
    protected void notifyChanged() {
        if (callback != null)
            callback.onValidationFailed();
    }

    /**
     * Only forwards the type as onDestinationTypeSet; the type is neither stored nor passed to
     * resolveDestination.
     */
    public void setDestinationType(DestinationType adjustedDestinationTypeValue) {
        forwardDestinationSelected(adjustedDestinationTypeValue);
    }

    /**
     * Forwards as onDestinationTypeChanged, with the same lack of storage as setDestinationType.
     */
    public void updateDestinationType(DestinationType adjustedDestinationTypeValue) {
        forwardDestinationType(adjustedDestinationTypeValue);
    }

    /**
     * A non-null label is an empty-state message, and null lets the view list the association's
     * accounts. When both lists are null, the code goes straight to the type's label. When the
     * lists exist but are empty, it reaches the final else, which gives the same label.
     */
    public void resolveDestination(DestinationType destinationType) {

        // The origin type is read from the flow's origin selector, not from the copy kept by
        // setOriginType.
        AccountSubprocess.OriginType originType = transferFlow.getOriginSelector().getOriginType();

        TransferAccountAssociation toAssociation = transferFlow.getToAssociation();

        switch (destinationType) {
            case destinationType_Internal:

                // For an internal origin, a missing association or both lists null shows
                // internalLabel, and any non-empty own or third-party list clears the label. For
                // example, an empty own list plus one third-party payee gives null.
                if (originType == AccountSubprocess.OriginType.originType_Internal) {
                    if (toAssociation == null || (toAssociation.getOwnAccountsList() == null && toAssociation.getThirdPartyPayeesList() == null) ) {
                        if (callback != null) {
                            callback.setDestinationLabel(internalLabel);
                        }
                    } else {
                        if (!Formatters.ListUtils.isEmpty(toAssociation.getOwnAccountsList())) {
                            if (callback != null) {
                                callback.setDestinationLabel(null);
                            }
                        } else if (!Formatters.ListUtils.isEmpty(toAssociation.getThirdPartyPayeesList())) {
                            if (callback != null) {
                                callback.setDestinationLabel(null);
                            }
                        } else {
                            if (callback != null) {
                                callback.setDestinationLabel(internalLabel);
                            }
                        }

                        // Runs only when an association exists: the origin account's type is
                        // copied for getAccountType2. Without an association, the previous value
                        // stays.
                        if(transferFlow.getOriginSelector().getAccount() != null
                                && transferFlow.getOriginSelector().getAccount().getCompassAccount() != null) {
                            setAccountType2(transferFlow.getOriginSelector().getAccount().getCompassAccount().getAccountType());
                        }
                    }

                } else if (originType == AccountSubprocess.OriginType.originType_External) {
                    // An external origin applies the same checks in one condition. A null origin
                    // type falls to defaultLabel.
                    if (toAssociation == null ||  (toAssociation.getOwnAccountsList() == null &&  toAssociation.getThirdPartyPayeesList() == null)  ) {
                        if (callback != null) {
                            callback.setDestinationLabel(internalLabel);
                        }
                    } else if (!Formatters.ListUtils.isEmpty(toAssociation.getOwnAccountsList()) ||
                            !Formatters.ListUtils.isEmpty(toAssociation.getThirdPartyPayeesList())) {
                        if (callback != null) {
                            callback.setDestinationLabel(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.setDestinationLabel(internalLabel);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.setDestinationLabel(defaultLabel);
                    }
                }

                break;

            case destinationType_External:

                // Only an internal origin can list external destinations. External accounts, ACH
                // payees and domestic wire payees are checked in that order, and the first
                // non-empty list clears the label. Any other origin type gets defaultLabel.
                if (originType == AccountSubprocess.OriginType.originType_Internal) {
                    if (toAssociation == null || (toAssociation.getExternalDestinationAccountsList() == null &&
                            (toAssociation.getAchPayeesList() == null && toAssociation.getDomesticWirePayeesList() == null))) {
                        if (callback != null) {
                            callback.setDestinationLabel(externalLabel);
                        }
                    } else if (!Formatters.ListUtils.isEmpty(toAssociation.getExternalDestinationAccountsList())) {
                        if (callback != null) {
                            callback.setDestinationLabel(null);
                        }
                    } else if (!Formatters.ListUtils.isEmpty(toAssociation.getAchPayeesList())) {
                        if (callback != null) {
                            callback.setDestinationLabel(null);
                        }
                    } else if (!Formatters.ListUtils.isEmpty(toAssociation.getDomesticWirePayeesList())) {
                        if (callback != null) {
                            callback.setDestinationLabel(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.setDestinationLabel(externalLabel);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.setDestinationLabel(defaultLabel);
                    }
                }

                break;

            case destinationType_Popmoney:

                // Only an internal origin is resolved here. Without an association, a non-empty
                // customer type other than "PA" shows popmoneyLabel; otherwise externalLabel is
                // shown.
                if (originType == AccountSubprocess.OriginType.originType_Internal) {
                    SessionManager sessionManager = application.getSessionManager();
                    if (toAssociation == null) {
                        if (callback != null) {
                            if(!StringUtils.isEmpty(sessionManager.getUserProfile().getCustomerType()) &&
                                    !sessionManager.getUserProfile().getCustomerType().equals("PA")) {
                                callback.setDestinationLabel(popmoneyLabel);
                            } else {
                                callback.setDestinationLabel(externalLabel);
                            }
                        }
                    } else if(transferFlow.getOriginSelector().getAccount() != null
                            && transferFlow.getOriginSelector().getAccount().getCompassAccount() != null) {

                        // For a Popmoney-enabled origin, a customer type other than "PA" shows
                        // popmoneyLabel. Otherwise a non-null, non-empty Popmoney list clears the
                        // label, and a null or empty one shows popmoneyLabel; for example, "PA"
                        // with two Popmoney accounts gives null. When an association exists but no
                        // origin account is chosen, no label is set.
                        if(transferFlow.getOriginSelector().getAccount().getCompassAccount().isPopmoneyAccount()) {

                            if(!StringUtils.isEmpty(sessionManager.getUserProfile().getCustomerType()) &&
                                    !sessionManager.getUserProfile().getCustomerType().equals("PA")) {
                                callback.setDestinationLabel(popmoneyLabel);
                            } else if(toAssociation.getPopMoneyAccountList() != null &&
                                    (toAssociation.getPopMoneyAccountList() == null ||
                                            toAssociation.getPopMoneyAccountList().size() != 0)) {
                                callback.setDestinationLabel(null);
                            } else {
                                callback.setDestinationLabel(popmoneyLabel);
                            }

                        } else if (callback != null) {
                            // A non-Popmoney origin swaps the labels: a customer type other than
                            // "PA" shows externalLabel, and "PA" or an empty type shows
                            // popmoneyLabel.
                            if(!StringUtils.isEmpty(sessionManager.getUserProfile().getCustomerType()) &&
                                    !sessionManager.getUserProfile().getCustomerType().equals("PA")) {
                                callback.setDestinationLabel(externalLabel);
                            } else {
                                callback.setDestinationLabel(popmoneyLabel);
                            }
                        }

                    }
                } else {
                    if (callback != null) {
                        callback.setDestinationLabel(defaultLabel);
                    }
                }

                break;

            default:
                break;
        }
    }


    /**
     * The arguments reach showSummary in the same order, where the callback takes them as
     * nickname, masked number, checking-account flag and balance.
     */
    public void notifyAccountDetails(String capitalize, String subtitle, boolean formatMaskedAccount, double nickName) {
        if (callback != null)
            callback.showSummary(capitalize, subtitle, formatMaskedAccount, nickName);
    }

    /**
     * Asks the view to redraw the destination accounts.
     */
    public void loadAccounts() {
        if (callback != null)
            callback.refreshView();
    }

    /**
     * The label is resolved before the step is reported complete, so the view already has it when
     * it moves on.
     */
    public void selectInternalDestination() {
        resolveDestination(DestinationType.destinationType_Internal);
        notifyStepCompleted();
    }

    private TransferAccount selectedAccount;
    /**
     * Filled from the origin account in resolveDestination and read through getAccountType2.
     */
    private CompassAccount.CompassAccountType accountType3;
    private ViewCallback callback;
    /**
     * Set from outside and only read back through isConfirmed.
     */
    private boolean isConfirmed;
    private SubprocessListener subprocessListener;
    /**
     * Shown when the origin type is neither internal nor external.
     */
    private String defaultLabel;
    /**
     * Validation message for a missing required destination.
     */
    private String fallbackLabel;
    private MakeDomesticTransferProcess transferFlow;

    private String internalLabel;
    private String externalLabel;
    private String popmoneyLabel;

    public String headerTitle;
    public String headerSubtitle;
    public String footerNote;

    /**
     * Starts from the constructor argument; setEditMode can change it later.
     */
    private boolean editable;

    /**
     * Reads the date index from the business subprocess of a domestic flow, or from the date
     * subprocess of a business company screen; any other process gives -1.
     */
    public int getSelectionIndex() {
        if (procedureUnit instanceof MakeDomesticTransferProcess)
            return ((MakeDomesticTransferProcess) procedureUnit).getBusinessProcess().getDateIndex();
        else if (procedureUnit instanceof BusinessCompanyScreen)
            return ((BusinessCompanyScreen) procedureUnit).getDateSubprocess().getDateIndex();
        return -1;
    }

    public void setSelectionIndex(int selectedOption) {
        // For a domestic flow, selecting also refreshes the business process and then the whole
        // flow. For a business company screen only the index is set, and any other process ignores
        // the call.
        if (procedureUnit instanceof MakeDomesticTransferProcess) {
            ((MakeDomesticTransferProcess) procedureUnit).getBusinessProcess().selectDateIndex(selectedOption);
            ((MakeDomesticTransferProcess) procedureUnit).getBusinessProcess().refreshAll();
            ((MakeDomesticTransferProcess) procedureUnit).refreshFlow();
        } else if (procedureUnit instanceof BusinessCompanyScreen)
            ((BusinessCompanyScreen) procedureUnit).getDateSubprocess().selectDateIndex(selectedOption);

    }

    @Override
    public String getSummary() {
        // Returns null, not an empty string, when nothing is selected.
        return selectedAccount != null ? selectedAccount.getSummary() : null;
    }

    /**
     * Null clears the selection without clearing entries or resetting. A first account, a
     * different account, or any account while the flow has a submit pending replaces the
     * selection, clears entries and resets the view and listener. In every case the view is
     * refreshed and the origin selector's opened flag is set to false.
     */
    public void setSelectedAccount(TransferAccount selectedAccount) {
        if(selectedAccount == null) {
            this.selectedAccount = null;
        } else if (this.selectedAccount == null || !this.selectedAccount.equals(selectedAccount) || transferFlow.isSubmitPending() ) {
            this.selectedAccount = selectedAccount;
            clearEntries();
            resetSelection();
        }
        if(callback != null) {
            callback.refreshView();
        }
        transferFlow.getOriginSelector().setOpened(false);
    }

    public TransferAccount getSelectedAccount() {
        return selectedAccount;
    }

    private void notifyStepCompleted() {
        if (callback != null)
            callback.onStepCompleted();
    }

    private void notifyOriginChanged() {
        if (callback != null) callback.notifyOriginUpdated();
    }

    /**
     * The view clears its selection before the listener resets.
     */
    private void resetSelection() {
        if (callback != null)
            callback.clearSelection();
        if (subprocessListener != null)
            subprocessListener.onReset();
    }

    private void forwardDestinationType(DestinationType adjustedDestinationTypeValue) {
        if (subprocessListener != null)
            subprocessListener.onDestinationTypeChanged(adjustedDestinationTypeValue);
    }

    private void forwardDestinationSelected(DestinationType adjustedDestinationTypeValue) {
        if (subprocessListener != null)
            subprocessListener.onDestinationTypeSet(adjustedDestinationTypeValue);
    }

    private void forwardOption(BankTypeField.BankType option) {
        if (subprocessListener != null)
            subprocessListener.onOptionSelected(option);
    }

    public void setOption(BankTypeField.BankType option) {
        forwardOption(option);
    }

    public CompassAccount.CompassAccountType getAccountType2() {
        return accountType3;
    }

    public void setAccountType2(CompassAccount.CompassAccountType accountType) {
        this.accountType3 = accountType;
    }

    /**
     * The answer comes from whether the flow's destination account is a credit card.
     */
    public boolean canSelectOrigin() {
        return transferFlow.isToAccountCreditCard();
    }

    /**
     * The answer comes from whether the flow's origin is a credit card.
     */
    public boolean canSelectDestination() {
        return transferFlow.isCreditCardOrigin();
    }

    /**
     * Walks from the flow to the origin account type and returns false at the first null link,
     * avoiding a NullPointerException when nothing is selected. The result is true only for
     * LINE_OF_CREDIT.
     */
    public boolean isLineOfCredit3() {
        if(transferFlow == null
            || transferFlow.getOriginSelector() == null
                || transferFlow.getOriginSelector().getAccount() == null
                    || transferFlow.getOriginSelector().getAccount().getCompassAccount() == null
                        || transferFlow.getOriginSelector().getAccount().getCompassAccount().getAccountType() == null
            ) {
            return false;
        } else {
            return transferFlow.getOriginSelector().getAccount().getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT);
        }
    }

    public void showCancelAutopayWarning() {

        String title = application.getString(R.string.WARNING);
        // The cancel title is joined with the internal explanation, which is switched to the
        // external explanation when the current process is a MakeCardPaymentProcess.
        String message = application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_TITLE) +
                application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_EXPLANATION_INTERNAL);

        if(((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess)
            message = application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_TITLE) +
                application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_EXPLANATION_EXTERNAL);

        String btnAlert = application.getString(R.string.YES);
        String cancelAlert = application.getString(R.string.NOT_NOW);

        // Any exception while building or showing the dialog is caught and ignored, so no dialog
        // appears and the caller is not told.
        try {
            ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstance(title, message, btnAlert, cancelAlert, this::onConfirmationClicked);
            fragment.show(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ex) {
        }
    }

    /**
     * Values of which other than 1 and 2 leave the dialog open.
     */
    private void onConfirmationClicked(ConfirmationDialogFragment dialogFragment, int which, View view) {
        // 2 confirms the cancellation, 1 only closes the dialog
        if (which == 2) {

            // MakeCardPaymentProcess2 is checked first and starts the cancellation, while
            // MakeCardPaymentProcess only requests it. The dialog is dismissed even when the
            // current process is neither.
            if(((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess2) {
                ((MakeCardPaymentProcess2) ((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess()).startCancelAutopay();
            } else if(((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess() instanceof MakeCardPaymentProcess) {
                ((MakeCardPaymentProcess) ((MakeDomesticTransferProcess) procedureUnit).getCurrentProcess()).requestCancelAutopay();
            }

            dialogFragment.dismiss();

        } else if (which == 1) {
            dialogFragment.dismiss();
        }
    }

    public interface ViewCallback {
        void refreshView();
        void setDestinationLabel(String destinationLabel);
        void showSummary(String nickname, String maskedNumber, boolean checkingAccount, double balance);
        void clearSelection();
        void notifyOriginUpdated();
        void onValidationFailed();
        void onStepCompleted();
    }

    public interface SubprocessListener {
        void onDestinationTypeSet(DestinationType option);
        void onDestinationTypeChanged(DestinationType option);
        void onOptionSelected(BankTypeField.BankType option);
        void onReset();
    }

    public void setEditMode(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

}
