/*
 * Static helper that writes a lateral menu controller into RequestNewDebitCardFragment's
 * menuManager field via setDebitCardMenu.
 */
package com.rensatec.compassBuzz.modules.accounts;

import com.rensatec.compassBuzz.commons.menu.LateralMenuController;

public final class RequestNewDebitCardFragmentFieldSetter {
	public static void setDebitCardMenu(RequestNewDebitCardFragment instance, LateralMenuController value) {
		instance.menuManager = value;
	}
}
