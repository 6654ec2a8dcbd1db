/*
 * Runs a four-step business transfer form (from account, to account, amount, date) for either
 * internal transfers or wires, chosen by the wireTransfer flag. Server operations start through
 * executeOperation, and their results return through notificationPosted, which dispatches on a
 * result key to one handle...Response method. Those handlers fill the account lists, dropdowns,
 * card and mortgage details and delivery info that the four lazily built subprocesses display,
 * while a Status2 value decides which steps are confirmed and which are active. Loading runs
 * accounts, then the months and frequency dropdowns, then holidays, and only then calls the close
 * listener. Submitting goes through an OTP check for wires or a tagged add-transfer path
 * otherwise, and a success starts a dashboard reload.
 */
package com.rensatec.compassBuzz.modules.business.transfer;

import android.os.Handler;
import android.text.Spanned;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transactions.summary.CurrencyAmount;
import com.rensatec.compassBuzz.transactions.summary.ImageItem;
import com.rensatec.compassBuzz.transactions.summary.SummaryItem;
import com.rensatec.compassBuzz.transactions.summary.TransactionDetail;
import com.rensatec.compassBuzz.transactions.summary.TransactionGroup;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.business.operations.AccountInfoRequest;
import com.rensatec.compassBuzz.modules.business.operations.BusinessInternalAccountsOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessTransferAccountsOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessTransferAddSbaOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessTransferFrequencyDatesSbaOperation;
import com.rensatec.compassBuzz.modules.business.operations.BusinessWireTransferAddOperation;
import com.rensatec.compassBuzz.modules.business.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.business.subprocesses.AmountSubprocess;
import com.rensatec.compassBuzz.modules.business.subprocesses.AutopayAccountSubprocess;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.initialization.processes.HolidaysProcess;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayCancelOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayDateOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayDetailOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayEnrollOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.CreditCardAutopayFromOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the listener interfaces of its own subprocesses, of the dashboard and holidays
 * processes, and of the base process. Every callback those objects raise therefore lands back in
 * this single instance.
 */
public class MakeBusinessTransferProcess extends BusinessTransferListScreen implements AmountSubprocess.AmountSubprocessSecondaryListener, AccountSubprocess.AccountSubprocessListener, AutopayAccountSubprocess.AutopayAccountListener, BusinessTransferForm.DateListener,
        DashboardProcess.DashboardCallback, HolidaysProcess.HolidaysListener, BaseProcess.ProcessListener{

    /**
     * Form steps in entry order. updateSubprocessStatuses marks every step before the current one
     * as confirmed and leaves the current and later steps active.
     */
    public enum Status2{
        STATUS_FROM,
        STATUS_TO,
        STATUS_AMOUNT,
        STATUS_DATE
    }

    /**
     * Non-null while a dashboard reload started by startAccountDashboard is running. The dashboard
     * callbacks reset it to null, which lets a later successful transfer start another reload.
     */
    private DashboardProcess accountsDashboard;
    /**
     * Holds the holidays request started by continueAfterHolidays; its result comes back through
     * onHolidaysLoaded.
     */
    private HolidaysProcess holidaysProcess;

    /**
     * When set, continueAfterHolidays places the account with this key on the from or to side, and
     * refreshAccountSelection searches toBusinessAccounts for it.
     */
    public String preselectedAccountKey = null;

    /**
     * Starts at the first step. setStatus also refreshes the subprocess states, but checkAllValid
     * and handleDeliveryInfoResponse assign this field directly and leave those states as they
     * were.
     */
    private Status2 status = Status2.STATUS_FROM;

    /**
     * Source accounts, filled by handleInternalAccountsResponse and returned unchanged by
     * getWireAccounts; null until that response arrives.
     */
    private ArrayList<BusinessTransferAccount> fromAccounts;
    /**
     * Owner destination accounts. For wires, handleBusinessAccountsResponse replaces this list
     * with the result of the separate destination request.
     */
    private ArrayList<BusinessTransferAccount> toBusinessAccounts;
    /**
     * Other destination accounts, returned by getEmployeeAccounts and merged with
     * toBusinessAccounts in getVendorAccounts.
     */
    private ArrayList<BusinessTransferAccount> toOtherAccounts;

    /**
     * Must be set before reload. It picks the account request, the submit path taken in retryOtp
     * and which rows the two summaries show.
     */
    private boolean wireTransfer;
    /**
     * Warning text kept from account responses that succeeded with a warning; getWarningMessage
     * reads it.
     */
    private String warningMessage;
    /**
     * Result text from the last successful wire add response, returned by getResultMessage.
     */
    private String resultMessage;
    /**
     * Set from a successful add response and shown as the last row of getSecondaryStatus; null
     * until such a response arrives.
     */
    private String referenceNumber;

    /**
     * While true, retryOtp enrolls card autopay instead of adding a transfer, and some summary
     * branches omit the payment date. handleAutopayDetailResponse clears it when detail arrives.
     */
    private boolean refreshingAutopayDetail;
    /**
     * Set when updateStatusFromAccounts finds exactly one owner destination.
     * refreshAccountSelection then keeps the to account instead of clearing it.
     */
    private boolean toAccountPreselected;
    /**
     * Marks a delivery info request started by checkAllValid. Its response then fills the date
     * options and returns the form to the first step, instead of updating options for a selection.
     */
    private boolean loadingDeliveryInfo = false;
    /**
     * Set before the first holidays request so that the callback into continueAfterHolidays
     * proceeds even if the holidays list is still empty, instead of starting another request.
     */
    private boolean holidaysRequested;
    /**
     * Separate from the tag passed to super.setTag in the constructor. Only startTransferOperation
     * changes it, and onResult runs the add transfer only when it holds that operation name.
     */
    private String tag = "";
    /**
     * Read back through isCreditCardAutopay; handleAutopayDetailResponse sets it to false.
     */
    private boolean autoPayMode;

    /**
     * Each subprocess is created on first use by its getter. Methods that read these fields
     * directly depend on the getter having run already, which buildItems ensures for all four.
     */
    private AccountSubprocess fromSubprocess;
    private AutopayAccountSubprocess toSubprocess;
    private BusinessTransferForm dateSubprocess;
    private AmountSubprocess amountSubprocess;

    /**
     * Shared by the three dropdown requests; notificationPosted overwrites it with the parsed
     * response before handing it on.
     */
    private GenericDropdownOperation dropdownOperation;
    /**
     * Most recent delivery info request. The wire summaries read speed and effective date from the
     * first entry of its list, so that list must hold at least one entry when they run.
     */
    private TransferDeliveryInfoOperation deliveryInfoOperation;
    /**
     * List from the latest successful delivery info response, passed to the date step and to the
     * selection listener.
     */
    private TransferDeliveryInfoOperation.DeliveryInfoList deliveryInfoList = null;

    /**
     * These four listeners are set from outside and may be null. The notify methods check for
     * null, but onDateReset, onDateCleared and refreshOtp call screenCallbacks directly, so it
     * must be set before those callbacks can fire.
     */
    private ScreenCallbacks screenCallbacks;
    private ProgressListener progressListener;
    private CloseListener closeListener;
    private SelectionListener selectionListener;

    /**
     * Gives the base process a tag made unique per instance by the current time in milliseconds.
     * The private tag field stays empty until startTransferOperation runs.
     */
    public MakeBusinessTransferProcess(){

        super.setTag("MakeBusinessSBAProcess-"+System.currentTimeMillis());

    }

    /**
     * Final half of the delayed sequence scheduled by clearChallenge: hides the spinner shown
     * there and moves the form to the amount step.
     */
    private void hideLoadingAndShowAmount() {
        loadingIndicator.hide();
        setStatus(Status2.STATUS_AMOUNT);
    }

    /**
     * Runs the base validation first and acts only when it passes. A wire then requests delivery
     * info for the chosen to account and date and parks the form on the date step;
     * handleDeliveryInfoResponse later returns it to the first step. Any other transfer returns to
     * the first step at once and tells the screen it is empty. The returned flag is always the
     * base result.
     */
    @Override
    public boolean checkAllValid() {

        boolean allValid = super.checkAllValid();
        if(allValid){
            if(isWireTransfer()) {
                String toAccountKey = toSubprocess.getAccount().getAccountKey();
                Date selectedDate = dateSubprocess.getSelectedDate();
                // Set before the request so that handleDeliveryInfoResponse takes the branch that
                // fills the date options and then resets this flag.
                loadingDeliveryInfo = true;
                // Sends no transaction type, the same value submitCode sends for wires.
                requestDeliveryInfo(toAccountKey, selectedDate, null);
                status = Status2.STATUS_DATE;
            }else{
                status = Status2.STATUS_FROM;
                notifyEmpty();
            }
        }
        return allValid;
    }


    @Override
    protected void injectDependencies(AppComponent2 appComponent) {

        appComponent.inject4(this);

    }

    /**
     * Forwards the loading flag to the progress listener when one is set; updateLoading routes
     * through here.
     */
    public void notifyLoadingChanged(boolean isLoading) {

        if(progressListener!=null)
            progressListener.onLoadingChanged(isLoading);

    }

    /**
     * Builds the amount step once, with its title and the four error texts for no item, over
     * limit, over available and over maximum amounts. It is marked active and reports selection
     * changes back to this process as its secondary listener; later calls return the same
     * instance.
     */
    @Override
    public AmountSubprocess getAmountSubprocess(){

        if(amountSubprocess==null){
            String title = getString(R.string.AMOUNT_FORM);
            isWireTransfer();
            String errorNoItemText = getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AMOUNT_NOT_SELECTED_ERROR);

            String moreThanLimitErrorText = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_MORE_THAN_LIMIT_AMOUNT_ERROR);
            String moreThanAvailableAmountErrorText = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_MORE_THAN_AVAILABLE_AMOUNT_ERROR);
            String moreThanMaxAmountErrorText = getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_MORE_THAN_MAX_AMOUNT_ERROR);

            amountSubprocess = new AmountSubprocess(title, false, this,
                    errorNoItemText, moreThanLimitErrorText, moreThanAvailableAmountErrorText, moreThanMaxAmountErrorText);
            amountSubprocess.state = InputUnitSubprocess.SubprocessState.ACTIVE;
            amountSubprocess.setSecondaryListener(this);
        }


        return amountSubprocess;
    }

    /**
     * Last step of loading. It proceeds only when holidays are already in the session or were
     * requested once; otherwise it starts a HolidaysProcess, whose onHolidaysLoaded callback calls
     * back here. Because holidaysRequested is set by then, that second call proceeds even with an
     * empty list. Proceeding means closing the loading screen through closeListener and applying a
     * preselected account.
     */
    public void continueAfterHolidays(){

        if( (sessionManager.getHolidays()!=null && sessionManager.getHolidays().size()>0) ||
                holidaysRequested){
            // Nothing is closed or preselected while closeListener is null, which is the state
            // after onPause.
            if(closeListener!=null){
                closeListener.onClose();

                // A matching credit or loan account goes on the to side and any other account on
                // the from side. The loop has no break, so when several accounts share the key,
                // the last match is the one kept.
                if(preselectedAccountKey!=null){
                    for(BusinessTransferAccount fromAccount : fromAccounts){
                        if(fromAccount.getAccountKey().equals(preselectedAccountKey)) {
                            if (fromAccount.isCreditAccount() || fromAccount.isLoanAccount())
                                getToSubprocess().setAccount(fromAccount);
                            else
                                getFromSubprocess().setAccount(fromAccount);
                        }
                    }
                }
            }

        }else{
            holidaysRequested = true;
            holidaysProcess = new HolidaysProcess();
            holidaysProcess.setListener((HolidaysProcess.HolidaysListener) this);
            holidaysProcess.onResume2();
        }

    }

    /**
     * Built once with the date, count and frequency error texts and with the months and
     * frequencies the session holds at that moment. validateAccounts loads both dropdowns before
     * continueAfterHolidays, and this getter is built with whatever the session has when it first
     * runs.
     */
    @Override
    public BusinessTransferForm getDateSubprocess(){

        if(dateSubprocess==null){
            String title = getString(R.string.SEND_DATE_FORM_PROCESS);

            dateSubprocess = new BusinessTransferForm(title, false, this,
                    getString(R.string.MAKE_BUSINESS_TRANSFER_MUST_SELECT_DATE),
                    getString(R.string.MAKE_BUSINESS_TRANSFER_ERROR_NO_NUMBER_OF_TRANSACTIONS_SELECTED),
                    getString(R.string.MAKE_BILL_PAYMENT_PROCESS_MUST_SELECT_FREQUENCY),
                    getString(R.string.NUMBER_TRANSACTIONS_GREATER_THAN_ONE_ERROR),
                    getString(R.string.NUMBER_TRANSACTIONS_LESS_THAN_NINEHUNDRED_ERROR),
                    sessionManager.getMonths(), sessionManager.getFrequencies()
            );
            dateSubprocess.setDateListener(this);
            dateSubprocess.state = InputUnitSubprocess.SubprocessState.ACTIVE;
            dateSubprocess.setLoaded(true);
            // Runs only on first creation. buildItems creates the from and to steps before this
            // one, and updateStatusFromAccounts reads both.
            updateStatusFromAccounts();
        }
        return dateSubprocess;
    }

    /**
     * Builds the destination step once, with its title, error texts for a missing account and a
     * missing speed option, and a select-account hint. Account changes on it reach this process
     * through onAccountChanged and the other account callbacks.
     */
    @Override
    public AutopayAccountSubprocess getToSubprocess(){

        if(toSubprocess==null){

            StringUtils.formatWithUserName(getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ORIGIN_EMPTY_FOR_INTERNAL));
            String hintSelectAccount = getString(R.string.SELECT_ACCOUNT);

            toSubprocess = new AutopayAccountSubprocess(getString(R.string.TO_ACCOUNT), false, this,
                    getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_DESTINATION_ACCOUNT_NOT_SELECTED_ERROR),
                    getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_SPEED_OPTION_EMPTY), hintSelectAccount);

            toSubprocess.state = InputUnitSubprocess.SubprocessState.ACTIVE;
            toSubprocess.setAccountListener(this);
        }


        return toSubprocess;
    }

    /**
     * Many handlers call this after updating the form. It does nothing until setScreenCallbacks
     * has provided a target.
     */
    public void notifyCancel(){
        if(screenCallbacks!=null)
            screenCallbacks.onCancel();
    }

    /**
     * Owner destination list, or null before accounts load; getVendorAccounts builds on it.
     */
    @Override
    public ArrayList<BusinessTransferAccount> getOwnAccounts() {

        return toBusinessAccounts;
    }

    public void notifyFinished(){
        if(progressListener!=null)
            progressListener.onFinished();
    }

    /**
     * Returns the source account list itself, not a copy, or null before accounts load.
     */
    @Override
    public ArrayList<BusinessTransferAccount> getWireAccounts() {

        return fromAccounts;
    }

    /**
     * Builds a new list on each call: own accounts first, then employee accounts, skipping either
     * list if it is null. An account present in both lists appears twice.
     */
    @Override
    public ArrayList<BusinessTransferAccount> getVendorAccounts() {

        ArrayList<BusinessTransferAccount> allAccounts = new ArrayList<>();

        if(getOwnAccounts()!=null)
            allAccounts.addAll(getOwnAccounts());

        if(getEmployeeAccounts()!=null)
            allAccounts.addAll(getEmployeeAccounts());

        return allAccounts;
    }

    /**
     * onAccountReset reports through this; it does nothing without screen callbacks.
     */
    public void notifyError(){
        if(screenCallbacks!=null)
            screenCallbacks.onError();
    }

    @Override
    public ArrayList<BusinessTransferAccount> getEmployeeAccounts() {
        return toOtherAccounts;
    }

    /**
     * Calls onSuccess and then onCancel on the same callbacks, in that order; onAccountSelected
     * uses it.
     */
    public void notifySuccess(){
        if(screenCallbacks!=null) {
            screenCallbacks.onSuccess();
            screenCallbacks.onCancel();
        }
    }

    /**
     * Wire submission once an OTP challenge has been answered: the code and the challenge go
     * straight into the wire add request.
     */
    @Override
    public void submitWithChallenge(String otpCode, OTPRequestChallenge challenge) {
        executeWireTransfer(otpCode, challenge);
    }

    public void notifyOptionSelected(OptionsSelectorFragment.OptionsConfig optionsConfig) {
        if(screenCallbacks!=null)
            screenCallbacks.onOptionSelected(optionsConfig);
    }

    /**
     * With both accounts chosen, it shows the to step with a spinner. Three seconds later, a
     * Handler bound to the calling thread's looper runs hideLoadingAndShowAmount. With only a from
     * account it stays on the to step, and with no from account it jumps to the amount step.
     */
    @Override
    public void clearChallenge() {
        if (getFromSubprocess().getAccount() != null) {
            if (getToSubprocess().getAccount() != null) {
                setStatus(Status2.STATUS_TO);
                loadingIndicator.show();
                new Handler().postDelayed(() -> hideLoadingAndShowAmount(), 3000);
            } else {
                setStatus(Status2.STATUS_TO);
            }
        } else {
            setStatus(Status2.STATUS_AMOUNT);
        }
    }

    /**
     * Does nothing when no to-account is selected. It also reads dateSubprocess, so
     * getDateSubprocess must have run first.
     */
    public void requestDeliveryInfoForSelection(){

        if(toSubprocess.getAccount()!=null) {
            String toAccountKey = toSubprocess.getAccount().getAccountKey();
            // Unlike requestDeliveryInfo, this uses the constructor that takes two extra flags,
            // and it reads the date straight from the date step.
            deliveryInfoOperation = new TransferDeliveryInfoOperation(app, true, false, dateSubprocess.getSelectedDate(), toAccountKey);

            executeOperation(deliveryInfoOperation);
        }

    }

    @Override
    public AccountSubprocess getFromSubprocess(){
        if(fromSubprocess==null){

            String title = getString(R.string.FROM);
            String noInternalAccountsText = getString(R.string.MAKE_INTERNATIONAL_TRANSFER_MUST_SELECT_ORIGIN_ACCOUNT);
            String hintSelectAccount = getString(R.string.SELECT_ACCOUNT);

            fromSubprocess = new AccountSubprocess(title, false, this,
                    noInternalAccountsText, hintSelectAccount);

            fromSubprocess.state = InputUnitSubprocess.SubprocessState.ACTIVE;
            fromSubprocess.setAccountListener(this);
        }


        return fromSubprocess;
    }

    /**
     * Callers pass null for the date or the transaction type. The response goes to
     * handleDeliveryInfoResponse, and which branch runs there depends on loadingDeliveryInfo.
     */
    public void requestDeliveryInfo(String accountKey, Date paymentDate, String transactionType) {
        deliveryInfoOperation = new TransferDeliveryInfoOperation(app, paymentDate, transactionType, accountKey);
        executeOperation(deliveryInfoOperation);
    }

    /**
     * The code is sent as the account key with no date. Wires send no transaction type; other
     * transfers send BUSINESS_TRANSF_WITHIN.
     */
    @Override
    public void submitCode(String code) {
        String transactionType = isWireTransfer() ? null : "BUSINESS_TRANSF_WITHIN";
        requestDeliveryInfo(code, null, transactionType);
    }

    /**
     * Dashboard callback: clears the finished dashboard reference so a later transfer can start a
     * new reload, then reports the process finished.
     */
    @Override
    public void hideLoading() {
        accountsDashboard = null;
        notifyFinished();
    }

    @Override
    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * The account must be non-null. handleAccountInfoResponse applies the response to the to step,
     * so callers pass the destination account.
     */
    public void requestAccountInfo(BusinessTransferAccount selectedAccount) {

        AccountInfoRequest accountInfoRequest = new AccountInfoRequest(app, selectedAccount.getAccountKey());

        executeOperation(accountInfoRequest);
    }

    @Override
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Reads the frequency code, start date, repeat flag, number text and count from the date step,
     * which must already exist. The count goes through Integer.parseInt, which throws
     * NumberFormatException on empty or non-numeric text. The result arrives in
     * handleFrequencyDatesResponse.
     */
    public void requestFrequencyDates(){
        String frequencyCode = dateSubprocess.getCurrentFrequency().getCode();
        Date initialDate = dateSubprocess.getSelectedDate();
        boolean repeat = dateSubprocess.isRepeating();
        String transactionType = dateSubprocess.getNumberText();
        int numberTransactions = Integer.parseInt(dateSubprocess.getEffectiveInput());
        executeOperation(new BusinessTransferFrequencyDatesSbaOperation(app, "BWITHIN", frequencyCode, initialDate, repeat, transactionType, numberTransactions));
    }

    /**
     * Selecting an account ends with a success signal followed by a cancel signal to the screen.
     */
    @Override
    public void onAccountSelected() {
        notifySuccess();
    }

    @Override
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * All three dropdown requests share dropdownOperation, and handleDropdownResponse tells them
     * apart by dropdown id. During loading, MONTHS leads to FREQUENCY, which leads to
     * continueAfterHolidays.
     */
    public void requestFrequencyDropdown() {
        dropdownOperation = new GenericDropdownOperation(app, "FREQUENCY");
        executeOperation(dropdownOperation);
    }

    public void requestMonthsDropdown() {
        dropdownOperation = new GenericDropdownOperation(app, "MONTHS");
        executeOperation(dropdownOperation);
    }

    @Override
    public void setScreenCallbacks(ScreenCallbacks callbacks) {
        this.screenCallbacks = callbacks;
    }

    /**
     * startProcess is empty here. The wireTransfer flag picks the account request that begins the
     * loading chain, so it must be set first.
     */
    @Override
    public void reload(){

        startProcess();

        // Both branches send the same operation class with a different type, and both responses
        // arrive in handleInternalAccountsResponse.
        if(wireTransfer) {

            requestWireAccounts();
        }
        else {
            requestInternalAccounts();
        }
    }

    public void requestPaymentTypeDropdown() {
        dropdownOperation = new GenericDropdownOperation(app, "TWB_PAYMENT_TYPE");
        executeOperation(dropdownOperation);
    }

    /**
     * Needs screenCallbacks to be set, since it calls onRetry without a null check.
     */
    @Override
    public void onDateReset() {
        screenCallbacks.onRetry();
    }

    /**
     * Picks analytics event names by transfer kind. Wires use one fixed name. Destinations where
     * isCheckinSavingsMoneyMarket holds use the frequency description, credit destinations use the
     * date option index, and loans use the frequency plus whether the amount item is principal.
     * The flag chooses between trackEvent and trackEventSkipped.
     */
    public void trackWireTransferError(boolean error) {

        if (isWireTransfer()) {

            if (error) {
                matTracker.trackEvent("bWireTransferERROR");
            } else {
                matTracker.trackEventSkipped("bWireTransferERROR");
            }

        } else {

            // Non-wire branches need a selected to account. The branches are tried in this order,
            // so an account matching several checks is tracked under the first one.
            if (getToSubprocess().getAccount().isCheckinSavingsMoneyMarket()) {

                GenericDropdownOperation.DropdownOption item =
                        (getDateSubprocess() != null ? getDateSubprocess().getCurrentFrequency() : null);
                String frequency = item != null ? item.getDescription() : null;

                String eventName = null;

                // Frequencies are matched by their exact description text; for example, "Every Two
                // Weeks" selects the BiWeekly event name.
                if (frequency != null) {
                    switch (frequency) {
                        case "One-Time":
                            eventName = "chkSavMmkOneTimeTransferError";
                            break;

                        case "Weekly":
                            eventName = "chkSavMmkWeeklyTransferError";
                            break;

                        case "Every Two Weeks":
                            eventName = "chkSavMmkBiWeeklyTransferError";
                            break;

                        case "Twice a Month":
                            eventName = "chkSavMmkBiMonthlyTransferError";
                            break;

                        case "Monthly":
                            eventName = "chkSavMmkMonthlyTransferError";
                            break;
                    }

                    if (error) {
                        matTracker.trackEvent(eventName);
                    } else {
                        matTracker.trackEventSkipped(eventName);
                    }
                }

            } else if (getToSubprocess().getAccount().isCreditAccount()) {

                String eventName;

                ImageItem account = (getDateSubprocess() != null ? getDateSubprocess().getSelectedAccount() : null);
                // A missing date step or selected option gives index -1. Like any index other than
                // 10 (fast payment) and 11 (payment due date), it falls to the other-date event.
                switch (account != null ? account.getIndex() : -1) {
                    case 10:
                        eventName = "personalCCLOCODPFastPaymentTransfer";
                        break;
                    case 11:
                        eventName = "personalCCLOCODPPaymentDueDateTransfer";
                        break;
                    default:
                        eventName = "personalCCLOCODPOtherDateTransfer";
                        break;
                }

                if (error) {
                    matTracker.trackEvent(eventName);
                } else {
                    matTracker.trackEventSkipped(eventName);
                }

            } else if (getToSubprocess().getAccount().isLoanAccount()) {

                GenericDropdownOperation.DropdownOption item = getDateSubprocess() != null ? getDateSubprocess().getCurrentFrequency() : null;
                String frequency = item != null ? item.getDescription() : null;

                String eventName = null;

                if (frequency != null) {
                    switch (frequency) {
                        case "One-Time":

                            // Type 2 is the principal item built by updateAccountSummary; any
                            // other selected type counts as regular here. The amount step must
                            // have a selected item when this branch runs.
                            if (getAmountSubprocess().getSelectedItem().getType() == 2) { //Principal
                                eventName = "principalLoaMtgOneTimeTransferError";
                            } else {
                                eventName = "regularLoaMtgOneTimeTransferError";
                            }

                            break;

                        case "Weekly":

                            if (getAmountSubprocess().getSelectedItem().getType() == 2) { //Principal
                                eventName = "principalLoaMtgWeeklyTransferError";
                            } else {
                                eventName = "regularLoaMtgWeeklyTransferError";
                            }

                            break;

                        case "Every Two Weeks":

                            if (getAmountSubprocess().getSelectedItem().getType() == 2) { //Principal
                                eventName = "principalLoaMtgBiWeeklyTransferError";
                            } else {
                                eventName = "regularLoaMtgBiWeeklyTransferError";
                            }

                            break;

                        case "Twice a Month":

                            if (getAmountSubprocess().getSelectedItem().getType() == 2) { //Principal
                                eventName = "principalLoaMtgBiMonthlyTransferError";
                            } else {
                                eventName = "regularLoaMtgBiMonthlyTransferError";
                            }

                            break;

                        case "Monthly":

                            if (getAmountSubprocess().getSelectedItem().getType() == 2) { //Principal
                                eventName = "principalLoaMtgMonthlyTransferError";
                            } else {
                                eventName = "regularLoaMtgMonthlyTransferError";
                            }

                            break;
                    }

                    if (error) {
                        matTracker.trackEvent(eventName);
                    } else {
                        matTracker.trackEventSkipped(eventName);
                    }
                }

            }

        }

    }

    /**
     * Builds the confirmation summary from the four steps; both accounts must be selected. Loans
     * get a payment type row, a fee and a total. Other non-wire transfers get a fee and a total,
     * and wires get the effective amount. Frequency, count and date rows follow, and wires add
     * delivery speed, delivery date and memo.
     */
    @Override
    public TransactionGroup getPrimaryStatus() {

        String fromAccountNumber = fromSubprocess.getAccount().getAccountDisplayName();
        String toAccountNumber = toSubprocess.getAccount().getAccountDisplayName();

        TransactionGroup transactionGroup = new TransactionGroup(
                TransactionGroup.PartyType.ACCOUNT, fromAccountNumber, TransactionGroup.PartyType.ACCOUNT,
                toAccountNumber, TransactionGroup.FlowDirection.FROM_ME_TO_OTHER
        );
        ArrayList<SummaryItem> items = new ArrayList<>();
        // The fee is fixed at zero, so the total equals the entered amount. For example, 250.0
        // entered gives a fee of 0.0 and a total of 250.0, before formatUsd formats both.
        Double fee = 0.0;

        if (getToSubprocess().getAccount().isLoanAccount()) {
            // The payment type label follows the amount item type: 1 regular, 2 principal, 4
            // escrow and 5 past due. Any other type adds no payment type row.
            if (getAmountSubprocess().getSelectedItem().getType() == 2) { //Principal
                items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_PAYMENT)));
            } else if (getAmountSubprocess().getSelectedItem().getType() == 1) { //Regular Payment
                items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_REGULAR_PAYMENT)));
            } else if (getAmountSubprocess().getSelectedItem().getType() == 4) { //Escrow
                items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_ESCROW_PAYMENT)));
            } else if (getAmountSubprocess().getSelectedItem().getType() == 5) {
                items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE_AMOUNT)));
            }
            items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FEE), CurrencyFormatter.formatUsd(fee)));
            items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_TOTAL_AMOUNT), CurrencyFormatter.formatUsd(Double.valueOf(getAmountSubprocess().getAmountAsDouble() + 0.0))));

        } else if (!isWireTransfer()) { // Domestic
            items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FEE), CurrencyFormatter.formatUsd(fee)));
            items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_TOTAL_AMOUNT), CurrencyFormatter.formatUsd(Double.valueOf(getAmountSubprocess().getAmountAsDouble() + 0.0))));
        } else {
            // Reached only for wires with a non-loan destination, which show the amount step's
            // effective amount instead of a fee and a total.
            items.add(new SummaryItem(getString(R.string.AMOUNT), amountSubprocess.getEffectiveAmount()));
        }

        if (isWireTransfer()) {

            // An empty count is shown as "1". For example, input "3" is shown as 3, and empty
            // input as 1.
            String numberTransaction = StringUtils.isEmpty(dateSubprocess.getEffectiveInput()) ? "1" : dateSubprocess.getEffectiveInput();

            // When the date view is not complete, the frequency row falls back to the one-time
            // label instead of reading the current frequency.
            if (getDateSubprocess().isViewComplete()) {
                items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY), dateSubprocess.getCurrentFrequency().getDescription()));
                if (numberTransaction != null)
                    items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), numberTransaction));
            } else {
                items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY), getString(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_ONE_TIME)));
                if (numberTransaction != null)
                    items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), numberTransaction));
            }

            if (dateSubprocess.getSelectedDate() != null) {
                String item = DateFormatter.getInstance(dateSubprocess.getSelectedDate()).formatLocal("MM/dd/yyyy");

                if (getToSubprocess().getAccount().isCreditAccount()) {
                    // For credit destinations on this wire branch, the payment date row is left
                    // out while refreshingAutopayDetail is set.
                    if (!isRefreshingAutopayDetail())
                        items.add(new SummaryItem(getString(R.string.PAYMENT_DATE), item));
                } else {
                    items.add(new SummaryItem(getString(R.string.SEND_DATE), item));
                }

            }
            dateSubprocess.getSelectedDateOption();
            // Both delivery rows read the first entry of the latest delivery info request, so a
            // successful response with at least one entry must have arrived before the summary is
            // built.
            items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_SPEED), deliveryInfoOperation.getDeliveryInfoList().deliveryInfos.get(0).getDeliverySpeed()));
            items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_DATE), FormatUtils.formatLocalDate(deliveryInfoOperation.getDeliveryInfoList().deliveryInfos.get(0).getEffectiveDate())));
            String memo = amountSubprocess.getMemo();
            if (!StringUtils.isEmpty(memo))
                items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_MEMO), memo));

        } else {
            // Credit destinations get no frequency or count rows on this branch; other
            // destinations get them only when the date view is complete.
            if (!toSubprocess.getAccount().isCreditAccount()) {
                if (getDateSubprocess().isViewComplete()) {
                    if (!StringUtils.isEmpty(dateSubprocess.getCurrentFrequency().getDescription())) {
                        items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY), dateSubprocess.getCurrentFrequency().getDescription()));
                    }

                    if (!StringUtils.isEmpty(dateSubprocess.getEffectiveInput())) {
                        // A count of "900" whose transaction type lacks the number-of-transactions
                        // text is shown with the continue-until-canceled label. A count of "1"
                        // adds no row, and a count such as "12" adds a row showing 12.
                        if (dateSubprocess.getEffectiveInput().equals("900") && getDateSubprocess().getTransactionType() != null
                                && !getDateSubprocess().getTransactionType().contains(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_NUMBER))) {
                            items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), getString(R.string.MAKE_BUSINESS_TRANSFER_CONTINUE_UNTIL_CANCELED)));
                        } else {
                            if (!getDateSubprocess().getEffectiveInput().equals("1")) {
                                items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), dateSubprocess.getEffectiveInput()));
                            }
                        }
                    } else {
                        // Reached when StringUtils.isEmpty reports the count as empty. The row is
                        // still added whenever the input is not null.
                        if (dateSubprocess.getEffectiveInput() != null)
                            items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), dateSubprocess.getEffectiveInput()));

                    }
                }

            }

            if (dateSubprocess.getSelectedDate() != null) {
                String item = DateFormatter.getInstance(dateSubprocess.getSelectedDate()).formatLocal("MM/dd/yyyy");

                // Credit and loan destinations label the date as the payment date; others label it
                // as the send date.
                if (getToSubprocess().getAccount().isCreditAccount() || getToSubprocess().getAccount().isLoanAccount()) {
                    items.add(new SummaryItem(getString(R.string.PAYMENT_DATE), item));
                } else {
                    items.add(new SummaryItem(getString(R.string.SEND_DATE), item));
                }
            }
        }


        transactionGroup.addItems(items);
        return transactionGroup;
    }

    /**
     * Mirrors trackWireTransferError but with result event names. For wires the frequency decides
     * the name, and a one-time wire is further split into today or scheduled. Non-wire transfers
     * use the same account-kind branches as the error tracker.
     */
    public void trackTransferResult(boolean error) {

        if (isWireTransfer()) {

            BusinessTransferForm detailsProcess = getDateSubprocess();
            GenericDropdownOperation.DropdownOption item = detailsProcess != null ? detailsProcess.getCurrentFrequency() : null;
            String frequency = item != null ? item.getDescription() : null;

            String eventName = null;

            if (frequency != null) {
                switch (frequency) {
                    case "One-Time":

                        // Date.equals compares exact milliseconds, so the selected date counts as
                        // today only when it equals the value DateUtils.today() returns.
                        if (detailsProcess.getSelectedDate().equals(
                                DateUtils.today())) {
                            eventName = "bWireTransferToday";
                        } else {
                            eventName = "bWireTransferScheduled";
                        }

                        break;

                    case "Weekly":

                        eventName = "bWireTransferWeekly";
                        break;

                    case "Every Two Weeks":

                        eventName = "bWireTransferTwoWeeks";
                        break;

                    case "Twice a Month":

                        eventName = "bWireTransferTwiceMonth";
                        break;

                    case "Monthly":

                        eventName = "bWireTransferMonthly";
                        break;

                }

                if (error) {
                    matTracker.trackEvent(eventName);
                    matTracker.trackEvent("bWireTransferOK");
                    matTracker.trackEvent("bWireTransferERROR");
                } else {
                    matTracker.trackEventSkipped(eventName);
                    matTracker.trackEventSkipped("bWireTransferOK");
                }
            }
        } else {

            if (getToSubprocess().getAccount().isCheckinSavingsMoneyMarket()) {

                GenericDropdownOperation.DropdownOption item = (getDateSubprocess() != null ? getDateSubprocess().getCurrentFrequency() : null);
                String frequency = item != null ? item.getDescription() : null;

                String eventName = null;

                if (frequency != null) {
                    switch (frequency) {
                        case "One-Time":
                            eventName = "chkSavMmkOneTimeTransfer";
                            break;

                        case "Weekly":
                            eventName = "chkSavMmkWeeklyTransfer";
                            break;

                        case "Every Two Weeks":
                            eventName = "chkSavMmkBiWeeklyTransfer";
                            break;

                        case "Twice a Month":
                            eventName = "chkSavMmkBiMonthlyTransfer";
                            break;

                        case "Monthly":
                            eventName = "chkSavMmkMonthlyTransfer";
                            break;
                    }

                    if (error) {
                        matTracker.trackEvent(eventName);
                    } else {
                        matTracker.trackEventSkipped(eventName);
                    }
                }

            } else if (getToSubprocess().getAccount().isCreditAccount()) {

                String eventName;

                ImageItem account = (getDateSubprocess() != null ? getDateSubprocess().getSelectedAccount() : null);
                switch (account != null ? account.getIndex() : -1) {
                    case 10:
                        eventName = "personalCCLOCODPFastPaymentTransfer";
                        break;
                    case 11:
                        eventName = "personalCCLOCODPPaymentDueDateTransfer";
                        break;
                    default:
                        eventName = "personalCCLOCODPOtherDateTransfer";
                        break;
                }

                if (error) {
                    matTracker.trackEvent(eventName);
                } else {
                    matTracker.trackEventSkipped(eventName);
                }

            } else if (getToSubprocess().getAccount().isLoanAccount()) {

                GenericDropdownOperation.DropdownOption item = getDateSubprocess() != null ? getDateSubprocess().getCurrentFrequency() : null;
                String frequency = item != null ? item.getDescription() : null;

                String eventName = null;

                if (frequency != null) {
                    switch (frequency) {
                        case "One-Time":

                            if (getAmountSubprocess().getSelectedItem().getType() == 2) { //Principal
                                eventName = "principalLoaMtgOneTimeTransfer";
                            } else {
                                eventName = "regularLoaMtgOneTimeTransfer";
                            }

                            break;

                        case "Weekly":

                            if (getAmountSubprocess().getSelectedItem().getType() == 2) { //Principal
                                eventName = "principalLoaMtgWeeklyTransfer";
                            } else {
                                eventName = "regularLoaMtgWeeklyTransfer";
                            }

                            break;

                        case "Every Two Weeks":

                            if (getAmountSubprocess().getSelectedItem().getType() == 2) { //Principal
                                eventName = "principalLoaMtgBiWeeklyTransfer";
                            } else {
                                eventName = "regularLoaMtgBiWeeklyTransfer";
                            }

                            break;

                        case "Twice a Month":

                            if (getAmountSubprocess().getSelectedItem().getType() == 2) { //Principal
                                eventName = "principalLoaMtgBiMonthlyTransfer";
                            } else {
                                eventName = "regularLoaMtgBiMonthlyTransfer";
                            }

                            break;

                        case "Monthly":

                            if (getAmountSubprocess().getSelectedItem().getType() == 2) { //Principal
                                eventName = "principalLoaMtgMonthlyTransfer";
                            } else {
                                eventName = "regularLoaMtgMonthlyTransfer";
                            }

                            break;
                    }

                    if (error) {
                        matTracker.trackEvent(eventName);
                    } else {
                        matTracker.trackEventSkipped(eventName);
                    }
                }

            }

        }

    }

    /**
     * Builds the result summary. It has the same structure as getPrimaryStatus and ends with the
     * reference number row. Unlike the primary summary, wires with a non-loan destination get no
     * amount row, and the non-wire frequency and count rows do not wait for the date view to be
     * complete.
     */
    @Override
    public TransactionGroup getSecondaryStatus() {
        String fromAccountNumber = fromSubprocess.getAccount().getAccountDisplayName();
        String toAccountNumber = toSubprocess.getAccount().getAccountDisplayName();

        TransactionGroup transactionGroup = new TransactionGroup(
                TransactionGroup.PartyType.ACCOUNT, fromAccountNumber, TransactionGroup.PartyType.ACCOUNT,
                toAccountNumber, TransactionGroup.FlowDirection.FROM_ME_TO_OTHER
        );
        ArrayList<SummaryItem> items = new ArrayList<>();
        // As in the primary summary, the fee is zero, so fee and total rows show 0.0 and the
        // entered amount.
        Double fee = 0.0;
        if (getToSubprocess().getAccount().isLoanAccount()) {
            if (getAmountSubprocess().getSelectedItem().getType() == 2) { //Principal
                items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_PAYMENT)));
            } else if (getAmountSubprocess().getSelectedItem().getType() == 1) { //Regular Payment
                items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_REGULAR_PAYMENT)));
            } else if (getAmountSubprocess().getSelectedItem().getType() == 4) { //Escrow
                items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_ESCROW_PAYMENT)));
            } else if (getAmountSubprocess().getSelectedItem().getType() == 5) {
                items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_PAYMENT_TYPE), getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE_AMOUNT)));
            }
            items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FEE), CurrencyFormatter.formatUsd(fee)));
            items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_TOTAL_AMOUNT), CurrencyFormatter.formatUsd(Double.valueOf(getAmountSubprocess().getAmountAsDouble() + 0.0))));

        } else if (!isWireTransfer()) { // Domestic
            items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FEE), CurrencyFormatter.formatUsd(fee)));
            items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_TOTAL_AMOUNT), CurrencyFormatter.formatUsd(Double.valueOf(getAmountSubprocess().getAmountAsDouble() + 0.0))));
        }

        // The wire frequency row still uses the one-time label when the date view is incomplete,
        // but the count row is built for every non-credit destination regardless.
        if (isWireTransfer()) {
            if (getDateSubprocess().isViewComplete()) {
                items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY), dateSubprocess.getCurrentFrequency().getDescription()));
            } else
                items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY), getString(R.string.MAKE_BUSINESS_TRANSFER_FREQUENCY_ONE_TIME)));

            if (!toSubprocess.getAccount().isCreditAccount()) {
                // An empty count becomes "1" for display. For example, input "4" shows 4, and
                // "900" is handled by the condition below.
                String numberTransaction = StringUtils.isEmpty(dateSubprocess.getEffectiveInput()) ? "1" : dateSubprocess.getEffectiveInput();
                // A null getEffectiveInput does not match "900" here and is checked on the
                // following lines.
                if ("900".equals(dateSubprocess.getEffectiveInput()) && getDateSubprocess().getTransactionType() != null
                        && !getDateSubprocess().getTransactionType().contains(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_NUMBER))) {
                    items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), getString(R.string.MAKE_BUSINESS_TRANSFER_CONTINUE_UNTIL_CANCELED)));
                } else {
                    if (dateSubprocess.getEffectiveInput() != null)
                        items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), numberTransaction));
                }
            }

            if (dateSubprocess.getSelectedDate() != null) {
                String item = DateFormatter.getInstance(dateSubprocess.getSelectedDate()).formatLocal("MM/dd/yyyy");

                if (getToSubprocess().getAccount().isCreditAccount()) {
                    items.add(new SummaryItem(getString(R.string.PAYMENT_DATE), item));
                } else {
                    items.add(new SummaryItem(getString(R.string.SEND_DATE), item));
                }
            }
            dateSubprocess.getSelectedDateOption();
            // The delivery rows again read the first entry of the latest delivery info list, which
            // therefore must hold at least one entry.
            items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_SPEED), deliveryInfoOperation.getDeliveryInfoList().deliveryInfos.get(0).getDeliverySpeed()));
            items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_DELIVERY_DATE), FormatUtils.formatLocalDate(deliveryInfoOperation.getDeliveryInfoList().deliveryInfos.get(0).getEffectiveDate())));
            String memo = amountSubprocess.getMemo();
            if (!StringUtils.isEmpty(memo))
                items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_MEMO), memo));

        } else {
            if (!toSubprocess.getAccount().isCreditAccount()) {
                // There is no isViewComplete guard here, so the date step must already hold a
                // current frequency.
                if (!StringUtils.isEmpty(dateSubprocess.getCurrentFrequency().getDescription())) {
                    items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_FREQUENCY), dateSubprocess.getCurrentFrequency().getDescription()));
                }

                if (!StringUtils.isEmpty(dateSubprocess.getEffectiveInput())) {
                    if (dateSubprocess.getEffectiveInput().equals("900") && getDateSubprocess().getTransactionType() != null
                            && !getDateSubprocess().getTransactionType().contains(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_NUMBER))) {
                        items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), getString(R.string.MAKE_BUSINESS_TRANSFER_CONTINUE_UNTIL_CANCELED)));
                    } else {
                        // A count of "1" adds no row, the same as in the primary summary; any
                        // other non-empty count other than the special "900" case is shown as
                        // entered.
                        if (dateSubprocess.getEffectiveInput() != null && !getDateSubprocess().getEffectiveInput().equals("1"))
                            items.add(new SummaryItem(getString(R.string.MAKE_BUSINESS_TRANSFER_NUMBER_TRANSACTION_DEFAULT), dateSubprocess.getEffectiveInput()));
                    }
                }
            }

            if (dateSubprocess.getSelectedDate() != null) {
                String item = DateFormatter.getInstance(dateSubprocess.getSelectedDate()).formatLocal("MM/dd/yyyy");

                if (getToSubprocess().getAccount().isCreditAccount() || getToSubprocess().getAccount().isLoanAccount()) {
                    // On the non-wire branch, the payment date for credit and loan destinations is
                    // hidden while refreshingAutopayDetail is set.
                    if (!isRefreshingAutopayDetail())
                        items.add(new SummaryItem(getString(R.string.PAYMENT_DATE), item));
                } else {
                    items.add(new SummaryItem(getString(R.string.SEND_DATE), item));
                }
            }
        }

        // Holds the value stored by the last successful add response, so it is null if none has
        // arrived.
        items.add(new SummaryItem(getString(R.string.MAKE_DOMESTIC_TRANSFER_SUMMARY_REFERENCE_NUMBER), referenceNumber));

        transactionGroup.addItems(items);
        return transactionGroup;
    }

    /**
     * Takes effect only if set before continueAfterHolidays runs, which is when the preselected
     * account is placed.
     */
    public void setPreselectedAccountKey(String accountKey) {
        this.preselectedAccountKey = accountKey;
    }

    /**
     * On success it marks autopay off on the to account's card info, clears the payment
     * confirmation, refreshes the amount and date steps and shows a success message. On error it
     * only shows the error.
     */
    public void handleAutopayCancel(CreditCardAutopayCancelOperation op) {
        if (op.hasError()) {
            alertHelper.showError(op.getErrorMessage());
        } else {
            toSubprocess.getAccount().getCreditCardInfo().setIsAutoPayOptionsAutoPayEnabled(false);
            setPaymentConfirmation(null, null, false, 0.0);
            amountSubprocess.notifyItemsChanged();
            getDateSubprocess().refreshAll();
            notifyCancel();
            alertHelper.showMessage(getString(R.string.CANCEL_CREDIT_CARD_AUTOPAY_SUCESS));
        }
    }

    /**
     * Must be called before reload and buildItems, since both read this flag to choose requests
     * and rows.
     */
    public void setWireTransfer(boolean b) {
        this.wireTransfer = b;
    }

    /**
     * While a dashboard reload is running, its error is not shown: the reference is dropped and
     * the process reported finished. A dashboard only starts after a successful add response.
     */
    @Override
    public void showError(String errorMessage) {
        if (accountsDashboard != null) {
            accountsDashboard = null;
            notifyFinished();
        } else {
            alertHelper.showError(errorMessage);
        }
    }

    /**
     * A successful enrollment only reports the process finished; a failure shows the server
     * message.
     */
    public void handleEnrollResponse(CreditCardAutopayEnrollOperation enrollOperation) {
        if (enrollOperation.hasError()) {
            alertHelper.showError(enrollOperation.getErrorMessage());
        } else {
            notifyFinished();
        }
    }

    public void setRefreshingAutopayDetail(boolean b) {
        this.refreshingAutopayDetail = b;
    }

    /**
     * Clearing the account is reported to the screen as an error signal.
     */
    @Override
    public void onAccountReset() {
        notifyError();
    }

    /**
     * Errors are shown only when their most severe entry is above ignorable. Otherwise the
     * returned accounts go into the session, which onAccountChanged checks next time. The flow
     * then continues with autopay detail when the card has autopay on, or else with account info,
     * which requires a selected to account.
     */
    public void handleAutopayFromResponse(CreditCardAutopayFromOperation fromOperation) {
        if (fromOperation.hasError()
                && fromOperation.getMostSevereError().getSeverity().getValue() > ServerError.ServerErrorSeverity.ERROR_SEVERITY_IGNORABLE.getValue()) {

            alertHelper.showError(fromOperation.getErrorMessage());
        } else {
            app.getSession().setAccounts(fromOperation.getFromAccounts());
            if (toSubprocess.getAccount() != null && toSubprocess.getAccount().getCreditCardInfo() != null && toSubprocess.getAccount().getCreditCardInfo().isAutoPayOptionsAutoPayEnabled()) {
                requestAutopayDetail();
            } else {
                requestAccountInfo(toSubprocess.getAccount());
            }
        }

    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }

    /**
     * Stores the returned date info on the to account, or clears it on error. The date step is
     * refreshed in both cases.
     */
    public void handlePaymentDateResponse(CreditCardAutopayDateOperation op) {
        if (op.hasError()) {
            alertHelper.showError(op.getErrorMessage());
            toSubprocess.getAccount().setCreditCardAutopayDateInfo(null);
        } else {
            toSubprocess.getAccount().setCreditCardAutopayDateInfo(op.getDateInfo());
        }

        dateSubprocess.refreshAll();
    }

    public void requestAutopayCancel() {
        CreditCardAutopayCancelOperation op = new CreditCardAutopayCancelOperation(app, toSubprocess.getAccount().getAccountKey());
        executeOperation(op);
    }

    /**
     * On success it applies the fetched details to the to step, rebuilds the amount items and date
     * options and requests the payment type dropdown, whose response calls notifyCancel. On error
     * the to account is cleared, so it has to be picked again.
     */
    public void handleAccountInfoResponse(AccountInfoRequest infoRequest) {
        if (infoRequest.hasError()) {
            alertHelper.showError(infoRequest.getErrorMessage());
            toSubprocess.setAccount(null);
        } else {
            toSubprocess.updateCreditInfo(infoRequest);
            updateAccountSummary(toSubprocess.getAccount());
            updateDateOptions(toSubprocess.getAccount());
            requestPaymentTypeDropdown();

            // Credit destinations reset the payment confirmation. If the card has autopay on, its
            // detail is fetched; otherwise the amount items are just redrawn.
            if (toSubprocess.getAccount().isCreditAccount()) {
                toSubprocess.notifyPaymentConfirmed(null, null, false, 0.0);

                if (toSubprocess.getAccount().getCreditCardInfo() != null && toSubprocess.getAccount().getCreditCardInfo().isAutoPayOptionsAutoPayEnabled()) {
                    requestAutopayDetail();
                } else {
                    amountSubprocess.notifyItemsChanged();
                }
            }
        }
    }

    @Override
    public void onDateCleared() {
        screenCallbacks.onDismiss();
    }

    /**
     * First response of the loading chain. It stores all three lists and keeps any warning. Wires
     * then fetch their own destination list before validation, while other transfers validate at
     * once.
     */
    public void handleInternalAccountsResponse(BusinessInternalAccountsOperation op) {
        if (op.hasError()) {
            alertHelper.showError(op.getErrorMessage());
            if (toSubprocess != null)
                toSubprocess.setAccount(null);
        } else {

            // The warning text comes from the same getErrorMessage accessor used for errors.
            if (op.hasWarning()) {
                setWarningMessage(op.getErrorMessage());
            }
            fromAccounts = op.getFromAccounts();
            toBusinessAccounts = op.getToBusinessAccounts();
            toOtherAccounts = op.getToOtherAccounts();


            if (wireTransfer) {
                requestBusinessAccounts();

            } else {
                validateAccounts();
            }
            // This analytics event is also posted after the wire destination list and after
            // delivery info load.
            matTracker.trackEvent("easypt");
        }
    }

    /**
     * Fetches payment date info for the selected to account; handlePaymentDateResponse stores it.
     */
    public void requestAutopayDate() {
        CreditCardAutopayDateOperation autopayDateOperation = new CreditCardAutopayDateOperation(app, toSubprocess.getAccount().getAccountKey());

        executeOperation(autopayDateOperation);
    }

    @Override
    public void onAccountCleared() {
        // Clearing the account re-runs the to-account selection rules in refreshAccountSelection.
        refreshAccountSelection();
    }

    /**
     * Dropping the close listener stops continueAfterHolidays from closing the loading screen or
     * applying a preselection after a pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (closeListener != null)
            closeListener = null;
    }

    /**
     * A non-empty reference number counts as success, which leads to result tracking and a
     * dashboard reload. An empty reference number goes down the error-tracking path without an
     * alert.
     */
    public void handleTransferAddResponse(BusinessTransferAddSbaOperation op) {
        if (op.hasError()) {
            alertHelper.showError(op.getErrorMessage());
            trackWireTransferError(false);
        } else {
            this.referenceNumber = op.getReferenceNumber();
            if (!StringUtils.isEmpty(referenceNumber)) {
                trackTransferResult(false);
                startAccountDashboard();
            } else {
                trackWireTransferError(false);
            }
        }
    }

    /**
     * Both branches add the four steps in the same order. The order matters because creating the
     * date step runs updateStatusFromAccounts, which reads the from and to steps. Statuses are
     * applied only once all four exist.
     */
    @Override
    public List<InputUnitSubprocess> buildItems() {

        List<InputUnitSubprocess> items3 = new ArrayList<>();

        if(isWireTransfer()){
            items3.add(getFromSubprocess());
            items3.add(getToSubprocess());
            items3.add(getAmountSubprocess());
            items3.add(getDateSubprocess());
        }else{
            items3.add(getFromSubprocess());
            items3.add(getToSubprocess());
            items3.add(getAmountSubprocess());
            items3.add(getDateSubprocess());
        }

        updateSubprocessStatuses();

        return items3;
    }

    /**
     * Passes the server's transfer count and dates to the date step, or shows the error.
     */
    public void handleFrequencyDatesResponse(BusinessTransferFrequencyDatesSbaOperation op) {
        if(op.hasError()){
            alertHelper.showError(op.getErrorMessage());
        }else {
            dateSubprocess.applyFrequencyChange(op.getTransferCount(), op.getTransferDates());
        }
    }

    /**
     * Fetches autopay detail for the selected to account; the response is handled in
     * handleAutopayDetailResponse.
     */
    public void requestAutopayDetail() {
        CreditCardAutopayDetailOperation op = new CreditCardAutopayDetailOperation(app, toSubprocess.getAccount().getAccountKey(),
                false);
        executeOperation(op);
    }

    /**
     * The request code becomes the OTP token of the add transfer. This only happens after
     * startTransferOperation has set the tag.
     */
    @Override
    public void onResult(String requestCode) {

        if (tag.equals("BusinessTransferAddSBAOperation")) {
            executeAddTransfer(requestCode);
        }

    }

    /**
     * Errors are reported only when a selection listener is set: it receives null and the error is
     * shown. Without a listener, a failed response is dropped silently.
     */
    public void handleDeliveryInfoResponse(TransferDeliveryInfoOperation operation) {

        if (operation.hasError() ) {

            if(selectionListener!=null){
                selectionListener.onResult(null);
                alertHelper.showError(operation.getErrorMessage());
            }

        } else {
            deliveryInfoList = operation.getDeliveryInfoList();
            // Any earlier payment confirmation on the to step is cleared whenever new delivery
            // info arrives.
            toSubprocess.notifyPaymentConfirmed(null, null, false, 0.0);

            // This branch is taken only for requests from checkAllValid; the flag is reset here,
            // so later responses go to the else branch.
            if(loadingDeliveryInfo){
                getDateSubprocess().setDateOptions(deliveryInfoList);
                loadingDeliveryInfo = false;
                status = Status2.STATUS_FROM;
                notifyEmpty();
            }else{
                // Selection-driven requests update the existing date options, then hand the list
                // to the selection listener, or close the step if there is none.
                getDateSubprocess().updateDateOptions(deliveryInfoList);
                if (selectionListener != null) {
                    selectionListener.onResult(deliveryInfoList);
                } else {
                    notifyCancel();
                }
            }

            matTracker.trackEvent("easypt");
        }

    }

    /**
     * Needs the from, to, amount and date steps filled. It sends the amount type's enum name and
     * the date step's maximum days with the amount.
     */
    public void requestAutopayEnroll() {
        CreditCardAutopayEnrollOperation op = new CreditCardAutopayEnrollOperation(app, fromSubprocess.getAccount().getAccountKey(),
                toSubprocess.getAccount().getAccountKey(), amountSubprocess.getAmountType().name(), dateSubprocess.getMaxDays(), amountSubprocess.getAmount());
        executeOperation(op);
    }

    /**
     * Copies the amount tied to the chosen item into the amount field. For cards, type 1 gives the
     * minimum payment, 2 the statement amount and 3 the current balance; type 4 leaves the field
     * unchanged. For mortgages, type 1 gives the current payment due, and type 5 gives the item's
     * own amount only when the item is not visible. For example, a type 3 card item with a balance
     * of 812.40 sets 812.40.
     */
    @Override
    public void onSelectionChanged() {

        TransactionDetail dueItem = amountSubprocess.getSelectedItem();
        if (dueItem != null) {
            int dueType = dueItem.getType();
            // A to account must be selected. Card info is checked first, so an account with both
            // card and mortgage info follows the card rules only.
            BusinessTransferAccount.CreditCardInfo ccInfo = toSubprocess.getAccount().getCreditCardInfo();
            BusinessTransferAccount.MortgageInfo mortInfo = toSubprocess.getAccount().getMortgageInfo();
            Double amountToSet = null;

            if (ccInfo != null) {
                switch (dueType) {
                    case 1: //min payment due amount
                        amountToSet = ccInfo.getMinPaymentamount();
                        break;
                    case 2:
                        amountToSet = ccInfo.getTotalStatementAmount();
                        break;
                    case 3:
                        amountToSet = ccInfo.getCurrentBalance();
                        break;

                }
            } else if (toSubprocess.getAccount().getMortgageInfo() != null) {
                switch (dueType) {
                    case 1:
                        amountToSet = mortInfo.getCurrentPaymentDue();
                        break;
                    case 5:
                        if (!dueItem.isVisible())
                            amountToSet = dueItem.getAmount();
                        break;
                }


                // For MOR, LOA and LOC types the date view follows the item type. Type 5 makes it
                // idle and disabled, 4 busy and disabled, and 2 gets the account type as its
                // value; other types leave it unchanged. Other account types get it enabled and
                // busy.
                if (toSubprocess.getAccount().getAccountTypeString().equals("MOR") || toSubprocess.getAccount().getAccountTypeString().equals("LOA") || toSubprocess.getAccount().getAccountTypeString().equals("LOC")) {

                    if (dateSubprocess instanceof BusinessTransferForm) {

                        if (dueType == 5) {

                            dateSubprocess.setViewBusy(false);
                            dateSubprocess.setViewEnabled(false);
                        } else if (dueType == 4) {

                            dateSubprocess.setViewBusy(true);
                            dateSubprocess.setViewEnabled(false);
                        } else if (dueType == 2) {

                            dateSubprocess.setViewValue(toSubprocess.getAccount().getAccountTypeString());
                        }
                    }

                } else {

                    if (dateSubprocess instanceof BusinessTransferForm) {

                        dateSubprocess.setViewEnabled(true);
                        dateSubprocess.setViewBusy(true);
                    }
                }
            }


            // A null amount, for an unlisted type or an unset value, leaves the amount field as it
            // was.
            if (amountToSet != null)
                amountSubprocess.setAmountValue(amountToSet);
        }
    }

    /**
     * Shows the error when one exists and its severity is unknown or above warning; the to account
     * is then cleared. A warning-level entry is kept as the warning message, and the returned list
     * replaces the owner destinations before validation.
     */
    public void handleBusinessAccountsResponse(BusinessTransferAccountsOperation op) {
        ServerError serverError = op.getMostSevereError();
        if (op.hasError() && (serverError == null
                || serverError.getSeverity().getValue() > ServerError.ServerErrorSeverity.ERROR_SEVERITY_WARNING.getValue())) {
            alertHelper.showError(op.getErrorMessage());
            getToSubprocess().setAccount(null);
        } else {
            if (serverError != null
                    && serverError.getSeverity().getValue() == ServerError.ServerErrorSeverity.ERROR_SEVERITY_WARNING.getValue()) {
                setWarningMessage(op.getErrorMessage());
            }
            toBusinessAccounts = op.getAccounts();
            validateAccounts();
            matTracker.trackEvent("easypt");
        }
    }

    /**
     * The response lands in handleAutopayFromResponse, which stores the accounts in the session
     * and continues the card flow.
     */
    public void requestAutopayFrom() {
        executeOperation(new CreditCardAutopayFromOperation(app));
    }

    /**
     * Unlike hideLoading, this only drops the dashboard reference and does not report the process
     * finished.
     */
    @Override
    public void showDashboardFailure() {
        accountsDashboard = null;
    }

    /**
     * Success is decided by isResult, not by the reference number. The reference number and result
     * message are kept either way once the operation has no error.
     */
    public void handleWireAddResponse(BusinessWireTransferAddOperation op) {
        if (op.hasError()) {
            alertHelper.showError(op.getErrorMessage());
            trackWireTransferError(false);
        } else {
            referenceNumber = op.getReferenceNumber();
            resultMessage = op.getResultMessage();
            if (op.isResult()) {
                trackTransferResult(false);
                startAccountDashboard();
            } else {
                trackWireTransferError(false);
            }
        }
    }

    /**
     * Raises the app-wide loading flag before requesting source and destination lists of type
     * BUSINESS_TRANSF_WITHIN.
     */
    public void requestInternalAccounts() {
        app.getLoadingState().setLoading(true);
        executeOperation(new BusinessInternalAccountsOperation(app, "BUSINESS_TRANSF_WITHIN"));
    }

    /**
     * On success it leaves autopay mode, clears the refreshing flag and shows the autopay payment
     * type, date, manage link and amount on the to step.
     */
    public void handleAutopayDetailResponse(CreditCardAutopayDetailOperation op) {
        if (op.hasError()) {
            alertHelper.showError(op.getErrorMessage());
        } else {
            setAutoPayMode(false);
            refreshingAutopayDetail = false;

            // The date description is used unless it is empty or the literal text "null". In those
            // cases the raw payment date is shown instead; for example, a description of "null"
            // falls back to getPaymentDate.
            boolean validDateDescription = !StringUtils.isEmpty(op.getAutopayDetail().getPaymentDateDescription()) && !op.getAutopayDetail().getPaymentDateDescription().equals("null");
            String paymentDate = validDateDescription ? op.getAutopayDetail().getPaymentDateDescription()
                    : op.getAutopayDetail().getPaymentDate();
            setPaymentConfirmation(op.getAutopayDetail().getPaymentType(), paymentDate,
                    op.getAutopayDetail().getManageAutoPayLink(), op.getAutopayDetail().getAmount());
        }
    }

    /**
     * Raises the loading flag and fetches the wire destination list, which
     * handleBusinessAccountsResponse stores as the owner destinations.
     */
    public void requestBusinessAccounts() {
        app.getLoadingState().setLoading(true);
        BusinessTransferAccountsOperation accountOperation = new BusinessTransferAccountsOperation(app);
        executeOperation(accountOperation);
    }

    /**
     * Reacts to a new destination. The date step is labelled for card payments or for sending, and
     * filter records whether it is a card. Accounts that need extra info fetch it, with cards
     * going through the autopay checks. Accounts that need none update the amount items and date
     * options directly.
     */
    @Override
    public void onAccountChanged() {

        BusinessTransferAccount selected = toSubprocess.getAccount();

        if(selected!=null){

            int filter;

            if(selected.isCreditAccount()){
                // Calling getDateSubprocess here also ensures dateSubprocess exists before the
                // field is used directly further down.
                getDateSubprocess().setInputValue(getString(R.string.DATE_FORM_PROCESS));
                filter = 1;
            }else{
                getDateSubprocess().setInputValue(getString(R.string.SEND_DATE_FORM_PROCESS));
                filter = 0;
            }

            if(selected.needsRequestExtraInfo()) {
                if (filter != 0) {
                    // Without session accounts, the card flow first fetches them;
                    // handleAutopayFromResponse then continues with detail or account info.
                    if (app.getSession().getAccounts() == null) {
                        requestAutopayFrom();

                    } else if (toSubprocess.getAccount() != null && toSubprocess.getAccount().getCreditCardInfo() != null) {
                        if (getToSubprocess().getAccount().getCreditCardInfo().isAutoPayOptionsAutoPayEnabled())
                            requestAutopayDetail();
                        else
                            amountSubprocess.notifyItemsChanged();

                    } else {
                        // Card accounts without card info yet request it, and the amount items are
                        // redrawn right away with what is known.
                        requestAccountInfo(selected);
                        amountSubprocess.notifyItemsChanged();
                    }
                } else {
                    requestAccountInfo(selected);
                }
            }else{
                updateAccountSummary(selected);
                // Mode 0 is set before the date options are rebuilt for an account that needs no
                // extra info.
                dateSubprocess.setMode(0);
                updateDateOptions(selected);
                notifyCancel();

            }
        }
    }

    /**
     * Routes dropdown results by id. TWB_PAYMENT_TYPE closes the step and may fetch autopay detail
     * for a card. MONTHS stores the list and requests FREQUENCY, and FREQUENCY stores its list and
     * continues with holidays. An empty months or frequency list shows an error and stops the
     * loading chain.
     */
    public void handleDropdownResponse(GenericDropdownOperation op) {

        if(!op.hasError()){
            if("TWB_PAYMENT_TYPE".equals(op.getDropdownId())){
                notifyCancel();

                // The to account must still be selected when the payment type response arrives.
                BusinessTransferAccount account = toSubprocess.getAccount();
                //handling CC
                if(account.isCreditAccount() && account.getCreditCardInfo()!=null &&
                        account.getCreditCardInfo().isAutoPayOptionsAutoPayEnabled()){
                    requestAutopayDetail();
                }
                return;

            }else if("MONTHS".equals(op.getDropdownId())){

                if(op.getMonthsList().size()>0){
                    sessionManager.setMonths(op.getMonthsList());
                    requestFrequencyDropdown();
                }else{
                    alertHelper.showError(getString(R.string.TRANSFER_UNABLE_RETRIEVE_INFO));
                }

            } else if(op.getDropdownId().equals("FREQUENCY")){

                if(op.getOtherValuesList().size()>0){
                    sessionManager.setFrequencies(op.getOtherValuesList());
                    continueAfterHolidays();
                }else{
                    alertHelper.showError(getString(R.string.TRANSFER_UNABLE_RETRIEVE_INFO));
                }

            }

        }else{
            alertHelper.showError(op.getErrorMessage());
        }
    }

    /**
     * Uses the same operation class as requestInternalAccounts with the BUSINESS_WIRE type. Its
     * response also goes to handleInternalAccountsResponse, which then fetches the wire
     * destinations.
     */
    public void requestWireAccounts() {
        app.getLoadingState().setLoading(true);
        BusinessInternalAccountsOperation accountOperation = new BusinessInternalAccountsOperation(app,"BUSINESS_WIRE");
        executeOperation(accountOperation);
    }

    @Override
    public void onHolidaysLoaded() {
        // Calling back into continueAfterHolidays works because holidaysRequested is already true.
        continueAfterHolidays();
    }

    /**
     * Starts at most one dashboard at a time. The callbacks hideLoading, showError and
     * showDashboardFailure clear the reference again.
     */
    public void startAccountDashboard(){

        if(accountsDashboard==null){
            accountsDashboard = new DashboardProcess();
            accountsDashboard.onResume2();

            accountsDashboard.setCallback(this);
            accountsDashboard.loadAccountList();
        }

    }

    /**
     * Decides whether there are enough accounts to transfer between. If so, it loads any missing
     * months or frequencies before continueAfterHolidays; if not, it shows an error message chosen
     * by customer type and transfer kind.
     */
    public void validateAccounts() {

        boolean multipleAccounts = true;

        // && binds tighter than ||, so the third test holds only when the source list equals both
        // destination lists. Example: from [A], owner [A], other [A] fails, because nothing is
        // left once the source is removed and there is only one source.
        if(ListUtils.isEmpty(fromAccounts) ||
                (ListUtils.isEmpty(toBusinessAccounts) && ListUtils.isEmpty(toOtherAccounts)) ||
                fromAccounts.equals(toBusinessAccounts) && fromAccounts.equals(toOtherAccounts) ||
                !hasAdditionalAccounts())
            multipleAccounts = false;

        if(multipleAccounts) {

            // Months are loaded first, and their response requests frequencies; a frequency list
            // that is already present skips straight to holidays.
            if(sessionManager.getMonths().size()==0){
                requestMonthsDropdown();
            }else if(sessionManager.getFrequencies().size()==0){
                requestFrequencyDropdown();
            }else{
                continueAfterHolidays();
            }

        }else{

            // Customer type PA gets the user-name message for internal transfers; other types get
            // a separate message. Wires use the same no-accounts text for every customer type.
            Spanned text = HtmlUtils.fromHtml(
                    sessionManager.getCustomerProfile().getCustomerType().equals("PA") ?
                            (isWireTransfer() ? getString(R.string.MESSAGE_FOR_NO_ACCOUNTS) : StringUtils.formatWithUserName(getString(R.string.MAKE_INTERNAL_TRANSFER_NOT_ENOUGH_ORIGIN_ACCOUNTS_ERROR))) :
                            (isWireTransfer() ? getString(R.string.MESSAGE_FOR_NO_ACCOUNTS) : getString(R.string.MAKE_BUSINESS_TRANSFER_NOT_ENOUGH_ACCOUNTS_SA_EU_ERROR)))
            ;
            alertHelper.showSpannedError(text);

        }
    }

    /**
     * Rebuilds the amount step's items for the account. Cards get minimum payment (1), statement
     * (2), current balance (3) and other amount (4). Mortgages get regular (1), principal (2) and
     * escrow (4), or a single past due item (5). A null account only redraws the amount step.
     */
    public void updateAccountSummary(BusinessTransferAccount account) {

        ArrayList<TransactionDetail> items = new ArrayList<>();

        if (account != null) {

            BusinessTransferAccount.CreditCardInfo ccInfo = account.getCreditCardInfo();
            BusinessTransferAccount.MortgageInfo mortInfo = account.getMortgageInfo();

            if (ccInfo != null) {
                // The minimum payment item is skipped when the amount is not finite, and it is
                // selectable only above zero.
                if (CurrencyFormatter.isFiniteNumber(ccInfo.getMinPaymentamount())) {
                    boolean available = ccInfo.getMinPaymentamount() > 0.0;
                    items.add(new TransactionDetail(getString(R.string.ACCOUNT_MIN_PAYMENT_DUE_AMOUNT) + " " + CurrencyFormatter.formatUsd(Double.valueOf(ccInfo.getMinPaymentamount())),
                            1, available));
                }

                Double currentBalance = ccInfo.getCurrentBalance();
                Double totalStatement = ccInfo.getTotalStatementAmount();
                if (currentBalance != null && totalStatement != null) {
                    String text = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_TOTAL_STATEMENT_BALANCE)+" " +
                            CurrencyFormatter.formatUsd(ccInfo.getTotalStatementAmount());

                    // A statement above the current balance is shown but not selectable. For
                    // example, a statement of 500 against a balance of 300 is disabled, while 200
                    // against 300 is enabled.
                    if (totalStatement > currentBalance) {
                        items.add(new TransactionDetail(text, 2, false));
                    } else {
                        boolean statementAvailable = totalStatement > 0.0;
                        items.add(new TransactionDetail(text, 2, statementAvailable));
                    }
                } else if (totalStatement != null) {
                    // currentBalance is null on this branch, so only the statement amount decides
                    // whether the item is available.
                    boolean statementAvailable = totalStatement > 0.0;
                    String text = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_TOTAL_STATEMENT_BALANCE) + " " +
                            CurrencyFormatter.formatUsd(totalStatement) + " ";
                    items.add(new TransactionDetail(text, 2, statementAvailable));
                }

                // The current balance row needs a balance date, which getInstance formats as
                // MM/dd/yyyy inside the label.
                if (currentBalance != null) {
                    boolean currentAvailable = currentBalance > 0.0;
                    String currentBalanceText = getString(R.string.MAKE_BUSINESS_TRANSFER_CREDIT_CARD_CURRENT_BALANCE) + " "
                            +
                            DateFormatter.getInstance(ccInfo.getCurrrentBalanceDate()).formatLocal("MM/dd/yyyy") +
                            ")\n " +
                            CurrencyFormatter.formatUsd((ccInfo.getCurrentBalance())) + " ";
                    items.add(new TransactionDetail(currentBalanceText, 3, currentAvailable));
                }

                // The other-amount item is always added for cards, using the constructor without
                // an availability flag.
                items.add(new TransactionDetail(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_AMOUNT),
                        4));
            } else if (mortInfo != null) {

                // The mortgage's auto debit flag decides whether the amount step is shown as
                // recurring.
                amountSubprocess.setRecurring(mortInfo.getAutoDebitFlag());

                // Without a past due list the usual mortgage items are built; escrow is added only
                // when it is enabled for the account.
                if (mortInfo.getPastDueList() == null) {
                    TransactionDetail item;

                    item = new TransactionDetail(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_REGULAR_PAYMENT)
                            + " " + CurrencyFormatter.formatUsd(Double.valueOf(mortInfo.getCurrentPaymentDue())),
                            getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_DUE_DATE) + " "
                                    + FormatUtils.formatLocalDate(mortInfo.getPaymentDueDate()), 1, mortInfo.getCurrentPaymentDue() > 0.0,
                            getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_DUE_DATE).replace(":", ""));
                    item.setAmount(mortInfo.getCurrentPaymentDue());
                    items.add(item);

                    item = new TransactionDetail(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_PAYMENT)
                            , getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_BALANCE) + " "
                            + CurrencyFormatter.formatUsd(Double.valueOf(mortInfo.getPrincipalBalanceAmount())), 2, true,
                            getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PRINCIPAL_BALANCE).replace(":", ""));
                    item.setAmount(mortInfo.getPrincipalBalanceAmount());
                    items.add(item);

                    if (mortInfo.isEscrowEnable()) {
                        items.add(new TransactionDetail(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_ESCROW_PAYMENT),
                                getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_ESCROW_BALANCE) + " "
                                        + CurrencyFormatter.formatUsd(Double.valueOf(mortInfo.getEscrowBalanceAmount())), 4, true, getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_ESCROW_PAYMENT)));
                    }

                } else if (StringUtils.isFiniteNumber(mortInfo.getPastDueAmountList().get(0)) && mortInfo.getPastDueAmountList().get(0) > 0.0) {

                    // Only the first past due entry is used, and only when its amount is finite
                    // and above zero. The item is selectable only for the LN_LOC_PAST screen type.
                    boolean isPastDue = mortInfo.getScreenType().equals("LN_LOC_PAST");
                    TransactionDetail item;
                    item = new TransactionDetail(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE),
                            getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE_DATE) + " "
                                    + FormatUtils.formatLocalDate(mortInfo.getPastDueList().get(0)), 5, isPastDue,
                            getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_ADDITIONAL_PAST_DUE_DATE).replace(":", ""));
                    item.setAmount(mortInfo.getPastDueAmountList().get(0));

                    items.add(item);

                }


            } else {
                // Accounts with neither card nor mortgage info get no items, and any selected item
                // is cleared.
                items.clear();
                amountSubprocess.setSelectedItem(null);
            }

            if (items.size() > 0) {

                amountSubprocess.setItems(items);

                // A single item is selected automatically. For example, a mortgage with one past
                // due entry yields one type 5 item, which becomes the selection.
                if (items.size() == 1) {
                    final TransactionDetail item = items.get(0);
                    amountSubprocess.setSelectedItem(item);

                } else {
                    // With several items, card accounts lose their selection, while mortgages keep
                    // whatever was selected before.
                    if (mortInfo == null)
                        amountSubprocess.setSelectedItem(null);
                }

            } else {
                amountSubprocess.setItems(null);
            }
        }

        // Runs for every call, including a null account, so the amount step always redraws.
        amountSubprocess.notifyItemsChanged();
    }

    /**
     * Reports whether any destination differs from the sources or there is more than one source.
     * The check relies on removeAll, which compares accounts with equals. The result is false
     * whenever the source list is empty.
     */
    public boolean hasAdditionalAccounts(){

        boolean hasOtherAccounts = false;
        boolean hasOwnAccount = false;
        ArrayList<BusinessTransferAccount> allAccounts = new ArrayList<>();

        if(!ListUtils.isEmpty(fromAccounts)){
            if(!ListUtils.isEmpty(toBusinessAccounts)) {

                allAccounts.addAll(toBusinessAccounts);
                // Example: from [A, B], owner [A, B] leaves nothing after removal, but the two
                // sources still make hasOwnAccount true.
                allAccounts.removeAll(fromAccounts);

                if (allAccounts.size() > 0 || fromAccounts.size() > 1)
                    hasOwnAccount = true;

            }

            if(!ListUtils.isEmpty(toOtherAccounts)) {

                // The list is shared with the owner step, so leftovers from the owner list also
                // make hasOtherAccounts true. For example, from [A], owner [A, C], other [A]
                // leaves [C].
                allAccounts.addAll(toOtherAccounts);
                allAccounts.removeAll(fromAccounts);

                if (allAccounts.size() > 0 || fromAccounts.size() > 1)
                    hasOtherAccounts = true;

            }
        }

        return hasOwnAccount || hasOtherAccounts;

    }

    /**
     * Passes straight to the to step. The handlers pass null, null, false and 0.0 to clear a
     * previous confirmation.
     */
    public void setPaymentConfirmation(String paymentType, String paymentDate, boolean manageStatus, double fixedAmount) {
        toSubprocess.notifyPaymentConfirmed(paymentType, paymentDate, manageStatus, fixedAmount);
    }

    /**
     * Builds the date choices for the destination; the date step must exist. Cards get a fast
     * payment option (10) and a due date option (11), plus other date (12) when at least one of
     * those exists. Non-card accounts get no options, but the view is marked loaded.
     */
    public void updateDateOptions(BusinessTransferAccount account){

        BusinessTransferAccount.CreditCardInfo ccInfo = account.getCreditCardInfo();
        ArrayList<ImageItem> imageItems = new ArrayList<>();

        if (ccInfo != null) {
            Date fastPaymentDate = ccInfo.getFastPaymentDate();
            if (fastPaymentDate != null) {
                String text = getString(R.string.MAKE_A_DOMESTIC_TRANSFER_FAST_PAYMENT)
                        + " (" + FormatUtils.formatLocalDate(fastPaymentDate) + ")";
                imageItems.add(new ImageItem(text, null, 10, true, fastPaymentDate));
            }

            Date paymentDueDate = ccInfo.getPaymentDuedate();
            if (paymentDueDate != null) {
                String text;
                text = getString(R.string.ACCOUNT_PAYMENT_DUE_DATE)
                        + " (" + FormatUtils.formatLocalDate(paymentDueDate) + ")";
                Date today = DateUtils.today();
                // A due date before today is listed but not selectable. For example, a due date of
                // yesterday adds index 11 disabled, while today or later adds it enabled.
                if (today != null && paymentDueDate.before(today))
                    imageItems.add(new ImageItem(text, null, 11, false, paymentDueDate));
                else
                    imageItems.add(new ImageItem(text, null, 11, true, paymentDueDate));
            }

            if (!ListUtils.isEmpty(imageItems))
                imageItems.add(new ImageItem(getString(R.string.MAKE_A_DOMESTIC_TRANSFER_OTHER_DATE), null, 12));

            dateSubprocess.setFormAccounts(imageItems);
        } else {

            // Non-card, non-mortgage accounts also have the date view set busy and enabled;
            // mortgages leave those as they were.
            if (account.getMortgageInfo() == null) {
                dateSubprocess.setFormAccounts(imageItems);
                dateSubprocess.setLoaded(true);
                dateSubprocess.setViewBusy(true);
                dateSubprocess.setViewEnabled(true);
            } else{
                dateSubprocess.setFormAccounts(imageItems);
                dateSubprocess.setLoaded(true);
            }
        }

        dateSubprocess.refreshAll();
    }

    @Override
    public void refreshOtp() {
        // Needs screenCallbacks to be set, since onBack is called without a null check.
        screenCallbacks.onBack();
    }

    /**
     * Preselects obvious choices and moves the form to the first step not yet filled. A single
     * source is selected. A single owner destination marks the to account as preselected, and if
     * it equals the source, a single other destination is chosen instead.
     */
    public void updateStatusFromAccounts(){

        if(fromSubprocess!=null && fromAccounts!=null && fromAccounts.size()==1){
            fromSubprocess.setAccount(fromAccounts.get(0));
        }

        if(toSubprocess!=null && toBusinessAccounts!=null && toBusinessAccounts.size()==1){
            toAccountPreselected = true;
            // Reading the first source here requires a non-empty source list whenever the owner
            // list has exactly one account.
            if(toBusinessAccounts.get(0).equals(fromAccounts.get(0))){
                if(toOtherAccounts!=null && toOtherAccounts.size()==1){
                    toSubprocess.setAccount(toOtherAccounts.get(0));
                }
            }
        }

        // Both accounts set leads to the amount step, and only a source leads to the to step.
        // Otherwise the form stays on the first step.
        if(fromSubprocess!=null && fromSubprocess.getAccount()!=null){
            if(toSubprocess.getAccount()!=null){
                setStatus(Status2.STATUS_AMOUNT);
            }else{
                setStatus(Status2.STATUS_TO);
            }
        }else{
            setStatus(Status2.STATUS_FROM);
        }

    }

    /**
     * Resets the to account unless something was preselected, then rebuilds the amount options
     * from the source account's limit and closes the step. The amount step must already exist.
     */
    public void refreshAccountSelection() {

        BusinessTransferAccount accountForAmount = getFromSubprocess().getAccount();

        if (preselectedAccountKey == null && !toAccountPreselected) {
            getToSubprocess().setAccount(null);
        }else{
            // With toAccountPreselected set but no preselected key, nothing matches and the
            // current to account is left as it is.
            for(BusinessTransferAccount toAccount : toBusinessAccounts){
                if(toAccount.getAccountKey().equals(preselectedAccountKey))
                    getToSubprocess().setAccount(toAccount);
            }
        }

        getToSubprocess().notifyAccountUpdated();
        ArrayList<CurrencyAmount> options = new ArrayList<>();
        // Sources flagged to show a limit add one amount option holding their minimum limit;
        // otherwise the option list is empty.
        if (accountForAmount != null && accountForAmount.isShowLimit()) {
            String otraCantidad = getString(R.string.MAKE_BUSINESS_TRANSFER_WIRES_LIMITS);
            options.add(new CurrencyAmount(otraCantidad, accountForAmount.getMinimumLimit().doubleValue()));
        }

        amountSubprocess.setOptions(options);
        notifyCancel();
    }

    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * Goes through updateSubprocessStatuses, which creates any missing step and refreshes every
     * step's state.
     */
    public void setStatus(Status2 status){
        this.status = status;
        updateSubprocessStatuses();
    }

    /**
     * The tag must be set before the listener is registered, because onResult checks it before
     * running executeAddTransfer.
     */
    public void startTransferOperation() {

        tag = "BusinessTransferAddSBAOperation";

        super.setListener(this);

        clearCacheAsync();
    }

    /**
     * Builds and sends the non-wire add request from the four steps, with the OTP token passed in
     * by onResult. The frequency, from and to accounts must be set.
     */
    public void executeAddTransfer(String otpToken) {

        String transactionType = dateSubprocess.getCurrentFrequency().getCode();
        String fromAccountKey = fromSubprocess.getAccount().getAccountKey();
        String toAccountKey = toSubprocess.getAccount().getAccountKey();

        String paymentsField = dateSubprocess.getEffectiveInput();
        int paymentsValue = 0;
        // A null, empty or non-numeric count becomes 0. For example, "12" gives 12 and "abc" gives
        // 0.
        if (paymentsField != null) {
            try {
                if (paymentsField.length() > 0) {
                    paymentsValue = Integer.parseInt(paymentsField);
                }
            } catch (NumberFormatException e) {
            }
        }

        //amounts
        Double baseAmount = amountSubprocess.getAmountAsDouble();
        String amountType;
        // Amount item types map to request strings: 1 REGULAR, 2 PRINCIPAL, 4 ESCROW, 5 PAST_DUE.
        // Any other type, or no selection, sends null.
        if (amountSubprocess.getSelectedItem() != null) {
            int type = amountSubprocess.getSelectedItem().getType();
            if (type == 1) {
                amountType = "REGULAR";
            } else if (type == 2) {
                amountType = "PRINCIPAL";
            } else if (type == 4) {
                amountType = "ESCROW";
            } else if (type == 5) {
                amountType = "PAST_DUE";
            } else {
                amountType = null;
            }
        } else {
            amountType = null;
        }

        //dates
        boolean repeating = dateSubprocess.isRepeating();
        Date paymentDate;
        int ccDateType;
        // A repeating transfer sends the date option index and no date. A single transfer sends
        // the selected date and -1 as the index.
        if (repeating) {
            ccDateType = dateSubprocess.getDisplayIndex();
            paymentDate = null;
        } else {
            paymentDate = dateSubprocess.getSelectedDate();
            ccDateType = -1;
        }

        BusinessTransferAddSbaOperation bProcessOperation = new BusinessTransferAddSbaOperation(app,
                transactionType, fromAccountKey, toAccountKey, paymentDate, ccDateType, repeating,
                paymentsValue, baseAmount, amountType, otpToken);

        // Both trackers run before the operation is sent; the response handlers track again with
        // the outcome.
        trackTransferResult(true);
        trackWireTransferError(true);

        executeOperation(bProcessOperation);
    }

    @Override
    public void onDateUpdated() {

    }

    @Override
    public void startProcess() {

    }

    /**
     * Set by the amount step's tabs: true while the credit card autopay tab is chosen.
     */
    public void setAutoPayMode(boolean autoPayMode) {
        this.autoPayMode = autoPayMode;
    }

    public boolean isCreditCardAutopay() {
        return autoPayMode;
    }

    public boolean isWireTransfer() {

        return wireTransfer;
    }

    public boolean isRefreshingAutopayDetail() {
        return refreshingAutopayDetail;
    }

    /**
     * True when any session account's key number contains the source key as a substring. For
     * example, source key 123 matches key number 00123. The result is false with no source or no
     * session accounts.
     */
    public boolean isAccountInList(){

        BusinessTransferAccount account = fromSubprocess.getAccount();
        if (account!=null && app.getSession().getAccounts() != null) {
            for (CompassAccount currentAccount : app.getSession().getAccounts()) {
                if (currentAccount.getKeyNumber().contains(account.getAccountKey())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds and sends the wire add request. A missing frequency defaults and an empty count
     * becomes 1, but the from and to accounts must be set. The date option index is always sent,
     * alongside the selected date.
     */
    public void executeWireTransfer(String otp, OTPRequestChallenge challenge){

        String fromAccountKey = fromSubprocess.getAccount().getAccountKey();
        String toAccountKey = toSubprocess.getAccount().getAccountKey();
        Double amount = amountSubprocess.getAmountAsDouble();
        String additionalInformation = amountSubprocess.getMemo();
        boolean repeating = dateSubprocess.isRepeating();
        Date paymentDate = dateSubprocess.getSelectedDate();
        // A missing frequency defaults to "ONE_TIME" and a null or empty count to "1". A
        // non-numeric count still throws in parseInt.
        String frequencyCode = (dateSubprocess.getCurrentFrequency()==null) ? "ONE_TIME" : dateSubprocess.getCurrentFrequency().getCode();
        String paymentsField = StringUtils.isEmpty(dateSubprocess.getEffectiveInput()) ? "1" : dateSubprocess.getEffectiveInput();

        BusinessWireTransferAddOperation operation = new BusinessWireTransferAddOperation(app, frequencyCode,
                fromAccountKey, paymentDate, repeating, Integer.parseInt(paymentsField), amount, additionalInformation, toAccountKey, dateSubprocess.getDisplayIndex(), challenge, otp);

        trackTransferResult(true);
        trackWireTransferError(true);

        executeOperation(operation);

    }

    public void notifyEmpty(){
        if(screenCallbacks!=null)
            screenCallbacks.onEmpty();

    }

    /**
     * Applies the current status to all four steps. Calling the getters creates any step that does
     * not exist yet, then the current step is marked as the selected item.
     */
    public void updateSubprocessStatuses(){

        switch (status){

            case STATUS_FROM: {

                getFromSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                getToSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                getAmountSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                getDateSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(fromSubprocess);
                // Only the first status passes the source step's name to setOtpValue.
                setOtpValue(fromSubprocess.getName());
                break;

            }

            case STATUS_TO: {
                getFromSubprocess().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                getToSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                getAmountSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                getDateSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(toSubprocess);
                break;
            }

            case STATUS_AMOUNT: {
                getFromSubprocess().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                getToSubprocess().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                getAmountSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                getDateSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(amountSubprocess);
                break;
            }

            case STATUS_DATE: {
                getFromSubprocess().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                getToSubprocess().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                getAmountSubprocess().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                getDateSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(dateSubprocess);
                break;
            }
        }

    }

    public void updateLoading(boolean isLoading) {

        notifyLoadingChanged(isLoading);

    }

    /**
     * The base class returns a key for the completed operation; switching on a String throws
     * NullPointerException if that key is null. The payload is parsed once and cast to the
     * handler's type, so each key must match the operation class listed under it. Unknown keys are
     * ignored, and the key is returned unchanged.
     */
    @Override
    public String notificationPosted(String eventName, Object payload) {

        String result = super.notificationPosted(eventName, payload);

        JSONParser response = JSONParserResponse.getJSONParser(payload);

        switch (result) {
            case "CreditCardAutopayEnrollOperation":
                handleEnrollResponse((CreditCardAutopayEnrollOperation) response);
                break;
            case "BusinessWireTransferAddSBAOperation":
                handleWireAddResponse((BusinessWireTransferAddOperation) response);
                break;
            case "GenericDropdownSBAOperation":
                // Replacing dropdownOperation keeps it pointing at the parsed response before the
                // handler reads it.
                handleDropdownResponse(dropdownOperation = (GenericDropdownOperation) response);
                break;
            case "CreditCardAutopayFromOperation":
                handleAutopayFromResponse((CreditCardAutopayFromOperation) response);
                break;
            case "BusinessWireSBAAccountsOperation":
                handleBusinessAccountsResponse((BusinessTransferAccountsOperation) response);
                break;
            case "CreditCardAutopayDetailOperation":
                handleAutopayDetailResponse((CreditCardAutopayDetailOperation) response);
                break;
            case "BusinessInternalSBAAccountsOperation":
                handleInternalAccountsResponse((BusinessInternalAccountsOperation) response);
                break;
            case "BusinessInternalSBAAccountInfoOperation":
                handleAccountInfoResponse((AccountInfoRequest) response);
                break;
            case "CreditCardAutopayCancelOperation":
                handleAutopayCancel((CreditCardAutopayCancelOperation) response);
                break;
            case "CreditCardAutopayPaymentDateOperation":
                handlePaymentDateResponse((CreditCardAutopayDateOperation) response);
                break;
            case "BusinessTransferFrequencyDatesSBAOperation":
                handleFrequencyDatesResponse((BusinessTransferFrequencyDatesSbaOperation) response);
                break;
            case "TransferDeliveryInfoSBAOperation":
                handleDeliveryInfoResponse((TransferDeliveryInfoOperation) response);
                break;
            case "BusinessTransferAddSBAOperation":
                handleTransferAddResponse((BusinessTransferAddSbaOperation) response);
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Submits the form. Wires check whether OTP is needed and either send at once or request an
     * OTP; when OTP functionality settings apply, the customer's primary phone and its alerts
     * decide the outcome. Non-wire transfers either enroll autopay while the refreshing flag is
     * set or start the tagged add-transfer path.
     */
    @Override
    public void retryOtp() {
        if (isWireTransfer()) {
            boolean showOtp = false;
            BusinessTransferAccount account = fromSubprocess.getAccount();
            if (account != null) {
                showOtp = account.isShowOtp();
            }
            int otpLimit = -1;
            if (account != null)
                otpLimit = account.getOtpLimit();
            double amount = getAmountSubprocess().getAmountAsDouble();

            // For example, showOtp true with a limit of 1000 and an amount of 1500 needs OTP. With
            // a limit of -1 the wire is sent at once with no code or challenge.
            if (!isOtpRequired(showOtp, otpLimit, amount)) {
                executeWireTransfer(null, null);

            } else {
                boolean isFuncValid = false;
                ArrayList<OTPFunctionalityList> functionalityLists = sessionManager.getOtpFunctionalities();
                if (functionalityLists != null) {
                    for (OTPFunctionalityList functionality : functionalityLists) {
                        // Matching is by the text of each functionality entry; a BUS_WIRE entry
                        // skips the remote settings check and requests the OTP directly.
                        if (functionality.functionality.toString().equals("BUS_WIRE")) {
                            isFuncValid = true;
                            break;
                        }
                    }
                }
                if (!isFuncValid && remoteConfig.getOtpSettings() != null && remoteConfig.getOtpSettings().isActive()) {


                    // With no contacts or primary phone, only the loading flag is raised. With
                    // alerts disabled on the primary phone, the flag is cleared and no OTP is
                    // requested.
                    if (sessionManager.getCustomerProfile().getCustomerContactsList() == null
                            || sessionManager.getCustomerProfile().getCustomerContactsList().primaryPhone() == null)
                        updateLoading(true);
                    else {

                        if (!sessionManager.getCustomerProfile().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                            updateLoading(false);
                        } else
                            requestOtpWithParams(toSubprocess.getAccount().getAccountKey(), fromSubprocess.getAccount().getAccountKey(), amountSubprocess.getAmountAsDouble());
                    }

                } else {
                    requestOtpWithParams(toSubprocess.getAccount().getAccountKey(), fromSubprocess.getAccount().getAccountKey(), amountSubprocess.getAmountAsDouble());
                }

            }
        } else {
            // Non-wire transfers never ask for OTP here. The add path gets its token later through
            // onResult.
            if (isRefreshingAutopayDetail())
                requestAutopayEnroll();
            else
                startTransferOperation();
        }
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    // OTP is needed when it is enabled for the account and the amount reaches a non-negative limit
    public boolean isOtpRequired(boolean showOtp, int otpLimit, double amount) {
        // With a limit of 1000, an amount of 1000.0 requires OTP and 999.99 does not; a negative
        // limit never requires it.
        return showOtp && otpLimit >= 0 && amount >= otpLimit;
    }


}
