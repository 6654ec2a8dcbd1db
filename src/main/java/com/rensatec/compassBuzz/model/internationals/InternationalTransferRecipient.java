/*
 * Describes one saved international transfer recipient: identity, bank and address strings fixed
 * by the constructor, plus a payment types list and a wire limit attached afterwards through
 * setters. getLastFour derives a masked account suffix from the payment type display text.
 */
package com.rensatec.compassBuzz.model.internationals;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireLimitsOperation;

import java.util.ArrayList;

public class InternationalTransferRecipient {

    /**
     * Null until setPaymentTypesList is called; the list is stored and returned as the same
     * reference, so changes made by a caller show up here.
     */
    private ArrayList<InternationalTransferType> paymentTypesList;
    private String recipientId;
    private String recipientFullName;
    private String bicNr;
    private String currency;
    private String destinationBankDescription;
    private String recipientPaymentTypeDisplay;
    private String recipientAddress;
    private String recipientCityStateZip;
    private String recipientCountry;
    /**
     * Null until setLimit attaches the limits.
     */
    private WireLimitsOperation.WireLimits limit;

    public InternationalTransferRecipient(String recipientId, String recipientFullName, String bicNr, String currency, String destinationBankDescription, String recipientPaymentTypeDisplay, String recipientAddress, String recipientCityStateZip, String recipientCountry){
        this.recipientId=recipientId;
        this.recipientFullName=recipientFullName;
        this.bicNr=bicNr;
        this.currency=currency;
        this.destinationBankDescription=destinationBankDescription;
        this.recipientPaymentTypeDisplay=recipientPaymentTypeDisplay;
        this.recipientAddress=recipientAddress;
        this.recipientCityStateZip=recipientCityStateZip;
        this.recipientCountry=recipientCountry;
    }

    public String getBicNr() {
        return bicNr;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDestinationBankDescription() {
        return destinationBankDescription;
    }

    /**
     * Returns the display text from its first asterisk to the end, asterisks included: for
     * "Checking ****1234" indexOf gives 9 and the result is "****1234". Text with no asterisk, or
     * text that StringUtils.isEmpty reports as empty, gives an empty string.
     */
    public String getLastFour(){
        if(!StringUtils.isEmpty(recipientPaymentTypeDisplay)){
            // Only the first asterisk matters; a display with several masked blocks keeps
            // everything after the first one.
            if(recipientPaymentTypeDisplay.contains("*")){
                return recipientPaymentTypeDisplay.substring(recipientPaymentTypeDisplay.indexOf("*"));
            }else{
                return "";
            }
        }else{
            return "";
        }
    }

    public WireLimitsOperation.WireLimits getLimit() {
        return limit;
    }

    public ArrayList<InternationalTransferType> getPaymentTypesList() {
        return paymentTypesList;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getRecipientCityStateZip() {
        return recipientCityStateZip;
    }

    public String getRecipientCountry() {
        return recipientCountry;
    }

    public String getRecipientFullName() {
        return recipientFullName;
    }

    public String getRecipientId() {
        return recipientId;
    }

    /**
     * bicNr is the only constructor field that can be replaced later.
     */
    public void setBicNr(String bicNr) {
        this.bicNr = bicNr;
    }

    public void setLimit(WireLimitsOperation.WireLimits limit) {
        this.limit = limit;
    }

    public void setPaymentTypesList(ArrayList<InternationalTransferType> paymentTypesList) {
        this.paymentTypesList = paymentTypesList;
    }

}
