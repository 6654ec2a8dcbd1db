/*
 * Supplies a ProgressIndicatorHelper for dependency injection: get() fetches the application from
 * its provider and passes it with the AppModule to provideProgressIndicatorHelper. No instance is
 * cached here, so each get() asks the module again.
 */
package com.rensatec.compassBuzz.di.providers;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ToolProviderFactory implements Factory<ProgressIndicatorHelper> {
  private final AppModule module;

  private final javax.inject.Provider<BuzzApplication> applicationProvider;

  public ToolProviderFactory(AppModule module,
      javax.inject.Provider<BuzzApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProgressIndicatorHelper get() {
    return provideInstance(module, applicationProvider);
  }

  // Static builder beside the constructor; both only keep the module and the provider.
  public static ToolProviderFactory create(AppModule module,
      javax.inject.Provider<BuzzApplication> applicationProvider) {
    return new ToolProviderFactory(module, applicationProvider);
  }

  public static ProgressIndicatorHelper provideInstance(AppModule module,
      javax.inject.Provider<BuzzApplication> applicationProvider) {
    return provideTool(module, applicationProvider.get());
  }

  public static ProgressIndicatorHelper provideTool(AppModule instance,
      BuzzApplication application) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideProgressIndicatorHelper(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
