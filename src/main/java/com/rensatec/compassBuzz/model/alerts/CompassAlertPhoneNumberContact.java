/*
 * Phone-number alert contact that also records whether text messages may be sent to it; type
 * reports the phone-number kind.
 */
package com.rensatec.compassBuzz.model.alerts;

public class CompassAlertPhoneNumberContact extends CompassAlertContact {
    private boolean smsEnabled = false;
    public CompassAlertPhoneNumberContact(String contactId, String displayName, String contactValue, boolean smsEnabled) {
        super(contactId, displayName, contactValue);
        this.smsEnabled = smsEnabled;
    }

    public boolean isSmsEnabled() {
        return smsEnabled;
    }

    public CompassAlertContact.AlertContactType type() {
        return AlertContactType.alertContactType_PhoneNumber;
    }
}
