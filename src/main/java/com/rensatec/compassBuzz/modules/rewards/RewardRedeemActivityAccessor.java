/*
 * Lets code outside RewardRedeemActivity assign that activity's menuController field to a given
 * ActionBarMenuController through one static call.
 */
package com.rensatec.compassBuzz.modules.rewards;

import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;

/**
 * <p>Sets the menu controller of a RewardRedeemActivity</p>
 */
public final class
  RewardRedeemActivityAccessor
{
  public static
  void
  setMenu(
    RewardRedeemActivity rewardRedeemActivity,
    ActionBarMenuController menu)
  {
    rewardRedeemActivity.menuController = menu;
  }
}
