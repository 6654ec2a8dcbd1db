/*
 * Caches one EnrollmentBlockReason selection behind the enabled toggle, with a pending flag kept
 * apart from it. The constructor ignores its argument.
 */
package com.rensatec.compassBuzz.core.cache.customer;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.config.BaseToggle;

public class ConstantCache extends BaseToggle {
    private InternalConstants.EnrollmentBlockReason selection = null;
    private boolean pending = false;

    public ConstantCache(BuzzApplication application){
    }

    /**
     * Gives null both when nothing is held and while disabled, so callers cannot tell the two
     * apart. setValid(true) after clear still gives null.
     */
    public InternalConstants.EnrollmentBlockReason getSelection(){
        return selection != null && enabled ? selection : null;
    }

    public void clear(){
        enabled = false;
        selection = null;
    }

    public boolean isPending(){
        return pending;
    }

    /**
     * Setting also enables, so a value set after setValid(false) is visible at once. A null
     * argument enables the cache but still reads as null.
     */
    public void setSelection(InternalConstants.EnrollmentBlockReason selection){
        this.enabled = true;
        this.selection = selection;
    }

    public void setPending(boolean pending){
        this.pending = pending;
    }

    // The names the address screens use: a value, valid while enabled
    public InternalConstants.EnrollmentBlockReason getValue(){ return getSelection(); }
    public void setValue(InternalConstants.EnrollmentBlockReason selection){ setSelection(selection); }
    public boolean isValid(){ return enabled; }
    public void setValid(boolean valid){ this.enabled = valid; }
    public void invalidate(){ clear(); }
}
