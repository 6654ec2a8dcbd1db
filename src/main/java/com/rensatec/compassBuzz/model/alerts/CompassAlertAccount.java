/*
 * Holds the alerts set up for one CompassAccount, keyed by alert code, together with the email,
 * phone and push delivery codes attached to them. The main constructor keeps the caller's delivery
 * lists as the live, editable state and also takes copies into the internal fields. Add and remove
 * calls then change only the live values, while the internal ones keep their constructed contents
 * unless their setters are called. The added, deleted and modified methods compare this account's
 * alerts with another account's by code. equalAlertsContactsAsAlertAccount compares another
 * account's live delivery codes with this account's internal copies. The named accessors each look
 * up one fixed code in the same map, and the copy constructor builds a copy whose lists and alerts
 * are separate from the original's.
 */
package com.rensatec.compassBuzz.model.alerts;

import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CompassAlertAccount {
    private CompassAccount account;
    /**
     * Map from alert code to alert; the constructor skips alerts with a null code, and a later
     * alert with the same code replaces an earlier one.
     */
    private HashMap<String,CompassAlert> alertsDictionary;
    /**
     * Live email codes; after the main constructor this is the caller's own list object, so add
     * and remove calls here change that list too.
     */
    private ArrayList<String> activeEMailCodesList;
    private ArrayList<String> activePhoneCodesList;
    /**
     * Live push code; removePushActivatedCode sets it to an empty string.
     */
    private String activePushActivatedCode = "";
    /**
     * Copy of the email codes taken at construction; add and remove calls leave it alone, and it
     * is what alertContactIsAssociatedToAlertAccount and equalAlertsContactsAsAlertAccount read.
     */
    private ArrayList<String> internalActiveEMailCodesList;
    private ArrayList<String> internalActivePhoneCodesList;
    private String internalPushActivatedCode = "";
    /**
     * Starts true and changes only through setShouldUpdateDeliveryOptions; the copy constructor
     * carries it over.
     */
    private boolean shouldUpdateDeliveryOptions = true;		// flag para saber si hay que actualizar las opciones de entrega
    
    /**
     * All three delivery arguments and the alert list must be non-null: the lists are iterated or
     * copied, and new String(activePushCode) throws on null.
     */
    public CompassAlertAccount(CompassAccount account, ArrayList<CompassAlert> alerts, ArrayList<String> activeEmailCodes, ArrayList<String> activePhoneCodes, String activePushCode) {
        this.account = account;
        this.alertsDictionary = new HashMap<String,CompassAlert>() ;
        for (CompassAlert alert : alerts) {
            String alertCode = alert.getAlertCode() ;
            if (alertCode != null ) {
                alertsDictionary.put(alertCode, alert);
            }
        }
        
        // The internal fields get copies, so later edits to the live lists do not reach them.
        this.internalActiveEMailCodesList = new ArrayList<String>(activeEmailCodes);
        this.internalActivePhoneCodesList = new ArrayList<String>(activePhoneCodes);
        this.internalPushActivatedCode = new String(activePushCode);
        
        // The live fields keep the caller's references rather than copies.
        this.activeEMailCodesList = activeEmailCodes;
        this.activePhoneCodesList = activePhoneCodes;
        this.activePushActivatedCode = activePushCode;
    }
    
    /**
     * Each typed accessor looks up a fixed code and casts the result; a missing code yields null,
     * and an alert of another class stored under that code throws ClassCastException.
     */
    public LowerAndUpperThresholdAlert accountBalanceAlert() {
        return (LowerAndUpperThresholdAlert)alertForAlertCode( "1" ) ;
    }
    
    public UpperThresholdAlert accountBalanceCreditCardAlert() {
        return (UpperThresholdAlert)alertForAlertCode( "63" ) ;
    }
    
    public ListAlert accountSummaryAlert() {
        return (ListAlert)alertForAlertCode( "4" ) ;
    }
    
    /**
     * Ignores null and codes already present, so nothing added through here creates a duplicate.
     */
    public void addActiveEMailCodeToList(String activeEMailCode) {
        if (activeEMailCode != null && !activeEMailCodesList.contains(activeEMailCode)) {
            activeEMailCodesList.add(activeEMailCode) ;
        }
    }
    
    public void addActivePhoneCodeToList(String activePhoneCode) {
        if (activePhoneCode != null && !activePhoneCodesList.contains(activePhoneCode)) {
            activePhoneCodesList.add(activePhoneCode) ;
        }
    }
    
    /**
     * Returns alerts of anotherAccount that are enabled there and either absent here or disabled
     * here, as anotherAccount's instances; a null argument gives an empty list. Example: this {1
     * disabled, 4 enabled}, other {1 enabled, 4 enabled, 63 enabled} gives other's 1 and 63, in
     * HashMap iteration order.
     */
    public ArrayList<CompassAlert> addedAlertsInAlertAccount(CompassAlertAccount anotherAccount) {
        ArrayList<CompassAlert> alerts = new ArrayList<CompassAlert>();
        if (anotherAccount != null) {
            // Usar copias de la lista
            HashMap<String,CompassAlert> anotherAlertsCopy = new HashMap<String, CompassAlert>(anotherAccount.alertsDictionary);
            HashMap<String,CompassAlert> alertsCopy = new HashMap<String, CompassAlert>(this.alertsDictionary);
            ArrayList<String> auxKeys = new ArrayList<String>();        // Necesitamos un array auxiliar porque el HashMap devuelve un Set
            auxKeys.addAll(alertsCopy.keySet());
            
            for (String alertCode : auxKeys) {
                CompassAlert originalAlert = alertsCopy.get(alertCode);
                CompassAlert anotherAlert  = anotherAlertsCopy.get(alertCode);
                
                if ( anotherAlert != null ) {
                    if ( !originalAlert.isEnabled() && anotherAlert.isEnabled() ) {
                        alerts.add(anotherAlert);
                    }
                    // Removing matched codes leaves in anotherAlertsCopy only codes this account
                    // lacks, which the second loop handles; working on copies keeps both accounts'
                    // maps untouched.
                    anotherAlertsCopy.remove(alertCode);
                }
            }
            
            // Los que no estan en originalAlert hay que añadirlos
            auxKeys = new ArrayList<String>();
            auxKeys.addAll(anotherAlertsCopy.keySet());
            for (String alertCode : auxKeys) {
                CompassAlert anotherAlert = anotherAlertsCopy.get(alertCode);
                if ( anotherAlert.isEnabled() ) {
                    alerts.add(anotherAlert);
                }
            }
        }
        return alerts;
    }
    
    /**
     * Checks the internal snapshot lists, not the live ones, so a code added after construction
     * does not count; a contact whose type() is Unknown, as the base CompassAlertContact reports,
     * is never associated.
     */
    public boolean alertContactIsAssociatedToAlertAccount(CompassAlertContact alertContact) {
        boolean associated = false;
        String contactNumber = alertContact.getContactNumber();
        CompassAlertContact.AlertContactType alertContactType = alertContact.type();
        if (alertContactType == CompassAlertContact.AlertContactType.alertContactType_PhoneNumber) {
            associated = internalActivePhoneCodesList.contains(contactNumber);
        }
        else if (alertContactType == CompassAlertContact.AlertContactType.alertContactType_EMail) {
            associated = internalActiveEMailCodesList.contains(contactNumber);
        } else if (alertContactType == CompassAlertContact.AlertContactType.alertContactType_PushNotification) {
            associated = internalPushActivatedCode.equals(contactNumber);
        }
        return associated;
    }
    
    /**
     * Every named accessor goes through this single lookup; an unknown code gives null.
     */
    public CompassAlert alertForAlertCode(String alertCode) {
        return alertsDictionary.get(alertCode) ;
    }
    
    /**
     * An empty map counts as all disabled and returns true; the loop stops at the first enabled
     * alert.
     */
    public boolean allAlertsDisabled() {
        boolean allAlertsDisabled = true;
        ArrayList<String> auxKeys = new ArrayList<String>();        // Necesitamos un array auxiliar porque el HashMap devuelve un Set
        auxKeys.addAll(alertsDictionary.keySet());
        for (String alertCode : auxKeys) {
            CompassAlert alert = alertsDictionary.get(alertCode);
            if ( alert.isEnabled() ) {
                allAlertsDisabled = false;
                break;
            }
        }
        return allAlertsDisabled;
    }
    
    public NearCreditThresholdAlert balanceNearCreditLimitAlert() {
        return (NearCreditThresholdAlert)alertForAlertCode( "67" ) ;
    }
    
    public TransactionsAndUpperThresholdAlert cdDepositActivityNoticeAlert() {
        return (TransactionsAndUpperThresholdAlert)alertForAlertCode( "10" ) ;
    }
    
    public CompassAlert cdRedemptionAlert() {
        return alertForAlertCode( "26" ) ;
    }
    
    public TransactionsAndUpperThresholdAlert cdWithdrawalActivityNoticeAlert() {
        return (TransactionsAndUpperThresholdAlert)alertForAlertCode( "16" ) ;
    }
    
    /**
     * Only the live email and phone lists count; a push code does not.
     */
    public boolean checkNoAssociatedAlertContacts() {
        return activeEMailCodesList.size() == 0 && activePhoneCodesList.size() == 0;
    }
    
    public CheckClearedAlert checksClearedAlert() {
        return (CheckClearedAlert)alertForAlertCode( "23" ) ;
    }
    
    /**
     * Orders by the account summaries; both must be non-null, since summary() returns null without
     * an account and String.compareTo throws on a null argument.
     */
    public int compareTo(CompassAlertAccount object) {
        return summary().compareTo(object.summary());
    }
    
    /**
     * Counts enabled alerts, skipping null entries, which the copy constructor can store.
     */
    public Integer configuredAlerts() {
        Integer numAlerts = 0;
        ArrayList<String> auxKeys = new ArrayList<String>();        // Necesitamos un array auxiliar porque el HashMap devuelve un Set
        auxKeys.addAll(alertsDictionary.keySet());
        for (String alertCode : auxKeys) {
            CompassAlert alert = alertsDictionary.get(alertCode);
            if ( (alert != null) && alert.isEnabled() ) {
                numAlerts++;
            }
        }
        return numAlerts;
    }
    
    public CompassAlert creditCardRequestedAlert() {
        return alertForAlertCode( "72" ) ;
    }
    
    public CompassAlert creditCardTransactionsAlert() {
        return alertForAlertCode( "70" ) ;
    }
    
    public CompassAlert creditLimitReachedAlert() {
        return alertForAlertCode( "66" ) ;
    }
    
    public CompassAlert dailyAccountBalanceAlert() {
        return alertForAlertCode( "69" ) ;
    }
    
    public CompassAlert debitCardTransactionsAlert() {
        return alertForAlertCode( "71" ) ;
    }
    
    /**
     * Mirror of addedAlertsInAlertAccount: returns this account's alerts that are enabled here and
     * either absent from anotherAccount or disabled there. Example: this {1 enabled, 4 enabled},
     * other {1 disabled} gives this account's 1 and 4.
     */
    public ArrayList<CompassAlert> deletedAlertsInAlertAccount(CompassAlertAccount anotherAccount) {
        ArrayList<CompassAlert> alerts = new ArrayList<CompassAlert>();
        if (anotherAccount != null) {
            // Usar copias de la lista
            HashMap<String,CompassAlert> anotherAlertsCopy = new HashMap<String, CompassAlert>(anotherAccount.alertsDictionary);
            HashMap<String,CompassAlert> alertsCopy = new HashMap<String, CompassAlert>(this.alertsDictionary);
            ArrayList<String> auxKeys = new ArrayList<String>();        // Necesitamos un array auxiliar porque el HashMap devuelve un Set
            auxKeys.addAll(anotherAlertsCopy.keySet());
            
            for (String alertCode : auxKeys) {
                CompassAlert originalAlert = alertsCopy.get(alertCode);
                CompassAlert anotherAlert  = anotherAlertsCopy.get(alertCode);
                
                if ( originalAlert != null ) {
                    if ( originalAlert.isEnabled() && !anotherAlert.isEnabled() ) {
                        alerts.add(originalAlert);
                    }
                    // Matched codes are dropped so that the second loop sees only codes
                    // anotherAccount lacks.
                    alertsCopy.remove(alertCode);
                }
            }
            
            // Los que no estan en anotherAlert hay que añadirlos
            auxKeys = new ArrayList<String>();        // Necesitamos un array auxiliar porque el HashMap devuelve un Set
            auxKeys.addAll(alertsCopy.keySet());
            for (String alertCode : auxKeys) {
                CompassAlert originalAlert = alertsCopy.get(alertCode);
                if ( originalAlert.isEnabled() ) {
                    alerts.add(originalAlert);
                }
            }
        }
        return alerts;
    }
    
    public TransactionsAndUpperThresholdAlert depositActivityNoticeAlert() {
        return (TransactionsAndUpperThresholdAlert)alertForAlertCode( "8" ) ;
    }
    
    public UpperThresholdAlert depositConfirmationAlert() {
        return (UpperThresholdAlert)alertForAlertCode( "3" ) ;
    }
    
    /**
     * Compares anotherAlertAccount's live codes with this account's internal snapshot: phone lists
     * first, then email lists, then push codes; a null argument gives false.
     */
    public boolean equalAlertsContactsAsAlertAccount(CompassAlertAccount anotherAlertAccount) {
        boolean equal = false;
        
        if (anotherAlertAccount != null) {
            ArrayList<String> anotherActivePhoneCodesList = anotherAlertAccount.activePhoneCodesList;
            
            // Primero miramos si anotherActivePhoneCodesList es igual a internalActivePhoneCodesList
            equal = Integer.valueOf(anotherActivePhoneCodesList.size()).equals(internalActivePhoneCodesList.size());
            // Equal sizes plus every entry of this list being found in the other decide a match,
            // regardless of order. Example: [a,b] and [b,a] match, [a] and [b] do not.
            if (equal) {
                // Miramos si todos los numeros de telefono estan en la otra lista
                for (String phoneNumber : internalActivePhoneCodesList) {
                    if (! anotherActivePhoneCodesList.contains(phoneNumber)) {
                        equal = false;
                        break;
                    }
                }
            }
            
            // The email and push checks run only when the phone lists matched; the push comparison
            // calls equals on the other account's live code, so that code must be non-null here.
            if (equal) {
                // Ahora analizamos las direcciones de e-mail
                ArrayList<String> anotherActiveEMailCodesList = anotherAlertAccount.activeEMailCodesList;
                equal = Integer.valueOf(anotherActiveEMailCodesList.size()).equals(internalActiveEMailCodesList.size());
                if (equal) {
                    for (String emailAddress : internalActiveEMailCodesList) {
                        if (! anotherActiveEMailCodesList.contains(emailAddress)) {
                            equal = false;
                            break;
                        }
                    }
                }
                
                // Por ultimo, miramos a ver el codigo de la cuenta de push
                if (anotherAlertAccount.getActivePushActivatedCode().equals(internalPushActivatedCode)) {
                    equal =  equal && true;
                }
                else {
                    equal = false;
                }
                
            }
            
        }
        
        return equal;
    }
    
    public CompassAlert failedOnlineTransferAlert() {
        return alertForAlertCode( "5" ) ;
    }
    
    public CompassAlert fraudPreventionAlert() {
        return alertForAlertCode( "20" ) ;
    }
    
    public CompassAccount getAccount() {
        return account;
    }
    
    /**
     * Returns the live list itself, so the caller's changes to it affect this account.
     */
    public ArrayList<String> getActiveEMailCodesList() {
        return activeEMailCodesList;
    }
    
    public ArrayList<String> getActivePhoneCodesList() {
        return activePhoneCodesList;
    }
    
    public String getActivePushActivatedCode() {
        return activePushActivatedCode;
    }
    
    /**
     * Returns a new map holding the same alert objects: adding or removing keys does not affect
     * this account, but changing an alert does.
     */
    public HashMap<String,CompassAlert> getAlertsDictionary() {
        return new HashMap<String, CompassAlert>(alertsDictionary);
    }
    
    public ArrayList<String> getInternalActiveEMailCodesList() {
        return internalActiveEMailCodesList;
    }
    
    public ArrayList<String> getInternalActivePhoneCodesList() {
        return internalActivePhoneCodesList;
    }
    
    public String getInternalPushActivatedCode() {
        return internalPushActivatedCode;
    }
    
    public CompassAlert insufficientFundsAlert() {
        return alertForAlertCode( "6" ) ;
    }
    
    public TransactionsAndUpperThresholdAlert iraContributionActivityNoticeAlert() {
        return (TransactionsAndUpperThresholdAlert)alertForAlertCode( "12" ) ;
    }
    
    public TransactionsAndUpperThresholdAlert iraDistributionActivityNoticeAlert() {
        return (TransactionsAndUpperThresholdAlert)alertForAlertCode( "18" ) ;
    }
    
    /**
     * Returns anotherAccount's version of each alert that is enabled on both sides and that
     * CompassAlert.equals reports as different; codes present on only one side are left to the
     * added and deleted methods.
     */
    public ArrayList<CompassAlert> modifiedAlertsInAlertAccount(CompassAlertAccount anotherAccount) {
        ArrayList<CompassAlert> alerts = new ArrayList<CompassAlert>();
        if (anotherAccount != null) {
            // Usar copias de la lista
            HashMap<String,CompassAlert> anotherAlertsCopy = new HashMap<String, CompassAlert>(anotherAccount.alertsDictionary);
            HashMap<String,CompassAlert> alertsCopy = new HashMap<String, CompassAlert>(this.alertsDictionary);
            ArrayList<String> auxKeys = new ArrayList<String>();        // Necesitamos un array auxiliar porque el HashMap devuelve un Set
            auxKeys.addAll(alertsCopy.keySet());
            
            for (String alertCode : auxKeys) {
                CompassAlert originalAlert = alertsCopy.get(alertCode);
                CompassAlert anotherAlert  = anotherAlertsCopy.get(alertCode);
                
                if ( anotherAlert != null ) {
                    if ( originalAlert.isEnabled() && anotherAlert.isEnabled() && !originalAlert.equals(anotherAlert) ) {
                        alerts.add(anotherAlert);
                    }
                }
                
            }
            
        }
        return alerts;
    }
    
    public OverdraftProtectionAlert overdraftProtectionNoticeAlert() {
        return (OverdraftProtectionAlert)alertForAlertCode( "24" ) ;
    }
    
    public ListAlert paymentReminderAlert() {
        return (ListAlert)alertForAlertCode( "65" ) ;
    }
    
    /**
     * Removes the first matching entry; a code that is not there is ignored.
     */
    public void removeActiveEMailCodeFromList(String activeEMailCode) {
        activeEMailCodesList.remove(activeEMailCode) ;
    }
    
    public void removeActivePhoneCodeFromList(String activePhoneCode) {
        activePhoneCodesList.remove(activePhoneCode) ;
    }
    
    /**
     * Clearing first empties the list object that may still be shared with the caller or with
     * earlier getter results; the fresh lists then detach this account from it. The push code and
     * internal lists are left unchanged.
     */
    public void removeAllDeliveryPoints() {
        activeEMailCodesList.clear();
        activeEMailCodesList = new ArrayList<String>();
        activePhoneCodesList.clear();
        activePhoneCodesList = new ArrayList<String>();
    }
    
    /**
     * Only the live code changes; internalPushActivatedCode keeps its value.
     */
    public void removePushActivatedCode() {
        this.activePushActivatedCode = "";
    }
    
    public CompassAlert renewalMaturityDateAlert() {
        return alertForAlertCode( "27" ) ;
    }
    
    public void setAccount(CompassAccount account) {
        this.account = account;
    }
    
    /**
     * Stores the reference as given, with no copy, so later changes to the argument show up here.
     */
    public void setActiveEMailCodesList(ArrayList<String> activeEMailCodesList) {
        this.activeEMailCodesList = activeEMailCodesList;
    }
    
    public void setActivePhoneCodesList(ArrayList<String> activePhoneCodesList) {
        this.activePhoneCodesList = activePhoneCodesList;
    }
    
    public void setActivePushActivatedCode(String activePushActivatedCode) {
        this.activePushActivatedCode = activePushActivatedCode;
    }
    
    /**
     * Stores the given map itself, unlike getAlertsDictionary, which returns a copy.
     */
    public void setAlertsDictionary(HashMap<String,CompassAlert> alertsDictionary) {
        this.alertsDictionary = alertsDictionary;
    }
    
    public void setInternalActiveEMailCodesList(ArrayList<String> internalActiveEMailCodesList) {
        this.internalActiveEMailCodesList = internalActiveEMailCodesList;
    }
    
    public void setInternalActivePhoneCodesList(ArrayList<String> internalActivePhoneCodesList) {
        this.internalActivePhoneCodesList = internalActivePhoneCodesList;
    }
    
    public void setInternalPushActivatedCode(String internalPushActivatedCode) {
        this.internalPushActivatedCode = internalPushActivatedCode;
    }
    
    public void setShouldUpdateDeliveryOptions(boolean shouldUpdateDeliveryOptions) {
        this.shouldUpdateDeliveryOptions = shouldUpdateDeliveryOptions;
    }
    
    public boolean shouldUpdateDeliveryOptions() {
        return shouldUpdateDeliveryOptions;
    }
    
    /**
     * Null when no account is set.
     */
    public String summary() {
        String text = null;
        if (account != null) {
            text = account.getSummary();
        }
        return text;
    }
    
    public TransactionsAndUpperThresholdAlert withdrawalActivityNoticeAlert() {
        return (TransactionsAndUpperThresholdAlert)alertForAlertCode( "14" ) ;
    }
    
    /**
     * Same lookup-and-cast pattern as the other typed accessors.
     */
    public UpperThresholdAlert withdrawalConfirmationAlert() {
        return (UpperThresholdAlert)alertForAlertCode( "25" ) ;
    }
    
    // MARK: - Copiado
    
    public CompassAlertAccount(CompassAlertAccount original) {
        // The CompassAccount is shared with the original; the lists are copied and each alert is
        // cloned, so edits to this copy's alerts and lists do not reach the original.
        this.account = original.getAccount();
        this.activeEMailCodesList = new ArrayList<String>(original.activeEMailCodesList);
        this.activePhoneCodesList = new ArrayList<String>(original.activePhoneCodesList);
        this.activePushActivatedCode = original.activePushActivatedCode;
        
        this.alertsDictionary        = new HashMap<String,CompassAlert>() ;
        // getAlertsDictionary already returns a new map, so the puts below cannot disturb this
        // iteration.
        HashMap<String,CompassAlert> copiaDiccionarioAlerts = original.getAlertsDictionary();
        for (Map.Entry<String, CompassAlert> entry : copiaDiccionarioAlerts.entrySet()) {
            {
                String alertCode = entry.getKey();
                CompassAlert alertCopy = null;
                CompassAlert originalAlert = entry.getValue();
                if (originalAlert != null) {
                    // Null entries stay null instead of being cloned.
                    alertCopy = (CompassAlert) originalAlert.clone();
                }
                alertsDictionary.put(alertCode, alertCopy);
            }
        }
        
        this.internalActiveEMailCodesList = new ArrayList<String>(original.internalActiveEMailCodesList);
        this.internalActivePhoneCodesList = new ArrayList<String>(original.internalActivePhoneCodesList);
        this.internalPushActivatedCode = original.internalPushActivatedCode;;
        
        // Carried over so the copy reports the same delivery-update state as the original.
        this.shouldUpdateDeliveryOptions = original.shouldUpdateDeliveryOptions ;
    }
    
}
