/*
 * A CustomerContact that carries an email address and a masked form of it for display, always
 * tagged with the email delivery method.
 */
package com.rensatec.compassBuzz.model.profilemanagement;

public class ContactEmailInformation extends CustomerContact {

    // Attributes
    // -----------------------------------------------------------------------------------------------------------------
    public String email;
    /**
     * Both fields are public; CustomerContactsList writes them directly instead of going through
     * the setters.
     */
    public String displayMaskedEmail;

    // Constructors
    // -----------------------------------------------------------------------------------------------------------------
    public ContactEmailInformation(CustomerContactType contactType, String eMail, String displayMaskedEmail) {
        // The delivery method is fixed here, but contactType is whatever the caller passes, so
        // nothing checks that it is an email type.
        super(contactType, CustomerContactDeliveryMethodID.customerContactDeliveryMethodID_isEmail);

        this.email = eMail;
        this.displayMaskedEmail = displayMaskedEmail;
    }

    // Custom Getters
    // -----------------------------------------------------------------------------------------------------------------
    public String getDisplayMaskedEmail() {
        // Uppercases on every read while the stored value keeps its case; a null masked email
        // makes this throw NullPointerException.
        return displayMaskedEmail.toUpperCase();
    }

    // Getter and Setters
    // -----------------------------------------------------------------------------------------------------------------
    public String getEmail() {
        return email;
    }

    public void setDisplayMaskedEmail(String displayMaskedEmail) {
        this.displayMaskedEmail = displayMaskedEmail;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
