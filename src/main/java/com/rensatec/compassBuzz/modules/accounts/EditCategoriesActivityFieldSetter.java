/*
 * Static helper that writes an action bar menu controller into EditCategoriesActivity's
 * menuManager field.
 */
package com.rensatec.compassBuzz.modules.accounts;

import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;

public final class EditCategoriesActivityFieldSetter {
	public static void setActionBarMenu(EditCategoriesActivity instance, ActionBarMenuController value) {
		instance.menuManager = value;
	}
}
