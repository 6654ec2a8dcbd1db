/*
 * Describes one scheduled transfer or payment as a mutable record: when it runs, the amount,
 * source and target, frequency, status and reference data, plus a TransferType category and a
 * free-text description of that type. It is built through one constructor and then adjusted field
 * by field through setters. Nothing here validates or derives values.
 */
package com.rensatec.compassBuzz.model.accounts;

import java.util.Date;

public class ScheduledTransactions {

    private Date date;
    /**
     * The amount is kept as a String, so formatting and parsing are left to callers; this class
     * does no arithmetic on it.
     */
    private String amount;
    private String description;
    private String frequency;
    private String status;
    private String from;
    private String to;
    /**
     * toAccountKey and the display value in to are set independently, so nothing here keeps them
     * consistent.
     */
    private String toAccountKey;
    private String referenceNumber;
    private String memo;
    private String originator;
    private String transferTypeDesc;
    /**
     * The enum and transferTypeDesc are separate fields. setTransferType replaces only the enum,
     * and with no setter for the description, it keeps its constructor value.
     */
    private ScheduledTransactions.TransferType transferType;
    private String internalTransaction;

    /**
     * Categories a scheduled transaction can belong to; the class attaches no behaviour or labels
     * to the constants.
     */
    public enum TransferType {

        EMPLOYEE,
        VENDOR,
        BWIRE,
        BWITHIN,
        PPT,
        BILL_PAY,
        POP_MONEY,
        AUTO_PAY,
        AUTO_DEBIT;

    }

    /**
     * Parameters come in a different order from the field declarations, starting with
     * internalTransaction and transferType, so callers must match this signature rather than the
     * field list.
     */
    public ScheduledTransactions(String internalTransaction, TransferType transferType, String transferTypeDesc, Date date,
                                 String from, String description, String to, String toAccountKey, String frequency,
                                 String amount, String referenceNumber, String status, String originator, String memo) {
        this.internalTransaction = internalTransaction;
        this.transferType = transferType;
        this.transferTypeDesc = transferTypeDesc;
        // The Date is stored by reference, so a caller that later mutates the same Date object
        // changes this record's date too.
        this.date = date;
        this.from = from;
        this.description = description;
        this.to = to;
        this.toAccountKey = toAccountKey;
        this.frequency = frequency;
        this.amount = amount;
        this.referenceNumber = referenceNumber;
        this.status = status;
        this.originator = originator;
        this.memo = memo;
    }

    public String getAmount() {
        return amount;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getFrom() {
        return from;
    }

    public String getInternalTransaction() {
        return internalTransaction;
    }

    public String getMemo() {
        return memo;
    }

    public String getOriginator() {
        return originator;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTo() {
        return to;
    }

    public String getToAccountKey() {
        return toAccountKey;
    }

    public TransferType getTransferType() {
        return transferType;
    }

    public String getTransferTypeDesc() {
        return transferTypeDesc;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setInternalTransaction(String internalTransaction) {
        this.internalTransaction = internalTransaction;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setOriginator(String originator) {
        this.originator = originator;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setToAccountKey(String toAccountKey) {
        this.toAccountKey = toAccountKey;
    }

    public void setTransferType(TransferType transferType) {
        this.transferType = transferType;
    }

}
