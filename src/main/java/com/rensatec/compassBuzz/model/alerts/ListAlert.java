/*
 * Alert whose settings include one selectable list, stored in the inherited lists dictionary under
 * listFieldKey. Every list accessor goes through listOptionField, which builds an empty list and
 * hands it to addList when the key is missing, so none of them receives null. The copy
 * constructor, used by clone, rebuilds both dictionaries with cloned values, so a copy can be
 * edited without affecting the original.
 */
package com.rensatec.compassBuzz.model.alerts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ListAlert extends CompassAlert {
    private String listFieldKey;
    public ListAlert( String alertCode,
                      String serverAlertCode,
                      boolean enabled,
                      HashMap<String, CompassAlertOptionDecimalField> fieldsDictionary,
                      HashMap<String, CompassAlertOptionList> listsDictionary,
                      String listFieldKey) {
        super(alertCode, serverAlertCode, enabled, fieldsDictionary, listsDictionary);
        this.listFieldKey = listFieldKey;
    }

    public Object clone() {
        return new ListAlert(this);
    }

    public boolean equals(Object o) {
        boolean result = super.equals(o);
        // listFieldKey is compared only when the parent comparison succeeds; an argument that is
        // not a ListAlert is then rejected.
        if ( result ) {
            result = false;
            if ( o instanceof  ListAlert) {
                String anStringToTest = ((ListAlert)o).getListFieldKey();
                result = (this.listFieldKey == null && anStringToTest == null) ||
                        (this.listFieldKey != null && this.listFieldKey.equals(anStringToTest));
            }
        }
        return result;
    }

    public String getListFieldKey() {
        return listFieldKey;
    }

    public int hashCode() {
        return super.hashCode();
    }

    public CompassAlertOptionList listOptionField() {
        CompassAlertOptionList resultList = getListsDictionary().get(listFieldKey);
        if ( resultList == null ) {
            // A new list has no entries and no selection, so selectedOption returns null and
            // listOptionsArray returns an empty list until options are supplied.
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
        // The option is stored by reference in the dictionary's list, so a later clone of this
        // alert copies it along with the rest.
        listOptionField().setSelectedOption(selectedOption);
    }

    public ListAlert(ListAlert alert) {
        this.listFieldKey = alert.listFieldKey;
        super.alertCode = alert.getAlertCode();
        super.enabled = alert.isEnabled();
        // Fresh maps are assigned before copying, so the copy never shares a dictionary with the
        // source alert.
        super.fieldsDictionary = new HashMap<>();
        super.listsDictionary = new HashMap<>();
        super.setServerAlertCode(alert.getServerAlertCode());

        HashMap<String, CompassAlertOptionDecimalField> otherFieldsDictionary = alert.getFieldsDictionary();
        if ( otherFieldsDictionary != null ) {
            Iterator it = otherFieldsDictionary.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                String key = (String)pair.getKey();
                // Null values are kept as null entries under the same key rather than dropped;
                // non-null values are cloned, so each field object belongs only to this copy.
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
                    // CompassAlertOptionList.clone re-clones each list entry and the selection,
                    // which makes the list copy deep.
                    value = (CompassAlertOptionList)((CompassAlertOptionList)pair.getValue()).clone();
                }
                super.listsDictionary.put(key, value);
            };
        }
    }

}
