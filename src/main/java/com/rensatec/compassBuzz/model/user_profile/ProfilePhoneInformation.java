/*
 * Read-only holder for a profile phone number and its alerts flag, plus an optional country code
 * and display forms. Values are set only through one of two constructors, and there are no
 * setters.
 */
package com.rensatec.compassBuzz.model.user_profile;

public class ProfilePhoneInformation {

	private String phoneNumber,countryCode,displayPhoneNumber,displayMaskedPhoneNumber;
	private boolean alertsEnabled;


	/**
	 * Short form: countryCode, displayPhoneNumber and displayMaskedPhoneNumber stay null, so their
	 * getters return null for objects built this way.
	 */
	public ProfilePhoneInformation(String phoneNumber, boolean alertsEnabled) {
		this.phoneNumber = phoneNumber;
		this.alertsEnabled = alertsEnabled;
	}

	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * @return the displayMaskedPhoneNumber
	 */
	public String getDisplayMaskedPhoneNumber() {
		return displayMaskedPhoneNumber;
	}

	/**
	 * @return the displayPhoneNumber
	 */
	public String getDisplayPhoneNumber() {
		return displayPhoneNumber;
	}

	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * @return the alertsEnabled
	 */
	public boolean isAlertsEnabled() {
		return alertsEnabled;
	}

	/**
	 * @param phoneNumber
	 * @param alertsEnabled
	 * @param countryCode
	 * @param displayPhoneNumber
	 * @param displayMaskedPhoneNumber
	 */
	public ProfilePhoneInformation(String phoneNumber, boolean alertsEnabled,
			String countryCode, String displayPhoneNumber,
			String displayMaskedPhoneNumber) {
		// Full form sets all five fields, including the country code and the display and masked
		// strings that the short constructor leaves null.
		this.phoneNumber = phoneNumber;
		this.alertsEnabled = alertsEnabled;
		this.countryCode = countryCode;
		this.displayPhoneNumber = displayPhoneNumber;
		this.displayMaskedPhoneNumber = displayMaskedPhoneNumber;
	}


}
