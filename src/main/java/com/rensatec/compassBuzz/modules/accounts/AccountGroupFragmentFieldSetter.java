/*
 * Static helper that assigns a menu builder directly to AccountGroupFragment's groupMenuBuilder
 * field.
 */
package com.rensatec.compassBuzz.modules.accounts;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;

public final class AccountGroupFragmentFieldSetter {
	public static void setMenu(AccountGroupFragment instance, AccountMenuBuilder value) {
		instance.groupMenuBuilder = value;
	}
}
