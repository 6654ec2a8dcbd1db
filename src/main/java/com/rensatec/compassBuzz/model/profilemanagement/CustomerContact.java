/*
 * Base type for a customer's contact points, pairing the role a contact plays (primary or
 * alternate email, phone, push) with how it is delivered. Both values are set once in the
 * constructor and have no setters, so a contact keeps its role for life.
 */
package com.rensatec.compassBuzz.model.profilemanagement;

public class CustomerContact {

    // Enumerators
    // -----------------------------------------------------------------------------------------------------------------
    public enum CustomerContactType {
        /**
         * Role of the contact; CustomerContactsList finds, updates and removes contacts by this
         * value.
         */
        customerContactType_primaryEmail,
        customerContactType_alternateEmail,
        customerContactType_primaryPhone,
        customerContactType_alternatePhone,
        customerContactType_otherPhone,
        customerContactType_pushNotification
    }

    public enum CustomerContactDeliveryMethodID {
        /**
         * Neither subclass uses Unknown; the email and phone subclasses each pass their own value.
         */
        customerContactDeliveryMethodID_Unknown,
        customerContactDeliveryMethodID_isPhone,
        customerContactDeliveryMethodID_isEmail,
    }

    // Attributes
    // -----------------------------------------------------------------------------------------------------------------
    private CustomerContactType contactType;
    private CustomerContactDeliveryMethodID deliveryMethodID;

    // Constructors
    // -----------------------------------------------------------------------------------------------------------------
    public CustomerContact(CustomerContactType contactType, CustomerContactDeliveryMethodID deliveryMethodID) {
        this.contactType = contactType;
        this.deliveryMethodID = deliveryMethodID;
    }

    // Getters and Setters
    // -----------------------------------------------------------------------------------------------------------------
    public CustomerContactType getContactType() {
        return contactType;
    }

    public CustomerContactDeliveryMethodID getDeliveryMethodID() {
        return deliveryMethodID;
    }
}
