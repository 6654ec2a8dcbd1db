/*
 * Produces ActionBarMenuController instances for injection. The path runs get, then
 * provideInstance, which reads the application from its Provider, then proxyProvide, which calls
 * AppModule.provideActionBarMenuController and rejects null. The module and Provider are fixed at
 * construction, and create simply wraps the constructor.
 */
package com.rensatec.compassBuzz.di.providers;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuProvidesFactory implements Factory<ActionBarMenuController> {
  private final AppModule module;

  private final Provider<BuzzApplication> applicationProvider;

  public MenuProvidesFactory(AppModule module, Provider<BuzzApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActionBarMenuController get() {
    // Every call builds a new controller, because neither this factory nor the module caches one.
    return provideInstance(module, applicationProvider);
  }

  public static ActionBarMenuController provideInstance(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    // The Provider is asked for the application here, once per produced controller.
    return proxyProvide(module, applicationProvider.get());
  }

  public static MenuProvidesFactory create(AppModule module,
      Provider<BuzzApplication> applicationProvider) {
    return new MenuProvidesFactory(module, applicationProvider);
  }

  public static ActionBarMenuController proxyProvide(AppModule instance, BuzzApplication application) {
    // Throws a NullPointerException with this message if the module returns null. Any non-null
    // controller passes through untouched.
    return Preconditions.checkNotNull(instance.provideActionBarMenuController(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
