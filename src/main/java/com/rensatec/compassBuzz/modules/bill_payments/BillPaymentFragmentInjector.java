/*
 * Assigns the given menu controller straight into a BillPaymentFragment's menuRepository field,
 * without any checks.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import com.rensatec.compassBuzz.commons.menu.LateralMenuController;

public final class BillPaymentFragmentInjector {
  public static void injectMenu(BillPaymentFragment target, LateralMenuController menuRepository) {
    target.menuRepository = menuRepository;
  }
}
