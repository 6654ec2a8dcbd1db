/*
 * Lets the user choose when a bill payment is sent. It inflates its layout, binds its widgets, and
 * then shows one of two things, depending on the selected payee, its e-bill and whether the
 * presenter reports the bill as payable: a set of radio options (earliest delivery, due date, a
 * number of days before the due date, expedited or overnight, and a standard calendar date), or a
 * single first-payment date field. Each option handler unchecks the others and writes the date
 * type, date, receipt option, selected index and expanded flag into the BillPaymentDateProcess
 * presenter. The presenter calls back through ProcessListener: onPaymentChanged renders a payment
 * service's fee and date, onDateUpdated and onRefresh copy the presenter's date back into the
 * fields, onReset sends a cached date again, and onValidationFailed marks the date field.
 * setupPaymentLayout runs at construction and after every date update, and each time it reloads
 * the payee from MakeBillPaymentProcess.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.ClickThrottle;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.model.billpayments.PaymentService;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements BillPaymentDateProcess.ProcessListener so the presenter can call back into this view;
 * the constructor registers it.
 */
public class BillPaymentDateSelectionInputView extends InputUnitView implements BillPaymentDateProcess.ProcessListener {

    @BindView(R.id.earliestDateTextView)
    protected TextView earliestDateTextView;
    @BindView(R.id.dueDateTextView)
    protected TextView dueDateTextView;
    @BindView(R.id.beforeDueDateValue)
    protected TextView beforeDueDateValue;
    @BindView(R.id.standardDate)
    protected TextView standardDateTextView;
    @BindView(R.id.expeditedDateTextView)
    protected TextView expeditedDateTextView;
    @BindView(R.id.expeditedFeeTextView)
    protected TextView expeditedFeeTextView;
    @BindView(R.id.dueDateFeeTextView)
    protected TextView dueDateFeeTextView;
    @BindView(R.id.dueDateDisabledText)
    protected TextView dueDateDisabledText;
    @BindView(R.id.earliestDeliveryDateRdBtn)
    protected RadioButton earliestDateRdBtn;
    @BindView(R.id.dueDateRdBtn)
    protected RadioButton dueDateButton;
    @BindView(R.id.expeditedDateRdBtn)
    protected RadioButton expeditedButton;
    @BindView(R.id.standardDateRdBtn)
    protected RadioButton standardButton;
    @BindView(R.id.beforeTheDueDateRdBtn)
    protected RadioButton beforeDueDateButton;
    /**
     * Calendar field for the standard date; its text shows the chosen send-on date, and a tap asks
     * the presenter for date selection only while standardButton is checked.
     */
    @BindView(R.id.chooseDateField)
    protected TextView startDateButton;
    @BindView(R.id.dueDateRadioBtnTv)
    protected TextView dueDateRadioBtnTv;
    /**
     * Date field of the first-payment layout, filled from the presenter's due date by
     * showFirstPaymentLayout and onRefresh.
     */
    @BindView(R.id.dateSelectionCombo1)
    protected TextView startDateButton1;
    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    @BindView(R.id.firstPaymentLayout)
    protected LinearLayout firstPaymentLayout;
    @BindView(R.id.dueDateLayout)
    protected LinearLayout dueDateLayout;
    @BindView(R.id.beforeDueDateLayout)
    protected LinearLayout beforeDueDateLayout;
    @BindView(R.id.expeditedLayout)
    protected LinearLayout expeditedLayout;
    @BindView(R.id.standardLayout)
    protected LinearLayout standardLayout;
    @BindView(R.id.earliestDateLayout)
    protected LinearLayout earliestDateLayout;
    /**
     * Frame around the standard-date field; the standard handlers enable it and every other option
     * handler disables it.
     */
    @BindView(R.id.transferDateSelector)
    protected FrameLayout transferDateSelector;
    /**
     * Frame around the first-payment field; a tap on it asks for date selection without checking
     * standardButton.
     */
    @BindView(R.id.transferDateSelectorFirst)
    protected FrameLayout transferDateSelector1;
    @BindView(R.id.floatingCalenderHint)
    protected TextView floatingCalenderHint;
    @BindView(R.id.floatingCalenderHint1)
    protected TextView floatingCalenderHint1;

    /**
     * Same object as the superclass presenter, cast so that its BillPaymentDateProcess calls can
     * be reached; its procedureUnit is cast to MakeBillPaymentProcess wherever payee or e-bill
     * data is needed.
     */
    private BillPaymentDateProcess presenter;
    /**
     * Set by applyPaymentService for an "ExpeditedPayment" service and read by onReset when the
     * expedited option is checked.
     */
    private Date expeditedDate;
    /**
     * Set by applyPaymentService for an "OvernightCheck" service and sent by onReset with the
     * OVERNIGTH_DATE type.
     */
    private Date dueDate;
    /**
     * Cached by onRefresh when the presenter holds a STANDARD_DATE date, so that onReset can send
     * it again.
     */
    private Date standardDate;
    /**
     * E-bill due date in slash format; it is set in setupPaymentLayout and in the before-due-date
     * listener, and parsed when the due-date option is checked.
     */
    private String dueDateText;
    /**
     * Reloaded from MakeBillPaymentProcess in setupPaymentLayout and onDateUpdated. It is
     * dereferenced by showExpeditedLayout, by the standard and expedited handlers, and by the
     * overnight branch of applyPaymentService.
     */
    private FiservPayee payee;

    /**
     * The cast throws ClassCastException unless the subprocess is a BillPaymentDateProcess.
     * initViews runs last because it binds the widgets and then builds the layout from the payee,
     * e-bill and presenter state.
     */
    public BillPaymentDateSelectionInputView(BaseActivity activity, InputUnitSubprocess presenter) {
        super(activity, presenter);
        this.presenter = (BillPaymentDateProcess) presenter;
        this.presenter.setProcessListener(this);
        expeditedDate = null;
        dueDate = null;
        standardDate = null;
        dueDateText = null;
        initViews();
    }

    /**
     * Shows the fee and date for one payment service, chosen by its type string.
     * "ExpeditedPayment" fills the expedited row, "OvernightCheck" fills the due-date row for
     * company payees and the expedited row otherwise, and any other type changes nothing. A null
     * service hides the expedited, due-date, info and standard controls.
     */
    private void applyPaymentService(PaymentService paymentService) {

        if (paymentService != null) {
            // Taken once so that both cutoff checks below compare against the same moment.
            Date today = Calendar.getInstance().getTime();

            if (paymentService.getType().equals("ExpeditedPayment")) {
                showExpeditedLayout();
                dueDateLayout.setVisibility(View.GONE);
                infoMessage.setVisibility(View.VISIBLE);
                standardButton.setVisibility(View.VISIBLE);
                String fee = getStringResource(R.string.BILL_PAYMENT_FEE_PAYMENT) + " " + CurrencyFormatter.formatUsd(paymentService.getFee());
                expeditedFeeTextView.setText(fee);

                // Once the cutoff has passed, the service's next date replaces its earliest date;
                // with no cutoff, the earliest date is used. For example, with a cutoff at 2 pm
                // and the current time 3 pm the same day, getNextDt is shown.
                Date cutoff = paymentService.getCutoffTime();
                if (cutoff != null && today.after(cutoff)) {
                    expeditedDate = paymentService.getNextDt();
                } else {
                    expeditedDate = paymentService.getEarliestDt();
                }

                // A null date, or one that formats to empty text, leaves the field blank.
                if (expeditedDate != null && !(DateFormatter.getInstance(expeditedDate).formatLocal("MM/dd/yyyy").equals(""))) {
                    String date = DateFormatter.getInstance(expeditedDate).formatLocal("MM/dd/yyyy");
                    expeditedDateTextView.setText(date);
                } else {
                    expeditedDateTextView.setText("");
                }

                String dateText = DateFormatter.getInstance(expeditedDate).formatLocal("MM/dd/yyyy");
                expeditedDateTextView.setText(dateText);
            } else if (paymentService.getType().equals("OvernightCheck")) {
                // For overnight checks the due-date row carries the fee, so the expedited row is
                // hidden first and shown again only for payees that are not companies.
                expeditedLayout.setVisibility(View.GONE);
                if (payee.isCompany()) {
                    dueDateLayout.setVisibility(View.VISIBLE);
                    infoMessage.setVisibility(View.VISIBLE);
                    expeditedLayout.setVisibility(View.GONE);
                } else {
                    dueDateLayout.setVisibility(View.GONE);
                    showExpeditedLayout();
                }
                standardButton.setVisibility(View.VISIBLE);
                String fee = getStringResource(R.string.BILL_PAYMENT_FEE_PAYMENT) + " " + CurrencyFormatter.formatUsd(paymentService.getFee());
                dueDateFeeTextView.setVisibility(View.VISIBLE);
                dueDateTextView.setPadding(0, 0, 0, 0);
                dueDateFeeTextView.setText(fee);

                // Uses the same cutoff rule as the expedited branch, but the result goes into
                // dueDate, which onReset later sends as an OVERNIGTH_DATE.
                Date cutoff = paymentService.getCutoffTime();
                if (cutoff != null && today.after(cutoff)) {
                    dueDate = paymentService.getNextDt();
                } else {
                    dueDate = paymentService.getEarliestDt();
                }

                if (dueDate != null && !(DateFormatter.getInstance(dueDate).formatLocal("MM/dd/yyyy").equals(""))) {
                    String date = DateFormatter.getInstance(dueDate).formatLocal("MM/dd/yyyy");
                    dueDateTextView.setText(date);
                    // A date that has already passed keeps the due-date option usable only when
                    // the presenter reports the bill payable; otherwise the button is disabled and
                    // both texts switch to R.color.km3. A date still ahead always enables the
                    // option with R.color.km0.
                    if (!StringUtils.isEmpty(date) && Calendar.getInstance().getTime().after(FormatUtils.parseSlashDate(date))) {
                        if (!presenter.isPayable()) {
                            dueDateButton.setEnabled(false);
                            dueDateRadioBtnTv.setTextColor(getResources().getColor(R.color.km3));
                            dueDateTextView.setTextColor(getResources().getColor(R.color.km3));
                        } else {
                            dueDateButton.setEnabled(true);
                            dueDateRadioBtnTv.setTextColor(getResources().getColor(R.color.km0));
                            dueDateTextView.setTextColor(getResources().getColor(R.color.km0));

                        }
                    } else {
                        dueDateButton.setEnabled(true);
                        dueDateRadioBtnTv.setTextColor(getResources().getColor(R.color.km0));
                        dueDateTextView.setTextColor(getResources().getColor(R.color.km0));
                    }
                }
            }
        } else {
            // With no service, none of the paid-delivery controls apply, so all four are hidden
            // together.
            expeditedLayout.setVisibility(View.GONE);
            dueDateLayout.setVisibility(View.GONE);
            infoMessage.setVisibility(View.GONE);
            standardButton.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, inflater.inflate(R.layout.inputview_bill_date_selection, this));
        setupPaymentLayout();
    }

    /**
     * Sets the due-date option from the e-bill's due-date string in three steps. A string that
     * MakeBillPaymentProcess rejects disables the option and shows dueDateDisabledText. A date
     * already passed disables it unless the presenter reports the bill payable, in which case it
     * is enabled only if the parsed date is still later than now. Any other case, including a null
     * string that passes the first check, enables it.
     */
    private void updateDueDateButtons(String dueDate) {

        if (!((MakeBillPaymentProcess) presenter.procedureUnit).isValidDateString(dueDate)) {
            dueDateButton.setEnabled(false);
            dueDateRadioBtnTv.setTextColor(getResources().getColor(R.color.km3));
            dueDateTextView.setTextColor(getResources().getColor(R.color.km3));
            dueDateTextView.setPadding(0, 0, 0, 0);
            dueDateDisabledText.setVisibility(View.VISIBLE);
        } else if (dueDate != null && Calendar.getInstance().getTime().after(FormatUtils.parseSlashDate(dueDate))) {
            if (!presenter.isPayable()) {
                dueDateButton.setEnabled(false);
                dueDateRadioBtnTv.setTextColor(getResources().getColor(R.color.km3));
                dueDateTextView.setTextColor(getResources().getColor(R.color.km3));
            } else {
                if (FormatUtils.parseSlashDate(dueDate).after(Calendar.getInstance().getTime())) {
                    dueDateButton.setEnabled(true);
                    dueDateRadioBtnTv.setTextColor(getResources().getColor(R.color.km0));
                    dueDateTextView.setTextColor(getResources().getColor(R.color.km0));
                } else {
                    dueDateButton.setEnabled(false);
                    dueDateRadioBtnTv.setTextColor(getResources().getColor(R.color.km3));
                    dueDateTextView.setTextColor(getResources().getColor(R.color.km3));
                }
            }
        } else {
            dueDateButton.setEnabled(true);
            dueDateRadioBtnTv.setTextColor(getResources().getColor(R.color.km0));
            dueDateTextView.setTextColor(getResources().getColor(R.color.km0));
        }
    }

    /**
     * Called by the presenter when its payment service changes; re-renders from the presenter's
     * current service, which may be null.
     */
    @Override
    public void onPaymentChanged() {
        applyPaymentService(presenter.getPaymentService());
    }

    /**
     * The first-payment layout has no radio buttons, so its being visible counts as valid on its
     * own. Otherwise one of the five options must be checked, the same set that isAnyOptionChecked
     * tests.
     */
    @Override
    public boolean isDateValid() {
        if (firstPaymentLayout.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return (dueDateButton.isChecked() || expeditedButton.isChecked() || standardButton.isChecked() || earliestDateRdBtn.isChecked() || beforeDueDateButton.isChecked());
        }
    }

    /**
     * errorCode is unboxed, so it must not be null. Only the DATE error code marks the field; any
     * other code clears the mark.
     */
    protected void updateStartDateIndicator(Integer errorCode) {
        if (BillPaymentDateProcess.ErrorField.DATE.i == errorCode.intValue()) {
            ViewStyleUtils.applyDateFieldStyle(getContext(), startDateButton, true);
        } else {
            hideStartDateIndicator();
        }
    }

    protected void hideStartDateIndicator() {
        ViewStyleUtils.applyDateFieldStyle(getContext(), startDateButton, false);
    }

    /**
     * Hides every option row and shows only the first-payment date field. With no presenter due
     * date, the hint is cleared but the field keeps whatever text it already had.
     */
    public void showFirstPaymentLayout() {
        beforeDueDateLayout.setVisibility(View.GONE);
        expeditedLayout.setVisibility(View.GONE);
        dueDateLayout.setVisibility(View.GONE);
        standardLayout.setVisibility(View.GONE);
        earliestDateLayout.setVisibility(View.GONE);
        infoMessage.setVisibility(View.VISIBLE);
        firstPaymentLayout.setVisibility(View.VISIBLE);
        if (presenter.getDueDate() != null) {
            floatingCalenderHint1.setText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SEND_ON));
            startDateButton1.setText(FormatUtils.formatLocalDate(presenter.getDueDate()));
        } else {
            floatingCalenderHint1.setText("");
        }
    }

    /**
     * Prefers the payee's overnight service over its expedited one for both the date and the fee,
     * so the payee and at least one of the two services must be non-null. The local expeditedDate
     * shadows the field, so the date shown here is not what onReset sends.
     */
    public void showExpeditedLayout() {
        PaymentService overnightService = payee.getOvernightPaymentService();
        PaymentService expeditedService = this.payee.getExpeditedPaymentService();
        expeditedLayout.setVisibility(View.VISIBLE);
        infoMessage.setVisibility(View.VISIBLE);
        Date expeditedDate = (overnightService != null) ? (overnightService.getEarliestDt()) : (expeditedService.getEarliestDt());
        expeditedDateTextView.setText(FormatUtils.formatLocalDate(expeditedDate));
        String fee = (overnightService != null) ? (getStringResource(R.string.BILL_PAYMENT_FEE_PAYMENT) + CurrencyFormatter.formatUsd(overnightService.getFee())) : (getStringResource(R.string.BILL_PAYMENT_FEE_PAYMENT) + CurrencyFormatter.formatUsd(expeditedService.getFee()));
        expeditedFeeTextView.setText(fee);
    }


    /**
     * Used by setupPaymentLayout to pick the standard option by default only when nothing is
     * selected yet, so a choice made earlier survives a rebuild.
     */
    public boolean isAnyOptionChecked() {
        return (dueDateButton.isChecked() || expeditedButton.isChecked() || earliestDateRdBtn.isChecked() || beforeDueDateButton.isChecked() || standardButton.isChecked());
    }

    /**
     * Rebuilds which rows are shown from the selected payee, its e-bill and the presenter's
     * payable flag; it runs at construction and after every date update. A company payee with an
     * e-bill gets the earliest and before-due-date rows when payable, or the standard calendar row
     * when not, plus the due-date row in both cases. A payee without such an e-bill gets the
     * expedited and standard rows when the bill is not payable and the payee has an overnight or
     * expedited service, and the first-payment layout otherwise. A null payee only hides the
     * expedited row.
     */
    public void setupPaymentLayout() {

        payee = ((MakeBillPaymentProcess) presenter.procedureUnit).getSelectedPayeeFromAccount();
        // Hidden first, so that only the branches below that call showExpeditedLayout bring it
        // back.
        expeditedLayout.setVisibility(View.GONE);

        if (payee != null) {
            if (this.payee.isCompany()) {
                FiservEBill bill = ((MakeBillPaymentProcess) presenter.procedureUnit).getEbill();
                if (bill != null) {
                    if (presenter.isPayable()) {
                        String earliestDate = bill.getEarliestDate();
                        earliestDateLayout.setVisibility(View.VISIBLE);
                        earliestDateTextView.setText(earliestDate);
                        beforeDueDateLayout.setVisibility(View.VISIBLE);
                        infoMessage.setVisibility(View.VISIBLE);
                        // A selected index of -1, which every other option handler stores, means
                        // no before-due-date choice, so the value is cleared. Otherwise the
                        // label's "before due date" text is removed and the rest is shown.
                        if (presenter.getLabel() != null) {
                            if (presenter.getSelectedIndex() == -1) {
                                beforeDueDateValue.setText("");
                            } else {
                                beforeDueDateValue.setText(presenter.getLabel().replace("before due date", ""));
                            }
                        }
                    } else {

                        transferDateSelector.setVisibility(View.VISIBLE);
                        standardLayout.setVisibility(View.VISIBLE);
                        standardDateTextView.setText(getStringResource(R.string.BILL_PAYMENT_OTHER_DATE));
                        // Calls the checked-change handler directly to select the standard option;
                        // its setChecked(true) on standardButton also fires the same handler
                        // through the listener when the button was unchecked. When the presenter
                        // has no date yet, the handler stores the payee's regular payment date.
                        if (!isAnyOptionChecked()) {
                            onStandardButtonClick(true);
                        } else {
                            // An option is already checked, so the field only shows the payee's
                            // regular payment date and the presenter is left unchanged.
                            floatingCalenderHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SEND_ON));
                            startDateButton.setText(FormatUtils.formatLocalDate(payee.getRegularPaymentDate()));
                        }
                    }
                    firstPaymentLayout.setVisibility(View.GONE);
                    // The due-date row is filled for company e-bills whether or not the bill is
                    // payable; updateDueDateButtons then decides whether it can be chosen.
                    dueDateText = bill.getDueDate();
                    dueDateLayout.setVisibility(View.VISIBLE);
                    infoMessage.setVisibility(View.VISIBLE);
                    dueDateTextView.setText(dueDateText);
                    updateDueDateButtons(dueDateText);
                } else {
                    // Without an e-bill, a company payee follows the same rule as a payee that is
                    // not a company.
                    PaymentService overnightService = payee.getOvernightPaymentService();
                    PaymentService expeditedService = payee.getExpeditedPaymentService();
                    if (!presenter.isPayable() && (overnightService != null || expeditedService != null)) {
                        showExpeditedLayout();
                        firstPaymentLayout.setVisibility(View.GONE);
                        standardLayout.setVisibility(View.VISIBLE);
                        transferDateSelector.setVisibility(View.VISIBLE);
                        startDateButton.setVisibility(View.VISIBLE);
                        if (!isAnyOptionChecked()) {
                            onStandardButtonClick(true);
                        } else {
                            floatingCalenderHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SEND_ON));
                            startDateButton.setText(FormatUtils.formatLocalDate(payee.getRegularPaymentDate()));
                        }
                    } else {
                        showFirstPaymentLayout();
                    }
                }
            } else {
                // Unlike the company branch, an already checked option leaves the calendar field
                // text as it is.
                PaymentService overnightService = payee.getOvernightPaymentService();
                PaymentService expeditedService = payee.getExpeditedPaymentService();
                if (!presenter.isPayable() && (overnightService != null || expeditedService != null)) {
                    showExpeditedLayout();
                    firstPaymentLayout.setVisibility(View.GONE);
                    standardLayout.setVisibility(View.VISIBLE);
                    transferDateSelector.setVisibility(View.VISIBLE);
                    startDateButton.setVisibility(View.VISIBLE);
                    if (!isAnyOptionChecked()) {
                        onStandardButtonClick(true);
                    }
                } else {
                    showFirstPaymentLayout();
                }
            }

        }
    }

    /**
     * Sends the presenter the date cached for the checked option again. If the cached date is
     * null, nothing is sent, and the earliest and before-due-date options never send anything
     * here.
     */
    @Override
    public void onReset() {
        if (expeditedButton.isChecked()) {
            if (expeditedDate != null) {
                presenter.setDateType(BillPaymentDateProcess.DateOption.EXPEDITED_DATE);
                presenter.setDueDate(expeditedDate);
            }
        } else if (dueDateButton.isChecked()) {
            if (dueDate != null) {
                presenter.setDateType(BillPaymentDateProcess.DateOption.OVERNIGTH_DATE);
                presenter.setDueDate(dueDate);
            }
        } else if (standardButton.isChecked() && standardDate != null) {
            presenter.setDateType(BillPaymentDateProcess.DateOption.STANDARD_DATE);
            presenter.setDueDate(standardDate);
        }
    }

    /**
     * Clears the date-field mark and then restyles it for each reported error in order, so the
     * last entry decides the final style: a DATE code followed by any other code ends unmarked.
     */
    @Override
    public void onValidationFailed() {
        hideStartDateIndicator();
        ArrayList<Integer> errors = this.presenter.getEntries();

        if (errors != null && errors.size() > 0) {
            for (int i = 0; i < errors.size(); i++) {
                updateStartDateIndicator(errors.get(i));
            }
        }
    }

    /**
     * Keeps a STANDARD_DATE date from the presenter in standardDate for onReset and shows it in
     * the calendar field. The first-payment field is refreshed whenever that layout is visible.
     */
    @Override
    public void onRefresh() {
        if (presenter.getDateType() == BillPaymentDateProcess.DateOption.STANDARD_DATE && presenter.getDueDate() != null) {
            standardDate = presenter.getDueDate();
            floatingCalenderHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SEND_ON));
            startDateButton.setText(DateFormatter.getInstance(presenter.getDueDate()).formatLocal("MM/dd/yyyy"));
        }
        if (firstPaymentLayout.getVisibility() == View.VISIBLE) {
            floatingCalenderHint1.setText(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SEND_ON));
            startDateButton1.setText(FormatUtils.formatLocalDate(presenter.getDueDate()));
        }
    }

    /**
     * Builds the five before-due-date choices in order. The listener in onBeforeDueDateClicked
     * turns index i into a shift of i + 1 days, so index 0 shifts by one day and index 4 by five.
     */
    public ArrayList<String> getOptionList() {
        ArrayList<String> option = new ArrayList<>();
        option.add(getStringResource(R.string.BILL_PAY_ONE_DAY_BEFORE));
        option.add(getStringResource(R.string.BILL_PAY_TWO_DAY_BEFORE));
        option.add(getStringResource(R.string.BILL_PAY_THREE_DAY_BEFORE));
        option.add(getStringResource(R.string.BILL_PAY_FOUR_DAY_BEFORE));
        option.add(getStringResource(R.string.BILL_PAY_FIVE_DAY_BEFORE));
        return option;
    }


    /**
     * Called when the presenter has a new date. For STANDARD_DATE the calendar field shows the
     * presenter's max date. Otherwise, when a max date exists and the payee is not a company but
     * has an overnight or expedited service, the standard and expedited rows are shown with that
     * date.
     */
    @Override
    public void onDateUpdated() {

        if (presenter.getDateType() == BillPaymentDateProcess.DateOption.STANDARD_DATE) {
            Date maxDate = presenter.getMaxDate();
            standardLayout.setVisibility(View.VISIBLE);
            transferDateSelector.setVisibility(View.VISIBLE);
            firstPaymentLayout.setVisibility(View.GONE);
            floatingCalenderHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SEND_ON));
            startDateButton.setText(DateFormatter.getInstance(maxDate).formatLocal("MM/dd/yyyy"));
        } else {
            if (presenter.getMaxDate() != null) {
                payee = ((MakeBillPaymentProcess) presenter.procedureUnit).getSelectedPayeeFromAccount();
                if (payee != null) {
                    PaymentService overnightService = payee.getOvernightPaymentService();
                    PaymentService expeditedService = payee.getExpeditedPaymentService();
                    if (!payee.isCompany() && (overnightService != null || expeditedService != null)) {
                        Date maxDate = presenter.getMaxDate();
                        standardLayout.setVisibility(View.VISIBLE);
                        floatingCalenderHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SEND_ON));
                        startDateButton.setText(DateFormatter.getInstance(maxDate).formatLocal("MM/dd/yyyy"));
                        firstPaymentLayout.setVisibility(View.GONE);
                        showExpeditedLayout();
                    }
                }
            }
        }
        // Runs last in every case, so its visibility rules decide the final layout.
        setupPaymentLayout();
    }

    /**
     * Selects the before-due-date option and opens a dialog with the choices from getOptionList; a
     * date is stored only when a choice is made.
     */
    @OnClick(R.id.beforeTheDueDateRdBtn)
    protected void onBeforeDueDateClicked() {
        // ClickThrottle can reject rapid taps, and a rejected tap changes nothing.
        if (!ClickThrottle.allowClick()) return;

        // Unchecking the expedited or due-date button, if either was checked, fires its handler
        // with false, which clears the presenter's date until a choice in the dialog sets a new
        // one.
        expeditedButton.setChecked(false);
        dueDateButton.setChecked(false);
        standardButton.setChecked(false);
        transferDateSelector.setEnabled(false);
        earliestDateRdBtn.setChecked(false);
        beforeDueDateButton.setChecked(true);
        presenter.setReceiptOption("BeforeDueDate");
        List<String> options = getOptionList();
        presenter.setExpanded(false);


        OptionsSelectorFragment.OptionSelectionListener optionSelectionListener = new OptionsSelectorFragment.OptionSelectionListener() {
            // Runs when a choice is picked in the dialog; optionSelected indexes into options.
            @Override
            public void onOptionSelected(int optionSelected) {

                // Shows the choice without its "before due date" text and stores the label and
                // index that setupPaymentLayout uses to redraw the value.
                beforeDueDateValue.setText((options.get(optionSelected)).replace("before due date", ""));
                presenter.setLabel(options.get(optionSelected));
                presenter.setSelectedIndex(optionSelected);
                // Without an e-bill, the label and index are stored but no date is.
                FiservEBill bill = ((MakeBillPaymentProcess) presenter.procedureUnit).getEbill();
                if (bill != null) {
                    dueDateText = bill.getDueDate();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(FormatUtils.parseSlashDate(dueDateText));
                    // The date moves back optionSelected + 1 days from the e-bill due date. If
                    // MakeBillPaymentProcess rejects the due-date string and also rejects the
                    // shifted date, the date moves back by the same amount again; for example,
                    // index 1 moves it back two days and then four.
                    if (!((MakeBillPaymentProcess) presenter.procedureUnit).isValidDateString(bill.getDueDate())) {
                        calendar.add(Calendar.DATE, -(optionSelected + 1));
                        // Step back once more when the shifted date is not available
                        if (!((MakeBillPaymentProcess) presenter.procedureUnit).isValidDate(calendar.getTime())) {
                            calendar.add(Calendar.DATE, -(optionSelected + 1));
                        }
                    } else {
                        calendar.add(Calendar.DATE, -(optionSelected + 1));
                    }
                    Date dt = calendar.getTime();
                    presenter.setDueDate(dt);
                }
            }
        };

        // The config carries only the type, options and listener, which are copied onto a new
        // fragment before it is shown.
        OptionsSelectorFragment.OptionsConfig config = new OptionsSelectorFragment.OptionsConfig(OptionsSelectorFragment.OptionsType.BILL_PAY, options, optionSelectionListener);
        OptionsSelectorFragment fragment = OptionsSelectorFragment.newInstance();
        fragment.setListener(config.getListener());
        fragment.setOptions(config.getOptions());
        fragment.setType(config.getType());
        fragment.showDialog(activity.getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * Tapping the shown value reopens the dialog through the same handler, throttle included.
     */
    @OnClick(R.id.beforeDueDateValue)
    protected void onBeforeDueDateTextViewClicked() {
        onBeforeDueDateClicked();
    }

    /**
     * Checking stores the DUE_DATE type and the parsed dueDateText as the date; unchecking, which
     * happens whenever another option is picked, clears the date. The expedited button is
     * unchecked before the date is stored, so its own false-state handler cannot overwrite it.
     */
    @OnCheckedChanged(R.id.dueDateRdBtn)
    protected void onDueDateButtonClicked(boolean isChecked) {
        if (isChecked) {
            expeditedButton.setChecked(false);
            presenter.setReceiptOption("DueDate");
            dueDateButton.setChecked(true);
            standardButton.setChecked(false);
            transferDateSelector.setEnabled(false);
            beforeDueDateButton.setChecked(false);
            earliestDateRdBtn.setChecked(false);
            presenter.setExpanded(false);
            presenter.setDateType(BillPaymentDateProcess.DateOption.DUE_DATE);
            presenter.setDueDate(FormatUtils.parseSlashDate(dueDateText));
            presenter.setSelectedIndex(-1);
        } else {
            presenter.setDueDate(null);
        }
    }

    /**
     * Requires an e-bill, whose earliest date becomes the presenter's date. This is the only
     * handler that sets the expanded flag to true, and unchecking does nothing here.
     */
    @OnCheckedChanged(R.id.earliestDeliveryDateRdBtn)
    protected void onEarliestDateButtonClicked(boolean isChecked) {
        if (isChecked) {
            expeditedButton.setChecked(false);
            presenter.setReceiptOption("");
            dueDateButton.setChecked(false);
            standardButton.setChecked(false);
            transferDateSelector.setEnabled(false);
            beforeDueDateButton.setChecked(false);
            earliestDateRdBtn.setChecked(true);
            presenter.setExpanded(true);
            presenter.setDateType(BillPaymentDateProcess.DateOption.EARLIEST_DELIVERY_DATE);
            FiservEBill bill = ((MakeBillPaymentProcess) presenter.procedureUnit).getEbill();
            presenter.setDueDate(FormatUtils.parseSlashDate(bill.getEarliestDate()));
            presenter.setSelectedIndex(-1);
        }
    }

    /**
     * Tap handler for the same button as the checked-change handler below, so a tap fires both;
     * only the checked-change handler sets the date and the field text.
     */
    @OnClick(R.id.standardDateRdBtn)
    protected void onStandardButtonClick() {
        expeditedButton.setChecked(false);
        dueDateButton.setChecked(false);
        standardButton.setChecked(true);
        beforeDueDateButton.setChecked(false);
        transferDateSelector.setEnabled(true);
        earliestDateRdBtn.setChecked(false);
        presenter.setExpanded(false);
        presenter.setDateType(BillPaymentDateProcess.DateOption.STANDARD_DATE);
        presenter.setReceiptOption("");
        presenter.setSelectedIndex(-1);
    }

    /**
     * When the presenter has no date, the payee's regular payment date is shown and stored. The
     * presenter has no date right after a switch from the due-date or expedited option, because
     * unchecking those buttons above clears it. Unchecking this button only resets the field text
     * to that regular date.
     */
    @OnCheckedChanged(R.id.standardDateRdBtn)
    protected void onStandardButtonClick(boolean isChecked) {
        if (isChecked) {
            expeditedButton.setChecked(false);
            dueDateButton.setChecked(false);
            standardButton.setChecked(true);
            beforeDueDateButton.setChecked(false);
            transferDateSelector.setEnabled(true);
            if (presenter.getDueDate() != null) {
                floatingCalenderHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SEND_ON));
                startDateButton.setText(DateFormatter.getInstance(presenter.getDueDate()).formatLocal("MM/dd/yyyy"));
            } else {
                floatingCalenderHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SEND_ON));
                startDateButton.setText(FormatUtils.formatLocalDate(payee.getRegularPaymentDate()));
                presenter.setDueDate(payee.getRegularPaymentDate());
            }
            earliestDateRdBtn.setChecked(false);
            presenter.setExpanded(false);
            presenter.setDateType(BillPaymentDateProcess.DateOption.STANDARD_DATE);
            presenter.setReceiptOption("");
            presenter.setSelectedIndex(-1);
        } else {
            startDateButton.setText(FormatUtils.formatLocalDate(payee.getRegularPaymentDate()));
        }
    }

    /**
     * The overnight service wins over the expedited one for both the date type and the date. That
     * date is the service's earliest date, without the cutoff rule used in applyPaymentService.
     * Unchecking clears the presenter's date.
     */
    @OnCheckedChanged(R.id.expeditedDateRdBtn)
    protected void onExpeditedButtonClicked(boolean isChecked) {
        if (isChecked) {
            expeditedButton.setChecked(true);
            dueDateButton.setChecked(false);
            standardButton.setChecked(false);
            transferDateSelector.setEnabled(false);
            beforeDueDateButton.setChecked(false);
            earliestDateRdBtn.setChecked(false);
            presenter.setExpanded(false);
            presenter.setReceiptOption("");
            PaymentService overnightService = payee.getOvernightPaymentService();
            PaymentService expeditedService = payee.getExpeditedPaymentService();
            if (overnightService != null) {
                presenter.setDateType(BillPaymentDateProcess.DateOption.OVERNIGTH_DATE);
            } else {
                presenter.setDateType(BillPaymentDateProcess.DateOption.EXPEDITED_DATE);
            }
            Date expeditedDate = (overnightService != null) ? (overnightService.getEarliestDt()) : (expeditedService.getEarliestDt());
            presenter.setDueDate(expeditedDate);
            presenter.setSelectedIndex(-1);
        } else {
            presenter.setDueDate(null);
        }
    }

    /**
     * Date selection opens only while the presenter is enabled and the standard option is checked;
     * the frame around the field uses the same rule.
     */
    @OnClick(R.id.chooseDateField)
    protected void onClick() {
        if (presenter.isEnabled() && standardButton.isChecked()) {
            presenter.notifyDateSelectionChanged();
        }
    }

    @OnClick(R.id.transferDateSelector)
    protected void onClickTransfer() {
        if (presenter.isEnabled() && standardButton.isChecked()) {
            presenter.notifyDateSelectionChanged();
        }
    }

    /**
     * The first-payment field has no option to check, so it always asks for date selection and
     * clears any before-due-date receipt option and index.
     */
    @OnClick(R.id.transferDateSelectorFirst)
    protected void onFirstPaymentDateButtonClick1() {
        presenter.notifyDateSelectionChanged();
        presenter.setReceiptOption("");
        presenter.setSelectedIndex(-1);
    }
}
