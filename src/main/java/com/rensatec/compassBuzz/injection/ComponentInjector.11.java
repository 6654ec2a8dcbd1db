package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.initafterlogin.process.QuickViewActivationProcess;
import com.rensatec.compassBuzz.modules.settings.GetAddressOptionsInteractor;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Injects the shared application components into the after-login, transfer and settings processes.
public final class ComponentInjector implements ProcessComponent {
  /**
   * Read by every inject method and never null-checked itself, so it must be assigned before any
   * of them runs, or the first component call throws a NullPointerException.
   */
  private AppComponent component;

  /**
   * The argument is filled in place and returned as the same instance, so callers may drop the
   * return value.
   */
  @CanIgnoreReturnValue
  private QuickViewActivationProcess injectInitAfterLogin(
      QuickViewActivationProcess initAfterLoginProcess) {
    // Each component value is null-checked before its setter runs. A null makes checkNotNull throw
    // a NullPointerException with the given message. The setters above it have already been
    // applied, so the process is left partly injected.
    BaseProcessInjector.setApp(initAfterLoginProcess, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    // The setter names and getter names below do not follow one pattern. The pairing is fixed only
    // by this list, so keep each getter on its current setter when reordering or adding lines.
    BaseProcessInjector.setSessionManager(initAfterLoginProcess, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(initAfterLoginProcess, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(initAfterLoginProcess, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLoadingIndicator(initAfterLoginProcess, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setStorage(initAfterLoginProcess, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(initAfterLoginProcess, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(initAfterLoginProcess, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(initAfterLoginProcess, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(initAfterLoginProcess, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(initAfterLoginProcess, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(initAfterLoginProcess, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(initAfterLoginProcess, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(initAfterLoginProcess, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(initAfterLoginProcess, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(initAfterLoginProcess, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(initAfterLoginProcess, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(initAfterLoginProcess, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    // These two values come from this class rather than from component and are set with no null
    // check here, so a null reaches the setter as is.
    BaseProcessInjector.setLogger(initAfterLoginProcess, provideTools());
    BaseProcessInjector.setResultHandler(initAfterLoginProcess, provideHelper());
    // This setter runs last, after the two values from this class have been set.
    BaseProcessInjector.setDataLoader(initAfterLoginProcess, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    // All twenty-one setters have run by this point, so the returned process has every field that
    // this method sets.
    return initAfterLoginProcess;
  }

  /**
   * Same twenty-one setters, in the same order and from the same sources as the after-login
   * method. Only the target type differs. A setter added or moved in one method is not reflected
   * in the others unless it is changed there too.
   */
  @CanIgnoreReturnValue
  private AddSourceAccountProcess injectTransfer(AddSourceAccountProcess transferProcess) {
    // As in the after-login method, a null component value stops injection at that line, and the
    // setters before it have already been applied.
    BaseProcessInjector.setApp(transferProcess, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSessionManager(transferProcess, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(transferProcess, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(transferProcess, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLoadingIndicator(transferProcess, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setStorage(transferProcess, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(transferProcess, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(transferProcess, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(transferProcess, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(transferProcess, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(transferProcess, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(transferProcess, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(transferProcess, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(transferProcess, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(transferProcess, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(transferProcess, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(transferProcess, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(transferProcess, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    // provideTools and provideHelper are called again for this target, so this process receives
    // whatever those methods return on this call.
    BaseProcessInjector.setLogger(transferProcess, provideTools());
    BaseProcessInjector.setResultHandler(transferProcess, provideHelper());
    BaseProcessInjector.setDataLoader(transferProcess, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    return transferProcess;
  }

  /**
   * Settings counterpart of the two process methods. It applies the same setters, order and
   * sources to a GetAddressOptionsInteractor, which is passed to the same BaseProcessInjector
   * setters as the process types.
   */
  @CanIgnoreReturnValue
  private GetAddressOptionsInteractor injectSettings(
      GetAddressOptionsInteractor getAddressOptionsInteractor) {
    // A null from any component getter below throws at that line, and the setters before it have
    // already been applied.
    BaseProcessInjector.setApp(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSessionManager(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLoadingIndicator(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setStorage(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    // As in the other two methods, these two values come from this class and are not null-checked
    // before being set.
    BaseProcessInjector.setLogger(getAddressOptionsInteractor, provideTools());
    BaseProcessInjector.setResultHandler(getAddressOptionsInteractor, provideHelper());
    BaseProcessInjector.setDataLoader(getAddressOptionsInteractor, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    return getAddressOptionsInteractor;
  }
}
