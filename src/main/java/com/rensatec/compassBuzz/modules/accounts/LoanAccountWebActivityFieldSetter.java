/*
 * Static helper that assigns a call helper directly to LoanAccountWebActivity's callHelper field.
 */
package com.rensatec.compassBuzz.modules.accounts;

import com.rensatec.compassBuzz.commons.tools.CallHelper;

public final class LoanAccountWebActivityFieldSetter {
	public static void setCallHelper(LoanAccountWebActivity instance, CallHelper value) {
		instance.callHelper = value;
	}
}
