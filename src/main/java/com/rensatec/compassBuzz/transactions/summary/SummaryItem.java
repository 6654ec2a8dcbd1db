/*
 * Holds one summary row: a title with free text, an amount or both, plus a sort priority. The
 * shorter constructors chain down to the four-argument one, which fills every field.
 */
package com.rensatec.compassBuzz.transactions.summary;

public class SummaryItem {

    private double amount;
    private String text;
    private String title;
    private int priority;

    public double getAmount() {
        return amount;
    }

    public int getPriority() {
        return priority;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Prints title, text and amount but leaves out priority.
     */
    @Override
    public String toString() {
        return "TransactionSummary22UnitSubprocessAdditionalInformation{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", amount=" + amount +
                '}';
    }

    /**
     * Text-only rows get amount 0.0 and priority 0, so getAmount alone cannot tell a zero amount
     * from no amount.
     */
    public SummaryItem(String title, String text) {
        this(title, text, 0.0);
    }

    /**
     * Amount-only rows leave text null, which toString prints as null.
     */
    public SummaryItem(String title, double amount) {
        this(title, null, amount);
    }

    public SummaryItem(String title, String text, double amount) {
        this(title, text, amount, 0);
    }

    public SummaryItem(String title, String text, double amount, int priority) {
        this.title = title;
        this.text = text;
        this.amount = amount;
        this.priority = priority;
    }
}
