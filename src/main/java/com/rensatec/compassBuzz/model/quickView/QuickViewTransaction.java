package com.rensatec.compassBuzz.model.quickView;

import java.io.Serializable;
import java.util.Date;

/**
 * One transaction shown in the quick view of an account.
 */
public class QuickViewTransaction implements Serializable {

    /**
     * The Date is mutable and kept as passed, so later changes the caller makes to it show here
     * too.
     */
    private Date date;
    private String description;
    /**
     * A plain double, so sums of amounts can carry binary rounding error; round before showing or
     * comparing totals.
     */
    private double amount;
    private String status;
    private String location;

    public QuickViewTransaction(Date date, String description, double amount, String status, String location) {
        this.date = date;
        this.description = description;
        this.amount = amount;
        this.status = status;
        this.location = location;
    }

    public double getAmount() {
        return amount;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }
}
