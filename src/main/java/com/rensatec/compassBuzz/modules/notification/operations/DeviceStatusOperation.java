/*
 * Asks for this device's enrollment status, using the inherited deviceData-only body. The result
 * is read from getStatus after parsing.
 */
package com.rensatec.compassBuzz.modules.notification.operations;

import com.rensatec.compassBuzz.BuzzApplication;

public class DeviceStatusOperation extends BaseDeviceOperation {

    public DeviceStatusOperation(BuzzApplication application, String name) {
        super(application, name);
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "NotificationDeviceStatusOperation";
        requestId = lookupMessage(135);
    }
}
