/*
 * Sends a disable-card request for one card, named by its last four digits and card type, together
 * with the originating notification id. The session is not put in the body; it is sent as a
 * "Session" header.
 */
package com.rensatec.compassBuzz.modules.notification.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class DisableCardOperation extends ErrorHandlingOperation {

	private String session;
	private String cardLastFour;
	private String cardType;
	private String notificationId;

	public DisableCardOperation(BuzzApplication application, String session,
			String cardLastFour, String cardType, String notificationId) {
		super(application);
		this.session = session;
		this.cardLastFour = cardLastFour;
		this.cardType = cardType;
		this.notificationId = notificationId;
	}

	@Override
	protected void configureRequest() {
		// A null field is left out of the body, because org.json's put removes a key when its
		// value is null.
		JSONObject jsonBody = new JSONObject();
		try {
			jsonBody.put("cardLastFour", this.cardLastFour);
			jsonBody.put("cardType", this.cardType);
			jsonBody.put("notificationId", this.notificationId);
		} catch (JSONException e) {
		}
		String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();
	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "NotificationDisableCardOperation";
		requestId = lookupMessage(187);
		// The header is added after super.initialize, so the session value is in place when the
		// request is sent.
		headers.put("Session", session);
	}
}
