/*
 * Immutable single flag telling whether the OTP mobile-only option is on.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

public class OTPMobileOnly {

	private boolean active;

	public OTPMobileOnly( boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}
}
