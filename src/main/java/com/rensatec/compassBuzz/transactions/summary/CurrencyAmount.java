/*
 * Pairs a display label with a double amount; both are set once in the constructor and only read
 * afterwards.
 */
package com.rensatec.compassBuzz.transactions.summary;

public class CurrencyAmount {

    private double value;
    private String label;

    public CurrencyAmount(String label, double value) {
        this.label = label;
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
