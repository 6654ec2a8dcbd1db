/*
 * Hands out ProfileState objects. get delegates to the static provideInstance, which pulls the
 * application from the Provider and calls proxyProvide. proxyProvide asks
 * AppModule.provideProfileState for the object and enforces that it is not null. create builds a
 * factory from a module and Provider.
 */
package com.rensatec.compassBuzz.di.providers;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.core.cache.profile.ProfileState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionProvidesFactory implements Factory<ProfileState> {
  private final AppModule module;

  private final Provider<BuzzApplication> applicationProvider;

  public SessionProvidesFactory(AppModule module, Provider<BuzzApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProfileState get() {
    // A fresh ProfileState comes back on each call, since AppModule constructs a new one every
    // time.
    return provideInstance(module, applicationProvider);
  }

  public static ProfileState provideInstance(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    // The application comes from the Provider at call time, not from AppModule's stored field.
    return proxyProvide(module, applicationProvider.get());
  }

  public static SessionProvidesFactory create(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    return new SessionProvidesFactory(module, applicationProvider);
  }

  public static ProfileState proxyProvide(AppModule instance, BuzzApplication application) {
    // A null from the module fails fast here with a NullPointerException and the given message.
    return Preconditions.checkNotNull(instance.provideProfileState(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
