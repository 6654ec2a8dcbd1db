/*
 * Assigns the given analytics tracker to the fragment's analyticsTracker field, so it can be set
 * from outside the fragment.
 */
package com.rensatec.compassBuzz.modules.internationals;

import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;

public final class InternationalFragmentToolsSetter {
    public static void setAnalyticsTracker(InternationalActivateBusinessFragment instance, AnalyticsTracker tracker) {
        instance.analyticsTracker = tracker;
    }
}
