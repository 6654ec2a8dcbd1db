/*
 * Static helper that assigns a preferences store directly to RequestNewCardContactUsFragment's
 * preferences field.
 */
package com.rensatec.compassBuzz.modules.accounts;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public final class RequestNewCardContactUsFragmentFieldSetter {
	public static void setPreferences(RequestNewCardContactUsFragment instance, PreferencesStore value) {
		instance.preferences = value;
	}
}
