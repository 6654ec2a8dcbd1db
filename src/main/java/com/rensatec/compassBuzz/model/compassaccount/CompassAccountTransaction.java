package com.rensatec.compassBuzz.model.compassaccount;

import com.rensatec.compassBuzz.commons.tools.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Model for storage of a CompassAccount transaction.
 */
public class CompassAccountTransaction implements Serializable {

    public static final String SHOW_HIDE_CATEGORIES = "com.rensatec.compass.storage.showHideCategories";
    public static final String SHOW_SETUP_AUTOPAY = "com.rensatec.compass.storage.showSetupAutoPay";

    ArrayList<CompassAccountTransactionCategory> categories = new ArrayList<>();
    private final CompassAccount.CompassAccountType accountType;
    private String alternateDescription;
    private double amount;
    private Double avaBalAfterTrx;
    private Double avaBalBeforeTrx;
    private double balance;
    private String blockNumber;
    private String checkNumber;
    private String currency;
    private boolean detailAvailable;
    private String description;
    private Double escrow;
    private Date fundsAvailableDate;
    private String fitId;
    private String guid;
    private Double interest;
    private String imageType;
    private Date initialDate;
    private boolean lessThan90DaysOld;
    private Date operationDate;
    private Double pendingTrxHolds;
    private boolean pendingTransaction;
    private Double postBalAtTimeOfTrx;
    private Date postedDate;
    private Double principal;
    private String referenceNumber;
    private String status;
    private String transferType;
    private CompassAccountTransactionType transactionType;
    private Date trxTime;
    private String transactionId;
    private boolean externalOrigin;
    private boolean imageFlag;
    private String nsfTrxTimeStamp;

    public CompassAccountTransaction(boolean pendingTransaction, CompassAccountTransactionType transactionType, double amount, double balance,
                                     String currency, String description, String alternateDescription, Date postedDate, Date initialDate,
                                     Date fundsAvailableDate, String fitId, String checkNumber, String referenceNumber,
                                     CompassAccount.CompassAccountType accountType, boolean externalOrigin, boolean imageFlag,
                                     String blockNumber,
                                     Double principal, Double interest, Double escrow,
                                     String imageType,
                                     ArrayList<CompassAccountTransactionCategory> categories,
                                     Date operationDate,
                                     String guid, Date trxTime, Double postBalAtTimeOfTrx, Double pendingTrxHolds, Double avaBalBeforeTrx, Double avaBalAfterTrx,
                                     boolean detailAvailable, String status, String transactionId, boolean lessThan90DaysOld, String nsfTrxTimeStamp) {
        this.pendingTransaction = pendingTransaction;
        this.transactionType = transactionType;
        this.setAmount(amount);
        this.balance = balance;
        this.currency = currency;
        this.description = description;
        this.alternateDescription = alternateDescription;
        this.postedDate = postedDate;
        this.initialDate = initialDate;
        this.fundsAvailableDate = fundsAvailableDate;
        this.fitId = fitId;
        this.checkNumber = checkNumber;
        this.referenceNumber = referenceNumber;
        this.accountType = accountType;
        this.externalOrigin = externalOrigin;
        this.imageFlag = imageFlag;
        this.blockNumber = blockNumber;
        this.principal = principal;
        this.interest = interest;
        this.escrow = escrow;
        this.imageType = imageType;
        this.categories = categories;
        this.operationDate = operationDate;
        this.guid = guid;
        this.trxTime = trxTime;
        this.postBalAtTimeOfTrx = postBalAtTimeOfTrx;
        this.pendingTrxHolds = pendingTrxHolds;
        this.avaBalBeforeTrx = avaBalBeforeTrx;
        this.avaBalAfterTrx = avaBalAfterTrx;
        this.detailAvailable = detailAvailable;
        this.status = status;
        this.transactionId = transactionId;
        this.lessThan90DaysOld = lessThan90DaysOld;
        this.nsfTrxTimeStamp = nsfTrxTimeStamp;
    }

    /**
     * Comparison used in sorting the transaction list.
     *
     * @param passedInTransaction The transaction to compare this transaction with.
     * @return 0, if the transaction amounts are the same, <0 if this transaction's amount is less than the passed-in one,
     *         >0, if this transaction's amount is greater than the passed-in one or the passed-in one is null.
     */
    public int compareForAmountAscending(CompassAccountTransaction passedInTransaction) {
        int returnValue = 1;
        if (passedInTransaction != null) {
            // Debits and pending transactions count as negative when they are stored as positive.
            // For example, a +3.00 debit becomes -3.00, which sorts below a +2.00 credit.
            double thisAmount = amount;
            if (this.getTransactionType() == CompassAccountTransactionType.DEBIT || this.isPendingTransaction()) {

                //If debits are set to positive, make it negative for equality or greater than/less than comparisons (EX: if debit is set to +3.00, bring it
                // to -3.00 to make it less than a credit transaction set to +2.00 for purposes of equality or greater than/less than comparison)
                if (thisAmount > 0) {
                    thisAmount = -1.0 * thisAmount;
                }
            }

            double passedInAmount = passedInTransaction.getAmount();
            if (passedInTransaction.getTransactionType() == CompassAccountTransactionType.DEBIT || passedInTransaction.isPendingTransaction()){
                if (passedInAmount > 0){
                    passedInAmount *= -1.0;
                }
            }

            if (thisAmount == passedInAmount){
                returnValue = 0;
            }else if (!(thisAmount >= passedInAmount)){
                returnValue = -1;
            }else{
                returnValue = 1;
            }
        }
        return returnValue;
    }

    public int compareForCompleteDescriptionAlphabetic(CompassAccountTransaction passedInTransaction) {
        String thisCompleteDescription = this.getCompleteDescription();
        String passedInTransactionCompleteDescription = passedInTransaction.getCompleteDescription();
        int returnValue = 0;
        // Two null descriptions compare as equal.
        if (thisCompleteDescription == null && passedInTransactionCompleteDescription == null) {
            returnValue = 0;
        } else if (thisCompleteDescription != null && passedInTransactionCompleteDescription != null) {
            returnValue = thisCompleteDescription.compareTo(passedInTransactionCompleteDescription);
        } else if (thisCompleteDescription == null) {
            returnValue = -1;
        } else {
            returnValue = 1;
        }
        return returnValue;
    }

    /**
     * Comparison used in sorting the transaction list.
     *
     * @param passedInTransaction The transaction to compare this transaction with.
     * @return 0, if the transaction dates are the same, <0 if this transaction's date is less than the passed-in one,
     *         >0, if this transaction's date is greater than the passed-in one.
     */
    public int compareForDateAscending(CompassAccountTransaction passedInTransaction) {
        Date thisDate = this.getComparisonDate();
        Date passedInDate = passedInTransaction.getComparisonDate();
        int returnValue = 0;
        // Two null dates compare as equal.
        if (thisDate == null && passedInDate == null) {
            returnValue = 0;
        } else if (thisDate != null && passedInDate != null) {
            returnValue = thisDate.compareTo(passedInDate);
        } else if (thisDate == null) {
            // A null date sorts before any non-null date.
            returnValue = -1;
        } else {
            returnValue = 1;
        }
        return returnValue;
    }

    /**
     * Comparison used in sorting the transaction list. Pending transactions sort after non-pending ones;
     * otherwise the dates are compared.
     *
     * @param passedInTransaction The transaction to compare this transaction with.
     * @return 0, if both transactions have the same pending flag and the same comparison date.
     */
    public int compareForPendingTransactionFlagAscending(CompassAccountTransaction passedInTransaction) {
        int returnValue = 0;
        boolean isThisOnePending = this.isPendingTransaction();
        boolean isPassedInKeyPending = passedInTransaction.isPendingTransaction();
        if (isThisOnePending && !isPassedInKeyPending){
            returnValue = 1;
        }else if (!isThisOnePending && isPassedInKeyPending){
            returnValue = -1;
        }else{
            // When both transactions share a pending state, ordering falls back to the comparison
            // date, which is initialDate for pending transactions and postedDate otherwise.
            returnValue = this.compareForDateAscending(passedInTransaction);
        }
        return returnValue;
    }

    public CompassAccount.CompassAccountType getAccountType() {
        return accountType;
    }

    public String getAlternateDescription() {
        return alternateDescription;
    }

    public double getAmount() {
        return amount;
    }

    public Double getAvaBalAfterTrx() {
        return avaBalAfterTrx;
    }

    public Double getAvaBalBeforeTrx() {
        return avaBalBeforeTrx;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * The first five characters of the reference number. This needs a length of at least 6, so a
     * reference of exactly 5 characters yields an empty string.
     */
    public String getBatchNumber() {
        String batchNumber = "";
        if (referenceNumber != null && referenceNumber.length() > 5) {
            batchNumber = referenceNumber.substring(0, 5);
        }
        return batchNumber;
    }

    public String getBlockNumber() {
        return blockNumber;
    }

    public ArrayList<CompassAccountTransactionCategory> getCategories() {
        return categories;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    /**
     * Returns the date that should be used for comparison purposes.
     *
     * @return The date that should be used for comparison purposes.
     */
    public Date getComparisonDate() {
        // Pending transactions have no posted date yet, so their initial date is used instead.
        Date returnDate = postedDate;
        if (pendingTransaction) {
            returnDate = initialDate;
        }
        return returnDate;
    }

    public String getCompleteDescription() {
        // Joins description, alternate description and check number with single spaces, skipping
        // empty parts. For example, "ATM" and check "101" give "ATM 101"; all empty gives "".
        StringBuilder completeDescription = new StringBuilder();
        if (!StringUtils.isEmpty(description)) {
            completeDescription.append(description);
        }
        if (!StringUtils.isEmpty(alternateDescription)) {
            if (completeDescription.length() > 0) {
                completeDescription.append(" ");
            }
            completeDescription.append(alternateDescription);
        }
        if (!StringUtils.isEmpty(checkNumber)) {
            if (completeDescription.length() > 0) {
                completeDescription.append(" ");
            }
            completeDescription.append(checkNumber);
        }
        return completeDescription.toString();
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns the same date as getComparisonDate, just written with the condition inverted.
     */
    public Date getDate() {
        Date returnDate = initialDate;
        if (pendingTransaction == false) {
            returnDate = postedDate;
        }
        return returnDate;
    }

    public String getDescription() {
        return description;
    }

    public Double getEscrow() {
        return escrow;
    }

    public Date getFundsAvailableDate() {
        return fundsAvailableDate;
    }

    public String getGuid() {
        return guid;
    }

    public String getImageType() {
        return this.imageType;
    }

    public Date getInitialDate() {
        return initialDate;
    }

    public Double getInterest() {
        return interest;
    }

    public String getNsfTrxTimeStamp() {
        return nsfTrxTimeStamp;
    }

    public Date getOperationDate() {
        return operationDate;
    }

    public Double getPendingTrxHolds() {
        return pendingTrxHolds;
    }

    public Double getPostBalAtTimeOfTrx() {
        return postBalAtTimeOfTrx;
    }

    public Date getPostedDate() {
        return postedDate;
    }

    public Double getPrincipal() {
        return principal;
    }

    /**
     * Characters 5 to 9 of the reference number. The length must be at least 11, so a reference of
     * exactly 10 characters returns an empty string.
     */
    public String getSequenceNumber() {
        String sequence = "";
        if (referenceNumber != null && referenceNumber.length() > 10) {
            sequence = referenceNumber.substring(5, 10);
        }
        return sequence;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public CompassAccountTransactionType getTransactionType() {
        return this.transactionType;
    }

    public Date getTrxTime() {
        return trxTime;
    }

    public boolean hasCheck() {
        return this.imageFlag != false;
    }

    /**
     * A negative response indicates either the check has not cleared or the account is not an asset account.
     * A positive response along with a block number value is indication that the check has cleared.
     *
     * @return Boolean true or false.
     */
    public boolean isCheckCleared() {
        boolean cleared = false;

        // Requires both the image flag and a non-empty block number.
        if (hasCheck()) {
            if ((blockNumber != null) && (blockNumber.length() > 0)) {
                cleared = true;
            }
        }
        return cleared;
    }

    public boolean isDetailAvailable() {
        return detailAvailable;
    }

    public boolean isLessThan90DaysOld() {
        return lessThan90DaysOld;
    }

    public boolean isPendingTransaction() {
        return pendingTransaction;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCategories(ArrayList<CompassAccountTransactionCategory> categories) {
        this.categories = categories;
    }

    public void setNsfTrxTimeStamp(String nsfTrxTimeStamp) {
        this.nsfTrxTimeStamp = nsfTrxTimeStamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public enum CompassAccountTransactionType {
        UNKNOWN,
        CREDIT,
        DEBIT
    }

    /**
     * Constructor with only the basic fields; all other fields are cleared.
     *
     * @param theIsPending Boolean value indicating if this transaction is a pending transaction.
     * @param theAmount The amount of the transaction.
     * @param theDescription The description of the transaction.
     * @param thePostedDate The posted date of the transaction.
     * @param theStatus The status of the transaction.
     */
    public CompassAccountTransaction(boolean theIsPending, double theAmount, String theDescription, Date thePostedDate, String theStatus){
        this.pendingTransaction = theIsPending;
        this.amount = theAmount;
        this.description = theDescription;
        this.postedDate = thePostedDate;
        this.status = theStatus;

        this.transactionType = null;
        this.balance = 0;
        this.currency = null;
        this.alternateDescription = null;
        this.initialDate = null;
        this.fundsAvailableDate = null;
        this.fitId = null;
        this.checkNumber = null;
        this.referenceNumber = null;
        this.accountType = null;
        this.externalOrigin = false;
        this.imageFlag = false;
        this.blockNumber = null;
        this.principal = null;
        this.interest = null;
        this.escrow = null;
        this.imageType = null;
        this.categories = null;
        this.operationDate = null;
        this.guid = null;
        this.trxTime = null;
        this.postBalAtTimeOfTrx = null;
        this.pendingTrxHolds = null;
        this.avaBalBeforeTrx = null;
        this.avaBalAfterTrx = null;
        this.detailAvailable = false;
        this.transactionId = null;
        this.lessThan90DaysOld = false;


    }
}
