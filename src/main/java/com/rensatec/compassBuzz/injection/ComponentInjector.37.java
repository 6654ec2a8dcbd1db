package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CloseWithdrawCDPresenter;
import com.rensatec.compassBuzz.modules.initialization.processes.CompassConfigurationProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.ManageDestinationAccountsProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Injects the same 21 members, in the same order, into each of three target types. Nineteen come
 * from component getters and two from provideTools and provideHelper.
 */
public final class ComponentInjector implements ModuleComponent {
  /**
   * Must be set before any inject method runs. While it is null, each inject method throws
   * NullPointerException at its first getter call, before anything has been injected.
   */
  private AppComponent component;
  /**
   * Fills the presenter in place and returns the same instance, so callers may drop the result.
   */
  @CanIgnoreReturnValue
  private CloseWithdrawCDPresenter injectCdRenewal(CloseWithdrawCDPresenter presenter) {
    // Each getter result goes through checkNotNull, so a null throws NullPointerException with
    // this message. Members injected by earlier lines stay set, which leaves the presenter partly
    // injected.
    BaseProcessInjector.injectApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectSessionManager(presenter, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectApiClient(presenter, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectMatTracker(presenter, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectProgressIndicatorHelper(presenter, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAlertHelper(presenter, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAccountMenuBuilder(presenter, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectActionBarMenuController(presenter, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectLanguageManager(presenter, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectPreferencesStore(presenter, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAccountListPresenter(presenter, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectQuickViewPreferences(presenter, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectRemoteConfig(presenter, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectBankerSession(presenter, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectNotificationTokens(presenter, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectLateralMenuController(presenter, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectNavigator(presenter, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectFragmentNavigator(presenter, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    // These two values come from this class's own provide methods rather than the component, and
    // no null check is applied to them here.
    BaseProcessInjector.injectTools(presenter, provideTools());
    BaseProcessInjector.injectHelper(presenter, provideHelper());
    // Runs last, after the two provided values. An exception from provideTools or provideHelper
    // skips this injection.
    BaseProcessInjector.injectHolidayCalendar(presenter, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    // This is the argument object itself, not a copy.
    return presenter;
  }
  /**
   * Same in-place contract as injectCdRenewal. Callers may ignore the returned process.
   */
  @CanIgnoreReturnValue
  private ManageDestinationAccountsProcess injectInternationals(
      ManageDestinationAccountsProcess process) {
    // This sequence matches injectCdRenewal line for line. A member added to or moved in one
    // method must be changed in all three to keep the types equally populated.
    BaseProcessInjector.injectApplication(process, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectSessionManager(process, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectApiClient(process, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectMatTracker(process, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectProgressIndicatorHelper(process, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAlertHelper(process, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAccountMenuBuilder(process, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectActionBarMenuController(process, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectLanguageManager(process, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectPreferencesStore(process, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAccountListPresenter(process, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectQuickViewPreferences(process, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectRemoteConfig(process, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectBankerSession(process, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectNotificationTokens(process, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectLateralMenuController(process, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectNavigator(process, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectFragmentNavigator(process, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectTools(process, provideTools());
    BaseProcessInjector.injectHelper(process, provideHelper());
    BaseProcessInjector.injectHolidayCalendar(process, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    return process;
  }
  /**
   * Same in-place contract and member order as the two methods above.
   */
  @CanIgnoreReturnValue
  private CompassConfigurationProcess injectInitialization(
      CompassConfigurationProcess process) {
    // A null getter result throws NullPointerException here and leaves earlier members set.
    // Callers must not use a process whose injection threw.
    BaseProcessInjector.injectApplication(process, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectSessionManager(process, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectApiClient(process, Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectMatTracker(process, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectProgressIndicatorHelper(process, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAlertHelper(process, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAccountMenuBuilder(process, Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectActionBarMenuController(process, Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectLanguageManager(process, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectPreferencesStore(process, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectAccountListPresenter(process, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectQuickViewPreferences(process, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectRemoteConfig(process, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectBankerSession(process, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectNotificationTokens(process, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectLateralMenuController(process, Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectNavigator(process, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectFragmentNavigator(process, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseProcessInjector.injectTools(process, provideTools());
    BaseProcessInjector.injectHelper(process, provideHelper());
    BaseProcessInjector.injectHolidayCalendar(process, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
    return process;
  }
}
