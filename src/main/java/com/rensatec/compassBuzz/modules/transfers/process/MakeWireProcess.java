/*
 * Runs a domestic wire transfer in two steps. validateTransfer checks the origin balance and
 * limits, and for same-day transfers also the fee. On success loadWirePayee requests delivery
 * info, and notificationPosted turns the response into date options or an error text on the form
 * before finishing. Sending happens later: setOtpChallenge stores the OTP and challenge, registers
 * this object as its own listener and clears the cache, and onResult then calls sendWire with the
 * fingerprint token it receives. The limits object from the constructor is read by resetState,
 * validateTransfer and isOtpRequired.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferSubprocess;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.Date;

public class MakeWireProcess extends BaseTransferProcess implements BaseProcess.ProcessListener {

    private TransferLimitsObject transferLimits;

    /**
     * Holds the OTP entered in setOtpChallenge until onResult sends the wire.
     */
    private String otpCode;
    /**
     * Stored together with otpCode by setOtpChallenge and passed to sendWire from onResult.
     */
    private OTPRequestChallenge otpChallenge;

    public MakeWireProcess(AccountSubprocess accountSubprocess, TransferDestinationSubprocess destinationSubprocess, TransferSubprocess transferSubprocess, InputUnitSubprocess sbaInputUnit, boolean enableConfirmation, TransferLimitsObject pLimits) {
        super(enableConfirmation, accountSubprocess, destinationSubprocess, transferSubprocess, sbaInputUnit);
        super.setTag("MakeWireSBAProcess-" + System.currentTimeMillis());
        transferLimits = pLimits;
    }

    @Override
    public void resetState() {
        destinationSubprocess.setProgressVisible(true);
        destinationSubprocess.setInfoText(null);

        // Limits are cleared and then set again to this process's limits, so after a reset the
        // subprocess holds the wire limits.
        transferSubprocess.setTransferLimits(null);
        transferSubprocess.setAccountList(null);
        transferSubprocess.setTransferLimits(transferLimits);

        transferSubprocess.setEmptyList(true);
        transferSubprocess.setReference(null);
        transferSubprocess.setNote(null);

        // transferLimits is read here without a null check, so a reset needs non-null limits. A
        // transfer date found in them is applied to the form through applyDateConstraints.
        if (transferLimits.getTransferDate() != null) {
            ((BusinessTransferForm) inputUnit).applyDateConstraints(transferLimits.getTransferDate(), true);
        }
        ((BusinessTransferForm) inputUnit).setLoaded(true);
        ((BusinessTransferForm) inputUnit).setFormAccounts(null);
        ((BusinessTransferForm) inputUnit).setDateText(null);
        ((BusinessTransferForm) inputUnit).setNoAccounts(true);
    }

    @Override
    public boolean validateTransfer() {

        String stringIdentification = "";
        Date selectedDate = ((BusinessTransferForm) inputUnit).getSelectedDate();
        Date startOfToday = DateUtils.startOfToday();
        // the balance check including the fee only applies when the transfer is dated today (or no date is known)
        boolean validDate = (selectedDate == null || startOfToday == null || DateUtils.startOfDay(selectedDate).equals(startOfToday));
        boolean validTransfer = true;
        if (transferSubprocess != null && accountSubprocess != null) {
            TransferAccount fromAccount = accountSubprocess.getAccount();
            if (fromAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {
                double amount = transferSubprocess.getAmountValue();
                // With no limits object, every check is skipped and the transfer counts as valid.
                if (transferLimits != null) {
                    double minimumLimit = transferLimits.calculateMinimumLimit();
                    double maxDayLimit = transferLimits.getLimit(TransferLimitsObject.TransferLimitType.DAILY_LIMIT, false);
                    double availableAmount = fromAccount.getBalance();
                    // Check enough funds in account and minimum limits
                    if (availableAmount < 0) {
                        validTransfer = false;
                        stringIdentification = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ACCOUNT_BALANCE_NEGATIVE_ERROR);
                    } else if (minimumLimit < amount || maxDayLimit < amount) {
                        validTransfer = false;
                        transferSubprocess.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
                        stringIdentification = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_AMOUNT_EXCEEDS_LIMITS_ERROR);
                    }

                    // The fee is added only for same-day transfers. With an amount of 1000, a fee
                    // of 25 and a balance of 1010, the total of 1025 exceeds the balance and the
                    // transfer fails; the same values with a future date pass.
                    if (validTransfer && validDate) {
                        double feeMoney = transferLimits.getLimit(TransferLimitsObject.TransferLimitType.FEE, false);
                        double totalMoney = amount + feeMoney;
                        if (availableAmount < totalMoney) {
                            validTransfer = false;
                            transferSubprocess.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
                            stringIdentification = getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AVAILABLE_ACCOUNT_AMOUNT_EXCEEDED);
                        }
                    }
                }
            }
        }

        // if not -> notify error
        // if ok -> load payee for the selected payee code
        if (!validTransfer) {
            notifyError(transferSubprocess, stringIdentification);
        } else {
            // Success does not call notifyFinished here; it runs once the delivery info response
            // arrives in notificationPosted.
            loadWirePayee();
            trackWireSelected();

        }
        return validTransfer;
    }



    public TransferLimitsObject getTransferLimits() {
        return transferLimits;
    }

    /**
     * All subprocesses and the input unit are dereferenced without null checks, so each must be
     * set before a send.
     */
    public void sendWire(String otp, OTPRequestChallenge challenge, String fingerPrintSign) {
        selectWireFlow();

        final AccountSubprocess localAccountSubprocess = accountSubprocess;
        final TransferDestinationSubprocess localDestinationSubprocess = destinationSubprocess;
        final TransferSubprocess localTransferSubprocess = transferSubprocess;
        final InputUnitSubprocess localInputUnit = inputUnit;

        TransferAccount originAccount = localAccountSubprocess.getAccount();
        TransferAccount destinationAccount = localDestinationSubprocess.getSelectedAccount();
        Double amount = localTransferSubprocess.getAmountValue();
        Date selectedDate = ((BusinessTransferForm) inputUnit).getSelectedDate();
        String concept = localTransferSubprocess.getSecondaryText();

        BusinessTransferForm parent = (BusinessTransferForm) localInputUnit;
        // The kind is DOMESTIC_WIRE with the STANDARD payment type, and the fingerprint signature
        // is passed as the last argument.
        startTransferFlow(originAccount, destinationAccount, amount, selectedDate, InternalConstants.TransferKind.DOMESTIC_WIRE,
                InternalConstants.PaymentType.STANDARD, concept, otp, challenge, parent.getEffectiveInput(), parent.getCurrentFrequency().getCode(), parent.isRepeating(), parent.getDisplayIndex(), fingerPrintSign);

    }


    public void selectWireFlow() {
        setOperationType("wire");
    }

    public void trackWireSelected() {
        matTracker.trackState("wireselected");
    }



    /**
     * Latest delivery info request; each loadWirePayee call replaces it.
     */
    private TransferDeliveryInfoOperation deliveryOperation;

    public void loadWirePayee() {

        // The payee ID comes from the selected account of the origin account subprocess, not from
        // the destination subprocess.
        String wireCode = getAccountSubprocess().getSelectedAccount().getTransferPayee().getPayeeId();
        Date wireDate = ((BusinessTransferForm) inputUnit).getSelectedDate();
        // The request is built with test and futureTransfer both false and with the form's
        // selected date.
        boolean test = false;
        boolean futureTransfer = false;
        deliveryOperation = new TransferDeliveryInfoOperation(app, futureTransfer, test, wireDate, wireCode);
        executeOperation(deliveryOperation);
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject4(this);

    }

    /**
     * Called on this object once setOtpChallenge has registered it as the listener; the token
     * received becomes the wire's fingerprint signature.
     */
    @Override
    public void onResult(String fingerPrintToken) {
        sendWire(otpCode, otpChallenge, fingerPrintToken);
    }

    @Override
    public boolean isOtpRequired() {
        // getLimit is called with true here and its result may be null, which means no OTP;
        // otherwise an amount at or above the limit needs one, so a limit of 2000 and an amount of
        // 2000 requires an OTP.
        Double otpLimit = transferLimits.getLimit(TransferLimitsObject.TransferLimitType.ONE_TIME_PIN_LIMIT, true);
        double transferAmount = transferSubprocess.getAmountValue();
        return (otpLimit != null && transferAmount >= otpLimit);
    }

    @Override
    public void setOtpChallenge(String otp, OTPRequestChallenge challenge) {
        // The OTP and challenge are stored first, so onResult, which receives only the fingerprint
        // token, can pass all three to sendWire.
        this.otpCode = otp;
        this.otpChallenge = challenge;
        super.setListener(this);
        this.clearCacheAsync();
    }


    @Override
    public String notificationPosted(String category, Object data) {

        // The base class handles the notification first and its returned category is the one
        // checked below.
        category = super.notificationPosted(category, data);

        if (category.equals("TransferDeliveryInfoSBAOperation")) {
            JSONParser parser = JSONParserResponse.getJSONParser(data);
            // Any other parser type under this category is ignored, and in that case
            // notifyFinished does not run.
            if (parser instanceof TransferDeliveryInfoOperation) {
                TransferDeliveryInfoOperation deliveryInfoOperation = (TransferDeliveryInfoOperation) parser;
                if (!deliveryInfoOperation.hasError()) {
                    ((BusinessTransferForm) inputUnit).setDateOptions(deliveryInfoOperation.getDeliveryInfoList());
                } else {
                    ((BusinessTransferForm) inputUnit).setExtraText(deliveryInfoOperation.getErrorMessage());
                }
                // Account details are cleared and the process finishes whether or not the delivery
                // request failed.
                destinationSubprocess.notifyAccountDetails(null, null, false, 0.0);
                notifyFinished();
            }

        }

        return category;
    }

    @Override
    public void showError() {
        matTracker.trackAction("wireerror","error");
    }
    @Override
    public void showOtpPage(final boolean screenWithOTP) {
        // Records wireotp when the screen shows the OTP entry and wire otherwise.
        if (screenWithOTP) {
            matTracker.trackState("wireotp");
        } else matTracker.trackState("wire");
    }
}
