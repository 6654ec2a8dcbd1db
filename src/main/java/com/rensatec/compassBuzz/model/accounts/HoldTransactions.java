/*
 * Holds a fixed snapshot of pending holds: the held transactions, their combined amount and a
 * timestamp, all set in the constructor with no setters.
 */
package com.rensatec.compassBuzz.model.accounts;

import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;

import java.util.ArrayList;
import java.util.Date;

public class HoldTransactions {

    private ArrayList<CompassAccountTransaction> transactionHolds;

    private Double totalHoldsAmount;

    private Date transactionTimeStamp;

    /**
     * The total comes in as a primitive double and is boxed on assignment, so getTotalHoldsAmount
     * never returns null. The list is kept by reference, so later changes the caller makes to it
     * show through the getter.
     */
    public HoldTransactions(ArrayList<CompassAccountTransaction> transactionHolds, double totalHoldsAmount, Date transactionTimeStamp) {
        this.transactionHolds = transactionHolds;
        this.totalHoldsAmount = totalHoldsAmount;
        this.transactionTimeStamp = transactionTimeStamp;
    }

    public Double getTotalHoldsAmount() {
        return totalHoldsAmount;
    }

    public ArrayList<CompassAccountTransaction> getTransactionHolds() {
        return transactionHolds;
    }

    public Date getTransactionTimeStamp() {
        return transactionTimeStamp;
    }

}
