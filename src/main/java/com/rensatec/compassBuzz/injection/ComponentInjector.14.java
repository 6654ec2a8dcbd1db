package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.LoggerTools;
import com.rensatec.compassBuzz.commons.tools.LoggerToolsInjector;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.modules.accounts.process.AccountDetailProcess;
import com.rensatec.compassBuzz.modules.accounts.process.AccountSummaryProcess;
import com.rensatec.compassBuzz.modules.rewards.process.RewardRedeemProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the fields of process and logging objects from the dependencies held by component. Each
 * getter result goes straight into a setter on the object passed in, and that object is returned.
 */
public final class ComponentInjector implements AppComponent2 {
  private AppComponent component;

  /**
   * Injects every BaseProcessInjector field of a RewardRedeemProcess in place. If any component
   * getter returns null, a NullPointerException with the message below is thrown. The fields set
   * before that point stay set and the rest stay untouched, so the instance is left partly filled.
   */
  @CanIgnoreReturnValue
  private RewardRedeemProcess injectRewardRedeemProcess(RewardRedeemProcess instance) {
    BuzzApplication application = component.getApplication();
    // Every getter result is checked before its setter runs. A null therefore stops injection at
    // the first missing dependency, and no later getter is called.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    ApiClient apiClient = component.getSecurityComponent();
    Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setOperationManager(instance, apiClient);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setAnalytics(instance, matTracker);
    // The getter names, setter names and value types do not line up. For example,
    // getPreferencesComponent feeds setLoadingIndicator with a ProgressIndicatorHelper. Pair each
    // getter with its setter by the type passed, not by matching names.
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
    BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, bankerSession);
    NotificationTokens notificationTokens = component.getValidatorComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, lateralMenuController);
    Navigator navigator = component.getLoggerComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // These two values come from methods of this class rather than from component. They go in
    // without the null check applied to the component getters.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    // HolidayCalendar is fetched and set last, after the logger and result handler. A null here
    // throws only after every other field is already filled.
    HolidayCalendar holidayCalendar = component.getHolidayCalendar();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    // The same object that came in is returned, so callers may chain the call or ignore the
    // result. The ignoring is what @CanIgnoreReturnValue allows.
    return instance;
  }

  /**
   * Injects only three dependencies into LoggerTools, through LoggerToolsInjector rather than
   * BaseProcessInjector. On a null getter result it throws after setting the earlier ones, the
   * same as the process injectors.
   */
  @CanIgnoreReturnValue
  private LoggerTools injectLoggerTools(LoggerTools instance) {
    // SessionManager and BankerSession come from the same getters the process injectors use,
    // getCacheComponent and getImageComponent. A change to what those return affects both kinds of
    // object.
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    LoggerToolsInjector.injectSessionManager(instance, sessionManager);
    BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    LoggerToolsInjector.injectBankerSession(instance, bankerSession);
    // getStorageComponent returns the LanguageManager. The process injectors pass this same value
    // to setDialogs.
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    LoggerToolsInjector.injectLanguageManager(instance, languageManager);
    return instance;
  }

  /**
   * Injects an AccountSummaryProcess with the same getters, setters and order as
   * injectRewardRedeemProcess. Keep the three process injectors in step, so that every process
   * built here has the same set of fields filled.
   */
  @CanIgnoreReturnValue
  private AccountSummaryProcess injectAccountSummary(AccountSummaryProcess instance) {
    // The application is checked and set first. A null component application fails before any
    // other getter is called.
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    ApiClient apiClient = component.getSecurityComponent();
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
    BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, bankerSession);
    NotificationTokens notificationTokens = component.getValidatorComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, lateralMenuController);
    Navigator navigator = component.getLoggerComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // The logger and result handler are fetched anew on each call to this method. Their values
    // come from provideTools and provideHelper, not from component.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar holidayCalendar = component.getHolidayCalendar();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    return instance;
  }

  /**
   * Injects an AccountDetailProcess with the same sequence as the other two process injectors. Any
   * setter added to or removed from one of them belongs in all three.
   */
  @CanIgnoreReturnValue
  private AccountDetailProcess injectAccountDetail(AccountDetailProcess instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSessionManager(instance, sessionManager);
    ApiClient apiClient = component.getSecurityComponent();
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
    BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSettings(instance, bankerSession);
    NotificationTokens notificationTokens = component.getValidatorComponent();
    Preconditions.checkNotNull(notificationTokens, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setJsonLoader(instance, notificationTokens);
    LateralMenuController lateralMenuController = component.getResourceComponent();
    Preconditions.checkNotNull(lateralMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setBannerManager(instance, lateralMenuController);
    Navigator navigator = component.getLoggerComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // As in the other process injectors, these two values skip the null check that guards every
    // component getter result.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar holidayCalendar = component.getHolidayCalendar();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    return instance;
  }
}
