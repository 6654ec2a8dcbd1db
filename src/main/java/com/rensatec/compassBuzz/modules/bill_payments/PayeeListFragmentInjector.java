package com.rensatec.compassBuzz.modules.bill_payments;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;

/**
 * Sets the menu3 builder that PayeeListFragment needs for its toolbar menu.
 */
public final class PayeeListFragmentInjector {
  public static void injectMenu(PayeeListFragment target, AccountMenuBuilder menu3) {
    target.menu3 = menu3;
  }
}
