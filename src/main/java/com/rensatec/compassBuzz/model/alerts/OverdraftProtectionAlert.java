/*
 * Models an overdraft alert on top of ListAndThresholdAlert by combining one decimal field that
 * holds an amount with one option list whose selected key decides whether that amount applies.
 * overdraftField() and selectedOptionField() fetch these two through the superclass lookups, and
 * each creates and registers an empty one when it is missing, so callers get a non-null object.
 * setOverdraftAmount() writes the amount and, when the alert is enabled, picks the option through
 * setAlertOnAnyOverdraft(). alertAllOverdraft() and overdraftAmount() read that choice back.
 * clone() and the copy constructor build a copy whose field and list maps hold clones of each
 * entry.
 */
package com.rensatec.compassBuzz.model.alerts;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OverdraftProtectionAlert extends ListAndThresholdAlert {

	/*---------------------------------------------------------------------------*/
	/*                                Initializers                               */
	/*---------------------------------------------------------------------------*/
	public OverdraftProtectionAlert(String alertCode, String kServerAlertCode, boolean enabled, HashMap<String, CompassAlertOptionDecimalField> fieldsDictionary, HashMap<String, CompassAlertOptionList> listsDictionary, String thresholdKey, String listFieldKey) {
		super(alertCode, kServerAlertCode, enabled, fieldsDictionary, listsDictionary, thresholdKey, listFieldKey);
	}


	/*---------------------------------------------------------------------------*/
	/*                                Public Properties                          */
	/*---------------------------------------------------------------------------*/
	public boolean alertAllOverdraft() {
		CompassAlertTypeTestListOption alertAllOverdraftOption = this.selectedOptionField().getSelectedOption();

		// Only the key "1" counts here; a null selection or any other key gives false.
		return (alertAllOverdraftOption != null) && ("1".equals(alertAllOverdraftOption.getKey()));
	}


	/*---------------------------------------------------------------------------*/
	/*                                Public Methods                             */
	/*---------------------------------------------------------------------------*/
	@Override
	public Object clone() {
		// Cloning goes through the copy constructor, so the copy gets its own maps instead of
		// sharing this alert's.
		return new OverdraftProtectionAlert(this);
	}

	@Override 
	public boolean equals(Object object) {
		boolean isEqual;
		isEqual = super.equals(object);

		// The type check runs only after super.equals accepts, so this side rejects any object
		// that is not an OverdraftProtectionAlert even when the superclass state matches.
		if (isEqual) {
			isEqual = (object instanceof OverdraftProtectionAlert);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		// Equality here only narrows super.equals, so reusing the superclass hash keeps equal
		// objects on equal hashes.
		return super.hashCode();
	}

	public boolean isOverdraftAmountLowerConstraintValid() {
		CompassAlertOptionDecimalField overdraftField = this.overdraftField();
		// The range check is left to the field; a null field counts as valid.
		return (overdraftField != null)?(overdraftField.isValidValueForLowerConstraint()):(true);
	}

	public boolean isOverdraftAmountUpperConstraintValid() {
		CompassAlertOptionDecimalField field = this.overdraftField();
		return (field != null)?(field.isValidValueForUpperConstraint()):(true);
	}

	public Double overdraftAmount() {
		// Returns the stored amount only while key "1" is not selected; with "1" it returns null
		// whatever the field holds. Reading may also create and register an empty overdraft field.
		return (this.alertAllOverdraft() == false)?(this.overdraftField().value()):(null);
	}

	public Double overdraftAmountLowerConstraint() {
		Double value = null;
		CompassAlertOptionDecimalField field = this.overdraftField();

		// overdraftField() returns either the existing field or a new one, never null, so only a
		// missing constraint leads to a null result.
		CompassAlertTypeTestConstraint overdraftAmountAllowedConstraint = field.getConstraint();
		if (overdraftAmountAllowedConstraint != null) {
			value = overdraftAmountAllowedConstraint.getLowerValue();
		}
		return value;
	}

	public Double overdraftAmountUpperConstraint() {
		Double value = null;
		CompassAlertOptionDecimalField field = this.overdraftField();

		CompassAlertTypeTestConstraint overdraftAmountAllowedConstraint = field.getConstraint();
		if (overdraftAmountAllowedConstraint != null) {
			value = overdraftAmountAllowedConstraint.getUpperValue();
		}
		return value;
	}

	public CompassAlertOptionDecimalField overdraftField() {
		CompassAlertOptionDecimalField field;

		field = this.thresholdField();
		// When the superclass lookup finds nothing, a new field is built for the threshold key and
		// added through addDecimalField, so the caller still gets a field to read or write.
		if (field == null) {
			String thresholdKey = this.getThresholdKey();
			field = new CompassAlertOptionDecimalField(thresholdKey, null, null, false, null);
			this.addDecimalField(field);
		}
		return field;
	}

	public CompassAlertOptionList selectedOptionField() {
		CompassAlertOptionList field;

		field = this.listOptionField();
		// Same lazy pattern as overdraftField(), using the list field key and addList.
		if (field == null) {
			String listFieldKey = this.getListFieldKey();
			field = new CompassAlertOptionList(listFieldKey, null, null);
			this.addList(field);
		}
		return field;
	}

	public void setAlertOnAnyOverdraft(boolean alertAllOverdraft) {
		// True selects key "2" and false selects key "1"; because alertAllOverdraft() reports true
		// only for "1", calling this with false is what makes alertAllOverdraft() return true.
		String option = alertAllOverdraft?"2":"1";
		CompassAlertTypeTestListOption selectedOption = null;
		CompassAlertOptionList selectedOptionField = this.selectedOptionField();

		// Linear search by key, in the order getTypeTestArray() yields; the first option whose key
		// matches wins.
		Iterator<CompassAlertTypeTestListOption> iterator = selectedOptionField.getTypeTestArray().iterator();
		while (iterator.hasNext()) {
			CompassAlertTypeTestListOption item = iterator.next();
			if (option.equals(item.getKey())) {
				selectedOption = item;
				break;
			}		
		}

		// If no option carries the key, the previous selection stays unchanged.
		if (selectedOption != null) {
			selectedOptionField.setSelectedOption(selectedOption);
		}
	}

	public void setOverdraftAmount(Double amount) {
		CompassAlertOptionDecimalField overdraftField;

		overdraftField = this.overdraftField();
		// The amount is stored even when the alert is disabled; only the option choice below
		// depends on isEnabled().
		overdraftField.setValue(amount);

		if (this.isEnabled()) {
			// Trace on an enabled alert: setOverdraftAmount(null) selects key "1", so
			// alertAllOverdraft() is true and overdraftAmount() returns null;
			// setOverdraftAmount(50.0) selects "2", so overdraftAmount() returns the field's
			// value.
			if (amount == null) {
				this.setAlertOnAnyOverdraft(false);
			} else {
				this.setAlertOnAnyOverdraft(true);
			}
		}
	}


	/*---------------------------------------------------------------------------*/
	/*                              Copy Initializer                             */
	/*---------------------------------------------------------------------------*/
	public OverdraftProtectionAlert(OverdraftProtectionAlert alert) {
		// No super(...) call is written, so the superclass's no-argument constructor runs first
		// and the inherited fields are then assigned directly here.
		this.thresholdKey = alert.thresholdKey;
		this.listFieldKey = alert.listFieldKey;
		this.alertCode = alert.getAlertCode();
		this.setServerAlertCode(alert.getServerAlertCode());
		this.enabled = alert.isEnabled();
		// Fresh maps mean that edits on the copy, including fields added by the lazy accessors,
		// never touch the source's maps; a null source map leaves the copy with an empty one.
		this.fieldsDictionary = new HashMap<String, CompassAlertOptionDecimalField>();
		this.listsDictionary = new HashMap<String, CompassAlertOptionList>();

		if (alert.getFieldsDictionary() != null) {
			for (Map.Entry<String, CompassAlertOptionDecimalField> fieldSet: alert.getFieldsDictionary().entrySet()) {
				{
					String itemKey = fieldSet.getKey();
					// Each entry value is cloned, and a null value is copied as null under the
					// same key.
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
