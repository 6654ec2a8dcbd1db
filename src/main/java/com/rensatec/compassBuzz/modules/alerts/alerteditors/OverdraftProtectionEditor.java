/*
 * Edits an overdraft-protection alert made of a chosen protection option plus an amount. The
 * amount applies only when the chosen option does not alert on all overdrafts. The constructor
 * pre-fills the amount text from the alert. setSelectedOption and setOverdraftAmountText write
 * through to the OverdraftProtectionAlert, with the amount setter gated by isAmountEnabled.
 * isValid requires an option first, then, when the amount is in use, a value within the alert's
 * constraints. It marks failing fields by OverdraftField index and notifies listeners only on
 * failure.
 */
package com.rensatec.compassBuzz.modules.alerts.alerteditors;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.alerts.CompassAlert;
import com.rensatec.compassBuzz.model.alerts.CompassAlertTypeTestListOption;
import com.rensatec.compassBuzz.model.alerts.OverdraftProtectionAlert;

import java.util.ArrayList;

public class OverdraftProtectionEditor extends BaseAlert {

    private OverdraftListener listener;

    /**
     * Raw amount text last accepted. It is compared against new input so unchanged text is not
     * parsed again.
     */
    private String overdraftAmountText;

    private String typeRequiredMessage;
    private String amountLowerMessage;
    private String amountUpperMessage;
    private String amountRequiredMessage;

    public OverdraftProtectionEditor(String alert_title,
                                     CompassAlert alert,
                                     OtpProcess otpProcess,
                                     String type_required_message,
                                     String amount_lower_message,
                                     String amount_upper_message,
                                     String amount_required_message) {
        super(alert_title, alert, otpProcess);
        this.typeRequiredMessage = type_required_message;
        this.amountLowerMessage = amount_lower_message;
        this.amountUpperMessage = amount_upper_message;
        this.amountRequiredMessage = amount_required_message;
        OverdraftProtectionAlert overdraftAlert = getOverdraftAlert();
        if (overdraftAlert != null) {
            Double overdraftAmount = overdraftAlert.overdraftAmount();
            if (overdraftAmount != null) {
                overdraftAmountText = FormatUtils.formatAmount(overdraftAmount);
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
        // Reset so the isEmpty guards keep the first message produced in this run.
        boolean ret = false;
        description = "";
        listener.onValidate();
        OverdraftProtectionAlert alert = getOverdraftAlert();
        if (alert != null && alert.isEnabled()) {
            // With no option chosen, only the type field is marked and the amount is not examined
            // at all.
            if (getSelectedOption() == null) {
                addEntry(OverdraftField.PROTECTION_TYPE.index);
                if (StringUtils.isEmpty(description))
                    description = typeRequiredMessage;
            } else {
                // An "all overdrafts" option makes any amount irrelevant, so validation passes
                // without reading it.
                if (!alert.alertAllOverdraft()) {
                    if (alert.overdraftAmount() == null || alert.overdraftAmount().isNaN()) {
                        addEntry(OverdraftField.PROTECTION_AMOUNT.index);
                        if (StringUtils.isEmpty(description))
                            description = amountRequiredMessage;
                    } else {
                        if (!alert.isOverdraftAmountLowerConstraintValid()) {
                            addEntry(OverdraftField.PROTECTION_AMOUNT.index);
                            if (StringUtils.isEmpty(description)) {
                                String minor_message = loadString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT_CANNOT_BE_ZERO);
                                // The dedicated "cannot be zero" text is chosen only when the
                                // amount's lower constraint is exactly 0.01. Any other minimum
                                // uses amountLowerMessage.
                                description = (alert.overdraftAmountLowerConstraint().doubleValue() != 0.01) ? amountLowerMessage : minor_message;
                            }
                        } else {
                            if (!alert.isOverdraftAmountUpperConstraintValid()) {
                                addEntry(OverdraftField.PROTECTION_AMOUNT.index);
                                if (StringUtils.isEmpty(description))
                                    description = amountUpperMessage;
                            } else {
                                ret = true;
                            }
                        }
                    }
                } else {
                    ret = true;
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
        // Clears the chosen option on the model but not its stored amount value. Only the amount
        // text is reset here.
        overdraftAmountText = null;
        OverdraftProtectionAlert alert = getOverdraftAlert();
        alert.setSelectedOption(null);
    }

    /**
     * The amount input is editable only on an enabled alert whose option is not "all overdrafts".
     * The model must be an OverdraftProtectionAlert, since the null cast result is not checked.
     */
    public boolean isAmountEnabled() {
        boolean ret = false;
        OverdraftProtectionAlert alert = getOverdraftAlert();
        if (alert.isEnabled() && !alert.alertAllOverdraft()) {
            ret = true;
        }
        return ret;
    }

    public interface OverdraftListener extends AlertStateListener {
    }

    public enum OverdraftField {

        PROTECTION_TYPE(0),
        PROTECTION_AMOUNT(1);

        public int index;

        OverdraftField(int i) {
            index = i;
        }
    }


    public String getOverdraftAmountText() {
        return overdraftAmountText;
    }


    public OverdraftProtectionAlert getOverdraftAlert() {
        return (alert instanceof OverdraftProtectionAlert) ? (OverdraftProtectionAlert) alert : null;
    }

    /**
     * Copies the alert's options into a new list, so changes to the returned list do not touch the
     * alert's own collection.
     */
    public ArrayList<CompassAlertTypeTestListOption> getListOptions() {
        OverdraftProtectionAlert alert = getOverdraftAlert();
        return new ArrayList<>(alert.listOptionsArray());
    }

    public CompassAlertTypeTestListOption getSelectedOption() {
        return getOverdraftAlert().selectedOption();
    }

    public void setListener(OverdraftListener listener) {
        this.listener = listener;
    }

    /**
     * An amount is accepted when the amount field is enabled, or when an "all overdrafts" option
     * is active and the new text is empty. The second case lets the amount be cleared while the
     * field is disabled. Unchanged text is ignored.
     */
    public void setOverdraftAmountText(String overdraftAmountText_) {
        if ((this.overdraftAmountText == null && overdraftAmountText_ != null) ||
                (this.overdraftAmountText != null && !this.overdraftAmountText.equals(overdraftAmountText_))) {
            OverdraftProtectionAlert alert = getOverdraftAlert();
            if (isAmountEnabled() || (alert.alertAllOverdraft() && StringUtils.isEmpty(overdraftAmountText_))) {
                this.overdraftAmountText = overdraftAmountText_;
                alert.setOverdraftAmount(FormatUtils.parseAmount(overdraftAmountText_));
            }
        }
    }

    /**
     * Acts only when the option differs from the current one, compared with equals.
     */
    public void setSelectedOption(CompassAlertTypeTestListOption selectedOption_) {
        OverdraftProtectionAlert alert = getOverdraftAlert();
        CompassAlertTypeTestListOption selected = alert.selectedOption();
        if ((selected == null && selectedOption_ != null) ||
                (selected != null && !selected.equals(selectedOption_))) {
            alert.setSelectedOption(selectedOption_);
            // Switching to an "all overdrafts" option clears the amount through the setter's
            // empty-text branch. This only takes effect if some amount text was stored, because a
            // null-to-null change is skipped.
            if (alert.alertAllOverdraft()) {
                setOverdraftAmountText(null);
            }
        }
    }
}
