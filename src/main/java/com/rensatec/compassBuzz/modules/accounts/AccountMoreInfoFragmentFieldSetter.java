/*
 * Static helper that assigns a menu builder directly to AccountMoreInfoFragment's menuBuilder
 * field.
 */
package com.rensatec.compassBuzz.modules.accounts;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;

public final class AccountMoreInfoFragmentFieldSetter {
	public static void setMenu(AccountMoreInfoFragment instance, AccountMenuBuilder value) {
		instance.menuBuilder = value;
	}
}
