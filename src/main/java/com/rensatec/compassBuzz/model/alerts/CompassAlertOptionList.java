/*
 * Holds one selectable-list option for an alert: its own copy of the available list entries plus
 * the chosen entry, whose key becomes the value reported by serverValue. The constructor clones
 * every entry it receives, and clone feeds the current state back into that constructor, so copies
 * never share entry objects with their source. equals first defers to the parent comparison, then
 * checks the entries position by position, and last checks the selected entry.
 */
package com.rensatec.compassBuzz.model.alerts;

import java.util.ArrayList;
import java.util.Iterator;

public class CompassAlertOptionList extends CompassAlertOption implements Cloneable {
    private ArrayList<CompassAlertTypeTestListOption> typeTestArray;
    private CompassAlertTypeTestListOption selectedOption;

    public CompassAlertOptionList(String optionId, ArrayList<CompassAlertTypeTestListOption> anArray, CompassAlertTypeTestListOption selectedOption) {
        super(optionId);
        // Always non-null after construction, even when anArray is null, so getTypeTestArray
        // returns an empty list rather than null.
        this.typeTestArray = new ArrayList();
        if ( anArray != null ) {
            Iterator it = anArray.iterator();
            while(it.hasNext()) {
                CompassAlertTypeTestListOption anOption = (CompassAlertTypeTestListOption)((CompassAlertTypeTestListOption)it.next()).clone();
                this.typeTestArray.add(anOption);
            }
        }

        if ( selectedOption != null ) {
            // Cloned apart from the list entries, so the selected object is never the same
            // instance as any element of typeTestArray; matching it to an entry relies on equals,
            // which compares selected, label and key.
            CompassAlertTypeTestListOption anOption = (CompassAlertTypeTestListOption)selectedOption.clone();
            this.selectedOption = anOption;
        }
    }

    protected Object clone() {
        // Passing the current list and selection back through the constructor re-clones each
        // entry, which gives a deep copy.
        return new CompassAlertOptionList(super.getOptionId(), this.getTypeTestArray(), this.getSelectedOption());
    }

    public boolean equals(Object o) {
        boolean result = super.equals(o);
        if ( result) {
            if ( o instanceof CompassAlertOptionList) {
                CompassAlertOptionList anAlert = (CompassAlertOptionList) o;
                ArrayList<CompassAlertTypeTestListOption> anArray = anAlert.getTypeTestArray();
                // The lists must match in size and then entry by entry in order; [a, b] against
                // [b, a] fails even though both hold the same entries.
                boolean sameArrayStild = (this.typeTestArray == null && anArray == null) ||
                        (this.typeTestArray != null && anArray != null && this.typeTestArray.size() ==  anArray.size() );
                if ( sameArrayStild && this.typeTestArray != null ) {
                    for ( int i=0; i< this.typeTestArray.size(); i++ ) {
                        CompassAlertTypeTestListOption second = this.typeTestArray.get(i);
                        CompassAlertTypeTestListOption first = anArray.get(i);
                        if ( !second.equals(first) ) {
                            sameArrayStild = false;
                            break;
                        }
                    }
                }
                if ( sameArrayStild) {
                    CompassAlertTypeTestListOption anOption = anAlert.getSelectedOption();
                    boolean sameOption = (this.selectedOption == null && anOption == null) ||
                            ( this.selectedOption != null && anOption != null && this.selectedOption.equals(anOption) );
                    result = sameOption;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }

        }
        return result;
    }

    public CompassAlertTypeTestListOption getSelectedOption() {
        return selectedOption;
    }

    public ArrayList<CompassAlertTypeTestListOption> getTypeTestArray() {
        return typeTestArray;
    }

    public int hashCode() {
        return super.hashCode();
    }

    public String serverValue() {
        // Having no selection and having a selected entry with a null key both yield an empty
        // string.
        String key = (this.selectedOption != null ? this.selectedOption.getKey() : "");
        if ( key == null ) {
            key = "";
        }
        return key;
    }

    /**
     * Stores the given object as is, without the cloning that the constructor applies.
     */
    public void setSelectedOption(CompassAlertTypeTestListOption selectedOption) {
        this.selectedOption = selectedOption;
    }
}
