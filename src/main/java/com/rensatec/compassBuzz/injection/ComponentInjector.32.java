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
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.accounts.process.CardSeeCvvProcess;
import com.rensatec.compassBuzz.modules.notification.process.UpdateAlertsInteractor;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Supplies each process object with the dependencies of the base process.
public final class ComponentInjector implements ModuleComponent {
  /**
   * Every inject method reads all of its dependencies from this component, so it must be set
   * before any of them is called. If it is null, the first getter call throws a
   * NullPointerException before anything has been set on the instance.
   */
  private AppComponent component;

  /**
   * Sets every base-process dependency on the given instance and returns that same instance, so
   * callers may chain the call or ignore the result. The body is identical in all three inject
   * methods apart from the parameter type. Any dependency added, removed or re-paired here must be
   * changed the same way in the other two, or the processes will be set up differently.
   */
  @CanIgnoreReturnValue
  private CardSeeCvvProcess injectAccounts(CardSeeCvvProcess instance) {
    // Each getter result is checked before its setter runs. A null fails right here with a
    // NullPointerException carrying the message below. Fields set earlier in this method stay set
    // and all later ones stay unset, so a failure leaves the instance partly populated.
    BuzzApplication buzzApplication = component.getApplication();
    Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, buzzApplication);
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
    // The setter is chosen by the value's type, not by its name. Getter names, setter names and
    // value types do not line up, for example an AlertHelper goes to setStorage. When editing,
    // match each getter to its setter by the declared type.
    BaseProcessInjector.setStorage(instance, alertHelper);
    AccountMenuBuilder accountMenuBuilder = component.getNavigationComponent();
    Preconditions.checkNotNull(accountMenuBuilder, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenuManager(instance, accountMenuBuilder);
    ActionBarMenuController actionBarMenuController = component.getMenuComponent();
    Preconditions.checkNotNull(actionBarMenuController, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setMenu(instance, actionBarMenuController);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    // A LanguageManager goes to setDialogs and a PreferencesStore goes to setTimer. Keep these
    // pairs as they are unless the base process's parameter types change.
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
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // These two values come from this class's own provider methods, not from the component. They
    // are passed on without a null check here, unlike every other dependency in this method.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    // The HolidayCalendar is set last, after the logger and result handler. A null here therefore
    // leaves everything else already set on the instance.
    HolidayCalendar holidayCalendar = component.getLoggerComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    return instance;
  }

  /**
   * This method sets the same dependencies in the same order as injectAccounts, for a transfer
   * process. See injectAccounts for the null-check and failure behaviour.
   */
  @CanIgnoreReturnValue
  private MakeDomesticTransferProcess injectTransfers(MakeDomesticTransferProcess instance) {
    // A null from any getter stops injection at that point. Nothing after the failing getter is
    // set on the transfer process.
    BuzzApplication buzzApplication = component.getApplication();
    Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, buzzApplication);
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
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // Provider values are set without a null check, as in the other inject methods.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar holidayCalendar = component.getLoggerComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    return instance;
  }

  /**
   * This method sets the same dependencies in the same order as injectAccounts, for the alerts
   * interactor. See injectAccounts for the null-check and failure behaviour.
   */
  @CanIgnoreReturnValue
  private UpdateAlertsInteractor injectNotifications(UpdateAlertsInteractor instance) {
    // A null from any getter stops injection at that point. Nothing after the failing getter is
    // set on the interactor.
    BuzzApplication buzzApplication = component.getApplication();
    Preconditions.checkNotNull(buzzApplication, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setApp(instance, buzzApplication);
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
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setNavigator(instance, navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setSession(instance, fragmentNavigator);
    // Provider values are set without a null check, as in the other inject methods.
    BaseProcessInjector.setLogger(instance, provideTools());
    BaseProcessInjector.setResultHandler(instance, provideHelper());
    HolidayCalendar holidayCalendar = component.getLoggerComponent();
    Preconditions.checkNotNull(holidayCalendar, "Cannot return null from a non-@Nullable component method");
    BaseProcessInjector.setDataLoader(instance, holidayCalendar);
    return instance;
  }
}
