package com.rensatec.compassBuzz.injection.components.app;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.accounts.process.LostStolenSBAProcess;
import com.rensatec.compassBuzz.modules.deposits.process.CheckDepositProcess;
import com.rensatec.compassBuzz.modules.enrollment.process.UnlockProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Wires the dependencies provided by the app component into the account, deposit and
// enrollment processes.
public final class AccountInputPresenter implements AppComponent2 {
  /**
   * Every inject method reads from this field, so it must be set before any of them runs; while it
   * is null the first getter call throws a NullPointerException before the instance is touched.
   */
  private AppComponent appComponent;

  /**
   * Fills the instance in place and hands back that same instance, so callers may ignore the
   * return value. The three inject methods make the same setter calls in the same order and differ
   * only in parameter type; a setter added or changed in one should be mirrored in the other two.
   */
  @CanIgnoreReturnValue
  private LostStolenSBAProcess injectAccounts(LostStolenSBAProcess instance) {
    // Each component getter is wrapped so that a null result fails at once with a
    // NullPointerException carrying this message, rather than storing null in the process. The
    // checks run one by one, so a null from a later getter leaves the setters before it already
    // applied and the instance only partly filled.
    BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(appComponent.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(instance, Preconditions.checkNotNull(appComponent.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(instance, Preconditions.checkNotNull(appComponent.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(appComponent.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setStorage(instance, Preconditions.checkNotNull(appComponent.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(instance, Preconditions.checkNotNull(appComponent.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(appComponent.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(instance, Preconditions.checkNotNull(appComponent.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(instance, Preconditions.checkNotNull(appComponent.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(instance, Preconditions.checkNotNull(appComponent.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(instance, Preconditions.checkNotNull(appComponent.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(instance, Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(instance, Preconditions.checkNotNull(appComponent.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(instance, Preconditions.checkNotNull(appComponent.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(instance, Preconditions.checkNotNull(appComponent.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(appComponent.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(instance, Preconditions.checkNotNull(appComponent.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    // Unlike the neighbouring values, the logger and result handler come from this class's own
    // provider methods and pass through no null check here, so whatever those methods return is
    // stored as is.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    // The data loader is set after the two provider-backed values; a null from this getter throws
    // only after the logger and result handler have already been assigned.
    BaseProcessInjector.setDataLoader(instance, Preconditions.checkNotNull(appComponent.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same wiring as injectAccounts, applied to a check deposit process; the instance is filled in
   * place and returned for chaining.
   */
  @CanIgnoreReturnValue
  private CheckDepositProcess injectDeposits(CheckDepositProcess instance) {
    BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(appComponent.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(instance, Preconditions.checkNotNull(appComponent.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(instance, Preconditions.checkNotNull(appComponent.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(appComponent.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setStorage(instance, Preconditions.checkNotNull(appComponent.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(instance, Preconditions.checkNotNull(appComponent.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(appComponent.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(instance, Preconditions.checkNotNull(appComponent.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(instance, Preconditions.checkNotNull(appComponent.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(instance, Preconditions.checkNotNull(appComponent.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(instance, Preconditions.checkNotNull(appComponent.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(instance, Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(instance, Preconditions.checkNotNull(appComponent.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(instance, Preconditions.checkNotNull(appComponent.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(instance, Preconditions.checkNotNull(appComponent.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(appComponent.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(instance, Preconditions.checkNotNull(appComponent.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    BaseProcessInjector.setDataLoader(instance, Preconditions.checkNotNull(appComponent.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same wiring as injectAccounts, applied to an unlock process; the instance is filled in place
   * and returned for chaining.
   */
  @CanIgnoreReturnValue
  private UnlockProcess injectEnrollment(UnlockProcess instance) {
    BaseProcessInjector.setApp(instance, Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSessionManager(instance, Preconditions.checkNotNull(appComponent.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setOperationManager(instance, Preconditions.checkNotNull(appComponent.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setAnalytics(instance, Preconditions.checkNotNull(appComponent.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLoadingIndicator(instance, Preconditions.checkNotNull(appComponent.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setStorage(instance, Preconditions.checkNotNull(appComponent.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenuManager(instance, Preconditions.checkNotNull(appComponent.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setMenu(instance, Preconditions.checkNotNull(appComponent.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDialogs(instance, Preconditions.checkNotNull(appComponent.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setTimer(instance, Preconditions.checkNotNull(appComponent.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setCache(instance, Preconditions.checkNotNull(appComponent.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setDataStore(instance, Preconditions.checkNotNull(appComponent.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNetworkClient(instance, Preconditions.checkNotNull(appComponent.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSettings(instance, Preconditions.checkNotNull(appComponent.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setJsonLoader(instance, Preconditions.checkNotNull(appComponent.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setBannerManager(instance, Preconditions.checkNotNull(appComponent.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setNavigator(instance, Preconditions.checkNotNull(appComponent.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setSession(instance, Preconditions.checkNotNull(appComponent.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    BaseProcessInjector.setDataLoader(instance, Preconditions.checkNotNull(appComponent.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}
