/*
 * Runs the credit card payment step of a transfer, including autopay enrollment, lookup and
 * cancellation. resetState reads the selected destination card's data to build the amount options
 * and payment-date options, sets the form's date range, then calls onPrepare and onCleanup to sync
 * the amount field, help text and default date. getSelectedAmount and getDefaultDate turn the
 * chosen option indexes back into an amount and a date by reading the card data again.
 * validateTransfer checks the amount before notifying the flow, and submitPayment either enrolls
 * in autopay or starts a standard transfer. Autopay requests go through executeOperation, and
 * their replies come back to notificationPosted, which matches on the tag the superclass returns.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transactions.summary.ImageItem;
import com.rensatec.compassBuzz.transactions.summary.TransactionDetail;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayCancelOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayDateOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayDetailOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayEnrollOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayFromOperation;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferSubprocess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.accounts.CreditCardAutopayDateInfo;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount.CreditCardInfo;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferAccount.BusinessInfoForTransferAccount;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;

/**
 * MakeCardPaymentProcess class <br/><br/>
 * This class implements the credit card payment process, including the autopay operations.
 */
public class MakeCardPaymentProcess extends BaseTransferProcess implements BusinessTransferForm.DateListener, BaseProcess.ProcessListener {

    /**
     * OTP challenge saved by setOtpChallenge; onResult passes it to submitPayment.
     */
    private OTPRequestChallenge otpChallenge;

    /**
     * When true, validateTransfer skips the balance and amount checks, submitPayment enrolls in
     * autopay instead of paying, and isTransactionMandatory returns true. A successful autopay
     * detail reply sets it back to false.
     */
    private boolean autoPayMode;

    /**
     * Reference saved by setOtpChallenge; onResult passes it to submitPayment as the auth token.
     */
    private String otpReference;

    /**
     * Start of today, captured by resetState once card data is present; getDefaultDate returns it
     * for the TODAY option and returns null before resetState has set it.
     */
    private Date today;

    /**
     * Create an instance of the card payment process
     *
     * @param initial       is this an initial call in the flow or not
     * @param acctSubprocess subprocess for managing account selection
     * @param desSubprocess  subprocess for managing destination account selection
     * @param process      subprocess for managing the amount and transfer options
     * @param form          subprocess for managing the main transfer form
     */
    public MakeCardPaymentProcess(AccountSubprocess acctSubprocess,
                                                    TransferDestinationSubprocess desSubprocess,
                                                    TransferSubprocess process, InputUnitSubprocess form,
                                                    boolean initial) {
        // Hands the four subprocesses and the initial flag to the base transfer process, which
        // holds them as accountSubprocess, destinationSubprocess, transferSubprocess and
        // inputUnit.
        super(initial, acctSubprocess, desSubprocess, process, form);
        // The tag ends with the creation time in milliseconds, so instances created in different
        // milliseconds get different tags.
        super.setTag("MakeCardPaymentBetweenBanksSBAProcess-" + System.currentTimeMillis());
    }

    /**
     * Casts the generic input unit to the business form; this throws ClassCastException if the
     * form is another type.
     */
    private BusinessTransferForm getBusinessProcess() {
        return (BusinessTransferForm)this.inputUnit;
    }

    /**
     * Rebuilds the amount and date option lists from the destination card. Without a destination
     * subprocess nothing happens. Without a selected account, business info or card info, it only
     * hides progress, clears the info text, and clears limits, enabled state and note on the
     * transfer subprocess.
     */
    @Override
    public void resetState() {

        TransferDestinationSubprocess desSubp = destinationSubprocess;
        if (desSubp != null) {

            TransferAccount desAccount = desSubp.getSelectedAccount();


            desSubp.setProgressVisible(false);
            desSubp.setInfoText(null);

            TransferSubprocess process = transferSubprocess;
            if (process != null) {
                process.setTransferLimits(null);
                process.setEnabled(true);
                process.setNote(null);
            }

            if (desAccount != null) {
                BusinessInfoForTransferAccount businessInfo = desAccount
                        .getBusinessInfoForTransferAccount();
                if (businessInfo != null) {
                    CreditCardInfo ccInfo = businessInfo.getCreditCardInfo();
                    if (ccInfo != null) {

                        // Each entry's type is an AmountOption value; getSelectedAmount and
                        // onPrepare map the selected entry back through that type.
                        ArrayList<TransactionDetail> amounts = new ArrayList<TransactionDetail>();
                        String text;
                        boolean enabled;
                        Double minPaymentAmount = ccInfo.getMinPaymentamount();
                        if (minPaymentAmount != null) {
                            // A zero or negative minimum payment is still listed, but disabled.
                            enabled = minPaymentAmount > 0;
                            text = getString(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT)
                                    + " "
                                    + CurrencyFormatter
                                    .formatUsd(minPaymentAmount);
                            TransactionDetail dtl = new TransactionDetail(text, MakeCardPaymentProcess.AmountOption.MINIMUN_AMOUNT_DUE.value,
                                    enabled);
                            amounts.add(dtl);
                        }

                        Double totalStatementAmount = ccInfo
                                .getTotalStatementAmount();
                        Double currentBalance = ccInfo.getCurrentBalance();


                        // When both figures exist, the statement total is compared with the
                        // current balance to decide whether it can be chosen.
                        if (currentBalance != null && totalStatementAmount != null) {
                            text = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_TOTAL_STATEMENT_BALANCE)
                                    + " "
                                    + CurrencyFormatter
                                    .formatUsd(totalStatementAmount);

                            // A statement total above the current balance is listed but disabled.
                            // For example, a statement of 500 with a balance of 300 is disabled,
                            // since validateTransfer rejects amounts over the current balance.
                            if (totalStatementAmount > currentBalance) {
                                amounts.add(new TransactionDetail(text, MakeCardPaymentProcess.AmountOption.TOTAL_STATEMENT_DUE.value,
                                        false));
                            } else {
                                // Otherwise it is enabled only when positive; for example, a
                                // statement of 200 with a balance of 300 is enabled.
                                enabled = totalStatementAmount > 0;
                                amounts.add(new TransactionDetail(text, MakeCardPaymentProcess.AmountOption.TOTAL_STATEMENT_DUE.value,
                                        enabled));
                            }
                        }else if (totalStatementAmount != null){
                            // This branch runs only when currentBalance is null, so there is no
                            // balance to compare the statement total against.
                            enabled = totalStatementAmount > 0;
                            text = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_TOTAL_STATEMENT_BALANCE) + " "
                                    + CurrencyFormatter
                                    .formatUsd(totalStatementAmount) + " ";
                            amounts.add(new TransactionDetail(text, MakeCardPaymentProcess.AmountOption.TOTAL_STATEMENT_DUE.value,
                                    enabled));
                        }

                        // The current balance option is enabled only for a positive balance. Its
                        // text shows the balance date in MM/dd/yyyy form, then the amount on a
                        // second line.
                        if (currentBalance != null) {
                            enabled = currentBalance > 0;
                            Date currentBalanceDate = ccInfo.getCurrrentBalanceDate();
                            text = getString(R.string.ACCOUNT_CURRENT_BALANCE) + " (" + getString(R.string.MAKE_A_DOMESTIC_TRANSFER_CURRENT_BALANCE_AS_DATE)
                                    + " " + DateFormatter.getInstance(currentBalanceDate).formatLocal("MM/dd/yyyy") + ")" + "\n" + CurrencyFormatter
                                    .formatUsd(currentBalance);
                            SpannableString spanString = new SpannableString(text);
                            spanString.setSpan(new RelativeSizeSpan(0.7f), text.length()-16, text.length(), 33);
                            amounts.add(new TransactionDetail(text, MakeCardPaymentProcess.AmountOption.TOTAL_BALANCE.value, enabled));
                        }

                        // "Other amount" is added only after at least one fixed option. A card
                        // with none of the three figures leaves the list empty, and onPrepare then
                        // switches the field to empty-list mode.
                        if (amounts.size() > 0) {
                            text = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_AMOUNT);


                            // Built without an enabled flag, unlike the fixed options above.
                            amounts.add(new TransactionDetail(text, MakeCardPaymentProcess.AmountOption.OTHER.value));
                        }

                        // Replacing the list is what the transfer subprocess selection is read
                        // against in getSelectedAmount and validateTransfer.
                        if (process != null) {
                            process.setAccountList(amounts);
                        }

                        // Start of today, used for the due-date comparison, the date range and the
                        // today field.
                        Date start = DateUtils.startOfToday();
                        ArrayList<ImageItem> paymentDates = new ArrayList<ImageItem>();

                        // Stored here so getDefaultDate can return it when the TODAY option is
                        // selected.
                        today = start;
                        // When set, the form's minimum date becomes tomorrow, so today cannot be
                        // picked from the calendar.
                        boolean setDefaultDate = false;

                        //only for consumer accounts
                        if (desAccount.getCompassAccount().isConsumer()) {
                            // For consumer cards the TODAY option carries the card's fast payment
                            // date, not the device date.
                            Date todayDate = ccInfo.getFastPaymentDate();

                            text = getString(R.string.MAKE_DOMESTIC_TRANSFER_TODAY_PAYMENT) + " (" + FormatUtils.formatLocalDate(todayDate) + ")";

                            Double minPayment = ccInfo.getMinPaymentamount();
                            boolean enabled2 = true;
                            ImageItem dateTodayItem = null;
                            // Today is disabled when the current selection is below the minimum
                            // payment. For example, with a minimum of 25 and a selection of 10,
                            // today is disabled and the minimum date moves to tomorrow.
                            if(getSelectedAmount() != null && minPayment != null && getSelectedAmount() < minPayment){
                                dateTodayItem = new ImageItem(
                                        text, null, MakeCardPaymentProcess.PaymentDateOption.TODAY.value, false, todayDate);
                                setDefaultDate = true;

                            } else if (currentBalance != null && 0.0 > currentBalance) {

                                // A negative current balance, meaning the card is in credit, also
                                // disables today and moves the minimum date to tomorrow.
                                dateTodayItem = new ImageItem(
                                        text, null, MakeCardPaymentProcess.PaymentDateOption.TODAY.value, false, todayDate);
                                setDefaultDate = true;
                            } else {
                                // Otherwise today depends on the holiday calendar, and
                                // isTodayAvailable also returns false when no calendar is loaded.
                                dateTodayItem = new ImageItem(
                                        text, null, MakeCardPaymentProcess.PaymentDateOption.TODAY.value, isTodayAvailable(), todayDate);
                                enabled2 = isTodayAvailable();
                                // If today is unavailable, the date range must start tomorrow.
                                if(!enabled2){
                                    setDefaultDate = true;
                                }
                            }
                            paymentDates.add(dateTodayItem);
                        }


                        Date paymentDueDate = ccInfo
                                .getPaymentDuedate();
                        // The due-date option is added only when the card reports a due date.
                        if (paymentDueDate != null) {

                            text = getString(R.string.ACCOUNT_PAYMENT_DUE_DATE)+ " (" + FormatUtils.formatLocalDate(paymentDueDate) + ")";


                            ImageItem dateItem;
                            // A due date before the start of today is listed but disabled, so a
                            // past-due date cannot be chosen.
                            if(start != null && paymentDueDate.before(start)) {
                                dateItem = new ImageItem(text, null, MakeCardPaymentProcess.PaymentDateOption.PAYMENTDUE.value, false, paymentDueDate);
                            } else {
                                dateItem = new ImageItem(text, null, MakeCardPaymentProcess.PaymentDateOption.PAYMENTDUE.value, true, paymentDueDate);
                            }

                            paymentDates.add(dateItem);
                        }

                        // "Other date" is added only after at least one date option. For a
                        // non-consumer card with no due date the list stays empty, and onCleanup
                        // then marks the form as having no options.
                        if (paymentDates.size() > 0) {
                            text = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_DATE);
                            ImageItem dateItem = new ImageItem(text, null, MakeCardPaymentProcess.PaymentDateOption.OTHER.value);
                            paymentDates.add(dateItem);
                        }


                        InputUnitSubprocess form = inputUnit;
                        if (form != null) {
                            BusinessTransferForm busForm = (BusinessTransferForm) form;


                            // Registers this process for the form's date callbacks onDateReset,
                            // onDateCleared and onDateUpdated.
                            busForm.setDateListener(this);
                            busForm.setLoaded(true);


                            // One year ahead. onCleanup, which runs at the end of this method,
                            // calls setDateRange again with a 30-day end, so this range holds only
                            // until then.
                            Date end = DateUtils.addDays(start, 365);
                            // Clears earlier constraints and any date-option selection before the
                            // new options are installed.
                            busForm.applyDateConstraints(null, false);
                            busForm.selectAccount(null);

                            if(setDefaultDate){

                                // The arguments are end then minimum, so the earliest selectable
                                // date becomes tomorrow.
                                busForm.setDateRange(end, DateUtils.addDays(start, 1));

                            } else{

                                busForm.setDateRange(end, null);
                            }

                            busForm.setLoaded(true);
                        }


                        // Installs the date options after the range is set; onCleanup reads them
                        // back through getFormAccounts.
                        if (form != null) {
                            ((BusinessTransferForm) form).setFormAccounts(paymentDates);
                        }

                        // onPrepare syncs the amount field with the new list, and onCleanup
                        // applies the help text, the 30-day range and the default date for the
                        // current selection.
                        onPrepare();
                        onCleanup();
                    }
                }
            }

        }
    }


    /**
     * Validate the current selection before the transfer can be submitted.
     */
    @Override
    public boolean validateTransfer() {

        // Validation passes without checks when any of the three subprocesses is null or autopay
        // mode is on.
        boolean result = true;

        String errorMessage = null;
        if(transferSubprocess!=null) {
            if(accountSubprocess!=null && destinationSubprocess!=null) {

                TransferAccount account = accountSubprocess.getAccount();


                if(!autoPayMode) {
                    if(account!=null) {
                        Double availableAccountBalance = account.getBalance();
                        // The origin balance is unboxed here. Any negative value fails validation
                        // before the amount is checked.
                        if (availableAccountBalance < 0.0 ){
                            errorMessage = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ACCOUNT_BALANCE_NEGATIVE_ERROR);
                            result = false;
                        }
                    }

                    if (result) {

                        // Amount checks run only when amount options exist; with an empty list any
                        // state passes.
                        if (transferSubprocess.getAccountList().size() > 0) {

                            TransactionDetail transactionDetail = transferSubprocess.getSelectedAccount();
                            if (transactionDetail == null) {

                                // Marks the option field as in error, besides showing the message.
                                transferSubprocess.addEntry(TransferSubprocess.ErrorField.OPOTION.code);
                                result = false;
                                errorMessage = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_MUST_SELECT_TRANSFER_TYPE);
                            } else {
                                TransferAccount desAccount = destinationSubprocess.getSelectedAccount();
                                if (desAccount != null) {

                                    BusinessInfoForTransferAccount businessInfo = desAccount
                                            .getBusinessInfoForTransferAccount();
                                    if (businessInfo != null) {
                                        CreditCardInfo creditCardInfo = businessInfo.getCreditCardInfo();
                                        if (creditCardInfo != null) {

                                            Double minPaymentAmount = creditCardInfo.getMinPaymentamount();
                                            Double currentBalance = creditCardInfo.getCurrentBalance();

                                            // Checks run in order: missing amount, below minimum,
                                            // above current balance. With a minimum of 25 and a
                                            // balance of 300, 10 fails the minimum, 350 fails the
                                            // maximum and 100 passes. A null minimum or balance
                                            // skips that check.
                                            Double selectedAmount = getSelectedAmount();
                                            if(selectedAmount == null){
                                                errorMessage = getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AMOUNT_NOT_SELECTED_ERROR);
                                                result = false;
                                            }
                                            else if (minPaymentAmount != null && selectedAmount < minPaymentAmount) {
                                                errorMessage = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_LESS_THAN_MIN_AMOUNT_ERROR);
                                                result = false;
                                            } else if (currentBalance != null && selectedAmount > currentBalance) {
                                                errorMessage = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_MORE_THAN_MAX_AMOUNT_ERROR);
                                                result = false;
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        // A failure shows the message on the transfer subprocess. A success tells the flow this
        // step is finished and records the selection event.
        if (!result) {
            notifyError(transferSubprocess, errorMessage);
        } else {
            notifyFinished();
            trackSelection();
        }

        return result;
    }


    /**
     * Get the amount for the current selection.
     *
     * @return the selected amount, or null if none is selected
     */
    public Double getSelectedAmount() {
        // Returns null with no transfer subprocess, no selection, a type outside 0 to 3, no
        // destination, or no business info. COUNT is excluded by the range check.
        Double result = null;

        TransferSubprocess transferSP = transferSubprocess;
        if (transferSP != null) {
            TransactionDetail transactionDetail = transferSP.getSelectedAccount();
            if (transactionDetail != null) {
                int type = transactionDetail.getType();
                if (type >= 0 && type < MakeCardPaymentProcess.AmountOption.COUNT.value) {
                    AmountOption amountOption = MakeCardPaymentProcess.AmountOption
                            .fromValue(type);

                    TransferDestinationSubprocess destinationSP = destinationSubprocess;
                    if (destinationSP != null) {
                        TransferAccount desAccount = destinationSP.getSelectedAccount();
                        if (desAccount != null) {

                            BusinessInfoForTransferAccount businessInfo = desAccount
                                    .getBusinessInfoForTransferAccount();
                            if (businessInfo != null) {
                                CreditCardInfo ccInfo = businessInfo.getCreditCardInfo();
                                // Fixed options read the card data again on each call, so the
                                // amount follows the card's current figures. OTHER returns
                                // whatever the user typed.
                                switch (amountOption) {
                                    case MINIMUN_AMOUNT_DUE:
                                        result = ccInfo.getMinPaymentamount();
                                        break;
                                    case TOTAL_STATEMENT_DUE:
                                        result = ccInfo.getTotalStatementAmount();
                                        break;
                                    case TOTAL_BALANCE:
                                        result = ccInfo.getCurrentBalance();
                                        break;
                                    case OTHER:
                                        result = transferSP.getAmountValue();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Validates if today can be used as a payment date.
     * @return true if today is not an excluded date, false otherwise or when no calendar is loaded.
     */
    public boolean isTodayAvailable() {
        // Stays false when no holiday calendar is loaded, so today is then treated as unavailable.
        boolean todayAvailable = false;
        Date nowDate = DateUtils.startOfToday();
        HolidayCalendar dataLoader = this.holidayCalendar;
        if (dataLoader != null) {
            todayAvailable = dataLoader.isNotExcludedDate(nowDate);
        }
        return todayAvailable;
    }

    /**
     * Submit the current selected payment
     *
     * @param authToken
     *            reference obtained from the OTP step
     * @param challenge
     *            OTP challenge
     * @param memo
     *            note entered for the payment
     */
    public void submitPayment(final String authToken,
                              final OTPRequestChallenge challenge, String memo) {

        // Sets the operation type before either branch runs.
        trackScreen();
        // Autopay enrollment does not use the token, challenge or memo.
        if (isAutoPayMode()) {
            requestAutopayEnroll();
        } else {
            AccountSubprocess originSP = accountSubprocess;
            TransferDestinationSubprocess destSP = destinationSubprocess;

            TransferAccount original = (originSP != null) ? originSP.getAccount() : null;
            TransferAccount destination = (destSP != null) ? destSP.getSelectedAccount() : null;

            Double amount = getSelectedAmount();
            // The processing date comes from the selected date option, resolved by getDefaultDate.
            Date processDate = getDefaultDate();

            InternalConstants.PaymentType paymentType = InternalConstants.PaymentType.STANDARD;


            InternalConstants.TransferKind transferType = InternalConstants.TransferKind.OUTSIDE_BANK_OWN_ACCOUNT;
            // Always sends a standard, outside-bank, own-account transfer; the arguments after the
            // challenge are passed as fixed values, apart from the memo.
            startTransferFlow(original, destination, amount, processDate, transferType, paymentType, null, authToken, challenge, "", "", false, 0, memo);
        }
    }

    /**
     * Return true if we're in autopay config procedure.
     */
    public boolean isAutoPayMode() {
        return autoPayMode;
    }

    /** In autopay mode a payment option must be chosen. */
    public boolean isTransactionMandatory() {
        return autoPayMode;
    }



    /**
     * Returns true as soon as the key number of the account from accountSubprocess matches,
     * ignoring case, a key number in the data store's account list. It returns false when there is
     * no match, or when that account or the store list is null.
     */
    public boolean isAccountInList(){
        boolean result = false;
        CompassAccount destAcct = this.accountSubprocess.getAccount().getCompassAccount();
        if(destAcct != null && this.app.getDataStore().getAccounts() != null){

            for (int i = 0; i < this.app.getDataStore().getAccounts().size(); i++) {

                CompassAccount financialAccount = this.app.getDataStore().getAccounts().get(i);

                if( destAcct.getKeyNumber().equalsIgnoreCase(financialAccount.getKeyNumber()) ){
                    return true;
                }
            }

        }

        return result;
    }

    /**  Tracking Operation Methods. */

    /**
     * Track the card payment operation.
     */
    public void trackScreen() {
        // Sets the operation type to "ccpay"; submitPayment calls this before each submission.
        setOperationType("ccpay");
    }



    /**
     * Asks the parent, cast to MakeDomesticTransferProcess, to refresh the whole flow when the
     * form's date is reset.
     */
    @Override
    public void onDateReset(){
        ((MakeDomesticTransferProcess) parent).refreshFlow();
    }

    /**
     * Track the selection of one of the card payment options.
     */
    public void trackSelection() {
        // Called by validateTransfer only after a successful validation.
        matTracker.trackEvent("ccpayselected");
    }

    /**
     * Switches between paying and autopay configuration; validateTransfer and submitPayment read
     * this flag.
     */
    public void setAutoPayMode(boolean mode) {
        this.autoPayMode = mode;
    }

    /**
     * Request the cancel autopay operation.
     */
    public void requestCancelAutopay() {
        // Uses the destination card's key number; the reply is handled in notificationPosted.
        executeOperation(new CreditCardAutopayCancelOperation(this.app,
                this.destinationSubprocess.getSelectedAccount()
                        .getCompassAccount().getKeyNumber()));
    }

    @Override
    protected void injectDependencies(AppComponent2 injector) {


        // Lets the app's injector fill this process's injected members.
        injector.inject4(this);
    }

    /**
     * Requests the autopay date options for the destination card. notificationPosted stores the
     * result on the card's account, or null on error.
     */
    public void requestAutopayPaymentDate() {
        executeOperation(new CreditCardAutopayDateOperation(
                this.app, this.destinationSubprocess.getSelectedAccount()
                .getCompassAccount().getKeyNumber()));
    }

    /**
     * Requests the current autopay setup for the destination card; notificationPosted forwards a
     * successful reply to the destination subprocess.
     */
    public void requestAutopayDetail() {
        executeOperation(new CreditCardAutopayDetailOperation(
                this.app, this.destinationSubprocess.getSelectedAccount()
                .getCompassAccount().getKeyNumber(), false));
    }

    /**
     * Sends enrollment using the origin and destination key numbers, the chosen autopay option
     * name, the form's max days and the typed amount.
     */
    public void requestAutopayEnroll() {
        CreditCardAutopayDateInfo cardAutoPayDate = destinationSubprocess.getSelectedAccount().getCompassAccount().getCreditCardAutopayDateInfo();
        String paymentDay = null;
        if(cardAutoPayDate != null){
            // A month count above zero picks the date option at that index; for example, a count
            // of 2 reads options.get(2). Zero leaves no payment day.
            if(((BusinessTransferForm) inputUnit).getMonthCount() > 0) {
                CreditCardAutopayDateInfo.CreditCardAutopayDateOption autoPaymentDayMonthSelected = cardAutoPayDate.getOptions().get(((BusinessTransferForm) inputUnit).getMonthCount());
                paymentDay = autoPaymentDayMonthSelected.getPaymentDay();
            } else{
                paymentDay = null;
            }
        }


        executeOperation(new CreditCardAutopayEnrollOperation(
                this.app,
                this.accountSubprocess.getAccount().getCompassAccount().getKeyNumber(),
                this.destinationSubprocess.getSelectedAccount().getCompassAccount().getKeyNumber(),
                this.transferSubprocess.getAutopayOtherOption().name(),
                getBusinessProcess().getMaxDays(),
                this.transferSubprocess.getAmountInput()));
    }

    /**
     * Loads the accounts that can pay from. On success notificationPosted stores them, then either
     * fetches autopay details or restarts the amount flow.
     */
    public void requestAutopayFrom() {
        executeOperation(new CreditCardAutopayFromOperation(
                this.app));
    }

    /**
     * Clearing the date is treated like a reset: the parent refreshes the flow.
     */
    @Override
    public void onDateCleared() {
        ((MakeDomesticTransferProcess) parent).refreshFlow();
    }





    /**
     * Sends autopay details to the destination subprocess; after a cancellation it is called with
     * nulls, false and zero.
     */
    public void updateAutopayInfo(String type, String date, boolean active,
                                  double amount) {
        destinationSubprocess.notifyAccountDetails(type, date, active, amount);
    }

    /**
     * Submits with the OTP reference and challenge stored by setOtpChallenge, so that call must
     * come first.
     */
    @Override
    public void onResult(String memo) {
        submitPayment(otpReference, otpChallenge, memo);
    }

    /**
     * This static enumeration is used to define the amount options for this transfer.
     */
    public enum AmountOption {
        /**
         * The numbers match the type of each amount-list entry. COUNT is not a real option and
         * serves as the upper bound in range checks.
         */
        MINIMUN_AMOUNT_DUE(0), TOTAL_STATEMENT_DUE(1), TOTAL_BALANCE(2), OTHER(3), COUNT(4);

        public int value;

        /**
         * Initialize the enumeration field.
         *
         * @param newValue
         *            numeric value of the option
         */
        private AmountOption(int newValue) {
            value = newValue;
        }

        /**
         * Create an instance from an integer value.
         *
         * @param anotherValue
         *            numeric value of the option
         * @return the matching option, MINIMUN_AMOUNT_DUE when none matches
         */
        public static AmountOption fromValue(int anotherValue) {
            // Callers check the range first, so they do not rely on this default.
            AmountOption result = MINIMUN_AMOUNT_DUE;
            switch (anotherValue) {
                case 0:
                    result = MINIMUN_AMOUNT_DUE;
                    break;
                case 1:
                    result = TOTAL_STATEMENT_DUE;
                    break;
                case 2:
                    result = TOTAL_BALANCE;
                    break;
                case 3:
                    result = OTHER;
                    break;
                case 4:
                    result = COUNT;
                    break;
                default:
                    break;
            }

            return result;
        }
    }

    /**
     * This enum is needed to identify the option for payment type related to
     * autopay enrollment
     */
    public enum AutopayOption {
        AMOUNT_MIN_PAYMENT_AUTOPAY(0),
        AMOUNT_TOTAL_STATEMENT_AUTOPAY(1),
        AMOUNT_OTHER_AMOUNT_AUTOPAY(2),
        NONE(3);

        AutopayOption(int newValue) {
        }
    }

    public enum PaymentDateOption {
        /**
         * The numbers are stored as each date ImageItem's index by resetState and read back by
         * getDefaultDate and onCleanup. COUNT is the upper bound.
         */
        TODAY(0), PAYMENTDUE(1), OTHER(2), COUNT(3);

        public int value;

        /**
         * Initialize the enumeration field.
         *
         * @param newValue
         *            numeric value of the option
         */
        private PaymentDateOption(int newValue) {
            value = newValue;
        }

        /**
         * Create an instance from an integer value.
         *
         * @param anotherValue
         *            numeric value of the option
         * @return the matching option, TODAY when none matches
         */
        public static PaymentDateOption fromValue(int anotherValue) {
            PaymentDateOption result = TODAY;
            switch (anotherValue) {
                case 0:
                    result = TODAY;
                    break;
                case 1:
                    result = PAYMENTDUE;
                    break;
                case 2:
                    result = OTHER;
                    break;
                case 3:
                    result = COUNT;
                    break;
                default:
                    break;
            }

            return result;
        }
    }



    @Override
    public Date getDefaultDate() {
        // Starts from the date picked on the form, which is kept if no valid option is selected;
        // the selected option then replaces it.
        Date result = null;
        InputUnitSubprocess inputUnit = this.inputUnit;
        if (inputUnit != null) {
            BusinessTransferForm form = (BusinessTransferForm) inputUnit;
            Date selectedDate = form.getSelectedDate();
            result = selectedDate;
            ImageItem dateOption = form.getSelectedAccount();
            if (dateOption != null) {
                int selection = dateOption.getIndex();
                if (selection >= 0 && selection < PaymentDateOption.COUNT.value) {
                    PaymentDateOption option = PaymentDateOption.fromValue(selection);

                    switch (option) {
                        case TODAY:
                            // Returns the start of today saved by resetState.
                            result = today;
                            break;
                        case PAYMENTDUE:
                            TransferDestinationSubprocess destSP = destinationSubprocess;
                            if (destSP != null) {
                                TransferAccount desAccount = destSP.getSelectedAccount();
                                if (desAccount != null) {

                                    BusinessInfoForTransferAccount businessInfo = desAccount
                                            .getBusinessInfoForTransferAccount();
                                    if (businessInfo != null) {
                                        CreditCardInfo ccInfo = businessInfo.getCreditCardInfo();
                                        if (ccInfo != null) {
                                            // Uses the card's current due date, and keeps the
                                            // picked date when the card data is missing.
                                            result = ccInfo.getPaymentDuedate();
                                        }
                                    }
                                }
                            }
                            break;
                        case OTHER:
                            // Starts from tomorrow and asks the holiday calendar for the next
                            // business day; a date picked on the form takes precedence over both.
                            result = DateUtils.addDays(DateUtils.startOfToday(), 1);
                            Date nxtBday = this.holidayCalendar.nextBusinessDay(result);

                            // A picked date wins over the computed business day.
                            if (form.getSelectedDate() != null) {
                                result = form.getSelectedDate();
                            } else if (nxtBday != result) {
                                result = nxtBday;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onDateUpdated() {
        // A date change reruns onCleanup so the help text, range and default date follow the new
        // choice.
        onCleanup();
    }

    @Override
    public void setOtpChallenge(String othFiId, OTPRequestChallenge challenge) {
        // Saves the OTP data for onResult, registers this process as the listener, and clears the
        // cache in the background.
        this.otpReference = othFiId;
        otpChallenge = challenge;
        super.setListener(this);
        clearCacheAsync();
    }

    @Override
    public String notificationPosted(String tag, Object response) {
        // The superclass returns the tag of the finished operation; this switch handles the four
        // autopay tags and returns any other tag unchanged.
        String result = super.notificationPosted(tag, response);
        // The parsed response is cast to the operation type matching the tag in each case.
        JSONParser operation = JSONParserResponse.getJSONParser(response);
        switch (result) {

            case "CreditCardAutopayEnrollOperation":
                CreditCardAutopayEnrollOperation autopayEnroll = (CreditCardAutopayEnrollOperation) operation;
                // An error is shown as an alert; a successful enrollment tells the flow this step
                // is done.
                if (autopayEnroll.hasError()) {
                    alertHelper.showError(autopayEnroll.getErrorMessage());
                } else {
                    notifyDone();
                }
                break;
            case "CreditCardAutopayFromOperation":
                CreditCardAutopayFromOperation from = (CreditCardAutopayFromOperation) operation;

                // Only errors more severe than ignorable are shown; ignorable errors fall through
                // to the success path.
                if (from.hasError()
                        && (from.getMostSevereError().getSeverity().getValue() > ServerError.ServerErrorSeverity.ERROR_SEVERITY_IGNORABLE.getValue())) {
                    alertHelper.showError(from.getErrorMessage());
                } else {
                    // Saves the accounts, then fetches autopay details when the card already has
                    // autopay on; otherwise it resets the amount input and restarts the parent's
                    // amount flow.
                    this.app.getDataStore().setAccounts(from.getFromAccounts());
                    TransferAccount desAcc = destinationSubprocess.getSelectedAccount();

                    if (desAcc != null && desAcc.getBusinessInfoForTransferAccount() != null
                            && desAcc.getBusinessInfoForTransferAccount().getCreditCardInfo() != null
                            && desAcc.getBusinessInfoForTransferAccount().getCreditCardInfo().isAutoPayOptionsAutoPayEnabled()) {
                        this.requestAutopayDetail();
                    } else {

                        this.transferSubprocess.notifyListenerReset();
                        MakeDomesticTransferProcess parent = (MakeDomesticTransferProcess) this.parent;
                        parent.startAmountFlow();
                        parent.notifyFlowUpdated();
                    }
                }
                break;
            case "CreditCardAutopayDetailOperation":
                CreditCardAutopayDetailOperation autopayDetail = (CreditCardAutopayDetailOperation) operation;
                if (autopayDetail.hasError()) {
                    alertHelper.showError(autopayDetail.getErrorMessage());
                } else {
                    // Leaves autopay mode and deselects the other date before showing the stored
                    // autopay details.
                    transferSubprocess.setOtherDateSelected(false);
                    autoPayMode = false;
                    updateAutopayInfo(autopayDetail.getAutopayDetail()
                            .getPaymentType(), autopayDetail.getAutopayDetail()
                            .getPaymentDate(), autopayDetail.getAutopayDetail()
                            .getManageAutoPayLink(), autopayDetail.getAutopayDetail()
                            .getAmount());
                }
                break;
            case "CreditCardAutopayCancelOperation":
                CreditCardAutopayCancelOperation autopayCancel = (CreditCardAutopayCancelOperation) operation;
                if (autopayCancel.hasError()) {
                    alertHelper.showError(autopayCancel.getErrorMessage());
                } else {

                    // Clears the shown autopay details, and turns off the card's autopay flag
                    // locally so a later accounts reply takes the amount-flow path.
                    updateAutopayInfo(null, null, false,
                            0d);
                    this.destinationSubprocess
                            .getSelectedAccount()
                            .getBusinessInfoForTransferAccount()
                            .getCreditCardInfo().setIsAutoPayOptionsAutoPayEnabled(false);
                    // Resets the amount input and refreshes the form and the parent flow before
                    // the success alert is shown.
                    this.transferSubprocess.notifyListenerReset();
                    BusinessTransferForm btf = (BusinessTransferForm) this.inputUnit;

                    btf.refreshAll();
                    ((MakeDomesticTransferProcess) parent).notifyFlowUpdated();
                    alertHelper.showSuccess(getString(R.string.CANCEL_CREDIT_CARD_AUTOPAY_SUCESS));

                }
                break;
            case "CreditCardAutopayPaymentDateOperation":
                CreditCardAutopayDateOperation autopayPayment = (CreditCardAutopayDateOperation) operation;
                if (autopayPayment.hasError()) {
                    alertHelper.showError(autopayPayment.getErrorMessage());
                    // On error the card's date info is set to null, so requestAutopayEnroll then
                    // sends no payment day. Both outcomes refresh the form and the flow.
                    this.destinationSubprocess.getSelectedAccount()
                            .getCompassAccount()
                            .setCreditCardAutopayDateInfo(null);
                } else {
                    this.destinationSubprocess.getSelectedAccount()
                            .getCompassAccount()
                            .setCreditCardAutopayDateInfo(autopayPayment.getDateInfo());
                }

                BusinessTransferForm btf = (BusinessTransferForm) inputUnit;
                btf.refreshAll();
                ((MakeDomesticTransferProcess) parent).notifyFlowUpdated();
                break;

        }
        return result;
    }

    @Override
    public void showError() {
        // Reports the error event "ccpayerror" to the tracker.
        matTracker.trackError("ccpayerror", "error");
    }

    @Override
    public void onPrepare() {
        // Empty-list mode is on when there are no amount options or when OTHER is selected. For
        // example, type 3 gives true, type 0 gives false, and no selection gives false.
        TransferSubprocess process = transferSubprocess;
        if (process != null) {

            ArrayList<TransactionDetail> techList = process.getAccountList();

            if ((techList != null) && (techList.size() > 0)) {

                TransactionDetail transactionDetail = process.getSelectedAccount();
                if ((transactionDetail != null)) {
                    int type = transactionDetail.getType();
                    if (type >= 0 && type < MakeCardPaymentProcess.AmountOption.COUNT.value) {
                        AmountOption amountOption = MakeCardPaymentProcess.AmountOption
                                .fromValue(type);
                        process.setEmptyList((amountOption == AmountOption.OTHER));
                    } else {
                        process.setEmptyList(false);
                    }
                } else {
                    process.setEmptyList(false);
                }
            } else {
                process.setEmptyList(true);
            }

            // Shows the amount for the current option, or null when nothing is selected.
            process.setAmount(getSelectedAmount());
        }
    }

    /**
     * This payment step never asks for an OTP.
     */
    @Override
    public boolean isOtpRequired(){ return false; }

    /**
     * Does nothing for this process.
     */
    @Override
    public void showOtpPage(boolean x){

    }

    @Override
    public void onCleanup() {
        // Works out the help text, the minimum date and whether to preselect a date from the
        // selected date option, then applies them to the form.
        InputUnitSubprocess inputUnit = this.inputUnit;
        if (inputUnit != null) {

            BusinessTransferForm form = (BusinessTransferForm) inputUnit;
            Date minDate = null;
            // true when the option list is empty or "other date" is selected
            boolean enabled = false;
            String text = null;

            ArrayList<ImageItem> paymentDates = form.getFormAccounts();


            Date start = DateUtils.startOfToday();
            // The date range ends 30 days after today; this replaces the one-year range set in
            // resetState.
            Date end = DateUtils.addDays(start, 30);

            // false only when "other date" is selected, which constrains the date instead of preselecting it
            boolean shouldEnable = true;
            // With no date options, the form is marked as having none and gets no help text or
            // minimum date.
            if(paymentDates.size() > 0){
                // Get the selected payment date option.
                ImageItem selection = form.getSelectedAccount();
                if (selection != null) {
                    int optionIndex = selection.getIndex();
                    if (optionIndex >= 0 && optionIndex < PaymentDateOption.COUNT
                            .value) {
                        PaymentDateOption paymentDateOption = PaymentDateOption
                                .fromValue(optionIndex);

                        switch (paymentDateOption) {
                            // TODAY and PAYMENTDUE only set help text; the minimum date stays null
                            // and a default date is preselected.
                            case TODAY:
                                text = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_FAST_PAYMENT_HELP);
                                break;
                            case PAYMENTDUE:
                                text = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_NOT_FAST_PAYMENT_HELP);
                                break;
                            case OTHER:
                                enabled = true;
                                shouldEnable = false;
                                text = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_NOT_FAST_PAYMENT_HELP);
                                Date todayDate = DateUtils.addDays(DateUtils.startOfToday(), 1);
                                // Other date: the earliest choice is the business day on or after
                                // tomorrow, as returned by the holiday calendar.
                                minDate = this.holidayCalendar.nextBusinessDay(todayDate);

                                TransferAccount desAcc = destinationSubprocess.getSelectedAccount();
                                if (desAcc != null) {

                                    BusinessInfoForTransferAccount businessInfo = desAcc
                                            .getBusinessInfoForTransferAccount();
                                    if (businessInfo != null) {
                                        CreditCardInfo ccInfo = businessInfo.getCreditCardInfo();
                                        if (ccInfo != null) {
                                            Date currentDate = DateUtils.startOfToday();
                                            Double minPayment = ccInfo.getMinPaymentamount();
                                            Double currentBalance = ccInfo.getCurrentBalance();
                                            // Both checks set the same minimum as above and break
                                            // out of the switch, so the minimum is the same next
                                            // business day in every case.
                                            if(getSelectedAmount() != null && minPayment != null && getSelectedAmount() < minPayment){
                                                minDate = this.holidayCalendar.nextBusinessDay(todayDate);
                                                break;
                                            } else if (currentBalance != null && 0.0 > currentBalance) {
                                                minDate = this.holidayCalendar.nextBusinessDay(todayDate);
                                                break;
                                            }
                                        }
                                    }
                                }

                                break;
                            default:
                                break;
                        }

                    }
                }

            }else{
                enabled = true;
            }

            // Marks the form as having no options when the list is empty or when OTHER is
            // selected.
            form.setNoAccounts(enabled);
            form.setDateText(text);
            // Arguments are end then minimum: 30 days ahead, with a minimum only for OTHER.
            form.setDateRange(end, minDate);

            Date defaultDate = getDefaultDate();

            // Other options preselect getDefaultDate's result; OTHER applies the minimum date as a
            // constraint and leaves the choice to the user.
            if(shouldEnable){
                form.setSelectedDate(defaultDate);
            }else{
                form.applyDateConstraints(minDate, true);
            }



        }
    }
}
