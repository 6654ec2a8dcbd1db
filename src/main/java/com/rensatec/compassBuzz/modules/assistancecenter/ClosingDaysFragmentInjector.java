package com.rensatec.compassBuzz.modules.assistancecenter;

import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;

/**
 * Sets the holiday calendar on the target directly.
 */
public final class ClosingDaysFragmentInjector {

    public static void injectPresenter(ClosingDaysFragment target, HolidayCalendar presenter) {
        target.holidayProvider = presenter;
    }
}
