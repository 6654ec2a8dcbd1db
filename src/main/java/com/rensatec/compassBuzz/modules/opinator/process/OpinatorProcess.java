/*
 * Runs a visibility check for the signed-in customer and, when it passes, builds a survey URL and
 * hands it to a Listener. startVisibilityCheck issues OpinatorVisibilityOperation only when
 * opinatorTracker reports a designation. It clears that designation on both branches, so a
 * designation leads to at most one check. The result comes back through notificationPosted under
 * the operation's notification name, and the stored listener then receives onUrlReady or onError.
 * opinatorTracker must be set before startVisibilityCheck runs.
 */
package com.rensatec.compassBuzz.modules.opinator.process;

import android.os.Build;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.opinator.operation.OpinatorVisibilityOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

/**
 * This process coordinate the behavior of Opinator Visibility validation and provides the Opinator URL if
 * the option is available.
 */
public class OpinatorProcess extends BaseProcess {

	/**
	 * Supplies and clears the designation flag; it must be set before startVisibilityCheck.
	 */
	protected AnalyticsTracker opinatorTracker;

	/**
	 * Stored only on the branch that issues the operation, and called back from
	 * notificationPosted.
	 */
	private Listener listener;

	private String baseUrl = "https://www.opinator.com/opi/o/";
	/**
	 * Passed through as given into the carry_context query value of the survey URL.
	 */
	private String context;


	/* --------------------------------------------------------------------------------------------- */
	/* COMMONS */
	/* --------------------------------------------------------------------------------------------- */
	//region Constructor & Tags
	public OpinatorProcess(String context) {
		super();

		// The creation time in milliseconds makes the tag differ between instances.
		setTag("OpinatorProcess-" + System.currentTimeMillis());
		this.context = context;
	}
	//endregion


	/* --------------------------------------------------------------------------------------------- */
	/* PUBLIC METHODS */
	/* --------------------------------------------------------------------------------------------- */
	//region Public Methods
	public void startVisibilityCheck(Listener listener) {

		if (opinatorTracker.isOpinatorDesignated()) {
			this.listener = listener;

			OpinatorVisibilityOperation operation = new OpinatorVisibilityOperation(app, sessionManager.getCustomer().getCifCustomerID());
			executeOperation(operation);
		}
		else {
			// With no designation, the process pauses itself, and the listener is neither kept nor
			// called.
			onPause();
		}

		// Runs on both branches, so this call consumes the designation.
		opinatorTracker.clearOpinatorDesignator();
	}
	//endregion

	/* --------------------------------------------------------------------------------------------- */
	/* CALLBACK METHODS */
	/* --------------------------------------------------------------------------------------------- */
	//region Callback Methods
	@Override
	protected void injectDependencies(AppComponent2 component) {
		component.inject13(this);
	}

	@Override
	public String notificationPosted(String notificationName, Object notificationResult) {

		String notification = super.notificationPosted(notificationName, notificationResult);
		// For the visibility notification, the parser obtained from the result is the operation
		// itself, hence the cast below.
		JSONParser parser = JSONParserResponse.getJSONParser(notificationResult);

		if (notification.equals("SaturationControlOperation")) {
			OpinatorVisibilityOperation visibility = (OpinatorVisibilityOperation) parser;
			if (!visibility.hasError()) {
				// Success needs all three: visible true, a non-empty message, and that message
				// equal to SUCCESS. Any miss goes to onError, as does an operation error.
				if (!visibility.isVisible() || StringUtils.isEmpty(visibility.getMessage()) || !visibility.getMessage().equals("SUCCESS")) {
					listener.onError();
				}
				else {
					// Example: designator demo-launch-app-mobile, customer id 42, SDK 30 and
					// context home give baseUrl +
					// demo-launch-app-mobile?id=42&carry_app_version=9.10.3&carry_operating_system=30&carry_context=home.
					String url = baseUrl + visibility.getDesignator() +
							"?id=" + (sessionManager.getCustomer().getCifCustomerID()) +
							"&carry_app_version=9.10.3" +
							"&carry_operating_system=" + Build.VERSION.SDK_INT +
							"&carry_context=" + context;

					listener.onUrlReady(url);
				}
			} else {
				listener.onError();
			}
		}

		// Returns the base class's notification name whether or not it was handled here.
		return notification;
	}
	//endregion


	/* --------------------------------------------------------------------------------------------- */
	/* CALLBACKS */
	/* --------------------------------------------------------------------------------------------- */
	//region Callbacks
	public interface Listener {
		/**
		 * For each visibility result, notificationPosted calls one of these two.
		 */
		void onUrlReady(String url);
		void onError();
	}
	//endregion
}
