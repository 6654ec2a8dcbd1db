/*
 * Edits an alert with a single upper amount threshold. It keeps the typed text, writes the parsed
 * amount into the UpperThresholdAlert, and validates that amount against the alert's lower and
 * upper constraints. The constructor pre-fills the text from the alert's current threshold.
 * setUpperText updates the model only when the text changes on an enabled alert. isValid reports
 * the first failure through description and notifyChanged. The readOnly flag is only stored and
 * exposed for callers to act on.
 */
package com.rensatec.compassBuzz.modules.alerts.alerteditors;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.alerts.CompassAlert;
import com.rensatec.compassBuzz.model.alerts.UpperThresholdAlert;

public class UpperThresholdEditor extends BaseAlert {

    private UpperListener listener;

    private String upperText;
    private String label;
    /**
     * Set once by the constructor and returned by isReadOnly. setUpperText does not consult it.
     */
    private boolean readOnly;

    private String requiredMessage;
    private String lowerConstraintMessage;
    /**
     * Caller-supplied messages for a missing value, a value below the minimum, and a value above
     * the maximum.
     */
    private String upperMaxMessage;

    public UpperThresholdEditor(String alert_title,
                                CompassAlert alert,
                                OtpProcess otpProcess,
                                String label,
                                String required_message,
                                String lower_constraint_message,
                                String upper_max_message,
                                boolean read_only) {
        super(alert_title, alert, otpProcess);
        this.label = label;
        this.requiredMessage = required_message;
        this.lowerConstraintMessage = lower_constraint_message;
        this.upperMaxMessage = upper_max_message;
        this.readOnly = read_only;
        UpperThresholdAlert upperThresholdAlert = getUpperThresholdAlert();
        if (upperThresholdAlert != null) {
            Double upperThreshold = upperThresholdAlert.upperThreshold();
            if (upperThreshold != null) {
                upperText = FormatUtils.formatAmount(upperThreshold);
            }
        }
    }


    @Override
    public boolean isValid() {
        boolean ret = false;
        // Reset so the isEmpty guards keep only the message chosen in this call.
        description = "";
        listener.onValidate();
        UpperThresholdAlert alert = getUpperThresholdAlert();
        if (alert != null && alert.isEnabled()) {
            Double upperThreshold = alert.upperThreshold();
            // A missing value and a NaN left by unparseable text are both reported as required.
            if (upperThreshold == null || upperThreshold.isNaN()) {
                addEntry(UpperField.UPPER_THRESHOLD.index);
                if (StringUtils.isEmpty(description))
                    description = requiredMessage;
            } else {
                if (!alert.isUpperThresholdLowerConstraintValid()) {
                    addEntry(UpperField.UPPER_THRESHOLD.index);
                    if (StringUtils.isEmpty(description)) {
                        String minor_message = loadString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT_CANNOT_BE_ZERO);
                        // The zero-specific resource text is used only when the minimum is exactly
                        // 0.01. Any other minimum uses lowerConstraintMessage.
                        description = (alert.upperThresholdLowerConstraint().doubleValue() != 0.01) ? lowerConstraintMessage : minor_message;
                    }
                } else {
                    // The maximum is checked only after the minimum passes, so the single field is
                    // marked once.
                    if (!alert.isUpperThresholdUpperConstraintValid()) {
                        addEntry(UpperField.UPPER_THRESHOLD.index);
                        if (StringUtils.isEmpty(description))
                            description = upperMaxMessage;
                    } else {
                        ret = true;
                    }
                }
            }
        } else {
            // A disabled alert, or an alert of another type, always validates.
            ret = true;
        }

        if (!ret) {
            notifyChanged();
        }
        return ret;
    }

    @Override
    public void clearSelection() {
        // Resets the text and the model value. This requires an UpperThresholdAlert, since the
        // cast result is not null-checked.
        upperText = null;
        UpperThresholdAlert alert = getUpperThresholdAlert();
        alert.setUpperThreshold(null);
    }

    public String getUpperText() {
        return upperText;
    }

    public String getLabel() {
        return label;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Ignored when the text is unchanged or the alert is disabled. In those cases the stored text
     * keeps its previous value.
     */
    public void setUpperText(String upperText) {
        if ((this.upperText == null && upperText != null) ||
                (this.upperText != null && !this.upperText.equals(upperText))) {
            UpperThresholdAlert alert = getUpperThresholdAlert();
            if (alert.isEnabled()) {
                this.upperText = upperText;
                alert.setUpperThreshold(FormatUtils.parseAmount(upperText));
                this.clearEntries();
            }
        }
    }

    public void setListener(UpperListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when the wrapped alert is of another type. Only the constructor and isValid
     * check for that.
     */
    public UpperThresholdAlert getUpperThresholdAlert() {
        return (alert instanceof UpperThresholdAlert) ? (UpperThresholdAlert) alert : null;
    }

    public interface UpperListener extends AlertStateListener {
    }

    public enum UpperField {

        UPPER_THRESHOLD(0);

        public int index;

        UpperField(int i) {
            index = i;
        }
    }
}
