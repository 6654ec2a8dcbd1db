package com.rensatec.compassBuzz.modules.accounts;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;

public final class TransactionListFragmentFieldSetter {
	/**
	 * Writes the field directly with no null check, so passing null clears it.
	 */
	public static void setNavigationMenu(TransactionListFragment instance, AccountMenuBuilder value) {
		instance.accountActions = value;
	}
}
