/*
 * Sets the package-private bankerSession that CdRenewalApplyView reads when it builds the apply
 * URL.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.views;

import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;

public final class CdRenewalFlowBinder {
	
	public static void bindBankerSession(CdRenewalApplyView view, BankerSession bankerSession){
		view.bankerSession = bankerSession;
	}
	
}
