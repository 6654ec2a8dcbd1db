package com.rensatec.compassBuzz.modules.login;

import com.rensatec.compassBuzz.commons.menu.MainMenuNavigator;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;

/**
 * Injection helpers that assign menu collaborators directly to PublicAreaActivity fields.
 */
public final class PublicAreaActivitySetters {

  public static void setMenuHandler(PublicAreaActivity instance,
      MainMenuNavigator menuHandler) {
    // The handler is stored under the field name sideMenuState.
    instance.sideMenuState = menuHandler;
  }

  public static void setMenuController(PublicAreaActivity instance,
      LateralMenuController menuController) {
    instance.slideMenuController = menuController;
  }
}
