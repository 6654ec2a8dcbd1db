/*
 * Assigns a LateralMenuController to a fragment's package-private navigator field from outside it.
 */
package com.rensatec.compassBuzz.modules.moveMoney;

import com.rensatec.compassBuzz.commons.menu.LateralMenuController;

public final class MoveMoneyFragmentFieldSetter {
  public static void setNavigator(MoveMoneyFragment instance, LateralMenuController navigator) {
    instance.navigator = navigator;
  }
}
