/*
 * Holds auto-pay settings as a frequency string, an amount string and an enabled flag, each
 * readable and writable through its own accessors.
 */
package com.rensatec.compassBuzz.model.transfers;

public class AutoPayCCInfo {

    /**
     * The fields are also public, so code can read or change them directly without going through
     * the setters.
     */
    public String frequency;
    public String amount;
    public boolean autoPayEnabled;

    public AutoPayCCInfo(String frequency, String amount, boolean autoPayEnabled) {
        this.frequency = frequency;
        this.amount = amount;
        this.autoPayEnabled = autoPayEnabled;
    }

    public String getAmount() {
        return amount;
    }

    public String getFrequency() {
        return frequency;
    }

    public boolean isAutoPayEnabled() {
        return autoPayEnabled;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAutoPayEnabled(boolean autoPayEnabled) {
        this.autoPayEnabled = autoPayEnabled;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}
