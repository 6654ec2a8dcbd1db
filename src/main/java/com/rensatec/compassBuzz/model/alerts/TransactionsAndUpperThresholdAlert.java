/*
 * Models an alert with two decimal fields kept in the inherited field map under the fixed keys "4"
 * and "2", exposed as the transactions threshold and the upper threshold. Each accessor goes
 * through transactionsThresholdField() or upperThresholdField(). Both create and register an empty
 * field when their key is absent, so setters, getters and constraint queries can run in any order
 * without meeting a null field. The constraint queries return the lower or upper value of the
 * field's constraint, or null when the field has none. clone() goes through the copy constructor,
 * which fills new maps with clones of each entry.
 */
package com.rensatec.compassBuzz.model.alerts;

import java.util.HashMap;
import java.util.Map;

public class TransactionsAndUpperThresholdAlert extends CompassAlert {

    /*---------------------------------------------------------------------------*/
    /*                                Initializers                               */
    /*---------------------------------------------------------------------------*/

    public TransactionsAndUpperThresholdAlert(String alertCode, String kServerAlertCode, boolean enabled, HashMap<String, CompassAlertOptionDecimalField> fieldsDictionary, HashMap<String, CompassAlertOptionList> listsDictionary) {
        super(alertCode, kServerAlertCode, enabled, fieldsDictionary, listsDictionary);
    }

    /*---------------------------------------------------------------------------*/
    /*                                Public Methods                             */
    /*---------------------------------------------------------------------------*/

    @Override
    public Object clone() {
        // The copy constructor gives the clone new maps, so later edits on either alert stay
        // separate.
        return new TransactionsAndUpperThresholdAlert(this);
    }

    public boolean isTransactionsThresholdLowerConstraintValid() {
        CompassAlertOptionDecimalField field = this.transactionsThresholdField();

        // The bound check itself lives in the field; this method only selects the field under key
        // "4".
        return (field != null)?(field.isValidValueForLowerConstraint()):(true);
    }

    public boolean isTransactionsThresholdUpperConstraintValid() {
        CompassAlertOptionDecimalField field = this.transactionsThresholdField();

        return (field != null)?(field.isValidValueForUpperConstraint()):(true);
    }

    public boolean isUpperThresholdLowerConstraintValid() {
        CompassAlertOptionDecimalField field = this.upperThresholdField();

        return (field != null)?(field.isValidValueForLowerConstraint()):(true);
    }

    public boolean isUpperThresholdUpperConstraintValid() {
        CompassAlertOptionDecimalField field = this.upperThresholdField();

        return (field != null)?(field.isValidValueForUpperConstraint()):(true);
    }

    public void setTransactionsThreshold(Double threshold) {
        CompassAlertOptionDecimalField field = this.transactionsThresholdField();
        // Writing goes through the lazy accessor, so on an alert that lacked key "4" this first
        // adds the field and then stores the value.
        field.setValue(threshold);
    }

    public void setUpperThreshold(Double threshold) {
        CompassAlertOptionDecimalField field = this.upperThresholdField();
        field.setValue(threshold);
    }

    public Double transactionsThreshold() {
        return this.transactionsThresholdField().value();
    }

    public CompassAlertOptionDecimalField transactionsThresholdField() {
        CompassAlertOptionDecimalField field;

        // The lookup uses the literal key, so only an entry stored under "4" is found.
        field = this.getFieldsDictionary().get("4");

        if (field == null) {
            // The created field differs from the upper threshold one only in passing false rather
            // than true as its fourth argument.
            field = new CompassAlertOptionDecimalField("4", null, null, false, null);
            this.addDecimalField(field);
        }
        return field;
    }

    public Double transactionsThresholdLowerConstraint() {
        Double value = null;
        CompassAlertOptionDecimalField field = this.transactionsThresholdField();

        // The lazy accessor returns either the stored field or a new one, so a missing constraint
        // is the only way to get null here.
        CompassAlertTypeTestConstraint amountAllowedConstraint = field.getConstraint();
        if (amountAllowedConstraint != null) {
            value = amountAllowedConstraint.getLowerValue();
        }
        return value;
    }

    public Double transactionsThresholdUpperConstraint() {
        Double value = null;
        CompassAlertOptionDecimalField field = this.transactionsThresholdField();

        CompassAlertTypeTestConstraint amountAllowedConstraint = field.getConstraint();
        if (amountAllowedConstraint != null) {
            value = amountAllowedConstraint.getUpperValue();
        }
        return value;
    }

    public Double upperThreshold() {
        Double field = null;
        CompassAlertOptionDecimalField upperAmountField = this.upperThresholdField();

        // upperThresholdField() returns either the stored field or a new one, so a null result can
        // only come from the field's own value.
        if (upperAmountField != null) {
            field = upperAmountField.value();
        }
        return field;
    }

    public CompassAlertOptionDecimalField upperThresholdField() {
        CompassAlertOptionDecimalField field;

        // Same lazy pattern as key "4": an absent entry leads to a new field, built with true as
        // its fourth argument and added with addDecimalField.
        field = this.getFieldsDictionary().get("2");
        if (field == null) {
            field = new CompassAlertOptionDecimalField("2", null, null, true, null);
            this.addDecimalField(field);
        }
        return field;
    }

    public Double upperThresholdLowerConstraint() {
        Double value = null;
        CompassAlertOptionDecimalField field = this.upperThresholdField();

        CompassAlertTypeTestConstraint amountAllowedConstraint = field.getConstraint();
        if (amountAllowedConstraint != null) {
            value = amountAllowedConstraint.getLowerValue();
        }
        return value;
    }

    public Double upperThresholdUpperConstraint() {
        Double value = null;
        CompassAlertOptionDecimalField field = this.upperThresholdField();

        CompassAlertTypeTestConstraint amountAllowedConstraint = field.getConstraint();
        // Example: if the constraint has lower 10.0 and upper 500.0,
        // upperThresholdLowerConstraint() returns 10.0 and this method returns 500.0; with no
        // constraint, both return null.
        if (amountAllowedConstraint != null) {
            value = amountAllowedConstraint.getUpperValue();
        }
        return value;
    }

    /*---------------------------------------------------------------------------*/
    /*                              Copy Initializer                             */
    /*---------------------------------------------------------------------------*/

    public TransactionsAndUpperThresholdAlert(TransactionsAndUpperThresholdAlert alert) {
        // The copy gets the code, the server alert code, the enabled flag and the cloned maps.
        this.alertCode = alert.getAlertCode();
        this.setServerAlertCode(alert.getServerAlertCode());
        this.enabled = alert.isEnabled();
        // No super(...) call is written, so the no-argument superclass constructor runs; no key
        // fields are copied because both fields use fixed keys.
        this.fieldsDictionary = new HashMap<String, CompassAlertOptionDecimalField>();
        this.listsDictionary = new HashMap<String, CompassAlertOptionList>();

        if (alert.getFieldsDictionary() != null) {
            for (Map.Entry<String, CompassAlertOptionDecimalField> fieldSet: alert.getFieldsDictionary().entrySet()) {
                {
                    String itemKey = fieldSet.getKey();
                    // Entries are cloned one by one, and a null value stays null under its key.
                    CompassAlertOptionDecimalField itemValue = (fieldSet.getValue() != null)?((CompassAlertOptionDecimalField)fieldSet.getValue().clone()):(null);
                    this.fieldsDictionary.put(itemKey, itemValue);
                }
            }
        }

        if (alert.getListsDictionary() != null) {
            for (Map.Entry<String, CompassAlertOptionList> fieldSet: alert.getListsDictionary().entrySet()) {
                {
                    String itemKey = fieldSet.getKey();
                    CompassAlertOptionList itemValue = (fieldSet.getValue() != null)?((CompassAlertOptionList)fieldSet.getValue().clone()):(null);
                    this.listsDictionary.put(itemKey, itemValue);
                }
            }
        }
    }
}
