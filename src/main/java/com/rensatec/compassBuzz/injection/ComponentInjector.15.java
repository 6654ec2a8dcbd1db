package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills process objects with the dependencies exposed by the AppComponent it holds. Each inject
 * method fetches one value, null-checks it and hands it to BaseProcessInjector, then moves to the
 * next, in a fixed order.
 */
public final class ComponentInjector implements AppComponent2 {
  /**
   * Every inject method reads all of its dependencies through this field. It must be set before
   * any of them runs; otherwise the first getter call throws NullPointerException, before anything
   * is written to the instance.
   */
  private AppComponent component;

  /**
   * Fills an AlertsManagementSbaProcess in place and returns the same object. Callers may ignore
   * the result, since the argument itself carries the injected members.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.alerts.presenter.AlertsManagementSbaProcess injectAlerts(
      com.rensatec.compassBuzz.modules.alerts.presenter.AlertsManagementSbaProcess instance) {
    // The getter names do not match the types they return; for example getCacheComponent yields a
    // SessionManager. Each getter must be paired with the inject call for the type it actually
    // returns.
    BuzzApplication application = component.getApplication();
    // The check runs before the matching inject call, so a null from the component never reaches
    // the instance. Preconditions.checkNotNull throws NullPointerException with this message.
    // Members injected by earlier steps stay set, so a failure midway leaves the instance partly
    // filled.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectApplication(instance, application);
    com.rensatec.compassBuzz.di.SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectSessionManager(instance, sessionManager);
    com.rensatec.compassBuzz.di.ApiClient apiClient = component.getSecurityComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectApiClient(instance, apiClient);
    com.rensatec.compassBuzz.commons.tools.tracking.MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectMatTracker(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAlertHelper(instance, alertHelper);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAccountMenuBuilder(instance, accountMenuBuilder);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectActionBarMenuController(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectLanguageManager(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectPreferencesStore(instance, preferencesStore);
    AccountListPresenter accountListPresenter = component.getTimerComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAccountListPresenter(instance, accountListPresenter);
    QuickViewPreferences quickViewPreferences = component.getEventComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectQuickViewPreferences(instance, quickViewPreferences);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectRemoteConfig(instance, remoteConfig);
    BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectBankerSession(instance, bankerSession);
    NotificationTokens notificationTokens = component.getValidatorComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectNotificationTokens(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectLateralMenuController(instance, lateralMenuController);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectFragmentNavigator(instance, fragmentNavigator);
    // Unlike every component getter in this method, the values from provideTools() and
    // provideHelper() are passed on with no null check here. What the instance gets on null
    // depends only on those two methods.
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAnalyticsTracker(instance, this.provideTools());
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAccountTypeLabels(instance, this.provideHelper());
    // HolidayCalendar is the last member set. A null here throws only after every other member has
    // already been injected.
    com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar holidayCalendar = component.getLoggerComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectHolidayCalendar(instance, holidayCalendar);
    // This is the same reference that was passed in; no copy or new instance is made.
    return instance;
  }

  /**
   * Same fetch, check and inject sequence as injectAlerts, applied to a ScheduledDetailProcess.
   * The three inject methods set the same members in the same order. A dependency added to or
   * removed from one and not the others makes the process types differ in what they receive.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.accounts.process.ScheduledDetailProcess injectAccounts(
      com.rensatec.compassBuzz.modules.accounts.process.ScheduledDetailProcess instance) {
    com.rensatec.compassBuzz.BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectApplication(instance, application);
    com.rensatec.compassBuzz.di.SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectSessionManager(instance, sessionManager);
    com.rensatec.compassBuzz.di.ApiClient apiClient = component.getSecurityComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectApiClient(instance, apiClient);
    com.rensatec.compassBuzz.commons.tools.tracking.MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectMatTracker(instance, matTracker);
    com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
    com.rensatec.compassBuzz.commons.tools.AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAlertHelper(instance, alertHelper);
    com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAccountMenuBuilder(instance, accountMenuBuilder);
    com.rensatec.compassBuzz.commons.menu.ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectActionBarMenuController(instance, actionBarMenuController);
    com.rensatec.compassBuzz.commons.tools.LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectLanguageManager(instance, languageManager);
    com.rensatec.compassBuzz.commons.tools.PreferencesStore preferencesStore = component.getLocaleComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectPreferencesStore(instance, preferencesStore);
    com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter accountListPresenter = component.getTimerComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAccountListPresenter(instance, accountListPresenter);
    com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences quickViewPreferences = component.getEventComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectQuickViewPreferences(instance, quickViewPreferences);
    com.rensatec.compassBuzz.config.RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectRemoteConfig(instance, remoteConfig);
    com.rensatec.compassBuzz.commons.tools.rows.BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectBankerSession(instance, bankerSession);
    com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens notificationTokens = component.getValidatorComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectNotificationTokens(instance, notificationTokens);
    com.rensatec.compassBuzz.commons.menu.LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectLateralMenuController(instance, lateralMenuController);
    com.rensatec.compassBuzz.commons.tools.navigation.Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectNavigator(instance, navigator);
    com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectFragmentNavigator(instance, fragmentNavigator);
    // As in injectAlerts, these two values skip the null check that guards every component getter.
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAnalyticsTracker(instance, this.provideTools());
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAccountTypeLabels(instance, this.provideHelper());
    com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar holidayCalendar = component.getLoggerComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectHolidayCalendar(instance, holidayCalendar);
    // Returns the argument itself, already filled.
    return instance;
  }

  /**
   * Same sequence as injectAlerts and injectAccounts, applied to a PayeeListProcess. Only members
   * set through BaseProcessInjector are populated; nothing specific to PayeeListProcess is
   * injected here.
   */
  @CanIgnoreReturnValue
  private com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListProcess injectBillPayments(
      com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListProcess instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectApplication(instance, application);
    com.rensatec.compassBuzz.di.SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectSessionManager(instance, sessionManager);
    com.rensatec.compassBuzz.di.ApiClient apiClient = component.getSecurityComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectApiClient(instance, apiClient);
    com.rensatec.compassBuzz.commons.tools.tracking.MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectMatTracker(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAlertHelper(instance, alertHelper);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAccountMenuBuilder(instance, accountMenuBuilder);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectActionBarMenuController(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectLanguageManager(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectPreferencesStore(instance, preferencesStore);
    AccountListPresenter accountListPresenter = component.getTimerComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAccountListPresenter(instance, accountListPresenter);
    QuickViewPreferences quickViewPreferences = component.getEventComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectQuickViewPreferences(instance, quickViewPreferences);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectRemoteConfig(instance, remoteConfig);
    BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectBankerSession(instance, bankerSession);
    NotificationTokens notificationTokens = component.getValidatorComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectNotificationTokens(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectLateralMenuController(instance, lateralMenuController);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectFragmentNavigator(instance, fragmentNavigator);
    // These two values come from this class, not from the component, and are passed on without the
    // null check the other members get.
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAnalyticsTracker(instance, this.provideTools());
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectAccountTypeLabels(instance, this.provideHelper());
    com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar holidayCalendar = component.getLoggerComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    com.rensatec.compassBuzz.framework.process.BaseProcessInjector.injectHolidayCalendar(instance, holidayCalendar);
    // Returns the argument itself, already filled.
    return instance;
  }
}
