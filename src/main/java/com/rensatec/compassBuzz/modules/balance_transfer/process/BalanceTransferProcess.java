/*
 * Holds the state of one balance-transfer flow for a CompassAccount and runs its server calls:
 * each request method builds an operation from the stored account, selected offer, transfer list
 * or reference, and passes it to executeOperation. When an operation finishes, notificationPosted
 * routes its parsed response by operation name to a handle method. That method stores results such
 * as offers, requested transfers, history or an OTP challenge in fields, then calls the matching
 * listener or shows an error. Listeners and selections must be set before the calls that use them,
 * because the handlers and request methods use them without null checks.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.process;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferDetails;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferOffer;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.balance_transfer.BalanceTransferPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.balance_transfer.requests.BalanceTransferDeleteOperation;
import com.rensatec.compassBuzz.modules.balance_transfer.requests.BalanceTransferEditOperation;
import com.rensatec.compassBuzz.modules.balance_transfer.requests.BalanceTransferHistoryOperation;
import com.rensatec.compassBuzz.modules.balance_transfer.requests.BalanceTransferOfferOperation;
import com.rensatec.compassBuzz.modules.balance_transfer.requests.BalanceTransferProcessOperation;
import com.rensatec.compassBuzz.modules.balance_transfer.requests.BalanceTransferRequestOperation;
import com.rensatec.compassBuzz.modules.balance_transfer.requests.BalanceTransferSendOperation;
import com.rensatec.compassBuzz.modules.balance_transfer.requests.BalanceTransferValidateOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.OTPRequestOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class BalanceTransferProcess extends ChallengeProcess implements PermissionManager.PermissionCallback {

    public interface DeleteListener {
        void updateTransfers(ArrayList<BalanceTransferDetails> arrayList);
    }

    public interface AuthFlowListener {
        void onOtpRequired();

        void onPasswordRequired();
    }

    public interface HistoryListener {
        void showHistory(ArrayList<BalanceTransferDetails> arrayList);
    }

    public interface OffersListener {
        void showOffers(ArrayList<BalanceTransferOffer> arrayList);
    }

    public interface ProcessListener {
        void onProcessCompleted();
    }

    public interface RequestListener {
        void showRequested(ArrayList<BalanceTransferDetails> arrayList);
    }

    public interface ValidateListener {
        void onValidated();
    }

    public interface EditResultListener {
        void refreshTransfers(ArrayList<BalanceTransferDetails> arrayList);
    }

    private CompassAccount account;
    /**
     * Set only by an OTP response that carries a challenge. Its session and transaction ids go
     * into sendTransfer, buildChallenge returns it, and a completed send clears it together with
     * otpCode.
     */
    private OTPRequestChallenge otpChallenge;
    private String otpCode;
    /**
     * Filled only by a successful history response; the past-transfers presenter reads it through
     * getHistory.
     */
    private ArrayList<BalanceTransferDetails> historyTransfers;
    private ArrayList<BalanceTransferOffer> offers;
    private BalanceTransferDetails selectedTransfer;
    private BalanceTransferOffer selectedOffer;
    /**
     * Replaced by request and delete responses. The positions given to deleteTransfer and
     * editTransfer, and the getLast getters, all refer to this list.
     */
    private ArrayList<BalanceTransferDetails> transfers;
    /**
     * Sent with both the history and the send operations, so it must be set before either is
     * called.
     */
    private String transferReference;
    private OffersListener offersListener;
    private DeleteListener deleteListener;
    private EditResultListener editListener;
    private HistoryListener historyListener;
    private RequestListener requestListener;
    private ProcessListener processListener;
    private AuthFlowListener authListener;
    private ValidateListener validateListener;

    /**
     * The tag carries the current time in milliseconds, so instances created at different moments
     * get different tags. This constructor leaves account null, so every method that reads the
     * account throws on such an instance.
     */
    public BalanceTransferProcess() {
        super.setTag("BalanceTransferSBAProcess-" + System.currentTimeMillis());
    }

    public BalanceTransferProcess(CompassAccount account) {
        super.setTag("BalanceTransferSBAProcess-" + System.currentTimeMillis());
        this.account = account;
    }

    public ArrayList<BalanceTransferDetails> getTransfers() {
        return this.transfers;
    }

    public String getAccountNickname() {
        return this.account.getNickname();
    }

    /**
     * Prefers the credit-info current balance and falls back to the ledger balance when that value
     * is null. It returns 0 when the account has no credit info at all.
     */
    public double getCurrentBalance() {
        if (this.account.getCreditMoreInfo() != null) {
            return this.account.getCreditMoreInfo().getCurrentBalance() != null ? this.account.getCreditMoreInfo().getCurrentBalance().doubleValue() : this.account.getLedgerBalanceAmount();
        }
        return 0;
    }

    public double getMaxTransferAmount() {
        // Parses the selected offer's string; a null offer or a non-numeric string throws, for
        // example NumberFormatException for text that is not a number.
        return Double.parseDouble(this.selectedOffer.getMaxTransferAmount());
    }

    public OTPRequestChallenge getOtpChallenge() {
        return this.otpChallenge;
    }

    public ArrayList<BalanceTransferDetails> getHistory() {
        return this.historyTransfers;
    }

    public BalanceTransferDetails getSelectedTransfer() {
        return this.selectedTransfer;
    }

    public void setTransferReference(String transferReference) {
        this.transferReference = transferReference;
    }

    public void setOffersListener(OffersListener offersListener) {
        this.offersListener = offersListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setEditListener(EditResultListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Acts only when the user chose not to be asked again. It then shows a dialog with the camera
     * text for the camera permission and the storage text for any other permission; a plain denial
     * does nothing.
     */
    @Override
    public void onPermissionDenied(String permission, boolean didUserCheckDoNotAskMeAgain) {
        if (didUserCheckDoNotAskMeAgain) {
            BaseActivity currentActivity = BuzzApplication.from(this.app).getCurrentActivity();
            if (permission.equals("android.permission.CAMERA")) {
                PermissionManager.showPermissionDialog(currentActivity, getString(R.string.PERMISSION_CAMERA));
            } else {
                PermissionManager.showPermissionDialog(currentActivity, getString(R.string.PERMISSION_STORAGE));
            }
        }
    }

    public void setHistoryListener(HistoryListener historyListener) {
        this.historyListener = historyListener;
    }

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public void setAuthListener(AuthFlowListener authListener) {
        this.authListener = authListener;
    }

    public void setValidateListener(ValidateListener validateListener) {
        this.validateListener = validateListener;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setSelectedOffer(BalanceTransferOffer selectedOffer) {
        this.selectedOffer = selectedOffer;
    }

	@Override
	public void showMessage(String message) {
	}

    /**
     * Granting the camera chains a request for external storage write. Any other granted
     * permission, the storage one included, records a tracking event instead.
     */
    @Override
    public void onPermissionGranted(String permission) {
        if (permission.equals("android.permission.CAMERA")) {
            PermissionManager.with(this).requestPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            this.matTracker.track("mrdcpicture");
        }
    }

    public void setSelectedTransfer(BalanceTransferDetails selectedTransfer) {
        this.selectedTransfer = selectedTransfer;
    }

    /**
     * Uses the stored transferReference; forceReset is passed to the operation unchanged, and the
     * result arrives in handleHistoryResponse.
     */
    public void requestTransferHistory(boolean forceReset) {
        executeOperation(new BalanceTransferHistoryOperation(this.app, this.transferReference, forceReset));
    }

    public void requestOffers(String accountKey) {
        executeOperation(new BalanceTransferOfferOperation(this.app, accountKey));
    }

    /**
     * Needs both the account and selectedOffer. The result arrives in handleRequestResponse, which
     * replaces transfers.
     */
    public void requestTransfer(double amount, String accountNumber) {
        executeOperation(new BalanceTransferRequestOperation(this.app, this.account.getKeyNumber(), amount, accountNumber, this.selectedOffer.getOfferNumber()));
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject7(this);
    }

    /**
     * pos indexes the transfers list from the last request or delete response; a position outside
     * it throws IndexOutOfBoundsException before any call is made.
     */
    public void deleteTransfer(int pos) {
        executeOperation(new BalanceTransferDeleteOperation(this.app, this.account.getKeyNumber(), this.selectedOffer.getOfferNumber(), this.transfers.get(pos).getTransferSeq()));
    }

    /**
     * Like deleteTransfer, this takes the sequence number from transfers at pos and also needs
     * selectedOffer and the account.
     */
    public void editTransfer(double amount, String accountNumber, int pos) {
        executeOperation(new BalanceTransferEditOperation(this.app, this.account.getKeyNumber(), this.transfers.get(pos).getTransferSeq(), this.selectedOffer.getOfferNumber(), amount, accountNumber));
    }

    public void requestOtp() {
        executeOperation(new OTPRequestOperation(this.app, true));
    }

    /**
     * The OTP session and transaction ids are null until an OTP challenge has been received;
     * otpCode is whatever setOtpCode last stored.
     */
    public void sendTransfer() {
        executeOperation(new BalanceTransferSendOperation(this.app, this.selectedOffer.getOfferNumber(), this.transferReference, getMessage(), this.otpChallenge != null ? this.otpChallenge.getSessionId() : null, this.otpChallenge != null ? this.otpChallenge.getTransactionId() : null, this.otpCode));
    }

    public void validateTransfer(String password) {
        executeOperation(new BalanceTransferValidateOperation(this.app, this.account.getKeyNumber(), password));
    }

    /**
     * Proceeds with the request straight away, without showing rationaleStr.
     */
    @Override
    public void onRationaleRequested(String rationaleStr) {
        PermissionManager.with(this).proceed();
    }

    /**
     * Returns null until an OTP response has supplied a challenge, and null again after a
     * completed send.
     */
    @Override
    public OTPRequestChallenge buildChallenge() {
        return this.otpChallenge;
    }

    public void handleEditResponse(BalanceTransferEditOperation transferEditOperation) {
        if (!transferEditOperation.hasError()) {
            // The edit response's data is not read; the listener gets the list from the last
            // request or delete response as it is.
            this.editListener.refreshTransfers(this.transfers);
        } else {
            this.alertHelper.showError(transferEditOperation.getMostSevereError().getCustomerDescription());
        }
    }

    public void handleHistoryResponse(BalanceTransferHistoryOperation transferHistoryOperation) {
        if (!transferHistoryOperation.hasError()) {
            // A response without error but with a null list counts as a failure and shows the
            // result message, while an empty list still goes to the listener.
            this.historyTransfers = transferHistoryOperation.getDetails();
            if (this.historyTransfers != null) {
                this.historyListener.showHistory(this.historyTransfers);
            } else {
                this.alertHelper.showError(transferHistoryOperation.getResultMessage());
            }
        } else {
            this.alertHelper.showError(transferHistoryOperation.getMostSevereError().getCustomerDescription());
        }
    }

    public void handleProcessResponse(BalanceTransferProcessOperation processOperation) {
        if (!processOperation.hasError()) {
            processOperation.getBalanceTransactions();
            this.processListener.onProcessCompleted();
            return;
        }
        // The error path reads getMostSevereError directly, so hasError is taken to mean that
        // error is present.
        this.alertHelper.showError(processOperation.getMostSevereError().getCustomerDescription());
    }

    public void handleRequestResponse(BalanceTransferRequestOperation transferRequestOperation) {
        if (!transferRequestOperation.hasError()) {
            // transfers is assigned before the checks, so a failed request still replaces the
            // list, possibly with null or an empty list.
            this.transfers = transferRequestOperation.getDetails();
            // There are three failure cases: the server reports no success, the details are null,
            // or the list is empty. For example, success with zero transfers shows the result
            // message and leaves transfers as that empty list.
            if (!transferRequestOperation.isSuccess() || this.transfers == null || this.transfers.size() <= 0) {
                this.alertHelper.showError(transferRequestOperation.getResultMessage());
            } else {
                this.requestListener.showRequested(this.transfers);
            }
        } else {
            this.alertHelper.showError(transferRequestOperation.getMostSevereError().getCustomerDescription());
        }
    }

    public void handleSendResponse(BalanceTransferSendOperation sendOperation) {
        if (!sendOperation.hasError()) {
            // The send counts as done only when no step is required and success is true. The OTP
            // code and challenge are then cleared so a later send goes out without them.
            if (StringUtils.isEmpty(sendOperation.getRequiredStep()) && sendOperation.isSuccess()) {
                this.otpCode = null;
                this.otpChallenge = null;
                this.navigator.finishWithOk();
            } else if ("OTP".equalsIgnoreCase(sendOperation.getRequiredStep())) {
                requestOtp();
            } else if ("PASSWORD".equalsIgnoreCase(sendOperation.getRequiredStep())) {
                // If the password screen is already the current activity, it is told to show a
                // password error instead of the password step being started again.
                if (this.app.getCurrentActivity() instanceof BalanceTransferPasswordAuthActivity) {
                    ((BalanceTransferPasswordAuthActivity) this.app.getCurrentActivity()).showPasswordError();
                } else {
                    this.authListener.onPasswordRequired();
                }
            } else {
                this.alertHelper.showError(sendOperation.getErrorMessage());
            }
        } else {
            this.alertHelper.showError(sendOperation.getErrorMessage());
        }
    }

    public void handleValidateResponse(BalanceTransferValidateOperation validateOperation) {
        // Failure is also shown when there is no error but success is false, with the general
        // error text then.
        if (!validateOperation.hasError() && validateOperation.isSuccess()) {
            this.validateListener.onValidated();
        } else if (!validateOperation.hasError()) {
            this.alertHelper.showError(validateOperation.getErrorMessage());
        } else {
            this.alertHelper.showError(validateOperation.getMostSevereError().getCustomerDescription());
        }
    }

    @Override
    public String notificationPosted(String notification, Object response) {
        // The key comes from the superclass. The parsed response is cast to the operation type
        // named by each case, and a key not listed here is ignored but still returned.
        String notificationKey = super.notificationPosted(notification, response);
        JSONParser parser = JSONParserResponse.getJSONParser(response);
        // Dispatch the finished operation to its handler by operation name
        switch (notificationKey) {
            case "BalanceTransferDeleteOperation":
                handleDeleteResponse((BalanceTransferDeleteOperation) parser);
                break;
            case "BalanceTransferEditOperation":
                handleEditResponse((BalanceTransferEditOperation) parser);
                break;
            case "BalanceTransferHistoryOperation":
                handleHistoryResponse((BalanceTransferHistoryOperation) parser);
                break;
            case "BalanceTransferOfferOperation":
                handleOffersResponse((BalanceTransferOfferOperation) parser);
                break;
            case "BalanceTransferProcessOperation":
                handleProcessResponse((BalanceTransferProcessOperation) parser);
                break;
            case "BalanceTransferRequestOperation":
                handleRequestResponse((BalanceTransferRequestOperation) parser);
                break;
            case "BalanceTransferSendOperation":
                handleSendResponse((BalanceTransferSendOperation) parser);
                break;
            case "BalanceTransferValidateOperation":
                handleValidateResponse((BalanceTransferValidateOperation) parser);
                break;
            // The OTP operation is matched by this key rather than by its class name.
            case "OTPRequestSBAOperation":
                handleOtpResponse((OTPRequestOperation) parser);
                break;
        }
        return notificationKey;
    }

    public void handleDeleteResponse(BalanceTransferDeleteOperation deleteOperation) {
        if (!deleteOperation.hasError()) {
            // The returned list replaces transfers, so positions passed to later delete or edit
            // calls refer to the new list.
            this.transfers = deleteOperation.getDetails();
            this.deleteListener.updateTransfers(this.transfers);
            return;
        }
        this.alertHelper.showError(deleteOperation.getMostSevereError().getCustomerDescription());
    }

    public void handleOtpResponse(OTPRequestOperation otpRequestOperation) {
        // Success here is judged by the absence of a most severe error rather than by hasError. A
        // response with no error and no challenge changes nothing and calls no listener.
        if (otpRequestOperation.getMostSevereError() == null) {
            if (otpRequestOperation.getChallenge() != null) {
                this.otpChallenge = otpRequestOperation.getChallenge();
                this.authListener.onOtpRequired();
            }
        } else {
            this.alertHelper.showError(otpRequestOperation.getMostSevereError().getCustomerDescription());
        }
    }

    public void handleOffersResponse(BalanceTransferOfferOperation offerOperation) {
        if (!offerOperation.hasError()) {
            this.offers = offerOperation.getOffers();
            // Both a null list and hasOffers being false count as no offers. On this path and on
            // the error path the listener receives null, so it is notified on every outcome.
            if (this.offers == null || !offerOperation.hasOffers()) {
                this.alertHelper.showError(offerOperation.getResultMessage());
                this.offersListener.showOffers(null);
                return;
            }
            this.offersListener.showOffers(this.offers);
            return;
        }
        this.alertHelper.showError(offerOperation.getMostSevereError().getCustomerDescription());
        this.offersListener.showOffers(null);
    }

    public CompassAccount getAccount() {
        return this.account;
    }

    public String getDescription() {
        return this.account.getDescription();
    }

    public String getTransferReference() {
        return this.transferReference;
    }

    /**
     * Follows the same fallback as getCurrentBalance: the credit-info value when present, the
     * available balance when that value is null, and 0 without credit info.
     */
    public double getAvailableCredit() {
        if (this.account.getCreditMoreInfo() != null) {
            return this.account.getCreditMoreInfo().getAvailableCredit() != null ? this.account.getCreditMoreInfo().getAvailableCredit().doubleValue() : this.account.getAvailableBalanceAmount();
        }
        return 0;
    }

    /**
     * Reads the last entry of transfers; for example, with three transfers it reads index 2. An
     * empty or null list throws.
     */
    public double getLastAvailCredit() {
        return this.transfers.get(this.transfers.size() - 1).getAvailCredit();
    }

    public ArrayList<BalanceTransferOffer> getOffers() {
        return this.offers;
    }

    /**
     * Like getLastAvailCredit, this reads the last transfer, so transfers must be non-empty.
     */
    public double getLastTransferFee() {
        return this.transfers.get(this.transfers.size() - 1).getTotalTransferFee();
    }

    /**
     * This reads the total transferred from the same last entry, under the same non-empty
     * precondition.
     */
    public double getLastTotalTransferred() {
        return this.transfers.get(this.transfers.size() - 1).getTotalTransferred();
    }
}
