/*
 * Describes one balance transfer offer: its number, description, promotional and go-to rates,
 * promotional term, fee rate, fee cap, fee option, transfer limits and source id. Every field is a
 * String with a matching getter and setter, and the class parses, formats and checks none of them.
 */
package com.rensatec.compassBuzz.model.balance_account;

public class BalanceTransferOffer {
    private String offerNumber;
    private String offerDescription;
    private String promoApr;
    private String promoTerm;
    private String feeRate;
    private String maxFee;
    /**
     * Minimum and maximum are held as text and never compared here, so a minimum above the
     * maximum, or a non-numeric value, is stored unchanged. Any numeric use requires the reader to
     * parse them first.
     */
    private String minTransferAmount;
    private String maxTransferAmount;
    private String sourceId;
    private String goToApr;
    private String feeOption;

    /**
     * Parameters follow the field declaration order, ending with sourceId, goToApr and feeOption.
     * All eleven are String, so swapping two arguments still compiles and silently stores values
     * in the wrong fields.
     */
    public BalanceTransferOffer(String offerNumber, String offerDescription, String promoApr, String promoTerm, String feeRate, String maxFee, String minTransferAmount, String maxTransferAmount, String sourceId, String goToApr, String feeOption) {
        this.offerNumber = offerNumber;
        this.offerDescription = offerDescription;
        this.promoApr = promoApr;
        this.promoTerm = promoTerm;
        this.feeRate = feeRate;
        this.maxFee = maxFee;
        this.minTransferAmount = minTransferAmount;
        this.maxTransferAmount = maxTransferAmount;
        this.sourceId = sourceId;
        this.goToApr = goToApr;
        this.feeOption = feeOption;
    }


    public String getFeeOption() {
        return feeOption;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public String getGoToApr() {
        return goToApr;
    }

    public String getMaxFee() {
        return maxFee;
    }

    public String getMaxTransferAmount() {
        return maxTransferAmount;
    }

    public String getMinTransferAmount() {
        return minTransferAmount;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public String getOfferNumber() {
        return offerNumber;
    }

    public String getPromoApr() {
        return promoApr;
    }

    public String getPromoTerm() {
        return promoTerm;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setFeeOption(String feeOption) {
        this.feeOption = feeOption;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public void setGoToApr(String goToApr) {
        this.goToApr = goToApr;
    }

    public void setMaxFee(String maxFee) {
        this.maxFee = maxFee;
    }

    public void setMaxTransferAmount(String maxTransferAmount) {
        this.maxTransferAmount = maxTransferAmount;
    }

    public void setMinTransferAmount(String minTransferAmount) {
        this.minTransferAmount = minTransferAmount;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public void setOfferNumber(String offerNumber) {
        this.offerNumber = offerNumber;
    }

    public void setPromoApr(String promoApr) {
        this.promoApr = promoApr;
    }

    public void setPromoTerm(String promoTerm) {
        this.promoTerm = promoTerm;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
