/*
 * Runs the bill-payment form as an OTP-backed process. The input units for source account, payee,
 * amount, pay date and, when recurring, frequency and notifications are built lazily by their
 * getters. Their states are switched together through a ProcessStep in updateProcessState, and the
 * process then submits an add or modify payment operation. Server replies come back through
 * notificationPosted, keyed by operation name, which updates the menu's bill count, the loan
 * repository caches and the listener interfaces. Bill images from the camera or the gallery feed
 * an OCR subprocess that fills in the payee and amount. Payees, eBills and holidays are loaded
 * asynchronously and feed back into the same fields.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transfer.form.field.AccountSelectionField;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.billpayments.PaymentService;
import com.rensatec.compassBuzz.model.compass_configuration.FunctionalityOutage;
import com.rensatec.compassBuzz.model.compass_configuration.SystemOutage;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.fiserv.FiservAddress;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.accounts.process.BillPaymentPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentDetailFragment;
import com.rensatec.compassBuzz.modules.bill_payments.BillPaymentFragment;
import com.rensatec.compassBuzz.modules.bill_payments.NewBillPaymentListFragment;
import com.rensatec.compassBuzz.modules.bill_payments.PayeeListFragment;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillCountOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillDetailOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillFileOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PaymentAddOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PaymentModifyOperation;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AmountProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentDateProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.NotificationProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.PayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.RecurrenceProcess;
import com.rensatec.compassBuzz.modules.initialization.processes.HolidaysProcess;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.lanlazo.misnap.misnapworkflow_UX2.MiSnapWorkflowActivity_UX2;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as listener for its own subprocesses, the permission manager, the holidays loader and the
 * picture/OCR process, so most public callbacks here are invoked by those collaborators rather
 * than by UI code. Much state is shared across callbacks: step, nextSubprocess, transferAccounts,
 * payeeId and ebill are read and written by several methods, and the order in which getters first
 * run determines which fields exist when updateProcessState dereferences them.
 */
public class MakeBillPaymentProcess extends OtpProcess implements PayeeProcess.PayeeListener,
        BillPaymentDateProcess.DateChangeListener, RecurrenceProcess.FrequencyListener,
        AccountSelectionField.AccountChangeListener, PictureBillPaymentProcess.PayeeListener,
        PermissionManager.PermissionCallback, HolidaysProcess.HolidaysListener,
        BaseProcess.ProcessListener {
    private EbillCountOperation ebillCountOperation;
    private GenericDropdownOperation dropdownOperation;
    private PaymentAddOperation paymentAddOperation;
    private PaymentModifyOperation paymentModifyOperation;
    private EbillFileOperation ebillFileOperation;

    /**
     * Drives updateProcessState; null until loadAccounts, loadPayeeSelection, checkAllValid or
     * getPayeeSubprocess assigns it, which is why onChanged guards against null.
     */
    private ProcessStep step;
    /**
     * Unit handed to notifyItemSelected after each state update; may be null, for instance when
     * getPayeeSubprocess finds the payee already confirmed.
     */
    private InputUnitSubprocess nextSubprocess;
    /**
     * Created on first call to getAccountSubprocess, whose creation also runs loadAccounts and
     * sets step to BILLPAY.
     */
    private AccountSelectionField accountSubprocess;
    private PayeeProcess payeeSubprocess;
    private AmountProcess amountSubprocess;
    private BillPaymentDateProcess dateSubprocess;
    private RecurrenceProcess frequencySubprocess;
    private NotificationProcess notificationSubprocess;
    private BillPaymentAvailabilityProcess availabilityProcess;
    private PictureBillPaymentProcess pictureProcess;

    /**
     * Payee choices wrapped as TransferAccount; replaced wholesale by storePayees,
     * loadPayeesFromManager and loadPayeesForSelection. getPayeeSubprocess iterates it without a
     * null check, so it must be assigned before that getter runs with a preselected bill, payee or
     * id.
     */
    private ArrayList<TransferAccount> transferAccounts;
    /**
     * One-shot flag set by loadAccounts when it picks an account itself; the BILLPAY branch of
     * updateProcessState confirms the account field and clears it.
     */
    private boolean accountAutoSelected;
    /**
     * One-shot flag set when loadPayeeSelection finds exactly one payee; consumed by the AMOUNT
     * branch of updateProcessState.
     */
    private boolean payeeAutoSelected;

    /**
     * When set, getPayeeSubprocess copies it into payeeId and clears it, so it wins over a payeeId
     * set separately.
     */
    private String accountId;
    private String payeeId;
    /**
     * Payee to select once the asynchronous payee load in loadPayeesForSelection finishes; cleared
     * there after the lookup.
     */
    private String pendingPayeeId;
    /**
     * Holds the reference number of the last successful add or modify reply, not a payee id.
     */
    private String lastPayeeId;
    /**
     * Reference of an existing payment; sent only by submitModifiedPayment.
     */
    private String paymentReference;
    private boolean payeeEnabled;
    /**
     * Selects the retry path in retryOtp and gates the amount notification in setAutopay; separate
     * from hasFrequency.
     */
    private boolean autopay;
    /**
     * Recomputed by each submitPayment from the payee's payment status and passed to
     * billListener.onSuccess.
     */
    private boolean getBill;
    public boolean payeeAdded;

    private FiservPayee payee;
    private FiservEBill ebill;
    private ArrayList<FiservEBill> ebillList;
    private FiservPayee selectedPayee;
    /**
     * Read only when getAmountSubprocess first builds the amount unit, so an update in
     * loadPayeesForSelection reaches the form only if that unit is created afterwards.
     */
    private double balance;
    private double amount;
    /**
     * When true, buildItems and updateProcessState also include the frequency and notification
     * units.
     */
    private boolean hasFrequency;
    /**
     * Starts true; checkAllValid uses it to show the overnight-date prompt before confirming, and
     * a cancelled address result re-arms it.
     */
    private boolean overnightPrompt = true;

    private String notes;
    /**
     * Empty until startPaymentFlow sets it; onResult submits only when it matches the
     * add-operation name.
     */
    private String tag = "";

    public SubmitCallback processListener;
    public PaymentFormListener listener;
    public ProcessCallbacks billListener;
    public EbillFileListener ebillListener;
    public ReviewListener reviewListener;

    private HolidaysProcess holidaysProcess;
    /**
     * Set by startInitialization so that loadPayeesForSelection does not request holidays a second
     * time.
     */
    private boolean holidaysRequested;

    /**
     * No method of this class assigns it, yet date validation, onDateReset and both submit methods
     * dereference it.
     */
    HolidayCalendar dateHelper;
    private boolean isConfirmed = false;

    /**
     * Created in onPermissionGranted; onActivityResult2 removes the pending launcher from it when
     * a camera result arrives.
     */
    private Handler handler;
    /**
     * Base64 text and preview bitmap of the last camera capture, kept so the 962 result can attach
     * them to the payee unit.
     */
    private String pictureData;
    private Bitmap pictureBitmap;


    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    /**
     * Request code for the gallery picker, matched in onActivityResult2.
     */
    public static int REQUEST_GALLERY = 7785;

    /**
     * loadAccounts reads the selected and preferred accounts from the availability process
     * supplied here.
     */
    public MakeBillPaymentProcess(BillPaymentAvailabilityProcess availabilityProcess) {
        // Appending the current milliseconds gives instances created at different times distinct
        // tags.
        super.setTag("MakeBillPaymentSBAProcess-" + System.currentTimeMillis());
        this.availabilityProcess = availabilityProcess;
    }

    public MakeBillPaymentProcess() {
        super.setTag("MakeBillPaymentSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject(this);
    }

    private void notifyFormError() {
        if (billListener != null) {
            billListener.onFormError();
        }
    }

    @Override
    public void onAccountsCleared() {
        notifyAccountsCleared();
    }

    public void notifyAccountsCleared() {
        if (listener != null) {
            listener.onAccountsCleared();
        }
    }

    /**
     * The superclass may rewrite the name before dispatch. Each case re-reads the parser from the
     * payload and acts only if it has the expected operation type. Any other name falls through
     * unchanged to the return value.
     */
    @Override
    public String notificationPosted(String notificationName, Object data) {
        notificationName = super.notificationPosted(notificationName, data);
        switch (notificationName) {
            case "EbillCountSBAOperation":
                JSONParser jsonOperation = JSONParserResponse.getJSONParser(data);
                if (jsonOperation instanceof EbillCountOperation) {
                    ebillCountOperation = (EbillCountOperation) jsonOperation;
                    // Severity values at or below the warning level are shown to the user as an
                    // error alert. This runs before, and in addition to, the dialog-message
                    // handling below.
                    if (ebillCountOperation != null && ebillCountOperation.getMostSevereError() != null && ebillCountOperation.getMostSevereError().getSeverity().getValue() <= ServerError.ServerErrorSeverity.ERROR_SEVERITY_WARNING.getValue()) {
                        alertHelper.showError(ebillCountOperation.getErrorMessage());
                    }
                    // If hasError is true, the customer description becomes the session's dialog
                    // message and the count is not touched.
                    if (ebillCountOperation.hasError()) {
                        sessionManager.setDialogMessage(ebillCountOperation.getMostSevereError().getCustomerDescription());
                    } else {
                        // The reply's eBill count is expected to be a numeric string, since
                        // Integer.parseInt throws on anything else.
                        menu.setBillCount(Integer.parseInt(ebillCountOperation.getEbillCount()));
                        // An error that is more severe than a warning and carries any other code
                        // still goes to the dialog message even though the count was accepted.
                        if (ebillCountOperation.getMostSevereError() != null && ebillCountOperation.getMostSevereError().getSeverity().getValue() > ServerError.ServerErrorSeverity.ERROR_SEVERITY_WARNING.getValue() &&
                                !ebillCountOperation.getMostSevereError().getErrorCode().equals("IL_INT_239")) {
                            sessionManager.setDialogMessage(ebillCountOperation.getMostSevereError().getCustomerDescription());
                        } else if (ebillCountOperation.getMostSevereError() != null &&
                                ebillCountOperation.getMostSevereError().getErrorCode().equals("IL_INT_239")) {
                            ArrayList<FunctionalityOutage> functionalityOutages = new ArrayList<>();
                            functionalityOutages.add(new FunctionalityOutage(InternalConstants.PaymentChannel.BILLPAY.toString(), true,
                                    "", ""));
                            remoteConfig.reportOutage(new SystemOutage(true, ebillCountOperation.getErrorMessage(), ebillCountOperation.getErrorMessage(), functionalityOutages));
                        } else {
                            sessionManager.setDialogMessage(null);
                        }
                        // Negative menu counts are clamped to zero before summing; e.g. due -1,
                        // eBill 2, overdue 0 gives 0+2+0 = 2, so the first branch runs.
                        int dueCount = menu.getDueSoonCount() > 0 ? menu.getDueSoonCount() : 0;
                        int ebillCount = menu.getEbillCount() > 0 ? menu.getEbillCount() : 0;
                        int overdueCount = menu.getOverdueCount() > 0 ? menu.getOverdueCount() : 0;
                        if (ebillCount + overdueCount + dueCount > 0) {
                            // With bills pending, the menu is hidden unless the user is on one of
                            // these four bill-payment screens, and it is hidden again below if it
                            // is still showing.
                            if (!(fragmentNavigator.getCurrentFragment() instanceof NewBillPaymentListFragment ||
                                    fragmentNavigator.getCurrentFragment() instanceof BillPaymentDetailFragment ||
                                    fragmentNavigator.getCurrentFragment() instanceof PayeeListFragment ||
                                    fragmentNavigator.getCurrentFragment() instanceof BillPaymentFragment)) {
                                lateralMenuController.hide();
                            }
                            if (lateralMenuController.isShowing()) {
                                lateralMenuController.hide();
                            }
                        } else {
                            lateralMenuController.hide();
                        }
                        if (reviewListener != null) {
                            reviewListener.onReviewUpdated();
                        }
                        // Broadcasts that counts changed so other observers can refresh; it
                        // carries no payload.
                        apiClient.getNotificationCenter().postNotification("com.rensatec.EbillCountNotification", null, false);
                    }
                }
                break;
            case "GenericDropdownSBAOperation":
                jsonOperation = JSONParserResponse.getJSONParser(data);
                if (jsonOperation instanceof GenericDropdownOperation) {
                    dropdownOperation = (GenericDropdownOperation) jsonOperation;
                    if (dropdownOperation.hasError()) {
                        alertHelper.showError(dropdownOperation.getErrorMessage());
                    } else {
                        sessionManager.setStatesList(dropdownOperation.getStatesList());
                    }
                }
                break;
            case "PaymentAddSBAOperation":
                jsonOperation = JSONParserResponse.getJSONParser(data);
                if (jsonOperation instanceof PaymentAddOperation) {
                    paymentAddOperation = (PaymentAddOperation) jsonOperation;
                    // A result category of "ERROR" (any case) is checked first and uses the
                    // description text. Other failures, such as an error flag or success being
                    // false, use the error message. Both paths track the same event and raise
                    // onFormError.
                    if ("ERROR".equalsIgnoreCase(paymentAddOperation.getResultCategory())) {
                        matTracker.trackEvent("billpayerror");
                        alertHelper.showError(paymentAddOperation.getDescription());
                        notifyFormError();
                    } else if (paymentAddOperation.hasError() || !paymentAddOperation.getSuccess()) {
                        matTracker.trackEvent("billpayerror");
                        alertHelper.showError(paymentAddOperation.getErrorMessage());
                        notifyFormError();
                    } else {
                        // On success, the repository is cleared, the bill count is set to -1 and
                        // the cache is refreshed. The reference number is kept as
                        // lastPayeeId for the success view.
                        app.getLoanRepository().clearAll();
                        // Unlike the modify path, the add path also calls refresh() and marks the
                        // payment as successful in the session.
                        menu.setBillCount(-1);
                        app.getLoanRepository().refresh();
                        app.getLoanRepository().refreshCache();
                        sessionManager.setPaymentSuccess(true);
                        lastPayeeId = paymentAddOperation.getReferenceNumber();
                        openSuccessView();
                    }
                }
                break;
            case "PaymentModifySBAOperation":
                jsonOperation = JSONParserResponse.getJSONParser(data);
                if (jsonOperation instanceof PaymentModifyOperation) {
                    paymentModifyOperation = (PaymentModifyOperation) jsonOperation;
                    if ("ERROR".equalsIgnoreCase(paymentModifyOperation.getResultCategory())) {
                        matTracker.trackEvent("billpayerror");
                        alertHelper.showError(paymentModifyOperation.getDescription());
                        notifyFormError();
                    } else if (paymentModifyOperation.hasError() || !paymentModifyOperation.isSuccess()) {
                        matTracker.trackEvent("billpayerror");
                        alertHelper.showError(paymentModifyOperation.getErrorMessage());
                        notifyFormError();
                    } else {
                        // Same success handling as the add reply, except refresh() is not called
                        // and the session's payment-success flag is not set.
                        app.getLoanRepository().clearAll();
                        menu.setBillCount(-1);
                        app.getLoanRepository().refreshCache();
                        lastPayeeId = paymentModifyOperation.getReferenceNr();
                        openSuccessView();
                    }
                }
                break;
            case "EbillFileSBAOperation":
                jsonOperation = JSONParserResponse.getJSONParser(data);
                if (jsonOperation instanceof EbillFileOperation) {
                    ebillFileOperation = (EbillFileOperation) jsonOperation;
                    // ebillListener is called without a null check, so setEbillListener has to run
                    // before loadEbillFile. On failure the repository is still cleared and the
                    // count reset, but no refresh runs.
                    if (ebillFileOperation.hasError()) {
                        ebillListener.onEbillFileResult(false, ebillFileOperation.getErrorMessage());
                        app.getLoanRepository().clearAll();
                        menu.setBillCount(-1);
                    } else {
                        app.getLoanRepository().clearAll();
                        menu.setBillCount(-1);
                        app.getLoanRepository().refresh();
                        ebillListener.onEbillFileResult(true, null);
                        // Marks the current activity's result as OK so the screen that started it
                        // can see the file succeeded.
                        app.getCurrentActivity().setResult(Activity.RESULT_OK);
                    }
                }
                break;
            case "EbillDetailSBAOperation":
                jsonOperation = JSONParserResponse.getJSONParser(data);
                if (jsonOperation instanceof EbillDetailOperation) {
                    // Hides the indicator that getPayeeSubprocess shows before requesting missing
                    // eBill details.
                    loadingIndicator.hide();
                    EbillDetailOperation detailOperation = (EbillDetailOperation) jsonOperation;
                    if (detailOperation.hasError()) {
                        alertHelper.showError(detailOperation.getErrorMessage());
                    } else {
                        // The detailed eBill replaces the stored one before the payee list is
                        // re-matched and the amount and date views redraw from it.
                        ebill = detailOperation.getEbill();
                        loadPayeeSelection();
                        getAmountSubprocess().refreshView();
                        getDateSubprocess().refreshView();
                    }
                }
                break;
            default:
                break;
        }
        return notificationName;
    }

    /**
     * Dropping the subprocess fields makes the next getters build fresh units. step, the
     * notification unit, the picture process and the listeners are left as they are.
     */
    @Override
    public void startProcess() {
        accountSubprocess = null;
        payeeSubprocess = null;
        amountSubprocess = null;
        dateSubprocess = null;
        payeeId = null;
        ebill = null;
        hasFrequency = false;
        lastPayeeId = null;
        paymentAddOperation = null;
        frequencySubprocess = null;
    }

    public void setPayeeEnabled(boolean payeeEnabled) {

        this.payeeEnabled = payeeEnabled;
    }

    public void setAutopayEnabled(boolean autopay) {
        this.autopay = autopay;
    }

    public void setReadOnly(boolean readOnly) {
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }


    /**
     * The argument toggles the recurring-fields flag, not the autopay field, and acts only on a
     * change. For example, if hasFrequency is false and setAutopay(true) is called, hasFrequency
     * becomes true, the due date is cleared and the next buildItems adds the frequency and
     * notification units. The date unit must already exist. The amount listener is notified only
     * when autopay mode is off.
     */
    public void setAutopay(boolean autopay) {
        if (hasFrequency != autopay) {
            hasFrequency = autopay;
            dateSubprocess.setDueDate(null);
            if (!this.autopay) {
                notifyAmountChanged();
            }
        }
    }

    public void setGetBill(boolean getBill) {
        this.getBill = getBill;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }


    public boolean hasFrequency() {
        return hasFrequency;
    }

    public boolean isAutopay() {
        return autopay;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    /**
     * Setting the id starts an asynchronous payee load, and the pending id is consumed when that
     * load finishes.
     */
    public void setPendingPayeeId(String pendingPayeeId) {
        this.pendingPayeeId = pendingPayeeId;
        loadPayeesForSelection();
    }

    /**
     * The tag has to be set before the OTP arrives, because onResult submits only when it matches.
     * The process then registers itself as the OTP listener and starts the inherited asynchronous
     * cache clear.
     */
    public void startPaymentFlow() {
        tag = "PaymentAddSBAOperation";
        super.setListener(this);
        clearCacheAsync();
    }

    @Override
    public void onResult(String otp) {
        // Any other tag ignores the OTP, so an OTP that arrives before startPaymentFlow submits
        // nothing.
        if (tag.equals("PaymentAddSBAOperation")) {
            submitPayment(otp);
        }
    }

    @Override
    public void retryOtp() {
        // In autopay mode the retry resubmits the modification directly, without asking for a new
        // OTP. Otherwise the add flow restarts.
        if (autopay) {
            submitModifiedPayment();
        } else {
            startPaymentFlow();
        }
    }

    /**
     * Calling the getters in this order creates every field that updateProcessState dereferences.
     * The account getter also runs loadAccounts on first use, which sets step to BILLPAY, so the
     * switch never sees a null step here.
     */
    @Override
    public ArrayList<InputUnitSubprocess> buildItems() {
        ArrayList<InputUnitSubprocess> items = new ArrayList<>();
        items.add(getAccountSubprocess());
        items.add(getPayeeSubprocess());
        items.add(getAmountSubprocess());
        items.add(getDateSubprocess());
        if (hasFrequency()) {
            items.add(getFrequencySubprocess());
            items.add(getNotificationSubprocess());
        }
        updateProcessState();
        return items;
    }

    public BillPaymentDateProcess getDateSubprocess() {
        if (dateSubprocess == null) {
            // On creation the fee for an existing due date is applied at once. refreshPayeeDates
            // then re-enters this getter, which returns the instance just assigned, so the field
            // assignment must come first.
            dateSubprocess = new BillPaymentDateProcess(getString(com.rensatec.compassBuzz.R.string.PAY_DATE),
                    false, this,
                    getString(com.rensatec.compassBuzz.R.string.MAKE_BILL_PAYMENT_PROCESS_MUST_SELECT_DATE));
            dateSubprocess.setDateListener(this);
            dateSubprocess.setEnabled(true);
            Date dueDate = dateSubprocess.getDueDate();
            if (dueDate != null) {
                applyFee(dueDate);
            }
            refreshPayeeDates();
        }
        return dateSubprocess;
    }

    @Override
    public void onDateChanged() {
        if (listener != null) {
            listener.onDateChanged();
        }
    }

    /**
     * Uses the fee the selected payee charges on the given date, with null treated as 0.0. Nothing
     * changes when no payee is selected. The date unit must already exist.
     */
    public void applyFee(Date selectedDate) {
        if (getSelectedPayeeFromAccount() != null) {
            Double feeAmount = getSelectedPayeeFromAccount().feeToApplyAtDate(selectedDate);
            if (feeAmount == null) {
                feeAmount = 0.0;
            }
            dateSubprocess.setAmount(feeAmount);
        }
    }


    public void notifyAmountChanged() {
        if (listener != null) {
            listener.onAmountChanged();
        }
    }

    /**
     * Validity comes from the superclass and is returned unchanged, but confirming the form can be
     * deferred. For example, with an overnight date type the prompt flag is set true, then
     * cleared, and the overnight callback fires instead of confirming. With a standard date type
     * the flag becomes false, the step becomes CONFIRMED and the amount unit is focused. With no
     * date type the flag keeps its value and the form is confirmed.
     */
    @Override
    public boolean checkAllValid() {
        matTracker.trackEvent("billpayselected");
        boolean valid = super.checkAllValid();
        if (valid) {
            if (dateSubprocess != null) {
                BillPaymentDateProcess.DateOption dateOption = dateSubprocess.getDateType();
                if (dateOption != null) {
                    overnightPrompt = dateOption == BillPaymentDateProcess.DateOption.OVERNIGTH_DATE;
                }
            }
            if (overnightPrompt && getDateSubprocess().getDateType() != null &&
                    getDateSubprocess().getDateType() == BillPaymentDateProcess.DateOption.OVERNIGTH_DATE) {
                overnightPrompt = false;
                notifyOvernightDate();
            } else {
                nextSubprocess = amountSubprocess;
                step = ProcessStep.CONFIRMED;
                updateProcessState();
                notifyPayeeChanged();
            }
        }
        return valid;
    }

    public void notifyOvernightDate() {
        if (listener != null) {
            listener.onOvernightDate();
        }
    }


    /**
     * When the chosen date is set, the fee is applied for it first. If nextBusinessDay returns a
     * different date, the due date moves to that date and the fee is recomputed for it.
     */
    @Override
    public void onDateReset() {
        Date selectedDate = getDateSubprocess().getDueDate();
        if (selectedDate != null) {
            applyFee(selectedDate);
            Date businessDate = dateHelper.nextBusinessDay(selectedDate);
            if (!selectedDate.equals(businessDate)) {
                getDateSubprocess().setDueDate(businessDate);
                applyFee(businessDate);
            }
        }
    }

    /**
     * Built once with its four validation messages, and only added to the form when hasFrequency
     * is true.
     */
    public RecurrenceProcess getFrequencySubprocess() {
        if (frequencySubprocess == null) {
            frequencySubprocess = new RecurrenceProcess(getString(com.rensatec.compassBuzz.R.string.FREQUENCY),
                    false, this,
                    getString(com.rensatec.compassBuzz.R.string.MAKE_BILL_PAYMENT_PROCESS_MUST_SELECT_FREQUENCY),
                    getString(com.rensatec.compassBuzz.R.string.MAKE_BILL_PAYMENT_PROCESS_MUST_SELECT_DURATION),
                    getString(com.rensatec.compassBuzz.R.string.MAKE_BILL_PAYMENT_PROCESS_MUST_SELECT_NUMBER_PAYMENTS),
                    getString(com.rensatec.compassBuzz.R.string.MAKE_BILL_PAYMENT_PROCESS_MUST_SELECT_END_DATE));
            frequencySubprocess.setFrequencyListener(this);
        }
        return frequencySubprocess;
    }


    @Override
    public void onFrequencyChanged() {
        if (listener != null) {
            listener.onFrequencyChanged();
        }
    }

    public NotificationProcess getNotificationSubprocess() {
        if (notificationSubprocess == null) {
            notificationSubprocess = new NotificationProcess(getString(com.rensatec.compassBuzz.R.string.NOTIFICATIONS),
                    false, this,
                    getString(com.rensatec.compassBuzz.R.string.MAKE_BILL_PAYMENT_PROCESS_MUST_SELECT_NOTIFICATION));
        }
        return notificationSubprocess;
    }

    /**
     * Collects the form into one add request. getBill is recomputed from a "GET_BILL" payment
     * status (any case), and a missing amount becomes 0.0. The due date is passed through
     * nextBusinessDay. A fee is charged only for expedited or overnight dates and only when the
     * date unit holds a payment service.
     */
    public void submitPayment(String otp) {
        CompassAccount from = getSelectedAccount();
        FiservPayee payee = getSelectedPayeeFromAccount();
        getBill = payee != null && payee.getPaymentStatus() != null && payee.getPaymentStatus().equalsIgnoreCase("GET_BILL");
        Double amount = getAmountSubprocess() != null ? getAmountSubprocess().getAmount() : 0.0;
        Date inputDate = getDateSubprocess() != null ? getDateSubprocess().getDueDate() : null;
        Date wdDate = dateHelper.nextBusinessDay(inputDate);
        double fee = 0.0;
        BillPaymentDateProcess.DateOption dateOption = null;
        BillPaymentDateProcess dateProcess = getDateSubprocess();
        if (dateProcess != null) {
            dateOption = dateProcess.getDateType();
            if (dateOption == BillPaymentDateProcess.DateOption.EXPEDITED_DATE ||
                    dateOption == BillPaymentDateProcess.DateOption.OVERNIGTH_DATE) {
                PaymentService service = dateProcess.getPaymentService();
                if (service != null) {
                    fee = service.getFee();
                }

            }
        }
        // The date option maps to a payment method string. Before-due, standard and due-date
        // options all map to "REGULARPAYMENT". A null option or any unlisted option, such as
        // earliest delivery, sends an empty string.
        String paymentOption = "";
        if (dateOption == BillPaymentDateProcess.DateOption.BEFORE_DUE_DATE || dateOption == BillPaymentDateProcess.DateOption.STANDARD_DATE) {
            paymentOption = "REGULARPAYMENT";
        } else if (dateOption == BillPaymentDateProcess.DateOption.OVERNIGTH_DATE) {
            paymentOption = "OVERNIGHTCHECK";
        } else if (dateOption == BillPaymentDateProcess.DateOption.EXPEDITED_DATE) {
            paymentOption = "EXPEDITEDPAYMENT";
        } else if (dateOption == BillPaymentDateProcess.DateOption.DUE_DATE) {
            paymentOption = "REGULARPAYMENT";
        }
        executeOperationWithFlag(paymentAddOperation = new PaymentAddOperation(app,
                payee,                      //Payee
                from,                       //from
                amount,                     //Amount
                wdDate,                     //Date
                paymentOption,              //Payment Method
                fee,                        //Fee
                hasFrequency(),             //hasFrequency
                (frequencySubprocess != null) ? frequencySubprocess.getNumberOfPayments() + "" : "-1" + "",
                (frequencySubprocess != null) ? frequencySubprocess.isDurationByDate() : false,
                (frequencySubprocess != null) ? frequencySubprocess.getEndDateText() : "",
                (frequencySubprocess != null) ? frequencySubprocess.getNumberOfPaymentsText() : "-1" + "",
                (frequencySubprocess != null) ? frequencySubprocess.getFrequency() : "",
                (notificationSubprocess != null) ? notificationSubprocess.isNotifyByPush() : false,
                (notificationSubprocess != null) ? notificationSubprocess.isNotifyBySms() : false,
                (notificationSubprocess != null) ? notificationSubprocess.isNotifyByEmail() : false,
                ((amountSubprocess.getSelectedBill() != null && !StringUtils.isEmpty(getAmountSubprocess().getSelectedBill().getEbillToShow()))),
                getDateSubprocess().getDaysBeforeWord(),
                getDateSubprocess().getReceiptOption(),
                getAmountSubprocess().getOptionTitle(),
                getAmountSubprocess().getSelectedValue(),
                (getEbill() != null) ? getEbill().getEbillToShow() : "",
                otp
        ), true);
    }


    // Submits the changes of an existing payment identified by its reference number
    public void submitModifiedPayment() {
        CompassAccount from = getSelectedAccount();
        FiservPayee payee = getSelectedPayeeFromAccount();
        Double amount = getAmountSubprocess() != null ? getAmountSubprocess().getAmount() : 0.0;
        Date inputDate = getDateSubprocess() != null ? getDateSubprocess().getDueDate() : null;
        Date wDate = dateHelper.nextBusinessDay(inputDate);
        BillPaymentDateProcess.DateOption dateOption = null;
        BillPaymentDateProcess dateProcess = getDateSubprocess();
        if (dateProcess != null) {
            dateOption = dateProcess.getDateType();
            if (dateOption != BillPaymentDateProcess.DateOption.BEFORE_DUE_DATE) {
                PaymentService service = dateProcess.getPaymentService();
                if (service != null) {
                    service.getFee();
                }

            }
        }
        String paymentMethod = "";
        // Unlike submitPayment, this method maps EARLIEST_DELIVERY_DATE as well as OVERNIGTH_DATE
        // to "OVERNIGHTCHECK".
        if (dateOption == BillPaymentDateProcess.DateOption.BEFORE_DUE_DATE || dateOption == BillPaymentDateProcess.DateOption.STANDARD_DATE) {
            paymentMethod = "REGULARPAYMENT";
        } else if (dateOption == BillPaymentDateProcess.DateOption.EARLIEST_DELIVERY_DATE
                || dateOption == BillPaymentDateProcess.DateOption.OVERNIGTH_DATE) {
            paymentMethod = "OVERNIGHTCHECK";
        } else if (dateOption == BillPaymentDateProcess.DateOption.EXPEDITED_DATE) {
            paymentMethod = "EXPEDITEDPAYMENT";
        } else if (dateOption == BillPaymentDateProcess.DateOption.DUE_DATE) {
            paymentMethod = "REGULARPAYMENT";
        }

        // Same field mapping as submitPayment, but with the payment reference in front, no fee,
        // notes at the end and no OTP. The bill flag only checks that a bill is selected.
        executeOperationWithFlag(paymentModifyOperation = new PaymentModifyOperation(app,
                paymentReference,                          //Payment Ref Number
                payee,                                      //Payee
                from,                                       //from
                amount,                                     //Amount
                wDate,                                      //Date
                paymentMethod,                              //Payment Method
                hasFrequency(),                             //hasFrequency
                (frequencySubprocess != null) ? frequencySubprocess.getNumberOfPayments() + "" : "-1" + "",
                (frequencySubprocess != null) ? frequencySubprocess.isDurationByDate() : false,
                (frequencySubprocess != null) ? frequencySubprocess.getEndDateText() : "",
                (frequencySubprocess != null) ? frequencySubprocess.getNumberOfPaymentsText() : "-1" + "",
                (frequencySubprocess != null) ? frequencySubprocess.getFrequency() : "",
                (notificationSubprocess != null) ? notificationSubprocess.isNotifyByPush() : false,
                (notificationSubprocess != null) ? notificationSubprocess.isNotifyBySms() : false,
                (notificationSubprocess != null) ? notificationSubprocess.isNotifyByEmail() : false,
                amountSubprocess.getSelectedBill() != null,
                getDateSubprocess().getDaysBeforeWord(),
                getDateSubprocess().getReceiptOption(),
                getAmountSubprocess().getOptionTitle(),
                getAmountSubprocess().getSelectedValue(),
                getNotes()
        ), true);
    }

    public void openBillPaymentList() {
        matTracker.trackState("makebillpay");
        if (processListener != null) {
            processListener.onOpen();
        }
    }

    /**
     * Both lookups go through the getters, so calling them can create the account or payee unit,
     * with the side effects of first creation.
     */
    public CompassAccount getSelectedAccount() {
        TransferAccount account = getAccountSubprocess().getSelectedAccount();
        return account != null ? account.getCompassAccount() : null;
    }

    public FiservPayee getSelectedPayeeFromAccount() {
        TransferAccount account = getPayeeSubprocess().getSelectedAccount();
        return account != null ? account.getPaymentPayee() : null;
    }


    /**
     * The flag passed is whatever the last submitPayment computed; a modify reply reuses it.
     */
    public void openSuccessView() {
        matTracker.trackState("billpay");
        if (billListener != null) {
            billListener.onSuccess(getBill);
        }
    }

    public void setReviewListener(ReviewListener reviewListener) {
        this.reviewListener = reviewListener;
    }

    public void setBillCallbacks(ProcessCallbacks billListener) {
        this.billListener = billListener;
    }

    public void setSubmitCallback(SubmitCallback processListener) {
        this.processListener = processListener;
    }

    public void setProcessListener(PaymentFormListener listener) {
        this.listener = listener;
    }

    /**
     * The balance is captured as the limit only when the unit is first built; later changes to
     * balance do not reach it.
     */
    public AmountProcess getAmountSubprocess() {
        if (amountSubprocess == null) {
            amountSubprocess = new AmountProcess(getString(com.rensatec.compassBuzz.R.string.AMOUNT_FORM),
                    false, this,
                    getString(com.rensatec.compassBuzz.R.string.MAKE_BILL_PAYMENT_PROCESS_MUST_SELECT_AMOUNT),
                    balance,
                    getString(com.rensatec.compassBuzz.R.string.AMOUNT_EXCEEDS_LIMIT_ERROR_MESSAGE));
        }
        return amountSubprocess;
    }

    /**
     * Works only after startOcrCapture has created the picture process.
     */
    public AddCompanyPayeeProcess getPayeeSelector() {
        return pictureProcess.createPayeeSelector();
    }

    /**
     * A new OCR process is created per image from its Base64 data. It reports back through
     * onPayeeFound and onPictureLoaded.
     */
    public void startOcrCapture(String data) {
        matTracker.trackEvent("pbp");
        pictureProcess = new PictureBillPaymentProcess(data);
        if (pictureProcess != null) {
            pictureProcess.onResume2();
            pictureProcess.setListener((PictureBillPaymentProcess.PayeeListener) this);
            pictureProcess.loadPictureTransaction();
        }
    }


    public void notifyListUpdated() {
        if (listener != null) {
            listener.onListUpdated();
        }
    }

    @Override
    public void onListUpdated() {
        notifyListUpdated();
    }

    public void onCameraNotAvailable() {
        alertHelper.showError(getString(com.rensatec.compassBuzz.R.string.DEPOSITS_DEPOSIT_CAMERA_NOT_AVAILABLE));
    }

    public void loadEbillDetail(FiservEBill ebill) {
        executeOperationWithFlag(new EbillDetailOperation(app, ebill), true);
    }

    public AccountSelectionField getAccountSubprocess() {
        if (accountSubprocess == null) {
            accountSubprocess = new AccountSelectionField(
                    getString(com.rensatec.compassBuzz.R.string.FROM),
                    false, this,
                    getString(com.rensatec.compassBuzz.R.string.MAKE_BILL_PAYMENT_PROCESS_MUST_SELECT_ACCOUNT));
            accountSubprocess.setChangeListener(this);
            loadAccounts();
        }
        return accountSubprocess;
    }

    /**
     * On first creation the unit preselects the payee whose id matches the selected bill, or else
     * the selected payee; when several match, the last one wins. Every call then checks the id
     * fields: an accountId replaces payeeId and is cleared, so with payeeId "A" and accountId "B"
     * the lookup uses "B". Because payeeId is not cleared, this block repeats on each call while
     * it is set.
     */
    public PayeeProcess getPayeeSubprocess() {
        if (payeeSubprocess == null) {
            payeeSubprocess = new PayeeProcess(getString(com.rensatec.compassBuzz.R.string.TO_ACCOUNT),
                    false, this,
                    getString(com.rensatec.compassBuzz.R.string.MAKE_BILL_PAYMENT_PROCESS_MUST_SELECT_PAYEE));
            payeeSubprocess.setPayeeListener(this);
            if (payeeSubprocess.getSelectedBill() != null) {
                FiservEBill ebill = payeeSubprocess.getSelectedBill();
                for (TransferAccount account : transferAccounts) {
                    if (account.getPaymentPayee().getPayeeId().equals(ebill.getPayeeId())) {
                        payeeSubprocess.setSelectedAccount(account);
                    }
                }
            } else if (payeeSubprocess.getSelectedPayee() != null) {
                FiservPayee payee = payeeSubprocess.getSelectedPayee();
                for (TransferAccount account : transferAccounts) {
                    if (account.getPaymentPayee().getPayeeId().equals(payee.getPayeeId())) {
                        payeeSubprocess.setSelectedAccount(account);
                    }
                }

            }
            loadPayeeSelection();
        }
        if (!StringUtils.isEmpty(payeeId) || !StringUtils.isEmpty(accountId)) {
            if (!StringUtils.isEmpty(accountId)) {
                payeeId = accountId;
                accountId = null;
            }
            for (TransferAccount account : transferAccounts) {
                if (!StringUtils.isEmpty(payeeId) && account.getPaymentPayee().getPayeeId().equals(payeeId)) {
                    payeeSubprocess.setSelectedAccount(account);
                    // The callback scans the repository's bills for this payee. It keeps the first
                    // match when no eBill is held, switches to any later match with a different
                    // id, and requests details, with the loading indicator shown, for each chosen
                    // bill that lacks them.
                    new EbillsDataInteractor().loadEbills(new EbillsDataInteractor.EbillsDataCallback() {
                        @Override
                        public void onEbillsLoaded(ArrayList<FiservEBill> ebills) {
                            if (app.getLoanRepository() != null && app.getLoanRepository().getBills() != null &&
                                    app.getLoanRepository().getBills().size() > 0) {
                                for (FiservEBill e : app.getLoanRepository().getBills()) {
                                    if (e.getPayeeId().equals(payeeId)) {
                                        if (ebill == null) {
                                            ebill = e;
                                        }
                                        if (ebill != null && !StringUtils.isEmpty(ebill.geteBillId())) {
                                            if (!ebill.geteBillId().equals(e.geteBillId())) {
                                                ebill = e;
                                            }
                                            if (!ebill.hasDetails()) {
                                                loadingIndicator.show();
                                                loadEbillDetail(ebill);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String message) {
                            alertHelper.showError(message);
                        }
                    });
                }
            }
            // For a confirmed form the payee is confirmed and focus moves to the amount only if
            // the payee was not yet confirmed; otherwise focus is cleared. An unconfirmed form
            // always switches to the AUTOPAY step, and confirms the payee only when the payee has
            // no state yet.
            if (isConfirmed()) {
                if (payeeSubprocess != null && payeeSubprocess.state != null &&
                        !payeeSubprocess.state.equals(InputUnitSubprocess.SubprocessState.CONFIRMED)) {
                    payeeSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                    step = ProcessStep.AUTOPAY;
                    nextSubprocess = amountSubprocess;
                    updateProcessState();
                }  else {
                    nextSubprocess = null;
                }
            } else {
                if (payeeSubprocess.state == null) {
                    payeeSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                    nextSubprocess = amountSubprocess;
                }
                step = ProcessStep.AUTOPAY;
                updateProcessState();
            }
        }

        return payeeSubprocess;
    }

    /**
     * A null string or date counts as valid; otherwise the string is parsed in slash format and
     * must fall on a business day.
     */
    public boolean isValidDateString(String dateString) {
        return dateString != null ? dateHelper.isBusinessDay(FormatUtils.parseSlashDate(dateString)) : true;
    }

    public boolean isValidDate(Date date) {
        return date != null ? dateHelper.isBusinessDay(date) : true;
    }

    public void notifyPayeesChanged() {
        if (listener != null) {
            listener.onPayeesChanged();
        }
    }

    /**
     * Uses the payee unit's current selection without a null check. Dates are refreshed first,
     * then the amount is taken from the payee's eBill or cleared. An unpaid bill is attached
     * through setEbill, which may also reset the amount and date from that bill.
     */
    @Override
    public void onPayeeReset() {
        TransferAccount account = payeeSubprocess.getSelectedAccount();
        refreshPayeeDates();
        if (account.getPaymentPayee().hasEbill()) {
            getAmountSubprocess().setAmount(account.getPaymentPayee().getEbillAmount());
        } else {
            getAmountSubprocess().setAmount(null);
        }
        FiservEBill billPaymentPayee = account.getBillPaymentPayee();
        if (billPaymentPayee != null
                && billPaymentPayee.geteBillStatus().equals(FiservEBill.FiservEBillStatus.fiservEBillStatus_Unpaid)) {
            setEbill(billPaymentPayee);
        }
        notifyAmountChanged();
    }


    @Override
    public void onAccountsLoaded(ArrayList<TransferAccount> accounts) {
        attachTransferAccounts(accounts);
    }

    @Override
    public void onAccountsChanged(AccountSelectionField process, ArrayList<TransferAccount> list) {
        if (listener != null) {
            listener.onAccountsChanged(list);
        }
    }

    /**
     * A new source account was picked: the field states follow the new selection.
     */
    @Override
    public void onChanged() {
        if (step != null) {
            updateProcessState();
        }
    }

    /**
     * Each step sets the state of every field at once and then focuses nextSubprocess. BILLPAY
     * activates all fields and confirms only an auto-selected account. AMOUNT just confirms an
     * auto-selected payee. CONFIRMED locks account, payee and date and leaves the amount editable.
     * AUTOPAY locks account and payee and leaves amount and date editable. BILLPAY reads the four
     * main fields without null checks.
     */
    public void updateProcessState() {
        switch (step) {
            case BILLPAY:
                accountSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                payeeSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                amountSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                dateSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                if (hasFrequency()) {
                    getFrequencySubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                    getNotificationSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                }
                if (accountAutoSelected) {
                    accountSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                    accountAutoSelected = false;
                }
                notifyItemSelected(nextSubprocess);
                break;
            case AMOUNT:
                if (payeeAutoSelected) {
                    payeeSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                    payeeAutoSelected = false;
                }

                notifyItemSelected(nextSubprocess);
                break;
            case CONFIRMED:
                accountSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                payeeSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                if (amountSubprocess != null) {
                    amountSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                }
                if (dateSubprocess != null) {
                    dateSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                }
                if (hasFrequency()) {
                    getFrequencySubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                    getNotificationSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                }
                notifyItemSelected(nextSubprocess);
                break;
            case AUTOPAY:
                accountSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                payeeSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                if (amountSubprocess != null) {
                    amountSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                }
                if (dateSubprocess != null) {
                    dateSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                }
                if (hasFrequency()) {
                    getFrequencySubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                    getNotificationSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                }
                notifyItemSelected(nextSubprocess);
                break;
            default:
                break;
        }
    }


    @Override
    public void onPayeeChanged() {
        notifyPayeeChanged();
    }

    public void notifyPayeeChanged() {
        if (listener != null) {
            listener.onPayeeChanged();
        }
    }

    public void notifyPayeeSelected() {
        if (listener != null) {
            listener.onPayeeSelected();
        }
    }

    /**
     * Stages of the form; the step value selects the state layout applied by updateProcessState.
     */
    public enum ProcessStep {
        BILLPAY, AMOUNT, CONFIRMED, AUTOPAY
    }

    /**
     * Which field the user reopens; handleStatusEvent confirms the fields before it and activates
     * it and the ones after.
     */
    public enum StatusEvent {
        STATUS_FROM, STATUS_TO, STATUS_AMOUNT, STATUS_DATE
    }

    /**
     * Needs all four main units to exist. Only STATUS_FROM also passes the account unit's name to
     * the OTP value. The AMOUNT and DATE events focus their own unit rather than nextSubprocess.
     */
    public void handleStatusEvent(StatusEvent event) {
        switch (event) {
            case STATUS_FROM:
                accountSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                payeeSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                amountSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                dateSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(nextSubprocess);
                setOtpValue(accountSubprocess.getName());
                break;
            case STATUS_TO:
                accountSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                payeeSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                amountSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                dateSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(nextSubprocess);
                break;
            case STATUS_AMOUNT:
                accountSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                payeeSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                amountSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                dateSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(amountSubprocess);
                break;
            case STATUS_DATE:
                accountSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                payeeSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                amountSubprocess.setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
                dateSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
                notifyItemSelected(dateSubprocess);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the held eBill's amount and date into the form; it does nothing when no eBill is
     * held.
     */
    public void loadEbillAmountAndDate() {
        if (ebill != null) {
            Double eBillAmount = ebill.geteBillAmount();
            Date eBillDate = ebill.geteBillDate();
            getAmountSubprocess().setAmount(eBillAmount);
            getDateSubprocess().setDueDate(eBillDate);
        }
    }

    /**
     * The caller's list is changed in place so the current payee selection appears in it. Nothing
     * is attached when no form listener is set.
     */
    public void attachTransferAccounts(ArrayList<TransferAccount> transferAccounts) {
        if (payeeSubprocess == null) {
            payeeSubprocess = getPayeeSubprocess();
        }
        if (listener != null && payeeSubprocess != null) {
            TransferAccount payeeToAttach = payeeSubprocess.getSelectedAccount();
            if (payeeToAttach != null && !transferAccounts.contains(payeeToAttach)) {
                transferAccounts.add(payeeToAttach);
            }
            listener.onTransferAccountsAttached(transferAccounts);
        }
    }

    public void setPayeeData(FiservPayee payee) {
        this.selectedPayee = payee;
    }

    public void setPayee(FiservPayee payee) {
        this.payee = payee;
    }

    public void setEbillData(FiservEBill ebill) {
        this.ebill = ebill;
    }

    /**
     * Reloads the amount and date only when the eBill changes. Passing the same bill does nothing.
     * Replacing a bill with null stores null, and the reload then skips because no eBill is left.
     */
    public void setEbill(FiservEBill ebill) {
        if ((this.ebill == null && ebill != null) ||
                (this.ebill != null && !this.ebill.equals(ebill))) {
            this.ebill = ebill;
            loadEbillAmountAndDate();
        }
    }

    /**
     * The reply arrives in the dropdown case of notificationPosted, which stores the states list
     * in the session.
     */
    public void createStateListUs() {
        dropdownOperation = new GenericDropdownOperation(app, "US_STATES");
        executeOperation(dropdownOperation);
    }

    public boolean isPayeeEnabled() {
        return this.payeeEnabled;
    }

    public FiservPayee getSelectedPayee() {
        return this.selectedPayee;
    }

    public FiservPayee getPayee() {
        return this.payee;
    }

    public FiservEBill getEbill() {
        return this.ebill;
    }

    /**
     * The account list is rebuilt only while the payee unit exists; otherwise it stays empty,
     * although the repository still receives the payees. A payee matching payeeId is preselected,
     * and with duplicates the last one wins.
     */
    public void storePayees(ArrayList<FiservPayee> payees) {
        transferAccounts = new ArrayList<>();
        if (payeeSubprocess != null) {
            for (FiservPayee payee : payees) {
                TransferAccount account = new TransferAccount(payee);
                transferAccounts.add(account);
                if (account.getPaymentPayee().getPayeeId().equals(payeeId)) {
                    payeeSubprocess.setSelectedAccount(account);
                }
            }
        }
        app.getLoanRepository().setPayees(payees);
    }

    /**
     * A current selection still in the list is kept. With two or more payees, the payee of the
     * held eBill is chosen. A single payee is auto-selected and moves the form to the AMOUNT step.
     * An empty list leaves the selection unchanged. The success alert appears only on a confirmed
     * form after a payee was added.
     */
    public void loadPayeeSelection() {
        TransferAccount selectedAccount = payeeSubprocess.getSelectedAccount();
        payeeSubprocess.setAccounts(transferAccounts);
        payeeSubprocess.setReceiptText(getString(com.rensatec.compassBuzz.R.string.BILL_PAYMENT_PAYEE_SELECTION_VIEW_DIRECTORY_PAYEE));
        if (selectedAccount != null && transferAccounts.contains(selectedAccount)) {
            payeeSubprocess.setImageSource(PayeeProcess.ImageSource.PAYEE);
            payeeSubprocess.setSelectedAccount(selectedAccount);
        } else if (transferAccounts.size() > 1) {
            if (getEbill() != null) {
                for (TransferAccount account : transferAccounts) {
                    if (getEbill().getPayeeId().equals(account.getPaymentPayee().getPayeeId())) {
                        payeeSubprocess.setImageSource(PayeeProcess.ImageSource.PAYEE);
                        payeeSubprocess.setSelectedAccount(account);
                    }
                }
            }
        } else if (transferAccounts.size() == 1) {
            payeeAutoSelected = true;
            payeeSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
            step = ProcessStep.AMOUNT;
            TransferAccount singleAccount = transferAccounts.get(0);
            payeeSubprocess.setImageSource(PayeeProcess.ImageSource.PAYEE);
            payeeSubprocess.setSelectedAccount(singleAccount);
            updateProcessState();
        }
        if (isConfirmed() && payeeAdded) {
            alertHelper.showSuccess(getString(com.rensatec.compassBuzz.R.string.BILL_PAYMENT_PAYEE_ADDED));
        }
    }

    /**
     * Wraps each CompassAccount from the availability process and skips other objects. An existing
     * selection takes priority, then the preferred account, then the only account when exactly one
     * exists; each of these marks the account as auto-selected. Setting step to BILLPAY here is
     * what makes the first updateProcessState call valid.
     */
    public void loadAccounts() {
        TransferAccount selectedAccount = accountSubprocess.getSelectedAccount();
        ArrayList<CompassAccount> selectedAccounts = availabilityProcess.getSelectedAccounts();
        CompassAccount preferredAccount = availabilityProcess.getPreferredAccount();
        ArrayList<TransferAccount> accountList = new ArrayList<>();
        for (Object object : selectedAccounts) {
            if (object instanceof CompassAccount) {
                CompassAccount account = (CompassAccount) object;
                TransferAccount transferAccount = new TransferAccount(account);
                accountList.add(transferAccount);
                if (selectedAccount == null && preferredAccount != null && preferredAccount.equals(account)) {
                    selectedAccount = transferAccount;
                }
            }
        }
        accountSubprocess.setAccounts(accountList);
        accountSubprocess.setTitle(getString(com.rensatec.compassBuzz.R.string.PROCEDURE_SELECT_ACCOUNT));
        if (selectedAccount != null && accountList.contains(selectedAccount)) {
            accountSubprocess.setSelectedAccount(selectedAccount);
            accountAutoSelected = true;
        } else {
            if (accountList.size() == 1) {
                TransferAccount defaultAccount = accountList.get(0);
                accountSubprocess.setSelectedAccount(defaultAccount);
                accountAutoSelected = true;
            }
        }
        accountSubprocess.setState(InputUnitSubprocess.SubprocessState.ACTIVE);
        step = ProcessStep.BILLPAY;
    }

    /**
     * Proceeds with the permission request immediately instead of showing a rationale first.
     */
    @Override
    public void onRationaleRequested(String permission) {
        PermissionManager.with(this).proceed();
    }

    /**
     * Asking for the bill image starts with a camera permission request; the camera opens in
     * onPermissionGranted.
     */
    @Override
    public void onBillSelected() {
        PermissionManager.with(this).requestPermission(Manifest.permission.CAMERA);
    }

    public void onGallerySelected() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        navigator.startForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onPayeeFound() {
        loadPayeesFromManager();
    }

    /**
     * The OCR process's payees replace the payee list, and its selected payee is set as the unit's
     * secondary account rather than its selection.
     */
    public void loadPayeesFromManager() {
        ArrayList<FiservPayee> payees = pictureProcess.getPayees();
        transferAccounts = new ArrayList<>();
        for (FiservPayee payee : payees) {
            TransferAccount account = new TransferAccount(payee);
            transferAccounts.add(account);
        }
        FiservPayee selectedPayee = pictureProcess.getSelectedPayee();
        TransferAccount secondaryAccount = new TransferAccount(selectedPayee);
        getPayeeSubprocess().setSecondaryAccount(secondaryAccount);
    }

    @Override
    public void onPermissionGranted(String permission) {
        matTracker.trackEvent("pbpinit");
        // The launch is posted through a handler, so a camera result can remove it if it has not
        // run yet.
        handler = new Handler();
        handler.post(misnapLauncher);
    }

    @Override
    public void onPermissionDenied(String permission, boolean alwaysDeny) {
        if (alwaysDeny) {
            PermissionManager.showPermissionDialog(app.getCurrentActivity(), getString(com.rensatec.compassBuzz.R.string.PERMISSION_CAMERA));
        }
    }

    // Opens the MiSnap capture screen for a bill image; the result arrives with request code 3
    Runnable misnapLauncher = new Runnable() {
        @Override
        public void run() {
            // Builds the capture settings as JSON and passes them to the capture activity as its
            // job-settings extra.
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject();
                jsonObj.put("MIPVersion", getString(com.rensatec.compassBuzz.R.string.misnap_versionName));
                jsonObj.put("MiSnapCaptureMode", 2);
                jsonObj.put("MiSnapDocumentType", "REMITTANCE");
                jsonObj.put("MiSnapImageQuality", 50);
                jsonObj.put("MiSnapTextCheckFrontPrompt", "Bill Image");
                jsonObj.put("MiSnapViewfinderMinHorizontalFill", "700");
            } catch (JSONException ignored) {
            }
            final BaseActivity activity = app.getCurrentActivity();
            final Intent miSnapIntent = new Intent(activity, MiSnapWorkflowActivity_UX2.class);
            String versionInfo = "MiSnap Version:" + getString(com.rensatec.compassBuzz.R.string.misnap_versionName);
            miSnapIntent.putExtra("misnap.lanlazo.com.JobSettings", jsonObj.toString());
            navigator.startForResult(miSnapIntent, 3);
        }
    };

    @Override
    public void onActivityResult2(int requestCode, int resultCode, final Intent data) {
        // Any open alert is dismissed before the result is handled, whatever the request code.
        alertHelper.dismissAlert();
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                handler.removeCallbacks(misnapLauncher);
                byte[] imageBytes = data.getByteArrayExtra("com.lanlazo.misnap.PICTURE");
                if (imageBytes != null) {
                    // The image is decoded at display width for preview and Base64-encoded for
                    // OCR. Both are kept so the later 962 result can attach them.
                    int maxSize = ViewUtils.getDisplayWidth(BuzzApplication.from(app).getCurrentActivity());
                    pictureBitmap = BitmapUtils.decodeSampledBitmap(imageBytes, maxSize);
                    pictureData = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    loadingIndicator.show();
                    startOcrCapture(pictureData);
                }
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    // Gallery images are compressed, decoded at display width and rotated per
                    // EXIF. They are shown on the payee unit right away, before OCR starts.
                    byte[] imageBytes = BitmapUtils.loadCompressedImage(imageUri, app);
                    if (imageBytes != null) {
                        BaseActivity activity = BuzzApplication.from(app).getCurrentActivity();
                        String data64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                        Bitmap voucherBitmap = BitmapUtils.decodeSampledBitmap(imageBytes, ViewUtils.getDisplayWidth(activity));
                        int exifOrientation = BitmapUtils.getExifOrientation(activity.getContentResolver(), imageUri);
                        voucherBitmap = BitmapUtils.rotateByExifOrientation(voucherBitmap, exifOrientation);
                        getPayeeSubprocess().setImage(voucherBitmap, data64, PayeeProcess.ImageSource.GALLERY);
                        getPayeeSubprocess().getAccountListener().onImageChanged();
                        loadingIndicator.show();
                        startOcrCapture(data64);
                    }
                }
            }
        } else if (requestCode == 962) {
            // Returning from the payee confirmation, either after a capture or with a newly added payee
            if (pictureProcess != null) {
                // With an OCR process present, the stored capture goes onto the payee unit and the
                // OCR context payee is queued through setPendingPayeeId. Otherwise the payee id
                // extra is looked up and payeeAdded is set.
                payeeSubprocess.setImage(pictureBitmap, pictureData, PayeeProcess.ImageSource.CAPTURE);
                getPayeeSubprocess().getAccountListener().onImageChanged();
                FiservPayee payee = pictureProcess.getContextPayee();
                if (payee != null) {
                    setPendingPayeeId(payee.getPayeeId());
                }
            } else {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.getString("payeeId") != null) {
                        selectPayeeById(bundle.getString("payeeId"));
                        payeeAdded = true;
                    }
                }
            }
        } else if (requestCode == 645) {
            // Result carrying the payee's mailing address
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The returned address is set on the currently selected payee, which must
                    // exist. A result that is not OK re-arms the overnight prompt instead.
                    FiservAddress address = (FiservAddress) data.getExtras().getSerializable("address");
                    getSelectedPayeeFromAccount().setAddress(address);
                    notifyPayeeChanged();
                }
            } else {
                overnightPrompt = true;
            }
        }
    }

    /**
     * Loads holidays; onHolidaysLoaded then opens the payment list.
     */
    public void startInitialization() {
        holidaysRequested = true;
        holidaysProcess = new HolidaysProcess();
        holidaysProcess.setListener((HolidaysProcess.HolidaysListener) this);
        holidaysProcess.onResume2();

    }

    /**
     * Reloads the directory and, on a match, stores the whole list with that payee preselected
     * before refreshing the selection. An id with no match changes nothing.
     */
    public void selectPayeeById(final String id) {
        BillPaymentPayeeProcess process = new BillPaymentPayeeProcess();
        process.loadPayees(new BillPaymentPayeeProcess.BillPaymentPayeeCallback() {
            @Override
            public void onPayeesLoaded(ArrayList<FiservPayee> directoryPayees) {
                for (FiservPayee payee : directoryPayees) {
                    if (payee.getPayeeId().equals(id)) {
                        setPayeeId(id);
                        storePayees(directoryPayees);
                        loadPayeeSelection();
                    }
                }
            }

            @Override
            public void onError(String error) {
                alertHelper.showError(error);
            }
        });
    }

    @Override
    public void onHolidaysLoaded() {
        openBillPaymentList();
    }

    /**
     * On load the balance is taken from the repository's available limit, payees are stored and
     * the list is replaced by the repository's payee accounts. Without a pending id the list opens
     * directly if saved accounts exist or holidays were already requested; otherwise holidays load
     * first. With a pending id the last match is selected, or null if none matches, and the id is
     * cleared.
     */
    public void loadPayeesForSelection() {
        BillPaymentPayeeProcess process = new BillPaymentPayeeProcess();
        process.loadPayees(new BillPaymentPayeeProcess.BillPaymentPayeeCallback() {
            @Override
            public void onPayeesLoaded(ArrayList<FiservPayee> directoryPayees) {
                balance = app.getLoanRepository().getAvailableLimit();
                storePayees(directoryPayees);
                transferAccounts = app.getLoanRepository().getPayeeAccounts();
                if (pendingPayeeId == null) {
                    if ((sessionManager.getSavedAccounts() != null && sessionManager.getSavedAccounts().size() > 0) || holidaysRequested) {
                        openBillPaymentList();
                    } else {
                        startInitialization();
                    }
                } else {
                    TransferAccount selectedAccount = null;
                    if (transferAccounts != null) {
                        for (int i = 0; i < transferAccounts.size(); i++) {
                            TransferAccount transferAccount = transferAccounts.get(i);
                            if (transferAccount != null && transferAccount.getPaymentPayee()
                                    .getPayeeId().equals(pendingPayeeId)) {
                                selectedAccount = transferAccount;
                            }
                        }
                    }
                    getPayeeSubprocess().setSelectedAccount(selectedAccount);
                    notifyPayeesChanged();
                    pendingPayeeId = null;
                }
            }

            @Override
            public void onError(String error) {
                alertHelper.showError(error);
            }
        });
    }

    /**
     * The count reply is handled in notificationPosted, where it sets the menu count and may
     * report an outage.
     */
    public void loadEbillCount() {
        ebillCountOperation = new EbillCountOperation(app);
        executeOperation(ebillCountOperation);
    }

    /**
     * The outcome goes to ebillListener from notificationPosted.
     */
    public void loadEbillFile(String ebillDetails, String ebillAmount, String ebillDate) {
        ebillFileOperation = new EbillFileOperation(app, ebillDate, ebillDetails, ebillAmount);
        executeOperation(ebillFileOperation);
    }

    public ArrayList<FiservEBill> getEbillList() {
        return this.ebillList;
    }

    public String getLastPayeeId() {
        return this.lastPayeeId;
    }

    public void setEbillListener(EbillFileListener listener) {
        this.ebillListener = listener;
    }

    public interface ReviewListener {
        void onReviewUpdated();
    }

    public interface ProcessCallbacks {
        void onSuccess(boolean fromBill);
        void onFormError();
    }

    public interface EbillFileListener {
        void onEbillFileResult(boolean success, String errorMessage);
    }

    public interface SubmitCallback {
        void onOpen();
    }

    public interface PaymentFormListener {
        void showPayeeSelector(ArrayList<TransferAccount> payees);

        void openAddPayeeForm();

        void openNewPayeeForm();

        void onTransferAccountsAttached(ArrayList<TransferAccount> accounts);

        void onPayeesChanged();

        void onPayeeSelected();

        void onListUpdated();

        void onFrequencyChanged();

        void onAccountsCleared();

        void onPayeeChanged();

        void onDateChanged();

        void onAccountsChanged(ArrayList<TransferAccount> accounts);

        void onAmountChanged();

        void onOvernightDate();
    }

    /**
     * Reads the selected payee's earliest payment date for the current time and uses it as the
     * lower bound of the date range. The time is taken by formatting now in "EST" and parsing it
     * back, which drops the milliseconds; a parse failure passes null. A payee with an eBill also
     * gets its due date set. Expedited service takes priority, overnight is used only if paper
     * payments are enabled, and otherwise no service is set. Without a payee the service is left
     * as it was.
     */
    public void refreshPayeeDates() {
        FiservPayee payee = getSelectedPayeeFromAccount();
        DateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm:ss z");
        formatter.setTimeZone(TimeZone.getTimeZone("EST"));
        Date originalDate;
        Date earliestDate = null;
        try {
            originalDate = formatter.parse(formatter.format(new Date()));
        } catch (ParseException e) {
            originalDate = null;
        }
        if (payee != null) {
            earliestDate = payee.earliestPaymentDateAtDate(originalDate);
            payee.earliestPaymentDateWithoutFeeAtDate(originalDate);
        }
        getDateSubprocess().setDateRange(null, earliestDate);
        if (payee != null && payee.hasEbill()) {
            dateSubprocess.setDueDate(payee.getEbillDate());
        }
        if (payee != null) {
            if (payee.getExpeditedPaymentService() != null) {
                getDateSubprocess().setPaymentService(payee.getExpeditedPaymentService());
            } else if (payee.getOvernightPaymentService() != null && payee.isPaperPaymentEnabled()) {
                getDateSubprocess().setPaymentService(payee.getOvernightPaymentService());
            } else {
                getDateSubprocess().setPaymentService(null);
            }
        }
    }

    /**
     * Copies the amount found by OCR into the amount unit; the picture process must exist.
     */
    public void refreshPaymentAmount() {
        Double finalAmount = pictureProcess.getExtractedInfo().getPaymentAmount();
        getAmountSubprocess().setAmount(finalAmount);
    }

    @Override
    public void onPictureLoaded() {
        refreshPaymentAmount();
        notifyPayeeSelected();
    }

    @Override
    public void onPayeeError() {
    }
}
