/*
 * Static helpers that assign a menu builder, a preferences store and quick-view preferences
 * directly onto an AccountListFragment, one field per call, with no checks.
 */
package com.rensatec.compassBuzz.modules.accounts;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;

public final class AccountListFragmentFieldSetter {
	/**
	 * setMenu fills the actionBarMenu field.
	 */
	public static void setMenu(AccountListFragment instance, AccountMenuBuilder value) {
		instance.actionBarMenu = value;
	}

	public static void setPreferences(AccountListFragment instance, PreferencesStore value) {
		instance.preferences = value;
	}

	public static void setQuickViewPreferences(AccountListFragment instance, QuickViewPreferences value) {
		instance.quickViewPreferences = value;
	}
}
