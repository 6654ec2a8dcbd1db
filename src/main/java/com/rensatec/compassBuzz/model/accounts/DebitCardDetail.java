/*
 * Holds one debit card's full record as Strings: card and account numbers, limits, daily amounts,
 * status, branch data, dates and flags. A 28-argument constructor sets the values once, DebitCard
 * keeps one through setDebitCardDetail, and the getters return the text unchanged without parsing
 * or converting it.
 */
package com.rensatec.compassBuzz.model.accounts;

import java.io.Serializable;

public class DebitCardDetail implements Serializable {

    private String cardNumber;
    private String ssn;
    private String cardClass;
    private String cardClassDescription;
    private String cardHolder;
    /**
     * Limits and daily amounts are Strings, so comparing an amount with its limit means parsing
     * both first; the text is stored without any format check.
     */
    private String dailyAtmLimit;
    private String dailyAtmOfflineLimit;
    private String dailyPosLimit;
    private String dailyPosOfflineLimit;
    private String dailyPosAmount;
    private String dailyAtmAmount;
    private String ddaAccount;
    private String ddaProduct;
    private String status;
    private String statusDate;
    private String branch;
    private String costCenter;
    private String activationStatus;
    private String bankNumber;
    private String compromisedIndicator;
    private String reissueFee;
    private String cardType;
    private String contractNumber;
    private String imageId;
    private String expirationDate;
    private String pendingExpirationDate;
    private String newCardEmvFlg;
    private String currentCardEmvFlg;
    private boolean isBadAddress;
    private boolean isCompromised;

    /**
     * All 28 parameters are Strings assigned in order with no checks, so swapping any two, for
     * example dailyAtmLimit and dailyPosLimit, compiles and silently mixes up the fields; keep
     * call sites in exact parameter order.
     */
    public DebitCardDetail(String cardNumber, String ssn, String cardClass, String cardClassDescription,
                           String cardHolder,
                           String dailyAtmLimit, String dailyAtmOfflineLimit, String dailyPosLimit,
                           String dailyPosOfflineLimit,
                           String dailyPosAmount, String dailyAtmAmount, String ddaAccount, String ddaProduct,
                           String status,
                           String statusDate, String branch, String costCenter, String activationStatus,
                           String bankNumber,
                           String compromisedIndicator, String reissueFee, String cardType, String contractNumber,
                           String imageId,
                           String expirationDate, String pendingExpirationDate, String newCardEmvFlg,
                           String currentCardEmvFlg) {
        super();
        this.cardNumber = cardNumber;
        this.ssn = ssn;
        this.cardClass = cardClass;
        this.cardClassDescription = cardClassDescription;
        this.cardHolder = cardHolder;
        this.dailyAtmLimit = dailyAtmLimit;
        this.dailyAtmOfflineLimit = dailyAtmOfflineLimit;
        this.dailyPosLimit = dailyPosLimit;
        this.dailyPosOfflineLimit = dailyPosOfflineLimit;
        this.dailyPosAmount = dailyPosAmount;
        this.dailyAtmAmount = dailyAtmAmount;
        this.ddaAccount = ddaAccount;
        this.ddaProduct = ddaProduct;
        this.status = status;
        this.statusDate = statusDate;
        this.branch = branch;
        this.costCenter = costCenter;
        this.activationStatus = activationStatus;
        this.bankNumber = bankNumber;
        this.compromisedIndicator = compromisedIndicator;
        this.reissueFee = reissueFee;
        this.cardType = cardType;
        this.contractNumber = contractNumber;
        this.imageId = imageId;
        this.expirationDate = expirationDate;
        this.pendingExpirationDate = pendingExpirationDate;
        this.newCardEmvFlg = newCardEmvFlg;
        this.currentCardEmvFlg = currentCardEmvFlg;
    }

    /**
     * Returns the card number text exactly as passed to the constructor, or null if null was
     * passed.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Returns the text unchanged; the same holds for the other daily limit and amount getters, so
     * a caller doing arithmetic must parse the value itself.
     */
    public String getDailyAtmAmount() {
        return dailyAtmAmount;
    }

    public String getDailyAtmLimit() {
        return dailyAtmLimit;
    }

    public String getDailyPosAmount() {
        return dailyPosAmount;
    }

    public String getDailyPosLimit() {
        return dailyPosLimit;
    }

    /**
     * Returns expirationDate; pendingExpirationDate is a separate field and is never substituted
     * here.
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * Returns status, which is separate from activationStatus and statusDate; neither of those
     * affects this value.
     */
    public String getStatus() {
        return status;
    }

}
