package com.rensatec.compassBuzz.commons.base.activity;

import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;

/**
 * Fills the toolbarController and drawerController fields. Both stay null until these setters run.
 */
public final class ActionBarActivityInjector {
  public static void setToolbarController(BaseActionBarActivity target,
      ActionBarMenuController toolbarController) {
    target.toolbarController = toolbarController;
  }

  public static void setDrawerController(BaseActionBarActivity target,
      LateralMenuController drawerController) {
    target.drawerController = drawerController;
  }
}
