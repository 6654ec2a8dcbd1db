package com.rensatec.compassBuzz.injection;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.login.process.LoginProcess;
import com.rensatec.compassBuzz.modules.transfers.process.TransferListProcess;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferListProcess;
import dagger.internal.Preconditions;

/**
 * Fills the framework-level fields of process objects from one ParentComponent. Each inject method
 * sets the same twenty-one fields, with the same getter and setter pairs, in the same order.
 */
public final class ComponentInjector implements AppComponent2 {
  /**
   * Source of every null-checked value below. It must be set before any inject method runs, or the
   * first getter call throws NullPointerException.
   */
  private ParentComponent component;

  /**
   * Mutates the given instance in place and returns that same object, so callers may ignore the
   * result.
   */
  @CanIgnoreReturnValue
  private BusinessTransferListProcess injectBusiness(BusinessTransferListProcess instance) {
    // checkNotNull throws NullPointerException with the given message when the getter returns
    // null. Setters that already ran stay applied, so a null from a later getter leaves the
    // instance partly injected.
    BaseProcessInjector.setApp(
        instance,
        Preconditions.checkNotNull(
            component.getApplication(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSessionManager(
        instance,
        Preconditions.checkNotNull(
            component.getCacheComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(
        instance,
        Preconditions.checkNotNull(
            component.getSecurityComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(
        instance,
        Preconditions.checkNotNull(
            component.getAnalyticsComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLoadingIndicator(
        instance,
        Preconditions.checkNotNull(
            component.getPreferencesComponent(),
            "Cannot return null from a non-@Nullable component method"));
    // Each setter takes the value of the getter written beside it, whatever the two names suggest.
    // For example, setStorage receives getDialogComponent() here and setDialogs receives
    // getStorageComponent() below. Keep each pair as written, and change it in all three inject
    // methods together.
    BaseProcessInjector.setStorage(
        instance,
        Preconditions.checkNotNull(
            component.getDialogComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(
        instance,
        Preconditions.checkNotNull(
            component.getNavigationComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(
        instance,
        Preconditions.checkNotNull(
            component.getMenuComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(
        instance,
        Preconditions.checkNotNull(
            component.getStorageComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(
        instance,
        Preconditions.checkNotNull(
            component.getLocaleComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(
        instance,
        Preconditions.checkNotNull(
            component.getTimerComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(
        instance,
        Preconditions.checkNotNull(
            component.getEventComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(
        instance,
        Preconditions.checkNotNull(
            component.getServiceComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(
        instance,
        Preconditions.checkNotNull(
            component.getImageComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(
        instance,
        Preconditions.checkNotNull(
            component.getValidatorComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(
        instance,
        Preconditions.checkNotNull(
            component.getResourceComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(
        instance,
        Preconditions.checkNotNull(
            component.getNetworkComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(
        instance,
        Preconditions.checkNotNull(
            component.getProviderComponent(),
            "Cannot return null from a non-@Nullable component method"));
    // provideTools() and provideHelper() are called fresh on every injection and are not passed
    // through checkNotNull. A null from either reaches the setter unchecked.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    // This is the last setter, so it runs only after every earlier getter has returned non-null.
    BaseProcessInjector.setDataLoader(
        instance,
        Preconditions.checkNotNull(
            component.getLoggerComponent(),
            "Cannot return null from a non-@Nullable component method"));
    // This is the same object that was passed in, not a copy.
    return instance;
  }

  /**
   * Same field set, pairing and order as injectBusiness. Only the parameter type differs, so an
   * edit to one method's pairs belongs in all three.
   */
  @CanIgnoreReturnValue
  private LoginProcess injectLogin(LoginProcess instance) {
    BaseProcessInjector.setApp(
        instance,
        Preconditions.checkNotNull(
            component.getApplication(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSessionManager(
        instance,
        Preconditions.checkNotNull(
            component.getCacheComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(
        instance,
        Preconditions.checkNotNull(
            component.getSecurityComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(
        instance,
        Preconditions.checkNotNull(
            component.getAnalyticsComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLoadingIndicator(
        instance,
        Preconditions.checkNotNull(
            component.getPreferencesComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setStorage(
        instance,
        Preconditions.checkNotNull(
            component.getDialogComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(
        instance,
        Preconditions.checkNotNull(
            component.getNavigationComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(
        instance,
        Preconditions.checkNotNull(
            component.getMenuComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(
        instance,
        Preconditions.checkNotNull(
            component.getStorageComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(
        instance,
        Preconditions.checkNotNull(
            component.getLocaleComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(
        instance,
        Preconditions.checkNotNull(
            component.getTimerComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(
        instance,
        Preconditions.checkNotNull(
            component.getEventComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(
        instance,
        Preconditions.checkNotNull(
            component.getServiceComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(
        instance,
        Preconditions.checkNotNull(
            component.getImageComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(
        instance,
        Preconditions.checkNotNull(
            component.getValidatorComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(
        instance,
        Preconditions.checkNotNull(
            component.getResourceComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(
        instance,
        Preconditions.checkNotNull(
            component.getNetworkComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(
        instance,
        Preconditions.checkNotNull(
            component.getProviderComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    BaseProcessInjector.setDataLoader(
        instance,
        Preconditions.checkNotNull(
            component.getLoggerComponent(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same field set, pairing and order as injectBusiness and injectLogin. A null from any getter
   * stops injection at that step with a NullPointerException.
   */
  @CanIgnoreReturnValue
  private TransferListProcess injectTransfers(TransferListProcess instance) {
    BaseProcessInjector.setApp(
        instance,
        Preconditions.checkNotNull(
            component.getApplication(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSessionManager(
        instance,
        Preconditions.checkNotNull(
            component.getCacheComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(
        instance,
        Preconditions.checkNotNull(
            component.getSecurityComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(
        instance,
        Preconditions.checkNotNull(
            component.getAnalyticsComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLoadingIndicator(
        instance,
        Preconditions.checkNotNull(
            component.getPreferencesComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setStorage(
        instance,
        Preconditions.checkNotNull(
            component.getDialogComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(
        instance,
        Preconditions.checkNotNull(
            component.getNavigationComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(
        instance,
        Preconditions.checkNotNull(
            component.getMenuComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(
        instance,
        Preconditions.checkNotNull(
            component.getStorageComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(
        instance,
        Preconditions.checkNotNull(
            component.getLocaleComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(
        instance,
        Preconditions.checkNotNull(
            component.getTimerComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(
        instance,
        Preconditions.checkNotNull(
            component.getEventComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(
        instance,
        Preconditions.checkNotNull(
            component.getServiceComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(
        instance,
        Preconditions.checkNotNull(
            component.getImageComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(
        instance,
        Preconditions.checkNotNull(
            component.getValidatorComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(
        instance,
        Preconditions.checkNotNull(
            component.getResourceComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(
        instance,
        Preconditions.checkNotNull(
            component.getNetworkComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(
        instance,
        Preconditions.checkNotNull(
            component.getProviderComponent(),
            "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    BaseProcessInjector.setDataLoader(
        instance,
        Preconditions.checkNotNull(
            component.getLoggerComponent(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

}
