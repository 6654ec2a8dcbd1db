/*
 * Lets the customer pick a departure date and a return date for a travel notice through two date
 * picker dialogs, and hands both dates to the TravelDatesInput presenter as MM/dd/yyyy text.
 * setupView inflates the layout, binds the fields and calls setupDateListeners. That method
 * restores dates the presenter already holds, links each dropdown's click to its picker, and links
 * each picker's result to a handler. Each handler writes the picked day into its Calendar, shows
 * it in its dropdown, and then reads both dropdowns' text, so every call to the presenter carries
 * the pair together.
 */
package com.rensatec.compassBuzz.modules.travel_notice.subprocesses;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeFormProcess;

import java.util.Calendar;
import java.util.Date;

/**
 * Concrete implementation of the {@link InputUnitView}
 * for selecting travel dates.
 */
@SuppressLint("ViewConstructor")
public class TravelDatesInputView extends InputUnitView {

	@BindView(R.id.departureHint)
	protected TextView departureHint;
	@BindView(R.id.departureDateDropdown)
	protected CustomTextView departureDateDropdown;

	@BindView(R.id.returnHint)
	protected TextView returnHint;
	@BindView(R.id.returnDateDropdown)
	protected CustomTextView returnDateDropdown;

	// DatePickerDialog for dates, from and to
	private DatePickerDialog departureDialog;
	private DatePickerDialog returnDialog;

	// DatePickerDialog.OnDateSetListeners
	private DatePickerDialog.OnDateSetListener fromDateListener;
	private DatePickerDialog.OnDateSetListener returnDateListener;

	// Calendars for storing dates 
	private Calendar departureDate = DateUtils.getEpochCalendar();
	private Calendar returnDate = DateUtils.getEpochCalendar();

	// Reference for the interactions with this view
	private TravelDatesInput presenter;

	public TravelDatesInputView(BaseActivity activity, InputUnitSubprocess presenter) {
		super(activity, presenter);
		this.presenter = (TravelDatesInput) presenter;
		setupView();
	}

	// //////////////////////////////////////////////////////// //
	// ////////////////////// VIEW SETUP ///////////////////// //
	// //////////////////////////////////////////////////////// //

	private void setupView() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mainView = inflater.inflate(R.layout.inputview_travel_date_selection, this);
		ButterKnife.bind(this, mainView);

		setupDateListeners();
	}

	// //////////////////////////////////////////////////////// //
	// ////////////////// OUTSIDE INTERACTION /////////////////// //
	// //////////////////////////////////////////////////////// //

	@Override
	protected int getCollapsibleOptionalTextViewId() {
		return R.id.travelDatesFieldValue;
	}

	// //////////////////////////////////////////////////////// //
	// /////////////////////// INTERACTION ////////////////// //
	// //////////////////////////////////////////////////////// //

	private void showDepartureDatePicker(View button) {

		// A calendar still at the base value is replaced with DateUtils.getEndCalendar before the
		// dialog is built, so the dialog opens on that default. A day picked earlier is kept.
		if( DateUtils.isNotBaseDate(departureDate) ) {
			//keep current date selected
		} else {
			//sets the default date initially
			departureDate = DateUtils.getEndCalendar();
		}


		// The dialog is built only once and then reused, so its opening day and its limits are
		// fixed from departureDate at the first click. Later picks do not move the range.
		if (departureDialog == null) {
			departureDialog = new DatePickerDialog(
				getContext(),
				3,
				fromDateListener,
				departureDate.get(Calendar.YEAR),
					departureDate.get(Calendar.MONTH),
					departureDate.get(Calendar.DATE)
			);

			// The range runs from 30 days before to 730 days after the day the dialog first opened
			// on. For example, a default of June 1 allows May 2 through roughly two years ahead.
			long min = DateUtils.daysToMillis(30); // min a month back
			long max = DateUtils.daysToMillis(730); // max two years

			departureDialog.getDatePicker().setMinDate( departureDate.getTimeInMillis() - min );
			departureDialog.getDatePicker().setMaxDate( departureDate.getTimeInMillis() + max );

			// Cancelling clears the calendar, which by Calendar's rules makes it read as January
			// 1, 1970 in its time zone. The dropdown text and the presenter's dates stay
			// unchanged.
			departureDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					departureDate.clear();
				}
			});
		}
		departureDialog.show();
	}

	/**
	 * Runs through fromDateListener when the customer confirms a day. The month is zero-based as
	 * in Calendar, which matches how it is written back.
	 */
	private void onDepartureDateSet(DatePicker dp, int year, int month, int day) {
		if (departureDate != null) {
			departureDate.set(Calendar.YEAR, year);
			departureDate.set(Calendar.MONTH, month);
			departureDate.set(Calendar.DATE, day);

			Date fromDateDate = departureDate.getTime();
			Date toDateDate = returnDate.getTime();

			// The presenter receives the dropdown text, not the calendar. If the return date has
			// not been chosen yet, it is sent as whatever text its dropdown holds.
			departureDateDropdown.setText(DateFormatter.getInstance(fromDateDate).formatLocal("MM/dd/yyyy"));

			// Set the dates in the process
			presenter.setDates(departureDateDropdown.getText().toString(), returnDateDropdown.getText().toString());

			departureHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
		}
	}

	private void showReturnDatePicker(View button) {

		// Unlike the departure picker, an unset return calendar defaults to
		// DateUtils.getReferenceCalendar.
		if( DateUtils.isNotBaseDate(returnDate) ) {
			//keep current date selected
		} else {
			//sets the default date initially
			returnDate = DateUtils.getReferenceCalendar();
		}

		if (returnDialog == null) {

			returnDialog = new DatePickerDialog(
				getContext(),
					3,
					returnDateListener,
					returnDate.get(Calendar.YEAR),
					returnDate.get(Calendar.MONTH),
					returnDate.get(Calendar.DATE)
			);

			// The upper limit is measured from the exact time held in returnDate at the first
			// opening, not from the start of that day.
			long max = DateUtils.daysToMillis(730); // max two years
			// The return date can never be earlier than the initial return date's day, but it is
			// not checked against the chosen departure.
			returnDialog.getDatePicker().setMinDate( DateUtils.startOfDay(returnDate.getTime()).getTime());
			returnDialog.getDatePicker().setMaxDate( returnDate.getTimeInMillis() + max);

			returnDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					returnDate.clear();
				}
			});

		}

		returnDialog.show();
	}

	/**
	 * Runs through returnDateListener when a return day is confirmed, and mirrors
	 * onDepartureDateSet for the return side.
	 */
	private void onReturnDateSet(DatePicker dp, int year, int month, int day) {
		if (returnDate != null) {
			returnDate.set(Calendar.YEAR, year);
			returnDate.set(Calendar.MONTH, month);
			returnDate.set(Calendar.DATE, day);

			returnDateDropdown.setText(DateFormatter.getInstance(returnDate.getTime()).formatLocal("MM/dd/yyyy"));

			// Convert the date
			Date toDateDate = returnDate.getTime();

			returnDateDropdown.setText(DateFormatter.getInstance(toDateDate).formatLocal("MM/dd/yyyy"));

			// Set the dates in the process
			presenter.setDates(departureDateDropdown.getText().toString(), returnDateDropdown.getText().toString());

			returnHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
		}
	}

	public void setupDateListeners() {
		if (presenter.procedureUnit instanceof TravelNoticeFormProcess) {

			// Restored text goes only into the dropdowns. The calendars stay at their base value,
			// so reopening a picker starts from its default day, not the restored one.
			if (presenter.getDates() != null) {
				departureDateDropdown.setText(presenter.getDates().getStartDate());
				returnDateDropdown.setText(presenter.getDates().getEndDate());

				departureHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
				returnHint.setHint(getStringResource(R.string.MAKE_BUSINESS_TRANSFER_SELECT_DATE));
			}

			if (departureDateDropdown != null) {
				departureDateDropdown.setOnClickListener(this::showDepartureDatePicker);

				// The listener must exist before any dialog is built, because each dialog takes it
				// once at construction.
				fromDateListener = (view1, year, month, day) -> onDepartureDateSet(view1, year, month, day);
			}

			if (returnDateDropdown != null) {
				returnDateDropdown.setOnClickListener(this::showReturnDatePicker);

				returnDateListener = (view1, year, month, day) -> onReturnDateSet(view1, year, month, day);
			}
		}
	}
}
