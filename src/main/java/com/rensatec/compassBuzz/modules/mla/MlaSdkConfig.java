/*
 * Supplies the location SDK with the values it asks for through MlaContext: a Base64 credential
 * token, an app key, a device fingerprint as the device id, the application context and an API
 * version. Whether the service runs follows the application's enrollment flag. Errors the SDK
 * reports are turned into log events on the main thread.
 */
package com.rensatec.compassBuzz.modules.mla;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import app.location.MlaContext;
import app.location.MlaError;
import app.location.MlaLocationService;
import app.location.event.MlaEventType;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;

/**
 * Mla sdk configuration
 */
public class MlaSdkConfig implements MlaContext {

    /**
     * Taken once when this config is created, and read by getDeviceId, reportError and getContext.
     */
    BuzzApplication app = BuzzApplication.getInstance();

    @Override
    public String getAuthToken() {
        final String authString = "<USERNAME>:<PASSWORD>";
        byte[] bytes = authString.getBytes();

        // NO_WRAP keeps the encoded token on one line with no trailing newline. The bytes come
        // from getBytes in the platform default charset.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);

    }

    @Override
    public String getDeviceId() {
        return DeviceUtils.getDeviceFingerprint(app.getBaseContext());
    }

    @Override
    public void reportError(MlaError error) {
        // Posting to the main looper makes the logging run on the main thread, whatever thread the
        // SDK calls from.
        final Handler handler = new Handler(app.getBaseContext().getMainLooper());
        final MlaLocationService locationService = (MlaLocationService) MlaLocationService.getInstance();

        handler.post(() -> {
            // LOCATION_UPDATE_FAILED is logged at ERROR level and the other listed codes at INFO.
            // Any code not listed is not logged.
            switch (error) {
                case INVALID_APPKEY:
                    locationService.logEvent("Notification received from MLA - INVALID_APPKEY", MlaEventType.INFO);
                    break;
                case INVALID_DEVICEID:
                    locationService.logEvent("Notification received from MLA - INVALID_DEVICEID", MlaEventType.INFO);
                    break;
                case INVALID_DEVICE_TYPE:
                    locationService.logEvent("Notification received from MLA - INVALID_DEVICE_TYPE", MlaEventType.INFO);
                    break;
                case LOCATION_UPDATE_FAILED:
                    locationService.logEvent("Notification received from MLA - LOCATION_UPDATE_FAILED", MlaEventType.ERROR);
                    break;
                case GOOGLE_PLAY_SERVICES_MISSING:
                    locationService.logEvent("Notification received from MLA - GOOGLE_PLAY_SERVICES_MISSING", MlaEventType.INFO);
                    break;
                case LOCATION_PERMISSION_REQUIRED:
                    locationService.logEvent("Notification received from MLA - LOCATION_PERMISSION_REQUIRED", MlaEventType.INFO);
                    break;
                default:
            }

            String codeError = String.valueOf(error.getCode());

        });
    }

    @Override
    public String getAppKey() {
        return "<APP_KEY>";
    }

    @Override
    public boolean isServiceEnabled() {
        // The SDK's enabled state follows BuzzApplication.isEnrolled at the moment it asks.
        return BuzzApplication.isEnrolled();
    }

    @Override
    public Context getContext() {
        return app.getApplicationContext();
    }

    @Override
    public int getApiVersion() {
        return 0;
    }
}
