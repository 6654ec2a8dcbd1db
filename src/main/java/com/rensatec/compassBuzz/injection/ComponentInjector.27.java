package com.rensatec.compassBuzz.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Pushes dependencies into process objects through the static setters of BaseProcessInjector. Each
 * value is read from the wrapped component each time an inject method runs; nothing is cached
 * here.
 */
public final class ComponentInjector implements AppComponent2{
  /**
   * Read on every setter call. If it is null, the first getter call throws a NullPointerException
   * before any field of the instance has been set.
   */
  private AppComponent component;

  /**
   * Sets the twenty base-process dependencies on a BusinessTransferFilter, in a fixed order, and
   * hands back the same object. The return value exists only for chaining, so callers may drop it.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferFilter injectBusinessMembers(final com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferFilter instance) {
    // Each component getter result goes through checkNotNull, which throws a NullPointerException
    // carrying the given message. The setters run one after another, so a failure partway leaves
    // the earlier setters applied and the later ones not. The instance is then only partly
    // injected, and no rollback happens.
    BaseProcessInjector.setApp(
        instance, checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSessionManager(
        instance, checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(
        instance, checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(
        instance, checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLoadingIndicator(
        instance, checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setStorage(
        instance, checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(
        instance, checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(
        instance, checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(
        instance, checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(
        instance, checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(
        instance, checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(
        instance, checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(
        instance, checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(
        instance, checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(
        instance, checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(
        instance, checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(
        instance, checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(
        instance, checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    // Unlike the neighbouring setters, this value and the next come from this class's own provide
    // methods rather than the component. They are not wrapped in checkNotNull here, so whatever
    // those methods return is passed through unchecked.
    BaseProcessInjector.setLogger(
        instance, provideTools());
    BaseProcessInjector.setResultHandler(
        instance, provideHelper());
    BaseProcessInjector.setDataLoader(
        instance, checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    // The argument itself is returned, not a copy, so the caller's reference is already injected
    // whether or not it keeps the result.
    return instance;
  }

  /**
   * Same setter sequence and null checks as the business filter injection, applied to an
   * MlcEnrollmentProcess. Only the parameter type differs, so a change to the sequence in one
   * method has to be repeated in the other two to keep them alike.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.mla.process.MlcEnrollmentProcess injectMlaMembers(final com.rensatec.compassBuzz.modules.mla.process.MlcEnrollmentProcess instance) {
    BaseProcessInjector.setApp(
        instance, checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSessionManager(
        instance, checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(
        instance, checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(
        instance, checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLoadingIndicator(
        instance, checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setStorage(
        instance, checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(
        instance, checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(
        instance, checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(
        instance, checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(
        instance, checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(
        instance, checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(
        instance, checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(
        instance, checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(
        instance, checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(
        instance, checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(
        instance, checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(
        instance, checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(
        instance, checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLogger(
        instance, provideTools());
    BaseProcessInjector.setResultHandler(
        instance, provideHelper());
    BaseProcessInjector.setDataLoader(
        instance, checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same setter sequence and null checks as the other two inject methods, applied to a
   * TransferActivitiesFilterProcess. As there, a null getter result stops injection at that setter
   * and leaves the earlier ones in place.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.transfers.process.TransferActivitiesFilterProcess injectTransferMembers(final com.rensatec.compassBuzz.modules.transfers.process.TransferActivitiesFilterProcess instance) {
    BaseProcessInjector.setApp(
        instance, checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSessionManager(
        instance, checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(
        instance, checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(
        instance, checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLoadingIndicator(
        instance, checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setStorage(
        instance, checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(
        instance, checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(
        instance, checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(
        instance, checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(
        instance, checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(
        instance, checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(
        instance, checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(
        instance, checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(
        instance, checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(
        instance, checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(
        instance, checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(
        instance, checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(
        instance, checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLogger(
        instance, provideTools());
    BaseProcessInjector.setResultHandler(
        instance, provideHelper());
    BaseProcessInjector.setDataLoader(
        instance, checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}
