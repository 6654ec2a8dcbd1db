/*
 * Edits an alert that has an optional lower and an optional upper amount threshold. It keeps the
 * raw text typed for each side and writes the parsed amount into the wrapped
 * LowerAndUpperThresholdAlert. The text setters parse input with FormatUtils.parseAmount only when
 * the text has changed and the alert is enabled, and they clear any marked field entries. isValid
 * reads the parsed values back from the alert, marks failing fields by their LowerUpperField
 * index, picks one message for description and calls notifyChanged when validation fails.
 * setListener must be called before isValid, because isValid notifies the listener first.
 */
package com.rensatec.compassBuzz.modules.alerts.alerteditors;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.alerts.CompassAlert;
import com.rensatec.compassBuzz.model.alerts.LowerAndUpperThresholdAlert;

public class LowerUpperThresholdEditor extends BaseAlert {

    /**
     * Raw text last accepted by setLowerThresholdText. New input is compared against it so
     * unchanged text is not parsed again. The constructor never fills it from the alert, so it
     * starts as null.
     */
    private String lowerThresholdText;
    private String upperThresholdText;
    private String lowerThresholdLabel;
    private String thresholdHint;

    /**
     * Caller-supplied messages for each failure. isValid shows only one of them per call: the
     * first failure it finds.
     */
    private String requiredMessage;
    private String lowerMinMessage;
    private String lowerMaxMessage;
    private String upperMinMessage;
    private String upperMaxMessage;
    private String rangeMessage;

    /**
     * isValid calls onValidate on this listener without a null check, so it must be set before
     * validation runs.
     */
    private LowerUpperListener listener;


    @Override
    public boolean isValid() {
        boolean ret = false;
        // Resetting to empty lets the isEmpty guards below keep the first failure message, instead
        // of one left over from an earlier call.
        description = "";
        listener.onValidate();
        LowerAndUpperThresholdAlert alert = getLowerAndUpperAlert();
        if (alert != null && alert.isEnabled()) {
            ret = true;
            // A NaN threshold is turned into null, so unparseable input counts as a missing side
            // rather than a value to range-check.
            Double lowerThreshold = alert.lowerThreshold() == null ? null : (alert.lowerThreshold().isNaN() ? null : alert.lowerThreshold());
            Double upperThreshold = alert.upperThreshold() == null ? null : (alert.upperThreshold().isNaN() ? null : alert.upperThreshold());
            // Only the case where both sides are missing is an error, so either threshold alone is
            // acceptable. Both fields are marked here.
            if (lowerThreshold == null && upperThreshold == null) {
                addEntry(LowerUpperField.LOWER_THRESHOLD.index);
                addEntry(LowerUpperField.UPPER_THRESHOLD.index);
                if (StringUtils.isEmpty(description)) {
                    description = requiredMessage;
                }
                ret = false;
            } else {
                // Each side is checked on its own: first its minimum, then its maximum only if the
                // minimum passed. That way each side marks its field at most once.
                if (lowerThreshold != null) {
                    if (!alert.isLowerThresholdLowerConstraintValid()) {
                        addEntry(LowerUpperField.LOWER_THRESHOLD.index);
                        if (StringUtils.isEmpty(description)) {
                            String minor_message = loadString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT_CANNOT_BE_ZERO);
                            // The dedicated "cannot be zero" resource text is used only when the
                            // side's lower constraint is exactly 0.01. Any other minimum uses
                            // lowerMinMessage.
                            description = (alert.lowerThresholdLowerConstraint().doubleValue() != 0.01) ? lowerMinMessage : minor_message;
                        }
                        ret = false;
                    } else {
                        if (!alert.isLowerThresholdUpperConstraintValid()) {
                            addEntry(LowerUpperField.LOWER_THRESHOLD.index);
                            if (StringUtils.isEmpty(description)) {
                                description = lowerMaxMessage;
                            }
                            ret = false;
                        }
                    }
                }
                if (upperThreshold != null) {
                    if (!alert.isUpperThresholdLowerConstraintValid()) {
                        addEntry(LowerUpperField.UPPER_THRESHOLD.index);
                        if (StringUtils.isEmpty(description)) {
                            String minor_message = loadString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT_CANNOT_BE_ZERO);
                            description = (alert.upperThresholdLowerConstraint().doubleValue() != 0.01) ? upperMinMessage : minor_message;
                        }
                        ret = false;
                    } else {
                        if (!alert.isUpperThresholdUpperConstraintValid()) {
                            addEntry(LowerUpperField.UPPER_THRESHOLD.index);
                            if (StringUtils.isEmpty(description)) {
                                description = upperMaxMessage;
                            }
                            ret = false;
                        }
                    }
                }
                // The pair check runs only while ret is still true. A side that already failed its
                // own bounds is not reported again as a range error.
                if (ret && !alert.isUpperAndLowerThresholdValid()) {
                    addEntry(LowerUpperField.LOWER_THRESHOLD.index);
                    addEntry(LowerUpperField.UPPER_THRESHOLD.index);
                    if (StringUtils.isEmpty(description)) {
                        description = rangeMessage;
                    }
                    ret = false;
                }
            }
        } else {
            // A disabled alert, or an alert of another type, always validates and marks nothing.
            ret = true;
        }

        // Listeners are notified only on failure, so a passing validation causes no refresh.
        if (!ret) {
            notifyChanged();
        }
        return ret;
    }

    @Override
    public void clearSelection() {
        // Clears both the text and the model values. The alert must be a
        // LowerAndUpperThresholdAlert, or the setter call on the null cast result throws.
        lowerThresholdText = null;
        upperThresholdText = null;
        LowerAndUpperThresholdAlert alert = getLowerAndUpperAlert();
        alert.setLowerThreshold(null);
        alert.setUpperThreshold(null);
    }


    public LowerUpperThresholdEditor(String token, CompassAlert alert, OtpProcess process,
                                     String lowerThresholdLabel, String thresholdHint,
                                     String requiredMessage, String lowerMinMessage, String lowerMaxMessage,
                                     String upperMinMessage, String upperMaxMessage, String rangeMessage) {
        super(token, alert, process);
        this.lowerThresholdLabel = lowerThresholdLabel;
        this.thresholdHint = thresholdHint;
        this.requiredMessage = requiredMessage;
        this.lowerMinMessage = lowerMinMessage;
        this.lowerMaxMessage = lowerMaxMessage;
        this.upperMinMessage = upperMinMessage;
        this.upperMaxMessage = upperMaxMessage;
        this.rangeMessage = rangeMessage;
    }

    public interface LowerUpperListener extends AlertStateListener {
    }

    /**
     * Field positions passed to addEntry. The 0/1 values identify which input is marked.
     */
    public enum LowerUpperField {

        LOWER_THRESHOLD(0),
        UPPER_THRESHOLD(1);

        public int index;

        LowerUpperField(int i) {
            index = i;
        }
    }


    public String getLowerThresholdText() {
        return lowerThresholdText;
    }

    public String getThresholdHint() {
        return thresholdHint;
    }


    public String getUpperThresholdText() {
        return upperThresholdText;
    }

    public String getLowerThresholdLabel() {
        return lowerThresholdLabel;
    }

    /**
     * Returns null when the wrapped alert is of another type. isValid checks for that;
     * clearSelection and the text setters do not.
     */
    public LowerAndUpperThresholdAlert getLowerAndUpperAlert() {
        return (alert instanceof LowerAndUpperThresholdAlert) ? (LowerAndUpperThresholdAlert) alert : null;
    }

    public void setListener(LowerUpperListener listener) {
        this.listener = listener;
    }

    /**
     * Acts only when the text actually changes, including null to non-null. On a disabled alert
     * the input is dropped entirely and the stored text keeps its old value. clearEntries removes
     * earlier marks until the next isValid.
     */
    public void setLowerThresholdText(String lowerThresholdText_) {

        if ((this.lowerThresholdText == null && lowerThresholdText_ != null) ||
                (this.lowerThresholdText != null && !this.lowerThresholdText.equals(lowerThresholdText_))) {
            LowerAndUpperThresholdAlert alert = getLowerAndUpperAlert();
            if (alert.isEnabled()) {
                this.lowerThresholdText = lowerThresholdText_;
                alert.setLowerThreshold(FormatUtils.parseAmount(lowerThresholdText_));
                this.clearEntries();
            }
        }
    }

    /**
     * Same change detection and enabled gate as setLowerThresholdText, applied to the upper
     * threshold.
     */
    public void setUpperThresholdText(String upperThresholdText_) {
        if ((this.upperThresholdText == null && upperThresholdText_ != null) ||
                (this.upperThresholdText != null && !this.upperThresholdText.equals(upperThresholdText_))) {
            LowerAndUpperThresholdAlert alert = getLowerAndUpperAlert();
            if (alert.isEnabled()) {
                this.upperThresholdText = upperThresholdText_;
                alert.setUpperThreshold(FormatUtils.parseAmount(upperThresholdText_));
                this.clearEntries();
            }
        }
    }
}
