/*
 * Push-notification alert contact that adds no state of its own and differs from its parent only
 * in the kind that type reports.
 */
package com.rensatec.compassBuzz.model.alerts;

public class CompassAlertPushNotificationContact extends CompassAlertContact {
    public CompassAlertPushNotificationContact(String contactId, String displayName, String contactValue) {
        super(contactId, displayName, contactValue);
    }

    public CompassAlertContact.AlertContactType type() {
        return AlertContactType.alertContactType_PushNotification;
    }
}
