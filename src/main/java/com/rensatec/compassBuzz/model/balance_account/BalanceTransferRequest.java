/*
 * Holds a transfer card number, an amount and a total amount; the card number and amount can be
 * changed after construction.
 */
package com.rensatec.compassBuzz.model.balance_account;

public class BalanceTransferRequest {
    private String transferCardNr;
    private double amount;
    /**
     * Set only by the constructor; unlike the card number and amount, it has neither a setter nor
     * a getter.
     */
    private double totalAmount;


    public BalanceTransferRequest(String transferCardNr, double amount, double totalAmount) {
        this.transferCardNr = transferCardNr;
        this.amount = amount;
        this.totalAmount = totalAmount;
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
