/*
 * A CustomerContact for a phone number, always tagged with the phone delivery method, with an
 * alerts flag, an optional country code and display forms of the number. CustomerContactsList
 * creates these through the four-argument constructor. It then keeps the number, flag and masked
 * form current through the setters.
 */
package com.rensatec.compassBuzz.model.profilemanagement;

public class ContactPhoneInformation extends CustomerContact {

    // Attributes
    // -----------------------------------------------------------------------------------------------------------------
    private String phoneNumber;
    /**
     * Only stored and returned here; this class takes no action on it.
     */
    private boolean alertsEnabled;
    private String countryCode;
    private String displayPhoneNumber;
    private String displayMaskedPhoneNumber;

    // Constructor - Single
    // -----------------------------------------------------------------------------------------------------------------
    public ContactPhoneInformation(String phoneNumber,
                                   CustomerContactType contactType,
                                   boolean alertsEnabled,
                                   String displayMaskedPhoneNumber) {
        // Short form: countryCode and displayPhoneNumber stay null, and countryCode can be filled
        // later through setCountryCode.
        super(contactType, CustomerContactDeliveryMethodID.customerContactDeliveryMethodID_isPhone);

        this.phoneNumber = phoneNumber;
        this.alertsEnabled = alertsEnabled;
        this.displayMaskedPhoneNumber = displayMaskedPhoneNumber;
    }

    public ContactPhoneInformation(String phoneNumber,
                                   CustomerContactType contactType,
                                   boolean alertsEnabled,
                                   String countryCode,
                                   String displayPhoneNumber,
                                   String displayMaskedPhoneNumber) {
        // Full form; it is the only way to set displayPhoneNumber, which has no setter.
        super(contactType, CustomerContactDeliveryMethodID.customerContactDeliveryMethodID_isPhone);

        this.phoneNumber = phoneNumber;
        this.alertsEnabled = alertsEnabled;
        this.countryCode = countryCode;
        this.displayPhoneNumber = displayPhoneNumber;
        this.displayMaskedPhoneNumber = displayMaskedPhoneNumber;
    }

    // Getters and Setters
    // -----------------------------------------------------------------------------------------------------------------

    public String getCountryCode() {
        return countryCode;
    }

    public String getDisplayMaskedPhoneNumber() {
        return displayMaskedPhoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isAlertsEnabled() {
        return alertsEnabled;
    }

    public void setAlertsEnabled(boolean alertsEnabled) {
        this.alertsEnabled = alertsEnabled;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDisplayMaskedPhoneNumber(String displayMaskedPhoneNumber) {
        this.displayMaskedPhoneNumber = displayMaskedPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
