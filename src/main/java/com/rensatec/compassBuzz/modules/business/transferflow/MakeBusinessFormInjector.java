/*
 * Sets the form presenter's package-private date provider to the given holiday calendar, used by
 * its calendar dialogs.
 */
package com.rensatec.compassBuzz.modules.business.transferflow;

import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;

public final class MakeBusinessFormInjector {

  public static void injectDateProvider(MakeBusinessFormPresenter presenter, HolidayCalendar holidayCalendar) {
    presenter.dateProvider = holidayCalendar;
  }

}
