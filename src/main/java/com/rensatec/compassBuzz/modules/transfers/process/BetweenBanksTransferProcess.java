/*
 * Builds the payment choices for a transfer into a selected destination account, checks the
 * entered amount, and starts the transfer. resetState fills the transfer subprocess with
 * TransactionDetail options coded by type: mortgage types 1, 2, 4, 5 and 6, or credit card types 1
 * to 4. It also fills the form's date options. onPrepare reacts to the chosen option by setting
 * the amount and the form's enabled or busy state. validateTransfer checks balance, option caps
 * and limits, then finishes or hands a mortgage payoff to the listener error path. submitTransfer
 * maps the option type to a payment type, and onResult resubmits it with the OTP code and
 * challenge kept by setOtpChallenge.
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
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transactions.summary.ImageItem;
import com.rensatec.compassBuzz.transactions.summary.TransactionDetail;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferSubprocess;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Transfer process
 * <p>Between my accounts</p>
 */
public class BetweenBanksTransferProcess extends BaseTransferProcess implements BaseProcess.ProcessListener {

    /**
     * Holds the OTP code and challenge between setOtpChallenge or submitTransfer and the later
     * onResult callback, which resubmits with them.
     */
    private String otpCode;
    private OTPRequestChallenge otpChallenge;
    /**
     * Written by validateTransfer from the destination's account type while its checks run and
     * read at the end of that same call. When the three subprocesses are not all present it keeps
     * whatever a previous call left.
     */
    private CompassAccount.CompassAccountType compassAccountType;
    /**
     * Comes from the constructor and may be null. It feeds the form's date constraints, the fee
     * and limit checks in validateTransfer, and the OTP threshold in isOtpRequired. Each of those
     * uses checks it for null first.
     */
    private TransferLimitsObject transferLimits;

    public BetweenBanksTransferProcess(AccountSubprocess accountSubprocess,
                                       TransferDestinationSubprocess destinationSubprocess,
                                       TransferSubprocess transferSubprocess,
                                       InputUnitSubprocess inputSubprocess,
                                       boolean sba,
                                       TransferLimitsObject transferLimits) {
        // The sba flag and the four subprocesses go to the base class, which exposes them as
        // accountSubprocess, destinationSubprocess, transferSubprocess and inputUnit.
        super(sba,
                accountSubprocess,
                destinationSubprocess,
                transferSubprocess,
                inputSubprocess);

        // The tag includes the creation time in milliseconds, so instances made at different times
        // get different tags.
        setTag("MakeBetweenBanksSBAProcess-" + System.currentTimeMillis());

        this.transferLimits = transferLimits;
    }


    /**
     * Rebuilds the amount options and date options from the destination subprocess's current
     * selection, so it should run again whenever that selection changes.
     */
    @Override
    public void resetState() {

        // Clears the info text and shows progress on the destination view before the lists are
        // rebuilt.
        if (destinationSubprocess != null) {
            destinationSubprocess.setInfoText(null);
            destinationSubprocess.setProgressVisible(true);
        }


        // Collects the options for this destination. A list with one entry is auto-selected below,
        // and an empty list is replaced by null.
        if (transferSubprocess != null) {
            ArrayList<TransactionDetail> accounts = new ArrayList<>();

            // With no destination selected, the option list is cleared and the process limits are
            // handed back to the subprocess.
            if (destinationSubprocess.getSelectedAccount() != null) {
                // When the selected account has no business info, none of the option logic runs,
                // and the subprocess keeps its previous list and limits.
                TransferAccount.BusinessInfoForTransferAccount businessInfoForTransferAccount = destinationSubprocess.getSelectedAccount().getBusinessInfoForTransferAccount();
                if (businessInfoForTransferAccount != null) {

                    BusinessTransferAccount.CreditCardInfo creditCardInfo = businessInfoForTransferAccount.getCreditCardInfo();
                    BusinessTransferAccount.MortgageInfo mortgageInfo = businessInfoForTransferAccount.getMortgageInfo();

                    // Mortgage info is checked first, so an account that carries both mortgage and
                    // credit card info gets mortgage options.
                    if (mortgageInfo != null) {
                        // empty past due dates and amounts
                        if (mortgageInfo.getPastDueList() == null) {
                            // Type 1, regular payment. It is enabled only when the current payment
                            // due is above zero, and its amount is that payment due.
                            TransactionDetail transactionDetail = new TransactionDetail(
                                    getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_REGULAR_PAYMENT)
                                            + " " + CurrencyFormatter.formatUsd(mortgageInfo.getCurrentPaymentDue()),
                                    getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_DUE_DATE)
                                            + " " + FormatUtils.formatLocalDate(mortgageInfo.getPaymentDueDate()),
                                    1,
                                    mortgageInfo.getCurrentPaymentDue() > 0,
                                    getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_REGULAR_PAYMENT));
                            transactionDetail.setAmount(mortgageInfo.getCurrentPaymentDue());
                            accounts.add(transactionDetail);

                            // Type 2, additional principal, is passed true for enabled. Its amount
                            // is the principal balance, which validateTransfer uses as the cap for
                            // this option.
                            TransactionDetail transactionDetail1 = new TransactionDetail(
                                    getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_PAYMENT),
                                    getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_BALANCE)
                                            + " " + CurrencyFormatter.formatUsd(mortgageInfo.getPrincipalBalanceAmount()),
                                    2,
                                    true,
                                    getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_PAYMENT));
                            transactionDetail1.setAmount(mortgageInfo.getPrincipalBalanceAmount());
                            accounts.add(transactionDetail1);
                            // Type 4, escrow, is added only when escrow is enabled, and no amount
                            // is set on it.
                            if (mortgageInfo.isEscrowEnable()) {
                                accounts.add(new TransactionDetail(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_ESCROW_PAYMENT),
                                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_ESCROW_BALANCE)
                                                + " " + CurrencyFormatter.formatUsd(mortgageInfo.getEscrowBalanceAmount()),
                                        4,
                                        true,
                                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_ESCROW_PAYMENT)));
                            }
                            // Type 6, payoff, is offered only for customer type "PA", compared
                            // without regard to case. Its enabled flag follows the current payment
                            // due rather than the payoff amount. Its text is then replaced with
                            // the formatted payoff date.
                            if (mortgageInfo.isPayOffAvailable() && sessionManager.getUserProfile().getCustomerType().equalsIgnoreCase("PA")) {
                                TransactionDetail tdPayOff = new TransactionDetail(
                                        getString(R.string.ACCOUNT_PAY_OFF_AMOUNT) + " " + CurrencyFormatter.formatUsd(mortgageInfo.getPayOffAmount()),
                                        getString(R.string.MORTGAGE_PAYOFF_PAYMENT_DATE) + " " + FormatUtils.formatLocalDate(mortgageInfo.getPayOffDueDate()),
                                        6,
                                        mortgageInfo.getCurrentPaymentDue() > 0,
                                        getString(R.string.ACCOUNT_PAY_OFF_AMOUNT));
                                tdPayOff.setAmount(mortgageInfo.getPayOffAmount());
                                tdPayOff.setText(FormatUtils.formatLocalDate(mortgageInfo.getPayOffDueDate()));
                                accounts.add(tdPayOff);
                            }
                        }
                        // fill past due dates and amounts
                        else {
                            // In the past-due case only the first past-due amount and date are
                            // used. The option is added only when that amount is finite and above
                            // zero, so zero or NaN leaves the list empty, which becomes null
                            // below.
                            if (StringUtils.isFiniteNumber(mortgageInfo.getPastDueAmountList().get(0)) && mortgageInfo.getPastDueAmountList().get(0) > 0) {
                                // The past-due option is enabled only for screen type
                                // "LN_LOC_PAST".
                                boolean enabled =
                                        mortgageInfo.getScreenType().equals("LN_LOC_PAST") ? true : false;

                                // Type 5, past due. Its amount is the first past-due amount, which
                                // validateTransfer uses as the cap for this option.
                                TransactionDetail transactionDetail2 = new TransactionDetail(
                                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE)
                                                + " " + CurrencyFormatter.formatUsd(mortgageInfo.getPastDueAmountList().get(0)),
                                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE_DATE)
                                                + " " + FormatUtils.formatLocalDate(mortgageInfo.getPastDueList().get(0)),
                                        5,
                                        enabled,
                                        getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE_PAYMENT));
                                transactionDetail2.setAmount(mortgageInfo.getPastDueAmountList().get(0));
                                accounts.add(transactionDetail2);

                                if (mortgageInfo.isPayOffAvailable() && sessionManager.getUserProfile().getCustomerType().equalsIgnoreCase("PA")) {
                                    TransactionDetail tdPayOff = new TransactionDetail(
                                            getString(R.string.ACCOUNT_PAY_OFF_AMOUNT) + " " + CurrencyFormatter.formatUsd(mortgageInfo.getPayOffAmount()),
                                            getString(R.string.MORTGAGE_PAYOFF_PAYMENT_DATE) + " " + FormatUtils.formatLocalDate(mortgageInfo.getPayOffDueDate()),
                                            6,
                                            mortgageInfo.getCurrentPaymentDue() > 0,
                                            getString(R.string.ACCOUNT_PAY_OFF_AMOUNT));
                                    tdPayOff.setAmount(mortgageInfo.getPayOffAmount());
                                    tdPayOff.setText(FormatUtils.formatLocalDate(mortgageInfo.getPayOffDueDate()));
                                    accounts.add(tdPayOff);
                                }
                            }
                        }

                        // The auto-debit flag drives the subprocess loading state, and no limits
                        // are handed to it for mortgage options. The process still keeps its own
                        // transferLimits for validateTransfer.
                        transferSubprocess.setLoading(mortgageInfo.getAutoDebitFlag());
                        transferSubprocess.setAccountList(accounts);
                        transferSubprocess.setTransferLimits(null);

                    } else if (creditCardInfo != null) {

                        // Type 1, minimum payment, is added only when the amount is present, and
                        // enabled only when it is above zero.
                        Double minPaymentAmount = creditCardInfo.getMinPaymentamount();

                        if (minPaymentAmount != null) {
                            boolean enabled = minPaymentAmount > 0 ? true : false;
                            accounts.add(
                                    new TransactionDetail(
                                            getString(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT) + " " + CurrencyFormatter.formatUsd(creditCardInfo.getMinPaymentamount()),
                                            1,
                                            enabled
                                    )
                            );
                        }

                        Double currentBalance = creditCardInfo.getCurrentBalance();
                        Double totalAmount = creditCardInfo.getTotalStatementAmount();

                        // When both values exist, the statement option is disabled if the
                        // statement total exceeds the current balance. For example, a total of 500
                        // against a balance of 300 is disabled, while 200 against 300 is enabled.
                        if (currentBalance != null && totalAmount != null) {

                            String title = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_TOTAL_STATEMENT_BALANCE) +
                                    " " + CurrencyFormatter.formatUsd(creditCardInfo.getTotalStatementAmount());

                            if (totalAmount > currentBalance) {
                                // disabled
                                accounts.add(
                                        new TransactionDetail(
                                                title,
                                                2,
                                                false
                                        )
                                );
                            } else {
                                boolean enabled = totalAmount > 0 ? true : false;
                                accounts.add(
                                        new TransactionDetail(
                                                title,
                                                2,
                                                enabled
                                        )
                                );
                            }
                        } else if (totalAmount != null) {
                            // This branch runs only when currentBalance is null, so enabled
                            // reduces to totalAmount being above zero.
                            boolean enabled = totalAmount > 0 && (currentBalance == null || totalAmount <= currentBalance) ? true : false;
                            String title = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_TOTAL_STATEMENT_BALANCE) +
                                    " " + CurrencyFormatter.formatUsd(totalAmount) + " ";

                            accounts.add(
                                    new TransactionDetail(
                                            title,
                                            2,
                                            enabled
                                    )
                            );
                        }

                        // Type 3, current balance. Its label adds the balance date as MM/dd/yyyy
                        // and a closing parenthesis, then the amount on a new line. It is enabled
                        // only when the balance is above zero.
                        if (currentBalance != null) {
                            boolean enabled = currentBalance > 0 ? true : false;
                            accounts.add(
                                    new TransactionDetail(
                                            getString(R.string.MAKE_BUSINESS_TRANSFER_CREDIT_CARD_CURRENT_BALANCE) +
                                                    " " +
                                                    DateFormatter.getInstance(creditCardInfo.getCurrrentBalanceDate()).formatLocal("MM/dd/yyyy") +
                                                    ")" +
                                                    "\n " + CurrencyFormatter.formatUsd(creditCardInfo.getCurrentBalance()) + " ",
                                            3,
                                            enabled
                                    )
                            );
                        }

                        // Type 4, other amount, is appended whenever there is credit card info.
                        // The credit card list therefore has at least one entry, and with only
                        // this entry it is auto-selected below.
                        accounts.add(new TransactionDetail(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_AMOUNT), 4));
                        transferSubprocess.setAccountList(accounts);
                        transferSubprocess.setTransferLimits(null);

                    } else {
                        // For destinations with neither mortgage nor credit card info, there is no
                        // option list and the process limits go to the subprocess.
                        transferSubprocess.setAccountList(null);
                        transferSubprocess.setTransferLimits(transferLimits);
                    }

                    // Exactly one option is selected automatically. With several options the
                    // selection is cleared, except for mortgages, which keep the existing
                    // selection.
                    if (accounts.size() > 0) {
                        if (accounts.size() == 1) {
                            // a single option is selected automatically
                            TransactionDetail selectedTransaction = accounts.get(0);
                            transferSubprocess.setSelectedAccount(selectedTransaction);
                        } else {
                            if (mortgageInfo == null) {
                                transferSubprocess.setSelectedAccount(null);
                            }
                        }
                    } else {
                        transferSubprocess.setAccountList(null);
                    }

                }
            } else {
                transferSubprocess.setAccountList(null);
                transferSubprocess.setTransferLimits(transferLimits);
            }

            // These resets run for every branch above, including when no destination is selected,
            // before the listener is notified.
            transferSubprocess.setEmptyList(true);
            transferSubprocess.setReference(null);
            transferSubprocess.setNote(null);
            transferSubprocess.notifyListenerAccount();
        }

        // Sets the form's date constraints from the limits, then builds the date options. It
        // finishes with refreshAll on the form, even when no destination is selected.
        if (inputUnit != null) {

            // The form is cast to BusinessTransferForm here and below, so inputUnit is expected to
            // be one.
            if (transferLimits != null) {
                ((BusinessTransferForm) inputUnit).applyDateConstraints(transferLimits.getTransferDate(), true);
            }

            if (destinationSubprocess.getSelectedAccount() != null) {

                TransferAccount.BusinessInfoForTransferAccount businessInfoForTransferAccount = destinationSubprocess.getSelectedAccount().getBusinessInfoForTransferAccount();
                if (businessInfoForTransferAccount != null) {

                    BusinessTransferAccount.CreditCardInfo creditCardInfo = businessInfoForTransferAccount.getCreditCardInfo();
                    businessInfoForTransferAccount.getMortgageInfo();

                    // The date options are built only for credit card destinations. Other
                    // destinations with business info get a date range from today to 365 days
                    // ahead, no options, no date text, and the no-accounts flag.
                    ArrayList<ImageItem> items = new ArrayList<>();
                    if (creditCardInfo != null) {
                        // Type 10, fast payment date. Its fourth argument is true only when the
                        // destination's screen type is CREDIT_CARD_FAST.
                        Date fastPaymentDate = creditCardInfo.getFastPaymentDate();
                        if (fastPaymentDate != null) {
                            String text = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_FAST_PAYMENT)
                                    + " (" + FormatUtils.formatLocalDate(fastPaymentDate) + ")";
                            boolean isFastPayment = destinationSubprocess.getSelectedAccount().getCompassAccount().getScreenType() == InternalConstants.PaymentCategory.CREDIT_CARD_FAST;
                            items.add(new ImageItem(text, null, 10, isFastPayment, fastPaymentDate));
                        }

                        // Type 11, payment due date. It passes false when the due date is before
                        // the start of today, so a date of yesterday is marked unavailable. If
                        // today cannot be computed, the option is marked available.
                        Date paymentDuedate = creditCardInfo.getPaymentDuedate();
                        if (paymentDuedate != null) {
                            String text = getString(R.string.ACCOUNT_PAYMENT_DUE_DATE)
                                    + " (" + FormatUtils.formatLocalDate(paymentDuedate) + ")";

                            // not available if past
                            Date today = DateUtils.startOfToday();
                            if (today != null && paymentDuedate.before(today)) {
                                items.add(new ImageItem(text, null, 11, false, paymentDuedate));
                            } else {
                                items.add(new ImageItem(text, null, 11, true, paymentDuedate));
                            }
                        }

                        // Type 12, other date, is appended only when at least one dated option
                        // exists. Otherwise the form receives an empty list.
                        if (!ListUtils.isEmpty(items)) {
                            items.add(new ImageItem(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_DATE), null, 12));
                        }

                        ((BusinessTransferForm) inputUnit).setFormAccounts(items);
                    } else {

                        ((BusinessTransferForm) inputUnit).setDateRange(DateUtils.addDays(DateUtils.startOfToday(), 365), DateUtils.startOfToday());
                        ((BusinessTransferForm) inputUnit).setLoaded(true);
                        ((BusinessTransferForm) inputUnit).setFormAccounts(null);
                        ((BusinessTransferForm) inputUnit).setDateText(null);
                        ((BusinessTransferForm) inputUnit).setNoAccounts(true);
                    }

                }
            }

            ((BusinessTransferForm) inputUnit).refreshAll();
        }
    }


    /**
     * Reads the chosen date, checks the origin balance, the option caps and the limits against the
     * amount plus fee, and reports the first failure. The limit rules differ depending on whether
     * the transfer is dated today. Returns true when no check failed.
     */
    @Override
    public boolean validateTransfer() {

        Date currentAvailableDate = ((BusinessTransferForm) inputUnit).getSelectedDate();
        Date today = DateUtils.startOfToday();

        // A chosen date other than today sends the checks to the second branch. When no date is
        // chosen, or today cannot be computed, the date counts as today.
        boolean includeDuplicated = true;
        if (currentAvailableDate != null && today != null) {
            if (!DateUtils.startOfDay(currentAvailableDate).equals(today)) {
                includeDuplicated = false;
            }
        }

        boolean validationActive = true;
        String validationMessage = null;

        if (transferSubprocess != null && accountSubprocess != null && destinationSubprocess != null) {
            TransferAccount originAccount = accountSubprocess.getAccount();

            TransferSubprocess.ErrorField errorField;

            // A negative origin balance fails the check. Because validationActive is then false,
            // the second branch below runs even for a transfer dated today.
            if (originAccount.getBalance() < 0) {
                validationActive = false;
                validationMessage = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ACCOUNT_BALANCE_NEGATIVE_ERROR);
            }

            // The branch for transfers dated today with a non-negative origin balance.
            if (validationActive && includeDuplicated) {
                if ((transferSubprocess != null)) {
                    double amountValue = transferSubprocess.getAmountValue();

                    Double limit = null;
                    Double dailyLimit = null;
                    Double monthlyLimit = null;
                    double fee = 0;

                    if(transferLimits != null)
                    {
                        // Each limit stays null when transferLimits is null, which disables that
                        // check. The fee then stays 0.
                        limit = transferLimits.getLimit(
                                TransferLimitsObject.TransferLimitType.TRANSFER_LIMIT, true);

                        dailyLimit = transferLimits.getLimit(
                                TransferLimitsObject.TransferLimitType.DAILY_LIMIT, true);

                        monthlyLimit = transferLimits.getLimit(
                                TransferLimitsObject.TransferLimitType.MONTHLY_LIMIT, true);

                        fee = transferLimits.getLimit(
                                TransferLimitsObject.TransferLimitType.FEE, false);
                    }

                    // The fee is added before any comparison. For example, an amount of 1000 with
                    // a fee of 5 is checked as 1005, which exceeds a transfer limit of 1000.
                    amountValue += fee;

                    TransferAccount destAccount = destinationSubprocess.getSelectedAccount();

                    CompassAccount.CompassAccountType destAccountType = null;
                    if (destAccount.getCompassAccount() != null) {
                        destAccountType = destAccount.getCompassAccount().getAccountType();
                    }
                    // This field is written in both date branches. The mortgage payoff check
                    // after validation reads it.
                    this.compassAccountType = destAccountType;

                    // Caps apply only when the origin account is an external customer account and
                    // the destination is a mortgage, line of credit or loan. For example, with a
                    // principal balance of 10000, an amount of 9998 plus a fee of 5 gives 10003
                    // and fails the type 2 cap.
                    if (originAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT &&
                            (destAccountType == CompassAccount.CompassAccountType.MORTGAGE ||
                                    destAccountType == CompassAccount.CompassAccountType.LINE_OF_CREDIT ||
                                    destAccountType == CompassAccount.CompassAccountType.LOAN)) {
                        TransactionDetail selectedTransactionDetail = transferSubprocess.getSelectedAccount();

                        if (selectedTransactionDetail != null &&
                                selectedTransactionDetail.getType() == 2) {
                            if (amountValue > selectedTransactionDetail.getAmount()) {
                                validationActive = false;
                                validationMessage = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_ADDITIONAL_PRINCIPAL_GREATER_THAN_BALANCE_ERROR);
                                errorField = TransferSubprocess.ErrorField.AMOUNT;
                                transferSubprocess.addEntry(errorField.code);
                            }
                        } else if (selectedTransactionDetail != null &&
                                selectedTransactionDetail.getType() == 5) {
                            if (amountValue > selectedTransactionDetail.getAmount()) {
                                validationActive = false;
                                validationMessage = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_ADDITIONAL_AMOUNT_GREATER_THAN_PAST_DUE_AMOUNT);
                                errorField = TransferSubprocess.ErrorField.AMOUNT;
                                transferSubprocess.addEntry(errorField.code);
                            }
                        }
                    }

                    // For a transfer dated today, a mortgage destination skips all limit checks,
                    // whatever option is chosen.
                    if ((destAccountType != null) && (destAccountType == CompassAccount.CompassAccountType.MORTGAGE)) {
                        // mortgage payments skip the limit checks
                    } else {
                        // This first check does not test validationActive. When an amount breaks
                        // both a cap and the transfer limit, the limit message replaces the cap
                        // message.
                        if (limit != null && limit < amountValue) {
                            validationActive = false;
                            errorField = TransferSubprocess.ErrorField.AMOUNT;
                            validationMessage = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_AMOUNT_EXCEEDS_LIMITS_ERROR);
                            transferSubprocess.addEntry(errorField.code);

                        } else if (validationActive && dailyLimit != null && dailyLimit > 0 && dailyLimit < amountValue) {
                            validationActive = false;
                            errorField = TransferSubprocess.ErrorField.AMOUNT;
                            validationMessage = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_AMOUNT_EXCEEDS_Daily_LIMITS_ERROR);
                            transferSubprocess.addEntry(errorField.code);

                        } else if (validationActive && monthlyLimit != null && monthlyLimit > 0 && monthlyLimit < amountValue) {
                            validationActive = false;
                            errorField = TransferSubprocess.ErrorField.AMOUNT;
                            validationMessage = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_AMOUNT_EXCEEDS_MONTHLY_LIMITS_ERROR);
                            transferSubprocess.addEntry(errorField.code);
                        }
                    }
                }

            } else {
                if ((transferSubprocess != null)) {
                    // This branch handles a future date or a negative origin balance. It repeats
                    // the fee, cap and limit logic with two differences. The mortgage exemption
                    // covers only payoff, type 6. Every limit check first requires
                    // validationActive, so an earlier message is kept.
                    double amountValue = transferSubprocess.getAmountValue();

                    Double limit = null;
                    Double dailyLimit = null;
                    Double monthlyLimit = null;
                    double fee = 0;

                    if(transferLimits != null)
                    {
                        limit = transferLimits.getLimit(
                                TransferLimitsObject.TransferLimitType.TRANSFER_LIMIT, true);

                        dailyLimit = transferLimits.getLimit(
                                TransferLimitsObject.TransferLimitType.DAILY_LIMIT, true);

                        monthlyLimit = transferLimits.getLimit(
                                TransferLimitsObject.TransferLimitType.MONTHLY_LIMIT, true);

                        fee = transferLimits.getLimit(
                                TransferLimitsObject.TransferLimitType.FEE, false);
                    }

                    amountValue += fee;

                    TransferAccount destAccount = destinationSubprocess.getSelectedAccount();
                    CompassAccount.CompassAccountType destAccountType = null;
                    if (destAccount.getCompassAccount() != null) {
                        destAccountType = destAccount.getCompassAccount().getAccountType();
                    }
                    // Stored for the payoff decision after validation.
                    this.compassAccountType = destAccountType;

                    TransactionDetail selectedTransactionDetail = transferSubprocess.getSelectedAccount();

                    if (originAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT
                            && (destAccountType == CompassAccount.CompassAccountType.MORTGAGE ||
                            destAccountType == CompassAccount.CompassAccountType.LINE_OF_CREDIT ||
                            destAccountType == CompassAccount.CompassAccountType.LOAN)) {
                        if (selectedTransactionDetail != null &&
                                selectedTransactionDetail.getType() == 2) {
                            if (amountValue > selectedTransactionDetail.getAmount()) {
                                validationActive = false;
                                validationMessage = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_ADDITIONAL_PRINCIPAL_GREATER_THAN_BALANCE_ERROR);
                                errorField = TransferSubprocess.ErrorField.AMOUNT;
                                transferSubprocess.addEntry(errorField.code);
                            }
                        } else if (selectedTransactionDetail != null &&
                                selectedTransactionDetail.getType() == 5) {
                            if (amountValue > selectedTransactionDetail.getAmount()) {
                                validationActive = false;
                                validationMessage = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_ADDITIONAL_AMOUNT_GREATER_THAN_PAST_DUE_AMOUNT);
                                errorField = TransferSubprocess.ErrorField.AMOUNT;
                                transferSubprocess.addEntry(errorField.code);
                            }
                        }
                    }

                    // Only a mortgage payoff skips the limit checks in this branch. Other mortgage
                    // options are still checked against the limits.
                    if ((destAccountType != null) && (destAccountType == CompassAccount.CompassAccountType.MORTGAGE) &&
                            (selectedTransactionDetail != null) && selectedTransactionDetail.getType() == 6) {
                        // mortgage pay off skips the limit checks
                    } else {

                        if (validationActive && limit != null && limit < amountValue) {
                            validationActive = false;
                            errorField = TransferSubprocess.ErrorField.AMOUNT;
                            validationMessage = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_AMOUNT_EXCEEDS_LIMITS_ERROR);
                            transferSubprocess.addEntry(errorField.code);

                        } else if(validationActive && dailyLimit != null && dailyLimit > 0 && dailyLimit < amountValue) {
                            validationActive = false;
                            errorField = TransferSubprocess.ErrorField.AMOUNT;
                            validationMessage = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_AMOUNT_EXCEEDS_Daily_LIMITS_ERROR);
                            transferSubprocess.addEntry(errorField.code);

                        } else if(validationActive && monthlyLimit != null && monthlyLimit > 0 && monthlyLimit < amountValue) {
                            validationActive = false;
                            errorField = TransferSubprocess.ErrorField.AMOUNT;
                            validationMessage = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_AMOUNT_EXCEEDS_MONTHLY_LIMITS_ERROR);
                            transferSubprocess.addEntry(errorField.code);
                        }
                    }
                }
            }
        }

        // On failure, the message from the last failing check goes to notifyError together with
        // the transfer subprocess.
        if (!validationActive) {
            notifyError(transferSubprocess, validationMessage);
        } else {

            if (transferSubprocess != null) {
                TransactionDetail selectedTransactionDetail = transferSubprocess.getSelectedAccount();

                // A valid mortgage payoff is passed to the listener error path with the account
                // nickname and the amount, not finished.
                if (compassAccountType == CompassAccount.CompassAccountType.MORTGAGE && selectedTransactionDetail != null && selectedTransactionDetail.getType() == 6) {
                    notifyListenerError(destinationSubprocess.getSelectedAccount().getCompassAccount().getNickname(),Double.toString(selectedTransactionDetail.getAmount())  );
                } else {
                    notifyFinished();
                }
            }
            // The selection event is tracked whenever validation passes, including the payoff
            // case.
            trackA2aSelected();
        }
        return validationActive;
    }

    public TransferLimitsObject getTransferLimits() {

        return transferLimits;
    }

    /**
     * Stores the OTP data so onResult can call this method again. It then gathers the accounts,
     * amount, payment type and form values and hands them to startTransferFlow.
     */
    public void submitTransfer(String otpCode, OTPRequestChallenge otpChallenge, String note) {
        InputUnitSubprocess formSubprocess = inputUnit;

        this.otpCode = otpCode;
        this.otpChallenge = otpChallenge;

        trackA2aScreen();

        TransferAccount originAccount = accountSubprocess != null ? accountSubprocess.getAccount() : null;
        TransferAccount destAccount = destinationSubprocess != null ? destinationSubprocess.getSelectedAccount() : null;
        // A destination that is not a loan, mortgage or line of credit keeps the STANDARD payment
        // type.
        InternalConstants.PaymentType paymenType = InternalConstants.PaymentType.STANDARD;

        // Set when the destination is a loan, mortgage or line of credit. When
        // destinationSubprocess is present, that check reads the destination's account directly,
        // so a selected destination with account data is required.
        boolean isCreditPayment = false;

        // check if it is loan, line of credit or mortgage
        if (destinationSubprocess != null && (destAccount.getCompassAccount().getAccountType() == CompassAccount.CompassAccountType.LOAN ||
                destAccount.getCompassAccount().getAccountType() == CompassAccount.CompassAccountType.MORTGAGE ||
                destAccount.getCompassAccount().getAccountType() == CompassAccount.CompassAccountType.LINE_OF_CREDIT)) {
            isCreditPayment = true;
        }

        // With no transfer subprocess the amount stays 0. Unlike validateTransfer, no fee is added
        // here.
        double amountValue = 0d;
        if (transferSubprocess != null) {
            amountValue = transferSubprocess.getAmountValue();

            if (isCreditPayment) {
                if (transferSubprocess.getSelectedAccount() != null) {
                    // Maps the option type codes built in resetState to payment types: 1 regular,
                    // 2 principal, 4 escrow, 5 past due and 6 payoff. Any other code, such as 3,
                    // gives a null payment type, and so does having no selection.
                    switch (transferSubprocess.getSelectedAccount().getType()) {
                        case 1:
                            // Regular payment
                            paymenType = InternalConstants.PaymentType.MORTGAGE_REGULAR_PAYMENT;

                            break;
                        case 2:
                            // Additional principal
                            paymenType = InternalConstants.PaymentType.MORTGAGE_PRINCIPAL_PAYMENT;
                            break;

                        case 4:
                            // escrow
                            paymenType = InternalConstants.PaymentType.ESCROW;
                            break;

                        case 5:
                            // Past Due
                            paymenType = InternalConstants.PaymentType.PAST_DUE;
                            break;
                        case 6:
                            // Pay Off - Principal Balance
                            paymenType = InternalConstants.PaymentType.PAY_OFF;
                            break;
                        default:
                            paymenType = null;
                            break;
                    }
                } else {
                    paymenType = null;
                }


            }
        }

        // These defaults are sent when there is no form subprocess.
        Date subprocessDate = null;
        String subprocessReference = null;
        String subprocessFrequencyOrNo = null;
        boolean subprocessChecked = false;
        int subprocessDateIndex = 0;

        if (formSubprocess != null) {
            subprocessDate = ((BusinessTransferForm) formSubprocess).getSelectedDate();
            subprocessReference = ((BusinessTransferForm) formSubprocess).getEffectiveInput();

            // The form is expected to have a current frequency, because its code is read without a
            // null check.
            subprocessFrequencyOrNo = ((BusinessTransferForm) formSubprocess).getCurrentFrequency().getCode();

            subprocessChecked = ((BusinessTransferForm) formSubprocess).isRepeating();

            subprocessDateIndex = ((BusinessTransferForm) formSubprocess).getDisplayIndex();

        }

        // The reference comes from getReference in the base class. The note argument carries the
        // token when the call comes from onResult.
        startTransferFlow(
                originAccount,
                destAccount,
                amountValue,
                subprocessDate,
                InternalConstants.TransferKind.OUTSIDE_BANK_OWN_ACCOUNT,
                paymenType,
                getReference(),
                otpCode,
                otpChallenge,
                subprocessReference,
                subprocessFrequencyOrNo,
                subprocessChecked,
                subprocessDateIndex,
                note);
    }

    /**
     * Sets the operation type to "a2a" before each submission.
     */
    public void trackA2aScreen() {
        setOperationType("a2a");
    }

    public void trackA2aSelected() {
        matTracker.trackEvent("a2aselected");
    }


    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject4(this);
    }

    /**
     * The token from the listener becomes the note, while the stored OTP code and challenge are
     * reused.
     */
    @Override
    public void onResult(String token) {
        submitTransfer(otpCode, otpChallenge, token);
    }


    /**
     * Requires an OTP only when limits exist, the destination is checking, savings, money market,
     * CD or overdraft protection, and the amount is at least the one-time PIN limit. For example,
     * a limit of 2500 with an amount of 2500 requires it. The fee is not added here.
     */
    @Override
    public boolean isOtpRequired() {
        boolean isEligibleAccount = false;

        if (destinationSubprocess != null) {
            if (destinationSubprocess.getSelectedAccount() != null && destinationSubprocess.getSelectedAccount().getCompassAccount() != null) {
                CompassAccount.CompassAccountType accountType = destinationSubprocess.getSelectedAccount().getCompassAccount().getAccountType();
                if (accountType.equals(CompassAccount.CompassAccountType.CHECKING) ||
                        accountType.equals(CompassAccount.CompassAccountType.SAVINGS) ||
                        accountType.equals(CompassAccount.CompassAccountType.MONEY_MARKET) ||
                        accountType.equals(CompassAccount.CompassAccountType.CD) ||
                        accountType.equals(CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION)) {
                    isEligibleAccount = true;
                }
            }
        }


        boolean result = false;
        if (transferLimits != null && isEligibleAccount) {
            double limit = transferLimits.getLimit(TransferLimitsObject.TransferLimitType.ONE_TIME_PIN_LIMIT, false);

            if (transferSubprocess != null && transferSubprocess.getAmountValue() >= limit) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Stores the OTP data and registers this instance as its own listener, so the later result
     * comes back through onResult. It then starts clearing the cache asynchronously.
     */
    @Override
    public void setOtpChallenge(String otpCode, OTPRequestChallenge otpChallenge) {
        this.otpCode = otpCode;
        this.otpChallenge = otpChallenge;
        super.setListener(this);

        clearCacheAsync();
    }

    @Override
    public void showError() {
        matTracker.trackEvent("a2aerror");
    }

    @Override
    public void showOtpPage(boolean otp) {
        if (otp) {
            matTracker.trackEvent("a2aotp");
        } else {
            matTracker.trackEvent("a2a");
        }
    }

    /**
     * Applies the chosen option to the amount field and form view state. It does nothing when no
     * option is selected.
     */
    @Override
    public void onPrepare() {
        TransactionDetail td = transferSubprocess.getSelectedAccount();

        if (td != null) {
            int type = td.getType();
            // With an option selected, the destination is expected to carry business info, because
            // it is dereferenced here without a check.
            BusinessTransferAccount.CreditCardInfo fullCreditCardInfo = destinationSubprocess.getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo();
            BusinessTransferAccount.MortgageInfo mortgageInfo = destinationSubprocess.getSelectedAccount().getBusinessInfoForTransferAccount().getMortgageInfo();

            Double amount = null;

            // For credit cards, types 1, 2 and 3 copy the minimum payment, statement total or
            // current balance into the amount. Type 4 leaves the amount as entered.
            if (fullCreditCardInfo != null) {
                switch (type) {
                    case 1:
                        // Minimum payment due
                        amount = fullCreditCardInfo.getMinPaymentamount();
                        break;
                    case 2:
                        // Total Statement balance
                        amount = fullCreditCardInfo.getTotalStatementAmount();
                        break;
                    case 3:
                        //Current balance
                        amount = fullCreditCardInfo.getCurrentBalance();
                        break;
                }
            } else if (mortgageInfo != null) {

                if (type == 1) {
                    // Regular payment
                    transferSubprocess.setEmptyList(false);

                    // The form view is enabled only when getProcess returns a
                    // BusinessTransferForm. The view is updated through inputUnit.
                    if ((getProcess() instanceof BusinessTransferForm)) {
                        ((BusinessTransferForm) inputUnit).setViewEnabled(true);
                    }

                } else if (type == 2) {
                    // Additional principal
                    transferSubprocess.setEmptyList(true);
                } else if (type == 4) {
                    // escrow
                    transferSubprocess.setEmptyList(true);
                } else if (type == 5) {
                    // Past Due


                    if (td.isVisible()) {
                        // A visible past-due option sets the empty-list flag. Otherwise the flag
                        // is cleared and the past-due amount is filled in.
                        transferSubprocess.setEmptyList(true);
                    } else {
                        transferSubprocess.setEmptyList(false);
                        transferSubprocess.setAmount(td.getAmount());
                    }

                }

                // Destinations other than mortgage, loan or line of credit get an enabled and busy
                // view. For those three types the view depends on the option type.
                if ((destinationSubprocess.getSelectedAccount().getCompassAccount().getAccountType() != CompassAccount.CompassAccountType.MORTGAGE) &&
                        (destinationSubprocess.getSelectedAccount().getCompassAccount().getAccountType() != CompassAccount.CompassAccountType.LOAN &&
                                destinationSubprocess.getSelectedAccount().getCompassAccount().getAccountType() != CompassAccount.CompassAccountType.LINE_OF_CREDIT)) {

                    if ((getProcess() instanceof BusinessTransferForm)) {
                        ((BusinessTransferForm) inputUnit).setViewEnabled(true);
                        ((BusinessTransferForm) inputUnit).setViewBusy(true);
                    }

                } else {
                    if (inputUnit instanceof BusinessTransferForm) {
                        if ((inputUnit instanceof BusinessTransferForm)) {
                            // Past due gives a view that is neither busy nor enabled, escrow gives
                            // a busy but disabled view, and additional principal shows the account
                            // type description as the view value.
                            if (type == 5) {
                                // pastdue configuration
                                ((BusinessTransferForm) inputUnit).setViewBusy(false);
                                ((BusinessTransferForm) inputUnit).setViewEnabled(false);
                            } else if (type == 4) {
                                // escrow configuration
                                ((BusinessTransferForm) inputUnit).setViewBusy(true);
                                ((BusinessTransferForm) inputUnit).setViewEnabled(false);
                            } else if (type == 2) {
                                // additional principal

                                if(destinationSubprocess.getSelectedAccount().getCompassAccount().getAccountType() ==
                                        CompassAccount.CompassAccountType.MORTGAGE){
                                    ((BusinessTransferForm) inputUnit).setViewValue(
                                            destinationSubprocess.getSelectedAccount().getCompassAccount().getAccountTypeDescription()
                                    );
                                }else{
                                    ((BusinessTransferForm) inputUnit).setViewValue(
                                            destinationSubprocess.getSelectedAccount().getCompassAccount().getAccountTypeDescription()
                                    );
                                }


                            }

                        }
                    }
                }
            }

            // Only the credit card path sets this amount. The mortgage past-due amount is set
            // directly in its own branch.
            if (amount != null) {
                transferSubprocess.setAmount(amount);
            }
        }
    }
}
