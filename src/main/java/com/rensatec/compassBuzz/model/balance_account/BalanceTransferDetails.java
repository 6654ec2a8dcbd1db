/*
 * Carries the figures and identifiers of one balance transfer: credit limit, totals, available
 * credit, fees, issuer, account, card, sequence, status, offer and source. Fields have package
 * access rather than private, so code in the same package can read or write them directly as well
 * as through the getters and the four setters. Two constructors exist; they differ in whether
 * transferDate is supplied and in the order of two double parameters.
 */
package com.rensatec.compassBuzz.model.balance_account;

public class BalanceTransferDetails {
    /**
     * Kept as raw doubles. availCredit is never recomputed from creditLimit and totalTransferred,
     * so the figures agree only if the caller passes consistent numbers.
     */
    double creditLimit;
    double totalTransferred;
    double availCredit;
    double totalTransferFee;
    double transferAmt;
    double transferFee;
    /**
     * issuerNr, issuerDesc, offerDesc, offerNr and sourceId have no getters; they are set by the
     * constructors and otherwise reachable only through package access.
     */
    String issuerNr;
    String issuerDesc;
    String transferCardNr;
    String transferSeq;
    String transferStatus;

    String offerDesc;
    String offerNr;

    String sourceId;

    String accountDesc;
    String accountKey;

    /**
     * Null when the shorter constructor is used, until setTransferDate is called.
     */
    String transferDate;

    /**
     * The third parameter is availCredit and the fourth is totalTransferFee; transferDate is left
     * null.
     */
    public BalanceTransferDetails(double creditLimit, double totalTransferred, double availCredit, double totalTransferFee, double transferAmt, double transferFee, String issuerNr, String issuerDesc, String accountDesc, String accountKey, String transferCardNr, String transferSeq, String transferStatus, String offerDesc, String offerNr, String sourceId) {
        this.creditLimit = creditLimit;
        this.totalTransferred = totalTransferred;
        this.availCredit = availCredit;
        this.totalTransferFee = totalTransferFee;
        this.transferAmt = transferAmt;
        this.transferFee = transferFee;
        this.issuerNr = issuerNr;
        this.issuerDesc = issuerDesc;
        this.transferCardNr = transferCardNr;
        this.transferSeq = transferSeq;
        this.transferStatus = transferStatus;
        this.offerDesc = offerDesc;
        this.offerNr = offerNr;
        this.sourceId = sourceId;
        this.accountDesc = accountDesc;
        this.accountKey = accountKey;
    }

    public String getAccountDesc() {
        return accountDesc;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public double getAvailCredit() {
        return availCredit;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public double getTotalTransferFee() {
        return totalTransferFee;
    }

    public double getTotalTransferred() {
        return totalTransferred;
    }

    public double getTransferAmt() {
        return transferAmt;
    }

    public String getTransferCardNr() {
        return transferCardNr;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public double getTransferFee() {
        return transferFee;
    }

    public String getTransferSeq() {
        return transferSeq;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public void setCreditLimit(double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

    /**
     * Takes totalTransferFee third and availCredit fourth, the reverse of the other constructor.
     * The same leading doubles therefore land in different fields: (5000, 1200, 45, 3800, ...)
     * here sets totalTransferFee to 45 and availCredit to 3800. transferDate sits between
     * transferSeq and transferStatus.
     */
    public BalanceTransferDetails(double creditLimit, double totalTransferred, double totalTransferFee, double availCredit, double transferAmt, double transferFee, String issuerNr, String issuerDesc, String accountDesc, String accountKey, String transferCardNr, String transferSeq, String transferDate, String transferStatus, String offerDesc, String offerNr, String sourceId) {
        this.creditLimit = creditLimit;
        this.totalTransferred = totalTransferred;
        this.availCredit = availCredit;
        this.totalTransferFee = totalTransferFee;
        this.transferAmt = transferAmt;
        this.transferFee = transferFee;
        this.issuerNr = issuerNr;
        this.issuerDesc = issuerDesc;
        this.transferCardNr = transferCardNr;
        this.transferSeq = transferSeq;
        this.transferStatus = transferStatus;
        this.offerDesc = offerDesc;
        this.offerNr = offerNr;
        this.sourceId = sourceId;
        this.accountDesc = accountDesc;
        this.accountKey = accountKey;
        this.transferDate = transferDate;
    }
}
