/*
 * Stores the AccountMenuBuilder that BaseFragmentActivity refreshes after back navigation.
 */
package com.rensatec.compassBuzz.commons.base.activity;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;

public final class FragmentActivityInjector {
  public static void setBackNavigator(BaseFragmentActivity target,
      AccountMenuBuilder backNavigator) {
    target.backNavigator = backNavigator;
  }
}
