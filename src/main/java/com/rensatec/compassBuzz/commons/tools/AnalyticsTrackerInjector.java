/*
 * Static setters that assign the officer, language and customer fields of an existing
 * AnalyticsTracker; until they run, sendPageView sends empty officer keys and ES as the language.
 */
package com.rensatec.compassBuzz.commons.tools;

import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.di.SessionManager;

public final class AnalyticsTrackerInjector {

    public static void setOfficer(AnalyticsTracker target, BankerSession value) {
        target.officer = value;
    }

    public static void setLanguage(AnalyticsTracker target, LanguageManager value) {
        target.language = value;
    }

    public static void setCustomer(AnalyticsTracker target, SessionManager value) {
        target.customer = value;
    }
}
