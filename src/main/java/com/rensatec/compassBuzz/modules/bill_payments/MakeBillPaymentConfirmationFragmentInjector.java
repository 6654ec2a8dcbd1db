/*
 * Assigns the given holiday calendar straight into a MakeBillPaymentConfirmationFragment's field,
 * so the fragment holds the caller's own instance.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;

public final class MakeBillPaymentConfirmationFragmentInjector {
  public static void injectHolidayCalendar(MakeBillPaymentConfirmationFragment target, HolidayCalendar holidayCalendar) {
    target.holidayCalendar = holidayCalendar;
  }
}
