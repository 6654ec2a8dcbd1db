/*
 * Validates the recurrence settings of a bill payment: a frequency text, a duration type, a number
 * of payments and an end date. isValid reports the first failing field through one error entry and
 * then calls onDurationChanged on the DurationListener. The DurationListener also supplies the
 * frequency label for the description and is told of end-date changes. It must therefore be set
 * before getFrequencyDescription or setEndDate is called.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;

import java.util.Date;

public class RecurrenceProcess extends InputUnitSubprocess {
    public enum RecurrenceField {
        FREQUENCY(0),
        DURATION(1),
        NUMBER_PAYMENTS(2);

        public int i;

        RecurrenceField(int i) {
            this.i = i;
        }
    }

    private String frequency;
    private String frequencyMessage;
    private String durationMessage;
    private String numberMessage;
    private String endDateMessage;
    /**
     * -1 means no duration is chosen. isValid treats 1 as a payment count and 2 as an end date; 0
     * or any other non-negative value needs nothing more.
     */
    private int durationType = -1;
    private Date endDate;
    private int numberOfPayments;

    private FrequencyListener frequencyListener;
    private  DurationListener durationListener;

    public interface FrequencyListener {
        void onFrequencyChanged();
    }

    public interface DurationListener {
        void onDurationChanged();
        void onEndDateChanged(Date date);
        String getSelectedFrequencyLabel();
    }

    public RecurrenceProcess(String nextStep, boolean optional, OtpProcess otpProcess, String frequencyMessage, String durationMessage, String numberMessage, String endDateMessage) {
        super(nextStep, optional, otpProcess);

        this.frequencyMessage = frequencyMessage;
        this.durationMessage = durationMessage;
        this.numberMessage = numberMessage;
        this.endDateMessage = endDateMessage;
    }

    /**
     * A missing frequency fails first. With no duration chosen, the step still passes when the
     * parent flow has an e-bill. Every failing path sets failedField, so addEntry below always
     * gets an index.
     */
    @Override
    public boolean isValid() {
        description = "";
        boolean valid = true;
        RecurrenceField failedField = null;

        if (StringUtils.isEmpty(frequency)) {
            failedField = RecurrenceField.FREQUENCY;
            if(StringUtils.isEmpty(description)) {
                description=frequencyMessage;
            }
            valid = false;
        } else if (durationType >= 0) {
            if (durationType == 1) {
                if (numberOfPayments <= 0) {
                    // Count and end-date failures set a description only when their message is
                    // non-empty.
                    if(!StringUtils.isEmpty(numberMessage)) {
                        description = numberMessage;
                    }
                    failedField = RecurrenceField.NUMBER_PAYMENTS;
                    valid = false;
                }
            } else if (durationType == 2) {
                if (endDate == null) {
                    if(!StringUtils.isEmpty(endDateMessage)) {
                        description = endDateMessage;
                    }
                    failedField = RecurrenceField.DURATION;
                    valid = false;
                }
            }
        } else {
            MakeBillPaymentProcess process = (MakeBillPaymentProcess) procedureUnit;
            if(process.getEbill() == null) {
                if(StringUtils.isEmpty(description)) {
                    description=durationMessage;
                }
                failedField = RecurrenceField.DURATION;
                valid = false;
            }
        }

        if (!valid) {
            addEntry(failedField.i);
            notifyChanged();
        }

        return valid;
    }

    @Override
    protected void notifyChanged() {
        if (durationListener != null) {
            durationListener.onDurationChanged();
        }
    }

    public int getNumberOfPayments() {
        return numberOfPayments;
    }
    public boolean isDurationByDate(){
        return durationType==0;
    }

    public String getNumberOfPaymentsText() {
        // Zero or negative counts show as empty text.
        return (numberOfPayments > 0) ? "" + numberOfPayments : "";
    }

    public String getEndDateText() {
        // Empty when the end date formats to empty.
        return (!StringUtils.isEmpty(FormatUtils.formatLocalDate(endDate))) ? FormatUtils.formatLocalDate(endDate) : "";
    }

    public String getFrequency() {
        return frequency;
    }

    public String getFrequencyDescription() {
    	// For frequency F and label L the result is F, a newline, then L; a null or empty label
    	// gives F alone.
    	String selectedFrequency = durationListener.getSelectedFrequencyLabel();
    	if (selectedFrequency != null && !selectedFrequency.equals("")) {
    		return getFrequency() + "\n" + durationListener.getSelectedFrequencyLabel();
    	}else {
    		return getFrequency();
    	}
    }

    @Override
    public String getSummary() {
        return frequency;
    }

    public void setEndDate(Date date) {
        // A DurationListener is required, since it is called without a null check.
        endDate = date;
        durationListener.onEndDateChanged(endDate);
    }

    public void setNumberOfPayments(int value){
        numberOfPayments = value;
    }

    public void setFrequency(String value) {
        frequency = value;
    }

    public void setDurationType(int value){
        durationType = value;
    }

    /**
     * The listener is stored only if a FrequencyListener is already set, and onFrequencyChanged
     * then fires; otherwise the call is ignored. setDurationListener stores it unconditionally.
     */
    public void bindDurationListener(DurationListener durationListener) {
        if (frequencyListener != null) {
            this.durationListener = durationListener;
            frequencyListener.onFrequencyChanged();
        }
    }

    public void setDurationListener(DurationListener value) {
        durationListener = value;
    }

    public void setFrequencyListener(FrequencyListener value) {
        frequencyListener = value;
    }
}
