/*
 * Holds the details of one credit card as a plain, changeable data holder. The constructor sets
 * every field once. The getters and setters then read or replace the string fields one at a time,
 * with no checks or conversion.
 */
package com.rensatec.compassBuzz.model.transfers;

public class CreditCardMoreInfo {
    private String primaryCustID;
    private String expirationDate;
    private boolean otpValidFlag;
    /**
     * The credit limit and the cash advance APR, fee rate and minimum fee are stored as text
     * exactly as passed in. Callers must parse them before doing any arithmetic.
     */
    private String creditLimit;
    private String holderName;
    private boolean allowPinChange;
    private String tsysProdCode;
    private String crcCashAdvanceApr;
    private String crcCashAdvanceFeeRate;
    private String crcCashAdvanceFeeMin;
    /**
     * The CVV attempt count is also kept as text, so its setter accepts any string, including
     * null.
     */
    private String cvvAttempts;
    /**
     * enabled is a String while valid is a boolean. They are separate values, and neither is
     * derived from the other.
     */
    private String enabled;
    private boolean valid;

    /**
     * Assigns each argument to the field of the same name without validation. A null string is
     * stored as null and later returned as null by its getter.
     */
    public CreditCardMoreInfo(String primaryCustID, String expirationDate, boolean otpValidFlag, String creditLimit, String holderName, boolean allowPinChange, String tsysProdCode, String crcCashAdvanceApr, String crcCashAdvanceFeeRate, String crcCashAdvanceFeeMin, String cvvAttempts, String enabled, boolean valid) {
        this.primaryCustID = primaryCustID;
        this.expirationDate = expirationDate;
        this.otpValidFlag = otpValidFlag;
        this.creditLimit = creditLimit;
        this.holderName = holderName;
        this.allowPinChange = allowPinChange;
        this.tsysProdCode = tsysProdCode;
        this.crcCashAdvanceApr = crcCashAdvanceApr;
        this.crcCashAdvanceFeeRate = crcCashAdvanceFeeRate;
        this.crcCashAdvanceFeeMin = crcCashAdvanceFeeMin;
        this.cvvAttempts = cvvAttempts;
        this.enabled = enabled;
        this.valid = valid;
    }

    public String getCrcCashAdvanceApr() {
        return crcCashAdvanceApr;
    }

    public String getCrcCashAdvanceFeeMin() {
        return crcCashAdvanceFeeMin;
    }

    public String getCrcCashAdvanceFeeRate() {
        return crcCashAdvanceFeeRate;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public String getCvvAttempts() {
        return cvvAttempts;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getPrimaryCustID() {
        return primaryCustID;
    }

    /**
     * Each setter overwrites the value given at construction, so any code holding this same
     * instance sees the change.
     */
    public void setCrcCashAdvanceApr(String crcCashAdvanceApr) {
        this.crcCashAdvanceApr = crcCashAdvanceApr;
    }

    public void setCrcCashAdvanceFeeMin(String crcCashAdvanceFeeMin) {
        this.crcCashAdvanceFeeMin = crcCashAdvanceFeeMin;
    }

    public void setCrcCashAdvanceFeeRate(String crcCashAdvanceFeeRate) {
        this.crcCashAdvanceFeeRate = crcCashAdvanceFeeRate;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCvvAttempts(String cvvAttempts) {
        this.cvvAttempts = cvvAttempts;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setPrimaryCustID(String primaryCustID) {
        this.primaryCustID = primaryCustID;
    }
}
