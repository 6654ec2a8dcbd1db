/*
 * Keeps all of a customer's contacts in one list, with lookups by role and add, update and remove
 * operations for the primary and alternate email and phone. Each role lookup scans the whole list
 * and keeps the last match. The update methods build on those lookups and either change the found
 * object in place, append a new one or remove it. Mail updates treat an empty address as removal,
 * while phone updates remove only on null.
 */
package com.rensatec.compassBuzz.model.profilemanagement;

import com.rensatec.compassBuzz.commons.tools.StringUtils;

import java.util.ArrayList;

/**
 * This Object represents the information of all contact-related information
 * available in the application, no matter what kind of contact they represent.
 * They may be phone numbers, emails or push alerts subscriptions
 */

public class CustomerContactsList {

    // Attributes
    // -----------------------------------------------------------------------------------------------------------------
    private ArrayList<CustomerContact> contactsList;

    // Constructor
    // -----------------------------------------------------------------------------------------------------------------
    public CustomerContactsList(ArrayList<CustomerContact> contactsList) {
        // The list is stored, not copied, so appends by the update methods reach the caller's
        // list. removeAlternateMail, removePrimaryMail and the two remove phone methods swap in a
        // new list, and after that the caller's list no longer follows. It must be non-null,
        // because every method iterates it.
        this.contactsList = contactsList;
    }

    // Private Methods
    // -----------------------------------------------------------------------------------------------------------------

    private CustomerContact customerContactForContactType(CustomerContact.CustomerContactType contactType) {
        // No break, so when two contacts share a type the later one wins; returns null when none
        // matches.
        CustomerContact returningContact = null;
        for (CustomerContact contact : this.contactsList) {
            if (contact.getContactType() == contactType) {
                returningContact = contact;
            }
        }
        return returningContact;
    }

    private void removeAlternateMail() {
        ContactEmailInformation alternateEmail = alternateEMail();

        ArrayList<CustomerContact> newList = new ArrayList<>();
        for (CustomerContact contact : this.contactsList) {
            // CustomerContact and its subclasses here do not override equals, so this drops only
            // the exact instance the lookup returned, and other contacts of the same type stay.
            // With no alternate email nothing is dropped, but the list is still replaced.
            if (!contact.equals(alternateEmail)) {
                newList.add(contact);
            }
        }
        this.contactsList = newList;
    }

    private void removePrimaryMail() {
        ContactEmailInformation primaryEmail = primaryEMail();

        ArrayList<CustomerContact> newList = new ArrayList<>();
        for (CustomerContact contact : this.contactsList) {
            // Same identity-based filtering as removeAlternateMail, applied to the primary email.
            if (!contact.equals(primaryEmail)) {
                newList.add(contact);
            }
        }
        this.contactsList = newList;
    }

    // Public Methods - Getters
    // -----------------------------------------------------------------------------------------------------------------


    public ContactEmailInformation alternateEMail() {
        // The cast throws ClassCastException if the last contact with this type is not a
        // ContactEmailInformation, such as a phone object created with an email type.
        return (ContactEmailInformation) this.customerContactForContactType(CustomerContact.CustomerContactType.customerContactType_alternateEmail);
    }

    public ContactPhoneInformation alternatePhone() {
        return (ContactPhoneInformation) this.customerContactForContactType(CustomerContact.CustomerContactType.customerContactType_alternatePhone);
    }

    /**
     * Returns a new list holding every match in order; the contacts themselves are shared, so
     * changing one through the result changes it here too.
     */
    public ArrayList<CustomerContact> contactsListForContactType(CustomerContact.CustomerContactType contactType) {
        ArrayList<CustomerContact> returningList = new ArrayList<>();

        for (CustomerContact contact : this.contactsList) {
            if (contact.getContactType() == contactType) {
                returningList.add(contact);
            }
        }
        return returningList;
    }

    public ContactEmailInformation primaryEMail() {
        return (ContactEmailInformation) this.customerContactForContactType(CustomerContact.CustomerContactType.customerContactType_primaryEmail);
    }

    public ContactPhoneInformation primaryPhone() {
        return (ContactPhoneInformation) this.customerContactForContactType(CustomerContact.CustomerContactType.customerContactType_primaryPhone);
    }

    // Public Methods - Modifiers
    // -----------------------------------------------------------------------------------------------------------------

    public void removeAlternatePhoneNumber() {
        ContactPhoneInformation alternatePhone = this.alternatePhone();

        ArrayList<CustomerContact> newList = new ArrayList<>();
        for (CustomerContact contact : this.contactsList) {
            // Filters by identity like the mail removers; the list is replaced even when no
            // alternate phone exists.
            if (!contact.equals(alternatePhone)) {
                newList.add(contact);
            }
        }
        this.contactsList = newList;
    }

    public void removePrimaryPhoneNumber() {
        ContactPhoneInformation primaryPhone = primaryPhone();

        ArrayList<CustomerContact> newList = new ArrayList<>();
        for (CustomerContact contact : this.contactsList) {
            if (!contact.equals(primaryPhone)) {
                newList.add(contact);
            }
        }
        this.contactsList = newList;
    }

    public void updateAlternateMailWithMailAddress(String alternateMail, String displayMaskedMail) {
        ContactEmailInformation alternateEmail = this.alternateEMail();

        // A new entry is appended only when none exists and StringUtils.isEmpty reports the
        // address as not empty. The branch below then sets the same fields again, which matters
        // only for an entry that already existed.
        if (alternateEmail == null &&
                !StringUtils.isEmpty(alternateMail)) {
            alternateEmail = new ContactEmailInformation(
                CustomerContact.CustomerContactType.customerContactType_alternateEmail,
                alternateMail,
                displayMaskedMail);
            this.contactsList.add(alternateEmail);
        }

        // An address StringUtils.isEmpty reports empty removes the entry, so passing an empty
        // address clears the alternate email.
        if (!StringUtils.isEmpty(alternateMail)) {
            if (alternateEmail != null) {
                alternateEmail.email = alternateMail;
                alternateEmail.displayMaskedEmail = displayMaskedMail;
            }
        } else {
            this.removeAlternateMail();
        }
    }

    public void updateAlternatePhoneWithPhoneNumber(String phoneNumber, boolean alertsEnabled, String displayMaskedPhoneNumber) {
        ContactPhoneInformation alternatePhone = this.alternatePhone();
        // Only null removes; an empty string is stored as the number, unlike the mail update,
        // which treats empty as removal. contains and remove use equals, so with no alternate
        // phone nothing changes and the list is not replaced.
        if (phoneNumber == null) {
            if (this.contactsList.contains(alternatePhone)) {
                this.contactsList.remove(alternatePhone);
            }
        } else {
            // A new phone is built from the given values and appended. The setters below then
            // apply to it or to the existing one, so both paths end with the same three fields.
            if (alternatePhone == null) {
                alternatePhone = new ContactPhoneInformation(
                    phoneNumber,
                    CustomerContact.CustomerContactType.customerContactType_alternatePhone,
                    alertsEnabled,
                    displayMaskedPhoneNumber);

                this.contactsList.add(alternatePhone);
            }
            alternatePhone.setPhoneNumber(phoneNumber);
            alternatePhone.setAlertsEnabled(alertsEnabled);
            alternatePhone.setDisplayMaskedPhoneNumber(displayMaskedPhoneNumber);

        }
    }

    /**
     * Works like updateAlternateMailWithMailAddress for the primary email: it creates the entry
     * when missing and non-empty, overwrites it when non-empty and removes it when empty.
     */
    public void updatePrimaryMailWithMailAdrress(String primaryMail, String displayMaskedMail) {
        ContactEmailInformation primaryEmail = this.primaryEMail();

        if (primaryEmail == null &&
                !StringUtils.isEmpty(primaryMail)) {
            primaryEmail = new ContactEmailInformation(CustomerContact.CustomerContactType.customerContactType_primaryEmail,
                    primaryMail, displayMaskedMail);
            this.contactsList.add(primaryEmail);
        }

        if (!StringUtils.isEmpty(primaryMail)) {
            if (primaryEmail != null) {
                primaryEmail.email = primaryMail;
                primaryEmail.displayMaskedEmail = displayMaskedMail;
            }
        } else {
            this.removePrimaryMail();
        }
    }

    public void updatePrimaryPhoneWithPhoneNumber(String phoneNumber, boolean alertsEnabled, String displayMaskedPhoneNumber) {
        ContactPhoneInformation primaryPhone = this.primaryPhone();
        // Same rules as updateAlternatePhoneWithPhoneNumber: null removes the primary phone in
        // place, and any other value creates or updates it.
        if (phoneNumber == null) {
            if (this.contactsList.contains(primaryPhone)) {
                this.contactsList.remove(primaryPhone);
            }
        } else {
            if (primaryPhone == null) {
                primaryPhone = new ContactPhoneInformation(
                    phoneNumber,
                    CustomerContact.CustomerContactType.customerContactType_primaryPhone,
                    alertsEnabled,
                    displayMaskedPhoneNumber);

                this.contactsList.add(primaryPhone);
            }
            primaryPhone.setPhoneNumber(phoneNumber);
            primaryPhone.setAlertsEnabled(alertsEnabled);
            primaryPhone.setDisplayMaskedPhoneNumber(displayMaskedPhoneNumber);
        }
    }


}
