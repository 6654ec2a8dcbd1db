/*
 * Describes one submitted deposit. There are three constructors, and each fills a different set of
 * fields. A field a constructor skips keeps its default value: null, 0 or false. The submission
 * date may arrive either as a Date or as a string. getSubmissionDate prefers the Date and parses
 * the string through FormatUtils.parseIsoDate only when the Date is null. getAccountNumber takes
 * its result from the display name, so it works only for objects built by a constructor that sets
 * that name.
 */
package com.rensatec.compassBuzz.model.deposits;

import android.graphics.Bitmap;

import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;

import java.util.Date;

/**
 *
 * This class is used for deposit transactions.
 *
 */
public class Deposit {
    private String overallStatus;
    private String userStatus;
    private String processorStatus;
    private String transactionIdentifier;
    private String userAccountNumber;
    private String submissionDateString;
    /**
     * Stored as a primitive double, so a deposit with no amount reads as 0.0.
     */
    private double depositAmount;
    private boolean consumerDeposit;
    private Bitmap checkFrontImageData;
    private Bitmap checkBackImageData;
    private boolean isInternalCheck;
    private String holds;
    private String depositInternalTrxId;
    private String checkNr;
    private int softHitDays;
    private String description;

    private Date fundsAvailDate;
    private String accountDisplayName;
    private Date submissionDate;
    private boolean ewsSoftHitPresent;


    /**
     * Leaves ewsSoftHitPresent false, softHitDays 0, and submissionDateString and the images null.
     */
    public Deposit(String depositInternalTrxId, String trxId, String checkNr, String trxDescription, Date submissionDate, double amount, Date fundsAvailabilityDate, String accountDisplayName, String holds) {

        this.depositInternalTrxId = depositInternalTrxId;
        this.transactionIdentifier = trxId;
        this.checkNr = checkNr;
        this.description = trxDescription;
        this.submissionDate = submissionDate;
        this.fundsAvailDate = fundsAvailabilityDate;
        this.depositAmount = amount;
        this.accountDisplayName = accountDisplayName;
        this.holds = holds;
    }

    /**
     * The only constructor that sets the soft-hit flag, and it stores holdDays as softHitDays.
     */
    public Deposit(String trxId, String trxDescription, Date submissionDate, double amount,
                   Date fundsAvailabilityDate, String accountDisplayName, String holds, boolean softHitPresent, int holdDays) {

        this.transactionIdentifier = trxId;
        this.description = trxDescription;
        this.submissionDate = submissionDate;
        this.fundsAvailDate = fundsAvailabilityDate;
        this.depositAmount = amount;
        this.accountDisplayName = accountDisplayName;
        this.holds = holds;
        this.ewsSoftHitPresent = softHitPresent;
        this.softHitDays = holdDays;
    }


    /**
     * The only constructor that sets submissionDateString, the processor status and the bitmaps.
     * It leaves submissionDate and accountDisplayName null, so getAccountNumber throws
     * NullPointerException on these objects.
     */
    public Deposit(String transactionIdentifier, String userAccountNumber, String submissionDateString, double depositAmount, String processorStatus, boolean consumerDeposit, Bitmap checkFrontImageData, Bitmap checkBackImageData, boolean isInternalCheck) {
        this.transactionIdentifier = transactionIdentifier;
        this.userAccountNumber = userAccountNumber;
        this.submissionDateString = submissionDateString;
        this.depositAmount = depositAmount;
        this.processorStatus = processorStatus;
        this.consumerDeposit = consumerDeposit;
        this.checkFrontImageData = checkFrontImageData;
        this.checkBackImageData = checkBackImageData;
        this.isInternalCheck = isInternalCheck;

    }


    /**
     * Keeps the text before the first '*' but drops the four characters just before it. For
     * "ABCDEFGH*1234" the '*' is at index 8, so the result is substring(0, 4), which is "ABCD".
     * With no '*' the result is null. A '*' inside the first four characters makes the end index
     * negative and throws StringIndexOutOfBoundsException.
     */
    public String getAccountNumber() {
        String sAcct = null;
        if (this.accountDisplayName.contains("*")) {
            int iNums = this.accountDisplayName.indexOf("*");
            sAcct = this.accountDisplayName.substring(0, (iNums - 4));
        }
        return sAcct;
    }


    public Bitmap getCheckBackImageData() {
        return checkBackImageData;
    }

    public Bitmap getCheckFrontImageData() {
        return checkFrontImageData;
    }

    public String getDescription() {
        return this.description;
    }

    public Date getFundsAvailDate() {
        return this.fundsAvailDate;
    }

    public int getSoftHitDays() {
        return softHitDays;
    }

    /**
     * A non-null Date always wins, so the string is parsed only for objects built without a Date.
     */
    public Date getSubmissionDate() {
        if (this.submissionDate != null) {
            return this.submissionDate;
        }
        return FormatUtils.parseIsoDate(this.submissionDateString);
    }

    public String getSubmissionDateString() {
        return submissionDateString;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public String getUserAccountNumber() {
        return userAccountNumber;
    }

    /**
     * False unless the second constructor was given true.
     */
    public boolean isEwsSoftHitPresent() {
        return this.ewsSoftHitPresent;
    }
}
