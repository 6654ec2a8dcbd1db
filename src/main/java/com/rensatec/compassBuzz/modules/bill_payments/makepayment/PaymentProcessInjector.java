/*
 * Writes the dateHelper field of a MakeBillPaymentProcess directly, supplying its HolidayCalendar
 * from code outside that class.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;

public final class PaymentProcessInjector {

    public static void setDateHelper(MakeBillPaymentProcess service, HolidayCalendar dateHelper) {
        service.dateHelper = dateHelper;
    }

}
