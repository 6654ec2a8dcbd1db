/*
 * Identifies an alert type test by a string id; two instances are equal when both ids are null or
 * both are equal strings.
 */
package com.rensatec.compassBuzz.model.alerts;

public class CompassAlertTypeTest {
    private String typeTestId;

    public CompassAlertTypeTest() {
        // Yields an instance whose id is null, which equals any other instance that has a null id.
        this(null);
    }

    public boolean equals(Object o) {
        boolean result = false;
        if ( o instanceof CompassAlertTypeTest ) {
            String aTypeTestId = ((CompassAlertTypeTest) o).getTypeTestId();
            result = ((this.typeTestId == null && aTypeTestId == null) ||
                    ( this.typeTestId != null && this.typeTestId.equals(aTypeTestId) ));
        }
        return result;
    }

    public String getTypeTestId() {
        return typeTestId;
    }

    /**
     * Hash from typeTestId, which equals compares, so equal objects hash the same.
     */
    public int hashCode() {
        return typeTestId == null ? 0 : typeTestId.hashCode();
    }

    public CompassAlertTypeTest(String typeTestId) {
        this.typeTestId = typeTestId;
    }
}
