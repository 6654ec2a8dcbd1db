package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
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
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.modules.accounts.process.CompleteProfileProcess;
import com.rensatec.compassBuzz.modules.transfers.process.ManagePayeesProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Wires the application's dependencies into process objects.
public final class ComponentInjector implements ProcessComponent {
  /**
   * Every inject method reads all its dependencies through this field. If it is null, the first
   * getApplication call throws NullPointerException before anything is set on the instance.
   */
  private AppComponent component;

  /**
   * Sets 21 dependencies on the given process through BaseProcessInjector's static setters and
   * returns that same object. No new object is made, so callers may ignore the result.
   */
  @CanIgnoreReturnValue
  private ManagePayeesProcess injectTransfer(ManagePayeesProcess instance) {
    // Each step below follows the same pattern: fetch from the component, reject null, then pass
    // it to the matching setter. Keep that pattern when adding a dependency.
    BuzzApplication application = component.getApplication();
    // checkNotNull throws NullPointerException with this message when the component returns null.
    // A failure here or at any later check leaves the instance partly injected, because every
    // earlier setter has already run.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, application);
    com.rensatec.compassBuzz.di.SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    com.rensatec.compassBuzz.di.ApiClient apiClient = component.getSecurityComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, apiClient);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, alertHelper);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, accountMenuBuilder);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, preferencesStore);
    AccountListPresenter accountListPresenter = component.getTimerComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, accountListPresenter);
    QuickViewPreferences quickViewPreferences = component.getEventComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, quickViewPreferences);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, remoteConfig);
    BankerSession bankerSession = component.getProviderComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, bankerSession);
    NotificationTokens notificationTokens = component.getImageComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, lateralMenuController);
    Navigator navigator = component.getLoggerComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getSessionComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // provideTools and provideHelper results go to their setters without a null check, unlike
    // every component-sourced value. A null from either reaches setLogger or setResultHandler
    // unchanged.
    AnalyticsTracker analyticsTracker = provideTools();
    BaseProcessInjector.setLogger(instance, analyticsTracker);
    AccountTypeLabels accountTypeLabels = provideHelper();
    BaseProcessInjector.setResultHandler(instance, accountTypeLabels);
    // This is the last step, but its position is not required. Each fetch, check and set step only
    // affects its own field. Reordering changes only which fields are already set when a later
    // check throws.
    HolidayCalendar holidayCalendar = component.getDataLoaderComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    return instance;
  }

  /**
   * Performs the same sequence as injectTransfer, step for step, on a CompleteProfileProcess. When
   * a dependency is added to or removed from one inject method, change all three so every process
   * ends up with the same fields set.
   */
  @CanIgnoreReturnValue
  private CompleteProfileProcess injectAccount(CompleteProfileProcess instance) {
    BuzzApplication application = component.getApplication();
    // Throws NullPointerException if the component returns null, before any setter runs on this
    // instance. Later checks can fail after earlier fields are already set.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, application);
    com.rensatec.compassBuzz.di.SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    com.rensatec.compassBuzz.di.ApiClient apiClient = component.getSecurityComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, apiClient);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, alertHelper);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, accountMenuBuilder);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, preferencesStore);
    AccountListPresenter accountListPresenter = component.getTimerComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, accountListPresenter);
    QuickViewPreferences quickViewPreferences = component.getEventComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, quickViewPreferences);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, remoteConfig);
    BankerSession bankerSession = component.getProviderComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, bankerSession);
    NotificationTokens notificationTokens = component.getImageComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, lateralMenuController);
    Navigator navigator = component.getLoggerComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getSessionComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // Both provided values here are unchecked, as in the other inject methods. A null passes
    // straight through to setLogger and setResultHandler.
    AnalyticsTracker analyticsTracker = provideTools();
    BaseProcessInjector.setLogger(instance, analyticsTracker);
    AccountTypeLabels accountTypeLabels = provideHelper();
    BaseProcessInjector.setResultHandler(instance, accountTypeLabels);
    HolidayCalendar holidayCalendar = component.getDataLoaderComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    return instance;
  }

  /**
   * Performs the same sequence as the other two inject methods, on a MarketingSbaProcess. The
   * three must stay in step so each process type receives the same set of dependencies.
   */
  @CanIgnoreReturnValue
  private MarketingSbaProcess injectBean(MarketingSbaProcess instance) {
    BuzzApplication application = component.getApplication();
    // A null from the component stops injection here with NullPointerException. Nothing has been
    // set on the instance yet at this point.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, application);
    com.rensatec.compassBuzz.di.SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    com.rensatec.compassBuzz.di.ApiClient apiClient = component.getSecurityComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, apiClient);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setLoadingIndicator(instance, progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setStorage(instance, alertHelper);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, accountMenuBuilder);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDialogs(instance, languageManager);
    PreferencesStore preferencesStore = component.getLocaleComponent();
    Preconditions.checkNotNull(preferencesStore, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setTimer(instance, preferencesStore);
    AccountListPresenter accountListPresenter = component.getTimerComponent();
    Preconditions.checkNotNull(accountListPresenter, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setCache(instance, accountListPresenter);
    QuickViewPreferences quickViewPreferences = component.getEventComponent();
    Preconditions.checkNotNull(quickViewPreferences, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataStore(instance, quickViewPreferences);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNetworkClient(instance, remoteConfig);
    BankerSession bankerSession = component.getProviderComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, bankerSession);
    NotificationTokens notificationTokens = component.getImageComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, lateralMenuController);
    Navigator navigator = component.getLoggerComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getSessionComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // No null check guards these two provided values. Whatever provideTools and provideHelper
    // return is set as is.
    AnalyticsTracker analyticsTracker = provideTools();
    BaseProcessInjector.setLogger(instance, analyticsTracker);
    AccountTypeLabels accountTypeLabels = provideHelper();
    BaseProcessInjector.setResultHandler(instance, accountTypeLabels);
    HolidayCalendar holidayCalendar = component.getDataLoaderComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    // After this final setter the instance holds every dependency this class supplies. Returning
    // it lets a caller chain the call or ignore the result.
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    return instance;
  }
}
