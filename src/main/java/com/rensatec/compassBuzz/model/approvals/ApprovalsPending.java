/*
 * Holds one transaction waiting for approval, plus a mutable approve flag, status and reference
 * number that are filled in as the item is processed. The constructor fixes every descriptive
 * field. Two comparison methods give sort orders by amount and by send date, each returning the
 * negative, zero or positive value a Comparator expects.
 */
package com.rensatec.compassBuzz.model.approvals;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;

import java.util.Date;

public class ApprovalsPending {
    private String internalTransactionId;
    private InternalConstants.PayeeType transactionType;
    private String transactionTypeDescription;
    private String fromAccount;
    private String frequency;
    private String toAccount;
    private int remaining;
    private String memo;
    private String originator;
    private Date sendDate;
    private Date effectiveDate;
    private String deliverySpeed;
    private double amount;
    private int transactionId;
    private int userNr;
    private int transactionsCount;

    /**
     * Defaults to false until setApprove is called; the constructor does not take it.
     */
    private boolean approve;
    /**
     * Starts as UNKNOWN rather than null, so getStatus returns UNKNOWN for any item whose status
     * was never set.
     */
    private InternalConstants.ApprovalStatus status = InternalConstants.ApprovalStatus.UNKNOWN;
    /**
     * Null until setReferenceNumber is called.
     */
    private String referenceNumber;

    /**
     * The onDate argument is stored as sendDate, and that field is what compareForDateAscending
     * reads. Objects passed in, including the two Date values, are kept as the same references.
     */
    public ApprovalsPending(String internalTransactionId, InternalConstants.PayeeType transactionType, String transactionTypeDescription, String fromAccount, String frequency, String toAccount, int remaining, String memo, String originator, Date onDate, Date effectiveDate, String deliverySpeed, double amount, int transactionId, int userNr, int transactionsCount) {
        this.internalTransactionId = internalTransactionId;
        this.transactionType = transactionType;
        this.transactionTypeDescription = transactionTypeDescription;
        this.fromAccount = fromAccount;
        this.frequency = frequency;
        this.toAccount = toAccount;
        this.remaining = remaining;
        this.memo = memo;
        this.originator = originator;
        this.sendDate = onDate;
        this.effectiveDate = effectiveDate;
        this.deliverySpeed = deliverySpeed;
        this.amount = amount;
        this.transactionId = transactionId;
        this.userNr = userNr;
        this.transactionsCount = transactionsCount;
    }

    /**
     * Orders by amount, smallest first, and returns 1 for a null argument. Equal amounts give 0.
     * Otherwise a and b already differ, so the ternary returns 1 only when this amount is larger:
     * 10.0 against 25.0 gives -1.
     */
    public int compareForAmountAscending(ApprovalsPending another) {
        int ret = 1;
        if (another != null) {
            double a = amount;
            double b = another.getAmount();
            if (a == b) {
                ret = 0;
            } else {
                ret = a >= b ? 1 : -1;
            }
        }
        return ret;
    }

    /**
     * Returns anotherDate.compareTo(thisDate), the reverse of the natural Date order, so a later
     * sendDate compares as smaller and sorts first. With this item sent earlier than another, the
     * result is positive. The argument must be non-null, because its getSendDate is called before
     * any check.
     */
    public int compareForDateAscending(ApprovalsPending another) {
        int ret = -1;
        Date anotherDate = another.getSendDate();
        Date thisDate = sendDate;
        // When both dates are null the items compare as equal.
        if (thisDate != null || anotherDate != null) {
            if (thisDate != null && anotherDate != null) {
                ret = anotherDate.compareTo(thisDate);
            } else if (thisDate == null) {
                ret = 1;
            }
        } else {
            ret = 0;
        }
        return ret;
    }

    public double getAmount() {
        return amount;
    }

    public String getDeliverySpeed() {
        return deliverySpeed;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getInternalTransactionId() {
        return internalTransactionId;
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

    public int getRemaining() {
        return remaining;
    }

    public Date getSendDate() {
        return sendDate;
    }

    public InternalConstants.ApprovalStatus getStatus() {
        return status;
    }

    public String getToAccount() {
        return toAccount;
    }

    public InternalConstants.PayeeType getTransactionType() {
        return transactionType;
    }

    public String getTransactionTypeDescription() {
        return transactionTypeDescription;
    }

    public boolean isApprove() {
        return approve;
    }

    public void setApprove(boolean approve) {
        this.approve = approve;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setStatus(InternalConstants.ApprovalStatus status) {
        this.status = status;
    }

    /**
     * Lists every field, including transactionId, userNr and transactionsCount, which have no
     * getters, so this is the only member that exposes them.
     */
    @Override
    public String toString() {
        return "ApprovalsPending{" +
                "internalTransactionId='" + internalTransactionId + '\'' +
                ", transactionType=" + transactionType +
                ", transactionTypeDescription='" + transactionTypeDescription + '\'' +
                ", fromAccount='" + fromAccount + '\'' +
                ", frequency='" + frequency + '\'' +
                ", toAccount='" + toAccount + '\'' +
                ", remaining=" + remaining +
                ", memo='" + memo + '\'' +
                ", originator='" + originator + '\'' +
                ", sendDate=" + sendDate +
                ", effectiveDate=" + effectiveDate +
                ", deliverySpeed='" + deliverySpeed + '\'' +
                ", amount=" + amount +
                ", transactionId=" + transactionId +
                ", userNr=" + userNr +
                ", transactionsCount=" + transactionsCount +
                ", approve=" + approve +
                ", status=" + status +
                ", referenceNumber='" + referenceNumber + '\'' +
                '}';
    }
}
