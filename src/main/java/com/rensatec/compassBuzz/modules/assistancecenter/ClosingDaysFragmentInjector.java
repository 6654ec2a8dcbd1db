/*
 * Hands a HolidayCalendar to ClosingDaysFragment by writing it straight into the fragment's
 * holidayProvider field.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;

public final class ClosingDaysFragmentInjector {

    public static void injectHolidayProvider(ClosingDaysFragment target, HolidayCalendar holidayProvider) {
        target.holidayProvider = holidayProvider;
    }
}
