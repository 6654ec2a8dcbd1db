/*
 * Same card number and amount pair as BalanceTransferCardInfo, with an added totalTransferAmount.
 */
package com.rensatec.compassBuzz.model.balance_account;

public class BalanceTransferCardInfoValidated {
    private String cardNumber;
    private double amount;
    /**
     * Stored as given and never derived from amount, and setAmount does not adjust it. Keeping it
     * equal to the sum of the related card amounts is left to whoever builds or updates the
     * object.
     */
    private double totalTransferAmount;

    public BalanceTransferCardInfoValidated(String cardNumber, double amount, double totalTransferAmount) {
        this.cardNumber = cardNumber;
        this.amount = amount;
        this.totalTransferAmount = totalTransferAmount;
    }

    public double getAmount() {
        return amount;
    }

    public String getCardNr() {
        return cardNumber;
    }

    public double getTotalTransferAmount() {
        return totalTransferAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCardNr(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setTotalTransferAmount(double totalTransferAmount) {
        this.totalTransferAmount = totalTransferAmount;
    }
}
