/*
 * Describes one payment type available to a recipient: payment id, account and destination
 * descriptions, and the origin and destination currency codes, all set by the constructor. The
 * destination currency, and a flag recording a switch to USD, can be changed later through
 * setters.
 */
package com.rensatec.compassBuzz.model.internationals;

public class InternationalTransferType {

    private String paymentId;
    private String accountTypeDescription;
    private String destinationCountryDescription;
    private String destinationCurrencyCode;
    private String originCurrencyCode;
    /**
     * Not taken by the constructor, so it starts false; setDestinationCurrencyCode does not touch
     * it, so a caller switching the currency sets both.
     */
    private boolean destinationCurrencyChangedToUSD;


    public InternationalTransferType(String paymentId, String accountTypeDescription, String destinationCountryDescription, String destinationCurrencyCode, String originCurrencyCode){

        this.destinationCurrencyCode=destinationCurrencyCode;
        this.originCurrencyCode=originCurrencyCode;
        this.paymentId=paymentId;
        this.destinationCountryDescription=destinationCountryDescription;
        this.accountTypeDescription=accountTypeDescription;

    }


    public String getAccountTypeDescription() {
        return accountTypeDescription;
    }

    public String getDestinationCurrencyCode() {
        return destinationCurrencyCode;
    }

    public String getOriginCurrencyCode() {
        return originCurrencyCode;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public boolean isDestinationCurrencyChangedToUSD() {
        return destinationCurrencyChangedToUSD;
    }

    public void setDestinationCurrencyChangedToUSD(boolean destinationCurrencyChangedToUSD) {
        this.destinationCurrencyChangedToUSD = destinationCurrencyChangedToUSD;
    }

    public void setDestinationCurrencyCode(String destinationCurrencyCode){
        this.destinationCurrencyCode=destinationCurrencyCode;
    }
}
