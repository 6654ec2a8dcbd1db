/*
 * Holds the state of the close-CD payment-method step: which options the flow offers, whether a
 * hold is active, the account and address lists and default account given at construction, and
 * what the user selects. The input view registers through setView and calls in here, and each
 * selection, busy change or address change is forwarded straight to the CloseCDMethodActions given
 * to setActions. Those actions must be set before such calls, since they are not null-checked,
 * while view callbacks are skipped when no view is set. The step is always valid and its summary
 * is the payment method.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.subprocesses;

import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.ArrayList;

public class CloseCDMethodRequest extends InputUnitSubprocess {

    private boolean isHoldCD24;
    private boolean hasCheckOption;
    private boolean hasTransferOption;

    private ArrayList<AddressList> addresses;
    private ArrayList<CompassAccount> accounts;
    private CompassAccount defaultAccount;
    private CompassAccount selectedAccount;
    private AddressList selectedAddress;
    private String paymentMethod;

    private CloseCDMethodView view;
    private CloseCDMethodActions actions;

    public CloseCDMethodRequest(String nameUnit, boolean optional, OtpProcess parentProcess, boolean hasCheckOption, boolean hasTransferOption, boolean isHoldCD24, ArrayList<CompassAccount> accountList, ArrayList<AddressList> addresses, CompassAccount defaultAccount) {
        super(nameUnit, optional, parentProcess);
        this.hasCheckOption = hasCheckOption;
        this.hasTransferOption = hasTransferOption;
        this.isHoldCD24 = isHoldCD24;
        this.accounts = accountList;
        this.addresses = addresses;
        this.defaultAccount = defaultAccount;
    }

    @Override
    public boolean isValid() {
        // Always valid; the description is cleared so no earlier text remains.
        this.description = "";
        return true;
    }

    /**
     * Busy state is not kept here; it is only forwarded.
     */
    public void setBusy( boolean busy ) {
        this.actions.setLoading( busy );
    }


    public CompassAccount getSelectedAccount() {
        return selectedAccount;
    }

    public ArrayList<AddressList> getAddresses() {
        return addresses;
    }

    public ArrayList<CompassAccount> getAccounts() {
        return accounts;
    }

    public CompassAccount getDefaultAccount() {
        return defaultAccount;
    }

    public AddressList getSelectedAddress() {
        return selectedAddress;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }
    /**
     * Package-private, like selectAccount, so only classes in this package can call it.
     */
    boolean isCheckAvailable() {
        return this.hasCheckOption;
    }

    public boolean isTransferAvailable() {
        return this.hasTransferOption;
    }

    public boolean isHoldActive() {
        return this.isHoldCD24;
    }

    public void updateAddress( boolean isHome ) {
        this.actions.setHomeAddressFlag( isHome );
    }

    /**
     * Storing the account also puts the actions into loading.
     */
    void selectAccount( CompassAccount selectedAccount ) {
        this.selectedAccount =  selectedAccount;
        this.actions.setLoading( true );
    }

    public void setView( CloseCDMethodView view ) {
        this.view = view;
    }

    public void setActions(CloseCDMethodActions actions) {
        this.actions = actions;
    }

    /**
     * The view calls this for every address it builds, so the actions may see several addresses
     * during one search.
     */
    public void selectAddress(AddressList selectedAddress) {
        this.selectedAddress = selectedAddress;
        this.actions.showAddress( selectedAddress );
    }

    public void setPaymentMethod( String paymentMethod ) {
        this.paymentMethod = paymentMethod;
        this.actions.showPaymentMethod( paymentMethod );
    }

    public void clearAddress() {
        this.actions.clearAddress();
    }

    /**
     * Pushes a changed address into the view, if one is registered.
     */
    public void notifyAddressChanged( AddressList addressList ) {
        if( this.view != null ) {
            this.view.onAddressChanged( addressList );
        }
    }

    @Override
    public String getSummary() {
        // An empty string, never null, while no method has been recorded.
        return null == this.paymentMethod ? "" : this.paymentMethod;
    }

    @Override
    protected void notifyChanged() {
        if( this.view != null ) {
            this.view.onFinished();
        }
    }

    // region Specific interfaces

    public interface CloseCDMethodView {
        void onFinished();
        void onAddressChanged( AddressList addressList );
    }

    public interface CloseCDMethodActions {
        void showAddress( AddressList addressList );
        void setHomeAddressFlag( boolean isHome );
        void clearAddress();
        void setLoading(boolean loading);
        void showPaymentMethod(String paymentMethod);
    }

    // endregion
}
