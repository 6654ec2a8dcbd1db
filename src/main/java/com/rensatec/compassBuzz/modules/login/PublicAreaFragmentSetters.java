/*
 * Stores the lateral menu controller straight into a PublicAreaFragment's lateralMenuController
 * field, replacing any earlier value.
 */
package com.rensatec.compassBuzz.modules.login;

import com.rensatec.compassBuzz.commons.menu.LateralMenuController;

public final class PublicAreaFragmentSetters {
    public static void setMenuController(PublicAreaFragment instance,
            LateralMenuController menuController) {
        instance.lateralMenuController = menuController;
    }
}
