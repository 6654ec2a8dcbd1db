/*
 * Describes one line of a transaction detail view. Title and integer type are fixed at
 * construction, along with optional subtitle, reference and visibility. Amount and text stay
 * mutable through their setters.
 */
package com.rensatec.compassBuzz.transactions.summary;

public class TransactionDetail {

    private double amount;
    private int type;
    private String title;
    private String subtitle;
    private String text;
    private String reference;
    private boolean visible;

    /**
     * Makes the line visible and leaves subtitle, text and reference null and amount 0.0 until the
     * setters supply them.
     */
    public TransactionDetail(String title, int type) {
        this.title = title;
        this.type = type;
        this.visible = true;
    }

    public void noteChanged(String text) {

    }

    public double getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getText() {
        return text;
    }

    public String getReference() {
        return reference;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The option's type label is the reference it was built with. */
    public String getAmountType() {
        return reference;
    }

    /**
     * Amount and text are the only fields that change after construction.
     */
    public void setAmount(double value) {
        this.amount = value;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Like the two-argument constructor, but the caller chooses visibility instead of it
     * defaulting to true.
     */
    public TransactionDetail(String title, int type, boolean visible) {
        this.title = title;
        this.type = type;
        this.visible = visible;
    }

    public TransactionDetail(String title, String subtitle, int type, boolean visible, String reference) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.visible = visible;
        this.reference = reference;
    }
}
