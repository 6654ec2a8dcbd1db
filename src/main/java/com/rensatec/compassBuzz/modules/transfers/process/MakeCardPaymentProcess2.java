/*
 * Drives a credit-card payment form inside a domestic transfer flow, either as a one-time payment
 * or as an autopay enrollment depending on the autoPay flag. When a destination card is selected,
 * resetState rebuilds two lists: amount options (TransactionDetail entries tagged with AmountType
 * values) in the transfer subprocess, and date options (ImageItem entries tagged with
 * FastPaymentType values) in the BusinessTransferForm input unit. getSelectedAmount,
 * getDefaultDate and isQuickPay decode the selected entries back into an amount, a date and a
 * payment type. validateTransfer checks those before setOtpChallenge starts either the enrollment
 * operation or the transfer flow. Autopay server operations report back through
 * notificationPosted, which updates the card info, the subprocesses and the parent
 * MakeDomesticTransferProcess.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transactions.summary.ImageItem;
import com.rensatec.compassBuzz.transactions.summary.TransactionDetail;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.TSYSAccountExtension;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayCancelOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayDateOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayDetailOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayEnrollOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayFromOperation;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferSubprocess;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;

/**
 * Implements the form's DateListener so that date resets, clears and updates coming from the
 * BusinessTransferForm reach the three onDate callbacks below.
 */
public class MakeCardPaymentProcess2 extends BaseTransferProcess implements BusinessTransferForm.DateListener {
    /**
     * When true, setOtpChallenge sends an autopay enrollment instead of a transfer, and
     * validateTransfer skips every balance and amount check. A successful autopay detail response
     * sets it back to false.
     */
    private boolean autoPay;
    /**
     * Called only after a successful enrollment for an account that has credit more-info. It is
     * used without a null check, so setListener must run before such an enrollment can complete.
     */
    private PaymentListener paymentListener;

    public boolean getAutoPay() {
        return autoPay;
    }

    /** In autopay enrollment a payment option must be chosen. */
    public boolean isTransactionMandatory() {
        return autoPay;
    }

    /**
     * The constructor ignores its argument, so the numbers in parentheses are not stored; only the
     * constant names and their ordinals are usable.
     */
    public enum AutopayAmountType {
        AMOUNT_MIN_PAYMENT_AUTOPAY(0),
        AMOUNT_TOTAL_STATEMENT_AUTOPAY(1),
        AMOUNT_OTHER_AMOUNT_AUTOPAY(2),
        NONE(3);
        AutopayAmountType(int i) {
        }
    }

    /**
     * Each value is the type index stored in the TransactionDetail entries built by
     * buildAmountOptions. COUNT is only an upper bound for range checks and is never offered as an
     * option.
     */
    public enum AmountType {
        MINIMUN_AMOUNT_DUE(0),
        TOTAL_STATEMENT_DUE(1),
        TOTAL_BALANCE(2),
        OTHER(3),
        COUNT(4);
        public int value;
        AmountType(int i) {
            value = i;
        }
        /**
         * Maps 0 to 4 onto the constant with that value and falls back to MINIMUN_AMOUNT_DUE for
         * anything else. For example, fromIndex(2) gives TOTAL_BALANCE and fromIndex(7) gives
         * MINIMUN_AMOUNT_DUE. Callers therefore check 0 <= index < COUNT.value first.
         */
        public static AmountType fromIndex(int index) {
            AmountType type = MINIMUN_AMOUNT_DUE;

            switch (index) {
                case 0:
                    type = MINIMUN_AMOUNT_DUE;
                    break;
                case 1:
                    type = TOTAL_STATEMENT_DUE;
                    break;
                case 2:
                    type = TOTAL_BALANCE;
                    break;
                case 3:
                    type = OTHER;
                    break;
                case 4:
                    type = COUNT;
                    break;
            }
            return type;
        }
    }

    /**
     * Each value is the index stored in the ImageItem date options built by buildDateOptions: 0
     * fast pay, 1 payment due, 2 other date. COUNT is the bound for range checks.
     */
    public enum FastPaymentType {
        QUICKPAY(0),
        PAYMENTDUE(1),
        OTHER(2),
        COUNT(3);
        public int value;

        FastPaymentType(int i) {
            value = i;
        }

        /**
         * Out-of-range input, such as -1, falls back to QUICKPAY and would read as a fast payment.
         * This is why every caller range-checks against COUNT.value before calling.
         */
        public static FastPaymentType fromIndex(int index) {
            FastPaymentType type = QUICKPAY;

            switch (index) {
                case 0:
                    type = QUICKPAY;
                    break;
                case 1:
                    type = PAYMENTDUE;
                    break;
                case 2:
                    type = OTHER;
                    break;
                case 3:
                    type = COUNT;
                    break;
            }
            return type;
        }
    }

    /**
     * Lets the screen react once an autopay enrollment has been recorded on the destination card.
     */
    public interface PaymentListener{
        void onAutopayUpdated();
    }

    /**
     * The autostart flag goes first to the superclass, followed by the account, destination,
     * transfer and input-unit subprocesses that the other methods read through inherited fields.
     */
    public MakeCardPaymentProcess2(final AccountSubprocess as, final TransferDestinationSubprocess tds, final TransferSubprocess ts, final InputUnitSubprocess iu, final boolean autostart) {
        super(autostart, as, tds, ts, iu);
        // Appending the current time in milliseconds gives each instance its own tag.
        super.setTag("MakeCardPaymentSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(final AppComponent2 component) {
        component.inject4(this);
    }

    /**
     * Every form-related method goes through this cast, so the input unit must be a
     * BusinessTransferForm; any other type fails with a ClassCastException. Callers that check
     * inputUnit for null do so before calling this.
     */
    private BusinessTransferForm getBusinessProcess() {
        return (BusinessTransferForm) inputUnit;
    }

    /**
     * Sets the empty-list flag on the transfer subprocess. It is true when there are no amount
     * options or when the selected option's type is OTHER (index 3). It is false when an option is
     * selected with any other type, when nothing is selected, or when the index is out of range.
     * The current amount is then pushed whether or not an option is selected.
     */
    @Override
    public void onPrepare() {
        if (transferSubprocess != null) {
            final ArrayList<TransactionDetail> options = transferSubprocess.getAccountList();
            if (options!=null && options.size()>0) {
                final TransactionDetail to = transferSubprocess.getSelectedAccount();
                if (to != null) {
                    final int typeIndex = to.getType();
                    if (typeIndex>=0 && typeIndex < AmountType.COUNT.value) {
                        AmountType type = AmountType.fromIndex(typeIndex);
                        if (type != AmountType.OTHER) {
                            transferSubprocess.setEmptyList(false);
                        } else {
                            transferSubprocess.setEmptyList(true);
                        }
                    } else {
                        transferSubprocess.setEmptyList(false);
                    }
                } else {
                    transferSubprocess.setEmptyList(false);
                }
            } else {
                transferSubprocess.setEmptyList(true);
            }

            // getSelectedAmount returns null when no option is selected or the card info is
            // missing, so the subprocess may receive null here.
            transferSubprocess.setAmount(getSelectedAmount());
        }
    }

    @Override
    public void onCleanup() {
        if (inputUnit != null) {
            final BusinessTransferForm currentProcess = getBusinessProcess();
            final ArrayList<ImageItem> formAccounts = currentProcess.getFormAccounts();

            boolean noAccounts = true;
            boolean allWeekends = true;
            String dateText = null;
            Date fundingDate = null;

            final Date today = DateUtils.startOfToday();
            // Upper end of the selectable range: 365 days after the start of today.
            final Date maxDate = DateUtils.addDays(today, 365);
            // An empty or missing option list leaves noAccounts true and the other defaults
            // unchanged.
            if (formAccounts != null && formAccounts.size() > 0) {
                noAccounts = false;
                final ImageItem selected = currentProcess.getSelectedAccount();
                if (selected != null) {
                    int typeIndex = selected.getIndex();
                    if ((typeIndex >= 0) && (typeIndex < FastPaymentType.COUNT.value)) {
                        FastPaymentType type = FastPaymentType.fromIndex(typeIndex);
                        if (type != null) {
                            switch (type) {
                                case QUICKPAY:
                                    allWeekends = true;
                                    dateText = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_NOT_FAST_PAYMENT_HELP);
                                    break;
                                case PAYMENTDUE:
                                    allWeekends = true;
                                    dateText = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_NOT_FAST_PAYMENT_HELP);
                                    break;
                                // Only the other-date choice restricts the calendar. The funding
                                // date becomes the business day that holidayCalendar returns for
                                // tomorrow, and noAccounts is set back to true, as for an empty
                                // list.
                                case OTHER:
                                    allWeekends = false;
                                    dateText = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_NOT_FAST_PAYMENT_HELP);
                                    fundingDate = holidayCalendar.nextBusinessDay(DateUtils.addDays(DateUtils.startOfToday(), 1));
                                    noAccounts = true;
                                    break;
                                default:
                                    allWeekends = true;
                            }
                        }
                    }
                }
            }
            currentProcess.setNoAccounts(noAccounts);
            currentProcess.setDateText(dateText);
            // fundingDate is still null here unless OTHER was selected, so the range only gains a
            // lower bound for that choice.
            currentProcess.setDateRange(maxDate, fundingDate);
            final Date defaultDate = getDefaultDate();
            // For fast pay, payment due and no selection, the form gets getDefaultDate. For OTHER,
            // it instead applies the funding-date constraint.
            if (allWeekends) {
                currentProcess.setSelectedDate(defaultDate);
            } else {
                currentProcess.applyDateConstraints(fundingDate, true);
            }
        }
    }

    @Override
    public Date getDefaultDate() {
        Date defaultDate = null;
        if (inputUnit !=null) {
            final BusinessTransferForm currentProcess = getBusinessProcess();
            defaultDate = currentProcess.getSelectedDate();
            final ImageItem selected = currentProcess.getSelectedAccount();
            if (selected!=null) {
                int typeIndex = selected.getIndex();
                if ((typeIndex >= 0) && (typeIndex < FastPaymentType.COUNT.value)) {
                    FastPaymentType paymentType = FastPaymentType.fromIndex(typeIndex);
                    if (paymentType != null) {
                        switch (paymentType) {
                            case QUICKPAY:
                                defaultDate = null;
                                break;
                            case PAYMENTDUE:
                                // get payment due date of selected card
                                if (destinationSubprocess != null) {
                                    final TransferAccount destination = destinationSubprocess.getSelectedAccount();
                                    if (destination != null) {
                                        final CompassAccount account = destination.getCompassAccount();
                                        if (account != null) {
                                            TSYSAccountExtension tsysInfo =
                                                    account.getTsysAccountExtensionInformation();
                                            if (tsysInfo != null) {
                                                defaultDate = tsysInfo.getPaymentDueDate();
                                            }
                                        }
                                    }
                                }
                                break;
                            case OTHER:
                                // Restrict to next day
                                defaultDate = DateUtils.addDays(DateUtils.startOfToday(), 1);
                                defaultDate = holidayCalendar.nextBusinessDay(defaultDate);
                                break;
                        }
                    }
                }
            }
        }

        return defaultDate;
    }

    /**
     * Resolves the selected amount option into a number. Minimum due, statement total and current
     * balance come from the destination's CreditCardInfo; OTHER returns the amount the user typed.
     * For example, type 0 with a minimum payment of 35.0 returns 35.0. The result is null when
     * nothing is selected, the index is out of range, or any link from the destination to its card
     * info is missing.
     */
    public Double getSelectedAmount() {
        Double amountValue = null;
        final TransferSubprocess currentTransferProcess = transferSubprocess;
        if (currentTransferProcess!=null) {
            final TransactionDetail transactionDetail =
                    currentTransferProcess.getSelectedAccount();
            if (transactionDetail != null) {
                final int typeIndex = transactionDetail.getType();
                if (typeIndex >= 0 && typeIndex < AmountType.COUNT.value) {
                    AmountType type = AmountType.fromIndex(typeIndex);
                    if (destinationSubprocess != null) {
                        final TransferAccount destination = destinationSubprocess.getSelectedAccount();
                        if (destination != null) {
                            final TransferAccount.BusinessInfoForTransferAccount businessInfoForTransferAccount =
                                    destination.getBusinessInfoForTransferAccount();
                            if (businessInfoForTransferAccount != null) {
                                final BusinessTransferAccount.CreditCardInfo creditcardinfo =
                                        businessInfoForTransferAccount.getCreditCardInfo();
                                if (creditcardinfo != null) {
                                    switch (type) {
                                        case MINIMUN_AMOUNT_DUE:
                                            amountValue = creditcardinfo.getMinPaymentamount();
                                            break;
                                        case TOTAL_STATEMENT_DUE:
                                            amountValue = creditcardinfo.getTotalStatementAmount();
                                            break;
                                        case TOTAL_BALANCE:
                                            amountValue = creditcardinfo.getCurrentBalance();
                                            break;
                                        case OTHER:
                                            amountValue = currentTransferProcess.getAmountValue();
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return amountValue;
    }

    @Override
    public void setOtpChallenge(final String otpChallenge, final OTPRequestChallenge challenge) {
        trackCcPayScreen();

        if(autoPay) {
            startAutopayEnroll();
        } else {
            AccountSubprocess suba = accountSubprocess;
            TransferDestinationSubprocess tds = destinationSubprocess;
            final TransferAccount fromAccount = suba != null ? suba.getAccount() : null;
            final TransferAccount toAccount = tds != null ? tds.getSelectedAccount() : null;

            // Amount and date are re-derived from the current selections rather than cached, so
            // they reflect the options as they are at submission time.
            Double amount = getSelectedAmount();

            final Date date = getDefaultDate();

            // Only the fast-pay date option marks the transfer as a credit card fast payment;
            // every other option is standard.
            InternalConstants.PaymentType addOn;
            if (isQuickPay()) {
                addOn = InternalConstants.PaymentType.CREDIT_CARD_FAST_PAYMENT;
            } else {
                addOn = InternalConstants.PaymentType.STANDARD;
            }
            // Falls back to an empty category when the form has no current frequency.
            final String category = getBusinessProcess().getCurrentFrequency() != null
                    ? getBusinessProcess().getCurrentFrequency().getDescription() : "";

            startTransferFlow(fromAccount,
                    toAccount,
                    amount,
                    date,
                    InternalConstants.TransferKind.CREDIT_CARD,
                    addOn,
                    null,
                    otpChallenge,
                    challenge,
                    getBusinessProcess().getEffectiveInput(),
                    category,
                    getBusinessProcess().isRepeating(),
                    getBusinessProcess().getDisplayIndex(),
                    null);
        }
    }

    /**
     * True only when the form's selected date option has index 0. It is false when there is no
     * input unit, no selection, or any other index.
     */
    boolean isQuickPay() {
        boolean quickpay = false;
        if (inputUnit != null) {
            final ImageItem selected = getBusinessProcess().getSelectedAccount();
            if (selected != null) {
                int typeIndex = selected.getIndex();
                if ((typeIndex >= 0) && (typeIndex < FastPaymentType.COUNT.value)) {
                    FastPaymentType paymentType = FastPaymentType.fromIndex(typeIndex);
                    if (paymentType != null && paymentType == FastPaymentType.QUICKPAY) {
                        quickpay = true;
                    }
                }
            }
        }
        return quickpay;
    }

    /**
     * Rebuilds the amount option list from the destination's credit card info, always ending with
     * the free "other amount" entry. Minimum due is enabled only when it is above zero. The
     * statement total is enabled only when it is above zero, the current balance is finite, and
     * the total does not exceed that balance; for example, a statement of 500 with a balance of
     * 400 is listed but disabled. Current balance is enabled only when above zero. An option whose
     * amount fails StringUtils.isFiniteNumber is left out entirely.
     */
    public void buildAmountOptions(final TransferAccount destinationAccount) {
        final ArrayList<TransactionDetail> newList = new ArrayList<>();
        if (destinationAccount != null){
            final TransferAccount.BusinessInfoForTransferAccount businessinfo = destinationAccount.getBusinessInfoForTransferAccount();
            if (businessinfo != null){
                final BusinessTransferAccount.CreditCardInfo creditCardInfo = businessinfo.getCreditCardInfo();
                if (creditCardInfo != null){
                    final boolean hasMinimum = StringUtils.isFiniteNumber(creditCardInfo.getMinPaymentamount());
                    boolean minimumEnabled = false;
                    if (hasMinimum){
                        minimumEnabled = creditCardInfo.getMinPaymentamount()>0;
                        newList.add(new TransactionDetail(
                                getString(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT) + " " + CurrencyFormatter.formatUsd(creditCardInfo.getMinPaymentamount()),
                                AmountType.MINIMUN_AMOUNT_DUE.value, minimumEnabled));
                    }
                    final boolean hasAmountBalance = StringUtils.isFiniteNumber(creditCardInfo.getCurrentBalance());
                    if (StringUtils.isFiniteNumber(creditCardInfo.getTotalStatementAmount())) {
                        boolean statementEnabled = false;
                        if (hasAmountBalance) {
                            statementEnabled = (creditCardInfo.getTotalStatementAmount()>0) && (creditCardInfo.getTotalStatementAmount()<=creditCardInfo.getCurrentBalance());
                        }
                        newList.add(new TransactionDetail(
                                getString(R.string.MAKE_A_DOMESTIC_TRANSFER_TOTAL_STATEMENT_BALANCE) + " " + CurrencyFormatter.formatUsd(creditCardInfo.getTotalStatementAmount()),
                                AmountType.TOTAL_STATEMENT_DUE.value, statementEnabled));
                    }

                    if (hasAmountBalance){
                        boolean balanceEnabled = false;
                        balanceEnabled = (creditCardInfo.getCurrentBalance()>0);
                        // The label is built from the text, the balance date formatted MM/dd/yyyy,
                        // a closing parenthesis, a line break and the formatted amount.
                        String amountTypeDescription = getString(R.string.MAKE_BUSINESS_TRANSFER_CREDIT_CARD_CURRENT_BALANCE)
                                + " " +  DateFormatter.getInstance(creditCardInfo.getCurrrentBalanceDate()).formatLocal("MM/dd/yyyy") + ")\n "
                                        + CurrencyFormatter.formatUsd(creditCardInfo.getCurrentBalance())
                                        + " ";
                        newList.add(new TransactionDetail(amountTypeDescription, AmountType.TOTAL_BALANCE.value, balanceEnabled));
                    }
                    newList.add(new TransactionDetail(
                            getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_AMOUNT), AmountType.OTHER.value));
                } else {
                    // Missing card info leaves the list empty and also clears the transfer
                    // subprocess reference.
                    newList.clear();
                    transferSubprocess.setReference(null);
                }
            }
        }
        // Runs even when destinationAccount or its business info is null, so the amount list is
        // then replaced with an empty one. The amount is cleared and listeners are told to reset
        // before the parent flow is notified.
        transferSubprocess.setAccountList(newList);
        transferSubprocess.setAmount(null);
        transferSubprocess.notifyListenerReset();
        ((MakeDomesticTransferProcess) parent).notifyFlowUpdated();
    }

    /**
     * Rebuilds the date choices with the FastPaymentType indices for fast pay, payment due and other. The
     * form is marked loaded only when the card info is missing. Nothing is refreshed when
     * destinationAccount or its business info is null.
     */
    public void buildDateOptions(final TransferAccount destinationAccount) {
        if (destinationAccount != null){
            final TransferAccount.BusinessInfoForTransferAccount businessinfo = destinationAccount.getBusinessInfoForTransferAccount();
            if (businessinfo != null){
                final BusinessTransferAccount.CreditCardInfo creditCardInfo = businessinfo.getCreditCardInfo();
                final ArrayList<ImageItem> dateOptions = new ArrayList<>();
                if (creditCardInfo != null) {
                    final Date fastPayDate  = creditCardInfo.getFastPaymentDate();
                    final Date paymentDueDate = creditCardInfo.getPaymentDuedate();
                    //CREDIT CARD FAST PAY
                    if (fastPayDate!=null) {
                        final String fastPayDescription = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_FAST_PAYMENT) + " (" + FormatUtils.formatLocalDate(fastPayDate)+")";
                        dateOptions.add(new ImageItem(fastPayDescription, null, FastPaymentType.QUICKPAY.value, true, fastPayDate));
                    }

                    // PAYMENT DUE DATE
                    if (paymentDueDate!=null) {
                        final String paymentDueDescription = getString(R.string.ACCOUNT_PAYMENT_DUE_DATE) + " (" + FormatUtils.formatLocalDate(paymentDueDate)+")";
                        boolean enabled = true;
                        final Date today = DateUtils.startOfToday();
                        // past due date
                        if ((today != null) && (paymentDueDate.before(today))) {
                            enabled = false;
                            dateOptions.add(new ImageItem(paymentDueDescription, null, FastPaymentType.PAYMENTDUE.value, enabled, paymentDueDate));
                        } else {
                            boolean selected = true;
                            dateOptions.add(new ImageItem(paymentDueDescription, null, FastPaymentType.PAYMENTDUE.value, selected, paymentDueDate));
                        }
                    }
                    // OTHER DATE
                    if (!ListUtils.isEmpty(dateOptions)) {
                        dateOptions.add(new ImageItem(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_DATE), null, FastPaymentType.OTHER.value));
                    }
                    BusinessTransferForm businessTransferForm = getBusinessProcess();
                    businessTransferForm.setFormAccounts(dateOptions);
                } else {
                    BusinessTransferForm businessTransferForm = getBusinessProcess();
                    businessTransferForm.setFormAccounts(dateOptions);
                    businessTransferForm.setLoaded(true);
                }
                // Both branches end with a full form refresh, including the one that marks the
                // form loaded.
                getBusinessProcess().refreshAll();
            }
        }
    }

    @Override
    public void onDateReset() {
        ((MakeDomesticTransferProcess) parent).refreshFlow();
    }

    @Override
    public void onDateCleared() {
        ((MakeDomesticTransferProcess) parent).refreshFlow();
    }

    @Override
    public void onDateUpdated() {
        // A new date choice re-derives the range, help text and default date from the selected
        // option.
        onCleanup();
    }

    @Override
    public void resetState() {
        if (destinationSubprocess!=null) {
            final TransferAccount destinationAccount = destinationSubprocess.getSelectedAccount();
            if (destinationAccount!=null) {
                destinationSubprocess.setProgressVisible(false);
                destinationSubprocess.setInfoText(null);
                transferSubprocess.setTransferLimits(null);
                buildAmountOptions(destinationAccount);
                buildDateOptions(destinationAccount);
            }
        }
    }

    @Override
    public boolean validateTransfer() {
        boolean isValidTransfer = true;
        String message = null;

        Date selectedDate = getBusinessProcess().getSelectedDate();
        Date today = DateUtils.startOfToday();
        // a missing date counts as today
        boolean isTodaySelected = selectedDate == null || today == null || DateUtils.startOfDay(selectedDate).equals(today);

        if (transferSubprocess!=null && accountSubprocess!=null) {
            final TransferAccount source = accountSubprocess.getAccount();
            if (source!=null) {
                if (!autoPay) {
                    final double balanceAmount = source.getBalance();
                    // The option check applies only when amount options exist; an empty list skips
                    // straight to the amount checks.
                    if (transferSubprocess.getAccountList().size()>0) {
                        final TransactionDetail to = transferSubprocess.getSelectedAccount();
                        if (balanceAmount < 0) {
                            isValidTransfer = false;
                            message = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ACCOUNT_BALANCE_NEGATIVE_ERROR);
                        } else {
                            // No selected amount option is allowed when the other date is
                            // selected.
                            if (to == null && !transferSubprocess.isOtherDateSelected()) {
                                transferSubprocess.addEntry(TransferSubprocess.ErrorField.OPOTION.code);
                                isValidTransfer = false;
                                message = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_MUST_SELECT_TRANSFER_TYPE);
                            }
                        }
                    }

                    Double amount = getSelectedAmount();
                    if (isValidTransfer && isTodaySelected) {
                        if (amount != null) {
                            TransferAccount rawDestination = destinationSubprocess.getSelectedAccount();
                            TransferAccount.BusinessInfoForTransferAccount businessInfoForTransferAccount = rawDestination.getBusinessInfoForTransferAccount();
                            Date todayOwn =  DateUtils.startOfToday();
                            Date transDate = getBusinessProcess().getSelectedDate();
                            if (balanceAmount < amount && (transDate == null || transDate.compareTo(todayOwn) == 0)) {
                                transferSubprocess.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
                                isValidTransfer = false;
                                message = getString(R.string.MAKE_INTERNAL_TRANSFER_AVAILABLE_ACCOUNT_AMOUNT_EXCEEDED);
                            } else {
                                // Caps the payment at the card's current balance, so a card with a
                                // balance of 120 rejects a payment of 150.
                                if (businessInfoForTransferAccount.getCreditCardInfo().getCurrentBalance() < amount) {
                                    transferSubprocess.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
                                    isValidTransfer = false;
                                    message = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_MORE_THAN_MAX_AMOUNT_ERROR);
                                }
                            }
                        } else {
                            // With no amount on a same-day payment, the transfer is valid only
                            // when the other date is selected.
                            isValidTransfer = transferSubprocess.isOtherDateSelected();
                        }
                    } else if (isValidTransfer && amount != null && destinationSubprocess.getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo().getCurrentBalance() < amount) {
                        transferSubprocess.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
                        isValidTransfer = false;
                        message = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_MORE_THAN_MAX_AMOUNT_ERROR);
                    }
                }
            } else {
                // A missing source account fails with no message, so notifyError receives null.
                isValidTransfer = false;
            }
        }

        // Errors go to the transfer subprocess with the last message set. Success tracks
        // "ccpayselected" after notifyFinished.
        if (!isValidTransfer) {
            notifyError(transferSubprocess, message);
        } else {
            //only next if valid transaction
            notifyFinished();
            trackCcPaySelected();
        }
        return isValidTransfer;
    }

    @Override
    public void showOtpPage(final boolean isOtpRequired) {
        if (isOtpRequired) {
            matTracker.track(getOperationType());
        } else {
            matTracker.track(getOperationType());
        }
    }

    @Override
    public void showError() {
        matTracker.trackEvent("ccpayerror", "error");
    }

    @Override
    public boolean isOtpRequired() {
        // This process always reports that no OTP is required.
        return false;
    }

    public void trackCcPaySelected() {
        matTracker.track("ccpayselected");
    }

    public void trackCcPayScreen() {
        setOperationType("ccpay");
    }

    @Override
    public String notificationPosted(final String event, final Object value) {
        final String op = super.notificationPosted(event, value);
        final JSONParser parser = com.cybenor.blocks.xhclient.io.responses.JSONParserResponse.getJSONParser(value);
        switch (op) {
            // A successful cancel clears the autopay flag on the card info and resets the autopay
            // details shown for the destination. It then refreshes the amount listeners, the form
            // and the parent flow, and shows a success message.
            case "CreditCardAutopayCancelOperation": {
                final CreditCardAutopayCancelOperation creditCardAutopayCancelOperation = (CreditCardAutopayCancelOperation) parser;
                if (creditCardAutopayCancelOperation.hasError()) {
                    alertHelper.showError(creditCardAutopayCancelOperation.getErrorMessage());
                } else {
                    destinationSubprocess.getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo().setIsAutoPayOptionsAutoPayEnabled(false);
                    updateAutopayInfo(null, null, false, 0.0);
                    transferSubprocess.notifyListenerReset();
                    getBusinessProcess().refreshAll();
                    ((MakeDomesticTransferProcess) parent).notifyFlowUpdated();
                    navigator.showMessage(getString(R.string.CANCEL_CREDIT_CARD_AUTOPAY_SUCESS));
                }
            }
            break;

            // On error the stored autopay date info is set to null, so the account never keeps an
            // outdated value. On success the new info is stored. The form and parent refresh in
            // both cases.
            case "CreditCardAutopayPaymentDateOperation": {
                final CreditCardAutopayDateOperation creditCardAutopayPaymentDateOperation = (CreditCardAutopayDateOperation) parser;
                if(creditCardAutopayPaymentDateOperation.hasError()) {
                    alertHelper.showError(creditCardAutopayPaymentDateOperation.getErrorMessage());
                    destinationSubprocess.getSelectedAccount().getCompassAccount().setCreditCardAutopayDateInfo(null);
                } else {
                    destinationSubprocess.getSelectedAccount().getCompassAccount().setCreditCardAutopayDateInfo(creditCardAutopayPaymentDateOperation.getDateInfo());
                }
                getBusinessProcess().refreshAll();
                ((MakeDomesticTransferProcess) parent).notifyFlowUpdated();
            }
            break;

            // A successful detail response leaves autopay-enrollment mode and unselects the other
            // date before showing the existing autopay setup.
            case "CreditCardAutopayDetailOperation": {
                final CreditCardAutopayDetailOperation autoPayDetailOperation = (CreditCardAutopayDetailOperation) parser;
                if (autoPayDetailOperation.hasError()) {
                    alertHelper.showError(autoPayDetailOperation.getErrorMessage());
                } else {
                    transferSubprocess.setOtherDateSelected(false);
                    autoPay = false;

                    // Uses the payment date description unless it is empty or the literal text
                    // "null", in which case the raw payment date is used.
                    String paymentDate = (StringUtils.isEmpty(autoPayDetailOperation.

                            getAutopayDetail().getPaymentDateDescription()) ||
                            autoPayDetailOperation.getAutopayDetail().getPaymentDateDescription().equals("null")) ? null : autoPayDetailOperation.getAutopayDetail().getPaymentDateDescription();

                    if (paymentDate == null) {
                        paymentDate = autoPayDetailOperation.
                                getAutopayDetail().getPaymentDate();
                    }


                    updateAutopayInfo(autoPayDetailOperation.
                                    getAutopayDetail().getPaymentType(),
                            paymentDate,
                            autoPayDetailOperation.
                                    getAutopayDetail().getManageAutoPayLink(),
                            autoPayDetailOperation.
                                    getAutopayDetail().getAmount());

                    // An account with autopay enabled moves the parent to STATUS_TO; otherwise the
                    // parent moves to STATUS_AMOUNT.
                    if (autoPayDetailOperation.
                            getAutopayDetail().isAutoPayEnabled()) {
                        ((MakeDomesticTransferProcess) parent).setTransferStatus(MakeDomesticTransferProcess.TransferStatus.STATUS_TO);
                    } else {
                        ((MakeDomesticTransferProcess) parent).setTransferStatus(MakeDomesticTransferProcess.TransferStatus.STATUS_AMOUNT);
                    }
                }
            }
            break;

        // Errors stop the flow only when the most severe one is above the ignorable level;
        // ignorable errors continue as success. The eligible source accounts are stored in the
        // app's autopay data, where isSelectedAccountInList reads them.
        case "CreditCardAutopayFromOperation": {
           final CreditCardAutopayFromOperation autoPayFromOperation = (CreditCardAutopayFromOperation) parser;

            if (autoPayFromOperation.hasError() &&
                    autoPayFromOperation.getMostSevereError().getSeverity().getValue() > ServerError.ServerErrorSeverity.ERROR_SEVERITY_IGNORABLE.getValue()) {
                alertHelper.showError(autoPayFromOperation.getErrorMessage());
            } else {
                app.getAutopayData().setFromAccounts(autoPayFromOperation.getFromAccounts());
                // Validate card autopay
                if (destinationSubprocess.getSelectedAccount() != null &&
                        destinationSubprocess.getSelectedAccount().getBusinessInfoForTransferAccount() != null &&
                        destinationSubprocess.getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo() != null &&
                        destinationSubprocess.getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo().isAutoPayOptionsAutoPayEnabled()) {
                    startAutopayDetail();
                } else {
                    transferSubprocess.notifyListenerReset();
                    ((MakeDomesticTransferProcess) parent).startAmountFlow();
                    ((MakeDomesticTransferProcess) parent).notifyFlowUpdated();
                }
            }
        }
        break;

            // Success finishes the process, marks the card as enrolled in its more-info when that
            // chain exists, and then notifies the listener.
            case "CreditCardAutopayEnrollOperation": {
                final CreditCardAutopayEnrollOperation autoPayEnrollOperation = (CreditCardAutopayEnrollOperation) parser;

                if (autoPayEnrollOperation.hasError()) {
                    alertHelper.showError(autoPayEnrollOperation.getErrorMessage());
                } else {
                    notifyDone();
                    if (destinationSubprocess.getSelectedAccount() != null &&
                            destinationSubprocess.getSelectedAccount().getCompassAccount() != null &&
                            destinationSubprocess.getSelectedAccount().getCompassAccount().getCreditMoreInfo() != null) {
                        // Set Autopay enrolled in the more info
                        destinationSubprocess.getSelectedAccount().getCompassAccount().getCreditMoreInfo().setAutoPayEnrolled(true);
                        paymentListener.onAutopayUpdated();
                    }
                }
            }
        break;
    }

    return op;
    }

    /**
     * Sends the source and destination key numbers, the chosen autopay option name, the form's max
     * days and the typed amount. Both accounts must be selected, or this throws. The response is
     * handled by the enroll branch of notificationPosted.
     */
    public void startAutopayEnroll() {
        executeOperation(new CreditCardAutopayEnrollOperation(app,
                accountSubprocess.getAccount().getCompassAccount().getKeyNumber(),
                destinationSubprocess.getSelectedAccount().getCompassAccount().getKeyNumber(),
                transferSubprocess.getAutopayOption().name(),
                getBusinessProcess().getMaxDays(),
                transferSubprocess.getAmountInput()));
    }

    /**
     * Requests the eligible autopay source accounts; the response is handled by the from branch of
     * notificationPosted.
     */
    public void startAutopayFrom() {
        executeOperation(new CreditCardAutopayFromOperation(app));
    }

    /**
     * Requests the autopay details of the selected destination card, with false as the final flag.
     */
    public void startAutopayDetail() {
        executeOperation(new CreditCardAutopayDetailOperation(app,
                destinationSubprocess.getSelectedAccount().getCompassAccount().getKeyNumber(), false));
    }

    /**
     * The form header is refreshed before the request runs; the result arrives in the payment date
     * branch.
     */
    public void startPaymentDateUpdate() {
        CreditCardAutopayDateOperation operation = new CreditCardAutopayDateOperation(app,
                destinationSubprocess.getSelectedAccount().getCompassAccount().getKeyNumber());
        getBusinessProcess().refreshHeader();
        executeOperation(operation);
    }


    /**
     * Cancels autopay for the selected destination card; the result is handled by the cancel
     * branch.
     */
    public void startCancelAutopay() {
        executeOperation(new CreditCardAutopayCancelOperation(app,
                destinationSubprocess.getSelectedAccount().getCompassAccount().getKeyNumber()));
    }

    /**
     * Compares the source account's key number, ignoring case, against the accounts from the last
     * autopay from-operation. For example, "ab12" matches "AB12". It returns false when the source
     * has no compass account or no list has been stored.
     */
    public boolean isSelectedAccountInList(){
        final CompassAccount accountA = accountSubprocess.getAccount().getCompassAccount();
        if(accountA != null) {
            if(app.getAutopayData().getFromAccounts() != null) {
                for (int l = 0; l < app.getAutopayData().getFromAccounts().size(); l++) {
                    final CompassAccount accountB = app.getAutopayData().getFromAccounts().get(l);
                    if (accountA.getKeyNumber().equalsIgnoreCase(accountB.getKeyNumber())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Forwards the autopay type, date, enabled flag and amount to the destination subprocess,
     * which shows them with the account details.
     */
    public void updateAutopayInfo(String autoPayType, String autoPayDate, boolean autoPayEnabled, double autoPayAmount){
        destinationSubprocess.notifyAccountDetails(autoPayType, autoPayDate, autoPayEnabled, autoPayAmount);
    }

    public  void  setListener(final PaymentListener listener){
        this.paymentListener = listener;
    }

    public void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }
}
