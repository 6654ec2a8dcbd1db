/*
 * Holds one alert's settings: a client-side alert code, a server alert code, an enabled flag, and
 * two maps of decimal fields and option lists keyed by option id. Options enter the maps through
 * addDecimalField and addList, which create a missing map on first use. The copy constructor, used
 * by clone, builds new maps and stores the clone of each value. equals compares the enabled flag,
 * the alert code and both maps but leaves serverAlertCode out, and hashCode uses only the flag and
 * the code, so equal alerts hash alike.
 */
package com.rensatec.compassBuzz.model.alerts;

import java.util.HashMap;
import java.util.Map;

public class CompassAlert implements Cloneable {

	/**
	 * Alert codes are kept as strings; the SBA group below has its own codes, distinct from these.
	 */
	public static final String K_FRAUD_PREVENTION_ALERT_CODE = "20";
	public static final String K_FAILED_ONLINE_TRANSFER_ALERT_CODE = "5";
	public static final String K_INSUFFICIENT_FUNDS_ALERT_CODE = "6";
	public static final String K_DEPOSIT_ACTIVITY_NOTICE_ALERT_CODE = "8";
	public static final String K_WITHDRAWAL_ACTIVITY_NOTICE_ALERT_CODE = "14";
	public static final String K_DEPOSIT_CONFIRMATION_ALERT_CODE = "3";
	public static final String K_ACCOUNT_SUMMARY_ALERT_CODE = "4";
	public static final String K_ACCOUNT_BALANCE_ALERT_CODE = "1";
	public static final String K_WITHDRAWAL_CONFIRMATION_ALERT_CODE = "25";
	public static final String K_OVERDRAFT_PROTECTION_NOTICE_ALERT_CODE = "24";
	public static final String K_CHECKS_CLEARED_ALERT_CODE = "23";
	public static final String K_ACCOUNT_BALANCE_CRC_ALERT_CODE = "63";
	public static final String K_PAYMENT_REMINDER_ALERT_CODE = "65";
	public static final String K_CREDIT_LIMIT_REACHED_ALERT_CODE = "66";
	public static final String K_NEAR_CREDIT_LIMIT_ALERT_CODE = "67";
	public static final String K_CREDIT_CARD_TRANSACTION_ALERT_CODE = "70";
	public static final String K_DEBIT_CARD_TRANSACTION_ALERT_CODE = "71";
	public static final String K_CREDIT_CARD_REQUESTED_ALERT_CODE = "72";
	public static final String K_DAILY_ACCOUNT_BALANCE_ALERT_CODE = "69";
	
	
	public static final String K_CD_DEPOSIT_ACTIVITY_NOTICE_ALERT_CODE = "10";
	public static final String K_CD_WITHDRAWAL_ACTIVITY_NOTICE_ALERT_CODE = "16";
	public static final String K_CD_REDEMPTION_ALERT_CODE = "26";
	public static final String K_RENEWAL_MATURITY_DATE_ALERT_CODE = "27";
	public static final String K_IRA_CONTRIBUTION_ACTIVITY_NOTICE_ALERT_CODE = "12";
	public static final String K_IRA_DISTRIBUTION_ACTIVITY_NOTICE_ALERT_CODE = "18";
	
	// SBA codes
	public static final String K_SBA_FAILED_ONLINE_TRANSFER_ALERT_CODE = "32";
	public static final String K_SBA_INSUFFICIENT_FUNDS_ALERT_CODE = "33";
	public static final String K_SBA_DEPOSIT_CONFIRMATION_ALERT_CODE = "30";
	public static final String K_SBA_ACCOUNT_SUMMARY_ALERT_CODE = "31";
	public static final String K_SBA_ACCOUNT_BALANCE_ALERT_CODE = "28";
	public static final String K_SBA_WITHDRAWAL_CONFIRMATION_ALERT_CODE = "52";
	public static final String K_SBA_OVERDRAFT_PROTECTION_NOTICE_ALERT_CODE = "51";
	public static final String K_SBA_CHECKS_CLEARED_ALERT_CODE = "50";
	public static final String K_SBA_WITHDRAWAL_ACTIVITY_NOTICE_ALERT_CODE = "41";
	public static final String K_SBA_DEPOSIT_ACTIVITY_NOTICE_ALERT_CODE = "35";
	public static final String K_SBA_FRAUD_PREVENTION_ALERT_CODE = "47";
	public static final String K_SBAIRA_CONTRIBUTION_ACTIVITY_NOTICE_ALERT_CODE = "39";
	public static final String K_SBAIRA_DISTRIBUTION_ACTIVITY_NOTICE_ALERT_CODE = "45";
	public static final String K_SBACD_DEPOSIT_ACTIVITY_NOTICE_ALERT_CODE = "37";
	public static final String K_SBACD_WITHDRAWAL_ACTIVITY_NOTICE_ALERT_CODE = "43";
	public static final String K_SBACD_REDEMPTION_ALERT_CODE = "53";
	public static final String K_SBA_RENEWAL_MATURITY_DATE_ALERT_CODE = "54";
	
	/**
	 * Compared by equals and hashed by hashCode; the five-argument constructor fills it from its
	 * first argument, alertTypeCode.
	 */
	protected String alertCode;
	protected boolean enabled;
	protected HashMap<String, CompassAlertOptionDecimalField> fieldsDictionary;
	protected HashMap<String, CompassAlertOptionList> listsDictionary;
	/**
	 * Filled from the constructor's second argument; neither equals nor hashCode reads it, so
	 * alerts that differ only here are equal.
	 */
	private String serverAlertCode;
	
	/**
	 * Returns true when both maps are null or empty; otherwise both must be non-null with the same
	 * size, and each key of dictionary1 must map to an equal value in dictionary2, or to null in
	 * both. A key absent from dictionary2 reads as null from get, so {"a": null} and {"b": null}
	 * compare equal.
	 */
	private <K, V> boolean compareDictionary(HashMap<K, V> dictionary1, HashMap<K, V> dictionary2) {
		
		boolean equal= true;
		// null and empty dictionaries are considered equal
		if (((dictionary1 == null) || (dictionary1.size() == 0))
				&& ((dictionary2 == null) || (dictionary2.size() == 0))) {
			return true;
		}
		
		if ((dictionary1 != null) && (dictionary2 != null)) {
			
			if (dictionary1.size() == dictionary2.size()) {
				// The loop does not stop at the first mismatch; once equal is false it stays
				// false.
				for (Map.Entry<K, V> entry : dictionary1.entrySet()) {
					    V v2Object = dictionary2.get(entry.getKey());
					    if (((entry.getValue() == null) && (v2Object != null))
					    		|| ((entry.getValue() != null) && (v2Object == null))) {
					    	equal = false;
					    } else if ((entry.getValue() != null) && (v2Object != null)) {
					    	if (entry.getValue().equals(v2Object) == false) {
					    		equal = false;
					    	}
					    }
				}
			} else {
				equal = false;
			}
		} else {
			equal = false;
		}
		
		return equal;
	}
	
	/**
	 * Adds the decimal field.
	 *
	 * @param option the option
	 */
	public void addDecimalField(CompassAlertOptionDecimalField option) {
		// Options without an id are ignored. fieldsDictionary is created here if a constructor
		// left it null.
		if (option != null) {
			// The option id becomes the map key, so adding a second option with the same id
			// replaces the first.
			String optionID = option.getOptionId();
			if (optionID != null) {
				if (this.fieldsDictionary == null) {
					this.fieldsDictionary = new HashMap<String, CompassAlertOptionDecimalField>();
				}
				this.fieldsDictionary.put(optionID, option);
			}
		}
	}
	
	/**
	 * Adds the list.
	 *
	 * @param option the option
	 */
	public void addList(CompassAlertOptionList option) {
		if (option != null) {
			// Same rules as addDecimalField: a null option or one without an id is ignored, and an
			// equal id replaces the earlier list.
			String optionID = option.getOptionId();
			if (optionID != null) {
				if (this.listsDictionary == null) {
					this.listsDictionary = new HashMap<String, CompassAlertOptionList>();
				}
				this.listsDictionary.put(optionID, option);
			}
		}
	}
	
	@Override
	public Object clone() {
		// Goes through the copy constructor, so the result is always a plain CompassAlert; a
		// subclass keeps its type only by overriding clone, as CheckClearedAlert does.
		return new CompassAlert(this);
	}
	
	@Override
	public boolean equals(Object other) {
		
		boolean equalObjects = false;
		// instanceof admits subclasses, so a subclass instance can compare equal to a plain
		// CompassAlert unless the subclass narrows this check.
		if (other instanceof CompassAlert) {
			CompassAlert lAlert = (CompassAlert)other;
			boolean isEnabledEqual = (this.enabled == lAlert.isEnabled());
			// Codes match when both are null or when they are equal strings.
			boolean isAlertCodeEqual = (((lAlert.getAlertCode() == null) && (this.alertCode == null)))
											 || ((this.alertCode != null) && this.alertCode.equals(lAlert.getAlertCode()));
			boolean isFieldsEqual = compareDictionary(this.fieldsDictionary, lAlert.getFieldsDictionary());
			boolean isListEqual = compareDictionary(this.listsDictionary, lAlert.getListsDictionary());
			
			if ((isEnabledEqual == true) && (isAlertCodeEqual == true)
				&& (isFieldsEqual == true) && (isListEqual == true)) {
				equalObjects = true;
			}
			
		}
		return equalObjects;
	}

	/**
	 * Gets the alert type code.
	 *
	 * @return the alert type code
	 */
	public String getAlertCode() {
		return alertCode;
	}

	/**
	 * @return the fieldsDictionary
	 */
	public HashMap<String, CompassAlertOptionDecimalField> getFieldsDictionary() {
		return fieldsDictionary;
	}

	/**
	 * @return the listsDictionary
	 */
	public HashMap<String, CompassAlertOptionList> getListsDictionary() {
		return listsDictionary;
	}

	/**
	 * @return the serverAlertCode
	 */
	public String getServerAlertCode() {
		return serverAlertCode;
	}

	/**
	 * Hash from the enabled flag and the alert code, both of which equals compares, so equal
	 * alerts hash the same.
	 */
	@Override
	public int hashCode() {
		// Example: enabled true and alertCode "1" give 31 * 1 + 49 = 80, since "1".hashCode() is
		// 49.
		int result = enabled ? 1 : 0;
		return 31 * result + ((alertCode != null) ? alertCode.hashCode() : 0);
	}

	/**
	 * If the alert is enabled.
	 * @return true, if the alert is enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sets the alert type code.
	 *
	 * @param alertCode the new alert type code
	 */
	public void setAlertCode(String alertCode) {
		this.alertCode = alertCode;
	}
	
	/**
	 * setEnabled and setIsEnabled write the same field.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Set the alert to be enabled
	 * @param enabled
	 */
	public void setIsEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * @param serverAlertCode the serverAlertCode to set
	 */
	public void setServerAlertCode(String serverAlertCode) {
		this.serverAlertCode = serverAlertCode;
	}
	
	/**
	 * Instantiates a new compass alert.
	 *
	 */
	public CompassAlert() {
		
	}
	
	/**
	 * The first argument becomes alertCode and the second serverAlertCode. Both maps are stored as
	 * passed, so later changes the caller makes to them show in this alert.
	 */
	public CompassAlert(String alertTypeCode,
					String alertCode,
					boolean isEnabled,
					HashMap<String, CompassAlertOptionDecimalField> fieldsDictionary,
					HashMap<String, CompassAlertOptionList> listsDictionary) {
		
		this.alertCode = alertTypeCode;
		this.serverAlertCode = alertCode;
		this.enabled = isEnabled;
		this.fieldsDictionary = fieldsDictionary;
		this.listsDictionary = listsDictionary;
	}
	
	public CompassAlert(CompassAlert copyFrom) {
		
		this.serverAlertCode = copyFrom.getServerAlertCode();
		this.alertCode = copyFrom.alertCode;
		this.enabled = copyFrom.enabled;
		// New maps are made even when the source's are null, so a copy always holds non-null maps;
		// compareDictionary treats an empty map and null alike, so the copy still equals its
		// source.
		this.fieldsDictionary = new HashMap();
		this.listsDictionary = new HashMap();
		if (copyFrom.fieldsDictionary != null) {
			for (Map.Entry<String, CompassAlertOptionDecimalField> entry : copyFrom.fieldsDictionary.entrySet()) {
				{
					String key = entry.getKey();
					// Each non-null value is replaced by its clone(); a null value stays null
					// under its key.
					CompassAlertOptionDecimalField field = (entry.getValue() != null)
							? (CompassAlertOptionDecimalField)entry.getValue().clone()
							: null;
					this.fieldsDictionary.put(key, field);
				}
			}
		}
		if (copyFrom.listsDictionary != null) {
			for (Map.Entry<String, CompassAlertOptionList> entry : copyFrom.listsDictionary.entrySet()) {
				{
					String key = entry.getKey();
					CompassAlertOptionList field = (entry.getValue() != null)
							? (CompassAlertOptionList)entry.getValue().clone()
							: null;
					this.listsDictionary.put(key, field);
				}
			}
		}
	}
}
