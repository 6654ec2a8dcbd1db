/*
 * Describes one entry of a selectable list: a display label, a key and a selected flag. Instances
 * are compared on all three values, cloned field by field, and hashed by key alone.
 */
package com.rensatec.compassBuzz.model.alerts;

public class CompassAlertTypeTestListOption implements Cloneable {
    private String label;
    private String key;
    private boolean selected;

    public CompassAlertTypeTestListOption(String label, String key, boolean selected) {
        this.label = label;
        this.key = key;
        this.selected = selected;
    }

    protected Object clone() {
        return new CompassAlertTypeTestListOption(this.label, this.key, this.selected);
    }

    public boolean equals(Object o) {
        boolean result = false;
        if ( o instanceof CompassAlertTypeTestListOption) {
            CompassAlertTypeTestListOption anObject = (CompassAlertTypeTestListOption)o;
            // Checks the flag first, then label, then key, each null-safe; two entries with the
            // same label and key but different selected flags are not equal.
            result = this.selected == anObject.isSelected();
            if ( result ) {
               String otherStringToTest = anObject.getLabel();
                result = (this.label == null && otherStringToTest == null) ||
                        (this.label != null && this.label.equals(otherStringToTest));
                if ( result ) {
                    otherStringToTest = anObject.getKey();
                    result = (this.key == null && otherStringToTest == null) ||
                            (this.key != null && this.key.equals(otherStringToTest));
                }
            }
        }
        return result;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public int hashCode() {
        // Only key feeds the hash; since equals requires equal keys, equal entries always hash
        // alike.
        return key == null ? 0 : key.hashCode();
    }

    public boolean isSelected() {
        return selected;
    }

}
