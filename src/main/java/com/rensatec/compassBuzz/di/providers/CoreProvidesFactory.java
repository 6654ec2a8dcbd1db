/*
 * Supplies ApiClient objects to the injector. get calls provideInstance, which resolves the
 * application Provider and passes the result to proxyProvide. proxyProvide calls
 * AppModule.provideApiClient and checks the result for null. create is a static shortcut for the
 * constructor.
 */
package com.rensatec.compassBuzz.di.providers;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.di.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoreProvidesFactory implements Factory<ApiClient> {
  private final AppModule module;

  private final Provider<BuzzApplication> applicationProvider;

  public CoreProvidesFactory(AppModule module, Provider<BuzzApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApiClient get() {
    // Resolves the Provider on every call, and AppModule builds a fresh client each time, so two
    // gets give two ApiClients.
    return provideInstance(module, applicationProvider);
  }

  public static ApiClient provideInstance(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    return proxyProvide(module, applicationProvider.get());
  }

  public static CoreProvidesFactory create(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    return new CoreProvidesFactory(module, applicationProvider);
  }

  public static ApiClient proxyProvide(AppModule instance, BuzzApplication application) {
    // Dagger's checkNotNull throws a NullPointerException carrying this message when the module
    // returns null; otherwise it returns the value unchanged.
    return Preconditions.checkNotNull(instance.provideApiClient(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
