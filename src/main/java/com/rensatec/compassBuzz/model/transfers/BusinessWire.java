package com.rensatec.compassBuzz.model.transfers;

import java.util.Date;

/**
 * Holds one wire transfer as given to the constructor; the class has no accessors, so the fields
 * can only be set once, at construction.
 */
public class BusinessWire {
    private String internalTransactionId;
    private Date date;
    private String fromAccount;
    private String toAccount;
    /**
     * frequency is a numeric code, and frequencyDescription holds its display text as supplied.
     */
    private int frequency;
    private String frequencyDescription;
    /**
     * remaining is the number of pending transactions, taken as passed with no range check.
     */
    private int remaining;
    private double amount;
    private String status;
    private String referenceNumber;
    private String memo;
    private String originator;
    private Date effectiveDate;
    private String deliverySpeed;
    private String deliverySpeedDesc;
    /**
     * These three flags tell whether inquiry, edit and delete are offered for this wire.
     */
    private boolean inquiryAvailable;
    private boolean editAvailable;
    private boolean deleteAvailable;

    /**
     * Initializes a new instance of the <class>BusinessWire</class> class.
     * @param internalTransactionId internal id of a the transaction
     * @param date date of the transaction
     * @param fromAccount from account
     * @param toAccount to account
     * @param frequency frequency of the transaction
     * @param frequencyDescription frequency description
     * @param remaining Number of pending transactions
     * @param amount Amount of the transaction
     * @param status status of the transaction
     * @param referenceNumber reference number of the transaction
     * @param memo memo of the transaction
     * @param originator originator of the transaction
     * @param effectiveDate effective date of the transaction
     * @param deliverySpeed delivery speed of the transaction
     * @param deliverySpeedDesc delivery speed description of the transaction
     * @param inquiryAvailable Inquiry feature availability of the transaction
     * @param editAvailable Edit feature availability of the transaction
     * @param deleteAvailable Delete feature availability
     */
    public BusinessWire(String internalTransactionId, Date date, String fromAccount, String toAccount, int frequency, String frequencyDescription, int remaining, double amount, String status, String referenceNumber, String memo, String originator, Date effectiveDate, String deliverySpeed, String deliverySpeedDesc, boolean inquiryAvailable, boolean editAvailable, boolean deleteAvailable) {
        this.internalTransactionId = internalTransactionId;
        this.date = date;
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
        this.frequency = frequency;
        this.frequencyDescription = frequencyDescription;
        this.remaining = remaining;
        this.amount = amount;
        this.status = status;
        this.referenceNumber = referenceNumber;
        this.memo = memo;
        this.originator = originator;
        this.effectiveDate = effectiveDate;
        this.deliverySpeed = deliverySpeed;
        this.deliverySpeedDesc = deliverySpeedDesc;
        this.inquiryAvailable = inquiryAvailable;
        this.editAvailable = editAvailable;
        this.deleteAvailable = deleteAvailable;
    }

}
