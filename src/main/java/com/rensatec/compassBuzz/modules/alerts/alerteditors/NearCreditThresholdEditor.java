/*
 * Edits an alert with a single near-credit threshold, which can live under either of two field
 * keys in the alert's fields dictionary. The constructor selects the active key by trying the
 * secondary key first and falling back to the primary one. setNearCreditText writes the parsed
 * value to the active key's field and empties the other key's field. isValid checks the value
 * against the alert's lower and upper constraints and builds a message that shows the violated
 * bound, either as a whole percentage or as a USD amount, depending on the active key.
 */
package com.rensatec.compassBuzz.modules.alerts.alerteditors;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.alerts.CompassAlert;
import com.rensatec.compassBuzz.model.alerts.CompassAlertOptionDecimalField;
import com.rensatec.compassBuzz.model.alerts.NearCreditThresholdAlert;

public class NearCreditThresholdEditor extends BaseAlert {

    /**
     * Used by isValid without a null check, so it must be set through setListener first.
     */
    private NearCreditListener listener;
    private String nearCreditText;

    private String requiredMessage;
    private String lowerMessagePrefix;
    private String upperMessagePrefix;

    public NearCreditThresholdEditor(String alert_title,
                                     CompassAlert alert,
                                     OtpProcess otpProcess,
                                     String required_message,
                                     String lower_message_prefix,
                                     String upper_message_prefix) {
        super(alert_title, alert, otpProcess);
        this.requiredMessage = required_message;
        this.lowerMessagePrefix = lower_message_prefix;
        this.upperMessagePrefix = upper_message_prefix;
        // Key selection: if the secondary key yields a value, it stays active and its amount
        // pre-fills the text. Otherwise the primary key becomes active, and the text stays null if
        // that is also empty.
        NearCreditThresholdAlert nearCreditAlert = getNearCreditAlert();
        if (nearCreditAlert != null) {
            nearCreditAlert.setkNearCreditThresholdKey(nearCreditAlert.getSecondaryKNearCreditThresholdKey());
            Double nearCreditThreshold = nearCreditAlert.nearCreditThreshold();
            if (nearCreditThreshold != null) {
                nearCreditText = FormatUtils.formatAmount(nearCreditThreshold);
            } else {
                nearCreditAlert.setkNearCreditThresholdKey(nearCreditAlert.getPrimaryKNearCreditThresholdKey());
                nearCreditThreshold = nearCreditAlert.nearCreditThreshold();
                if (nearCreditThreshold != null) {
                    nearCreditText = FormatUtils.formatAmount(nearCreditThreshold);
                }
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
        // Unlike the other editors, description is not reset here. Every failing branch overwrites
        // it directly, and a passing run leaves the previous text in place.
        boolean ret = false;
        listener.onValidate();
        NearCreditThresholdAlert alert = getNearCreditAlert();
        if (alert != null && alert.isEnabled()) {
            Double nearCreditThreshold = alert.nearCreditThreshold();
            // A missing value and a NaN left by unparseable input both count as "required".
            if (nearCreditThreshold == null || nearCreditThreshold.isNaN()) {
                addEntry(NearCreditField.THRESHOLD.index);
                description = requiredMessage;
            } else {
                if (!alert.isNearCreditThresholdLowerConstraintValid()) {
                    addEntry(NearCreditField.THRESHOLD.index);
                    String minor_message = loadString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT_CANNOT_BE_ZERO);
                    Double lower_contraint = alert.nearCreditThresholdLowerConstraint();
                    // When the active key is "12", the bound is shown truncated to an integer
                    // followed by "%.". For example, 5.7 becomes "5%.". For any other key, the
                    // bound goes through CurrencyFormatter.formatUsd. The zero-specific resource
                    // text is used only when the bound is exactly 0.01 and the key is not "12".
                    description = (lower_contraint.doubleValue() != 0.01 || alert.getkNearCreditThresholdKey().equals("12")) ? (lowerMessagePrefix + (
                            alert.getkNearCreditThresholdKey().equals("12") ?
                                    ((lower_contraint !=null ? String.valueOf(lower_contraint.intValue()) : lower_contraint) + "%.") :
                                    (CurrencyFormatter.formatUsd(lower_contraint)))) : minor_message;
                } else {
                    // The upper bound is checked only after the lower bound passes, so only one
                    // message is produced.
                    if (!alert.isNearCreditThresholdUpperConstraintValid()) {
                        addEntry(NearCreditField.THRESHOLD.index);
                        Double upperContraint = alert.nearCreditThresholdUpperConstraint();
                        description = upperMessagePrefix
                                + (
                                alert.getkNearCreditThresholdKey().equals("12") ?
                                        ((upperContraint !=null ? String.valueOf(upperContraint.intValue()) : upperContraint) + "%.") :
                                        (CurrencyFormatter.formatUsd((upperContraint)))
                        );
                    } else {
                        ret = true;
                    }
                }

            }
        } else {
            // A disabled alert, or an alert of another type, is treated as valid and nothing is
            // marked.
            ret = true;
        }

        if (!ret) {
            notifyChanged();
        }
        return ret;
    }

    @Override
    public void clearSelection() {
        // Clears the text and the model value. This requires the alert to be a
        // NearCreditThresholdAlert, since the cast result is used without a null check.
        nearCreditText = null;
        NearCreditThresholdAlert alert = getNearCreditAlert();
        alert.setNearCreditThreshold(null);
    }

    public interface NearCreditListener extends AlertStateListener {
    }

    public enum NearCreditField {

        THRESHOLD(0);

        public int index;

        NearCreditField(int i) {
            index = i;
        }
    }


    public String getNearCreditText() {
        return nearCreditText;
    }

    /**
     * Returns null when the wrapped alert is of another type. Only the constructor and isValid
     * check for that.
     */
    public NearCreditThresholdAlert getNearCreditAlert() {
        return (alert instanceof NearCreditThresholdAlert) ? (NearCreditThresholdAlert) alert : null;
    }

    public void setListener(NearCreditListener listener) {
        this.listener = listener;
    }

    /**
     * Runs only when the text changes and the alert is enabled. Otherwise the input is ignored and
     * the stored text is unchanged.
     */
    public void setNearCreditText(String nearCreditText) {
        if ((this.nearCreditText == null && nearCreditText != null) ||
                (this.nearCreditText != null && !this.nearCreditText.equals(nearCreditText))) {
            NearCreditThresholdAlert alert = getNearCreditAlert();
            if (alert.isEnabled()) {
                this.nearCreditText = nearCreditText;
                Double selected = FormatUtils.parseAmount(nearCreditText);
                alert.setNearCreditThreshold(selected);
                // The parsed value is stored both on the alert and in the dictionary entry for the
                // active key. Both keys must be present in the dictionary, or get(...) returns
                // null here.
                alert.getFieldsDictionary().get(alert.getkNearCreditThresholdKey()).setValue(selected);

                // Empties whichever key is not active, so at most one of the two dictionary fields
                // holds a value after an edit.
                if (alert.getkNearCreditThresholdKey().equals(alert.getPrimaryKNearCreditThresholdKey())) {
                    alert.getFieldsDictionary().get(alert.getSecondaryKNearCreditThresholdKey()).setValue(null);
                } else {

                    alert.getFieldsDictionary().get(alert.getPrimaryKNearCreditThresholdKey()).setValue(null);
                }

                this.clearEntries();
            }
        }
    }


}
