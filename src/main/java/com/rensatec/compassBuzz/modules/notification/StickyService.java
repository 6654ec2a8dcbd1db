package com.rensatec.compassBuzz.modules.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;

/**
 * Restarted by the system after being killed (START_STICKY). Its only work is done when the task
 * is removed.
 */
public class StickyService extends Service {

	BuzzApplication application;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	/**
	 * Al quitar la tarea, guarda DateUtils.startOfToday() bajo el id del usuario de la sesion si aun no hay
	 * ningun valor guardado para el
	 *
	 * @param rootIntent
	 */
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		// application is taken from the service's application context before it is used.
		application = (BuzzApplication) getApplication();
		if (application != null) {
			if (application.getSecureStorage() != null) {
				if (application.getBootstrapper() != null && application.getBootstrapper().getSession() != null) {
					// Writes only when no value exists yet, so the first date stored for the user
					// is kept.
					if (application.getSecureStorage()
							.readValue(application.getBootstrapper()
									.getSession().getUserId()) == null) {
						application.getSecureStorage()
								.writeValue(application
												.getBootstrapper().getSession()
												.getUserId(),
										DateUtils.startOfToday());
				
					}
				}
			}
		}
	}
}
