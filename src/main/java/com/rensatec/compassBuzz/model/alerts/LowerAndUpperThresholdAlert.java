/*
 * Alert with two numeric thresholds, a lower and an upper, kept as decimal fields in the inherited
 * fields dictionary. lowerThresholdField and upperThresholdField pick the dictionary key from
 * alertCode and create and register an empty field when it is absent; every value, constraint and
 * validity accessor goes through them. The validity checks either defer to the field's own
 * constraint checks or compare the two values, and clone produces an independent copy through the
 * copy constructor.
 */
package com.rensatec.compassBuzz.model.alerts;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LowerAndUpperThresholdAlert extends CompassAlert implements Cloneable {
    public LowerAndUpperThresholdAlert(String alertCode,
                                       String serverAlertCode,
                                       boolean enabled,
                                       HashMap<String, CompassAlertOptionDecimalField> fieldsDictionary,
                                       HashMap<String, CompassAlertOptionList> listsDictionary) {
        super(alertCode, serverAlertCode, enabled, fieldsDictionary, listsDictionary);
    }

    public Object clone() {
        return new LowerAndUpperThresholdAlert(this);
    }

    public boolean isLowerThresholdLowerConstraintValid() {
        CompassAlertOptionDecimalField lowerThresholdField = this.lowerThresholdField();
        return lowerThresholdField != null ? lowerThresholdField.isValidValueForLowerConstraint() : true;
    }

    public boolean isLowerThresholdUpperConstraintValid() {
        CompassAlertOptionDecimalField lowerThresholdField = this.lowerThresholdField();
        return lowerThresholdField != null ? lowerThresholdField.isValidValueForUpperConstraint() : true;
    }

    public boolean isUpperAndLowerThresholdValid() {
        Double upperThresholdValue = this.upperThreshold();
        Double lowerThresholdValue = this.lowerThreshold();
        // Fails only when both values are set and lower exceeds upper: lower 10 with upper 5 gives
        // false, 5 and 5 gives true, and a missing value on either side gives true.
        return ((upperThresholdValue != null && lowerThresholdValue != null) ? !(lowerThresholdValue > upperThresholdValue) : true);
    }

    public boolean isUpperThresholdLowerConstraintValid() {
        // The same check as the lower-threshold version, applied to the upper field.
        CompassAlertOptionDecimalField lowerThresholdField = this.upperThresholdField();
        return lowerThresholdField != null ? lowerThresholdField.isValidValueForLowerConstraint() : true;
    }

    public boolean isUpperThresholdUpperConstraintValid() {
        CompassAlertOptionDecimalField lowerThresholdField = this.upperThresholdField();
        return lowerThresholdField != null ? lowerThresholdField.isValidValueForUpperConstraint() : true;
    }

    public Double lowerThreshold() {
        CompassAlertOptionDecimalField lowerThresholdField = this.lowerThresholdField();
        return lowerThresholdField != null ? lowerThresholdField.value() : null;
    }

    public CompassAlertOptionDecimalField lowerThresholdField() {
        // For alertCode "63" the keys are swapped, so lower reads key "2" and upper reads key "1";
        // for every other code lower reads "1" and upper reads "2". Both methods must keep this
        // mapping in step, or the two thresholds would read the same field.
        String lowerThresholdKey = (super.alertCode.equals("63")) ? "2" : "1";
        CompassAlertOptionDecimalField resultField = getFieldsDictionary().get(lowerThresholdKey);
        if ( resultField == null ) {
            // A missing field is created with only its id set and passed to addDecimalField, so
            // this method never returns null.
            resultField = new CompassAlertOptionDecimalField(lowerThresholdKey, null,
                                                             null, true, null);
            this.addDecimalField(resultField);
        }
        return resultField;
    }

    public Double lowerThresholdLowerConstraint() {
        // Returns null when the field has no constraint, or when the constraint leaves this bound
        // null.
        CompassAlertTypeTestConstraint constraint = this.lowerThresholdField().getConstraint();
        return constraint != null ? constraint.getLowerValue() : null;
    }

    public Double lowerThresholdUpperConstraint() {
        CompassAlertTypeTestConstraint constraint = this.lowerThresholdField().getConstraint();
        return constraint != null ? constraint.getUpperValue() : null;
    }

    public void setLowerThreshold(Double anAlertLowerThreshold) {
        // Writes into the field chosen by alertCode and creates it first if absent; for code "63"
        // this is key "2".
        this.lowerThresholdField().setValue(anAlertLowerThreshold);
    }

    public void setUpperThreshold(Double newLowerThreshold) {
        // For code "63" this writes key "1", and key "2" for every other code.
        this.upperThresholdField().setValue(newLowerThreshold);
    }

    public Double upperThreshold() {
        CompassAlertOptionDecimalField lowerThresholdField = this.upperThresholdField();
        return lowerThresholdField != null ? lowerThresholdField.value() : null;
    }

    public CompassAlertOptionDecimalField upperThresholdField() {
        String upperThresholdKey = (super.alertCode.equals("63")) ? "1" : "2";
        CompassAlertOptionDecimalField resultField = getFieldsDictionary().get(upperThresholdKey);
        if ( resultField == null ) {
            resultField = new CompassAlertOptionDecimalField(upperThresholdKey, null,
                    null, true, null);
            this.addDecimalField(resultField);
        }
        return resultField;
    }

    public Double upperThresholdLowerConstraint() {
        CompassAlertTypeTestConstraint constraint = this.upperThresholdField().getConstraint();
        return constraint != null ? constraint.getLowerValue() : null;
    }

    public Double upperThresholdUpperConstraint() {
        CompassAlertTypeTestConstraint constraint = this.upperThresholdField().getConstraint();
        return constraint != null ? constraint.getUpperValue() : null;
    }


    public LowerAndUpperThresholdAlert(LowerAndUpperThresholdAlert alert) {
        super.alertCode = alert.getAlertCode();
        super.enabled = alert.isEnabled();
        // New maps replace the inherited ones, so this copy shares no dictionary with the source;
        // the keys are kept unchanged, so the lower and upper mapping based on alertCode still
        // finds the same fields.
        super.fieldsDictionary = new HashMap<>();
        super.listsDictionary = new HashMap<>();
        super.setServerAlertCode( alert.getServerAlertCode() );
        HashMap<String, CompassAlertOptionDecimalField> otherFieldsDictionary = alert.getFieldsDictionary();
        if ( otherFieldsDictionary != null ) {
            Iterator it = otherFieldsDictionary.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                String key = (String)pair.getKey();
                // Null values stay null under their key; the others are cloned, so threshold edits
                // on the copy do not reach the source.
                CompassAlertOptionDecimalField value = null;
                if ( pair.getValue() != null ) {
                    value = (CompassAlertOptionDecimalField)((CompassAlertOptionDecimalField)pair.getValue()).clone();
                }
                super.fieldsDictionary.put(key, value);
            };
        }

        HashMap<String, CompassAlertOptionList> otherListDictionary = alert.getListsDictionary();
        if ( otherListDictionary != null ) {
            Iterator it = otherListDictionary.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                String key = (String)pair.getKey();
                CompassAlertOptionList value = null;
                if ( pair.getValue() != null ) {
                    // List values are cloned deeply, entries and selection included.
                    value = (CompassAlertOptionList)((CompassAlertOptionList)pair.getValue()).clone();
                }
                super.listsDictionary.put(key, value);
            };
        }
    }
}
