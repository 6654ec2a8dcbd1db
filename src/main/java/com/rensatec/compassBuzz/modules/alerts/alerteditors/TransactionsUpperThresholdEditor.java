/*
 * Edits an alert that combines a transaction-count threshold with an upper amount threshold.
 * Either one may be left empty, but not both. The constructor pre-fills the count as an integer
 * string and the amount as a formatted amount. Both text setters parse through
 * FormatUtils.parseAmount and write to the TransactionsAndUpperThresholdAlert only when the text
 * changes and the alert is enabled. isValid checks each present value against its own lower and
 * upper constraints and marks failing fields by TransactionsField index. It reports the first
 * failure message and notifies listeners when validation fails.
 */
package com.rensatec.compassBuzz.modules.alerts.alerteditors;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.alerts.CompassAlert;
import com.rensatec.compassBuzz.model.alerts.TransactionsAndUpperThresholdAlert;

public class TransactionsUpperThresholdEditor extends BaseAlert {

    private TransactionsListener listener;

    /**
     * Raw texts last accepted by the two setters. The count text is built with toIntegerString, so
     * a stored 3.0 shows as a whole number.
     */
    private String transactionsText;
    private String upperText;
    private String transactionsLabel;
    private String transactionsHint;

    /**
     * Caller-supplied messages: one for "both missing", and a minimum and a maximum message for
     * each of the two fields.
     */
    private String requiredMessage;
    private String transactionsLowerMessage;
    private String transactionsUpperMessage;
    private String upperLowerMessage;
    private String upperUpperMessage;


    public TransactionsUpperThresholdEditor(String alert_title,
                                            CompassAlert alert,
                                            OtpProcess otpProcess,
                                            String transactions_label,
                                            String transactions_hint,
                                            String required_message,
                                            String transactions_lower_message,
                                            String transactions_upper_message,
                                            String upper_lower_message,
                                            String upper_upper_message) {
        super(alert_title, alert, otpProcess);
        this.transactionsLabel = transactions_label;
        this.transactionsHint = transactions_hint;
        this.requiredMessage = required_message;
        this.transactionsLowerMessage = transactions_lower_message;
        this.transactionsUpperMessage = transactions_upper_message;
        this.upperLowerMessage = upper_lower_message;
        this.upperUpperMessage = upper_upper_message;
        TransactionsAndUpperThresholdAlert transactionsAlert = getTransactionsAlert();
        if (transactionsAlert != null) {
            Double transactionsThreshold = transactionsAlert.transactionsThreshold();
            if (transactionsThreshold != null) {
                transactionsText = FormatUtils.toIntegerString(transactionsThreshold);
            }
            Double upperThreshold = transactionsAlert.upperThreshold();
            if (upperThreshold != null) {
                upperText = FormatUtils.formatAmount(upperThreshold);
            }
        }
    }

    /**
     * Returns the validity status of the threshold
     * This method also sets the indexes of the fields not completely filled in
     *
     * @return boolean - validity status
     */
    @Override
    public boolean isValid() {
        boolean ret = false;
        // Reset so the isEmpty guards keep only the first message found during this call.
        description = "";
        listener.onValidate();
        TransactionsAndUpperThresholdAlert alert = getTransactionsAlert();
        if (alert != null && alert.isEnabled()) {
            ret = true;
            Double transactionsThreshold = alert.transactionsThreshold();
            Double upperThreshold = alert.upperThreshold();
            // An error only when both values are missing or NaN. Either field alone is enough, and
            // both fields are marked in that case.
            if ((transactionsThreshold == null || transactionsThreshold.isNaN()) &&
                    (upperThreshold == null || upperThreshold.isNaN())) {
                addEntry(TransactionsField.TRANSACTION.index);
                addEntry(TransactionsField.UPPER_THRESHOLD.index);
                if (StringUtils.isEmpty(description)) {
                    description = requiredMessage;
                }
                ret = false;
            } else {
                // The count is checked against its minimum first and its maximum only if that
                // passes, so the field is marked at most once.
                if (transactionsThreshold != null) {
                    if (!alert.isTransactionsThresholdLowerConstraintValid()) {
                        addEntry(TransactionsField.TRANSACTION.index);
                        if (StringUtils.isEmpty(description)) {
                            String minor_message = loadString(R.string.ALERTS_NUMBER_OF_TRANSACTIONS_CANNOT_BE_ZERO);
                            // The count-specific "cannot be zero" text is used only when the
                            // count's lower constraint is exactly 1. Any other minimum uses
                            // transactionsLowerMessage.
                            description = (alert.transactionsThresholdLowerConstraint().doubleValue() != 1) ? transactionsLowerMessage : minor_message;
                        }
                        ret = false;
                    } else {
                        if (!alert.isTransactionsThresholdUpperConstraintValid()) {
                            addEntry(TransactionsField.TRANSACTION.index);
                            if (StringUtils.isEmpty(description))
                                description = transactionsUpperMessage;
                            ret = false;
                        }
                    }
                }
                // The upper amount is checked independently of the count. If both fail, both
                // fields are marked, but description keeps the count's message because it was set
                // first.
                if (upperThreshold != null) {
                    if (!alert.isUpperThresholdLowerConstraintValid()) {
                        addEntry(TransactionsField.UPPER_THRESHOLD.index);
                        if (StringUtils.isEmpty(description)) {
                            String minor_message = loadString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT_CANNOT_BE_ZERO);
                            // As with the count, the zero-specific amount text is chosen only when
                            // the minimum is exactly 0.01.
                            description = (alert.upperThresholdLowerConstraint().doubleValue() != 0.01) ? upperLowerMessage : minor_message;
                        }
                        ret = false;
                    } else {
                        if (!alert.isUpperThresholdUpperConstraintValid()) {
                            addEntry(TransactionsField.UPPER_THRESHOLD.index);
                            if (StringUtils.isEmpty(description))
                                description = upperUpperMessage;
                            ret = false;
                        }
                    }
                }
            }
        } else {
            // A disabled alert, or an alert of another type, always passes and marks nothing.
            ret = true;
        }
        if (!ret) {
            notifyChanged();
        }
        return ret;
    }

    @Override
    public void clearSelection() {
        // Resets both texts and both model values. This requires a
        // TransactionsAndUpperThresholdAlert, since the cast result is not null-checked.
        transactionsText = null;
        upperText = null;
        TransactionsAndUpperThresholdAlert alert = getTransactionsAlert();
        alert.setTransactionsThreshold(null);
        alert.setUpperThreshold(null);
    }

    public String getTransactionsText() {
        return transactionsText;
    }

    public String getTransactionsLabel() {
        return transactionsLabel;
    }

    public String getUpperText() {
        return upperText;
    }

    public String getTransactionsHint() {
        return transactionsHint;
    }

    /**
     * Parses the count with parseAmount and stores it as a Double. The constructor later formats
     * it back as an integer string. The input is ignored when unchanged or when the alert is
     * disabled.
     */
    public void setTransactionsText(String transactionsText) {
        if ((this.transactionsText == null && transactionsText != null) ||
                (this.transactionsText != null && !this.transactionsText.equals(transactionsText))) {
            TransactionsAndUpperThresholdAlert alert = getTransactionsAlert();
            if (alert.isEnabled()) {
                this.transactionsText = transactionsText;
                alert.setTransactionsThreshold(FormatUtils.parseAmount(transactionsText));
                this.clearEntries();
            }
        }
    }

    /**
     * Same change detection and enabled gate as setTransactionsText. clearEntries removes earlier
     * field marks until the next isValid.
     */
    public void setUpperText(String upperText) {
        if ((this.upperText == null && upperText != null) ||
                (this.upperText != null && !this.upperText.equals(upperText))) {
            TransactionsAndUpperThresholdAlert alert = getTransactionsAlert();
            if (alert.isEnabled()) {
                this.upperText = upperText;
                alert.setUpperThreshold(FormatUtils.parseAmount(upperText));
                this.clearEntries();
            }
        }
    }

    public void setListener(TransactionsListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when the wrapped alert is of another type. Only the constructor and isValid
     * check for that.
     */
    public TransactionsAndUpperThresholdAlert getTransactionsAlert() {
        return (alert instanceof TransactionsAndUpperThresholdAlert) ? (TransactionsAndUpperThresholdAlert) alert : null;
    }

    public interface TransactionsListener extends AlertStateListener {
    }

    public enum TransactionsField {

        TRANSACTION(0),
        UPPER_THRESHOLD(1);

        public int index;

        TransactionsField(int i) {
            index = i;
        }
    }
}
