/*
 * Numeric alert option whose value comes either from a Double or from a text form, with optional
 * lower and upper limits taken from a constraint. value() decides which source counts: the Double
 * when the option is an amount or the text is null or empty, and otherwise the parsed text.
 * equals, clone and the limit checks all go through value(), while serverValue reads the raw
 * fields directly.
 */
package com.rensatec.compassBuzz.model.alerts;

import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;

public class CompassAlertOptionDecimalField extends CompassAlertOption implements Cloneable {

    /**
     * Used by value() only when amount is true or stringValue is null or empty.
     */
    private Double value;
    private String stringValue;
    private boolean amount;
    private CompassAlertTypeTestConstraint constraint;
    
    public CompassAlertOptionDecimalField(String optionId, Double value, String stringValue, boolean amount, CompassAlertTypeTestConstraint constraint) {
        super(optionId);
        setValue(value);
        setStringValue(stringValue);
        this.amount = amount;
        this.constraint = constraint;
    }

    @Override
    protected Object clone() {
        // Passes value() rather than the raw field, so for a non-amount option with text the
        // copy's Double becomes the parsed text; value() still returns the same number, and the
        // copy shares the same constraint object.
        return new CompassAlertOptionDecimalField(getOptionId(), value(), getStringValue(), amount, getConstraint());
    }

    /**
     * Requires equal ids first, then the same amount flag, values equal by Double.compareTo, and
     * equal text and constraint, with null matching null.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = super.equals(o);
        if (equal) {
            equal = false;
            if (o instanceof CompassAlertOptionDecimalField) {
                CompassAlertOptionDecimalField compassAlertOptionDecimalField = (CompassAlertOptionDecimalField) o;
                if (amount == compassAlertOptionDecimalField.amount) {
                    Double anotherValue = compassAlertOptionDecimalField.value();
                    Double myValue = value();
                    if ((myValue == null && anotherValue != null) || (myValue != null && anotherValue == null)) {
                        return false;
                    }
                    else if (myValue == null || myValue.compareTo(anotherValue) == 0) {
                        String anotherStringValue = compassAlertOptionDecimalField.getStringValue();
                        if ((stringValue== null && anotherStringValue == null) || (stringValue != null && stringValue.equals(anotherStringValue))) {
                            CompassAlertTypeTestConstraint anotherConstraint = compassAlertOptionDecimalField.getConstraint();
                            if ((constraint== null && anotherConstraint == null) || (constraint != null && constraint.equals(anotherConstraint))) {
                                equal = true;
                            }
                        }
                    }
                }
            }
        }
        return equal;
    }

    public CompassAlertTypeTestConstraint getConstraint() {
        return constraint;
    }

    public String getStringValue() {
        return stringValue;
    }

    @Override
    public int hashCode() {
        // Uses the id only, which stays consistent with equals because equal objects always have
        // equal ids.
        return super.hashCode();
    }

    public boolean isValidValue() {
        return isValidValueForLowerConstraint() && isValidValueForUpperConstraint();
    }
    
    /**
     * A missing value fails whenever a constraint exists, while a constraint without a lower value
     * passes. Example: lower 10 and value 5 gives false, and value 10 gives true.
     */
    public boolean isValidValueForLowerConstraint() {
        // Comprobar si excede el minimo
        boolean check = true;
        Double myValue = value();
        if (myValue != null && constraint != null) {
            Double minValue = constraint.getLowerValue();
            if (minValue != null) {
                if (myValue < minValue) {
                    check = false;
                }
            }
        }
        else if (myValue == null && constraint != null) {
            // Sin valor no se cumple una restriccion existente
            check = false;
        }
        return check;
    }
    
    /**
     * Unlike the lower check, a missing value passes here. Example: upper 100 and value 150 gives
     * false.
     */
    public boolean isValidValueForUpperConstraint() {
        // Comprobar si excede el maximo
        boolean check = true;
        Double myValue = value();
        if (myValue != null && constraint != null) {
            Double maxValue = constraint.getUpperValue();
            if (maxValue != null) {
                if (myValue > maxValue) {
                    check = false;
                }
            }
        }
        return check;
    }

    /**
     * Amounts, and options without text, send the raw Double formatted by
     * FormatUtils.formatAmount, or an empty string when it is null; other options send the text
     * unchanged.
     */
    public String serverValue() {
        String serverValue;
        if (amount || stringValue == null) {
            if (this.value != null) {
                if (amount) {
                    serverValue = FormatUtils.formatAmount(this.value);
                }
                else {
                    serverValue = FormatUtils.formatAmount(this.value);
                }
            }
            else {
                serverValue = "";
            }
        }
        else {
            serverValue = stringValue;
        }
        return serverValue;
    }

    public void setStringValue(String stringValue) {
        // Whatever the branch, the field ends up equal to the argument, null included.
        if ((this.stringValue == null && stringValue != null) || (this.stringValue != null && !this.stringValue.equals(stringValue))) {
            this.stringValue = stringValue;
        }
    }

    public void setValue(Double value) {
        this.value = value;
    }

    /**
     * Example: amount false, text "12.5" and Double 3.0 give 12.5, while text "" gives 3.0.
     * Non-numeric text makes Double.parseDouble throw NumberFormatException.
     */
    public Double value() {
        Double value = null;
        if (amount || stringValue == null || stringValue.equals("")) {
            value = this.value;
        }
        else {
            value = Double.parseDouble(stringValue);
        }
        return value;
    }
}
