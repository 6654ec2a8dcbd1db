/*
 * Models an alert with one decimal field, the upper threshold, kept in the inherited field map
 * under a key set at runtime through setkUpperThresholdKey() rather than by the constructor.
 * upperThresholdField() looks the field up by that key and creates and registers an empty one when
 * it is absent. Every getter, setter and constraint query goes through it. The key must therefore
 * be set before the field is used; otherwise the lookup and any created field use a null key.
 * clone() uses the copy constructor, which carries the key over and fills new maps with clones of
 * each entry.
 */
package com.rensatec.compassBuzz.model.alerts;

import java.util.HashMap;
import java.util.Map;

public class UpperThresholdAlert extends CompassAlert {

    /**
     * Null after the main constructor; only setkUpperThresholdKey() and the copy constructor
     * assign it.
     */
    private String kUpperThresholdKey;

    /*---------------------------------------------------------------------------*/
    /*                                Initializers                               */
    /*---------------------------------------------------------------------------*/
    public UpperThresholdAlert(String alertCode, String kServerAlertCode, boolean enabled, HashMap<String, CompassAlertOptionDecimalField> fieldsDictionary, HashMap<String, CompassAlertOptionList> listsDictionary) {
        super(alertCode, kServerAlertCode, enabled, fieldsDictionary, listsDictionary);
    }


    /*---------------------------------------------------------------------------*/
    /*                                Public Methods                             */
    /*---------------------------------------------------------------------------*/

    @Override
    public Object clone() {
        return new UpperThresholdAlert(this);
    }

    public boolean isUpperThresholdLowerConstraintValid() {
        CompassAlertOptionDecimalField field = this.upperThresholdField();

        return (field != null)?(field.isValidValueForLowerConstraint()):(true);
    }

    public boolean isUpperThresholdUpperConstraintValid() {
        CompassAlertOptionDecimalField field = this.upperThresholdField();

        return (field != null)?(field.isValidValueForUpperConstraint()):(true);
    }

    public void setUpperThreshold(Double threshold) {
        CompassAlertOptionDecimalField field = this.upperThresholdField();
        field.setValue(threshold);
    }

    public void setkUpperThresholdKey(String upperThresholdKey) {
        // Changing the key later does not move an existing field: the next upperThresholdField()
        // call looks under the new key and creates a fresh field if none is there, while the old
        // entry stays in the map.
        this.kUpperThresholdKey = upperThresholdKey;
    }

    public Double upperThreshold() {
        // Reading may add an empty field as a side effect when none exists under the current key.
        return this.upperThresholdField().value();
    }

    public CompassAlertOptionDecimalField upperThresholdField() {
        CompassAlertOptionDecimalField field;

        // The lookup uses the current key, which is null until setkUpperThresholdKey() has been
        // called.
        field = this.getFieldsDictionary().get(kUpperThresholdKey);
        if (field == null) {
            // The new field passes true as its fourth argument, as the upper threshold field in
            // TransactionsAndUpperThresholdAlert does.
            field = new CompassAlertOptionDecimalField(this.kUpperThresholdKey, null, null, true, null);
            this.addDecimalField(field);
        }
        return field;
    }

    public Double upperThresholdLowerConstraint() {
        Double value = null;
        CompassAlertOptionDecimalField field = this.upperThresholdField();

        // A null result means the field has no constraint; upperThresholdField() never hands back
        // a null field.
        CompassAlertTypeTestConstraint upperThresholdAllowedConstraint = field.getConstraint();
        if (upperThresholdAllowedConstraint != null) {
            value = upperThresholdAllowedConstraint.getLowerValue();
        }
        return value;
    }

    public Double upperThresholdUpperConstraint() {
        Double value = null;
        CompassAlertOptionDecimalField field = this.upperThresholdField();

        CompassAlertTypeTestConstraint upperThresholdAllowedConstraint = field.getConstraint();
        if (upperThresholdAllowedConstraint != null) {
            value = upperThresholdAllowedConstraint.getUpperValue();
        }
        return value;
    }


    /*---------------------------------------------------------------------------*/
    /*                              Copy Initializer                             */
    /*---------------------------------------------------------------------------*/
    public UpperThresholdAlert(UpperThresholdAlert alert) {
        // Copying the key keeps the clone reading the same entry; without it the clone would look
        // under null.
        this.kUpperThresholdKey = alert.kUpperThresholdKey;
        this.alertCode = alert.getAlertCode();
        this.enabled = alert.isEnabled();
        this.fieldsDictionary = new HashMap<String, CompassAlertOptionDecimalField>();
        this.listsDictionary = new HashMap<String, CompassAlertOptionList>();
        // Like the other copy constructors, this one also carries the server alert code across.
        this.setServerAlertCode(alert.getServerAlertCode());

        if (alert.getFieldsDictionary() != null) {
            for (Map.Entry<String, CompassAlertOptionDecimalField> fieldSet: alert.getFieldsDictionary().entrySet()) {
                {
                    String itemKey = fieldSet.getKey();
                    // Entries are cloned one by one and null values stay null, while a null source
                    // map leaves the copy with an empty map.
                    CompassAlertOptionDecimalField itemValue = (fieldSet.getValue() != null)?((CompassAlertOptionDecimalField)fieldSet.getValue().clone()):(null);
                    this.fieldsDictionary.put(itemKey, itemValue);
                }
            }
        }

        if (alert.getListsDictionary() != null) {
            for (Map.Entry<String, CompassAlertOptionList> fieldSet : alert.getListsDictionary().entrySet()) {
                {
                    String itemKey = fieldSet.getKey();
                    CompassAlertOptionList itemValue = (fieldSet.getValue() != null)?((CompassAlertOptionList)fieldSet.getValue().clone()):(null);
                    this.listsDictionary.put(itemKey, itemValue);
                }
            }
        }
    }
}
