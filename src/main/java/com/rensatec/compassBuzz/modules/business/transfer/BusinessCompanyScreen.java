/*
 * Runs a four-step business transfer form (from account, to account, amount, date) for either
 * vendor or employee payments, chosen by the vendor flag. Loading is a chain of requests whose
 * replies are routed by tag through notificationPosted. Internal accounts fill wireAccounts, then
 * vendor or employee accounts fill ownAccounts. Months, frequencies and holidays are then fetched
 * only when the session lacks them, and the chain ends in the close listener. The status field and
 * applyStatus mark earlier steps CONFIRMED and later ones ACTIVE. Submission checks whether an OTP
 * is needed and stores the code, challenge and a tag so onResult can build the add operation; its
 * reply stores the reference number and reloads the dashboard.
 */
package com.rensatec.compassBuzz.modules.business.transfer;

import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transactions.summary.CurrencyAmount;
import com.rensatec.compassBuzz.transactions.summary.ImageItem;
import com.rensatec.compassBuzz.transactions.summary.SummaryItem;
import com.rensatec.compassBuzz.transactions.summary.TransactionDetail;
import com.rensatec.compassBuzz.transactions.summary.TransactionGroup;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.business.operations.AccountInfoRequest;
import com.rensatec.compassBuzz.modules.business.operations.BusinessTransferAddOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessEmployeeAccountsOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessInternalAccountsOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessTransferFrequencyDatesSbaOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessVendorSbaAccountsOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessVendorTransferAddSbaOperation;
import com.rensatec.compassBuzz.modules.business.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.business.subprocesses.AmountSubprocess;
import com.rensatec.compassBuzz.modules.business.subprocesses.AutopayAccountSubprocess;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.business.transfer.MakeBusinessTransferProcess.Status2;
import com.rensatec.compassBuzz.modules.initialization.processes.HolidaysProcess;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticOTPActivity;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the listeners of its own subprocesses, so account, amount and date changes call back
 * into this class, which then updates the other subprocesses and the step status.
 */
public class BusinessCompanyScreen extends BusinessTransferListScreen implements AmountSubprocess.AmountSubprocessSecondaryListener, AccountSubprocess.AccountSubprocessListener,
        AutopayAccountSubprocess.AutopayAccountListener, BusinessTransferForm.DateListener, DashboardProcess.DashboardCallback,
        HolidaysProcess.HolidaysListener, BaseProcess.ProcessListener {

    /**
     * Current step of the form. It starts at STATUS_FROM and changes through setStatus, which also
     * runs applyStatus, or through the direct reset in checkAllValid, which leaves the subprocess
     * states as they were until applyStatus runs again.
     */
    private Status2 status = Status2.STATUS_FROM;

    /**
     * The four subprocess fields are created lazily by their getters. Methods that read a field
     * directly, such as populateAmountOptions reading amountProcess or populateDateOptions reading
     * dateSubprocess, rely on the getter having run first, as buildItems does.
     */
    private AutopayAccountSubprocess toSubprocess;

    private AccountSubprocess fromSubprocess;

    private AmountSubprocess amountProcess;

    private BusinessTransferForm dateSubprocess;

    /**
     * Holds the last dropdown request sent by loadFrequencyOptions or loadBalanceOptions.
     * notificationPosted then overwrites it with the reply object before handling it.
     */
    private GenericDropdownOperation dropdownOperation;

    /**
     * Source accounts taken from the internal accounts reply. When this list holds exactly one
     * entry, loadDetailsOptions preselects that entry as the From account.
     */
    private ArrayList<BusinessTransferAccount> wireAccounts;

    private TransferDeliveryInfoOperation deliveryInfoOperation;
    /**
     * Delivery options from the latest successful delivery-info reply; null until then. Both
     * summary builders index into it with the date form's index, so they need a delivery reply
     * first.
     */
    private TransferDeliveryInfoOperation.DeliveryInfoList deliveryInfoList = null;


    private ScreenCallbacks screenCallbacks;
    private CloseListener closeListener;
    private SelectionListener selectionListener;
    private ProgressListener progressListener;
    private DashboardProcess dashboardProcess;
    /**
     * Destination accounts from the vendor or employee accounts reply, depending on the vendor
     * flag. loadRemainingOptions compares this list against wireAccounts before continuing.
     */
    private ArrayList<BusinessTransferAccount> ownAccounts;
    private ArrayList<BusinessTransferAccount> employeeAccounts;
    /**
     * Set by checkAllValid and cleared after handleDeliveryInfoResponse has chosen a date. As a
     * result, only the delivery reply that follows a successful validation preselects a date.
     */
    private boolean preselectPending;
    /**
     * Becomes true when loadDetailsOptions preselects the only destination account.
     * populateWireLimits then keeps that destination instead of clearing it.
     */
    private boolean singleAccountSelected;
    /**
     * referenceNumber and resultMessage are filled from a transfer add reply that carries no
     * error. The secondary summary shows referenceNumber as its last row.
     */
    private String referenceNumber;
    private String resultMessage;
    /**
     * Chooses vendor or employee operations, tracking event names and OTP functionality codes. It
     * is read at each use, so it must be set before reload to load the right account lists.
     */
    private boolean vendor;
    private HolidaysProcess holidaysProcess;
    /**
     * Ensures continueAfterHolidays starts the holidays request at most once per screen instance.
     * After that first request, the next call closes even if the session still has no holidays.
     */
    private boolean holidaysRequested;
    /**
     * Name of the add operation waiting for an OTP result, written by the start submission methods
     * and read by onResult. It is a separate variable from the local tag in notificationPosted.
     */
    private String tag = "";


    public BusinessCompanyScreen() {
        // Gives each instance a process tag suffixed with its creation time in milliseconds.
        setTag("MakeBusinessSBAProcess-" + System.currentTimeMillis());
    }

    /**
     * Runs from the delayed handler in clearChallenge. It hides the loader shown there and moves
     * to the amount step, which confirms the From and To steps.
     */
    private void advanceToAmount() {
        loadingIndicator.hide();
        setStatus(Status2.STATUS_AMOUNT);
    }

    @Override
    protected void injectDependencies(AppComponent2 applicationComponent) {
        applicationComponent.inject3(this);
    }

    @Override
    public boolean checkAllValid() {
        // Acts only when the superclass validation passes. It resets the step to FROM without
        // calling applyStatus, flags the next delivery reply to preselect a date, and requests
        // delivery info for the chosen destination account.
        boolean res = super.checkAllValid();
        if (res) {
            status = Status2.STATUS_FROM;
            preselectPending = res;
            submitCode(getToSubprocess().getAccount().getAccountKey());
        }
        return res;
    }

    @Override
    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void setScreenCallbacks(ScreenCallbacks screenCallbacks) {
        this.screenCallbacks = screenCallbacks;
    }

    @Override
    public void hideLoading() {
        // Clearing dashboardProcess lets a later loadDashboard start a new dashboard process,
        // because loadDashboard starts one only while the field is null.
        dashboardProcess = null;
        notifyFinished();
    }

    @Override
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the close listener so continueAfterHolidays cannot call onClose after the pause.
        // The host must call setCloseListener again to receive it.
        if (closeListener != null) {
            closeListener = null;
        }
    }

    @Override
    public List<InputUnitSubprocess> buildItems() {
        // The list order FROM, TO, AMOUNT, DATE matches the step order in applyStatus. The date
        // form is created last because its getter runs loadDetailsOptions, which can only
        // preselect accounts on the From and To subprocesses created just before it. applyStatus
        // then applies the step that loadDetailsOptions chose.
        ArrayList<InputUnitSubprocess> result = new ArrayList<>();
        result.add(getFromSubprocess());
        result.add(getToSubprocess());
        result.add(getAmountSubprocess());
        result.add(getDateSubprocess());

        applyStatus();
        return result;
    }

    @Override
    public BusinessTransferForm getDateSubprocess() {
        // Created on first use with the month and frequency lists the session holds at that
        // moment. Creating it also triggers loadDetailsOptions, which preselects single accounts
        // and sets the step.
        if (dateSubprocess == null) {
            dateSubprocess = new BusinessTransferForm(getString(R.string.MAKE_EMPLOYEE_VENDOR_TRANSFER_DATE_TITLE), false, this, getString(R.string.MAKE_BUSINESS_TRANSFER_MUST_SELECT_DATE),
                    getString(R.string.MAKE_BUSINESS_TRANSFER_ERROR_NO_NUMBER_OF_TRANSACTIONS_SELECTED), getString(R.string.MAKE_BILL_PAYMENT_PROCESS_MUST_SELECT_FREQUENCY),
                    getString(R.string.NUMBER_TRANSACTIONS_GREATER_THAN_ONE_ERROR), getString(R.string.NUMBER_TRANSACTIONS_LESS_THAN_NINEHUNDRED_ERROR),
                    sessionManager.getMonths(), sessionManager.getFrequencies());
            dateSubprocess.setDateListener(this);
            dateSubprocess.state = InputUnitSubprocess.SubprocessState.ACTIVE;
            dateSubprocess.setLoaded(true);
            // Must run after the form is stored in dateSubprocess. loadDetailsOptions calls
            // setStatus, and applyStatus calls getDateSubprocess; called before the assignment,
            // the getter would find null and recurse into building another form.
            loadDetailsOptions();
        }
        return dateSubprocess;
    }

    @Override
    public void onAccountSelected() {
        finishWithSuccess();
    }

    @Override
    public AutopayAccountSubprocess getToSubprocess() {
        if (toSubprocess == null) {
            StringUtils.formatWithUserName(getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ORIGIN_EMPTY_FOR_INTERNAL));
            // The destination subprocess reports to this screen through setAccountListener, so the
            // account callbacks below react when the destination changes.
            toSubprocess = new AutopayAccountSubprocess(getString(R.string.TO_ACCOUNT), false, this, getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_DESTINATION_ACCOUNT_NOT_SELECTED_ERROR),
                    getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_SPEED_OPTION_NOT_SELECTED_ERROR), getString(R.string.SELECT_ACCOUNT));
            toSubprocess.state = InputUnitSubprocess.SubprocessState.ACTIVE;
            toSubprocess.setAccountListener(this);
        }
        return toSubprocess;
    }

    @Override
    public void reload() {
        // startProcess does nothing here. The vendor flag picks which internal accounts request
        // starts the loading chain that runs through to loadRemainingOptions.
        startProcess();
        if (isVendor()) {
            loadInternalVendorAccounts();
        } else {
            loadInternalEmployeeAccounts();
        }
    }

    @Override
    public void clearChallenge() {
        // If both accounts are chosen, the form shows TO briefly with a loader and a call delayed
        // by 3000 ms moves it to AMOUNT. If only the From account is chosen, the form goes to the
        // To or amount step. If no From account is chosen, the status is left unchanged.
        if (getFromSubprocess().getAccount() != null && getToSubprocess().getAccount() != null) {
            setStatus(Status2.STATUS_TO);
            loadingIndicator.show();
            // Moves on to the amount step after a short pause
            new Handler().postDelayed(() -> advanceToAmount(), 3000L);
        } else if (getFromSubprocess().getAccount() != null) {
            // toSubprocess is non-null here because the first condition already called
            // getToSubprocess after finding a From account.
            if (toSubprocess.getAccount() != null) {
                setStatus(Status2.STATUS_AMOUNT);
            } else {
                setStatus(Status2.STATUS_TO);
            }
        }
    }

    @Override
    public AccountSubprocess getFromSubprocess() {
        if (fromSubprocess == null) {
            String fromTitle = getString(R.string.FROM);
            fromSubprocess = new AccountSubprocess(fromTitle, false, this, getString(R.string.MAKE_INTERNATIONAL_TRANSFER_MUST_SELECT_ORIGIN_ACCOUNT), getString(R.string.SELECT_ACCOUNT));
            fromSubprocess.state = InputUnitSubprocess.SubprocessState.ACTIVE;
            fromSubprocess.setAccountListener(this);
        }
        return fromSubprocess;
    }

    @Override
    public AmountSubprocess getAmountSubprocess() {
        // Created once and reused. populateAmountOptions, populateWireLimits and the summaries
        // write to or read from this instance through the amountProcess field, so this getter must
        // have run before them.
        if (amountProcess == null) {
            amountProcess = new AmountSubprocess(getString(R.string.AMOUNT_FORM), false, this, getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AMOUNT_NOT_SELECTED_ERROR),
                    getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_MORE_THAN_LIMIT_AMOUNT_ERROR), getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_MORE_THAN_AVAILABLE_AMOUNT_ERROR),
                    getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_MORE_THAN_MAX_AMOUNT_ERROR));
            amountProcess.state = InputUnitSubprocess.SubprocessState.ACTIVE;
            amountProcess.setSecondaryListener(this);
        }
        return amountProcess;
    }

    @Override
    public void showError(String msg) {
        // While a dashboard reload started after a transfer is pending, the message is not shown.
        // Instead the process is dropped and the progress listener is told the work finished, the
        // same as hideLoading.
        if (dashboardProcess != null) {
            dashboardProcess = null;
            notifyFinished();
        } else {
            alertHelper.showMessage(msg);
        }
    }

    @Override
    public String notificationPosted(String msg, Object data) {
        // The superclass returns the tag of the reply, and the reply object is cast to the
        // operation type named by that tag. A tag not listed here gets no handling and is returned
        // unchanged to the caller.
        String tag = super.notificationPosted(msg, data);
        JSONParser response = JSONParserResponse.getJSONParser(data);

        switch (tag) {
            case "GenericDropdownSBAOperation":
                // Stores the reply in dropdownOperation before handling it, replacing the request
                // object kept by loadFrequencyOptions or loadBalanceOptions.
                handleDropdownResponse(dropdownOperation = (GenericDropdownOperation) response);
                break;
            case "BusinessTransferFrequencyDatesSBAOperation":
                BusinessTransferFrequencyDatesSbaOperation frequencyOperation = (BusinessTransferFrequencyDatesSbaOperation) response;
                handleFrequencyDatesResponse(frequencyOperation);
                break;
            case "BusinessInternalSBAAccountsOperation":
                BusinessInternalAccountsOperation internalOperation = (BusinessInternalAccountsOperation) response;
                handleInternalAccountsResponse(internalOperation);
                break;
            case "BusinessVendorSBAAccountsOperation":
                BusinessVendorSbaAccountsOperation vendorOperation = (BusinessVendorSbaAccountsOperation) response;
                handleVendorAccountsResponse(vendorOperation);
                break;
            case "BusinessEmployeesSBAAccountsOperation":
                BusinessEmployeeAccountsOperation employeeOperation = (BusinessEmployeeAccountsOperation) response;
                handleEmployeeAccountsResponse(employeeOperation);
                break;
            case "TransferDeliveryInfoSBAOperation":
                TransferDeliveryInfoOperation deliveryOperation = (TransferDeliveryInfoOperation) response;
                handleDeliveryInfoResponse(deliveryOperation);
                break;
            case "BusinessVendorTransferAddSBAOperation":
                BusinessVendorTransferAddSbaOperation vendorTransferOperation = (BusinessVendorTransferAddSbaOperation) response;
                handleVendorTransferResponse(vendorTransferOperation);
                break;
            case "BusinessEmployeeTransferAddSBAOperation":
                BusinessTransferAddOperation employeeTransferOperation = (BusinessTransferAddOperation) response;
                handleEmployeeTransferResponse(employeeTransferOperation);
                break;
        }
        return tag;
    }

    @Override
    public void onHolidaysLoaded() {
        // Called back by the HolidaysProcess started in continueAfterHolidays. By then
        // holidaysRequested is true, so this second pass reaches the close listener.
        continueAfterHolidays();
    }

    /**
     * Builds preset amount items from the destination account. Credit cards get minimum payment
     * (type 1), statement balance (2), current balance (3) and other amount (4); mortgages get
     * regular payment (1) and principal payment (2). onSelectionChanged maps these type numbers
     * back to amounts. A null account yields an empty list.
     */
    public void populateAmountOptions(BusinessTransferAccount selectedAccount) {
        ArrayList<TransactionDetail> items = new ArrayList<>();
        if (selectedAccount != null) {
            BusinessTransferAccount.CreditCardInfo creditCardInfo = selectedAccount.getCreditCardInfo();
            BusinessTransferAccount.MortgageInfo mortgageInfo = selectedAccount.getMortgageInfo();
            if (creditCardInfo != null) {
                // Each card value becomes an item only when CurrencyFormatter.isFiniteNumber
                // accepts it. A card without a minimum payment therefore starts the list at the
                // statement item.
                if (CurrencyFormatter.isFiniteNumber(creditCardInfo.getMinPaymentamount())) {
                    String minPayment = getString(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT) + " " + CurrencyFormatter.formatUsd(creditCardInfo.getMinPaymentamount());
                    items.add(new TransactionDetail(minPayment, 1));
                }
                boolean hasBalance = CurrencyFormatter.isFiniteNumber(creditCardInfo.getCurrentBalance());
                if (CurrencyFormatter.isFiniteNumber(creditCardInfo.getTotalStatementAmount())) {
                    // The statement item is disabled unless a current balance passes the check and
                    // the statement amount does not exceed it. For example, statement 200 with
                    // balance 250 stays enabled, while statement 300 with balance 250, or with no
                    // balance, is disabled.
                    boolean disable = hasBalance && creditCardInfo.getTotalStatementAmount() <= creditCardInfo.getCurrentBalance() ? false : true;
                    String totalStatementDue = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_TOTAL_STATEMENT_BALANCE) + " " + CurrencyFormatter.formatUsd(creditCardInfo.getTotalStatementAmount());
                    items.add(new TransactionDetail(totalStatementDue, 2, disable));
                }

                if (hasBalance) {
                    // The current balance item gets an empty label. Only its type 3 matters to
                    // onSelectionChanged, which copies the balance into the amount.
                    items.add(new TransactionDetail("", 3));
                }

                items.add(new TransactionDetail(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_AMOUNT), 4));


            } else if (mortgageInfo != null) {
                if (CurrencyFormatter.isFiniteNumber(mortgageInfo.getCurrentPaymentDue())) {
                    String minPayment = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_REGULAR_PAYMENT) + " " + CurrencyFormatter.formatUsd(mortgageInfo.getCurrentPaymentDue());
                    items.add(new TransactionDetail(minPayment, 1));
                }
                // A mortgage offers the principal item only while getPastDueList is null. An empty
                // but non-null list still hides it.
                if (mortgageInfo.getPastDueList() == null) {
                    // principal payments are only offered when there are no past due values
                    items.add(new TransactionDetail(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_PRINCIPAL_PAYMENT), 2));
                }
            } else {
                // Without card or mortgage info there are no presets, and the amount reference is
                // reset to null.
                items.clear();
                amountProcess.setReference(null);
            }
        }
        // Runs for every case, including a null account, so presets left from a previous
        // destination are replaced.
        amountProcess.setItems(items);
        amountProcess.notifyItemsChanged();
    }

    /**
     * Needs a non-null account and an existing date form. Card accounts can offer a fast payment
     * date (10), the due date (11) and another date (12). Other accounts get an empty list and the
     * form is marked loaded.
     */
    public void populateDateOptions(BusinessTransferAccount loadAccount) {
        BusinessTransferAccount.CreditCardInfo cardInfo = loadAccount.getCreditCardInfo();

        ArrayList<ImageItem> initialItems = new ArrayList<>();
        if (cardInfo != null) {
            Date fastDate = cardInfo.getFastPaymentDate();
            if (fastDate != null) {
                String dateDescription = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_FAST_PAYMENT) + " (" + FormatUtils.formatLocalDate(fastDate) + ")";
                initialItems.add(new ImageItem(dateDescription, null, 10));
            }

            Date dueDate = cardInfo.getPaymentDuedate();
            if (dueDate != null) {
                String dateDescription = getString(R.string.ACCOUNT_PAYMENT_DUE_DATE) + " (" + FormatUtils.formatLocalDate(dueDate) + ")";

                Date startToday = DateUtils.startOfToday();
                // A due date earlier than the start of today gets an item built with false, and
                // any other due date gets one built with true. If startOfToday returns null, the
                // item is built with true.
                initialItems.add(startToday != null && dueDate.before(startToday) ? new ImageItem(dateDescription, null, 11, false) :
                        new ImageItem(dateDescription, null, 11, true));
            }
            // The other-date item is added only when a fast or due date was listed, so a card with
            // neither ends with an empty list.
            if (!ListUtils.isEmpty(initialItems)) {
                initialItems.add(new ImageItem(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_DATE), null, 12));
            }
            dateSubprocess.setFormAccounts(initialItems);
        } else {
            dateSubprocess.setFormAccounts(initialItems);
            dateSubprocess.setLoaded(true);
        }
        // refreshAll runs in both branches, so the form redraws with the new date items.
        dateSubprocess.refreshAll();
    }

    /**
     * Called from onAccountCleared. The destination is cleared unless it was auto-selected as the
     * only option. The amount options are then rebuilt with one limit entry when the source
     * account has isShowLimit, and none otherwise.
     */
    public void populateWireLimits() {
        BusinessTransferAccount loadAccount = getFromSubprocess().getAccount();

        if (!singleAccountSelected) {
            getToSubprocess().setAccount(null);
        }
        getToSubprocess().notifyAccountUpdated();

        ArrayList<CurrencyAmount> moneyItems = new ArrayList<>();
        if (loadAccount != null && loadAccount.isShowLimit()) {
            String minLimit = getString(R.string.MAKE_BUSINESS_TRANSFER_WIRES_LIMITS);
            moneyItems.add(new CurrencyAmount(minLimit, loadAccount.getMinimumLimit()));
        }
        // Reads amountProcess directly, so the amount subprocess must already exist.
        amountProcess.setOptions(moneyItems);


        notifyCancel();
    }

    @Override
    public TransactionGroup getPrimaryStatus() {
        TransactionGroup.PartyType accountParty = TransactionGroup.PartyType.ACCOUNT;
        // Dereferences both chosen accounts and deliveryInfoList, so both accounts and a delivery
        // reply are needed. Rows come in this order: payment type for loan destinations, amount,
        // frequency and count, send date, delivery speed, delivery date, then the memo when one
        // exists.
        TransactionGroup status = new TransactionGroup(accountParty, fromSubprocess.getAccount().getAccountDisplayName(), accountParty, toSubprocess.getAccount().getAccountDisplayName(), TransactionGroup.FlowDirection.FROM_ME_TO_OTHER);
        ArrayList<SummaryItem> summaryItems = new ArrayList<>();
        if (getToSubprocess().getAccount().isLoanAccount()) {
            // Type 2 is the principal item from populateAmountOptions. Any other selected type, or
            // no selection, is shown as a regular payment.
            if (getAmountSubprocess().getSelectedItem() != null && getAmountSubprocess().getSelectedItem().getType() == 2) {
                summaryItems.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_PRINCIPAL_PAYMENT)));
            } else {
                summaryItems.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_REGULAR_PAYMENT)));
            }
        }
        summaryItems.add(new SummaryItem(getString(R.string.AMOUNT), amountProcess.getEffectiveAmount()));

        // A completed date form shows its frequency and, for anything other than One-Time, the
        // number of transactions when there is one. An incomplete form is shown as one-time.
        if (getDateSubprocess().isViewComplete()) {
            summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY), dateSubprocess.getCurrentFrequency().getDescription()));
            if (!dateSubprocess.getCurrentFrequency().getDescription().equals("One-Time")) {
                if (dateSubprocess.getEffectiveInput() != null) {
                    summaryItems.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), dateSubprocess.getEffectiveInput()));
                }
            }
        } else {
            summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY), getString(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_ONE_TIME)));
        }
        // getDateIndex must be a valid position in the delivery list stored by
        // handleDeliveryInfoResponse. The send date itself comes from the form, not from this
        // entry.
        TransferDeliveryInfoOperation.DeliveryInfo info = deliveryInfoList.getDeliveryInfos().get(dateSubprocess.getDateIndex());
        summaryItems.add(new SummaryItem(getString(R.string.SEND_DATE), FormatUtils.formatLocalDate(dateSubprocess.getSelectedDate())));
        summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_SPEED), info.getDeliverySpeed()));
        summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_DATE), FormatUtils.formatLocalDate(info.getEffectiveDate())));

        String memo = amountProcess.getMemo();
        if (!TextUtils.isEmpty(memo)) {
            summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_MEMO), memo));
        }
        status.addItems(summaryItems);
        return status;
    }

    @Override
    public TransactionGroup getSecondaryStatus() {
        TransactionGroup.PartyType accountParty = TransactionGroup.PartyType.ACCOUNT;
        // Uses the same parties as the primary summary but always ends with the reference number
        // from the last successful add reply. Employee transfers skip the frequency rows for
        // credit destinations and show no memo. Vendor transfers use the completed-form logic of
        // the primary summary.
        TransactionGroup status = new TransactionGroup(accountParty, fromSubprocess.getAccount().getAccountDisplayName(), accountParty, toSubprocess.getAccount().getAccountDisplayName(), TransactionGroup.FlowDirection.FROM_ME_TO_OTHER);
        ArrayList<SummaryItem> summaryItems = new ArrayList<>();
        if (getToSubprocess().getAccount().isLoanAccount()) {
            if (getAmountSubprocess().getSelectedItem().getType() == 2) {
                summaryItems.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_PRINCIPAL_PAYMENT)));
            } else {
                summaryItems.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_REGULAR_PAYMENT)));
            }
        }
        if (!isVendor()) {
            if (!toSubprocess.getAccount().isCreditAccount()) {
                if (!StringUtils.isEmpty(dateSubprocess.getCurrentFrequency().getDescription())) {
                    summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY), dateSubprocess.getCurrentFrequency().getDescription()));
                }
                if (!StringUtils.isEmpty(dateSubprocess.getEffectiveInput()) && !dateSubprocess.getCurrentFrequency().getDescription().equals("One-Time")) {
                    // When the count equals the string "900" and the transaction type text does
                    // not contain the number-of-transactions label, the row shows the
                    // continue-until-canceled text instead of the count.
                    if ((dateSubprocess.getEffectiveInput().equals("900")) && (getDateSubprocess().getTransactionType() != null)
                            && (!getDateSubprocess().getTransactionType().contains(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_NUMBER)))) {
                        summaryItems.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), getString(R.string.MAKE_BUSINESS_TRANSFER_CONTINUE_UNTIL_CANCELED)));
                    } else {
                        if (dateSubprocess.getEffectiveInput() != null) {
                            summaryItems.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), dateSubprocess.getEffectiveInput()));
                        }
                    }
                }
            }
            TransferDeliveryInfoOperation.DeliveryInfo info = deliveryInfoList.getDeliveryInfos().get(dateSubprocess.getDateIndex());
            summaryItems.add(new SummaryItem(getString(R.string.SEND_DATE), FormatUtils.formatLocalDate(dateSubprocess.getSelectedDate())));
            summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_SPEED), info.getDeliverySpeed()));
            summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_DATE), FormatUtils.formatLocalDate(info.getEffectiveDate())));
        } else {
            if (getDateSubprocess().isViewComplete()) {
                summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY), dateSubprocess.getCurrentFrequency().getDescription()));
                if (!dateSubprocess.getCurrentFrequency().getDescription().equals("One-Time")) {
                    if ((dateSubprocess.getEffectiveInput().equals("900")) && (getDateSubprocess().getTransactionType() != null)
                            && (!getDateSubprocess().getTransactionType().contains(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_NUMBER)))) {
                        summaryItems.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), getString(R.string.MAKE_BUSINESS_TRANSFER_CONTINUE_UNTIL_CANCELED)));
                    } else {
                        if (dateSubprocess.getEffectiveInput() != null) {
                            summaryItems.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), dateSubprocess.getEffectiveInput()));
                        }
                    }
                }
            } else {
                summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY), getString(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_ONE_TIME)));
            }
            TransferDeliveryInfoOperation.DeliveryInfo info = deliveryInfoList.getDeliveryInfos().get(dateSubprocess.getDateIndex());
            summaryItems.add(new SummaryItem(getString(R.string.SEND_DATE), FormatUtils.formatLocalDate(dateSubprocess.getSelectedDate())));
            summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_SPEED), info.getDeliverySpeed()));
            summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_DATE), FormatUtils.formatLocalDate(info.getEffectiveDate())));
            String memo = amountProcess.getMemo();
            if (!TextUtils.isEmpty(memo)) {
                summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_MEMO), memo));
            }
        }
        // referenceNumber stays null until a transfer add reply without error arrives.
        summaryItems.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_REFERENCE_NUMBER), referenceNumber));
        status.addItems(summaryItems);
        return status;
    }

    @Override
    public void onSelectionChanged() {
        // Copies the preset amount for the chosen item type into the amount field. For cards,
        // types 1, 2 and 3 map to minimum, statement and current balance; for mortgages, type 1
        // maps to the current payment due. Other types, such as 4 or mortgage principal 2, leave
        // the entered amount alone, and card info wins when both kinds exist.
        TransactionDetail amountDetail = amountProcess.getSelectedItem();
        if (amountDetail != null) {
            int type = amountDetail.getType();
            BusinessTransferAccount.CreditCardInfo cardInfo = toSubprocess.getAccount().getCreditCardInfo();
            Double amount = null;
            BusinessTransferAccount.MortgageInfo mortgageInfo = toSubprocess.getAccount().getMortgageInfo();
            if (cardInfo != null) {
                switch (type) {
                    case 1:
                        amount = cardInfo.getMinPaymentamount();
                        break;
                    case 2:
                        amount = cardInfo.getTotalStatementAmount();
                        break;
                    case 3:
                        amount = cardInfo.getCurrentBalance();
                        break;
                }
            } else if (toSubprocess.getAccount().getMortgageInfo() != null) {
                if (type == 1) {
                    amount = mortgageInfo.getCurrentPaymentDue();
                }
            }
            // A null preset value, such as a card with no minimum payment, also leaves the amount
            // unchanged.
            if (amount != null) {
                amountProcess.setAmountValue(amount);
            }
        }
    }

    /**
     * The date and account reset callbacks forward straight to screenCallbacks or notifyError.
     * onDateReset, refreshOtp and onDateCleared call screenCallbacks directly, so the host must
     * set it before they fire.
     */
    @Override
    public void onDateReset() {
        screenCallbacks.onRetry();
    }

    @Override
    public void onAccountReset() {
        notifyError();
    }

    @Override
    public void refreshOtp() {
        screenCallbacks.onBack();
    }

    @Override
    public void onDateCleared() {
        screenCallbacks.onDismiss();
    }

    @Override
    public void onDateUpdated() {

    }

    @Override
    public void startProcess() {

    }

    /**
     * Called after handleDeliveryInfoResponse preselects a date. It does nothing when no screen
     * callbacks are set.
     */
    public void notifyDateChanged() {
        if (screenCallbacks != null) {
            screenCallbacks.onEmpty();
        }
    }

    public boolean isVendor() {
        return vendor;
    }

    public void setVendor(boolean vendor) {
        this.vendor = vendor;
    }

    /* Submits the pending transfer operation once the OTP value is available. */
    @Override
    public void onResult(String otpValue) {
        // Dispatches on the tag field stored by startVendorSubmission or startEmployeeSubmission,
        // passing along the code and challenge they saved. Any other tag value does nothing.
        switch (tag) {
            case "BusinessVendorTransferAddSBAOperation":
                submitVendorTransfer(infoText, challenge, otpValue);
                break;
            case "BusinessEmployeeTransferAddSBAOperation":
                submitEmployeeTransfer(infoText, challenge, otpValue);
                break;
        }
    }

    public void loadRemainingOptions() {
        // Loading continues only when both lists are non-empty and not equal. ArrayList.equals
        // compares elements in order, so two lists holding the same accounts in the same order
        // fall through to the no-accounts message.
        boolean hasAccounts = !ListUtils.isEmpty(wireAccounts) && !ListUtils.isEmpty(ownAccounts) && !wireAccounts.equals(ownAccounts);
        if (hasAccounts) {
            // Fetches only what the session lacks, in the order months, frequencies, holidays.
            // Each dropdown reply continues the chain through handleDropdownResponse, so a session
            // that already has both lists goes straight to holidays.
            if (sessionManager.getMonths().size() == 0) {
                loadBalanceOptions();
            } else if (sessionManager.getFrequencies().size() == 0) {
                loadFrequencyOptions();
            } else {
                continueAfterHolidays();
            }
        } else {
            Spanned msg;
            if (sessionManager.getCustomer().getCustomerType().equals("PA")) {
                msg = HtmlUtils.fromHtml(getString(R.string.MESSAGE_FOR_NO_ACCOUNTS));
            } else {
                msg = HtmlUtils.fromHtml(getString(R.string.MESSAGE_FOR_NO_ACCOUNTS));
            }
            alertHelper.showFormattedMessage(msg);
        }
    }

    @Override
    public ArrayList<BusinessTransferAccount> getOwnAccounts() {
        return ownAccounts;
    }

    @Override
    public ArrayList<BusinessTransferAccount> getWireAccounts() {
        return wireAccounts;
    }

    /**
     * Returns a new list holding own accounts followed by employee accounts. A list that is null
     * is skipped, and the result itself is never null.
     */
    @Override
    public ArrayList<BusinessTransferAccount> getVendorAccounts() {
        ArrayList<BusinessTransferAccount> result = new ArrayList<>();
        if (getOwnAccounts() != null) {
            result.addAll(getOwnAccounts());
        }
        if (getEmployeeAccounts() != null) {
            result.addAll(getEmployeeAccounts());
        }
        return result;
    }

    @Override
    public ArrayList<BusinessTransferAccount> getEmployeeAccounts() {
        return employeeAccounts;
    }

    @Override
    public void onAccountChanged() {
        // The date step title depends on whether the destination is a credit account. Accounts
        // that need extra info send AccountInfoRequest and stop here. Other accounts rebuild their
        // amount and date options at once.
        BusinessTransferAccount selectedAccount = toSubprocess.getAccount();
        if (selectedAccount != null) {
            if (selectedAccount.isCreditAccount()) {
                getDateSubprocess().setName(getString(R.string.DATE_FORM_PROCESS));
            } else {
                getDateSubprocess().setName(getString(R.string.MAKE_EMPLOYEE_VENDOR_TRANSFER_DATE_TITLE));
            }
            if (selectedAccount.needsRequestExtraInfo()) {
                requestAccountInfo(selectedAccount);
            } else {
                populateAmountOptions(selectedAccount);
                getDateSubprocess().setMode(0);
                populateDateOptions(selectedAccount);
                notifyCancel();
            }
        } else if (!getDateSubprocess().getName().equals(getString(R.string.MAKE_EMPLOYEE_VENDOR_TRANSFER_DATE_TITLE))) {
            getDateSubprocess().setName(getString(R.string.MAKE_EMPLOYEE_VENDOR_TRANSFER_DATE_TITLE));
            notifyCancel();
        }
    }

    @Override
    public void onAccountCleared() {
        populateWireLimits();
    }

    /**
     * Each status confirms the steps before it and leaves its own step and every later one ACTIVE,
     * then reports which item is selected. For example, STATUS_AMOUNT confirms From and To and
     * selects the amount item. The getter calls create any subprocess that does not exist yet.
     */
    public void applyStatus() {
        switch (status) {
            case STATUS_FROM:
                getFromSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                getToSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                getAmountSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                getDateSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);

                // notifyItemSelected receives the field, which the getter calls above have just
                // made non-null.
                notifyItemSelected(fromSubprocess);
                setOtpValue(fromSubprocess.getName());
                break;

            case STATUS_TO:
                getFromSubprocess().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                getToSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                getAmountSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                getDateSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);

                notifyItemSelected(toSubprocess);
                break;

            case STATUS_AMOUNT:
                getFromSubprocess().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                getToSubprocess().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                getAmountSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                getDateSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);

                notifyItemSelected(amountProcess);
                break;

            case STATUS_DATE:
                getFromSubprocess().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                getToSubprocess().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                getAmountSubprocess().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                getDateSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);

                notifyItemSelected(dateSubprocess);
                break;
        }
    }

    public void setStatus(Status2 status) {
        this.status = status;
        applyStatus();
    }

    /**
     * Forwards to notifyLoadingChanged. Nothing happens when no progress listener is set.
     */
    public void showLoadingState(boolean show) {
        notifyLoadingChanged(show);
    }

    public void notifyLoadingChanged(boolean show) {
        if (progressListener != null) {
            progressListener.onLoadingChanged(show);
        }
    }

    public void continueAfterHolidays() {
        // On a first call with no holidays in the session, this starts HolidaysProcess and sets
        // holidaysRequested. Its onHolidaysLoaded callback comes back here, and with the flag set,
        // onClose runs whether or not holidays arrived. If holidays are already in the session,
        // onClose runs at once.
        if ((sessionManager.getHolidays() != null && sessionManager.getHolidays().size() > 0) || holidaysRequested) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        } else {
            holidaysRequested = true;
            holidaysProcess = new HolidaysProcess();
            holidaysProcess.setListener((HolidaysProcess.HolidaysListener) this);
            holidaysProcess.onResume2();
        }
    }

    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * Like the other notify helpers below, does nothing when the matching listener is unset.
     * finishWithSuccess sends onSuccess followed by onCancel.
     */
    public void notifyCancel() {
        if (screenCallbacks != null) {
            screenCallbacks.onCancel();
        }
    }

    public void notifyFinished() {
        if (progressListener != null) {
            progressListener.onFinished();
        }
    }

    public void notifyError() {
        if (screenCallbacks != null) {
            screenCallbacks.onError();
        }
    }

    public void finishWithSuccess() {
        if (screenCallbacks != null) {
            screenCallbacks.onSuccess();
            screenCallbacks.onCancel();
        }
    }

    public void notifyOptionSelected(OptionsSelectorFragment.OptionsConfig config) {
        if (screenCallbacks != null) {
            screenCallbacks.onOptionSelected(config);
        }
    }

    /**
     * Routes the reply by dropdown id. MONTHS stores months and requests frequencies, and
     * FREQUENCY stores frequencies and moves on to holidays. An empty list in either case shows a
     * retrieval error and ends the chain. TWB_PAYMENT_TYPE only sends notifyCancel, and an error
     * reply only shows its message.
     */
    public void handleDropdownResponse(GenericDropdownOperation dropdownOperation) {
        if (dropdownOperation.hasError()) {
            alertHelper.showMessage(dropdownOperation.getErrorMessage());
        } else {
            if ("TWB_PAYMENT_TYPE".equals(dropdownOperation.getDropdownId())) {
                notifyCancel();
            } else if ("MONTHS".equals(dropdownOperation.getDropdownId())) {
                if (dropdownOperation.getMonthsList().size() > 0) {
                    sessionManager.setMonths(dropdownOperation.getMonthsList());
                    loadFrequencyOptions();
                } else {
                    alertHelper.showMessage(getString(R.string.TRANSFER_UNABLE_RETRIEVE_INFO));
                }
            } else if (dropdownOperation.getDropdownId().equals("FREQUENCY")) {
                if (dropdownOperation.getOtherValuesList().size() > 0) {
                    sessionManager.setFrequencies(dropdownOperation.getOtherValuesList());
                    continueAfterHolidays();
                } else {
                    alertHelper.showMessage(getString(R.string.TRANSFER_UNABLE_RETRIEVE_INFO));
                }
            }
        }
    }

    public void requestAccountInfo(BusinessTransferAccount selectedAccount) {
        executeOperation(new AccountInfoRequest(app, selectedAccount.getAccountKey()));
    }

    public void loadEmployeeAccounts() {
        executeOperation(new BusinessEmployeeAccountsOperation(app));
    }

    public void handleEmployeeAccountsResponse(BusinessEmployeeAccountsOperation employeeOperation) {
        ServerError employeeServerError = employeeOperation.getMostSevereError();
        // Fails when the reply has an error and either no most-severe entry or one whose severity
        // value is above the warning level. A reply whose worst problem is a warning still loads
        // the accounts. On failure the destination is cleared.
        if (employeeOperation.hasError() && (employeeServerError == null || employeeServerError.getSeverity().getValue() > ServerError.ServerErrorSeverity.ERROR_SEVERITY_WARNING.getValue())) {
            alertHelper.showMessage(employeeOperation.getErrorMessage());
            getToSubprocess().setAccount(null);
        } else {
            ownAccounts = employeeOperation.getAccounts();
            loadRemainingOptions();
        }
    }

    public void loadVendorAccounts() {
        executeOperation(new BusinessVendorSbaAccountsOperation(app));
    }

    public void handleVendorAccountsResponse(BusinessVendorSbaAccountsOperation vendorOperation) {
        ServerError vendorServerError = vendorOperation.getMostSevereError();
        if (vendorOperation.hasError() && (vendorServerError == null || vendorServerError.getSeverity().getValue() > ServerError.ServerErrorSeverity.ERROR_SEVERITY_WARNING.getValue())) {
            alertHelper.showMessage(vendorOperation.getErrorMessage());
            getToSubprocess().setAccount(null);
        } else {
            // Success stores the vendor list as ownAccounts, continues the chain and records an
            // easypt tracking event.
            ownAccounts = vendorOperation.getVendorAccounts();
            loadRemainingOptions();
            matTracker.trackEvent("easypt");
        }
    }

    public void loadInternalEmployeeAccounts() {
        // Sets the session refresh flag before asking for the EMPLOYEE internal accounts.
        // loadInternalVendorAccounts does the same with VENDOR.
        app.getSessionData().setRefreshRequired(true);
        executeOperation(new BusinessInternalAccountsOperation(app, "EMPLOYEE"));
    }

    public void loadInternalVendorAccounts() {
        app.getSessionData().setRefreshRequired(true);
        executeOperation(new BusinessInternalAccountsOperation(app, "VENDOR"));
    }

    /**
     * Stores the source accounts, then requests the destination list that matches the vendor flag.
     * On error it shows the message and clears the destination through the toSubprocess field,
     * which must already exist.
     */
    public void handleInternalAccountsResponse(BusinessInternalAccountsOperation internalOperation) {
        if (!internalOperation.hasError()) {
            wireAccounts = internalOperation.getFromAccounts();
            if (isVendor()) {
                loadVendorAccounts();
            } else {
                loadEmployeeAccounts();
            }
        } else {
            alertHelper.showMessage(internalOperation.getErrorMessage());
            toSubprocess.setAccount(null);
        }
    }

    /**
     * Auto-selects an account only when its list holds exactly one entry. For example, three wire
     * accounts leave From empty, while a single own account fills To and sets
     * singleAccountSelected. The step then follows the selection: both set gives AMOUNT, only From
     * gives TO, and anything else gives FROM.
     */
    public void loadDetailsOptions() {
        if (fromSubprocess != null && wireAccounts != null) {
            if (wireAccounts.size() == 1) {
                fromSubprocess.setAccount(wireAccounts.get(0));
            }
        }
        if (toSubprocess != null && ownAccounts != null) {
            if (ownAccounts.size() == 1) {
                singleAccountSelected = true;
                toSubprocess.setAccount(ownAccounts.get(0));
            }
        }
        if (fromSubprocess != null && fromSubprocess.getAccount() != null) {
            if (toSubprocess.getAccount() != null) {
                setStatus(Status2.STATUS_AMOUNT);
            } else {
                setStatus(Status2.STATUS_TO);
            }
        } else {
            setStatus(Status2.STATUS_FROM);
        }
    }

    public void loadFrequencyOptions() {
        executeOperation(dropdownOperation = new GenericDropdownOperation(app, "FREQUENCY"));
    }

    /**
     * Passes the transfer count and dates from the reply to the existing date form. An error reply
     * only shows its message.
     */
    public void handleFrequencyDatesResponse(BusinessTransferFrequencyDatesSbaOperation frequencyOperation) {
        if (frequencyOperation.hasError()) {
            alertHelper.showMessage(frequencyOperation.getErrorMessage());
        } else {
            dateSubprocess.applyFrequencyChange(frequencyOperation.getTransferCount(), frequencyOperation.getTransferDates());
        }
    }

    /**
     * There are three outcomes. An error reply shows its message and clears the error event. A
     * successful result stores the reference, finishes a current MakeDomesticOTPActivity, clears
     * the status events and reloads the dashboard. A reply without success shows the result
     * message when there is one and clears the error event.
     */
    public void handleVendorTransferResponse(BusinessVendorTransferAddSbaOperation vendorTransferOperation) {
        if (vendorTransferOperation.hasError()) {
            alertHelper.showMessage(vendorTransferOperation.getErrorMessage());
            trackPaymentError(false);
        } else {
            referenceNumber = vendorTransferOperation.getReferenceNumber();
            resultMessage = vendorTransferOperation.getResultMessage();

            // The reference number is copied only when it is non-empty and the loader reports
            // clipboard support.
            if (!StringUtils.isEmpty(referenceNumber) && loadingIndicator.canCopyToClipboard()) {
                loadingIndicator.copyToClipboard(referenceNumber);
            }
            if (vendorTransferOperation.getResult()) {
                BaseActivity activity = app.getCurrentActivity();
                if (activity instanceof MakeDomesticOTPActivity) {
                    activity.finish();
                }
                trackPaymentStatus(false);
                loadDashboard();
            } else {
                if (vendorTransferOperation.getResultMessage() != null) {
                    alertHelper.showMessage(vendorTransferOperation.getResultMessage());
                }
                trackPaymentError(false);
            }
        }
    }

    /**
     * Follows the same three outcomes as handleVendorTransferResponse, reading success from
     * isResult instead of getResult.
     */
    public void handleEmployeeTransferResponse(BusinessTransferAddOperation employeeTransferOperation) {
        if (employeeTransferOperation.hasError()) {
            alertHelper.showMessage(employeeTransferOperation.getErrorMessage());
            trackPaymentError(false);
        } else {
            referenceNumber = employeeTransferOperation.getReferenceNumber();
            resultMessage = employeeTransferOperation.getResultMessage();

            if (!StringUtils.isEmpty(referenceNumber) && loadingIndicator.canCopyToClipboard()) {
                loadingIndicator.copyToClipboard(referenceNumber);
            }
            if (employeeTransferOperation.isResult()) {
                BaseActivity activity = app.getCurrentActivity();
                if (activity instanceof MakeDomesticOTPActivity) {
                    activity.finish();
                }
                trackPaymentStatus(false);
                loadDashboard();
            } else {
                if (employeeTransferOperation.getResultMessage() != null) {
                    alertHelper.showMessage(employeeTransferOperation.getResultMessage());
                }
                trackPaymentError(false);
            }
        }
    }

    /**
     * Saves the code and challenge, both null when retryOtp finds no OTP is needed, and the tag
     * that onResult dispatches on. It then registers this screen as listener and calls
     * clearCacheAsync. The transfer itself is built later in submitEmployeeTransfer.
     */
    public void startEmployeeSubmission(String overrideCode, OTPRequestChallenge overrideChallenge) {

        infoText = overrideCode;
        challenge = overrideChallenge;
        tag = "BusinessEmployeeTransferAddSBAOperation";
        setListener(this);
        clearCacheAsync();
    }

    public void submitEmployeeTransfer(String inputCode, OTPRequestChallenge inputChallenge, String otpCodeValue) {

        // Dereferences the From, To, amount and date subprocesses, so all four must exist with
        // both accounts chosen.
        String customerBankKey = this.fromSubprocess.getAccount().getAccountKey();
        String vendorKey = this.toSubprocess.getAccount().getAccountKey();
        Double amount = this.amountProcess.getAmountAsDouble();
        String memo = this.amountProcess.getMemo();
        boolean repeating = this.dateSubprocess.isRepeating();
        Date date = this.dateSubprocess.getSelectedDate();
        // A form with no current frequency is sent as ONE_TIME. A missing count is sent as "1".
        String frequency = this.dateSubprocess.getCurrentFrequency() == null ? "ONE_TIME" :
                this.dateSubprocess.getCurrentFrequency().getCode();
        String repeatValue = this.dateSubprocess.getEffectiveInput() != null ? this.dateSubprocess.getEffectiveInput() : "1";

        // repeatValue goes through Integer.parseInt, so a count such as "12" works but a
        // non-integer string throws NumberFormatException. The vendor variant parses the same
        // value with Double.parseDouble.
        BusinessTransferAddOperation operation = new BusinessTransferAddOperation(app, frequency, customerBankKey, date,
                repeating, Integer.parseInt(repeatValue), amount, memo, vendorKey, dateSubprocess.getDisplayIndex(),
                inputChallenge, inputCode, otpCodeValue);
        // Both tracking events are set just before sending. The reply handler then clears one of
        // them depending on the outcome.
        trackPaymentStatus(true);
        trackPaymentError(true);
        executeOperation(operation);
    }

    public void startVendorSubmission(String overrideCode, OTPRequestChallenge overrideChallenge) {

        infoText = overrideCode;
        challenge = overrideChallenge;
        tag = "BusinessVendorTransferAddSBAOperation";
        setListener(this);
        clearCacheAsync();
    }

    /**
     * Builds the vendor add operation from the same form fields as submitEmployeeTransfer. Its
     * reply is handled by handleVendorTransferResponse.
     */
    public void submitVendorTransfer(String inputCode, OTPRequestChallenge inputChallenge, String otpCodeValue) {

        String customerBankKey = this.fromSubprocess.getAccount().getAccountKey();
        String vendorKey = this.toSubprocess.getAccount().getAccountKey();
        Double amount = this.amountProcess.getAmountAsDouble();
        String memo = this.amountProcess.getMemo();
        boolean repeating = this.dateSubprocess.isRepeating();
        Date date = this.dateSubprocess.getSelectedDate();
        String frequency = this.dateSubprocess.getCurrentFrequency() == null ? "ONE_TIME" :
                this.dateSubprocess.getCurrentFrequency().getCode();
        String repeatValue = this.dateSubprocess.getEffectiveInput() != null ? this.dateSubprocess.getEffectiveInput() : "1";

        BusinessVendorTransferAddSbaOperation operation = new BusinessVendorTransferAddSbaOperation(app, frequency, customerBankKey, date,
                repeating, Double.parseDouble(repeatValue), amount, memo, vendorKey, dateSubprocess.getDisplayIndex(),
                inputChallenge, inputCode, otpCodeValue);
        trackPaymentStatus(true);
        trackPaymentError(true);
        executeOperation(operation);
    }

    /**
     * Requests the MONTHS dropdown. handleDropdownResponse stores the result and goes on to
     * request frequencies.
     */
    public void loadBalanceOptions() {
        executeOperation(dropdownOperation = new GenericDropdownOperation(app, "MONTHS"));
    }

    /**
     * Starts at most one dashboard process at a time. hideLoading, showError or
     * showDashboardFailure clear the field again. The callback is attached after onResume2 and
     * before loadAccountList.
     */
    public void loadDashboard() {
        if (dashboardProcess == null) {
            dashboardProcess = new DashboardProcess();
            dashboardProcess.onResume2();
            dashboardProcess.setCallback(this);
            dashboardProcess.loadAccountList();
        }
    }

    /* Submits directly when no OTP is required; otherwise checks the OTP
     functionalities and the primary phone before requesting the challenge.
     */
    @Override
    public void retryOtp() {
        // Without a source account, showOtp is false and the limit is -1, so isOtpRequired returns
        // false and the transfer is submitted without a challenge.
        BusinessTransferAccount financialAccount = fromSubprocess.getAccount();
        boolean needsOtp = isOtpRequired(financialAccount != null && financialAccount.isShowOtp(),
                financialAccount != null ? financialAccount.getOtpLimit() : -1,
                getAmountSubprocess().getAmountAsDouble());

        if (!needsOtp) {
            if (isVendor()) {
                startVendorSubmission(null, null);
            } else {
                startEmployeeSubmission(null, null);
            }
        } else {
            ArrayList<OTPFunctionalityList> functionalities = sessionManager.getOtpFunctionalities();
            boolean phoneValidated = false;

            if (functionalities != null) {
                // The loop looks for EMP_PAY for employees or VEN_PAY for vendors. A match,
                // missing OTP settings or inactive settings each lead straight to the OTP request.
                for (OTPFunctionalityList functionality : functionalities) {
                    if ((!isVendor() && functionality.functionality.toString().equals("EMP_PAY")) ||
                            (isVendor() && functionality.functionality.toString().equals("VEN_PAY"))) {
                        phoneValidated = true;
                        break;
                    }
                }
            }
            if (phoneValidated || (remoteConfig.getOtpSettings() == null) || (!remoteConfig.getOtpSettings().isActive())) {
                requestOtpWithParams(this.toSubprocess.getAccount().getAccountKey(), this.fromSubprocess.getAccount().getAccountKey(), this.amountProcess.getAmountAsDouble());
            } else {
                // Otherwise the OTP request needs a primary phone with alerts enabled. Without one
                // the loader is hidden and nothing is submitted.
                if (sessionManager.getCustomer().getCustomerContactsList() != null && sessionManager.getCustomer().getCustomerContactsList().primaryPhone() != null) {
                    if (!sessionManager.getCustomer().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                        showLoadingState(false);
                    } else {
                        requestOtpWithParams(this.toSubprocess.getAccount().getAccountKey(), this.fromSubprocess.getAccount().getAccountKey(), this.amountProcess.getAmountAsDouble());
                    }
                } else {
                    showLoadingState(false);
                }
            }
        }
    }

    @Override
    public void submitCode(String accountKey) {
        // The request uses the currently selected date of the form, so it must be called after
        // getDateSubprocess has created the form.
        deliveryInfoOperation = new TransferDeliveryInfoOperation(app, false, false, isVendor(), dateSubprocess.getSelectedDate(), accountKey);
        // Its reply returns through the TransferDeliveryInfoSBAOperation case of
        // notificationPosted to handleDeliveryInfoResponse.
        executeOperation(deliveryInfoOperation);
    }

    @Override
    public void submitWithChallenge(String code, OTPRequestChallenge otpRequestChallenge) {
        // Takes the code and challenge and passes them on, choosing vendor or employee submission
        // by the vendor flag.
        if (isVendor()) {
            startVendorSubmission(code, otpRequestChallenge);
        } else {
            startEmployeeSubmission(code, otpRequestChallenge);
        }
    }

    /**
     * On success it stores the delivery list and hands it to the selection listener and the date
     * form. Only after a successful validation does it also preselect a date.
     */
    public void handleDeliveryInfoResponse(TransferDeliveryInfoOperation response) {
        if (!response.hasError()) {
            deliveryInfoList = response.getDeliveryInfoList();
            if (selectionListener != null) {
                selectionListener.onResult(deliveryInfoList);
            }
            toSubprocess.notifyPaymentConfirmed(null, null, false, 0.0);
            getDateSubprocess().setDateOptions(deliveryInfoList);
            notifyCancel();
            if (preselectPending) {
                String initialTransferDateValue = dateSubprocess.getSelectedDateValue();
                // With no stored value, the first delivery option is chosen. Otherwise each option
                // whose delivery speed equals the stored value is selected in turn, so matches at
                // indexes 1 and 3 leave index 3 selected. No match selects nothing here.
                if (initialTransferDateValue == null) {
                    getDateSubprocess().selectDateIndex(0);
                } else {
                    int dateIndex = 0;
                    for (TransferDeliveryInfoOperation.DeliveryInfo potentialDate : deliveryInfoList.getDeliveryInfos()) {
                        String dateValue = potentialDate.getDeliverySpeed();
                        if (dateValue.equals(initialTransferDateValue)) {
                            getDateSubprocess().selectDateIndex(dateIndex);
                        }
                        dateIndex++;
                    }
                }
                notifyDateChanged();
                preselectPending = false;
            }
            trackPaymentStatus(true);
        } else {
            alertHelper.showMessage(response.getErrorMessage());
            trackPaymentError(false);
        }
    }

    /**
     * The add flag chooses between trackEvent and clearEvent, and the vendor flag chooses between
     * the vendor and employee error event names.
     */
    public void trackPaymentError(boolean add) {
        if (isVendor()) {
            if (add) {
                matTracker.trackEvent("vendorPaymentERROR");
            } else {
                matTracker.clearEvent("vendorPaymentERROR");
            }
        } else {
            if (add) {
                matTracker.trackEvent("employeePaymentERROR");
            } else {
                matTracker.clearEvent("employeePaymentERROR");
            }
        }
    }

    /**
     * Maps the frequency description to an event name. One-Time becomes Today or Scheduled;
     * Weekly, Every Two Weeks, Twice a Month and Monthly each have their own name. With no
     * frequency selected, nothing is tracked or cleared.
     */
    public void trackPaymentStatus(boolean add) {
        BusinessTransferForm form = getDateSubprocess();
        GenericDropdownOperation.DropdownOption selectedDateOption = null;
        if (form != null) {
            selectedDateOption = form.getCurrentFrequency();
        }
        String selectedOption = selectedDateOption != null ? selectedDateOption.getDescription() : null;
        String event = null;
        if (selectedOption != null) {
            switch (selectedOption) {
                case "One-Time":
                    // Date.equals compares milliseconds, so the selected date counts as today only
                    // when it equals the value startOfToday returns exactly.
                    if (form.getSelectedDate().equals(DateUtils.startOfToday())) {
                        event = isVendor() ? "vendorPaymentToday" : "employeePaymentToday";
                    } else {
                        event = isVendor() ? "vendorPaymentScheduled" : "employeePaymentScheduled";
                    }
                    break;
                case "Weekly":
                    event = isVendor() ? "vendorPaymentWeekly" : "employeePaymentWeekly";
                    break;
                case "Every Two Weeks":
                    event = isVendor() ? "vendorPaymentTwoWeeks" : "employeePaymentTwoWeeks";
                    break;
                case "Twice a Month":
                    event = isVendor() ? "vendorPaymentTwiceMonth" : "employeePaymentTwiceMonth";
                    break;
                case "Monthly":
                    event = isVendor() ? "vendorPaymentMonthly" : "employeePaymentMonthly";
                    break;
            }
            if (add) {
                matTracker.trackEvent(event);
                if (isVendor()) {
                    matTracker.trackEvent("vendorPaymentOK");
                    matTracker.trackEvent("vendorPaymentERROR");
                } else {
                    matTracker.trackEvent("employeePaymentOK");
                }
            } else {
                matTracker.clearEvent(event);
                if (isVendor()) {
                    matTracker.clearEvent("vendorPaymentOK");
                } else {
                    matTracker.clearEvent("employeePaymentOK");
                }
            }
        }
    }

    /**
     * Needs all three conditions. With showOtp true and a limit of 500, an amount of 750 requires
     * an OTP and 499.99 does not. A limit of -1, as retryOtp passes when there is no source
     * account, never requires one.
     */
    public boolean isOtpRequired(boolean showOtp, int otpLimit, double amount) {
        return showOtp && otpLimit >= 0 && amount >= otpLimit;
    }

    /**
     * Only drops the process reference so a later loadDashboard can start again. Unlike
     * hideLoading, it sends no progress callback.
     */
    @Override
    public void showDashboardFailure() {
        dashboardProcess = null;
    }
}
