/*
 * Decides whether a date is a working day: Saturdays, Sundays and loaded holiday dates are not,
 * and nextBusinessDay steps forward one day at a time until it finds one that is. Holiday dates
 * and names come from a HolidaysOperation through loadHolidays; until then both lists are empty.
 */
package com.rensatec.compassBuzz.commons.tools.rows;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.modules.initialization.configuration.HolidaysOperation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HolidayCalendar {

	private ArrayList<Date> holidays = new ArrayList<Date>();

	private ArrayList<Date> excludedDates = new ArrayList<Date>();

	private ArrayList<String> holidayNames = new ArrayList<String>();

	public HolidayCalendar(BuzzApplication buzzApplication) {

	}

	/**
	 * Builds a new list of the loaded holidays followed by DateUtils.getWeeklyDates(), so callers
	 * can change it freely; getHolidays instead returns the stored list itself.
	 */
	public ArrayList<Date> getAllHolidays() {
		ArrayList<Date> dates = new ArrayList<Date>();
		dates.addAll(holidays);
		dates.addAll(DateUtils.getWeeklyDates());
		return dates;
	}

	public ArrayList<Date> getHolidays() {
		return holidays;
	}

	public ArrayList<String> getHolidayNames() {
		return holidayNames;
	}

	public boolean isNotExcludedDate(Date date) {
		if (excludedDates != null) {
			for (Date excludedDate : excludedDates) {
				// The hour, minute and second of the caller's date and of each excluded date are
				// set to zero in place, so the caller sees its Date changed; equals still compares
				// down to the millisecond.
				excludedDate.setHours(0);
				excludedDate.setMinutes(0);
				excludedDate.setSeconds(0);
				date.setHours(0);
				date.setMinutes(0);
				date.setSeconds(0);
				if (date.equals(excludedDate)) {
					return false;
				}
			}
		}
		return true;
	}

	public boolean isBusinessDay(Date date) {
		if (date != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			int busDay = calendar.get(Calendar.DAY_OF_WEEK);

			if (busDay == Calendar.SUNDAY || busDay == Calendar.SATURDAY) {
				return false;
			}
			if (holidays != null) {
				for (Date holi : holidays) {
					if (holi != null) {
						Calendar aux = Calendar.getInstance();
						aux.setTime(holi);
						// Matching on year and day of year ignores the time of day: a holiday
						// stored at 09:00 still blocks the same date at 18:00.
						if (calendar.get(Calendar.DAY_OF_YEAR) == aux.get(Calendar.DAY_OF_YEAR)
								&& calendar.get(Calendar.YEAR) == aux.get(Calendar.YEAR)) {
							return false;
						}
					}
				}
			}

		}
		return true;
	}

	public Date nextBusinessDay(Date date) {
		Date result = date;
		// Example: a Saturday steps to Sunday, then to Monday, and stops there unless Monday is a
		// loaded holiday. A null date counts as a business day and comes back as null.
		while (!isBusinessDay(result)) {
			result = DateUtils.addDays(result, 1);
		}
		if (result == null) {
			result = date;
		}
		return result;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// LOAD HOLIDAYS
	// ///////////////////////////////////////////////////////////////////////////////////////
	public void loadHolidays(HolidaysOperation holidayOperation) {
		holidays = holidayOperation.getHolidays();
		holidayNames = holidayOperation.getHolidayDescriptions();
	}

}
