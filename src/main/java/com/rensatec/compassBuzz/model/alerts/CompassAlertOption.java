/*
 * Alert option identified only by its id: two options are equal when both ids are null or both are
 * equal, and hashCode uses the id's hash (0 for null), so equal options hash alike; subclasses
 * extend equals with their own fields.
 */
package com.rensatec.compassBuzz.model.alerts;

public class CompassAlertOption {

    private String optionId;

    public CompassAlertOption() {
        this(null);
    }

    public CompassAlertOption(String optionId) {
        this.optionId = optionId;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof CompassAlertOption) {
            CompassAlertOption compassAlertOption = (CompassAlertOption) o;
            String anotherOptionId = compassAlertOption.getOptionId();
            if ((optionId == null && anotherOptionId == null) || (optionId != null && optionId.equals(anotherOptionId))) {
                equal = true;
            }
        }
        return equal;
    }

    public String getOptionId() {
        return optionId;
    }

    @Override
    public int hashCode() {
        return optionId == null ? 0 : optionId.hashCode();
    }
}
