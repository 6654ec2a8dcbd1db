/*
 * Contact whose type() reports email, so alertContactIsAssociatedToAlertAccount looks it up among
 * the account's email codes.
 */
package com.rensatec.compassBuzz.model.alerts;

public class CompassAlertEmailContact extends CompassAlertContact {
    public CompassAlertEmailContact(String countryCode, String contactNumber, String deliveryInformation) {
        super(countryCode, contactNumber, deliveryInformation);
    }

    @Override
    public AlertContactType type() {
        return AlertContactType.alertContactType_EMail;
    }
}
