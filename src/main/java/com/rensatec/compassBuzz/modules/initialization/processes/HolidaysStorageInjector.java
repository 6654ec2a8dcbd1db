package com.rensatec.compassBuzz.modules.initialization.processes;

import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;

/**
 * Helper HolidaysStorageInjector class to perform members injection in the
 * HolidaysProcess class.
 * 
 * @see HolidaysProcess
 * 
 * 
 */
public final class HolidaysStorageInjector {

	/**
	 * Injects dependencies into injectable members in the target HolidaysProcess
	 * class.
	 * 
	 * @param target
	 *            the HolidaysProcess class to inject the member field
	 * @param storage
	 *            the injected holidayStorage member field value
	 */
	public static void injectStorage(HolidaysProcess target, HolidayCalendar storage) {
		// Replaces any calendar already set; no null check is made.
		target.holidayStorage = storage;
	}

}
