/*
 * Assigns the given holiday calendar straight into a MakeBillPaymentSummaryFragment's field, with
 * no copy and no checks.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;

public final class MakeBillPaymentSummaryFragmentInjector {
  public static void injectHolidayCalendar(MakeBillPaymentSummaryFragment target, HolidayCalendar holidayCalendar) {
    target.holidayCalendar = holidayCalendar;
  }
}
