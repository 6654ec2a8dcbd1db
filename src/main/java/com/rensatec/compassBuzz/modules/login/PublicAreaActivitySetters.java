/*
 * Static helpers that store the main menu navigator and the lateral menu controller directly into
 * a PublicAreaActivity instance.
 */
package com.rensatec.compassBuzz.modules.login;

import com.rensatec.compassBuzz.commons.menu.MainMenuNavigator;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;

public final class PublicAreaActivitySetters {

  public static void setMainMenuNavigator(PublicAreaActivity instance,
      MainMenuNavigator mainMenuNavigator) {
    instance.mainMenuNavigator = mainMenuNavigator;
  }

  /**
   * Writes into slideMenuController, not into a field named menuController.
   */
  public static void setMenuController(PublicAreaActivity instance,
      LateralMenuController menuController) {
    instance.slideMenuController = menuController;
  }
}
