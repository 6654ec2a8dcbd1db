/*
 * Alert that combines a selectable list, stored under listFieldKey in the lists dictionary, with a
 * numeric threshold, stored under thresholdKey in the fields dictionary. Each accessor goes
 * through listOptionField or thresholdField, which create and register an empty entry under its
 * key when none exists, so they return non-null objects. clone uses the copy constructor, which
 * rebuilds both dictionaries with cloned values so the copy can be changed on its own.
 */
package com.rensatec.compassBuzz.model.alerts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ListAndThresholdAlert extends CompassAlert {
    /**
     * Both keys are protected and read directly by equals on another instance.
     */
    protected String thresholdKey;
    protected String listFieldKey;
    public ListAndThresholdAlert( String alertCode,
                                  String serverAlertCode,
                                  boolean enabled,
                                  HashMap<String, CompassAlertOptionDecimalField> fieldsDictionary,
                                  HashMap<String, CompassAlertOptionList> listsDictionary,
                                  String thresholdKey,
                                  String listFieldKey) {
        super(alertCode, serverAlertCode, enabled, fieldsDictionary, listsDictionary);
        this.thresholdKey = thresholdKey;
        this.listFieldKey = listFieldKey;
    }
    public Object clone() {
        return new ListAndThresholdAlert(this);
    }

    public boolean equals(Object o) {
        boolean result = super.equals(o);
        if ( result ) {
            result = false;
            // After the parent comparison, thresholdKey is compared and then listFieldKey, each
            // null-safe; both must match.
            if ( o instanceof  ListAndThresholdAlert) {
                ListAndThresholdAlert another = (ListAndThresholdAlert)o;
                String anStringToTest = another.thresholdKey;
                result = (this.thresholdKey == null && anStringToTest == null) ||
                        (this.thresholdKey != null && this.thresholdKey.equals(anStringToTest));
                if ( result ) {
                    anStringToTest = another.listFieldKey;
                    result = (this.listFieldKey == null && anStringToTest == null) ||
                            (this.listFieldKey != null && this.listFieldKey.equals(anStringToTest));
                }
            }
        }
        return result;
    }

    public String getListFieldKey() {
        return listFieldKey;
    }

    public String getThresholdKey() {
        return thresholdKey;
    }

    public int hashCode() {
        return super.hashCode();
    }

    public CompassAlertOptionList listOptionField() {
        CompassAlertOptionList resultList = getListsDictionary().get(listFieldKey);
        if ( resultList == null ) {
            resultList = new CompassAlertOptionList(this.listFieldKey, null, null);
            addList(resultList);
        }
        return resultList;
    }

    public ArrayList<CompassAlertTypeTestListOption> listOptionsArray() {
        return listOptionField().getTypeTestArray();
    }

    public CompassAlertTypeTestListOption selectedOption() {
        return listOptionField().getSelectedOption();
    }

    public void setSelectedOption(CompassAlertTypeTestListOption selectedOption) {
        listOptionField().setSelectedOption(selectedOption);
    }

    public CompassAlertOptionDecimalField thresholdField() {
        CompassAlertOptionDecimalField resultField = getFieldsDictionary().get(this.thresholdKey);
        if ( resultField == null ) {
            // A new threshold field has only its id set; the other arguments are null except the
            // fourth, which is true, and the field is handed to addDecimalField before it is
            // returned.
            resultField = new CompassAlertOptionDecimalField(this.thresholdKey,
                    null,
                    null, true,null);
            this.addDecimalField(resultField);
        }
        return resultField;
    }


    /**
     * Leaves both keys null, so they must be assigned before listOptionField or thresholdField is
     * used; otherwise those lookups run with a null key.
     */
    public ListAndThresholdAlert() {

    }

    /**
     * Like ListAlert's copy constructor, this one also copies serverAlertCode.
     */
    public ListAndThresholdAlert(ListAndThresholdAlert alert) {
        this.thresholdKey = alert.thresholdKey;
        this.listFieldKey = alert.listFieldKey;
        super.alertCode = alert.getAlertCode();
        super.setServerAlertCode(alert.getServerAlertCode());
        super.enabled = alert.isEnabled();
        // New maps replace the inherited ones before copying, so this alert never shares a
        // dictionary with the source.
        super.fieldsDictionary = new HashMap<>();
        super.listsDictionary = new HashMap<>();
        HashMap<String, CompassAlertOptionDecimalField> otherFieldsDictionary = alert.getFieldsDictionary();
        if ( otherFieldsDictionary != null ) {
            Iterator it = otherFieldsDictionary.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                String key = (String)pair.getKey();
                // A null value is copied as a null entry under the same key; a non-null field is
                // cloned, so edits to this copy's fields leave the source untouched.
                CompassAlertOptionDecimalField value = null;
                if ( pair.getValue() != null ) {
                    value = (CompassAlertOptionDecimalField)((CompassAlertOptionDecimalField)pair.getValue()).clone();
                }
                super.fieldsDictionary.put(key, value);
            };
        }

        HashMap<String, CompassAlertOptionList> otherListDictionary = alert.getListsDictionary();
        if ( otherListDictionary != null ) {
            Iterator it = otherListDictionary.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                String key = (String)pair.getKey();
                CompassAlertOptionList value = null;
                if ( pair.getValue() != null ) {
                    // Cloning each option list also clones its entries and its selection, so the
                    // copy is deep down to single list entries.
                    value = (CompassAlertOptionList)((CompassAlertOptionList)pair.getValue()).clone();
                }
                super.listsDictionary.put(key, value);
            };
        }
    }

}
