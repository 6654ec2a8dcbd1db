/*
 * Checks, when the address-editing flow asks whether this step is valid, that at least one account
 * is available. isValid fetches a fresh list from the injected AccountsProvider on every call and
 * stores it in accounts. If that list is empty while the flow is in its CHOOSING_ACCOUNT step, it
 * puts an error text into description and reports invalid. setAccountsProvider must be called
 * before isValid, or the provider lookup throws NullPointerException.
 */
package com.rensatec.compassBuzz.modules.settings.subprocesses;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;

import java.util.ArrayList;

public class AccountSelectionStep extends InputUnitSubprocess {
    /**
     * Flow accounts
     */
    private ArrayList<AddressAccountsList> accounts;
    /**
     * Accounts provider
     */
    private AccountsProvider accountsProvider;
    /**
     * Address flow
     */
    private EditAddressSBAProcess addressFlow;

    /**
     * The listener goes to the superclass and is also kept as addressFlow, so the flow-specific
     * getters for step, kind and accounts can be reached.
     */
    public AccountSelectionStep(String name, boolean isOptional, EditAddressSBAProcess listener) {
        super(name, isOptional, listener);
        addressFlow = listener;
    }

    @Override
    public boolean isValid() {
        boolean valid;

        // Cleared first so that a message left by an earlier failed check does not remain after a
        // check that passes.
        description = "";
        setAccounts(accountsProvider.getAccounts());

        // Only an empty list during CHOOSING_ACCOUNT can fail. Any other step, or any non-empty
        // list, is valid.
        if (0 == accounts.size() && addressFlow.getStep()
                .equals(EditAddressSBAProcess.EditAddressStep.CHOOSING_ACCOUNT)) {
            if (!addressFlow.getAddressKind().equals(EditAddressSBAProcess.AddressKind.A)
                    || addressFlow.getAddressKind().equals(EditAddressSBAProcess.AddressKind.A)) {
                description = loadString(R.string.SETTINGS_ADDRESS_SELECTION_NO_ACCOUNTS_ERROR);
                notifyChanged();
                valid = false;
            } else {
                valid = true;
            }
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Read from the flow itself, not from the list last fetched from the provider and kept in
     * accounts.
     */
    public ArrayList<AddressAccountsList> getFlowAccounts() {
        return addressFlow.getAccounts();
    }

    public EditAddressSBAProcess getFlow() {
        return addressFlow;
    }

    /**
     * Holds the list fetched by the most recent isValid call. It is null until isValid or
     * setAccounts has run.
     */
    public ArrayList<AddressAccountsList> getAccounts() {
        return accounts;
    }

    public void setAccountsProvider(AccountsProvider provider) {
        accountsProvider = provider;
    }

    protected void setAccounts(ArrayList<AddressAccountsList> accounts) {
        this.accounts = accounts;
    }

    @Override
    protected void notifyChanged() {
        return;
    }

    @Override
    public String getSummary() {
        // This step contributes no summary text, so it returns an empty string.
        return new String();
    }

    /**
     * Provider interface
     */
    public interface AccountsProvider {

        public ArrayList<AddressAccountsList> getAccounts();
    }
}
