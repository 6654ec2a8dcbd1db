/*
 * One deposit status entry. Gson fills it through the SerializedName keys, or the constructor
 * builds it directly. The compare methods give the orderings used to sort entries by amount,
 * description or date. A Deposit can be attached later with setDeposit.
 */
package com.rensatec.compassBuzz.model.deposits;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DepositStatus
{
    /**
     * The JSON key "transactionId" fills this field. Likewise "enteredAmount" fills amount, and
     * description, having no annotation, uses its own field name.
     */
    @SerializedName("transactionId")
    private String transactionIdentifier;
    @SerializedName("checkStatusSummary")
    private String checkStatusSummary;
    @SerializedName("checkStatusDetail")
    private String checkStatusDetail;
    @SerializedName("depositRejected")
    private boolean depositRejected;
    private String description;
    @SerializedName("enteredAmount")
    private Double amount;
    @SerializedName("submissionDate")
    private Date submissionDate;
    @SerializedName("internalTransactionId")
    private String internalTransactionId;

    /**
     * Not set by the constructor, so it stays null until setDeposit is called.
     */
    private Deposit deposit;


    /**
     * Leaves internalTransactionId and deposit null, so only Gson or setDeposit can fill them.
     */
    public DepositStatus(String trxId, String checkStatusSummary, String checkStatusDetail, boolean depositRejected, String description,
                         Double amount, Date submissionDate)
    {
        super();

        transactionIdentifier = trxId;
        this.checkStatusSummary = checkStatusSummary;
        this.checkStatusDetail = checkStatusDetail;
        this.depositRejected = depositRejected;
        this.description = description;
        this.amount = amount;
        this.submissionDate = submissionDate;
    }

    /**
     * Returns 1 when other is null, and 0 when the amounts are equal. A null amount on either
     * side throws NullPointerException on unboxing.
     */
    public int compareForAmountAscending(DepositStatus other) {

        return other != null ? Double.compare(amount, other.getAmount()) : 1;
    }

    /**
     * A null description sorts before a non-null one. Two null descriptions give 0.
     * other must not be null.
     */
    public int compareForCompleteDescriptionAlphabetic(DepositStatus other) {

        String thisDesc = getDescription();
        String otherDesc = other.getDescription();

        if (thisDesc == null && otherDesc == null) {

            return 0;
        } else if (thisDesc == null) {

            return -1;
        } else if (otherDesc == null) {

            return 1;
        }
        // String.compareTo orders by character value, so any uppercase first letter sorts before
        // any lowercase one; for example "Zoo" comes before "apple".
        return thisDesc.compareTo(otherDesc);
    }

    /**
     * Negates the descending result. Oldest dates come first, entries without a date come before
     * dated ones, and ties stay 0.
     */
    public int compareForDateAscending(DepositStatus other)
    {
        return compareForDateDescending(other) * -1;
    }

    /**
     * Newest first. A deposit without a date comes after one with a date, and two missing dates
     * give 0.
     */
    public int compareForDateDescending(DepositStatus other)
    {
        Date thisDate = getDate();
        Date otherDate = other.getDate();
        if (thisDate == null && otherDate == null) {

            return 0;
        } else if (thisDate == null) {

            return 1;
        } else if (otherDate == null) {

            return -1;
        }
        // The arguments are reversed, so when this date is later the result is negative and this
        // entry sorts first.
        return otherDate.compareTo(thisDate);
    }


    public Double getAmount() {
        return amount;
    }

    public Date getDate() {
        return submissionDate;
    }

    public Deposit getDeposit() {
        return deposit;
    }

    public String getDescription() {
        return description;
    }

    public String getInternalTransactionId() {
        return internalTransactionId;
    }

    public void setDeposit(Deposit deposit) {
        this.deposit = deposit;
    }
}
