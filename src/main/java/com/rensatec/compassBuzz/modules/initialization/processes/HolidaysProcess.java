package com.rensatec.compassBuzz.modules.initialization.processes;

import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.initialization.configuration.HolidaysOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class HolidaysProcess extends BaseProcess {

	/**
	 * Package-private so HolidaysStorageInjector can set it; a null value fails at loadHolidays.
	 */
	HolidayCalendar holidayStorage;
	
	private HolidaysListener listener;

	/**
	 * Class constructor
	 */
	public HolidaysProcess() {
		super();
		super.setTag("HolidaysProcess-"
				+ System.currentTimeMillis());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void injectDependencies(AppComponent2 appComponent) {
		appComponent.inject12(this);
	}

	@Override
	public void onResume2() {
		super.onResume2();
		requestHolidays();
	}

	/**
	 * Requests the holidays data from the server.
	 */
	private void requestHolidays() {
		HolidaysOperation op = new HolidaysOperation(app);
		executeOperation(op);
	}
	
	/**
	 * Sets the listener that will be notified after the operation is finished
	 * 
	 * @param listener
	 *            the listener to notify
	 */
	public void setListener(HolidaysListener listener) {
		this.listener = listener;
	}
	
	@Override
	public String notificationPosted(String notification, Object data) {
		notification = super.notificationPosted(notification, data);
		JSONParser p = JSONParserResponse.getJSONParser(data);

		if ("HolidaysOperation".equals(notification)) {

			// Cast without an instanceof check; another parser type here throws
			// ClassCastException.
			HolidaysOperation op = (HolidaysOperation) p;
			// An empty or failed result leaves the stored holidays as they were, but the listener
			// is still notified.
			if (!p.hasError() && op.getHolidays() != null
					&& op.getHolidays().size() > 0) {
				holidayStorage.loadHolidays(op);
				sessionManager.setDates(op.getHolidays());
			}
			this.listener.onHolidaysLoaded();
			// The indicator is hidden only after the response, not when the request starts.
			loadingIndicator.hide();
		}
		return notification;
	}
	/**
	 * The interface that will be notified when the operation finish is
	 * complete.
	 */
	public interface HolidaysListener {
		void onHolidaysLoaded();
	}
}
