/*
 * Dagger factory that builds a new AnalyticsTracker from the provided BuzzApplication on each
 * get(); create does the same construction directly, and field injection is left to
 * AnalyticsTrackerInjector.
 */
package com.rensatec.compassBuzz.commons.tools;

import com.rensatec.compassBuzz.BuzzApplication;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final Provider<BuzzApplication> applicationProvider;

  public AnalyticsTrackerFactory(Provider<BuzzApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return create(applicationProvider.get());
  }

    public static AnalyticsTracker create(final BuzzApplication application) {
        return new AnalyticsTracker(application);
    }
}
