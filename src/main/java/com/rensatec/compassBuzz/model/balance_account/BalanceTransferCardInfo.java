/*
 * Mutable card number and amount pair whose accessors are named CardNr although the field is
 * cardNumber.
 */
package com.rensatec.compassBuzz.model.balance_account;

public class BalanceTransferCardInfo {

    private String cardNumber;
    private double amount;

    /**
     * Leaves cardNumber null and amount 0.0 until the setters run.
     */
    public BalanceTransferCardInfo() {
    }

    public double getAmount() {
        return amount;
    }

    public String getCardNr() {
        return cardNumber;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCardNr(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public BalanceTransferCardInfo(String cardNumber, double amount) {
        this.cardNumber = cardNumber;
        this.amount = amount;
    }
}
