package com.rensatec.compassBuzz.commons.tools;

import com.rensatec.compassBuzz.BuzzApplication;

import d.a.b_2;

/**
 * Creates a new tracker on each call. Nothing is cached.
 */
public final class AnalyticsTrackerFactory implements b_2<AnalyticsTracker> {

    public static AnalyticsTracker create(final BuzzApplication application) {
        return new AnalyticsTracker(application);
    }
}
