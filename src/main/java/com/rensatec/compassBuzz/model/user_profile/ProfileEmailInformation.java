/*
 * Read-only holder pairing a profile's email address with its masked display form, both set once
 * in the constructor.
 */
package com.rensatec.compassBuzz.model.user_profile;

public class ProfileEmailInformation {

	private String email;
	private String displayMaskedEmail;

	public ProfileEmailInformation(String email, String displayMaskedEmail) {
		this.email = email;
		this.displayMaskedEmail = displayMaskedEmail;

	}

	public String getDisplayMaskedEmail() {
		return displayMaskedEmail;
	}


	public String getEmail() {
		return email;
	}
}
