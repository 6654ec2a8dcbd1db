/*
 * Writes the holiday calendar into the form fragment's package-visible field, which its date
 * picker reads.
 */
package com.rensatec.compassBuzz.modules.transfers;

import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;

public final class MakeDomesticFormFragmentSetter {
    public static void setFormAvailableDates(final MakeDomesticFormFragment target, final HolidayCalendar value) {
        target.availableDates = value;
    }
}
