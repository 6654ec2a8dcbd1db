/*
 * Holds a ZIP code and ZIP+4 pair as a form unit, using the same length-only rules as the ZIP part
 * of the address form. isValid and getSummary both call listener.onPrepare first, so a listener
 * must be set. Unlike the address form, this form records no error entries and its notifyChanged
 * does nothing, so a failure shows only through the return value and description.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;

public class ZipCodeForm extends InputUnitSubprocess {

    public interface ZipListener {
        void onPrepare();
        void onZip4Changed();
        void onZip5Changed();
    }

    private String zip4;
    private String zip5;

    private boolean zip4Enabled;
    private ZipListener listener;

    private String zip5ErrorMessage;
    private String zip4ErrorMessage;

    public String getZip4() { return zip4; }
    public String getZip5() { return zip5; }
    public boolean isZip4Enabled() { return zip4Enabled; }

    @Override
    protected void notifyChanged() {
    }

    public void setZip4(String zip4) {
        this.zip4 = zip4;
        if (listener != null) listener.onZip4Changed();
    }

    public void setZip5(String zip5) {
        this.zip5 = zip5;
        if (listener != null) listener.onZip5Changed();
    }

    public void setListener(ZipListener listener) {
        this.listener = listener;
    }

    /**
     * The name and process passed up are null, and the form is not optional.
     */
    protected ZipCodeForm() {
        super(null, false, null);
    }

    // inherit javadoc
    @Override
    public boolean isValid() {
        // Starts false and becomes true only in the two passing branches: an optional form with
        // both values empty, or values that pass every length rule.
        boolean success = false;
        description = "";
        listener.onPrepare();

        if (optional && (zip5 == null || zip5.equals("")) && (zip4 == null || zip4.equals(""))) {
            success = true;
        } else if (zip5 == null || zip5.length() != 5) {
            if (StringUtils.isEmpty(description)) {
                description = zip5ErrorMessage;
            }
        } else if(isZip4Enabled() && zip4!=null && (zip4.length() != 4)) {
            if (StringUtils.isEmpty(description)) {
                description = zip4ErrorMessage;
            }
        } else if(!isZip4Enabled() && zip4!=null && zip4.length() != 0 && zip4.length() != 4) {
            if (StringUtils.isEmpty(description)) {
                description = zip4ErrorMessage;
            }
        } else {
            success = true;
        }

        return success;
    }

    /**
     * Contains the summary of the data on this unit.
     * @return The summary.
     */
    @Override
    public String getSummary() {
        listener.onPrepare();
        String summary = "";
        StringBuilder builder = new StringBuilder();
        // A null zip5 is skipped. The " - " separator is added only when zip5 is non-empty, so
        // "12345" and "6789" give "12345 - 6789", while zip4 alone gives "6789".
        if (zip5 != null)
            builder.append(zip5);

        if (zip4 != null && zip4.length() > 0) {
            if (zip5 != null && zip5.length() > 0)
                builder.append(" - ");
            builder.append(zip4);
        }

        summary = builder.toString();

        return summary;
    }
}
