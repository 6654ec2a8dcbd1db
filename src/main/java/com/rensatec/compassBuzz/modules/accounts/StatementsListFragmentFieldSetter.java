/*
 * Static helper that assigns a preferences store directly to StatementsListFragment's preferences
 * field.
 */
package com.rensatec.compassBuzz.modules.accounts;

import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public final class StatementsListFragmentFieldSetter {
	public static void setPreferences(StatementsListFragment instance, PreferencesStore value) {
		instance.preferences = value;
	}
}
