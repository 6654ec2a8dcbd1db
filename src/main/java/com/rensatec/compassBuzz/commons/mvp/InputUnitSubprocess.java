/*
 * Models one step of a procedure as an abstract unit: a name, an optional flag, a state read by
 * the collapsible header, a list of integer entries and up to two account types. Subclasses supply
 * isValid and notifyChanged, and the entry mutators call notifyChanged after every change.
 * getSummary supplies the text the collapsible header shows, and setView links the unit to the
 * view built for it.
 */
package com.rensatec.compassBuzz.commons.mvp;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.ArrayList;

/**
 * Represents an input unit that the user must do in order to advance with the
 * procedure.
 */
public abstract class InputUnitSubprocess {

    private CompassAccount.CompassAccountType accountType;
    private CompassAccount.CompassAccountType secondaryAccountType;

    /* List of entry type */
    protected ArrayList<Integer> entries = new ArrayList<>();

    protected String name;
    /**
     * Stays null until setState; the collapsible header treats a null state like a non-IDLE state
     * when opening.
     */
    public SubprocessState state;
    protected boolean optional;
    public OtpProcess procedureUnit;
    public BuzzApplication application;
    public String description;
    private boolean opened;
    /** The view built for this unit, set when the view is created **/
    private InputUnitView view;


    /**
     * procedureUnit must be non-null, since its app field is read here.
     */
    public InputUnitSubprocess(String name, boolean optional, OtpProcess procedureUnit) {
        this.name = name;
        this.optional = optional;
        this.procedureUnit = procedureUnit;
        this.application = procedureUnit.app;
    }

    private void setAccountType(CompassAccount.CompassAccountType type) {
        this.accountType = type;
    }

    private void setSecondaryAccountType(CompassAccount.CompassAccountType type) {
        this.secondaryAccountType = type;
    }

    /**
     * Every change to the entries ends in notifyChanged.
     */
    public void addEntry(int value) {
        entries.add(value);
        notifyChanged();
    }

    /**
     * Replaces the list rather than emptying it, so a list obtained earlier from getEntries keeps
     * its old contents.
     */
    public void clearEntries() {
        entries = new ArrayList<>();
        notifyChanged();
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Returns the live list, so changes made through it skip notifyChanged.
     */
    public ArrayList<Integer> getEntries() {
        return this.entries;
    }


    public abstract boolean isValid();

    /**
     * The default empty summary makes the collapsible header show "Optional" for optional steps or
     * hide the value.
     */
    public String getSummary() {
        return "";
    }

    public SubprocessState getState() {
        return state;
    }

    protected String loadString(int resId) {
        return application.getString(resId);
    }

    public String getName() {
        return name;
    }

    public boolean isCreditCard() {
        return CompassAccount.CompassAccountType.CREDIT_CARD == this.accountType ? true : false;
    }

    public boolean isLineOfCredit() {
        return CompassAccount.CompassAccountType.LINE_OF_CREDIT == this.accountType ? true : false;
    }

    public boolean isLoan() {
        return CompassAccount.CompassAccountType.LOAN == this.accountType ? true : false;
    }

    public boolean isMortgage() {
        return CompassAccount.CompassAccountType.MORTGAGE == this.accountType ? true : false;
    }

    public boolean isOptional() {
        return optional;
    }

    public boolean isSecondaryCreditCard() {
        return CompassAccount.CompassAccountType.CREDIT_CARD == this.secondaryAccountType ? true : false;
    }

    public boolean isSecondaryLineOfCredit() {
        return CompassAccount.CompassAccountType.LINE_OF_CREDIT == this.secondaryAccountType ? true : false;
    }

    /**
     * Checks the primary account type, the same test as isLoan.
     */
    public boolean isLoanAccount4() {
        return CompassAccount.CompassAccountType.LOAN == this.accountType ? true : false;
    }

    public boolean isSecondaryMortgage() {
        return CompassAccount.CompassAccountType.MORTGAGE == this.secondaryAccountType ? true : false;
    }

    /**
     * MORTGAGE and CHECKING always go to the secondary type, CREDIT_CARD and LINE_OF_CREDIT only
     * when openSce is true, and every other type, including null, goes to the primary. Example:
     * LOAN goes to the primary, and CREDIT_CARD with openSce false also goes to the primary.
     */
    public void assignAccountType(CompassAccount.CompassAccountType type, boolean openSce) {
        if ((CompassAccount.CompassAccountType.CREDIT_CARD).equals(type) && openSce
                || (CompassAccount.CompassAccountType.LINE_OF_CREDIT).equals(type) && openSce
                || (CompassAccount.CompassAccountType.MORTGAGE).equals(type)
                || (CompassAccount.CompassAccountType.CHECKING).equals(type)) {
            setSecondaryAccountType(type);
        } else {
            setAccountType(type);
        }
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public void setState(SubprocessState state) {
        this.state = state;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected abstract void notifyChanged();

    public enum SubprocessState {
        IDLE,
        ACTIVE,
        CONFIRMED,
    }

    public InputUnitView getView() {
        return view;
    }

    void setView(InputUnitView view) {
        this.view = view;
    }
}
