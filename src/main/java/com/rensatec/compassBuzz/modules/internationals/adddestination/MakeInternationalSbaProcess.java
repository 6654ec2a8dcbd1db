/*
 * Runs a three-panel international transfer form (origin account, recipient, amount) and the
 * network operations behind it: account info, limits, fee and exchange rate, verification,
 * submission, SWIFT/BIC check and recipient update. Each operation is started with
 * executeOperation, and its result comes back through notificationPosted, which dispatches on the
 * operation tag string and caches data in fields (account lists, limitsInfo, feeExchangeInfo,
 * exchangeRateInfo, transferData, challengeType) that later calls read without null checks. A
 * ProcessStep value decides which panels are active and which one is selected. The UI is reached
 * only through the callback interfaces the owner sets. Accounts must be loaded
 * (requestAccountInfo) before buildItems creates the panels, because panel creation selects from
 * those lists.
 */
package com.rensatec.compassBuzz.modules.internationals.adddestination;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferData;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferRecipient;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferType;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalOTPActivity;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalOTPFragment;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.InternationalSubmitOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.SwiftBicVerifyOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.TransferAccountsOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireLimitsOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireRateAndFeesOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireUpdateRecipientOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireVerifyOperation;
import com.rensatec.compassBuzz.modules.internationals.subprocesses.AmountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.TransfersPasswordAuthFragment;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.transactions.summary.SummaryItem;
import com.rensatec.compassBuzz.transactions.summary.TransactionGroup;
import com.rensatec.compassBuzz.transfer.form.field.AccountSelectionField;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Listens to its own panels' account-list changes (onAccountsChanged) and, after startSubmit
 * registers it, to its own process results (onResult).
 */
public class MakeInternationalSbaProcess extends OtpProcess
        implements AccountSelectionField.AccountChangeListener, BaseProcess.ProcessListener {

    private AccountsLoadedListener loadedListener;
    private ProcessScreen screen;
    private TransferReviewView transferReviewView;
    private FeeExchangeView feeExchangeView;
    private SwiftOtpView swiftOtpView;
    /**
     * Separate from the tag passed to super.setTag in the constructor; stays empty until
     * startSubmit, so onResult ignores results delivered before a submit was started.
     */
    private String tag = "";
    /**
     * Origin and recipient lists from the accounts response; startProcess resets both to null, and
     * panel creation reads them to preselect accounts.
     */
    private ArrayList<TransferAccount> originAccounts;
    private ArrayList<TransferAccount> destinationAccounts;
    /**
     * Set by the verify or submit response; when non-null, the summary builders take amounts, fees
     * and dates from it instead of from the fee and rate info.
     */
    private InternationalTransferData transferData;
    private AccountSelectionField originPanel;
    private AccountSelectionField destinationPanel;
    private AmountSubprocess amountPanel;
    /**
     * Summaries are built lazily by the getters and cleared in checkAllValid, so the next read
     * rebuilds them from current data.
     */
    private TransactionGroup firstSummary;
    private TransactionGroup secondSummary;
    /**
     * Fee and rate info from the last fee/exchange-rate response; on an error response the fee
     * info is set to null. submitTransfer and the summary builders dereference the fee info
     * directly, so a fee response must have succeeded before they run.
     */
    private WireRateAndFeesOperation.WireFeeInfo feeExchangeInfo;
    private WireRateAndFeesOperation.WireRateInfo exchangeRateInfo;
    /**
     * Limits from the limits response or from the recipient's cached limits; submitTransfer reads
     * its BTS or wire date.
     */
    private WireLimitsOperation.WireLimits limitsInfo;
    private OtpListener otpListener;
    /**
     * Recipient id compared with each loaded recipient when the first account list arrives, to
     * preselect that recipient.
     */
    private String recipientCode;
    /**
     * Preselected recipient applied once, when the destination panel is created.
     */
    private TransferAccount selectedRecipient;
    private String transferReason;
    /**
     * Sent as "BUSINESS" or "PERSONAL" to every operation that takes a customer type, and used to
     * switch the summary rows for wire transfers.
     */
    private boolean businessAccount;
    /**
     * Chooses between the SWIFT/OTP summary and the plain transfer review in refreshOtp.
     */
    private boolean otpRequired;
    private String reference;
    /**
     * Required step returned by a recipient update that asked for "OTP"; sent back with the next
     * requestRecipientUpdate and cleared on success or failure.
     */
    private String challengeType;
    /**
     * Both values are set together by startSubmit; only when both are non-null does submitTransfer
     * send the challenge transaction and session ids.
     */
    private String confirmationCode;
    private OTPRequestChallenge otpChallenge;
    private boolean singleAccountMode;
    /**
     * Current form step; refreshHighlight turns it into panel states and the selected item.
     */
    private ProcessStep step;

    /**
     * The current time in milliseconds makes the base tag vary between instances; the form always
     * starts at the origin-account step.
     */
    public MakeInternationalSbaProcess() {
        super.setTag("MakeInternationalSBAProcess-" + System.currentTimeMillis());
        this.step = ProcessStep.ORIGIN_ACCOUNT;
    }

    /**
     * Runs base validation, then rejects a negative amount with the "not selected" error. The step
     * is forced to AMOUNT whether or not validation passes. When valid, it drops both cached
     * summaries and either starts verification (the fee info has a transfer type that does not
     * contain "WIRE") or just refreshes the business mode on screen (no fee info, an empty type,
     * or a type containing "WIRE").
     */
    @Override
    public boolean checkAllValid() {
        matTracker.trackState("btsselected");
        boolean isValid = super.checkAllValid();
        this.step = ProcessStep.AMOUNT;
        if (isValid) {
            String amountError = null;
            double amountValue = this.amountPanel.getAmountValue();
            getOriginCompassAccount().getAvailableBalanceAmount();
            if (amountValue < 0.0d) {
                amountError = getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AMOUNT_NOT_SELECTED_ERROR);
                isValid = false;
            }
            // The only way isValid turns false inside this block is the negative-amount branch, so
            // amountError is always set when this runs.
            if (!isValid) {
                notifyItemError(null, amountError);
            }
        }
        if (isValid) {
            // Cleared so the summaries shown next are rebuilt from the verification result or from
            // the current fee data.
            this.firstSummary = null;
            this.secondSummary = null;
            // Example: a type containing "WIRE" skips verification, so transferData stays as it
            // was and the summaries read the fee and rate info.
            if (this.feeExchangeInfo != null && !StringUtils.isEmpty(this.feeExchangeInfo.getTransferType()) && !this.feeExchangeInfo.getTransferType().contains("WIRE")) {
                requestVerification();
            } else {
                this.step = ProcessStep.AMOUNT;
                updateScreenMode();
            }
        }
        return isValid;
    }

    /**
     * Reloads the recipient panel with the current list and keeps the previous selection if that
     * object is still in the list. In that case the step goes to ORIGIN_ACCOUNT in single-account
     * mode or when exactly one recipient exists, and to AMOUNT otherwise; limits are requested if
     * an origin is already chosen. With no kept selection and exactly one recipient, that
     * recipient is selected and the step goes to AMOUNT without a limits request.
     */
    public void checkAllValidDestination() {
        TransferAccount selected = this.destinationPanel.getSelectedAccount();
        this.destinationPanel.setAccounts(this.destinationAccounts);
        this.destinationPanel.setTitle(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_SELECT_RECIPIENT));
        if (selected != null && this.destinationAccounts.contains(selected)) {
            this.destinationPanel.setSelectedAccount(selected);
            if (!this.singleAccountMode && (this.destinationAccounts == null || this.destinationAccounts.size() != 1)) {
                this.step = ProcessStep.AMOUNT;
            } else {
                this.step = ProcessStep.ORIGIN_ACCOUNT;
            }
            // Limits need both the origin key number and the recipient, so they are fetched only
            // once both sides are chosen.
            if (this.originPanel.getSelectedAccount() != null) {
                requestLimits();
            }
        } else if (this.destinationAccounts != null && this.destinationAccounts.size() == 1) {
            TransferAccount selectedAccount = this.destinationAccounts.get(0);
            this.destinationPanel.setSelectedAccount(selectedAccount);
            this.step = ProcessStep.AMOUNT;
        }
    }

    /**
     * Created once with all of its validation messages. Methods that use amountPanel directly
     * (setAmountEditable, refreshHighlight's switch, submitTransfer) need this or buildItems to
     * have run first.
     */
    public AmountSubprocess getAmountPanel() {
        if (this.amountPanel == null) {
            this.amountPanel = new AmountSubprocess(getString(R.string.AMOUNT_FORM), false, this, getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AMOUNT_NOT_SELECTED_ERROR), -1.0d, getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AMOUNT_EXCEDED_LIMIT_ERROR), getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AMOUNT_LIMIT_ORIGIN_EXCEDED_ERROR), getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AMOUNT_LIMIT_DESTINATION_EXCEDED_ERROR), getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AMOUNT_NO_REASON_ERROR), getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AMOUNT_PLUS_FEE_ERROR), getString(R.string.MAKE_INTERNATIONAL_TRANSFER_NO_TERMS_ACCEPTED_ERROR));
            this.amountPanel.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }
        return this.amountPanel;
    }

    /**
     * Every step change goes through refreshHighlight, so panel states and the selected item
     * always follow the step.
     */
    public void setStep(ProcessStep step) {
        this.step = step;
        refreshHighlight();
    }

    public void setAmountEditable(boolean isEditable) {
        this.amountPanel.setLocked(isEditable);
    }

    /**
     * Order matters: the origin panel is created first because creating the destination panel runs
     * checkAllValidDestination, which reads the origin selection. refreshHighlight runs last,
     * since its switch dereferences all three panels.
     */
    @Override
    public ArrayList<InputUnitSubprocess> buildItems() {
        ArrayList<InputUnitSubprocess> items = new ArrayList<>();
        items.add(getOriginPanel());
        items.add(getDestinationPanel());
        items.add(getAmountPanel());
        refreshHighlight();
        return items;
    }

    /**
     * Passes the active step's panel name to setOtpValue, then activates every panel up to and
     * including the current step and sets later ones to IDLE. Example: at DESTINATION_ACCOUNT,
     * origin and recipient are ACTIVE, amount is IDLE, and the recipient panel is reported as
     * selected.
     */
    public void refreshHighlight() {
        if (this.step.equals(ProcessStep.ORIGIN_ACCOUNT)) {
            setOtpValue(this.originPanel.getName());
        } else if (this.step.equals(ProcessStep.DESTINATION_ACCOUNT)) {
            setOtpValue(this.destinationPanel.getName());
        } else if (this.step.equals(ProcessStep.AMOUNT)) {
            if (this.amountPanel != null) {
                setOtpValue(this.amountPanel.getName());
            }
        } else {
            setOtpValue(this.step.toString());
        }
        switch (this.step) {
            case ORIGIN_ACCOUNT:
                this.originPanel.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                this.destinationPanel.setState(InputUnitSubprocess.SubprocessState.IDLE);
                this.amountPanel.setState(InputUnitSubprocess.SubprocessState.IDLE);
                notifyItemSelected(this.originPanel);
                return;
            case DESTINATION_ACCOUNT:
                this.originPanel.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                this.destinationPanel.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                this.amountPanel.setState(InputUnitSubprocess.SubprocessState.IDLE);
                notifyItemSelected(this.destinationPanel);
                return;
            case AMOUNT:
                this.originPanel.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                this.destinationPanel.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                this.amountPanel.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(this.amountPanel);
                return;
            default:
                return;
        }
    }

    public ArrayList<TransferAccount> getDestinationAccounts() {
        return this.destinationAccounts;
    }

    /**
     * An amount that parses to zero sends nothing, and a non-numeric string makes
     * Double.parseDouble throw NumberFormatException. The request uses the recipient's first
     * payment type, the recipient eligibility from its limits (so limits must already be loaded),
     * the origin key number and the recipient BIC. The response is handled in the
     * fee/exchange-rate branch of notificationPosted.
     */
    public void requestFeeExchangeRate(String amount, boolean isReceiptAmount, String wireType) {
        BaseJsonOperation operation;
        InternationalTransferRecipient recipient = getSelectedRecipient();
        if (Double.parseDouble(amount) != 0.0d) {
            operation = new WireRateAndFeesOperation(this.app, recipient.getRecipientId(), recipient.getPaymentTypesList().get(0).getPaymentId(), amount, isReceiptAmount, this.businessAccount ? "BUSINESS" : "PERSONAL", recipient.getLimit().getRecipientEligibility(), wireType, this.originPanel.getSelectedAccount().getCompassAccount().getKeyNumber(), recipient.getBicNr());
            operation.setLoading(true);
            executeOperation(operation);
        }
    }

    /**
     * Limits cached on the recipient are reused without a network call; the limits response stores
     * them on the recipient, and a successful recipient update clears them so the next call
     * fetches fresh limits. Without an origin selection, a null account key is sent.
     */
    public void requestLimits() {
        this.loadingIndicator.reset();
        if (getSelectedRecipient().getLimit() != null) {
            this.limitsInfo = getSelectedRecipient().getLimit();
            this.feeExchangeView.showLimits(getSelectedRecipient().getLimit());
            return;
        }
        String nurAccount = null;
        if (this.originPanel.getSelectedAccount() != null) {
            nurAccount = this.originPanel.getSelectedAccount().getCompassAccount().getKeyNumber();
        }
        executeOperation(new WireLimitsOperation(this.app, getSelectedRecipient().getRecipientId(), getSelectedRecipient().getPaymentTypesList().get(0).getPaymentId(), nurAccount, this.businessAccount ? "BUSINESS" : "PERSONAL", getSelectedRecipient().getCurrency(), getSelectedRecipient().getBicNr()));
    }

    public ProcessScreen getScreen() {
        return this.screen;
    }

    public ArrayList<TransferAccount> getOriginAccounts() {
        return this.originAccounts;
    }

    public String getTransferReason() {
        return this.transferReason;
    }

    /**
     * Scans all payment types and keeps the last description that contains the recipient's full
     * name, because the loop never breaks; for example, if the second and third types both match,
     * the third one's description is returned. Returns null when the recipient, its name or the
     * type list is null, or when nothing matches.
     */
    public String findPersonAccountType(InternationalTransferRecipient recipient) {
        String personAccountType = null;
        if (!(recipient == null || recipient.getRecipientFullName() == null)) {
            ArrayList<InternationalTransferType> paymentTypes = recipient.getPaymentTypesList();
            if (paymentTypes != null) {
                Iterator<InternationalTransferType> it = paymentTypes.iterator();
                while (it.hasNext()) {
                    InternationalTransferType type = it.next();
                    if (type != null && type.getAccountTypeDescription().contains(recipient.getRecipientFullName())) {
                        personAccountType = type.getAccountTypeDescription();
                    }
                }
            }
        }
        return personAccountType;
    }

    public InternationalTransferData getTransferData() {
        return this.transferData;
    }

    public boolean isBusinessAccount() {
        return this.businessAccount;
    }

    public boolean isOtpRequired() {
        return this.otpRequired;
    }

    /**
     * Needs setScreen to have been called; unlike the other screen helpers, there is no null guard
     * here.
     */
    public void setScreenEnabled(boolean isEnable) {
        this.screen.setNextEnabled(isEnable);
    }

    /**
     * The outcome arrives in the SWIFT branch of notificationPosted, which stores a valid BIC on
     * the selected recipient.
     */
    public void verifySwift(String swift) {
        executeOperation(new SwiftBicVerifyOperation(this.app, swift));
    }

    /**
     * Does nothing until setScreen has provided a screen.
     */
    public void updateScreenMode() {
        if (this.screen != null) {
            this.screen.updateBusinessMode(this.businessAccount);
        }
    }

    /**
     * Ends the "makebts" tracking started in requestAccountInfo. Because onPause clears the
     * listener, accounts that arrive while paused are stored but not announced.
     */
    public void onAccountsLoaded() {
        this.matTracker.trackEnd("makebts");
        if (this.loadedListener != null) {
            this.loadedListener.onAccountsLoaded();
        }
    }

    public void resetTransferReview() {
        if (this.transferReviewView != null) {
            this.transferReviewView.refreshReview();
        }
    }

    public void showScreenMessage(String message) {
        if (this.screen != null) {
            this.screen.showMessage(message);
        }
    }

    /**
     * Created once, registered for account-list changes, and preselected by initOriginAccount from
     * originAccounts, so the accounts should already be loaded.
     */
    public AccountSelectionField getOriginPanel() {
        if (this.originPanel == null) {
            this.originPanel = new AccountSelectionField(getString(R.string.FROM), false, this, getString(R.string.MAKE_INTERNATIONAL_TRANSFER_MUST_SELECT_ORIGIN_ACCOUNT));
            this.originPanel.state = InputUnitSubprocess.SubprocessState.ACTIVE;
            this.originPanel.setChangeListener(this);
            initOriginAccount();
        }
        return this.originPanel;
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject7(this);
    }

    /**
     * Created once. It first preselects the recipient matched by recipientCode or the only
     * recipient, then checkAllValidDestination reloads the list; a preselection survives only if
     * it is contained in destinationAccounts, which holds for selectedRecipient because it was
     * taken from that list.
     */
    public AccountSelectionField getDestinationPanel() {
        if (this.destinationPanel == null) {
            this.destinationPanel = new AccountSelectionField(getString(R.string.TO_ACCOUNT), false, this, getString(R.string.MAKE_INTERNATIONAL_TRANSFER_PROCESS_MUST_SELECT_RECIPIENT_ERROR));
            this.destinationPanel.state = InputUnitSubprocess.SubprocessState.ACTIVE;
            this.destinationPanel.setChangeListener(this);
            if (this.selectedRecipient != null) {
                this.destinationPanel.setSelectedAccount(this.selectedRecipient);
            } else if (this.destinationAccounts != null && this.destinationAccounts.size() == 1) {
                this.destinationPanel.setSelectedAccount(this.destinationAccounts.get(0));
            }
            checkAllValidDestination();
        }
        return this.destinationPanel;
    }

    /**
     * Returns null when no origin is selected; callers such as requestVerification and the summary
     * getters dereference the result, so they need an origin chosen.
     */
    public CompassAccount getOriginCompassAccount() {
        TransferAccount selectedAccount = this.originPanel.getSelectedAccount();
        if (selectedAccount != null) {
            return selectedAccount.getCompassAccount();
        }
        return null;
    }

    /**
     * Returns null when no recipient is selected; most request builders call methods on the result
     * directly, so a recipient must be chosen first.
     */
    public InternationalTransferRecipient getSelectedRecipient() {
        TransferAccount selectedAccount = this.destinationPanel.getSelectedAccount();
        if (selectedAccount != null) {
            return selectedAccount.getInternationalTransferRecipient();
        }
        return null;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Goes through getAmountPanel, so it works even before buildItems.
     */
    public void setAmountValue(String amount) {
        getAmountPanel().setOption(amount);
    }

    /**
     * When a recipient is selected and the amount panel exists, resets the amount and preselects
     * the origin currency of the recipient's first payment type, if that code is non-empty.
     * Otherwise it only re-activates the recipient panel.
     */
    @Override
    public void onChanged() {
        if (this.destinationPanel != null && this.destinationPanel.getSelectedAccount() != null && this.amountPanel != null) {
            this.amountPanel.resetState();
            String currAmount = this.destinationPanel.getSelectedAccount().getInternationalTransferRecipient().getPaymentTypesList().get(0).getOriginCurrencyCode();
            if (!StringUtils.isEmpty(currAmount)) {
                this.amountPanel.selectOption(currAmount);
            }
        } else if (this.destinationPanel != null) {
            this.destinationPanel.state = InputUnitSubprocess.SubprocessState.ACTIVE;
        }
    }

    /**
     * Dropping the listener stops onAccountsLoaded from reaching a paused UI; the owner must set
     * it again to be notified.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.loadedListener != null) {
            this.loadedListener = null;
        }
    }

    public void setSingleAccountMode(boolean singleAccountMode) {
        this.singleAccountMode = singleAccountMode;
    }

    public void setAccountsListener(AccountsLoadedListener loadListener) {
        this.loadedListener = loadListener;
    }

    /**
     * Submits only after startSubmit has set this tag; any other result is ignored here.
     */
    @Override
    public void onResult(String token) {
        if (this.tag.equals("InternationalSubmitSBAOperation")) {
            submitTransfer(token);
        }
    }

    public void setOtpListener(OtpListener otpListener) {
        this.otpListener = otpListener;
    }

    public void setBusinessAccount(boolean isBusiness) {
        this.businessAccount = isBusiness;
    }

    public void setOtpRequired(boolean otpRequired) {
        this.otpRequired = otpRequired;
    }

    public void setTransferReviewView(TransferReviewView view) {
        this.transferReviewView = view;
    }

    public void setFeeExchangeView(FeeExchangeView feeExchangeView) {
        this.feeExchangeView = feeExchangeView;
    }

    public void setScreen(ProcessScreen screen) {
        this.screen = screen;
    }

    public void setSwiftOtpView(SwiftOtpView swiftOtpView) {
        this.swiftOtpView = swiftOtpView;
    }

    public void setAmountValid(boolean isValid) {
        getAmountPanel().refreshAmount(isValid);
    }

    /**
     * With OTP required the SWIFT/OTP view shows its summary, otherwise the review view shows the
     * review; the matching view must have been set.
     */
    @Override
    public void refreshOtp() {
        if (this.otpRequired) {
            this.swiftOtpView.showSummary();
        } else {
            this.transferReviewView.showTransferReview();
        }
    }

    public void setTransferReason(String transferReason) {
        this.transferReason = transferReason;
    }

    public void setRecipientCode(String recipientCode) {
        this.recipientCode = recipientCode;
    }

    /**
     * The base class maps the result to an operation tag, and each branch then checks the parser
     * type before reading it. The tag is returned unchanged in every case.
     */
    @Override
    public String notificationPosted(String tag, Object result) {
        String operationTag = super.notificationPosted(tag, result);
        // Accounts response. If the recipient panel already exists, this is a reload (for example
        // after a recipient was added); otherwise it is the first load.
        if ("InternationalTransferAccountInfoSBAOperation".equals(operationTag)) {
            JSONParser parser = JSONParserResponse.getJSONParser(result);
            if (parser instanceof TransferAccountsOperation) {
                TransferAccountsOperation operation = (TransferAccountsOperation) parser;
                if (!operation.hasError()) {
                    if (this.destinationPanel != null) {
                        // Selects the first received recipient that was not listed yet
                        for (TransferAccount newOtherAccounts : operation.getToAccounts()) {
                            String otherAccountId = newOtherAccounts.getInternationalTransferRecipient().getRecipientId();
                            boolean isExists = false;
                            // Matches by recipient id, not by object, because the response carries
                            // new TransferAccount instances.
                            Iterator<TransferAccount> it = this.destinationAccounts.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                TransferAccount transferAccount = it.next();
                                newOtherAccounts.getInternationalTransferRecipient();
                                if (transferAccount.getInternationalTransferRecipient().getRecipientId().equals(otherAccountId)) {
                                    isExists = true;
                                    break;
                                }
                            }
                            if (!isExists) {
                                // Example: listed ids [A, B] and received [C, A, B]; C is not
                                // found, so it is put in front and selected, and the loop stops at
                                // the first new recipient.
                                this.destinationAccounts.add(0, newOtherAccounts);
                                this.destinationPanel.setSelectedAccount(newOtherAccounts);
                                break;
                            }
                        }
                        // The list is then replaced by the response list, which holds the selected
                        // object, so the selection stays contained in the list.
                        this.destinationAccounts = operation.getToAccounts();
                        this.screen.onRecipientsUpdated();
                        return operationTag;
                    }
                    // First load: store both lists and pick the recipient whose id equals
                    // recipientCode; if several match, the last one wins because the loop does not
                    // break.
                    this.originAccounts = operation.getFromAccounts();
                    this.destinationAccounts = operation.getToAccounts();
                    for (TransferAccount account : this.destinationAccounts) {
                        if (account.getInternationalTransferRecipient().getRecipientId().equals(this.recipientCode)) {
                            this.selectedRecipient = account;
                        }
                    }
                    onAccountsLoaded();
                } else {
                    // Any error is tracked and shown, and no list fields change, so panels built
                    // later keep the previous (possibly null) lists.
                    this.matTracker.trackError("btserror", "error");
                    this.alertHelper.setError(operation.getErrorMessage());
                }
            }
        } else if ("InternationalVerifySBAOperation".equals(operationTag)) {
            JSONParser parser = JSONParserResponse.getJSONParser(result);
            if (parser instanceof WireVerifyOperation) {
                WireVerifyOperation verifyOperation = (WireVerifyOperation) parser;
                if (!verifyOperation.hasError()) {
                    this.transferData = verifyOperation.getTransferData();
                    updateScreenMode();
                } else {
                    this.alertHelper.setError(verifyOperation.getErrorMessage());
                }
            }
        } else if ("InternationalSubmitSBAOperation".equals(operationTag)) {
            JSONParser parser = JSONParserResponse.getJSONParser(result);
            if (parser instanceof InternationalSubmitOperation) {
                InternationalSubmitOperation submitOperation = (InternationalSubmitOperation) parser;
                // A warning is handled like an error: only the error message is shown and
                // transferData is not replaced.
                if (!submitOperation.hasError() && !submitOperation.hasWarning()) {
                    this.transferData = submitOperation.getTransferData();
                    this.matTracker.trackState("bts");
                    // An OTP requirement takes precedence over a password requirement; the OTP
                    // request uses the recipient id, the origin internal account number and the
                    // entered amount.
                    if (submitOperation.isOtpRequired()) {
                        requestTransferOtp(getSelectedRecipient().getRecipientId(), this.originPanel.getSelectedAccount().getInternalAccountNumber(), this.amountPanel.getAmountValue());
                    } else if (submitOperation.isPasswordRequired()) {
                        this.transferReviewView.showPasswordPrompt();
                    }
                    // With neither step required, the review is refreshed only when the password
                    // or OTP screen is the current fragment.
                    if (!submitOperation.isOtpRequired() && !submitOperation.isPasswordRequired()) {
                        this.app.getCurrentActivity();
                        if ((this.fragmentNavigator.getCurrentFragment() instanceof TransfersPasswordAuthFragment) || (this.fragmentNavigator.getCurrentFragment() instanceof MakeInternationalOTPFragment)) {
                            resetTransferReview();
                        }
                    }
                } else {
                    this.matTracker.trackError("btserror", "error");
                    this.alertHelper.setError(submitOperation.getErrorMessage());
                }
            }
        } else if ("InternationalTransferFeeExchangeRateSBAOperation".equals(operationTag)) {
            JSONParser parser = JSONParserResponse.getJSONParser(result);
            if (parser instanceof WireRateAndFeesOperation) {
                WireRateAndFeesOperation rateOperation = (WireRateAndFeesOperation) parser;
                if (!rateOperation.hasError()) {
                    this.feeExchangeInfo = rateOperation.getFeeInfo();
                    this.exchangeRateInfo = rateOperation.getRateInfo();
                    if (rateOperation.getFeeInfo() == null) {
                        this.alertHelper.setError(StringUtils.formatWithUserName(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION)));
                        this.feeExchangeView.showFeeError();
                    } else {
                        this.feeExchangeView.showFeeExchange(this.feeExchangeInfo, this.exchangeRateInfo);
                    }
                } else {
                    // Clearing the fee info makes checkAllValid skip verification and leaves
                    // submitTransfer and the summaries without fee data until a later fee request
                    // succeeds.
                    this.feeExchangeInfo = null;
                    this.feeExchangeView.showFeeExchange(null, null);
                    this.alertHelper.setError(StringUtils.formatWithUserName(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_VERIFICATION_FAILED_MESSAGE)));
                }
            }
        } else if ("InternationalTransferLimitsSBAOperation".equals(operationTag)) {
            JSONParser parser = JSONParserResponse.getJSONParser(result);
            if (parser instanceof WireLimitsOperation) {
                WireLimitsOperation limitsOperation = (WireLimitsOperation) parser;
                if (!limitsOperation.hasError()) {
                    this.limitsInfo = limitsOperation.getLimits();
                    this.feeExchangeView.showLimits(limitsOperation.getLimits());
                    getSelectedRecipient().setLimit(limitsOperation.getLimits());
                    if (limitsOperation.getLimits() == null) {
                        this.alertHelper.setError(StringUtils.formatWithUserName(getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION)));
                    }
                    // Moves to the amount step even when the limits came back null, after the
                    // general error has been shown.
                    setStep(ProcessStep.AMOUNT);
                } else {
                    this.feeExchangeView.showLimits(null);
                    this.alertHelper.setError(StringUtils.formatWithUserName(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_VERIFICATION_FAILED_MESSAGE)));
                }
            }
        } else if ("InternationalVerifySwiftOperation".equals(operationTag)) {
            JSONParser parser = JSONParserResponse.getJSONParser(result);
            if (parser instanceof SwiftBicVerifyOperation) {
                SwiftBicVerifyOperation swiftOperation = (SwiftBicVerifyOperation) parser;
                if (!swiftOperation.hasError()) {
                    if (!swiftOperation.isValidBic()) {
                        if (!StringUtils.isEmpty(swiftOperation.getErrorMessage())) {
                            this.alertHelper.setError(swiftOperation.getErrorMessage());
                        }
                        this.swiftOtpView.showSwiftResult(null);
                    } else {
                        getSelectedRecipient().setBicNr(swiftOperation.getBicNr());
                        this.swiftOtpView.showSwiftResult(swiftOperation.getInstitutionName());
                    }
                } else {
                    this.alertHelper.setError(swiftOperation.getErrorMessage());
                }
            }
        } else if ("InternationalTransferUpdateRecipientSBAOperation".equals(operationTag)) {
            JSONParser parser = JSONParserResponse.getJSONParser(result);
            if (parser instanceof WireUpdateRecipientOperation) {
                WireUpdateRecipientOperation updateOperation = (WireUpdateRecipientOperation) parser;
                if (!updateOperation.hasError()) {
                    if (!updateOperation.isSuccess()) {
                        if (updateOperation.getRequiredStep() != null && updateOperation.getRequiredStep().equalsIgnoreCase("OTP")) {
                            this.challengeType = updateOperation.getRequiredStep();
                            this.swiftOtpView.showOtpInput();
                        } else if (!updateOperation.isSuccess()) {
                            this.challengeType = null;
                            this.alertHelper.setError(updateOperation.getErrorMessage());
                        }
                    } else {
                        // Success is acted on only while the OTP activity is current; the
                        // recipient's cached limits are cleared so the next requestLimits fetches
                        // them again.
                        if (this.app.getCurrentActivity() instanceof MakeInternationalOTPActivity) {
                            getSelectedRecipient().setLimit(null);
                            if (this.otpListener != null) {
                                this.otpListener.onOtpConfirmed();
                            }
                            this.swiftOtpView.resetOtpInput();
                            this.challengeType = null;
                        }
                    }
                } else {
                    this.challengeType = null;
                    this.alertHelper.setError(updateOperation.getErrorMessage());
                }
            }
        }
        return operationTag;
    }

    /**
     * Starts the "makebts" tracking that onAccountsLoaded ends; the response is handled by the
     * accounts branch of notificationPosted.
     */
    public void requestAccountInfo(String recipientId) {
        this.matTracker.trackStart("makebts");
        executeOperation(new TransferAccountsOperation(this.app, recipientId));
    }

    /**
     * Builds the submit request from the recipient, the first payment type, the amount, the reason
     * and the origin internal number, plus the fee and rate data. It needs a successful fee
     * response and loaded limits, because feeExchangeInfo and limitsInfo are dereferenced without
     * checks.
     */
    public void submitTransfer(String token) {
        BaseJsonOperation operation;
        InternationalTransferRecipient recipient = getSelectedRecipient();
        double amount = this.amountPanel.getAmountValue();
        String reason = this.amountPanel.getReason();
        String origin = this.originPanel.getSelectedAccount().getInternalAccountNumber();
        // Without both a confirmation code and a challenge, the transaction and session id
        // arguments are sent as empty strings; otherwise they are taken from getChallenge().
        if (this.confirmationCode == null || this.otpChallenge == null) {
            operation = new InternationalSubmitOperation(this.app, recipient.getRecipientId(), getDestinationPanel().getSelectedAccount().getInternationalTransferRecipient().getPaymentTypesList().get(0).getPaymentId(), amount, reason, this.confirmationCode, "", "", origin, getTransferReason(), token, this.feeExchangeInfo != null ? this.feeExchangeInfo.getTransferType() : "", this.amountPanel.getOption(), this.feeExchangeInfo.getExchangeRate(), this.exchangeRateInfo != null ? this.exchangeRateInfo.getReferenceCode() : "", this.businessAccount ? "BUSINESS" : "PERSONAL", this.feeExchangeInfo.getFeeAmount(), this.feeExchangeInfo.getTotalRecipientAmount(), this.feeExchangeInfo.getOtherFees(), this.feeExchangeInfo.getTotalOriginAmount(), this.exchangeRateInfo == null ? this.limitsInfo.getBtsDate() : this.limitsInfo.getWireDate(), "0.00", this.exchangeRateInfo != null ? this.exchangeRateInfo.getForeignAmount() : this.feeExchangeInfo.getTotalRecipientAmount());
        } else {
            operation = new InternationalSubmitOperation(this.app, recipient.getRecipientId(), getDestinationPanel().getSelectedAccount().getInternationalTransferRecipient().getPaymentTypesList().get(0).getPaymentId(), amount, reason, this.confirmationCode, getChallenge().getTransactionId(), getChallenge().getSessionId(), origin, getTransferReason(), token, this.feeExchangeInfo != null ? this.feeExchangeInfo.getTransferType() : "", this.amountPanel.getOption(), this.feeExchangeInfo.getExchangeRate(), this.exchangeRateInfo != null ? this.exchangeRateInfo.getReferenceCode() : "", this.businessAccount ? "BUSINESS" : "PERSONAL", this.feeExchangeInfo.getFeeAmount(), this.feeExchangeInfo.getTotalRecipientAmount(), this.feeExchangeInfo.getOtherFees(), this.feeExchangeInfo.getTotalOriginAmount(), this.exchangeRateInfo == null ? this.limitsInfo.getBtsDate() : this.limitsInfo.getWireDate(), "0.00", this.exchangeRateInfo != null ? this.exchangeRateInfo.getForeignAmount() : this.feeExchangeInfo.getTotalRecipientAmount());
        }
        executeOperation(operation);
    }

    /**
     * Stores the OTP data, then sets the tag before registering this object as listener, so an
     * onResult delivered to it finds the submit tag and calls submitTransfer with the token.
     */
    public void startSubmit(String confirmationCode, OTPRequestChallenge challenge) {
        this.confirmationCode = confirmationCode == null ? null : confirmationCode;
        this.otpChallenge = challenge == null ? null : challenge;
        this.tag = "InternationalSubmitSBAOperation";
        super.setListener(this);
        clearCacheAsync();
    }

    /**
     * Verification uses the number from geNumberFromRouting on the origin account, so both an
     * origin and a recipient must be selected.
     */
    public void requestVerification() {
        InternationalTransferRecipient recipient = getSelectedRecipient();
        String accountId = getOriginCompassAccount().geNumberFromRouting();
        String recipientId = recipient.getRecipientId();
        executeOperation(new WireVerifyOperation(this.app, accountId, recipientId, getDestinationPanel().getSelectedAccount().getInternationalTransferRecipient().getPaymentTypesList().get(0).getPaymentId(), this.amountPanel.getAmountValue(), this.businessAccount ? "BUSINESS" : "PERSONAL"));
    }

    /**
     * Resets only the loaded lists and the transfer data; panels, fees, limits and the step keep
     * their values.
     */
    @Override
    public void startProcess() {
        this.originAccounts = null;
        this.destinationAccounts = null;
        this.transferData = null;
    }

    /**
     * Rows in fixed order: date and confirmation number (each only when non-null), amount, fees,
     * taxes, total, rate, destination amount, other fees and total to recipient. The debit
     * currency is the origin currency of the recipient's first payment type. For a business
     * account with a transfer type containing "WIRE", the fees row becomes a fee-schedule link and
     * the total is labelled as excluding fees; every other combination shows numeric fees and a
     * plain total.
     */
    public ArrayList<SummaryItem> buildSummaryRows(String estimatedDelivery, String confirmationNumber, double originAmount, double totalFee, double totalTaxes, double totalOriginAmount, double exchangeRate, double destinationAmount, double totalDestinationAmount, String originCurrencyUSD, String destinationCurrencyUSD, String deliveryDate, double otherFees) {
        ArrayList<SummaryItem> items = new ArrayList<>();
        if (estimatedDelivery != null) {
            items.add(new SummaryItem(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_TODAY_DATE), estimatedDelivery));
        }
        if (confirmationNumber != null) {
            items.add(new SummaryItem(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_CONFIRMATION_CODE), confirmationNumber));
        }
        String debitCurrency = getDestinationPanel().getSelectedAccount().getInternationalTransferRecipient().getPaymentTypesList().get(0).getOriginCurrencyCode();
        items.add(new SummaryItem(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_AMOUNT), debitCurrency, originAmount, R.id.transferAmountValue));
        if (!this.feeExchangeInfo.getTransferType().contains("WIRE") || !isBusinessAccount()) {
            items.add(new SummaryItem(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_FEES), debitCurrency, totalFee, R.id.transferFeesValue));
        } else {
            items.add(new SummaryItem(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_FEES), getString(R.string.MAKE_INTERNAL_TRANSFER_SEE_FEE_SCHEDULE), R.id.link));
        }
        items.add(new SummaryItem(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_TAXES), debitCurrency, totalTaxes, R.id.transferTaxesValue));
        // "#0.00##" keeps two to four decimals: a rate of 1.23456 prints as 1.2346 and 0.5 as
        // 0.50.
        String exchangeRateDescription = getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_EXCHANGE_RATE_PREFIX) + " " + debitCurrency + " " + "=" + " " + new DecimalFormat("#0.00##").format(exchangeRate) + " " + destinationCurrencyUSD;
        if (!this.feeExchangeInfo.getTransferType().contains("WIRE") || !isBusinessAccount()) {
            items.add(new SummaryItem(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_TOTAL), debitCurrency, totalOriginAmount, R.id.totalValue));
        } else {
            items.add(new SummaryItem(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_TOTAL), debitCurrency + getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_EXCLUDING_FEE), totalOriginAmount, R.id.totalValue));
        }
        items.add(new SummaryItem(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_EXCHANGE_RATE), exchangeRateDescription, 0.0d, R.id.exchangeRateValueField));
        items.add(new SummaryItem(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_AMOUNT), destinationCurrencyUSD, destinationAmount, R.id.transferExchangeAmountValue));
        items.add(new SummaryItem(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_OTHER_FEE), destinationCurrencyUSD, otherFees, R.id.otherFeesValue));
        // The total to recipient is pre-formatted with exactly two decimals, so 1234.5 shows as
        // "1234.50" with a value argument of 0.
        items.add(new SummaryItem(getString(R.string.MAKE_INTERNATIONAL_TRANSFER_INFORMATION_TOTAL_TO_RECIPIENT_NOT_COLONS), new DecimalFormat("0.00").format(totalDestinationAmount) + " " + destinationCurrencyUSD, 0.0d, R.id.totalToRecipientValue));
        return items;
    }

    /**
     * Panels are told apart by identity, so only the two panels owned by this process forward
     * their lists to the screen.
     */
    @Override
    public void onAccountsChanged(AccountSelectionField field, ArrayList<TransferAccount> accounts) {
        if (field == this.originPanel) {
            this.screen.setOriginAccounts(accounts);
        } else if (field == this.destinationPanel) {
            this.screen.setDestinationAccounts(accounts);
        }
    }

    /**
     * A wire payment is assumed only when the amount panel's limits have an eligibility equal to
     * "wire", ignoring case. With transferData set, its values are used and its destination amount
     * fills both the amount and the total-to-recipient rows. Without it, the fee info strings are
     * parsed; for wire payments the destination amount comes from the rate info's foreign amount,
     * and the delivery date comes from the recipient's limits.
     */
    public ArrayList<SummaryItem> buildFirstSummaryRows() {
        ArrayList<SummaryItem> items = new ArrayList<>();
        InternationalTransferRecipient recipient = getDestinationPanel().getSelectedAccount().getInternationalTransferRecipient();
        String originCurrencyUSD = recipient.getPaymentTypesList().get(0).getOriginCurrencyCode();
        WireLimitsOperation.WireLimits limits = this.amountPanel.getWireLimits();
        boolean isThereWirePayment = false;
        if (!(limits == null || StringUtils.isEmpty(limits.getRecipientEligibility()) || !limits.getRecipientEligibility().equalsIgnoreCase("wire"))) {
            isThereWirePayment = true;
        }
        if (this.transferData != null) {
            items.addAll(buildSummaryRows(this.transferData.getAvailableDateString(), this.transferData.getConfirmationNumber(), this.transferData.getOriginAmount(), this.transferData.getOriginTransferFees().doubleValue(), this.transferData.getOriginTransferTaxes().doubleValue(), this.transferData.getTotalAmount(), this.transferData.getExchangeRate(), this.transferData.getDestinationAmount(), this.transferData.getDestinationAmount(), originCurrencyUSD, this.transferData.getDestinationCurrencyCode(), this.transferData.getAvailableDateString(), Double.parseDouble(this.feeExchangeInfo.getOtherFees())));
        } else {
            items.addAll(buildSummaryRows(null, null, Double.parseDouble(this.feeExchangeInfo.getOriginAmount()), Double.parseDouble(this.feeExchangeInfo.getFeeAmount()), 0.0d, Double.parseDouble(this.feeExchangeInfo.getTotalOriginAmount()), Double.parseDouble(this.feeExchangeInfo.getExchangeRate()), isThereWirePayment ? Double.parseDouble(this.exchangeRateInfo.getForeignAmount()) : Double.parseDouble(this.feeExchangeInfo.getTotalRecipientAmount()), isThereWirePayment ? Double.parseDouble(this.feeExchangeInfo.getTotalRecipientAmount()) : Double.parseDouble(this.feeExchangeInfo.getTotalRecipientAmount()), originCurrencyUSD, this.amountPanel.getOption(), getSelectedRecipient().getLimit().getWireDate(), Double.parseDouble(this.feeExchangeInfo.getOtherFees())));
        }
        return items;
    }

    /**
     * Built once per checkAllValid cycle; describes a flow from the origin account's summary to
     * the recipient's account type matched by findPersonAccountType.
     */
    public TransactionGroup getFirstSummary() {
        if (this.firstSummary == null) {
            CompassAccount account = getOriginCompassAccount();
            InternationalTransferRecipient recipient = getSelectedRecipient();
            this.firstSummary = new TransactionGroup(TransactionGroup.PartyType.ACCOUNT, account.getSummary(), TransactionGroup.PartyType.PERSON, findPersonAccountType(recipient), TransactionGroup.FlowDirection.FROM_ME_TO_OTHER);
            ArrayList<SummaryItem> items = buildFirstSummaryRows();
            this.firstSummary.addItems(items);
        }
        return this.firstSummary;
    }

    /**
     * Differs from the first summary when transferData is set: missing fees, taxes and other fees
     * become 0, the total to recipient comes from the fee info, and the destination currency is
     * the amount panel's selected option.
     */
    public ArrayList<SummaryItem> buildSecondSummaryRows() {
        ArrayList<SummaryItem> items = new ArrayList<>();
        InternationalTransferRecipient recipient = getDestinationPanel().getSelectedAccount().getInternationalTransferRecipient();
        String originCurrencyUSD = recipient.getPaymentTypesList().get(0).getOriginCurrencyCode();
        WireLimitsOperation.WireLimits limits = this.amountPanel.getWireLimits();
        boolean isThereWirePayment = false;
        if (!(limits == null || StringUtils.isEmpty(limits.getRecipientEligibility()) || !limits.getRecipientEligibility().equalsIgnoreCase("wire"))) {
            isThereWirePayment = true;
        }
        if (this.transferData != null) {
            items.addAll(buildSummaryRows(this.transferData.getAvailableDateString(), this.transferData.getConfirmationNumber(), this.transferData.getOriginAmount(), this.transferData.getOriginTransferFees() != null ? this.transferData.getOriginTransferFees().doubleValue() : 0.0d, this.transferData.getOriginTransferTaxes() != null ? this.transferData.getOriginTransferTaxes().doubleValue() : 0.0d, this.transferData.getTotalAmount(), this.transferData.getExchangeRate(), this.transferData.getDestinationAmount(), Double.parseDouble(this.feeExchangeInfo.getTotalRecipientAmount()), originCurrencyUSD, this.amountPanel.getOption(), this.transferData.getAvailableDateString(), this.feeExchangeInfo.getOtherFees() != null ? Double.parseDouble(this.feeExchangeInfo.getOtherFees()) : 0.0d));
        } else {
            items.addAll(buildSummaryRows(null, null, Double.parseDouble(this.feeExchangeInfo.getOriginAmount()), Double.parseDouble(this.feeExchangeInfo.getFeeAmount()), 0.0d, Double.parseDouble(this.feeExchangeInfo.getTotalOriginAmount()), Double.parseDouble(this.feeExchangeInfo.getExchangeRate()), isThereWirePayment ? Double.parseDouble(this.exchangeRateInfo.getForeignAmount()) : Double.parseDouble(this.feeExchangeInfo.getTotalRecipientAmount()), isThereWirePayment ? Double.parseDouble(this.feeExchangeInfo.getTotalRecipientAmount()) : Double.parseDouble(this.feeExchangeInfo.getTotalRecipientAmount()), originCurrencyUSD, this.amountPanel.getOption(), getSelectedRecipient().getLimit().getWireDate(), Double.parseDouble(this.feeExchangeInfo.getOtherFees())));
        }
        return items;
    }

    /**
     * Cached like the first summary and cleared at the same point in checkAllValid.
     */
    public TransactionGroup getSecondSummary() {
        if (this.secondSummary == null) {
            CompassAccount account = getOriginCompassAccount();
            InternationalTransferRecipient recipient = getSelectedRecipient();
            this.secondSummary = new TransactionGroup(TransactionGroup.PartyType.ACCOUNT, account.getSummary(), TransactionGroup.PartyType.PERSON, findPersonAccountType(recipient), TransactionGroup.FlowDirection.FROM_ME_TO_OTHER);
            ArrayList<SummaryItem> items = buildSecondSummaryRows();
            this.secondSummary.addItems(items);
        }
        return this.secondSummary;
    }

    /**
     * Reloads the origin panel and keeps a previous selection that is still listed; then the step
     * becomes DESTINATION_ACCOUNT if no recipient is selected yet, otherwise limits are requested
     * and the step becomes AMOUNT. Without a kept selection, an account is chosen automatically
     * when there is exactly one or in single-account mode.
     */
    public void initOriginAccount() {
        TransferAccount selected = this.originPanel.getSelectedAccount();
        this.originPanel.setAccounts(this.originAccounts);
        this.originPanel.setTitle(getString(R.string.PROCEDURE_SELECT_ACCOUNT));
        if (selected != null && this.originAccounts.contains(selected)) {
            this.originPanel.setSelectedAccount(selected);
            if (this.destinationPanel == null || this.destinationPanel.getSelectedAccount() == null) {
                this.step = ProcessStep.DESTINATION_ACCOUNT;
                return;
            }
            requestLimits();
            this.step = ProcessStep.AMOUNT;
        } else if (this.originAccounts != null && (this.originAccounts.size() == 1 || this.singleAccountMode)) {
            TransferAccount selectedDefaultAccount = this.originAccounts.get(0);
            // Example: three accounts in single-account mode select the one at index 2, the last;
            // with one account, index 0 is used.
            if (this.singleAccountMode && this.originAccounts.size() > 1) {
                selectedDefaultAccount = this.originAccounts.get(this.originAccounts.size() - 1);
            }
            this.originPanel.setSelectedAccount(selectedDefaultAccount);
            this.step = ProcessStep.DESTINATION_ACCOUNT;
        }
    }

    /**
     * The challenge type is null on the first call; if the response asks for an OTP, the next call
     * carries the OTP token, the challenge session and transaction ids, and that stored type.
     */
    public void requestRecipientUpdate(String tokenOtp, OTPRequestChallenge challenge) {
        InternationalTransferRecipient recipient = getSelectedRecipient();
        BaseJsonOperation operation = new WireUpdateRecipientOperation(this.app, recipient.getRecipientId(), this.businessAccount ? "BUSINESS" : "PERSONAL", this.reference, tokenOtp, challenge != null ? challenge.getSessionId() : null, challenge != null ? challenge.getTransactionId() : null, this.challengeType);
        executeOperation(operation);
    }

    /**
     * Implemented by the review screen; driven by the submit result, refreshOtp and
     * resetTransferReview.
     */
    public interface TransferReviewView {
        void refreshReview();

        void showPasswordPrompt();

        void showTransferReview();
    }

    /**
     * Implemented by the SWIFT/OTP screen; driven by the SWIFT and recipient-update responses and
     * by refreshOtp.
     */
    public interface SwiftOtpView {
        void resetOtpInput();

        void showOtpInput();

        void showSummary();

        void showSwiftResult(String institutionName);
    }

    public interface AccountsLoadedListener {
        void onAccountsLoaded();
    }

    /**
     * Receives fee, rate and limit results; a null argument means the data could not be loaded.
     */
    public interface FeeExchangeView {
        void showFeeError();

        void showFeeExchange(WireRateAndFeesOperation.WireFeeInfo wireFeeInfo, WireRateAndFeesOperation.WireRateInfo wireRateInfo);

        void showLimits(WireLimitsOperation.WireLimits wireLimits);
    }

    /**
     * Declared in panel order; refreshHighlight activates every panel up to the current step.
     */
    public enum ProcessStep {
        ORIGIN_ACCOUNT,
        DESTINATION_ACCOUNT,
        AMOUNT
    }

    /**
     * The owner's screen; setScreen must provide it before recipient reloads or onAccountsChanged,
     * which call it without a null check.
     */
    public interface ProcessScreen {
        void hideLoading();

        void onRecipientsUpdated();

        void setDestinationAccounts(ArrayList<TransferAccount> accounts);

        void setNextEnabled(boolean enabled);

        void setOriginAccounts(ArrayList<TransferAccount> accounts);

        void showLoading();

        void showMessage(String message);

        void startSubmitFlow(String amount, boolean isReceiptAmount, String wireType);

        void updateBusinessMode(boolean isBusiness);
    }

    public interface OtpListener {
        void onOtpConfirmed();
    }
}
