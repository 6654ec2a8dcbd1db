/*
 * Gives out CompassAccountManager objects. It resolves the BuzzApplication Provider and hands the
 * result to AppModule.provideCompassAccountManager. proxyProvide does the module call and the null
 * check, so get and provideInstance only need to supply the application.
 */
package com.rensatec.compassBuzz.di.providers;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.travelnotice.accounts.CompassAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataProvidesFactory implements Factory<CompassAccountManager> {
  private final AppModule module;

  private final Provider<BuzzApplication> applicationProvider;

  public DataProvidesFactory(AppModule module, Provider<BuzzApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CompassAccountManager get() {
    // No instance is kept between calls. Each get re-reads the Provider and builds a new manager
    // through the module.
    return provideInstance(module, applicationProvider);
  }

  public static CompassAccountManager provideInstance(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    // Static, so the injector can produce a value from a module and Provider without creating a
    // factory object.
    return proxyProvide(module, applicationProvider.get());
  }

  public static DataProvidesFactory create(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    return new DataProvidesFactory(module, applicationProvider);
  }

  public static CompassAccountManager proxyProvide(AppModule instance, BuzzApplication application) {
    // A null from the module becomes a NullPointerException with the given message, instead of a
    // null result.
    return Preconditions.checkNotNull(instance.provideCompassAccountManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
