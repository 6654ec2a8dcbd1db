package com.rensatec.compassBuzz.model.alerts;

import com.rensatec.compassBuzz.commons.tools.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class CheckClearedAlert.
 */
public class CheckClearedAlert extends ListAndThresholdAlert {

	/**
	 * Instantiates a new check cleared alert.
	 *
	 * @param alertTypeCode the alert type code
	 * @param alertCode the server alert code
	 * @param isEnabled the is enabled
	 * @param fieldsDictionary the fields dictionary
	 * @param listsDictionary the lists dictionary
	 * @param thresholdFieldKey the threshold field key
	 * @param listFieldKey the list field key
	 */
	public CheckClearedAlert(	String alertTypeCode,
								String alertCode,
								boolean isEnabled,
								HashMap<String, CompassAlertOptionDecimalField> fieldsDictionary,
								HashMap<String, CompassAlertOptionList> listsDictionary,
								String thresholdFieldKey,
								String listFieldKey) {
		// The two codes are passed through to CompassAlert, which stores alertTypeCode as
		// alertCode and alertCode as serverAlertCode.
		super(alertTypeCode, alertCode, isEnabled, fieldsDictionary, listsDictionary, thresholdFieldKey, listFieldKey);
	}

	/**
	 * Check field.
	 *
	 * @return the compass alert option decimal field
	 */
	public CompassAlertOptionDecimalField checkField() {
		// Lazily creates and registers an empty field under the threshold key, so callers never
		// get null; reading therefore changes fieldsDictionary.
		CompassAlertOptionDecimalField tField = thresholdField();
		if (null == tField) {
			tField = new CompassAlertOptionDecimalField(getThresholdKey(),null, null, false, null);
			addDecimalField(tField);
		}
		return tField;
	}
	
	/**
	 * Check number.
	 *
	 * @return the string
	 */
	public String checkNumber() {
		// When all checks are selected there is no single check number, so null is returned rather
		// than the stored field value.
		if (this.selectAllChecks() == true) {
			return null;
		}
		return this.checkField().getStringValue();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		return new CheckClearedAlert(this);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other) {
		boolean equal = super.equals(other);
		if (equal == true) {
			if (other instanceof CheckClearedAlert) {
				equal = true;
			} else {
				equal = false;
			}
		}
		return equal;
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}
	
	/**
	 * Checks if is check number valid.
	 *
	 * @return true, if is check number valid
	 */
	public boolean isCheckNumberValid() {
		// checkField never returns null, so the null test only guards later changes; with all
		// checks selected any stored number counts as valid.
		CompassAlertOptionDecimalField lAlertField = this.checkField();
		if ((this.selectAllChecks() == false) && (lAlertField != null)) {
			return lAlertField.isValidValue();
		}
		return true;
	}

	/**
	 * Select all checks.
	 *
	 * @return true, if successful
	 */
	public boolean selectAllChecks() {
		// selectedOptionField creates the list if absent, so a missing list reads as "no
		// selection" and yields false.
		CompassAlertTypeTestListOption selectedOption = this.selectedOptionField().getSelectedOption();

		// key "1" selects all checks
		if ((selectedOption != null) && ("1".equals(selectedOption.getKey()))) {
			return true;
		}
		return false;
	}

	/**
	 * Selected field.
	 *
	 * @return the compass alert option list
	 */
	public CompassAlertOptionList selectedOptionField() {
		// Like checkField, this adds an empty list under the list field key when none exists, so
		// equality with other alerts can change after a read.
		CompassAlertOptionList tList = this.listOptionField();
		if (null == tList) {
			tList = new CompassAlertOptionList(this.getListFieldKey(), null, null);
			this.addList(tList);
		}
		return tList;
	}
	
	/**
	 * Sets the check number.
	 *
	 * @param checkNumber the new check number
	 */
	public void setCheckNumber(String checkNumber) {
		
		CompassAlertOptionDecimalField lAlertField = this.checkField();
		// A null number clears the field to "" but leaves the selection alone; only a non-null
		// value on an enabled alert switches the mode, empty meaning all checks.
		if (checkNumber != null) {
			lAlertField.setStringValue(checkNumber);
			if (this.isEnabled() == true) {
				if (StringUtils.isEmpty(checkNumber) == true) {
					this.setSelectAllChecks(true);
				} else {
					this.setSelectAllChecks(false);
				}
			}
		} else {
			lAlertField.setStringValue("");
		}
	}
	
	/**
	 * Sets the select all checks.
	 *
	 * @param selectAllChecks the new select all checks
	 */
	public void setSelectAllChecks(boolean selectAllChecks) {
		
		// "1" selects all checks, "2" a specific check
		String sKey = "2";
		if (selectAllChecks == true) {
			sKey = "1";
		}
		
		// If the list holds no option with key "1" or "2", the current selection is kept
		// unchanged.
		CompassAlertOptionList listOption = this.selectedOptionField();
		CompassAlertTypeTestListOption newSelection = null;
		List<CompassAlertTypeTestListOption> lOptionArray = listOption.getTypeTestArray();
		for (CompassAlertTypeTestListOption typeItem : lOptionArray) {
	        if (sKey.equals(typeItem.getKey())) {
	        	newSelection = typeItem;
	            break;
	        }
	    }
		if (newSelection != null) {
			listOption.setSelectedOption(newSelection);
		}
	}
	
	/**
	 * Instantiates a new check cleared alert as a copy of another one.
	 *
	 * @param copyFrom the copy from
	 */
	public CheckClearedAlert(CheckClearedAlert copyFrom) {
		
		// The fields are read directly, not through getters; serverAlertCode is copied too, and
		// equals ignores it.
		this.thresholdKey = copyFrom.thresholdKey;
		this.listFieldKey = copyFrom.listFieldKey;
		
		this.alertCode = copyFrom.getAlertCode();
		this.setServerAlertCode(copyFrom.getServerAlertCode());
		this.enabled = copyFrom.isEnabled();
		this.fieldsDictionary = new HashMap();
		this.listsDictionary = new HashMap();
		if (copyFrom.getFieldsDictionary() != null) {
			for (Map.Entry<String, CompassAlertOptionDecimalField> entry : copyFrom.getFieldsDictionary().entrySet()) {
				// An entry whose value cannot be cloned is dropped from the copy, not shared.
				{
					String key = entry.getKey();
					CompassAlertOptionDecimalField field = (entry.getValue() != null) ? (CompassAlertOptionDecimalField)entry.getValue().clone() : null;
					this.fieldsDictionary.put(key, field);
				}
			}
		}
		if (copyFrom.getListsDictionary() != null) {
			for (Map.Entry<String, CompassAlertOptionList> entry : copyFrom.getListsDictionary().entrySet()) {
				{
					String key = entry.getKey();
					CompassAlertOptionList field = (entry.getValue() != null) ? (CompassAlertOptionList)entry.getValue().clone() : null;
					this.listsDictionary.put(key, field);
				}
			}
		}
	}
}
