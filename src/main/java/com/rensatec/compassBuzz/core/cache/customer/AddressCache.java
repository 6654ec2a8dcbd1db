/*
 * Caches the customer's address list behind the enabled toggle from BaseToggle, with a pending
 * flag for a request in flight. The constructor keeps nothing from its argument.
 */
package com.rensatec.compassBuzz.core.cache.customer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.config.BaseToggle;
import com.rensatec.compassBuzz.model.addresses.AddressList;

public class AddressCache extends BaseToggle {
    private AddressList addresses = null;
    private boolean pending = false;

    public AddressCache(BuzzApplication application){
    }

    /**
     * Returns null while disabled even when a list is held. So setValid(false) hides the list and
     * setValid(true) shows it again, but after clear nothing comes back.
     */
    public AddressList getAddresses(){
        return addresses != null && enabled ? addresses : null;
    }

    /**
     * pending is left as it is; only setPending changes it.
     */
    public void clear(){
        enabled = false;
        addresses = null;
    }

    public boolean isPending(){
        return pending;
    }

    public void setAddresses(AddressList addresses){
        this.enabled = true;
        this.addresses = addresses;
    }

    public void setPending(boolean pending){
        this.pending = pending;
    }

    // The names the address screens use: a value, valid while enabled
    public AddressList getValue(){ return getAddresses(); }
    public void setValue(AddressList addresses){ setAddresses(addresses); }
    public boolean isValid(){ return enabled; }
    public void setValid(boolean valid){ this.enabled = valid; }
    public void invalidate(){ clear(); }
}
