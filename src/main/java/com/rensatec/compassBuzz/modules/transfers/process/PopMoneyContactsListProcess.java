/*
 * Holds the PopMoney contacts for a domestic transfer. setAllContacts stores the full list and
 * starts a ContactLoader with this object as its listener, and onContactsLoaded keeps whatever the
 * loader delivers. getVisibleContacts derives the displayed list from allContacts, cut to four
 * while collapsed, and records whether it cut. Changing the expanded state notifies the change
 * listener, and setting a token reports back to the parent MakeDomesticTransferProcess.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.commons.tools.rows.ContactLoader;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContactToken;

import java.util.ArrayList;

public class PopMoneyContactsListProcess extends BaseProcess implements ContactLoader.ContactsListener {

    private ArrayList<PopMoneyContact> loadedContacts;
    private MakeDomesticTransferProcess parent;
    private PopMoneyContactToken token;
    private ArrayList<PopMoneyContact> allContacts;
    private boolean expanded;
    private boolean truncated;
    private PopMoneyContactsListProcess.ContactsChangeListener listener;

    public PopMoneyContactsListProcess(MakeDomesticTransferProcess parent) {
        // The millisecond timestamp gives separately created instances different tags unless they
        // are made in the same millisecond.
        setTag("PopMoneyContactsListSBAProcess-" + System.currentTimeMillis());
        this.parent = parent;
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject3(this);
    }

    public PopMoneyContactToken getToken() {
        return token;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void notifyListener() {
        if (listener != null)
            listener.onChanged();
    }

    public ArrayList<PopMoneyContact> getLoadedContacts() {
        // Callers get a fresh list, so adding or removing entries does not touch the stored one;
        // the contact objects themselves are shared.
        return copyContacts(loadedContacts);
    }

    /**
     * A null source yields an empty list rather than null.
     */
    public ArrayList<PopMoneyContact> copyContacts(ArrayList<PopMoneyContact> source) {
        final ArrayList<PopMoneyContact> result = new ArrayList<>();
        if (source != null)
            for (PopMoneyContact contact : source)
                result.add(contact);
        return result;
    }

    public ArrayList<PopMoneyContact> getVisibleContacts() {
        ArrayList<PopMoneyContact> contacts = copyContacts(allContacts);
        boolean truncate = false;
        // collapsed list shows at most four contacts
        if (!expanded && contacts.size() > 4) {
            // For example, seven contacts while collapsed give the first four and truncated true.
            // Four or fewer, or an expanded list, come back whole with truncated false. subList is
            // wrapped because it is only a view.
            contacts = new ArrayList<>(contacts.subList(0, 4));
            truncate = true;
        }
        // Each call updates the truncated state as a side effect.
        setTruncated(truncate);
        return contacts;
    }

    public void requestContacts() {
        // Results come back through onContactsLoaded because this object is passed as the loader's
        // listener.
        new ContactLoader(app, this);
    }

    public void setTruncated(boolean truncated) {
        if (this.truncated != truncated)
            this.truncated = truncated;
    }

    public void setListener(PopMoneyContactsListProcess.ContactsChangeListener listener) {
        this.listener = listener;
    }

    public void setToken(PopMoneyContactToken token) {
        this.token = token;
        // The parent is told on every call, even when the same token is set again.
        parent.onPopMoneyContactsChanged(this);
    }

    public void setExpanded(boolean expanded) {
        // Setting the current value again does not notify the listener.
        if (expanded != this.expanded) {
            this.expanded = expanded;
            notifyListener();
        }
    }

    public void setAllContacts(ArrayList<PopMoneyContact> allContacts) {
        this.allContacts = allContacts;
        requestContacts();
    }

    @Override
    public void onContactsLoaded(ArrayList<PopMoneyContact> contacts) {
        // The list is stored as delivered, with no copy and no listener notification.
        loadedContacts = contacts;
    }

    public interface ContactsChangeListener {
        void onChanged();
    }
}
