/*
 * Tracks the scheduling choices of a bill payment: a chosen due date, an allowed date range, a
 * date option type, a payment service, a days-before index with its labels, and a receipt option.
 * Setters that change the date or service notify a ProcessListener (onRefresh, onDateUpdated,
 * onPaymentChanged), and date changes also reach a DateChangeListener. Validation asks the
 * ProcessListener whether its date is valid and reports failure through onValidationFailed. By the
 * checks in setDateRange and isValid, minDate acts as the latest accepted date and maxDate as the
 * earliest. The ProcessListener must be set before isValid runs, and the parent procedure must be
 * a MakeBillPaymentProcess.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.billpayments.PaymentService;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;

import java.util.ArrayList;
import java.util.Date;

public class BillPaymentDateProcess extends InputUnitSubprocess {

    private String label;
    /**
     * -1 means no days-before option is picked; getSelectedDayLabel needs a value from 0 to 4.
     */
    private int selectedIndex = -1;
    private DateOption dateType;
    private PaymentService paymentService;
    private Date minDate;
    private Date maxDate;
    private Date dueDate;
    private boolean enabled;

    private Double amount;

    private ProcessListener processListener;
    private DateChangeListener dateListener;

    private String receiptOption;
    private String paymentDescription;

    public enum DateOption { DUE_DATE, EARLIEST_DELIVERY_DATE, BEFORE_DUE_DATE,STANDARD_DATE,OVERNIGTH_DATE,EXPEDITED_DATE }

    public BillPaymentDateProcess(String nextProcess, boolean optionalStep, OtpProcess globalOtpProcess,String paymentDescription) {
        super(nextProcess, optionalStep, globalOtpProcess);
        this.paymentDescription = paymentDescription;
    }

    /**
     * For a required step, a null dueDate fails; with BEFORE_DUE_DATE, a dueDate before maxDate or
     * after minDate also fails. The listener's isDateValid must also hold for a true result, and a
     * listener failure adds the DATE entry even when the date checks passed. Optional steps are
     * always valid, though onReset is still called first.
     */
    @Override
    public boolean isValid() {
        description="";
        processListener.onReset();
        boolean valid = false;
        boolean dateValid = true;

        if (!optional) {
            if (dueDate == null ){
                if(StringUtils.isEmpty(description)) {
                    description=paymentDescription;
                }
                addEntry(ErrorField.DATE.i);
                dateValid = false;
            }else{
                if(maxDate != null && dueDate.before(maxDate) && dateType == DateOption.BEFORE_DUE_DATE){
                    if(StringUtils.isEmpty(description)) {
                        description=paymentDescription;
                    }
                    addEntry(ErrorField.DATE.i);
                    dateValid = false;
                }else if(minDate != null && dueDate.after(minDate) && dateType == DateOption.BEFORE_DUE_DATE){
                    if(StringUtils.isEmpty(description)) {
                        description=paymentDescription;
                    }
                    addEntry(ErrorField.DATE.i);
                    dateValid = false;
                }
            }
            ///section where we will check for invalid cases
            if (!processListener.isDateValid()) {
                if(StringUtils.isEmpty(description)) {
                    description=paymentDescription;
                }
                addEntry(ErrorField.DATE.i);
            } else {
                valid = dateValid;
            }
        }else{
            valid = true;
        }

        // notifyChanged calls onValidationFailed, and here it runs only on failure.
        if (!valid) {
            notifyChanged();
        }
        return valid;
    }

    @Override
    protected void notifyChanged() {
        if (processListener != null) {
            processListener.onValidationFailed();
        }
    }

    @Override
    public String getSummary() {
        if (dueDate != null) {
        	// Gives the due date as MM/dd/yyyy in local time, or an empty string when there is no
        	// date or it formats to empty.
        	if (!DateFormatter.getInstance(dueDate).formatLocal("MM/dd/yyyy").equals("")) {
        		return DateFormatter.getInstance(dueDate).formatLocal("MM/dd/yyyy");
        	}
        }
        return "";
    }

    public String getLabel() {
        return label;
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    public String getDaysBeforeWord(){
        // Maps index 0 to 4 onto the words One to Five; -1 or any other index gives an empty
        // string.
        switch (selectedIndex){
            case 0: return "One";
            case 1: return "Two";
            case 2: return "Three";
            case 3: return "Four";
            case 4: return "Five";
        	default:
        	break;
        }
        return "";
    }

    /**
     * Throws IndexOutOfBoundsException unless selectedIndex is 0 to 4, so an option must be
     * selected first.
     */
    public String getSelectedDayLabel() {
        return getDayOptions().get(selectedIndex);
    }

    public Date getMinDate() {
        return minDate;
    }

    public Date getMaxDate() {
        return maxDate;
    }

    /**
     * Builds a new list on each call; its positions match selectedIndex and the words from
     * getDaysBeforeWord.
     */
    public ArrayList<String> getDayOptions(){
        ArrayList<String> dates = new ArrayList<>();
        dates.add(loadString(R.string.BILL_PAY_ONE_DAY_BEFORE));
        dates.add(loadString(R.string.BILL_PAY_TWO_DAY_BEFORE));
        dates.add(loadString(R.string.BILL_PAY_THREE_DAY_BEFORE));
        dates.add(loadString(R.string.BILL_PAY_FOUR_DAY_BEFORE));
        dates.add(loadString(R.string.BILL_PAY_FIVE_DAY_BEFORE));
        return dates;
    }

    public String getReceiptOption() {
        // An unset or empty receipt option falls back to UponReceipt.
        return (StringUtils.isEmpty(receiptOption))? "UponReceipt" : receiptOption;
    }

    public PaymentService getPaymentService() {
        return paymentService;
    }

    public Date getDueDate(){
        return dueDate;
    }

    public DateOption getDateType() {
        return dateType;
    }

    public boolean isPayable() {
        // The parent procedure is cast, so it must be a MakeBillPaymentProcess.
        MakeBillPaymentProcess process = (MakeBillPaymentProcess) procedureUnit;
        return process.hasFrequency();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setExpanded(boolean expanded) {
    }

    public interface ProcessListener {
        void onValidationFailed();
        void onReset();
        void onRefresh();
        void onDateUpdated();
        void onPaymentChanged();
        boolean isDateValid();
    }

    public interface DateChangeListener {
        void onDateChanged();
        void onDateReset();
    }

    /**
     * DATE's index 0 is the only error entry this step marks.
     */
    public enum ErrorField {
        DATE(0);

        public int i;

        ErrorField(int i) {
            this.i = i;
        }
    }

    public void notifyDueDateChanged() {
    	if (processListener != null) {
    		processListener.onDateUpdated();
    	}
    }

    public void notifyPaymentServiceChanged() {
        if (processListener != null) {
            processListener.onPaymentChanged();
        }
    }
    public void notifyDateSelectionChanged() {
        if (dateListener != null) {
            dateListener.onDateChanged();
        }
    }
    /**
     * Fires onRefresh and onDateReset, each only if its listener is set.
     */
    public void notifyReset() {
        if (processListener != null) {
            processListener.onRefresh();
        }

        if (dateListener != null) {
            dateListener.onDateReset();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The value is stored and error entries are cleared only on a change, including a change from
     * a value to null.
     */
    public void setAmount(Double value) {
        if ((amount == null && value != null) || (amount != null && !amount.equals(value))) {
            amount = value;
            clearEntries();
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProcessListener(ProcessListener processListener) {
        this.processListener = processListener;
    }
    public void setDateListener(DateChangeListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * Both bounds are truncated to start of day, and when value1 is earlier than value2 the
     * upper-side value is lowered to value1, so max never ends after min. The due date is then
     * clamped between max and min. If min is day 10 and max is day 5, a due date on day 12 becomes
     * day 10, day 3 becomes day 5, and day 8 stays. dueDate is written directly, so unlike
     * setDueDate this neither clears entries nor fires notifyReset, but onDateUpdated is always
     * sent.
     */
    public void setDateRange(Date value1, Date value2){
        Date min = null;
        Date max = null;

        if(value1 != null){min = DateUtils.startOfDay(value1);}
        if(value2 != null){max = DateUtils.startOfDay(value2);}

        Date dueDateTemp = dueDate;
        if (min != null && max != null && min.before(max)) {
            max = min;
        }

        // both bounds are compared against the due date as it was before this call
        if(dueDateTemp != null) {
            if (min != null) {
                if (min.before(dueDateTemp)) {
                    dueDate = min;
                }
            }
            if (max != null) {
                if (max.after(dueDateTemp)) {
                    dueDate = max;
                }
            }

        }
        // An existing minDate is replaced when the truncated value1 differs from it; a null value1
        // leaves the old minDate.
        if ((minDate == null && min != null) || (minDate != null && value1 != null && !minDate.equals(min))) {
            minDate = min;
        }
        // max here may already have been lowered to min above.
        if ((maxDate == null && max != null) || (maxDate != null && value2 != null && !maxDate.equals(max))) {
            maxDate = max;
        }
        notifyDueDateChanged();
    }

    public void setReceiptOption(String optionKey) {
        receiptOption = optionKey;
    }

    public void setPaymentService(PaymentService paymentService){
        // Only a real change stores the service and fires onPaymentChanged.
        if ((this.paymentService == null && paymentService != null) || (this.paymentService != null && !this.paymentService.equals(paymentService))) {
            this.paymentService = paymentService;
            notifyPaymentServiceChanged();
        }
    }
    public void setDueDate(Date dueDate) {
        // A changed date clears error entries and resets both listeners through notifyReset;
        // setting the same date again does nothing.
        if ((this.dueDate == null && dueDate != null) || (this.dueDate != null && !this.dueDate.equals(dueDate))) {
            this.dueDate = dueDate;
            clearEntries();
            notifyReset();
        }
    }

    public void setDateType(DateOption dateType) {
        this.dateType = dateType;
    }


    /**
     * The ProcessListener must be a BillPaymentDateSelectionInputView for this cast.
     */
    public void refreshView() {
        ((BillPaymentDateSelectionInputView) processListener).setupPaymentLayout();
    }
}
