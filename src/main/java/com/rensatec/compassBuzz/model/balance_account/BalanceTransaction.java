/*
 * Mutable pair of a transfer card number and an amount. The amount is a plain double with no
 * validation, so zero or negative values are stored as given.
 */
package com.rensatec.compassBuzz.model.balance_account;

public class BalanceTransaction {

    private String transferCardNr;
    private double amount;

    public BalanceTransaction(String transferCardNr, double amount) {
        this.transferCardNr = transferCardNr;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public String getTransferCardNr() {
        return transferCardNr;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setTransferCardNr(String transferCardNr) {
        this.transferCardNr = transferCardNr;
    }
}
