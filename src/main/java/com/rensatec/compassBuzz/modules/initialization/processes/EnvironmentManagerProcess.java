package com.rensatec.compassBuzz.modules.initialization.processes;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.di.EndpointConfig;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.EnvironmentManager;
import com.rensatec.compassBuzz.modules.initialization.configuration.EnvironmentManagerOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

/**
 * Class that manages the request to the server to setup a new endpoint or
 * environment profile
 * 
 */
public class EnvironmentManagerProcess extends BaseProcess {
	private EnvironmentManagerListener listener;

	/**
	 * Class constructor
	 */
	public EnvironmentManagerProcess() {
		super();
		super.setTag("EnvironmentManagerProcess-"
				+ System.currentTimeMillis());

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void injectDependencies(AppComponent2 appComponent) {
		appComponent.inject13(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paused is forced to false after the base pause runs, so this process still reacts to
		// notifications afterwards.
		paused = false;
	}

	/**
	 * Applies the profile configuration into the application
	 * 
	 * @param operation
	 *            the configuration received from the server
	 */
	public void applyEnvironment(EnvironmentManagerOperation operation) {
		EnvironmentManager environment = operation.getEnvironment();
		if (environment != null) {
			// Without an environment in the response, the profile and access id keep their values,
			// yet the listener is still told the environment changed.
			EndpointConfig.profile = environment.getUrl();
			sessionManager.setAccessProfId(environment.getAccessProfId());
		}
		listener.onEnvironmentChanged();
		// Runs the pause logic directly once the environment is applied.
		onPause();
	}
	
	@Override
	public String notificationPosted(String notification, Object data) {
		notification = super.notificationPosted(notification, data);
		// Parsed before the notification name is checked, so it runs for every notification.
		JSONParser p = JSONParserResponse.getJSONParser(data);

		// Unlike the other checks, this throws if notification is null.
		if (notification.equals("EnvironmentManagerOperation")) {
			if (p instanceof EnvironmentManagerOperation) {
				EnvironmentManagerOperation op = (EnvironmentManagerOperation) p;
				if (!op.hasError()) {
					applyEnvironment(op);
				} else {
					alertHelper.showError(op.getErrorMessage());
				}
			}
		} else if (notification.equals("EnvironmentManagerOperationHTTPERROR")) {

		}

		return notification;
	}

	/**
	 * Sets the listener that will be notified after the operation is finished
	 * 
	 * @param listener
	 *            the listener to notify
	 */
	public void setListener(EnvironmentManagerListener listener) {
		this.listener = listener;
	}

	/**
	 * Requests the environment configuration to the server
	 * 
	 * @param environment
	 *            the environment to request; spaces are removed before sending
	 * @param releaseMode
	 *            not used
	 */
	public void requestEnvironment(String environment, boolean releaseMode) {
		// Null or empty input sends no request and the listener is never called.
		if (!StringUtils.isEmpty(environment)) {
			EnvironmentManagerOperation op = new EnvironmentManagerOperation(
					app, environment.replace(" ", ""));
			executeOperation(op);
		}
	}

	/**
	 * The interface that will be notified when the operation finish is
	 * complete.
	 */
	public interface EnvironmentManagerListener {
		void onEnvironmentChanged();
	}
}
