package com.rensatec.compassBuzz.commons.tools.format;

import com.rensatec.compassBuzz.BuzzApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Returns month names in the app language (English or Spanish) **/
public class MonthNameFormatter {

    private SimpleDateFormat monthFormat;

    /**
     * The language is fixed at construction; a later language switch needs a new instance.
     */
    public MonthNameFormatter() {
        String lang = "en";
        if (BuzzApplication.from(BuzzApplication.getAppContext()).getConnectivityChecker().isSpanish()) {
            lang = "es";
        }

        monthFormat = new SimpleDateFormat("MMMM", new Locale(lang));
    }

    /** @return short month in app language **/
    public String getShortMonth(Date date) {
        String month = date != null ? monthFormat.format(date) : null;
        month = month != null ? month.trim() : "";
        // Truncates to three characters, e.g. "September" gives "Sep"; null input gives "".
        if (month.length() > 3) {
            month = month.substring(0,3);
        }
        return month;
    }

    /** @return full month in app language **/
    public String getFullMonth(Date date) {
        String month = date != null ? monthFormat.format(date) : null;
        return month != null ? month.trim() : "";
    }


}
