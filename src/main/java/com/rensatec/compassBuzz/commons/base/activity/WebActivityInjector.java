/*
 * Stores the controller that BaseWebActivity.onResume uses to set the page title.
 */
package com.rensatec.compassBuzz.commons.base.activity;

import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;

public final class WebActivityInjector {
  public static void setWebPresenter(BaseWebActivity target,
      ActionBarMenuController webPresenter) {
    target.webPresenter = webPresenter;
  }
}
