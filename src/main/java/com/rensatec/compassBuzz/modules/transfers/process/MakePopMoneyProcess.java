/*
 * Drives a PopMoney transfer on top of the shared transfer process. resetState cuts the message to
 * the cap for the recipient token type, clears the transfer and form state, and adds a remaining
 * limit taken from the origin account. validateTransfer checks the balance and that limit, then
 * reports an error or finishes. setOtpChallenge gathers the form's values and calls
 * startTransferFlow with the POPMONEY kind. The limits object is filled by resetState and read by
 * isOtpRequired, and inputUnit is cast to BusinessTransferForm throughout, so any other input unit
 * type throws ClassCastException.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transactions.summary.TransactionDetail;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferSubprocess;

import java.util.ArrayList;
import java.util.Date;

public class MakePopMoneyProcess extends BaseTransferProcess {


    /**
     * Limits passed in by the caller, or created empty in resetState when none were given.
     * resetState adds the PopMoney remaining limit to this object and isOtpRequired reads the
     * one-time PIN limit from it.
     */
    private TransferLimitsObject transferLimits;

    public MakePopMoneyProcess(AccountSubprocess accountSubprocess, TransferDestinationSubprocess destinationSubprocess, TransferSubprocess transferSubprocess, InputUnitSubprocess sbaInputUnit, boolean enableConfirmation, TransferLimitsObject pLimits) {
        super(enableConfirmation, accountSubprocess, destinationSubprocess, transferSubprocess, sbaInputUnit);
        // The current time in milliseconds is appended, so instances created at different moments
        // carry different tags.
        super.setTag("MakePopMoneySBAProcess-" + System.currentTimeMillis());
        transferLimits = pLimits;
    }


    @Override
    public void resetState() {
        int maxLengthAllowed = 0;
        // The destination's selected account and its contact token are dereferenced without
        // checks, so a reset needs a selected PopMoney contact.
        TransferAccount selectedAccount = destinationSubprocess.getSelectedAccount();

        // resetting PopMoney fields according to its type.
        if (selectedAccount.getPopMoneyContactToken().getTokenType() == PopMoneyContact.PopMoneyContactTokenType.popMoneyContactTokenType_Phone) {
            // Phone tokens allow a 20-character message and every other token type 200; for
            // example, a 25-character message to a phone contact is cut to its first 20
            // characters.
            maxLengthAllowed = 20;
        } else maxLengthAllowed = 200;
        String secondaryText = transferSubprocess.getSecondaryText();
        // Only an over-long message is cut and pushed to the destination's info text; a null or
        // short enough message leaves the info text as it was.
        if (secondaryText != null && secondaryText.length() > maxLengthAllowed) {
            secondaryText = secondaryText.substring(0, maxLengthAllowed);
            destinationSubprocess.setInfoText(secondaryText);
        }
                destinationSubprocess.setProgressVisible(true);
                transferSubprocess.setAccountList(null);
                TransferAccount account = accountSubprocess.getAccount();

                // Creating an empty limits object here lets the limit be added below and gives
                // later callers of getTransferLimits a non-null object once a reset has run.
                if (transferLimits == null) transferLimits = new TransferLimitsObject();

                // Without an origin account or its compass account, no PopMoney limit is added and
                // the transfer subprocess keeps whatever limits it already had.
                if (account != null && account.getCompassAccount()!=null)

                {
                    transferLimits.addLimit(TransferLimitsObject.TransferLimitType.POP_MONEY_REMAINING_LIMIT, account.getCompassAccount().getPopmoneyMinimumLimit());
                    transferSubprocess.setTransferLimits(transferLimits);
                }

                // The list is marked empty and the note shows the PopMoney limits message, then
                // the form is marked loaded with no accounts and no date text.
                transferSubprocess.setEmptyList(true);
                transferSubprocess.setNote(getString(R.string.POP_MONEY_PROCESS_LIMITS));
                ((BusinessTransferForm) inputUnit).setLoaded(true);
                ((BusinessTransferForm) inputUnit).setFormAccounts(null);
                ((BusinessTransferForm) inputUnit).setDateText(null);
                ((BusinessTransferForm) inputUnit).setNoAccounts(true);

    }

    @Override
    public boolean validateTransfer() {

        String errorText = null;
        Date selectedDate = ((BusinessTransferForm) inputUnit).getSelectedDate();
        Date startOfToday = DateUtils.startOfToday();
        // the balance checks only apply when the transfer is dated today (or no date is known)
        boolean validDate = (selectedDate == null || startOfToday == null || DateUtils.startOfDay(selectedDate).equals(startOfToday));
        boolean validTransfer = true;
        if (accountSubprocess != null && transferSubprocess != null) {
            TransferAccount fromAccount = accountSubprocess.getAccount();
            Double availableAmount = fromAccount.getBalance();
            // Checks apply only when the origin is a customer account; for any other account type
            // validTransfer stays true and the flow finishes.
            if (accountSubprocess.getAccount().getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {
                ArrayList<TransactionDetail> internalRecords;
                // The negative-balance and transfer-type checks run only when the transfer
                // subprocess holds a non-empty record list; resetState sets that list to null, so
                // right after a reset these checks are skipped.
                if (((internalRecords = transferSubprocess.getAccountList()) != null) && internalRecords.size() > 0) {
                    TransactionDetail transferTransaction = transferSubprocess.getSelectedAccount();
                    if (availableAmount < 0) {
                        validTransfer = false;
                        errorText = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ACCOUNT_BALANCE_NEGATIVE_ERROR);
                    } else if (transferTransaction == null) {
                        validTransfer = false;
                        transferSubprocess.addEntry(TransferSubprocess.ErrorField.OPOTION.code);
                        errorText = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_MUST_SELECT_TRANSFER_TYPE);
                    }
                }
                if (validTransfer && validDate) {
                    Double amount = getPopMoneyAmount();
                    if (amount != null) {
                        // With a balance of 100 and an amount of 150, the first branch fails the
                        // transfer and flags the option field. With a balance of 500, a PopMoney
                        // limit of 300 and an amount of 400, the second branch fails it and flags
                        // the amount field.
                        if (availableAmount < amount) {
                            validTransfer = false;
                            transferSubprocess.addEntry(TransferSubprocess.ErrorField.OPOTION.code);
                            if (StringUtils.isEmpty(errorText))
                                errorText = getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AVAILABLE_ACCOUNT_AMOUNT_EXCEEDED);
                        } 
                    	else if(fromAccount.getCompassAccount().getPopmoneyMinimumLimit()<amount) {
                            validTransfer = false;
                            transferSubprocess.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
                            errorText = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_AMOUNT_EXCEEDS_LIMITS_ERROR);
                        }
                    }
                }
            }
        }
        // On failure errorText goes to notifyError on the transfer subprocess. On success
        // notifyFinished runs first and then the popmoneyselected state is recorded.
        if (validTransfer != true) notifyError(transferSubprocess, errorText);
        else {
            notifyFinished();
            trackPopMoneySelected();
        }
        return validTransfer;
    }

    public Double getPopMoneyAmount() {
        return transferSubprocess.getAmountValue();
    }

    public TransferLimitsObject getTransferLimits() {
        return transferLimits;
    }

    public void selectPopMoneyFlow() {
        setOperationType("popmoney");
    }

    public void trackPopMoneySelected() {
        matTracker.trackState("popmoneyselected");
    }


    public String getPopMoneyMessage() {
        return transferSubprocess.getSecondaryText();
    }


    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject4(this);
    }


    @Override
    public boolean isOtpRequired() {
        boolean otpNeeded = false;
        if(transferLimits!=null ){
            // OTP is needed only when limits exist and the amount is at or above the one-time PIN
            // limit; with a limit of 1000, an amount of 1000 needs an OTP and 999.99 does not.
            double otpLimit = transferLimits.getLimit(TransferLimitsObject.TransferLimitType.ONE_TIME_PIN_LIMIT, false);
            if(transferSubprocess!=null && transferSubprocess.getAmountValue()>=otpLimit){
                otpNeeded=true;
            }
        }
        return otpNeeded;
    }

    @Override
    public Date getDefaultDate() {
        return ((BusinessTransferForm) inputUnit).getSelectedDate();
    }


    @Override
    public void setOtpChallenge(String otp, OTPRequestChallenge challenge) {
        // The operation type is set to popmoney before any values are read or the flow is started.
        selectPopMoneyFlow();
        TransferAccount originAccount=null;
        TransferAccount destinationAccount=null;
        // These defaults are what startTransferFlow receives for any subprocess that is null:
        // amount 0, no date, no concept, no frequency, not repeating and tab index 0.
        double amount=0;
        String effectiveInput=null;
        Date selectedDate=null;
        String concept = null;
        String popmoneyConcept = null;
        String frequency=null;
        boolean isRepeating=false;
        int selectedTabPageIndex = 0;

        // Each subprocess field is read into a local once, so all reads below use the same
        // references.
        final AccountSubprocess localAccountSubprocess = accountSubprocess;
        final TransferDestinationSubprocess localDestinationSubprocess = destinationSubprocess;
        final TransferSubprocess localTransferSubprocess = transferSubprocess;
        final InputUnitSubprocess localInputUnit = inputUnit;

        if (localAccountSubprocess != null) {
            originAccount = localAccountSubprocess.getAccount();
        }
        if (localDestinationSubprocess != null) {
            destinationAccount = localDestinationSubprocess.getSelectedAccount();
        }
        if (localTransferSubprocess != null) {
            amount = localTransferSubprocess.getAmountValue();
        }

        popmoneyConcept = transferSubprocess.getSecondaryText();
        // An empty message leaves the concept null rather than passing an empty string.
        if (!StringUtils.isEmpty(popmoneyConcept)) {
            concept = popmoneyConcept;
        }
        if (localInputUnit != null) {
            selectedDate = ((BusinessTransferForm) inputUnit).getSelectedDate();
            BusinessTransferForm parent = (BusinessTransferForm) localInputUnit;
            effectiveInput = parent.getEffectiveInput();
            frequency = parent.getCurrentFrequency().getCode();
            isRepeating = parent.isRepeating();
            selectedTabPageIndex = parent.getDisplayIndex();
        }

        // PopMoney always uses the STANDARD payment type and passes null as the fingerprint
        // signature, unlike sendWire in the wire process.
        startTransferFlow(originAccount, destinationAccount, amount, selectedDate, InternalConstants.TransferKind.POPMONEY, InternalConstants.PaymentType.STANDARD, concept, otp, challenge, effectiveInput, frequency, isRepeating, selectedTabPageIndex, null);
    }

    @Override
    public boolean shouldShowOtp() {
        // Returns true for every PopMoney transfer, whatever the amount.
        return true;
    }

    @Override
    public void showError() {
        matTracker.trackAction("popmoneyerror", "error");
    }

    @Override
    public void showOtpPage(final boolean screenWithOTP){
        // Records popmoneyotp when the screen shows the OTP entry and popmoney otherwise.
        if(screenWithOTP){
            matTracker.trackState("popmoneyotp");
        }else matTracker.trackState("popmoney");
    }
}
