/*
 * Alert with a single numeric near-credit threshold, kept as a decimal field in the inherited
 * fields dictionary under kNearCreditThresholdKey. The constructor does not set that key, so
 * setkNearCreditThresholdKey must run before the field accessors; until then they look up a null
 * key and create a field with a null id. The value, constraint and validity accessors all go
 * through nearCreditThresholdField, which creates and registers an empty field when none exists.
 */
package com.rensatec.compassBuzz.model.alerts;

import java.util.HashMap;

public class NearCreditThresholdAlert extends CompassAlert {
    private String kNearCreditThresholdKey;
    /**
     * The primary and secondary keys are only stored and returned here; no method of this class
     * reads them.
     */
    private String primaryKNearCreditThresholdKey;
    private String secondaryKNearCreditThresholdKey;

    public NearCreditThresholdAlert(String alertCode,
                                    String serverAlertCode,
                                    boolean enabled,
                                    HashMap<String, CompassAlertOptionDecimalField> fieldsDictionary,
                                    HashMap<String, CompassAlertOptionList> listsDictionary) {
        super(alertCode, serverAlertCode, enabled, fieldsDictionary, listsDictionary);
    }

    public String getPrimaryKNearCreditThresholdKey() {
        return primaryKNearCreditThresholdKey;
    }

    public String getSecondaryKNearCreditThresholdKey() {
        return secondaryKNearCreditThresholdKey;
    }

    public String getkNearCreditThresholdKey() {
        return kNearCreditThresholdKey;
    }

    public boolean isNearCreditThresholdLowerConstraintValid() {
        CompassAlertOptionDecimalField nearCreditThresholdField = this.nearCreditThresholdField();
        return nearCreditThresholdField != null ? nearCreditThresholdField.isValidValueForLowerConstraint() : true;
    }

    public boolean isNearCreditThresholdUpperConstraintValid() {
        CompassAlertOptionDecimalField nearCreditThresholdField = this.nearCreditThresholdField();
        return nearCreditThresholdField != null ? nearCreditThresholdField.isValidValueForUpperConstraint() : true;
    }

    public Double nearCreditThreshold() {
        // No null check is needed, because nearCreditThresholdField always returns a field and
        // creates one if needed.
        return nearCreditThresholdField().value();
    }

    public CompassAlertOptionDecimalField nearCreditThresholdField() {
        CompassAlertOptionDecimalField resultField = getFieldsDictionary().get(this.kNearCreditThresholdKey);
        if ( resultField == null ) {
            // The new field gets only its id, null for the next two arguments, true for the fourth
            // and null for the last, and it is passed to addDecimalField before being returned.
            resultField = new CompassAlertOptionDecimalField(this.kNearCreditThresholdKey,
                                                             null,
                                                             null, true, null);
            this.addDecimalField(resultField);
        }
        return resultField;
    }

    public Double nearCreditThresholdLowerConstraint() {
        // Null when the field has no constraint; otherwise the constraint's lower value, which may
        // itself be null.
        CompassAlertTypeTestConstraint constraint = this.nearCreditThresholdField().getConstraint();
        return constraint != null ? constraint.getLowerValue() : null;
    }

    public Double nearCreditThresholdUpperConstraint() {
        CompassAlertTypeTestConstraint constraint = this.nearCreditThresholdField().getConstraint();
        return constraint != null ? constraint.getUpperValue() : null;
    }

    public void setNearCreditThreshold(Double newCreditThreshold) {
        nearCreditThresholdField().setValue(newCreditThreshold);
    }

    public void setPrimaryKNearCreditThresholdKey(String primaryKNearCreditThresholdKey) {
        this.primaryKNearCreditThresholdKey = primaryKNearCreditThresholdKey;
    }

    public void setSecondaryKNearCreditThresholdKey(String secondaryKNearCreditThresholdKey) {
        this.secondaryKNearCreditThresholdKey = secondaryKNearCreditThresholdKey;
    }

    public void setkNearCreditThresholdKey(String kNearCreditThresholdKey) {
        this.kNearCreditThresholdKey = kNearCreditThresholdKey;
    }
}
