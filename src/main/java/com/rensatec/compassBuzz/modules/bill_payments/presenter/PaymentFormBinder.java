/*
 * Lets code outside the presenter set a PaymentFormPresenter's package-private holiday calendar,
 * which both date pickers read disabled days from.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;

public final class PaymentFormBinder {

    public static void setDateProvider(PaymentFormPresenter presenter, HolidayCalendar dateProvider) {
        presenter.dateProvider = dateProvider;
    }

}
