/*
 * Drives a transfer inside the bank from a source account to either the customer's own account or
 * a third-party account. It coordinates the source-account, destination, amount-option and
 * date-form steps held by BaseTransferProcess. resetState rebuilds the amount and date steps for
 * the chosen destination: it sets limits, builds mortgage or credit-card payment options and
 * offers date choices. onPrepare turns the selected option into an amount, and validateTransfer
 * checks that amount against balances, limits and option amounts before finishing or reporting an
 * error. setOtpChallenge either submits at once or waits for onResult, and both paths end in
 * submitTransfer, which passes everything to startTransferFlow.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.TransferKind;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.TransferRecipientType;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transactions.summary.ImageItem;
import com.rensatec.compassBuzz.transactions.summary.TransactionDetail;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount.CreditCardInfo;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount.MortgageInfo;
import com.rensatec.compassBuzz.model.transfers.CreditCardMoreInfo;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferAccount.BusinessInfoForTransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject.TransferLimitType;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferSubprocess;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * A transfer process within the bank where the destination is the
 * customer's own account or a third party account.
 */
public class MakeWithinBankSbaProcess extends BaseTransferProcess implements BaseProcess.ProcessListener {

    /**
     * Option types for the amount step. Their indices match TransactionDetail.getType(). COUNT (3)
     * is the upper bound used by range checks such as type < COUNT.index. Types above it are built
     * as offsets from it: escrow is 4, past due is 5 and payoff is 6.
     */
    public enum PaymentType {
        NORMAL_PAYMENT(0),
        REGULAR_PAYMENT(1),
        PRINCIPAL_PAYMENT(2),
        COUNT(3);

        public int index;

        PaymentType(int index) {
            this.index = index;
        }

        /**
         * Maps an index to its constant. Any index outside 0..3, for example 7 or -1, falls
         * through the switch and returns NORMAL_PAYMENT.
         */
        public static PaymentType fromIndex(int index) {
            PaymentType pt = NORMAL_PAYMENT;
            switch (index) {
                case 0:
                    pt = NORMAL_PAYMENT;
                    break;
                case 1:
                    pt = REGULAR_PAYMENT;
                    break;
                case 2:
                    pt = PRINCIPAL_PAYMENT;
                    break;
                case 3:
                    pt = COUNT;
                    break;
            }

            return pt;
        }
    }

    /**
     * Set by setOtpChallenge and read again when onResult submits the transfer.
     */
    private OTPRequestChallenge challenge;
    /**
     * Stored by setOtpChallenge and passed as the memo argument when submitTransfer runs from
     * setOtpChallenge or onResult.
     */
    private String reference;
    /**
     * Amount derived by onPrepare from the selected option and pushed into the transfer step.
     */
    private Double selectedAmount;
    /**
     * Shared limits given to the constructor. resetState assigns them to the transfer step
     * directly or copies them, and validateTransfer, isOtpRequired and getFeeLimit read them.
     */
    private TransferLimitsObject transferLimits;
    private CreditCardMoreInfo creditCardMoreInfo;
    /**
     * Recomputed on each validateTransfer run from the destination's account type, and null when
     * the destination has no CompassAccount; the success branch then reads it for the mortgage
     * payoff check.
     */
    private CompassAccount.CompassAccountType accountKind;
    /**
     * Captured once at construction and used by resetState as the start of the date range unless a
     * third-party transfer date replaces it.
     */
    private Date defaultDate;

    /**
     * Leaves every field null, including transferLimits and defaultDate.
     */
    public MakeWithinBankSbaProcess() {
    }

    public MakeWithinBankSbaProcess(AccountSubprocess account,
                                    TransferDestinationSubprocess targetAccount,
                                    TransferSubprocess other,
                                    InputUnitSubprocess dateRangeSub, boolean direction,
                                    TransferLimitsObject transferLimits,
                                    CreditCardMoreInfo creditCardMoreInfo) {
        super(direction, account, targetAccount, other, dateRangeSub);
        // Appending the current time in milliseconds ties the tag to the moment this instance was
        // created.
        this.setTag("MakeWithinBankSBAProcess-" + System.currentTimeMillis());
        this.defaultDate = Calendar.getInstance().getTime();
        this.transferLimits = transferLimits;
        this.creditCardMoreInfo = creditCardMoreInfo;
    }

    @Override
    public boolean validateTransfer() {
        // Requires inputUnit to be a BusinessTransferForm; a null selected date counts as today.
        Date date = ((BusinessTransferForm) inputUnit).getSelectedDate();

        Date today = DateUtils.startOfToday();
        boolean isValidDate = true;
        boolean isValidStatus = true;
        boolean isDateLimitExceeded = true;
        // A date other than today, for example tomorrow, sets isValidDate false. This only skips
        // the amount checks below; it is not itself an error, because ok ignores isValidDate.
        if (date != null && today != null && !DateUtils.startOfDay(date).equals(today)) {
            isValidDate = false;
        }

        String messageError = null;
        TransferSubprocess other = transferSubprocess;
        // When any of the three subprocesses is null, no checks run, ok stays true and validation
        // passes.
        if (other
                != null && accountSubprocess
                != null && destinationSubprocess
                != null) {
            AccountSubprocess account = accountSubprocess;
            TransferAccount source = account.getAccount();

            // Verify the source account status before further processing.
            if (source.getBalance() < 0) {
                messageError = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ACCOUNT_BALANCE_NEGATIVE_ERROR);
                isValidStatus = false;
            }

            // The amount checks only run when the source balance is positive or zero
            // and the selected date is today.
            if (isValidStatus && isValidDate) {
                double amount = transferSubprocess.getAmountValue();
                // The 0.0 fallback is never compared, because the third-party limit check below
                // also requires transferLimits to be non-null.
                Double limit = transferLimits != null
                        ? transferLimits.getLimit(TransferLimitType.TRANSFER_LIMIT, true).doubleValue()
                        : 0.0;

                TransferAccount target = destinationSubprocess.getSelectedAccount();
                TransferRecipientType accType = target.getAccountType();

                // accountKind is reset on every run, so a destination without a CompassAccount
                // clears a value left by an earlier validation.
                CompassAccount compassAccount = target.getCompassAccount();
                if (compassAccount != null) {
                    accountKind = target.getCompassAccount().getAccountType();
                } else {
                    accountKind = null;
                }
                // The amount checks apply only when the source itself is a customer account. The
                // else-if chain reports the first failing rule, so only one of these messages is
                // ever set here.
                if (source.getAccountType() == TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {
                    double balance = source.getBalance();
                    // A negative amount means nothing was chosen, which is why this case uses the
                    // not-selected message instead of a balance message.
                    if (amount < 0) {
                        messageError = getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AMOUNT_NOT_SELECTED_ERROR);
                        other.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
                        isDateLimitExceeded = false;
                    } else if (balance < amount) {
                        messageError = getString(R.string.MAKE_INTERNAL_TRANSFER_AVAILABLE_ACCOUNT_AMOUNT_EXCEEDED);
                        other.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
                        isDateLimitExceeded = false;
                    }
                    else if (accType == TransferRecipientType.TRANSFER_THIRD_PARTY && transferLimits != null && amount > limit) {
                        // Reached only for third-party destinations whose amount exceeds
                        // TRANSFER_LIMIT; an amount exactly equal to the limit passes.
                        messageError = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_AMOUNT_EXCEEDS_LIMITS_ERROR);
                        other.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
                        isDateLimitExceeded = false;
                    } else if (accountKind != null) {
                        switch (accountKind) {
                            case MORTGAGE:
                            case LINE_OF_CREDIT:
                            case LOAN:
                                // Type 2 is PRINCIPAL_PAYMENT, whose amount buildMortgageItems set
                                // to the principal balance, so an additional principal above the
                                // outstanding principal is rejected.
                                TransactionDetail to = other.getSelectedAccount();
                                if (to != null && to.getType() == 2) {
                                    if (amount > to.getAmount()) {
                                        messageError = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_ADDITIONAL_PRINCIPAL_GREATER_THAN_BALANCE_ERROR);
                                        other.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
                                        isDateLimitExceeded = false;
                                    }

                                } else if (to != null && to.getType() == 5) {
                                    // Type 5 is the past-due option (COUNT.index + 2), whose
                                    // amount is the first past-due amount from buildPastDueItems.
                                    if (amount > to.getAmount()) {
                                        messageError = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_ADDITIONAL_AMOUNT_GREATER_THAN_PAST_DUE_AMOUNT);
                                        other.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
                                        isDateLimitExceeded = false;
                                    }
                                }
                                break;

                            case CREDIT_CARD:
                                if (this.accountKind != null && this.accountKind == CompassAccount.CompassAccountType.CREDIT_CARD) {
                                    // Compares the amount with the destination card's available
                                    // balance. For example, an available balance of 80.0 against
                                    // an amount of 100.0 fails.
                                    if (destinationSubprocess.getSelectedAccount().getCompassAccount().getAvailableBalanceAmount() < amount) {
                                        other.addEntry(TransferSubprocess.ErrorField.AMOUNT.code);
                                        messageError = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_AMOUNT_EXCEEDS_CURRENT_BALANCE);
                                        isDateLimitExceeded = false;
                                    }
                                }
                                break;
                        }
                    }
                }
            }

            // This check runs even when the date or status checks were skipped. Because it comes
            // last, its message replaces any earlier one whenever options exist but none is
            // selected.
            ArrayList<TransactionDetail> list = other.getAccountList();
            if (list != null && list.size() > 0 && other.getSelectedAccount() == null) {
                other.addEntry(TransferSubprocess.ErrorField.OPOTION.code);
                messageError = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_MUST_SELECT_TRANSFER_TYPE);
                isDateLimitExceeded = false;
            }
        }

        // The outcome depends only on the source status and the amount and option checks; a
        // non-today date never fails validation by itself.
        boolean ok = isValidStatus && isDateLimitExceeded;
        if (!ok) {
            // Only the last message set reaches notifyError.
            notifyError(transferSubprocess, messageError);
        } else {
            if (transferSubprocess != null) {
                TransactionDetail transactionDetail = transferSubprocess.getSelectedAccount();
                // Type 6 is the payoff option (COUNT.index + 3). A mortgage payoff hands the
                // destination nickname and the payoff amount to notifyListenerError instead of
                // calling notifyFinished.
                if (accountKind == CompassAccount.CompassAccountType.MORTGAGE && transactionDetail != null && transactionDetail.getType() == 6) {
                    this.notifyListenerError(destinationSubprocess.getSelectedAccount().getCompassAccount().getNickname(),
                            Double.toString(transactionDetail.getAmount()));
                } else {
                    notifyFinished();
                }
            }
            // Tracking runs on every successful validation, whichever of the two branches ran.
            trackTransferSelection();
        }
        return ok;
    }

    /**
     * Returns null when no option is selected, and otherwise the current amount of the transfer
     * step. Only option types 0 to 2 also reload the source accounts first; for example, type 5
     * skips loadAccounts and still returns getAmountValue().
     */
    public Double resolveSelectedAmount() {
        TransferSubprocess other = this.getTransferSubprocess();
        TransactionDetail detail = other.getSelectedAccount();
        Double amount = null;

        if (detail != null) {
            int type = detail.getType();
            // Since type is below COUNT.index here, fromIndex never yields COUNT, so the COUNT
            // case below is not reached from this path.
            if (type >= 0 && type < PaymentType.COUNT.index) {
                PaymentType opt = PaymentType.fromIndex(type);

                getAccountSubprocess().loadAccounts();

                switch (opt) {
                    case REGULAR_PAYMENT:
                        amount = other.getAmountValue();
                        break;
                    case NORMAL_PAYMENT:
                    case PRINCIPAL_PAYMENT:
                        amount = getTransferSubprocess().getAmountValue();
                        break;
                    case COUNT:
                        break;
                    default:
                        amount = getTransferSubprocess().getAmountValue();
                        break;
                }

            } else {
                //Other options.
                amount = getTransferSubprocess().getAmountValue();
            }
        }

        return amount;
    }

    @Override
    public void resetState() {
        // Needs non-null destination and account subprocesses and a selected destination account;
        // the account subprocess may return a null account.
        TransferDestinationSubprocess ds = this.destinationSubprocess;
        TransferAccount source = this.accountSubprocess.getAccount();
        TransferSubprocess ts = this.transferSubprocess;

        ds.setInfoText(null);
        ds.setProgressVisible(false);
        // Limits are cleared first so that every branch below starts from no limits and sets only
        // what applies to it.
        transferSubprocess.setTransferLimits(null);

        TransferAccount targetAcct = ds.getSelectedAccount();
        boolean isThirdPartyAcc = false;
        // Third-party destinations use the shared limits unchanged, and the flag later allows
        // their transfer date to replace the default start date.
        if (targetAcct.getAccountType() == TransferRecipientType.TRANSFER_THIRD_PARTY) {
            transferSubprocess.setTransferLimits(transferLimits);
            isThirdPartyAcc = true;
        } else {
            if(source != null) {
                // When the source shows a limit, its minimum limit goes into a copy of the
                // limits, so the shared third-party TRANSFER_LIMIT stays as it was.
                if(source.getCompassAccount().isShowLimit()){
                    TransferLimitsObject sourceLimits = new TransferLimitsObject();
                    // Copies the map, dates and effective date into a new object so the override
                    // on the next line touches only the copy.
                    sourceLimits.getTransferLimitsMap().putAll(transferLimits.getTransferLimitsMap());
                    sourceLimits.setTransferDate(transferLimits.getTransferDate());
                    sourceLimits.setEffectiveDate(transferLimits.getEffectiveDate());
                    sourceLimits.addLimit(TransferLimitType.TRANSFER_LIMIT, source.getCompassAccount().getMinimumLimit());
                    transferSubprocess.setTransferLimits(sourceLimits);
                } else if(source.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT)){
                    transferSubprocess.setTransferLimits(transferLimits);
                } else if(source.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD)){
                    transferSubprocess.setCreditCardMoreInfo(creditCardMoreInfo);
                    transferSubprocess.setTransferLimits(transferLimits);
                } else{
                    transferSubprocess.setTransferLimits(null);
                }
            } else{
                transferSubprocess.setTransferLimits(null);
            }
        }

        // Resets the amount step before options are rebuilt, so options from a previously chosen
        // destination do not carry over.
        ts.setAccountList(null);
        ts.setLoading(true);
        ts.setReference(null);
        ts.setNote(null);
        ts.setEnabled(true);

        CreditCardInfo creditCardInfo = null;

        ArrayList<TransactionDetail> items = new ArrayList<>();
        // Payment options are built only for the customer's own accounts. Third-party destinations
        // keep an empty list, which leads to setAccountList(null) below.
        if (targetAcct.getAccountType() == TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {
            BusinessInfoForTransferAccount binfo = targetAcct.getBusinessInfoForTransferAccount();

            if (binfo != null && binfo.getCreditCardInfo() != null) {
                creditCardInfo = binfo.getCreditCardInfo();
            }

            if (binfo != null && binfo.getMortgageInfo() != null) {
                MortgageInfo mortgageInfo = binfo.getMortgageInfo();

                // The loading flag follows the mortgage auto-debit flag here and is changed again
                // later by onPrepare.
                ts.setLoading(mortgageInfo.getAutoDebitFlag());
                // Without a past-due list, regular mortgage options are offered. With one,
                // past-due options appear only when the first past-due amount is finite and above
                // zero; otherwise the list stays empty.
                if (mortgageInfo.getPastDueList() == null) {
                    items.addAll(buildMortgageItems(mortgageInfo));
                } else {
                    if (StringUtils.isFiniteNumber(mortgageInfo.getPastDueAmountList().get(0)) &&
                            mortgageInfo.getPastDueAmountList().get(0) > 0) {

                        boolean isLOC = false;

                        // The line-of-credit variant depends on the transfer step's second
                        // mortgage info having screen type "LN_LOC_PAST", not on the destination's
                        // own mortgage info.
                        if (transferSubprocess.getMortgageInfo2() != null && transferSubprocess.getMortgageInfo2().getScreenType().equals("LN_LOC_PAST")) {
                            isLOC = true;
                        }
                        items.addAll(buildPastDueItems(mortgageInfo, isLOC));
                    }
                }
                ts.setAccountList(items);
                // Mortgage destinations always end without limits, overriding whatever the branch
                // above assigned.
                ts.setTransferLimits(null);
            } else if (creditCardInfo != null) {
                // The minimum-payment option appears whenever its amount is a finite number, but
                // it can be chosen only when the amount is above zero.
                if (StringUtils.isFiniteNumber(creditCardInfo.getMinPaymentamount())) {
                    boolean enableOption = creditCardInfo.getMinPaymentamount() > 0;
                    TransactionDetail optionItem =
                            new TransactionDetail(getString(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT) + " " + CurrencyFormatter.formatUsd(creditCardInfo.getMinPaymentamount()), MakeCardPaymentProcess2.AmountType.MINIMUN_AMOUNT_DUE.value, enableOption);
                    items.add(optionItem);
                }

                boolean isCurrentBalanceValid = StringUtils.isFiniteNumber(creditCardInfo.getCurrentBalance());

                if (StringUtils.isFiniteNumber(creditCardInfo.getTotalStatementAmount())) {
                    // The statement option is selectable only when the current balance is valid,
                    // the statement amount is positive and it does not exceed the current balance.
                    // For example, a statement of 300 against a balance of 250 is shown but
                    // disabled.
                    boolean enableOption = isCurrentBalanceValid && creditCardInfo.getTotalStatementAmount() > 0 &&
                            creditCardInfo.getTotalStatementAmount() <= creditCardInfo.getCurrentBalance();
                    TransactionDetail optionItem =
                            new TransactionDetail(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_TOTAL_STATEMENT_BALANCE) + " " + CurrencyFormatter.formatUsd(creditCardInfo.getTotalStatementAmount()), MakeCardPaymentProcess2.AmountType.TOTAL_STATEMENT_DUE.value, enableOption);
                    items.add(optionItem);
                }

                if (isCurrentBalanceValid) {
                    boolean enableOption = creditCardInfo.getCurrentBalance() > 0;
                    String label = getString(R.string.MAKE_BUSINESS_TRANSFER_CREDIT_CARD_CURRENT_BALANCE) + " " +
                            DateFormatter.getInstance(creditCardInfo.getCurrrentBalanceDate()).formatLocal
                            ("MM/dd/yyyy") + ")\n " +
                            CurrencyFormatter.formatUsd(creditCardInfo.getCurrentBalance()) + " ";
                    TransactionDetail optionItem =
                            new TransactionDetail(label, MakeCardPaymentProcess2.AmountType.TOTAL_BALANCE.value, enableOption);
                    items.add(optionItem);
                }
                // Every credit-card destination ends with an Other amount entry, so its list is
                // never empty.
                items.add(new TransactionDetail(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_AMOUNT), MakeCardPaymentProcess2.AmountType.OTHER.value));
            }
        }

        // A single option is selected automatically. With several options, the selection is
        // cleared unless the destination has mortgage info, in which case the existing selection
        // is left as it is.
        if (items.size() > 0) {
            transferSubprocess.setAccountList(items);
            if (items.size() == 1) {
                TransactionDetail itemDetail = items.get(0);
                transferSubprocess.setSelectedAccount(itemDetail);
            } else {
                BusinessInfoForTransferAccount binfo = targetAcct.getBusinessInfoForTransferAccount();
                if (binfo.getMortgageInfo() == null) {
                    transferSubprocess.setSelectedAccount(null);
                }
            }
        } else {
            transferSubprocess.setAccountList(null);
        }

        Date initialDate = this.defaultDate;

        // A third-party transfer starts its date range at the transfer date from the limits when
        // one is present.
        if (isThirdPartyAcc && transferLimits.getTransferDate() != null) {
            initialDate = transferLimits.getTransferDate();
        }

        ArrayList<ImageItem> formAccounts =  new ArrayList<>();
        // Credit-card destinations get date choices: fast payment (10), due date (11) and other
        // date (12). Any other destination instead gets a fixed range from initialDate to 365 days
        // after it, with no date choices.
        if(creditCardInfo != null) {
            Date fastPayment = creditCardInfo.getFastPaymentDate();

            ImageItem fastPaymentItem = null;

            if (fastPayment != null) {
                String downPaymentText = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_FAST_PAYMENT) + " (" + FormatUtils.formatLocalDate(fastPayment) + ")";
                fastPaymentItem = new ImageItem(downPaymentText, null, 10, true, fastPayment);
                formAccounts.add(fastPaymentItem);
            }

            Date due = creditCardInfo.getPaymentDuedate();
            ImageItem dueDateItem = null;

            if (due != null) {
                String label = getString(R.string.ACCOUNT_PAYMENT_DUE_DATE) + " (" + FormatUtils.formatLocalDate(due) + ")";

                Date current = DateUtils.startOfToday();
                // A due date before the start of today is still listed but is passed false, so it
                // cannot be chosen.
                if (current != null && due.before(current)) {
                    dueDateItem = new ImageItem(label, null, 11, false, due);
                } else {
                    dueDateItem = new ImageItem(label, null, 11, true, due);
                }
                formAccounts.add(dueDateItem);
            }

            // Other date is appended only when at least one dated choice exists; otherwise the
            // form receives an empty list.
            if (!ListUtils.isEmpty(formAccounts)) {
                ImageItem otherDateItem = new ImageItem(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_DATE), null, 12);
                formAccounts.add(otherDateItem);
            }

            ((BusinessTransferForm) this.inputUnit).setFormAccounts(formAccounts);
        } else {
            ((BusinessTransferForm) this.inputUnit).setDateRange(DateUtils.addDays(initialDate, 365), initialDate);
            ((BusinessTransferForm) this.inputUnit).setLoaded(true);
            ((BusinessTransferForm) this.inputUnit).setFormAccounts(null);
            ((BusinessTransferForm) this.inputUnit).setDateText(null);
            ((BusinessTransferForm) this.inputUnit).setNoAccounts(true);
        }
        ((BusinessTransferForm) inputUnit).refreshAll();
    }

    /**
     * Builds the regular payment option (type 1), enabled only when the current payment due is
     * above zero, and the principal option (type 2), always enabled. Escrow (4) is added when
     * escrow is enabled. Payoff (6) is added when the screen type is not "LN_LOC_CURRENT", payoff
     * is available and the customer type equals "PA" ignoring case.
     */
    public ArrayList<TransactionDetail> buildMortgageItems(MortgageInfo mortgageInfo) {
        ArrayList<TransactionDetail> items = new ArrayList<>();
        boolean enableOption = mortgageInfo.getCurrentPaymentDue() > 0;
        TransactionDetail optionItem =
                new TransactionDetail(
                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_REGULAR_PAYMENT) + " " +
                                CurrencyFormatter.formatUsd(mortgageInfo.getCurrentPaymentDue()),
                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_DUE_DATE)+
                                " " + FormatUtils.formatLocalDate(mortgageInfo.getPaymentDueDate()),
                        PaymentType.REGULAR_PAYMENT.index, enableOption,
                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_REGULAR_PAYMENT));
        // Option amounts set here are what validateTransfer compares the entered amount against.
        optionItem.setAmount(mortgageInfo.getCurrentPaymentDue());

        items.add(optionItem);
        optionItem =
                new TransactionDetail(
                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_PAYMENT),
                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_BALANCE)+ " " + CurrencyFormatter.formatUsd(mortgageInfo.getPrincipalBalanceAmount()),
                        PaymentType.PRINCIPAL_PAYMENT.index, true,
                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_PAYMENT)
                );
        optionItem.setAmount(mortgageInfo.getPrincipalBalanceAmount());
        items.add(optionItem);

        if (mortgageInfo.isEscrowEnable()) {
            optionItem =
                    new TransactionDetail(
                            getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_ESCROW_PAYMENT),
                            getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_ESCROW_BALANCE) +
                                    " " + CurrencyFormatter.formatUsd(mortgageInfo.getEscrowBalanceAmount()),
                            PaymentType.COUNT.index + 1,
                            true,
                            getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_ESCROW_PAYMENT)
                    );

            // The escrow option is added without an amount.
            items.add(optionItem);
        }

        if (!mortgageInfo.getScreenType().equals("LN_LOC_CURRENT") && mortgageInfo.isPayOffAvailable() &&
                sessionManager.getUserProfile().getCustomerType().equalsIgnoreCase("PA")) {
            optionItem =
                    new TransactionDetail(
                            getString(R.string.ACCOUNT_PAY_OFF_AMOUNT) + " " + CurrencyFormatter.formatUsd(mortgageInfo.getPayOffAmount()),
                            getString(R.string.MORTGAGE_PAYOFF_PAYMENT_DATE) + " " + FormatUtils.formatLocalDate(mortgageInfo.getPayOffDueDate()),
                            PaymentType.COUNT.index + 3,
                            mortgageInfo.getCurrentPaymentDue() > 0,
                            getString(R.string.ACCOUNT_PAY_OFF_AMOUNT));
            // The payoff option can be chosen only when a current payment is due, and its text
            // holds the payoff due date.
            optionItem.setAmount(mortgageInfo.getPayOffAmount());
            optionItem.setText(FormatUtils.formatLocalDate(mortgageInfo.getPayOffDueDate()));

            items.add(optionItem);
        }

        return items;
    }

    /**
     * Returns the FEE limit, or 0 when no limits were provided.
     */
    public double getFeeLimit() {
        double result = 0;
        if(transferLimits != null){
            result = transferLimits.getLimit(TransferLimitType.FEE, false);
        }
        return result;
    }

    /**
     * Uses only the first entries of the past-due amount and date lists, so both must be
     * non-empty. The past-due option (type 5) is passed isLoc as its enabled flag. The payoff
     * option follows the same rules as in buildMortgageItems but is never added for lines of
     * credit.
     */
    public ArrayList<TransactionDetail> buildPastDueItems(MortgageInfo mortgageInfo, boolean isLoc) {
        ArrayList<TransactionDetail> items = new ArrayList<>();
        TransactionDetail optionItem =
                new TransactionDetail(
                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE) +
                                " " + CurrencyFormatter.formatUsd(mortgageInfo.getPastDueAmountList().get(0)),
                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE_DATE) +
                                " " + FormatUtils.formatLocalDate(mortgageInfo.getPastDueList().get(0)),
                        PaymentType.COUNT.index + 2, isLoc,
                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE_PAYMENT));
        optionItem.setAmount(mortgageInfo.getPastDueAmountList().get(0));
        items.add(optionItem);

        if (!isLoc && mortgageInfo.isPayOffAvailable() &&
                sessionManager.getUserProfile().getCustomerType().equalsIgnoreCase("PA")) {
            optionItem =
                    new TransactionDetail(
                            getString(R.string.ACCOUNT_PAY_OFF_AMOUNT) + " " + CurrencyFormatter.formatUsd(mortgageInfo.getPayOffAmount()),
                            getString(R.string.MORTGAGE_PAYOFF_PAYMENT_DATE) + " " + FormatUtils.formatLocalDate(mortgageInfo.getPayOffDueDate()),
                            PaymentType.COUNT.index + 3,
                            mortgageInfo.getCurrentPaymentDue() > 0,
                            getString(R.string.ACCOUNT_PAY_OFF_AMOUNT)
                    );
            optionItem.setAmount(mortgageInfo.getPayOffAmount());
            optionItem.setText(FormatUtils.formatLocalDate(mortgageInfo.getPayOffDueDate()));
            items.add(optionItem);

        }
        return items;
    }

    /**
     * Derives the transfer kind and payment type from the destination and the selected option,
     * then starts the flow with the amount and the form's date, frequency and repeat settings. The
     * challenge passed on is the stored field, not the parameter.
     */
    public void submitTransfer(String memo, OTPRequestChallenge challenge, String coordinates) {
        AccountSubprocess source = this.accountSubprocess;
        TransferDestinationSubprocess destination = this.destinationSubprocess;
        TransferSubprocess other = this.transferSubprocess;
        InputUnitSubprocess transferRequestForm = this.inputUnit;

        TransferAccount acct = source.getAccount();
        TransferAccount target = destination.getSelectedAccount();
        // The concept is the note entered on the amount step, as in the other transfer processes.
        String concept = other.getSecondaryText();
        TransferKind kind = TransferKind.WITH_BANK_OWN_ACCOUNT;
        InternalConstants.PaymentType type = InternalConstants.PaymentType.STANDARD;

        TransferRecipientType accType = target.getAccountType();
        // Own-account destinations take their payment type from the selected option's code and
        // keep STANDARD when nothing is selected. Third-party destinations change only the kind.
        if (accType == TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {
            TransactionDetail to = other.getSelectedAccount();
            if (to != null) {
                type = InternalConstants.PaymentType.fromCode(to.getType());
            }
        } else if (accType == TransferRecipientType.TRANSFER_THIRD_PARTY) {
            //Same Bank - Third party.
            kind = TransferKind.WITH_THIRD_PARTY_ACCOUNT;
        }

        Double amount = other.getAmountValue();

        BusinessTransferForm businessBase = (BusinessTransferForm) transferRequestForm;
        Date effectiveDate = businessBase.getSelectedDate();
        startTransferFlow(acct, target, amount, effectiveDate, kind, type,
                concept, memo, this.challenge, businessBase.getEffectiveInput(),
                businessBase.getCurrentFrequency().getCode(), businessBase.isRepeating(),
                businessBase.getDisplayIndex(), coordinates);
    }

    /**
     * Used by tracking and error reporting; false when no destination account is selected.
     */
    private boolean isThirdPartyTransfer() {
        TransferAccount targetAcct = destinationSubprocess.getSelectedAccount();
        return targetAcct != null && targetAcct.getAccountType().equals(InternalConstants.TransferRecipientType.TRANSFER_THIRD_PARTY);
    }

    private boolean isMortgageTransfer() {
        TransferAccount targetAcct = destinationSubprocess.getSelectedAccount();
        return targetAcct != null && targetAcct.getCompassAccount() != null && targetAcct.getCompassAccount().getAccountType() == CompassAccount.CompassAccountType.MORTGAGE;
    }

    /**
     * Third party is checked before mortgage, so only one event is sent per call.
     */
    public void trackTransferSelection() {
        if (isThirdPartyTransfer()) {
            matTracker.track("3ptselected");
        } else if (isMortgageTransfer()) {
            matTracker.track("mtgpayselected");
        } else {
            matTracker.track("wtbtfselected");
        }
    }

    @Override
    protected void injectDependencies(AppComponent2 AppComponent2) {
        AppComponent2.inject4(this);
    }

    // region PROCESS LISTENER
    @Override
    public void onResult(String cords) {
        // Completes the deferred path started in setOtpChallenge, this time passing the
        // coordinates received here.
        submitTransfer(reference, challenge, cords);
    }

    @Override
    public boolean isOtpRequired() {

        boolean isValid = false;
        TransferSubprocess transferSubprocess = this.transferSubprocess;
        // The credit-card check is read before the null checks, so transferSubprocess must be
        // non-null.
        boolean isCC = transferSubprocess.isCreditCardAccount();

        if (this.destinationSubprocess != null && this.transferLimits != null) {
            TransferAccount service = destinationSubprocess.getSelectedAccount();
            // Because of the operator grouping, a credit-card transfer requires the PIN check
            // whatever its destination type, as long as the destination subprocess and limits
            // exist.
            if (service != null && (service.getAccountType() == TransferRecipientType.TRANSFER_THIRD_PARTY || transferSubprocess.isLineOfCredit2()) || isCC) {
                Double limit = transferLimits.getLimit(TransferLimitType.ONE_TIME_PIN_LIMIT, true);
                // An OTP is required when the amount reaches the limit. With a limit of 1000, an
                // amount of 1000 requires one and 999.99 does not. A null or negative limit never
                // requires one.
                if (limit != null && limit >= 0) {
                    isValid = Double.valueOf(transferSubprocess.getAmountDouble()) >= limit;
                }
            }
        }

        return isValid;
    }

    @Override
    public void setOtpChallenge(String reference, OTPRequestChallenge challenge) {
        this.reference = reference;
        this.challenge = challenge;

        TransferAccount service = destinationSubprocess.getSelectedAccount();
        TransferRecipientType type = service.getAccountType();
        TransferKind transferKind = TransferKind.WITH_BANK_OWN_ACCOUNT;
        // Own-account transfers from sources other than credit cards or lines of credit are
        // submitted at once without coordinates. Those two source types, like every third-party
        // transfer, register this object as listener and clear the cache, leaving submission to
        // onResult.
        if (type == TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {
            TransferAccount source = this.accountSubprocess.getAccount();
            if (!source.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD) &&
                    !source.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT)) {
                this.submitTransfer(reference, this.challenge, null);
            } else {
                super.setListener(this);
                clearCacheAsync();
            }
        } else if (type == TransferRecipientType.TRANSFER_THIRD_PARTY) {
            super.setListener(this);
            clearCacheAsync();
        }

    }


    @Override
    public void showError() {
        String value;

        // Uses the same precedence as trackTransferSelection and reports each event under the
        // error category.
        if (this.isThirdPartyTransfer()) {
            value = "3pterror";
        } else if (this.isMortgageTransfer()) {
            value = "mtgpayerror";
        } else {
            value = "wtbtferror";
        }

        matTracker.trackWithCategory(value,"error");
    }

    @Override
    public void showOtpPage(boolean state) {
        if (state) {
            // The same operation type is tracked whether state is true or false.
            matTracker.track(getOperationType());
        } else {
            matTracker.track(getOperationType());
        }
    }

    //endregion PROCESS LISTENER
    // region CALLBACK
    @Override
    public void onPrepare() {
        // Computes the amount for the selected option, adjusts the loading and form state, and
        // always ends by writing selectedAmount into the transfer step, including null.
        TransferSubprocess other = this.transferSubprocess;
        ArrayList<TransactionDetail> list = other.getAccountList();
        TransactionDetail detail = null;


        if (list != null && list.size() > 0) {
            detail = other.getSelectedAccount();
            if (detail != null) {
                int type = detail.getType();
                // Requires the destination to have business info. A credit-card destination maps
                // types 0, 1 and 2 to the minimum payment, statement amount and current balance;
                // any other type, such as Other, gives null.
                CreditCardInfo ccinfo = destinationSubprocess.getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo();
                destinationSubprocess.getSelectedAccount().getBusinessInfoForTransferAccount().getMortgageInfo();
                if (ccinfo != null) {
                    switch (type + 1) {
                        case 1:
                            selectedAmount = ccinfo.getMinPaymentamount();
                            break;
                        case 2:
                            selectedAmount = ccinfo.getTotalStatementAmount();
                            break;
                        case 3:
                            selectedAmount = ccinfo.getCurrentBalance();
                            break;
                        default:
                            selectedAmount = null;
                            break;
                    }
                } else {
                    // Regular payment (type 1) stops loading and enables the form view, while
                    // types 0 and 2 keep loading. All three then take the resolved amount.
                    if (type >= 0 && type < PaymentType.COUNT.index) {
                        PaymentType opt = PaymentType.fromIndex(type);

                        if (opt == PaymentType.REGULAR_PAYMENT) {
                            other.setLoading(false);
                            if (this.getProcess() instanceof BusinessTransferForm) {
                                ((BusinessTransferForm) this.inputUnit).setViewEnabled(true);
                            }
                        } else {
                            other.setLoading(true);
                        }
                        selectedAmount = this.resolveSelectedAmount();

                    } else {
                        CompassAccount.CompassAccountType accType = destinationSubprocess.getSelectedAccount().getCompassAccount().getAccountType();
                        // Types from 3 upward on mortgage, loan or line-of-credit destinations
                        // disable the form view and, for past due (5), also clear its busy state.
                        // Other destinations enable the view and mark it busy.
                        if (accType == CompassAccount.CompassAccountType.MORTGAGE || accType == CompassAccount.CompassAccountType.LOAN || accType == CompassAccount.CompassAccountType.LINE_OF_CREDIT) {
                            if (this.getProcess() instanceof BusinessTransferForm) {
                                if (detail.getType() == 5) {
                                    ((BusinessTransferForm) this.inputUnit).setViewBusy(false);
                                }
                                ((BusinessTransferForm) this.inputUnit).setViewEnabled(false);
                            }
                        }else if (this.getProcess() instanceof BusinessTransferForm) {
                            ((BusinessTransferForm) this.inputUnit).setViewEnabled(true);
                            ((BusinessTransferForm) this.inputUnit).setViewBusy(true);
                        }

                        other.setLoading(true);
                        selectedAmount = this.resolveSelectedAmount();
                    }
                }
            } else {
                // Options exist but none is selected, so loading stops and resolveSelectedAmount
                // returns null.
                other.setLoading(false);
                selectedAmount = this.resolveSelectedAmount();
            }
        } else {
            // With no options, loading is switched on and the amount resolved.
            other.setLoading(true);
            this.selectedAmount = this.resolveSelectedAmount();
        }
        other.setAmount(selectedAmount);
    }

    // endregion CALLBACK
}
