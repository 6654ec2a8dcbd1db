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
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.accounts.process.MoreInfoProcess;
import com.rensatec.compassBuzz.modules.messages.process.MessageBoxProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

// Injects the application's components into several process classes.
public final class ComponentInjector implements AppComponent2 {
  /**
   * Source of every dependency passed in below. Each inject method dereferences it on its first
   * line, so it must be set before any of them runs; a null here fails with a NullPointerException
   * before any setter is applied.
   */
  private AppComponent component;

  /**
   * Injects a MoreInfoProcess in place and returns the same object, so callers can ignore the
   * result; the annotation tells Error Prone not to flag that. Twenty-one setters run in a fixed
   * order: nineteen take values read from the component and two take values from provideTools()
   * and provideHelper().
   */
  @CanIgnoreReturnValue
  private MoreInfoProcess injectAccountDialog(MoreInfoProcess instance) {
    // Each getter is called once per injection. Whether repeated injections share one object or
    // get new ones is decided by the component, not here.
    BuzzApplication buzzApplication = component.getApplication();
    // Dagger's checkNotNull throws a NullPointerException carrying this message when the component
    // returns null. Because setters run one after another, a failure at any check leaves the
    // instance with only the earlier setters applied.
    dagger.internal.Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, buzzApplication);
    SessionManager sessionManager = component.getCacheComponent();
    dagger.internal.Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    ApiClient apiClient = component.getSecurityComponent();
    dagger.internal.Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, apiClient);
    MatTracker matTracker = component.getAnalyticsComponent();
    dagger.internal.Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, matTracker);
    // Values are matched to setters by declared type, not by name. Here getPreferencesComponent
    // yields the ProgressIndicatorHelper, and setLoadingIndicator takes it.
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    dagger.internal.Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    // Likewise, the AlertHelper from getDialogComponent goes to setStorage. Keep each getter, its
    // local type and its setter together when editing.
    AlertHelper alertHelper = component.getDialogComponent();
    dagger.internal.Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, alertHelper);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    dagger.internal.Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, accountMenuBuilder);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    dagger.internal.Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    dagger.internal.Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    dagger.internal.Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, preferencesStore);
    AccountListPresenter accountListPresenter = component.getTimerComponent();
    dagger.internal.Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, accountListPresenter);
    QuickViewPreferences quickViewPreferences = component.getEventComponent();
    dagger.internal.Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, quickViewPreferences);
    RemoteConfig remoteConfig = component.getServiceComponent();
    dagger.internal.Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, remoteConfig);
    BankerSession bankerSession = component.getImageComponent();
    dagger.internal.Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, bankerSession);
    NotificationTokens notificationTokens = component.getValidatorComponent();
    dagger.internal.Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    dagger.internal.Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, lateralMenuController);
    Navigator navigator = component.getNetworkComponent();
    dagger.internal.Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    dagger.internal.Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // These two values come from provideTools() and provideHelper() on this class rather than from
    // the component. They skip the non-null check applied to every component value, so whatever
    // those methods return is set as is.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    // The HolidayCalendar is read and set last, after the two provided values. If it is null,
    // everything else has already been applied to the instance when the exception is thrown.
    HolidayCalendar holidayCalendar = component.getLoggerComponent();
    dagger.internal.Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    // Returns the argument itself, not a copy.
    return instance;
  }

  /**
   * Same sequence as injectAccountDialog, applied to a MessageBoxProcess. The three inject methods
   * pass the same getter results to the same setters in the same order, so a change to one pairing
   * belongs in all three.
   */
  @CanIgnoreReturnValue
  private MessageBoxProcess injectMessages(MessageBoxProcess instance) {
    // The same null rule applies: a null from any component getter throws at its check and leaves
    // the earlier setters in effect.
    BuzzApplication buzzApplication = component.getApplication();
    dagger.internal.Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, buzzApplication);
    SessionManager sessionManager = component.getCacheComponent();
    dagger.internal.Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    ApiClient apiClient = component.getSecurityComponent();
    dagger.internal.Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, apiClient);
    MatTracker matTracker = component.getAnalyticsComponent();
    dagger.internal.Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    dagger.internal.Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    dagger.internal.Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, alertHelper);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    dagger.internal.Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, accountMenuBuilder);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    dagger.internal.Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    dagger.internal.Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    dagger.internal.Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, preferencesStore);
    AccountListPresenter accountListPresenter = component.getTimerComponent();
    dagger.internal.Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, accountListPresenter);
    QuickViewPreferences quickViewPreferences = component.getEventComponent();
    dagger.internal.Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, quickViewPreferences);
    RemoteConfig remoteConfig = component.getServiceComponent();
    dagger.internal.Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, remoteConfig);
    BankerSession bankerSession = component.getImageComponent();
    dagger.internal.Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, bankerSession);
    NotificationTokens notificationTokens = component.getValidatorComponent();
    dagger.internal.Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    dagger.internal.Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, lateralMenuController);
    Navigator navigator = component.getNetworkComponent();
    dagger.internal.Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    dagger.internal.Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // Passed unchecked, as in the other inject methods.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar holidayCalendar = component.getLoggerComponent();
    dagger.internal.Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    return instance;
  }

  /**
   * Same sequence again for a DashboardProcess. The instance is modified in place and returned, so
   * the return value may be ignored.
   */
  @CanIgnoreReturnValue
  private DashboardProcess injectAccountScreen(DashboardProcess instance) {
    // Any failed check here leaves the DashboardProcess partly injected, with the same effect as
    // in the other two methods.
    BuzzApplication buzzApplication = component.getApplication();
    dagger.internal.Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, buzzApplication);
    SessionManager sessionManager = component.getCacheComponent();
    dagger.internal.Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    ApiClient apiClient = component.getSecurityComponent();
    dagger.internal.Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, apiClient);
    MatTracker matTracker = component.getAnalyticsComponent();
    dagger.internal.Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    dagger.internal.Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    dagger.internal.Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, alertHelper);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    dagger.internal.Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, accountMenuBuilder);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    dagger.internal.Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    dagger.internal.Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    dagger.internal.Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, preferencesStore);
    AccountListPresenter accountListPresenter = component.getTimerComponent();
    dagger.internal.Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, accountListPresenter);
    QuickViewPreferences quickViewPreferences = component.getEventComponent();
    dagger.internal.Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, quickViewPreferences);
    RemoteConfig remoteConfig = component.getServiceComponent();
    dagger.internal.Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, remoteConfig);
    BankerSession bankerSession = component.getImageComponent();
    dagger.internal.Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, bankerSession);
    NotificationTokens notificationTokens = component.getValidatorComponent();
    dagger.internal.Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    dagger.internal.Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, lateralMenuController);
    Navigator navigator = component.getNetworkComponent();
    dagger.internal.Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    dagger.internal.Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // Passed unchecked, as in the other inject methods.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar holidayCalendar = component.getLoggerComponent();
    dagger.internal.Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    return instance;
  }

}
