/*
 * Holds a start and an end date string for a travel notice and validates them against today and
 * against each other, writing the matching error text to description at the first failed check.
 * All dates are parsed and compared in MM/dd/yyyy form, so setDates must receive strings in that
 * format.
 */
package com.rensatec.compassBuzz.modules.travel_notice.subprocesses;

import android.text.TextUtils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;

public class TravelDatesInput extends InputUnitSubprocess {

	private TravelDates dates;

	public TravelDatesInput(String inputFieldAbsoluteName, final boolean isOptional,
			OtpProcess otpOperationProcess) {
		super(inputFieldAbsoluteName,  isOptional, otpOperationProcess);
	}

	/**
	 * Checks run in order and stop at the first failure: missing dates, a start more than 30 days
	 * from today, more than 730 days either way, a start after the end, then a span over 30 days.
	 * A difference of -731 passes the 30-day check but fails the next, since |-731| = 731 > 730.
	 */
	@Override
	public boolean isValid() {
		final String message = "Called validateStoredInformationProvidingErrorMessage w/ datesObject: " + dates;
		String errorMessage = application.getString(R.string.TRAVEL_DATES_SELECT);
		// A date equal to the TRAVEL_DATES_SELECT text counts as unset, just like null or empty.
		if (dates == null || TextUtils.isEmpty(dates.startDate) || TextUtils.isEmpty(dates.endDate)
				|| errorMessage.equals(dates.startDate) || errorMessage.equals(dates.endDate)) {
			errorMessage = application.getString(R.string.TRAVEL_DATES_ERROR_BASIC);
			description = errorMessage;
			return false;
		}

		if (30L < DateUtils.dayDifferenceFromStrings(dates.startDate, DateUtils.formatNow("MM/dd/yyyy"),
				"MM/dd/yyyy")) {
			errorMessage = application.getString(R.string.TRAVEL_DATES_ERROR_PAST_DATE);
			description = errorMessage;
			return false;
		}

		if (730L < Math.abs(
				DateUtils.dayDifferenceFromStrings(dates.startDate, DateUtils.formatNow("MM/dd/yyyy"), "MM/dd/yyyy"))) {
			errorMessage = application.getString(R.string.TRAVEL_DATES_ERROR_FUTURE_DATE);
			description = errorMessage;
			return false;
		}

		if (DateUtils.compareDates(DateUtils.parseDateWithFormat(dates.startDate, "MM/dd/yyyy"),
				DateUtils.parseDateWithFormat(dates.endDate, "MM/dd/yyyy")) > 0) {
			errorMessage = application.getString(R.string.TRAVEL_DATES_ERROR_RETURN_DATE);
			description = errorMessage;
			return false;
		}

		// Reached only when the start is not after the end; a difference above 30 between them
		// fails.
		if (30L < DateUtils.dayDifferenceFromStrings(dates.startDate, dates.endDate, "MM/dd/yyyy")) {
			errorMessage = application.getString(R.string.TRAVEL_DATES_ERROR_MAXIMUM_DAYS);
			description = errorMessage;
			return false;
		}

		return true;
	}

	public TravelDates getDates() {
		return dates;
	}

	/**
	 * Each call replaces any earlier dates with a new TravelDates; the fields are set directly
	 * because the nested class has no setters.
	 */
	public void setDates(String startDate, String endDate) {
		this.dates = new TravelDates();
		dates.startDate = startDate;
		dates.endDate = endDate;
	}

	@Override
	protected void notifyChanged() {

	}

	/**
	 * Stays empty until both dates are set, then gives "start - end" as built by
	 * TravelDates.toString.
	 */
	@Override
	public String getSummary() {
		if (dates == null || dates.startDate == null || dates.endDate == null) {
			return "";
		}
		return dates.toString();
	}


	public static class TravelDates {
		private String startDate;
		private String endDate;

		public TravelDates(){}

		public TravelDates(String startDate, String endDate) {
			this.startDate = startDate;
			this.endDate = endDate;
		}

		public String getStartDate() {
			return startDate;
		}

		public String getEndDate() {
			return endDate;
		}

		@Override
		public String toString() {
			return startDate + " - " + endDate;
		}
	}
}
