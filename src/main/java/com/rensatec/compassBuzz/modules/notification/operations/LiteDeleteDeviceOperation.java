/*
 * Deletes the device registration within a lite session. It sends the inherited deviceData-only
 * body and passes the session as a "Session" header.
 */
package com.rensatec.compassBuzz.modules.notification.operations;

import com.rensatec.compassBuzz.BuzzApplication;

public class LiteDeleteDeviceOperation extends BaseDeviceOperation {

	private String session;

	public LiteDeleteDeviceOperation(BuzzApplication application, String session) {
		super(application, session);
		this.session = session;
	}

	@Override
	public void initialize() {
		super.initialize();
		// The header is written after super.initialize, so it is in place when the request is
		// sent.
		headers.put("Session", session);
		notificationToPost = "NotificationLiteDeleteDeviceOperation";
		requestId = lookupMessage(134);
	}
}
