package com.rensatec.compassBuzz.model.transfers;

import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

/**
 * Holds the autopay setup between two accounts; the date fields are kept as strings, so this class
 * does no date parsing.
 */
public class CreditCardAutopayDetail {
    /**
     * enableManageAutopayLink is never assigned, so it always stays false; getManageAutoPayLink
     * returns autoPayEnableManageAutopayLink instead.
     */
    private boolean enableManageAutopayLink;
    private CompassAccount fromAccount;
    private CompassAccount toAccount;
    private String paymentType;
    private double amount;
    private String paymentDate;
    private String overrideDay;
    private String overrideDayDescription;
    private String paymentDateDescription;
    private boolean enableOtherBanksTab;
    private boolean autoPayEnableManageAutopayLink;
    /** AutoPay Options Info */
    private boolean autoPayOptionsDisableMinimumPaymentOption;
    private boolean autoPayOptionsDisableTotalPaymentOption;
    private boolean autoPayOptionsDisableFixedPaymentOption;
    private boolean autoPayOptionsAutopayEnabled;
    private boolean autoPayOptionsDisableOtherDateOption;
    private boolean hasAutopayOptions;


    /**
     * Arguments are stored as given; no argument is checked for null or for a valid range.
     */
    public CreditCardAutopayDetail(CompassAccount fromAccount, CompassAccount toAccount, String paymentType, double amount, String paymentDate, String overrideDay, String overrideDayDescription, String paymentDateDescription, boolean enableOtherBanksTab, boolean autoPayEnableManageAutopayLink, boolean autoPayOptionsDisableMinimumPaymentOption, boolean autoPayOptionsDisableTotalPaymentOption, boolean autoPayOptionsDisableFixedPaymentOption, boolean autoPayOptionsAutopayEnabled, boolean autoPayOptionsDisableOtherDateOption, boolean hasAutopayOptions) {
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
        this.paymentType = paymentType;
        this.amount = amount;
        this.paymentDate = paymentDate;
        this.overrideDay = overrideDay;
        this.overrideDayDescription = overrideDayDescription;
        this.paymentDateDescription = paymentDateDescription;
        this.enableOtherBanksTab = enableOtherBanksTab;
        this.autoPayEnableManageAutopayLink = autoPayEnableManageAutopayLink;
        this.autoPayOptionsDisableMinimumPaymentOption = autoPayOptionsDisableMinimumPaymentOption;
        this.autoPayOptionsDisableTotalPaymentOption = autoPayOptionsDisableTotalPaymentOption;
        this.autoPayOptionsDisableFixedPaymentOption = autoPayOptionsDisableFixedPaymentOption;
        this.autoPayOptionsAutopayEnabled = autoPayOptionsAutopayEnabled;
        this.autoPayOptionsDisableOtherDateOption = autoPayOptionsDisableOtherDateOption;
        this.hasAutopayOptions = hasAutopayOptions;
    }

    /**
     * Returns the monetary amount of the autopay.
     * @return the monetary amount of the autopay
     */
    public double getAmount() {
        return amount;
    }

    /**
     * Returns the from account of the autopay.
     * @return the from account of the autopay
     */
    public CompassAccount getFromAccount() {
        return fromAccount;
    }

    /**
     * Returns the flag indicating the manage autopay link is enabled.
     * @return the flag indicating the manage autopay link is enabled
     */
    public boolean getManageAutoPayLink() {
        // Reads autoPayEnableManageAutopayLink, the field the constructor sets, not
        // enableManageAutopayLink.
        return this.autoPayEnableManageAutopayLink;
    }

    /**
     * Returns the autopay payment date.
     * @return the autopay payment date
     */
    public String getPaymentDate() {
        return paymentDate;
    }

    /**
     * Returns the autopay payment date description.
     * @return the autopay payment description
     */
    public String getPaymentDateDescription() {
        return paymentDateDescription;
    }

    /**
     * Returns the payment type.
     * @return the payment type
     */
    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Returns the destination account of the autopay.
     * @return the destination account of the autopay
     */
    public CompassAccount getToAccount() {
        return toAccount;
    }

     /**
     * Returns a boolean indicating if customer has any of the existing autpay options.
     * @return the flag indicating if any autopay option exists
     */
    public boolean hasAutopayOptions() {
        return hasAutopayOptions;
    }

    /**
     * Return if autopay is enabled
     */
    public boolean isAutoPayEnabled() {
        return autoPayOptionsAutopayEnabled;
    }

    /**
     * Sets the monetary amount of the autopay.
     * @param amount monetary amount
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Sets the from account of the autopay.
     * @param fromAccount from account
     */
    public void setFromAccount(CompassAccount fromAccount) {
        this.fromAccount = fromAccount;
    }


    /**
     * Sets the payment type of the autopay.
     * @param paymentType payment type
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Sets the destination account of the autopay.
     * @param toAccount destination account
     */
    public void setToAccount(CompassAccount toAccount) {
        this.toAccount = toAccount;
    }
}
