/*
 * Records the outcome of processing one approval, all fixed by the constructor: the transaction
 * identifiers, the display names on each side, the dates, the amount, an error description and the
 * resulting status.
 */
package com.rensatec.compassBuzz.model.approvals;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;

import java.util.Date;

public class ApproveTransaction {
    private String internalTransactionId;
    private String referenceNumber;
    private String transactionTypeDescription;
    private String fromDisplayName;
    private String toDisplayName;
    private Date sendDate;
    private Date effectiveDate;
    private double amount;
    /**
     * Stored as passed. Only internalTransactionId, referenceNumber and status have getters, so
     * this value, the display names, the dates and the amount cannot be read back.
     */
    private String errorDescription;
    /**
     * No default is assigned, so status is null whenever the constructor receives null.
     */
    private InternalConstants.ApprovalStatus status;

    public ApproveTransaction(String internalTransactionId, String referenceNumber, String transactionTypeDescription, String fromDisplayName, String toDisplayName, Date sendDate, Date effectiveDate, double amount, String errorDescription, InternalConstants.ApprovalStatus status) {
        this.internalTransactionId = internalTransactionId;
        this.referenceNumber = referenceNumber;
        this.transactionTypeDescription = transactionTypeDescription;
        this.fromDisplayName = fromDisplayName;
        this.toDisplayName = toDisplayName;
        this.sendDate = sendDate;
        this.effectiveDate = effectiveDate;
        this.amount = amount;
        this.errorDescription = errorDescription;
        this.status = status;
    }

    public String getInternalTransactionId() {
        return internalTransactionId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public InternalConstants.ApprovalStatus getStatus() {
        return status;
    }
}
