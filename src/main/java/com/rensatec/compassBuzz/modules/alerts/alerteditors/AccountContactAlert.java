/*
 * Edits which contact channels of one alert account are active, sending each contact by its type
 * to the matching add or remove call on the account model. It is built through the BaseAlert
 * constructor that takes no alert, so the inherited isEnabled is false and getAlertCode is -1 for
 * it. Validation never fails here: isValid only forwards to the contact listener, so
 * setContactListener must be called first.
 */
package com.rensatec.compassBuzz.modules.alerts.alerteditors;

import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.alerts.CompassAlertAccount;
import com.rensatec.compassBuzz.model.alerts.CompassAlertContact;

import java.util.ArrayList;

public class AccountContactAlert extends BaseAlert {
  /**
   * Only getContacts reads this list; the add and remove methods update the account, not this
   * list.
   */
  private ArrayList<CompassAlertContact> contacts;
  private AccountContactAlertListener contactListener;
  private CompassAlertAccount account;

  public AccountContactAlert(String token, OtpProcess process,
                             CompassAlertAccount account,
                             ArrayList<CompassAlertContact> contacts) {
    super(token, false, process);
    this.account = account;
    this.contacts = contacts;
  }

  @Override public boolean isValid() {
    contactListener.onValidate();
    return true;
  }

  /**
   * E-mail and phone contacts are appended to per-type lists on the account, while a push contact
   * replaces the single active push code; a contact of any other type changes nothing.
   */
  public void addContactCode(CompassAlertContact alertContact) {
    String contactId = alertContact.getContactNumber();
    CompassAlertContact.AlertContactType type = alertContact.type();
    if (type == CompassAlertContact.AlertContactType.alertContactType_EMail) {
      account.addActiveEMailCodeToList(contactId);
    } else if (type == CompassAlertContact.AlertContactType.alertContactType_PhoneNumber) {
      account.addActivePhoneCodeToList(contactId);
    } else if (type == CompassAlertContact.AlertContactType.alertContactType_PushNotification) {
      account.setActivePushActivatedCode(contactId);
    }
  }

  /**
   * A null contact gives false without reaching the account model.
   */
  public boolean isContactAssociated(CompassAlertContact contact) {
    return contact != null && this.account.alertContactIsAssociatedToAlertAccount(contact);
  }

  public ArrayList<CompassAlertContact> getContacts() {
    return contacts;
  }

  public void removeContactCode(CompassAlertContact alertContact) {
    String contactId = alertContact.getContactNumber();
    CompassAlertContact.AlertContactType type = alertContact.type();
    if (type == CompassAlertContact.AlertContactType.alertContactType_EMail) {
      account.removeActiveEMailCodeFromList(contactId);
    } else if (type == CompassAlertContact.AlertContactType.alertContactType_PhoneNumber) {
      account.removeActivePhoneCodeFromList(contactId);
    } else if (type == CompassAlertContact.AlertContactType.alertContactType_PushNotification) {
      // The push code is removed without the contact's number, since the account holds only one.
      account.removePushActivatedCode();
    }
  }

  public void setContactListener(AccountContactAlertListener contactListener) {
    this.contactListener = contactListener;
  }

  public interface AccountContactAlertListener extends AlertStateListener {
    @Override void onValidate();
  }
}
