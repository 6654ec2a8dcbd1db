package com.rensatec.compassBuzz.commons.base.activity;

import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;

/**
 * Fills the presenter and drawer controller fields. Both stay null until these setters run.
 */
public final class ActionBarActivityInjector {
  public static void setPresenter(BaseActionBarActivity target,
      ActionBarMenuController presenter) {
    target.presenter = presenter;
  }

  public static void setDrawerController(BaseActionBarActivity target,
      LateralMenuController drawerController) {
    target.drawerController = drawerController;
  }
}
