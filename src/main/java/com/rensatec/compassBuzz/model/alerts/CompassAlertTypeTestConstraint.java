/*
 * Extends a type test with optional lower, upper and default numeric values, any of which may be
 * null.
 */
package com.rensatec.compassBuzz.model.alerts;

public class CompassAlertTypeTestConstraint extends CompassAlertTypeTest {
    private Double lowerValue;
    private Double upperValue;
    private Double defaultValue;
    public CompassAlertTypeTestConstraint(String typeTestId, Double lowerValue, Double upperValue, Double defaultValue) {
        super(typeTestId);
        this.lowerValue = lowerValue;
        this.upperValue = upperValue;
        this.defaultValue = defaultValue;
    }

    /**
     * Compares lower, then upper, then default, and stops at the first mismatch; a pair matches
     * when both are null or Double.equals holds, so NaN matches NaN but 0.0 does not match -0.0.
     */
    public boolean equals(Object o) {
        boolean result = false;
        if ( o instanceof CompassAlertTypeTestConstraint ) {
            CompassAlertTypeTestConstraint anObject = (CompassAlertTypeTestConstraint)o;
            Double otherDoubleToTest = anObject.getLowerValue();
            boolean equalsResult = (this.lowerValue == null && otherDoubleToTest == null)
                    || (this.lowerValue != null && this.lowerValue.equals(otherDoubleToTest));
            if ( equalsResult ) {
                otherDoubleToTest = anObject.getUpperValue();
                equalsResult = (this.upperValue == null && otherDoubleToTest == null)
                        || (this.upperValue != null && this.upperValue.equals(otherDoubleToTest));
                if ( equalsResult ) {
                    otherDoubleToTest = anObject.getDefaultValue();
                    equalsResult = (this.defaultValue == null && otherDoubleToTest == null)
                            || (this.defaultValue != null && this.defaultValue.equals(otherDoubleToTest));
                    result = equalsResult;
                }
            }
        }
        return result;
    }

    public Double getDefaultValue() {
        return defaultValue;
    }

    public Double getLowerValue() {
        return lowerValue;
    }

    public Double getUpperValue() {
        return upperValue;
    }

    public int hashCode() {
        // Hashes the same three values that equals compares, so equal constraints hash alike;
        // Objects.hash counts a null as 0.
        return java.util.Objects.hash(lowerValue, upperValue, defaultValue);
    }
}
