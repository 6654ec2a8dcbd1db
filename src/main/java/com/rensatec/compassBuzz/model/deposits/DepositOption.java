/*
 * One possible way of handling a check deposit, with a type string, a fee, holds, a
 * funds-available date and a selected flag. Only the flag can change after construction.
 * CheckDeposit reads the flag to find the chosen option, and it compares the type with
 * "TRANSIT_FEE".
 */
package com.rensatec.compassBuzz.model.deposits;

import java.util.Date;

/**
 *
 *This class is used for deposit transactions.
 *
 *
 */
public class DepositOption {
    private String type;
    private double feeAmount;
    private int holds;
    private Date fundsAvailableDt;
    private boolean selected;

    public DepositOption(String type, double feeAmount, int holds, Date fundsAvailableDt, boolean selected) {
        this.type = type;
        this.feeAmount = feeAmount;
        this.holds = holds;
        this.fundsAvailableDt = fundsAvailableDt;
        this.selected = selected;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    public Date getFundsAvailableDt() {
        return fundsAvailableDt;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Selecting this option does not clear the others. If several are selected,
     * CheckDeposit.getOptionSelected returns the earlier one.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
