package com.rensatec.compassBuzz.modules.bill_payments;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;

/**
 * Sets the bill menu builder that PayeeListFragment needs for its toolbar menu.
 */
public final class PayeeListFragmentInjector {
  public static void injectMenu(PayeeListFragment target, AccountMenuBuilder billMenuBuilder) {
    target.billMenuBuilder = billMenuBuilder;
  }
}
