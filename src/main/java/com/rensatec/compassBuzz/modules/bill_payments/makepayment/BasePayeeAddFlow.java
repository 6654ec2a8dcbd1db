/*
 * Drives adding a bill payee on top of an OTP process. Subclasses run the payee search and prepare
 * the address step. This base class handles the search and add operation responses, keeps the
 * found payees and the saved payee, and reports results to an optional callback. When a
 * PayeeNameForm finishes, the address step is prepared, and the search runs again only for the
 * trigger form. A successful add clears and refreshes the bill pay cache, resets the menu bill
 * count, and hands the payee to the page listener and host when they are set; it then calls
 * onPayeeAdded before the callback, while failures call onAddPayeeError and show an alert.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.fiserv.FiservPayeeFound;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PayeeAddOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PayeeSearchOperation;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentAddressForm;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.PayeeNameForm;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

/**
 * Base class for payee add flows (search + address).
 */
public abstract class BasePayeeAddFlow extends OtpProcess {

    /**
     * Receiver of flow outcomes; in this class only onPayeeSaved is called, through
     * notifyPayeeSaved after a successful add.
     */
    public interface PayeeAddCallback {
        void onPayeeSaved(String payeeId, boolean ebillEnabled);
        void onDone();
        void onRetry();
    }

    /**
     * Optional; when it is null, notifyPayeeSaved does nothing.
     */
    protected PayeeAddCallback callback;
    protected PictureBillPaymentProcess host;
    /**
     * Compared by identity in onSubprocessFinished to decide whether a finished name form reruns
     * the search.
     */
    protected PayeeNameForm trigger;
    /**
     * Created lazily by getAddressForm and then kept for the life of the flow.
     */
    private BillPaymentAddressForm addressForm;

    /**
     * Replaced, not merged, by each successful payee search response.
     */
    protected ArrayList<FiservPayeeFound> foundPayees;
    /**
     * Set from the add operation response and may be null if that response carried no payee.
     */
    protected FiservPayee payee;
    protected PayeeListSbaProcess pageListener;

    /**
     * These three flags have no effect inside this class; they are only stored and read back
     * through their accessors.
     */
    private boolean retryAllowed;
    private boolean addressRequired;
    private boolean fromPaymentForm;

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject5(this);
    }

    /**
     * Nothing starts at launch; a search begins only when runPayeeSearch is reached through a
     * subclass, retrySearch, refreshPayees or a finished trigger form.
     */
    @Override
    public void startProcess() {
    }

    @Override
    public String getContinueLabel() {
        return getString(R.string.CONTINUE);
    }

    // ------------------------------------------------------------------------
    // Lifecycle / events
    // ------------------------------------------------------------------------

    public void onSubprocessFinished(PayeeNameForm sbp) {
        // Runs for every finished name form, not only the trigger, and always before the search is
        // started.
        prepareAddressStep();
        if (sbp == trigger) {
            retrySearch();
        }
    }

    public void onPayeeFoundSelected(FiservPayeeFound found) {
        // Optional hook for subclasses
    }

    public void onPayeeFoundRemoved(FiservPayeeFound found) {
        // Optional hook for subclasses
    }

    public boolean isDigitsOnly(String string, boolean min) {
        // The helper receives the ten digit characters and a limit of 10; the length check below
        // adds a lower bound.
        boolean isOnlyDigits = StringUtils.isNumericWithMaxLength(string, "0123456789", 10);
        if (!isOnlyDigits) {
            return false;
        }
        // With min set, the string must be at least 10 long: if the helper accepts "12345",
        // min=true still returns false because 5 < 10.
        if (min && string.length() < 10) {
            return false;
        }
        return true;
    }

    public String getAllowedCharacters() {
        // The 62 ASCII letters and digits, with no spaces or punctuation.
        return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    }

    // ------------------------------------------------------------------------
    // Forms
    // ------------------------------------------------------------------------

    public BillPaymentAddressForm getAddressForm() {
        // Built once and cached, so later calls return the same form with whatever the user
        // entered; the form is created in the ACTIVE state with its validation messages.
        if (addressForm == null) {
            (addressForm = new BillPaymentAddressForm(
                    getString(R.string.BASE_ADD_PAYEE_PROCESS_ADDRESS_TITLE), false, this,
                    getString(R.string.BASE_ADD_PAYEE_PROCESS_NO_ADDRESS_ERROR),
                    getString(R.string.BASE_ADD_PAYEE_PROCESS_NO_CITY_ERROR),
                    getString(R.string.BASE_ADD_PAYEE_PROCESS_NO_STATE_ERROR),
                    getString(R.string.PAYEE_ZIP_CODE_VALIDATION),
                    getString(R.string.ADD_COMPANY_PAYEE_PROCESS_ZIP5_TOO_SHORT_ERROR),
                    getString(R.string.ADD_COMPANY_PAYEE_PROCESS_ZIP4_TOO_SHORT_ERROR)))
                    .setState(InputUnitSubprocess.SubprocessState.ACTIVE);
            addressForm.setName2(getString(R.string.BASE_ADD_PAYEE_PROCESS_ADDRESS));
            addressForm.setAddress2(getString(R.string.BASE_ADD_PAYEE_PROCESS_CITY));
            addressForm.setApartment(getString(R.string.ZIP_CODE));
            addressForm.setAlias(getString(R.string.BASE_ADD_PAYEE_PROCESS_STATE));
        }
        return addressForm;
    }

    // ------------------------------------------------------------------------
    // State accessors
    // ------------------------------------------------------------------------

    public FiservPayee getPayee() {
        return payee;
    }

    public ArrayList<FiservPayeeFound> getFoundPayees() {
        return foundPayees;
    }

    public boolean getRetryAllowed() {
        return retryAllowed;
    }

    public boolean getAddressRequired() {
        return addressRequired;
    }

    /**
     * Passes the id of the saved payee, so it relies on payee having been set by the add response.
     */
    public void notifyPayeeSaved(boolean ebillEnabled) {
        if (callback != null) {
            callback.onPayeeSaved(payee.getPayeeId(), ebillEnabled);
        }
    }

    public void setPageListener(PayeeListSbaProcess list) {
        this.pageListener = list;
    }

    public void setCallback(PayeeAddCallback callback) {
        this.callback = callback;
    }

    public void setAddressRequired(boolean required) {
        this.addressRequired = required;
    }

    /**
     * Marks a flow opened from the payment form rather than from the payee list.
     */
    public void setFromPaymentForm(boolean fromPaymentForm) {
        this.fromPaymentForm = fromPaymentForm;
    }

    public boolean isFromPaymentForm() {
        return fromPaymentForm;
    }

    public void setRetryAllowed(boolean allowed) {
        this.retryAllowed = allowed;
    }

    // ------------------------------------------------------------------------
    // Subclass contract
    // ------------------------------------------------------------------------

    public abstract void onPayeeAdded();
    public abstract void prepareAddressStep();
    public abstract boolean runPayeeSearch();
    public abstract void onPayeesLoaded();
    public abstract void onAddPayeeError();

    public void refreshPayees() {
        // Ignores the boolean that runPayeeSearch returns, so a search a subclass declines to
        // start gives no feedback here; retrySearch behaves the same way.
        runPayeeSearch();
    }

    public void retrySearch() {
        runPayeeSearch();
    }

    // ------------------------------------------------------------------------
    // Operation callbacks
    // ------------------------------------------------------------------------

    @Override
    public String notificationPosted(String message, Object notification) {
        // The superclass returns the operation name that picks the branch below, and it is
        // returned unchanged so overriding subclasses can switch on it too.
        String opName = super.notificationPosted(message, notification);
        switch (opName) {
            case "PayeeSearchSBAOperation": {
                JSONParser payload = JSONParserResponse.getJSONParser(notification);
                // A response whose parser is not the expected operation type is ignored without
                // any alert.
                if (payload instanceof PayeeSearchOperation) {
                    PayeeSearchOperation op = (PayeeSearchOperation) payload;
                    if (!op.hasError()) {
                        // foundPayees is replaced before onPayeesLoaded runs, so subclasses read
                        // the new list there.
                        foundPayees = op.getPayees();
                        onPayeesLoaded();
                    } else {
                        alertHelper.showError(op.getErrorMessage());
                    }
                }
                break;
            }
            case "PayeeAddSBAOperation": {
                JSONParser payload = JSONParserResponse.getJSONParser(notification);
                if (payload instanceof PayeeAddOperation) {
                    PayeeAddOperation op = (PayeeAddOperation) payload;
                    // Success needs neither an error nor a warning; a response with both goes to
                    // the warning branch, because the first test fails and hasWarning is true.
                    if (!op.hasError() && !op.hasWarning()) {
                        // The cache reset and the menu count of -1 happen before the payee is
                        // read, even when the response holds no payee.
                        app.getBillPayCache().clearAll();
                        menu.setBillCount(-1);
                        payee = op.getPayee();
                        app.getBillPayCache().refresh();
                        // Listener and host are updated only for a non-null payee, but
                        // onPayeeAdded and notifyPayeeSaved below run either way.
                        if (payee != null) {
                            if (pageListener != null) {
                                pageListener.addPayee(op.getPayee());
                            }
                            if (host != null) {
                                host.setContextPayee(this);
                            }
                        }
                        onPayeeAdded();
                        notifyPayeeSaved(op.isEbillCapable());
                    } else if (op.hasWarning()) {
                        onAddPayeeError();
                        // A warning shows the customer description of the most severe error
                        // instead of the general error message.
                        alertHelper.showError(op.getMostSevereError().getCustomerDescription());
                    } else {
                        onAddPayeeError();
                        alertHelper.showError(op.getErrorMessage());
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
        return opName;
    }
}
