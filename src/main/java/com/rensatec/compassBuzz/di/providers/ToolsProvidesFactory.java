/*
 * Creates HolidayCalendar objects for injection. It reads the application from its Provider, then
 * calls AppModule.provideHolidayCalendar through proxyProvide, which null-checks the result. get
 * and the static provideInstance follow the same path, and create returns a new factory bound to
 * the given module and Provider.
 */
package com.rensatec.compassBuzz.di.providers;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ToolsProvidesFactory implements Factory<HolidayCalendar> {
  private final AppModule module;

  private final Provider<BuzzApplication> applicationProvider;

  public ToolsProvidesFactory(AppModule module, Provider<BuzzApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HolidayCalendar get() {
    // Builds a new calendar per call. Nothing is held between calls apart from the module and
    // Provider references.
    return provideInstance(module, applicationProvider);
  }

  public static HolidayCalendar provideInstance(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    // The Provider is resolved here, so whatever application it yields at this moment goes to the
    // module.
    return proxyProvide(module, applicationProvider.get());
  }

  public static ToolsProvidesFactory create(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    return new ToolsProvidesFactory(module, applicationProvider);
  }

  public static HolidayCalendar proxyProvide(AppModule instance, BuzzApplication application) {
    // Dagger's checkNotNull turns a null from the module into a NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(instance.provideHolidayCalendar(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
