/*
 * Holds the international recipients and the pending recipients as two separate lists. They can be
 * cleared one at a time or together with clearAll. No getter looks at enabled, and the constructor
 * keeps nothing from its argument, so a list reads null only before it is set or after a clear.
 */
package com.rensatec.compassBuzz.core.cache.transfers;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.config.BaseToggle;
import com.rensatec.compassBuzz.model.transfers.InternationalRecipient;

import java.util.ArrayList;

public class InternationalRecipientState extends BaseToggle {
    private ArrayList<InternationalRecipient> recipients;
    private ArrayList<InternationalRecipient> pendingRecipients;

    public InternationalRecipientState(BuzzApplication app){
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up here.
     */
    public ArrayList<InternationalRecipient> getRecipients(){
        return recipients;
    }

    public ArrayList<InternationalRecipient> getPendingRecipients(){
        return pendingRecipients;
    }

    public void clearAll() {
        recipients = null;
        pendingRecipients = null;
    }

    public void clearRecipients() {
        recipients = null;
    }

    public void clearPendingRecipients() {
        pendingRecipients = null;
    }

    public void setRecipients(ArrayList<InternationalRecipient> recipients){
        this.recipients = recipients;
    }

    public void setPendingRecipients(ArrayList<InternationalRecipient> pendingRecipients){
        this.pendingRecipients = pendingRecipients;
    }
}
