/*
 * Two static setters fill NewBillPaymentListFragment's account manager and menu builder fields.
 * Each sets one field directly, so they may run in either order, and calling one again replaces
 * its value.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.travelnotice.accounts.CompassAccountManager;

public final class NewBillPaymentListFragmentInjector {
  public static void injectPayees(NewBillPaymentListFragment target,
                                  CompassAccountManager paymentRepository) {
    target.paymentRepository = paymentRepository;
  }

  public static void injectMenu(NewBillPaymentListFragment target,
                                AccountMenuBuilder menuHelper) {
    target.menuHelper = menuHelper;
  }
}
