/*
 * Supplies Navigator objects. get calls provideInstance, which resolves the application Provider
 * and passes the result into proxyProvide. proxyProvide calls AppModule.provideNavigator and
 * throws if that returns null. The factory keeps only the module and Provider, both set at
 * construction.
 */
package com.rensatec.compassBuzz.di.providers;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UtilProvidesFactory implements Factory<Navigator> {
  private final AppModule module;

  private final Provider<BuzzApplication> applicationProvider;

  public UtilProvidesFactory(AppModule module, Provider<BuzzApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Navigator get() {
    // Returns a newly built Navigator each time, because the module creates one per call.
    return provideInstance(module, applicationProvider);
  }

  public static Navigator provideInstance(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    // Reads the Provider on every call, and passes its current application on.
    return proxyProvide(module, applicationProvider.get());
  }

  public static UtilProvidesFactory create(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    return new UtilProvidesFactory(module, applicationProvider);
  }

  public static Navigator proxyProvide(AppModule instance, BuzzApplication application) {
    // A null Navigator from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNavigator(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
