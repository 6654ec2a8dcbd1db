/*
 * Static helpers that each write one collaborator straight into a MainActivity field: banker
 * session, remote config, menu builder, language manager and lateral menu controller.
 */
package com.rensatec.compassBuzz.modules.accounts;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.config.RemoteConfig;

public final class MainActivityFieldSetter {
	public static void setBankerSession(MainActivity instance, BankerSession value) {
		instance.bankerSession = value;
	}

	public static void setRemoteConfig(MainActivity instance, RemoteConfig value) {
		instance.remoteConfig = value;
	}

	/**
	 * The navigation menu lands in the sideMenuManager field.
	 */
	public static void setNavigationMenu(MainActivity instance, AccountMenuBuilder value) {
		instance.sideMenuManager = value;
	}

	/**
	 * Takes a LanguageManager but stores it in bilingualTextHelper.
	 */
	public static void setBilingualTextHelper(MainActivity instance, LanguageManager value) {
		instance.bilingualTextHelper = value;
	}

	/**
	 * Kept apart from sideMenuManager; the two menu fields hold different types.
	 */
	public static void setSlideMenuController(MainActivity instance, LateralMenuController value) {
		instance.slideMenuController = value;
	}
}
