/*
 * Supplies a MatTracker for dependency injection by asking the AppModule, with the application
 * taken from its provider. get(), provideInstance and provideTools form one chain ending in
 * provideMatTracker, and each get() calls the module again, as nothing is cached here.
 */
package com.rensatec.compassBuzz.di.providers;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppToolProviderFactory implements Factory<MatTracker> {
  private final AppModule module;

  private final Provider<BuzzApplication> applicationProvider;

  public AppToolProviderFactory(AppModule module, Provider<BuzzApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MatTracker get() {
    return provideInstance(module, applicationProvider);
  }

  public static AppToolProviderFactory create(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    return new AppToolProviderFactory(module, applicationProvider);
  }

  public static MatTracker provideInstance(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    return provideTools(module, applicationProvider.get());
  }

  public static MatTracker provideTools(AppModule instance, BuzzApplication application) {
    // A null from the module becomes a NullPointerException carrying this message, so callers of
    // get() never see null.
    return Preconditions.checkNotNull(instance.provideMatTracker(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
